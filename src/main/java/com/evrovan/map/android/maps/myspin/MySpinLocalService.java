package com.evrovan.map.android.maps.myspin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bosch.myspin.serversdk.MySpinException;
import com.bosch.myspin.serversdk.audiomanagement.AudioRequestResult;
import com.bosch.myspin.serversdk.audiomanagement.AudioStatus;
import com.bosch.myspin.serversdk.audiomanagement.AudioType;
import com.bosch.myspin.serversdk.c;
import com.bosch.myspin.serversdk.f;
import com.evrovan.map.android.maps.util.AnnouncementUtil;
import com.evrovan.map.android.sogounav.NavigationController;
import com.evrovan.map.android.sogounav.vehicle.myspin.SogouVoiceHandler;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

/**
 * Runs only as a started service. It registers its listeners on creation and notifies
 * MySpinConnectionListener instances on connection changes.
 */
public class MySpinLocalService extends Service implements c.a_2 {

    private static final String TAG = "MySpinLocalService";

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.debug(TAG, "onCreate");
        // Each registration here is undone in onDestroy with the same argument and key (1L, 3L).
        // Keep the two lists in step.
        c.b().a(this);
        c.b().a(voiceControlListener);
        c.b().a(SogouVoiceHandler.getInstance(), 1L);
        c.b().a(vehicleDataListener, 3L);
        c.b().a((c.a_2) SogouVoiceHandler.getInstance());
        c.b().a(audioFocusListener);
    }

    // =====================================================================
    // onStartCommand/onDestroy
    // =====================================================================

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.debug(TAG, "onStartCommand");
        super.onStartCommand(intent, flags, startId);
        // If the process is killed, the system does not restart this service unless new start
        // intents are pending.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Logger2.debug(TAG, "onDestroy");
        super.onDestroy();

        c.b().b(this);
        c.b().b(voiceControlListener);
        c.b().b(SogouVoiceHandler.getInstance(), 1L);
        c.b().b(vehicleDataListener, 3L);
        c.b().b(SogouVoiceHandler.getInstance());
        c.b().b(audioFocusListener);
        // Listeners get onConnectionChanged(false) on destroy even if a disconnect already told
        // them so.
        stopAnnouncing();
    }

    // =====================================================================
    // Binder
    // =====================================================================

    @Override
    public IBinder onBind(Intent intent) {
        Logger2.debug(TAG, "onBind");
        // Returning null means no client can bind to this service.
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger2.debug(TAG, "onBind");
        return super.onUnbind(intent);
    }

    // =====================================================================
    // mySPIN connection state
    // =====================================================================

    @Override
    public void onConnectionStateChanged(boolean connected) {
        Logger2.debug(TAG, "onConnectionStateChanged, connected = " + connected);
        if (connected) {
            startAnnouncing();
        } else {
            stopAnnouncing();
        }
    }

    private void startAnnouncing() {
        Logger2.debug(TAG, "startAnnouncing");
        // Announcements are enabled only when the flag read under key 1L parses as true. Listeners
        // are notified after that.
        AnnouncementUtil.setAnnouncementEnabled(getIsAvailableMySpinGps());
        for (MySpinConnectionListener listener : MySpinListenerRegistry.getInstance().getListeners()) {
            listener.onConnectionChanged(true);
        }
    }

    private void stopAnnouncing() {
        Logger2.debug(TAG, "stopAnnouncing");
        AnnouncementUtil.setAnnouncementEnabled(false);
        for (MySpinConnectionListener listener : MySpinListenerRegistry.getInstance().getListeners()) {
            listener.onConnectionChanged(false);
        }
    }

    /**
     * Returns false when key 1L is not present or any exception is thrown. Boolean.valueOf gives
     * true only for "true", in any case, so a null value gives false.
     */
    private boolean getIsAvailableMySpinGps() {
        boolean result = false;
        try {
            if (c.b().a(1L)) {
                result = Boolean.valueOf(String.valueOf(c.b().b(1L).b("value")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取音频焦点
     */
    public static void requestAudioFocus() {
        try {
            c.b().a(AudioType.Announcement, 0);
        } catch (MySpinException e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放音频焦点
     */
    public static void releaseAudioFocus() {
        try {
            c.b().a(AudioType.Announcement);
        } catch (MySpinException e) {
            e.printStackTrace();

        }
    }

    /**
     * 声控监听
     */
    private final c.b_2 voiceControlListener = new c.b_2() {
        // Tracks whether startVoice ran last. Events 0, 1 and 4 stop only while it is set, and
        // other event types are ignored.
        private boolean voiceCommandActive;

        @Override
        public void a(int eventType, int voiceCommandType) {
            switch (eventType) {
                case 0:
                    if (voiceCommandActive) {
                        stopVoice();
                    }
                    break;

                case 1:
                    if (voiceCommandActive) {
                        stopVoice();
                    }
                    break;

                case 3:
                    startVoice();
                    break;

                case 4:
                    if (voiceCommandActive) {
                        stopVoice();
                    }
                    break;
            }
        }


        private void startVoice() {
            try {
                // The flag is set before the call, so it changes even when the call throws. The
                // same holds in stopVoice.
                voiceCommandActive = true;
                c.b().a(0);
            } catch (MySpinException e) {
                e.printStackTrace();
            }
        }

        private void stopVoice() {
            try {
                voiceCommandActive = false;
                c.b().r();
            } catch (MySpinException e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * 音频焦点变化监听
     */
    private final com.bosch.myspin.serversdk.a_2 audioFocusListener = new com.bosch.myspin.serversdk.a_2() {
        @Override
        public void a(AudioType theType, AudioStatus theStatus, AudioRequestResult theRequestResult) {
            Logger2.info("AudioFocusListener", "onAudioFocusChanged [" + theType.name() + "] status: " + theStatus + " result: "
                    + theRequestResult);
        }
    };

    private final f vehicleDataListener = new f() {

        @Override
        public void a(long code, com.bosch.myspin.serversdk.vehicledata.a_2 value) {

            // Only key 3L is handled, and only with a non-null value while c.b().e() is true. Any
            // value that does not parse as true resumes announcements.
            if (code == 3L) {
                if (value != null) {
                    if(c.b().e()) {
                        boolean speedStatus = Boolean.valueOf(String.valueOf(value.b("value")));
                        if (speedStatus) {
                            // 暂停/停止导航语音播报
                            NavigationController.getInstance().pauseAnnouncement();
                        } else {
                            // 恢复
                            NavigationController.getInstance().resumeAnnouncement();
                        }
                    }
                }
            }
        }
    };
}
