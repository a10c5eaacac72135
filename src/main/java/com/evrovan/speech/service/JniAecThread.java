/*
 * Runs echo cancellation on a dedicated Looper thread: run() installs a Handler, and each message
 * with what 0 carrying a list of microphone and reference sample arrays is passed to the native
 * aecProcess. State carries between native calls through one-element int arrays and the packageId
 * counter. Each non-empty output is copied and sent to the main process handler as what 4 with a
 * running package count in arg1, and the native side is reset when it flags the end.
 */
package com.evrovan.speech.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrovan.speech.framework.MainProcess;
import com.evrovan.map.speech.settings.ISampleRate;
import com.evrovan.speech.settings.ISettingUtils;
import com.evrovan.speech.wakeupkws.util.BytesTransUtil;
import com.evrovan.speech.utils.InitJni;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class JniAecThread extends ISettingUtils implements ISampleRate, Runnable {

	private static final int speexSize = 320;

	private short[] outPostShort = new short[50000];
	private short[] streamOutShort = new short[50000];

	public static boolean isOnAec = true;

	private int packageId = 0;
	/**
	 * One-element arrays act as output parameters that the native call writes and that are passed
	 * back on the next call; isOver[0] == 1 triggers resetAec().
	 */
	private int[] isStart = { 0 };
	private int[] isOn = { 0 };
	private int[] isOver = { 0 };
	private int[] outLength = new int[1];

	private short[] micShort;
	private short[] refShort;

	private byte[] outByte;

	private MainProcess myMainProcess;
	private Handler handler;

	private ArrayList<short[]> shortArrayList;

	private Handler mMainProcessHandler;
	// dubugger value
	private static boolean DEBUG = true;

	final String AEC_REF = "/sdcard/aec/ref_and_mic/REF_";
	final String AEC_MIC = "/sdcard/aec/ref_and_mic/MIC_";
	final String AEC_RET = "/sdcard/aec/ref_and_mic/OUT_";
	final String PCM_SUFFIX = ".pcm";

	private File micFile;
	private File reFFile;
	private File retFile;

	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");

	public FileOutputStream retfos = null;
	public FileOutputStream reffos = null;
	public FileOutputStream micfos = null;

	private int tmpTotalSize = 0;
	private int sampleRate = 16000;
	private int packageNum = 0;
	private double time = 0;
	private short[] cacheVoiceArray = new short[] {};

	private BytesTransUtil bytesTransUtil = BytesTransUtil.getInstance();

	public JniAecThread(MainProcess mainProcess) {
		myMainProcess = mainProcess;
	}

	/**
	 * Returns null until run() has created the handler on this thread, so callers must wait for
	 * the thread to start.
	 */
	public Handler getHandler() {
		return handler;
	}

	public void setMainProcessHandler(Handler handler) {
		this.mMainProcessHandler = handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		// The handler is bound to this thread's Looper, so all processing runs here, one message
		// at a time.
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 0) {
					shortArrayList = (ArrayList<short[]>) msg.obj;
					micShort = shortArrayList.get(0);
					refShort = shortArrayList.get(1);
					processShort(micShort.length, refShort == null ? 0 : refShort.length,
							streamOutShort);
				}

				return false;
			}
		});
		Looper.loop();
	}

	private void processShort(int mVoiceRecordLen, int refVoiceLen,
			short[] streamout) {
		// Without reference samples nothing is processed and packageId does not advance.
		if(refShort == null){
			return;
		}
		InitJni.aecProcess(packageId, micShort, micShort.length, refShort,
				refShort.length, streamout, outPostShort, outLength, isStart,
				isOn, isOver);
		packageId++;
		// Output is copied to an exact-length array because streamout is reused by the next call;
		// mMainProcessHandler must be set before any output arrives.
		if (outLength[0] > 0) {

			// 发送回调
			packageNum++;
			short[] outstreamoutshort = new short[outLength[0]];
			System.arraycopy(streamout, 0, outstreamoutshort, 0, outLength[0]);
			Message msg = mMainProcessHandler.obtainMessage(4);
			msg.arg1 = packageNum;
			msg.obj = outstreamoutshort;
			msg.sendToTarget();
			if (isOver[0] == 1) {
				InitJni.resetAec();
			}
		}
	}

}
