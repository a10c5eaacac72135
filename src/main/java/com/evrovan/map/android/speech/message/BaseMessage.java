/*
 * Base for the JSON message classes, supplying the ptp token that each of their toJson methods
 * appends.
 */
package com.evrovan.map.android.speech.message;

import com.evrovan.map.android.speech.utils.CodecUtil;

/**
 * 消息的基类
 *
 */
public abstract class BaseMessage {
    /**
     * 生成ptp串
     * @return  返回ptp
     */
    public String buildPtpToken() {
        try {
            long time = System.currentTimeMillis();
            // Both halves use the same timestamp. Any exception yields an empty token rather than
            // failing the caller.
            return CodecUtil.encodeRotated(CodecUtil.gzipCompress("YOUR_PTP_SALT" + time)) + "_"
                    + CodecUtil.encodeRotated(CodecUtil.gzipCompress(String.valueOf(time)));
        } catch (Exception e) {
        }
        return "";
    }

}
