/*
 * Plain Serializable holder of per-trip navigation statistics: start and end times, distances,
 * reroute and display flags, speed samples, traffic-light counts and acceleration and deceleration
 * counts. All state is read and written through getters and setters, and setEndTime is the only
 * one with logic, back-filling a start time that was never set. The list fields serialize only if
 * the list and map objects assigned to them are themselves serializable.
 */
package com.evrovan.map.android.sogounav.navi.drive.summary;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**   
 * 导航路线汇总信息
 */


public class NavSummerInfo implements Serializable{
    /**
     * Fixed at 1, so serialized data still loads after fields are added or removed, but changing a
     * field's type makes old data fail to load.
     */
    private static final long serialVersionUID = 1L;
    private long mStartTime;//开始时间
    private long mEndTime; //结束时间
    private long mPassedLength;  //途径路段
    private int avoidDis;
    private boolean isReroute;  //是否重新计算过路线
    private boolean isShouldShowNavSummer;
    private long mLastNavLength;
    /**
     * Defaults to 1, and mNavFlag to 0, when never set.
     */
    private int mNavType = 1;
    private long mHaveUploadDis;    //记录一次上传的路程
    private int mNavFlag = 0;

    private long mLeftTime;
    private long mLeftDistance;

    private long mLastNaviTimeLength;

    /**
     * Setters keep the caller's list reference, so later changes the caller makes to the list show
     * through these getters.
     */
    private List<Map<Integer,Integer>> mDriveSpeedStateMap;

    private List<Map<Double,Double>> mDriveSpeedAndLastTimeMap;
    /**
     * An int, while mTiredDriveTime below is a long, so values above Integer.MAX_VALUE fit only in
     * the latter.
     */
    private int mExceedSpeedTime;

    private long mTiredDriveTime;

    private int passedLight;
    private int waitLight;

    private double mNavHighstSpeed;  //导航时的最高车速

    private float sumDistSpeed;
    private int accCnt;
    private int decCnt;
    private int avoidHalfDis;

    public long getPassedLength() {
        return mPassedLength;
    }

    public void setPassedLength(long passedLength) {
        this.mPassedLength = passedLength;
    }

	public long getStartTime() {
		return mStartTime;
	}

	public void setStartTime(long startTime) {
		this.mStartTime = startTime;
	}

	public long getEndTime() {
		return mEndTime;
	}

	public void setEndTime(long endTime) {
		this.mEndTime = endTime;

        // A start time of 0 or less is set to 10 * 1000 before the end; for example, end 100000
        // gives start 90000, so end minus start comes out as 10 * 1000 rather than the full end
        // value.
        if (mStartTime <= 0) {
            mStartTime = mEndTime - 10 * 1000;
        }
	}

	public boolean isReroute() {
		return isReroute;
	}

	public void setReroute(boolean isReroute) {
		this.isReroute = isReroute;
	}

	public boolean isShouldShowNavSummer() {
		return isShouldShowNavSummer;
	}

	public void setShouldShowNavSummer(boolean isShouldShowNavSummer) {
		this.isShouldShowNavSummer = isShouldShowNavSummer;
	}

	public long getLastNavLength() {
		return mLastNavLength;
	}

	public void setLastNavLength(long lastNavLength) {
		this.mLastNavLength = lastNavLength;
	}

    public int getNavType() {
        return mNavType;
    }

    public void setNavType(int navType) {
        this.mNavType = navType;
    }

    public long getHaveUploadDis() {
        return mHaveUploadDis;
    }

    public void setHaveUploadDis(long haveUploadDis) {
        this.mHaveUploadDis = haveUploadDis;
    }

    public int getNavFlag() {
        return mNavFlag;
    }

    public void setNavFlag(int navFlag) {
        this.mNavFlag = navFlag;
    }

    public long getLeftTime() {
        return mLeftTime;
    }

    public void setLeftTime(long leftTime) {
        this.mLeftTime = leftTime;
    }

    public long getLeftDistance() {
        return mLeftDistance;
    }

    public void setLeftDistance(long leftDistance) {
        this.mLeftDistance = leftDistance;
    }

    /**
     * Set independently of mStartTime and mEndTime; nothing here derives one from the other.
     */
    public long getLastNaviTimeLength() {
        return mLastNaviTimeLength;
    }

    public void setLastNaviTimeLength(long naviTimeLength) {
        mLastNaviTimeLength = naviTimeLength;
    }

    public List<Map<Integer, Integer>> getDriveSpeedStateMap() {
        return mDriveSpeedStateMap;
    }

    public void setDriveSpeedStateMap(List<Map<Integer, Integer>> driveSpeedStateMap) {
        this.mDriveSpeedStateMap = driveSpeedStateMap;
    }

    public double getNavHighstSpeed() {
        return mNavHighstSpeed;
    }

    public void setNavHighstSpeed(double navHighstSpeed) {
        this.mNavHighstSpeed = navHighstSpeed;
    }

    public void setDriveSpeedAndLastTimeMap(List<Map<Double, Double>> driveSpeedAndLastTimeMap) {
        mDriveSpeedAndLastTimeMap = driveSpeedAndLastTimeMap;
    }

    public List<Map<Double, Double>> getDriveSpeedAndLastTimeMap() {
        return mDriveSpeedAndLastTimeMap;
    }

    public void setExceedSpeedTime(int exceedSpeedTime) {
        mExceedSpeedTime = exceedSpeedTime;
    }

    public int getExceedSpeedTime() {
        return mExceedSpeedTime;
    }

    public void setTiredDriveTime(long tiredDriveTime) {
        this.mTiredDriveTime = tiredDriveTime;
    }

    public long getTiredDriveTime() {
        return mTiredDriveTime;
    }

    public int getPassedLight() {
        return passedLight;
    }

    public void setPassedLight(int passedLight) {
        this.passedLight = passedLight;
    }

    public int getWaitLight() {
        return waitLight;
    }

    public void setWaitLight(int waitLight) {
        this.waitLight = waitLight;
    }

    public int getAvoidDis() {
        return avoidDis;
    }

    public void setAvoidDis(int avoidDis) {
        this.avoidDis = avoidDis;
    }

    public float getSumDistSpeed() {
        return sumDistSpeed;
    }

    public void setSumDistSpeed(float sumDistSpeed) {
        this.sumDistSpeed = sumDistSpeed;
    }

    public int getAccCnt() {
        return accCnt;
    }

    public void setAccCnt(int accCnt) {
        this.accCnt = accCnt;
    }

    public int getDecCnt() {
        return decCnt;
    }

    public void setDecCnt(int decCnt) {
        this.decCnt = decCnt;
    }

    /**
     * avoidHalfDis and avoidDis are separate ints, and no setter keeps them consistent with each
     * other.
     */
    public int getAvoidHalfDis() {
        return avoidHalfDis;
    }

    public void setAvoidHalfDis(int avoidHalfDis) {
        this.avoidHalfDis = avoidHalfDis;
    }
}
