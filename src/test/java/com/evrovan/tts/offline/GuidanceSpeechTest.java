package com.evrovan.tts.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.sogounav.tts.NavTtsPlayer;
import com.evrovan.tts.offline.listener.TTSPlayerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Guidance speech: the app starts its offline TTS voice with the map, speaks a guidance text with it and reports it done. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class GuidanceSpeechTest {
    @Test
    public void guidanceIsSpokenByTheOfflineVoice() {
        AppStart.toMap();
        assertTrue("the voice is loaded at start", NavTtsPlayer.getInstance().isInitialized());
        final List<String> ended = new ArrayList<String>();
        NavTtsPlayer.getInstance().addListener(new TTSPlayerListener() {
            public void onStart() { }
            public void onEnd(String type, String filePath) { ended.add(type); }
            public void onError(int errorType) { ended.add("error " + errorType); }
            public void onSpeakProgress(Float progress) { }
            public void onSegSyn(byte[] wav) { }
            public void onPause() { }
            public void onSynEnd(Float progress) { }
        });

        assertEquals(0, NavTtsPlayer.getInstance().play("前方500米右转"));
        for (int i = 0; i < 50 && ended.isEmpty(); i++) {
            AppStart.idle(100);
        }

        boolean spoken = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SynthesizerJNI")) {
            spoken |= item.msg.equals("speak: 前方500米右转");
        }
        assertTrue("the text went to the synthesizer", spoken);
        assertEquals(1, ended.size());
    }
}
