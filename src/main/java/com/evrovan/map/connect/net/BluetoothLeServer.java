/*
 * Hosts a BLE GATT server with one service and one read/write/notify characteristic, and turns
 * client writes on that characteristic into data events on a ConnectionListener. The constructor
 * opens the GATT server with the callback object. startServer then either advertises first and
 * adds the service once advertising starts, or on older API levels adds the service directly, and
 * reports the outcome through ServerCallback. Each remote device gets a connection object on its
 * first offset-0 write, which stays in a map until the device disconnects. Plain writes are
 * delivered at once, while prepared writes are buffered per device and delivered when the client
 * executes them.
 */
package com.evrovan.map.connect.net;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.os.Build;
import android.os.ParcelUuid;

import androidx.annotation.RequiresApi;

import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressLint("MissingPermission")
@RequiresApi(api = 18)
public class BluetoothLeServer {

    private static final String TAG = "BluetoothLeServer";

    /**
     * <h2>服务启动结果回调</h2>
     */
    public interface ServerCallback {
        void onSuccess();
        void onFailure(String message);
    }

    /**
     * Kept so the asynchronous advertising callback can report the outcome; each startAdvertising
     * call that reaches the advertiser replaces it.
     */
    private ServerCallback callback;

    private ConnectionListener listener;
    /**
     * Keyed by remote device. An entry is added on the device's first offset-0 write to the
     * characteristic and removed on disconnect, and the removal is then reported as a connection
     * error with a null exception.
     */
    Map<BluetoothDevice, IConnection> connections = new HashMap<BluetoothDevice, IConnection>();

    /**
     * Set by addService and handed to every connection created in the write handler.
     */
    private BluetoothGattCharacteristic characteristic;
    private BluetoothGattServer gattServer;
    private UUID serviceUuid;
    private UUID characteristicUuid;

    /**
     * A field initializer, so it already exists when the constructor passes it to openGattServer;
     * field initializers run before the constructor body.
     */
    @RequiresApi(api = 18)
    private BluetoothGattServerCallback gattServerCallback = new BluetoothGattServerCallback() {
        // One buffer per device. A write at offset 0 resets the buffer of the device it comes
        // from.
        private Map<BluetoothDevice, ByteArrayOutputStream> receivedData = new HashMap<BluetoothDevice, ByteArrayOutputStream>();

        // Returns the device's buffer, creating and storing an empty one on first use, so callers
        // never get null.
        private ByteArrayOutputStream bufferFor(BluetoothDevice device) {
            ByteArrayOutputStream buffer = receivedData.get(device);
            if (buffer == null) {
                buffer = new ByteArrayOutputStream();
                receivedData.put(device, buffer);
            }
            return buffer;
        }

        @Override
        public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
            super.onConnectionStateChange(device, status, newState);
            Logger2.error(TAG, String.format("boss 1.onConnectionStateChange：device name = %s, address = %s", device.getName(), device.getAddress()));
            Logger2.error(TAG, String.format("boss 1.onConnectionStateChange：status = %s, newState =%s ", status, newState));
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // 连接在首次写特征值时建立
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Dropping the buffer and the map entry lets a reconnecting device start fresh.
                // The listener hears only about devices that had written, because no other device
                // has an entry.
                receivedData.remove(device);
                IConnection iConnection = connections.remove(device);
                if (iConnection != null && listener != null) {
                    listener.onConnectionError(iConnection, null);
                }
            }
        }

        @Override
        public void onServiceAdded(int status, BluetoothGattService service) {
            super.onServiceAdded(status, service);
            Logger2.error(TAG, String.format("boss onServiceAdded：status = %s", status));
        }

        @Override
        public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicReadRequest(device, requestId, offset, characteristic);
            Logger2.error(TAG, String.format("boss onCharacteristicReadRequest：device name = %s, address = %s", device.getName(), device.getAddress()));
            Logger2.error(TAG, String.format("boss onCharacteristicReadRequest：requestId = %s, offset = %s", requestId, offset));
            // Answers every read with the stored value from the requested offset on, and echoes
            // the requested offset.
            byte[] stored = characteristic.getValue();
            // An offset equal to the length is allowed and yields an empty array. For example,
            // with 10 stored bytes, offset 4 returns bytes 4 to 9 and offset 11 gets
            // GATT_INVALID_OFFSET. A null value skips the check and is answered with null.
            if (stored != null && offset > stored.length) {
                gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_INVALID_OFFSET, offset, null);
                return;
            }
            gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset,
                    stored == null ? null : Arrays.copyOfRange(stored, offset, stored.length));
        }

        @Override
        public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            super.onCharacteristicWriteRequest(device, requestId, characteristic, preparedWrite, responseNeeded, offset, value);
            Logger2.error(TAG, String.format("boss 3.onCharacteristicWriteRequest：device name = %s, address = %s", device.getName(), device.getAddress()));
            Logger2.error(TAG, String.format("boss 3.onCharacteristicWriteRequest：requestId = %s, preparedWrite=%s, responseNeeded=%s, offset=%s, valueLength=%s", requestId,preparedWrite,responseNeeded,offset, value.length));
            int status;
            // Writes to any other characteristic are refused with GATT_FAILURE and never reach the
            // listener.
            if (characteristic.getUuid().equals(characteristicUuid)) {
                IConnection connection = connections.get(device);
                // Offset 0 starts a new message: it clears the device's pending prepared-write
                // bytes and creates its connection if none exists yet.
                if (offset == 0) {
                    bufferFor(device).reset();
                    if (connection == null) {
                        connection = new BluetoothLeConnection(device, gattServer, BluetoothLeServer.this.characteristic);
                        connections.put(device, connection);
                    }
                }
                // Prepared chunks are appended in arrival order, and the offset is not used to
                // place them; a client writing 20-byte chunks at offsets 0, 20 and 40 ends up with
                // 60 buffered bytes.
                if (preparedWrite) {
                    try {
                        bufferFor(device).write(value);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A plain write is handed over whole and at once, with the connection found or
                    // created above.
                    listener.onDataReceived(connection, value, value.length);
                }
                status = BluetoothGatt.GATT_SUCCESS;
            } else {
                status = BluetoothGatt.GATT_FAILURE;
            }
            // The response echoes the offset and the written bytes for both outcomes, and it is
            // sent even when responseNeeded is false.
            gattServer.sendResponse(device, requestId, status, offset, value);
        }

        @Override
        public void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattDescriptor descriptor) {
            super.onDescriptorReadRequest(device, requestId, offset, descriptor);
            Logger2.error(TAG, String.format("boss onDescriptorReadRequest：device name = %s, address = %s", device.getName(), device.getAddress()));
            Logger2.error(TAG, String.format("boss onDescriptorReadRequest：requestId = %s", requestId));
            // Descriptor reads always succeed, with no value.
            gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, null);
        }

        @Override
        public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            super.onDescriptorWriteRequest(device, requestId, descriptor, preparedWrite, responseNeeded, offset, value);
            Logger2.error(TAG, String.format("boss 2.onDescriptorWriteRequest：device name = %s, address = %s", device.getName(), device.getAddress()));
            Logger2.error(TAG, String.format("boss 2.onDescriptorWriteRequest：requestId = %s, preparedWrite = %s, responseNeeded = %s, offset = %s, valueLength = %s,", requestId,preparedWrite,responseNeeded,offset, value.length));
            // Descriptor writes are accepted and echoed back, but the value is not stored or acted
            // on here.
            gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
        }

        @Override
        public void onNotificationSent(BluetoothDevice device, int status) {
            super.onNotificationSent(device, status);
            Logger2.error(TAG, String.format("boss 5.onNotificationSent：device name = %s, address = %s", device.getName(), device.getAddress()));
            Logger2.error(TAG, String.format("boss 5.onNotificationSent：status = %s", status));
        }

        @Override
        public void onMtuChanged(BluetoothDevice device, int mtu) {
            super.onMtuChanged(device, mtu);
            Logger2.error(TAG, String.format("boss onMtuChanged：mtu = %s", mtu));
        }

        // 分段写完成时回调，把缓存的数据交给监听者
        @Override
        public void onExecuteWrite(BluetoothDevice device, int requestId, boolean execute) {
            super.onExecuteWrite(device, requestId, execute);
            Logger2.error(TAG, String.format("boss onExecuteWrite：requestId = %s, execute = %s", requestId, execute));
            // The buffer is delivered only when execute is true, and it is not cleared
            // here; the next offset-0 write clears it. Unknown devices get no delivery but still a
            // success response.
            IConnection connection = connections.get(device);
            if (connection != null && execute) {
                byte[] data = bufferFor(device).toByteArray();
                if (listener != null) {
                    listener.onDataReceived(connection, data, data.length);
                }
            }
            // The response carries offset 0 and no value whether or not anything was delivered,
            // including when execute is false because the client cancelled.
            gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, null);
        }
    };

    /**
     * Without a BluetoothManager the server stays null and startServer reports failure. The
     * listener and the UUIDs are kept for startServer and the callbacks.
     */
    public BluetoothLeServer(Context context, ConnectionListener listener, UUID serviceUuid, UUID characteristicUuid) {
        this.listener = listener;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;

        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            gattServer = bluetoothManager.openGattServer(context, gattServerCallback);
        }
    }

    /**
     * Checks the adapter and the server first. If a service with the same UUID is already
     * registered it returns without calling the callback at all, so a second call does not add a
     * second service. Otherwise API 21 and up advertise first and add the service asynchronously,
     * API 18 to 20 add it synchronously, and lower levels report failure.
     */
    public void startServer(ServerCallback callback) {
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            if (callback != null) {
                callback.onFailure("boss bluetooth adapter is null");
            }
            return;
        }

        BluetoothGattServer gattServer = this.gattServer;
        if (gattServer == null) {
            if (callback != null) {
                callback.onFailure("boss BluetoothGattServer is null");
            }
            return;
        }

        List<BluetoothGattService> services = gattServer.getServices();
        Logger2.debug(TAG, "boss gatt service before size : " + services.size());
        for (BluetoothGattService service : services) {
            if (service.getUuid().equals(serviceUuid)) {
                Logger2.debug(TAG, "boss gatt service is already exist, return");
                return;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startAdvertising(callback);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            boolean ret = addService(serviceUuid, characteristicUuid);
            if (callback != null) {
                if (ret) {
                    callback.onSuccess();
                } else {
                    callback.onFailure("Unknow");
                }
            }
        } else {
            if (callback != null) {
                callback.onFailure("not support");
            }
        }
    }



    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void startAdvertising(ServerCallback callback) {
        // The settings only make the advertisement connectable; mode, power and timeout stay at
        // the builder defaults.
        AdvertiseSettings advertiseSettings = new AdvertiseSettings.Builder()
                .setConnectable(true)
                .build();

        AdvertiseData advertiseData = new AdvertiseData.Builder()
                .setIncludeDeviceName(true)
                .setIncludeTxPowerLevel(true)
                .build();

        // The service UUID travels in the scan response, while the main advertisement carries the
        // device name and TX power.
        AdvertiseData scanResponseData = new AdvertiseData.Builder()
                .addServiceUuid(new ParcelUuid(serviceUuid))
                .setIncludeTxPowerLevel(true)
                .build();


        // This failure, and a null advertiser, are reported before the callback field is stored,
        // so the field keeps its previous value.
        if (!BluetoothAdapter.getDefaultAdapter().isMultipleAdvertisementSupported()) {
            if (callback != null) {
                callback.onFailure("boss the multi advertisement is not supported by the chipset");
            }
            return;
        }


        BluetoothLeAdvertiser advertiser = BluetoothAdapter.getDefaultAdapter().getBluetoothLeAdvertiser();
        if (advertiser == null) {
            if (callback != null) {
                callback.onFailure("BluetoothLeAdvertiser is null");
            }
            return;
        }
        this.callback = callback;
        advertiser.startAdvertising(advertiseSettings, advertiseData, scanResponseData, new AdvertiseCallback() {
            @Override
            public void onStartSuccess(AdvertiseSettings advertiseSettings) {
                Logger2.debug(TAG, "boss BLE advertisement added successfully");
                // onFailure is reported if the server rejects the service.
                boolean ret = addService(serviceUuid, characteristicUuid);
                if (BluetoothLeServer.this.callback != null) {
                    if (ret) {
                        BluetoothLeServer.this.callback.onSuccess();
                    } else {
                        BluetoothLeServer.this.callback.onFailure("Unknow");
                    }
                }
            }

            @Override
            public void onStartFailure(int errorCode) {
                if (BluetoothLeServer.this.callback != null) {
                    // The error code is the raw AdvertiseCallback value, appended to the message.
                    BluetoothLeServer.this.callback.onFailure("Failed to add BLE advertisement, reason: " + errorCode);
                }
            }
        });
    }

    /**
     * Builds a primary service whose characteristic allows read, write and notify, with one
     * descriptor that clients may read and write, and registers it with the GATT server. The
     * characteristic is stored in the field before registration, so new connections use it even if
     * registration returns false. The boolean is returned as is; onServiceAdded only logs the
     * later status.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private boolean addService(UUID serviceUuid, UUID characteristicUuid) {
        BluetoothGattService service = new BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(characteristicUuid,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        this.characteristic = characteristic;
        boolean ret = gattServer.addService(service);
        Logger2.error(TAG, "boss init service:" + ret);
        return ret;
    }
}
