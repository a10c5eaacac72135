/*
 * Declares JNI calls that open a uevent channel and read its next event, loading the native
 * library once when the class initializes.
 */
package teldavik.frameworks.api;

import android.util.Log;

public class TeldaVikUeventNative {
	static final String TAG = "TeldaVikUeventNative";
	
    static {
    	try{
						Log.d(TAG,"Tryingto load libuevent_jni.so");
	    	    // A load failure is only logged, so later native calls throw UnsatisfiedLinkError.
	    	    System.loadLibrary("uevent_jni");
    		} catch (UnsatisfiedLinkError e) {
            Log.e(TAG,"WARING:could not load libuevent_jni.so");
        	}
    }

    /* 调用 native open method */
    public static native int native_setup(int protocol);
    
    /* 调用 native next event method */
    public static native int next_event(int[] buffer, int descriptor);
}
