/*
 * Wraps the minirecovery_jni native library for package install, boot system choice, recovery
 * commands, version strings and sync. Most entry points are static natives. installotaPackage and
 * syncSystem log a negative native result and return it unchanged, and switchBootSystem reads the
 * current boot system and selects the other one.
 */
package teldavik.frameworks.api;

import android.util.Log;

public class MiniRecNative {
	private static final String TAG="MiniRecNative";
	static {
		try {

			Log.e(TAG, String.format("Trying to load libminirecovery_jni.so--"));
			System.loadLibrary("minirecovery_jni");
		} catch (UnsatisfiedLinkError ule) {
			Log.e(TAG, String.format("load libminirecovery_jni.so error--"));
		}
	}
	/* install ota package
	 * a negative result means failure
	 */
	
	public int installotaPackage(String Path) {
		int ret = 0;
		ret = installOtaPackage(Path);
		// The native result is passed back unchanged; a negative value only adds a log line.
		if (ret < 0) {
			Log.e(TAG, "Failed to find minirecovery install path:");
		}
		return ret;

	}
	/* switchBootsystem
	 * toggles the boot system between 0 and 1.
	 */
	public void switchBootSystem() {
		int system = getBootSystem();
		Log.d(TAG, "---------switchBootsystem current system:"+system);
		// Only a current value of 1 switches to 0; 0, a negative error or any other value selects
		// 1.
		if (system == 1) {
			setBootSystem(0);
		} else {
			setBootSystem(1);

		}
	} 

	public static native int SetRecoveryBoot(int enter);
	public static native String getSystemVersion(int system);
	public static native int setSystemVersion(int system,String version);
	public static native int setOtaInstallPercent(int percent);
	public static native int getOtaInstallPercent();
	/* installOtaPackage
	 * @param ota package full path
	 *
	 */
	public static native int installOtaPackage(String Path); 

	public static native int setRecoveryCmd(String key,int cmd); 

	public static native int getBootSystem();

	public static native int setBootSystem(int system);


	/* minirecoverysync 
	 * synchronization system 
	 */
	public static native int minirecoverysync();

	public static native int setBootComplete(int status);

	public static native int minirecoveryinstall(String path);

	public int syncSystem() {
		int ret = 0;
		ret = minirecoverysync();
		if (ret < 0) {
			Log.e(TAG,"Failed to sync system");
		}
		return ret;
	}


	
}
