/*
 * Declares the events and queries an app implements to receive speech service traffic;
 * SpeechController forwards its stub callbacks here one to one, under names that differ from the
 * callback names. Most methods are notifications, while the boolean and value-returning ones
 * supply answers that go back to the service.
 */
package com.evrovan.map.android.speech.callback;

import com.evrovan.map.speech.sdk.service.SpeechPoi;
import com.evrovan.map.speech.sdk.service.SpeechSemanticInfo;
import com.evrovan.map.speech.sdk.service.SpeechTrafficRestrictionInfo;
import com.evrovan.map.speech.sdk.service.SpeechWeatherInfo;

import java.util.List;

/**
 * <p>语音SDK事件监听接口。</p>
 */
public interface SpeechListener
{
	void onCreate();

	void onDestroy();

	void onSleep();

	void onPlayStateChange(boolean enabled, boolean manual);

	void onWakeStateChange(boolean state, int level);

	void onConnected();

    void onConnectionLost();

    void onReadyForSpeech();

    void onStartOfSpeech();

    void onEndOfSpeech();

    void onVolumeChanged(int volume);

    void onScoreChanged(float probability);

    void onProgressChanged(double currentProgress);

    void onTimeUpdate(int time);

    void onPartialText(String partialResult);

    void onAsrText(String result);

    void onGuideInfo(String guideTxt);

    void onTtsTextReceived(String reply);

    /**
     * Its result is returned to the service through SpeechController's onSemantic; it also
     * receives the info built from plain text in onHint.
     */
    boolean onSemanticInfo(SpeechSemanticInfo semInfo);

    void onSpeechFinished();

    void onTtsPlayRequest(String txt);

    void onTtsEnd();

    void onServerReply(int type, String reply);

    void onRouteInfo(String place, String province, String city, String district, String street, long cityCode);

    void onRecognizeStart();

    void onSpeechStart();

    void onWarningMessage(String errorMessage);

    void onPromptMessage(String info);

    void onRecognitionDone();

    void onNoSpeechTimeout();

    void onResultTimeout();

    /**
     * Answers the stub's isActive query.
     */
    boolean isInterruptible();

    void onAbort();

    /**
     * These four getters back getVersion, getResult, getSessionId and getProgress in that order,
     * and are only asked while a listener is registered.
     */
    String getCurrentAddress();

    String getCurrentState();

    String getDestination();

    float getVolume();

    void onServerStateChange(int code, String txt);

    void onQueryRoute(List<SpeechPoi> viaPoints, SpeechPoi endPoi, int vehicle);

    void onNavingStateChange(String state);

    void onQuickResult(String result, boolean isPartial, boolean isFinal);

    void onPoiSelected(SpeechPoi poi, int actionType);

    void onTrafficRestriction(SpeechTrafficRestrictionInfo trInfo);

    void onWeatherInfo(SpeechWeatherInfo weatherinfo);

    void onAddressReceived(String address);

    void onPoiClicked(SpeechPoi poi);


}
