package com.evrovan.speech.wakeupkws.task;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import com.evrovan.speech.wakeupkws.listener.StateListener;
import com.evrovan.speech.wakeupkws.util.LogUtil;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Gathers 16 kHz mono PCM for the wake-up engine and hands each packet to WakeupService as
 * MSG_RECEIVE_RECORD_DATA (5002). With isSelfRecord the caller records and feeds the packets
 * (feedAudioData); otherwise the microphone is read here. Audio failures go to the service as
 * -100 (initialize) and -101 (start).
 */
public class RecordTask implements Runnable {
    private static final String TAG = "RecordTask";
    public static boolean DEBUG;

    private static final int SAMPLE_RATE = 16000;
    private static final int PACKET_SAMPLES = 1600;
    private static final int MSG_RECEIVE_RECORD_DATA = 5002;

    private final StateListener stateListener;
    private final boolean isOnAec;
    private final boolean isLeftMic;
    private final boolean isSelfRecord;
    private final LinkedBlockingQueue<short[]> fed = new LinkedBlockingQueue<short[]>();
    private Handler wakeupServiceHandler;
    private volatile boolean running;

    public RecordTask(StateListener stateListener, boolean isOnAec, boolean isLeftMic, boolean isSelfRecord) {
        this.stateListener = stateListener;
        this.isOnAec = isOnAec;
        this.isLeftMic = isLeftMic;
        this.isSelfRecord = isSelfRecord;
    }

    public void setWakeupServiceHandler(Handler handler) {
        this.wakeupServiceHandler = handler;
    }

    public void feedAudioData(short[] data) {
        fed.offer(data);
    }

    public void stopRecord() {
        running = false;
    }

    @Override
    public void run() {
        running = true;
        LogUtil.log(TAG, "record start, aec:" + isOnAec + " leftMic:" + isLeftMic + " selfRecord:" + isSelfRecord);
        if (isSelfRecord) {
            while (running) {
                try {
                    short[] data = fed.poll(100, TimeUnit.MILLISECONDS);
                    if (data != null) {
                        send(data);
                    }
                } catch (InterruptedException e) {
                    break;
                }
            }
        } else {
            recordFromMic();
        }
        if (stateListener != null) {
            stateListener.onAudioResourceReleased();
        }
    }

    private void recordFromMic() {
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, PACKET_SAMPLES * 2));
        } catch (Exception e) {
            wakeupServiceHandler.obtainMessage(-100).sendToTarget();
            return;
        }
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            wakeupServiceHandler.obtainMessage(-100).sendToTarget();
            return;
        }
        try {
            record.startRecording();
        } catch (IllegalStateException e) {
            record.release();
            wakeupServiceHandler.obtainMessage(-101).sendToTarget();
            return;
        }
        while (running) {
            short[] buf = new short[PACKET_SAMPLES];
            int n = record.read(buf, 0, buf.length);
            if (n > 0) {
                short[] data = new short[n];
                System.arraycopy(buf, 0, data, 0, n);
                send(data);
            } else if (n < 0) {
                break;
            }
        }
        record.stop();
        record.release();
    }

    private void send(short[] data) {
        if (wakeupServiceHandler != null) {
            wakeupServiceHandler.obtainMessage(MSG_RECEIVE_RECORD_DATA, data).sendToTarget();
        }
    }
}
