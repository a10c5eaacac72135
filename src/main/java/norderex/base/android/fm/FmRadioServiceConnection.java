package norderex.base.android.fm;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/** FmRadio's link to the radio service: tells the proxy's listener when it comes and goes. */
class FmRadioServiceConnection implements ServiceConnection {
    private final FmRadio radio;

    FmRadioServiceConnection(FmRadio radio) {
        this.radio = radio;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (radio.listener != null) {
            radio.listener.onServiceConnected();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (radio.listener != null) {
            radio.listener.onServiceDisconnected();
        }
    }
}
