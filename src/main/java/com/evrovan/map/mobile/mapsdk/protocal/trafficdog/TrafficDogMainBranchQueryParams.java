/*
 * Builds the query string for a main-branch request from an optional points list, an optional
 * last-GPS list and a request index that starts at 1. setStart turns parallel arrays of samples
 * into the points text. getQueryParams then appends each present value as an "&key=value" pair in
 * a fixed order. The request URL is stored separately and is not part of the built string.
 */
package com.evrovan.map.mobile.mapsdk.protocal.trafficdog;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class TrafficDogMainBranchQueryParams extends AbstractQueryParams {
	private static final long serialVersionUID = 1L;
	private static final String REQUEST_INDEX = "requestIndex";
	private static final String POINTS = "points";
	private static final String LAST_POINTS = "lastPoints";
	private String requestUrl;
	private String mStartDesc;
	private String mLastGpsDesc;
	private int mRequestIndex;
	
	public TrafficDogMainBranchQueryParams(){
		mRequestIndex = 1;
	}
	
	@Override
    public String getRequestUrl() {
        return requestUrl;
    }

	@Override
    public void setRequestUrl(String url) {
        this.requestUrl = url;
    }
	
	@Override
	protected String getQueryParams() {
		// Each pair starts with "&". For a start desc of "1,2,3,4,5,6,7;" and index 1, the result
		// is "&points=1,2,3,4,5,6,7;&requestIndex=1". requestIndex is appended even when both
		// point lists are empty.
		StringBuilder sb = new StringBuilder();	
		if(!EmptyUtils.isEmpty(mStartDesc)){
			sb.append("&");
			sb.append(POINTS);
			sb.append("=");
			sb.append(mStartDesc);
		}
		if(!EmptyUtils.isEmpty(mLastGpsDesc)){
			sb.append("&");
			sb.append(LAST_POINTS);
			sb.append("=");
			sb.append(mLastGpsDesc);
		}
		sb.append("&");
		sb.append(REQUEST_INDEX);
		sb.append("=");
		sb.append(mRequestIndex);		
		return sb.toString();
	}		
   
    /**
	 * set Start Info (x,y,angle,num,speed,range,time)
	 * 
	 * @param x
	 * @param y
	 * @param angle
	 * @param num
	 * @param speed
	 * @param range
	 * @param time 
	 */
    public void setStart(float[] x, float[] y, float[] angle,int[] num, float[] speed,float[] range,long[] time){
		// Cleared first, so any early return below leaves no points, and getQueryParams then omits
		// the points pair rather than sending the samples from an earlier call.
		setStartDesc(null);
    	if (x == null || y == null || angle == null || speed == null || range == null||num==null||time==null) {
			return;
		}
		int count = x.length;
		// At least two samples are needed; a single sample or empty arrays produce no points.
		if(count <= 1){
			return;
		}
		// All seven arrays must share x's length; any mismatch drops the whole set.
		if (y.length != count || speed.length != count || range.length != count||angle.length!=count||num.length!=count||time.length!=count) {
			return;
		}
		StringBuilder sbStart = new StringBuilder("");
		// Each sample is written as x,y,time,angle,num,speed,range and ended by ";", with the
		// floats rounded by "%.0f". For example, x=100.4, y=200, time=5, angle=90, num=3,
		// speed=10.4 and range=20 give "100,200,5,90,3,10,20;".
		for (int i = 0; i < count; i++) {
			sbStart.append(String.format("%.0f", x[i])); // has to convert float
															// to int
			sbStart.append(",");
			sbStart.append(String.format("%.0f", y[i]));
			sbStart.append(",");
			sbStart.append(time[i]);
			sbStart.append(",");
			sbStart.append(String.format("%.0f", angle[i]));
			sbStart.append(",");
			sbStart.append(num[i]);
			sbStart.append(",");
			sbStart.append(String.format("%.0f", speed[i]));
			sbStart.append(",");
			sbStart.append(String.format("%.0f", range[i]));
			sbStart.append(";");
		}
		setStartDesc(sbStart.toString());
    }

	@Override
	public AbstractQueryParams clone() {
		// The fields are Strings and an int, so the copy from super.clone needs no deeper copying.
		TrafficDogMainBranchQueryParams copy = (TrafficDogMainBranchQueryParams) super.clone();
		return copy;
	}

	public String getStartDesc() {
		return mStartDesc;
	}

	public void setStartDesc(String mStartDesc) {
		this.mStartDesc = mStartDesc;
	}

	public String getLastGpsDesc() {
		return mLastGpsDesc;
	}

	public void setLastGpsDesc(String mLastGpsDesc) {
		this.mLastGpsDesc = mLastGpsDesc;
	}

	public int getRequestIndex() {
		return mRequestIndex;
	}

	public void setRequestIndex(int mRequestIndex) {
		this.mRequestIndex = mRequestIndex;
	}
	
}
