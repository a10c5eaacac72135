/*
 * A single callback that receives both the previous and the new NetworkInfo.
 */
package com.evrovan.map.android.maps.b;

import android.net.NetworkInfo;

public interface NetworkListener {
    void onNetworkChanged(NetworkInfo oldNetInfo,NetworkInfo newNetInfo);
}
