/*
 * Passes a touch screen flag to a JNI function after loading its native library once.
 */
package teldavik.frameworks.api;

import android.util.Log;

public class TouchScreenNative{
	static final String TAG = "TouchScreenNative";
    static {
    	try{
    			Log.d(TAG,"Tryingto libtouchscreen_jni.so");
    	    // A load failure is only logged; set_Touch_Screen then throws UnsatisfiedLinkError.
    	    System.loadLibrary("touchscreen_jni");
    		} catch (UnsatisfiedLinkError e) {
            Log.e(TAG,"WARING:could not load libtouchscreen_jni.so");
        	}
    }

    public static void setTouchScreen(int flag){
        set_Touch_Screen(flag);
    }
    
    public static native void set_Touch_Screen(int flag); 
}
