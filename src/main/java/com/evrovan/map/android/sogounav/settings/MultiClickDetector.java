/*
 * Counts quick successive clicks on a view and fires a listener when a set count is reached. A gap
 * of more than 500 ms restarts the count, and the count also restarts after every trigger.
 */
package com.evrovan.map.android.sogounav.settings;

import android.view.View;

/**
 * 连续点击合辑检测器。
 * <p/>
 * 用于检测一个View被连续单击指定次数的事件。两次单击间隔超过500毫秒时重新计数。
 */
public class MultiClickDetector {
    private int clickCount;
    private int maxClicks;

    private long lastClickTime;

    /**
     * 连续单击检测器。
     */
    private MultiClickDetector() {
    }

    /**
     * 创建一个连续单击检测器。
     *
     * @return 连续点击检测器。
     */
    public static MultiClickDetector create() {
        return new MultiClickDetector();
    }

    /**
     * 启用多次点击检测。
     *
     * @param view           要检查是否连续单击的View。
     * @param maxClicks      最大单击次数
     * @param triggerListner 指定次数单击事件触发监听器。
     */
    public void attachTo(View view, int maxClicks, final OnMultiClickListener triggerListner) {
        // Threshold, count and last time live on the detector, so attaching one detector to
        // several views makes them share all three.
        this.maxClicks = maxClicks;
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long current = System.currentTimeMillis();
                // Example with maxClicks 3: clicks at 0, 300 and 600 ms give counts 1, 2, 3 and
                // fire; a click 600 ms later starts again at 1.
                if (current - lastClickTime > 500) {
                    clickCount = 0;
                }
                lastClickTime = current;
                clickCount++;

                if (clickCount >= MultiClickDetector.this.maxClicks) {
                    triggerListner.onTriggered();
                    clickCount = 0;
                }
            }
        };
        // Replaces any click listener already set on the view.
        view.setOnClickListener(listener);
    }

    /**
     * 达到最大连续点击次数的监听器。
     */
    public interface OnMultiClickListener {
        void onTriggered();
    }
}
