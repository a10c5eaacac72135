/*
 * Holds one lazily created VoipSdkInterface shared process-wide, built through MachineCallImpl on
 * first request. A null result is retried on the next request, and destroyCallManager drops the
 * instance so the next request builds a new one.
 */
package com.synedex.ecarvideocall.call.handlecall;

import android.content.Context;

public class MachineCallFactory {
    private static VoipSdkInterface callManager = null;

    public static final synchronized VoipSdkInterface getCallManagerInstance(Context context) {
        if (null == callManager) {
            MachineCall machineCall = new MachineCallImpl();
            callManager = machineCall.createCallManager(context);
        }
        return callManager;
    }

    public static final synchronized void destroyCallManager() {
        callManager = null;
    }

}
