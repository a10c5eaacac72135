/*
 * Front end of speech recognition: the constructor checks credentials and stores the
 * configuration, and startListening builds a MainProcess from it after a network check and runs it
 * on a new thread. Later calls steer that process by posting numbered messages to its local
 * handler: 3 cancels, 8 destroys, and 11 carries externally supplied PCM audio with a sequence
 * number. The feed methods act only when external audio is enabled and the process thread is
 * running. A negative sequence number marks the final chunk, which stopListening sends in external
 * audio mode.
 */
package com.evrovan.speech.framework;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.evrovan.map.speech.listener.AudioStateListener;
import com.evrovan.speech.listener.OutsideCallListener;
import com.evrovan.speech.service.HandleHTTPRequestTask;
import com.evrovan.speech.service.NetworkService;
import com.evrovan.speech.settings.ISettingUtils;
import com.evrovan.speech.utils.CommonUtils;
import com.evrovan.speech.utils.LogUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class CoreControl extends ISettingUtils {

	/**
	 * Of these codes, only ERROR_NETWORK_UNAVAILABLE is raised in this class, from startListening.
	 */
	public final static int ERROR_NETWORK_TIMEOUT = 1;
	public final static int ERROR_NETWORK_STATUS_CODE = 2;
	public final static int ERROR_AUDIO = 3;
	public final static int ERROR_SERVER = 4;
	public final static int ERROR_CLIENT = 5;
	public final static int ERROR_SPEECH_TIMEOUT = 6;
	public final static int ERROR_NO_MATCH = 7;
	public final static int ERROR_RECOGNIZER_BUSY = 8;
	public final static int ERROR_INSUFFICIENT_PERMISSIONS = 9;
	public final static int ERROR_PREPROCESS = 10;
	public final static int ERROR_NETWORK_UNAVAILABLE = 11;
	public final static int ERROR_NETWORK_PROTOCOL = 12;
	public final static int ERROR_NETWORK_IO = 13;

	private double beginSpeechDelayDuration;
	/**
	 * Reset to 0 in startListening and incremented before each send, so the first fed chunk
	 * carries 1.
	 */
	private int exAudioSequenceNo;
	/**
	 * Process of the current session; null before the first startListening and after destroy.
	 */
	private MainProcess mp;
	private String province = "北京市";
	private String city = "北京市";
	private boolean isContinuous;
	private boolean isAutoStop;
	private boolean isOnAec = false;
	private boolean isOnTelephone = false;
	private boolean isLeftMic = true;
	private boolean isOnCestisnr = false;
	private boolean useExternalAudio;
	private int channelType;
	private int frequencySet;
	private Context mCtx;
	private String appId;
	private String accessKey;

	private boolean isNormal;
	private Handler mMainProcessHandler;
	private TelephonyManager tManager;
	private ConnectivityManager mConnectivityManager;
	private OutsideCallListener recognizingListener;
	private AudioStateListener audioStateListener;

	/**
	 * @param isAutoStop
	 *            是否由开始说话到停止说话由程序自动判断
	 * @param isContinuous
	 *            是否支持持续识别
	 */
	public CoreControl(String appId, String appAccessKey, Context surroundingCtx, boolean isAutoStop, boolean isContinuous, String province, String city, AudioStateListener audioStatusListener, boolean useExternalAudio
	, boolean isOnAec, boolean isOnTelephone, boolean isLeftMic, boolean isNormal, boolean useSogouMapMode, boolean isOnCestisnr) {

		// Set before validation, so this static flag takes effect even when the constructor
		// returns early.
		HandleHTTPRequestTask.useSogouMapMode = useSogouMapMode;

		// An empty app id or access key, or a null context, returns early and leaves every other
		// field at its default.
		if (appId == null || appId.equals("")) {
			return;
		}
		if (appAccessKey == null || appAccessKey.equals("")) {
			return;
		}
		if (surroundingCtx == null) {
			return;
		}

		this.isOnTelephone =  isOnTelephone;
		this.isLeftMic = isLeftMic;
		this.isOnAec = isOnAec;
		this.useExternalAudio = useExternalAudio;
		this.isNormal = isNormal;

		// Both branches assign the same package size and maximum audio time to the inherited
		// settings.
		if(this.isNormal) {
			HTTP_PACKAGE_SIZE = 1500;
			MAX_AUDIO_TIME = 30;
		}
		else {
			HTTP_PACKAGE_SIZE = 1500;
			MAX_AUDIO_TIME = 30;
		}

		// Channel type and frequency are fixed here; no constructor argument changes them.
		int channelType =0;
		int frequencySet =2;

		this.mCtx = surroundingCtx;
		this.isOnCestisnr = isOnCestisnr;

		this.channelType = channelType;
		this.frequencySet = frequencySet;
		this.appId = appId;
		this.accessKey = appAccessKey;
		this.isAutoStop = isAutoStop;
		this.isContinuous = isContinuous;
		this.province = province;
		this.city = city;
		this.audioStateListener = audioStatusListener;
		String sdcardPath = Environment.getExternalStorageDirectory().getPath();
		tManager = (TelephonyManager) mCtx.getSystemService(Context.TELEPHONY_SERVICE);
		mConnectivityManager = (ConnectivityManager) mCtx.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The error-file directory is static, set once per process from the external storage path
		// and package name; if it is still null afterwards, a toast asks for it.
		if(CommonUtils.sNetworkAudioErrFilePath == null){
			CommonUtils.setDirPathForNetworkAudioErrFile(sdcardPath,mCtx.getPackageName());
		}
		if(CommonUtils.sNetworkAudioErrFilePath == null){
			Toast.makeText(mCtx, "Please set network_audio_err_file_dir", Toast.LENGTH_SHORT).show();
		}
	}

	public OutsideCallListener getRecognizingListener() {
		return recognizingListener;
	}

	public void setRecognizingListener(OutsideCallListener recognizingListener) {
		this.recognizingListener = recognizingListener;
	}

	/**
	 * 停止识别，等待识别后返回结果
	 */
	public void stopListening() {
		if (mp!=null)
		{
			mp.stopListening();
		}
		if (useExternalAudio) {
			// new short[50] is all zeros, so a short silent buffer is sent with isLast=true,
			// giving the process its negative-sequence final chunk.
			feedAudioData(new short[50], true);
		}
	}

	// 停止录音，不结束识别
	public void stopRecordTask(){
		if (mp!=null)
		{
			mp.stopRecordTask();
		}
	}

	/**
	 * 取消识别
	 */
	public void cancelListening() {
		// Cancelling is a no-op unless the process thread is running and has a handler.
		if (mp != null && mp.getmLocalHandler() != null && mp.isThreadRunning()) {
			// message 3: cancel listening
			mp.getmLocalHandler().obtainMessage(3).sendToTarget();

		}
	}

	/**
	 * @param mHandler
	 *            控制器可以通过mHandler发送消息，控制线程
	 */
	public void setMainProcessHandler(Handler mHandler) {
		mMainProcessHandler = mHandler;
	}

	/**
	 * 启动识别流程
	 */
	public void startListening(final MainProcess.VoiceDataReceveLisener lisener) {
		// 如果网络不可用直接返回网络不可用错误
		if (!NetworkService.isNetworkAvailable(mConnectivityManager)) {
			// recognizingListener must already be set through setRecognizingListener, since it is
			// called here without a null check.
			recognizingListener.onError(CoreControl.ERROR_NETWORK_UNAVAILABLE);
			return;
		}

		// Each start replaces mp, and beginSpeechDelayDuration is read now, so
		// setBeginSpeechDelayDuration only affects later starts.
		mp = new MainProcess(appId, accessKey, this, this.channelType, this.frequencySet, mCtx, tManager, mConnectivityManager, isAutoStop, isContinuous,
				this.province, this.city,audioStateListener, beginSpeechDelayDuration , useExternalAudio, isOnAec, isOnTelephone, isLeftMic, isNormal, isOnCestisnr);
		// The listener is attached and the counter reset before the thread starts, so audio fed
		// after start is numbered from 1.
		setVoiceDataReceveLisener(lisener);
		exAudioSequenceNo = 0;
		try {
			Thread thread =  new Thread(mp);
			thread.start();
		}
		catch (IllegalThreadStateException e)
		{
			e.printStackTrace();
		}
	}

	public synchronized void destroy() {
		if (mp != null && mp.getmLocalHandler() != null && mp.isThreadRunning()) {
			// Queued messages are cleared first so the destroy message is not stuck behind pending
			// audio; nulling mp afterwards turns later feed and stop calls into no-ops.
			mp.getmLocalHandler().removeCallbacksAndMessages(null);
			// message 8: destroy
			mp.getmLocalHandler().obtainMessage(8).sendToTarget();
		}
		mp = null;
		mMainProcessHandler= null;
		tManager = null;
	}

	public boolean isUseExternalAudio() {
		return useExternalAudio;
	}

	private void setVoiceDataReceveLisener(MainProcess.VoiceDataReceveLisener voiceDataReceveLisener) {
		if (mp!=null)
			mp.setVoiceDataReceveLisener(voiceDataReceveLisener);
	}

	public void setUseExternalAudio(boolean useExternalAudio) {
		this.useExternalAudio = useExternalAudio;
	}

	/**
	 * Synchronized like destroy, so a chunk is never posted while mp is being cleared; chunks sent
	 * here are never marked as last.
	 */
	public synchronized void feedAudioData(short[] pcmData) {
		if (!useExternalAudio || pcmData == null
				|| pcmData.length == 0
				) {
			return;
		}

		if (mp == null || mp.getmLocalHandler() == null || !mp.isThreadRunning()) {
			return;
		}

		exAudioSequenceNo++;
		Log.d("FeedAudio", "feed data" + pcmData.length);
		// message 11: external audio data
		mp.getmLocalHandler().obtainMessage(11, exAudioSequenceNo, 1, pcmData)
				.sendToTarget();
	}

	public synchronized void feedAudioData(short[] pcmData, boolean isLast) {
		if (!useExternalAudio || pcmData == null
				|| pcmData.length == 0
				) {
			return;
		}

		if (mp == null || mp.getmLocalHandler() == null || !mp.isThreadRunning()) {
			return;
		}

		exAudioSequenceNo++;
		if(isLast) {
			// the last chunk is marked by a negative sequence number
			LogUtil.log("feed last audio chip, sequence no:" + (-exAudioSequenceNo));
			// After chunks 1 to 4 were fed, the last chunk is sent with -5.
			mp.getmLocalHandler().obtainMessage(11, -exAudioSequenceNo, 1, pcmData)
					.sendToTarget();
		}
		else {
			mp.getmLocalHandler().obtainMessage(11, exAudioSequenceNo, 1, pcmData)
					.sendToTarget();
		}
	}

	/**
	 * At least two bytes are required; bytes pair into samples in native byte order, e.g. 6 bytes
	 * give 3 shorts, and an odd trailing byte is dropped.
	 */
	public synchronized void feedAudioData(byte[] bytes) {
		if (!useExternalAudio || bytes == null || bytes.length <= 1)
			return;
		short[] shortData = new short[bytes.length/2];
		ByteBuffer.wrap(bytes).order(ByteOrder.nativeOrder()).asShortBuffer().get(shortData);
		feedAudioData(shortData);
	}

	public double getBeginSpeechDelayDuration() {
		return beginSpeechDelayDuration;
	}

	public void setBeginSpeechDelayDuration(double beginSpeechDelayDuration) {
		this.beginSpeechDelayDuration = beginSpeechDelayDuration;
	}

}
