/*
 * Forwards a recovery boot request to MiniRecNative and returns its result unchanged.
 */
package teldavik.frameworks.api;

public class SetRecoveryModeNative {
	static final String TAG = "GpioNativeJni";
	
	    public static int SetRecoveryBoot(int re){
	        return MiniRecNative.SetRecoveryBoot(re);
	    }
}
