/*
 * Fetches general search suggestions, parses them into typed TipsInfo entries, and offers static
 * helpers that reorder and expand category suggestions. doQuery downloads the URL, hands the body
 * to parseResult, and attaches a clone of the tips params as the request. Each suggestion is a
 * comma-separated string whose first field is a type tag and whose second is a name; the tag picks
 * a branch that builds a bus line, drive tip, category, city or poi. Poi fields past the name are
 * located through the ext index lookup in TipsQueryParams, and a poi flagged for children is
 * filled from a separate struct map keyed by data id. convertTipsQueryResult and getListTips then
 * work on an already parsed result.
 */
package com.evrovan.map.mobile.mapsdk.protocol.tips;

import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.BusLine;
import com.evrovan.map.mobile.mapsdk.data.Category;
import com.evrovan.map.mobile.mapsdk.data.Category.SubCategory;
import com.evrovan.map.mobile.mapsdk.data.Category.SubCategoryData;
import com.evrovan.map.mobile.mapsdk.data.DriveTip;
import com.evrovan.map.mobile.mapsdk.data.Feature;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.Poi.ExtraInfo;
import com.evrovan.map.mobile.mapsdk.data.Poi.ExtraInfoPark;
import com.evrovan.map.mobile.mapsdk.data.Poi.ParkStatus;
import com.evrovan.map.mobile.mapsdk.data.Poi.PoiType;
import com.evrovan.map.mobile.mapsdk.data.Poi.StructuredData;
import com.evrovan.map.mobile.mapsdk.data.Poi.StructuredPoi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.tips.TipsInfo.TipsInfoType;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TipsQueryImpl extends AbstractQuery<TipsQueryResult> {

    /**
     * Key in response that holds the array of comma-separated suggestion strings.
     */
    private static String S_KEY_RESULTS = "results";

    //子点数据，按 dataId 存储
    private static String S_KEY_STRUCT = "struct";

    public TipsQueryImpl(String rootUrl) {
        super(rootUrl);
    }

    @Override
    protected TipsQueryResult doQuery(AbstractQueryParams params, String url) throws HttpException, ParseException {
        SogouMapLog.e("Query", "TipsQueryImpl url:" + url);
        String result;
        result = mNetUtil.httpGet(url);
        try {
            // The car-machine flag is read from a static field on the params base class, not from
            // the params object passed in.
            TipsQueryResult queryResult = parseResult(result, AbstractQueryParams.isCarMachineMode);
            if (queryResult != null && params instanceof TipsQueryParams)
                queryResult.setRequest((TipsQueryParams) params.clone());
            return queryResult;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    private TipsQueryResult parseResult(String content, boolean isCarMachineMode) throws JSONException {
        // A null or empty body yields null, which doQuery returns as is.
        if (NullUtils.isNull(content))
            return null;
        JSONObject object = new JSONObject(content);
        int code = object.getInt("code");
        String msg = "";
        if (object.has("msg")) {
            msg = object.getString("msg");
        }
        TipsQueryResult queryResult = new TipsQueryResult(code, msg);
        // Only code 0 gets a tips list; other codes return just the code and message. When the
        // code is 0, a missing response or results key throws JSONException.
        if (code == 0) {
            JSONObject response = object.getJSONObject("response");
            JSONArray jaResult = response.getJSONArray(S_KEY_RESULTS);

            // optJSONObject gives null when struct is absent, which leaves the map empty so no poi
            // gets children.
            JSONObject joStruct = response.optJSONObject(S_KEY_STRUCT);

            HashMap<String, JSONArray> structMap = new HashMap<String, JSONArray>();
            if (joStruct != null) {
                // Any failure while copying, such as a value that is not an array, ends the copy
                // silently and keeps the keys already added.
                try {
                    Iterator<String> it = joStruct.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        structMap.put(key, joStruct.getJSONArray(key));
                    }
                } catch (Exception e) {

                }
            }

            List<TipsInfo> tipsInfoList = new ArrayList<TipsInfo>();
            for (int i = 0; i < jaResult.length(); i++) {
                String poiContent = jaResult.getString(i);
                // String.split drops trailing empty strings. A line like p,Name,,, therefore
                // splits to two fields and fails every later length check, while empty fields in
                // the middle stay as empty strings.
                String[] values = poiContent.split(",");
                // Entries with fewer than two fields, meaning no name, are dropped.
                if (values.length >= 2) {
                    Feature featureDataInfo = null;
                    TipsInfo tipsInfo = new TipsInfo();
                    if (values[0].equals("b")) {
                        tipsInfo.setType(TipsInfoType.LINE);
                        BusLine bl = new BusLine();
                        // With six or more fields, field 2 goes into the second Address argument,
                        // fields 3 and 4 become the begin and end names, and field 5 the data id.
                        // Shorter bus lines get only the name, filled from field 1 below.
                        if (values.length >= 6) {
                            bl.setAddress(new Address("", values[2], "", ""));
                            bl.setBeginName(values[3]);
                            bl.setEndName(values[4]);
                            bl.setDataId(values[5]);
                        }
                        featureDataInfo = bl;
                    } else if (values[0].equals("d")) {
                        // Drive tips need five fields: start name and id in fields 1 and 2, end
                        // name and id in fields 3 and 4. Shorter ones leave the feature null and
                        // are skipped below.
                        if (values.length >= 5) {
                            tipsInfo.setType(TipsInfoType.DRIVE);
                            DriveTip driveTip = new DriveTip();
                            driveTip.setStartName(values[1]);
                            driveTip.setStartDataId(values[2]);
                            driveTip.setEndName(values[3]);
                            driveTip.setEndDataId(values[4]);
                            featureDataInfo = driveTip;
                        }
                    } else if (values[0].equals("n")) {
                        tipsInfo.setType(TipsInfoType.POI);

                        Poi poi = new Poi();
                        if (values.length >= 2) {
                            poi.setName(values[1]);
                        }
                        poi.setmRegretStruct(0);
                        featureDataInfo = poi;
                    } else if (values[0].equals("p")) {
                        tipsInfo.setType(TipsInfoType.POI);

                        Poi poi = new Poi();
                        featureDataInfo = poi;
                        // NORMAL is the default. One of three suffixes on field 1 overrides the
                        // type and is cut by its exact length (3, 4 or 5 characters including the
                        // dash); subway and bus stops also get a bracketed label appended. With no
                        // suffix, the name stays unset here and is filled from field 1 below.
                        poi.setType(PoiType.NORMAL);
                        if (values[1].endsWith("-道路")) {
                            poi.setType(PoiType.ROAD);
                            poi.setName(values[1].substring(0, values[1].length() - 3));
                        } else if (values[1].endsWith("-地铁站")) {
                            poi.setType(PoiType.SUBWAY_STOP);
                            poi.setName(values[1].substring(0, values[1].length() - 4) + "[地铁站]");
                        } else if (values[1].endsWith("-公交车站")) {
                            poi.setType(PoiType.STOP);
                            poi.setName(values[1].substring(0, values[1].length() - 5) + "[公交站]");
                        }
                        if (values.length >= 5) {
                            // Ext field positions come from TipsQueryParams and are shifted by 2
                            // past the tag and name. Five fields are required before dataid, city
                            // and county are read, so the address exists before street is added at
                            // six.
                            poi.setDataId(values[2 + TipsQueryParams.getIndexByNameFromPoiExt("dataid")]);
                            int cityIndex = TipsQueryParams.getIndexByNameFromPoiExt("city") + 2;
                            int countyIndex = TipsQueryParams.getIndexByNameFromPoiExt("county") + 2;
                            poi.setAddress(new Address("", values[cityIndex], values[countyIndex], ""));
                        }

                        if (values.length >= 6) {
                            int streetIndex = TipsQueryParams.getIndexByNameFromPoiExt("street") + 2;
                            // The address was created in the five-field branch, which always runs
                            // when six or more fields exist.
                            poi.getAddress().setRoad(values[streetIndex]);
                        }
                        if (values.length >= 7) {
                            // Each further optional field is read only once the line is long
                            // enough: desc at seven fields, dis at eight.
                            poi.setDesc(values[2+TipsQueryParams.getIndexByNameFromPoiExt("desc")]);
                        }

                        if (values.length >= 8) {
                            poi.setDis(values[2+TipsQueryParams.getIndexByNameFromPoiExt("dis")]);
                        }

                        // index 为 8 的值为 h 时包含子点
                        if (values.length >= 9 && values[8] != null && values[8].equals("h")) {
                            // This runs only when field 8 is h. The poi's data id must have a
                            // struct entry with at least one item, otherwise the poi gets no
                            // structured data; a poi with fewer than five fields has no data id
                            // set here.
                            if (structMap != null && structMap.size() > 0) {
                                JSONArray joSubPoile = structMap.get(poi.getDataId());
                                if (joSubPoile != null && joSubPoile.length() > 0) {
                                    StructuredData structuredData = new StructuredData();
                                    List<StructuredPoi> structuredPoiList = new ArrayList<StructuredPoi>();
                                    for (int j = 0; j < joSubPoile.length(); j++) {
                                        // Each child string uses the same layout as a p entry.
                                        // Children with another tag, or with fewer than two
                                        // fields, are skipped.
                                        String[] subValues = joSubPoile.getString(j).split(",");
                                        if (subValues.length >= 2 && subValues[0].equals("p")) {
                                            StructuredPoi structuredPoi = new StructuredPoi();
                                            // Unlike the parent, child names lose the suffix but
                                            // get no bracketed label. A child with no suffix keeps
                                            // its full text as the name and gets no type.
                                            if (subValues[1].endsWith("-道路")) {
                                                structuredPoi.setType(PoiType.ROAD);
                                                structuredPoi.setName(subValues[1].substring(0, subValues[1].length() - 3));
                                            } else if (subValues[1].endsWith("-地铁站")) {
                                                structuredPoi.setType(PoiType.SUBWAY_STOP);
                                                structuredPoi.setName(subValues[1].substring(0, subValues[1].length() - 4));
                                            } else if (subValues[1].endsWith("-公交车站")) {
                                                structuredPoi.setType(PoiType.STOP);
                                                structuredPoi.setName(subValues[1].substring(0, subValues[1].length() - 5));
                                            } else {
                                                structuredPoi.setName(subValues[1]);
                                            }

                                            if (subValues.length >= 5) {
                                                structuredPoi.setDataId(subValues[2 + TipsQueryParams.getIndexByNameFromPoiExt("dataid")]);
                                                int cityIndex = TipsQueryParams.getIndexByNameFromPoiExt("city") + 2;
                                                int countyIndex = TipsQueryParams.getIndexByNameFromPoiExt("county") + 2;
                                                structuredPoi.setAddress(new Address("", subValues[cityIndex], subValues[countyIndex], ""));
                                            }

                                            if (subValues.length >= 6) {
                                                int streetIndex = TipsQueryParams.getIndexByNameFromPoiExt("street") + 2;
                                                structuredPoi.getAddress().setRoad(subValues[streetIndex]);
                                            }
                                            if (subValues.length >= 7) {
                                                structuredPoi.setDesc(subValues[2+TipsQueryParams.getIndexByNameFromPoiExt("desc")]);
                                            }

                                            if (subValues.length >= 8) {
                                                structuredPoi.setDis(subValues[2+TipsQueryParams.getIndexByNameFromPoiExt("dis")]);
                                            }

                                            // At nine fields, the struct value overwrites the desc
                                            // read at seven and also becomes the short name, while
                                            // the full name copies the already trimmed name.
                                            if (subValues.length >= 9) {
                                                int index = TipsQueryParams.getIndexByNameFromPoiExt("struct") + 2;
                                                structuredPoi.setDesc(subValues[index]);
                                                structuredPoi.setShortName(subValues[index]);
                                                structuredPoi.setFullName(structuredPoi.getName());
                                            }

                                            if (subValues.length >= 10) {
                                                // The park field is parsed exactly like the parent's
                                                // park field further below, with the same defaults
                                                // and status codes.
                                                String park = subValues[2 + TipsQueryParams.getIndexByNameFromPoiExt("park")];
                                                if (!NullUtils.isNull(park)) {
                                                    String[] pinfo = park.split("\\|");
                                                    int count = 0;
                                                    int currentCount = -1;
                                                    ParkStatus parkStatus = ParkStatus.UNKNOWN;
                                                    try {
                                                        currentCount = Integer.valueOf(pinfo[0]);
                                                    } catch (Exception e) {
                                                    }
                                                    if (pinfo.length >= 2) {
                                                        try {
                                                            count = Integer.valueOf(pinfo[1]);
                                                        } catch (Exception e) {
                                                        }
                                                    }
                                                    if (pinfo.length == 3) {
                                                        try {
                                                            int statuCode = Integer.valueOf(pinfo[2]);
                                                            switch (statuCode) {
                                                                case 1:
                                                                    parkStatus = ParkStatus.EMPTY;
                                                                    break;
                                                                case 2:
                                                                    parkStatus = ParkStatus.EMPTY;
                                                                    break;
                                                                case 3:
                                                                    parkStatus = ParkStatus.LITTLE;
                                                                    break;
                                                                case 4:
                                                                    parkStatus = ParkStatus.FULL;
                                                                    break;
                                                                case 5:
                                                                    parkStatus = ParkStatus.UNKNOWN;
                                                                    break;
                                                                case 6:
                                                                    parkStatus = ParkStatus.UNKNOWN;
                                                                    break;
                                                                default:
                                                                    parkStatus = ParkStatus.UNKNOWN;
                                                            }
                                                        } catch (Exception ex) {
                                                        }
                                                    }
                                                    ExtraInfoPark extraInfoPark = new ExtraInfoPark();
                                                    extraInfoPark.setCount(count);
                                                    extraInfoPark.setCurrentCount(currentCount);
                                                    extraInfoPark.setParkStatus(parkStatus);
                                                    structuredPoi.setExtraInfo(extraInfoPark);
                                                }
                                            }
                                            if (subValues.length >= 11) {
                                                // Only the exact string 1 marks the child as been;
                                                // any other value sets false.
                                                String isBeen = subValues[2+TipsQueryParams.getIndexByNameFromPoiExt("been")];
                                                if (isBeen != null && isBeen.equals("1")) {
                                                    structuredPoi.setBeen(true);
                                                } else {
                                                    structuredPoi.setBeen(false);
                                                }
                                            }

                                            if (subValues.length >= 12) {
                                                int index = TipsQueryParams.getIndexByNameFromPoiExt("FD") + 2;
                                                // The main door info is set only when NullUtils
                                                // reports the field as non-null.
                                                if (NullUtils.isNotNull(subValues[index])) {
                                                    structuredPoi.setMainDoorInfo(subValues[index]);
                                                }
                                            }

                                            //加入簇系统聚类显示字段
                                            if (subValues.length >= 13){
                                                // split never yields null elements, so the cluster
                                                // and subcategory values are set whenever the field
                                                // exists, even when empty.
                                                int index = TipsQueryParams.getIndexByNameFromPoiExt("cluster") + 2;
                                                if(subValues[index] != null){
                                                    structuredPoi.setClusterName(subValues[index]);
                                                }
                                            }

                                            if (subValues.length >= 14){
                                               int index = TipsQueryParams.getIndexByNameFromPoiExt("subcategory") + 2;
                                                if(subValues[index] != null){
                                                    structuredPoi.setSubCategory(subValues[index]);
                                                }
                                            }

                                            // Every kept child is marked visible.
                                            structuredPoi.setVisiable(true);
                                            structuredPoiList.add(structuredPoi);
                                        }
                                    }
                                    // The list is still attached when no child passed the p check,
                                    // leaving it empty.
                                    structuredData.setSubPois(structuredPoiList);
                                    poi.setStructuredData(structuredData);
                                }
                            }


                        }

                        // Once ten fields exist, park data sits at the park ext index as
                        // currentCount|count|status. For example, 12|50|3 gives current 12, total
                        // 50 and LITTLE, while 12|50 stays UNKNOWN because status is read only
                        // when there are exactly three parts. A non-numeric part keeps its default
                        // of -1 for current or 0 for total.
                        if (values.length >= 10) {
                            String park = values[2 + TipsQueryParams.getIndexByNameFromPoiExt("park")];
                            if (!NullUtils.isNull(park)) {
                                String[] pinfo = park.split("\\|");
                                int count = 0;
                                int currentCount = -1;
                                ParkStatus parkStatus = ParkStatus.UNKNOWN;
                                try {
                                    currentCount = Integer.valueOf(pinfo[0]);
                                } catch (Exception e) {
                                }
                                if (pinfo.length >= 2) {
                                    try {
                                        count = Integer.valueOf(pinfo[1]);
                                    } catch (Exception e) {
                                    }
                                }
                                if (pinfo.length == 3) {
                                    try {
                                        int statuCode = Integer.valueOf(pinfo[2]);
                                        // Codes 1 and 2 both mean EMPTY, 3 means LITTLE and 4
                                        // means FULL; 5, 6 and any other code mean UNKNOWN.
                                        switch (statuCode) {
                                            case 1:
                                                parkStatus = ParkStatus.EMPTY;
                                                break;
                                            case 2:
                                                parkStatus = ParkStatus.EMPTY;
                                                break;
                                            case 3:
                                                parkStatus = ParkStatus.LITTLE;
                                                break;
                                            case 4:
                                                parkStatus = ParkStatus.FULL;
                                                break;
                                            case 5:
                                                parkStatus = ParkStatus.UNKNOWN;
                                                break;
                                            case 6:
                                                parkStatus = ParkStatus.UNKNOWN;
                                                break;
                                            default:
                                                parkStatus = ParkStatus.UNKNOWN;
                                        }
                                    } catch (Exception ex) {
                                    }
                                }
                                ExtraInfoPark extraInfoPark = new ExtraInfoPark();
                                extraInfoPark.setCount(count);
                                extraInfoPark.setCurrentCount(currentCount);
                                extraInfoPark.setParkStatus(parkStatus);
                                poi.setExtraInfo(extraInfoPark);
                            }
                        }

                        //DI字段格式为 star@tag
                        if (values.length >= 15) {
                            // At fifteen fields, the DI value adds a rating and a tag. For
                            // example, 4.5@x sets rating 4.5 and tag x. A non-numeric star is
                            // ignored while the tag still applies, and a value without @ sets only
                            // the rating.
                            int diIndex = 2 + TipsQueryParams.getIndexByNameFromPoiExt("DI");
                            String diValue = values[diIndex];
                            String[] diArray = diValue.split("@");
                            if (diArray != null && diArray.length > 0) {
                                // Reuses the park extra info when present, so the rating and tag
                                // are added to the same object instead of replacing the park data.
                                ExtraInfo extraInfo = poi.getExtraInfo();
                                if (extraInfo == null)
                                    extraInfo = new ExtraInfo();
                                try {
                                    extraInfo.setRating(Float.valueOf(diArray[0]));
                                } catch (NumberFormatException e) {
                                }
                                if (diArray.length > 1)
                                    extraInfo.setTag(diArray[1]);

                                poi.setExtraInfo(extraInfo);
                            }
                        }
                    } else if (values[0].equals("c")) {
                        // prefix c
                        // name show subcateName1:showName1 subcateName2:showName2 ...
                        tipsInfo.setType(TipsInfoType.CATEGORY);
                        // Field 1 is the category name. With four or more fields, field 2 is the
                        // show name and each later field is either name:showName for a subcategory
                        // or a lone token for the search show type.
                        Category cate = new Category();
                        cate.setName(values[1]);
                        if (values.length > 3) {
                            cate.setShowName(values[2]);
                            SubCategoryData subCategoryData = new SubCategoryData();
                            List<SubCategory> subCategoryList = new ArrayList<SubCategory>();
                            for (int j = 3; j < values.length; j++) {
                                String value = values[j];
                                if (NullUtils.isNotNull(value)) {
                                    // Example: c,food,Food,a:A,1 gives subcategory a with show
                                    // name A and search show type 1. A token like a: splits to one
                                    // part and is taken as the show type, and a token with two or
                                    // more colons is ignored. A later lone token overwrites an
                                    // earlier one.
                                    String[] subCateInfo = value.split(":");
                                    if (subCateInfo != null && subCateInfo.length == 2) {
                                        SubCategory subCategory = new SubCategory();
                                        subCategory.setName(subCateInfo[0]);
                                        subCategory.setShowName(subCateInfo[1]);
                                        subCategoryList.add(subCategory);
                                    } else if (subCateInfo != null && subCateInfo.length == 1) {
                                        if (NullUtils.isNotNull(subCateInfo[0])) {
                                            cate.setSearchShowType(subCateInfo[0]);
                                        }
                                    }
                                }

                            }
                            subCategoryData.setSubCategorys(subCategoryList);
                            cate.setSubCategoryData(subCategoryData);
                        } else {
                            // With two or three fields, the show name repeats the name, and a
                            // non-empty third field becomes the search show type.
                            cate.setShowName(values[1]);
                            if (values.length == 3) {
                                if (values != null && NullUtils.isNotNull(values[2])) {
                                    String value = values[2];
                                    if (value != null && !value.equals("")) {
                                        cate.setSearchShowType(values[2]);
                                    }
                                }
                            }
                        }
                        featureDataInfo = cate;
                    } else if (values[0].equals("t")) {
                        //地级市 tips 为t类型
                        tipsInfo.setType(TipsInfoType.TCITY);
                        // Fields 2 and 3 fill the first two Address arguments. With only a name,
                        // the address is set to null.
                        Poi poi = new Poi();
                        featureDataInfo = poi;
                        poi.setName(values[1]);
                        if (values.length >= 4) {
                            poi.setAddress(new Address(values[2], values[3], "", ""));
                        } else if (values.length >= 3) {
                            poi.setAddress(new Address(values[2], "", "", ""));
                        } else {
                            poi.setAddress(null);
                        }
                    } else {
                        tipsInfo.setType(TipsInfoType.POI);
                        // Unknown tags still produce a poi entry, named from field 1 below.
                        featureDataInfo = new Poi();
                    }

                    // Skips entries whose branch built no feature, as with short drive tips.
                    if (featureDataInfo == null) {
                        continue;
                    }
                    // Fills the name from field 1 for branches that set none, such as bus lines,
                    // unknown tags and p entries without a known suffix.
                    if (NullUtils.isNull(featureDataInfo.getName())) {
                        featureDataInfo.setName(values[1]);
                    }
                    tipsInfo.setData(featureDataInfo);
                    tipsInfoList.add(tipsInfo);
                }
            }
            queryResult.setTips(tipsInfoList);
        }
        return queryResult;
    }

    /**
     * Reorders the tips of an already parsed result in place. Category tips come first: the first
     * one is expanded by getListTips and later ones are kept as they are. All other tips follow in
     * their original order. Example: [poi A, cat X, poi B, cat Y] becomes [expansions of X, Y, A,
     * B]. The same object is returned; null stays null, and a result with no tips gets an empty
     * list.
     */
    public static TipsQueryResult convertTipsQueryResult(TipsQueryResult tipsQueryResult, boolean isCarMachineMode) {
        List<TipsInfo> tipsInfolist = new ArrayList<TipsInfo>();
        List<TipsInfo> tipsInfolistFromServer = new ArrayList<TipsInfo>();
        List<TipsInfo> categoryTipsInfoList = new ArrayList<TipsInfo>();

        if (NullUtils.isNotNull(tipsQueryResult) && NullUtils.isNotNull(tipsQueryResult.getTips()) && tipsQueryResult.getTips().size() > 0) {

            // 将返回的Tips类别分别添加到相应列表中：FromServer/CategoryTipsInfo
            for (int i = 0, si = tipsQueryResult.getTips().size(); i < si; i++) {
                List<TipsInfo> tipsInfoList = tipsQueryResult.getTips();
                TipsInfo tipsInfo = tipsInfoList.get(i);
                if (tipsInfo.getType().equals(TipsInfoType.CATEGORY)) {
                    categoryTipsInfoList.add(tipsInfo);
                } else {
                    tipsInfolistFromServer.add(tipsInfo);
                }
            }
        }

        //如果有分类Tips，则只拆分第一个分类Tips
        if (NullUtils.isNotNull(categoryTipsInfoList) && categoryTipsInfoList.size() > 0) {
            if (categoryTipsInfoList.size() == 1) {
                // When the single category has no search show type, getListTips returns an empty
                // list and the category is missing from the output.
                List<TipsInfo> subTipsInfos = getListTips(categoryTipsInfoList.get(0), isCarMachineMode);
                for (int i = 0, size = subTipsInfos.size(); i < size; i++) {
                    TipsInfo subTipsInfo = subTipsInfos.get(i);
                    tipsInfolist.add(subTipsInfo);
                }
            } else {
                //如果分类Tips不唯一，则拆分第一条Tips，其他分类Tips原样加入
                List<TipsInfo> subTipsInfos = null;
                // subTipsInfos starts null, so the first category goes through getListTips. Once
                // subTipsInfos holds that expansion, later categories are added unchanged in
                // server order.
                for (int i = 0, size = categoryTipsInfoList.size(); i < size; i++) {
                    if (NullUtils.isNull(subTipsInfos)) {
                        subTipsInfos = getListTips(categoryTipsInfoList.get(i), isCarMachineMode);
                        for (int j = 0, subSize = subTipsInfos.size(); j < subSize; j++) {
                            TipsInfo subTipsInfo = subTipsInfos.get(j);
                            tipsInfolist.add(subTipsInfo);
                        }
                    } else {
                        //目前这里分类不合并同类项
                        tipsInfolist.add(categoryTipsInfoList.get(i));
                    }
                }
            }
        }

        // Non-category tips are appended after every category entry.
        if (NullUtils.isNotNull(tipsInfolistFromServer) && tipsInfolistFromServer.size() > 0) {
            for (int k = 0, ti = tipsInfolistFromServer.size(); k < ti; k++) {
                TipsInfo tps = tipsInfolistFromServer.get(k);
                tipsInfolist.add(tps);
            }
        }
        if (tipsQueryResult != null) {
            tipsQueryResult.setTips(tipsInfolist);
        }
        return tipsQueryResult;
    }

    /**
     * Expands one category tip whose data must be a Category, since the cast throws otherwise.
     * Show type 1 or 3 yields two new tips, each with its own clone and its own show name tag. Any
     * other show type returns the original tip alone, and a null show type returns an empty list.
     */
    public static List<TipsInfo> getListTips(TipsInfo tipsInfo, boolean isCarMachineMode) {
        List<TipsInfo> tipsInfoList = new ArrayList<TipsInfo>();
        // Two clones let the two entries carry different tags and different subcategory data
        // without changing the original tip.
        Category category = (Category) tipsInfo.getData().clone();
        Category category1 = (Category) tipsInfo.getData().clone();
        if (NullUtils.isNotNull(category.getSearchShowType())) {
            String typeString = category.getSearchShowType();
            if (typeString.equals("1") || typeString.equals("3")) {
                TipsInfo tipsInfo0 = new TipsInfo();
                tipsInfo0.setType(tipsInfo.getType());

                TipsInfo tipsInfo1 = new TipsInfo();
                tipsInfo1.setType(tipsInfo.getType());

                category.setShowNameTag("在屏幕范围内找");
                category1.setShowNameTag("在我的附近查找");

                // In both modes, the entry added first keeps the subcategory data and the second
                // has it cleared. Car mode puts category1 with its tag first; otherwise category
                // with its tag comes first.
                if (isCarMachineMode) {
                    tipsInfo1.setData(category1);
                    category.setSubCategoryData(null);
                    tipsInfo0.setData(category);
                    tipsInfoList.add(tipsInfo1);
                    tipsInfoList.add(tipsInfo0);
                } else {
                    tipsInfo0.setData(category);
                    category1.setSubCategoryData(null);
                    tipsInfo1.setData(category1);
                    tipsInfoList.add(tipsInfo0);
                    tipsInfoList.add(tipsInfo1);
                }
            } else {
                tipsInfoList.add(tipsInfo);
            }
        }
        return tipsInfoList;
    }

    @Override
    protected String getModName() {
        // Returns the same module name as StationTipsQueryImpl.
        return "Tips";
    }
}
