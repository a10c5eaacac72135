// Stand-in for the Speex codec's JNI wrapper (no registry serves it). The codec is not rebuilt: the
// noise filter passes samples through unchanged and "encoding" writes 16-bit little-endian PCM.
package com.sohu.inputmethod.voice.encode;

public class SpeexIMEInterface {
    private static final SpeexIMEInterface INSTANCE = new SpeexIMEInterface();

    public static SpeexIMEInterface getInterface() {
        return INSTANCE;
    }

    public void open(int quality, int vbr, int complexity, int mode) {
    }

    public void dspOpen(int bandFlag) {
    }

    /** The filtered output has as many samples as the input. */
    public int getDspDestSize(int bandFlag, int sampleCount) {
        return sampleCount;
    }

    public int startSpeexdsp(short[] in, short[] out) {
        int n = Math.min(in.length, out.length);
        System.arraycopy(in, 0, out, 0, n);
        return n;
    }

    /** Two bytes per sample. */
    public int getDestSize(boolean narrowBand, int sampleCount) {
        return sampleCount * 2;
    }

    public int encodeToRaw(short[] in, byte[] out, boolean narrowBand) {
        int n = Math.min(in.length, out.length / 2);
        for (int i = 0; i < n; i++) {
            out[2 * i] = (byte) in[i];
            out[2 * i + 1] = (byte) (in[i] >> 8);
        }
        return n * 2;
    }

    public void dspClose() {
    }

    public void destroy() {
    }
}
