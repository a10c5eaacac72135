/*
 * Picks the VoipSdkInterface implementation from the vendor string in AppInfo: one recognised
 * vendor value yields EcarCallZegoImpl, and any other value yields null.
 */
package com.synedex.ecarvideocall.call.handlecall;

import android.content.Context;

import com.synedex.ecarvideocall.call.common.AppInfo;

public class MachineCallImpl implements MachineCall {
    MachineCallImpl() {}

    @Override
    public VoipSdkInterface createCallManager(Context context) {
        String callVendor = AppInfo.getInstance().getCallVendor();
        switch (callVendor) {
            case "即构":
                return new EcarCallZegoImpl(context);
            default:
                return null;
        }
    }
}
