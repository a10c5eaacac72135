/*
 * Lists the rescue sync actions; the query classes choose among them by ordinal, so constant order
 * matters.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadrescue;

public enum ERescueSyncActionType {
    UPLOAD,CANCLE,ORDERS,SUPPORT,ORDERDETAIL,SERVICECOORD
}
