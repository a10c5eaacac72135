package com.synedex.ecarvideocall.call.common;

import android.content.Context;
import android.widget.Toast;

/** Short toasts of the call flow. */
public class ToastUtil {
    public static void show(Context context, String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
