/*
 * Result of a skin query. It holds status, HTTP error code and message fields, an update flag, a
 * version and the list of skin entries, and isNull decides whether the result has usable skins.
 */
package com.evrovan.map.mobile.mapsdk.protocol.skin;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.util.ArrayList;

public class SkinQueryResult extends AbstractQueryResult {

	private static final long serialVersionUID = 1L;
	
	private int mQueryStatus;
	
	private int mHttpErrorCode;
	
	private String mErrorMsg;
	
	private boolean update;
	private String version;
	private ArrayList<SkinQueryEntity> skins;

	public int getmQueryStatus() {
		return mQueryStatus;
	}

	public void setmQueryStatus(int mQueryStatus) {
		this.mQueryStatus = mQueryStatus;
	}

	public int getmHttpErrorCode() {
		return mHttpErrorCode;
	}

	public void setmHttpErrorCode(int mHttpErrorCode) {
		this.mHttpErrorCode = mHttpErrorCode;
	}

	public String getmErrorMsg() {
		return mErrorMsg;
	}

	public void setmErrorMsg(String mErrorMsg) {
		this.mErrorMsg = mErrorMsg;
	}

	public SkinQueryResult clone(){
		SkinQueryResult result = (SkinQueryResult) super.clone();
		return result;
	}
	
	@Override
	public boolean isNull() {
		if(update){
			if(skins==null || skins.size()==0)
				return true;
		}else{
			return true;
		}
		return false;
	}

	public boolean isUpdate() {
		return update;
	}

	public void setUpdate(boolean update) {
		this.update = update;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public ArrayList<SkinQueryEntity> getSkins() {
		return skins;
	}

	public void setSkins(ArrayList<SkinQueryEntity> skins) {
		this.skins = skins;
	}	
	
}
