/*
 * Parameters for a user report about a place, optionally a correction of a given type, held as
 * strings plus a long mid. The correction type set by the constructor decides which fields
 * checkParamsValid passes to unNullCheck; deviceId is checked in every case. getQueryParams
 * returns an empty string, so the public key constants are the names other code can use when
 * sending these fields.
 */
package com.evrovan.map.mobile.mapsdk.protocol.mark;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

public class UserPlaceMarkQueryParams extends AbstractUserInfoQueryParams {

    private static final long serialVersionUID = 1L;

    /**
     * Inside this class these keys appear only as the names passed to unNullCheck.
     */
    public static final String S_KEY_POI_DATAID = "dataid";
    public static final String S_KEY_POI_UID = "uid";
    public static final String S_KEY_CX = "cx";
    public static final String S_KEY_CY = "cy";
    public static final String S_KEY_CLEVEL = "clevel";
    public static final String S_KEY_CAPTION = "caption";
    public static final String S_KEY_ADDRESS = "address";
    public static final String S_KEY_DETAIL_ADDRESS = "detailAddress";
    public static final String S_KEY_CATEGORY = "category";
    public static final String S_KEY_PHONE = "phone";
    public static final String S_KEY_DETAIL = "detail";
    public static final String S_KEY_IMG = "img";
    public static final String S_KEY_MID = "mid";
    public static final String S_KEY_CONTACTPHONE = "contactPhone";
    public static final String S_KEY_CORRECT_TYPE = "correctType";
    public static final String S_KEY_OLD_CAPTION = "oldCaption";

    /**
     * Correction type values compared against mType in checkParamsValid.
     */
    public static final String CORRECT_TYPE_PLACE_NON_EXISTENT = "1";
    public static final String CORRECT_TYPE_PLACE_ERROR = "2";
    public static final String CORRECT_TYPE_PLACE_INFO_ERROR = "3";

    private String mDataId;
    private String mUid;
    private String mCx;
    private String mCy;
    private String mCLevel;
    private String mCaption;
    private String mAddress;
    private String mDetailAddress;
    private String mCategory;
    private String mPhone;
    private String mDetail;
    private String mImg;
    private String mContactphone;
    /**
     * Starts as "" and is never null: the type constructor turns null into "" and no setter
     * exists, so the equals calls in checkParamsValid cannot throw.
     */
    private String mType = "";
    private String mOldCaption;
    /**
     * A long here, while the delete and accelerate parameter classes store mid as an int.
     */
    private long mMid;

    /**
     * Leaves mType as "", which takes the last branch of checkParamsValid and so needs category as
     * well as the position and text fields.
     */
    public UserPlaceMarkQueryParams() {
    }

    /**
     * 纠错类型，取值见 CORRECT_TYPE_* 常量
     * @param type
     */
    public UserPlaceMarkQueryParams(String type) {
        mType = type;
        // null is normalised to "" so mType is never null.
        if (mType == null) {
            mType = "";
        }
    }

    @Override
    public AbstractQueryParams clone() {
        // Adds no copying of its own; all fields are Strings or a long, so sharing them with the
        // copy is harmless.
        UserPlaceMarkQueryParams obj = (UserPlaceMarkQueryParams)super.clone();
        return obj;
    }

    @Override
    protected boolean checkParamsValid() {
        unNullCheck(deviceId, "deviceId");

        // Types "1" and "2" need nothing beyond deviceId and the type itself.
        if(mType.equals(CORRECT_TYPE_PLACE_NON_EXISTENT)) {
            //废弃纠错
            unNullCheck(mType, S_KEY_CORRECT_TYPE);
        } else if(mType.equals(CORRECT_TYPE_PLACE_ERROR)) {
            unNullCheck(mType, S_KEY_CORRECT_TYPE);
        } else if(mType.equals(CORRECT_TYPE_PLACE_INFO_ERROR)) {
            // Type "3" adds cx, cy, clevel, caption and address.
            unNullCheck(mType, S_KEY_CORRECT_TYPE);
            unNullCheck(mCx, S_KEY_CX);
            unNullCheck(mCy, S_KEY_CY);
            unNullCheck(mCLevel, S_KEY_CLEVEL);
            unNullCheck(mCaption, S_KEY_CAPTION);
            unNullCheck(mAddress, S_KEY_ADDRESS);
        } else {
            // Any other value, including "" from the no-arg constructor, needs those five fields
            // plus category; detail, phone, img, dataid, uid, contactPhone and oldCaption are
            // never checked. Example: new UserPlaceMarkQueryParams("9") lands here and so needs
            // category.
            unNullCheck(mCx, S_KEY_CX);
            unNullCheck(mCy, S_KEY_CY);
            unNullCheck(mCLevel, S_KEY_CLEVEL);
            unNullCheck(mCaption, S_KEY_CAPTION);
            unNullCheck(mAddress, S_KEY_ADDRESS);
            unNullCheck(mCategory, S_KEY_CATEGORY);
        }

        return true;
    }

    /**
     * Getters return the stored references and fill in no defaults.
     */
    public String getCx() {
        return mCx;
    }

    public String getCy() {
        return mCy;
    }

    public String getCLevel() {
        return mCLevel;
    }

    public String getCaption() {
        return mCaption;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getDetailAddress() {
        return mDetailAddress;
    }
    public String getCategory() {
        return mCategory;
    }

    public String getImg() {
        return mImg;
    }

    public String getContactphone() {
        return mContactphone;
    }

    /**
     * 参数：cx(经度)
     * @param cx
     */
    public void setCx(String cx) {
        mCx = cx;
    }

    /**
     * 参数：cy(纬度)
     * @param cy
     */
    public void setCy(String cy) {
        mCy = cy;
    }

    /**
     * 参数：clevel(poi等级)
     * @param level
     */
    public void setCLevel(String level) {
        mCLevel = level;
    }

    /**
     * 参数：caption(poi名称)
     * @param caption
     */
    public void setCaption(String caption) {
        mCaption = caption;
    }

    /**
     * 参数：address(poi地址)
     * @param address
     */
    public void setAddress(String address) {
        mAddress = address;
    }

    /**
     * 参数：detailAddress
     * @param detailAddress
     */
    public void setDetailAddress(String detailAddress) {
        mDetailAddress = detailAddress;
    }

    /**
     * 参数：category(poi分类)
     * @param category
     */
    public void setCategory(String category) {
        mCategory = category;
    }

    /**
     * 参数：img(配图)
     * @param img
     */
    public void setImg(String img) {
        mImg = img;
    }

    /**
     * 参数：contactPhone(提交纠错手机号码)
     * @param contactphone
     */
    public void setContactphone(String contactphone) {
        mContactphone = contactphone;
    }

    public String getPhone() {
        return mPhone;
    }

    /**
     * 参数：phone(poi电话)
     * @param mPhone
     */
    public void setPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public String getDataId() {
        return mDataId;
    }

    public String getUid() {
        return mUid;
    }

    /**
     * Returns "" rather than null when no type was given.
     */
    public String getCorrectType() {
        return mType;
    }

    /**
     * 参数：dataid
     * @param dataid
     */
    public void setDataId(String dataid) {
        mDataId = dataid;
    }

    /**
     * 参数：uid
     * @param uid
     */
    public void setUid(String uid) {
        mUid = uid;
    }

    public String getDetail() {
        return mDetail;
    }

    /**
     * 参数：detail
     * @param detail
     */
    public void setDetail(String detail) {
        mDetail = detail;
    }

    /**
     * 参数：oldCaption(之前地点名称)
     * @param oldCaption
     */
    public void setOldCaption(String oldCaption) {
        mOldCaption = oldCaption;
    }

    public String getOldCaption() {
        return mOldCaption;
    }

    public long getMid() {
        return mMid;
    }

    /**
     * Stores the value as given; no range check is made here.
     */
    public void setMid(long mMid) {
        this.mMid = mMid;
    }

    @Override
    protected String getQueryParams() {
        // No field is written here; the result is always the empty string.
        StringBuffer sb = new StringBuffer();
        return sb.toString();
    }
}
