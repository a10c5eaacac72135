/*
 * Obscures text by rotating every byte left by 3 bits and Base64-encoding the result, and reverses
 * this by Base64-decoding and rotating right by 3. encode works on UTF-8 bytes and decode rebuilds
 * UTF-8 text. gzipCompress and isRoundTrip are separate helpers that share only the charset and
 * Base64 steps.
 */
package com.evrovan.map.mobile.mapsdk.protocol.utils;

import com.evrovan.map.mobile.mapsdk.protocol.utils.domain.Base64Decoder;
import com.evrovan.map.mobile.mapsdk.protocol.utils.domain.Base64Encoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPOutputStream;

public class RotateCodec {

	public static String encodeBytes(byte value[]) {
		if (value == null) {
			return null;
		}
		byte result[] = null;
		try {
			result = rotateBytes(value, 3);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If rotation fails, result stays null and bytesToString returns null.
		return bytesToString(result);
	}

	public static String encode(String value) {
		if (value == null) {
			return null;
		}
		byte result[] = null;
		try {
			byte[] bufall = value.getBytes("utf-8");
			result = rotateBytes(bufall, 3);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return bytesToString(result);
	}

	public static String decode(String value) {
		if (value == null) {
			return null;
		}
		byte[] bufall = stringToBytes(value);
		try {
			// If Base64 decoding fails, stringToBytes returns null, unrotateBytes then throws, and
			// decode returns null.
			return new String(unrotateBytes(bufall, 3), "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String bytesToString(byte value[]) {
		if (value == null) {
			return null;
		}
		return new Base64Encoder().encode(value);
	}

	public static byte[] stringToBytes(String value) {
		byte[] result = null;
		try {
			result = new Base64Decoder().decode(value);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	private static byte[] rotateBytes(byte arr[], int shift) {
		byte rotated[] = new byte[arr.length];
		for (int i = 0; i < arr.length; i++) {
			rotated[i] = rotateByte(arr[i], shift);
		}
		return rotated;
	}

	private static byte unrotateByte(byte b, int shift) {
		// Masking to 0..255 first keeps a negative byte's sign extension out of the high bits.
		int bint = b & 0xff;// 转为int显示
		// Subtraction binds tighter than shift, so this is bint << (8 - shift). Example: 0x08
		// rotated right by 3 gives 0x01.
		return (byte) (bint >>> shift | bint << 8 - shift);// 向右旋转
	}

	// 对字节数组向右进行循环移位;
	private static byte[] unrotateBytes(byte arr[], int shift) {
		byte unrotated[] = new byte[arr.length];// 创建临时byte数组
		for (int i = 0; i < arr.length; i++) {
			unrotated[i] = unrotateByte(arr[i], shift); // 移位后的数组
		}
		return unrotated;// 返回临时的字节数组
	}

	private static byte rotateByte(byte b, int shift) {
		int bint = b & 0xff;// 转为int显示,下同
		// Bits pushed off the top come back at the bottom: 0x01 becomes 0x08, and 0xE0 becomes
		// 0x07.
		return (byte) (bint << shift | bint >>> 8 - shift);// 向左旋转（二进制向左循环移位,下同）
	}

    public static byte[] gzipCompress(String input) throws IOException {
        // Null or empty input gives null, not an empty gzip stream.
        if (input == null || input.length() == 0) {
            return null;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();

        GZIPOutputStream gzip = new GZIPOutputStream(out);

        gzip.write(input.getBytes("utf-8"));

        // Closing writes the gzip trailer; reading the buffer before this would give an incomplete
        // stream.
        gzip.close();

        return out.toByteArray();
    }
    public static boolean isRoundTrip(String s, String charsetName) {
		if(EmptyUtils.isEmpty(s)) {
			return false;
		}
		if(EmptyUtils.isEmpty(charsetName)) {
			charsetName = "utf-8";	
		}
		try {
			// True only when s is Base64 whose decoded bytes, read as text in the charset and
			// encoded again, give exactly s. For example, Base64 of bytes that are invalid in the
			// charset fails, because decoding replaces them.
			String decode_encoded = new String(stringToBytes(s), charsetName);
			if(s.equals((bytesToString((decode_encoded).getBytes(charsetName))))) {
				return true;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return false;
	}
}
