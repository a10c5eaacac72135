/*
 * Callback through which the booking picker reports its chosen time string.
 */
package com.evrovan.map.android.sogounav.sangde61;

public interface BookingCallback {

    public void onTimeSelected(int type, String psr);
}
