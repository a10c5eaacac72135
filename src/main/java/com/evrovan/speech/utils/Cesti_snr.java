/*
 * Estimates a running signal-to-noise ratio in decibels from 16-bit audio that arrives in chunks.
 * do_esti_snr appends each chunk to a buffer and cuts it into overlapping windowed frames. For
 * each frame it tracks the energy with forward and backward smoothed values and a noise estimate,
 * then keeps the unused tail for the next call. The smoothing state carries over between calls
 * until reset() is called directly or mode 1 or -1 is passed.
 */
package com.evrovan.speech.utils;

import android.util.Log;

public class Cesti_snr {
    public static final String TAG = "Cesti_snr";

    // 默认配置
    public static class Cesti_snr_conf {
        public static final int MAX_PACK_LEN = 16 * 1000; // 最长缓存

        /**
         * With the defaults, frames are 400 samples long and advance by 160, so neighbouring
         * frames share 240 samples.
         */
        public static final int WIN_SIZE = 25 * 16;
        public static final int WIN_SHIFT = 10 * 16;
        public static final double ALFA_FF = 0.8;
        public static final double ALFA_SF = 0.995;
        public static final double BETA_SF = 0.96;
        public static final double NOISE_F = 0.95;
        public static final double NOISE_S = 0.999;
        public static final double THRESHOLD = 5.0;
        public static final int INITIAL_FNUM = 5;
    }

    /** Cesti_snr_conf默认配置
     * 	MAX_PACK_LEN = 16*1000;		//最长缓存
     * 	WIN_SIZE	 = 25*16;
     * 	WIN_SHIFT    = 10*16;
     * 	ALFA_FF 	 = 0.8;
     * 	ALFA_SF 	 = 0.995;
     * 	BETA_SF 	 = 0.96;
     * 	NOISE_F 	 = 0.95;
     * 	NOISE_S 	 = 0.999;
     * 	THRESHOLD 	 = 5;
     * 	INITIAL_FNUM = 5;
     */
    public Cesti_snr(int max_pack_len, int win_size, int win_shift,
                       double alfa_ff, double alfa_sf, double beta_sf,
                       double noise_f, double noise_s, double threshold, int initial_fnum) {
        // On a bad size the constructor returns with every field left at its default value, so the
        // arrays stay null.
        if (max_pack_len <= 0 || win_size <= 0 || win_shift <= 0 || initial_fnum <= 0) {
            Log.e(TAG, "Invalide input arguments.");
            return;
        }

        m_max_pack_len = max_pack_len;
        m_win_size     = win_size;
        m_win_shift    = win_shift;
        m_alfa_ff      = alfa_ff;
        m_alfa_sf      = alfa_sf;
        m_beta_sf      = beta_sf;
        m_alfa_noise_s = noise_s;
        m_alfa_noise_f = noise_f;
        m_threshold    = threshold;
        m_initial_fnum = initial_fnum;

        m_data = new short[m_max_pack_len + m_win_size];
        if (m_data == null) {
            Log.e(TAG, "Failed to alloc m_data.");
            return;
        }

        m_win = new double[m_win_size];
        if (m_win == null) {
            Log.e(TAG, "Failed to alloc m_win.");
            return;
        }

        m_win_data = new double[m_win_size];
        if (m_win_data == null) {
            Log.e(TAG, "Failed to alloc m_win_size");
            return;
        }

        // A Hamming-shaped window sampled at half-sample offsets, fixed for the life of the
        // object.
        for (int i = 0; i < m_win_size; i++)
            m_win[i] = 0.54 - 0.46 * Math.cos(pi * (i * 2 + 1) / (double)m_win_size);
    }

    /**
     * 语音信噪比估计
     * @param mode		输入模式, 1或-1时先清空缓存
     * @param wav		待计算的数据
     * @param wav_len	待计算数据的长度
     * @param snr		输出信噪比, 注意: wav数据不足一帧时为-30
     * @return 			0成功, -1失败
     */
    public int do_esti_snr(int mode, short[] wav, int wav_len, double[] snr) {
        // The reset runs before the argument checks, so a rejected call in mode 1 or -1 still
        // clears the state.
        if (mode == 1 || mode == -1) {
            reset();
        }

        if (wav == null || wav_len < 0 || snr == null) {
            Log.e(TAG, "Invalide input arguments.");
            return -1;
        }

        // The data left after each call is always shorter than one frame, so capping a chunk at
        // m_max_pack_len keeps the copy inside the buffer of m_max_pack_len + m_win_size samples.
        if (wav_len > m_max_pack_len) {
            Log.e(TAG, "wav overflows.");
            return -1;
        }

        System.arraycopy(wav, 0, m_data, m_data_len, wav_len);
        m_data_len = m_data_len + wav_len;

        // The two sums cover only the frames finished in this call, while the smoothed energies
        // carry over between calls.
        m_p_noise_sum = 0.0;
        m_p_noisy_sum = 0.0;

        int offset;
        // With 1000 buffered samples and the defaults, frames start at 0, 160, 320 and 480. The
        // loop stops at 640 because 640 + 400 is more than 1000.
        for (offset = 0; offset + m_win_size <= m_data_len; offset += m_win_shift) {	//计算能量
            m_frame_num ++;

            for (int i = 0; i < m_win_size; i++)		//加窗
                m_win_data[i] = m_data[offset + i] * m_win[i];

            // 计算每帧能量
            m_p_noisy = 0.0;
            for (int i = 0; i < m_win_size; i++)
                m_p_noisy += m_win_data[i] * m_win_data[i];

            m_p_noisy_sum += m_p_noisy;

            // The first m_initial_fnum - 1 frames only build the starting averages, each adding a
            // 1/m_initial_fnum share. They count in the noisy sum but not in the noise sum.
            if (m_frame_num < m_initial_fnum) { //前几帧为噪声
                m_p_noise += m_p_noisy / (double)(m_initial_fnum);
                m_p_sf += m_p_noisy / (double)(m_initial_fnum);
                m_p_ff += m_p_noisy / (double)(m_initial_fnum);
                m_p_ff_pre += m_p_noisy / (double)(m_initial_fnum);
            } else {
                m_p_ff = m_alfa_ff * m_p_ff + (1.0 - m_alfa_ff) * m_p_noisy;
                // While the forward energy is above the backward energy, the backward energy rises
                // slowly; otherwise it drops straight to the forward value.
                if (m_p_ff > m_p_sf) {
                    m_p_sf = m_alfa_sf * m_p_sf + (1.0 - m_alfa_sf) * (m_p_ff - m_beta_sf * m_p_ff_pre) / (1.0 - m_beta_sf);
                } else {
                    m_p_sf = m_p_ff;
                }
                m_p_ff_pre = m_p_ff;

                // A ratio above m_threshold selects the slow noise factor, so the noise barely
                // follows the frame; otherwise the faster factor applies.
                if (m_p_ff / (m_p_sf + eps) > m_threshold)
                    m_p_noise = m_alfa_noise_s * m_p_noise + (1.0 - m_alfa_noise_s) * m_p_noisy;
                else
                    m_p_noise = m_alfa_noise_f * m_p_noise + (1.0 - m_alfa_noise_f) * m_p_noisy;

                // The noise energy is never left above the energy of the current frame.
                if (m_p_noise > m_p_noisy)
                    m_p_noise = m_p_noisy;

                m_p_noise_sum += m_p_noise;
            }

        }

        // In the example above, the 360 samples from offset 640 onward move to the front for the
        // next call.
        m_data_len -= offset;
        System.arraycopy(m_data, offset, m_data, 0, m_data_len);

        // With no finished frame both sums are zero, which gives -30. A ratio of 11 gives 10 *
        // log10(10) = 10 dB.
        snr[0] = m_p_noisy_sum / (m_p_noise_sum + eps);
        if (snr[0] <= 1.0) {
            snr[0] = -30;
        } else {
            snr[0] = 10.0 * Math.log10(snr[0] - 1.0);
        }

        return 0;
    }

    /**
     * 复位
     * @return 0 成功
     */
    public int reset() {
        m_data_len 	 	= 0;
        m_frame_num 	= 0;

        m_p_noisy       = 0.0;
        m_p_ff       	= 0.0;
        m_p_ff_pre 	 	= 0.0;
        m_p_sf       	= 0.0;
        m_p_noise 		= 0.0;

        m_p_noisy_sum 	= 0.0;
        m_p_noise_sum 	= 0.0;

        return 0;
    }

    private static final double pi = 3.1415926;
    private static final double eps = 1072.0;

    int m_max_pack_len, m_win_size, m_win_shift;
    double m_alfa_ff, m_alfa_sf, m_beta_sf;
    double m_alfa_noise_s, m_alfa_noise_f, m_threshold;
    int m_initial_fnum;

    short[] m_data;		// 输入数据缓存
    int m_data_len;				// 输入数据缓存长度
    int m_frame_num;			// 帧数, 用于处理前几帧

    double m_p_noisy;			// 第n帧带噪信号的能量
    double m_p_ff;				// n时刻的平滑后的前向清音能量
    double m_p_ff_pre; 			// n-1时刻的平滑后的前向清音能量
    double m_p_sf;				// n时刻的平滑后的后向清音能量
    double m_p_noise;			// n时刻的噪声能量估计

    double m_p_noisy_sum; 		// 带噪声信号的总能量
    double m_p_noise_sum; 		// 噪声的总能量

    double m_snr; 				// 信噪比

    double[] m_win;				// 窗口
    double[] m_win_data;		// 加窗数据缓存
}
