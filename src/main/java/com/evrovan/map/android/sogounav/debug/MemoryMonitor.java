/*
 * Shows a periodically refreshed memory figure in a static TextView. All of it runs through one
 * main-looper Handler: message 1 refreshes the text and schedules itself again after 1000 ms, and
 * message 2 removes the pending message 1, which breaks the loop. show and hide do nothing while
 * textView is null.
 */
package com.evrovan.map.android.sogounav.debug;

import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

/**
 * 内存监控
 */
public class MemoryMonitor {

    private static TextView textView;
    private static String memoryText;

    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    case 1:
                        // The figure is computed on a separate thread while this handler continues
                        // at once. The text set just below may therefore be the value stored by an
                        // earlier tick.
                        new Thread() {
                            @Override
                            public void run() {
                                memoryText = MemoryMonitor.getMemoryText();
                            }
                        }.start();
                        textView.setText(memoryText);
                        handler.sendEmptyMessageDelayed(1, 1000);
                        break;
                    case 2:
                        handler.removeMessages(1);
                        break;
                }
            }
        };
    };

    public static void show() {
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            handler.sendEmptyMessage(1);
        }
    }

    public static void hide() {
        if (textView != null) {
            textView.setVisibility(View.GONE);
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * 返回内存占用文本，单位MB
     */
    public static String getMemoryText() {
        //getNativeHeapAllocatedSize获取的是原生不被VM管理的堆大小。
        long memory = Debug.getNativeHeapAllocatedSize();
        Debug.MemoryInfo mi = new Debug.MemoryInfo();
        Debug.getMemoryInfo(mi);
        int value = mi.getTotalPss();
        return "内存：" + ((memory / 1024 + value) / 1024) + "MB";
    }

}
