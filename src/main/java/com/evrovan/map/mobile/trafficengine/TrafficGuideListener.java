package com.evrovan.map.mobile.trafficengine;

import com.evrovan.map.mobile.trafficengine.trafficDogFeature.TrafficGuideFeature;

/**
 * The spoken traffic report engine's callbacks.
 */
public interface TrafficGuideListener {

	void onYaw(int linkid, boolean removeoldFeature);

	void onTrafficGuideInfoUpdate(TrafficGuideInfo info);

	void onTrafficGuideLogCallBack(int requestid, int timeCost, int successCnt, String linklist);

	void TrafficTTSCallback(String msg, TrafficGuideFeature feature, int guideType);

	void TrafficTTSBckgCallback(String paravalue, String msg, TrafficGuideFeature feature, int guideType);
}
