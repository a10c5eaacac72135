/*
 * Describes one template file for a query: its type, its version and whether it is requested as a
 * sub-package. The static helpers map each TemplateType to the string used in query parameters and
 * back again. getTypeStrValue and getTypeEnumValue must therefore stay in step with the three
 * string constants.
 */
package com.evrovan.map.mobile.mapsdk.protocol.template;

import java.io.Serializable;

/**
 * 模板文件上传（注册）信息
 */
public class TemplateUploadInfo implements Serializable, Cloneable {

    /**
     * 模板文件类型。
     */
    public static enum TemplateType {
        /** 地点类 */
        POI,
        /** 专题类*/
        SUBJECT,
        /** 活动类*/
        ACTIVITY,
    }

    /** 类型，模板文件类型：Poi类、Subject类、Activity类 */
    private TemplateType mType;
    /** 版本号 */
    private int mVersion;
    /** 是否作为分包 */
    private boolean mSubPakage;

    /**
     * 构造函数
     *
     * @param version    版本号
     * @param type       类型
     * @param subPakage  是否作为分包
     */
    public TemplateUploadInfo(int version, TemplateType type, boolean subPakage) {
        mVersion = version;
        mType = type;
        // No value is checked here. The type must be non-null before getTypeStrValue is called on
        // it, because a switch on null throws NullPointerException.
        mSubPakage=subPakage;
    }

    private static final String S_TYPE_POI_VALUE = "detail";
    private static final String S_TYPE_SUBJECT_VALUE = "special";
    private static final String S_TYPE_ACTIVITY_VALUE = "activity";

    @Override
    public TemplateUploadInfo clone() {
        TemplateUploadInfo result = null;
        try {
            // The fields are an enum, an int and a boolean, so the shallow copy from Object.clone
            // is a full copy. Because the class implements Cloneable, the catch branch does not
            // run.
            result = (TemplateUploadInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            result = this;
        }
        return result;
    }

    /**
     * 获取版本号
     *
     * @return 版本号
     */
    public int getVersion() {
        return mVersion;
    }

    /**
     * 获取类型，模板文件类型：Poi类、Subject类、Activity类
     *
     * @return 模板文件类型
     */
    public TemplateType getType() {
        return mType;
    }

    /**
     * 是否作为分包
     *
     * @return 真，作为分包，否则，不作为分包
     */
    public boolean isSubPackage(){
        return mSubPakage;
    }

    /**
     * Maps POI to "detail", SUBJECT to "special" and ACTIVITY to "activity". A null type throws
     * NullPointerException from the switch.
     */
    public static String getTypeStrValue(TemplateType type) {
        String result = null;

        switch (type) {
            case POI:
                result = S_TYPE_POI_VALUE;
                break;
            case SUBJECT:
                result = S_TYPE_SUBJECT_VALUE;
                break;
            case ACTIVITY:
                result = S_TYPE_ACTIVITY_VALUE;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Reverses getTypeStrValue, matching case-insensitively, so "Detail" gives POI. Any other
     * string gives null, and the argument must be non-null.
     */
    public static TemplateType getTypeEnumValue(String type) {
        TemplateType result = null;

        if (type.equalsIgnoreCase(S_TYPE_POI_VALUE)) {
            result = TemplateType.POI;
        } else if (type.equalsIgnoreCase(S_TYPE_SUBJECT_VALUE)) {
            result = TemplateType.SUBJECT;
        } else if (type.equalsIgnoreCase(S_TYPE_ACTIVITY_VALUE)) {
            result = TemplateType.ACTIVITY;
        }

        return result;
    }

    private static final long serialVersionUID = 1L;
}
