/*
 * Computes MD5 hashes of files, strings and byte arrays as 32-character lowercase hex text. All
 * methods share one static MessageDigest made in the static block. Each use holds the class lock:
 * md5Bytes is static synchronized and md5File locks Md5Utils.class, which is the same monitor.
 */
package com.evrovan.map.mobile.mapsdk.protocol.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

	protected static MessageDigest digest = null;

	/**
	 * 16进制中的字符数组
	 */
	protected static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

	static {
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			System.err.println(Md5Utils.class.getName()
					+ "初始化失败，MessageDigest不支持MD5Util。");
			e.printStackTrace();
		}
	}

	/**
	 * 获取文件的MD5值
	 */
	public static String md5File(File file) throws IOException {

		synchronized (Md5Utils.class) {

			InputStream fis;
			fis = new FileInputStream(file);
			try {
				byte[] buffer = new byte[1024];
				int numRead = 0;
				// read returns -1 at end of file, ending the loop; each chunk of up to 1024 bytes
				// goes into the digest.
				while ((numRead = fis.read(buffer)) > 0) {
					digest.update(buffer, 0, numRead);
				}
				return toHexString(digest.digest());
			} finally {
				// digest() already resets, but resetting here also clears partial data when a read
				// throws, so the next caller starts clean.
				digest.reset();
				fis.close();
			}
		}
	}

	/**
	 * 获取字符串的MD5值
	 */
	public static String md5String(String s) {
		// The bytes come from the platform default charset.
		return md5Bytes(s.getBytes());
	}

	/**
	 * 获取byte[]的MD5值
	 */
	public static synchronized String md5Bytes(byte[] buf) {
		digest.update(buf);
		return toHexString(digest.digest());
	}

	/**
	 * byte[]转换成文本
	 */
	private static String toHexString(byte[] input) {
		return toHex(input, 0, input.length);
	}

	/**
	 * 将字节数组从startIndex开始的length个字节转换为16进制文本
	 */
	private static String toHex(byte[] input, int startIndex, int length) {
		StringBuffer sb = new StringBuffer(length * 2);
		int endIndex = startIndex + length;
		for (int i = startIndex; i < endIndex; ++i) {
			appendHexByte(input[i], sb);
		}
		return sb.toString();
	}

	/**
	 * 将一个字节转为2位16进制的字符表示形式
	 */
	private static void appendHexByte(byte b, StringBuffer sb) {
		// Example: byte 0xA7 gives indexes 10 and 7, appending "a7"; masking with 0xf0 first keeps
		// a negative byte's sign bits out of the index.
		sb.append(HEX_DIGITS[(b & 0xf0) >> 4]); // 前4位
		sb.append(HEX_DIGITS[b & 0xf]); // 后4位
	}
}
