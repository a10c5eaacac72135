package com.evrovan.map.mobile.mapsdk.protocal.trafficdog;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.util.List;

/**
 * Traffic Dog Query Result
 */
public final class TrafficDogQueryResult extends AbstractQueryResult {
	private static final long serialVersionUID = 1L;
	private int mLeftTime ;
    private boolean mIsHasTraffic;
    /**
     * These lists are untyped. Readers must cast elements to whatever type the code that filled
     * them stored.
     */
    private List<Object> mRoadList;
    private List<Object> mRulesList;
    private List<Object> mMainBrachBroadList;
    private String mOtherInfos;
    private String mResponse;
	private String mCurrentCity;
	private TrafficDogMainBranchQueryParams mTrafficDogMainBranchQueryParams;
	/**
	 * Stores a reference to the request, not a copy, so later changes to that request show up
	 * here.
	 */
	private TrafficDogQueryParams mRequest;
	/**
	 * Stays 0 until a value is set.
	 */
	private int mMainBranchIntervals;

    /**
     * The constructor is package-private, so only code in this package can create results. errCode
     * and errVal go to the base class.
     */
    TrafficDogQueryResult(int errCode, String errVal) {
        super(errCode, errVal);
    }
    
	public List<Object> getRoadList() {
		return mRoadList;
	}

	public void setRoadList(List<Object> roadList) {
		mRoadList = roadList;
	}
	
    public String getResponse() {
		return mResponse;
	}

	public void setResponse(String response) {
		this.mResponse = response;
	}

	public int getLeftTime() {
		return mLeftTime;
	}

	public void setLeftTime(int leftTime) {
		mLeftTime = leftTime;
	}
	
	public boolean IsHasTraffic() {
		return mIsHasTraffic;
	}
	
	public void setIsHasTraffic(boolean isHasTraffic) {
		mIsHasTraffic = isHasTraffic;
	}
	
	public String getOtherInfos() {
		return mOtherInfos;
	}
	
	public void setOtherInfos(String otherInfos) {
		mOtherInfos = otherInfos;
	}

	public TrafficDogQueryParams getRequest() {
		return mRequest;
	}

	public void setRequest(TrafficDogQueryParams request) {
		this.mRequest = request;
	}
	
	public String getCurrentCity() {
		return mCurrentCity;
	}

	public void setCurrentCity(String currentCity) {
		this.mCurrentCity = currentCity;
	}
	
	public List<Object> getRulesList() {
		return mRulesList;
	}

	public void setRulesList(List<Object> rulesList) {
		this.mRulesList = rulesList;
	}
	
	public List<Object> getMainBrachBroadList() {
		return mMainBrachBroadList;
	}

	public void setMainBrachBroadList(List<Object> mainBrachBroadList) {
		this.mMainBrachBroadList = mainBrachBroadList;
	}
	
	public int getMainBranchIntervals() {
		return mMainBranchIntervals;
	}

	public void setMainBranchIntervals(int intervals) {
		this.mMainBranchIntervals = intervals;
	}

	public TrafficDogMainBranchQueryParams getTrafficDogMainBranchQueryParams() {
		return mTrafficDogMainBranchQueryParams;
	}

	public void setTrafficDogMainBranchQueryParams(
			TrafficDogMainBranchQueryParams trafficDogMainBranchQueryParams) {
		this.mTrafficDogMainBranchQueryParams = trafficDogMainBranchQueryParams;
	}   
}
