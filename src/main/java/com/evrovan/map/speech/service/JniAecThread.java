/*
 * Runs a Looper thread that takes microphone and reference sample blocks, removes echo with native
 * code, amplifies the output and cuts it into fixed-size packets for the main process handler.
 * Samples left over from each block are carried into the next one, so packets always hold exactly
 * 320 samples, except the last. Native flags for speech start, ongoing speech and end are read
 * back after every call. A negative packet number marks the last packet, which is sent on native
 * end of speech, on voice end, or after 30 s of output. run must be executing before getHandler
 * returns non-null, and setMainProcessHandler must be called before any block arrives.
 */
package com.evrovan.map.speech.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrovan.map.speech.framework.MainProcess;
import com.evrovan.map.speech.settings.ISampleRate;
import com.evrovan.map.speech.settings.ISettingUtils;
import com.evrovan.map.speech.utils.BytesTransUtil;
import com.evrovan.map.speech.utils.Detectwav;
import com.evrovan.speech.utils.InitJni;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class JniAecThread implements Runnable, ISettingUtils, ISampleRate {
	public static boolean isOnAec = true;
	private Handler mMainProcessHandler;
	private Handler handler;
	private ArrayList<short[]> shortArrayList;
	private short[] micShort;
	private short[] refShort;
	/**
	 * Samples per outgoing packet; at 16000 Hz this is 20 ms.
	 */
	private static final int speexSize = 320;
	private byte[] outByte;
	/**
	 * Output buffers handed to the native call, which fills them.
	 */
	private short[] outPostShort = new short[50000];
	private short[] streamOutShort = new short[50000];

	/**
	 * Holds samples that did not fill a whole packet, to be prepended to the next block.
	 */
	private short[] cacheVoiceArray = new short[0];

	private int packageId = 0;
	private static boolean DEBUG = false;

	private BytesTransUtil bytesTransUtil;
	/**
	 * One-element arrays that aecProcess writes into and this class reads back after the call.
	 */
	private int[] isStart = { 0 };
	private int[] isOn = { 0 };
	private int[] isOver = { 0 };
	private int[] outLength = new int[1];
	final String AEC_REF = "/sdcard/aec/ref_and_mic/REF_";
	final String AEC_MIC = "/sdcard/aec/ref_and_mic/MIC_";
	final String AEC_RET = "/sdcard/aec/ref_and_mic/OUT_";
	final String PCM_SUFFIX = ".pcm";
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
	public FileOutputStream retfos = null;
	public FileOutputStream reffos = null;
	public FileOutputStream micfos = null;

	private File micFile;
	private File reFFile;
	private File retFile;

	private MainProcess myMainProcess;
	/**
	 * Counts all output samples; the 30 s cap is 16000 × 30 = 480000 samples.
	 */
	private int tmpTotalSize = 0;
	private int sampleRate = 16000;
	private int packageNum = 0;
	/**
	 * Seconds of input consumed while no speech start has been detected.
	 */
	private double time = 0;

	public JniAecThread(MainProcess mMainProcess) {
		bytesTransUtil = BytesTransUtil.getInstance();
		myMainProcess = mMainProcess;
		// In debug mode, opens three timestamped PCM files for the reference, microphone and
		// processed audio.
		if (DEBUG) {
			String str = sdf.format(System.currentTimeMillis());
			try {
				File refAndMicFile = new File("/sdcard/aec/ref_and_mic");
				if (!refAndMicFile.exists()) {
					refAndMicFile.mkdirs();
				}

				micFile = new File(AEC_MIC + str + PCM_SUFFIX);
				micfos = new FileOutputStream(micFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			try {
				File refAndMicFile = new File("/sdcard/aec/ref_and_mic");
				if (!refAndMicFile.exists()) {
					refAndMicFile.mkdirs();
				}

				reFFile = new File(AEC_REF + str + PCM_SUFFIX);
				reffos = new FileOutputStream(reFFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			try {
				File refAndMicFile = new File("/sdcard/aec/ref_and_mic");
				if (!refAndMicFile.exists()) {
					refAndMicFile.mkdirs();
				}

				retFile = new File(AEC_RET + str + PCM_SUFFIX);
				retfos = new FileOutputStream(retFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Returns null until run has created the handler on this thread.
	 */
	public Handler getHandler() {
		return handler;
	}

	public void setMainProcessHandler(Handler mHandler) {
		mMainProcessHandler = mHandler;
	}

	@Override
	public void run() {
		// The Looper must be prepared before the Handler is created, so that the handler binds to
		// this thread; loop then blocks and handles messages.
		Looper.prepare();
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					// The list holds the microphone block at index 0 and the reference block at
					// index 1; a null reference makes processShort do nothing.
					shortArrayList = (ArrayList<short[]>) msg.obj;
					micShort = shortArrayList.get(0);
					refShort = shortArrayList.get(1);
					processShort(micShort.length, refShort == null ? 0 : refShort.length,
							streamOutShort);
					break;
				}
				return false;
			}
		});
		Looper.loop();
	}

	private void processShort(int micsize, int refsize, short[] outputShort) {
		if (refShort != null) {
			if (DEBUG) {
				if (reffos != null) {
					try {
						reffos.write(bytesTransUtil.Shorts2Bytes(refShort), 0,
								refShort.length * 2);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (micfos != null) {
					try {
						micfos.write(bytesTransUtil.Shorts2Bytes(micShort), 0,
								micShort.length * 2);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			InitJni.aecProcess(packageId, micShort, micShort.length, refShort,
					refShort.length, outputShort, outPostShort, outLength,
					isStart, isOn, isOver);
			packageId++;

			// 未检测到说话开始时累计等待时间
			if (isStart[0] == 0) {
				// Each block adds its duration, e.g. 320 samples add 0.02 s; once the limit is
				// passed, error 6 is sent on every later block until speech starts.
				time = time + micShort.length * 1.0 / sampleRate;
				if (time > Detectwav.MAX_BEGIN_WAIT_TIME) // 超过最长等待时间，就当做检测不到语音
				{
					Message errMsg = mMainProcessHandler
							.obtainMessage(7);
					errMsg.arg1 = 6;
					errMsg.sendToTarget();
				}
			}

			if (outLength[0] > 0) {

				// ///////边界处理/////////////
				for (int i = 0; i < outLength[0]; i++) {
					// Gain of 4 with clamping, e.g. 10000 becomes 32767 and -9000 becomes -32768.
					double voiceTemp = outputShort[i] * 4;
					if (voiceTemp >= Short.MAX_VALUE) {
						outputShort[i] = Short.MAX_VALUE;
					} else if (voiceTemp <= Short.MIN_VALUE) {
						outputShort[i] = Short.MIN_VALUE;
					} else if (voiceTemp > Short.MIN_VALUE
							&& voiceTemp < Short.MAX_VALUE) {
						outputShort[i] = (short) voiceTemp;
					}
				}

				tmpTotalSize += (int) outLength[0];
				short[] tmpWavData = new short[outLength[0]];
				System.arraycopy(outputShort, 0, tmpWavData, 0, outLength[0]);

				// 与上次剩余的数据拼接
				short[] newShortData = new short[tmpWavData.length
						+ cacheVoiceArray.length];
				System.arraycopy(cacheVoiceArray, 0, newShortData, 0,
						cacheVoiceArray.length);
				System.arraycopy(tmpWavData, 0, newShortData,
						cacheVoiceArray.length, tmpWavData.length);

				tmpWavData = newShortData;
				int i = 0;
				if (isOver[0] == 0) {
					// The strict comparison keeps a full final 320 in the cache. For 1000 samples,
					// three packets go out and 40 are cached; for 960, two go out and 320 are
					// cached.
					while (tmpWavData.length - i * speexSize > speexSize) {
						packageNum++;
						Message msg = mMainProcessHandler.obtainMessage(4); /* 发送录音数据 */
						short[] tempShort = new short[speexSize];
						System.arraycopy(tmpWavData, i * speexSize, tempShort,
								0, speexSize);
						msg.arg1 = packageNum;
						msg.obj = tempShort;
						if (DEBUG) {
							outByte = bytesTransUtil.Shorts2Bytes(tempShort);
							try {
								retfos.write(outByte, 0, outByte.length);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						if (null == myMainProcess) {
							return;
						}
						// Past 30 s of output, it stops listening and sends this packet as the
						// last one, with a negative number.
						if (tmpTotalSize >= sampleRate * 30) {
							myMainProcess.stopListening();
							msg.arg1 = -msg.arg1;
							msg.sendToTarget();
							return;
						}
						if (myMainProcess.getVoiceEnd()) {
							// On voice end, this packet is sent as the last one, with a negative
							// number.
							msg.arg1 = msg.arg1 > 0 ? -msg.arg1 : msg.arg1;
							msg.sendToTarget();
							return;
						}
						msg.sendToTarget();
						i++;
					}
					cacheVoiceArray = new short[tmpWavData.length - i
							* speexSize];
					System.arraycopy(newShortData, i * speexSize,
							cacheVoiceArray, 0, tmpWavData.length - i
									* speexSize);
				} else {
					// 静音结束
					isOver[0] = 0;
					isStart[0] = 0;
					isOn[0] = 0;
					while (tmpWavData.length - i * speexSize > speexSize) {
						packageNum++;
						Message msg = mMainProcessHandler.obtainMessage(4); /* 发送录音数据 */
						short[] tempShort = new short[speexSize];
						System.arraycopy(tmpWavData, i * speexSize, tempShort,
								0, speexSize);
						msg.arg1 = packageNum;
						msg.obj = tempShort;
						if (DEBUG) {
							outByte = bytesTransUtil.Shorts2Bytes(tempShort);
							try {
								retfos.write(outByte, 0, outByte.length);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						if (null == myMainProcess) {
							return;
						}
						msg.sendToTarget();
						i++;
					}
					packageNum++;
					cacheVoiceArray = new short[tmpWavData.length - i
							* speexSize];
					System.arraycopy(newShortData, i * speexSize,
							cacheVoiceArray, 0, tmpWavData.length - i
									* speexSize);

					Message msg = mMainProcessHandler.obtainMessage(4);
					msg.arg1 = -packageNum;
					msg.obj = cacheVoiceArray;
					msg.sendToTarget();

					myMainProcess.stopListening();
					InitJni.resetAec();
				}

			}
		}
	}
}
