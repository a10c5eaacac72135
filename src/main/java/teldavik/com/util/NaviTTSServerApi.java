/*
 * Wraps a TextToSpeech instance bound to a named engine package and forwards speak and stop
 * requests to it. When the engine has initialised, the caller's callback receives the status and
 * the utterance progress listener is installed.
 */
package teldavik.com.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;

public class NaviTTSServerApi {
	private final String TAG = "TextToSpeechTest";
	
	private TextToSpeech tts = null;
	private Context context = null;
	
	public interface NaviTTSCallback {
		void OnTTSBeginSpeach();
		void OnTTSEndSpeach();
		void OnTTSErrSpeach();
		void OnTTSInit(int result);
	}
	NaviTTSCallback callback = null;
	
	private HashMap<String, String> utteranceParams = null;
	private SettingHelper settingHelper = null;
	
	public NaviTTSServerApi(Context c, NaviTTSCallback nc) {
		context = c;
		callback = nc;
		settingHelper = new SettingHelper(context);
		// The third argument selects the engine package; TtsInitListener is called back once the
		// engine is ready.
		tts = new TextToSpeech(context, new TtsInitListener(), "teldavik.dls.ttsservice");
		SystemHelper.Attach(context);
	}
	
	public void Speak(String text, int queueMode, HashMap<String, String> params) {
		tts.speak(text, queueMode, params);
	}
	
	public void StopSpeak()
	{
		tts.stop();
	}
	
	public class TtsInitListener implements TextToSpeech.OnInitListener {

		@Override
		public void onInit(int status) {
			android.util.Log.d("TextToSpeechTest", "TtsInitListener: onInit");
			if(callback!=null) {
				callback.OnTTSInit(status);
			}
			tts.setOnUtteranceProgressListener(progressListener);
		}
		
	}
	
	/**
	 * Field initialisers run before the constructor body, so this listener is already set when
	 * onInit installs it.
	 */
	private UtteranceProgressListener progressListener = new UtteranceListener(this);
}
