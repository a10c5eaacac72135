/*
 * Wraps a VoiceWakeuper keyword-spotting engine and passes accepted wake-up results to a Listener.
 * The constructor creates the engine and, when Constant.IS_USE_WAKE_UP is set, schedules its
 * native init and score threshold on LocationThread after a 1000 ms delay. onWakeUpjniInitSuccess
 * binds the wake-up service, and onServiceBound marks it usable. start keeps the requested
 * echo-cancellation and channel flags, so a start issued before binding is replayed once the
 * service is bound. onResult forwards at most one accepted result per 1500 ms.
 */
package com.evrovan.map.android.speech;

import android.content.Context;
import android.util.Log;

import com.evrovan.map.android.speech.utils.LocationThread;
import com.evrovan.speech.utils.InitJni;
import com.evrovan.speech.wakeupkws.VoiceWakeuper;
import com.evrovan.speech.wakeupkws.listener.StateListener;
import com.evrovan.speech.wakeupkws.util.ISettingConstant;

/**
 * 搜狗唤醒实现
 */
public class SogouWakeup implements StateListener, ISettingConstant {

	private static final String TAG = "SogouWakeup";

	/**
	 * Set only by onServiceBound; until then start records its arguments but does not begin
	 * listening.
	 */
	private boolean isServiceBoundSuccess;

	/**
	 * True from start until stop, whether or not listening really began, so onServiceBound can
	 * replay the request with the saved isOnAec and isLeftMic.
	 */
	private boolean isCurrentStartWakeUp;

	private boolean isOnAec;

	private boolean isLeftMic;

	/**
	 * Wall-clock time in ms of the last forwarded wake-up; it starts at 0, so the first accepted
	 * result passes the 1500 ms check.
	 */
	private long mLastWakeUpTime;

	protected Listener mListener;

	/**
	 * Wake up
	 */
	private VoiceWakeuper mSogouVoiceWakeuper;

	/**
	 * True only after startListening was called; stop checks it so stopListening is skipped when
	 * listening never began.
	 */
	boolean hasStart = false;

	public SogouWakeup(Context context, Listener listener, String dataFileDir, String cmdFile) {
		mListener = listener;
		init(context,dataFileDir,cmdFile);
	}

	private void init(Context context, String dataFileDir, String cmdFile) {
		mSogouVoiceWakeuper = new VoiceWakeuper(context.getApplicationContext(), this);
		if (Constant.IS_USE_WAKE_UP) {
			LocationThread.post(new Runnable() {
				public void run() {
					try {
						Log.e(TAG, "start initKWS begin..." + DATA_FILE_DIR);

						if (mSogouVoiceWakeuper != null) {
							// 初始化jni库
							mSogouVoiceWakeuper.initKWS(1026);
							// 设置唤醒分数阀限
							mSogouVoiceWakeuper.wakeup_set_garbage_score(Constant.WAKE_UP_KEY_WORD_SCORE);
						}
						Log.e(TAG, "sStart initKW end...");
					} catch (Exception e) {
						e.printStackTrace();
						// The exception is only logged, so the engine is left without a garbage
						// score set.
						Log.e(TAG, "start initKWS exception...");
					}
				}
			}, 1000);
		}
	}

	public boolean isWakeUpStart() {
		return hasStart;
	}

	/**
	 * 开始唤醒录音输入
	 * 
	 * @param isOnAEC 是否开启回音消除
	 * @param isLeftMic 是否开启左声道（双声道）
	 */
	public void start(boolean isOnAEC, boolean isLeftMic) {
		isCurrentStartWakeUp = true;
		this.isOnAec = isOnAEC;
		this.isLeftMic = isLeftMic;
		// When the service is not yet bound, only the flags above are kept and onServiceBound
		// calls start again later.
		if (mSogouVoiceWakeuper != null && isServiceBoundSuccess) {
			Log.e(TAG, "start wakeup begin...");
			// 开始唤醒录音输入
			mSogouVoiceWakeuper.startListening(isOnAEC, isLeftMic, false);
			if (isOnAEC) {
				InitJni.setPara(1, 0);
			}
			hasStart = true;
			Log.e(TAG, "start wakeup end...");
		}
	}

	/**
	 * 结束唤醒录音输入
	 */

	public void stop() {
		try {
			isCurrentStartWakeUp = false;
			if (mSogouVoiceWakeuper != null && hasStart) {
				Log.e(TAG, "stop wakeup begin...");
				// 结束唤醒录音输入
				mSogouVoiceWakeuper.stopListening();
				hasStart = false;
				Log.e(TAG, "stop wakeup end...");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void destroy() {
	}

	// ------begin -------implements StateListener

	/*
	 * @see com.evrovan.speech.wakeupkws.listener.StateListener#onAudioResourceReleased()
	 */
	public void onAudioResourceReleased() {
		SpeechLog.e("-->onAudioResourceReleased");
	}

	/*
	 * @see com.evrovan.speech.wakeupkws.listener.StateListener#onError(java.lang.String, int)
	 */
	public void onError(String errorMsg, int errorCode) {
		SpeechLog.e("本地唤醒错误: errorMsg:" + errorMsg + " errorCode:" + errorCode);
	}

	/*
	 * @see com.evrovan.speech.wakeupkws.listener.StateListener#receiveRecordData(short[])
	 */
	public void receiveRecordData(short[] buffer) {
		SpeechLog.e("-->receiveRecordData");
	}

	/*
	 * @see com.evrovan.speech.wakeupkws.listener.StateListener#onResult(java.lang.String, boolean)
	 */
	public void onResult(String resultString, boolean accept) {
		SpeechLog.e("-->resultString:" + resultString + "-->accept:" + accept);
		if (mListener != null) {
			/* 加一个唤醒不能太快的逻辑 */
			if (accept) {
				long now = System.currentTimeMillis();
				// Example: accepted results at 10000 ms and 11200 ms are 1200 ms apart, under
				// 1500, so the second is dropped and mLastWakeUpTime stays 10000. A third at 11600
				// ms is forwarded. Results with accept false never reach the listener.
				if (now - mLastWakeUpTime < 1500L) {
					return;
				}
				mListener.onWakeUpSuccess(resultString);
				mLastWakeUpTime = now;
			}
		}
	}

	/*
	 * @see com.evrovan.speech.wakeupkws.listener.StateListener#onPassedValidation()
	 */
	public void onPassedValidation() {
		SpeechLog.e("-->onPassedValidation");
	}

	@Override
	public void onServiceBound() {
		SpeechLog.e("-->onServiceBound success");
		// 监听到本地唤醒服务绑定成功时自动恢复本地唤醒工作
		isServiceBoundSuccess = true;
		// Resumes a start that arrived before binding, using the flags it stored.
		if (isCurrentStartWakeUp)
			start(isOnAec, isLeftMic);
	}

	@Override
	public void onWakeUpjniInitSuccess() {
		SpeechLog.e("-->onWakeUpjniInitSuccess success");
		if (mSogouVoiceWakeuper != null) {
			// Binding happens only after the native init reports success; the bound callback then
			// enables start.
			mSogouVoiceWakeuper.bindWakeUpService();
		}
	}

	public interface Listener {
		public void onReady();

		public void onWakeUpSuccess(String result);

		public void onWakeup();
	}
}
