/*
 * Sound presets, each tying an SQReq to two default nine-band tables that are turned into
 * KeyVoiceIndex2 values once, when the constants are built. Callers pick a table with
 * getDefaultBandValues and map an int back to a preset with valueOf, whose index matches getValue.
 */
package com.welbetro.luxgen.generic.enumer;

import java.util.Arrays;

public enum MediaSQLevel {
	
    /**
     * DISABLE and CUSTOM share SQReq.CUSTOM and identical tables, so getRequestValue alone can't
     * tell them apart.
     */
    DISABLE   (SQReq.CUSTOM   , new int[] {  0,  0,  0,  0,  0,  0,  0,  0,  0}, new int[] {  0,  0,  0,  0,  0,  0,  0,  0,  0}),
    VOCAL     (SQReq.VOCAL    , new int[] { -3, -1, -4,  2,  5,  2,  6,  5,  6}, new int[] { -3, -3, -3,  2,  2,  2,  6,  6,  6}),
    POP       (SQReq.POP      , new int[] {  5,  3,  3,  3,  5,  2,  5,  4,  6}, new int[] {  3,  3,  3,  3,  3,  3,  6,  6,  6}),
    JAZZ      (SQReq.JAZZ     , new int[] {  2,  2,  5,  6,  3,  6,  0, -2,  3}, new int[] {  2,  2,  2,  6,  6,  6,  0,  0,  0}),
    CLASSICAL (SQReq.CLASSICAL, new int[] { -3, -2, -1,  3,  4,  5,  4,  4,  3}, new int[] { -1, -1, -1,  3,  3,  3,  3,  3,  3}),
    ROCK      (SQReq.ROCK     , new int[] {  5,  6,  5,  6,  6,  5,  5,  5,  6}, new int[] {  6,  6,  6,  6,  6,  6,  6,  6,  6}),
    DANCE     (SQReq.DANCE    , new int[] {  3,  5,  3,  1,  0,  2,  3,  4,  4}, new int[] {  3,  3,  3,  1,  1,  1,  4,  4,  4}),
    CUSTOM    (SQReq.CUSTOM   , new int[] {  0,  0,  0,  0,  0,  0,  0,  0,  0}, new int[] {  0,  0,  0,  0,  0,  0,  0,  0,  0});

    SQReq correspondingSQReq;
    KeyVoiceIndex2[] defaultDspBandValues;
    KeyVoiceIndex2[] defaultBandValues;
    
    private MediaSQLevel(SQReq correspondingSQReq, int[] defaultDspBandValues, int[] defaultBandValues) {
        this.correspondingSQReq = correspondingSQReq;
        this.defaultDspBandValues = toBandValues(defaultDspBandValues);
        this.defaultBandValues = toBandValues(defaultBandValues);
    }

    /**
     * Returns the ordinal, so reordering or inserting constants changes the numbers callers see.
     */
    public int getValue() {
        return this.ordinal();
    }
    
    public SQReq getRequestValue() {
        return correspondingSQReq;
    }
    
    /**
     * true selects the constant's first table and false its second; the copy is a new array, so
     * callers may replace entries without touching the stored defaults.
     */
    public KeyVoiceIndex2[] getDefaultBandValues(boolean gstreamerDsp) {
        KeyVoiceIndex2[] bandValues = gstreamerDsp ? defaultDspBandValues : defaultBandValues;
        return Arrays.copyOf(bandValues, bandValues.length);
    }
    
    /**
     * Indices outside 0 to 7 fall back to CUSTOM, e.g. 8 or -1; this overload sits beside the
     * implicit valueOf(String).
     */
    public static MediaSQLevel valueOf(int index) {
        MediaSQLevel[] values = values();
        if (index < 0 || index >= values.length) {
            return CUSTOM;
        }
        return values[index];
    }
    
    private static KeyVoiceIndex2[] toBandValues(int[] values) {
        KeyVoiceIndex2[] bandValues = new KeyVoiceIndex2[values.length];
        for(int index = 0, i=0; i < values.length; i++, index++) {
        	bandValues[index] = KeyVoiceIndex2.byBandLevelValue(values[i]);
        }
        
        return bandValues;
    }
}
