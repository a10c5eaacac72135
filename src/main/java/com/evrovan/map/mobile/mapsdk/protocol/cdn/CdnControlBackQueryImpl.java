/*
 * Sends a frequency-control callback request and turns the JSON reply into a
 * CdnControlBackQueryResult. fetch hands off to query, which requests the url through the
 * inherited config, parses the body with parseResult and attaches a clone of the params when they
 * are CdnControlBackQueryParams. parseResult reads code and msg at the top level and, only when
 * code is 0, reads permitType, msg and status from the nested response object. A JSONException
 * from the top-level parse becomes a ParseException, while failures inside the response block are
 * swallowed and leave the remaining fields unset.
 */
package com.evrovan.map.mobile.mapsdk.protocol.cdn;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 控频回调请求
 * </p>
 */
public class CdnControlBackQueryImpl extends AbstractQuery {

    /**
     * These three keys are looked up in the nested response object, not at the top level of the
     * reply.
     */
    private static String msgKey = "msg";
    private static String statusKey = "status";
    private static String permitTypeKey = "permitType";

    @Override
    protected Object fetch(AbstractQueryParams params, String url) {
        return query(params, url);
    }


    public CdnControlBackQueryImpl(String url) {
        super(url);
    }

    /**
     * 执行原始请求<br/>
     * 调用url
     *
     * @param params 控频回调请求参数
     * @param url    要请求的url
     * @return 控频回调请求结果
     */
    @SneakyThrows
    protected CdnControlBackQueryResult query(AbstractQueryParams params, String url) {
        Logger2.verbose("Query", "CdnControlQueryImpl url:" + url);
        // @SneakyThrows lets checked exceptions from this request propagate without a throws
        // clause.
        String queryResult = config.request(url);
        try {
            CdnControlBackQueryResult result = parseResult(queryResult);
            if (result != null && params instanceof CdnControlBackQueryParams) {
                // A clone is stored rather than the caller's object, so later changes to params do
                // not reach the result.
                result.setRequest((CdnControlBackQueryParams) params.clone());
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            // Only a JSONException is converted here, with its message carried over to the
            // ParseException.
            throw new ParseException(e.getMessage());
        }
    }

    /**
     * 解析响应
     *
     * @param result 原始响应
     * @return 控频回调响应
     * @throws JSONException
     */
    @SuppressWarnings("deprecation")
    private CdnControlBackQueryResult parseResult(String result) throws JSONException {
        // A null or empty body yields null, and query then skips setRequest and returns null.
        if (EmptyUtils.isEmpty(result)) {
            return null;
        }
        JSONObject jo = new JSONObject(result);
        //解析header
        int code = jo.getInt("code");
        String msg = "";
        if (jo.has("msg")) {
            msg = jo.getString("msg");
        }

        CdnControlBackQueryResult queryResult = new CdnControlBackQueryResult(code, msg);
        // The whole raw body is kept on the result regardless of code.
        queryResult.setResult(result);

        //解析result
        if (code == 0) {
            // A missing response object or a bad field is caught here, leaving code, the raw body
            // and any fields already set.
            try {
                JSONObject responseJo = jo.getJSONObject("response");
                //permitType
                queryResult.setPermitType(responseJo.optString(permitTypeKey, "0"));
                //msg
                queryResult.setMsg(responseJo.optString(msgKey, ""));
                //status
                queryResult.setBackStatus(responseJo.optString(statusKey, ""));
            }catch(Exception e) {
            }
        }

        return queryResult;
    }
}
