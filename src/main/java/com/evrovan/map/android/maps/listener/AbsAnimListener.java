package com.evrovan.map.android.maps.listener;

import com.evrovan.map.android.maps.b.AnimationEndAdapter;

/**
 * AnimationEndAdapter under the name some callers use.
 */
public abstract class AbsAnimListener extends AnimationEndAdapter {
}
