/*
 * Builds the request parameters for a POI search. Callers set a search target (a keyword, data IDs
 * with levels, or a category), a range (a city, a rectangle, a center with a radius, a POI with a
 * radius, or a four-corner scene), paging and a set of flags. checkParamsValid checks the required
 * fields and numeric ranges. getQueryParams turns the same state into an ampersand-joined string,
 * and getQueryParamsMap into a HashMap that also carries a combined moblog entry. The mWhatType
 * tag, set by the setSearch methods, decides how mWhat is prefixed. Both serializers can overwrite
 * mRange when a regret city is present, so serializing can change this object's state.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poi;

import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.Polygon;
import com.evrovan.map.mobile.mapsdk.data.SearchBound;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A mutable holder for one POI query; clone gives an independent copy of its geometry, sort and
 * classification objects.
 */
public class PoiQueryParams extends AbstractQueryParams {
    private static final long serialVersionUID = 1L;
    /**
     * Wire names of the query parameters, used as keys in both the string form and the map form;
     * changing a value changes what is sent.
     */
    public static final String S_KEY_VERSION = "version";
    public static final String S_KEY_WHAT = "what";
    public static final String S_KEY_BOUND = "bound";
    public static final String S_KEY_LOC = "loc";
    public static final String S_KEY_APIKEY = "apikey";
    public static final String S_KEY_PAGE_INFO = "pageinfo";
    public static final String S_KEY_RANGE = "range";
    public static final String S_KEY_PAGE_SPANINFO = "spaninfo";
    public static final String S_KEY_ROUTE_POINTS = "routepoints";
    public static final String S_KEY_REGRET_TYPE = "regrettype";
    public static final String S_KEY_REGRET_CITY = "regretCity";
    public static final String S_KEY_SELECTED_STRUCT_DATAID = "structdataid";
    // 附近路口
    public static final String S_KEY_AROUND_ENTRANCE = "aroundEntrance";
    // 当前视野的地图级别
    public static final String S_KEY_LEVEL = "level";
    // 搜索tag
    public static final String S_KEY_SEARCH_TAG = "searchtag";
    public static final String S_KEY_SEARCH_FLAG = "searchFlag";
    //keyword 分割标识
    public static final String S_KEY_KEY_SPLIT = "keySplit";
    //距离筛选标志位
    public static final String S_KEY_DISTANCE_FLAG = "distFlag";
    //是否语音搜索标志位
    public static final String S_KEY_IS_INSPEECH_FLAG = "isSpeech";
    /**
     * These keys are written only by this class's serializers. offlineID and offlineadmincode are
     * written only when their field is not -1, isChoosePoint only when true and distanceFilter
     * only when a distance sort is set. refresh is written on every call.
     */
    private static final String S_KEY_OFFLINESEARCHID = "offlineID";
    private static final String S_KEY_REFRESH = "refresh";
    private static final String S_KEY_DISTANCE_SORT = "distanceFilter";
    private static final String S_KEY_ISCHOOSEPOINT = "isChoosePoint";
    private static final String S_KEY_ADMIN_CODE = "offlineadmincode";
    /**
     * 结果排序方式，默认为空。
     */
    public static final String S_KEY_CLASS_SORT = "order";
    public static final String S_KEY_CHOICELY = "choicely";
    /**
     * 终点停车场关键字
     */
    public static final String S_KEY_END_PARK_KEY_WORD = "categoryboostword";

    public static final String S_KEY_RESULT_TYPES = "resultTypes";
    public static final String S_KEY_SUBMITTIME = "submittime";
    /**
     * S_KEY_PARENT_ID_LOG -- 上一个dataId。
     */
    public static final String S_KEY_PARENT_ID_LOG = "parentdataid";
    /**
     * S_KEY_SEND_LOG -- 1: 上报搜索日志（默认）, 0:不上报日志
     */
    public static final String S_KEY_SEND_LOG = "log";


    /**
     * Flags accepted by setRange(Bound, int); the chosen flag becomes the last field of the bound
     * range string.
     */
    public static final int S_BOUND_FLAG_CITY = 0;
    public static final int S_BOUND_FLAG_SELECT = 1;
    public static final int S_BOUND_FLAG_FIELD = 2;

    /**
     * Serialized as submittime=1 or submittime=0.
     */
    private boolean mFowllowSearch;
    private boolean mChoicely;
    //搜索关键词
    private String mWhat;
    /**
     * The raw id string given to setSearchId, kept apart from mWhat, which may get "$level"
     * suffixes.
     */
    private String id;
    /**
     * Returns the current range string, which an earlier serialization may have replaced with
     * city:<regretCity>.
     */
    public String getRange() {
        return mRange;
    }

    private String mapShowTextInfo;

    /**
     * Returns mWhat whatever the search type, so for ID searches it includes any "$level"
     * suffixes.
     */
    public String getmCategoryWhat() {
        return mWhat;
    }

    public String getMapShowTextInfo() {
        return mapShowTextInfo;
    }

    public void setMapShowTextInfo(String info) {
        this.mapShowTextInfo = info;
    }

    public PoiResults.DistanceSort getmDistanceSort() {
        return mDistanceSort;
    }

    public void setmDistanceSort(PoiResults.DistanceSort distanceSort) {
        this.mDistanceSort = distanceSort;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public String getmSelectStructDataId() {
        return mSelectStructDataId;
    }

    public void setmSelectStructDataId(String mSelectStructDataId) {
        this.mSelectStructDataId = mSelectStructDataId;
    }

    /**
     * Encoded range: city:..., bound:..., center:..., id:... or scene:.... It is written by the
     * setRange overloads and by both serializers when a regret city is set.
     */
    private String mRange;
    private PoiResults.Sort mSort;
    private int mPageNum;
    private int mPageSize;
    /**
     * With mResultCnt, used only in span mode (mUsePageInfo false), where it is sent as
     * spaninfo=start,count.
     */
    private int mStartIndex;
    private int mResultCnt;
    private Coordinate mCurPosition;
    private SearchBound mMapBound;
    private boolean mGetLine;
    private boolean mGetArroundEntrance;
    private PoiResults.Classification mClassification;
    private boolean mMapSelectPoi;
    private boolean onLinePostRequest;
    private String mapSelectTitle;
    /**
     * 是否在tab中搜索
     */
    private boolean mSearchInTab;
    private boolean mMapCategorySelect;
    private boolean mIsSpeech;

    public Coordinate getOriCoord() {
        return oriCoord;
    }

    public void setOriCoord(Coordinate oriCoord) {
        this.oriCoord = oriCoord;
    }

    private Coordinate oriCoord;

    /**
     * Defaults to 0; checkParamsValid accepts 0 to 18.
     */
    private int mLevel ;
    // 为true时不上报搜索日志
    private boolean isNoSendLog;
    // parent_id dataid
    private String mParentId;

    private PoiResults.DistanceSort mDistanceSort;

    /**
     * Only stored and returned here; -1 is its unset value.
     */
    private int lastSearchType =  -1;
    //用于区别是单页请求还是分页请求
    private boolean isLoadMore =  false;

    private String filterName;

    private String mSelectStructDataId;

    private RegretStruct mRegretStruct;

    /**
     * Only stored and returned here; neither serializer sends it.
     */
    private int mDistanceFlag = 0;

     /**
      * -1 means unset, and the offlineID parameter is then omitted.
      */
     private int offlineSearchId = -1;


    private boolean isRefresh = false;
    /**
     * 离线地图行政区划码
     */
    private int admincode = -1;

    /**
     * 是否是选点结果
     */
    private boolean isChoosePoint = false;
    /**
     * 是否是收藏点搜索
     */
    private boolean isFavorSearch = false;
    /**
     * 是否标注搜索
     */
    private boolean isMarkSearch = false;

    /**
     * When non-null, getQueryParams returns an empty string, while getQueryParamsMap sends it
     * encoded under routepoints.
     */
    private String mRoutePoints = null;

    private String mEndParkKeyWorld;

    /**
     * Selects how mWhat is sent. KEYWORD and ID add a keyword: or id: prefix to the encoded mWhat;
     * every other value sends mWhat unchanged. INVALID means no search target has been set.
     */
    private enum SearchType {
        INVALID, KEYWORD, ID, All_CATEGORY,OFFLINEID
    }

    private SearchType mWhatType = SearchType.INVALID;

    /**
     * Sent as the version parameter; only setVersion changes it.
     */
    private String mVersion = "5.2";

    /**
     * These fields keep the parts of the last range that was set, so getters can return them;
     * mRange alone is what gets serialized.
     */
    private Bound mBound;
    private int mBoundFlag;

    private Coordinate mCenter;
    private int mRadius;
    private boolean mLimitRadius;
    private String mCenterId;

    private Polygon mPolygon;
    private Coordinate mCameraCoord;
    private String mCity;
    /**
     * True sends pageinfo=num,size and false sends spaninfo=start,count; never both.
     */
    private boolean mUsePageInfo = true;


    /**
     * Both paging modes get defaults, so either mode serializes sensibly even if only the other
     * mode's setter is called.
     */
    public PoiQueryParams() {
        mPageNum = 1;
        mPageSize = 10;
        mStartIndex = 0;
        mResultCnt = 10;
    }

    public int getmDistanceFlag() {
        return mDistanceFlag;
    }

    public void setmDistanceFlag(int mDistanceFlag) {
        this.mDistanceFlag = mDistanceFlag;
    }

    /**
     * 离线搜索id
     */
    public int getOfflineSearchId() {
        return offlineSearchId;
    }

    public void setOfflineSearchId(int offlineSearchId) {
        this.offlineSearchId = offlineSearchId;
    }

    public RegretStruct getmRegretStruct() {
        return mRegretStruct;
    }

    public void setmRegretStruct(RegretStruct mRegretStruct) {
        this.mRegretStruct = mRegretStruct;
    }

    public boolean isRefresh(){
        return  isRefresh;
    }
    public void setIsRefresh(boolean isRefresh){
        this.isRefresh = isRefresh;
    }

    public int getAdmincode() {
        return admincode;
    }

    public void setAdmincode(int admincode) {
        this.admincode = admincode;
    }

    public boolean isChoosePoint() {
        return isChoosePoint;
    }

    public void setChoosePoint(boolean choosePoint) {
        isChoosePoint = choosePoint;
    }

    public boolean isFavorSearch() {
        return isFavorSearch;
    }

    public void setFavorSearch(boolean favorSearch) {
        isFavorSearch = favorSearch;
    }

    public boolean isMarkSearch(){
        return isMarkSearch;
    }

    public void setMarkSearch(boolean markSearch){
        this.isMarkSearch = markSearch;
    }

    public String getRoutePoints() {
        return mRoutePoints;
    }

    public void setRoutePoints(String routePoints) {
        this.mRoutePoints = routePoints;
    }

    @Override
    protected boolean checkParamsValid() {
        // Every search type needs a target, so mWhat goes through unNullCheck first.
        unNullCheck(mWhat, "SearchWhat");
        // ID searches may omit the range; every other type, including INVALID, must have one.
        if(mWhatType != SearchType.ID){
            unNullCheck(mRange, "Range");
        }

        // Category searches need a center range. For example, setSearchAllCategory(false) followed
        // by setRange("Beijing") leaves mRange as "city:Beijing", which does not start with
        // "center", so this throws.
        if (mWhatType == SearchType.All_CATEGORY && !mRange.startsWith("center")) {
            throw new IllegalArgumentException("All Category query need center and radius.");
        }
        // Only the active paging mode is checked: page mode needs a page number from 0 upward and
        // a page size from 1 to 100; span mode needs a non-negative start and count.
        if (mUsePageInfo) {
            intCheck(mPageNum, 0, Integer.MAX_VALUE, "PageNum");
            intCheck(mPageSize, 1, 100, "PageSize");
        } else {
            intCheck(mStartIndex, 0, Integer.MAX_VALUE, "StartIndex");
            intCheck(mResultCnt, 0, Integer.MAX_VALUE, "ResultCnt");
        }
        // The map level must lie between 0 and 18.
        intCheck(mLevel, 0, 18, "Level");

        return true;
    }

    @Override
    protected String getQueryParams() {

        // A set route-points string short-circuits the whole string form, so none of the
        // parameters below are sent in that case.
        if(mRoutePoints != null){
            return "";
        }
        // Each parameter is appended with a leading "&", so a non-empty result always starts with
        // "&", for example "&what=keyword:...".
        StringBuffer param = new StringBuffer();

        String what;
        // A classification with a non-empty query type overrides mWhat and mWhatType entirely, and
        // its value is not passed through DataIdUtils.encode.
        if(mClassification != null && !EmptyUtils.isEmpty(mClassification.getQueryType())){
            what = "keyword" + ":" + mClassification.getQueryType();
            param.append("&" + S_KEY_WHAT + "=" + what);

        }else {
            // The default case covers All_CATEGORY and INVALID, which send mWhat as is, for
            // example "what=category:busstation".
            switch (mWhatType) {
                case KEYWORD:
                    what = "keyword" + ":" + DataIdUtils.encode(mWhat);
                    break;
                case ID:
                    what = "id" + ":" + DataIdUtils.encode(mWhat);
                    break;
                default:
                    what = mWhat;
                    break;
            }
            param.append("&" + S_KEY_WHAT + "=" + what);
        }

        if(!EmptyUtils.isEmpty(mEndParkKeyWorld)){
            param.append("&" + S_KEY_END_PARK_KEY_WORD + "=" + DataIdUtils.encode(mEndParkKeyWorld));
        }

        // oricoord is always present, with an empty value when unset, so the key appears in every
        // request; loc below works the same way.
        if(oriCoord != null){
            param.append("&" + "oricoord" + "=" + oriCoord.getX() + "," + oriCoord.getY());
        }else{
            param.append("&" + "oricoord" + "=");
        }
        // Only the active paging mode is sent; setPageInfo(2, 20), for example, gives
        // "&pageinfo=2,20".
        if (mUsePageInfo) {
            param.append("&" + S_KEY_PAGE_INFO + "=" + mPageNum + "," + mPageSize);
        } else {
            param.append("&" + S_KEY_PAGE_SPANINFO + "=" + mStartIndex + "," + mResultCnt);
        }
        param.append("&" + S_KEY_SUBMITTIME + "=" + (mFowllowSearch ? 1 : 0));
        param.append("&" + S_KEY_CHOICELY + "=" + (mChoicely ? 1 : 0));
        param.append("&" + S_KEY_VERSION + "=" + mVersion);
        param.append("&" + S_KEY_LEVEL + "=" + mLevel);
        if (mCurPosition != null) {
            param.append("&" + S_KEY_LOC + "=" + mCurPosition.getX() + "," + mCurPosition.getY());
        } else {
            param.append("&" + S_KEY_LOC + "=");
        }
        // The selected struct data id is sent unencoded and only when it is non-null and
        // non-empty.
        if (getmSelectStructDataId() != null && !getmSelectStructDataId().equals("")) {
            param.append("&" + S_KEY_SELECTED_STRUCT_DATAID + "=" + getmSelectStructDataId());
        }
        // The visible-map bound is separate from mRange. A rectangle takes precedence; otherwise
        // each polygon shell point is written as x,y followed by a comma, so a two-point shell
        // gives "x1,y1,x2,y2,".
        if (mMapBound != null) {
            if (mMapBound.getBound() != null) {
                Bound bound = mMapBound.getBound();
                param.append("&" + S_KEY_BOUND + "=" + bound.getMinX() + "," + bound.getMinY() + "," + bound.getMaxX() + "," + bound.getMaxY());
            } else if (mMapBound.getPolygon() != null) {
                Polygon polygon = mMapBound.getPolygon();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < polygon.getShell().size(); ++i) {
                    Coordinate coord = polygon.getShell().getCoordinate(i);
                    builder.append(coord.getX() + "," + coord.getY() + ",");
                }
                param.append("&" + S_KEY_BOUND + "=" + builder.toString());
            }
        }

        if (mGetLine) {
            param.append("&" + S_KEY_RESULT_TYPES + "=" + "poi,busline");
        }
        if (mGetArroundEntrance) {
            param.append("&" + S_KEY_AROUND_ENTRANCE + "=" + 1);
        }
        if (mSort != null) {
            param.append("&" + S_KEY_CLASS_SORT + "=" + mSort.getQueryType());
        }
        // The null check goes through the getter, but the value is read from the field; both refer
        // to mDistanceSort.
        if (getmDistanceSort() != null) {
            param.append("&" + S_KEY_DISTANCE_SORT + "=" + mDistanceSort.getQueryType());
        }

        if (mSearchInTab) {
            param.append("&" + S_KEY_SEARCH_TAG + "=" + 1);
        }

        // log=0 turns reporting off; when reporting is wanted the key is left out rather than sent
        // as 1.
        if (isNoSendLog) {
            param.append("&" + S_KEY_SEND_LOG + "=" + 0);
        }
        if(mParentId != null) {
            param.append("&" + S_KEY_PARENT_ID_LOG + "=" + mParentId);
        }
        // With a regret struct, the range is sent only if the regret city is non-empty, and mRange
        // is permanently rewritten to city:<regretCity>. If the struct has an empty city, no range
        // parameter is sent at all.
        if (mRegretStruct != null) {
            if (EmptyUtils.isNotEmpty(mRegretStruct.getRegretCity())) {
                mRange = "city" + ":" + mRegretStruct.getRegretCity();
                param.append("&" + S_KEY_RANGE + "=" + mRange);
            }
            if (EmptyUtils.isNotEmpty(mRegretStruct.getRegretType())) {
                param.append("&" + S_KEY_REGRET_TYPE + "=" + mRegretStruct.getRegretType());
            }
        } else {
            param.append("&" + S_KEY_RANGE + "=" + mRange);
        }
        // -1 is the unset value for both the offline search id and the admin code.
        if (offlineSearchId != -1) {
            param.append("&" + S_KEY_OFFLINESEARCHID + "=" + offlineSearchId);
        }
        if (admincode != -1) {
            param.append("&" + S_KEY_ADMIN_CODE + "=" + getAdmincode());
        }
        // Sent as the literal "true", and only when the flag is set.
        if (isChoosePoint) {
            param.append("&" + S_KEY_ISCHOOSEPOINT + "=" + isChoosePoint());
        }
        if (mRoutePoints != null) {
            param.append("&" + S_KEY_ROUTE_POINTS + "=" + DataIdUtils.encode(getRoutePoints()));
        }

       // refresh is always sent as true or false, and encrypt always as 1. isSpeech comes from the
       // inherited isCarMachineMode flag.
       param.append("&" + S_KEY_REFRESH + "=" + isRefresh);
        param.append("&" + "encrypt" + "=" + 1);
        param.append("&" + S_KEY_IS_INSPEECH_FLAG + "=" + (isCarMachineMode ? 1 : 0));
        // The API key is appended last, and only when getApiKey returns a non-empty value.
        String apiKey = getApiKey();
        if (EmptyUtils.isNotEmpty(apiKey)) {
            param.append("&" + S_KEY_APIKEY + "=");
            param.append(apiKey);
        }

        return param.toString();
    }

    /**
     * Mirrors getQueryParams but as a map without the "&" prefixes. It has no route-points
     * short-circuit, so routepoints is sent here, and it adds a moblog entry built from the common
     * parameters and the logs.
     */
    public HashMap<String, String> getQueryParamsMap() {

        HashMap<String, String> paramMap = new HashMap<>();
        String what;
        // A classification with a non-empty query type overrides mWhat, as in the string form.
        if (mClassification != null && !EmptyUtils.isEmpty(mClassification.getQueryType())) {
            what = "keyword" + ":" + mClassification.getQueryType();
            paramMap.put(S_KEY_WHAT, what);
        } else {
            switch (mWhatType) {
                case KEYWORD:
                    what = "keyword" + ":" + DataIdUtils.encode(mWhat);
                    break;
                case ID:
                    what = "id" + ":" + DataIdUtils.encode(mWhat);
                    break;
                default:
                    what = mWhat;
                    break;
            }
            paramMap.put(S_KEY_WHAT, what);
        }

        if (!EmptyUtils.isEmpty(mEndParkKeyWorld)) {
            paramMap.put(S_KEY_END_PARK_KEY_WORD, DataIdUtils.encode(mEndParkKeyWorld));
        }

        if (oriCoord != null) {
            paramMap.put("oricoord",oriCoord.getX() + "," + oriCoord.getY());
        } else {
            paramMap.put("oricoord","");
        }
        if (mUsePageInfo) {
            paramMap.put(S_KEY_PAGE_INFO, mPageNum + "," + mPageSize);
        } else {
            paramMap.put(S_KEY_PAGE_SPANINFO, mStartIndex + "," + mResultCnt);
        }
        paramMap.put(S_KEY_SUBMITTIME, String.valueOf(mFowllowSearch ? 1 : 0));
        paramMap.put(S_KEY_CHOICELY, String.valueOf(mChoicely ? 1 : 0));
        paramMap.put(S_KEY_VERSION, mVersion);
        paramMap.put(S_KEY_LEVEL, String.valueOf(mLevel));

        if (mCurPosition != null) {
            paramMap.put(S_KEY_LOC, mCurPosition.getX() + "," + mCurPosition.getY());
        } else {
            paramMap.put(S_KEY_LOC, "");
        }
        if (getmSelectStructDataId() != null && !getmSelectStructDataId().equals("")) {
            paramMap.put(S_KEY_SELECTED_STRUCT_DATAID, getmSelectStructDataId());
        }
        if (mMapBound != null) {
            if (mMapBound.getBound() != null) {
                Bound bound = mMapBound.getBound();
                paramMap.put(S_KEY_BOUND, bound.getMinX() + "," + bound.getMinY() + "," + bound.getMaxX() + "," + bound.getMaxY());
            } else if (mMapBound.getPolygon() != null) {
                Polygon polygon = mMapBound.getPolygon();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < polygon.getShell().size(); ++i) {
                    Coordinate coord = polygon.getShell().getCoordinate(i);
                    builder.append(coord.getX() + "," + coord.getY() + ",");
                }
                paramMap.put(S_KEY_BOUND, builder.toString());
            }
        }

        if (mGetLine) {
            paramMap.put(S_KEY_RESULT_TYPES, "poi,busline");
        }
        if (mGetArroundEntrance) {
            paramMap.put(S_KEY_AROUND_ENTRANCE, "1");
        }
        if (mSort != null) {
            paramMap.put(S_KEY_CLASS_SORT, String.valueOf(mSort.getQueryType()));
        }
        if (getmDistanceSort() != null) {
            paramMap.put(S_KEY_DISTANCE_SORT, String.valueOf(mDistanceSort.getQueryType()));
        }

        if (mSearchInTab) {
            paramMap.put(S_KEY_SEARCH_TAG, "1");
        }

        if (isNoSendLog) {
            paramMap.put(S_KEY_SEND_LOG, "0");
        }
        if (mParentId != null) {
            paramMap.put(S_KEY_PARENT_ID_LOG, mParentId);
        }
        // Like the string form, this rewrites mRange when a regret city is present, and sends no
        // range when the struct's city is empty.
        if (mRegretStruct != null) {
            if (EmptyUtils.isNotEmpty(mRegretStruct.getRegretCity())) {
                mRange = "city" + ":" + mRegretStruct.getRegretCity();
                paramMap.put(S_KEY_RANGE, mRange);
            }
            if (EmptyUtils.isNotEmpty(mRegretStruct.getRegretType())) {
                paramMap.put(S_KEY_REGRET_TYPE, String.valueOf(mRegretStruct.getRegretType()));
            }
        } else {
            paramMap.put(S_KEY_RANGE, mRange);

        }
        if (offlineSearchId != -1) {
            paramMap.put(S_KEY_OFFLINESEARCHID, String.valueOf(offlineSearchId));
        }
        if (admincode != -1) {
            paramMap.put(S_KEY_ADMIN_CODE, String.valueOf(getAdmincode()));
        }
        if (isChoosePoint) {
            paramMap.put(S_KEY_ISCHOOSEPOINT, String.valueOf(isChoosePoint()));
        }
        if (mRoutePoints != null) {
            paramMap.put(S_KEY_ROUTE_POINTS, DataIdUtils.encode(getRoutePoints()));
        }

        paramMap.put(S_KEY_REFRESH, String.valueOf(isRefresh));
        paramMap.put("encrypt", "1");
        paramMap.put(S_KEY_IS_INSPEECH_FLAG, String.valueOf(isCarMachineMode ? 1 : 0));
        // moblog joins the common parameters as key:value separated by commas, then adds each log
        // entry with a leading comma and its value encoded. For example, common {a=1} and logs
        // {b=x} give "a:1,b:" followed by x encoded. With no common parameters, the string starts
        // with a comma.
        StringBuilder mapLogsBuilder = new StringBuilder();
        // The common-parameter source is a shared static that may be null, in which case only the
        // log entries are used.
        if (sCommonParamsGetter != null) {
            Map<String, String> comMap = sCommonParamsGetter.getCommonParams();
            for (Map.Entry<String, String> entry : comMap.entrySet()) {
                if(mapLogsBuilder.length()>0)
                    mapLogsBuilder.append(",");
                mapLogsBuilder.append(entry.getKey() + ":" + entry.getValue());
            }
        }
        Map<String,String> logs = getLogs();
        if(logs != null && logs.size() > 0){
            for(Map.Entry<String,String> entry : logs.entrySet()){
                mapLogsBuilder.append("," + entry.getKey() + ":" + DataIdUtils.encode(entry.getValue()));
            }
        }
        paramMap.put("moblog",mapLogsBuilder.toString());

        return paramMap;
    }

    @Override
    public PoiQueryParams clone() {
        // super.clone copies the fields shallowly; the lines below replace the geometry, sort and
        // classification references with copies so the clone can be changed independently.
        // oriCoord, mRegretStruct and mDistanceSort stay shared with the original.
        PoiQueryParams params = (PoiQueryParams) super.clone();
        if (mBound != null) {
            params.mBound = (Bound) mBound.clone();
        }
        if (mCenter != null) {
            params.mCenter = new Coordinate(mCenter);
        }
        if (mPolygon != null) {
            params.mPolygon = (Polygon) mPolygon.clone();
        }
        if (mCameraCoord != null) {
            params.mCameraCoord = new Coordinate(mCameraCoord);
        }
        if (mCurPosition != null) {
            params.mCurPosition = new Coordinate(mCurPosition);
        }
        if (mMapBound != null) {
            params.mMapBound = mMapBound.clone();
        }
        if (mSort != null) {
            params.mSort = mSort.clone();
        }
        if (mClassification != null) {
            params.mClassification = mClassification.clone();
        }
        return params;
    }

    public void setSearchKeyword(String keyword) {
        // Marks the target as a keyword, which is sent as keyword:<encoded keyword>.
        mWhat = keyword;
        mWhatType = SearchType.KEYWORD;
    }

    public void setSearchAllCategory(boolean isBus) {
        if (isBus) {
            // Both category forms are tagged All_CATEGORY, so checkParamsValid then requires a
            // center range.
            mWhat = "category" + ":" + "busstation";
        } else {
            mWhat = "category";
        }
        mWhatType = SearchType.All_CATEGORY;
    }

    /**
     *   地图结构化分类匹配搜索
     * @param classify
     */
    public void setSearchMapCategory(String classify) {
        // Sent unencoded as category:<classify>, and like setSearchAllCategory it needs a center
        // range to pass validation.
        mWhat = "category" + ":" + classify;
        mWhatType = SearchType.All_CATEGORY;
    }

    public void setSearchId(String id,String level) {
        // mWhat starts as the raw id and gets "$level" suffixes only when the id and level counts
        // match.
        this.mWhat = id;
        this.id = id;
        // When both are empty, this returns before mWhatType is set, so the previous search type
        // stays in force.
        if(EmptyUtils.isEmpty(level) && EmptyUtils.isEmpty(id)){
            return;
        }
             String[] levels = null;
              if(level != null){
                  levels = level.split(",");
              }
             String[] dataIds = null;
              if(id != null){
                 dataIds = id.split(",");
              }

              // 每个id后拼接"$"及对应的level
              if(levels != null && dataIds != null && levels.length == dataIds.length){
                   // A single id "a" with level "3" gives "a$3"; ids "a,b" with levels "1,2" give
                   // "a$1,b$2". Mismatched counts leave mWhat as the raw id.
                   if(levels.length == 1){
                         mWhat = mWhat + "$" + levels[0];
                   }else if(levels.length > 1){
                         StringBuffer stringBuffer = new StringBuffer();
                         for(int i = 0 ;i < levels.length;i++){
                             stringBuffer.append(dataIds[i]);
                             stringBuffer.append("$");
                             stringBuffer.append(levels[i]);
                             if(i < levels.length -1){
                                 stringBuffer.append(",");
                             }
                         }
                         mWhat = stringBuffer.toString();
                  }
             }
        mWhatType = SearchType.ID;
    }

    public String getSearchKeyword() {
        // For keyword searches this returns the keyword itself.
        if (mWhatType == SearchType.KEYWORD) {
            return mWhat;
        } else if (mWhatType == SearchType.ID) {
            // For ID searches this returns the text after the first "$", for example "1,b$2" for
            // "a$1,b$2", and an empty string when there is no "$".
            String leveltemp = "";
            if(EmptyUtils.isNotEmpty(mWhat) && mWhat.contains("$")) {
                leveltemp = mWhat.substring(mWhat.indexOf("$") + 1, mWhat.length());
            }
            return leveltemp ;
        }
        // Category and unset searches have no keyword, so this returns null.
        return null;
    }

    public String getSearchId() {
        // Returns mWhat with any "$level" suffixes, unlike getDataId, which returns the raw id.
        if (mWhatType == SearchType.ID) {
            return  mWhat;
        }
        return null;
    }
    public String getDataId() {
        return id;
    }

    public void setRange(String city) {
        // Also records the city, but leaves any earlier bound, center or polygon fields in place
        // for their getters.
        mRange = "city" + ":" + city;
        mCity = city;
    }

    public void setRange(Bound bound) {
        // A null bound is ignored and the previous range is kept; a non-null one gets the field
        // flag.
        if(bound != null) {
            setRange(bound,S_BOUND_FLAG_FIELD);
        }
    }

    public void setRange(Bound bound, int boundFlag) {

        if(bound != null) {
            // For example, flag 1 gives "bound:minX,minY,maxX,maxY:1". Any other flag falls back
            // to setRange(bound), which uses S_BOUND_FLAG_FIELD (2).
            if (boundFlag == S_BOUND_FLAG_FIELD || boundFlag == S_BOUND_FLAG_CITY || boundFlag == S_BOUND_FLAG_SELECT) {
                mRange = "bound" + ":" + bound.getMinX() + "," + bound.getMinY() + "," + bound.getMaxX() + "," + bound.getMaxY() + ":" + boundFlag;
                mBound = bound;
                mBoundFlag = boundFlag;
            } else {
                setRange(bound);
            }
        }
    }

    public void setRange(Coordinate center, int radius, boolean limit) {
        // A null center is ignored. Otherwise the range is center:x,y:radius:limit, for example
        // "center:x,y:500:1" when limit is true.
        if(center != null){
            mRange = "center" + ":" + center.getX() + "," + center.getY() + ":" + radius + ":" + (limit ? 1 : 0);
            mCenter = center;
            mRadius = radius;
            mLimitRadius = limit;
        }
    }

    public void setRange(String poiId, int radius, boolean limit) {
        // There is no null check, so a null poiId is concatenated as the text "null".
        mRange = "id" + ":" + poiId + ":" + radius + ":" + (limit ? 1 : 0);
        mCenterId = poiId;
        mRadius = radius;
        mLimitRadius = limit;
    }

    public void setRange(Polygon polygon, Coordinate camera) {

        // This runs only for a shell with step 3 and exactly four coordinates; anything else is
        // ignored without a change.
        if(polygon != null && camera != null && polygon.getShell() != null && polygon.getShell().getStep() == 3 && polygon.getShell().size() == 4){
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < polygon.getShell().size(); ++i) {
                Coordinate coord = polygon.getShell().getCoordinate(i);
                builder.append(coord.getX() + "," + coord.getY() + "," + coord.getZ() + ",");
            }
            // The result is four corners of x,y,z followed by the camera's x,y,z: fifteen numbers
            // after "scene:".
            builder.append(camera.getX() + "," + camera.getY() + "," + camera.getZ());
            mRange = "scene" + ":" + builder.toString();
            mPolygon = polygon;
            mCameraCoord = camera;
        }
    }

    public String getCity() {
        return mCity;
    }
    public Bound getBound() {
        return mBound;
    }
    public int getBoundFlag() {
        return mBoundFlag;
    }
    public Coordinate getCenter() {
        return mCenter;
    }
    public int getRadius() {
        return mRadius;
    }
    public boolean isLimitRadius() {
        return mLimitRadius;
    }
    public String getCenterId() {
        return mCenterId;
    }
    public Polygon getPolygon() {
        return mPolygon;
    }
    public Coordinate getCameraCoord() {
        return mCameraCoord;
    }

    public void setLevel(int level) {
        // No check here; checkParamsValid rejects values outside 0 to 18.
        this.mLevel = level;
    }
    public int getLevel() {
        return mLevel;
    }

    public boolean isFowllowSearch() {
        return mFowllowSearch;
    }
    public void setFowllowSearch(boolean submitTime) {
        // This flag is what is sent as submittime.
        this.mFowllowSearch = submitTime;
    }

    public boolean isChoicely() {
        return mChoicely;
    }
    public void setChoicely(boolean choicely) {
        this.mChoicely = choicely;
    }

    /**
     * This switches to pageinfo mode; setSpanInfo switches to spaninfo mode.
     */
    public void setPageInfo(int pageNum, int pageSize) {
        mUsePageInfo = true;
        // The page size is checked against 1 to 100 only in checkParamsValid.
        this.mPageNum = pageNum;
        this.mPageSize = pageSize;
    }

    public int getPageNum() {
        return mPageNum;
    }
    public int getPageSize() {
        return mPageSize;
    }

    public void setSpanInfo(int startIndex, int resultCnt) {
        // Switches to span mode; checkParamsValid only requires both values to be non-negative.
        mUsePageInfo = false;
        this.mStartIndex = startIndex;
        this.mResultCnt = resultCnt;
    }

    public int getStartIndex() {
        return mStartIndex;
    }
    public int getResultCnt() {
        return mResultCnt;
    }

    public void setCurPosition(Coordinate pos) {
        this.mCurPosition = pos;
    }

    public Coordinate getCurPosition() {
        return mCurPosition;
    }

    public SearchBound getMapBound() {
        return mMapBound;
    }

    public void setMapBound(SearchBound mapBound) {
        // Sent as the bound parameter, separate from the range set by the setRange overloads.
        this.mMapBound = mapBound;
    }

    protected void setVersion(String ver) {
        // Changes the version parameter sent by both serializers.
        this.mVersion = ver;
    }

    public boolean isGetArroundEntrance() {
        return mGetArroundEntrance;
    }

    public void setGetArroundEntrance(boolean getArroundEntrance) {
        this.mGetArroundEntrance = getArroundEntrance;
    }

    public boolean isGetLine() {
        return mGetLine;
    }

    public void setGetLine(boolean getLine) {
        this.mGetLine = getLine;
    }

    public PoiResults.Sort getSort() {
        return mSort;
    }

    public void setSort(PoiResults.Sort sort) {
        this.mSort = sort;
    }

    public PoiResults.Classification getClassification() {
        return mClassification;
    }

    public void setClassification(PoiResults.Classification classification) {
        // A classification with a non-empty query type replaces the search target in both
        // serializers.
        this.mClassification = classification;
    }

    public boolean isMapSelectPoi() {
        return mMapSelectPoi;
    }

    public void setMapSelectPoi(boolean mapSelectPoi) {
        this.mMapSelectPoi = mapSelectPoi;
    }

    public String getMapSelectTitle() {
        return mapSelectTitle;
    }

    public void setMapSelectTitle(String mapSelectTitle) {
        this.mapSelectTitle = mapSelectTitle;
    }

    public boolean ismMapCategorySelect() {
        return mMapCategorySelect;
    }

    public void setmMapCategorySelect(boolean mMapCategorySelect) {
        this.mMapCategorySelect = mMapCategorySelect;
    }

    public boolean isSearchInTab() {
        return mSearchInTab;
    }

    public void setSearchInTab(boolean mSearchInTab) {
        this.mSearchInTab = mSearchInTab;
    }

    public boolean isNoSendLog() {
        return isNoSendLog;
    }

    public void setNoSendLog(boolean isNoSendLog) {
        // True sends log=0; false omits the log key.
        this.isNoSendLog = isNoSendLog;
    }

    public void setParentId(String parentId) {
        // Sent unencoded as parentdataid whenever it is non-null.
        this.mParentId = parentId;
    }

    public int getLastSearchType() {
        return lastSearchType;
    }

    public void setLastSearchType(int lastSearchType) {
        this.lastSearchType = lastSearchType;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        // Only stored and returned here; neither serializer sends it.
        this.isLoadMore = isLoadMore;
    }

    public void setOnLinePostRequest(boolean network) {
        // Only stored and returned here; neither serializer sends it.
        this.onLinePostRequest = network;
    }

    public boolean isOnLinePostRequest() {
        return onLinePostRequest;
    }

    public String getEndParkKeyWorld() {
        return mEndParkKeyWorld;
    }

    public void setEndParkKeyWorld(String endParkKeyWorld) {
        // Sent encoded as categoryboostword, and only when non-empty.
        this.mEndParkKeyWorld = endParkKeyWorld;
    }
}
