package com.evrovan.map.speech.listener;

public interface AudioStateListener {
	
	/**
	 * call this function, when reaching the delay duration after start listening
	 */
	public void reachDelayDurationAfterStartListening();
	
	/**
	 * Called only after a capture loop that started recording has ended and the recorder is
	 * released. It is not called when startup fails.
	 */
	public void onAudioRecordReleased();
}
