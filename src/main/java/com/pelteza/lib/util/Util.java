/*
 * Static helpers for a device-networking layer. They pack ints and longs into big-endian byte
 * arrays, read a two-byte value, and convert between hex text and bytes. They also find the wlan0
 * IPv4 address, derive a broadcast address, query the Wi-Fi hotspot state through reflection, and
 * produce 32-character lowercase MD5 hex digests. No mutable state is shared, so calls can come in
 * any order; hexStringToBytes depends on isHexString for validation, and isWifiApOn depends on
 * getWifiApState.
 */
package com.pelteza.lib.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;

import org.apache.http.conn.util.InetAddressUtils;

public class Util {
	/**
	 * Six consecutive message codes, 0x221 through 0x226.
	 */
	public final static int 	  MSG_CODE_FIRST = 0x221 ;
	public final static int 	  MSG_CODE_SECOND = 0x222 ;
	public final static int 	  MSG_CODE_THIRD = 0x223 ;
	public final static int 	  MSG_CODE_FOURTH = 0x224 ;
	public final static int 	  MSG_CODE_FIFTH = 0x225 ;
	public final static int 	  MSG_CODE_SIXTH = 0x226 ;
	

	/**
	 * Big-endian: the most significant byte lands at index 0, so 0x0102030405060708L becomes
	 * {1,2,3,4,5,6,7,8}.
	 */
	public static byte[] longToBytes(long x) {
		byte[] buffer = new byte[8];
		buffer[7] = (byte) (x & 0xff);
		buffer[6] = (byte) ((x >> 8) & 0xff);
		buffer[5] = (byte) ((x >> 16) & 0xff);
		buffer[4] = (byte) ((x >> 24) & 0xff);
		buffer[3] = (byte) ((x >> 32) & 0xff);
		buffer[2] = (byte) ((x >> 40) & 0xff);
		buffer[1] = (byte) ((x >> 48) & 0xff);
		buffer[0] = (byte) ((x >> 56) & 0xff);
		return buffer;
	}

	/**
	 * Same big-endian order over four bytes: 0x12345678 becomes {0x12,0x34,0x56,0x78}.
	 */
	public static byte[] intToBytes(int x) {
		byte[] buffer = new byte[4];
		buffer[3] = (byte) (x & 0xff);
		buffer[2] = (byte) ((x >> 8) & 0xff);
		buffer[1] = (byte) ((x >> 16) & 0xff);
		buffer[0] = (byte) ((x >> 24) & 0xff);
		return buffer;
	}

	/**
	 * Reads little-endian: the byte at offset is the low half and offset+1 the high half, so
	 * [0x34,0x12] gives 0x1234. Masking lsb with 0xFF stops a negative byte's sign extension from
	 * overwriting the high half. The list must hold at least offset+2 elements.
	 */
	public static short bytesToShort(ArrayList<Byte> inputBuff, int offset) {
		short  cValue = 0 ;
		short  msb = inputBuff.get(offset+1) ;
		short  lsb = inputBuff.get(offset);

		cValue = (short) (((msb << 8) & 0xFF00) | (lsb & 0x00FF))	;
		return cValue ;
	}
	
	/**
	 * Accepts only strings of even length of at least two whose characters are all 0-9 or A-F
	 * after upper-casing: "a1" passes, "abc" and "" fail.
	 */
	public static boolean isHexString(String str) {
		str = str.toUpperCase(Locale.US);
		int len = str.length();

		// The first character is checked here, so the loop below starts at index 1.
		if (len <= 1 ||( len % 2 != 0) || !"0123456789ABCDEF".contains(str.substring(0, 1))) {
			return false;
		}

		for (int i = 1; i < len; i++) {
			if (!"0123456789ABCDEF".contains(str.substring(i, i + 1))) {
				return false;
			}
		}
		return true;
	}

	// 16进制串转成byte[]
	public static byte[] hexStringToBytes(String hexString) {
		byte[] sendBuff;
		if (!isHexString(hexString)){
			return null;
		}
		hexString = hexString.toUpperCase(Locale.US);
		int length = hexString.length() / 2;
		sendBuff = new byte[length];
		for (int i = 0; i < length; i++) {
			// Prefixing "0x" makes Integer.decode parse the pair as hex: "FF" decodes to 255, and
			// the byte cast turns it into -1.
			String item = "0x" + hexString.substring(i * 2, i * 2 + 1)
					+ hexString.substring(i * 2 + 1, i * 2 + 2);
			byte value = (byte) Integer.decode(item).intValue();
			sendBuff[i] = value;
		}
		return sendBuff;
	}
	
	public static byte[] stringToBytes(String str, int len) {
		byte[] buff ;

		Log.d("Appdev==>Util","strToBytes,str:"+str+"len:"+len) ;
		// Two characters are needed per output byte, so len 2 requires a four-character string
		// such as "1a2b".
		if (str.length() != len*2 ) {
			Log.d("Appdev==>Util","XXXXXXXXX====");
			return null ;
		}

		byte[] aa = str.getBytes() ;
		Log.d("Appdev==>Util","aa:"+aa.length) ;
		buff = new byte[len];
		
		for (int i = 0; i <len; i++){
			// The first digit is shifted into the high nibble and the second ORed into the low
			// nibble: "1a" becomes 0x1A.
			buff[i] = (byte) ((Character.digit(str.charAt(i*2), 16)<<4 | Character.digit(str.charAt(i*2+1), 16)&0x0f)) ; 
		}

		return  buff ;
	}

	// byte[]转成16进制串，失败时返回null
	public static String bytesToHexString(byte[] src,int len) {
		// Emits two lowercase hex digits for each of the first len bytes, so len must not exceed
		// src.length: {0x0A, 0xFF} with len 2 gives "0aff". Null or empty src yields null.
		String hexString=null ;
		if (src != null && src.length > 0){
			StringBuilder stringBuilder = new StringBuilder("");
			for (int i =0 ; i < len; i++){
				
				String item = Integer .toHexString((int)src[i]&0xff);
				// toHexString drops a leading zero, so single digits are padded back to two.
				if(item.length() < 2) {
					stringBuilder.append(0);
				}
				stringBuilder.append(item);
			}
			hexString = stringBuilder.toString() ;
		} else {
			Log.d("Appdev==>Util","XXXXX"+src+",len"+(src == null ? 0 : src.length)) ;
		}
		return hexString;
	}

	/**
	 * 获取本地ip地址
	 * 
	 * @return wlan0的IPv4地址，获取失败时返回空串
	 */
	public static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				Enumeration<InetAddress> enumIpAddr = intf
			    .getInetAddresses();
				// Only the interface displayed as wlan0 is searched; its first non-loopback IPv4
				// address is returned, and "" results if none matches.
				if (intf.getDisplayName().equals("wlan0")) {
					while (enumIpAddr.hasMoreElements()) {
						InetAddress inetAddress = enumIpAddr.nextElement();
						if (!inetAddress.isLoopbackAddress()
								&& InetAddressUtils.isIPv4Address(inetAddress
										.getHostAddress()))
							return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("Appdev==>Util", "获取本地ip地址失败");
			ex.printStackTrace();
		}
		return "";
	}

    public static byte[] ipToBytes(String ip){
        if (ip == null){
            return null ;
        }

        byte[] buff = new byte[4] ;

        String[] values = ip.split("\\.") ;
        buff[0] = (byte)Integer.parseInt(values[0]) ;
        buff[1] = (byte)Integer.parseInt(values[1]) ;
        buff[2] = (byte)Integer.parseInt(values[2]) ;
        buff[3] = (byte)Integer.parseInt(values[3]) ;

        return buff ;
    }

    public static String getBroadcastIp(String ip){
		if (ip == null){
			return null ;
		}

		byte[] buff = new byte[4]  ;
		String[] values ;
		String s ;
		if (ip.length() < 4) {
			return null ;
		}

		Log.d("Appdev==>Util","modifyIP, ip:"+ip) ;
		values = ip.split("\\.") ;

		buff[0] = (byte)Integer.parseInt(values[0]) ;
		buff[1] = (byte)Integer.parseInt(values[1]) ;
		buff[2] = (byte)Integer.parseInt(values[2]) ;
		buff[3]=  (byte)255;

		StringBuilder s1 = new StringBuilder("");
		if (buff.length <= 0){
			return null ;
		}

		for (int i = 0; i < buff.length; i++) {
			// Masking with 0xFF restores the unsigned value, so the byte -64 prints as 192.
			s = Integer.toString(buff[i] & 0xFF);
			if (i != 0) {
				s1.append(".");
			}
			s1.append(s);
		}

		return s1.toString() ;

    }

    /**
     * Returns WIFI_AP_STATE_FAILED whenever the reflective lookup or call throws; otherwise it
     * returns whatever the hidden method reports.
     */
    public static int getWifiApState(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        int tmp = WIFI_AP_STATE_FAILED;
        try {
            // getWifiApState is hidden, so it is called via reflection
            Method method = wifiManager.getClass().getMethod("getWifiApState");
            tmp = ((Integer) method.invoke(wifiManager));
            Log.i("Appdev==>Util","wifi state:  "+tmp);
        } catch (Exception ignored) {
            Log.e("Appdev==>Util","Cannot get WiFi AP state"+ignored);
        }
        return tmp;
    }

    /**
     * The values compared against the reflected state in isWifiApOn.
     */
    public static final int WIFI_AP_STATE_DISABLING = 10;
    public static final int WIFI_AP_STATE_DISABLED = 11;
    public static final int WIFI_AP_STATE_ENABLING = 12;
    public static final int WIFI_AP_STATE_ENABLED = 13;
    public static final int WIFI_AP_STATE_FAILED = 14;

    public static boolean isWifiApOn(Context context) {
        int wifiState = getWifiApState(context);
        // A hotspot that is still enabling already counts as on.
        return WIFI_AP_STATE_ENABLING == wifiState || WIFI_AP_STATE_ENABLED == wifiState;
    }

    /**
     * Hashes the string's bytes in the platform default charset. BigInteger with signum 1 reads
     * the digest as positive, toString(16) drops leading zeros, and the loop pads back to 32
     * digits.
     */
    public static String md5String(String md5){
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            System.out.println("Exception while encrypting to md5");
            e.printStackTrace();
        }
        byte[] md5Buff = md5.getBytes();
        md.update(md5Buff, 0, md5Buff.length);
        md5=new BigInteger(1,md.digest()).toString(16);
        while(md5.length()<32){
            md5="0"+md5;
        }
        return md5;
    }

    /**
     * Hashes the first len bytes of src; a null src becomes an empty array, so len must then be 0.
     * The output uses the same 32-digit padding as md5String.
     */
    public static String md5Bytes(byte[] src,int len){
        if (src == null){
            src = new byte[0] ;
        }
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            System.out.println("Exception while encrypting to md5");
            e.printStackTrace();
        }
        md.update(src, 0, len);
        String md5=new BigInteger(1,md.digest()).toString(16);
        while(md5.length()<32){
            md5="0"+md5;
        }
        return md5;
    }

    public enum IconFormat {
        PNG,
        JPG,
        BMP,
        WEBP
    }

    public enum SecurityType {
        OPEN,
        WPA2_PSK
    }
}
