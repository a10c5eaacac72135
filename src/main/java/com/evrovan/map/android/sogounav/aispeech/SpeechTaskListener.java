/*
 * Callback contract for a voice proxy task: success, cancel or failure.
 */
package com.evrovan.map.android.sogounav.aispeech;

/**
 * voice proxy task listener
 *
 */
public interface SpeechTaskListener<Result> {
	void onSuccess(Result result);
	void onCancel(String error);
	void onFailed(String error, Throwable t);
}
