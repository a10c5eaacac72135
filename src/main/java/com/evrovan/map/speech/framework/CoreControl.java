/*
 * Manages one speech-recognition session at a time. It holds credentials, region, audio options
 * and system services, and on each startListening it builds a MainProcess and runs it on a new
 * thread. Afterwards it drives that process only by posting numbered messages to its local
 * handler: 3 from cancelListening, 8 from destroy, and 11 carrying audio chunks. With external
 * audio, callers push PCM through feedAudioData, where each chunk gets a sequence number that
 * starts again every session and the last one is negated. The expected order is construct,
 * setRecognizingListener, startListening, feed audio, then stop, cancel or destroy.
 */
package com.evrovan.map.speech.framework;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.evrovan.map.speech.listener.AudioStateListener;
import com.evrovan.map.speech.listener.OutsideCallListener;
import com.evrovan.map.speech.service.NetworkService;
import com.evrovan.map.speech.settings.ISettingUtils;
import com.evrovan.map.speech.utils.CommonUtils;
import com.evrovan.map.speech.utils.LogUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class CoreControl implements ISettingUtils{

	private Context mCtx;
	private String appId;
	private String accessKey;
	private int channelType;
	private int frequencySet;
	/**
	 * The current session. It is replaced on every startListening and nulled by destroy, and every
	 * message post first checks that it, its handler and its thread are live.
	 */
	private MainProcess mp;
	private Handler mMainProcessHandler;
	private boolean isAutoStop;
	private boolean isContinuous;
	private String province="北京市";
	private String city="北京市";
	private OutsideCallListener recognizingListener;
	private ConnectivityManager mConnectivityManager;
	private TelephonyManager tManager;
	private AudioStateListener audioStateListener;
	/**
	 * Handed to MainProcess at start, so it must be set before startListening to take effect.
	 */
	private double beginSpeechDelayDuration;
	private boolean useExternalAudio;
	private boolean isOnAec=false;
	private boolean isOnTelephone = false;
	private boolean isLeftMic = true;
	private boolean isNormal;
	/**
	 * Reset to 0 per session and incremented once per accepted chunk.
	 */
	private int exAudioSequenceNo;
	/**
	 * Codes passed to OutsideCallListener.onError. Within this class only
	 * ERROR_NETWORK_UNAVAILABLE is raised.
	 */
	public static final int ERROR_NETWORK_TIMEOUT = 1;
	public static final int ERROR_NETWORK_STATUS_CODE = 2;
	public static final int ERROR_AUDIO = 3;
	public static final int ERROR_SERVER = 4;
	public static final int ERROR_CLIENT = 5;
	public static final int ERROR_SPEECH_TIMEOUT = 6;
	public static final int ERROR_NO_MATCH = 7;
	public static final int ERROR_RECOGNIZER_BUSY = 8;
	public static final int ERROR_INSUFFICIENT_PERMISSIONS = 9;
	public static final int ERROR_PREPROCESS = 10;
	public static final int ERROR_NETWORK_UNAVAILABLE = 11;
	public static final int ERROR_NETWORK_PROTOCOL = 12;
	public static final int ERROR_NETWORK_IO = 13;

	/*
	 * 创建一个CoreControl对像<br>
	 * 用于管理语音识别功能，<br>
	 * appId用于语据识别的业务id，需要申请，<br>
	 * accessKey用于语据识别的授权码，需要申请，<br>
	 * ctx用于应用的上下文，可在android Activity中的this，<br>
	 * autostop为是否在检测到语音输入停止时自动停止语音识别，如果为true，将在检测到语音输入停止时自动停止语音识别,否则程序调用stopListening方法停止<br>
	 * isContinuous为是否是持续说话识别，如果为true，将会连续识别，忽略首尾尾点，否则只识别一段话
	 * city识别的地址名,内部识别"北京市"
	 * asListener语音录音录制的侦听，可以获取录音的音量等<br>
	 */
	public CoreControl(String appId,String accessKey,Context ctx,boolean autoStop,boolean isContinuous,String province,String city,AudioStateListener asListener,boolean useExternalAudio,boolean isOnAec,boolean isOnTelephone,boolean isLeftMic,boolean isNormal) {
		// With an empty appId or accessKey, or a null ctx, the constructor returns before any
		// field is set.
		if(appId==null||appId.equals("")||accessKey==null||accessKey.equals("")||ctx==null){
			return;
		}
		this.isOnTelephone = isOnTelephone;
		this.isLeftMic = isLeftMic;
		this.isOnAec = isOnAec;
		this.useExternalAudio = useExternalAudio;
		this.isNormal = isNormal;
		channelType=0;
		frequencySet=2;
		mCtx=ctx;
		this.appId=appId;
		this.accessKey=accessKey;
		this.isAutoStop=autoStop;
		this.isContinuous = isContinuous;
		this.province=province;
		this.city=city;
		this.audioStateListener = asListener;
		String dirPathOfNetworkAudioErrFile = Environment.getExternalStorageDirectory().getPath();
		tManager = (TelephonyManager) mCtx
				.getSystemService(Context.TELEPHONY_SERVICE);
		mConnectivityManager = (ConnectivityManager) mCtx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		// The error-file directory lives in a static field, so only the first instance in a
		// process sets it from external storage.
		if(CommonUtils.sNetworkAudioErrFilePath == null){
			CommonUtils.setDirPathForNetworkAudioErrFile(dirPathOfNetworkAudioErrFile, mCtx.getPackageName());
		}
		
		// A toast warns if the directory still could not be set.
		if(CommonUtils.sNetworkAudioErrFilePath == null){
			Toast.makeText(mCtx, "Please set network_audio_err_file_dir", Toast.LENGTH_SHORT).show();
		}
	}
	
	public OutsideCallListener getRecognizingListener() {
		return recognizingListener;
	}

	public void setRecognizingListener(OutsideCallListener mHandler) {
		this.recognizingListener = mHandler;
	}

	/**
	 * 停止语音识别
	 */
	public void stopListening(){
		// External audio ends with 50 zero samples flagged as last. The block is non-empty because
		// feedAudioData drops empty arrays, so the end marker reaches MainProcess even when no
		// data is pending.
		if (useExternalAudio) {
			short[] endData = new short[50];
			feedAudioData(endData, true);
		}else{
			if(mp != null){
				mp.stopListening();
			}
		}
	}

	/**
	 * 如果用外录，调用该方法，会让发送线程停止
	 */
	public void stopRecordTask(){
		if(mp != null){
			mp.stopRecordTask();
		}
	}
	
	/**
	 * 取消语音识别，结束
	 */
	public void cancelListening(){
		// Cancel is posted only while the session thread runs; otherwise the call does nothing.
		if(mp != null && mp.getmLocalHandler() != null && mp.isThreadRunning()){
			mp.getmLocalHandler().obtainMessage(3).sendToTarget();
		}
	}
	
	/**
	 * 设置内部MainProcess的中Handler
	 * @param handler
	 */
    public void setMainProcessHandler(Handler handler){
    	mMainProcessHandler = handler;
    }
    
	/**
	 * 开始语音识别
	 */
	public void startListening(MainProcess.VoiceDataReceveLisener lisener) {
		// 没有网络不启动
		if(!NetworkService.isNetworkAvailable(mConnectivityManager)){
			// recognizingListener must already be set, since this path calls it directly.
			recognizingListener.onError(ERROR_NETWORK_UNAVAILABLE);
			return;
		}
		//产生一个MainProcess，并启动，此线程管理各个相关任务的子线程
		mp=new MainProcess(this.appId,this.accessKey,this,this.channelType,this.frequencySet,this.mCtx, tManager,mConnectivityManager,this.isAutoStop,this.isContinuous,this.province,this.city,audioStateListener,beginSpeechDelayDuration,useExternalAudio,isOnAec,this.isOnTelephone,this.isLeftMic,this.isNormal);
		setVoiceDataReceveLisener(lisener);
		// Reset before the thread starts, so the first chunk is numbered 1.
		exAudioSequenceNo = 0;
		try {
			new Thread(mp).start();
		} catch (IllegalThreadStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 向语音识别系统发出销毁指令，并不直接销毁
	 * 
	 */
	public synchronized void destroy() {
		// Pending messages are cleared first, so queued audio or a cancel never runs ahead of
		// message 8. The references below are dropped whether or not the message was sent.
		if(mp != null && mp.getmLocalHandler() != null && mp.isThreadRunning()){
			mp.getmLocalHandler().removeCallbacksAndMessages(null);
			mp.getmLocalHandler().obtainMessage(8).sendToTarget();
		}
		mp = null;
		mMainProcessHandler = null;
		tManager = null;
	}

	/**
	 * 
	 * 判断语音识别是否使用外录
	 * 
	 */
	public boolean isUseExternalAudio() {
		return useExternalAudio;
	}
	
	private void setVoiceDataReceveLisener(MainProcess.VoiceDataReceveLisener lisener){
		if(mp != null) {
			mp.setVoiceDataReceveLisener(lisener);
		}
	}
	
	/**
	 * 
	 * 调用语音识别是否使用外录
	 * 
	 */
	public void setUseExternalAudio(boolean isUseExternalAudio) {
		this.useExternalAudio = isUseExternalAudio;
	}
	
	/**
	 * 
	 * 送入外录数据
	 * 
	 */
	public  synchronized void feedAudioData(short[] data) {
		if (!useExternalAudio) {
			return;
		}
		if(data == null || data.length == 0){
			return;
		}
		// Chunks arriving when no session thread runs are dropped silently.
		if(mp != null && mp.getmLocalHandler() != null && mp.isThreadRunning()){
			exAudioSequenceNo++;
			Log.d("AudioFeed" , "feed data"+data.length);
			// arg1 is the sequence number and arg2 is 1, so the third chunk goes out with arg1 3.
			mp.getmLocalHandler().obtainMessage(11, exAudioSequenceNo, 1, data).sendToTarget();
		}
	}
	
	/**
	 * 
	 * 送入外录数据，最后一段以负序号标记
	 * 
	 */
	public  synchronized void feedAudioData(short[] data, boolean isLast) {
		if (!useExternalAudio) {
			return;
		}
		if(data == null || data.length == 0){
			return;
		}
		if(mp != null && mp.getmLocalHandler() != null && mp.isThreadRunning()){
			exAudioSequenceNo++;
			// For example, after four chunks the final one is sent with arg1 -5.
			if (isLast) {
				LogUtil.log("feed last audio chip, sequence no:" + (-exAudioSequenceNo));
				mp.getmLocalHandler().obtainMessage(11, -exAudioSequenceNo, 1, data).sendToTarget();
			} else {
				mp.getmLocalHandler().obtainMessage(11, exAudioSequenceNo, 1, data).sendToTarget();
			}
		}
	}
	
	public  synchronized void feedAudioData(byte[] data) {
		if (!useExternalAudio) {
			return;
		}
		// Bytes are read as length/2 shorts in native byte order, so 5 bytes give 2 samples with
		// the odd byte ignored, and a single byte is skipped. This path cannot mark the last
		// chunk.
		if(data != null && data.length > 1){
			short[] shortData = new short[data.length/2];
			ByteBuffer.wrap(data).order(ByteOrder.nativeOrder()).asShortBuffer().get(shortData);
			feedAudioData(shortData);
		}
	}
	
	public double getBeginSpeechDelayDuration() {
		return beginSpeechDelayDuration;
	}

	public void setBeginSpeechDelayDuration(double beginSpeechDelayDuration) {
		this.beginSpeechDelayDuration = beginSpeechDelayDuration;
	}
}
