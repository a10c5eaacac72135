package com.evrovan.map.android.maps.myspin;

/**
 * Told by MySpinLocalService when the mySPIN connection comes up or goes down.
 */
public interface MySpinConnectionListener {
    void onConnectionChanged(boolean connected);
}
