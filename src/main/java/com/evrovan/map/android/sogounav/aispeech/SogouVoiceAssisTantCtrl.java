/*
 * Bridges the car SDK's voice navigation channel and TTS player to listeners supplied by the app.
 * A lazily created singleton builds two adapters in its constructor: one turns SogouNavManager
 * voice samples and commands into model objects for the OnSysVoiceAssistDataBackListener, the
 * other relays VATtsPlayer playback events to the app's TTSPlayerListener. doInit must run with a
 * non-null context before any event reaches the app, because it registers the data adapter and
 * stores both listeners; until then the adapters drop events since those fields are null.
 * startsysTtsPlay records the player id that stopTTsPlay later stops.
 */
package com.evrovan.map.android.sogounav.aispeech;

import android.content.Context;

import com.evrovan.car.sdk.SdkServiceManager;
import com.evrovan.car.sdk.SogouNavManager;
import com.evrovan.car.sdk.SdkDataTypes;
import com.evrovan.car.sdk.SogouNavModel;
import com.evrovan.car.sdk.VATtsPlayer;
import com.evrovan.map.android.speech.Constant;
import com.evrovan.map.mobile.log.SiriLog;
import com.evrovan.tts.offline.listener.TTSPlayerListener;

import java.lang.ref.WeakReference;

public class SogouVoiceAssisTantCtrl {
	/**
	 * Volatile is required by the double-checked locking in getInstance, so a thread that skips
	 * the lock never sees a half-built instance.
	 */
	private static volatile SogouVoiceAssisTantCtrl mInstance = null;
	
	/**
	 * Holds only the id from the latest speakText call, so stopTTsPlay can stop that playback and
	 * no earlier one.
	 */
	private int mLastTtsPlayId;
	/**
	 * Static, yet assigned in the private constructor; since getInstance creates a single
	 * controller, it always wraps that instance.
	 */
	private static OnVoiceAssisDataReceive mOnVoiceAssisDataReceive;
	private OnSysVoiceAssistDataBackListener mOnSysVoiceAssistDataBack;
	TTSPlayerListener mSogouTTSListener;
	// tts play callback, used to update ui
	private OnVoiceAssisTtsStatusListener mOnVoiceAssisTtsStatusListener;
	
    /**
     * Keeps a strong reference to the controller and forwards to whatever data listener doInit
     * stored at the time each event arrives.
     */
    private static class OnVoiceAssisDataReceive implements SogouNavManager.SogouNavListener{
    	SogouVoiceAssisTantCtrl ctrl = null;
    	public OnVoiceAssisDataReceive(SogouVoiceAssisTantCtrl ctrl) {
    		this.ctrl = ctrl;
    	}
        @Override
    	public void onVoiceData(SdkDataTypes.VoiceData voiceData) {
            // Each SDK frame is copied into a new VoiceModel from its sample count and samples; it
            // is built even when no listener is set and then discarded.
            SogouNavModel.VoiceModel voiceModel = new SogouNavModel.VoiceModel(voiceData.count, voiceData.samples);
            if (ctrl!=null && ctrl.mOnSysVoiceAssistDataBack!=null) {
            	ctrl.mOnSysVoiceAssistDataBack.onReceiveVoiceData(voiceModel);
			}
    	}

		@Override
		public void onCommand(SdkDataTypes.SiriCommand siriCommand) {
			// The command's uuid, ip and raw JSON go into a SogouNavCommond, which is delivered
			// through onFirstTextInfoBack.
			SogouNavModel.SogouNavCommond command = new SogouNavModel.SogouNavCommond(siriCommand.getUuid(), siriCommand.getIp(), siriCommand.cmdJson);
    		SiriLog.i("navtts", "SogouVoiceAssistantCtrl>>>onReceiveCommand() "+command+"ctrl = "+ctrl);
			if (ctrl!=null && ctrl.mOnSysVoiceAssistDataBack!=null) {
				ctrl.mOnSysVoiceAssistDataBack.onFirstTextInfoBack(command);
            }
		}

		/**
		 * Status codes from the navigation manager are ignored.
		 */
		@Override
		public void onStatus(int errorCode) {
			
		}
    }
    /**
     * Holds the controller weakly, so each callback first returns if no controller was given or it
     * has been collected, then forwards only when a TTS listener has been set.
     */
    private static class OnVoiceAssisTtsStatusListener implements VATtsPlayer.VATtsPlayerListener{
    	private WeakReference<SogouVoiceAssisTantCtrl> weakReference = null;
    	public OnVoiceAssisTtsStatusListener(SogouVoiceAssisTantCtrl instance) {
    		if (instance!=null) {
    			weakReference = new WeakReference<SogouVoiceAssisTantCtrl>(instance);
			}
    	}
		@Override
		public void onStart() {
			if (weakReference == null || weakReference.get() == null) {return;}
			SogouVoiceAssisTantCtrl ctrl = weakReference.get();
			if (ctrl.mSogouTTSListener!=null) {
				ctrl.mSogouTTSListener.onStart();
			}
		}

		@Override
		public void onSpeakProgress(float progress) {
			if (weakReference == null || weakReference.get() == null) {return;}
			SogouVoiceAssisTantCtrl ctrl = weakReference.get();
			if (ctrl.mSogouTTSListener!=null) {
				ctrl.mSogouTTSListener.onSpeakProgress(progress);
			}
		}

		@Override
		public void onEnd(String recordId) {
			if (weakReference == null || weakReference.get() == null) {return;}
			SogouVoiceAssisTantCtrl ctrl = weakReference.get();
			if (ctrl.mSogouTTSListener!=null) {
				// The player supplies only a record id, so the second argument to the app listener
				// is always null.
				ctrl.mSogouTTSListener.onEnd(recordId, null);
			}
		}

		@Override
		public void onPause() {
			if (weakReference == null || weakReference.get() == null) {return;}
			SogouVoiceAssisTantCtrl ctrl = weakReference.get();
			if (ctrl.mSogouTTSListener!=null) {
				ctrl.mSogouTTSListener.onPause();
			}
		}
		@Override
		public void onResume() {
			if (weakReference == null || weakReference.get() == null) {return;}
			SogouVoiceAssisTantCtrl ctrl = weakReference.get();
		}
		@Override
		public void onError(int code) {
			if (weakReference == null || weakReference.get() == null) {return;}
			SogouVoiceAssisTantCtrl ctrl = weakReference.get();
			if (ctrl.mSogouTTSListener!=null) {
				ctrl.mSogouTTSListener.onError(code);
			}
		}
		@Override
		public void onSynEnd(float progress) {
			if (weakReference == null || weakReference.get() == null) {return;}
			SogouVoiceAssisTantCtrl ctrl = weakReference.get();
			if (ctrl.mSogouTTSListener!=null) {
				ctrl.mSogouTTSListener.onSynEnd(progress);
			}
		}
    }

    private SogouVoiceAssisTantCtrl(){
    	mOnVoiceAssisDataReceive = new SogouVoiceAssisTantCtrl.OnVoiceAssisDataReceive(this);
        mOnVoiceAssisTtsStatusListener = new SogouVoiceAssisTantCtrl.OnVoiceAssisTtsStatusListener(this);
    }
    
    /**
     * The outer check skips locking once the instance exists; the inner check under the class lock
     * stops two racing threads from each building a controller.
     */
    public static SogouVoiceAssisTantCtrl getInstance(){
		if (mInstance == null) {
			synchronized (SogouVoiceAssisTantCtrl.class) {
				if (mInstance == null) {
					mInstance = new SogouVoiceAssisTantCtrl();
				}		
			}
		}
		return mInstance;
	}
    
    /**
     * do init
     * @param context
     */
    public void doInit(Context context , TTSPlayerListener ttslistener,OnSysVoiceAssistDataBackListener listener){

    	// A null context returns before the listener is registered and before the app listeners
    	// are stored, leaving all callbacks inert.
    	if (context == null) {
    		return;
		}
        // SDK service init runs only when the shared flag says a voice assistant exists; the AEC
        // query and listener registration run either way.
        if(Constant.isHasVoiceAssistant){
        	SdkServiceManager.INSTANCE.init(context);
        }
        // Stores the manager's queryState result in a shared flag that other code can read.
        Constant.isSysVoiceDeviceSupportAec = SogouNavManager.getInstance().queryState();
        
        SogouNavManager.getInstance().setListener(mOnVoiceAssisDataReceive);
        this.mSogouTTSListener = ttslistener;
        this.mOnSysVoiceAssistDataBack = listener;
    }
   
    public void onStartInterruptListening() {
    }
    public void requestVoiceData(boolean voiceData,boolean needSemantic){
        SogouNavManager.getInstance().setEnabled(voiceData);
    }
    public void setSysSementicDataToVoiceAssis(String data){
    		SogouNavManager.getInstance().sendCommand(data);
    }
    
    public void startsysTtsPlay(String contents){
        // Overwrites the stored id, so after two calls without stopping, stopTTsPlay can reach
        // only the second playback.
        mLastTtsPlayId = VATtsPlayer.getInstance().speakText(contents,50,mOnVoiceAssisTtsStatusListener);
    }
    public void stopTTsPlay(){
    	VATtsPlayer.getInstance().stop(mLastTtsPlayId);
    }
    // interface for result data callback
    public interface OnSysVoiceAssistDataBackListener{
    	/**
    	 * Called for each command from the navigation manager.
    	 */
    	public void onFirstTextInfoBack(SogouNavModel.SogouNavCommond command);
    	public void onReceiveVoiceData(SogouNavModel.VoiceModel voiceModel);
    	public void onSysVoiceAssisStartOn();
    }
}
