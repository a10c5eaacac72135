/*
 * Holds the fields for a prize claim: contact details (name, phone, address, QQ), the activity and
 * prize identifiers, a ticket, a discard flag, a user id and a device id. checkParamsValid
 * requires the activity name, prize name and prize id. getQueryParams contributes nothing to the
 * query string. clone relies on the superclass copy, which GetPrizeQueryResult uses to hand out
 * copies of a stored request.
 */
package com.evrovan.map.mobile.mapsdk.protocol.prize;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

public final class GetPrizeQueryParams extends AbstractQueryParams {

    private static final long serialVersionUID = 1L;
    private String mUserName;
    private String mPhoneNumber;
    private String mAddress;
    private String mActivityName;
    private String mPrizeName;
    private String mPrizeId;
    private String mPrizeTicket;
    /**
     * Starts at 1 and this class has no setter for it, so only the package-private getter reads
     * it.
     */
    private int mPvId = 1;
    /**
     * A new request is not discarded unless setDiscard(true) is called.
     */
    private boolean mDiscard = false;
    private String mQQ;

    private String uId;
    private String deviceId;

    /**
     * 检查是否有错误  控制参数检查等
     */
    @Override
    protected boolean checkParamsValid() {
        // Only these three fields are checked; user name, phone, address, ticket, QQ, user id and
        // device id may be null. The method itself returns true in every case that reaches its
        // end.
        unNullCheck(mActivityName, "ActivityName");
        unNullCheck(mPrizeName, "PrizeName");
        unNullCheck(mPrizeId, "PrizeId");
        return true;
    }

    @Override
    protected String getQueryParams() {
        // Returns an empty string, so none of the fields here are turned into query pairs by this
        // method.
        return "";
    }

    @Override
    public GetPrizeQueryParams clone() {
        // Every field is a String, int or boolean, so the shallow superclass copy shares only
        // immutable values with the original.
        GetPrizeQueryParams item = (GetPrizeQueryParams) super.clone();
        return item;
    }

    /**
     * 获取用户名
     *
     * @return 用户名
     */
    public String getUserName() {
        return mUserName;
    }

    /**
     * 设置用户名
     *
     * @param userName 用户名
     */
    public void setUserName(String userName) {
        mUserName = userName;
    }

    /**
     * 获取电话号码
     *
     * @return 电话号码
     */
    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    /**
     * 设置电话号码
     *
     * @param phoneNumber 电话号码
     */
    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    /**
     * 获取地址
     *
     * @return 地址
     */
    public String getAddress() {
        return mAddress;
    }

    /**
     * 设置地址
     *
     * @param address 地址
     */
    public void setAddress(String address) {
        mAddress = address;
    }

    /**
     * 获取活动名称
     */
    public String getActivityName() {
        return mActivityName;
    }

    /**
     * 设置活动名称
     */
    public void setActivityName(String activityName) {
        mActivityName = activityName;
    }

    /**
     * 获取奖品名称
     */
    public String getPrizeName() {
        return mPrizeName;
    }

    /**
     * 设置奖品名称
     */
    public void setPrizeName(String prizeName) {
        mPrizeName = prizeName;
    }

    /**
     * 获取奖品ID
     */
    public String getPrizeId() {
        return mPrizeId;
    }

    /**
     * 设置奖品ID
     */
    public void setPrizeId(String prizeId) {
        mPrizeId = prizeId;
    }

    /**
     * 获取抽奖码/sn
     */
    public String getPrizeTicket() {
        return mPrizeTicket;
    }

    /**
     * 设置抽奖码/sn
     */
    public void setPrizeTicket(String prizeTicket) {
        mPrizeTicket = prizeTicket;
    }

    public boolean isDiscard() {
        return mDiscard;
    }

    public void setDiscard(boolean discard) {
        mDiscard = discard;
    }

    /**
     * Package-private, so only code in this package can read the value.
     */
    int getPvId() {
        return mPvId;
    }

    /**
     * 获取QQ号
     */
    public String getQQ() {
        return mQQ;
    }

    /**
     * 设置QQ号
     */
    public void setQQ(String mQQ) {
        this.mQQ = mQQ;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
