/*
 * Scans the system ANR trace file on a background thread for an entry that belongs to the app, and
 * reports it as a user log event unless it is the entry reported last time. fetchAndSendAppAnrLog
 * schedules the work, and cancelThread joins any earlier scan before a new HandleAnrLogTask
 * starts, so scans started from that path do not overlap. An entry is identified by the nonempty
 * line just before its flagged line, and that key is kept in a stored property between runs.
 */
package com.evrovan.map.android.maps;

import android.os.Process;

import com.evrovan.map.android.maps.util.LogUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;

/**
 * 拉取方法：每次选择最新的一条与本地比较，不同则发送
 */
public class FetchAppAnrLog {

    private static final String TAG = "FetchAppAnrLog";
    //应用异常关键词
    private static final String APP_ANR_FLAG = "Cmd line: com.evrovan.map.android.sogounav";

    //最大log数
    private static final int MAX_LOG_COUNT = 20;

    //事件id
    private static final String LOG_EVENT = "100036";

    //记录mHandleAnrLogTask
    private HandleAnrLogTask mHandleAnrLogTask;

    /**
     * Delays the scan by 10 s (10 * 1000 ms). When it fires, it waits for any scan still running
     * before starting a new one.
     */
    public void fetchAndSendAppAnrLog() {
        BackgroundHandler.post(new Runnable() {

            @Override
            public void run() {
                //如果已有读取任务，等待其结束
                cancelThread();

                // This field is written on the handler thread and read by cancelThread, so the
                // next posted run joins this thread before replacing it.
                mHandleAnrLogTask = new HandleAnrLogTask();
                mHandleAnrLogTask.start();
            }
        }, 10 * 1000);
    }

    /**
     * Waits for and forgets the current scan thread. Anything thrown while waiting is ignored so
     * the caller can go on to start a new scan.
     */
    void cancelThread() {
        try {
            if (mHandleAnrLogTask != null) {
                // join blocks the calling handler thread until the earlier scan finishes, which
                // can take as long as the whole file read.
                mHandleAnrLogTask.join();
                mHandleAnrLogTask = null;
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Reads the trace file line by line. Once a line contains APP_ANR_FLAG, every nonempty line
     * from it onward is collected, up to 20 lines, and the collected text is prefixed by the
     * nonempty line that came before the flag line.
     */
    private class HandleAnrLogTask extends Thread {

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
            // Key of the entry reported last time, compared with the line before the flag and
            // replaced once a new entry is collected.
            String lastAnrstr = SysUtils.getDbProp("store.key.app.anr.last.time");
            String newAnrStr = "";
            FileReader is = null;
            BufferedReader reader = null;
            String mLastLineStr = null;
            try {
                File anrLogFile = new File("/data/anr/traces.txt");
                if (!anrLogFile.exists()) {
                    return;
                }
                is = new FileReader(anrLogFile);
                reader = new BufferedReader(is);
                String line = "";
                StringBuffer cureentAnr = new StringBuffer("");
                boolean isAnrCrash = false;
                int lineNumber = 1;

                while ((line = reader.readLine()) != null) {
                    if (line.contains(APP_ANR_FLAG)) {
                        //找到应用的anr log，用其前一非空行与数据库中记录的上次anr比较
                        if (mLastLineStr != null) {
                            SogouMapLog.e(TAG, "mLastLineStr>>>>" + mLastLineStr + "......lastAnrstr in db is>>>>>" + lastAnrstr);
                            // An equal preceding line means this entry was already reported, so
                            // the scan returns without saving or sending, and the finally block
                            // still closes the readers. Each later flag line inside the 20-line
                            // window repeats this check. When the flag is on the first nonempty
                            // line there is no preceding line and no comparison, and the saved key
                            // stays empty.
                            if (mLastLineStr.equals(lastAnrstr)) {
                                SogouMapLog.e(TAG, "hasSendLog....return...");
                                return;
                            } else {
                                cureentAnr.append(mLastLineStr);
                                newAnrStr = mLastLineStr;
                            }
                        }
                        isAnrCrash = true;
                    }
                    if (isAnrCrash && !"".equals(line)) {
                        // lineNumber starts at 1 and counts collected lines, with the flag line
                        // itself as the first. After 20 collected lines it reaches 21 and the loop
                        // stops.
                        lineNumber++;
                        cureentAnr.append(line);
                    }
                    // Tracks the last nonempty line so that blank lines between entries never
                    // become the key.
                    if (line != null && !"".equals(line)) {
                        mLastLineStr = line;
                    }
                    if (lineNumber > MAX_LOG_COUNT) {
                        break;
                    }
                }
                String currentanrLogs = cureentAnr.toString();

                SogouMapLog.e(TAG, "currentanrLogs......" + currentanrLogs);
                if (!NullUtils.isNull(currentanrLogs)) {
                    //保存当前的应用异常
                    SysUtils.setDbProp("store.key.app.anr.last.time", newAnrStr);
                    HashMap<String, String> data = new HashMap<String, String>();
                    data.put("e", LOG_EVENT);
                    data.put("info", currentanrLogs);
                    LogUtils.sendUserLog(data, 1);
                }

            } catch (Exception e) {
                // A read error ends the scan. If it happens before the key is saved, nothing is
                // recorded and the next scan reads the file again.
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e) {
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
