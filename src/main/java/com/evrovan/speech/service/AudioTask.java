/*
 * Records microphone PCM on a worker thread and forwards each chunk to the main process handler,
 * either directly or through an echo-cancellation thread. The constructor picks the channel
 * layout, network type, read timeout and sample rate; run then prepares a single static
 * AudioRecord, sends ready and begin messages, and loops on read until the main process reports
 * voice end or a limit is hit. In external-audio mode run does not record, and callers push chunks
 * through feedAudioData instead. All messages go to the handler taken from MainProcess, and it is
 * cleared when recording ends.
 */
package com.evrovan.speech.service;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.evrovan.speech.framework.MainProcess;
import com.evrovan.map.speech.listener.AudioStateListener;
import com.evrovan.map.speech.settings.IChannelConfig;
import com.evrovan.map.speech.settings.INetworkType;
import com.evrovan.map.speech.settings.ISampleRate;
import com.evrovan.speech.settings.ISettingUtils;
import com.evrovan.speech.utils.CommonUtils;
import com.evrovan.speech.utils.LogUtil;
import com.evrovan.map.speech.utils.MappingService;

import java.util.ArrayList;

/**
 * 录音线程，此线程负责获取音频数据。
 * 
 *
 */
public class AudioTask extends ISettingUtils implements IChannelConfig,
		INetworkType, ISampleRate, Runnable {
	private static final String TAG = "AudioTask";
	/**
	 * Final value is stereo when isMono is false, or when AEC is on outside telephone mode;
	 * otherwise mono, as worked out in the constructor.
	 */
	private int channelConfig = AudioFormat.CHANNEL_IN_STEREO;// 是否单声道
	private int sampleRate = 16000;// 设置采样率
	private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;// 音频编码(PCM)
	/**
	 * Reused for each read; its length is half of minBufferSize because minBufferSize is counted
	 * in bytes and each sample is a 16-bit short.
	 */
	private short[] audioBuffer;
	private MainProcess myMainProcess;
	/**
	 * Static, so every instance shares one recorder; run holds the AudioTask class lock while it
	 * uses it.
	 */
	private static AudioRecord audioRecord;

	private int minBufferSize;// 最小缓冲
	private TelephonyManager mTm;
	private ConnectivityManager mCm;
	private NetworkService mNs;
	private Context mContext;

	// 选项
	private int frequencySet; // 频率选项
	private boolean isOnAec = false;// 是否开启回声消除
	private boolean isOnTelephone = true;// 是否开启电话通信模式
	private boolean isLeftMic = true;// 左声道是否为主麦克风

	@SuppressWarnings("unused")
	private int mRecorderAvailable = 0;
	private Handler mMainProcessHandler;
	/**
	 * Number of shorts returned by the last read, checked against audioBuffer's length before
	 * copying.
	 */
	private int curWavSize;
	
	/**
	 * Running chunk number for feedAudioData, sent as arg1 so the receiver can order chunks.
	 */
	private int package_Num = 0;
	/**
	 * Written by getRefAndMic and read straight after it, so the pair always belongs to the same
	 * chunk.
	 */
	private short[] micShort, refShort;

	private JniAecThread jniAecThread;
	private Handler jniHandler;
	private AudioStateListener audioStateListener;
	private double beginSpeechDelayDuration;
	/**
	 * Volatile because it is set by startCountDelay and read in the record loop; chunks are only
	 * forwarded once it is true.
	 */
	private volatile boolean reachDelay;
	/**
	 * 是否使用外部
	 */
	private boolean useExternalAudio=false;

	public AudioTask(int frequencySet,TelephonyManager tm,boolean isMono,MainProcess myMainProcess,ConnectivityManager cm,Context context,AudioStateListener _audioStateListener,
			double beginSpeechDelayDuration,boolean isOnAec,boolean isOnTelephone,boolean isLeftMic,boolean useExternalAudio) {
		super();
		
		//外部是否使用传入PCM数据
		this.useExternalAudio = useExternalAudio;
		
		//是否开启电话通信模式
		this.isOnTelephone = isOnTelephone;

		// 左声道是否为主麦克风
		this.isLeftMic = isLeftMic;
		// Telephone mode forces mono and turns AEC off, since AEC needs a second channel for the
		// reference signal.
		if (this.isOnTelephone){
			this.channelConfig = AudioFormat.CHANNEL_IN_MONO;
			// This assigns the parameter, not the field, so the field assignment just below stores
			// false.
			isOnAec = false;
		}
		this.isOnAec = isOnAec;
		if (isOnAec) {
			// 初始化jni
			jniAecThread = new JniAecThread(myMainProcess);
			jniHandler = jniAecThread.getHandler();
		}
		else{
			// Without AEC the default is mono; the isMono check below can still switch it back to
			// stereo.
			this.channelConfig = AudioFormat.CHANNEL_IN_MONO;
		}

		// 是网络模式or本地模式(离线)
		this.frequencySet = frequencySet;
		mTm = tm;
		mCm = cm;
		mContext = context;
		
		mNs = new NetworkService(mTm,mCm,mContext);
		
		this.myMainProcess = myMainProcess;

		this.mMainProcessHandler = myMainProcess.getmLocalHandler();


		// 非单声道时使用立体声(这里只针对AudioRecord进行设置声道选项)
		if (!isMono)
			this.channelConfig = AudioFormat.CHANNEL_IN_STEREO;

		// 选择网络类型,(参考值)
		int recogSpeed = 0;
		// Setting 1 or 2 fixes the speed at 2 or 3; any other setting asks NetworkService for the
		// live network type.
		if (frequencySet == 1) {
			recogSpeed = 2;
		} else if (frequencySet == 2) {
			recogSpeed = 3;
		} else {
			// 检测网络类型
			recogSpeed = mNs.getNetworkType();
		}
		
		String netType = this.mNs.getDetailNetworkType();
		this.myMainProcess.setNetType(netType);
		// 设置读超时
		this.myMainProcess.setReadTimeout(this.mNs.getNetworkScope(netType));
		
		// 设置采样率
		this.sampleRate = MappingService.mappingNetToRate(recogSpeed);
		// Only 16000 and 8000 update the main process's rate flag (1 and 0); any other mapped rate
		// leaves it unchanged.
		if(sampleRate == 16000){
			this.myMainProcess.setmSampleRateSet(1);
		} else if (sampleRate == 8000){
			this.myMainProcess.setmSampleRateSet(0);
		}

		// 设置录音监听器
		this.audioStateListener = _audioStateListener;
		this.beginSpeechDelayDuration=beginSpeechDelayDuration;
		this.reachDelay = false;
	}

	public int getSampleRate() {
		return sampleRate;
	}

	public void setSampleRate(int sampleRate) {
		this.sampleRate = sampleRate;
	}

	public Handler getmMainProcessHandler() {
		return mMainProcessHandler;
	}

	public void setmMainProcessHandler(Handler mMainProcessHandler) {
		this.mMainProcessHandler = mMainProcessHandler;
	}

	/**
	 * Stops only an active recording, releases, then clears the shared static so prepareRecorder
	 * and run can tell no recorder exists.
	 */
	public void releaseAudioRecorder() {
		if (audioRecord != null) {
			try {
				if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
					audioRecord.stop();
				}
				audioRecord.release();
			} catch (IllegalStateException ise) {
				ise.printStackTrace();
			} finally {
				audioRecord.release();
			}

			// 设置为null
			audioRecord = null;
		}
		
	}

	/**
	 * 在此方法里设置录音器参数
	 * 
	 * @return 错误号
	 */
	private int prepareRecorder() {
		// 释放上次录音状态和分配的资源
		releaseAudioRecorder();
		// Returns 0 on success; -102 for a zero rate, -103 when no buffer size is valid, -100 when
		// the recorder fails to initialize, -104 on IllegalArgumentException.
		int errorCode = 0;
		try {
			if (sampleRate == 0) {
				return -102;
			}
			
			minBufferSize = AudioRecord.getMinBufferSize(sampleRate,
					channelConfig, audioFormat);
			// A non-positive size means the rate or format is unsupported; only 16000 gets a retry
			// at 8000, and the new rate then stays in sampleRate.
			if (minBufferSize <= 0) {
				// 轮询使用8000的采样率
				if (sampleRate != 16000) {
					return -103;
				} else {
					sampleRate = 8000;
					minBufferSize = AudioRecord.getMinBufferSize(sampleRate,
							channelConfig, audioFormat);
					if (minBufferSize <= 0) {
						return -103;
					}
				}
			}

			// 缓冲区最小为4096
			if (minBufferSize < 4096) {
				// Raised to at least 4096 bytes; for example a reported 3200 becomes 4096, giving
				// an audioBuffer of 2048 shorts.
				minBufferSize = 4096;
			}

			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
					sampleRate, channelConfig, audioFormat, minBufferSize);

			// Same single fallback as above: a 16000 recorder that fails to initialize is released
			// and rebuilt at 8000, while any other rate fails at once.
			if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
				// 轮询使用8000的采样率
				if (sampleRate != 16000) {
					return -100;
				} else {
					releaseAudioRecorder();
					sampleRate = 8000;

					// 重建AudioRecord
					audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
							sampleRate, channelConfig, audioFormat,
							minBufferSize);
					if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
						return -100;
					}
				}
			}

			// 初始化缓冲区
			audioBuffer = new short[minBufferSize / 2];
		} catch (IllegalArgumentException iae) {
			iae.printStackTrace();
			errorCode = -104;
		}

		LogUtil.loge(String.format("sampleRate:%d,channelConfig:%d,audioFormat:%d,minBufferSize:%d", sampleRate,channelConfig,audioFormat,minBufferSize));
		
		return errorCode;
	}

	@Override
	public void run() {
		// 兼容外部提供的录音数据(外部提供不用在此录音)
		if (!useExternalAudio) {
			// The class lock keeps two tasks from preparing or reading the shared static recorder
			// at the same time.
			synchronized (AudioTask.class) {
				// 初始化录音
				mRecorderAvailable = prepareRecorder();
				if (mRecorderAvailable != 0
						&& mMainProcessHandler != null) {
					// 录音器初始化异常
					sendErrorMsg(mRecorderAvailable);

					releaseAudioRecorder();
					return;
				}

				if (audioRecord == null) {
					if (myMainProcess != null && myMainProcess.isThreadRunning()) {
						sendErrorMsg(-106);
					}
					return;
				}

				// 开始录音
				try {
					audioRecord.startRecording();
				} catch (IllegalStateException ise) {
					ise.printStackTrace();
					sendErrorMsg(-101);

					releaseAudioRecorder();
					return;
				}
				// /发送录音机已准备好讯息
				sendReadyMsg();
				// /发送开始语音讯息
				sendBeginingMsg();
				// 标记已到达延时
				startCountDelay();
				if(isOnAec){
					new Thread(jniAecThread)
					.start();
					jniAecThread.setMainProcessHandler(mMainProcessHandler);
				}

				// Frame counter, raised once per successful read and sent as arg1 with each chunk.
				int curSize = 0;
				int calculateExtraSize = 0;

				// Ends when the main process sets voice end, on a bad read, when the handler is
				// gone, or when the length limit is reached.
				while ((myMainProcess != null) && (audioBuffer != null)
						&& (!myMainProcess.getVoiceEnd())
						&& (audioRecord != null)) {

					// 当前缓冲区新增的数据长度
					curWavSize = audioRecord
							.read(audioBuffer, 0, audioBuffer.length);

					// 内存读写的异常
					if ((audioBuffer == null) || (curWavSize <= 0)
							|| (curWavSize > audioBuffer.length)) {
						if (audioRecord != null) {
							// audioBuffer可能出现异常
							sendErrorMsg(-105);
						}
						break;
					}

					// Copies only the filled part, since the next read overwrites audioBuffer
					// while the handler may still hold the chunk.
					short[] newWave = new short[curWavSize];
					System.arraycopy(audioBuffer, 0, newWave, 0, curWavSize);

					// curSize为帧计数,每读到一次数据则加1
					curSize++;

					if (mMainProcessHandler == null) {
						break;
					}

					// 写wave到队列中
					if (reachDelay) {
						// The stereo chunk is split into mic and reference halves and sent as a
						// two-element list to the AEC thread, not to the main handler.
						if(isOnAec){
							  //录音格式为 一个通道为ref 一个通道为mic
							getRefAndMic(newWave);
		                    ArrayList<short[]> arrList = new ArrayList<short[]>(2);                  
		                    Message jniMsg = new Message();                  
		                    jniMsg.what = 0;                  
		                    jniMsg.arg1 = curSize;                                                                      
		                    arrList.add(0, micShort);
		                    arrList.add(1, refShort);
		                    jniMsg.obj = arrList;                                                                                 
		                    //使用jni消除回声
		                    if (jniHandler == null) {
								jniHandler = jniAecThread.getHandler();
							}
		                    // If the AEC thread has no handler yet, this chunk is dropped and the
		                    // loop reads again.
		                    if(jniHandler==null) continue;
		                  
		                    jniHandler.sendMessage(jniMsg);
		                    
						}else{
							Message msgDialog = mMainProcessHandler.obtainMessage(4);
							msgDialog.arg1 = curSize;
							msgDialog.obj = newWave;
							// Counts samples sent so far; the limit is MAX_AUDIO_TIME times
							// sampleRate samples, so at 16000 Hz each unit of MAX_AUDIO_TIME
							// allows 16000 samples.
							calculateExtraSize += curWavSize;
							
							if (myMainProcess == null) {
								break;
							}
	
							// 控制AudioSize的最大长度
							// curWavSize每次都不会大于audioBuffer.length,故单次不会超过最大长度
							if (calculateExtraSize >= MAX_AUDIO_TIME * sampleRate) {
								myMainProcess.stopListening();
								// 如果到达录音上限达到，则要在语音结束信息加上负号
								msgDialog.arg1 = -msgDialog.arg1;
								msgDialog.sendToTarget();
								break;
							} else if (myMainProcess.getVoiceEnd()) {
								// 如果内部主动调用此语句，也需要在语音结束信息加上负号
								msgDialog.arg1 = (msgDialog.arg1 > 0) ? -msgDialog.arg1
										: msgDialog.arg1;
								msgDialog.sendToTarget();
								break;
							} else {
								msgDialog.sendToTarget();
							}
						}

					}


				}

				// Runs after the loop however it ended, and only then is the listener told the
				// recorder is released.
				releaseAudioRecorder();
				//至此才释放所有状态，这里执行只会在录音完全释放后执行
				if (audioStateListener != null) {
					audioStateListener.onAudioRecordReleased();
				}else{
					Log.e(TAG, "-->audioStateListener is null");
				}

				myMainProcess = null;
				mMainProcessHandler = null;
				return;
			}
		}
		// Reached only in external-audio mode, where the AEC thread is still needed to process the
		// chunks passed to feedAudioData.
		if(isOnAec){
			new Thread(jniAecThread)
			.start();
			jniAecThread.setMainProcessHandler(mMainProcessHandler);
			
		}
	}

	/**
	 * 外部传入
	 * 
	 */
	public void feedAudioData(short[] buffer) {
		// Mirrors the record loop for pushed data, with package_Num as the frame counter; no
		// last-chunk sign or length limit is applied here.
		if (isOnAec) {
			  package_Num++;
			  getRefAndMic(buffer);
			  ArrayList<short[]> arrList = new ArrayList<short[]>(2);
		      Message jniMsg = new Message();                  
		      jniMsg.what = 0;                  
		      jniMsg.arg1 = package_Num;                                                                      
		      arrList.add(0, micShort);
		      arrList.add(1, refShort);
		      jniMsg.obj = arrList;                                                                                 
		      //使用jni消除回声
		      if (jniHandler == null) {
		    	  jniHandler = jniAecThread.getHandler();
		      }
			  if(jniHandler!=null) jniHandler.sendMessage(jniMsg);
		}
		else{
			// 写wave到队列中
			if(mMainProcessHandler!=null){
				package_Num++;
				Message msgDialog = mMainProcessHandler.obtainMessage(4);
				msgDialog.arg1 = package_Num;
				msgDialog.obj = buffer;
				msgDialog.sendToTarget();
			}
		}
	}

	/**
	 * Expects interleaved two-channel data of even length; with isLeftMic, [a,b,c,d] gives mic
	 * [a,c] and ref [b,d].
	 */
	public void getRefAndMic(short[] h12Data){
		short leftBuf[],rightBuf[];
		leftBuf = new short[h12Data.length/2];
		rightBuf = new short[h12Data.length/2];
		  //根据实际录音保存格式，判断左右声道数据
		  if(isLeftMic){
			  for(int i=0;i<h12Data.length;i++)
			  {
				  if( i % 2 == 0 )
					  leftBuf[i/2] = h12Data[i];
				  else
					  rightBuf[(i-1)/2] = h12Data[i];
			  }
			  
			  micShort = leftBuf;
			  refShort = rightBuf;
		  }
		  
		  else
		  {
			  // Here even samples go to the reference and odd samples to the mic, so [a,b,c,d]
			  // gives mic [b,d] and ref [a,c].
			  for(int i=0;i<h12Data.length;i++)
			  {
				  if( i % 2 == 0 )
					  rightBuf[i/2] = h12Data[i];
				  else
					  leftBuf[(i-1)/2] = h12Data[i];
			  }
			  
			  micShort = leftBuf;
			  refShort = rightBuf;
		  }
	}
	
	
	/**
	 * Only drops references; the recorder itself is freed by releaseAudioRecorder at the end of
	 * run.
	 */
	public void destory() {
		mTm = null;
		mNs = null;

		// 声学算法最后执行destory
		if (jniAecThread != null) {
			jniAecThread = null;
		}
	}

	/**
	 * 向Handler发送识别中的相关错误讯息.
	 */
	private void sendErrorMsg(int errorCode) {
		// Sent only while the main thread runs; it logs the code to the audio error file, then
		// sends message 7 with arg1 3 and the code in arg2.
		if (mMainProcessHandler != null&& myMainProcess != null

				&& myMainProcess.isThreadRunning()) {
			Message msgError = mMainProcessHandler.obtainMessage(7);

			msgError.arg1 = 3;

			msgError.arg2 = errorCode;
			
			// 记录日志的调用点
			CommonUtils.writeErrorLog(CommonUtils.sNetworkAudioErrFilePath,
					msgError.arg1, myMainProcess.getImeiNo(),
					myMainProcess.getStartTime(), 0, "audioErrorCode"
							+ "=" + msgError.arg2);

			msgError.sendToTarget();
		}

	}

	// /
	// 发送录音机已准备好讯息
	// /
	private void sendReadyMsg() {
		if (mMainProcessHandler != null && myMainProcess != null
				&& myMainProcess.isThreadRunning()) {
			// If voice end is already set, message 7 with arg1 6 replaces the ready message;
			// sendBeginingMsg does the same in place of message 2.
			if (myMainProcess.getVoiceEnd()) {
				// 主动取消如返回按键等
				Message msgError = mMainProcessHandler.obtainMessage(7);

				msgError.arg1 = 6;
				LogUtil.loge("on ready for speech while reaching MainProcess.voiceEnd");
				Log.e("devtester", "ready");
				msgError.sendToTarget();
			} else {
				mMainProcessHandler.obtainMessage(1).sendToTarget();
			}

		}
	}

	// /发送开始语音讯息
	// /
	private void sendBeginingMsg() {
		if (mMainProcessHandler != null && myMainProcess != null
				&& myMainProcess.isThreadRunning()) {
			if (myMainProcess.getVoiceEnd()) {
				// 主动取消如返回按键等
				Message msgError = mMainProcessHandler.obtainMessage(7);
				msgError.arg1 = 6;

				Log.e("devtester", "begin");
				LogUtil.loge("on begin of speech while reaching MainProcess.voiceEnd");
				msgError.sendToTarget();
			} else {
				mMainProcessHandler.obtainMessage(2).sendToTarget();
			}

		}
	}
	
	/**
	 * Called right after recording starts, so every chunk read in the loop is forwarded, and the
	 * listener learns the delay point has passed.
	 */
	private void startCountDelay() {
		reachDelay = true;
		if(audioStateListener !=null){
			audioStateListener.reachDelayDurationAfterStartListening();
		}
	}
	
	
}
