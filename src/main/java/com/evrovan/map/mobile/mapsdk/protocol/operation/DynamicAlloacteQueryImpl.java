/*
 * Fetches operation entry data with an HTTP GET and parses it into a DynamicAlloacteQueryResult.
 * doQuery sends the request, calls parseResult and attaches a clone of the query parameters to the
 * result. parseResult reads the status, the update flag and the "hotTabCategory" list, mapping
 * each entry to an OperationItemInfo with an optional WebInfoProto. A JSON error makes doQuery
 * return null instead of throwing.
 */
package com.evrovan.map.mobile.mapsdk.protocol.operation;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运营入口查询接口
 *
 */
public class DynamicAlloacteQueryImpl extends AbstractQuery<DynamicAlloacteQueryResult> {

    public DynamicAlloacteQueryImpl(String rootUrl) {
        super(rootUrl);
    }

    @Override
    protected DynamicAlloacteQueryResult doQuery(AbstractQueryParams params, String modUrl)
            throws HttpException, ParseException {

        SogouMapLog.v("Query", "DynamicAlloacteQueryImpl url:" + modUrl);

        // 发送GET请求
        String res = mNetUtil.httpGet(modUrl);

        // 解析失败返回null
        try {
            // Any JSONException from parsing, including a missing "code", is caught below and
            // turned into a null return, so callers must handle null as well as thrown HTTP
            // errors.
            DynamicAlloacteQueryResult result = parseResult(res);
            //设置请求参数
            if(params instanceof DynamicAlloacteQueryParams){
                // The stored request is whatever params.clone() returns; parameters of any other
                // type leave the request unset.
                result.setRequest((DynamicAlloacteQueryParams) params.clone());
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns this query's function name, "DynamicAlloacteQueryImpl".
     */
    @Override
    protected String getFunName() {
       return "DynamicAlloacteQueryImpl";
    }

    private DynamicAlloacteQueryResult parseResult(String res) throws JSONException {
        JSONObject jsonObject = new JSONObject(res);
        int code = jsonObject.getInt("code");
        String msg = jsonObject.optString("msg");

        // Code and message are stored on every path, so a non-zero code yields a result carrying
        // only them.
        DynamicAlloacteQueryResult result = new DynamicAlloacteQueryResult(code,msg);
        if (code == 0) {
            JSONObject json = jsonObject.optJSONObject("response");
            if (json == null) {
                return result;
            }
            boolean update = json.optBoolean("update");
            result.setUpdate(update);
            // When the server reports no update, the result ends here with update false, no items
            // and no version.
            if (update == false) {
                return result;
            }
            //主入口标签信息
            JSONArray jsonArr = json.optJSONArray("hotTabCategory");
            if(jsonArr!=null&&jsonArr.length()>0){
                List<DynamicAlloacteQueryResult.OperationItemInfo> operationList = new ArrayList<DynamicAlloacteQueryResult.OperationItemInfo>();
                //主要入口更多标签下
                for(int i=0;i<jsonArr.length();i++){
                    JSONObject item = jsonArr.optJSONObject(i);
                    DynamicAlloacteQueryResult.OperationItemInfo operationItem = new DynamicAlloacteQueryResult.OperationItemInfo();
                    //名称
                    operationItem.setName(item.optString(S_KEY_NAME));
                    //actionName
                    operationItem.setActionName(item.optString(S_KEY_ACTION_NAME));
                    //颜色
                    operationItem.setColor(item.optLong(S_KEY_COLOR));
                    //图片地址
                    operationItem.setPictureUrl(item.optString(S_KEY_PIC));
                    //项标志
                    operationItem.setCagtegoryType(DynamicAlloacteQueryResult.OperationItemInfo.CagtegoryType.MoreTabItem);
                    //额外信息
                    JSONObject extraInfo = item.optJSONObject(S_KEY_EXTRA);
                    // Extra info is optional; an entry without "extraInfo" keeps no WebInfoProto.
                    if(extraInfo!=null){
                        WebInfoProto  webInfo = new WebInfoProto();
                        //网址
                        webInfo.setWebUrl(extraInfo.optString(S_KEY_WEB_URL));
                        //网址描述颜色
                        webInfo.setDescColor(extraInfo.optLong(S_KEY_EXTRAL_COLOR));
                        //网址ID（本地跳转页面ID）
                        webInfo.setLocalPageId(extraInfo.optString(S_KEY_LOCAL_PAGE_ID));
                        //显示的网址描述
                        webInfo.setShowDesc(extraInfo.optString(S_KEY_URL_TXT));
                        //网址类型
                        webInfo.setType(parseWebTypeByString(extraInfo.optString(S_KEY_TYPE)));
                        operationItem.setWebInfo(webInfo);
                    }
                    operationList.add(operationItem);
                }
                // The data version is recorded only when the list is non-empty, so an update with
                // an empty or missing "hotTabCategory" leaves the version unset.
                result.setVersion(json.optString(S_KEY_DATA_VERSION));
                result.setMainMoreTabOperationItems(operationList);
            }

        }
        return result;
    }

    /**
     * Matches ignore case, so "Subject" gives SUBJECT; any other text, such as "banner" or "",
     * falls back to GENERAL.
     */
    private WebInfoProto.WebType parseWebTypeByString(String type){
        if("activity".equalsIgnoreCase(type)){
            return WebInfoProto.WebType.ACTIVITY;
        }else if("subject".equalsIgnoreCase(type)){
            return WebInfoProto.WebType.SUBJECT;
        }else if("general".equalsIgnoreCase(type)){
            return WebInfoProto.WebType.GENERAL;
        }
        return WebInfoProto.WebType.GENERAL;
    }

    /**
     * Instance constants naming the JSON keys read from each "hotTabCategory" entry and its
     * "extraInfo" object.
     */
    private final String S_KEY_COLOR = "color";
    private final String S_KEY_PIC = "pic";
    private final String S_KEY_NAME = "name";
    private final String S_KEY_EXTRA = "extraInfo";
    private final String S_KEY_WEB_URL = "webUrl";
    private final String S_KEY_LOCAL_PAGE_ID = "localPageId";
    private final String S_KEY_URL_TXT = "urlTxt";
    private final String S_KEY_EXTRAL_COLOR = "extraColor";
    private final String S_KEY_ACTION_NAME = "actionName";
    private final String S_KEY_HOT_TAB_CATEGORY = "hotTabCategory";
    private final String S_KEY_TYPE = "type";
    private final String S_KEY_DATA_VERSION="dataVersion";
    private final String S_KEY_UPDATE="update";


}
