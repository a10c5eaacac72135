/*
 * Forwards call-state broadcasts to the PhoneCallManager singleton. An off-hook or ringing action
 * starts call handling, an idle action ends it, and any other or empty action is only logged.
 */
package com.evrovan.map.android.sogounav.car;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.evrovan.map.android.sogounav.phone.PhoneCallManager;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

/**
 * 电话状态广播接收器
 * 
 */

public class CallStateReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger2.debug("carmachine","action>>>" + action);
        // Checks the action first, so a broadcast with no action skips the comparisons below.
        if(EmptyUtils.isNotEmpty(action)){
            // The action is matched against these literal strings, so a sender must broadcast
            // exactly this text.
            if(action.equals("TelephonyManager.CALL_STATE_OFFHOOK")){//电话呼出或电话接通
            	PhoneCallManager.getInstance().onPhoneCallStart();
            }else if( action.equals("TelephonyManager.CALL_STATE_RINGING")){//有电话呼入
            	PhoneCallManager.getInstance().onPhoneCallStart();
            }else if( action.equals("TelephonyManager.CALL_STATE_IDLE")){//电话挂断
            	PhoneCallManager.getInstance().onPhoneCallEnd();
            }
        }
    }
}
