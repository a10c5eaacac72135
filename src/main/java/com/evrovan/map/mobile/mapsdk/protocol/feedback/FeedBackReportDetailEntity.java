/*
 * Carries an event's type, place, approval state, time, two scores, two reply texts, lane, closure
 * and camera codes, and picture list, on top of whatever FeedBackResult2 holds.
 */
package com.evrovan.map.mobile.mapsdk.protocol.feedback;

import java.util.List;

/**
 * Holds the details of one reported event. Every field is set by its setter alone, with no checks
 * or conversion. It is the report part of a feedback detail result.
 */
public class FeedBackReportDetailEntity extends FeedBackResult2 {

    private int mReportType;// 事件类型
    private String mLocName;// 地点
    /**
     * Starts at -2 rather than 0, so getApprove returns -2 until setApprove is called; the other
     * ints start at 0, and the strings and the list start at null.
     */
    private int mApprove = -2;
    private String mTime;

    /**
     * Two independent score values, each 0 until its own setter runs.
     */
    private int mScoreCommit;
    private int mScoreApprove;

    private String mFbid;// 事件id

    /**
     * Two separate reply texts kept side by side; setting one never changes the other.
     */
    private String mRspcontentWait;// 回复内容
    private String mRspcontentFinal;// 回复内容

    private int mLane;// 车道位置
    private int mClosureReason;// 封闭原因
    private int mCameraType;// 摄像头类型
    private List<String> mReportPic;// 上报图片

    public void setReportType(int reportType) {
        this.mReportType = reportType;
    }

    public void setLocName(String locName) {
        this.mLocName = locName;
    }

    public void setApprove(int approve) {
        this.mApprove = approve;
    }

    public void setTime(String time) {
        this.mTime = time;
    }

    public int getReportType() {
        return mReportType;
    }

    public String getLocName() {
        return mLocName;
    }

    public int getApprove() {
        return mApprove;
    }

    public String getTime() {
        return mTime;
    }

    public int getScoreCommit() {
        return mScoreCommit;
    }

    public int getScoreApprove() {
        return mScoreApprove;
    }

    public void setScoreCommit(int scoreCommit) {
        this.mScoreCommit = scoreCommit;
    }

    public void setScoreApprove(int scoreApprove) {
        this.mScoreApprove = scoreApprove;
    }

    public String getFbid() {
        return mFbid;
    }

    public void setFbid(String fbid) {
        this.mFbid = fbid;
    }

    public String getRspcontentFinal() {
        return mRspcontentFinal;
    }

    public void setRspcontentFinal(String rspcontentFinal) {
        this.mRspcontentFinal = rspcontentFinal;
    }

    public String getRspcontentWait() {
        return mRspcontentWait;
    }

    public void setRspcontentWait(String rspcontentWait) {
        this.mRspcontentWait = rspcontentWait;
    }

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

    /**
     * Returns the stored list reference itself, so changes made through it show up in this entity.
     */
    public List<String> getReportPic() {
        return mReportPic;
    }

    /**
     * Keeps the given reference without copying it, and a null argument is stored as is.
     */
    public void setReportPic(List<String> reportPic) {
        this.mReportPic = reportPic;
    }
}
