/*
 * Static helpers for string and JSON checks, background Handler threads, and converting MAC text
 * to a long and back. They also cover UTF-8 encoding, a device identifier lookup, reflective field
 * and method access that yields null or -1 instead of throwing, and string joining; no state is
 * kept beyond one compiled pattern.
 */
package com.evrovan.m.android.t.l.util;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseUtil {
	
	public static long now(){
		return System.currentTimeMillis();
	}
	
	public static boolean isEmpty(String str) {
		// Whitespace-only text such as "  " counts as empty, since matches must cover the whole
		// string.
		return str == null || "".equals(str) || str.matches("\\s+");
	}

	/**
	 * A null value leaves the key absent, and a JSONException from put is dropped, so the key is
	 * also left out in that case.
	 */
	public static void optPut(JSONObject json, String name, Object value) {
		if (value == null) {
			return;
		}
		try {
			json.put(name, value);
		} catch (JSONException e) {
			
		}
	}
	public static Handler newLoopHandler(){
		return newLoopHandler("Looper Thread" , Process.THREAD_PRIORITY_DEFAULT );
	}
	public static Handler newLoopHandler(String name, int threadPriority ){
		HandlerThread ht = new HandlerThread(name, threadPriority);
		ht.start();
		return new Handler( ht.getLooper());
	}
	/**
	 * Quitting the looper ends the HandlerThread started by newLoopHandler; Looper.quit drops any
	 * messages still queued.
	 */
	public static void closeLoopHandler(Handler h){
		if( h != null && h.getLooper() != null ){
			h.getLooper().quit();
		}
	}
	private static Pattern ptn = Pattern.compile("^([0-9a-fA-F]{2}):([0-9a-fA-F]{2}):([0-9a-fA-F]{2}):([0-9a-fA-F]{2}):([0-9a-fA-F]{2}):([0-9a-fA-F]{2})$");
	public static long mac2Long(String mac){
		if (mac != null) {
			Matcher m = ptn.matcher(mac);
			if (m.matches()) {
				return Long.parseLong(
						new StringBuilder(m.group(1)).append(m.group(2))
								.append(m.group(3)).append(m.group(4))
								.append(m.group(5)).append(m.group(6))
								.toString(), 16);
			}
		}
		return -1;
	}
	public static String long2Mac(long imac ){
		if( imac == -1 ){
			return null;
		}
		// Example: 0x001122334455 OR 0x1000000000000 gives hex "1001122334455", where the marker
		// digit keeps leading zeros. Deleting that digit leaves "001122334455", and inserting
		// colons from index 10 down to 2 keeps the earlier positions fixed, giving
		// "00:11:22:33:44:55".
		return new StringBuilder(Long.toHexString(0x1000000000000l  | (imac & 0xffffffffffffl ))).deleteCharAt(0).insert(10, ':').insert(8, ':').insert(6, ':').insert(4, ':').insert(2, ':').toString();
	}
	public static byte[] getUTF8Bytes(String str) {
        if (str != null) {
            try {
            	return str.getBytes("UTF8");
            } catch(UnsupportedEncodingException e) {

            }
        }
        return null;
    }
	public static String  getDeviceId(Context context) {
        if (context == null) {
            return null;
        }
        String tmStr = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        if (!BaseUtil.isEmpty(tmStr)) {
            return tmStr;
        }
        // Used only when the telephony id is empty; the "ad_" prefix tells callers which source
        // the id came from.
        String ssAdId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!BaseUtil.isEmpty(ssAdId)) {
            return "ad_" + ssAdId;
        }
        return null;
    }
	/**
	 * getField finds public fields only; any exception, including a null class or a missing name,
	 * gives null.
	 */
	public static Object saftyGetStaticField( Class<?> cls , String name ){
		try{
			Field f = cls.getField(name);
			f.setAccessible(true);
			if( f!= null ){
				return f.get(cls);
			}
		}catch(Exception e ){
			//do nothing
		}	
		return null;
	}
	public static int saftyGetIntStaticField( Class<?> cls , String name ){
		Object ret = saftyGetStaticField(cls,name);
		// -1 stands for a missing or non-Integer field, so it cannot be told apart from a field
		// whose value is -1.
		if(ret instanceof Integer ){
			return (Integer)ret;
		}
		return -1;
	}
	public static Method saftyGetMethod(  Class<?> cls , String name ){
		try{
			return cls.getMethod(name);
		}catch(Exception e ){
			return null;
		}
	}
	public static String join( Collection<String> strs , String seperator  ){
		boolean first = true;
		StringBuilder sb = new StringBuilder();
		for( String s : strs ){
			if( !first ){
				sb.append(seperator);
			}
			first = false;
			sb.append(s);
		}
		return sb.toString();
	}
}
