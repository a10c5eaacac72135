package com.evrovan.map.mobile.mapsdk.protocol.carmachine;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车机到期查询
 *
 * Answer: {"code":0,"msg":"","response":{"hint":"...","leftTime":ms}}. The hint and the time left
 * are read only for code 0.
 */
public class CarMachineExpireQueryImpl extends AbstractQuery<CarMachineExpireQueryResult> {

    static final String S_KEY_HINT = "hint";
    static final String S_KEY_LEFT_TIME = "leftTime";

    public CarMachineExpireQueryImpl(String url) {
        super(url);
    }

    @Override
    protected CarMachineExpireQueryResult doQuery(AbstractQueryParams queryParams, String url)
            throws HttpException, ParseException {
        SogouMapLog.v("Query", "CarMachineExpireQueryImpl url:" + url);
        String ret = mNetUtil.httpGet(url);
        try {
            JSONObject obj = new JSONObject(ret);
            int code = obj.optInt("code", CarMachineExpireQueryResult.STATUS_CODE_UNKNOW);
            JSONObject response = code == CarMachineExpireQueryResult.STATUS_CODE_OK ? obj.optJSONObject("response") : null;
            CarMachineExpireQueryResult result = response == null
                    ? new CarMachineExpireQueryResult(code, null, 0)
                    : new CarMachineExpireQueryResult(code, response.optString(S_KEY_HINT, null), response.optLong(S_KEY_LEFT_TIME));
            result.setRequest(((CarMachineExpireQueryParams) queryParams).clone());
            return result;
        } catch (JSONException e) {
            throw new ParseException(e.getMessage());
        }
    }
}
