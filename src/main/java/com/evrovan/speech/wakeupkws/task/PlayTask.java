/*
 * Plays a WAV file through a streaming AudioTrack on whatever thread runs it. setFilename must be
 * called before run. run opens the file, builds the track in onPrepare, skips the header and
 * writes buffer-sized chunks until the data ends or stop clears the playing flag. After the loop,
 * whether playback finished or was stopped, message 5 is posted to the handler given at
 * construction. The PCM data goes unconverted to a 16 kHz mono 16-bit track.
 */
package com.evrovan.speech.wakeupkws.task;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.util.Log;

import com.evrovan.speech.wakeupkws.util.ISettingConstant;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class PlayTask implements ISettingConstant, Runnable {
    private String TAG = "PlayTask";
    private AudioTrack audioTrack = null;
    private int minBufferSize = -1;
    private int sampleRate = 16000;
    private int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private String filename;
    private Handler mHandler;
    private DataInputStream dis = null;
    private boolean isPlaying = false;


    public PlayTask(Handler handler) {
        mHandler = handler;
    }

    public void setFilename(String path) {
        filename = path;
    }

    @Override
    public void run() {
        try {
            dis = new DataInputStream(new BufferedInputStream(new FileInputStream(new File(filename))));
            // If the track fails to initialise, run returns without posting message 5, and the
            // finally block still closes the file.
            if (false == onPrepare()) {
                Log.e(TAG, "-->play record prepare failed");
                return;
            }
            dis.skip(44);// 跳过.wav文件的头文件
            // Reads are sized to the track's minimum buffer, so each write is at most one minimum
            // buffer long.
            byte[] bs = new byte[minBufferSize];
            audioTrack.play();
            // isPlaying is checked before each chunk, so stop takes effect once the chunk in
            // progress has been written.
            while (isPlaying && dis.available() > 0) {
                int len = dis.read(bs);
                if (len > 0) {
                    audioTrack.write(bs, 0, len);
                }
            }
            mHandler.obtainMessage(5).sendToTarget();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != dis) {
                try {
                    dis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                dis = null;
            }
        }
    }


    private boolean onPrepare() {

        // Any track left from an earlier run is released first; the minimum buffer size is queried
        // only once per PlayTask.
        onRelease();
        if (minBufferSize <= 0) {
            minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        }
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, audioFormat,
                minBufferSize, AudioTrack.MODE_STREAM);

        if (AudioTrack.STATE_INITIALIZED != audioTrack.getState()) {
            return false;
        }
        isPlaying = true;
        return true;
    }

    /**
     * Clears the flag first so the run loop exits, then stops the track if it was initialised.
     */
    public void stop() {
        isPlaying = false;
        if (null != audioTrack && AudioTrack.STATE_INITIALIZED == audioTrack.getState()) {
            audioTrack.stop();
        }
    }

    private void onRelease() {
        if (null != audioTrack) {
            audioTrack.release();
            audioTrack = null;
        }
    }
}
