/*
 * Sends text from a local GATT server to one connected central device: it sets the value of a read
 * characteristic and notifies that device. It holds no thread or stream state. isRunning always
 * returns true, and close asks the server to cancel the device's connection. isBleService returns
 * true, which sets it apart from the client and socket connections.
 */
package com.evrovan.map.connect.net;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BluetoothLeConnection implements IConnection {

    private static final String TAG = "BluetoothLeConnection";
    BluetoothDevice mBluetoothDevice;
    BluetoothGattServer mBluetoothGattServer;
    BluetoothGattCharacteristic mCharacteristicRead;

    public BluetoothLeConnection(BluetoothDevice device, BluetoothGattServer bluetoothGattServer,
                                 BluetoothGattCharacteristic characteristicRead){
        this.mBluetoothDevice = device;
        this.mBluetoothGattServer = bluetoothGattServer;
        this.mCharacteristicRead = characteristicRead;
    }

    @Override
    public boolean send(String data) {
        Logger2.error(TAG, "boss send:" + data);

        if (mBluetoothGattServer != null){

            // The whole text becomes one characteristic value. Passing false sends a notification,
            // which the central does not acknowledge, instead of an indication.
            mCharacteristicRead.setValue(data);
            // The return value only tells whether the notification was started.
            boolean sn = mBluetoothGattServer.notifyCharacteristicChanged(mBluetoothDevice, mCharacteristicRead, false);
            Logger2.error(TAG, "boss send:" + sn);
            return sn;
        }else {
            Logger2.error(TAG, "boss 2. initServices ok");
            return false;
        }
    }

    @Override
    public void close() {
        if (mBluetoothGattServer != null){
            mBluetoothGattServer.cancelConnection(mBluetoothDevice);
        }
    }

    @Override
    public boolean isRunning() {
        return true;
    }

    @Override
    public String getName() {
        return getDeviceString(mBluetoothDevice);
    }

    @SuppressLint("MissingPermission")
    private String getDeviceString(BluetoothDevice device){
        if (device == null){
            return "null";
        }

        return String.format("%s-%s", device.getName(), device.getAddress());
    }

    @Override
    public boolean isBleService() {
        return true;
    }
}
