/*
 * Handles one typed command with its payload and returns the reply bytes.
 */
package com.evrovan.map.android.sogounav.speech.sdk;

/**
 * 
 *         指令行为
 */
public interface ISgSpeechSdkExec {
    public byte[] exec(final int cmdType, final int cmd, final byte[] cmdContent);
}
