/*
 * Callbacks from the wakeup service: a result path with a last-result flag, or an error code with
 * its message.
 */
package com.evrovan.speech.wakeupkws.listener;

public interface WakeupCallback {

    public void onResultFromWakeupSerivce(String path, boolean isLast);

    public void onErrorFromWakeupService(int errorCode, String error);
}
