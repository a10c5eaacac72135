/*
 * Declares static native entry points that return int codes. aecProcess takes the input and
 * playback sample arrays along with several output, offset, energy and timing arrays.
 */
package com.evrovan.speech.utils;

public class InitJni {
	public static native int initAec();

	public static native int setPara(int paraType, int paraValue);

	public static native int freeAec();

	public static native int resetAec();

	public static native int aecProcess(int mPlayPlayOffset, short[] mAudioInput,
			int mDetectSize, short[] mPlayAudioBuffer, int mExpectSize,
			short[] mOutPut, short[] mFarAudio, int[] bestOffSet,
			int[] mFarEnergy, int[] mBestEnergy, int[] mTimeInfo);
}
