/*
 * Declares three no-argument callbacks: start, stop and reset.
 */
package com.evrovan.map.android.maps.b;

public interface MapStateListener {
    void onStart();
    void onStop();
    void onReset();
}
