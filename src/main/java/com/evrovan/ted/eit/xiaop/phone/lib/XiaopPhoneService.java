/*
 * Runs a background SIP phone service with no binding support, since onBind returns null. onCreate
 * loads the stored PhoneConfig through Settings, inserting a default record through the DAO when
 * none exists, or else overwriting the server and DNS of the existing record and saving it. It
 * then sets Receiver.mContext to this service if it is unset, and registers one Receiver for
 * connectivity, telephony, dock, headset, screen, VPN, SCO audio and Wi-Fi broadcasts.
 * onStartCommand asks the engine to register and schedules an alarm through Receiver with
 * OneShotAlarm2, and onDestroy unregisters the broadcast receiver.
 */
package com.evrovan.ted.eit.xiaop.phone.lib;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.IBinder;
import androidx.annotation.Nullable;
import android.telephony.TelephonyManager;

import com.evrovan.ted.eit.xiaop.model.DaoManager;
import com.evrovan.ted.eit.xiaop.model.entity.PhoneConfig;

import org.sipdroid.sipua.OneShotAlarm2;
import org.sipdroid.sipua.Receiver;
import org.sipdroid.sipua.Settings;

public class XiaopPhoneService extends Service {
    private Receiver m_receiver;
    public static final boolean market = false;
    public static final boolean release = false;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Settings.setAppContext(this.getApplicationContext());
        PhoneConfig config = Settings.getConfig();
        // A null result means no configuration is stored yet, so a full default record is built
        // and inserted through the DAO rather than through Settings.saveConfig.
        if (config == null) {
            config = new PhoneConfig();
            config.setUid("map");
            config.setServer("voip-server.example");
            config.setDns("voip-server.example");
            config.setUsername("10001");
            config.setPort(6060);
            config.setProtocol("udp");
            config.setPassword("YOUR_SIP_PASSWORD");
            DaoManager.getInstance()
                    .getDaoSession(this.getApplicationContext())
                    .getPhoneConfigDao()
                    .insert(config);
        } else {
            // An existing record keeps its account fields, but its server and DNS are replaced
            // every time the service is created.
            config.setServer("voip-server.example");
            config.setDns("voip-server.example");
            Settings.saveConfig(config);
        }
        // Only an unset context is filled in, so a context that was already assigned is left in
        // place.
        if (Receiver.mContext == null)
            Receiver.mContext = this;
        // This prevents a second receiver from being registered while this service already holds
        // one.
        if (m_receiver == null) {
            IntentFilter intentfilter = new IntentFilter();
            intentfilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            intentfilter.addAction("android.intent.action.ANY_DATA_STATE");
            intentfilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            intentfilter.addAction(Intent.ACTION_DOCK_EVENT);
            intentfilter.addAction(Intent.ACTION_HEADSET_PLUG);
            intentfilter.addAction(Intent.ACTION_USER_PRESENT);
            intentfilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentfilter.addAction(Intent.ACTION_SCREEN_ON);
            intentfilter.addAction("vpn.connectivity");
            intentfilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED);
            intentfilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            intentfilter.addAction("android.net.wifi.SCAN_RESULTS");
            m_receiver = new Receiver();
            registerReceiver(m_receiver, intentfilter);
        }
        // The boolean result is discarded.
        Receiver.engine(this).isRegistered();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Receiver.engine(getApplicationContext()).register();
        Receiver.alarm(600, OneShotAlarm2.class);
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and registers the receiver again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onCreate, where m_receiver is always assigned before
        // registerReceiver is called.
        unregisterReceiver(m_receiver);
    }

}
