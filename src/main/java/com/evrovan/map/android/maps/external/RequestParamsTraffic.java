package com.evrovan.map.android.maps.external;

/**
 * 交通参数：起点、终点和路线策略
 */
public abstract class RequestParamsTraffic extends RequestParams {
    private static final long serialVersionUID = 1L;

    protected PointInfo mFrom;
    protected PointInfo mTo;
    protected int mTactic;

    public PointInfo getFrom() {
        return mFrom;
    }

    public void setFrom(PointInfo from) {
        mFrom = from;
    }

    public PointInfo getTo() {
        return mTo;
    }

    public void setTo(PointInfo to) {
        mTo = to;
    }

    public int getTactic() {
        return mTactic;
    }

    public void setTactic(int tactic) {
        mTactic = tactic;
    }
}
