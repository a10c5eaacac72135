package teldavik.com.util;

import android.speech.tts.UtteranceProgressListener;

/**
 * NaviTTSServerApi's utterance events: each is announced to the system and passed on to the
 * navigation's callback.
 */
class UtteranceListener extends UtteranceProgressListener {
	private final NaviTTSServerApi api;

	UtteranceListener(NaviTTSServerApi api) {
		this.api = api;
	}

	@Override
	public void onStart(String utteranceId) {
		SystemHelper.TTSBeginSpeak();
		if (api.callback != null) {
			api.callback.OnTTSBeginSpeach();
		}
	}

	@Override
	public void onDone(String utteranceId) {
		SystemHelper.TTSEndSpeak();
		if (api.callback != null) {
			api.callback.OnTTSEndSpeach();
		}
	}

	@Override
	public void onError(String utteranceId) {
		SystemHelper.TTSErrSpeak();
		if (api.callback != null) {
			api.callback.OnTTSErrSpeach();
		}
	}
}
