/*
 * Buffers microphone samples around detected speech and hands them out in resampler-sized slices.
 * Each detect call passes one packet to Vad. The speech flags it then reads from res are not set
 * anywhere in this file, and Vad receives this object when it is built. Depending on those flags,
 * detect copies samples into localWavbuffer, ends the session after enough trailing silence, or
 * ends it quietly if speech never starts. getoutPartWav then delivers whatever has been buffered
 * since its last call.
 */
package com.evrovan.speech.utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

public class Detectwav {

	// 默认的检测灵敏度
	private static float DB_THRES = 60;

	public static double MAX_BEGIN_WAIT_TIME = 10;

	private static double MAX_END_WAIT_TIME = 0.6;

	private static final String TAG = "DetectwavNew";

	private static final int INITAL_FNUM = 20;

	private int packId;

	private int sampleRate;

	private boolean voiceEnded;

	private Vad mVad;

	private short[] localWavbuffer;

	private int curDetectSize;

	// 目前已经交付wav的偏移量
	private int wavOffSet;

	private int packageLen;

	private boolean isAutoStop;

	public Detectwav(int recordTime, int sampleRate, int m_frame_len, int m_mpitch, int m_detect_len, int m_rdpitch, double m_vad_thres, double m_vad_energy_thres, double m_vad_error_diff, double m_vad_thres_noise, double m_vad_energy_thres_noise, double m_vad_error_diff_noise, double low_thres1, double low_thres2, int calib_num, int cur_per_num, int bit, boolean isAutoStop) {
		this.sampleRate = sampleRate;
		this.packageLen = m_detect_len;
		this.isAutoStop = isAutoStop;
		res = new detectVadRes();

		// model for Nexus 4
		if (TextUtils.equals(Build.MODEL, "Nexus 4")) {
			DB_THRES = 55;
		}

		mVad = new Vad(sampleRate, m_frame_len, m_mpitch, m_detect_len, m_rdpitch + m_detect_len, m_vad_thres, m_vad_energy_thres, m_vad_error_diff, m_vad_thres_noise, m_vad_energy_thres_noise, m_vad_error_diff_noise, low_thres1, low_thres2, calib_num, cur_per_num, this, INITAL_FNUM, DB_THRES);

		// Sizes the buffer in 16-bit samples for the whole recording. For 10 s at 16000 Hz and 16
		// bits, 160000/8*16 gives 320000 bytes, and >>1 gives 160000 shorts.
		localWavbuffer = new short[((recordTime * sampleRate) / 8 * bit) >> 1];
		curDetectSize = 0;
		wavOffSet = 0;
		voiceEnded = false;
		packId = 0;
	}

	/**
	 * Negative values are ignored. The threshold is passed to Vad only in the constructor, so
	 * existing instances keep the old value.
	 */
	public static void setDBSensitivity(float sensitivity) {
		if (sensitivity < 0) {
			return;
		}
		DB_THRES = sensitivity;
	}

	public static void setMaxBeginWaitTime(double waitTime) {
		if (waitTime < 0 || waitTime > 30)
			return;
		MAX_BEGIN_WAIT_TIME = waitTime;
	}

	public static void setMaxEndWaitTime(double waitTime) {
		if (waitTime < 0 || waitTime > 10)
			return;
		MAX_END_WAIT_TIME = waitTime;
	}

	private void putHeadData() {
		// Vad writes into localWavbuffer starting at curDetectSize and returns how many samples it
		// wrote, which moves the write position forward.
		int size = mVad.output_pre_speech(localWavbuffer, curDetectSize);
		curDetectSize += size;
	}

	private void putOnePack() {
		int size = mVad.output_speech(localWavbuffer, curDetectSize);
		curDetectSize += size;
	}

	public detectVadRes res;

	public class detectVadRes {
		public boolean m_voiceEnded;

		public boolean m_is_speech_found;

		public boolean m_is_speech;

		public boolean m_is_first_found;
		
		// 过早的静音说明有问题需要关闭
		public boolean m_quit_silently;

		// 开始至今的等待时间
		public double m_begin_wait_time;

		// 说话结束后等待的时间
		public double m_end_wait_time;

		public detectVadRes() {
			m_voiceEnded = false;
			m_is_speech_found = false;
			m_is_speech = false;
			m_is_first_found = false;
			m_quit_silently = false;
			m_begin_wait_time = 0.0;
			m_end_wait_time = 0.0;
		}
	}

	public detectVadRes detect(short[] packet, final int packetSize) {
		mVad.detect_speech(packet, packetSize, ++packId);

		// Once speech has been found, packets keep being stored through short pauses. Only a pause
		// reaching MAX_END_WAIT_TIME ends the session, and only when isAutoStop is set.
		if (res.m_is_speech_found) {
			if (res.m_is_speech) {
				// On the first speech packet, audio Vad held from before the onset is stored ahead
				// of the current packet.
				if (res.m_is_first_found) {
					putHeadData();
				}
				putOnePack();
			} else {
				if (res.m_end_wait_time < MAX_END_WAIT_TIME) {
					putOnePack();
				} else {
					if (isAutoStop) {
						voiceEnded = true;
						res.m_voiceEnded = true;
						putOnePack();
					}
				}
			}
		} else {
			if (res.m_begin_wait_time < MAX_BEGIN_WAIT_TIME) {
				// Adds the packet's duration in seconds. For example, 1600 samples at 16000 Hz
				// adds 0.1, so the default 10 s is reached after 100 such packets.
				res.m_begin_wait_time += (double) packetSize * 1 / sampleRate;
				Log.e("vaddebug", "res.m_begin_wait_time++++++++++++++" + this.res.m_begin_wait_time);
			} else {
				// No speech before the begin wait ran out, so the session ends with
				// m_quit_silently set and nothing buffered.
				voiceEnded = true;
				res.m_voiceEnded = true;
				res.m_quit_silently = true;
			}
		}
		return res;
	}

	/**
	 * Returns null until speech is found or when there is nothing new to deliver. Each call
	 * advances wavOffSet past what it returns.
	 */
	public short[] getoutPartWav(int resample_step_len) {
		if (!res.m_is_speech_found || resample_step_len <= 0)
			return null;

		int partSize = curDetectSize - wavOffSet;
		if (partSize < 0) {
			return null;
		}

		if (!voiceEnded) {
			// While recording continues, only whole multiples of the step are delivered. For
			// example, 1000 new samples with a step of 320 give 960, and the 40 left wait for the
			// next call.
			partSize -= (partSize % resample_step_len);
		}
		if (partSize <= 0) {
			return null;
		}

		if ((wavOffSet + partSize) >= localWavbuffer.length) {
			partSize = localWavbuffer.length - wavOffSet;
		}

		// After the voice ends, the leftover is padded with zeros up to a whole step. For example,
		// 40 samples with a step of 320 yield 320 shorts, 280 of them zero.
		int outSize = (partSize % resample_step_len == 0) ? partSize : (partSize + resample_step_len - partSize % resample_step_len);
		short[] outWav = new short[outSize];
		int i = 0;
		for (i = 0; i < partSize; i++) {
			outWav[i] = localWavbuffer[wavOffSet + i];
		}

		for (; i < outSize; i++) {
			outWav[i] = 0;
		}
		// 更新已交付的wav信息
		wavOffSet += partSize;
		return outWav;
	}
}
