/*
 * Declares the callbacks fired when a map point of interest is tapped, either alone or with a
 * structured sub-point, and when the pop-up layer's "more" action is chosen.
 */
package com.evrovan.map.android.maps.listener;

import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.mapsdk.data.Poi;

public interface FeaturePointClickListener {
	public void onClick(Poi page, OverPoint overPoint);
	public void onClick(OverPoint overPoint, Poi page, Poi.StructuredPoi structPoi);
	public void onPopLayerMoreOperate();
}
