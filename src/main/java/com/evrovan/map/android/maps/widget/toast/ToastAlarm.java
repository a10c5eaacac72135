package com.evrovan.map.android.maps.widget.toast;

import android.content.Context;

/**
 * Alarm-style notices (day/night switch ...), shown as the app's CustomToast.
 */
public class ToastAlarm {

    public static CustomToast showResTextInContext(Context context, int resId, int duration) {
        return CustomToast.showResTextInContext(context, resId, duration);
    }
}
