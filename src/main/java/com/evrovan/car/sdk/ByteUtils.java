/*
 * Converts primitives to and from byte arrays for command payloads. Boolean, int and float use
 * 4-byte big-endian ByteBuffer encoding, while short uses a hand-written 2-byte little-endian
 * layout, which the array helpers apply pair by pair.
 */
package com.evrovan.car.sdk;

import java.nio.ByteBuffer;

public class ByteUtils {
    //boolean
    public static byte[] booleanToBytes(boolean flag) {
        // true encodes as {0,0,0,1}; false encodes as four zero bytes.
        return ByteBuffer.allocate(4).putInt(flag ? 1 : 0).array();
    }

    public static boolean bytesToBoolean(byte[] bytes) {
        // Null input, or input shorter than 4 bytes, reads as false. Only the first 4 bytes are
        // read, and any nonzero int counts as true.
        if (bytes == null || bytes.length < 4) {
            return false;
        }
        int value = ByteBuffer.wrap(bytes, 0, 4).getInt();

        return (value == 0) ? false : true;
    }

    //int
    public static byte[] intToBytes(int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    public static int bytesToInt(byte[] bytes) {
        if (bytes == null || bytes.length < 4) {
            // Short or null input yields this fixed sentinel. Its top bit is set, so it is
            // negative, and callers that test for a positive result treat it as failure.
            return 0xDEADBEEF;
        }
        return ByteBuffer.wrap(bytes, 0, 4).getInt();
    }

    //float
    public static byte[] floatToBytes(float value) {
        return ByteBuffer.allocate(4).putFloat(value).array();
    }

    public static float bytesToFloat(byte[] bytes) {
        if (bytes == null || bytes.length < 4) {
            return -1;
        }
        return ByteBuffer.wrap(bytes, 0, 4).getFloat();
    }

    //short
    public static byte[] shortToBytes(short value) {
        // The low byte comes first, so 0x1234 becomes {0x34, 0x12}.
        byte[] buffer = new byte[Short.SIZE / 8];
        buffer[0] = (byte)(value & 0xFF);
        buffer[1] = (byte)((value >> 8) & 0xFF);
        return buffer;
    }

    public static short bytesToShort(byte[] src) {
        short value = 0;
        // Masking with 0xFF stops sign extension, so {0xFF, 0x00} gives 255 rather than -1. src
        // must hold at least 2 bytes.
        short v0 = (short)(src[0] & 0xFF);
        short v1 = (short)(src[1] & 0xFF);
        v1 <<= 8;
        value |= v0;
        value |= v1;
        return value;
    }

    public static short[] bytesToShorts(byte[] bytes) {
        // An odd trailing byte is dropped, so 5 bytes give 2 shorts.
        int count = bytes.length / 2;
        short[] sarr = new short[count];
        byte[] bs = new byte[2];

        int index = 0;
        for (int i=0; i + 1 < bytes.length; i+=2) {
            bs[0] = bytes[i];
            bs[1] = bytes[i+1];
            sarr[index] = bytesToShort(bs);
            index += 1;
        }

        return sarr;
    }

    public static byte[] shortsToBytes(short[] sarr) {
        byte[] bytes = new byte[sarr.length*2];
        int index = 0;
        for (int i=0; i<sarr.length; i+=1) {
            byte[] bs = shortToBytes(sarr[i]);
            bytes[index] = bs[0];
            bytes[index+1] = bs[1];
            index += 2;
        }
        return bytes;
    }
}
