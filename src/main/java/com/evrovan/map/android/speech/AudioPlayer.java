/*
 * Streams 16-bit mono PCM to an AudioTrack. Callers push samples with setPlayData into a shared
 * buffer, and a background thread started by startPlay drains that buffer into the track about
 * once a millisecond. The shared lock guards audioData and dataLen between the two threads.
 * Reassigning or clearing audioTrack is what stops a playback thread, so startPlay and release
 * must bracket each session.
 */
package com.evrovan.map.android.speech;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

    /**
     * 播放丢过来的音频
     * **/
    public class AudioPlayer {
        /**
         * Passed to AudioTrack as its buffer size in bytes, so 4096 bytes hold 2048 16-bit
         * samples.
         */
        private int BUFFER_SIZE = 4096;

        /**
         * Capacity of audioData in samples. setPlayData expects len not to exceed this, or
         * System.arraycopy throws IndexOutOfBoundsException.
         */
        private int dataMaxLen = 20480;
        private short[] audioData = new short[dataMaxLen];
        private int dataLen = 0;//被写进缓存的数据大小

        private volatile AudioTrack audioTrack;
        private Object lock = new Object();

        public void startPlay() {
            // Releasing first sets audioTrack to null, which makes any earlier Play loop see a
            // different track and exit.
            release();
            audioTrack = getAudioTrack();
            Play play = new Play();
            new Thread(play).start();
        }

        private AudioTrack getAudioTrack() {
            return new AudioTrack(AudioManager.STREAM_MUSIC,
                    Constant.VOICE_SAMPLE_RATE,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    BUFFER_SIZE,
                    AudioTrack.MODE_STREAM);
        }

        class Play implements Runnable {
            /**
             * Captured when Play is constructed, which happens after startPlay has assigned the
             * new track.
             */
            private final AudioTrack track = audioTrack;

            @Override
            public void run() {
                try {
                    track.play();
                    // Runs until audioTrack no longer refers to this thread's track. Pending data is
                    // written under lock, so setPlayData cannot change it mid-write.
                    while (audioTrack == track) {
                        synchronized (lock) {
                            if (dataLen != 0) {
                                track.write(audioData, 0, dataLen);
                                dataLen = 0;
                            }
                        }
                        Thread.sleep(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public void setPlayData(short[] shortBuffer, int len) {
            synchronized (lock){
                // 缓存放不下时从头覆盖
                if(dataLen + len > dataMaxLen){
                    System.arraycopy(shortBuffer, 0, audioData, 0, len);
                    dataLen = len;
                }
                else{
                    System.arraycopy(shortBuffer, 0, audioData, dataLen, len);
                    dataLen += len;
                }
            }
        }
        public void release() {
            if (audioTrack != null) {
                try {
                    if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                        audioTrack.stop();
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } finally {
                    audioTrack.release();
                }
                audioTrack = null;
            }
        }

    }
