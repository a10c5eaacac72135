package com.evrovan.tts.offline.service;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Handler;

import com.evrovan.tts.offline.TTSPlayer;
import com.evrovan.tts.offline.setting.ISettingConfig;

/**
 * Plays the PCM that the synthesizer puts on the player's WavQueue. It tells the player through
 * its handler: 1 playing, 8 progress (seconds played, a Float), 2 paused, 3 stopped before the
 * end, 9 played to the end (synthesis over and the queue empty). A paused task is run again to
 * resume where it was.
 */
public class AudioTask extends Thread implements ISettingConfig {
    private static final int MSG_ERROR = 0;
    private static final int MSG_PLAY = 1;
    private static final int MSG_PAUSE = 2;
    private static final int MSG_IDLE = 3;
    private static final int MSG_PROGRESS = 8;
    private static final int MSG_COMPLETE = 9;

    private final TTSPlayer ttsPlayer;
    private final Handler ttsHandler;
    private final AudioAttributes audioAttributes;
    private final int streamType;
    private final int channelConfig;
    private final String ttsText;

    private AudioTrack audioTrack;
    private volatile boolean stopped;
    private volatile boolean paused;
    private boolean completed;
    private long playedBytes;

    public AudioTask(TTSPlayer ttsPlayer, Handler ttsHandler, AudioAttributes audioAttributes,
                     int channelType, String ttsText) {
        this(ttsPlayer, ttsHandler, audioAttributes, -1, channelType, ttsText);
    }

    public AudioTask(TTSPlayer ttsPlayer, Handler ttsHandler, int streamType, int channelType, String ttsText) {
        this(ttsPlayer, ttsHandler, null, streamType, channelType, ttsText);
    }

    private AudioTask(TTSPlayer ttsPlayer, Handler ttsHandler, AudioAttributes audioAttributes, int streamType,
                      int channelType, String ttsText) {
        this.ttsPlayer = ttsPlayer;
        this.ttsHandler = ttsHandler;
        this.audioAttributes = audioAttributes;
        this.streamType = streamType;
        // 2: 双声道, 1: 单声道 (as SynthesizerTask writes the queue)
        this.channelConfig = channelType == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        this.ttsText = ttsText;
    }

    @Override
    public void run() {
        paused = false;
        if (stopped || completed) {
            return;
        }
        if (audioTrack == null && !createTrack()) {
            ttsHandler.obtainMessage(MSG_ERROR, 2, 0).sendToTarget();
            return;
        }
        audioTrack.play();
        ttsHandler.obtainMessage(MSG_PLAY).sendToTarget();
        int bytesPerSecond = SAMPLE_RATE * 2 * (channelConfig == AudioFormat.CHANNEL_OUT_MONO ? 1 : 2);
        while (!stopped && !paused) {
            byte[] data = ttsPlayer.WavQueue.poll();
            if (data == null) {
                boolean synthEnd;
                synchronized (ttsPlayer.mSynthEndLock) {
                    synthEnd = ttsPlayer.mSynthEnd;
                }
                if (synthEnd && ttsPlayer.WavQueue.isEmpty()) {
                    completed = true;
                    break;
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    break;
                }
                continue;
            }
            audioTrack.write(data, 0, data.length);
            playedBytes += data.length;
            ttsHandler.obtainMessage(MSG_PROGRESS, (float) playedBytes / bytesPerSecond).sendToTarget();
        }
        if (paused && !stopped) {
            audioTrack.pause();
            ttsHandler.obtainMessage(MSG_PAUSE).sendToTarget();
            return;
        }
        audioTrack.stop();
        ttsHandler.obtainMessage(completed ? MSG_COMPLETE : MSG_IDLE).sendToTarget();
    }

    private boolean createTrack() {
        int minSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        try {
            if (audioAttributes != null) {
                audioTrack = new AudioTrack(audioAttributes, new AudioFormat.Builder().setSampleRate(SAMPLE_RATE)
                        .setChannelMask(channelConfig).setEncoding(AudioFormat.ENCODING_PCM_16BIT).build(),
                        minSize, AudioTrack.MODE_STREAM, 0);
            } else {
                audioTrack = new AudioTrack(streamType, SAMPLE_RATE, channelConfig, AudioFormat.ENCODING_PCM_16BIT,
                        minSize, AudioTrack.MODE_STREAM);
            }
        } catch (IllegalArgumentException e) {
            return false;
        }
        return audioTrack.getState() == AudioTrack.STATE_INITIALIZED;
    }

    public void onPause() {
        paused = true;
    }

    public void onStop() {
        stopped = true;
    }

    public void onRelease() {
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
    }
}
