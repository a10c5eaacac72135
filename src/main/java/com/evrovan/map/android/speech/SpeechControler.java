/*
 * Binds to a local speech service and relays traffic in both directions: commands go out through
 * the ISpeechService proxy held in mIAISpeechService, and events come back on mProxyListener,
 * which renames them onto the one SpeechResultReceiveListener given to setLisenter. Callers run
 * init with a Context, then startAISpeechService. When the binding completes, the connection
 * callback registers mProxyListener, pushes the stored server address and wakeup flag, and
 * initializes the service. While the proxy is null, remote calls are skipped, though several
 * setters still record their value locally; the setAISpeechWakeup and startAISpeechWakeup methods
 * instead start binding and return false. RemoteExceptions are printed and swallowed, so a failed
 * call looks to the caller like a call that did nothing.
 */
package com.evrovan.map.android.speech;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.evrovan.car.sdk.SogouNavModel;
import com.evrovan.car.sdk.ByteUtils;
import com.evrovan.map.speech.sdk.service.ISpeechService;
import com.evrovan.map.speech.sdk.service.SpeechServiceListener;
import com.evrovan.map.speech.sdk.service.SpeechMapInfo;
import com.evrovan.map.speech.sdk.service.SpeechPoi;
import com.evrovan.map.speech.sdk.service.SpeechSemanticInfo;
import com.evrovan.map.speech.sdk.service.SpeechTrafficRestrictionInfo;
import com.evrovan.map.speech.sdk.service.SpeechWeatherInfo;
import com.evrovan.map.speech.sdk.service.WakeupSpeechInfo;

import java.util.List;

/**
 * Holds the connection state that every method reads: mIAISpeechService is non-null only between a
 * completed binding and either a lost connection or stopAISpeechService.
 */
public class SpeechControler {
	private ISpeechService mIAISpeechService;
	private static final String TAG = "SpeechControler";

	/**
	 * Callback surface for the app; most methods are driven by a differently named method of
	 * mProxyListener, and the value-returning ones answer the service's queries.
	 */
	public interface SpeechResultReceiveListener {
		/**
		 * Called after the connect-time setup calls even when one of them threw, so it does not
		 * prove the service finished init.
		 */
		void onServiceinitOver();

		/**
		 * Fires right after the binder is wrapped, before mProxyListener is registered and before
		 * initServer, so service events cannot have arrived yet.
		 */
		void onServiceConnected();

		/**
		 * Android calls this only when the connection is lost, not on unbindService, so it does
		 * not fire from stopAISpeechService.
		 */
		void onServiceDisconnected();

		void onRmsChanged(float rmsdB);

		void onReadyForSpeech();

		void onStartOfSpeech();

		void onEndOfSpeech();

		void onCreate();

		void onDestory();

		void onSleep();

		/**
		 * 当wifi下获取到业务所有信息后或无网状态下取到本地结果时回调
		 * 
		 * @param querytxt
		 *            语音输入文字
		 * @param needplayreally
		 *            站位字段，暂时无用
		 * @param tts_need_played
		 *            需要tts播放的文本
		 * @param tts_need_show_ui
		 *            需要界面显示的文本
		 * @param poi
		 *            对应的目的地信息
		 * @param isRequestServer
		 *            区分进入hot等待界面的逻辑，为true表示请求过服务器，否则状态恢复hot
		 * @param dogentype
		 *            决定目的地显示的点的方式
		 * @param startPoi
		 *            表示需要设定为起点的poi
		 * @param keywords
		 *            保留，不用
		 * @param toastStr
		 *            toast显示的文字
		 */
		void onSpeak(String querytxt, String needplayreally,
				String tts_need_played, String tts_need_show_ui,
				SpeechPoi poi, boolean isRequestServer, int dogentype,
				SpeechPoi startPoi, List<String> keywords, String toastStr);

		/**
		 * Driven by the stub's onSpeechResult with all three arguments passed unchanged.
		 */
		void onQuickResult(String s, boolean isQuickResult, boolean isTextResult);

		/**
		 * 服务器状态{success ， fail} state为success时message为Null
		 * 
		 * @param state
		 * @param message
		 */
		void onServerStateChange(int state, String message);

		/**
		 * 
		 * 唤醒后的回调 说明：作为保留回调来支持wakeup(false)。
		 * 
		 * @param isSuccess
		 *            true 为成功
		 * @param status
		 *            具体状态
		 */
		void onWakeup(boolean isSuccess, int status);

		/**
		 * 唤醒后延迟请问路
		 * 
		 * @param poi
		 */
		void onSpeechDelayWakeUp(SpeechPoi poi);

		/**
		 * 确认意图切为准唤醒后的回调 说明：应用主程序接收到回调之后使语音组件处于“热状态”等待指令.唤醒暂时无效，需要绑定语音服务时使用
		 */
		void onVoiceWakeUp(String keyWords);

		/**
		 * Driven by the stub's setAppKey.
		 */
		void onVoiceLocalRecognize(String result);

		void onStartInterruptListening();

		/**
		 * 设置特殊命令的回调
		 * 
		 * @param type
		 * @param keyWords
		 */
		void onSpecialOrder(int type, String keyWords);

		/**
		 * 查询路线
		 * 
		 * @param viapointlist
		 * @param endpoi
		 * @param planflag
		 */
		void onQueryRoute(List<SpeechPoi> viapointlist, SpeechPoi endpoi,
				int planflag);

		/**
		 * Driven by the stub's onAnswer.
		 */
		void onNavingStateChange(String voice_result);

		/**
		 * 获取目的地之外的信息： 如导航中搜索的信息，搜索之后存入检索条件
		 * 
		 * @return
		 */
		String getSearchExtraInfo();

		/**
		 * 获取导航中的速度
		 */
		float getCurrentSpeed();

		/**
		 * 获取导航中地图的绑定信息
		 */
		String getMapBoundInfo();

		/**
		 * 控制地图绑定方式
		 */
		void changeBound();

		/**
		 * 停止播放tts
		 */
		void stopTts();

		/**
		 * 语音build辨是否初始化完成
		 * 
		 * @return
		 */
		boolean isTTsInitOver();

		/**
		 * Driven by the stub's onText.
		 */
		void ttsPlay(String ttsplaytxt);

		/**
		 * 获取当前搜索的条件，由于不在导航中可能会调sdk，所以可能会耗时
		 * 
		 * @return
		 */
		String getCurrentSearchContent();

		/**
		 * 语音助手分类意图的接口 将该意图和如下数据传回给语音助手requestId，意图数据，意图le
		 * 有些意图不需要调用语音助手的后续结果， 如停止自动唤醒，音乐控制
		 * 
		 * @param jsondata
		 */
		void onVoiceAssitantIntent(String jsondata);

		/**
		 * 用户收藏路线
		 * 
		 * @param startPoi
		 * @param requestId
		 */
		void onAddFavoriteOrder(SpeechPoi startPoi, int requestId);

		/**
		 * Driven by the stub's onProgress; the status int is passed unchanged.
		 */
		void onVoipStatusChanged(int status);

		void onVoipButtonShow();

		void onVoipButtonHide();

		void onVadComplete();

		void onUpdateCity(String cityName);

		/**
		 * Driven by the stub's onError, not by the outer class's onError.
		 */
		void onPlayCompletion(String tts);

		void onTTsPlayBegin(String tts);

		/**
		 * Driven by the stub's onErrorCode, whose int is passed unchanged.
		 */
		void onValumeChanged(int valumeValue);

		void onSpeechLogCallBack(String query, String returnText,
				String source, String type, String control, long serverCostTime);

		void onRequestServerIp();

		void onRequestSysSiriSpeechData(boolean start, boolean shouldStart);

		void onCesticSnr(double snr);

	}

	/**
	 * Replacing the listener affects only later callbacks; a null listener makes every event a
	 * no-op and makes the stub's queries return their defaults.
	 */
	public void setLisenter(SpeechResultReceiveListener listen) {
		resultReceiveListener = listen;
	}

	private SpeechResultReceiveListener resultReceiveListener;
	/**
	 * The same instance must be passed to both bindService and unbindService, so it is kept as a
	 * field.
	 */
	ServiceConnection mAISpeechServiceConnection = new ServiceConnection() {

		public void onServiceDisconnected(ComponentName name) {
			mIAISpeechService = null;
			if (resultReceiveListener != null)
				resultReceiveListener.onServiceDisconnected();
		}

		public void onServiceConnected(ComponentName name, IBinder service) {

			// The proxy is stored before the setup calls so the outgoing methods can use it as
			// soon as the callback returns.
			mIAISpeechService = ISpeechService.Stub.asInterface(service);
			if (resultReceiveListener != null)
				resultReceiveListener.onServiceConnected();
			try {
				// Registering first means events raised by the setup calls below already reach
				// mProxyListener.
				mIAISpeechService.registerListener(mProxyListener);
				// Uses the values currently in serverIp and serverport, so an earlier
				// updateServerIpAndPort made while unbound takes effect here.
				mIAISpeechService.initServer(serverIp, serverport);
				// Applies mCanWakeup alone, without the foreground check used by
				// setUserSetCanWakeUp.
				mIAISpeechService.setVoiceWakeup(mCanWakeup);
				mIAISpeechService.init();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			if (resultReceiveListener != null) {
				resultReceiveListener.onServiceinitOver();
			}

		}
	};

	/**
	 * Until this runs, startAISpeechService and stopAISpeechService return at once.
	 */
	public void init(Context context) {
		this.context = context;

	}

	public void startAISpeechService() {
		if (context == null)
			return;
		// Binding through the application context means the binding is held by the application
		// rather than by the passed context.
		Intent i = new Intent(context.getApplicationContext(),
				SpeechService.class);
		// isBingService records whether bindService accepted the request, not whether the
		// connection has completed.
		isBingService = context.getApplicationContext().bindService(i,
				mAISpeechServiceConnection, android.content.Context.BIND_AUTO_CREATE);
	}

	public void stopAISpeechService() {
		if (context == null)
			return;
		// The unbind happens only if binding was accepted, because unbinding a connection that was
		// never bound throws IllegalArgumentException.
		if (isBingService) {
			context.getApplicationContext().unbindService(
					mAISpeechServiceConnection);
			isBingService = false;
			// Cleared here because onServiceDisconnected is not called for an explicit unbind.
			mIAISpeechService = null;
		}
		Intent i = new Intent(context.getApplicationContext(),
				SpeechService.class);
		// Runs even when not bound, stopping the service if it was also started.
		context.getApplicationContext().stopService(i);
	}

	/**
	 * Registered with the service on connect; every callback checks resultReceiveListener, so
	 * events arriving before setLisenter are dropped.
	 */
	SpeechServiceListener.Stub mProxyListener = new SpeechServiceListener.Stub() {

		@Override
		public void onAudioData(byte[] data) throws RemoteException {

		}

		@Override
		public void onErrorCode(int valumeValue) throws RemoteException {
			Log.v(TAG, "onValumeChanged --- valumeValue...>>>>" + valumeValue);
			if (null != resultReceiveListener) {
				resultReceiveListener.onValumeChanged(valumeValue);
			}

		}

		@Override
		public void onHint(String ttsplaytxt) throws RemoteException {
			// 收到的tts文本作为onSpeak结果转发

			Log.v(TAG, "onTTsPlayReceive --- ttsPlaytxt...>>>>" + ttsplaytxt);
			// This goes through the stub's own onSemantic, so the listener null check there applies.
			// The text fills both querytxt and needplayreally. The remaining fields are null,
			// false or 0.
			onSemantic(new SpeechSemanticInfo(ttsplaytxt, ttsplaytxt, null, null, null, false, 0, null,
					null, null));

		}

		@Override
		public void onSpeechResult(String s, boolean isQuickResult,
				boolean isTextQuickResult) throws RemoteException {
			Log.v(TAG, "onQuickResult --- s...>>>>" + s + ">>>isFinalResult.."
					+ isQuickResult);

			if (null != resultReceiveListener) {
				resultReceiveListener.onQuickResult(s, isQuickResult,
						isTextQuickResult);
			}

		}

		@Override
		public void onErrorMessage(int state, String message)
				throws RemoteException {
			// 服务器状态{success ， fail} state为success时message为Null
			Log.v(TAG, "onServerStateChange --- state...>>>>" + state
					+ "...>message...." + message);
			if (resultReceiveListener != null) {
				resultReceiveListener.onServerStateChange(state, message);
			}
		}

		// Maps onto onWakeup with success and status passed unchanged.
		@Override
		public void onStateChanged(boolean success, int status)
				throws RemoteException {
			if (resultReceiveListener != null) {
				resultReceiveListener.onWakeup(success, status);
			}
		}

		@Override
		public void onPoiList(List<SpeechPoi> viapointlist,
				SpeechPoi endpoi, int planflag) throws RemoteException {
			Log.v(TAG, "onQueryRoute --- viapointlist...>>>>" + viapointlist
					+ "...>endpoint...." + endpoi);
			if (resultReceiveListener != null) {
				resultReceiveListener.onQueryRoute(viapointlist, endpoi,
						planflag);
			}

		}

		// The keyword string goes to onVoiceWakeUp.
		@Override
		public void onSpeakText(String keyWords) throws RemoteException {
			if (resultReceiveListener != null) {
				resultReceiveListener.onVoiceWakeUp(keyWords);
			}

		}

		@Override
		public void setAppKey(String result) throws RemoteException {
			if (resultReceiveListener != null) {
				resultReceiveListener.onVoiceLocalRecognize(result);
			}

		}

		@Override
		public void onAnswer(String voice_result)
				throws RemoteException {
			Log.v(TAG, "onNavingStateChange --- state...>>>>" + voice_result);
			if (resultReceiveListener != null) {
				resultReceiveListener.onNavingStateChange(voice_result);
			}
		}

		// Maps onto onDestory.
		@Override
		public void onEnd() throws RemoteException {

			Log.v(TAG, "SpeechControler --- onDestory ");
			if (null != resultReceiveListener)
				resultReceiveListener.onDestory();

		}

		// Maps onto onRmsChanged with the float unchanged.
		@Override
		public void setRate(float rmsdB) throws RemoteException {
			if (null != resultReceiveListener)
				resultReceiveListener.onRmsChanged(rmsdB);

		}

		// Fields are passed in this order: ttsStr to querytxt, displayStr to needplayreally,
		// requestStr to tts_need_played, type to tts_need_show_ui, poi, isSessionEnd, endFlag to
		// dogentype, viaPoi to startPoi, routeIds to keywords and extraInfo to toastStr.
		@Override
		public boolean onSemantic(SpeechSemanticInfo info) throws RemoteException {
			if (null != resultReceiveListener)
				resultReceiveListener.onSpeak(info.ttsStr, info.displayStr,
						info.requestStr, info.type, info.poi, info.isSessionEnd,
						info.endFlag, info.viaPoi, info.routeIds, info.extraInfo);
			// The return value tells the service whether anyone received the result: true exactly
			// when a listener is set.
			return null != resultReceiveListener;
		}

		// Maps onto onSpecialOrder with type and text unchanged.
		@Override
		public void onMessage(int type, String keyWords)
				throws RemoteException {
			if (resultReceiveListener != null)
				resultReceiveListener.onSpecialOrder(type, keyWords);

		}

		// The stop, pause, resume, begin and finish callbacks map in turn onto onReadyForSpeech,
		// onStartOfSpeech, onEndOfSpeech, onCreate and onSleep.
		@Override
		public void onStop() throws RemoteException {
			Log.v(TAG, "SpeechControler --- onReadyForSpeech");
			if (null != resultReceiveListener)
				resultReceiveListener.onReadyForSpeech();
		}

		@Override
		public void onPause() throws RemoteException {
			Log.v(TAG, "SpeechControler --- onStartOfSpeech");
			if (null != resultReceiveListener)
				resultReceiveListener.onStartOfSpeech();

		}

		@Override
		public void onResume() throws RemoteException {
			Log.v(TAG, "SpeechControler --- onEndOfSpeech");
			if (null != resultReceiveListener)
				resultReceiveListener.onEndOfSpeech();

		}

		@Override
		public void onBegin() throws RemoteException {
			Log.v(TAG, "SpeechControler --- onCreate ");
			if (null != resultReceiveListener)
				resultReceiveListener.onCreate();
		}

		@Override
		public void onFinish() throws RemoteException {
			Log.v(TAG, "SpeechControler --- onSleep ");
			if (null != resultReceiveListener)
				resultReceiveListener.onSleep();

		}

		// Maps onto onSpeechDelayWakeUp.
		@Override
		public void onPoi(SpeechPoi poi) throws RemoteException {
			if (resultReceiveListener != null)
				resultReceiveListener.onSpeechDelayWakeUp(poi);

		}

		// The service's ready signal stops the app's TTS playback.
		@Override
		public void onReady() throws RemoteException {
			if (resultReceiveListener != null)
				resultReceiveListener.stopTts();

		}

		// Queries answered by the listener fall back to a fixed default when none is set: false
		// here, an empty string for getResult and getSessionId, 0.0f for getProgress and null for
		// getVersion.
		@Override
		public boolean isActive() throws RemoteException {
			if (resultReceiveListener != null)
				return resultReceiveListener.isTTsInitOver();
			else
				return false;
		}

		@Override
		public void onText(String ttsplaytxt) throws RemoteException {
			if (resultReceiveListener != null)
				resultReceiveListener.ttsPlay(ttsplaytxt);
		}

		@Override
		public String getResult() throws RemoteException {
			if (resultReceiveListener != null)
				return resultReceiveListener.getMapBoundInfo();
			else
				return "";
		}

		@Override
		public float getProgress() throws RemoteException {
			if (resultReceiveListener != null)
				return resultReceiveListener.getCurrentSpeed();
			else
				return 0.0f;
		}

		// Maps onto changeBound.
		@Override
		public void onRecordEnd() throws RemoteException {
			if (resultReceiveListener != null)
				resultReceiveListener.changeBound();

		}

		@Override
		public String getVersion() throws RemoteException {
			if (resultReceiveListener != null)
				return resultReceiveListener.getSearchExtraInfo();
			else
				return null;
		}

		@Override
		public String getSessionId() throws RemoteException {
			if (resultReceiveListener != null)
				return resultReceiveListener.getCurrentSearchContent();
			else
				return "";
		}

		// The JSON string is handed to onVoiceAssitantIntent unchanged.
		@Override
		public void setCity(String jsondata)
				throws RemoteException {
			if (resultReceiveListener != null)
				resultReceiveListener.onVoiceAssitantIntent(jsondata);

		}

		// Maps onto onAddFavoriteOrder with the poi and request id unchanged.
		@Override
		public void onPoiIndex(SpeechPoi startPoi, int requestId)
				throws RemoteException {
			if (resultReceiveListener != null)
				resultReceiveListener.onAddFavoriteOrder(startPoi, requestId);

		}

		@Override
		public void onProgress(int status) throws RemoteException {
			if (resultReceiveListener != null)
				resultReceiveListener.onVoipStatusChanged(status);

		}

		// release shows the VoIP button and onCompleted hides it.
		@Override
		public void release() throws RemoteException {
			if (resultReceiveListener != null)
				resultReceiveListener.onVoipButtonShow();

		}

		@Override
		public void onCompleted() throws RemoteException {
			if (resultReceiveListener != null)
				resultReceiveListener.onVoipButtonHide();

		}

		// Maps onto onVadComplete.
		@Override
		public void onCancel() throws RemoteException {
			if (resultReceiveListener != null)
				resultReceiveListener.onVadComplete();

		}

		// Maps onto onUpdateCity.
		@Override
		public void onPoiName(String cityName) throws RemoteException {
			if (resultReceiveListener != null)
				resultReceiveListener.onUpdateCity(cityName);

		}

		@Override
		public void onTts(String tts) throws RemoteException {
			if (resultReceiveListener != null)
				resultReceiveListener.onTTsPlayBegin(tts);

		}

		@Override
		public void onError(String tts) throws RemoteException {
			if (resultReceiveListener != null)
				resultReceiveListener.onPlayCompletion(tts);

		}

		// All six log fields, including the server cost time, go to onSpeechLogCallBack unchanged.
		@Override
		public void onLocationUpdate(String query, String returnText,
				String source, String type, String control,
				long serverCostTime) throws RemoteException {
			if (resultReceiveListener != null) {
				resultReceiveListener.onSpeechLogCallBack(query, returnText,
						source, type, control, serverCostTime);
			}

		}

		// A timeout from the service asks the app for a server address through onRequestServerIp.
		@Override
		public void onTimeout() throws RemoteException {
			if (resultReceiveListener != null)
				resultReceiveListener.onRequestServerIp();

		}

		// Maps onto onStartInterruptListening.
		@Override
		public void onStart() throws RemoteException {
			if (resultReceiveListener != null) {
				resultReceiveListener.onStartInterruptListening();
			}

		}

		// Both flags go to onRequestSysSiriSpeechData in the same order.
		@Override
		public void setEnabled(boolean start, boolean shouldStart) throws RemoteException {
			if (resultReceiveListener != null) {
				resultReceiveListener.onRequestSysSiriSpeechData(start
						,shouldStart);
			}
		}

		// The double goes to onCesticSnr unchanged.
		@Override
		public void setVolume(double snr) throws RemoteException{
			if (resultReceiveListener != null) {
				resultReceiveListener.onCesticSnr(snr);
			}
		}

		// This client has no listener call for the user id, weather and traffic-restriction
		// events: they are dropped.
		@Override
		public void setUserId(String id) throws RemoteException {
		}

		@Override
		public void onWeather(SpeechWeatherInfo info) throws RemoteException {
		}

		@Override
		public void onTrafficRestriction(SpeechTrafficRestrictionInfo info) throws RemoteException {
		}
	};
	private Context context;
	/**
	 * Read by onServiceConnected at each connect and replaced by updateServerIpAndPort.
	 */
	private String serverIp = "203.0.113.10";
	private int serverport = 57999;
	/**
	 * Guards unbindService in stopAISpeechService.
	 */
	private boolean isBingService = false;
	/**
	 * Starts true, so wakeup changes are pushed before the app reports its foreground state.
	 */
	private boolean isAppForeGround = true;
	/**
	 * Starts false, so the first connect disables voice wakeup unless setUserSetCanWakeUp ran
	 * earlier.
	 */
	private boolean mCanWakeup = false;

	/**
	 * When unbound, this call starts binding and returns false without queueing the flag; the
	 * caller must repeat it after onServiceConnected.
	 */
	public boolean setAISpeechWakeup(boolean wakeup) {
		if (mIAISpeechService != null) {
			try {
				return mIAISpeechService.setRemoteFlag(wakeup);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			startAISpeechService();
		}
		return false;
	}

	/**
	 * Same pattern as the boolean overload: send the poi if connected, otherwise start binding and
	 * return false.
	 */
	public boolean setAISpeechWakeup(SpeechPoi poi) {

		if (mIAISpeechService != null) {
			try {
				return mIAISpeechService.sendPoi(poi);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			startAISpeechService();
		}
		return false;
	}

	public boolean setAISpeechWakeup(WakeupSpeechInfo info) {

		if (mIAISpeechService != null) {
			try {
				return mIAISpeechService.sendWakeupInfo(info);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			startAISpeechService();
		}
		return false;
	}

	/**
	 * The three strings go to sendSpeechRequest in the same order; when unbound, binding starts
	 * and the call returns false.
	 */
	public boolean startAISpeechWakeup(String SpeechStartPoi,
			String SpeechEndPoi, String waketype) {

		if (mIAISpeechService != null) {
			try {
				return mIAISpeechService.sendSpeechRequest(SpeechStartPoi,
						SpeechEndPoi, waketype);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			startAISpeechService();
		}
		return false;
	}

	/**
	 * 设置地图的某些可读数据，用于语音的请求，适当的更新，尽量保证地图状态信息的正确.需要在关键节点调用。
	 * 
	 * @param mapinfo
	 */

	public void SetSpeechHeartInfo(SpeechMapInfo mapinfo) {

		// A null mapinfo is dropped here rather than sent over the binder.
		if (mIAISpeechService != null && mapinfo != null) {
			try {
				mIAISpeechService.sendMapInfo(mapinfo);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Unlike the wakeup senders, this does nothing when unbound and does not start binding.
	 */
	public void sleep(int wakeuptype) {
		if (mIAISpeechService != null) {
			try {
				mIAISpeechService.sendIntCommand(wakeuptype);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	

	/**
	 * The flag is stored even when the service is not called, so the next connect applies it.
	 */
	public void setUserSetCanWakeUp(boolean canWakeUp) {
		boolean oldWakeferStatue = mCanWakeup;
		mCanWakeup = canWakeUp;
		// For example, going from false to true in the foreground calls setVoiceWakeup(true); the
		// same change in the background only stores the flag.
		if (oldWakeferStatue != mCanWakeup && isAppForeGround)
			setShouldEnableWakeUp(mCanWakeup);
	}

	/**
	 * Sends the text and its flag through setFlagForKey.
	 */
	public void ttsplay(String ttsplay, boolean isneedplay) {
		if (mIAISpeechService != null) {
			try {
				mIAISpeechService.setFlagForKey(ttsplay, isneedplay);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Has the same effect as stopRecongizer: both call stopRecognition.
	 */
	public void notifyRouteSuccess() {
		if (mIAISpeechService != null) {
			try {
				mIAISpeechService.stopRecognition();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public void setShouldEnableWakeUp(boolean shouldEnableWakeUp) {
		if (mIAISpeechService != null) {
			try {
				// The result is true only when both the requested value and the user setting are
				// true, so the user setting can only veto.
				mIAISpeechService.setVoiceWakeup(shouldEnableWakeUp
						&& mCanWakeup);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Records the state and sets the session's active flag, but does not re-send the wakeup flag.
	 */
	public void setAppIsInForeGround(boolean isInForeGround) {
		isAppForeGround = isInForeGround;
		if (mIAISpeechService != null) {
			try {
				mIAISpeechService.setSessionActive(isInForeGround);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public void stopRecongizer() {

		if (mIAISpeechService != null) {
			try {
				mIAISpeechService.stopRecognition();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public void setVoiceRecogValue(float value) {
		// The value is also stored in a shared static field, so it is kept even when unbound.
		Constant.VOICE_RECONG_VALUE = value;
		if (mIAISpeechService != null) {
			try {
				mIAISpeechService.setVoiceRecogValue(value);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 通知语音组建UI正在使用客户端数据，请不要对他进行UI操作
	 */
	public void notifyClientIsRequesting() {

		if (mIAISpeechService != null) {
			try {
				mIAISpeechService.resetSession();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * sendVoipRequest and hangupVoipCall map onto startListening and stopListening.
	 */
	public void sendVoipRequest() {
		if (mIAISpeechService != null) {
			try {
				mIAISpeechService.startListening();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

	}

	public void hangupVoipCall() {
		if (mIAISpeechService != null) {
			try {
				mIAISpeechService.stopListening();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Forwards the raw message string through sendMessage.
	 */
	public void onTicWearMessageReceive(String message) {
		if (mIAISpeechService != null) {
			try {
				mIAISpeechService.sendMessage(message);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Forwards the boolean through setAutoListen.
	 */
	public void setTicWearWorked(boolean isTicWearWorked) {
		if (mIAISpeechService != null) {
			try {
				mIAISpeechService.setAutoListen(isTicWearWorked);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The three strings go to the service in the same order.
	 */
	public void setExtraIntentAsr(String uuid, String answer, String origin) {
		if (mIAISpeechService != null) {
			try {
				mIAISpeechService.setExtraIntentAsr(uuid, answer, origin);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The fields are updated first so a later connect uses the new address even when the service
	 * is not bound now.
	 */
	public void updateServerIpAndPort(String newServerIp, int portNum) {
		serverIp = newServerIp;
		serverport = portNum;

		if (mIAISpeechService != null) {
			try {
				mIAISpeechService.setServerAddress(newServerIp, portNum);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Returns the stored address, which may not be what the service last received if a remote call
	 * failed.
	 */
	public String getCurrentIp() {
		return serverIp;
	}

	/**
	 * These TTS notifiers share names with stub methods but run the other way, from the app's TTS
	 * engine to the service; each is a no-op when unbound.
	 */
	public void onEnd(String tts) {
		if (mIAISpeechService != null) {
			try {
				mIAISpeechService.notifyTtsEnd(tts);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public void onError(int error) {
		if (mIAISpeechService != null) {
			try {
				mIAISpeechService.notifyTtsError(error);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public void onPause() {
		if (mIAISpeechService != null) {
			try {
				mIAISpeechService.notifyTtsPause();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public void onResume() {
		if (mIAISpeechService != null) {
			try {
				mIAISpeechService.notifyTtsResume();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Passes the text, timing and audio arrays through as given.
	 */
	public void onSegSyn(String[] tts, float[] times, byte[] voice) {
		if (mIAISpeechService != null) {
			try {
				mIAISpeechService.notifyRecognizeResult(tts, times, voice);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public void onSpeakProgress(Float progress) {
		if (mIAISpeechService != null) {
			try {
				mIAISpeechService.notifySpeakProgress(progress);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public void onStart() {
		if (mIAISpeechService != null) {
			try {
				mIAISpeechService.notifyTtsStart();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public void onSynEnd(Float start) {
		if (mIAISpeechService != null) {
			try {
				mIAISpeechService.notifySynEnd(start);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Calls finishSpeech, while notifyClientIsRequesting calls resetSession.
	 */
	public void notifyResetSession() {
		if (mIAISpeechService != null) {
			try {
				mIAISpeechService.finishSpeech();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public void sendVoiceAssistantRecord(SogouNavModel.VoiceModel model) {
		if (mIAISpeechService != null) {
			try {
				// The short samples are converted to bytes with ByteUtils.shortsToBytes, while the
				// length from the model is passed unchanged.
				mIAISpeechService.sendAudioData(ByteUtils
						.shortsToBytes(model.getVoiceData()), model
						.getVoiceLength());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Forwards data, version and request id through sendTripleCommand in the same order.
	 */
	public void sendVoiceAssistantCmdJson(String data, String version,
			String reqId) {
		if (mIAISpeechService != null) {
			try {
				mIAISpeechService.sendTripleCommand(data, version, reqId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
}
