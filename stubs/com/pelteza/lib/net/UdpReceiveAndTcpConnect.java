// Stand-in for the HUD device SDK's device discovery (the HUD device is not rebuilt). No device
// ever answers, so once the timer given to startTimer runs out the handler gets the time-out
// message (0x225), unless the thread was told to quit first.
package com.pelteza.lib.net;

import android.os.Handler;

public class UdpReceiveAndTcpConnect extends Thread {
    private static final int MSG_CONNECT_TIMEOUT = 0x225;

    public boolean quitFlag = false;
    private final Handler handler;
    private int timeoutSeconds = 0;

    public UdpReceiveAndTcpConnect(Handler handler, Client client) {
        this.handler = handler;
    }

    public void startTimer(int seconds) {
        timeoutSeconds = seconds;
    }

    @Override
    public void run() {
        if (timeoutSeconds <= 0) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!quitFlag) {
                    handler.sendEmptyMessage(MSG_CONNECT_TIMEOUT);
                }
            }
        }, timeoutSeconds * 1000L);
    }
}
