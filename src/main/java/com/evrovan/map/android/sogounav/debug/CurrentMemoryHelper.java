/*
 * Shows a live memory figure for the running process in a debug TextView. init stores the view
 * and, based on DebugSettings.config, either starts or stops the refresh; both paths go through a
 * Handler on the main looper. While shown, each MEMORY_SHOW message starts a worker thread that
 * samples memory, displays the last stored sample, and re-posts itself one second later. The loop
 * ends only when MEMORY_HIDE removes the pending message.
 */
package com.evrovan.map.android.sogounav.debug;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.List;

/**
 * 当前进程的内存占用
 */
public class CurrentMemoryHelper {

    /**
     * Message codes for the refresh handler: MEMORY_SHOW runs one refresh tick and MEMORY_HIDE
     * cancels the pending tick.
     */
    private static final int MEMORY_SHOW = 1;
    private static final int MEMORY_HIDE = 2;

    private static ActivityManager mActivityManager;
    /**
     * Held statically; showCurrentMemory and hideCurrentMemory do nothing until init has supplied
     * a view.
     */
    private static TextView mCurrentMemory;

    public static void init(TextView currentMemory) {
        mCurrentMemory = currentMemory;

        // With no config the display starts hidden, which also cancels any refresh still queued.
        if (DebugSettings.config != null && DebugSettings.config.isMemoryShow()) {
            showCurrentMemory();
        } else {
            hideCurrentMemory();
        }
    }

    public static void showCurrentMemory() {
        if (mCurrentMemory != null) {
            mCurrentMemory.setVisibility(View.VISIBLE);
            // Starts the self-repeating refresh loop; the view is made visible first so the first
            // tick's text is seen.
            refreshCurrentMemoryHandler.sendEmptyMessage(MEMORY_SHOW);
        }
    }

    public static void hideCurrentMemory() {
        if (mCurrentMemory != null) {
            mCurrentMemory.setVisibility(View.GONE);
            refreshCurrentMemoryHandler.sendEmptyMessage(MEMORY_HIDE);
        }
    }

    /**
     * Bound to the main looper so handleMessage runs on the UI thread and may touch the TextView,
     * while the sampling itself runs on separate threads.
     */
    private static Handler refreshCurrentMemoryHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {

            if (msg == null) {
                return;
            }

            switch (msg.what) {
            case MEMORY_SHOW:
                // 在后台线程计算内存，界面显示上一次的结果，每秒刷新一次
                new Thread() {
                    public void run() {
                        memory = getProcessUsedMemory();
                    }
                }.start();

                // Shows whatever an earlier thread stored, so the first tick after starting shows
                // the old value, or null if no sample has finished yet.
                mCurrentMemory.setText(memory);
                // Re-posting here keeps the loop going; only removeMessages in the MEMORY_HIDE
                // case breaks it.
                refreshCurrentMemoryHandler.sendEmptyMessageDelayed(MEMORY_SHOW, 1000);
                break;

            case MEMORY_HIDE:
                refreshCurrentMemoryHandler.removeMessages(MEMORY_SHOW);
                break;

            default:
                break;
            }
        }

    };
    /**
     * Written by the worker threads and read on the UI thread; it holds the result of whichever
     * sample finished last.
     */
    private static String memory;

    /**
     * Adds up the memory details of every running process whose name begins with the app's package
     * prefix, so several processes of the app are summed together. The MemoryInfo values are in
     * kilobytes, and the result is a six-line text.
     */
    private static String getRunningAppProcessInfo() {
        mActivityManager = (ActivityManager) SysUtils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> appList = mActivityManager.getRunningAppProcesses();
        RunningAppProcessInfo appInfo;
        int pid;
        int uid;
        int dalvikPss = 0;
        int dalvikPrivateDirty = 0;
        int dalvikSharedDirty = 0;
        int nativePss = 0;
        int nativePrivateDirty = 0;
        int nativeSharedDirty = 0;
        for (int i = 0; i < appList.size(); i++) {
            appInfo = appList.get(i);
            pid = appInfo.pid; // 获取进程id
            uid = appInfo.uid; // 获取进程的uid
            if (appInfo.processName.startsWith("com.evrovan.map.android.sogounav")) {
                int pids[] = {pid};
                // Asks for one pid at a time, so the result array has a single entry at index 0.
                Debug.MemoryInfo[] memInfo = mActivityManager.getProcessMemoryInfo(pids);
                if(Global.DEBUG){
                    SogouMapLog.e("hyw","dalvikPss:"+memInfo[0].dalvikPss+"--dalvikPrivateDirty:"+memInfo[0].dalvikPrivateDirty+"--dalvikSharedDirty:"+memInfo[0].dalvikSharedDirty+"----------------nativePss:"+memInfo[0].nativePss+"--nativePrivateDirty:"+memInfo[0].nativePrivateDirty+"--nativeSharedDirty:"+memInfo[0].nativeSharedDirty);
                }
                dalvikPss += memInfo[0].dalvikPss;
                dalvikPrivateDirty += memInfo[0].dalvikPrivateDirty;
                dalvikSharedDirty += memInfo[0].dalvikSharedDirty;
                nativePss += memInfo[0].nativePss;
                nativePrivateDirty += memInfo[0].nativePrivateDirty;
                nativeSharedDirty += memInfo[0].nativeSharedDirty;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(" dalvikPss：").append(dalvikPss).append("kb").append("\n");
        sb.append(" dalvikPrivateDirty:").append(dalvikPrivateDirty).append("kb").append("\n");
        sb.append(" dalvikSharedDirty:").append(dalvikSharedDirty).append("kb").append("\n");
        sb.append(" nativePss:").append(nativePss).append("kb").append("\n");
        sb.append(" nativePrivateDirty:").append(nativePrivateDirty).append("kb").append("\n");
        sb.append(" nativeSharedDirty:").append(nativeSharedDirty).append("kb");
        return sb.toString();
    }

    public static String getProcessUsedMemory(){
        double sizejava,sizeNative;
        // getNativeHeapAllocatedSize reports bytes, while getTotalPss below reports kilobytes.
        long allocatedSizejava = Debug.getNativeHeapAllocatedSize();
        sizejava = (double)allocatedSizejava;
        Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memoryInfo);
        int size = memoryInfo.getTotalPss();
        sizeNative = (double)size;
        // Bytes are turned into KB, added to the PSS in KB, and the truncated sum is divided by
        // 1024 as a long. For example, 20971520 bytes gives 20480 KB; adding 81920 KB PSS gives
        // 102400 KB, which is 100 MB. Any remainder under 1024 KB is dropped.
        long sizeTotal = (long)(sizejava/1024+sizeNative)/1024;
        return "内存："+sizeTotal + "MB";
    }
}
