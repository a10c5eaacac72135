/*
 * Searches the loaded city pack and province data for one or more keywords in the background and
 * hands a list of SearchResult objects to the callback. For each non-empty keyword,
 * searchCityPacks runs either an exact name match or a substring match over names and spelling
 * variants. It can then run a label pass that maps matches onto navigation pack entries. Each
 * matcher reads its lists from the city pack managers afresh and removes duplicates with
 * List.contains. A failure inside a matcher is swallowed and yields a partly filled result, while
 * errors escaping the task reach callback.onFailed.
 */
package com.evrovan.map.android.maps.asynctasks;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.citypack.model.CityPackGroup;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.org.chromium.ui.R;

import java.util.ArrayList;
import java.util.List;

public class CityPackSearchTask extends DialogAsyncTask {

    private Page page;

    /**
     * Both methods are called from the task's result and error hooks without a null check on
     * callback, so one must be passed to the constructor.
     */
    public static interface SearchCallback {
        public void onResult(List<SearchResult> results);

        public void onFailed();
    }

    /**
     * Holds the results for one keyword from one pass; keyword is the lowercased search text,
     * matchedByLabel marks entries from the label pass, and matchedByChild marks a label found
     * through a city inside a province.
     */
    public static class SearchResult {
        public String keyword;
        public List<CityInfo> cityPacks;
        public List<CityPackGroup> provinces;
        public boolean matchedByChild;
        public boolean matchedByLabel;
    }

    private SearchCallback callback;

    /**
     * simpleMatch selects exact name comparison instead of substring matching; includeLabels adds
     * a second, label pass.
     */
    private boolean simpleMatch = false;
    private boolean includeLabels;

    public CityPackSearchTask(Page page, SearchCallback callback,
            boolean simpleMatch, boolean includeLabels) {
        super(page);
        this.callback = callback;
        this.page = page;
        this.simpleMatch = simpleMatch;
        this.includeLabels = includeLabels;
    }

    @Override
    protected Object runQuery(Object[] params) {
        return searchCityPacks((String[]) params);
    }

    @Override
    protected void onResultReady(Object result) {
        // Unchecked cast; runQuery always returns the List built by searchCityPacks.
        notifyResult((List<SearchResult>) result);
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
    }

    /**
     * Empty and without a super call, so whatever the base class does on dismissal does not run.
     */
    @Override
    protected void onDismissed() {
    }

    /**
     * Results keep keyword order within each pass, and all label results follow all primary ones:
     * keywords a and b with labels give [a, b, a-label, b-label]. Empty keywords are skipped, so
     * matchAny never sees an empty keyword from here.
     */
    protected List<SearchResult> searchCityPacks(String... params) {
        List<SearchResult> results = new ArrayList<SearchResult>();
        for (int i = 0; i < params.length; i++) {
            if (EmptyUtils.isEmpty(params[i]))
                continue;
            SearchResult temp = null;
            if (simpleMatch) {
                temp = matchByName(params[i]);
            } else {
                temp = matchFull(params[i]);
            }
            if (temp != null)
                results.add(temp);
        }

        if (includeLabels) {
            for (int i = 0; i < params.length; i++) {
                if (EmptyUtils.isEmpty(params[i]))
                    continue;
                SearchResult temp = matchWithLabels(params[i]);
                if (temp != null)
                    results.add(temp);
            }
        }
        return results;
    }

    @Override
    protected void onErrorReceived(Throwable throwable) {
        callback.onFailed();
    }

    protected void notifyResult(List<SearchResult> value) {
        callback.onResult(value);
    }

    /**
     * The keyword is lowercased but the fields are not, so "bei" does not match a field "Beijing"
     * unless another field matches. If a manager call throws, the result returns with null lists
     * and keyword, since those are set only at the end.
     */
    private SearchResult matchFull(String param) {
        SearchResult result = new SearchResult();
        try {
            List<CityPackGroup> allProviceCityPack = AppServices
                    .getCityPackManager().getCityGroups();
            List<CityInfo> mapCityPackList = AppServices
                    .getCityPackManager().getPacks(true);
            List<CityInfo> navCityPackList = AppServices
                    .getCityPackManager().listCityPacks(true);
            String keyword = param.toLowerCase();
            // 取得能匹配name，englishName，pinyinName，urlName的城市信息
            List<CityInfo> cityInfoList = new ArrayList<CityInfo>();
            // Cities from both pack lists and from every province merge into one list; equals
            // decides duplicates, so a city found in several lists appears once.
            for (CityInfo aInfo : mapCityPackList) {
                if (matchAny(keyword, aInfo.getName(),
                        aInfo.getPyShortName(), aInfo.getPinyinName(),
                        aInfo.getInitial())
                        && !cityInfoList.contains(aInfo)) {
                    cityInfoList.add(aInfo);
                }
            }
            for (CityInfo aInfo : navCityPackList) {
                if (matchAny(keyword, aInfo.getName(), aInfo.getPyShortName(),
                        aInfo.getPinyinName(), aInfo.getInitial())
                        && !cityInfoList.contains(aInfo)) {
                    cityInfoList.add(aInfo);
                }
            }
            // 取得能匹配name，englishName，pinyinName，urlName的省信息及省下的城市信息
            List<CityPackGroup> provinceInfoList = new ArrayList<CityPackGroup>();
            // A province is listed when one of its own fields matches, regardless of whether any
            // of its cities do.
            for (CityPackGroup pInfo : allProviceCityPack) {
                boolean isMatched = matchAny(keyword, pInfo.getName(),
                        pInfo.getCodeShortName(), pInfo.getCodeName(),
                        pInfo.getInitial());
                if (isMatched && !provinceInfoList.contains(pInfo)) {
                    provinceInfoList.add(pInfo);
                }
                List<CityInfo> cityInfo = pInfo.getCities(true);
                for (CityInfo aInfo : cityInfo) {
                    if (matchAny(keyword, aInfo.getName(),
                            aInfo.getPyShortName(), aInfo.getPinyinName(),
                            aInfo.getInitial())
                            && !cityInfoList.contains(aInfo)) {
                        cityInfoList.add(aInfo);
                    }
                }
            }
            result.cityPacks = cityInfoList;
            result.provinces = provinceInfoList;
            result.keyword = keyword;
            result.matchedByChild = false;
            result.matchedByLabel = false;
        } catch (Exception e) {
        }

        return result;
    }

    // 判断任一字段是否包含关键字，前四个字段为必需
    private boolean matchAny(String keyword, String... fields) {
        if (fields.length < 4) {
            return false;
        }
        String name = fields[0];
        String englishName = fields[1];
        String pinyinName = fields[2];
        String urlName = fields[3];
        String displayName = "";
        String cityName = "";
        if (fields.length >= 6) {
            displayName = fields[4];
            cityName = fields[5];
        }
        if (EmptyUtils.isEmpty(name) && EmptyUtils.isEmpty(englishName)
                && EmptyUtils.isEmpty(pinyinName)
                && EmptyUtils.isEmpty(urlName)
                && EmptyUtils.isEmpty(keyword)) {
            return false;
        }
        return (contains(urlName, keyword) || contains(pinyinName, keyword)
                || contains(englishName, keyword) || contains(name, keyword)
                || contains(displayName, keyword) || contains(cityName, keyword));
    }

    private boolean contains(String field, String keyword) {
        // Case-sensitive substring test; a null field never matches.
        return field != null && field.contains(keyword);
    }

    // 按名称精确匹配
    private SearchResult matchByName(String param) {
        // Compares the lowercased keyword with stored names exactly, so a name containing
        // uppercase letters can never match; unlike matchFull, province cities come from
        // getCities(false).
        SearchResult result = new SearchResult();
        try {
            List<CityPackGroup> allProviceCityPack = AppServices
                    .getCityPackManager().getCityGroups();
            List<CityInfo> mapCityPackList = AppServices
                    .getCityPackManager().getPacks(true);
            List<CityInfo> navCityPackList = AppServices
                    .getCityPackManager().listCityPacks(true);
            String keyword = param.toLowerCase();
            // 取得名称与关键字相同的城市信息
            List<CityInfo> cityInfoList = new ArrayList<CityInfo>();
            for (CityInfo aInfo : mapCityPackList) {
                if (isSameText(keyword, aInfo.getName()) && !cityInfoList.contains(aInfo)) {
                    cityInfoList.add(aInfo);
                }
            }
            for (CityInfo aInfo : navCityPackList) {
                if (isSameText(keyword, aInfo.getName()) && !cityInfoList.contains(aInfo)) {
                    cityInfoList.add(aInfo);
                }
            }
            // 取得名称与关键字相同的省信息及省下的城市信息
            List<CityPackGroup> provinceInfoList = new ArrayList<CityPackGroup>();
            for (CityPackGroup pInfo : allProviceCityPack) {
                boolean isMatched = isSameText(keyword, pInfo.getName());
                if (isMatched && !provinceInfoList.contains(pInfo)) {
                    provinceInfoList.add(pInfo);
                }
                List<CityInfo> cityInfo = pInfo.getCities(false);
                for (CityInfo aInfo : cityInfo) {
                    if (isSameText(keyword, aInfo.getName())
                            && !cityInfoList.contains(aInfo)) {
                        cityInfoList.add(aInfo);
                    }
                }
            }
            result.cityPacks = cityInfoList;
            result.provinces = provinceInfoList;
            result.keyword = keyword;
            result.matchedByChild = false;
            result.matchedByLabel = false;
        } catch (Exception e) {
        }

        return result;
    }

    private boolean isSameText(String keyword, String aInfo) {
        // Gives false for an empty keyword or name as EmptyUtils judges it; otherwise plain
        // case-sensitive equality.
        if (EmptyUtils.isEmpty(keyword) || EmptyUtils.isEmpty(aInfo)) {
            return false;
        }
        if (keyword.equals(aInfo)) {
            return true;
        }
        return false;
    }

    private SearchResult matchWithLabels(String param) {
        // Collects matching names as labels, then returns the navigation packs whose names are
        // among them; provinces stays null in this result. The flags are set before the try, so
        // they survive a failure while cityPacks and keyword may stay null.
        SearchResult result = new SearchResult();
        result.matchedByChild = false;
        result.matchedByLabel = true;
        try {
            List<CityPackGroup> allProviceCityPack = AppServices
                    .getCityPackManager().getCityGroups();
            List<CityInfo> mapCityPackList = AppServices
                    .getCityPackManager().getPacks(true);
            List<CityInfo> navCityPackList = AppServices
                    .getCityPackManager().listCityPacks(true);
            String keyword = param.toLowerCase();
            // 收集能匹配name，englishName，pinyinName，urlName的城市名称
            List<String> labelNameList = new ArrayList<String>();
            for (CityInfo aInfo : mapCityPackList) {
                String tempName = aInfo.getName();
                if (matchAny(keyword, tempName,
                        aInfo.getPyShortName(), aInfo.getPinyinName(),
                        aInfo.getInitial())
                        && !labelNameList.contains(tempName)) {
                    // The map pack named by sogounav_common_all_gailue is entered under the
                    // sogounav_common_all_nav_gailue name, so it lines up with the navigation pack
                    // of that name.
                    if (tempName.equals(MapUtils
                            .getStringById(R.string.sogounav_common_all_gailue))) {
                        labelNameList
                                .add(MapUtils
                                        .getStringById(R.string.sogounav_common_all_nav_gailue));
                    } else {
                        labelNameList.add(tempName);
                    }
                }
            }
            for (CityInfo aInfo : navCityPackList) {
                String tempName = aInfo.getName();
                if (matchAny(keyword, tempName, aInfo.getPyShortName(),
                        aInfo.getPinyinName(), aInfo.getInitial())
                        && !labelNameList.contains(tempName)) {
                    labelNameList.add(tempName);
                }
            }
            // 省名称及其显示名能匹配，或省下有同名城市时，收集省名称
            for (CityPackGroup pInfo : allProviceCityPack) {
                String tempName = pInfo.getName();
                // Two formatted display forms of the province name are passed as fields 5 and 6,
                // which turns on matchAny's extra checks.
                String displayNameOne = MapUtils.getFormattedString(
                        R.string.sogounav_citypack_list_item_nav_name_province, tempName);
                String displayNameTwo = MapUtils.getFormattedString(
                        R.string.sogounav_citypack_list_item_nav_name_province_1, tempName);
                if (matchAny(keyword, tempName, pInfo.getCodeShortName(),
                        pInfo.getCodeName(), pInfo.getInitial(), displayNameOne, displayNameTwo)
                        && !labelNameList.contains(tempName)) {
                    labelNameList.add(tempName);
                }
                List<CityInfo> cityInfo = pInfo.getCities(false);
                for (CityInfo aInfo : cityInfo) {
                    // A province is also labelled when one of its cities equals the keyword
                    // exactly, which sets matchedByChild; if the province was already added
                    // through its own fields, matchedByChild stays false.
                    if (isSameText(keyword, aInfo.getName())
                            && !labelNameList.contains(tempName)) {
                        labelNameList.add(tempName);
                        result.matchedByChild = true;
                    }
                }
            }
            // Only packs returned by getNaviPacks(true) can appear, picked by exact name against
            // the label list.
            List<CityInfo> cityLabelInfoList = AppServices.getNavCityPackManager().getNaviPacks(true);
            List<CityInfo> cityInfoList = new ArrayList<CityInfo>();
            for (CityInfo aInfo : cityLabelInfoList) {
                if (labelNameList.contains(aInfo.getName()) && !cityInfoList.contains(aInfo))
                    cityInfoList.add(aInfo);
            }
            result.cityPacks = cityInfoList;
            result.keyword = keyword;
        } catch (Exception e) {
        }

        return result;
    }
}
