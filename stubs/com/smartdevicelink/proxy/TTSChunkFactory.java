// Stand-in for the SmartDeviceLink SDK (no registry serves it): builds speech chunks.
package com.smartdevicelink.proxy;

import com.smartdevicelink.proxy.rpc.TTSChunk;
import com.smartdevicelink.proxy.rpc.enums.SpeechCapabilities;

import java.util.Vector;

public class TTSChunkFactory {

    public static TTSChunk createChunk(SpeechCapabilities type, String text) {
        TTSChunk chunk = new TTSChunk();
        chunk.setType(type);
        chunk.setText(text);
        return chunk;
    }

    /** One TEXT chunk for {@code text}, or null for null text. */
    public static Vector<TTSChunk> createSimpleTTSChunks(String text) {
        if (text == null) {
            return null;
        }
        Vector<TTSChunk> chunks = new Vector<>();
        chunks.add(createChunk(SpeechCapabilities.TEXT, text));
        return chunks;
    }
}
