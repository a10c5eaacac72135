/*
 * Captures microphone PCM audio on its own thread and forwards it in numbered packets to a
 * MainProcess handler, or through a JniAecThread when echo cancellation is on. The constructor
 * picks the channel layout and derives the sample rate from a forced frequency setting or the
 * detected network, and tells MainProcess the choice. run then opens an AudioRecord, posts ready
 * and beginning-of-speech messages, and reads frames until MainProcess reports the voice has
 * ended. With an external source, run only starts the AEC thread and callers push frames through
 * feedAudioData. The recorder is a static field shared by all instances, guarded by the class lock
 * in run.
 */
package com.evrovan.map.speech.service;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.evrovan.map.speech.framework.MainProcess;
import com.evrovan.map.speech.listener.AudioStateListener;
import com.evrovan.map.speech.settings.IChannelConfig;
import com.evrovan.map.speech.settings.INetworkType;
import com.evrovan.map.speech.settings.ISampleRate;
import com.evrovan.map.speech.settings.ISettingUtils;
import com.evrovan.map.speech.utils.CommonUtils;
import com.evrovan.map.speech.utils.LogUtil;
import com.evrovan.map.speech.utils.MappingService;

import java.util.ArrayList;

public class AudioTask implements Runnable, INetworkType, ISampleRate, IChannelConfig,
		ISettingUtils {

	private static final String TAG = "AudioTask";
	// sample rate
 	private int sampleRate = 16000;
 	//channel configuration of audio record
	private int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
	private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
	
    /**
     * Static, so every AudioTask shares one recorder; run holds the AudioTask class lock while
     * creating and reading it, and releaseAudioRecorder nulls it.
     */
    private static AudioRecord audioRecord;
    //audio buffer
    private short[] audioBuffer;
    //minimum buffer size
    private int minBufferSize;
    //microphone short buffer, reference short buffer
    private short[] micShort, refShort;
    
    /**
     * Result code of prepareRecorder: 0 on success, otherwise a negative code that run forwards
     * through sendErrorMsg.
     */
    private int mRecorderAvailable = 0;
    
    private boolean isOnAec = false; // 是否是aec平台
    private boolean isOnTelephone = true;
    private boolean isLeftMic = true;
    
    private MainProcess myMainProcess;
    private Handler mMainProcessHandler;
    
    private Context mContext;
    private TelephonyManager mTm;
    private NetworkService mNs;
    
    private int frequencySet;

    // jni aec thread
    private JniAecThread jniAecThread;
    private Handler jniHandler; // 传递消息
    
	private ConnectivityManager mCm;
    //for current wav size
	private int curWavSize;
	/**
	 * Packet counter used only by feedAudioData; run keeps its own local count.
	 */
	private int package_Num = 0;
	private boolean useExternalAudio = false;//是否使用外部audio源，默认false；
	
    /**
     * Gates posting in run: frames read while it is false are counted but not sent.
     * startCountDelay sets it.
     */
    private volatile boolean reachDelay;
    private AudioStateListener audioStateListener;
    private double beginSpeechDelayDuration;
	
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
	 * Channel rules apply in order: telephone mode forces mono and turns AEC off, AEC off also
	 * forces mono, and a false isMonoChannel then switches to stereo regardless. A frequencyset of
	 * 1 maps network type 2 and a frequencyset of 2 maps type 3 through MappingService; any other
	 * value uses the detected type.
	 */
	public AudioTask(int frequencyset, TelephonyManager tm,
			boolean isMonoChannel, MainProcess mp,
			ConnectivityManager mConnectivityManager, Context con,
			AudioStateListener asListener, double bsdd, boolean isOnAec,
			boolean isOnTelephone, boolean isLeftMic,
			boolean useExternalAudio) throws IllegalArgumentException {
		
		this.useExternalAudio = useExternalAudio;
		this.isOnTelephone = isOnTelephone;
		this.isLeftMic = isLeftMic;
		
		// This assigns the parameter, not the field, so the next line stores false and no AEC
		// thread is built.
		if (isOnTelephone) {
			channelConfig = AudioFormat.CHANNEL_IN_MONO;
			isOnAec = false;
		}
		this.isOnAec = isOnAec;
		if(isOnAec){
			// create the aec thread
			jniAecThread = new JniAecThread(mp);
			// get the jni message handler
			jniHandler = jniAecThread.getHandler();
		} else {
			channelConfig = AudioFormat.CHANNEL_IN_MONO;
		}
		
		// init the audio task
		this.frequencySet = frequencyset;
		this.mTm = tm;
		this.mCm = mConnectivityManager;
		this.mContext = con;
		this.mNs = new NetworkService(mTm, mConnectivityManager, mContext);
		
		this.myMainProcess = mp;
		this.mMainProcessHandler = mp.getmLocalHandler();
		
		if (!isMonoChannel)
			channelConfig = AudioFormat.CHANNEL_IN_STEREO;
		
		// a fixed frequency setting overrides the detected network type
		int curNetworkType;
		if ( this.frequencySet == 1 ) {
			curNetworkType = 2;
		} else if (this.frequencySet == 2){
			curNetworkType = 3;
		} else {
			curNetworkType = mNs.getNetworkType();
		}
		
		String tmpNetType = mNs.getDetailNetworkType();
		myMainProcess.setNetType(tmpNetType);
		myMainProcess.setReadTimeout(mNs.getNetworkScope(tmpNetType));
		
		this.sampleRate = MappingService.mappingNetToRate(curNetworkType);
		// Only 16000 and 8000 update MainProcess's rate flag (to 1 and 0); any other mapped rate
		// leaves the flag as it was.
		if (sampleRate == 16000) {
			myMainProcess.setmSampleRateSet(1);
		} else if (sampleRate == 8000) {
			myMainProcess.setmSampleRateSet(0);
		}
		
		audioStateListener = asListener;
		beginSpeechDelayDuration = bsdd;
		reachDelay = false;
	}

	// release the audio record
	public void releaseAudioRecorder() {
		// Stops only while recording, since stop on an idle recorder throws IllegalStateException;
		// the finally block still releases when stop throws.
		if (audioRecord != null) {
			try {
				if( audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING )
					audioRecord.stop(); 
				audioRecord.release();
			} catch (IllegalStateException ex) {
				ex.printStackTrace();
			} finally {
				audioRecord.release();
			}
			audioRecord = null;
		}
	}
	
	// prepare to get the audio
	private int prepareRecorder() {
		// Returns 0 on success, -102 for a zero rate, -103 when no valid buffer size exists, -100
		// when the recorder fails to initialize, and -104 on an illegal argument. A 16 kHz failure
		// is retried once at 8 kHz, and MainProcess is told of the drop.
		int err = 0;
		
		releaseAudioRecorder();
		if (sampleRate == 0) {
			return -102;
		}

		try {
			minBufferSize = AudioRecord.getMinBufferSize(sampleRate,
					channelConfig, audioFormat);
			if(minBufferSize<=0) {
				if(sampleRate != 16000) return -103;
				//otherwise, retry with 8k
				sampleRate = 8000;
				if (myMainProcess != null) myMainProcess.setmSampleRateSet(0);
				minBufferSize = AudioRecord.getMinBufferSize(sampleRate,
						channelConfig, audioFormat);
				if( minBufferSize<=0 ) return -103;
			}
			// Floor of 4096 bytes: a reported 1280 becomes 4096, which gives audioBuffer 2048
			// shorts.
			minBufferSize = minBufferSize < 4096 ? 
						4096 : minBufferSize;
			
			audioRecord = new AudioRecord( MediaRecorder.AudioSource.MIC ,
										sampleRate,channelConfig,
										audioFormat, minBufferSize);
			if(audioRecord.getState()!=AudioRecord.STATE_INITIALIZED) {
				if(sampleRate != 16000) return -100; 
				//otherwise, retry with 8k
				releaseAudioRecorder();
				sampleRate = 8000;
				if (myMainProcess != null) myMainProcess.setmSampleRateSet(0);
				audioRecord = new AudioRecord( MediaRecorder.AudioSource.MIC ,
											sampleRate,channelConfig,
											audioFormat, minBufferSize);
				if(audioRecord.getState()!=AudioRecord.STATE_INITIALIZED)
					return -100;
			}
            
			audioBuffer = new short[minBufferSize / 2]; // one short is 2 byte
		} catch (IllegalArgumentException itex) {
			itex.printStackTrace();
			err = -104;
		}
		LogUtil.loge(String.format("sampleRate:%d,channelConfig:%d,audioFormat:%d,minBufferSize:%d",sampleRate,channelConfig,audioFormat,minBufferSize));
		return err;
	}

	/*
	 * different usage, if use outside audio source, only run the jni aec thread
	 */
	@Override
	public void run() {

		if(useExternalAudio) {//if use outside audio source
			if(isOnAec){
				// start the thread
				new Thread(jniAecThread).start();
				// init main message handler
				jniAecThread.setMainProcessHandler(mMainProcessHandler);
			}
		} else {
			//audio task creates the audioRecord
			synchronized (AudioTask.class) {
				// make sure that audio record is available
				mRecorderAvailable = prepareRecorder();
				// With a null handler the failure is not reported here, and the code below runs on
				// whatever recorder state prepareRecorder left.
				if( mRecorderAvailable != 0 
					&& mMainProcessHandler != null) {
					sendErrorMsg(mRecorderAvailable);
					releaseAudioRecorder();
					return;
				}
	
				int tmpTotalSize=0;
				int packageNum = 0;
				if (audioRecord != null) {
					// start recording
					try {
						audioRecord.startRecording();
					} catch (IllegalStateException ex) {
						ex.printStackTrace();
						sendErrorMsg(-101);
						//exit when failed to open microphone
						releaseAudioRecorder();
						return;
					}
					// These are sent only after startRecording succeeds; if MainProcess has
					// already reached the end of voice, they become error messages instead.
					sendReadyMsg();
					sendBeginingMsg();
					startCountDelay();
					//creates the jni_aec thread
					if(isOnAec){
						// start the thread
						new Thread(jniAecThread).start();
						// init main message handler
						jniAecThread.setMainProcessHandler(mMainProcessHandler);
					}
	
					while (myMainProcess != null && audioBuffer != null
							&& !myMainProcess.getVoiceEnd() && audioRecord != null) {
						//current wav size
						curWavSize = audioRecord.read(audioBuffer, 0, audioBuffer.length);
						if (audioBuffer != null && curWavSize > 0
						 && curWavSize <= audioBuffer.length ) {
							// The copy is needed because the next read overwrites audioBuffer
							// while the posted message is handled later on the handler's thread.
							short[] tmpWavData = new short[curWavSize];
							System.arraycopy(audioBuffer, 0, tmpWavData, 0, curWavSize);
							packageNum++;
							//sent to MainProcess
							if(mMainProcessHandler == null)	break;
							// Frames skipped here still advance packageNum, so the first posted
							// packet need not be number 1.
							if (!reachDelay) continue;
							
							if(isOnAec){
								// 双声道分别取出mic和ref
								getRefAndMic(tmpWavData);
								// mic&ref
								ArrayList<short[]> msgArrayList = new ArrayList<short[]>(2);
								// AEC packets use what 0, with arg1 as the packet number and obj
								// as a two-item list: mic at index 0, ref at index 1.
								Message msg = new Message();
								msg.what = 0;
								msg.arg1 = packageNum;
								msgArrayList.add(0, micShort);
								msgArrayList.add(1, refShort);
								msg.obj = msgArrayList;
								
								// The handler is fetched again if it was null at construction; if
								// it is still null, the packet is dropped.
								if( jniHandler == null) {
									jniHandler = jniAecThread.getHandler();
								}
								if( jniHandler != null) {
									jniHandler.sendMessage(msg);
								}
							} else {
								Message msg = mMainProcessHandler.obtainMessage(4);
								//wav data and pack num to upload
								msg.arg1 = packageNum;
								msg.obj = tmpWavData;
								tmpTotalSize+=curWavSize;
								
								if( myMainProcess==null ) break;
								// The cap is sampleRate*30 shorts, counted after adding this
								// frame: at 16000 Hz that is 480000 shorts, which is 30 s mono or
								// 15 s interleaved stereo. With full 2048-short reads, the cap is
								// hit on packet 235, which is sent as -235 after stopListening.
								if( (tmpTotalSize >= sampleRate * 30) ) {
									myMainProcess.stopListening();
									msg.arg1=-msg.arg1;//the last package arg1 change to negative
									msg.sendToTarget();
									break;
								}
								else if( myMainProcess.getVoiceEnd() ) {
									// Negated only while still positive, so the last-packet marker
									// is never flipped back.
									msg.arg1=(msg.arg1>0 ? -msg.arg1: msg.arg1);//the last package arg1 change to negative
									msg.sendToTarget();
									break;
								}
								msg.sendToTarget();
							}
							
						} else {
							// A read of zero, a negative error code, or more than the buffer
							// length ends the loop; -105 is reported only while the recorder still
							// exists.
							if (audioRecord != null) {
								sendErrorMsg(-105);
							}
							break;
						}
					}

					// Teardown releases first, then notifies the listener, then drops the
					// MainProcess references so later send helpers do nothing.
					releaseAudioRecorder();
					if (audioStateListener != null) audioStateListener.onAudioRecordReleased();
					else Log.e(TAG, "-->audioStateListener is null");
					myMainProcess = null;
					mMainProcessHandler = null;
					return;
				}
				// Reached only when no recorder exists after prepareRecorder; -106 goes out
				// through sendErrorMsg, which itself needs a running MainProcess thread.
				if (myMainProcess != null && myMainProcess.isThreadRunning()) {
					sendErrorMsg(-106);
				}
			}
		}
	}
	
	/**
	 * Each call posts one frame, and package_Num only grows, so no negative last-packet marker is
	 * sent on this path. In the AEC path the frame must be interleaved stereo. Otherwise the array
	 * is posted without a copy, so the caller should not overwrite it afterwards. With AEC off and
	 * no handler, the frame is dropped uncounted.
	 */
	public void feedAudioData(short[] audioData) {
		
		if(isOnAec){
			package_Num++;
			// 双声道分别取出mic和ref
			getRefAndMic(audioData);
			// mic&ref
			ArrayList<short[]> msgArrayList = new ArrayList<short[]>(2);
			Message msg = new Message();
			msg.what = 0;
			msg.arg1 = package_Num;
			msgArrayList.add(0, micShort);
			msgArrayList.add(1, refShort);
			msg.obj = msgArrayList;
			
			if( jniHandler == null) {
				jniHandler = jniAecThread.getHandler();
			}
			if( jniHandler != null) {
				jniHandler.sendMessage(msg);
			}
		} else if( mMainProcessHandler != null ){
			package_Num++;
			Message msg = mMainProcessHandler.obtainMessage(4);
			//wav data and pack num to upload
			msg.arg1 = package_Num;
			msg.obj = audioData;
			msg.sendToTarget();
		}
	}
	
	// 双声道取MIC和REF
	public void getRefAndMic(short[] audioBuffer) {
		
		// Splits interleaved stereo, with even indices as the left channel and odd as the right:
		// with isLeftMic, [L0,R0,L1,R1] gives mic [L0,L1] and ref [R0,R1]. New arrays on each call
		// keep packets already posted from being overwritten.
		micShort = new short[audioBuffer.length / 2];
		refShort = new short[audioBuffer.length / 2];
		
		if (isLeftMic) {
			for (int i = 0; i < audioBuffer.length; i++) {
				if (i % 2 == 0) {
					micShort[i / 2] = audioBuffer[i];
				} else {
					refShort[(i - 1) / 2] = audioBuffer[i];
				}
			}
		} else {
			for (int i = 0; i < audioBuffer.length; i++) {
				if (i % 2 == 0) {
					refShort[i / 2] = audioBuffer[i];
				} else {
					micShort[(i - 1) / 2] = audioBuffer[i];
				}
			}
		}
		
	}

	/**
	 * Drops the telephony, network service and AEC thread references only; it neither stops the
	 * AEC thread nor releases the recorder.
	 */
	public void destory() {
		mTm = null;
		mNs = null;
		if (jniAecThread != null) {
			jniAecThread = null;
		}
	}
	
	/**
	 * Errors go out as what 7, with arg1 3 and arg2 the negative code, and are logged to the audio
	 * error file first. Nothing is sent once MainProcess's thread has stopped or run has cleared
	 * the references.
	 */
	private void sendErrorMsg(int errorCode) {
		if (mMainProcessHandler != null && myMainProcess != null 
				&& myMainProcess.isThreadRunning() ) {
			Message errorMsg = mMainProcessHandler.obtainMessage(7);
			errorMsg.arg1 = 3;
			errorMsg.arg2 = errorCode;

			CommonUtils.writeErrorLog(CommonUtils.sNetworkAudioErrFilePath,errorMsg.arg1, myMainProcess.getImeiNo(), myMainProcess.getStartTime(), 0, "audioErrorCode="+errorMsg.arg2);
			errorMsg.sendToTarget();
		}
	}

	private void sendReadyMsg() {
		if(mMainProcessHandler != null && myMainProcess != null 
				&& myMainProcess.isThreadRunning() ) {
			//notify ready for speech
			if( myMainProcess.getVoiceEnd() ) {
				// what 7 with arg1 6 reports that the voice ended before ready could be signalled;
				// otherwise what 1 signals ready.
				Message errMsg = mMainProcessHandler.obtainMessage(7);
				errMsg.arg1 = 6;
				LogUtil.loge("on ready for speech while reaching MainProcess.voiceEnd");
				Log.e("tester", "ready");
				errMsg.sendToTarget();
			}
			else {
				mMainProcessHandler.obtainMessage(1).sendToTarget();
			}
		}
	}
	
	private void sendBeginingMsg() {
		if(mMainProcessHandler != null && myMainProcess != null 
				&& myMainProcess.isThreadRunning() ) {
			//notify begin of speech
			if( myMainProcess.getVoiceEnd() ){
				Message errMsg = mMainProcessHandler.obtainMessage(7);
				errMsg.arg1 = 6;
				Log.e("tester", "begin");
				LogUtil.loge("on begin of speech while reaching MainProcess.voiceEnd");
				errMsg.sendToTarget();
			}
			else {
				// what 2 signals beginning of speech, mirroring sendReadyMsg.
				mMainProcessHandler.obtainMessage(2).sendToTarget();
			}
		}
	}
	
	private void startCountDelay() {
        // The gate is set and the listener notified at once; beginSpeechDelayDuration is not read
        // here, so no waiting happens.
        reachDelay = true;
        if (audioStateListener != null) audioStateListener.reachDelayDurationAfterStartListening();
	}
}
