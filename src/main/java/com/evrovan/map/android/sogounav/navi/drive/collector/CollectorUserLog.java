/*
 * Holds per-navigation interaction counters and traffic byte marks that callers fill in through
 * setters. sendUserLog() then reports the zoom-in count, zoom-out count, drag count and background
 * navigation time as separate LogUtils user logs with event codes 1412, 1413, 1414 and 1423. It
 * sends the traffic used to NavLogCallBackImpl under code 3902. Start level, click counts and
 * traffic button state are stored but not sent here.
 */
package com.evrovan.map.android.sogounav.navi.drive.collector;

import com.evrovan.map.android.sogounav.NavLogCallBackImpl;
import com.evrovan.map.android.maps.util.LogUtils;

import java.util.HashMap;

public class CollectorUserLog {

    /*** 开始的缩放级别 */
    private int mStartLevel = 0;

    /*** 放大地图的次数 */
    private int mZoomOutCount = 0;

    /*** 缩小地图的次数 */
    private int mZoomInCount = 0;

    /*** 点击次数 */
    private int mClickCount = 0;

    /*** 多重假点击次数（连续点击地图，屏幕没有任何响应） */
    private int mMutiClickCount = 0;

    /*** 拖动地图的次数 */
    private int mDragCount = 0;

    /** 实时导航背景运行时间 */
    private long mBackGroundNavTime = 0l;

    /** 打开实时路况图标时 开关变化情况（ 1 -关闭到打开，2-打开到关闭 ） */
    private int mTrafficBtnState;

    /***
     * 开始导航流量统计
     */
    private long mStartBytes = 0;

    /***
     * 终止导航流量统计
     */
    private long mEndBytes = 0;

    public void sendUserLog() {
        // Each event gets its own new map, so keys from one record never leak into the next.
        HashMap<String, String> log = new HashMap<String, String>();
        log.put("e", "1412");
        // A negative count is sent as "0"; for example -3 becomes "0". The drag count is sent
        // without this clamp.
        String mCameraIn = String
                .valueOf(getZoomInCount() > 0 ? getZoomInCount() : 0);
        log.put("count", mCameraIn);
        LogUtils.sendUserLog(log);

        log = new HashMap<String, String>();
        log.put("e", "1413");
        String mCameraOut = String
                .valueOf(getZoomOutCount() > 0 ? getZoomOutCount() : 0);
        log.put("count", mCameraOut);
        LogUtils.sendUserLog(log);

        log = new HashMap<String, String>();
        log.put("e", "1414");
        // This local shadows the field of the same name; the value still comes from
        // getDragCount().
        String mDragCount = String.valueOf(getDragCount());
        log.put("count", mDragCount);
        LogUtils.sendUserLog(log);

        log = new HashMap<String, String>();
        log.put("e", "1423");
        log.put("value", String.valueOf(getBackGroundNavTime()));
        LogUtils.sendUserLog(log);

        // 发送流量
        long totalTraffic = Math.abs(mEndBytes - mStartBytes);
        // The absolute difference makes the order of the marks irrelevant: start 5000 and end
        // 12500 send "7500", with subtype -1. If the end mark was never set, the start value
        // itself is sent.
        NavLogCallBackImpl.getInstance().onNaviLogCallback(
                3902,
                -1,
                String.valueOf(totalTraffic));
    }


    /**
     * Getters and setters store and return values unchanged, with no range checks.
     */
    public int getStartLevel() {
        return mStartLevel;
    }

    public void setStartLevel(int mStartLevel) {
        this.mStartLevel = mStartLevel;
    }

    public int getZoomOutCount() {
        return mZoomOutCount;
    }

    public void setZoomOutCount(int mZoomOutCount) {
        this.mZoomOutCount = mZoomOutCount;
    }

    public int getZoomInCount() {
        return mZoomInCount;
    }

    public void setZoomInCount(int mZoomInCount) {
        this.mZoomInCount = mZoomInCount;
    }

    public int getClickCount() {
        return mClickCount;
    }

    public void setClickCount(int mClickCount) {
        this.mClickCount = mClickCount;
    }

    public int getMutiClickCount() {
        return mMutiClickCount;
    }

    public void setMutiClickCount(int mMutiClickCount) {
        this.mMutiClickCount = mMutiClickCount;
    }

    public int getDragCount() {
        return mDragCount;
    }

    public void setDragCount(int mDragCount) {
        this.mDragCount = mDragCount;
    }

    public long getBackGroundNavTime() {
        return mBackGroundNavTime;
    }

    public void setBackGroundNavTime(long mBackGroundNavTime) {
        this.mBackGroundNavTime = mBackGroundNavTime;
    }

    public int getTrafficBtnState() {
        return mTrafficBtnState;
    }

    public void setTrafficBtnState(int mTrafficBtnState) {
        this.mTrafficBtnState = mTrafficBtnState;
    }

    public long getStartBytes() {
        return mStartBytes;
    }

    public void setStartBytes(long mStartBytes) {
        this.mStartBytes = mStartBytes;
    }

    public long getEndBytes() {
        return mEndBytes;
    }

    public void setEndBytes(long mEndBytes) {
        this.mEndBytes = mEndBytes;
    }
}
