package com.evrovan.speech.listener;

import android.os.Bundle;

import java.util.List;

import org.json.JSONArray;

/**
 * Interface to listen for asr response changes
 *
 */
public interface OutsideCallListener {
	/**
	 * Called when the endpointer is ready for the user to start speaking.
	 *
	 * @param params
	 *            parameters set by the engine.
	 */
	void onReadyForSpeech(Bundle params);

	/**
	 * The user has started to speak.
	 */
	void onBeginningOfSpeech();

	/**
	 * The sound level in the audio stream has changed.
	 *
	 * @param rmsdB
	 *            the new RMS dB value
	 */
	void onRmsChanged(float rmsdB);

	/**
	 * More sound has been received.
	 *
	 * @param buffer
	 *            a buffer containing a sequence of 16-bit samples.
	 */
	void onBufferReceived(short[] buffer);

	/**
	 * Sounds from the microphone are no longer being recorded.
	 */
	void onEndOfSpeech();

	/**
	 * A network or recognition error occurred.
	 * @param error
	 *            the error code
	 */
	void onError(int error);

	/**
	 * Called when recognition results are ready.
	 *
	 * @param results
	 *            the final recognition results. The objects are represented by
	 *            their String representations.
	 */
	void onResults(List<List<String>> results,JSONArray listAll);

	/**
	 * Called when recognition part-results are available.
	 *
	 * @param partialResults
	 *            the returned data.
	 */
	void onPartResults(List<List<String>> partialResults);

	/**
	 * 收到静音后的退出
	 * @param time 总的时长
	 */
	void onQuitQuietly(int time);
	
	/**
	 * 返回原始信号的snr of cestic
	 * @param snr
	 */
	void onCesticSnr(double snr);
}
