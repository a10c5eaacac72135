/*
 * Gathers device and network identity for the speech client from Android's TelephonyManager,
 * ConnectivityManager and system settings. getPhoneIMEI() picks a device number through a chain of
 * fallbacks ending in a random one. getDetailNetworkType() builds a text label such as "wifi" or
 * "mobile-13", and getNetworkScope() maps that label back to a coarse scale from -1 to 3.
 * getPhoneIMSI, getNetworkType, getNetworkAPNType and getShortNetworkType return fixed values when
 * their manager is null.
 */
package com.evrovan.speech.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.evrovan.map.speech.settings.INetworkType;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.regex.Pattern;

public class NetworkService implements INetworkType {
	
	private TelephonyManager tm;
	private ConnectivityManager mConnectivityManager;

	private Context mContext;

	/**
	 * Set to 1 once getPhoneIMEI() has had to invent a random number.
	 */
	private int fakeFlag = 0;

	public NetworkService(TelephonyManager tm, ConnectivityManager cm, Context context) {
		this.tm = tm;
		mConnectivityManager = cm;
		mContext = context;
	}

	/**
	 * get IMEI no
	 * @return
	 */
	public String getPhoneIMEI() {

		String imeiNo = null;
		boolean isIMEIAvailable = true;

		// From API 23 the ANDROID_ID setting is returned as is, without the validity check or the
		// random fallback.
		if (Build.VERSION.SDK_INT >= 23) {

			imeiNo = Settings.Secure.getString(mContext.getContentResolver(),
					Settings.Secure.ANDROID_ID);

		} else {

			if (tm != null) {
				try {
					imeiNo = tm.getDeviceId();
				} catch (Exception e) {
					isIMEIAvailable = false;
				}
			} else {
				isIMEIAvailable = false;
			}

			// Below API 23, an exception or an invalid device id falls back to ANDROID_ID on API 8
			// and lower, otherwise to Build.SERIAL read by reflection.
			if (!isIMEIAvailable || !isValidIMEI(imeiNo)) {
				if (Build.VERSION.SDK_INT <= 8) {
					imeiNo = Settings.Secure.getString(
							mContext.getContentResolver(),
							Settings.Secure.ANDROID_ID);
				} else {
					try {
						Class<?> buildClassorg = Class.forName("android.os.Build");
						Field serialField = buildClassorg.getField("SERIAL");
						imeiNo = (String) serialField.get(buildClassorg);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
						imeiNo = null;
					} catch (IllegalAccessException e) {
						e.printStackTrace();
						imeiNo = null;
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
						imeiNo = null;
					} catch (SecurityException e) {
						e.printStackTrace();
						imeiNo = null;
					} catch (NoSuchFieldException e) {
						e.printStackTrace();
						imeiNo = null;
					}
				}

				Pattern pattern = Pattern.compile("^0+$");
				// A null, empty, all-zero or one specific fixed identifier is replaced by 15
				// random decimal digits.
				if (imeiNo == null
						|| imeiNo.length() == 0
						|| pattern.matcher(imeiNo).matches()
						|| (imeiNo
								.equalsIgnoreCase("9774d56d682e549c"))) {
					Random rm = new Random(System.nanoTime());
					StringBuffer strBuffer = new StringBuffer();
					for (int i = 0; i < 15; i++) {
						strBuffer.append(String.valueOf(Math.abs(rm.nextInt()) % 10));
					}
					imeiNo = strBuffer.toString();
					fakeFlag = 1;
				}

			}
		}
		return imeiNo;
	}

	/**
	 * check IMEI is available
	 */
	private boolean isValidIMEI(String imeiNo) {

		boolean isValid = false;

		if (imeiNo != null) {
			// Accepted forms are 15 decimal digits, 14 hex characters starting with a letter A to
			// F, 8 hex characters, or 11 decimal digits, letters in any case; null is invalid.
			isValid = Pattern.compile("\\d{15}").matcher(imeiNo).matches();
			if (!isValid) {
				isValid = Pattern.compile("[A-F][0-9A-F]{13}", Pattern.CASE_INSENSITIVE).matcher(imeiNo).matches();
				if (!isValid) {
					isValid = Pattern.compile("([0-9A-F]{8})|\\d{11}",
							Pattern.CASE_INSENSITIVE).matcher(imeiNo).matches();
				}
			}
		}
		return isValid;
	}

	/**
	 * get IMSI no
	 * @return
	 */
	public String getPhoneIMSI() {

		String imsiNo = null;

		if (tm != null) {
			imsiNo = tm.getSubscriberId();
		}
		// A missing subscriber id is replaced by a fixed 15-digit value, so this method never
		// returns null.
		if (null == imsiNo)
			imsiNo = "310260000000000";

		return imsiNo;
	}

	/**
	 * get network type
	 * @return
	 */
	public int getNetworkType() {

		// 2 is the result for a null manager and for any radio type not listed; the listed types
		// give 3 and an unknown type gives 0.
		int type = 2;
		
		if (tm == null) {
			return type;
		}

		switch (tm.getNetworkType()) {
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_LTE:
			type = 3;
			break;
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			type = 0;
			break;
		}

		return type;
	}

	/**
	 * get detail network type
	 * @return
	 */
	public int getNetworkAPNType(){
		
		// Returns the raw TelephonyManager network type constant, or 2 without a manager.
		if(tm == null)return 2;
		
		return tm.getNetworkType();
	}
	
	/**
	 * 短网络类型
	 * @return
	 */
	public int getShortNetworkType(){
		
		// 0 means no manager, -1 no active network, otherwise the ConnectivityManager type of the
		// active network.
		if(mConnectivityManager == null)return 0;
		
		if (mConnectivityManager.getActiveNetworkInfo() != null) {
			return mConnectivityManager.getActiveNetworkInfo().getType();
		} else {
			return -1;
		}
	}
	
	/**
	 * 获取详细的网络类型
	 * @return
	 */
	public String getDetailNetworkType(){
		
		// Produces "wifi", "mobile-" plus the raw radio type, or "unknown"; an LTE connection, for
		// example, gives "mobile-13".
		int type = getShortNetworkType();
		
		if(type == ConnectivityManager.TYPE_WIFI){
			return "wifi";
		}else if(type == ConnectivityManager.TYPE_MOBILE){
			return "mobile"+"-"+getNetworkAPNType();
		}
		return "unknown";
	}
	
	/**
	 * 网路类型的范围数值
	 * @param netType
	 * @return
	 */
	public int getNetworkScope(String netType){
		
		// Reads labels in the format made by getDetailNetworkType(): -1 for missing, unknown or
		// unrecognised labels, 0 for Wi-Fi, 3 for LTE, 2 for the listed radio types and 1 for any
		// other number.
		if(netType == null || netType.length() == 0 || netType.equals("unknown")){
			return -1;
		}
		
		if(netType.equals("wifi")){
			return 0;
		}
		
		// The suffix must follow "mobile-" and be decimal: "mobile-13" gives 13 and so 3,
		// "mobile-" alone is too short and gives -1, and a non-numeric suffix throws
		// NumberFormatException.
		if(netType.length() > 7 && netType.substring(0, 7).equals("mobile-")){
			int detailNetWorkType = Integer.parseInt(netType.substring(7, netType.length()), 10);
		    switch (detailNetWorkType) {
				  case TelephonyManager.NETWORK_TYPE_LTE:
					  return 3;
		    	case TelephonyManager.NETWORK_TYPE_EVDO_0:
		    	case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_UMTS:
	    		case TelephonyManager.NETWORK_TYPE_EHRPD:
	    		case TelephonyManager.NETWORK_TYPE_EVDO_B:
	    		case TelephonyManager.NETWORK_TYPE_HSPAP:
				  return 2;
		    	default:
		    		return 1;
		     }
		}
		return -1;
	}
	
	/**
	 * Returns true as soon as any network reports CONNECTED; a null manager, a null network list
	 * or any exception gives false.
	 */
	public static boolean isNetworkAvailable(ConnectivityManager mgr)
	{
		if(mgr == null){
			return false;
		}
		
		try {
			NetworkInfo[] info  = mgr.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == State.CONNECTED)
					{
						return true;
					}
				}
			}
		} catch (Exception e) {
			return false;
		}

		return false;
    }
}
