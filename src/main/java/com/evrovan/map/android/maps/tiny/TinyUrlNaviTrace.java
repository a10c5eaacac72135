/*
 * Creates a short link for a recorded drive or walk track. The constructor settles the query
 * parameters, either a clone of the caller's or new ones built from the device id and logged-in
 * user. These parameters feed both the "!!"-separated request part of the from-url and
 * getTinyRequestUrl. getUrl sends that request URL, the from-url and a JSON copy of the track to
 * the drive short-link endpoint, and getPreText turns the same track into the leading share text.
 * With a null result the constructor stores nothing, so mResult and mParams stay null.
 */
package com.evrovan.map.android.maps.tiny;

import android.content.Context;
import android.widget.Toast;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.navi.drive.NavUtil;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.drive.track.DriveTrackDetailInfoQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.track.DriveTrackDetailInfoQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater.TinyContentType;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater.TinyTraceQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater.TinyUrlForRestoreResult;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater.TinyUrlQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.SystemUtil;
import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public class TinyUrlNaviTrace extends TinyUrlTraffic {
	
	private static String TAG = "TinyUrlNaviTrace";
	
    /**
     * Track being shared; null when the constructor received null.
     */
    private DriveTrackDetailInfoQueryResult mResult;
    
    private DriveTrackDetailInfoQueryParams mParams;
    
    /**
     * Works on a clone of detailParams when one is given. Otherwise it uses the device uvid and,
     * for a logged-in user, the twice-escaped user id.
     */
    public TinyUrlNaviTrace(Context context, DriveTrackDetailInfoQueryResult result, DriveTrackDetailInfoQueryParams detailParams) {
        super(context);
        if(result == null) {
        	return;
        }
        
        mResult = result;
        
        DriveTrackDetailInfoQueryParams params = null;
        if(detailParams != null) {
        	params = detailParams.clone();
        }else{
        	params = new DriveTrackDetailInfoQueryParams();
        	params.setDeviceId(SystemUtil.getUvid(SysUtils.getApp()));
        	UserData userData = UserManager.isLoggedIn() ? UserManager.getUserData() : null;
            if (userData != null) {
            	params.setUserId(URLEscape.escapeTwice(userData.getUserId()));
            }
        }
        
        // A navigate id already set in the params takes precedence over the result's id.
        if(NullUtils.isNull(params.getUcNavigateId())) {
        	params.setUcNavigateId(result.getUcNavigateId());
        }
        mParams = params;
        
    }

	@Override
	protected String getType() {
		// navType 1 selects walktrace; any other value, or a missing result, gives trace.
		if(mResult != null && mResult.getNavType() == 1) {
			return "walktrace";
		}
		return "trace";
	}

	@Override
	protected String getRequestParams() {
		// mParams is only null when the constructor got a null result, so the fallback below then
		// sets a null ucNavigateId.
		if(mParams != null) {
			return getRequestParams(mParams);
		}
		
    	DriveTrackDetailInfoQueryParams params = new DriveTrackDetailInfoQueryParams();
    	params.setUcNavigateId(mResult != null ? mResult.getUcNavigateId() : null);
    	params.setDeviceId(SystemUtil.getUvid(SysUtils.getApp()));
    	UserData userData = UserManager.isLoggedIn() ? UserManager.getUserData() : null;
        if (userData != null) {
        	params.setUserId(URLEscape.escapeTwice(userData.getUserId()));
        }
        return getRequestParams(params);
	}
	
	/**
	 * Serialises params as "!!key=value" pairs that follow the type in the from-url. For example,
	 * id 42 and device d1 with no user give "!!ucNavigateId=42!!deviceId=d1". Device and user ids
	 * are left out when empty; ucNavigateId is always written.
	 */
	private String getRequestParams(DriveTrackDetailInfoQueryParams params) {
		if(params == null) {
			return "";
		}
        StringBuffer sb = new StringBuffer();        
        String ucNavigateId = params.getUcNavigateId();
        
        sb.append("!!ucNavigateId=" + ucNavigateId);
        
        String deviceId = params.getDeviceId();
        if(!NullUtils.isNull(deviceId)) {
        	sb.append("!!deviceId=" + deviceId);
        }
        
        String userId = params.getUserId();
        if(!NullUtils.isNull(userId)) {
        	sb.append("!!userId=" + userId);
        }
        
        return sb.toString();
	}

	@Override
	protected String getPreText() {
		if(mResult == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
        // Track name, then ",全程共", then the distance (cast to int) and the time as formatted by
        // NavUtil, each followed by a comma.
        sb.append(mResult.getTrackName()).append(",全程共")
                .append(NavUtil.parseDistance((int) mResult.getDistance())).append(",")
                .append(NavUtil.parseTimeNavSummary(mResult.getTime())).append(",");

        return sb.toString();
    }
    
    @Override
    protected String getUrl() throws HttpException, JSONException {
    	// getTinyFromUrl reads the live map center and zoom, so the link reflects the view at the
    	// moment of this call.
    	String tinyRequestUrl = getTinyRequestUrl();
    	String responseStr = getResponseStr(mResult);
    	String fromUrl = getTinyFromUrl();
    	String createUrl = MapConfig.getConfig().getTinyUrlInfo().getCreateDriveTinyUrl();
    	
        TinyTraceQueryParams uriParams = new TinyTraceQueryParams();
        uriParams.setTinyContentType(TinyContentType.NAVITRACE);
        uriParams.setType(this.getType());
    	uriParams.setTinyRequest(tinyRequestUrl);
        uriParams.setResponse(responseStr);
        uriParams.setFromurl(fromUrl);
        uriParams.setTinyUrlPrefix(MapConfig.getConfig().getTinyUrlInfo().getDriveTinyPrefix());
        
        // Device and user ids are read fresh here, not taken from mParams.
        uriParams.setDeviceId(SystemUtil.getUvid(SysUtils.getApp()));
        UserData userData = UserManager.isLoggedIn() ? UserManager.getUserData() : null;
        if (userData != null) {
        	uriParams.setUserId(URLEscape.escapeTwice(userData.getUserId()));
        }
        
        TinyUrlQueryImpl queryImpl = ComponentHolder.getTinyUrlQueryImpl();
        queryImpl.setUrl(createUrl);
        TinyUrlForRestoreResult result = new TinyUrlForRestoreResult();
		// Any caught failure leaves the default result, whose short link is returned; only an HTTP
		// failure also shows a toast.
		try {
			result = (TinyUrlForRestoreResult) queryImpl.query(uriParams);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (AbstractQuery.ParseException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
            SogouMapToast.makeText(SysUtils.getMainActivity(),R.string.sogounav_error_http, Toast.LENGTH_LONG).show();
		}
        return result.getTinyUrl();
    }

	/**
	 * Wraps the track as {"response": {...}, "status": 0}. Any exception, including a null result
	 * reaching createResponseDict, is logged and null is returned.
	 */
	private String getResponseStr(DriveTrackDetailInfoQueryResult result) {
		JSONObject jResponse = new JSONObject();
        JSONObject jData;

        String response = null;
		try {
			jData = createResponseDict(result);
			jResponse.put("response", jData);
			jResponse.put("status", result != null ? 0 : -1);

            response = jResponse.toString();
            SogouMapLog.i(TAG, "response" + response);
        } catch (Exception e) {
            e.printStackTrace();
            SogouMapLog.e(TAG, e.getMessage());
        }
		
		return response;
	}
	
    /**
     * Copies track fields under the keys sent to the service. routeId is always empty and
     * isMidExit carries getExistType. A JSONException is logged, and the fields put so far are
     * returned.
     */
    private JSONObject createResponseDict(DriveTrackDetailInfoQueryResult result) {
        JSONObject jTrace = new JSONObject();
        try {
			jTrace.put("trackPoints", result.getTrackPoints());
			jTrace.put("routeId", "");
			jTrace.put("distance", result.getDistance());
			jTrace.put("time", result.getTime());
			jTrace.put("startName", result.getStartPointName());
			jTrace.put("endName", result.getDestination());
			jTrace.put("endUserChooseName", result.getEndUserChooseName());
			jTrace.put("endUserChoosePoint", result.getEndUserChoosePoint());
			jTrace.put("isMidExit", result.getExistType());
			jTrace.put("trackName", result.getTrackName());
			jTrace.put("ucNavigateId", result.getUcNavigateId());
			jTrace.put("navType", result.getNavType());
			
		} catch (JSONException e) {
			e.printStackTrace();
			SogouMapLog.e(TAG, e.getMessage());
		}
        
        return jTrace;
    }
    
    
    /**
     * Builds prefix + "?deviceId=..&userId=..&ucNavigateId=.." from mParams. When mParams is null
     * the first append throws, the exception is caught, and only the prefix is returned.
     */
    public String getTinyRequestUrl() {
    	StringBuffer requestUrl = new StringBuffer("");
        requestUrl.append(MapConfig.getConfig().getTinyUrlInfo().getDriveTinyRequestPrefix());
        try {
			requestUrl.append("?" + "deviceId" + "=" + mParams.getDeviceId());
			requestUrl.append("&" + "userId" + "=" + mParams.getUserId());
			
			requestUrl.append("&" + "ucNavigateId" + "=" + mParams.getUcNavigateId());
		} catch (Exception e) {
			e.printStackTrace();
		}

        return requestUrl.toString();
    }


}
