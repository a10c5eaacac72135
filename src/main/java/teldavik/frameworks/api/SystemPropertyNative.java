/*
 * Declares JNI bindings for NVRAM reads and writes and MCU ioctls, loading the native library once
 * when the class initializes.
 */
package teldavik.frameworks.api;

import android.util.Log;

public class SystemPropertyNative {

	static final String TAG = "SystemProperty";
	
    static {
    	try{
    			Log.d(TAG,"Tryingto load libos_jni.so");
				// A load failure is only logged; each native method called after that throws
				// UnsatisfiedLinkError.
				System.loadLibrary("os_jni");
    		} catch (UnsatisfiedLinkError e) {
            Log.e(TAG,"WARING:could not load libos_jni.so");
        	}
    }
    
	public static native String native_nvramread(int index);
    public static native String ioctl_return_string(int driver, int cmd, int what);
    public static native int native_nvramwrite(String value, int index);
    public static native int ioctl_setArray(int driver, int cmd, byte[] value);
}
