/*
 * Builds the reply to a geolocation request. It runs a synchronous locate through
 * LocationController and writes the error code, message, accuracy and coordinates into JSON. That
 * JSON is then wrapped by makeCallback under the caller's callback name. The ct value from the
 * request decides whether the located point is sent as the facade's converted coordinates or is
 * first transformed to GCJ, and the chosen system is echoed back in the ct field.
 */
package com.evrovan.map.android.weblocation.sdk.response;

import com.evrovan.map.android.weblocation.sdk.location.LocationController;
import com.evrovan.map.android.weblocation.sdk.utils.NullUtils;
import com.evrovan.map.android.weblocation.sdk.utils.SogouMapLog;
import com.evrovan.map.coordtransform.CoordTransform;
import com.evrovan.map.loc.LocFacade;
import com.evrovan.map.loc.LocationResult;
import com.evrovan.map.mobile.utils.LocationUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationResponse extends AbstractBaseResponse
{

    private LocationController mLocationController;
    /**
     * 1 selects the GCJ transform in getLocationJson; 0 and any other value send the converted
     * coordinates unchanged and report ct "0".
     */
    private int Csys_Type = 0;
    public static final String KEY_CSYS_TYPE = "ct";

    public LocationResponse(String callback,String refer,int csys_type)
    {
        // Used by requestLoacation when the request supplies no callback name.
        default_callback = "getGeoByNative";
        mCallback = callback;
        referUrl = refer;
        Csys_Type = csys_type;
    }

    public static String getRequestName()
    {
        // Also assigns the inherited static request_name; RequestDispacher matches the URI path
        // against the returned string.
        request_name="geolocation";
        return request_name;
    }

    @Override
    public String getResponse()
    {
        String response = requestLoacation(mCallback);
        return response;
    }

    private String requestLoacation(String callback)
    {       
        SogouMapLog.i("webLocation", "requestLoacation");
        if (NullUtils.isNull(callback))
        {
            callback = default_callback;
        }
        return makeCallback(callback, getLocationJson());
    }
    
    private String getLocationJson()
    {
        mLocationController = LocationController.getInstance();
        if (mLocationController == null)
            return null;
        SogouMapLog.i("webLocation", "getLocationJson");
        // The referer is attached as the facade extra just before locating, replacing whatever
        // extra was set before.
        LocationController.getInstance().setExtra("Referer:" + referUrl);
        LocationResult locationResult = LocationController.getCurrentLocationInfo();
        SogouMapLog.i("webLocation", "syncLocate");
        JSONObject mainObj = new JSONObject();
        try
        {
            LocFacade.isSuccess(locationResult);
            mainObj.put("error", LocFacade.getErrorCode(locationResult));
            mainObj.put("msg", LocFacade.getErrorMessage(locationResult));

            JSONObject coordsObj = new JSONObject();
            coordsObj.put("accuracy", locationResult.getRadius());
            // The conversion has two steps: the converted coordinates go through LocationUtils to
            // WGS84, and that result goes into wgs84ToGcj. Index 0 is longitude and index 1 is
            // latitude in both arrays, matching the argument order.
            if(Csys_Type==1){
            	double[] wgs = LocationUtils.sogouToWGS84(locationResult.getConvertedLng(), locationResult.getConvertedLat());
            	double[] gcj = CoordTransform.wgs84ToGcj(wgs[0], wgs[1]);
	            coordsObj.put("longitude", gcj[0]);
	            coordsObj.put("latitude", gcj[1]);
                coordsObj.put(KEY_CSYS_TYPE, "1");
            }else{
                coordsObj.put("longitude", locationResult.getConvertedLng());
	            coordsObj.put("latitude", locationResult.getConvertedLat());
                coordsObj.put(KEY_CSYS_TYPE, "0");
            }
            mainObj.put("coords", coordsObj);
        }
        catch (JSONException e)
        {
            // A JSON error is only printed, so the returned string can be partly filled, for
            // example holding error and msg but no coords.
            e.printStackTrace();
        }
        return mainObj.toString();
    }

}
