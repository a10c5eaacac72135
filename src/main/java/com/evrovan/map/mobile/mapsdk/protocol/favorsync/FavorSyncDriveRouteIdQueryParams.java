/*
 * Builds the query string for looking up a driving route id. getQueryParams appends a "&key=value"
 * pair for the token, the sgid and the bookmark id, and skips any that are empty. For example,
 * token "t1", no sgid and bmid "b9" give "&token=t1&bmid=b9". setUserData is the public way to
 * fill the token and sgid.
 */
package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public final class FavorSyncDriveRouteIdQueryParams extends AbstractQueryParams {
	
	private static final long serialVersionUID = 1L;
	private static final String S_KEY_SGID="sgid";
	private static final String S_KEY_TOKEN="token";
	private static final String S_KEY_BMID = "bmid";
	@Override
	protected String getQueryParams() {
		
		StringBuffer buf = new StringBuffer() ;
		if(!EmptyUtils.isEmpty(mUserTocken)){
			buf.append("&" + S_KEY_TOKEN +"="+mUserTocken);
		}
		if(!EmptyUtils.isEmpty(mUserSgid)){
			buf.append("&"+S_KEY_SGID+"="+mUserSgid);
		}
		if(!EmptyUtils.isEmpty(mCloudFavorId)) {
			buf.append("&"+S_KEY_BMID+"="+mCloudFavorId);
		}
		return buf.toString();
	}

	@Override
	protected boolean checkParamsValid() {
		// No field is required, so the params always count as valid.
		return true;
	}

	@Override
	public FavorSyncDriveRouteIdQueryParams clone(){
		FavorSyncDriveRouteIdQueryParams mImpl = (FavorSyncDriveRouteIdQueryParams) super.clone();
		
		return mImpl;
	}
	
	// 用户登录信息，不做clone
	private String mUserTocken;
	
	String getUserTocken() {
		return mUserTocken;
	}

	void setUserTocken(String userTocken) {
		mUserTocken = userTocken;
	}

	String getUserSgid() {
		return mUserSgid;
	}

	void setUserSgid(String userSgid) {
		mUserSgid = userSgid;
	}

	private String mUserSgid;
	
	/**
	 * A null UserData clears the token and sgid to empty strings, so getQueryParams drops both
	 * pairs.
	 */
	public void setUserData(UserData userData) {
		mUserData = userData;
		if(mUserData != null) {
			mUserTocken = mUserData.getToken();
			mUserSgid = mUserData.getSgid();
		}
		else {
			mUserTocken = "";
			mUserSgid = "";
		}
	}
	
	public UserData getUserData(){
		return mUserData;
	}
	private UserData mUserData;
	private String mCloudFavorId;
	public String getCloudFavorId(){
		return mCloudFavorId;
	}
	
	public void setCloudFavorId(String mCloudFavorId){
		this.mCloudFavorId = mCloudFavorId;
	}

}
