/*
 * Uploads log entries through two endpoints. Common and real-time entries are packed,
 * gzip-compressed and encoded, then posted to the main URL with the product name. Exception
 * entries go to a separate URL, with location and city moved out of the JSON body into a moblog
 * parameter. sendLog chooses the path by LogType. Both paths return true when the server status is
 * 0, or when there is nothing to send after packing or encoding, and false on any failure.
 */
package com.evrovan.map.mobile.datacollect.weblognew;

import com.evrovan.map.mobile.geo.SogouQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.CommonParamsGetter;
import com.evrovan.map.mobile.mapsdk.protocol.log.LogSendQuery;
import com.evrovan.map.mobile.mapsdk.protocol.log.LogSendQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.log.LogSendQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.RotateCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

class WebLogSender {

    /**
     * Posts batches to the url given to the constructor.
     */
    private LogSendQuery commonSender;

    /**
     * Posts exception entries to exceptionUrl.
     */
    private LogSendQuery exceptionSender;

    /**
     * Set on the first non-empty sendBatch call and used for the product name parameter.
     */
    private CommonParamsGetter infoProvider;

    private LogPacker packer;

    WebLogSender(String url, String exceptionUrl) {

        commonSender = new LogSendQuery(url);

        exceptionSender = new LogSendQuery(exceptionUrl);

        // Created with a null argument; it packs a list of entries into the single string that is
        // compressed and sent.
        packer = new LogPacker(null);

    }

    /**
     * A single common or real-time entry is sent as a batch of one. Exception entries take their
     * own path. Any other type, including null, returns false.
     */
    boolean sendLog(String item, LogType type) {
        if (type == LogType.COMMON || type == LogType.REAL_TIME)
        {
            List<String> data = new ArrayList<String>();
            data.add(item);
            return sendBatch(data, type);
        }
        else if (type == LogType.EXCEPTION)
        {
            return sendException(item);
        }
        else
        {
            return false;
        }
    }

    /**
     * Expects item to be a JSON object; if it cannot be parsed, the catch block returns false.
     * location and city are removed from the body before compression, so they travel only in the
     * moblog parameter.
     */
    boolean sendException(String item) {
        try {
            String location = "";
            String city = "";
            JSONObject obj = new JSONObject(item);
            if (obj.has("location")){
                // The cast assumes these fields hold strings. Any other type throws
                // ClassCastException, which is caught below and reported as a failed send.
                location = (String)obj.remove("location");
            }
            if (obj.has("city")){
                city = (String)obj.remove("city");
            }
            String item2 = obj.toString();
            Logger2.verbose("NewWebLogExp", "SendUtil.sendException " + item2);
            String entity = RotateCodec.encodeBytes(RotateCodec.gzipCompress(item2));
            // Parameters from the shared query-parameter instance form the start of moblog, and
            // the location and city pairs are appended after them.
            String moblog = SogouQueryParams.getInstance().toParamString();
            StringBuilder sb = new StringBuilder("");
            if (!EmptyUtils.isEmpty(moblog)) {
                // A string shorter than eight characters throws here and the exception is ignored,
                // so moblog then starts directly with the location pair.
                try {
                    // skip the first 8 characters of the parameter string
                    sb.append(moblog.substring(8));
                } catch (Exception e) {
                }
            }
            sb.append(",location:");
            sb.append(DataIdUtils.formatValue(location));
            sb.append(",city:");
            sb.append(DataIdUtils.formatValue(city));
            // An empty encoding counts as success, so the entry is treated as sent without any
            // request.
            if (entity != null && !"".equals(entity)) {
                HashMap<String, String> params = new HashMap<String, String>(3);
                params.put("info", entity);
                params.put("pv", "1");
                params.put("moblog", sb.toString());
                Logger2.verbose("NewWebLogExp", "SendUtil.sendException moblog:"+sb.toString());
                LogSendQueryParams param = new LogSendQueryParams();
                param.setContents(params);

                // Only a non-null result with status 0 counts as success; anything else falls
                // through to the failure log and false.
                LogSendQueryResult result = (LogSendQueryResult) exceptionSender.execute(param);
                if (result != null && result.getStatus() == 0) {
                    return true;
                }
            }
            else{
                return true;
            }
        } catch (Exception e) {
            Logger2.errorWithCause("NewWebLog", "SendUtil.sendException fail", e);
        }
        Logger2.error("NewWebLog", "SendUtil.sendException fail");
        return false;
    }

    /**
     * A null or empty list returns true without sending anything. Otherwise the whole batch is
     * packed into one string and sent in a single request; an empty packed or encoded string also
     * returns true.
     */
    boolean sendBatch(List<String> data, LogType type) {
        if (data != null && data.size() > 0) {
            if (infoProvider == null) {
                infoProvider = SogouQueryParams.getInstance();
            }
            try {
                String values = packer.packLogs(data);
                if (values!=null && !"".equals(values)) {
                    if (type == LogType.REAL_TIME){
                        Logger2.verbose("NewWebLogReal", "SendUtil.send " + values);
                    }
                    else if (type == LogType.COMMON){
                        Logger2.verbose("NewWebLogCommon", "SendUtil.send " + values);
                    }
                    String entity = RotateCodec.encodeBytes(RotateCodec.gzipCompress(values));
                    if (entity != null && !"".equals(entity)) {
                        HashMap<String, String> params = new HashMap<String, String>(3);
                        params.put("info", entity);
                        params.put("pd", infoProvider.getProductName());
                        params.put("pv", "1");
                        LogSendQueryParams param = new LogSendQueryParams();
                        param.setContents(params);
                        // A null result or any status other than 0 falls through to the failure
                        // log and returns false.
                        LogSendQueryResult result = (LogSendQueryResult) commonSender.execute(param);
                        if (result != null && result.getStatus() == 0) {
                            return true;
                        }
                    }
                    else{
                        return true;
                    }
                }
                else{
                    return true;
                }
            } catch (Exception e) {
                Logger2.errorWithCause("NewWebLog", "SendUtil.send fail", e);
            }
            Logger2.error("NewWebLog", "SendUtil.send fail");
            return false;
        }
        return true;
    }

}
