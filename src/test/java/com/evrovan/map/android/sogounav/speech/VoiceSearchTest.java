package com.evrovan.map.android.sogounav.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.search.poi.SearchResultPage;
import com.evrovan.map.mobile.app.Page;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

/**
 * Voice search on the map: the voice button records the user (the microphone here plays about a second
 * of loud sound between quiet), the speech server (local server) recognises it, and the text is searched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class VoiceSearchTest {
    @After
    public void tearDown() {
        System.clearProperty("localserver.speech.text");
    }

    private static boolean shows(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())
                    || child instanceof ViewGroup && shows((ViewGroup) child, text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void spokenKeywordIsRecognisedAndSearched() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        System.setProperty("localserver.speech.text", "加油站");
        final long[] read = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                boolean loud = read[0] > 8000 && read[0] < 24000;
                for (int i = 0; i < sizeInShorts; i++) {
                    int amplitude = loud ? 5000 : 10;
                    audioData[offsetInShorts + i] = (short) (i % 2 == 0 ? amplitude : -amplitude);
                }
                read[0] += sizeInShorts;
                try {
                    Thread.sleep(sizeInShorts / 16); // real time at 16 kHz
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInShorts;
            }
        });
        MainActivity main = AppStart.toMap();
        // a page shown over the map closes the speech dialog: the start-up upgrade offer is declined first
        for (long end = System.currentTimeMillis() + 30000; (AppStart.declineUpgradeOffer
                || !(main.getPageManager().getTopPage() instanceof MainPage)) && System.currentTimeMillis() < end; ) {
            AppStart.idle(100);
        }

        main.findViewById(R.id.sogounav_main_normal_speech).performClick();

        // the recognised text is searched: the search page searches it at once, and its results show
        Page result = AppStart.waitForPage(main, SearchResultPage.class, 30000);
        assertTrue(String.valueOf(result), result instanceof SearchResultPage);
        assertEquals("加油站", ((TextView) result.getView().findViewById(R.id.sogounav_title)).getText().toString());
        // and the speech dialog (hosted in the map's dialog layout) closes: neither its listening
        // state ("spoken") nor its searching state ("speak again") shows
        ViewGroup dialogs = (ViewGroup) main.findViewById(R.id.sogounav_ford_dialog_layout);
        String spoken = main.getString(R.string.sogounav_speech_spoken);
        String again = main.getString(R.string.sogounav_speech_speek_again);
        for (long end = System.currentTimeMillis() + 5000; (shows(dialogs, spoken) || shows(dialogs, again))
                && System.currentTimeMillis() < end; ) {
            AppStart.idle(100);
        }
        assertFalse(shows(dialogs, spoken));
        assertFalse(shows(dialogs, again));
    }
}
