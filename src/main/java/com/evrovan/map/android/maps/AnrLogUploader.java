/*
 * Reports one ANR trace excerpt to the session log. scheduleFetch posts a delayed task that waits
 * for any previous AnrTraceThread through stopFetch, then starts a new one. The thread scans the
 * system trace file for the first block that matches a fixed command-line marker and collects up
 * to twenty non-empty lines from there. It compares the line just before the marker with a
 * persisted key, so the same dump is not sent twice.
 */
package com.evrovan.map.android.maps;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;

public class AnrLogUploader {

    /**
     * Thread started by the latest scheduled run. It is read and written by the posted task and by
     * any caller of stopFetch, and stopFetch clears it once the thread has finished.
     */
    private AnrTraceThread fetchThread;

    public void scheduleFetch() {
        // Runs ten seconds (10 * 1000 ms) after scheduling. Any earlier fetch thread is waited for
        // first, so at most one thread tracked here runs at a time.
        BackgroundHandler.postDelayed(new Runnable() {
            public void run() {
                stopFetch();
                fetchThread = new AnrTraceThread();
                fetchThread.start();
            }
        }, 10 * 1000);
    }

    /**
     * Blocks the calling thread until the whole file scan of the current fetch thread ends.
     */
    void stopFetch() {
        try {
            if (fetchThread != null) {
                // Any error from waiting is swallowed; the field is cleared only when the wait
                // returns normally.
                fetchThread.join();
                fetchThread = null;
            }
        } catch (Throwable t) {

        }
    }

    private class AnrTraceThread extends Thread {
        public void run() {
            // 设置线程的优先级，尽可能不影响用户主线程
            android.os.Process
                    .setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
            // Holds the non-empty line that came before the marker in the last dump that was
            // reported. The current file's matching line is compared against it to skip a dump
            // that was already sent.
            String lastAnrstrInDb = MapUtils.getStoredValue("store.key.app.anr.last.time");
            BufferedReader br = null;
            FileReader fr = null;
            File anrFile = null;
            String mAnrlogs = "";
            String mLastLineStr = null;
            try {
                anrFile = new File("/data/anr/traces.txt");
                // With no trace file there is nothing to report, and the finally block then runs
                // with both readers still null.
                if (!anrFile.exists()) {
                    return;
                }

                fr = new FileReader(anrFile);
                br = new BufferedReader(fr);

                // Starts at 1, so the break below fires after twenty non-empty lines have been
                // appended. The marker line makes it 2, and the twentieth appended line makes it
                // 21.
                int countLines = 1;
                boolean appendLines = false;
                StringBuffer anrLogs = new StringBuffer("");
                String lastAnr = "";
                String str;
                while ((str = br.readLine()) != null) {
                    // The line just before the marker, held in mLastLineStr, identifies this dump.
                    // If it equals the stored key, the thread exits without storing or logging
                    // anything. Otherwise that line is put first and remembered as lastAnr. If the
                    // marker is the first non-empty line, there is no key and lastAnr stays empty.
                    if (str.contains("Cmd line: com.evrovan.map.android.sogounav")) {
                        if (null != mLastLineStr) {
                            Logger2.error("FetchAppAnrLog", "mLastLineStr>>>>" + mLastLineStr
                                    + "......lastAnrstr in db is>>>>>" + lastAnrstrInDb);
                            if (mLastLineStr.equals(lastAnrstrInDb)) {
                                Logger2.error("FetchAppAnrLog", "hasSendLog....return...");
                                return;
                            }
                            appendLines = true;
                            anrLogs.append(mLastLineStr);
                            lastAnr = mLastLineStr;
                        } else {
                            appendLines = true;
                        }
                    }

                    // Once appending starts, it never switches off. Lines are joined with no
                    // separator, and blank lines are neither appended nor counted.
                    if (appendLines) {
                        if (!"".equals(str)) {
                            countLines++;
                            anrLogs.append(str);
                        }
                    }
                    // Keeps the latest non-empty line so it is at hand when the next line turns
                    // out to be the marker.
                    if (null != str && !"".equals(str)) {
                        mLastLineStr = str;
                    }
                    if (countLines > 20) {
                        break;
                    }
                }

                mAnrlogs = anrLogs.toString();
                Logger2.error("FetchAppAnrLog", "currentanrLogs......" + mAnrlogs);

                // An empty buffer means no marker was found, so no key is stored and nothing is
                // sent.
                if (!EmptyUtils.isEmpty(mAnrlogs)) {
                    // store current
                    MapUtils.putStoredValue("store.key.app.anr.last.time", lastAnr);

                    // log it
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("e", "100036");
                    map.put("info", mAnrlogs);
                    SessionLog.logMapWithType(map, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Each reader is closed in its own try, so a failure closing one does not stop the
                // other from being closed.
                try {
                    if (br != null)
                        br.close();
                } catch (Exception ignored) {
                }
                try {
                    if (fr != null)
                        fr.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

}
