/*
 * Bridges the speech service callback interface to one app-supplied SpeechListener. sdkCallback is
 * an anonymous SpeechServiceListener.Stub, and each of its methods forwards to a differently named
 * listener method. getCallback hands out that stub, while setListener chooses, swaps or clears the
 * receiver behind it. While the field is null, events are dropped and query methods return fixed
 * defaults. The only shared state is the listener field, which is read again on each call, so a
 * new listener takes effect from the next callback on.
 */
package com.evrovan.map.android.speech.callback;

import android.util.Log;

import com.evrovan.map.speech.sdk.service.SpeechPoi;
import com.evrovan.map.speech.sdk.service.SpeechSemanticInfo;
import com.evrovan.map.speech.sdk.service.SpeechServiceListener;
import com.evrovan.map.speech.sdk.service.SpeechTrafficRestrictionInfo;
import com.evrovan.map.speech.sdk.service.SpeechWeatherInfo;

import java.util.List;

public class SpeechController {
	/**
	 * The single receiver of all forwarded events; null means events are discarded.
	 */
	private SpeechListener listener;

    /**
     * Each override checks the listener and passes its arguments on unchanged. Methods with a
     * result fall back to null, an empty string, 0f or false when no listener is set. The name
     * mapping is fixed here: for example setVolume goes to onProgressChanged, and getProgress
     * reads getVolume.
     */
    SpeechServiceListener.Stub sdkCallback = new SpeechServiceListener.Stub()
    {
		@Override
		public void setVolume(double currentProgress)
		{
			// Copying the field into a local makes the null check and the call see the same
			// listener even if setListener runs between them; the other methods read the field
			// twice.
			final SpeechListener current = listener;
			if(current != null)
			{
				current.onProgressChanged(currentProgress);
			}
		}

		@Override
		public String getVersion()
		{
			// Without a listener this returns null, whereas getSessionId and getResult return an
			// empty string.
			if(listener != null)
			{
				return listener.getCurrentAddress();
			}

			return null;
		}

		@Override
		public String getSessionId()
		{
			if(listener != null)
			{
				return listener.getDestination();
			}

			return "";
		}

		@Override
		public float getProgress()
		{
			if(listener != null)
			{
				return listener.getVolume();
			}

			return 0f;
		}

		@Override
		public String getResult()
		{
			if(listener != null)
            {
				return listener.getCurrentState();
            }

			return "";
		}

		@Override
		public void onText(String text)
		{
			if(listener != null)
			{
				listener.onTtsPlayRequest(text);
			}

		}

		@Override
		public void onWeather(SpeechWeatherInfo speechWeatherInfo)
		{
			if(listener != null)
			{
				listener.onWeatherInfo(speechWeatherInfo);
			}

		}

		@Override
		public void onTrafficRestriction(
				SpeechTrafficRestrictionInfo speechTrafficRestrictionInfo)
		{
			if(listener != null)
			{
				listener.onTrafficRestriction(speechTrafficRestrictionInfo);
			}
		}

		@Override
		public void setUserId(String id)
		{
			if(listener != null)
			{
				listener.onPromptMessage(id);
			}
		}

		@Override
		public void onTts(String text)
		{
			if(listener != null)
			{
				listener.onPartialText(text);
			}

		}

		@Override
		public void onError(String error)
		{
			if(listener != null)
			{
				listener.onWarningMessage(error);
			}
		}

		@Override
		public void onReady()
		{
			if(listener != null)
			{
				listener.onTtsEnd();
			}
		}

		@Override
		public void onProgress(int time)
		{
			if(listener != null)
			{
				listener.onTimeUpdate(time);
			}
		}

		@Override
		public void onPoiIndex(SpeechPoi poi, int actionType)
		{
			if(listener != null)
			{
				listener.onPoiSelected(poi, actionType);
			}
		}

		@Override
		public void setAppKey(String key)
		{
			if(listener != null)
			{
				listener.onAsrText(key);
			}
		}

		@Override
		public void onStateChanged(boolean enabled, int state)
		{
			if(listener != null)
			{
				listener.onWakeStateChange(enabled, state);
			}

		}

		@Override
		public void onPoi(SpeechPoi poi)
		{
			if(listener != null)
			{
				listener.onPoiClicked(poi);
			}
		}

		@Override
		public void release()
		{
			if(listener != null)
			{
				listener.onConnectionLost();
			}
		}

		@Override
		public void onPoiName(String address)
		{
			if(listener != null)
			{
				listener.onAddressReceived(address);
			}
		}

		@Override
		public void onSpeakText(String text)
		{
			if(listener != null)
			{
				listener.onGuideInfo(text);
			}
		}

		@Override
		public boolean onSemantic(SpeechSemanticInfo info)
		{
			// The listener's boolean goes back to the caller unchanged; with no listener the
			// answer is false.
			if(listener != null)
			{
				return listener.onSemanticInfo(info);
			}

			return false;
		}

		@Override
		public void onMessage(int type, String message)
		{
			if(listener != null)
			{
				listener.onServerReply(type, message);
			}

		}

		@Override
		public void setRate(float progress)
		{
			if(listener != null)
			{
				listener.onScoreChanged(progress);
			}
		}

		@Override
		public void onStop()
		{
			// The log tag and message name the listener call being made, not this callback.
			Log.v("SpeechControler","SpeechControler --- onReadyForSpeech");
			if(listener != null)
			{
				listener.onReadyForSpeech();
			}

		}

		@Override
		public void onPause()
		{
			Log.v("SpeechControler","SpeechControler --- onStartOfSpeech");
			if(listener != null)
			{
				listener.onStartOfSpeech();
			}

		}

		@Override
		public void onResume()
		{
			Log.v("SpeechControler","SpeechControler --- onEndOfSpeech");
			if(listener != null)
			{
				listener.onEndOfSpeech();
			}

		}

		@Override
		public void onBegin()
		{
			Log.v("SpeechControler","SpeechControler --- onCreate ");
			if(listener != null)
			{
				listener.onCreate();
			}

		}

		@Override
		public void onEnd()
		{
			Log.v("SpeechControler","SpeechControler --- onDestory ");
			if(listener != null)
			{
				listener.onDestroy();
			}

		}

		@Override
		public void onFinish()
		{
			Log.v("SpeechControler","SpeechControler --- onSleep ");
			if(listener != null)
			{
				listener.onSleep();
			}

		}

		// Audio buffers are accepted and ignored; no listener method receives them.
		@Override
		public void onAudioData(byte[] data)
		{
			// not use

		}

		@Override
		public void setCity(String cityName)
		{
			if(listener != null)
			{
				listener.onTtsTextReceived(cityName);
			}
		}

		@Override
		public void onSpeechResult(String jsonText, boolean isPartial,
				boolean isFinal)
		{Log.v("SpeechControler","onQuickResult --- s...>>>>"+jsonText+">>>isFinalResult.."+isPartial);
			if(listener != null)
			{
				listener.onQuickResult(jsonText, isPartial, isFinal);
			}
		}

		@Override
		public void onErrorCode(int valumeValue)
		{
			Log.v("SpeechControler","onValumeChanged --- valumeValue...>>>>"+valumeValue);
			if(listener != null)
			{
				listener.onVolumeChanged(valumeValue);
			}
		}

		@Override
		public void onHint(String ttsPlaytxt)
		{
			Log.v("SpeechControler","onTTsPlayReceive --- ttsPlaytxt...>>>>"+ttsPlaytxt);
			// Wraps the text, passed as both of the first two constructor arguments with the rest
			// null, false or 0, into a SpeechSemanticInfo. It then routes that through onSemantic,
			// so the listener sees it via onSemanticInfo; the boolean result is discarded.
			onSemantic(new SpeechSemanticInfo(ttsPlaytxt, ttsPlaytxt,null,null,null,false,0,null,null,null));
		}

		@Override
		public void onErrorMessage(int state, String message)
		{
			Log.v("SpeechControler","onServerStateChange --- state...>>>>"+state+"...>message...."+message);
			if(listener != null)
			{
				listener.onServerStateChange(state, message);
			}
		}

		@Override
		public void onPoiList(List<SpeechPoi> viaPoints, SpeechPoi endPoi,
				int vehicle)
		{
			Log.v("SpeechControler","onQueryRoute --- viapointlist...>>>>"+viaPoints+"...>endpoint...."+endPoi);
			if(listener != null)
			{
				listener.onQueryRoute(viaPoints, endPoi, vehicle);
			}
		}

		@Override
		public void onAnswer(String state)
		{
			Log.v("SpeechControler","onNavingStateChange --- state...>>>>"+state);
			if(listener != null)
			{
				listener.onNavingStateChange(state);
			}
		}

		@Override
		public void onLocationUpdate(String place, String province,
				String city, String district, String street, long cityCode)
		{
			if(listener != null)
			{
				listener.onRouteInfo(place, province, city, district, street, cityCode);
			}
		}

		@Override
		public void onTimeout()
		{
			if(listener != null)
			{
				listener.onResultTimeout();
			}
		}

		@Override
		public void setEnabled(boolean enabled, boolean enableHeadset)
		{
			if(listener != null)
			{
				listener.onPlayStateChange(enabled, enableHeadset);
			}
		}

		@Override
		public void onCancel()
		{
			if(listener != null)
			{
				listener.onRecognitionDone();
			}
		}

		@Override
		public boolean isActive()
		{
			if(listener != null)
			{
				return listener.isInterruptible();
			}

			return false;
		}

		@Override
		public void onStart()
		{
			if(listener != null)
			{
				listener.onRecognizeStart();
			}
		}

		@Override
		public void onRecordEnd()
		{
			if(listener != null)
			{
				listener.onSpeechStart();
			}
		}

		@Override
		public void onCompleted()
		{
			if(listener != null)
			{
				listener.onSpeechFinished();
			}
		}
    };
    /**
     * Replaces the receiver for all later callbacks; passing null silences forwarding without
     * detaching the stub.
     */
    public void setListener(SpeechListener listener)
    {
        this.listener = listener;
    }

    /**
     * Returns the same stub instance on every call, so it can be registered once and the listener
     * swapped behind it.
     */
    public SpeechServiceListener.Stub getCallback()
    {
        return sdkCallback;
    }
}
