/*
 * Asks a server for offline map package versions. It POSTs the dversion, localversion and msv
 * fields as a GBK form body and reads the "response" object of the JSON reply. The path runs from
 * fetch through fetchResult and sendRequest to parseResult. The result is null for params of
 * another type, for an empty body or for JSON that fails before the result is built. Exceptions
 * from the request are rethrown unchanged through sneakyThrow.
 */
package com.evrovan.map.mobile.mapsdk.protocol.citypack;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 离线地图查询实现类
 */
public class CityPackQuery extends AbstractQuery {

	 public CityPackQuery(String url) {
	        super(url);
	    }

	protected CityPackQueryResult fetchResult(AbstractQueryParams params, String url) {
	    Logger2.verbose("Query", "CityPackQueryImpl url:" + url);
	    // For a params type other than CityPackQueryParams, no request is made and null is
	    // returned.
	    return params instanceof CityPackQueryParams ? sendRequest((CityPackQueryParams)params, url) : null;
	}

	@Override
	protected Object fetch(AbstractQueryParams params, String url) {
		return fetchResult(params, url);
	}

    private CityPackQueryResult sendRequest(CityPackQueryParams params, String url) {
        try {
            CityPackQueryResult result = null;
            if (params == null) {
                return result;
            }
            String ret = "";

            UrlEncodedFormEntity entity;
            try {
                List<NameValuePair> vars = new ArrayList<NameValuePair>();
                vars.add(new BasicNameValuePair(CityPackQueryParams.S_KEY_DVERSION, params.getDversion()));
                vars.add(new BasicNameValuePair(CityPackQueryParams.S_KEY_LOCALVERSION, params.getLocalVersion()));
                vars.add(new BasicNameValuePair(CityPackQueryParams.S_KEY_MSV, params.getMsv()));
                // GBK sets the character encoding of the form body. The
                // UnsupportedEncodingException it can raise is turned into a ParseException.
                entity = new UrlEncodedFormEntity(vars, "GBK");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                throw new ParseException(e.getMessage());
            }

            // The content type is set on the shared urlHttpConfig before each post, to match the
            // form-encoded entity.
            urlHttpConfig.setContentType("application/x-www-form-urlencoded");
            ret = urlHttpConfig.post(url,entity);

            result = parseResult(ret);
            // A null result means parsing failed, so no request is attached.
            if (result != null && params instanceof CityPackQueryParams) {
                result.setRequest((CityPackQueryParams)params.clone());
            }
            Logger2.verbose("Query", "FeedBackImpl ret:" + ret);
            return result;
        } catch (Throwable e) {
            // 原样抛出请求过程中的异常
            throw sneakyThrow(e);
        }
    }

    private CityPackQueryResult parseResult(String result) {
        if(EmptyUtils.isEmpty(result)){
            return null;
        }
        CityPackQueryResult res = null;
        // A missing "response" object or a missing or non-integer "error" code throws before the
        // result is built, so the method returns null.
        try{
            JSONObject jsonobj = new JSONObject(result);
            JSONObject response = jsonobj.getJSONObject("response");
            int error = response.getInt(errorKey);
            String errorMsg = "";
            // "msg" is optional and defaults to an empty string.
            if (response.has("msg")) {
                errorMsg = response.getString("msg");
            }
            res = new CityPackQueryResult(error, errorMsg);
            res.setResult(result);
            // dversion is read only when the code is 0, falling back to "0" if the key is absent.
            // For other codes it keeps the field default of "0".
            if (error == 0) {
                res.setDVersion(response.optString(dversionKey, "0"));
            }
        }catch (JSONException e){
            //Do nothing
        }
        return res;
    }

    /**
     * Rethrows any throwable as unchecked through type erasure and never returns; the return type
     * only lets callers write "throw sneakyThrow(e)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * JSON keys inside the "response" object.
     */
    private static String errorKey = "error";
    private static String dversionKey = "dversion";
}
