package com.evrovan.map.mobile.naviengine;

/**
 * Receives the engine's log events (NaviConfigure.mLogImgListener).
 */
public interface LogImpListener {

	void onLog(int action, int subType, String param);
}
