/*
 * Holds navigation request parameters set by a caller and copies each one that is set into a new
 * ExternalData, treating null and -1 as unset.
 */
package com.evrovan.map.android.maps.external;

/**
 * 用于存储导航类型参数的类.
 *
 */
public class DataNavi implements ExternalDataInterface {

	private PointInfo mTo = null;
	private int mTactic = -1;
	private String mPage = null;
	private int mPageSize = -1;	
	private String mMapType = null;
	private int mRc = -1;
	private String mCity = "";

	public DataNavi() {
	}

	@Override
	public ExternalData toExernalData() {
		ExternalData ed = new ExternalData();
		if (mTo != null) ed.setTo(mTo);
		// Because -1 marks tactic, page size and rc as unset, a caller cannot forward -1 itself;
		// such a value is simply not copied.
		if (mTactic != -1) ed.setTactic(mTactic);
		if (mPage != null) ed.setPage(mPage);
		if (mPageSize != -1) ed.setPageSize(mPageSize);
		// The map type is passed on as given, without the letter translation that DataGHttp
		// applies.
		if (mMapType != null) ed.setMapType(mMapType);
		if (mRc != -1) ed.setRc(mRc);
		return ed;
	}
	
	// -------------------getters and setters-----------------------

	public PointInfo getTo() {
		return mTo;
	}

	public void setTo(PointInfo to) {
		this.mTo = to;
	}

	public int getTactic() {
		return mTactic;
	}

	public void setTactic(int tactic) {
		this.mTactic = tactic;
	}

	public String getMapType() {
		return mMapType;
	}

	public void setMapType(String mapType) {
		this.mMapType = mapType;
	}
	
	public int getRc() {
		return mRc;
	}
	
	public void setRc(int rc) {
		this.mRc = rc;
	}

	public void setPage(String page) {
		this.mPage = page;
	}

	public String getPage() {
		return mPage;
	}
	
	public void setPageSize(int pageSize) {
		this.mPageSize = pageSize;
	}

	public int getPageSize() {
		return  mPageSize;
	}
	
	public void setCity(String city) {
		this.mCity = city;
	}
	public String getCity() {
		return mCity;
	}
}
