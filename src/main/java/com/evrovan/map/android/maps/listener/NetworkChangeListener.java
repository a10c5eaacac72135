package com.evrovan.map.android.maps.listener;

import com.evrovan.map.android.maps.b.NetworkListener;

/**
 * NetworkListener (onNetworkChanged) under the name its callers use.
 */
public interface NetworkChangeListener extends NetworkListener {
}
