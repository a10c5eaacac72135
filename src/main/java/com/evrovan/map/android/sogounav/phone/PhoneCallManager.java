package com.evrovan.map.android.sogounav.phone;

import com.evrovan.map.android.sogounav.tts.NavTtsPlayer;

/**
 * Keeps the guidance voice quiet while a phone call runs. When the call ends, the voice gets back
 * the mute state it had before the call.
 */
public class PhoneCallManager {
    private static PhoneCallManager instance;

    private boolean inCall;
    private boolean silentBeforeCall;

    public static synchronized PhoneCallManager getInstance() {
        if (instance == null) {
            instance = new PhoneCallManager();
        }
        return instance;
    }

    /** Ringing and then answering both report a start; only the first one counts. */
    public synchronized void onPhoneCallStart() {
        if (inCall) {
            return;
        }
        inCall = true;
        silentBeforeCall = NavTtsPlayer.getInstance().isSilent();
        NavTtsPlayer.getInstance().setSilent(true);
    }

    public synchronized void onPhoneCallEnd() {
        if (!inCall) {
            return;
        }
        inCall = false;
        NavTtsPlayer.getInstance().setSilent(silentBeforeCall);
    }
}
