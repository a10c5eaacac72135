/*
 * Pairs each volume level with its KeyVoiceIndex request constant and a signed band level from -6
 * to 6. byValue looks up by ordinal and byBandLevelValue by band level, and both fall back to ZERO
 * instead of null. There is no NO_REQUEST constant, so each ordinal here is one less than the
 * matching KeyVoiceIndex code.
 */
package com.welbetro.luxgen.generic.enumer;

/**
 * 按鍵音量等級
 *
 * <li/>定義：<br>
 * NO_REQUEST(0x00),<br>
 * NEGATIVE_SIX(0x01),<br>
 * NEGATIVE_FIVE(0x02),<br>
 * NEGATIVE_FOUR(0x03),<br>
 * NEGATIVE_THREE(0x04),<br>
 * NEGATIVE_TWO(0x05),<br>
 * NEGATIVE_ONE(0x06),<br>
 * ZERO(0x07),<br>//預設值
 * ONE(0x08),<br>
 * TWO(0x09),<br>
 * THREE(0x0A),<br>
 * FOUR(0x0B),<br>
 * FIVE(0x0C),<br>
 * SIX(0x0D),<br>
 * 
 */
public enum KeyVoiceIndex2 {

    NEGATIVE_SIX(KeyVoiceIndex.NEGATIVE_SIX,-6),

    NEGATIVE_FIVE(KeyVoiceIndex.NEGATIVE_FIVE,-5),

    NEGATIVE_FOUR(KeyVoiceIndex.NEGATIVE_FOUR,-4),

    NEGATIVE_THREE(KeyVoiceIndex.NEGATIVE_THREE,-3),

    NEGATIVE_TWO(KeyVoiceIndex.NEGATIVE_TWO,-2),

    NEGATIVE_ONE(KeyVoiceIndex.NEGATIVE_ONE,-1),

    ZERO(KeyVoiceIndex.ZERO,0),

    ONE(KeyVoiceIndex.ONE,1),

    TWO(KeyVoiceIndex.TWO,2),

    THREE(KeyVoiceIndex.THREE,3),

    FOUR(KeyVoiceIndex.FOUR,4),

    FIVE(KeyVoiceIndex.FIVE,5),

    SIX(KeyVoiceIndex.SIX,6);
    
    
    KeyVoiceIndex correspondingRequest;
    int bandLevelValue;
    
    KeyVoiceIndex2(KeyVoiceIndex correspondingRequest, int bandLevelValue){
    	this.correspondingRequest = correspondingRequest;
    	this.bandLevelValue = bandLevelValue;
    }

    /**
     * Returns the ordinal: ZERO gives 6, while ZERO.getRequestValue().getValue() gives 7.
     */
    public int getValue() {
        return this.ordinal();
    }
    
    public int getBandLevelValue() {
        return bandLevelValue;
    }
    
    public KeyVoiceIndex getRequestValue() {
        return correspondingRequest;
    }

    public static KeyVoiceIndex2 byValue(int value) {
        try {
            // An index such as 13 or -1 throws ArrayIndexOutOfBoundsException, which the catch
            // turns into ZERO.
            return values()[value];
        } catch (Exception e) {
            return ZERO;
        }
    }

    public static KeyVoiceIndex2 byBandLevelValue(int bandLevelValue) {
        for (KeyVoiceIndex2 keyVoiceIndex2 : values())
            if (keyVoiceIndex2.getBandLevelValue() == bandLevelValue) {
                return keyVoiceIndex2;
            }
        // An unknown band level such as 7 also maps to ZERO.
        return ZERO;
    }

}
