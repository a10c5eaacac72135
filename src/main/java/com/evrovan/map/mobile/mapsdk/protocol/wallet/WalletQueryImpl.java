/*
 * Asks a wallet endpoint over HTTP GET for a JSON reply and turns it into a result holding one
 * show flag, plus a copy of the request when it is a WalletQueryParams.
 */
package com.evrovan.map.mobile.mapsdk.protocol.wallet;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletQueryImpl extends AbstractQuery<WalletQueryResult> {

    private static String S_KEY_SHOW_FLAG = "showFlag";

    public WalletQueryImpl(String url) {
        super(url);
    }

    @Override
    protected WalletQueryResult doQuery(AbstractQueryParams params, String realUrl)
            throws HttpException, ParseException {
        SogouMapLog.v("Query", "WalletQueryImpl url:" + realUrl);

        String url = realUrl;
        String dataString = mNetUtil.httpGet(url);

        try {
            WalletQueryResult result = parseResult(dataString);
            // A null result from parseResult is returned as is, with no parameters attached.
            if (result != null && params instanceof WalletQueryParams) {
                result.setParams((WalletQueryParams) params.clone());
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }

    }

    /**
     * Returns null for an empty body, a body that is not JSON, or a code other than 0 (a missing
     * code counts as -1). Otherwise the flag is true only when response.showFlag equals 1, so a
     * missing response object or a value of 2 gives false.
     */
    private WalletQueryResult parseResult(String dataString) throws JSONException {
        if (NullUtils.isNull(dataString)) {
            return null;
        }
        JSONObject objRoot = null;
        try {
            objRoot = new JSONObject(dataString);
            int code = objRoot.optInt("code", -1);
            if (code != 0) {
                return null;
            }
        } catch (JSONException e) {
            return null;
        }

        WalletQueryResult result = new WalletQueryResult();

        JSONObject responseJo = objRoot.optJSONObject("response");
        boolean showFlagValue =
                responseJo != null && responseJo.optInt(S_KEY_SHOW_FLAG, 0) == 1;
        result.setIsShowFlag(showFlagValue);

        return result;
    }
}
