/*
 * Sends screen frames from a background loop while PeltezaManager reports that it is not
 * navigating, and spaces the start of each pass at least PeltezaManager.SEND_INTERVAL ms apart.
 * stopTcp sets a volatile flag that is checked only at the top of the loop, so the thread ends
 * after the current pass and its sleep.
 */
package com.evrovan.map.android.sogounav.pelteza;

import android.os.SystemClock;

import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

public class TcpSendThread extends Thread {

    private volatile boolean quitFlag = false;

    public void stopTcp() {
        this.quitFlag = true;
    }
    public void run() {
        while (!quitFlag) {
            long before = SystemClock.elapsedRealtime();
            if (!PeltezaManager.getInstance().isNaving) {
                byte[] scrData;
                if ((scrData = PeltezaManager.getInstance().recorderScreen()) != null) {
                    PeltezaManager.getInstance().getSdkManager().sendData(scrData, scrData.length);
                }
            }
            long after = SystemClock.elapsedRealtime();
            long time = after - before;
            try {
                // Only the rest of the interval is slept. For example, a 90 ms capture under a 250
                // ms interval sleeps 160 ms, and a capture that takes longer than the interval
                // does not sleep at all.
                if (time < PeltezaManager.SEND_INTERVAL) {
                    Thread.sleep(PeltezaManager.SEND_INTERVAL - time);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (!PeltezaManager.getInstance().isNaving) {
                SogouMapLog.e("Pelteza", "TcpSendThread time cost:" + time);
            }
        }
    }
}
