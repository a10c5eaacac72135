package com.evrovan.map.mobile.naviengine;

import com.evrovan.map.mobile.navidata.GuidanceMessage;

/**
 * The player the engine speaks its guidance through (NaviConfigure.mTTSImgListener).
 */
public interface TTSImpListener {

	/**
	 * @return the player's id of the text, or -1 when it is not played
	 */
	int Play(String text, int feature, int pntIdx, int gpsTime, int typeTag, int nextType, int count);

	/**
	 * Plays a text with its optional, shorter form for the background.
	 */
	int PlayBckg(String text, String optText, int feature, int pntIdx, int gpsTime, int typeTag, int nextType,
			int count);

	int PlayGuidance(GuidanceMessage guidance);

	int PausePlay();

	/**
	 * @return how long the text takes to speak, in milliseconds
	 */
	int TimeCost(String text);

	boolean isPlaying();
}
