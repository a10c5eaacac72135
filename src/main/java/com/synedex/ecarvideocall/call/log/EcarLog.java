/*
 * Routes tagged log messages to Android logcat and, for selected messages, appends them to a
 * per-day text file under external storage. Every public level method funnels into log, which
 * picks a logcat priority from MYLOG_TYPE and decides whether to call writeLogtoFile. File writing
 * and old-file deletion both hold the EcarLog class lock, which also serialises use of the shared,
 * non-thread-safe SimpleDateFormat instances. LogUtil switches MYLOG_WRITE_TO_FILE.
 */
package com.synedex.ecarvideocall.call.log;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.Log;

import com.synedex.ecarvideocall.call.util.StorageUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class EcarLog {

    // region 打印日志至文件

    /**
     * 日志文件在sdcard中的路径
     */
    private static String Directory = "/DrivingSOS/log/EcarLog";
    /**
     * 日志文件存储保留的天数，超过这个天数的文件将被删除
     */
    private static int SDCARD_LOG_FILE_SAVE_DAYS = 0;
    /**
     * 日志的输出格式
     */
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat myLogSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * 日志文件格式
     */
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat logfile = new SimpleDateFormat("yyyy-MM-dd");// 日志文件格式

    // endregion

    // region 控制台

    private static char MYLOG_TYPE = 'e'; // 输入日志类型，w代表只输出告警信息等，v代表输出所有信息
    /**
     * 是否写文件
     */

    static Boolean MYLOG_WRITE_TO_FILE = true;// 是否写到文件中

    // endregion

    /**
     * 按日期删除保留的日志文件
     */

    public static synchronized void delFile() {

        // With retention at 0 or less nothing is deleted; with N days, only the one file named for
        // the date exactly N days ago is removed.
        if (SDCARD_LOG_FILE_SAVE_DAYS <= 0) {
            return;
        }
        String fileName = logfile.format(getDateBefore());
        String path = Environment.getExternalStorageDirectory().getPath();
        File file = new File(path + Directory, fileName + ".txt");
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Object overloads call toString first, so a null text throws NullPointerException before
     * anything is logged.
     */
    public static void d(String tag, Object text) {
        log(tag, text.toString(), 'd');
    }

    public static void d(String tag, String text) {
        log(tag, text, 'd');
    }

    public static void e(String tag, Object text) {
        log(tag, text.toString(), 'e');
    }

    public static void e(String tag, String text) {
        log(tag, text, 'e');
    }

    private static Date getDateBefore() {
        Date nowDate = new Date();
        Calendar now = Calendar.getInstance();
        now.setTime(nowDate);
        // Calendar is lenient by default, so a day-of-month below 1 rolls back into the previous
        // month; for example, day 3 minus 7 gives day 27 when the previous month has 31 days.
        now.set(Calendar.DATE, now.get(Calendar.DATE) - SDCARD_LOG_FILE_SAVE_DAYS);
        return now.getTime();
    }

    public static void i(String tag, Object text) {
        log(tag, text.toString(), 'i');
    }

    public static void i(String tag, String text) {
        log(tag, text, 'i');
    }

    /**
     * With MYLOG_TYPE 'e', only 'e' messages use Log.e; 'w', 'd' and 'i' match no branch and fall
     * through to Log.v, so every message still reaches logcat. Info is enabled by a 'd' or 'v'
     * type, not by 'i'.
     */
    private static void log(String tag, String msg, char level) {
        if ('e' == level && ('e' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) {
            Log.e(tag, msg);
        } else if ('w' == level && ('w' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) {
            Log.w(tag, msg);
        } else if ('d' == level && ('d' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) {
            Log.d(tag, msg);
        } else if ('i' == level && ('d' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) {
            Log.i(tag, msg);
        } else {
            Log.v(tag, msg);
        }
        // When file logging is on, only messages whose level equals MYLOG_TYPE are written, so
        // with 'e' only errors are saved. Tags containing SessionWebSocket are written at any
        // level, even when file logging is off.
        if ((MYLOG_WRITE_TO_FILE && level == MYLOG_TYPE) || tag.contains("SessionWebSocket")) {
            writeLogtoFile(String.valueOf(level), tag, msg);
        }
    }

    public static void v(String tag, Object text) {
        log(tag, text.toString(), 'v');
    }

    public static void v(String tag, String text) {
        log(tag, text, 'v');
    }

    public static void w(String tag, Object text) {
        log(tag, text.toString(), 'w');
    }

    public static void w(String tag, String text) {
        log(tag, text, 'w');
    }

    /**
     * 打开日志文件并写入日志
     */
    static void writeLogtoFile(String level, String tag, String text) {// 新建或打开日志文件
        synchronized (EcarLog.class) {

            // Nothing is written unless StorageUtil reports an available size of at least 1.
            long availableSize = StorageUtil.getAvailableSize();

            if (availableSize >= 1) {
                Date nowtime = new Date();
                // Each day gets its own file named by the logfile pattern, and each line is
                // timestamp, level, tag and text separated by four spaces.
                String needWriteFiel = logfile.format(nowtime);
                String needWriteMessage = myLogSdf.format(nowtime) + "    " + level + "    " + tag + "    " + text;
                String absolutePath = Environment.getExternalStorageDirectory().getPath();
                File logDirFile = new File(absolutePath + Directory);
                File logFile = new File(logDirFile, needWriteFiel + ".txt");
                FileWriter filerWriter = null;
                BufferedWriter bufWriter = null;
                try {
                    if (!logDirFile.exists()) { // 文件夹不存在时新建文件夹
                        logDirFile.mkdirs();
                    }

                    // Append mode keeps the earlier lines of the same day's file.
                    filerWriter = new FileWriter(logFile, true);
                    bufWriter = new BufferedWriter(filerWriter);
                    bufWriter.write(needWriteMessage);// 写入文件
                    bufWriter.newLine();
                    bufWriter.close();
                    filerWriter.close();

                } catch (IOException e) {
                    e.printStackTrace();
                    boolean b = "java.io.IOException: write failed: ENOSPC (No space left on device)".equals(e.toString());
                    if (b) {
                        return;
                    }
                } finally {
                    // Closing again here covers an exception thrown mid-write; closing an
                    // already-closed writer has no effect.
                    if (null != bufWriter) {
                        try {
                            bufWriter.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (null != filerWriter) {
                        try {
                            filerWriter.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }
    }
}
