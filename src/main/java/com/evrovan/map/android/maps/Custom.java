/*
 * Loads four boolean product flags from a raw properties resource once, when the class is first
 * used, falling back to the fields' initial values.
 */
package com.evrovan.map.android.maps;

import android.content.Context;

import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.InputStream;
import java.util.Properties;

/**
 * 不同的产品包，有些不同的内容需要自定义
 *
 */
public final  class Custom {
    private static final String TAG = "sogou-map-custom";

    public static boolean NEED_PUSH_NOTIFY = true;
    public static boolean IS_PRELOADED = false;
    public static boolean EXIT_COMPLETELY = false;
    public static boolean IS_XIAOMI_CHANNEL = false;

    static {
        try{
            Context context = SogouMapApplication.getInstance();
            InputStream fis = context.getResources().openRawResource(R.raw.custom);
            Properties props = new Properties();
            try {
                props.load(fis);
            } finally {
                fis.close();
            }
            // The default is the flag's current value, so a missing key leaves it unchanged;
            // parseBoolean turns any text other than "true" (ignoring case) into false.
            final String need_push_notify = props.getProperty("need_push_notify", Boolean.toString(Custom.NEED_PUSH_NOTIFY));
            final String is_preloaded = props.getProperty("is_preloaded", Boolean.toString(Custom.IS_PRELOADED));
            final String exit_completely = props.getProperty("exit_completely", Boolean.toString(Custom.EXIT_COMPLETELY));
            final String is_xiaomi_channel = props.getProperty("is_xiaomi_channel", Boolean.toString(Custom.IS_XIAOMI_CHANNEL));
            NEED_PUSH_NOTIFY = Boolean.parseBoolean(need_push_notify);
            IS_PRELOADED = Boolean.parseBoolean(is_preloaded);
            EXIT_COMPLETELY = Boolean.parseBoolean(exit_completely);
            IS_XIAOMI_CHANNEL = Boolean.parseBoolean(is_xiaomi_channel);
        }catch (Exception e){
            SogouMapLog.e(TAG, e.toString());
        }

    }
    
}
