package com.evrovan.map.mobile.mapsdk.protocol.utils.domain;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * Reads Base64 text back into bytes, 4 characters to up to 3 bytes; line breaks are skipped and
 * '=' ends a group early.
 */
public class Base64Decoder extends StreamDecoder {

    public byte[] decode(String text) throws IOException {
        return decodeToBytes(text);
    }

    @Override
    protected int getBytesPerAtom() {
        return 4;
    }

    @Override
    protected int getBytesPerLine() {
        return 72;
    }

    @Override
    protected void decodeAtom(PushbackInputStream in, OutputStream out, int atomCount) throws IOException {
        int[] v = new int[4];
        int n = 0;
        while (n < 4) {
            int c = in.read();
            if (c == -1) {
                if (n == 0) {
                    throw new CEStreamExhausted();
                }
                break;
            }
            if (c == '\r' || c == '\n') {
                continue;
            }
            if (c == '=') {
                break;
            }
            int d = new String(Base64Encoder.ALPHABET).indexOf(c);
            if (d < 0) {
                throw new IOException("not Base64: " + (char) c);
            }
            v[n++] = d;
        }
        if (n > 1) {
            out.write((v[0] << 2) | (v[1] >> 4));
        }
        if (n > 2) {
            out.write(((v[1] << 4) | (v[2] >> 2)) & 0xff);
        }
        if (n > 3) {
            out.write(((v[2] << 6) | v[3]) & 0xff);
        }
    }
}
