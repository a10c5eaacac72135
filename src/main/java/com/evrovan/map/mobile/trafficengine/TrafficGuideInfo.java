package com.evrovan.map.mobile.trafficengine;

/**
 * What the traffic report engine reports about the road ahead.
 */
public class TrafficGuideInfo {
}
