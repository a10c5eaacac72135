package com.evrovan.map.android.maps.util;

import com.evrovan.map.android.maps.myspin.MySpinLocalService;
import com.evrovan.map.android.sogounav.tts.NavTtsPlayer;
import com.evrovan.tts.offline.listener.TTSPlayerListener;

/**
 * While announcements go through the mySPIN car, each spoken text asks the car for the announcement
 * audio focus when it starts and gives it back when it ends.
 */
public class AnnouncementUtil {

    private static final TTSPlayerListener FOCUS_LISTENER = new TTSPlayerListener() {
        @Override
        public void onStart() {
            MySpinLocalService.requestAudioFocus();
        }

        @Override
        public void onEnd(String type, String filePath) {
            MySpinLocalService.releaseAudioFocus();
        }

        @Override
        public void onError(int errorType) {
            MySpinLocalService.releaseAudioFocus();
        }

        @Override
        public void onSpeakProgress(Float progress) {
        }

        @Override
        public void onSegSyn(byte[] wav) {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onSynEnd(Float progress) {
        }
    };

    public static void setAnnouncementEnabled(boolean enabled) {
        if (enabled) {
            NavTtsPlayer.getInstance().addListener(FOCUS_LISTENER);
        } else {
            NavTtsPlayer.getInstance().removeListener(FOCUS_LISTENER);
        }
    }
}
