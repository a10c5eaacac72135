/*
 * Abstract broadcast receiver that turns Bluetooth adapter power changes and adapter
 * connection-state changes into four callbacks for subclasses to implement.
 */
package com.evrovan.map.connect.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class BluetoothStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // A switch on a String throws NullPointerException for an intent with no action, and
        // actions other than these two are ignored.
        switch (action) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // A missing state extra defaults to STATE_OFF and so reports onBluetoothDisabled,
                // while transitional states such as STATE_TURNING_ON produce no callback.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                // Logs the raw state integer to standard output.
                System.out.println(String.format("蓝牙状态：%s", state));
                switch (state) {
                    case BluetoothAdapter.STATE_ON:
                        onBluetoothEnabled();
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        onBluetoothDisabled();
                        break;
                }
                break;
            case BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED:
                // A missing extra defaults to disconnected, and device may then be null; the
                // connecting and disconnecting states produce no callback.
                final int armConnectState = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothProfile.STATE_DISCONNECTED);
                final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                switch (armConnectState) {
                    case BluetoothProfile.STATE_CONNECTED:
                        onDeviceConnected(device);
                        break;
                    case BluetoothProfile.STATE_DISCONNECTED:
                        onDeviceDisconnected(device);
                        break;
                }
                break;
        }
    }

    /**
     * 蓝牙已打开
     */
    public abstract void onBluetoothEnabled();

    /**
     * 蓝牙设备已连接
     */
    public abstract void onDeviceConnected(BluetoothDevice device);

    /**
     * 蓝牙已关闭
     */
    public abstract void onBluetoothDisabled();

    /**
     * 蓝牙设备已断开
     */
    public abstract void onDeviceDisconnected(BluetoothDevice device);
}
