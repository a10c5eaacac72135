/*
 * Contract for showing a content view by index and hiding a child view, with one booking-time
 * constant.
 */
package com.evrovan.map.android.sogounav.sangde61;

public interface IOnlineBooking {
    public static final int BOOKING_TIME = 1;

    void showContentView(int index);

    void hideChildView(int index, String newChildName);
}
