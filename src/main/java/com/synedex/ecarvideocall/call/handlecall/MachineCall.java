/*
 * Abstracts creation of the VoipSdkInterface call manager for a given Context.
 */
package com.synedex.ecarvideocall.call.handlecall;

import android.content.Context;

public interface MachineCall {

    VoipSdkInterface createCallManager(Context context);
}
