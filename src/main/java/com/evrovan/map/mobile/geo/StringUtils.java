/*
 * Text helpers. isValidUtf8 lets fixMojibake decide whether to re-read Latin-1 bytes as UTF-8 or
 * GBK. Others handle callback-driven regex replacement, date parsing, an all-digits check,
 * full-width to half-width folding, padding numbers and punctuation with spaces for search, and
 * null-safe equality.
 */
package com.evrovan.map.mobile.geo;

import com.evrovan.map.mobile.callback.TextCallback;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

	private static String tag = StringUtils.class.getSimpleName();

	/**
	 * Bytes are signed, so every byte from 0x80 up is negative and the comparisons still order
	 * them correctly. Lead bytes 0xC0–0xFD announce 1 to 5 continuation bytes. Example: E4 is
	 * above DF but not above EF, so two continuation bytes must follow. Continuations must be
	 * 0x80–0xBF, so an ASCII byte or a new lead byte fails. An empty array returns true.
	 */
	public static boolean isValidUtf8(byte[] input) {
		int rest = 0;
		int len = input.length;
		for (int i = 0, byteRead = 0; i < len && byteRead < len; byteRead++) {
			byte b = input[i++];
			if (b >= 0) {
				continue;
			} else if (b < (byte) 0xc0 || b > (byte) 0xfd)
				return false;
			// number of continuation bytes after the lead byte
			if (b > (byte) 0xfb)
				rest = 5;
			else if (b > (byte) 0xf7)
				rest = 4;
			else if (b > (byte) 0xef)
				rest = 3;
			else if (b > (byte) 0xdf)
				rest = 2;
			else
				rest = 1;
			// A sequence cut off by the end of the array is invalid.
			if (i + rest > len)
				return false;
			for (int idx = 0; idx < rest; idx++) {
				if (input[i++] >= (byte) 0xc0) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * getBytes with ISO-8859-1 gives back one byte per character, for text read with that charset.
	 * Characters above 255 become '?'. The bytes are decoded as UTF-8 when valid, otherwise as
	 * GBK.
	 */
	public static String fixMojibake(String input) throws UnsupportedEncodingException {
		if (input == null) {
			return null;
		}
		byte[] iso8859 = input.getBytes("ISO-8859-1");
		if (isValidUtf8(iso8859)) {
			return new String(iso8859, "utf-8");
		} else {
			return new String(iso8859, "gbk");
		}
	}

	/**
	 * Each match is replaced by what the callback returns for it, and text between matches is kept
	 * unchanged.
	 */
	public static String regexReplace(String input, String regex, TextCallback callback) {
		Matcher matcher = Pattern.compile(regex).matcher(input);
		StringBuffer sb = new StringBuffer();
		while (matcher.find()) {
			// The callback result is quoted, so any $ or \ in it is kept as literal text.
			matcher.appendReplacement(sb, Matcher.quoteReplacement(callback.process(matcher.group())));
		}
		matcher.appendTail(sb);
		return sb.toString();
	}

	/**
	 * Expects "yyyy-MM-dd HH:mm:ss" in the default time zone and returns epoch milliseconds. A
	 * null or unparsable string gives 0.
	 */
	public static long parseDateTime(String str) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			return format.parse(str).getTime();
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * The whole string must be ASCII digits, so "-1", "1.5" and "" are all false.
	 */
	public static boolean isNumeric(String str) {
		if (EmptyUtils.isEmpty(str)) {
			return false;
		} else {
			Pattern pattern = Pattern.compile("[0-9]+");
			Matcher isNum = pattern.matcher(str);
			if (!isNum.matches()) {
				return false;
			}
			return true;
		}
	}

	public static String fullWidthToHalfWidth(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// Full-width space U+3000 maps to an ordinary space.
			if (c[i] == 12288) {// 全角空格
				c[i] = (char) 32;
				continue;
			}
			// 其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
			if (c[i] > 65280 && c[i] < 65375) {
				// Example: full-width '１' (65297) minus 65248 gives 49, which is '1'.
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}

	/**
	 * Pads every run of digits with one space on each side. Example: "ab12cd" becomes "ab 12 cd".
	 */
	public static String spaceAroundNumbers(String input) {
		Matcher matcher = Pattern.compile("\\d{1,}").matcher(input);
		StringBuffer sb = new StringBuffer();
		while (matcher.find()) {
			matcher.appendReplacement(sb, " " + matcher.group() + " ");
		}
		matcher.appendTail(sb);
		return sb.toString();
	}

	/**
	 * Full-width folding runs first, so full-width brackets, commas and digits also get spaced.
	 * Spaces can double up. Example: "A(12)" becomes "A ( 12 ) " and then "A (  12  ) ".
	 */
	public static String normalizeForSearch(String input) {
		if (input == null) {
			return null;
		}
		String tmp = fullWidthToHalfWidth(input);
		tmp = tmp.replaceAll("\\(", " ( ");
		tmp = tmp.replaceAll("\\)", " ) ");
		tmp = tmp.replaceAll("\\,", " , ");
		tmp = spaceAroundNumbers(tmp);
		return tmp;
	}

	/**
	 * Null-safe equality: two nulls are equal, and exactly one null is not.
	 */
	public static boolean stringEquals(String a, String b) {
		if (a == null && b == null) {
			return true;
		}

		if (a == null || b == null) {
			return false;
		}

		if (a.equals(b)) {
			return true;
		}

		return false;
	}

}
