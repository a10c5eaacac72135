package com.evrovan.map.android.speech.utils;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64 (RFC 2045 alphabet, '=' padding): three bytes make four characters, 57 bytes (76
 * characters) make a line.
 */
public class Base64Encoder extends CharacterEncoder {
    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    @Override
    protected int bytesPerAtom() {
        return 3;
    }

    @Override
    protected int bytesPerLine() {
        return 57;
    }

    @Override
    protected void encodeAtom(OutputStream outputStream, byte[] bytes, int start, int totalBytes) throws IOException {
        int b0 = bytes[start] & 0xff;
        int b1 = totalBytes > 1 ? bytes[start + 1] & 0xff : 0;
        int b2 = totalBytes > 2 ? bytes[start + 2] & 0xff : 0;
        outputStream.write(ALPHABET[b0 >>> 2]);
        outputStream.write(ALPHABET[((b0 << 4) | (b1 >>> 4)) & 0x3f]);
        outputStream.write(totalBytes > 1 ? ALPHABET[((b1 << 2) | (b2 >>> 6)) & 0x3f] : '=');
        outputStream.write(totalBytes > 2 ? ALPHABET[b2 & 0x3f] : '=');
    }
}
