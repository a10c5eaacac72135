// Stand-in for the HUD device SDK's UDP announcer (the HUD device is not rebuilt): the thread sends
// nothing and ends at once.
package com.pelteza.lib.net;

import android.content.Context;

public class UdpBroadCast extends Thread {
    public boolean quitFlag = false;

    public UdpBroadCast(Context context) {
    }
}
