/*
 * Wraps NVRAM slots, system property keys and MCU ioctl commands behind static getters and setters
 * for device identity, activation and vehicle configuration. All NVRAM access goes through
 * nvramread and nvramwrite, which run each native call under one shared lock. The typed getters
 * add validation, such as the VIN and phone-number checks, and return null in place of a stored
 * value that fails them. The MCU, TBOX and vehicle getters first look up a property key and, when
 * it is null or empty, query the MCU device through an ioctl and pass the result to set under the
 * same key. A marker file under /tmp makes the activation and login flags read as "true";
 * setFakeActive creates that file and also raises a counter kept in NVRAM.
 */
package teldavik.frameworks.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

/**
 * 提供对nvram及系统属性的访问。
 *
 * @hide
 */
public class SystemProperties{

	private static final String TAG = "SystemProperties";
	
	private static final boolean DEBUG_ENABLED = false;
	/**
	 * Indexes of NVRAM slots; each is handed unchanged to the native read or write call as its
	 * index argument.
	 */
	public static final int MBSN = 0; // motherBoard serial number
	public static final int PDSN = 1; // product serial number
	public static final int HWVN = 2; // hardware version number
	public static final int PTFG = 0xFF; // protect flag
	public static final int BTAD = 4; // bluetooth address
	public static final int WIFIAD = 3; // wifi address
	public static final int IMEI = 6; // international mobile equipment identity
	public static final int IMSI = 5; // international mobile subscriber identity
	public static final int ACTCD = 18; // activation code
	public static final int ACTED = 8; // flag of the car has been activated
	public static final int LOGIND = 17; // flag of the car has been login 
	public static final int THREECOUNTCALL = 19;
	public static final int THREECOUNTSMS = 20;
	
	// String
	public static final int VIN = 21;
	public static final int LOGIN_ACCOUNT = 22;
	public static final int TBSN = 23;
	public static final int FAKE_LOGIN_COUNT = 24;
	public static final int HUB_SIM = 36;
	public static final int PHNUM = 35;
	public static final int UPDATE = 4096;
	
	/**
	 * Driver number passed to every ioctl in this class; the second ioctl argument selects the
	 * command.
	 */
	private static final int MCU_DEVICE = 7;

	public static final int MEID = 5;

	public static final String mHubPhoneMode = "hub";
	public final static String mVoipPhoneMode = "voip";

	/**
	 * Property key that caches the vehicle type; 0 (VEHICLE_TYPE_UNKNOWN) means not yet known,
	 * which makes getVehicleType ask the MCU.
	 */
	public static final String  KEY_VEHICLE_TYPE = "sys.vehicle_type";
	public static final int VEHICLE_TYPE_UNKNOWN = 0x00;
	public static final int VEHICLE_TYPE_AS21HL = 0x01;
	public static final int VEHICLE_TYPE_AS21ML = 0x02;
	public static final int VEHICLE_TYPE_AP13_SGE = 0x03;
	public static final int VEHICLE_TYPE_AP13_NSE = 0x04;
	
	/**
	 * Property key that caches the transmission as the text AT, MT or AMT; the numeric codes below
	 * are what the MCU reports in byte 13 of its config block.
	 */
	public static final String  KEY_VEHICLE_CONFIG_TRANMISSION_TYPE = "sys.vehicle_cfg.transmission_t";
	public static final int VEHICLE_CONFIG_TRANSMISSION_TYPE_AT = 0x00;
	public static final int VEHICLE_CONFIG_TRANSMISSION_TYPE_MT = 0x01;
	public static final int VEHICLE_CONFIG_TRANSMISSION_TYPE_AMT = 0x02;
	
	
    public static boolean getBoolean(String key,boolean alt) {
        return true;
     }
    public static int getInt(String key, int alt) {
         return 0;
    }
     public static long getLong(String key, long alt) {
         return 0;
    }
	public static String get(String who) {
		return null;
	}
	public static String get(String who, String def) {
		return null;
	}
	public static void set(String who, String value) {
	}
	
	private static final class NvramDefaults {
		public static String read(int what) {
			switch (what) {
				default:
				case MBSN:
					return "";
				case PDSN:
				     return "P001000400000082";
				case HWVN:
					return "";
				case PTFG:
					return "";
				case BTAD:
					return "";
				case WIFIAD:
					return "";
				case IMEI:
					return "";
				case IMSI:
					return "";
				case ACTCD:
					return "";
				case ACTED:
					return "true";
			}
		}
		
		public static int write(String key, int what) {
			switch (what) {
				default:
				case MBSN:
					return 0;
				case PDSN:
					return 0;
				case HWVN:
					return 0;
				case PTFG:
					return 0;
				case BTAD:
					return 0;
				case WIFIAD:
					return 0;
				case IMEI:
					return 0;
				case IMSI:
					return 0;
				case ACTCD:
					return 0;
				case ACTED:
					return 0;
			}
		}
	}
	
	/**
	 * One monitor shared by the native NVRAM read and write, so calls from different threads never
	 * overlap inside the JNI layer.
	 */
	private static final Object nvramLock = new Object();
	
	private static final int NVRAM_INDEX_1 = 1;
	private static final int NVRAM_INDEX_2 = 2;
	private static final int NVRAM_INDEX_3 = 3;
	private static final int NVRAM_INDEX_4 = 4;
	private static final int NVRAM_INDEX_5 = 5;
	private static final int NVRAM_INDEX_6 = 6;
	private static final int NVRAM_INDEX_7 = 7;
	private static final int NVRAM_INDEX_8 = 8;
	private static final int NVRAM_INDEX_9 = 9;
	private static final int NVRAM_INDEX_19 = 19;
	private static final int NVRAM_INDEX_20 = 20;

	public static String nvramread(int what) {
		return nvramReadLocked(what);
	}
	
	public static int nvramwrite(String value, int what) {
		return nvramWriteLocked(value, what);
    }

    /**
     * The -1 is always replaced by the native return value unless the call throws; an exception
     * leaves the method after the lock has been released.
     */
    private static int nvramWriteLocked(String mValue, int mIndex) {
        int mReturn = -1;
        synchronized (nvramLock) {
            mReturn = SystemPropertyNative.native_nvramwrite(mValue, mIndex);
        }
        return mReturn;
    }

    /**
     * The native result is returned as is, so a null from JNI reaches callers; the validating
     * getters treat null as invalid.
     */
    private static String nvramReadLocked(int mIndex) {
        String mReturn = "";
        synchronized (nvramLock) {
            mReturn = SystemPropertyNative.native_nvramread(mIndex);
        }
        return mReturn;
    }

    /**
     * Cached-read pattern shared by the MCU and TBOX getters: a null or empty property triggers an
     * ioctl with a per-value command number, and whatever comes back, even an empty string, is
     * passed to set.
     */
    public static String getMCUHardwareVersion() {
		String v = get("sys.mcu.hardware");
		
		// 没有缓存值时从MCU读取
		if (v == null || v.isEmpty()) {
			v = ioctlReturnString(MCU_DEVICE, 1, 0);
			set("sys.mcu.hardware", v);
		}
		
		return v;
	}
	
	public static String getMCUSoftwareVersion() {
		String v = get("sys.mcu.software");
		
		// 没有缓存值时从MCU读取
		if (v == null || v.isEmpty()) {
			v = ioctlReturnString(MCU_DEVICE, 3, 0);
			set("sys.mcu.software", v);
		}
		return v;
	}
	
	public static String getMCUSoftwareDate() {
		String v = get("sys.mcu.software.date");
		
		// 没有缓存值时从MCU读取
		if (v == null || v.isEmpty()) {
			v = ioctlReturnString(MCU_DEVICE, 5, 0);
			set("sys.mcu.software.date", v);
		}
		
		return v;
	}
	
	public static String getMCUChecksum() {
		String v = get("sys.mcu.checksum");
		
		if (v == null || v.isEmpty()) {
			v = ioctlReturnString(MCU_DEVICE, 7, 0);
			set("sys.mcu.checksum", v);
		}
		
		return v;
	}
	
	public static String getTboxHardwareVersion() {
		String v = get("sys.tbox.hardware");
		
		if (v == null || v.isEmpty()) {
			v = ioctlReturnString(MCU_DEVICE, 2, 0);
			set("sys.tbox.hardware", v);
		}
		
		return v;
	}
	
	/**
	 * Reads only the property, with no MCU fallback; the Context overload does the same and does
	 * not use its argument.
	 */
	public static String getTboxSoftwareVersion() {
		return get("sys.tbox.software");
	}

	public static String getTboxSoftwareVersion(Context c) {
		return get("sys.tbox.software");
	}
	
	public static String getTboxSoftwareDate() {
		String v = get("sys.tbox.software.date");
		
		if (v == null || v.isEmpty()) {
			v = ioctlReturnString(MCU_DEVICE, 6, 0);
			set("sys.tbox.software.date", v);
		}
		
		return v;
	}
	
	public static String getTboxChecksum() {
		String v = get("sys.tbox.checksum");
		
		if (v == null || v.isEmpty()) {
			v = ioctlReturnString(MCU_DEVICE, 8, 0);
			set("sys.tbox.checksum", v);
		}
		
		return v;
	}
	
	public static String getTransmissionTypeStr() {
		String transmission = get(KEY_VEHICLE_CONFIG_TRANMISSION_TYPE);
		if (null == transmission || transmission.isEmpty()) {
			// The MCU fills a 15-byte config block; only byte 13 is read here.
			byte[] config = new byte[15];
			// Any nonzero return counts as failure and yields null without caching anything.
			int ret = ioctlSetArray(MCU_DEVICE, 20, config);
			if (ret != 0) {
				Log.w(TAG,"Can't get transmission type due to ioctl failure ret: " + ret);
				return null;
			}
			// Example: config[13] == 2 gives "AMT", which is cached; a value such as 5 falls to
			// default, returns null and leaves the key unset, so the next call queries the MCU
			// again.
			switch(config[13]) {
				case VEHICLE_CONFIG_TRANSMISSION_TYPE_AT:
					transmission = "AT";
					break;
				case VEHICLE_CONFIG_TRANSMISSION_TYPE_MT:
					transmission = "MT";
					break;
				case VEHICLE_CONFIG_TRANSMISSION_TYPE_AMT:
					transmission = "AMT";
					break;
				default:
					transmission = null;
					break;
			}
			if (null != transmission) {
				set(KEY_VEHICLE_CONFIG_TRANMISSION_TYPE, transmission);
			}
		}
		return transmission;
	}
	
	public static int getVehicleType() {
		// A missing key and a stored 0 both come back as 0, and either one sends the lookup to the
		// MCU.
		int vehicleType =  getInt(KEY_VEHICLE_TYPE, VEHICLE_TYPE_UNKNOWN);
		if(vehicleType == VEHICLE_TYPE_UNKNOWN) {
			Log.d(TAG,"get vehicle type from sys node.");
			byte[] data = new byte[1];
			int ret = ioctlSetArray(MCU_DEVICE, 19, data);
			if(ret == 0) {
				// The byte is sign-extended, so a reported 0xFF would be stored as -1; a reported
				// 0 keeps the type unknown and the next call asks again.
				vehicleType = data[0];
				set(KEY_VEHICLE_TYPE, vehicleType + "");
			} else {
				Log.w(TAG,"Can't get vehicle type due to ioctl failure ret: " + ret);
			}
		}
		
		return vehicleType;
	}

	 /**
	 *ioctl set/get的方法
	 */
	private static int ioctlSetArray(int driver, int cmd, byte[] data) {
		// Callers treat a return of 0 as success and read their results from the array they passed
		// in.
		return SystemPropertyNative.ioctl_setArray(driver, cmd, data);
	}
	
	private static String ioctlReturnString(int driver, int cmd, int arg) {
		return SystemPropertyNative.ioctl_return_string(driver, cmd, arg);
	}
	
	/**
	 * Accepts exactly 17 characters, each a digit or a letter other than I, O and Q; lowercase
	 * input passes because only the uppercased copy is checked.
	 */
	private static boolean isValidVin(String vinNo) {
		if(null == vinNo) {
			return false;
		}
		
		Log.d(TAG,"vin length " + vinNo.length());
		int length = vinNo.length();
		if(length != 17) {
			return false;
		}
		
		// 只允许数字以及A-Z中除'I', 'O', 'Q'以外的字母
		char[] vinSet = vinNo.toUpperCase().toCharArray();
		// Example: a 17-character string containing 'o' fails because it becomes 'O'; one
		// containing '-' fails the value < '0' test, and one containing ':' fails the value > '9'
		// test.
		for(char value : vinSet) {
			if(value >= 'A' && value <= 'Z' && value != 'I' && value != 'O' && value != 'Q') {
				continue;
			}
			
			if(value < '0') {
				return false;
			}
			
			
			if (value > '9') {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Requires 11 characters: a 1, then one of 3, 4, 5, 7 or 8, then nine digits; e.g. 15012345678
	 * passes and 16012345678 fails on its second digit.
	 */
	private static boolean isValidPhone(String phoneNo) {
		Log.d(TAG,"isMobile  " + phoneNo);
		if (null == phoneNo)
			return false;

		if (phoneNo.length() != 11)
		    return false;
		else {
		    String regex = "^[1][34578][0-9]{9}$";
		    return Pattern.matches(regex, phoneNo);
		}
	}
	
	public static String getActivationCode() {
			return nvramread(ACTCD);
	}

	public static String getHardwareVersionNum() {
			return nvramread(HWVN);
	}

	public static String getMotherBoardSN() {
			return nvramread(MBSN);
	}

	public static String getProductSN() {
			return nvramread(PDSN);
	}

	/**
	 * If /tmp/fake_login exists, the flag reads "true" whatever NVRAM holds, even an empty or
	 * "false" value; setFakeActive creates that file.
	 */
	public static String getActivationFlag() {
			String ret = nvramread(ACTED);
			File fakeLoginFile = new File("/tmp/fake_login");
            if (fakeLoginFile.exists()) {
                ret = "true";
            }
            return ret;
	}

	public static String getLoginFlag() {
			String ret = nvramread(LOGIND);
			File fakeLoginFile = new File("/tmp/fake_login");
            if (fakeLoginFile.exists()) {
                ret = "true";
            }
            return ret;
	}

	/**
	 * The flag is read back only for the log; while the marker file exists the log shows "true"
	 * whatever was written.
	 */
	public static void SetActivationFlag(String flag) {
			Log.d(TAG,"SetActivationFlag " + flag);
			nvramwrite(flag, ACTED);
			Log.d(TAG,"getActivationFlag " + getActivationFlag());
	}

	public static void SetLoginflag(String flag) {
			Log.d(TAG,"SetLoginflag " + flag);
			nvramwrite(flag, LOGIND);
			Log.d(TAG,"getLoginFlag " + getLoginFlag());
	}

	public static void SetIMSICode(String imsi){
		Log.d(TAG,"SetIMSICode " + imsi);
		nvramwrite(imsi, IMSI);    
		Log.d(TAG,"SetIMSICode " + getIMSICode());
	}

	public static String getIMSICode() {
		return nvramread(IMSI);
	}

	public static String getIMEI() {
		return nvramread(IMEI);
	}

	/**
	 * 获取车辆VIN码
	 *
	 */
	public static String GetVinCode() {
		// A stored value that fails isValidVin, including null, comes back as null rather than as
		// the raw slot contents.
		String vinNo = nvramread(VIN);
        Log.d(TAG, "get VinCode. [" + vinNo + "]");

        return isValidVin(vinNo) ? vinNo : null;
	}

	/**
	 * 设置车辆VIN码
	 *
	 */
	public static void SetVinCode(String vinNo) {
		// Prefixing "" turns a null argument into "null", which never equals a valid 17-character
		// VIN, so null reaches nvramwrite; only an unchanged valid VIN skips the write.
		if (("" + vinNo).equals(GetVinCode())) {
            return;
        }

        nvramwrite(vinNo, VIN);
	}

	/**
	* 获取登录系统平台的用户名
	*/
	public static String getLoginAccount() {
		String account = nvramread(LOGIN_ACCOUNT);
        Log.d(TAG, "get account. [" + account + "]");

        return isValidPhone(account) ? account : null;
	}

	/**
	 * 设置登录系统平台的用户名
	 *
	 */
	public static void setLoginAccount(String account) {
		// Compares against the validated account, so a stored account that fails the phone check
		// is always overwritten.
		if (("" + account).equals(getLoginAccount())) {
            return;
        }

        nvramwrite(account, LOGIN_ACCOUNT);
	}

	/**
	 * 获取车机中的SIM卡号
	 *
	 */
	public static String getHubSim() {
		String hubSim = nvramread(HUB_SIM);
        Log.d(TAG, "get HubSim. [" + hubSim + "]");

        return isValidPhone(hubSim) ? hubSim : null;	
	}

	/**
	 * 设置车机中的SIM卡号
	 *
	 */
	public static void setHubSim(String hubSim) {
		Log.d(TAG,"setHubSim " + hubSim);
		// Null or empty input is ignored rather than written, unlike setLoginAccount.
		if (TextUtils.isEmpty(hubSim)) {
			return;
		}

		if (hubSim.equals(getHubSim())) {
			return;
		}

		nvramwrite(hubSim, HUB_SIM);
	}

	public static int getFakeLoginCount() {
		String count =  nvramread(FAKE_LOGIN_COUNT);
        // Any parse failure, including a null or non-numeric slot, counts as 0.
        try {
        	return Integer.parseInt(count);
        } catch (Exception e) {
        	return 0;
        }
	}

	public static void writeFakeLoginCount(int fake_login_count) {
        // The count is written as a decimal string, and only when it differs from the parsed
        // stored value.
        if (fake_login_count == getFakeLoginCount()) {
            return;
        }

        nvramwrite(fake_login_count + "", FAKE_LOGIN_COUNT);       
	}

	public static void setFakeActive() {
		File fakeLoginFile = new File("/tmp/fake_login");
		try {
			// createNewFile returns false without error when the file already exists;
			// setReadable(true, false) grants read access to all users.
			fakeLoginFile.createNewFile();
			fakeLoginFile.setReadable(true, false);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The counter rises even when the marker file could not be created; e.g. a stored "2"
		// becomes "3", and an unparsable value becomes "1".
		writeFakeLoginCount(getFakeLoginCount() + 1);
 	}

 	public static String dump() {
			// Each slot is read once and printed as "label: value" on its own line; LOGIND appears
			// under the label rescall, and a null read shows as the text null.
			String mbsn = nvramread(MBSN);
			String pdsn = nvramread(PDSN);
			String hwvn = nvramread(HWVN);
			String ptfg = nvramread(PTFG);
			String btad = nvramread(BTAD);
			String wifiad = nvramread(WIFIAD);
			String imei = nvramread(IMEI);
			String imsi = nvramread(IMSI);
			String actated = nvramread(ACTED);
			String rescall = nvramread(LOGIND);
			String actcd = nvramread(ACTCD);
			String threecountcall = nvramread(THREECOUNTCALL);
			String threecountsms  = nvramread(THREECOUNTSMS);
			String c = "mbsn: " + mbsn + "\n";
			c += "pdsn: " + pdsn + "\n";
			c += "hwvn: " + hwvn + "\n";
			c += "ptfg: " + ptfg + "\n";
			c += "btad: " + btad + "\n";
			c += "wifiad: " + wifiad + "\n";
			c += "imei: " + imei + "\n";
			c += "imsi: " + imsi + "\n";
			c += "acted: " + actated + "\n";
			c += "rescall: " + rescall + "\n";
			c += "actcd: " + actcd + "\n";
			c += "threecountcall: " + threecountcall + "\n";
			c += "threecountsms: " + threecountsms + "\n";
			return c;
	}
}
