package com.evrovan.speech.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The recogniser's end-pointing: when a recording is cut, and what audio is handed on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DetectwavTest {
    private static final int PACKET = 1600; // 0.1 s at 16 kHz

    private static Detectwav newDetector() {
        return new Detectwav(5, 16000, 160, 0, PACKET, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 16, true);
    }

    private static short[] packet(int amplitude) {
        short[] p = new short[PACKET];
        for (int i = 0; i < p.length; i++) {
            p[i] = (short) (i % 2 == 0 ? amplitude : -amplitude);
        }
        return p;
    }

    @Test
    public void silenceQuitsSilentlyAfterTheBeginWait() {
        Detectwav detector = newDetector();
        Detectwav.detectVadRes res = null;
        int packets = 0;
        do {
            res = detector.detect(packet(10), PACKET);
            packets++;
        } while (!res.m_voiceEnded && packets < 200);
        assertTrue(res.m_quit_silently);
        // about ten seconds of silence (MAX_BEGIN_WAIT_TIME), 0.1 s a packet
        assertTrue(packets > 100 && packets <= 102);
    }

    @Test
    public void speechEndsAfterTheEndWaitAndKeepsTheAudioBeforeIt() {
        Detectwav detector = newDetector();
        detector.detect(packet(10), PACKET);
        Detectwav.detectVadRes res = detector.detect(packet(5000), PACKET);
        assertTrue(res.m_is_speech_found);
        int silent = 0;
        while (!res.m_voiceEnded && silent < 50) {
            res = detector.detect(packet(10), PACKET);
            silent++;
        }
        assertFalse(res.m_quit_silently);
        assertEquals(6, silent);
        short[] out = detector.getoutPartWav(160);
        // the quiet packet before the speech, the speech and the six trailing packets
        assertEquals(8 * PACKET, out.length);
        assertEquals(10, out[0]);
        assertEquals(5000, out[PACKET]);
    }
}
