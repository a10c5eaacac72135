/*
 * Uploads log text to one of two endpoints, choosing by log type. Common and real-time logs go
 * through the list form of send: LogPacker joins them, the result is compressed and
 * Base64-encoded, and it is posted as info, pd and pv. Exception logs first have location and city
 * moved out of their JSON into a moblog string, then go to the separate exception endpoint. Both
 * paths return true on status 0 or when there is nothing to send.
 */
package com.evrovan.map.mobile.datacollect.weblognew;

import com.evrovan.map.mobile.mapsdk.protocol.IConmmonParamsGetter;
import com.evrovan.map.mobile.mapsdk.protocol.log.LogSendQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.log.LogSendQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.log.LogSendQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Base64Utils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;
import com.evrovan.map.mobile.utils.CommonParamsGetter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

class SendUtil {
    
    private static final String S_KEY_INFO = "info";
    private static final String S_KEY_PRODUCT = "pd";
    private static final String S_KEY_PV = "pv";
    private static final String S_KEY_MOBLOG = "moblog";
    
    private static final String S_KEY_LOCATION = "location";
    private static final String S_KEY_CITY = "city";
    
    private LogPacker mPacker;
    /**
     * This is fetched lazily on the first list send and reused after that.
     */
    private IConmmonParamsGetter mCommonParams;
    private LogSendQueryImpl mSender;
    /**
     * Only sendException posts through this sender.
     */
    private LogSendQueryImpl mExpSender;
    SendUtil(String url, String expUrl) {
        mSender = new LogSendQueryImpl(url);
        mExpSender = new LogSendQueryImpl(expUrl);
        mPacker = new LogPacker(null);
    }
    
    boolean send(String info, LogType type) {
        // Any other type, including null, sends nothing and returns false.
        if (type == LogType.COMMON || type == LogType.REAL_TIME) {
            List<String> infos = new ArrayList<String>();
            infos.add(info);
            return send(infos, type);
        } else if (type == LogType.EXCEPTION) {
            return sendException(info);
        } else {
            return false;
        }
    }
    
    boolean sendException(String info) {
        try {
            String location = "";
            String city = "";
            JSONObject json = new JSONObject(info);
            if (json.has(S_KEY_LOCATION)) {
                // A non-string value throws ClassCastException here. The catch below handles it
                // and the method returns false. Removing the keys keeps them out of the compressed
                // info payload.
                location = (String)json.remove(S_KEY_LOCATION);
            }
            if (json.has(S_KEY_CITY)) {
                city = (String)json.remove(S_KEY_CITY);
            }
            info = json.toString();
            SogouMapLog.v("NewWebLogExp", "SendUtil.sendException " + info);
            String jsonStr = Base64Utils.encryptByteToString(Base64Utils.compress(info));
            String commonParams = CommonParamsGetter.getInstance().getCommonParams();
            StringBuilder sb = new StringBuilder("");
            if (!NullUtils.isNull(commonParams)) {
                try{
                    // strip the leading "&moblog=" prefix
                    String realCommonParams = commonParams.substring("&moblog=".length());
                    sb.append(realCommonParams);
                }catch(Exception e){}
            }
            
            // With the example above, moblog becomes "a:1,location:<escaped>,city:<escaped>".
            // URLEscape.escapeTwice escapes each value twice.
            sb.append(",");
            sb.append(S_KEY_LOCATION);
            sb.append(":");
            sb.append(URLEscape.escapeTwice(location));
            
            sb.append(",");
            sb.append(S_KEY_CITY);
            sb.append(":");
            sb.append(URLEscape.escapeTwice(city));
            
            // An empty encoding counts as success, and nothing is posted.
            if (jsonStr == null || "".equals(jsonStr)) {
                return true;
            }
            
            HashMap<String, String> contents = new HashMap<String, String>(3);
            contents.put(S_KEY_INFO, jsonStr);
            contents.put(S_KEY_PV, "1");
            contents.put(S_KEY_MOBLOG, sb.toString());
            SogouMapLog.v("NewWebLogExp", "SendUtil.sendException " + S_KEY_MOBLOG + ":" + sb.toString());
            LogSendQueryParams params = new LogSendQueryParams();
            params.setContents(contents);
            LogSendQueryResult result = mExpSender.query(params);
            // Only status 0 counts as success. A null result or any other status falls through to
            // the failure log.
            if (result != null && result.getStatus() == 0) {
                return true;
            }
        } catch (Exception e) {
            SogouMapLog.e("NewWebLog", "SendUtil.sendException fail", e);
        }
        // This line runs after a thrown exception and after a non-zero status. In the exception
        // case, the failure is logged twice.
        SogouMapLog.e("NewWebLog", "SendUtil.sendException fail");
        return false;
    }
    
    boolean send(List<String> infos, LogType type) {
        // A null or empty list counts as success, and nothing is sent.
        if (infos == null || infos.size() <= 0) {
            return true;
        }
        
        if (mCommonParams == null) {
            mCommonParams = CommonParamsGetter.getInstance();
        }
            
        try {
            String jsonStr = mPacker.packLogs(infos);
            
            // An empty pack counts as success, and nothing is sent.
            if (jsonStr == null || "".equals(jsonStr)) {
                return true;
            }
            
            if (type == LogType.REAL_TIME) {
                SogouMapLog.v("NewWebLogReal", "SendUtil.send " + jsonStr);
            } else if (type == LogType.COMMON) {
                SogouMapLog.v("NewWebLogCommon", "SendUtil.send " + jsonStr);
            }
            jsonStr = Base64Utils.encryptByteToString(Base64Utils.compress(jsonStr));
            
            // If compressing and encoding yield nothing, that is treated as success.
            if (jsonStr == null || "".equals(jsonStr)) {
                return true;
            }
            
            HashMap<String, String> contents = new HashMap<String, String>(3);
            contents.put(S_KEY_INFO, jsonStr);
            // The product id goes only into this path. The exception path carries moblog instead.
            contents.put(S_KEY_PRODUCT, mCommonParams.getProductId());
            contents.put(S_KEY_PV, "1");
            LogSendQueryParams params = new LogSendQueryParams();
            params.setContents(contents);
            
            LogSendQueryResult result = mSender.query(params);
            // As in sendException, a null result or a non-zero status leads to the failure log and
            // false.
            if (result != null && result.getStatus() == 0) {
                return true;
            }
        } catch (Exception e) {
            SogouMapLog.e("NewWebLog", "SendUtil.send fail", e);
        }
        SogouMapLog.e("NewWebLog", "SendUtil.send fail");
        return false;
    }

}
