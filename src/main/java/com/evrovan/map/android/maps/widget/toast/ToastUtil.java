package com.evrovan.map.android.maps.widget.toast;

import android.widget.Toast;

import com.evrovan.map.android.maps.util.MapUtils;

/**
 * Plain toasts of string resources, in the application's context.
 */
public class ToastUtil {

    public static Toast makeText(int resId, int duration) {
        return Toast.makeText(MapUtils.getApplication(), resId, duration);
    }
}
