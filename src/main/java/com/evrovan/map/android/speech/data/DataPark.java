/*
 * Packs one message into a binary frame with a 10-byte header. After the header come the JSON text
 * in GBK and then any voice bytes. The frame is built on the first getData call and cached.
 */
package com.evrovan.map.android.speech.data;

import com.evrovan.map.android.speech.utils.ByteUtils;

public class DataPark {
    public byte version = 0;
    public byte type;
    public String jsonData;
    public byte[] voiceData;

    private byte[] data;

    public DataPark(final byte type, final String broadcast, final byte[] voice){
        this.type = type;
        this.jsonData = broadcast;
        this.voiceData = voice;
    }

    /**
     * Header layout: byte 0 is 0, byte 1 is type, bytes 2 to 5 hold the JSON byte length and bytes
     * 6 to 9 the voice length. Example: 20 JSON bytes and 100 voice bytes give size 130, JSON at
     * 10–29 and voice at 30–129.
     */
    public byte[] getData(){
        // The cache means changes to the public fields after the first call are not reflected.
        if(data == null){
            try {
                // jsonData must not be null. An exception here happens before data is assigned, so
                // getData returns null and the next call tries again.
                byte[] broadcastBytes = jsonData.getBytes("GBK");
                int size = 10 + broadcastBytes.length + (voiceData == null ? 0 : voiceData.length);
                data = new byte[size];
                byte[] startBytes5 = {0};
                System.arraycopy(startBytes5, 0, data, 0, startBytes5.length);//第一个元素版本号
                byte[] startBytes6 = {type};
                System.arraycopy(startBytes6, 0, data, 1, startBytes6.length);//第二个元素 语音包的类型
                byte[] startBytes = ByteUtils.toBytes(broadcastBytes.length);
                System.arraycopy(startBytes, 0, data, 2, startBytes.length);//第三个元素 语音json包的长度
                byte[] startBytes2 = ByteUtils.toBytes(voiceData == null ? 0 : voiceData.length);
                System.arraycopy(startBytes2, 0, data, 6, startBytes2.length);//第四个元素语音的长度
                System.arraycopy(broadcastBytes, 0, data, 10, broadcastBytes.length);
                if(voiceData!=null && voiceData.length>0){
                    System.arraycopy(voiceData, 0, data, 10 + broadcastBytes.length, voiceData.length);
                }
            }catch (Exception ex){
                System.out.println(ex);
                ex.printStackTrace();
            }

        }
        return data;
    }

    public String getDebugInfo(){
        return "json:" + jsonData + " voicelen:" + (voiceData == null ? 0 : voiceData.length);
    }
}
