/*
 * Wraps android.util.Log info and error calls so they do nothing unless Global.DEBUG is true.
 */
package com.evrovan.map.mobile.log;

import android.util.Log;

import com.evrovan.map.mobile.common.Global;

public class SiriLog {

    /** info级别日志使用
     *  只有debug版本才有用
     */
    public static void i(String tag,String text){
        if(!Global.DEBUG)return;
        Log.i(tag, text);
    }

    /** error级别日志使用
     *  只有debug版本才有用
     */
    public static void e(String tag,String text){
        if(!Global.DEBUG)return;
        Log.e(tag, text);
    }
}
