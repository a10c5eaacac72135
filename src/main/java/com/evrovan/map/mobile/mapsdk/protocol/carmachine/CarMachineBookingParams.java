/*
 * Collects the fields of a dealer service booking through setters and puts them out as a JSON
 * object from getJson. The query fragment is empty, so the booking data is carried only by that
 * JSON. checkParamsValid requires eight of the twelve fields; the booking order id, remark,
 * service list and promotion list may stay empty.
 */
package com.evrovan.map.mobile.mapsdk.protocol.carmachine;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车机预约服务
 */
public  class CarMachineBookingParams extends AbstractQueryParams {

    private static final long serialVersionUID = 1L;

    /**
     * Each key serves both as the JSON field name in getJson and as the label passed to
     * unNullCheck.
     */
    private static final String S_vin = "vin";
    private static final String S_ascCode = "ascCode";
    private static final String S_bookingOrderId = "bookingOrderId";
    private static final String S_name = "name";
    private static final String S_tel = "tel";
    private static final String S_reservationItem = "reservationItem";
    private static final String S_reservationDate = "reservationDate";
    private static final String S_period = "period";
    private static final String S_remark = "remark";
    private static final String S_updateType = "updateType";
    private static final String S_serviceList = "serviceList";
    private static final String S_promotionList = "promotionList";


    //车辆vin码
    private String mVin = "";
    //经销商服务编码
    private String mAscCode = "";
    //预约工单号
    private String mBookingOrderId = "";
    //联系人姓名
    private String mName = "";
    //联系人电话
    private String mTel = "";
    //预约项目
    private String mReservationItem = "";
    //预约日期
    private String mReservationDate = "";
    //预约时间
    private String mPeriod = "";
    //备注说明
    private String mRemark = "";
    //上报类型
    private String mUpdateType = "";
    //服务
    private String mServiceList = "";
    //优惠券
    private String mPromotionList = "";

    public void setVin(String mVin) {
        this.mVin = mVin;
    }

    public void setmAscCode(String mAscCode) {
        this.mAscCode = mAscCode;
    }

    public void setmBookingOrderId(String mBookingOrderId) {
        this.mBookingOrderId = mBookingOrderId;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setmTel(String mTel) {
        this.mTel = mTel;
    }

    public void setmReservationItem(String mReservationItem) {
        this.mReservationItem = mReservationItem;
    }

    public void setmReservationDate(String mReservationDate) {
        this.mReservationDate = mReservationDate;
    }

    public void setmPeriod(String mPeriod) {
        this.mPeriod = mPeriod;
    }

    public void setmRemark(String mRemark) {
        this.mRemark = mRemark;
    }

    public void setmUpdateType(String mUpdateType) {
        this.mUpdateType = mUpdateType;
    }

    public void setmServiceList(String mServiceList) {
        this.mServiceList = mServiceList;
    }
    public void  setmPromotionList(String mPromotionList){
        this.mPromotionList = mPromotionList;
    }
    @Override
    protected String getQueryParams() {
        // There are no URL parameters; the booking data travels as JSON.
        return "";
    }

    @Override
    protected boolean checkParamsValid() {
        // Checked fields: vin, ascCode, name, tel, reservationItem, reservationDate, period and
        // updateType; whatever unNullCheck does on a bad value decides the failure.
        unNullCheck(mVin, S_vin);
        unNullCheck(mAscCode, S_ascCode);
        unNullCheck(mName, S_name);
        unNullCheck(mTel, S_tel);
        unNullCheck(mReservationItem, S_reservationItem);
        unNullCheck(mReservationDate, S_reservationDate);
        unNullCheck(mPeriod, S_period);
        unNullCheck(mUpdateType, S_updateType);
        return true;
    }

    public String getJson() {
        // Writes all twelve fields under their keys. A field set to null is left out, because put
        // with a null value removes the key.
        JSONObject object = new JSONObject();
        try {
            object.put(S_vin, mVin);
            object.put(S_ascCode, mAscCode);
            object.put(S_bookingOrderId, mBookingOrderId);
            object.put(S_name, mName);
            object.put(S_tel, mTel);
            object.put(S_reservationItem, mReservationItem);
            object.put(S_reservationDate, mReservationDate);
            object.put(S_period, mPeriod);
            object.put(S_remark, mRemark);
            object.put(S_updateType, mUpdateType);
            // The service and promotion lists are put in as plain strings, so JSON text stored in
            // them is quoted rather than nested.
            object.put(S_serviceList,mServiceList);
            object.put(S_promotionList,mPromotionList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public CarMachineBookingParams clone() {
        return (CarMachineBookingParams) super.clone();
    }
}
