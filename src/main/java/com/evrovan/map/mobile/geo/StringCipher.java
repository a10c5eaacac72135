/*
 * Reversible character-shift cipher: encode adds the key's character codes cyclically to the
 * text's, and decode subtracts them.
 */
package com.evrovan.map.mobile.geo;

public class StringCipher {

	public static String encodeDefault(String source) {
		// The default pair always uses the same fixed key, so encodeDefault and decodeDefault undo
		// each other.
		return StringCipher.encode(source, "ExampleKey");
	}

	public static String decodeDefault(String enc) {
		return StringCipher.decode(enc, "ExampleKey");
	}

	/**
	 * 加密开始，加密的逻辑是以密码“key”中的字符编码做映射，循环叠加到字符“enc”中的字符编码上，直至字符“enc”中的所有字符加密完成。
	 * 其中，为了防止字符超出有效的编码区间，如果超出最大值，则对超出的部分取模，转入最小的编码区间。
	 * 
	 * 此代码块处理逻辑如下：把密文和密码拆分为单个字符加以判断，查看密文中的该字符编码和密码中与之对应的字符编码相加后是否大于最大值，
	 * 如果相加之后的编码小于最大值则只将新获取的编码转换为字符，如果大于则对最大值取模后再构造字符，之后将循 环叠 加过程得到的字符依次添加到拼接的
	 * StringBuilder中，其中，当对应密码字符串不够长时，设置一个start指针， 循环两个字符串
	 */

	public static String encode(String enc, String key) {
		StringBuilder encrypted = new StringBuilder();
		if (key == null || key.length() == 0)
			return enc;
		// enc must be non-null, since equals is called on it. For any non-null text the else
		// branch runs.
		if (enc.equals(null)) {
		} else {
			int start = 0;
			for (int i = 0; i < enc.length(); i++, start++) {
				if (start > key.length() - 1) {
					start = start % key.length();
				}
				int source = enc.codePointAt(i);
				int encKey = key.codePointAt(start);
				int combine = source + encKey;
				// Wraps modulo 65535, and decode relies on the same modulus. Example: 'A' (65)
				// with key 'E' (69) encodes to 134. Decoding gives 134+65535−69 = 65600, and 65600
				// % 65535 = 65, which is 'A' again.
				if (combine > Character.MAX_VALUE) {
					combine = combine % Character.MAX_VALUE;
				}
				encrypted.append((char) combine);
			}
		}

		return encrypted.toString();
	}

	/**
	 * 开始进行解密，由于是加密的逆过程，这里不再赘述，仅做简要分析，唯一要注意的是执行减法后可能会得到负值，所以再减去字符"key"编码前，
	 * 要首先加上 一个字符的最大编码值，保证其为正，否则取模会出现异常。
	 */
	public static String decode(String enc, String key) {
		StringBuilder decrypted = new StringBuilder();
		if (key == null || key.length() == 0)
			return enc;
		// When enc equals the key, the result is the empty string.
		if (enc.equals(key)) {
		} else {
			int start = 0;
			for (int i = 0; i < enc.length(); i++, start++) {
				if (start > key.length() - 1) {
					start = start % key.length();
				}
				int source = enc.codePointAt(i);
				int encKey = key.codePointAt(start);
				// Adding Character.MAX_VALUE first keeps the difference positive before the modulo
				// below.
				int combine = source + Character.MAX_VALUE - encKey;

				if (combine > Character.MAX_VALUE) {
					combine = combine % Character.MAX_VALUE;
				}
				decrypted.append((char) combine);
			}
		}

		return decrypted.toString();
	}

}
