/*
 * Builds the query for the rescue order records; the action selects which extra fields follow the
 * base class's user parameters.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadrescue;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

public class RescueOrderRecoderParams extends AbstractUserInfoQueryParams {

    private int mAction;
    private float mCx;
    private float mCy;
    private int mOffset;
    /**
     * num defaults to 10 and is sent only for action 2.
     */
    private int mNum = 10;

    static final String S_KEY_CX = "cx";
    static final String S_KEY_CY = "cy";
    static final String S_KEY_OFFSET = "offset";
    static final String S_KEY_NUM = "num";

    public float getCx() {
        return mCx;
    }

    public void setCx(float cx) {
        mCx = cx;
    }

    public float getCy() {
        return mCy;
    }

    public void setCy(float cy) {
        mCy = cy;
    }

    public int getOffset() {
        return mOffset;
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }

    public int getNum() {
        return mNum;
    }

    public void setNum(int num) {
        mNum = num;
    }

    public int getAction() {
        return mAction;
    }

    public void setAction(int action) {
        mAction = action;
    }

    /**
     * Action 2 adds offset and num, action 3 adds cx and cy, and any other action, including the
     * default 0, adds nothing. For example, action 2 with offset 20 and num 10 gives the user
     * parameters then "&offset=20&num=10", while action 3 with cx 116.3 appends "&cx=116.3" and
     * then the cy pair.
     */
    @Override
    protected String getQueryParams() {

        StringBuffer buf = new StringBuffer();
        buf.append(super.getQueryUserParams());
        switch (mAction) {
        case 2:
            buf.append("&" + S_KEY_OFFSET + "=" + mOffset);
            buf.append("&" + S_KEY_NUM + "=" + mNum);
            break;

        case 3:
            buf.append("&" + S_KEY_CX + "=" + mCx);
            buf.append("&" + S_KEY_CY + "=" + mCy);
            break;
        }
        return buf.toString();
    }

    @Override
    protected String makeUrl(String baseUrl) {
        return super.makeUrl(baseUrl);
    }
}
