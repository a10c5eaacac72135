/*
 * Fetches start page update information with a GET and parses the JSON reply into a
 * StartPageUpdateQueryResult. parseResult needs a code field and builds a result only when that
 * code is 0. When the response's update flag is true, it reads the version and one StartPageInfo
 * per pageList entry, including display times and optional callback URLs. doQuery attaches a clone
 * of the request to a non-null result and turns JSON errors into ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.startpage;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartPageUpdateQueryImpl extends AbstractQuery<StartPageUpdateQueryResult> {

    /**
     * JSON keys read from the response object, from each pageList entry and from each callback
     * item.
     */
    private static String S_KEY_IMG_UPDATE = "update";
    private static String S_KEY_CITY = "city";
    private static String S_KEY_IMG_VER = "img_ver";
    private static String S_KEY_PAGE_LIST = "pageList";
    private static String S_KEY_IMG_URL = "img_url";
    private static String S_KEY_ADDTIME = "addtime";
    private static String S_KEY_IMG_NAME = "img_name";
    private static String S_KEY_TYPE = "type";
    private static String S_KEY_START_TIME = "startTime";
    private static String S_KEY_END_TIME = "endTime";
    private static String S_KEY_LOCAL_PAGE_ID = "localPageId";
    private static String S_KEY_PAGE_TYPE = "page_type";
    private static String S_KEY_PAGE_URL = "page_url";
    private static String S_KEY_CALLBACK_AD = "callback_url_ad";
    private static String S_KEY_CALLBACK_URL = "url";
    private static String S_KEY_CALLBACK_METHOD = "method";
    private static String S_KEY_EXPIRE_TIME = "expire_time";
    
    /**
     * 构造函数.
     * 
     * @param url
     *            首页更新URL
     */
    public StartPageUpdateQueryImpl(String url) {
        super(url);
    }

    @Override
    protected StartPageUpdateQueryResult doQuery(AbstractQueryParams params, String url) throws HttpException,
            ParseException {
        SogouMapLog.v("Query","StartPageUpdateQueryImpl url:"+url);
        String ret = mNetUtil.httpGet(url);
        // A null result, from an empty reply or a non-zero code, is returned without a request
        // attached.
        try {
            StartPageUpdateQueryResult query = parseResult(ret);
            if (query != null && params instanceof StartPageUpdateQueryParams) {
                StartPageUpdateQueryParams clone = (StartPageUpdateQueryParams) params.clone();
                query.setRequest(clone);
            }
            return query;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    /**
     * HTTP请求结果Json格式转换为Bean
     * 
     * @param ret
     *            HTTP请求Json字符串
     * @return HTTP请求结果Bean
     * @throws JSONException
     */
    public static StartPageUpdateQueryResult parseResult(String ret) throws JSONException {
        StartPageUpdateQueryResult query = null;
        // Null or empty text gives null rather than an exception.
        if (NullUtils.isNull(ret)) {
            return query;
        }
        JSONObject json = new JSONObject(ret);
        // A missing or non-integer code throws JSONException. msg is optional and defaults to
        // empty.
        int code = json.getInt("code");
        String msg = "";
        if (json.has("msg"))
            msg = json.getString("msg");

        // Any non-zero code returns null, so its msg is not passed on.
        if (code == 0) {
            JSONObject response = json.getJSONObject("response");
            query = new StartPageUpdateQueryResult(code, msg);
            // The raw reply text is kept in the result as well.
            query.setResult(ret);
            // 解析response
            boolean update = response.optBoolean(S_KEY_IMG_UPDATE);
            query.setUpdate(update);
            if(query.isUpdate()){
                // One city is applied to every page; it defaults to a fixed string when the field
                // is absent.
                String city = response.optString(S_KEY_CITY, "全国");
                // img_ver is required, and its absence throws out of parseResult.
                String version = response.getString(S_KEY_IMG_VER);
                query.setVersion(version);
                List<StartPageUpdateQueryResult.StartPageInfo> startPageInfos = new ArrayList<StartPageUpdateQueryResult.StartPageInfo>();
                
                try {
                    // A missing pageList, or any missing required page field, throws here and is
                    // swallowed at the end of this block. Pages parsed before the failure are kept
                    // and the rest are dropped, so a failure on the third entry leaves two pages.
                    JSONArray pageList = response.getJSONArray(S_KEY_PAGE_LIST);
                    for(int i = 0 ; i < pageList.length() ; i++){
                        JSONObject page = pageList.getJSONObject(i);
                        StartPageUpdateQueryResult.StartPageInfo info = new StartPageUpdateQueryResult.StartPageInfo();
                        String img_url = page.getString(S_KEY_IMG_URL);
                        info.setImageUrl(img_url);
                        info.setCity(city);
                        String addTime = page.getString(S_KEY_ADDTIME);
                        info.setAddTime(addTime);
                        String img_name = page.getString(S_KEY_IMG_NAME);
                        info.setName(img_name);
                        String type = page.getString(S_KEY_TYPE);
                        info.setType(type);
                        String startTime = page.getString(S_KEY_START_TIME);
                        String endTime = page.getString(S_KEY_END_TIME);
                        // Times use the pattern yyyy.MM.dd HH:mm in the default time zone and are
                        // stored as epoch milliseconds.
                        SimpleDateFormat sFmt = new SimpleDateFormat ("yyyy.MM.dd HH:mm");
                        try{
                            Date now = new Date();
                            Date start = sFmt.parse(startTime);
                            info.setEffectiveTime(start.getTime());
                            
                            now = new Date();
                            Date end = sFmt.parse(endTime);
                            info.setExpireTime(end.getTime());
                        }
                        catch(java.text.ParseException pe){
                            // If either time fails to parse, both are set to 0, so a valid start
                            // paired with a bad end still ends up 0.
                            info.setExpireTime( 0 );
                            info.setEffectiveTime( 0 );
                        }
                        String localPageID = page.getString(S_KEY_LOCAL_PAGE_ID);
                        info.setLocalPageId(localPageID);
                        String page_type = page.getString(S_KEY_PAGE_TYPE);
                        info.setPageType(page_type);
                        String page_url = page.getString(S_KEY_PAGE_URL);
                        info.setPageUrl(page_url);
                        
                        // The callback list is optional. When it is missing or empty,
                        // setCallbackUrls is not called at all.
                        JSONArray callbackAds = page.optJSONArray(S_KEY_CALLBACK_AD);
                        if(callbackAds == null || callbackAds.length() <= 0 ){
                            
                        } else {
                            List<CallbackEntity> callbacks = new ArrayList<CallbackEntity>();
                            for(int j = 0 ; j < callbackAds.length() ; j++){
                                JSONObject callbackAd = callbackAds.optJSONObject(j);
                                if(callbackAd != null){
                                    // Items need a non-empty url and a non-empty method; any
                                    // others are skipped.
                                    String url = callbackAd.optString(S_KEY_CALLBACK_URL);
                                    String method = callbackAd.optString(S_KEY_CALLBACK_METHOD);
                                    if(NullUtils.isNotNull(url) && NullUtils.isNotNull(method) ){
                                        CallbackEntity callbackEntity = new CallbackEntity();
                                        // Only the exact lowercase method get means GET. Any other
                                        // value, including GET in capitals, means POST.
                                        callbackEntity.setGet( method.equals("get") ? true : false );
                                        callbackEntity.setUrl(url);
                                        
                                        callbacks.add(callbackEntity);
                                    }
                                }
                            }
                            info.setCallbackUrls(callbacks);
                        }
                        startPageInfos.add(info);
                    }
                } catch (Exception e) {}
                // Set even when the page loop stopped early, so the list may be partial or empty.
                query.setStartPageInfo(startPageInfos);
            }
         }
        return query;
    }

    @Override
    protected String getFunName() {
        return "StartPage";
    }
}
