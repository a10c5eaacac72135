/*
 * Runs echo cancellation on its own Looper thread. A caller starts it as a Runnable, takes the
 * Handler from getHandler once run has created it, and posts message 0 carrying a list that holds
 * a microphone array and a reference array. Each pair goes through the native InitJni.aecProcess,
 * and any non-empty output is copied and posted as message 5002 to the wakeup service handler set
 * through setWakeUpHandler. Message 1 resets the native state, closes the debug dumps and ends the
 * loop. When DEBUG is true at construction, raw input and processed output are also written to
 * timestamped PCM files.
 */
package com.evrovan.speech.wakeupkws.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.evrovan.speech.utils.InitJni;
import com.evrovan.speech.wakeupkws.util.BytesTransUtil;
import com.evrovan.speech.wakeupkws.util.ISettingConstant;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class JniAecThread implements ISettingConstant, Runnable {
    public static boolean isOnAec = true;// AEC开关
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss.SSS");

    public static boolean DEBUG = false;

    // 最大的Pcm数据大小
    private short[] outPostShort = new short[50000];
    /**
     * Reused output buffer that the native call writes into on every packet; its 50000 shorts
     * bound the largest output, and the next packet overwrites its contents.
     */
    private short[] streamOutShort = new short[50000];
    private byte[] outByte;
    /**
     * Sequence number passed to aecProcess; it grows by one for each processed pair and is not
     * reset here.
     */
    private int packageId = 0;
    /**
     * Single-element arrays serve as output parameters for aecProcess, which writes its flags into
     * index 0; isOver[0] == 1 triggers a native reset after the packet.
     */
    private int[] isStart = {0};
    private int[] isOn = {0};
    private int[] isOver = {0};
    /**
     * After each native call, index 0 holds the number of valid samples in streamOutShort.
     */
    private int[] outLength = new int[1];

    // 使用子线程做AEC处理.
    private ArrayList<short[]> shortArrayList;
    private short[] refShort;
    private short[] micShort;

    final String AEC_REF = "/mnt/sdcard/aec/ref_and_mic/REF_";
    final String AEC_MIC = "/mnt/sdcard/aec/ref_and_mic/MIC_";
    final String AEC_RET = "/mnt/sdcard/aec/ref_and_mic/OUT_";
    final String PCM_SUFFIX = ".pcm";

    private boolean isThreadRunning = true;
    private boolean prepareFlag = false;
    /**
     * Created on the worker thread inside run, so it stays null until run has started; callers
     * must wait for it before posting.
     */
    private Handler handler;
    /**
     * Target for processed audio; it must be set before the first packet produces output, because
     * processShort posts to it directly.
     */
    private Handler mWakeupServiceHandler;
    private int msgNum = 0;
    private int micMsgNum = 0;
    private int refMsgNum = 0;
    private int audioSentMsgNum = 0;

    // 此有序表用来存放MIC和Ref分别已经到达的数据
    private SparseArray<Message> mRefAndMicSparse = new SparseArray<Message>();

    private ThreadLocal<Integer> msgQueueNum;
    private Handler mpHandler;

    /**
     * Debug dump streams, opened only when DEBUG is true at construction; they stay null otherwise
     * or when opening fails, and each write path checks for null.
     */
    public FileOutputStream retfos = null;
    public FileOutputStream reffos = null;
    public FileOutputStream micfos = null;
    private boolean isLastPackage = false;
    private int tmpTotalSize = 0;
    private int maxRecordingTime = 0;
    private int sampleRate = 16000;
    private int packageNum = 0;
    private int micSize = 0;
    private int refSize = 0;
    private int cacheSize = 0;
    private short[] mCacheShort = new short[50000];
    private int cacheShortMax = 8000;
    private BytesTransUtil bytesTransUtil = BytesTransUtil.getInstance();
    private File micFile;
    private File reFFile;
    private File retFile;

    /**
     * Each of the three blocks creates the dump directory if needed and opens one file named with
     * a millisecond timestamp; a failure is printed and leaves only that stream null, so the other
     * files still open.
     */
    public JniAecThread() {
        if (DEBUG) {
            try {
                File recordAndPlayDir = new File("/sdcard/aec/ref_and_mic");
                if (!recordAndPlayDir.exists()) {
                    recordAndPlayDir.mkdirs(); //没有就生成文件夹.
                }
                String timestamp = sdf.format(System.currentTimeMillis());// 当前时间
                micFile = new File(AEC_MIC + timestamp + PCM_SUFFIX);
                micfos = new FileOutputStream(micFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                File recordAndPlayDir = new File("/sdcard/aec/ref_and_mic");
                if (!recordAndPlayDir.exists()) {
                    recordAndPlayDir.mkdirs(); //没有就生成文件夹.
                }
                String timestamp = sdf.format(System.currentTimeMillis());// 当前时间
                reFFile = new File(AEC_REF + timestamp + PCM_SUFFIX);
                reffos = new FileOutputStream(reFFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                File recordAndPlayDir = new File("/sdcard/aec/ref_and_mic");
                if (!recordAndPlayDir.exists()) {
                    recordAndPlayDir.mkdirs(); //没有就生成文件夹.
                }
                String timestamp = sdf.format(System.currentTimeMillis());// 当前时间
                retFile = new File(AEC_RET + timestamp + PCM_SUFFIX);
                retfos = new FileOutputStream(retFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    public Handler getHandler() {
        return handler;
    }

    public void setWakeUpHandler(Handler mWakeupServiceHandler) {
        this.mWakeupServiceHandler = mWakeupServiceHandler;
    }


    @Override
    public void run() {
        /**
         * 开启线程,接受Message，只要提取出其中的两个短音频数据即可。
         */
        Looper.prepare();
        // Bound to this thread's Looper, so messages are handled one at a time in the order they
        // were posted, and the native AEC state advances strictly in sequence.
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Index 0 is the microphone frame and index 1 the reference frame, which
                        // may be null; a null reference makes processShort return without
                        // processing.
                        shortArrayList = (ArrayList<short[]>) msg.obj;
                        micShort = shortArrayList.get(0);
                        refShort = shortArrayList.get(1);
                        processShort(micShort.length, refShort == null ? 0 : refShort.length,
                                streamOutShort);
                        break;

                    case 1:
                        // Native reset comes first, then the streams are closed, then the Looper
                        // quits, so no later message runs against closed streams.
                        InitJni.resetAec();
                        closeStream(micfos);
                        closeStream(reffos);
                        closeStream(retfos);
                        Looper.myLooper().quit();
                        break;
                }
                return false;
            }
        });
        Looper.loop();
        return;
    }

    /**
     * Null means the stream was never opened, either because DEBUG was off or because opening
     * failed; close errors are only printed.
     */
    private void closeStream(FileOutputStream fos) {
        if (fos == null) {
            return;
        }
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works on the micShort and refShort fields that the handler sets just before the call, and
     * writes its output into the supplied buffer.
     */
    private void processShort(int mic_len, int ref_len, short[] streamOutShort) {
        if (refShort == null) {
            return;
        }
        if (DEBUG) {
            if (reffos != null) {
                try {
                    // Samples are converted to bytes for the dump at two bytes each, hence length
                    // * 2.
                    reffos.write(bytesTransUtil.Shorts2Bytes(refShort), 0, refShort.length * 2);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (micfos != null) {
                try {
                    micfos.write(bytesTransUtil.Shorts2Bytes(micShort), 0, micShort.length * 2);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Native AEC call: fills streamOutShort with outLength[0] processed samples and updates
        // the start, on and over flags.
        InitJni.aecProcess(packageId, micShort, micShort.length, refShort, refShort.length, streamOutShort, outPostShort, outLength, isStart, isOn, isOver);
        packageId++;
        msgNum++;
        if (outLength[0] > 0) {
            // AEC输出的音频，发送给唤醒服务.
            short[] tempShort = new short[outLength[0]];
            // Only the valid samples are copied into a new array, because streamOutShort is
            // overwritten by the next packet while the wakeup service may still be holding this
            // one.
            System.arraycopy(streamOutShort, 0, tempShort, 0, outLength[0]);
            if (DEBUG) {
                outByte = bytesTransUtil.Shorts2Bytes(streamOutShort);
                if (retfos != null) {
                    try {
                        // Writes only the first outLength[0] samples of the converted buffer, so
                        // 320 samples write 640 bytes.
                        retfos.write(outByte, 0, outLength[0] * 2);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            mWakeupServiceHandler.obtainMessage(5002, tempShort).sendToTarget();

            // isOver为1时重置AEC.
            if (isOver[0] == 1) {
                // The reset comes after the output has been posted, so the current packet's audio
                // is still delivered.
                InitJni.resetAec();
            }
        }
    }
}
