/*
 * Two click callbacks: onFeatureClick gets the OverPoint with the top Feature and top own Feature,
 * and onPoiClick gets a Poi with its OverPoint.
 */
package com.evrovan.map.android.maps.b;

import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.mapsdk.data.Feature;
import com.evrovan.map.mobile.mapsdk.data.Poi;

/**
 * 点击地图的回调的接口 可以对同一个图层的Feature进行回调，也可以对POI的Feature进行回调
 */
public interface MapClickListener {
	public void onFeatureClick(OverPoint overPoint,
			Feature topFeature, Feature topOwnFeature);
	
	public void onPoiClick(Poi poi, OverPoint overPoint);
}
