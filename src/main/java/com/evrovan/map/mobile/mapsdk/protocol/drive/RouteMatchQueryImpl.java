/*
 * Resolves a route id over HTTP. The URL body is parsed as JSON: "ret" 0 returns the "response"
 * string, and any other code is logged and yields null. A parse failure becomes ParseException. An
 * empty constructor URL is replaced by a built-in endpoint.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import android.text.TextUtils;

import com.evrovan.map.mobile.mapsdk.http.HttpHelper;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class RouteMatchQueryImpl extends AbstractQuery{
    
    public RouteMatchQueryImpl(String url){
        super( url );
        // Replaces the base URL only after super has stored the empty one.
        if (TextUtils.isEmpty( url )) {
            setBaseUrl( "http://mengine.example/usercenter/bmsync/routematch" );
        }
    }
    
    @Override
    protected Object fetch(AbstractQueryParams params , String url) {
        return this.parseRouteId( params , url );
    }
    
    @SneakyThrows
    protected String parseRouteId(AbstractQueryParams params , String url) {
        Logger2.verbose("Query", "RouteMatchQueryImpl url:"+url);
        String ret = HttpHelper.getString( url ); //传入统一的url链接，进行接容供底层请求
        try {
            JSONObject js = new JSONObject(ret);
            // optInt yields 0 when "ret" is absent, so a body without it counts as success and
            // returns the "response" string, or "" if that is also absent.
            int retCode = js.optInt("ret");
            if (retCode == 0) { //请求成功
                return js.optString("response");
            } else {
                String msg = js.optString("msg");
                Logger2.error("Query", "getRouteIdByCloudId error: " + retCode + "->" + msg);
                return null;
            }
        } catch (Exception e) {
            // Any exception here, including malformed JSON, is rethrown as ParseException.
            e.printStackTrace();
            throw new ParseException( e.getMessage() );
        }
    }
    
}
