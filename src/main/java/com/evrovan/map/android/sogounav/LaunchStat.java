/*
 * Records named launch checkpoints through one lazily created shared instance, each with a
 * monotonic time and a wall-clock time, until launchOver freezes the record. The first checkpoint
 * fixes the start time. appStartOver and launchOver mark two end points. getLoginfo renders the
 * list as text with the gap between steps.
 */
package com.evrovan.map.android.sogounav;

import android.os.SystemClock;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class LaunchStat {
    private static LaunchStat instance;

    public static LaunchStat getInstance() {
        if (instance == null)
            instance = new LaunchStat();
        return instance;
    }

    /**
     * Drops the shared instance, so the next getInstance call starts a fresh record that is not
     * frozen.
     */
    public static void clear() {
        instance = null;
    }

    private LaunchStat() {
    }

    private boolean isOver = false;

    /**
     * These three are parallel lists: index i of stats, times and systimes describes the same
     * checkpoint.
     */
    private ArrayList<String> stats = new ArrayList<String>();
    private ArrayList<Long> times = new ArrayList<Long>();
    private ArrayList<Long> systimes = new ArrayList<Long>();
    private long overTime;
    private long startTime;
    private long appOverTime;
    private String mLogFile = "startlog" + System.currentTimeMillis() + ".txt";

    public void addStat(String name) {
        if (isOver)
            return;

        // Only the first checkpoint sets startTime. It uses the same clock as times, so both use
        // times are measured from it.
        if (stats.size() == 0 && times.size() == 0)
            startTime = SystemClock.elapsedRealtime();

        stats.add(name);
        times.add(SystemClock.elapsedRealtime());
        systimes.add(System.currentTimeMillis());
    }

    public void addDebugStat(String name) {
        if (isOver)
            return;
    }

    public void appStartOver() {
        addStat("appStartOver============");
        appOverTime = SystemClock.elapsedRealtime();
    }

    public void launchOver() {
        addStat("launchOver==============");
        overTime = SystemClock.elapsedRealtime();
        // From here on addStat ignores every call, so the launchOver entry stays the last one.
        isOver = true;

    }

    public String getLoginfo() {
        if (stats.size() == 0 || times.size() == 0)
            return "";

        StringBuffer total = new StringBuffer();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
        long time = times.get(0);
        total.append("total useTime:" + getUseTime() + "\n");
        total.append("app useTime:" + getAppUseTime() + "\n");
        total.append(format.format(systimes.get(0)) + " " + stats.get(0) + "\n");
        for (int i = 1; i < stats.size(); i++) {
            // Each gap is measured from the previous checkpoint, not from the start: entries at
            // 100, 250 and 400 ms print 150 and 150.
            long differentTime = times.get(i) - time;
            total.append(format.format(systimes.get(i)) + " useTime:" + differentTime + " "
                    + stats.get(i) + "\n");
            time = times.get(i);
        }
        return total.toString();
    }

    public long getAppUseTime() {
        // Before appStartOver runs, appOverTime is still 0, so the result is zero or negative.
        return appOverTime - startTime;
    }

    public long getUseTime() {
        return overTime - startTime;
    }
}
