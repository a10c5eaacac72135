/*
 * Fetches nearby search categories and hot words from the search-word service, keeps them in the
 * key-value store, and downloads each category's picture into the app files directory.
 * syncCategory starts a query. On an updated result, its listener stores the hot words, serialises
 * the categories through makeJsonArry and saveJsonToKV, and then starts a picture chain on the
 * background handler. The chain downloads one picture at a time: each download listener advances
 * the shared index and starts the next, and a newer chain that replaces mPicList makes older
 * listeners stop. getCategoryJsonFMKV reads the stored categories back, falling back to a bundled
 * asset, and turns them into NearbyCategoryItem lists.
 */
package com.evrovan.map.android.sogounav.nearby;

import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery.AsyncRequest;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.download.FileDownloadQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.download.FileDownloadQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.SearchWordsQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.poi.SearchWordsQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.SearchWordsQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.SearchWordsQueryResult.SearchWord;
import com.evrovan.map.mobile.mapsdk.protocol.poi.SearchWordsQueryResult.SearchWord.CagtegoryType;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class NearbyCategoryServiceImpl implements NearbyCategoryService
{
    private final static String TAG = "NearbyCategoryServiceImpl";
    /**
     * City of the last sync request; it is stored with the version so that a later query sends
     * that version only while the city is unchanged.
     */
    private String mCurCity = "";
    /**
     * Category list from the latest updated query result; it is assigned even when the result
     * holds no categories.
     */
    private static List<SearchWord> mNearbyCateList;
    private static List<SearchWord> mBigNearByWordList;
    private static List<String> mBigNearByWordPics;
    /**
     * Index of the picture being downloaded. It is per instance, like the list it indexes.
     */
    int mTopPicOrder = 0;
    /**
     * Category list of the picture chain now running; a newer chain replaces it.
     */
    private volatile List<SearchWord> mPicList;

    /**
     * Wrapper key for the category array inside the stored JSON object, used both when writing in
     * saveJsonToKV and when reading in getCategoryJsonFMKV; it is public and not final, so
     * changing it leaves data stored under the old key unfound.
     */
    public static String saveCategoryKey = "navAroundCategory";

    /**
     * When NullUtils.isNull rejects curCity, the previous mCurCity stays and the query still runs.
     */
    public void syncCategory(String curCity)
    {
        if (!NullUtils.isNull(curCity))
            mCurCity = curCity;
        getCategory();
    }

    private void getCategory()
    {
        // 去服务端获取热词和分类
        SearchWordsQueryParams params = new SearchWordsQueryParams();
        // Without a location fix the position stays null and the query is still sent, just without
        // a position.
        Coordinate lc = null;
        LocationInfo li = LocationController.getInstance().getCurrentLocationInfo();
        if (li != null && li.getLocation() != null)
        {
            // Location x and y are narrowed to float for the Coordinate.
            lc = new Coordinate((float) li.getLocation().getX(), (float) li.getLocation().getY());
        }
        params.setCurPosition(lc);
        String curCacheCity = SysUtils.getDbProp("store.key.nearby.searchwords.loc");
        // The cached version is sent only when a position is known and the cached city matches
        // mCurCity, so a changed city or a missing fix makes the request go without it.
        if (!NullUtils.isNull(curCacheCity) && lc != null && curCacheCity.equals(mCurCity))
            params.setVersion(SysUtils.getDbProp("store.key.around.searchwords.version"));
        params.setCarSearch(true);
        SearchWordsQueryImpl searchWordsQuery = new SearchWordsQueryImpl(MapConfig.getConfig().getSearchWordInfo().getSearchWordUrl());
        searchWordsQuery.asyncQuery(params, new IQueryListener());
    }

    /**
     * Handles the search-word reply; only a success with status 0 and an update flag changes
     * stored data or starts downloads.
     */
    class IQueryListener implements AbstractQuery.IQueryListener {

        @Override
        public void onQueryStarted(AsyncRequest request) {// 请求开始
            SogouMapLog.d(TAG, "SearchWord onQueryStarted");
        }

        @Override
        public void onQuerySuccess(AsyncRequest request, AbstractQueryResult result) {// 请求成功
            SogouMapLog.d(TAG, "SearchWord onQuerySuccess");
            if (result.getStatus() != 0) {// Server端返回错误代码
                SogouMapLog.d(TAG, "SearchWord QueryResult ret code:" + result.getStatus() + ", msg:" + result.getMsg());
                return;
            }
            SearchWordsQueryResult swresult = (SearchWordsQueryResult) result;
            if (!swresult.isUpdate()) {
                SogouMapLog.d(TAG, "SearchWord QueryResult not update");
                return;
            }
            // hots
            List<SearchWord> hots = swresult.getHots();
            // Hot words are stored only for a non-empty list, so an empty list keeps the
            // previously stored hots.
            if (hots != null && hots.size() > 0) {
                saveHotWordList(hots);
            }
            // cates
            mNearbyCateList = swresult.getCategorys();
            // A local copy is taken because a later reply can replace the static field before the
            // posted task runs; the task and its chain keep using this list.
            final List<SearchWord> cateList = mNearbyCateList;
            if (cateList != null && cateList.size() > 0)
            {
                JSONArray jsArray = makeJsonArry(cateList.iterator());
                NearbyCategoryServiceImpl.saveJsonToKV(SearchWord.CagtegoryType.NavAroundCategory, jsArray);

                // The chain starts on the background handler. Setting mPicList there first makes
                // listeners of any older chain stop at their next callback, then the index resets
                // and the first picture downloads. Example: with three categories, items 0, 1 and
                // 2 download one after another.
                BackgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mPicList = cateList;
                        mTopPicOrder = 0;
                        DownLoadPicture(cateList.get(mTopPicOrder).getPictureUrl(), cateList.get(mTopPicOrder).getName() + ".png");
                    }
                });
            }
            // 保存版本号
            final String dataVersion = swresult.getVersion();
            // Version and city are saved for every updated reply, including one with no
            // categories, so the next request in the same city sends this version.
            BackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    SysUtils.setDbProp("store.key.around.searchwords.version", dataVersion);
                    SysUtils.setDbProp("store.key.nearby.searchwords.loc", mCurCity);
                }
            });
        }

        @Override
        public void onQueryFail(AsyncRequest request, Throwable exp) {// 请求失败
            SogouMapLog.d(TAG, "SearchWord onQueryFail " + exp.getMessage());
        }

        @Override
        public void onQueryCancel(AsyncRequest request) {// 请求取消
            SogouMapLog.d(TAG, "SearchWord onQueryCancel");
        }
    }


    /**
     * Advances the picture chain after each download ends, whether it succeeded or failed, so one
     * bad picture does not halt the rest; a cancel advances nothing and so ends the chain.
     */
    class DownLoadQueryListener implements AbstractQuery.IQueryListener {
        // The chain this download belongs to; a newer chain ends this one.
        private final List<SearchWord> mChainList = mPicList;

        @Override
        public void onQueryStarted(AsyncRequest request) {// 请求开始
            SogouMapLog.d(TAG, "DownLoadQueryListener onQueryStarted");
        }

        @Override
        public void onQuerySuccess(AsyncRequest request, AbstractQueryResult result) {// 请求成功
            SogouMapLog.d(TAG, "DownLoadQueryListener onQuerySuccess:" + mTopPicOrder);
            // A listener whose chain has been replaced returns at once, so only the current chain
            // moves mTopPicOrder.
            if (mChainList != mPicList)
                return;
            mTopPicOrder ++;
            // Past the last index the chain just ends; for example, with size 3 the callback for
            // index 2 raises the index to 3 and starts nothing.
            if (mTopPicOrder < mChainList.size())
                DownLoadPicture(mChainList.get(mTopPicOrder).getPictureUrl(), mChainList.get(mTopPicOrder).getName() + ".png");
        }

        @Override
        public void onQueryFail(AsyncRequest request, Throwable exp) {// 请求失败
            SogouMapLog.d(TAG, "DownLoadQueryListener onQueryFail order:" + mTopPicOrder + " message:" + exp.getMessage());
            // A failure advances the chain exactly like a success.
            if (mChainList != mPicList)
                return;
            mTopPicOrder ++;
            if (mTopPicOrder < mChainList.size())
                DownLoadPicture(mChainList.get(mTopPicOrder).getPictureUrl(), mChainList.get(mTopPicOrder).getName() + ".png");
        }

        @Override
        public void onQueryCancel(AsyncRequest request) {// 请求取消
            SogouMapLog.d(TAG, "DownLoadQueryListener onQueryCancel");
        }

    }

    /**
     * Saves the picture as the given name in the app files directory; with no files directory it
     * returns without any callback, which ends the chain there.
     */
    private void DownLoadPicture(String url, String imageName)
    {
        File filesDir = SysUtils.getApp().getFilesDir();
        if (filesDir == null) {
            return;
        }
        // A name that resolves outside the files directory is not downloaded. Reporting it through
        // a fresh listener's onQueryFail skips to the next picture synchronously, and that
        // listener is bound to the current chain.
        if (!isInsideDir(filesDir, imageName)) {
            new DownLoadQueryListener().onQueryFail(null, new IOException("invalid file name: " + imageName));
            return;
        }
        String path = filesDir.getPath();
        FileDownloadQueryParams param = new FileDownloadQueryParams(url, path, imageName);
        FileDownloadQueryImpl imageQueryImpl = new FileDownloadQueryImpl();
        imageQueryImpl.asyncQuery(param, new DownLoadQueryListener());
    }

    /**
     * Resolves both dir and dir/name canonically, so dot-dot parts and symbolic links are
     * followed, and requires the result to start with dir's path plus a separator. Example: for
     * dir /data/files, "a.png" gives /data/files/a.png and passes, while "../a.png" gives
     * /data/a.png and fails. A null name or an IOException while resolving gives false.
     */
    private static boolean isInsideDir(File dir, String name)
    {
        if (name == null) {
            return false;
        }
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return new File(dir, name).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * Asset file read when the store holds no category data.
     */
    private static final String CATEGORY_JSON_DATA = "category";
    /**
     * Returns the stored categories, or the bundled asset read as GBK when nothing is stored. The
     * result is null when the wrapped array is missing or empty or the JSON cannot be parsed, so
     * callers must handle null as well as a list.
     */
    public static List<NearbyCategoryItem> getCategoryJsonFMKV()
    {
        // The key is built here from toString(), while saveJsonToKV uses name(), so reading back
        // relies on the two giving the same text.
        String categoryString = SysUtils
                .getDbProp(getDbKeyByCategoryName(CagtegoryType.NavAroundCategory.toString()));
        List<NearbyCategoryItem> categoryList = null;
        try {
            if (categoryString == null) {
                categoryString = SysUtils.loadJsonStringFormAssertsFile(CATEGORY_JSON_DATA, "GBK");
            }
            JSONObject json = new JSONObject(categoryString);
            if (NullUtils.isNotNull(json)) {
                JSONArray categoryArray = json.optJSONArray(saveCategoryKey);
                if(NullUtils.isNotNull(categoryArray) && categoryArray.length()>0) {
                    categoryList = new ArrayList<NearbyCategoryItem>();
                    // Items loaded here are all marked as not big.
                    categoryList.addAll(ConvertJsonToNearByCategoryItem(categoryArray, false));
                }
            }

        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        return categoryList;
    }

    /**
     * Builds items from an array of category objects. Each needs name, color, pictureUrl and
     * subCategory, each sub-entry needs name, color and pictureUrl, and action, categoryType and
     * webInfo are optional. Any exception ends the loop and returns the items finished so far; the
     * item being built when it fails is dropped.
     */
    public static List<NearbyCategoryItem> ConvertJsonToNearByCategoryItem(JSONArray array, boolean isBig)
    {
        List<NearbyCategoryItem> nearByList = new ArrayList<NearbyCategoryItem>();

        try {
            for (int i = 0; i < array.length(); i++) {
                // Each element is re-parsed from its string form, so an element that is not an
                // object raises JSONException here.
                JSONObject godChild = new JSONObject(array.get(i).toString());
                NearbyCategoryItem item = new NearbyCategoryItem();
                item.setName(godChild.getString("name"));
                item.setColor(godChild.getLong("color"));
                item.setPictureUrl(godChild.getString("pictureUrl"));
                item.setActionName(godChild.optString("action"));
                // valueOf throws on an unknown type name, and the Throwable catch turns that into
                // an early return.
                if (godChild.has("categoryType"))
                    item.setCagtegoryType(SearchWord.CagtegoryType.valueOf(godChild.optString("categoryType")));

                JSONObject webInfoChild = godChild.optJSONObject("webInfo");
                if (webInfoChild != null)
                {
                    OpWebInfo webInfo = new OpWebInfo();
                    webInfo.setLocalPageId(webInfoChild.optString("localPageId"));
                    webInfo.setType(webInfoChild.optString("type"));
                    webInfo.setWebUrl(webInfoChild.optString("webUrl"));
                    webInfo.setDescColor(webInfoChild.optLong("extraColor"));
                    webInfo.setShowDesc(webInfoChild.optString("urlTxt"));
                    item.setOpWebInfo(webInfo);
                }

                List<NearbyCategoryItem> subList = new ArrayList<NearbyCategoryItem>();
                // getJSONArray throws when subCategory is missing, which is why makeJsonArry
                // writes the key even when it is empty.
                JSONArray arraySub = godChild.getJSONArray("subCategory");
                for (int j = 0; j < arraySub.length(); j++) {
                    JSONObject child = new JSONObject(arraySub.get(j).toString());
                    NearbyCategoryItem subItem = new NearbyCategoryItem();
                    subItem.setName(child.getString("name"));
                    subItem.setColor(child.getLong("color"));
                    subItem.setPictureUrl(child.getString("pictureUrl"));
                    subItem.setActionName(child.optString("action"));
                    if (child.has("categoryType"))
                        subItem.setCagtegoryType(SearchWord.CagtegoryType.valueOf(child.optString("categoryType")));

                    JSONObject WebInfoChild = child.optJSONObject("webInfo");
                    if (WebInfoChild != null)
                    {
                        OpWebInfo webInfo = new OpWebInfo();
                        webInfo.setLocalPageId(WebInfoChild.optString("localPageId"));
                        webInfo.setType(WebInfoChild.optString("type"));
                        webInfo.setWebUrl(WebInfoChild.optString("webUrl"));
                        webInfo.setDescColor(WebInfoChild.optLong("extraColor"));
                        webInfo.setShowDesc(WebInfoChild.optString("urlTxt"));
                        subItem.setOpWebInfo(webInfo);
                    }
                    subList.add(subItem);
                }
                item.setSubCategory(subList);
                // isBig is set on top-level items only; sub-items are not given it.
                item.setBig(isBig);
                nearByList.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // any other failure keeps the items parsed so far
        }

        return nearByList;
    }

    /**
     * Wraps the array as an object under the wrapper key and stores its text under the key from
     * getDbKeyByCategoryName. Only NavAroundCategory is given a wrapper key.
     */
    public static void saveJsonToKV(CagtegoryType key, JSONArray array)
    {
        if (NullUtils.isNull(key) || array == null)
            return;

        String saveKey = "";
        switch (key)
        {
            case NavAroundCategory:
                saveKey = saveCategoryKey;
                break;
        }

        if (NullUtils.isNull(saveKey))
            return;

        try {
            JSONObject json = new JSONObject();
            json.put(saveKey, array);
            // For NavAroundCategory the store key is store.key.category.list.NavAroundCategory.
            SysUtils.setDbProp(getDbKeyByCategoryName(key.name()), json.toString());
            SogouMapLog.e(TAG, saveKey + "--json string:" + json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: "NavAroundCategory" yields "store.key.category.list.NavAroundCategory".
     */
    public static String getDbKeyByCategoryName(String categoryName)
    {
        if (NullUtils.isNull(categoryName))
            return "";
        return "store.key.category.list." + categoryName;
    }


    /**
     * Serialises SearchWords in the layout that ConvertJsonToNearByCategoryItem reads back, and
     * returns null only for a null iterator. A JSONException or any other failure, such as a word
     * with no category type, stops the loop and returns the entries added so far.
     */
    public static JSONArray makeJsonArry(Iterator<SearchWord> list)
    {
        if (list == null)
            return null;

        SearchWord gc = null;
        JSONArray array = new JSONArray();
        try {
            while (list.hasNext()) {
                gc = list.next();
                JSONObject godChild = new JSONObject();
                godChild.put("color", gc.getColor());
                godChild.put("name", gc.getName());
                godChild.put("pictureUrl",  gc.getPictureUrl());
                SogouMapLog.d(TAG, gc.getPictureUrl());
                godChild.put("uid", gc.getUid());
                godChild.put("action", gc.getActionName());
                godChild.put("categoryType", gc.getCagtegoryType().toString());

                // webInfo is written only when present, matching the optional read.
                JSONObject WebInfoChild = new JSONObject();
                if (gc.getWebInfo() != null)
                {
                    WebInfoChild.put("webUrl", gc.getWebInfo().getWebUrl());
                    WebInfoChild.put("type", gc.getWebInfo().getType().toString());
                    WebInfoChild.put("localPageId", gc.getWebInfo().getLocalPageId());
                    WebInfoChild.put("urlTxt", gc.getWebInfo().getShowDesc());
                    WebInfoChild.put("extraColor", gc.getWebInfo().getDescColor());
                    godChild.put("webInfo", WebInfoChild);
                }

                JSONArray arraySub = new JSONArray();
                // An empty subCategory array is still written, because the reader requires that
                // key.
                if (NullUtils.isNull(gc.getSubCategory()) || gc.getSubCategory().size() == 0)
                {
                    godChild.put("subCategory", arraySub);
                    array.put(godChild);
                    continue;
                }

                SearchWord child;
                for (Iterator iterator = gc.getSubCategory().iterator(); iterator.hasNext();)
                {
                    child = (SearchWord) iterator.next();
                    JSONObject jc = new JSONObject();
                    jc.put("color", child.getColor());
                    jc.put("name", child.getName());
                    jc.put("pictureUrl",  child.getPictureUrl());
                    jc.put("uid", child.getUid());
                    // Sub-entries carry no action, so reading them back leaves action to
                    // optString's default.
                    jc.put("categoryType", child.getCagtegoryType().toString());

                    JSONObject WebSubInfoChild = new JSONObject();
                    if (child.getWebInfo() != null)
                    {
                        WebSubInfoChild.put("webUrl", child.getWebInfo().getWebUrl());
                        WebSubInfoChild.put("type", child.getWebInfo().getType().toString());
                        WebSubInfoChild.put("localPageId", child.getWebInfo().getLocalPageId());
                        WebSubInfoChild.put("extraColor", child.getWebInfo().getDescColor());
                        WebSubInfoChild.put("urlTxt", child.getWebInfo().getShowDesc());
                        jc.put("webInfo", WebSubInfoChild);
                    }
                    arraySub.put(jc);
                }
                godChild.put("subCategory", arraySub);
                array.put(godChild);
            }
        } catch (JSONException e) {
            SogouMapLog.d(TAG, "parse to json exception");
            return array;
        } catch (Throwable e) {
            // any other failure keeps the entries built so far
        }

        return array;
    }


    /**
     * Stores the hot words as a JSON array string under their own key. Unlike categories, they
     * keep only color, name, pictureUrl, uid and a three-field webInfo. A JSONException drops the
     * whole list and keeps the previously stored value.
     */
    private void saveHotWordList(List<SearchWord> hots) {
        Iterator<SearchWord> iterator = hots.iterator();
        SearchWord gc = null;
        JSONStringer js = new JSONStringer();
        try {
            js.array();
            while (iterator.hasNext()) {
                gc = iterator.next();
                JSONObject godChild = new JSONObject();
                godChild.put("color", gc.getColor());
                godChild.put("name", gc.getName());
                godChild.put("pictureUrl",  gc.getPictureUrl());
                godChild.put("uid", gc.getUid());

                JSONObject WebInfoChild = new JSONObject();
                if (gc.getWebInfo() != null)
                {
                    WebInfoChild.put("webUrl", gc.getWebInfo().getWebUrl());
                    WebInfoChild.put("type", gc.getWebInfo().getType().toString());
                    WebInfoChild.put("localPageId", gc.getWebInfo().getLocalPageId());
                    godChild.put("webInfo", WebInfoChild);
                }
                js.value(godChild);
            }
            js.endArray();
        } catch (JSONException e) {
            SogouMapLog.d(TAG, "parse to json exception");
            return;
        }

        // The string is built on the calling thread, and only the store write is posted to the
        // background handler.
        final String hotString = js.toString();
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                SysUtils.setDbProp("store.key.hot.list.sogounav", hotString);
            }
        });
    }

}
