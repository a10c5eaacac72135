package com.evrovan.map.mobile.navidata;

/**
 * A toll gate on the route, feature type 3.
 */
public class NaviTollGateFeature extends NaviFeature {
}
