package com.evrovan.map.mobile.trafficengine;

/**
 * The player that the traffic report engine asks about the speech in progress.
 */
public interface TtsPlayInterface {

	boolean isPlaying();

	int PausePlay();
}
