/*
 * Builds the query for a start-page update check from the app id, client version, image version
 * and current position. getQueryParams appends an "&key=value" pair for each non-null field, so
 * the string starts with "&" whenever any field is set and is empty when none is. clone gives each
 * copy its own position object.
 */
package com.evrovan.map.mobile.mapsdk.protocol.startpage;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;

public class StartPageUpdateQueryParams extends AbstractQueryParams {
    
    private static final long serialVersionUID = 1L;
    
    private static final String S_KEY_APPID = "appid";
    private static final String S_KEY_VERSION = "version";
    private static final String S_KEY_IMG_VER = "img_ver";
    private static final String S_KEY_LOC = "loc";
    
    private String mAppId;
    private String mVersion;
    private String mImageVersion;
    private Coordinate mCurPosition;
    
    @Override
    protected boolean checkParamsValid() {
    	// The app id is the only field passed to unNullCheck; the method returns true once that
    	// call completes.
    	unNullCheck(mAppId,"AppId");
        return true;
    }

    @Override
    protected String getQueryParams() {
        StringBuffer params = new StringBuffer();
        if(mAppId != null){
            params.append("&" + S_KEY_APPID + "=" + mAppId);
        }
        if(mVersion != null){
            params.append("&" + S_KEY_VERSION + "=" + mVersion);
        }
        if(mImageVersion != null){
            // Only the image version passes through DataIdUtils.toParamValue; the other values are
            // appended as they are.
            params.append("&" + S_KEY_IMG_VER  + "=" + DataIdUtils.toParamValue(mImageVersion));
        }
        if(mCurPosition != null){
        	// Example: a position with x 116.3 and y 39.9 gives "&loc=116.3,39.9", with x before y
        	// and a comma between them.
        	params.append("&" + S_KEY_LOC  + "=" + mCurPosition.getX() + "," + mCurPosition.getY());
        }
        return params.toString();
    }
    
    @Override
    public StartPageUpdateQueryParams clone(){
    	StartPageUpdateQueryParams p = (StartPageUpdateQueryParams)super.clone();
    	if(mCurPosition!=null){
    		// Replaces the copy's reference with a new Coordinate made from this one, so the two
    		// params objects never hold the same Coordinate instance.
    		p.mCurPosition = new Coordinate(mCurPosition);
    	}
    	return p;
    }

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public String getImageVersion() {
        return mImageVersion;
    }

    public void setImageVersion(String imageVersion) {
        this.mImageVersion = imageVersion;
    }
    
    public void setCurPosition(Coordinate curPosition) {
    	this.mCurPosition = curPosition;
    }
    
    public Coordinate getCurPosition() {
    	return this.mCurPosition;
    }

    /**
     * The version accessors are package-private, so only code in this package can set the value
     * sent as "version".
     */
    String getVersion() {
        return mVersion;
    }

    void setVersion(String version) {
        this.mVersion = version;
    }
    
}
