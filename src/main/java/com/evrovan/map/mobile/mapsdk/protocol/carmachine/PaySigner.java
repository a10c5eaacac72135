/*
 * Builds a SHA-1 signature over any number of values: each is turned into text, a fixed salt is
 * added, and the strings are sorted, joined and digested into uppercase hex.
 */
package com.evrovan.map.mobile.mapsdk.protocol.carmachine;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public final class PaySigner {
	public static final String sign(Object... params){
		String sha1 ="";
		String[] paramsAll = new String[params.length + 1];
		// String.valueOf renders a null argument as the text "null".
		for(int i =0;i <params.length;i++){
			paramsAll[i] = String.valueOf(params[i]);
		}
		paramsAll[params.length] = "YOUR_SIGN_SALT";
		// Sorting in natural string order makes the signature ignore argument order: sign("b","a")
		// and sign("a","b") hash the same joined text.
		Arrays.sort(paramsAll);
		StringBuilder target = new StringBuilder();
		for(int i = 0;i < paramsAll.length;i++){
			target.append(paramsAll[i]);
		}
		try {
			MessageDigest instance = MessageDigest.getInstance("SHA-1");
			// getBytes uses the platform's default charset. The 20-byte digest becomes 40 hex
			// characters.
			byte[] bytes = instance.digest(target.toString().getBytes());
			sha1 = bytesToHex(bytes);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return sha1;
	}
	
	private static String bytesToHex(byte[] bytes){
		String finalStr = "";
		for(int i =0;i< bytes.length;i++){
			finalStr += byteToHex(bytes[i]);
		}
		return finalStr;
	}
	
	private static String byteToHex(byte b) {
		char[] Digit = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A',
				'B', 'C', 'D', 'E', 'F' };
		// Takes the high nibble first: byte 0x3C gives "3C". The & 0X0F after >>> keeps four bits
		// despite sign extension, so 0xF0 gives "F0".
		char[] tempArr = { Digit[(b >>> 4) & 0X0F], Digit[b & 0X0F] };
		String s = new String(tempArr);
		return s;
	}
}
