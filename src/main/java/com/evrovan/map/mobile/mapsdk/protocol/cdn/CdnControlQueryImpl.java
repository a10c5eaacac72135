/*
 * Sends a frequency-control request and turns the JSON reply into a CdnControlQueryResult. fetch
 * hands off to query, which requests the url through the inherited config, parses it with
 * parseResult and attaches a clone of the params when they are CdnControlQueryParams. parseResult
 * reads code and msg at the top level and, only when code is 0, reads the next-ask time, permit
 * count, permit list and permitType from the nested response object. A JSONException from the
 * top-level parse becomes a ParseException, while errors inside the response block are swallowed,
 * keeping whatever fields were set before the failure.
 */
package com.evrovan.map.mobile.mapsdk.protocol.cdn;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 控频请求
 * </p>
 */
public class CdnControlQueryImpl extends AbstractQuery {

    /**
     * All keys here are looked up in the nested response object.
     */
    private static String nextaskKey = "nextask";
    private static String nextaskTimeInMillisKey = "nextaskTimeInMillis";
    private static String permitKey = "permit";
    private static String permitListKey = "permitList";
    private static String permitTypeKey = "permitType";

    @Override
    protected Object fetch(AbstractQueryParams params, String url) {
        return query(params, url);
    }


    public CdnControlQueryImpl(String url) {
        super(url);
    }

    /**
     * 执行控频请求<br/>
     * 调用url
     *
     * @param params 控频请求参数
     * @param url    要请求的url
     * @return 控频请求结果
     */
    @SneakyThrows
    protected CdnControlQueryResult query(AbstractQueryParams params, String url) {
        Logger2.verbose("Query", "CdnControlQueryImpl url:" + url);
        // @SneakyThrows lets checked exceptions from this request propagate without a throws
        // clause.
        String queryResult = config.request(url);
        try {
            CdnControlQueryResult result = parseResult(queryResult);
            if (result != null && params instanceof CdnControlQueryParams) {
                // A clone is stored so later changes to the caller's params do not reach the
                // result.
                result.setRequest((CdnControlQueryParams) params.clone());
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    /**
     * 解析控频响应
     *
     * @param result 原始控频响应
     * @return 控频响应
     * @throws JSONException
     */
    @SuppressWarnings("deprecation")
    private CdnControlQueryResult parseResult(String result) throws JSONException {
        // A null or empty body yields null, and query then returns null without attaching a
        // request.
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

        CdnControlQueryResult queryResult = new CdnControlQueryResult(code, msg);
        // The raw body is kept whatever the code.
        queryResult.setResult(result);

        //解析result
        if (code == 0) {
            // A missing response object stops the parse here, so the result keeps only code, msg
            // and the raw body.
            try {
                JSONObject responseJo = jo.getJSONObject("response");
                //nextask
                queryResult.setNextaskTime(responseJo.optString(nextaskKey, ""));
                // The millisecond value stays a string and defaults to "0" when absent.
                queryResult.setNextaskTimeInMillis(responseJo.optString(nextaskTimeInMillisKey, "0"));
                //permit
                queryResult.setPermitNum(responseJo.optInt(permitKey, 0));
                //permitList
                JSONArray jsonArray = responseJo.optJSONArray(permitListKey);
                // An absent or empty array skips setPermitList, leaving the list null rather than
                // empty.
                if (jsonArray != null && jsonArray.length() > 0) {
                    List<String> list = new ArrayList<String>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String tmp = jsonArray.getString(i);
                        // Blank entries are dropped, so ["a", " ", "b"] becomes [a, b].
                        if (tmp != null && !tmp.trim().equals("")) {
                            list.add(tmp);
                        }
                    }
                    queryResult.setPermitList(list);
                }

                //permitType
                queryResult.setPermitType(responseJo.optString(permitTypeKey, "0"));
            }catch(Exception e) {
            }
        }

        return queryResult;
    }
}
