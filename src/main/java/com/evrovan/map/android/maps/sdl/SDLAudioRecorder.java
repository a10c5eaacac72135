package com.evrovan.map.android.maps.sdl;

import com.smartdevicelink.proxy.rpc.AudioPassThruCapabilities;
import com.smartdevicelink.proxy.rpc.enums.BitsPerSample;
import com.smartdevicelink.proxy.rpc.enums.SamplingRate;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the head unit's pass-through audio as it arrives. With a file, the PCM chunks are written
 * there as a WAV file whose header is completed on stop; without one, only the state is kept.
 */
public class SDLAudioRecorder {

    public enum State {
        Stopped, Started
    }

    /** LiveProcessing: each chunk is handled as soon as it is fed. */
    public enum AmplifierMode {
        LiveProcessing
    }

    private State state = State.Stopped;
    private RandomAccessFile out;
    private int sampleRate;
    private int bitsPerSample;
    private int dataSize;

    public State getState() {
        return state;
    }

    public void start(File file, AmplifierMode mode, AudioPassThruCapabilities capabilities) throws IOException {
        sampleRate = capabilities.getSamplingRate() == SamplingRate._8KHZ ? 8000 : 16000;
        bitsPerSample = capabilities.getBitsPerSample() == BitsPerSample._8_BIT ? 8 : 16;
        dataSize = 0;
        if (file != null) {
            out = new RandomAccessFile(file, "rw");
            out.setLength(0);
            writeHeader();
        }
        state = State.Started;
    }

    public void feed(byte[] data) throws IOException {
        if (state != State.Started || data == null) {
            return;
        }
        if (out != null) {
            out.write(data);
        }
        dataSize += data.length;
    }

    public void stop() throws IOException {
        if (state != State.Started) {
            return;
        }
        state = State.Stopped;
        if (out != null) {
            try {
                out.seek(0);
                writeHeader();
            } finally {
                out.close();
                out = null;
            }
        }
    }

    /** A 44-byte mono PCM WAV header for the data written so far. */
    private void writeHeader() throws IOException {
        int byteRate = sampleRate * bitsPerSample / 8;
        out.writeBytes("RIFF");
        out.writeInt(Integer.reverseBytes(36 + dataSize));
        out.writeBytes("WAVEfmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(sampleRate));
        out.writeInt(Integer.reverseBytes(byteRate));
        out.writeShort(Short.reverseBytes((short) (bitsPerSample / 8)));
        out.writeShort(Short.reverseBytes((short) bitsPerSample));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes(dataSize));
    }
}
