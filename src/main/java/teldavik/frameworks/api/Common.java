/*
 * Static logging helpers that pass the tag and message straight to the matching android.util.Log
 * level.
 */
package teldavik.frameworks.api;

import android.util.Log;

public class Common {

	public static void LOGD(String tag, String msg){
		Log.d(tag, msg);
	}

	public static void LOGE(String tag, String msg){
		Log.e(tag, msg);
	}

	public static void LOGI(String tag, String msg){
		Log.i(tag, msg);
	}

	public static void LOGV(String tag, String msg){
		Log.v(tag, msg);
	}
}
