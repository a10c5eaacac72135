/*
 * Frames one chunk of a byte stream behind an 8-byte header. Byte 0 is a type, byte 1 a last-chunk
 * flag, bytes 2 to 5 the payload length as a big-endian int, and bytes 6 and 7 stay zero; the
 * payload starts at byte 8. create builds an outgoing frame from a slice of a larger array,
 * fromBytes copies received bytes, and getData reads the payload back.
 */
package com.evrovan.map.connect.net;

import android.util.Log;

import java.nio.ByteBuffer;

public class Packet {
    private byte[] buffer;
    private int reserved = 0;
    private Packet(byte[] buffer) {
        this.buffer = buffer;
    }

    public int getFlag() {
        return buffer[1];
    }

    public int getLength() {
        byte[] bytes = new byte[4];
        System.arraycopy(buffer, 2, bytes, 0, 4);
        int length = Packet.bytesToInt(bytes);
        return length;
    }

    public byte[] getData() {
        int length = getLength();
        Log.e("BluetoothConnection", String.format("getData:%s", length));
        // A negative or oversized length from a malformed frame throws instead of copying past the
        // end; a 20-byte buffer allows a length of at most 12.
        if (length < 0 || length > buffer.length - 8) {
            throw new IndexOutOfBoundsException("packet length " + length + " exceeds buffer size " + buffer.length);
        }
        byte[] data = new byte[length];
        System.arraycopy(buffer, 8, data, 0, length);
        return data;
    }

    public byte[] getBytes() {
        return buffer;
    }

    public static Packet fromBytes(byte[] bytes, int offset, int length) {
        byte[] buffer = new byte[length];
        System.arraycopy(bytes, offset, buffer, 0, length);
        return new Packet(buffer);
    }

    /**
     * Flag 1 marks the slice that reaches the end of data. With 100 bytes sent in chunks of 40,
     * offsets 0 and 40 get flag 0, and offset 80 with length 20 gets flag 1. The type is always 1.
     */
    public static Packet create(byte[] data, int offset, int length) {
        byte[] buffer = new byte[length + 8];
        Packet packet = new Packet(buffer);
        packet.setType(1);
        if (offset + length == data.length) {
            packet.setFlag(1);
        } else {
            packet.setFlag(0);
        }
        packet.setLength(length);
        packet.writeData(data, offset, length);
        return packet;
    }

    public void setType(int type) {
        buffer[0] = (byte)(type & 0xFF);
    }

    public void setFlag(int flag) {
        buffer[1] = (byte)(flag & 0xFF);
    }

    public void setLength(int length) {
        byte[] bytes = Packet.intToBytes(length);
        System.arraycopy(bytes, 0, buffer, 2, bytes.length);
    }

    public void writeData(byte[] data, int offset, int length) {
        System.arraycopy(data, offset, buffer, 8, length);
    }

    /**
     * Big-endian, the ByteBuffer default, so 300 becomes 00 00 01 2C; bytesToInt reverses it.
     */
    static byte[] intToBytes(int x) {
        ByteBuffer buffer = ByteBuffer.allocate(Integer.SIZE/8);
        buffer.putInt(x);
        return buffer.array();
    }

    static int bytesToInt(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        return buffer.getInt();
    }
}
