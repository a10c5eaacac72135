package com.evrovan.map.mobile.trafficengine.trafficDogFeature;

/**
 * A traffic feature (jam, accident, ...) that a spoken traffic report is about.
 */
public class TrafficGuideFeature {
}
