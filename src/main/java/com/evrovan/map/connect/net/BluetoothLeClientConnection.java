/*
 * Sends text to a remote device as a GATT client by writing one characteristic over an already
 * connected BluetoothGatt. The constructor looks up the given service and characteristic, logs the
 * service's characteristics and enables notifications on the write characteristic. If either
 * lookup fails, the characteristic stays null and every send returns false. There is no reader
 * thread. isRunning always returns true whatever the link state, and close only disconnects the
 * GATT.
 */
package com.evrovan.map.connect.net;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.List;
import java.util.UUID;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BluetoothLeClientConnection implements IConnection {

    private static final String TAG = "BluetoothLeClientConnection";

    BluetoothDevice mBluetoothDevice;
    BluetoothGatt mBluetoothGatt;
    BluetoothGattCharacteristic mCharacteristicWrite;

    public BluetoothLeClientConnection(BluetoothDevice device, BluetoothGatt bluetoothGatt
            , UUID serviceUUID, UUID characteristicWriteUUID){
        this.mBluetoothDevice = device;
        this.mBluetoothGatt = bluetoothGatt;

        // The BluetoothGatt must already have discovered its services. Otherwise getService
        // returns null and this connection can never send.
        init(serviceUUID, characteristicWriteUUID);
    }

    private void init(UUID serviceUUID, UUID characteristicWriteUUID){
        Logger2.error(TAG, "boss boss uuidService:" + serviceUUID);
        Logger2.error(TAG,"boss uuidWrite:" + characteristicWriteUUID);

        // 1. 取到service，
        BluetoothGattService service = mBluetoothGatt.getService(serviceUUID);
        if (service == null){
            return;
        }

        List<BluetoothGattCharacteristic> uuidwritesList = service
                .getCharacteristics();

        Logger2.error(TAG, "boss c size:" + uuidwritesList.size());

        if (uuidwritesList != null) {
            for (BluetoothGattCharacteristic characteristic : uuidwritesList) {
                Logger2.error(TAG, "boss c uuid:" + characteristic.getUuid());
            }
        }

        // 2. 取到读写Characteristic
        this.mCharacteristicWrite = service.getCharacteristic(characteristicWriteUUID);

        if (mCharacteristicWrite != null) {
            // Enabling notification on the write characteristic lets changes to its value be
            // delivered to the BluetoothGatt callback.
            mBluetoothGatt.setCharacteristicNotification(this.mCharacteristicWrite, true);
        }

        Logger2.error(TAG, "boss mCharacteristicWrite:"
                + (this.mCharacteristicWrite != null ? this.mCharacteristicWrite.getUuid() : null));
    }


    @Override
    public boolean send(String data) {
        Logger2.error(TAG, "boss send:" + data + "-" + data.getBytes().length);

        if (this.mCharacteristicWrite == null){
            Logger2.error(TAG, "boss mCharacteristicWrite is null");
            return false;
        }

        // The whole message becomes a single characteristic value with no framing, unlike the
        // packets used by the classic Bluetooth connection.
        this.mCharacteristicWrite.setValue(data);
        // WRITE_TYPE_DEFAULT requests a write with response, so the peripheral acknowledges each
        // write.
        this.mCharacteristicWrite.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        // The return value only tells whether the write was started. The outcome arrives later
        // through the GATT callback.
        boolean sn = mBluetoothGatt.writeCharacteristic(mCharacteristicWrite);
        Logger2.error(TAG, "boss writeCharacteristic:" + sn);

        return sn;
    }

    @Override
    public void close() {
        if (mBluetoothGatt != null){
            mBluetoothGatt.disconnect();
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
        return false;
    }
}
