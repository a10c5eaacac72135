/*
 * Holds the string values a rescue order's status can take: applied, accepted, completed,
 * cancelled or invalid.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadrescue;

public class OrderStatus {
    public static final String APPLY = "APPLY";//申请中，还未受理
    public static final String ACCEPT = "ACCEPT";//已受理
    public static final String COMPLETE = "COMPLETE";//完成
    public static final String CANCEL = "CANCEL";//取消
    public static final String INVALID = "INVALID";//无效的
}
