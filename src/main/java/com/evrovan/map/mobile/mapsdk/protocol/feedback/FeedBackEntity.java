/*
 * Holds one entry of a feedback-tracking reply: the feedback and reply ids and texts, a read flag
 * and reply time. It also carries the report fields: score, report type, location name, approval
 * state, lane, closure reason and camera type. It is a plain holder with a getter and setter per
 * field and no checks.
 */
package com.evrovan.map.mobile.mapsdk.protocol.feedback;

/*
 * 用户反馈跟踪查询回调的单个entity
 */
public class FeedBackEntity {
	private int mType;//意见类型
	private String mFbid;
	private String mFbcontent;//反馈内容
	private String mRspid;
	private String mRspcontent;//回复内容
	private int mFlag;//已读标记
	private String mRsptime;
	private int mScore;//得分
	private int mReporttype;//提报类型，见FeedBackConstant.REPORTTYPE_*
	private String mLocname;//被纠位置名
	private int mApprove;//审核状态，见FeedBackConstant.APPROVE_*
	
	/**
	 * Uses the LANE_* codes 1..3, which getClosureLane maps to labels. An unset value stays 0 and
	 * maps to "".
	 */
	private int mLane;//前方，对面，双向
	/**
	 * Uses the CLOSURE_REASON_* codes 1..3, which getClosureReson turns into labels.
	 */
	private int mClosureReason;//道路施工，交通管制，事故、天气
	/**
	 * Uses the CAMERA_TYPE_* codes 1..3, passed as the type argument of getCameraType.
	 */
	private int mCameraType;//摄像头类型
	
	public void setType(int type){ mType = type;}
	public void setFbid(String fbid){ mFbid = fbid;}
	public void setFbcontent(String fbcontent){ mFbcontent = fbcontent;}
	public void setRspid(String rspid){ mRspid = rspid;}
	public void setRspcontent(String rspcontent){ mRspcontent = rspcontent;}
	public void setFlag(int flag){ mFlag = flag;}
	public void setRsptime(String rsptime){ mRsptime = rsptime;}
	
	public int getType(){ return mType ;}
	public String getFbid(){ return mFbid ;}
	public String getFbcontent(){ return mFbcontent ;}
	public String getRspid(){ return mRspid ;}
	public String getRspcontent(){ return mRspcontent ;}
	public int getFlag(){ return mFlag ;}
	public String getRsptime(){ return mRsptime ;}
	public int getScore() { return mScore; }
	public int getReporttype() { return mReporttype; }
	public String getLocname() { return mLocname; }
	public int getApprove() { return mApprove; }
	
	public void setScore(int score) { mScore = score; }
	public void setReporttype(int reporttype) { mReporttype = reporttype; }
	public void setLocname(String locname) { mLocname = locname; }
	public void setApprove(int approve) { mApprove = approve; }
	
	public int getLane() {
		return mLane;
	}
	public void setLane(int lane) {
		this.mLane = lane;
	}
	public int getClosureReason() {
		return mClosureReason;
	}
	public void setClosureReason(int closureReason) {
		this.mClosureReason = closureReason;
	}
	public int getCameraType() {
		return mCameraType;
	}
	public void setCameraType(int cameraType) {
		this.mCameraType = cameraType;
	}
}
