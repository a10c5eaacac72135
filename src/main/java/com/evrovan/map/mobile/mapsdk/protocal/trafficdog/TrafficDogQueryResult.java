/*
 * Carries the outcome of a traffic query: the error code and value through the parent, the raw
 * response text, a left-time int, a has-traffic flag, the city and other infos, plus the parsed
 * content. The parsed content is a tree of public-field holders. Roads hold links, and links hold
 * a cross plus camera, traffic, exist, common, speed limit, forbid and warning entries, each of
 * which holds its own list of Broad entries. Rules and main-branch broadcasts sit at the top
 * level. The parameters of the main query and the main-branch query can be stored alongside, with
 * a main-branch interval; every list field starts null until set.
 */
package com.evrovan.map.mobile.mapsdk.protocal.trafficdog;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.io.Serializable;
import java.util.List;

/**
 * Traffic Dog Query Result
 */
public final class TrafficDogQueryResult extends AbstractQueryResult {
	private static final long serialVersionUID = 1L;
	private int mLeftTime ;
    private boolean mIsHasTraffic;
    private List<Road> mRoadList;
    private List<Rule> mRulesList;
    private List<Broad> mMainBrachBroadList;
    private String mOtherInfos;
    private String mResponse;
	private String mCurrentCity;
	/**
	 * Stored as given, not copied, so later changes to the params object also show through this
	 * result.
	 */
	private TrafficDogMainBranchQueryParams mTrafficDogMainBranchQueryParams;
	private TrafficDogQueryParams mRequest;
	private int mMainBranchIntervals;

    /**
     * Package-private on a final class, so only code in this package creates results; the error
     * code and value go to AbstractQueryResult.
     */
    TrafficDogQueryResult(int errCode, String errVal) {
        super(errCode, errVal);
    }
    
	public List<Road> getRoadList() {
		return mRoadList;
	}

	public void setRoadList(List<Road> roadList) {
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
	
	public List<Rule> getRulesList() {
		return mRulesList;
	}

	public void setRulesList(List<Rule> rulesList) {
		this.mRulesList = rulesList;
	}
	
	public List<Broad> getMainBrachBroadList() {
		return mMainBrachBroadList;
	}

	public void setMainBrachBroadList(List<Broad> mainBrachBroadList) {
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

	/** One broadcast text with the distances at which it is played. */
	public static class Broad implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * The level, the trigger and invalid distances and the two texts are plain public fields
		 * with no checks applied.
		 */
		public int mLevel;
		public double mTriggerDistance;
		public double mInvalidDistance;
		public String mContent;
		public String mSimpleContent;
		/** Camera broadcasts only: extra texts and their states, index-aligned. */
		public List<String> mAddTextList;
		public List<String> mAddTextStateList;
	}

	public static class Rule implements Serializable {
		private static final long serialVersionUID = 1L;
		public String mContent;
		/**
		 * mIntervals and mFirstInterval, and likewise mLevels and mFirstLevel, are separate
		 * fields; nothing here keeps the first values in step with their lists.
		 */
		public List<Integer> mIntervals;
		public int mFirstInterval;
		public List<Integer> mLevels;
		public int mFirstLevel;
		public int mRetryCount;
		public int mRouleId;
	}

	public static class Road implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Groups the links of one road together with a bound string and a signal link id.
		 */
		public String mBound;
		public String mSignalLinkId;
		public List<Link> mLinkList;
	}

	public static class Link implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Node ids for both ends let links be joined by id, and mCrossInfo holds a single cross
		 * type for the link.
		 */
		public int mid;
		public int mlinkId;
		public double mLength;
		public String mType;
		public int mGrade;
		public String mName;
		public int mDirection;
		public int mStartNodeId;
		public int mEndNodeId;
		public Cross mCrossInfo;
		/** Encoded points as sent; mCoordinateList is their decoded form. */
		public String mPointList;
		public List<Coordinate> mCoordinateList;
		public String mPointLevelList;
		public List<Camera> mCameraList;
		public List<Traffic> mTrafficList;
		public List<Exist> mExist;
		public List<Common> mCommonList;
		public List<SpeedLimit> mSpeedLimitList;
		public List<Forbid> mForbidList;
		public List<Warning> mWarningList;
		/** Out links, converted with the same fields. */
		public List<Link> mLinkList;
	}

	public static class Cross implements Serializable {
		private static final long serialVersionUID = 1L;
		public int mType;
	}

	public static class Camera implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * The location is held both as text and as a Coordinate, and the distance, dead-man and
		 * speed-limit values are plain fields set by the caller.
		 */
		public String mLocation;
		public Coordinate mCoordinate;
		public double mDistance;
		public int mType;
		public int mDeadMan;
		public int mSpeedLimit;
		public List<Broad> mBroadList;
	}

	public static class Traffic implements Serializable {
		private static final long serialVersionUID = 1L;
		public int mStatus;
		public int mSegStatus;
		public double mSpeed;
		public List<Broad> mBroadList;
	}

	public static class Exist implements Serializable {
		private static final long serialVersionUID = 1L;
		public String mType;
		public List<Broad> mBroadList;
	}

	public static class Common implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Besides its own coordinate, a common entry can carry an anchor point and an image URL
		 * string, and it records the id of its link in mLinkid.
		 */
		public String mLocation;
		public Coordinate mCoordinate;
		public Coordinate mAnchorPoint;
		public String mImageUrl;
		public String mType;
		public double mDistance;
		public int mLinkid;
		public List<Broad> mBroadList;
	}

	public static class SpeedLimit implements Serializable {
		private static final long serialVersionUID = 1L;
		public int mLimit;
		public List<Broad> mBroadList;
	}

	public static class Forbid implements Serializable {
		private static final long serialVersionUID = 1L;
		public int type;
		/** The last point of the link. */
		public Coordinate mCoordinate;
		public List<Broad> mBroadList;
	}

	public static class Warning implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * One warning type with the broadcasts that go with it.
		 */
		public int mWarningType;
		public List<Broad> mBroadList;
	}
}
