// Stand-in for the mySPIN server SDK (not served by any registry). Projection is not rebuilt: no
// launcher app or car is reached. It keeps the app's listeners and hands them what the car's side
// reports through onConnectionChanged and onVehicleData; dialogs are not mirrored to the car, and
// audio focus and voice control are refused while no car is connected.
package com.bosch.myspin.serversdk;

import android.app.Dialog;

import com.bosch.myspin.serversdk.audiomanagement.AudioRequestResult;
import com.bosch.myspin.serversdk.audiomanagement.AudioStatus;
import com.bosch.myspin.serversdk.audiomanagement.AudioType;
import com.bosch.myspin.serversdk.vehicledata.MySpinVehicleData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MySpinServerSDK {

    public interface ConnectionStateListener {
        void onConnectionStateChanged(boolean connected);
    }

    public interface VoiceControlListener {
        void onVoiceControlStateChanged(int state, int commandType);
    }

    public interface AudioFocusChangedListener {
        void onAudioFocusChanged(AudioType type, AudioStatus status, AudioRequestResult result);
    }

    private static final MySpinServerSDK INSTANCE = new MySpinServerSDK();

    private final List<ConnectionStateListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final List<VoiceControlListener> voiceListeners = new CopyOnWriteArrayList<>();
    private final List<AudioFocusChangedListener> audioListeners = new CopyOnWriteArrayList<>();
    private final Map<Long, List<VehicleDataListener>> vehicleDataListeners = new HashMap<>();
    private final Map<Long, MySpinVehicleData> vehicleData = new HashMap<>();
    private boolean connected;
    private boolean positionCapability;

    public static MySpinServerSDK sharedInstance() {
        return INSTANCE;
    }

    public void registerConnectionStateListener(ConnectionStateListener listener) {
        connectionListeners.add(listener);
    }

    public void unregisterConnectionStateListener(ConnectionStateListener listener) {
        connectionListeners.remove(listener);
    }

    public void registerVoiceControlListener(VoiceControlListener listener) {
        voiceListeners.add(listener);
    }

    public void unregisterVoiceControlListener(VoiceControlListener listener) {
        voiceListeners.remove(listener);
    }

    public void registerAudioFocusChangedListener(AudioFocusChangedListener listener) {
        audioListeners.add(listener);
    }

    public void unregisterAudioFocusChangedListener(AudioFocusChangedListener listener) {
        audioListeners.remove(listener);
    }

    public synchronized void registerVehicleDataListener(VehicleDataListener listener, long key) {
        List<VehicleDataListener> listeners = vehicleDataListeners.get(key);
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
            vehicleDataListeners.put(key, listeners);
        }
        listeners.add(listener);
    }

    public synchronized void unregisterVehicleDataListener(VehicleDataListener listener, long key) {
        List<VehicleDataListener> listeners = vehicleDataListeners.get(key);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean hasPositionInformationCapability() {
        return connected && positionCapability;
    }

    public synchronized boolean hasVehicleData(long key) {
        return vehicleData.containsKey(key);
    }

    public synchronized MySpinVehicleData getVehicleData(long key) {
        return vehicleData.get(key);
    }

    public void registerDialog(Dialog dialog) {
    }

    public void requestAudioFocus(AudioType type, int duration) {
        requireConnection();
    }

    public void abandonAudioFocus(AudioType type) {
        requireConnection();
    }

    public void startVoiceControl(int type) {
        requireConnection();
    }

    public void stopVoiceControl() {
        requireConnection();
    }

    private void requireConnection() {
        if (!connected) {
            throw new MySpinException("no mySPIN connection");
        }
    }

    /** The car's side: the connection came up or went down. */
    public void onConnectionChanged(boolean connected, boolean positionCapability) {
        synchronized (this) {
            this.connected = connected;
            this.positionCapability = positionCapability;
            if (!connected) {
                vehicleData.clear();
            }
        }
        for (ConnectionStateListener listener : connectionListeners) {
            listener.onConnectionStateChanged(connected);
        }
    }

    /** The car's side: a new value for {@code key}, kept and handed to the listeners of that key. */
    public void onVehicleData(long key, MySpinVehicleData data) {
        List<VehicleDataListener> listeners;
        synchronized (this) {
            vehicleData.put(key, data);
            listeners = vehicleDataListeners.get(key);
        }
        if (listeners != null) {
            for (VehicleDataListener listener : listeners) {
                listener.onVehicleDataUpdate(key, data);
            }
        }
    }
}
