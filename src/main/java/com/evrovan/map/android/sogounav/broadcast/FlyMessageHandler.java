/*
 * Turns broadcasts with the action "FLY.ANDROID.NAVI.MSG.SENDER" into map actions. A FLY_KEY_VALUE
 * key is mapped to a fixed command phrase and run through SpeechHelper.handleVoiceCommand;
 * otherwise FLY_DAYNIGHT_MODE switches UiModeController to day or night mode. Other actions, a
 * null Intent and unrecognised values are ignored.
 */
package com.evrovan.map.android.sogounav.broadcast;

import android.content.Intent;
import android.util.Log;

import com.evrovan.map.android.sogounav.UiModeController;
import com.evrovan.map.android.sogounav.aispeech.SpeechHelper;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class FlyMessageHandler {
    static void handleFlyMessage(String action, Intent intent) {
        if ("FLY.ANDROID.NAVI.MSG.SENDER".equals(action)) {
            if(intent != null) {
                String value = intent.getStringExtra("FLY_KEY_VALUE");
                Log.e("flyandroid", "handleMsg>>>>>" + intent + "....value="+value);
                if(EmptyUtils.isNotEmpty(value)) {
                    if("KEY_DEST".equals(value)) {
                        SpeechHelper.handleVoiceCommand("查看终点", false);
                    }else if("KEY_LOCAL".equals(value)) {
                        SpeechHelper.handleVoiceCommand("定位到我的位置", false);
                    }else if("KEY_ZOOM_IN".equals(value)) {
                        SpeechHelper.handleVoiceCommand("放大地图", false);
                    }else if("KEY_ZOOM_OUT".equals(value)) {
                        SpeechHelper.handleVoiceCommand("缩小地图", false);
                    }
                }else {
                    String mode = intent.getStringExtra("FLY_DAYNIGHT_MODE");
                    if(EmptyUtils.isNotEmpty(mode)) {
                        if("MODE_DAY".equals(mode)) {
                            UiModeController.getInstance().setDayMode();
                        }else if("MODE_NIGHT".equals(mode)) {
                            UiModeController.getInstance().setNightMode();
                        }
                    }
                }
            }
        }
    }
}
