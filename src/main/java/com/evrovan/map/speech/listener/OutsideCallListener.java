package com.evrovan.map.speech.listener;

import android.os.Bundle;

import java.util.List;

/**
 * Callbacks for a recognition session. Partial and final results use the same nested list shape.
 * Buffers carry 16-bit samples.
 */
public interface OutsideCallListener {
	/**
	 * Partial recognition results.
	 * 
	 * @param partList 
	 */
	public void onPartResults(List<List<String>> partList);
	
	/**
	 * @param errorCode 
	 */
	public void onError(int errorCode);
	
	/**
	 * @param endFlag 
	 */
	public void onQuitQuietly(int endFlag);
	
	/**
	 * Called when the endpointer is ready for the user to start speaking.
	 * 
	 * @param params 
	 */
	public void onReadyForSpeech(Bundle params);

	/**
	 * The user has started to speak.
	 */
	public void onBeginningOfSpeech();

	/**
	 * The sound level in the audio stream has changed.
	 * 
	 * @param rmsdB
	 *            the new RMS dB value
	 */
	public void onRmsChanged(float rmsdB);

	/**
	 * More sound has been received.
	 * 
	 * @param buffer
	 *            a buffer containing 16-bit audio samples
	 */
	public void onBufferReceived(short[] buffer);

	/**
	 * Called after the user stops speaking.
	 */
	public void onEndOfSpeech();

	/**
	 * @param results 
	 */
	public void onResults(List<List<String>> results);
}
