/*
 * Converts POI search responses from the server, sent either as protobuf messages or as JSON text,
 * into the SDK's own result objects. It handles three kinds of response. The first is grouped
 * search-word lists. The second is full POI search results, carrying filters, recommendations, bus
 * lines and regret data. The third is small-POI results split into map tiles. The protobuf and
 * JSON paths mirror each other through paired helpers, but the JSON path also parses the request
 * URL to rebuild the query parameters and the original search key. Every method is static and the
 * class has no fields, so calls share no state.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poi;

import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.City;
import com.evrovan.map.mobile.mapsdk.data.County;
import com.evrovan.map.mobile.mapsdk.data.Division;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.Province;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.operation.WebInfoProto;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataConverter;
import com.evrovan.map.mobile.mapsdk.protocol.utils.LineStringUtil;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.protos.NearSearchWordMessage;
import com.evrovan.map.protos.PoiSearchMessage;
import com.evrovan.map.protos.SmallPoiSearchMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoiDataConverter {

    /**
     * poi输入词
     * @param result
     * @return
     */
    static SearchWordsQueryResult convertPB2DetailResult(NearSearchWordMessage.ServiceResult result)
    {
        // Copies ret and msg, then builds five separate lists, one per server category group. Each
        // list is tagged with its own CagtegoryType so later code can tell which group a word came
        // from. Each list is created before its loop, so an empty protobuf group yields an empty
        // list rather than null.
        SearchWordsQueryResult viewpoiresult=new SearchWordsQueryResult(result.getRet(),result.getMsg());

        viewpoiresult.setVersion(result.getVersion());//版本号
        viewpoiresult.setUpdate(result.getUpdate());

        List<SearchWordsQueryResult.SearchWord> nearbyCategoryList = new ArrayList<SearchWordsQueryResult.SearchWord>();
        for (NearSearchWordMessage.ServiceResult.Category pBCategory : result.getNearbyCategoryList())//附近词
        {
            // Nearby words are tagged NearbyCategory, and their sub-categories inherit the same
            // tag through the recursion in convertPB2SearchWord.
            SearchWordsQueryResult.SearchWord cat = convertPB2SearchWord(pBCategory, SearchWordsQueryResult.SearchWord.CagtegoryType.NearbyCategory);
            nearbyCategoryList.add(cat);
        }
        viewpoiresult.setCategorys(nearbyCategoryList);

        //大类词
        List<SearchWordsQueryResult.SearchWord> nearbyBigCategoryList = new ArrayList<SearchWordsQueryResult.SearchWord>();
        for (NearSearchWordMessage.ServiceResult.Category pbcat : result.getNearbyBigCategoryList()) {
            SearchWordsQueryResult.SearchWord cat = convertPB2SearchWord(pbcat, SearchWordsQueryResult.SearchWord.CagtegoryType.NearbyBigCategory);
            nearbyBigCategoryList.add(cat);
        }
        viewpoiresult.setBigCategorys(nearbyBigCategoryList);

        //热门词
        List<SearchWordsQueryResult.SearchWord> hotCategoryList=new ArrayList<SearchWordsQueryResult.SearchWord>();
        for (NearSearchWordMessage.ServiceResult.Category pbcat:result.getHotCategoryList())
        {
            SearchWordsQueryResult.SearchWord cat = convertPB2SearchWord(pbcat, SearchWordsQueryResult.SearchWord.CagtegoryType.HotCategory);
            hotCategoryList.add(cat);
        }
        viewpoiresult.setHots(hotCategoryList);

        //输入框小词
        List<SearchWordsQueryResult.SearchWord> inputCategoryList=new ArrayList<SearchWordsQueryResult.SearchWord>();
        // The input-box words come from the protobuf's InputBigCategory group, are tagged
        // InputBigCategory, and are stored through setInputCategory.
        for (NearSearchWordMessage.ServiceResult.Category pbcat : result.getInputBigCategoryList()) {
            SearchWordsQueryResult.SearchWord cat = convertPB2SearchWord(pbcat, SearchWordsQueryResult.SearchWord.CagtegoryType.InputBigCategory);
            inputCategoryList.add(cat);
        }
        viewpoiresult.setInputCategory(inputCategoryList);

        //特色词
        List<SearchWordsQueryResult.SearchWord> specialCategoryList=new ArrayList<SearchWordsQueryResult.SearchWord>();
        for (NearSearchWordMessage.ServiceResult.Category pbcat : result.getSpecialCategoryList()) {
            SearchWordsQueryResult.SearchWord cat = convertPB2SearchWord(pbcat, SearchWordsQueryResult.SearchWord.CagtegoryType.SpecialCategory);
            specialCategoryList.add(cat);
        }
        viewpoiresult.setSpecialCategorys(specialCategoryList);

        return viewpoiresult;
    }

    /**
     * 数据转换
     * @param pBCategory
     * @param cagtegoryType
     * @return
     */
    private static SearchWordsQueryResult.SearchWord convertPB2SearchWord(NearSearchWordMessage.ServiceResult.Category pBCategory, SearchWordsQueryResult.SearchWord.CagtegoryType cagtegoryType) {
        // Builds one SearchWord. The web-info block is attached only when the protobuf carries
        // hot-word extra info; otherwise the word gets no web info at all.
        SearchWordsQueryResult.SearchWord cat=new SearchWordsQueryResult.SearchWord();
        if (pBCategory.hasHotWordExtraInfo()) {
            WebInfoProto webInfo=new WebInfoProto();
            webInfo.setWebUrl(pBCategory.getHotWordExtraInfo().getWebUrl());//服务端提供  url
            webInfo.setLocalPageId(pBCategory.getHotWordExtraInfo().getLocalPageId());//localPageId
            // The web type follows the category's protobuf type. ACTIVITY and SUBJECT map
            // one-to-one, and every other type, including an unset one, falls back to GENERAL.
            if(pBCategory.getType() == NearSearchWordMessage.ServiceResult.Category.Type.ACTIVITY)
            {
                webInfo.setType(WebInfoProto.WebType.ACTIVITY);
            }
            else if(pBCategory.getType() == NearSearchWordMessage.ServiceResult.Category.Type.SUBJECT)
            {
                webInfo.setType(WebInfoProto.WebType.SUBJECT);
            }
            else
            {
                webInfo.setType(WebInfoProto.WebType.GENERAL);
            }
            // The three display texts are copied only when NullUtils accepts them. An absent or
            // rejected value therefore leaves WebInfoProto's own default in place instead of
            // overwriting it.
            if (NullUtils.isNotNull(pBCategory.getHotWordExtraInfo().getInputTxt()))
            {
                webInfo.setShowDesc(pBCategory.getHotWordExtraInfo().getInputTxt());
            }
            if (NullUtils.isNotNull(pBCategory.getHotWordExtraInfo().getUrlTxt())) {
                webInfo.setShowTip(pBCategory.getHotWordExtraInfo().getUrlTxt());
            }
            if (NullUtils.isNotNull(pBCategory.getHotWordExtraInfo().getExtraColor())) {
                webInfo.setDescColor(pBCategory.getHotWordExtraInfo().getExtraColor());
            }

            cat.setWebInfo(webInfo);
        }
        cat.setPictureUrl(pBCategory.getPic());
        cat.setName(pBCategory.getName());
        cat.setUid(pBCategory.getUid());
        cat.setColor(pBCategory.getColor());
        cat.setBgColor(pBCategory.getBgColor());
        cat.setActionName(pBCategory.getActionName());
        cat.setCagtegoryType(cagtegoryType);
        // Children are converted recursively with the parent's category type, so a whole subtree
        // carries one tag. When there are no children, setSubCategory is never called, so the
        // SearchWord keeps its default sub-category value rather than an empty list.
        if(pBCategory.getSubCategoryCount() > 0)
        {
            List<SearchWordsQueryResult.SearchWord> childList = new ArrayList<SearchWordsQueryResult.SearchWord>();
            for (NearSearchWordMessage.ServiceResult.Category childCategory : pBCategory.getSubCategoryList()) {
                SearchWordsQueryResult.SearchWord child = convertPB2SearchWord(childCategory, cagtegoryType);
                childList.add(child);
            }
            cat.setSubCategory(childList);
        }
        return cat;
    }

    /**
     * poi搜索
     */
    static PoiQueryResult convertPB2PoiResult(PoiSearchMessage.ServiceResult pBResult,AbstractQueryParams request)
    {

        // Each part of the protobuf response goes through its own helper, and poi results,
        // recommendations and regret struct can each come back null. The request is used only by
        // the regret helper, which takes the original keyword from it when it is a PoiQueryParams.
        PoiQueryResult poiResult=new PoiQueryResult(pBResult.getRet(),pBResult.getMsg());
        poiResult.setProcessID(pBResult.getProcessID());
        poiResult.setPoiResults(getPoiResultsFromPB(pBResult));//poiResults，
        poiResult.setmRecommendData(getRecommendsFromPB(pBResult));//getRecommendResultsList，
        // Bus lines are converted through DataConverter.busLinesFromProto with null as the second
        // argument.
        poiResult.setLines(DataConverter.busLinesFromProto(pBResult.getLinesList(),null));//getLinesList
        poiResult.setRegretStruct(getRegretStructFromPB(pBResult,request));//regretStruct
        return poiResult;
    }

    public static PoiQueryResult convertJson2PoiResult(String url,String jsonStr)
    {
        // poiResult stays null until the JSON parses. Input flagged by NullUtils.isNull, or text
        // that fails in the JSONObject constructor, therefore returns null.
        PoiQueryResult poiResult=null;
        if(NullUtils.isNull(jsonStr))
        {
            return poiResult;
        }
        // Any exception after the PoiQueryResult is created is printed and swallowed, and the
        // partly filled result is still returned. For example, a failure while reading lines
        // leaves poi results and recommendations set but no regret struct and no request.
        try
        {
            JSONObject object=new JSONObject(jsonStr);
            poiResult=new PoiQueryResult(object.optInt("ret"),object.optString("msg"));
            poiResult.setProcessID(object.optString("processID"));

            // Poi results must be parsed first because they are passed on to the URL parser. That
            // parser uses their keyword as the label for id and classid searches.
            PoiResults pr=getPoiResultsFromJson(object);
            poiResult.setPoiResults(pr);

            JSONArray jrs=object.optJSONArray("recommendResults");
            poiResult.setmRecommendData(getRecommendsFromJSON(jrs));

            JSONArray jlines=object.optJSONArray("lines");
            poiResult.setLines(DataConverter.busLinesFromJson(jlines,null));

            // A new PoiQueryParams is filled as a side effect of parsing the request URL, with
            // keyword, id, classification, category flag and range, and is attached as the
            // result's request.
            PoiQueryParams poiQueryParams =new PoiQueryParams();
            RegretStruct rs = getRegretStructFromJson(object , url , poiQueryParams,pr);
            poiResult.setRegretStruct(rs);
            poiResult.setRequest(poiQueryParams);
            return poiResult;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return poiResult;
    }

    static SmallPoiQueryResult convertPB2SmallPoiResult(SmallPoiSearchMessage.ServiceResult pBResult){
        // Coordinates for every small POI in every tile arrive as one encoded point sequence,
        // decoded once here. j walks through that coordinate list across all tiles, while m walks
        // the POIs inside the current tile.
        SmallPoiQueryResult smallPoiResult = new SmallPoiQueryResult(pBResult.getRet(),pBResult.getMsg());
        smallPoiResult.setCategoryType(DataConverter.categoryTypeFromProto(pBResult.getCategoryType()));
        String encodePoints = pBResult.getPoints().getSequences();
        List<Coordinate> coords = LineStringUtil.decodePoints(encodePoints);
        List<SmallPoiTileInfo> smallPoiTileInfos = new ArrayList<SmallPoiTileInfo>();
        List<Poi> smallPois;
        SmallPoiTileInfo smallPoiTileInfo;
        int j = 0;
        for(int i = 0; i<pBResult.getTileResultsCount(); i++){
            SmallPoiSearchMessage.TileResult tilePb = pBResult.getTileResults(i);
            smallPois = new ArrayList<Poi>();
            int m = 0;
            // The loop ends when either the tile's POIs or the shared coordinates run out, so POIs
            // with no coordinate left are dropped. Example: tiles with 2 and 3 POIs and 4 decoded
            // points give the first tile 2 POIs and the second only 2. A tile reached after the
            // points are used up is still added, with an empty list.
            while(m <tilePb.getSmallPoisCount() && j < coords.size()){
                SmallPoiSearchMessage.SmallPoi smallPoiPB = tilePb.getSmallPois(m);
                Poi poi = new Poi(smallPoiPB.getCaption());
                poi.setUid(smallPoiPB.getUid());
                String dataId = smallPoiPB.getDataId();
                String cpId = smallPoiPB.getCpid();
                //比如cpid是10012，而服务端返回的dataid是012345，应该转换成10012_012345
                String realCpIdAndAddr = cpId + "_";
                // The cpid prefix is added only when dataId is present, cpid passes NullUtils, and
                // dataId does not already start with cpid plus underscore. An id that is already
                // prefixed is therefore left unchanged.
                if(dataId!=null && !NullUtils.isNull(cpId) && !dataId.startsWith(realCpIdAndAddr))
                {
                    dataId = realCpIdAndAddr + dataId;
                }
                poi.setDataId(dataId);
                poi.setCpid(cpId);
                if(j < coords.size()){
                    poi.setCoord(coords.get(j));
                }
                smallPois.add(poi);
                j++;
                m++;
            }
            // Each protobuf tile yields exactly one SmallPoiTileInfo, appended in response order,
            // so tile ids stay aligned with the server's tile list.
            smallPoiTileInfo = new SmallPoiTileInfo(tilePb.getTileId(),smallPois);
            smallPoiTileInfos.add(smallPoiTileInfo);
        }
        smallPoiResult.setTileResult(smallPoiTileInfos);
        return smallPoiResult;
    }
    //poi搜索
    private static RegretStruct getRegretStructFromPB(PoiSearchMessage.ServiceResult pBResult, AbstractQueryParams request) {
        // A regret struct is built only when the server sent at least one regret tip. With no tips
        // the method returns null, even if a regret key or city is present.
        RegretStruct rs=null;
        if(pBResult.getRegretStruct()!=null &&  pBResult.getRegretStruct().getRegretTipsList().size()>0)//poi搜索建议
        {
            rs=new RegretStruct();
            // isRegret reflects whether a regret type was set on the message, not what that type's
            // value is.
            rs.setIsRegret(pBResult.getRegretStruct().hasRegretType());
            rs.setRegretCity(pBResult.getRegretStruct().getRegretCity());
            rs.setRegretKey(pBResult.getRegretStruct().getRegretKey());
            rs.setRegretTips(pBResult.getRegretStruct().getRegretTipsList());
            rs.setRegretType(pBResult.getRegretStruct().getRegretType());

            // The original keyword can only be recovered when the request is a PoiQueryParams.
            // Other request types, or a keyword NullUtils rejects, leave it unset.
            if(request instanceof PoiQueryParams)
            {
                PoiQueryParams pqp=(PoiQueryParams)request;
                if (NullUtils.isNotNull(pqp.getSearchKeyword())) {
                    rs.setOrignalSearchKey(pqp.getSearchKeyword());//原始检索词
                }
            }
        }
        return rs;
    }

    /**
     * 解析纠错内容
     * @param object
     * @param url
     * @param params
     * @return
     */
    private static RegretStruct getRegretStructFromJson(JSONObject object,String url,PoiQueryParams params,PoiResults pResults) throws JSONException {
        // The URL is parsed before the regret struct is examined. The params argument is therefore
        // filled from the URL even when the response has no regretStruct and null is returned.
        String searchKey="";//原始检索词

        if(NullUtils.isNotNull(url))
        {
            searchKey=fetchSearchKeyWordparseUrl(url,params,pResults);//for 纠错
        }

        RegretStruct rs=null;
        JSONObject oj=null;
        // Unlike the protobuf path, a regret struct is created whenever the regretStruct object
        // exists, with or without tips. isRegret is true when the regretType key is present, and a
        // missing type is stored as 0 by optInt.
        if(object.optJSONObject("regretStruct")!=null)
        {
            oj=object.getJSONObject("regretStruct");
            rs=new RegretStruct();
            int regretType=oj.optInt("regretType");
            rs.setIsRegret(oj.has("regretType"));
            rs.setRegretCity(oj.optString("regretCity"));
            rs.setRegretKey(oj.optString("regretKey"));
            // Tips are copied in array order into a list sized to the array. When the key is
            // absent or not an array, setRegretTips is not called.
            if(oj.optJSONArray("regretTips")!=null)
            {
                JSONArray array=oj.getJSONArray("regretTips");
                int arrayLen=array.length();
                List<String> regretTips=new ArrayList<String>(arrayLen);
                for(int i=0;i<arrayLen;i++)
                {
                    regretTips.add(array.getString(i));
                }
                rs.setRegretTips(regretTips);
            }

            if (NullUtils.isNotNull(searchKey))
            {
                rs.setOrignalSearchKey(searchKey);//原始检索词
            }
            rs.setRegretType(regretType);
        }
        return rs;
    }

    /**
     * 获取url中的检索词
     * @param url
     * @return 搜索词
     */
    private static String fetchSearchKeyWordparseUrl(String url,PoiQueryParams params,PoiResults pResults) {
        // Parses the query string into params and picks the word to report as the original search
        // key. Each pair separated by an ampersand is examined, and only pairs starting with what
        // or range have any effect.
        String rangeidstr=null;//范围id
        String keyWord=null;//检索词
        String classKey=null;
        String category=null;
        String centerKey=null;//范围中心点
        String searchId=null;
        String idstr="id";
        String classidstr="classid";
        String keywordstr="keyword";
        String categorystr="category";

        String classStr="city";
        String boundStr="bound";


        // Everything up to and including the first question mark is dropped. With no question
        // mark, indexOf gives -1 and the whole string is kept.
        url=url.substring(url.indexOf("?")+1);//去除请求地址

        String[] splite1=url.split("&");
        for(String tempStr:splite1)
        {
            // After the what prefix, one separator character is skipped and the rest is matched by
            // sub-key. For example, what=keyword=tbc becomes keyword=tbc and then the keyword tbc.
            // A later pair of the same kind overwrites an earlier one.
            if(tempStr.startsWith("what"))//匹配检索词
            {
                tempStr=tempStr.substring(tempStr.indexOf("what")+"what".length()+1);//keyword=tbc

                // The sub-key is tested as keyword, then id, then classid, then category. Because
                // classid does not start with id, each sub-key reaches exactly one branch.
                if(tempStr.startsWith(keywordstr))//根据输入词
                {
                    keyWord=tempStr.substring(tempStr.indexOf(keywordstr)+keywordstr.length()+1);//keyword
                    params.setSearchKeyword(keyWord);
                }
                else if(tempStr.startsWith(idstr))//根据uid
                {
                    // An id search records the id together with a label. The label is the poi
                    // results' keyword, or an empty string when there are no poi results.
                    searchId=tempStr.substring(tempStr.indexOf(idstr)+idstr.length()+1);//根据id

                    String searchKeyword="";
                    if(pResults!=null)
                    {
                        searchKeyword=pResults.getKeyword();
                    }
                    params.setSearchId(searchId,searchKeyword);
                }
                else if(tempStr.startsWith(classidstr))//根据classid
                {
                    classKey=tempStr.substring(tempStr.indexOf(classidstr)+classidstr.length()+1);//classid

                    // A classid search becomes an unselected Classification. Its query type is the
                    // classid value and its display name is the poi results' keyword, or empty
                    // when there are no results.
                    PoiResults.Classification classification = new PoiResults.Classification();
                    classification.setChoice(false);

                    String displayName="";
                    if(pResults!=null)
                    {
                        displayName=pResults.getKeyword();
                    }
                    classification.setDisplayName(displayName);
                    classification.setQueryType(classKey);
                    params.setClassification(classification);
                }
                else if(tempStr.startsWith(categorystr))//根据category
                {
                    category=tempStr.substring(tempStr.indexOf(categorystr)+categorystr.length()+1);//category
                    // A category search only records the value locally and marks the params as not
                    // searching all categories; the category text itself is not stored in params.
                    params.setSearchAllCategory(false);
                }

            }
            else if(tempStr.startsWith("range"))//匹配范围搜索
            {
                // The range pair is cut the same way as what, skipping one separator after range.
                // The rest is then matched against id, center, city and bound, in that order.
                tempStr=tempStr.substring(tempStr.indexOf("range")+"range".length()+1);

                if(tempStr.startsWith(idstr))//根据范围id
                {
                    rangeidstr=tempStr.substring(tempStr.indexOf(idstr)+idstr.length()+1);//id
                    try
                    {
                        // A range id needs at least three colon-separated parts: a string, an
                        // integer, and a flag that counts as true only when it equals 1. For
                        // example, X:500:1 calls setRange with X, 500 and true. A non-numeric part
                        // throws, is printed, and leaves the range unset.
                        String[] rangesplit= rangeidstr.split(":");
                        if(rangesplit!=null && rangesplit.length>=3)
                        {
                            params.setRange(rangesplit[0],Integer.valueOf(rangesplit[1]),Integer.valueOf(rangesplit[2])==1);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else if(tempStr.startsWith("center"))//根据范围中心点
                {
                    centerKey=tempStr.substring(tempStr.indexOf("center")+"center".length()+1);//curLocation:1:1

                    try
                    {
                        // The center form is x,y:integer:flag. For example, 116.4,39.9:1000:0 sets
                        // a center at x 116.4 and y 39.9 with 1000 and false. Fewer than three
                        // parts are ignored, and a non-numeric coordinate throws and is only
                        // printed, so the range stays unset.
                        String[] centersplit= centerKey.split(":");
                        if(centersplit!=null && centersplit.length>=3)
                        {
                            String[] coordplit=centersplit[0].split(",");
                            Coordinate centerCoord=new Coordinate();
                            centerCoord.setX(Float.valueOf(coordplit[0]));
                            centerCoord.setY(Float.valueOf(coordplit[1]));
                            params.setRange(centerCoord,Integer.valueOf(centersplit[1]),Integer.valueOf(centersplit[2])==1);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else if(tempStr.startsWith(classStr))//根据行政区域
                {
                    // A city range passes the text after city and its separator straight to the
                    // string overload of setRange.
                    params.setRange(tempStr.substring(tempStr.indexOf(classStr)+classStr.length()+1));
                }
                else if(tempStr.startsWith(boundStr))//根据矩形区域
                {
                    String boundKey=tempStr.substring(tempStr.indexOf(boundStr)+boundStr.length()+1);

                    try
                    {
                        // Only the part before the first colon is used for a bound. It must hold
                        // at least four comma-separated floats, which are passed to Bound in the
                        // given order; fewer values leave the range unset.
                        String[] boudplit=boundKey.split(":");
                        if(boudplit!=null && boudplit.length>=1)
                        {
                            String[] p4=boudplit[0].split(",");
                            if(p4!=null && p4.length>=4)
                            {
                                Bound bound=new Bound(Float.valueOf(p4[0]),Float.valueOf(p4[1]),Float.valueOf(p4[2]),Float.valueOf(p4[3]));
                                params.setRange(bound);
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }

        // When a range id or center was given, the key prefers keyword, then classid, then
        // category. Otherwise it prefers keyword, then search id, then classid, then category, and
        // returns null when none was found. Example: what=id=abc with range=id=X:5:1 and no other
        // what pair skips the first two branches and returns abc.
        if(rangeidstr!=null && (keyWord!=null||classKey!=null||category!=null))
        {
            if(keyWord!=null)
            {
                return keyWord;
            }
            if(classKey!=null)
            {
                return classKey;
            }
            if(category!=null)
            {
                return category;
            }
        }
        else if(centerKey!=null && (keyWord!=null||classKey!=null||category!=null))
        {
            if(keyWord!=null)
            {
                return keyWord;
            }
            if(classKey!=null)
            {
                return classKey;
            }
            if(category!=null)
            {
                return category;
            }
        }
        else
        {
            if(keyWord!=null)
            {
                return keyWord;
            }
            if(searchId!=null)
            {
                return searchId;
            }
            if(classKey!=null||category!=null)
            {
                if(classKey!=null)
                {
                    return classKey;
                }
                if(category!=null)
                {
                    return category;
                }
            }
            else
            {
                return null;
            }
        }
        return null;
    }

    //获得poi对象
    private static PoiResults getPoiResultsFromJson(JSONObject object)
    {
        // Returns null when the object has no poiResults key. When it does, fields are read with
        // opt defaults, so missing values become 0, false or empty strings instead of errors.
        if(object==null)
        {
            return null;
        }
        PoiResults poiResults=null;
        try
        {
            if(object.has("poiResults"))
            {
                poiResults=new PoiResults();
                // getJSONObject throws when poiResults is present but not an object. That and any
                // other JSONException in this block is caught below, and the whole PoiResults is
                // discarded as null rather than returned half filled.
                JSONObject pro=object.getJSONObject("poiResults");
                poiResults.setLevel(pro.optInt("level"));

                if(pro.optJSONObject("center")!=null)
                {
                    JSONObject j=pro.getJSONObject("center");
                    // Center x and y are read as doubles and narrowed to float. A missing
                    // coordinate becomes NaN, the org.json default for optDouble.
                    Coordinate center=new Coordinate((float)j.optDouble("x"),(float) j.optDouble("y"));
                    poiResults.setCenter(center);
                }

                poiResults.setKeyword(pro.optString("keyword"));
                poiResults.setCategoryInfo(getCategoryInfoJson(pro.optJSONObject("categoryInfo")));

                if(pro.optJSONObject("aroundSearchCenter")!=null)
                {
                    poiResults.setAroundSearchCenter(DataConverter.poiFromJson(pro.getJSONObject("aroundSearchCenter"),DataConverter.SubPoisType.Top));
                }

                if(pro.optJSONArray("aroundSearchCenterList")!=null)
                {
                    JSONArray aroundSearchCenterArray=pro.optJSONArray("aroundSearchCenterList");
                    if(aroundSearchCenterArray!=null && aroundSearchCenterArray.length()>0)
                    {
                        List<Poi> aroundSearchCenterList=new ArrayList<Poi>(aroundSearchCenterArray.length());
                        for(int i=0;i<aroundSearchCenterArray.length();i++)
                        {
                            // Each around-search-center entry is converted with the Top sub-poi
                            // type, the same type used for the main data list.
                            aroundSearchCenterList.add(DataConverter.poiFromJson(aroundSearchCenterArray.optJSONObject(i),DataConverter.SubPoisType.Top));
                        }
                        poiResults.setAroundSearchCenterList(aroundSearchCenterList);
                    }
                }
                if(pro.optJSONObject("through")!=null)
                {
                    poiResults.setThroughInfo(getThroughFromJson(pro.optJSONObject("through")));
                }

                poiResults.setChosen(pro.optBoolean("chosen"));
                poiResults.setUserRectify(pro.optBoolean("userRectify"));
                poiResults.setCurPage(pro.optInt("curPage"));
                poiResults.setPageCnt(pro.optInt("pageCnt"));
                poiResults.setResultCnt(pro.optInt("resultCnt"));


                JSONArray dateArray=pro.optJSONArray("datas");
                // The data list is set only when non-empty, so a missing or empty datas array
                // leaves the PoiResults default. The protobuf path, by contrast, always sets a
                // list.
                if(dateArray!=null && dateArray.length()>0)
                {
                    List<Poi> datas=new ArrayList<Poi>( dateArray.length());
                    for(int i=0;i<dateArray.length();i++)
                    {
                        datas.add(DataConverter.poiFromJson(dateArray.getJSONObject(i),DataConverter.SubPoisType.Top));
                    }
                    poiResults.setPoiDatas(datas);
                }


                poiResults.setCurCity(pro.optString("curCity"));
                poiResults.setTargetCity(pro.optString("targetCity"));
                poiResults.setCurProvince(pro.optString("curProvince"));
                poiResults.setTargetProvince(pro.optString("targetProvince"));
                poiResults.setBottomBarLevel(pro.optInt("bottomBarLevel"));
                // keySplit is stored only when the array has at least one element.
                if(pro.optJSONArray("keySplit")!=null)
                {
                    JSONArray array=pro.getJSONArray("keySplit");
                    if(array!=null && array.length()>0)
                    {
                        String[] keySplit=new String[array.length()];
                        for(int i=0;i<keySplit.length;i++)
                        {
                            keySplit[i]=array.getString(i);
                        }
                        poiResults.setKeySplit(keySplit);
                    }
                }

                // searchFlag is set only when the key exists, so the PoiResults default is kept
                // otherwise; the protobuf path always sets it.
                if(pro.has("searchFlag"))
                {
                    poiResults.setSearchFlag(pro.optBoolean("searchFlag"));
                }

                if(pro.optJSONObject("filter")!=null)
                {
                    poiResults.setFilters(getFilterFromJSON(pro.getJSONObject("filter")));
                }

                //获取目的地bound
                if(pro.optJSONObject("targetBound")!=null)
                {
                    poiResults.setTargetBound(DataConverter.boundFromJson(pro.getJSONObject("targetBound")));
                }

                //刷新数据按钮是否显示
                poiResults.setUpdateBtnVisible(pro.optBoolean("refresh"));

                //语音上一次反馈结果
                poiResults.setIsFromVoiceResult(true);

                // Only the first history entry is read, and its dataId is stored as the extra
                // object with whatever JSON type it has. An empty array or a missing dataId leaves
                // the extra object unset. Every JSON-parsed result has also just been marked as a
                // voice result, which the protobuf path never does.
                if(pro.has("historyDatas"))
                {
                    JSONArray historyArray = pro.optJSONArray("historyDatas");
                    if(historyArray!=null && historyArray.length()>0)
                    {
                    	JSONObject  historyObject = historyArray.getJSONObject(0);
                    	if(historyObject!=null && historyObject.has("dataId"))
                    	{
                    		 poiResults.setExtraObj(historyObject.opt("dataId"));
                    	}
                    	
                    }
                }

            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
            poiResults=null;
        }

        return poiResults;
    }

    private static PoiResults getPoiResultsFromPB(PoiSearchMessage.ServiceResult pBResult)
    {
        // Returns null when the response has no poiResults message. Otherwise each scalar field is
        // copied, with protobuf defaults for fields the server left unset.
        if(!pBResult.hasPoiResults())
        {
            return null;
        }

        PoiResults poiResults=new PoiResults();
        PoiSearchMessage.PoiResults pro=pBResult.getPoiResults();

        poiResults.setLevel(pro.getLevel());

        if(pro.hasCenter())
        {
            Coordinate center=new Coordinate(pro.getCenter().getX(),pro.getCenter().getY());
            poiResults.setCenter(center);
        }
        poiResults.setKeyword(pro.getKeyword());
        poiResults.setCategoryInfo(getCategoryInfo(pro.getCategoryInfo()));

        // Uid-loss info, the category map and distance filters are filled only on this protobuf
        // path; the JSON path never sets them.
        poiResults.setUidLoseInfoLocals(getUidLoseInfos(pro));//获取UidLoseInfoLocal
        if(pro.hasAroundSearchCenter())
        {
            poiResults.setAroundSearchCenter(DataConverter.poiFromProto(pro.getAroundSearchCenter(),DataConverter.SubPoisType.Top));  
        }

        if(pro.getAroundSearchCenterListCount()>0)
        {
            List<Poi> aroundSearchCenterList=new ArrayList<Poi>(pro.getAroundSearchCenterListCount());
            for(PoiSearchMessage.PoiData data:pro.getAroundSearchCenterListList())
            {
                aroundSearchCenterList.add(DataConverter.poiFromProto(data,DataConverter.SubPoisType.Top));
            }
            poiResults.setAroundSearchCenterList(aroundSearchCenterList);
        }

        if(pro.hasThrough()) //through
        {
            poiResults.setThroughInfo(getThroughFromPB(pro.getThrough()));
        }

        poiResults.setChosen(pro.getChosen());
        poiResults.setUserRectify(pro.getUserRectify());
        poiResults.setCurPage(pro.getCurPage());
        poiResults.setPageCnt(pro.getPageCnt());
        poiResults.setResultCnt(pro.getResultCnt());

        // The data list is always set, and is empty when the server sent no POIs.
        List<Poi> poiDatas=new ArrayList<Poi>();
        for(PoiSearchMessage.PoiData data:pro.getDatasList())//poi
        {
            poiDatas.add( DataConverter.poiFromProto(data,DataConverter.SubPoisType.Top));
        }
        poiResults.setPoiDatas(poiDatas);
        poiResults.setCurCity(pro.getCurCity());
        poiResults.setTargetCity(pro.getTargetCity());
        poiResults.setCurProvince(pro.getCurProvince());
        poiResults.setTargetProvince(pro.getTargetProvince());
        poiResults.setBottomBarLevel(pro.getBottomBarLevel());
        if(pro.getKeySplitCount()>0)
        {
            String[] keySplit=new String[pro.getKeySplitCount()];
            for(int i=0;i<keySplit.length;i++)
            {
                keySplit[i]=pro.getKeySplit(i);
            }
            poiResults.setKeySplit(keySplit);
        }

        poiResults.setSearchFlag(pro.getSearchFlag());
        if(pro.hasFilter())
        {
            poiResults.setFilters(getFilterFromPB(pro.getFilter()));
        }

        // The category map is built from the mapPointCate OrderBy entries, and only when there is
        // at least one entry.
        if(pro.getMapPointCateList()!=null && pro.getMapPointCateCount()>0)//公交，地铁，停车场分类筛选
        {
            poiResults.setmListCategoryMap(getCategoryMapFromPB(pro.getMapPointCateList()));
        }

        //获取目的地bound
        if(pro.hasTargetBound())
        {
            poiResults.setTargetBound(DataConverter.boundFromCommonProto(pro.getTargetBound()));
        }

        //刷新按钮是否显示
        poiResults.setUpdateBtnVisible(pro.getRefresh());

        return poiResults;
    }

    private static PoiResults.Filter getFilterFromJSON(JSONObject filter)
    {
        // Reads sub-categories, visibility and sort options. Unlike the protobuf filter, it never
        // fills distance sorts. The sorts list is always set, and is empty when OrderBy is
        // missing.
        PoiResults.Filter categoryFilter = new PoiResults.Filter();
        categoryFilter.setClassifications(getClassificationsFromJSON(filter.optJSONArray("subCategory")));//subCategory
        categoryFilter.setVisiable(filter.optBoolean("isView"));

        List<PoiResults.Sort> sorts = new ArrayList<PoiResults.Sort>();
        JSONArray array=filter.optJSONArray("OrderBy");//OrderBy
        if(array!=null)
        {
            for(int i=0;i<array.length();i++)
            {
                JSONObject j=array.optJSONObject(i);
                // Each OrderBy entry's meta becomes the display name, order becomes the query
                // type, and isChoosed becomes the choice flag.
                PoiResults.Sort sort=new PoiResults.Sort();
                sort.setDisplayName(j.optString("meta"));
                sort.setQueryType(j.optInt("order"));
                sort.setChoice(j.optBoolean("isChoosed"));
                sorts.add(sort);
            }
        }

        categoryFilter.setSorts(sorts);
        return categoryFilter;
    }

    private static List<PoiResults.CategoryMap> getCategoryMapFromPB(List<PoiSearchMessage.OrderBy> listCategoryMap)
    {
        // Returns null, not an empty list, when there are no entries. Each entry's meta text
        // serves as both display name and search name.
        List<PoiResults.CategoryMap> listCateMap=null;
        if (listCategoryMap != null && listCategoryMap.size()>0) {
            listCateMap=new ArrayList<PoiResults.CategoryMap>();
            for (int i = 0; i < listCategoryMap.size(); i++) {
                PoiSearchMessage.OrderBy order = listCategoryMap.get(i);
                PoiResults.CategoryMap c = new PoiResults.CategoryMap();
                c.setChoice(order.getIsChoosed());
                c.setDisplayName(order.getMeta());
                c.setSearchName(order.getMeta());
                listCateMap.add(c);
            }
        }
        return listCateMap;
    }

    private static PoiResults.Filter getFilterFromPB(PoiSearchMessage.Filter filter)
    {
        // Builds classifications, sort options and distance options from the protobuf filter. Both
        // option lists are always set, empty when the server sent none, and both use the same
        // mapping of meta, order and isChoosed.
        PoiResults.Filter categoryFilter = new PoiResults.Filter();
        categoryFilter.setClassifications(getClassificationsFromPB(filter.getSubCategoryList()));
        categoryFilter.setVisiable(filter.getIsView());//是否显示筛选条件

        List<PoiResults.Sort> sorts = new ArrayList<PoiResults.Sort>();
        for(PoiSearchMessage.OrderBy ob : filter.getOrderByList()){
            PoiResults.Sort sort = new PoiResults.Sort();
            sort.setDisplayName(ob.getMeta());
            sort.setQueryType(ob.getOrder());
            sort.setChoice(ob.getIsChoosed());
            sorts.add(sort);
        }
        categoryFilter.setSorts(sorts);

        List<PoiResults.DistanceSort> distances = new ArrayList<PoiResults.DistanceSort>();
        for(PoiSearchMessage.OrderBy ob : filter.getDistanceFilterList()) {
            PoiResults.DistanceSort sort = new PoiResults.DistanceSort();
            sort.setDisplayName(ob.getMeta());
            sort.setQueryType(ob.getOrder());
            sort.setChoice(ob.getIsChoosed());
            distances.add(sort);
        }

        categoryFilter.setmDistanceSort(distances);
        return categoryFilter;
    }

    private static List<PoiResults.Classification> getClassificationsFromPB(List<PoiSearchMessage.SubCategory> subCategorys)
    {
        // Converts sub-categories depth first, recursing into nested ones so the tree shape is
        // kept. The icon type is set only when the protobuf has one.
        List<PoiResults.Classification> classifications = new ArrayList<PoiResults.Classification>();
        for(PoiSearchMessage.SubCategory subCategory : subCategorys) {
            PoiResults.Classification classification = new PoiResults.Classification();
            classification.setDisplayName(subCategory.getDisplayName());
            classification.setQueryType(subCategory.getRequestName());
            classification.setChoice(subCategory.getIsChoosed());
            if(subCategory.hasIconType()) classification.setIconType(DataConverter.categoryDetailFromProto(subCategory.getIconType()));

            if(subCategory.getSubCategoryCount()>0)
            {
                classification.setSubClassification(getClassificationsFromPB(subCategory.getSubCategoryList()));
            }
            classifications.add(classification);
        }

        return classifications;
    }

    private static List<PoiResults.Classification> getClassificationsFromJSON(JSONArray subCategorys)
    {
        // A null array yields an empty list. Nested lists are converted only when non-empty, so
        // leaf entries keep their default sub-classification.
        List<PoiResults.Classification> classifications = new ArrayList<PoiResults.Classification>();
        if(subCategorys!=null)
        {
            for(int i=0;i<subCategorys.length();i++)
            {
                JSONObject j=subCategorys.optJSONObject(i);
                PoiResults.Classification classification = new PoiResults.Classification();
                classification.setDisplayName(j.optString("displayName"));
                classification.setQueryType(j.optString("requestName"));
                classification.setChoice(j.optBoolean("isChoosed"));
                if(j.optJSONArray("subCategory")!=null && j.optJSONArray("subCategory").length()>0)
                {
                    classification.setSubClassification(getClassificationsFromJSON(j.optJSONArray("subCategory")));
                }
                classifications.add(classification);
            }
        }
        return classifications;
    }

    /**
     * 获取本地模拟recommendInfo
     */
    public static List<RecommendInfo> getRecommendsFromResult(PoiQueryResult poiQueryResult)
    {
        // Builds a one-entry keyword recommendation from the result's regret key, so the result
        // must hold a regret struct with a key. The entry reports one result, empty start and end
        // names, null start and end types, and no city.
        List<RecommendInfo> recommendArray = new ArrayList<RecommendInfo>();  //拼装recommendInfo对象

        RecommendInfo recommendInfo = new RecommendInfo();
        recommendInfo.setResultCnt(1);
        recommendInfo.setStartName("");   //搜索  没有起点终点
        recommendInfo.setEndName("");
        List<String> keywords = new ArrayList<String>();
        keywords.add(poiQueryResult.getRegretStruct().getRegretKey().toString());
        recommendInfo.setFailSafeKeywords(keywords);
        recommendInfo.setRecommendType(PoiSearchMessage.RecommendData.RecommendType.KEYWORD);
        recommendInfo.setStartType(null);
        recommendInfo.setEndType(null);
        recommendArray.add(recommendInfo);
        return recommendArray;
    }

    //POI搜索，纠错功能，关联词结果
    private static List<RecommendInfo> getRecommendsFromPB(PoiSearchMessage.ServiceResult result)
    {
        // Returns null when the server sent no recommendations; otherwise it returns one
        // RecommendInfo per entry, in order.
        List<PoiSearchMessage.RecommendData> recommendData = result.getRecommendResultsList();
        if(recommendData.size()==0)
        {
            return null;
        }
        List<RecommendInfo> recommendArray = new ArrayList<RecommendInfo>();
        for(PoiSearchMessage.RecommendData data : recommendData) {
            RecommendInfo recommendInfo = new RecommendInfo();
            // A city is always attached. Its coordinate is the recommendation's center when
            // present and null otherwise.
            if(data.hasCenter()) {
                City city = new City(data.getCity(), data.getLevel(), new Coordinate(data.getCenter().getX(), data.getCenter().getY()));
                recommendInfo.setCity(city);
            }else{
                City city = new City(data.getCity(), data.getLevel(), null);
                recommendInfo.setCity(city);
            }
            recommendInfo.setResultCnt(data.getResultCnt());
            recommendInfo.setStartName(data.getStartName());
            recommendInfo.setEndName(data.getEndName());
            recommendInfo.setFailSafeKeywords(data.getRecomKeywordList());
            recommendInfo.setRecommendType(data.getRecommendType());
            recommendInfo.setStartType(data.getFromType());
            recommendInfo.setEndType(data.getToType());
            recommendArray.add(recommendInfo);
        }

        return recommendArray;
    }

    private static List<RecommendInfo> getRecommendsFromJSON(JSONArray jrs)
    {
        // Like the protobuf path, returns null for a missing or empty array rather than an empty
        // list.
        if(jrs==null || jrs.length()==0)
        {
            return null;
        }
        List<RecommendInfo> recommendArray = new ArrayList<RecommendInfo>();
        for(int i=0;i<jrs.length();i++)
        {
            JSONObject j = jrs.optJSONObject(i);
            RecommendInfo recommendInfo = new RecommendInfo();
            if(j.optJSONObject("center")!=null)
            {
                // The center coordinates are read as doubles and narrowed to float, the same way
                // as the poi results center.
                City city = new City(j.optString("city"),j.optInt("level"),new Coordinate((float)j.optJSONObject("center").optDouble("x"),(float)j.optJSONObject("center").optDouble("y")));
                recommendInfo.setCity(city);
            }
            else
            {
                City city = new City(j.optString("city"),j.optInt("level"), null);
                recommendInfo.setCity(city);
            }
            recommendInfo.setResultCnt(j.optInt("resultCnt"));
            recommendInfo.setStartName(j.optString("startName"));
            recommendInfo.setEndName(j.optString("endName"));
            // The keyword list is always set, and is empty when recomKeyword is absent.
            List<String> recomKeyword=new ArrayList<String>();
            if(j.optJSONArray("recomKeyword")!=null)
            {
                for(int rc=0;rc<j.optJSONArray("recomKeyword").length();rc++)
                {
                    recomKeyword.add(j.optJSONArray("recomKeyword").optString(rc));
                }
            }

            recommendInfo.setFailSafeKeywords(recomKeyword);
            // Type strings are mapped by exact, case-sensitive enum names. optString gives an
            // empty string for a missing key, which each helper maps to its default.
            recommendInfo.setRecommendType(getRecommendType(j.optString("recommendType")));
            recommendInfo.setStartType(getStartType(j.optString("fromType")));
            recommendInfo.setEndType(getEndType(j.optString("toType")));
            recommendArray.add(recommendInfo);
        }
        return recommendArray;
    }

    private static PoiSearchMessage.RecommendData.RecommendType getRecommendType(String type)
    {
        // Unknown, empty or lowercase names fall back to NORMAL, so for example bus becomes NORMAL
        // rather than BUS.
        if("NORMAL".equals(type))
        {
            return PoiSearchMessage.RecommendData.RecommendType.NORMAL;
        }
        else if("KEYWORD".equals(type))
        {
            return PoiSearchMessage.RecommendData.RecommendType.KEYWORD;
        }
        else if("BUS".equals(type))
        {
            return PoiSearchMessage.RecommendData.RecommendType.BUS;
        }
        else if("NAV".equals(type))
        {
            return PoiSearchMessage.RecommendData.RecommendType.NAV;
        }
        else if("WALK".equals(type))
        {
            return PoiSearchMessage.RecommendData.RecommendType.WALK;
        }
        else if("FROMTODEFAULT".equals(type))
        {
            return PoiSearchMessage.RecommendData.RecommendType.FROMTODEFAULT;
        }
        else if("CITY".equals(type))
        {
            return PoiSearchMessage.RecommendData.RecommendType.CITY;
        }
        else
        {
            return PoiSearchMessage.RecommendData.RecommendType.NORMAL;
        }
    }

    private static PoiSearchMessage.RecommendData.FromtoType getStartType(String type)
    {
        // Recognises the four names OTHER, HOME, WORK and NOW, and maps anything else, including
        // an empty string, to OTHER.
        if("OTHER".equals(type))
        {
            return PoiSearchMessage.RecommendData.FromtoType.OTHER;
        }
        else if("HOME".equals(type))
        {
            return PoiSearchMessage.RecommendData.FromtoType.HOME;
        }
        else if("WORK".equals(type))
        {
            return PoiSearchMessage.RecommendData.FromtoType.WORK;
        }
        else if("NOW".equals(type))
        {
            return PoiSearchMessage.RecommendData.FromtoType.NOW;
        }
        else
        {
            return PoiSearchMessage.RecommendData.FromtoType.OTHER;
        }
    }

    private static PoiSearchMessage.RecommendData.FromtoType getEndType(String type)
    {
        // Uses the same mapping as getStartType, applied to the end point's type string.
        if("OTHER".equals(type))
        {
            return PoiSearchMessage.RecommendData.FromtoType.OTHER;
        }
        else if("HOME".equals(type))
        {
            return PoiSearchMessage.RecommendData.FromtoType.HOME;
        }
        else if("WORK".equals(type))
        {
            return PoiSearchMessage.RecommendData.FromtoType.WORK;
        }
        else if("NOW".equals(type))
        {
            return PoiSearchMessage.RecommendData.FromtoType.NOW;
        }
        else
        {
            return PoiSearchMessage.RecommendData.FromtoType.OTHER;
        }
    }

    private static CategoryInfo getCategoryInfo(PoiSearchMessage.CategoryInfo pbInfo) {
        // category and smallPoint are always copied. cityAlias and qid are copied only when set,
        // so unset ones keep CategoryInfo's defaults. The new-API flag comes from the protobuf's
        // getUewNewApi field.
        CategoryInfo categoryInfo = new CategoryInfo();
        categoryInfo.setCategory(pbInfo.getCategory());
        categoryInfo.setSmallPoint(pbInfo.getSmallPoint());
        if(pbInfo.hasCityAlias()) categoryInfo.setCityAlias(pbInfo.getCityAlias());
        if(pbInfo.hasQid()) categoryInfo.setQid(pbInfo.getQid());
        categoryInfo.setUseNewApi(pbInfo.getUewNewApi());
        return categoryInfo;
    }

    private static CategoryInfo getCategoryInfoJson(JSONObject j) {
        CategoryInfo categoryInfo = new CategoryInfo();
        // Returns null for a missing categoryInfo object. cityAlias and qid default to empty
        // strings, and the new-API flag is read from the categoryType key.
        if(j==null) return null;
        categoryInfo.setCategory(j.optBoolean("category"));
        categoryInfo.setSmallPoint(j.optBoolean("smallPoint"));
        categoryInfo.setCityAlias(j.optString("cityAlias", ""));
        categoryInfo.setQid(j.optString("qid",""));
        categoryInfo.setUseNewApi(j.optBoolean("categoryType"));
        return categoryInfo;
    }

    private static List<UidLoseInfoLocal> getUidLoseInfos(PoiSearchMessage.PoiResults pBResult){
        // Always returns a list, which is empty when there is no input or no entries.
        List<UidLoseInfoLocal> uidLoseInfoLocals = new ArrayList<UidLoseInfoLocal>();
        if(pBResult == null
                || pBResult.getUidLoseInfoList()==null) return uidLoseInfoLocals;

        for(PoiSearchMessage.UidLoseInfo info:pBResult.getUidLoseInfoList()){
            UidLoseInfoLocal local = new UidLoseInfoLocal();
            local.setUidLoseMessage(info.getUidLoseMessage());
            local.setUidLoseTypeStr(info.getUidLoseType());
            // START and END keep their names, and the protobuf PASS type becomes VIA. Any other
            // type leaves the local type unset.
            if(info.getType() == PoiSearchMessage.UidLoseInfo.Type.START){
                local.setType(UidLoseInfoLocal.Type.START);
            }else if(info.getType() == PoiSearchMessage.UidLoseInfo.Type.END ){
                local.setType(UidLoseInfoLocal.Type.END);
            }else if(info.getType() == PoiSearchMessage.UidLoseInfo.Type.PASS ){
                local.setType(UidLoseInfoLocal.Type.VIA);
            }
            local.setOldUid(info.getOldId());
            uidLoseInfoLocals.add(local);
        }
        return uidLoseInfoLocals;
    }
    /**
     * 区域（through 节点）
     * @param info
     * @return
     */
    private static Division getThroughFromPB(PoiSearchMessage.ThroughInfo info){
        // The division subclass follows the through type, giving Province, City or County, with a
        // plain Division for any other type. Outline, city name and level are always copied, and
        // the center only when present.
        Division division = null;
        PoiSearchMessage.ThroughInfo.ThroughType type = info.getType();
        if(type == PoiSearchMessage.ThroughInfo.ThroughType.PROVINCE){
            division = new Province();
        }else if(type == PoiSearchMessage.ThroughInfo.ThroughType.CITY){
            division = new City();
        }else if(type == PoiSearchMessage.ThroughInfo.ThroughType.COUNTY){
            division = new County();
        }else{
            division = new Division();
        }
        division.setPoints(DataConverter.polygonsFromProto(info.getOutline()));
        division.setName(info.getCity());
        division.setLevel(info.getLevel());
        if(info.hasCenter()){
            division.setCoord(new Coordinate(info.getCenter().getX(),info.getCenter().getY()));
        }
        return division;
    }

    /**
     * 区域（through 节点）
     * @param object
     * @return
     */
    private static Division getThroughFromJson(JSONObject object) throws JSONException {
        Division division = null;
        // Uses the same selection as the protobuf version, but by exact type name; a missing type
        // gives an empty string and so a plain Division. getJSONObject for center runs only after
        // optJSONObject has confirmed an object, so it does not throw there.
        String type=object.optString("type");

        if("PROVINCE".equals(type))
        {
            division = new Province();
        }
        else if("CITY".equals(type))
        {
            division = new City();
        }
        else if("COUNTY".equals(type))
        {
            division = new County();
        }
        else
        {
            division = new Division();
        }

        division.setPoints(DataConverter.polygonsFromJson(object.optJSONObject("outline")));
        division.setName(object.optString("city"));
        division.setLevel(object.optInt("level"));

        if(object.optJSONObject("center")!=null)
        {
            division.setCoord(new Coordinate((float)object.getJSONObject("center").optDouble("x"),(float)object.getJSONObject("center").optDouble("y")));
        }
        return division;
    }

}
