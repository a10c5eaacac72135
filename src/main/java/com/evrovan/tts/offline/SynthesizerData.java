package com.evrovan.tts.offline;

/**
 * A piece of synthesized audio: the PCM bytes and the text they were made from.
 */
public class SynthesizerData {
    public byte[] audio;
    public String text;
}
