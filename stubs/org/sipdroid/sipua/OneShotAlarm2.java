// Stand-in for the SIP phone library's re-register alarm (no registry serves it): asks the engine to register again.
package org.sipdroid.sipua;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OneShotAlarm2 extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Receiver.engine(context).register();
    }
}
