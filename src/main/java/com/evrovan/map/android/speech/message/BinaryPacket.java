/*
 * Frames a JSON string and an optional binary payload into one byte array. The array starts with a
 * 10-byte header (version, type, two lengths), followed by the GBK-encoded JSON and then the
 * payload. encode builds the array once and returns the same instance afterwards.
 */
package com.evrovan.map.android.speech.message;

import com.evrovan.map.android.speech.utils.ByteUtils;

/**
 * 二进制消息包：版本号、类型、json长度、payload长度、json、payload
 *
 */
public class BinaryPacket {

    public byte version = 0;
    public byte type;
    public String content;
    public byte[] payload;

    private byte[] encoded;

    public BinaryPacket(byte type, String content, byte[] payload) {
        this.type = type;
        this.content = content;
        this.payload = payload;
    }

    /**
     * Because the result is cached, changes to content, type or payload after the first call are
     * not reflected. If content is null or encoding fails, the exception is caught and null is
     * returned, and the next call tries again.
     */
    public byte[] encode() {
        if (this.encoded == null) {
            try {
                byte[] jsonBytes = content.getBytes("GBK");
                // Example: 2 JSON bytes and a 3-byte payload give 1+1+4+4+2+3 = 15 bytes, with the
                // JSON at offsets 10-11 and the payload at 12-14. The fixed offsets assume
                // ByteUtils.toBytes returns four bytes.
                int totalLen = 1 + 1+ 4 + 4 + jsonBytes.length
                        + (null != payload ? payload.length : 0);
                encoded = new byte[totalLen];

                // 1字节对齐的版本号
                byte[] version_tmp = new byte[]{0};
                System.arraycopy(version_tmp, 0, encoded, 0, 1);

                // 1字节的消息类型
                byte[] type_tmp = new byte[]{type};
                System.arraycopy(type_tmp, 0, encoded, 1, 1);

                // 4字节的json长度
                byte[] jsonLenBytes = ByteUtils.toBytes(jsonBytes.length);
                System.arraycopy(jsonLenBytes, 0, encoded, 2, jsonLenBytes.length);

                // 4字节的payload长度
                byte[] payloadLenBytes = ByteUtils.toBytes(null == payload ? 0
                        : payload.length);
                System.arraycopy(payloadLenBytes, 0, encoded, 6, payloadLenBytes.length);

                // json部分
                System.arraycopy(jsonBytes, 0, encoded, 10, jsonBytes.length);

                // payload部分
                if (null != payload && payload.length > 0) {
                    System.arraycopy(payload, 0, encoded, jsonBytes.length + 10, payload.length);
                }
            } catch (Exception e) {
                System.out.println(e);
                e.printStackTrace();
            }
        }
        return encoded;
    }
}
