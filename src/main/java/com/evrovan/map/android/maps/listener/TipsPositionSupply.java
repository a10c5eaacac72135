package com.evrovan.map.android.maps.listener;

import com.evrovan.map.mobile.geometry.Bound;

/**
 * Supplies the map bound a tips query is asked for, read when each tips task is made.
 */
public interface TipsPositionSupply {

    Bound getBound();
}
