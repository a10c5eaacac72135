/*
 * Collects the traffic request values and renders them as URL query text: uid, an optional
 * location, the bearing, and an optional URL-encoded city name. checkParamsValid rejects an empty
 * uid before deferring to the parent check.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poitraffic;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.UrlEncodeUtils;

/**
 * 实时交通查询请求参数
 */
public final class PoiTrafficQueryParams extends AbstractQueryParams{
    
    private static final long serialVersionUID = 1L;
    
    //唯一标志
    private String mUid;
    
    private Coordinate mCurPosition;
    private float mBearing;
    private String mCityname;
    
    private static final String S_KEY_LOC = "loc";
    private static final String S_KEY_BEARING = "bearing";
    private static final String S_KEY_CITYNAME = "cityname";
    private static final String S_KEY_UID = "uid";
    
    public void setCurrentLoc(Coordinate coord){
        this.mCurPosition = coord;
    }
    
    public void setUid(String uid){
        this.mUid = uid;
    }
    
    public String getUid(){
        return this.mUid;
    }
    
    public void setBearing(float bearing){
        this.mBearing = bearing;
    }
    
    public void setCitiName(String cityName){
        this.mCityname = cityName;
    }
    
    @Override
    protected String getQueryParams() {
        // Each pair starts with "&". uid and bearing are always written, even when unset. For
        // example, uid "a1" with no location, bearing 90 and no city gives "&uid=a1&bearing=90.0".
        StringBuffer sb = new StringBuffer();
        
        sb.append("&" + S_KEY_UID + "=" + mUid);
        if(null != mCurPosition){
            sb.append("&" + S_KEY_LOC + "=" + mCurPosition.getX() +","+mCurPosition.getY());
        }
        sb.append("&" + S_KEY_BEARING + "=" + this.mBearing);
        // Only the city name is URL-encoded; uid and coordinates are written as plain concatenated
        // text.
        if(null != mCityname){
            sb.append("&" + S_KEY_CITYNAME + "=" + UrlEncodeUtils.encode(this.mCityname));
        }

        return sb.toString();
    }

    @Override
    protected boolean checkParamsValid() {
        if (NullUtils.isEmpty(mUid)) {
            return false;
        }
        return super.checkParamsValid();
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public PoiTrafficQueryParams clone() {
        return (PoiTrafficQueryParams) super.clone();
    }
}
