package com.evrovan.map.mobile.mapsdk.data;

/**
 * A drive suggestion: a route from one place to another, by name and data id.
 */
public class DriveTip extends Feature {
	private static final long serialVersionUID = 1L;

	private String mStartName;
	private String mStartDataId;
	private String mEndName;
	private String mEndDataId;

	public String getStartName() {
		return mStartName;
	}

	public void setStartName(String startName) {
		mStartName = startName;
	}

	public String getStartDataId() {
		return mStartDataId;
	}

	public void setStartDataId(String startDataId) {
		mStartDataId = startDataId;
	}

	public String getEndName() {
		return mEndName;
	}

	public void setEndName(String endName) {
		mEndName = endName;
	}

	public String getEndDataId() {
		return mEndDataId;
	}

	public void setEndDataId(String endDataId) {
		mEndDataId = endDataId;
	}
}
