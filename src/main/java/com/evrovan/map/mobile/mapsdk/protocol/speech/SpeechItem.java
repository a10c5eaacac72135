/*
 * Plain holder pairing a text string with an integer count.
 */
package com.evrovan.map.mobile.mapsdk.protocol.speech;

public class SpeechItem {
    public String text;
    public int count;
}
