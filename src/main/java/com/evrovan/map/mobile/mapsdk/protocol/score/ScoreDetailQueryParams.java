/*
 * Describes a paged query for a user's score details and renders it as a query string. Paging is
 * set either as page number and size through setPageInfo or as start index and count through
 * setSpanInfo, and mUsePageInfo records which of the two was called last. Of this paging state,
 * only the page number is written by getQueryParams.
 */
package com.evrovan.map.mobile.mapsdk.protocol.score;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class ScoreDetailQueryParams extends AbstractUserInfoQueryParams {
    static final String S_KEY_TYPE = "type";
    static final String S_KEY_PAGE_BOOLEAN = "usePageInfo";
    static final String S_KEY_PAGE_INFO = "pgnum";
    static final String S_KEY_PAGE_SPANINFO = "spaninfo";

    private String deviceId = "";
    private String userId = "";
    private String type = "";

    /**
     * 第几页,默认为第一页
     */
    private int mPageNum = 1;

    /**
     * 页面大小, 默认为10
     */
    private int mPageSize = 10;

    /**
     * 起始数
     */
    private int mStartIndex = 0;

    /**
     * 个数
     */
    private int mResultCnt = 10;

    /**
     * 是否使用分页
     */
    private boolean mUsePageInfo = true;

    /**
     * Writes deviceId and userId only when EmptyUtils.isEmpty reports them as not empty, then
     * always writes the page number under pgnum. With deviceId d1, userId u2 and the default page,
     * the result is &deviceId=d1&userId=u2&pgnum=1.
     */
    @Override
    protected String getQueryParams() {
        StringBuffer sb = new StringBuffer();
        if (!EmptyUtils.isEmpty(deviceId))
            sb.append("&" + "deviceId" + "=" + deviceId);
        if (!EmptyUtils.isEmpty(userId))
            sb.append("&" + "userId" + "=" + userId);
        sb.append("&" + S_KEY_PAGE_INFO + "=" + mPageNum);
        return sb.toString();
    }

    @Override
    public ScoreDetailQueryParams clone() {
        return (ScoreDetailQueryParams) super.clone();
    }

    /**
     * Only deviceId is passed to the inherited unNullCheck, and the method then returns true.
     */
    @Override
    protected boolean checkParamsValid() {
        unNullCheck(deviceId, "deviceId");

        return true;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getmPageNum() {
        return mPageNum;
    }

    public void setmPageNum(int mPageNum) {
        this.mPageNum = mPageNum;
    }

    public int getmPageSize() {
        return mPageSize;
    }

    public void setmPageSize(int mPageSize) {
        this.mPageSize = mPageSize;
    }

    public int getmStartIndex() {
        return mStartIndex;
    }

    public void setmStartIndex(int mStartIndex) {
        this.mStartIndex = mStartIndex;
    }

    public int getmResultCnt() {
        return mResultCnt;
    }

    public void setmResultCnt(int mResultCnt) {
        this.mResultCnt = mResultCnt;
    }

    public boolean ismUsePageInfo() {
        return mUsePageInfo;
    }

    public void setmUsePageInfo(boolean mUsePageInfo) {
        this.mUsePageInfo = mUsePageInfo;
    }

    public void setPageInfo(int pageNum, int pageSize) {
        mUsePageInfo = true;
        this.mPageNum = pageNum;
        this.mPageSize = pageSize;
    }

    /**
     * Switches to span mode without touching mPageNum, so after setSpanInfo(20, 10) getQueryParams
     * still sends the earlier page number, 1 by default.
     */
    public void setSpanInfo(int startNum, int resultCnt) {
        mUsePageInfo = false;
        this.mStartIndex = startNum;
        this.mResultCnt = resultCnt;
    }
}
