package com.evrovan.map.mobile.mapsdk.protocol.utils.domain;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64: each 3 bytes become 4 characters, a short last group is padded with '=', and lines
 * hold 57 bytes (76 characters).
 */
public class Base64Encoder extends StreamEncoder {
    static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public String encode(byte[] data) {
        return encodeToString(data);
    }

    @Override
    protected int getBytesPerAtom() {
        return 3;
    }

    @Override
    protected int getBytesPerLine() {
        return 57;
    }

    @Override
    protected void encodeAtom(OutputStream out, byte[] data, int offset, int len) throws IOException {
        int a = data[offset] & 0xff;
        int b = len > 1 ? data[offset + 1] & 0xff : 0;
        int c = len > 2 ? data[offset + 2] & 0xff : 0;
        out.write(ALPHABET[a >>> 2]);
        out.write(ALPHABET[((a << 4) | (b >>> 4)) & 0x3f]);
        out.write(len > 1 ? ALPHABET[((b << 2) | (c >>> 6)) & 0x3f] : '=');
        out.write(len > 2 ? ALPHABET[c & 0x3f] : '=');
    }
}
