/*
 * Keeps the app wired to the mySPIN server SDK while this started service is alive: onCreate
 * registers this service and several listeners, and onDestroy unregisters the same ones.
 * Connection changes call startAnnouncing or stopAnnouncing, which set AnnouncementUtil and tell
 * each listener in MySpinListenerRegistry the new state. Vehicle-data key 1L goes to
 * MySpinLocationProducer and is read once on connect to decide whether announcements are on. Key
 * 3L pauses or resumes NavTtsPlayer. Voice-control events start or stop SDK voice control, and
 * static helpers request or release Announcement audio focus.
 */
package com.evrovan.map.android.maps.myspin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bosch.myspin.serversdk.MySpinException;
import com.bosch.myspin.serversdk.audiomanagement.AudioRequestResult;
import com.bosch.myspin.serversdk.audiomanagement.AudioStatus;
import com.bosch.myspin.serversdk.audiomanagement.AudioType;
import com.bosch.myspin.serversdk.MySpinServerSDK;
import com.bosch.myspin.serversdk.VehicleDataListener;
import com.bosch.myspin.serversdk.vehicledata.MySpinVehicleData;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.AnnouncementUtil;
import com.evrovan.map.android.sogounav.location.third.MySpinLocationProducer;
import com.evrovan.map.android.sogounav.tts.NavTtsPlayer;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

public class MySpinLocalService extends Service implements MySpinServerSDK.ConnectionStateListener {

    private static final String TAG = "MySpinLocalService";

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.debug(TAG, "onCreate");
        // Every registration below has a matching unregister in onDestroy, so a listener added
        // here must also be removed there or the SDK keeps a reference to it after the service is
        // gone.
        MySpinServerSDK.sharedInstance().registerConnectionStateListener(this);
        MySpinServerSDK.sharedInstance().registerVoiceControlListener(voiceControlListener);
        // The same MySpinLocationProducer singleton is registered three ways: for vehicle data key
        // 1L, as a connection listener, and as a status listener of LocationController.
        MySpinServerSDK.sharedInstance().registerVehicleDataListener(MySpinLocationProducer.getInstance(), 1L);
        MySpinServerSDK.sharedInstance().registerVehicleDataListener(vehicleDataListener, 3L);
        MySpinServerSDK.sharedInstance().registerConnectionStateListener((MySpinServerSDK.ConnectionStateListener) MySpinLocationProducer.getInstance());
        MySpinServerSDK.sharedInstance().registerAudioFocusChangedListener(audioFocusListener);
        LocationController.getInstance().addStatusListener(MySpinLocationProducer.getInstance());
    }

    // =====================================================================
    // onStartCommand/onDestroy
    // =====================================================================

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.debug(TAG, "onStartCommand");
        super.onStartCommand(intent, flags, startId);
        // START_NOT_STICKY means Android does not recreate the service after killing it unless new
        // start intents are pending.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Logger2.debug(TAG, "onDestroy");
        super.onDestroy();

        MySpinServerSDK.sharedInstance().unregisterConnectionStateListener(this);
        MySpinServerSDK.sharedInstance().unregisterVoiceControlListener(voiceControlListener);
        MySpinServerSDK.sharedInstance().unregisterVehicleDataListener(MySpinLocationProducer.getInstance(), 1L);
        MySpinServerSDK.sharedInstance().unregisterVehicleDataListener(vehicleDataListener, 3L);
        MySpinServerSDK.sharedInstance().unregisterConnectionStateListener(MySpinLocationProducer.getInstance());
        MySpinServerSDK.sharedInstance().unregisterAudioFocusChangedListener(audioFocusListener);
        LocationController.getInstance().removeStatusListener(MySpinLocationProducer.getInstance());
        // Disables announcements and reports a disconnect to every registry listener on teardown,
        // even if the SDK never reported one.
        stopAnnouncing();
    }

    // =====================================================================
    // Binder
    // =====================================================================

    @Override
    public IBinder onBind(Intent intent) {
        Logger2.debug(TAG, "onBind");
        // Returning null means clients cannot bind, so the service only runs when started.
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
        // Announcements are enabled only when key 1L currently reads as true; a missing key or a
        // read error leaves them off.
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
     * Returns false when key 1L is absent or any exception is thrown. Boolean.valueOf(String) is
     * true only for the text "true" in any case, so Boolean.TRUE or "TRUE" give true, while 1 or a
     * null value (read as "null") give false.
     */
    private boolean getIsAvailableMySpinGps() {
        boolean result = false;
        try {
            if (MySpinServerSDK.sharedInstance().hasVehicleData(1L)) {
                result = Boolean.valueOf(String.valueOf(MySpinServerSDK.sharedInstance().getVehicleData(1L).get("value")));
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
        // Static, so code without a service instance can call it. A MySpinException is printed and
        // swallowed, so the caller gets no signal that the request failed.
        try {
            MySpinServerSDK.sharedInstance().requestAudioFocus(AudioType.Announcement, 0);
        } catch (MySpinException e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放音频焦点
     */
    public static void releaseAudioFocus() {
        // Releases the same Announcement type that requestAudioFocus takes; failures are printed
        // and swallowed in the same way.
        try {
            MySpinServerSDK.sharedInstance().abandonAudioFocus(AudioType.Announcement);
        } catch (MySpinException e) {
            e.printStackTrace();

        }
    }

    /**
     * 声控监听
     */
    private final MySpinServerSDK.VoiceControlListener voiceControlListener = new MySpinServerSDK.VoiceControlListener() {
        // Set just before the SDK call in startVoice and stopVoice, so it changes even when that
        // call throws.
        private boolean voiceCommandActive;

        @Override
        public void onVoiceControlStateChanged(int eventType, int voiceCommandType) {
            // Event type 3 always starts voice control. Types 0, 1 and 4 stop it only while the
            // flag is set. Any other type is ignored.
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
                voiceCommandActive = true;
                MySpinServerSDK.sharedInstance().startVoiceControl(0);
            } catch (MySpinException e) {
                e.printStackTrace();
            }
        }

        private void stopVoice() {
            try {
                voiceCommandActive = false;
                MySpinServerSDK.sharedInstance().stopVoiceControl();
            } catch (MySpinException e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * 音频焦点变化监听
     */
    private final MySpinServerSDK.AudioFocusChangedListener audioFocusListener = new MySpinServerSDK.AudioFocusChangedListener() {
        @Override
        public void onAudioFocusChanged(AudioType theType, AudioStatus theStatus, AudioRequestResult theRequestResult) {
            // Only logs the change; playback is not altered here.
            Logger2.info("AudioFocusListener", "onAudioFocusChanged [" + theType.name() + "] status: " + theStatus + " result: "
                    + theRequestResult);
        }
    };

    private final VehicleDataListener vehicleDataListener = new VehicleDataListener() {

        @Override
        public void onVehicleDataUpdate(long code, MySpinVehicleData value) {

            // Only key 3L is handled, and only with a non-null value while mySPIN is connected. Any
            // value that does not parse as true resumes announcements.
            if (code == 3L) {
                if (value != null) {
                    if(MySpinServerSDK.sharedInstance().isConnected()) {
                        boolean speedStatus = Boolean.valueOf(String.valueOf(value.get("value")));
                        if (speedStatus) {
                            // 暂停/停止导航语音播报
                            NavTtsPlayer.getInstance().pausePlay();
                        } else {
                            // 恢复
                            NavTtsPlayer.getInstance().resumePlay();
                        }
                    }
                }
            }
        }
    };
}
