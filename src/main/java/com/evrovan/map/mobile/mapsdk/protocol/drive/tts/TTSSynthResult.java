/*
 * Holds the outcome of a speech-synthesis request: the synthesized audio bytes, a status code, and
 * the name and path of the audio file. Every field is set and read through plain accessors.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.tts;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * 语音合成返回结果
 */
public class TTSSynthResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;

    /**
     * Narrows the return type so callers get a TTSSynthResult without a cast; the copy itself
     * comes from the superclass clone.
     */
    @Override
    public TTSSynthResult clone() {
        return (TTSSynthResult)super.clone();
    }

    // 返回的合成语音文件
    private byte[] synthetize;
    // 合成返回状态
    private int ttsStatus;
    // 合成语音文件的名字
    private String filename;
    // 合成语音文件的文件路径
    private String filePath;

    public byte[] getSynthetize() {
        return synthetize;
    }

    public void setSynthetize(byte[] synthetize) {
        this.synthetize = synthetize;
    }

    public int getTtsStatus() {
        return ttsStatus;
    }

    public void setTtsStatus(int ttsStatus) {
        this.ttsStatus = ttsStatus;
    }

    public void setFileName(String fileName) {
        this.filename = fileName;
    }
    
    public String getFileName(){
        return filename;
    }
    
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
    
    public String getFilePath() {
        return filePath;
    }
}
