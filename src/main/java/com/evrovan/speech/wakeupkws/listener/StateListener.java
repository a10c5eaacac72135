/*
 * Callbacks a recognition client implements to receive results, errors, raw recorded samples, and
 * lifecycle events such as service binding and audio release.
 */
package com.evrovan.speech.wakeupkws.listener;

/**
 * 识别内部状态的回调接口
 */
public interface StateListener {

    public void onResult(String listenerResult, boolean isLast);

    public void onServiceBound();

    public void onError(String errorMessage , int errorCode);

    public void receiveRecordData(short[] data);

    public void onPassedValidation();

    public void onAudioResourceReleased();

    public void onWakeUpjniInitSuccess();
}
