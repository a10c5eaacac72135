package com.evrovan.speech.utils;

/**
 * Voice activity detection for Detectwav: a packet is speech when its level (dB of the RMS of
 * the 16-bit samples) reaches the threshold. It writes its verdict into the Detectwav's res and
 * keeps the audio just before the first speech (preLen samples) so the start of the utterance is
 * not lost.
 */
public class Vad {
    private final int sampleRate;
    private final float dbThres;
    private final Detectwav detectwav;

    private final short[] preSpeech;
    private int preCount;
    private short[] lastPacket = new short[0];
    private int lastSize;

    public Vad(int sampleRate, int frameLen, int mpitch, int detectLen, int preLen, double vadThres,
               double energyThres, double errorDiff, double thresNoise, double energyThresNoise,
               double errorDiffNoise, double lowThres1, double lowThres2, int calibNum, int curPerNum,
               Detectwav detectwav, int initialFnum, float dbThres) {
        this.sampleRate = sampleRate;
        this.dbThres = dbThres;
        this.detectwav = detectwav;
        this.preSpeech = new short[Math.max(preLen, 0)];
    }

    public void detect_speech(short[] packet, int size, int packId) {
        Detectwav.detectVadRes res = detectwav.res;
        keepPreSpeech();
        lastPacket = packet;
        lastSize = Math.min(size, packet.length);

        double sum = 0;
        for (int i = 0; i < lastSize; i++) {
            sum += (double) packet[i] * packet[i];
        }
        double rms = lastSize > 0 ? Math.sqrt(sum / lastSize) : 0;
        boolean speech = rms > 0 && 20 * Math.log10(rms) >= dbThres;

        res.m_is_first_found = speech && !res.m_is_speech_found;
        res.m_is_speech = speech;
        if (speech) {
            res.m_is_speech_found = true;
            res.m_end_wait_time = 0;
        } else if (res.m_is_speech_found) {
            res.m_end_wait_time += (double) lastSize / sampleRate;
        }
    }

    /** Moves the previous packet into the pre-speech window, keeping its newest samples. */
    private void keepPreSpeech() {
        int cap = preSpeech.length;
        if (cap == 0 || lastSize == 0) {
            return;
        }
        int add = Math.min(lastSize, cap);
        int keep = Math.min(preCount, cap - add);
        System.arraycopy(preSpeech, preCount - keep, preSpeech, 0, keep);
        System.arraycopy(lastPacket, lastSize - add, preSpeech, keep, add);
        preCount = keep + add;
    }

    public int output_pre_speech(short[] buffer, int offset) {
        int n = Math.max(0, Math.min(preCount, buffer.length - offset));
        System.arraycopy(preSpeech, preCount - n, buffer, offset, n);
        return n;
    }

    public int output_speech(short[] buffer, int offset) {
        int n = Math.max(0, Math.min(lastSize, buffer.length - offset));
        System.arraycopy(lastPacket, 0, buffer, offset, n);
        return n;
    }
}
