package com.evrovan.map.mobile.mapsdk.protocol.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RotateCodecTest {
    @Test
    public void aLongMixedTextSurvivesTheRoundTrip() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            text.append("收藏").append(i).append("|x:12958150.5,y=4825910;");
        }
        String encoded = RotateCodec.encode(text.toString());
        assertEquals(text.toString(), RotateCodec.decode(encoded));
    }

    @Test
    public void theEncodingIsBase64WithPadding() {
        assertEquals("AQID", RotateCodec.bytesToString(new byte[] {1, 2, 3}));
        assertEquals("AQ==", RotateCodec.bytesToString(new byte[] {1}));
        assertEquals(2, RotateCodec.stringToBytes("AQI=").length);
    }
}
