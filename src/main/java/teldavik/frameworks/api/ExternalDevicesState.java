/*
 * Reports external device presence and mount paths. The paths are fixed constants, USB disk and
 * iPod presence come from the native DevicesIsConnect call with a device code, and isCarPlayEnable
 * reads vendor and product ids from sysfs files. The native library is loaded in a static block
 * whose failure is only logged.
 */
package teldavik.frameworks.api;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class ExternalDevicesState {
	private static final String CARD_MOUNT_PATH = "/mnt/sdcard/card";
	private static final String TAG = "ExternalDevicesState";
	private static final String USB_MOUNT_PATH = "/mnt/sdcard/udisk";
	private static final String BASE_MOUNT_PATH = "/mnt/sdcard";
	private static final String SD_MOUNT_PATH = "/mnt/sdcard/extsd";

	private static final int DEVICE_UDISK	=  1;
	private static final int DEVICE_SDCARD	=  2;
	private static final int DEVICE_IPOD    =  3;
	private static final int DEVICE_GPS	 =  4;
	static {
		try {
			Common.LOGD(TAG, "Tryingto load ExternalDevicesState_jni.so");
			System.loadLibrary("ExternalDevicesState_jni");
		} catch (UnsatisfiedLinkError ule) {
			Common.LOGE(TAG, "WARING:Could not load libExternalDevicesState" +
					".so");
		}
	}
	static native boolean DevicesIsConnect(int device);
	public static String getBasePath() {
		return BASE_MOUNT_PATH;
	}

	private static String readFirstLine(String path) throws IOException {
		// The reader is closed in the finally block even when readLine throws, and an empty file
		// yields null.
		BufferedReader reader = new BufferedReader(new FileReader(path));
		try {
			return reader.readLine();
		} finally {
			reader.close();
		}
	}

	/**
	* Checks for an Apple device (vendor 05ac, product 12a8) on USB port 1-1
	* with the gadget transfer node present.
	* @return true if such a device is attached.
	*/
	public static boolean isCarPlayEnable() {

		try {
			String rc;
			// Each required path is checked before it is read, so a missing file returns false
			// instead of throwing.
			if(!new File("/dev/gadget_transfer").exists() ||
					!new File("/sys/bus/usb/drivers/usb/1-1").exists() ||
					!new File("/sys/bus/usb/drivers/usb/1-1/idVendor").exists())
			{
				return false;
			}

			rc = readFirstLine("/sys/bus/usb/drivers/usb"+
					"/1-1/idVendor");
			// The id is compared in lower case, so "05AC" also matches; a null from an empty file
			// also yields false.
			if(rc == null || !rc.toLowerCase().equals("05ac") ){
				return false;
			}

			if(!new File("/sys/bus/usb/drivers/usb/1-1/idProduct").exists() )
				return false;

			rc = readFirstLine("/sys/bus/usb/drivers/usb"+
					"/1-1/idProduct");

			if(rc == null || !rc.toLowerCase().equals("12a8" ))
					return false;

		}catch(FileNotFoundException e){
				e.printStackTrace();
				return false;

		}catch(IOException e){
				e.printStackTrace();
				return false;
		}

		return true;
	}

	/***
	 *
	 * @return.	always true.
	 */
	public static boolean isGpsSdConnect() {
		return true;
	}

	/***
	 *
	 * @return.	true if ipod is present.
	 */
	public static boolean isIpodConnect() {
		// Passes code 3, DEVICE_IPOD, to the native check.
		return DevicesIsConnect(DEVICE_IPOD);
	}



	/***
	 *
	 * @return.	always true.
	 */
	public static boolean isSdConnect() {
		return true;
	}



	public static boolean isUdiskExists() {
		return DevicesIsConnect(DEVICE_UDISK);
	}



	/***
	 *
	 * @return.	always true.
	 */
	public static boolean isUsbConnect() {
		return true;
	}

	public static String getSdPath() {
		return SD_MOUNT_PATH;
	}

	public static String getUsbPath() {
		return USB_MOUNT_PATH;
	}
}
