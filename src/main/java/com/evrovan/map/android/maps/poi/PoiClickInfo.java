package com.evrovan.map.android.maps.poi;

/**
 * Where a poi on the map was tapped, handed to MapPage.onPoiClick. The pages that pick a poi
 * themselves pass null.
 */
public class PoiClickInfo {
}
