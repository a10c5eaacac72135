/*
 * Wraps a TextToSpeech instance bound to one engine package and adds a global speech switch and
 * progress reporting. Speak merges default parameters with per-call ones and speaks only while
 * setting 118 is 1. Once the engine reports init, the progress listener is registered. Each start,
 * done or error event is then sent to SystemHelper, and to the TTSCallback only when the utterance
 * id equals the Context's class name.
 */
package teldavik.com.util;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;

public class TTSServerApi {
	private final String tag = "TextToSpeechTest";
	private TextToSpeech tts = null;
	Context context = null;
	TTSCallback callback = null;
	private HashMap<String, String> params = null;
	private SettingHelper settingHelper = null;
	
	private UtteranceProgressListener progressListener = new UtteranceProgressListener() {
		
		@Override
		public void onStart(String utteranceId) {
			SystemHelper.TTSBeginSpeak();
			if(callback != null && context != null){
				if(utteranceId != null && utteranceId.equals(context.getClass().getName()))
				   callback.OnTTSBeginSpeach();
			}
		}
		
		@Override
		public void onError(String utteranceId) {
			SystemHelper.TTSErrSpeak();
			if(callback != null && context != null){
				if(utteranceId != null && utteranceId.equals(context.getClass().getName()))
				   callback.OnTTSErrSpeach();
			}
		}
		
		@Override
		public void onDone(String utteranceId) {
			SystemHelper.TTSEndSpeak();
			if(callback != null && context != null){
				if(utteranceId != null && utteranceId.equals(context.getClass().getName()))
				   callback.OnTTSEndSpeach();
			}
		}
	};
	
	public interface TTSCallback{
		void OnTTSInit(int id);		
		void OnTTSErrSpeach();
		void OnTTSBeginSpeach();
		void OnTTSEndSpeach();
	}
	public TTSServerApi(Context ctx,TTSCallback callback) {
		this.context = ctx;
		this.callback = callback;

		settingHelper = new SettingHelper(context);
		tts = new TextToSpeech(context, new TtsInitListener(), "teldavik.dls.ttsservice");
		// Attach is needed so the listener's SystemHelper notifications are delivered; it also
		// replaces SystemHelper's process-wide state with this Context.
		SystemHelper.Attach(context);
		params = new HashMap<String, String>();
		params.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(5));
		// This default id is what the listener matches. A caller map that supplies its own
		// utterance id overrides it, and that utterance then produces no callback events.
		params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, ctx.getClass().getName());
	}
	
	public boolean Speak(String text, int queueMode, HashMap<String, String> map){
		int _state = 1;
		if(settingHelper != null)
			 _state = settingHelper.GetSettingInt(118);
		if( _state== 1 ){
			// A fresh copy per call, so per-call entries never leak into the defaults. The true
			// result only means the request was handed on, since the result of tts.speak is not
			// checked.
			HashMap<String, String> _params = new HashMap<String, String>(params);
			if(map != null)
				_params.putAll(map);
			tts.speak(text, queueMode, _params);
			return true;
		}else
			return false;
	}
	
	public void StopSpeak(){
		if(context != null)
	  	   context.sendBroadcast(new Intent("com.teldavik.action.NodifySounded"));
		tts.stop();
	}
	
	public class TtsInitListener implements TextToSpeech.OnInitListener {
	     @Override
	     public void onInit(int status) {
	            android.util.Log.d(tag, "TtsInitListener: onInit");
	            if(callback != null)
	            	callback.OnTTSInit(status);
	            // The listener is registered whatever status arrives, after the callback has been
	            // told.
	            if(tts!=null)
	            	tts.setOnUtteranceProgressListener(progressListener);
	        }
	    }
}
