/*
 * Runs a page that lets a phone connect to this device over Bluetooth. It makes sure the adapter
 * is on, starts a classic-socket accept thread and, where supported, a BLE server, and then shows
 * a QR code built from the adapter name, the address and the BLE UUIDs. ConnectionManager
 * callbacks and accept failures are posted to the UI thread, where they update the ConnectView
 * that ConnectPageView attaches through the presenter. The accept thread, the BLE server and the
 * started flag are static and shared across page instances. startConnection relies on connectView
 * already being attached, because the show methods dereference it without a check.
 */
package com.evrovan.map.android.sogounav.connect;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.qrcode.activity.QrCodeEncoder;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.connect.ConnectedDevice;
import com.evrovan.map.connect.ConnectionManager;
import com.evrovan.map.connect.bluetooth.BluetoothStateReceiver;
import com.evrovan.map.connect.net.AcceptListener;
import com.evrovan.map.connect.net.AcceptThread;
import com.evrovan.map.connect.net.BluetoothConnection;
import com.evrovan.map.connect.net.BluetoothLeServer;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.geo.TextViewUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectPage extends BasePage {

    /**
     * Set by presenter.attachView while ConnectPageView is built in onCreate, so it is non-null
     * before onActivityCreated calls startConnection.
     */
    ConnectContract.ConnectView connectView;
    ConnectPageView pageView;
    /**
     * Holds the most recent QR-generation pipeline so that onPageDestroy can dispose it.
     */
    Disposable qrDisposable;
    private CommonDialog dialog;

    /**
     * Reports the outcome of starting the BLE server. On success the QR code includes the BLE
     * fields; on failure the static bleServer is cleared and the QR code carries only the classic
     * Bluetooth name and address.
     */
    BluetoothLeServer.ServerCallback connectionListener = new BluetoothLeServer.ServerCallback() {
        @Override
        public void onSuccess() {
            updateQRCode(true);
        }

        @Override
        public void onFailure(String msg) {
            Logger2.debug("ConnectPage", msg);
            // Clearing the static reference lets a later startBleServer build a new server instead
            // of reusing the failed one.
            bleServer = null;
            // BlueTooth Low Energy fail to start,to use bluetooth socket instead
            updateQRCode(false);
        }
    };
    /**
     * The show methods touch views, so both callbacks post their work to the UI thread rather than
     * running on the caller's thread.
     */
    private ConnectionManager.ConnectionListener connectionCallback = new ConnectionManager.ConnectionListener() {
        @Override
        public void onConnected(final ConnectedDevice device) {
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showConnected(device);
                }
            });
        }

        @Override
        public void onDisconnected(ConnectedDevice device) {
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showNotConnected();
                }
            });
        }
    };

    /**
     * Turning Bluetooth on, whether from showNotConnected or from the system, reruns
     * startConnection. The serverStarted, bleServer and receiverRegistered guards keep that rerun
     * from starting a second accept thread or registering the receiver twice.
     */
    BroadcastReceiver stateReceiver = new BluetoothStateReceiver() {
        @Override
        public void onBluetoothEnabled() {
            logMessage("蓝牙已打开");
            startConnection();
        }

        @Override
        public void onBluetoothDisabled() {
            logMessage("蓝牙已关闭");
        }

        @Override
        public void onDeviceConnected(BluetoothDevice device) {
            logMessage(String.format("蓝牙[%s]已连接", device.toString()));
        }

        @Override
        public void onDeviceDisconnected(BluetoothDevice device) {
            logMessage(String.format("蓝牙[%s]已断开", device.toString()));
        }
    };

    /**
     * Each accepted socket is wrapped in a BluetoothConnection that reports to ConnectionManager's
     * callback, so it reaches connectionCallback like any other connection.
     */
    AcceptListener serverListener = new AcceptListener() {
        @Override
        public void onSocketAccepted(AcceptThread acceptThread, BluetoothSocket socket) {
            logMessage(String.format("设备[%s]已连接", socket.getRemoteDevice()));
            new BluetoothConnection(socket, ConnectionManager.getInstance().getCallback());
        }

        @Override
        public void onAcceptFailed(AcceptThread acceptThread, Exception e) {
            logMessage(String.format("蓝牙服务[%s]已断开[exception:%s]", acceptThread, e));
            // A failure from a thread that is no longer the current bluetoothServer is ignored, so
            // a replaced or cancelled thread neither shows the dialog nor clears the flag
            // belonging to the live server.
            if (acceptThread != bluetoothServer) {
                return;
            }
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showReconnectDialog();
                }
            });
            // Clearing the flag lets the dialog's reconnect button, through startBluetoothServer,
            // start a new accept thread.
            serverStarted = false;
        }
    };

    ConnectContract.Presenter presenter = new ConnectContract.Presenter() {
        @Override
        public void attachView(ConnectContract.ConnectView connectView) {
            ConnectPage.this.connectView = connectView;
        }

        @Override
        public void onDisconnectClick() {
            showDisconnectDialog();
        }
    };

    private PageListener pageListener = new PageListener() {
        @Override
        public void onBackClick() {
            onBackPressed();
        }
    };
    private boolean receiverRegistered;
    /**
     * The servers and their flag are static. The BLE server outlives this page and a later
     * ConnectPage reuses it instead of starting a second one; the accept thread is cancelled
     * when the page is destroyed.
     */
    static AcceptThread bluetoothServer;
    private static boolean serverStarted;
    private static BluetoothLeServer bleServer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is added before the view exists, but its callbacks reach the view only
        // through runOnUiThread.
        ConnectionManager.getInstance().addListener(connectionCallback);
        pageView = new ConnectPageView(MapUtils.getMainActivity(), pageListener, presenter);
    }

    @Override
    protected void onOrientationChanged() {

    }

    @Override
    protected void onLayoutRefresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return pageView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter the page cannot work, so it shows a toast and leaves.
        if (btAdapter == null) {
            CustomToast.showText("没有找到蓝牙适配器", Toast.LENGTH_LONG).show();
            goBack();
            return;
        }
        if (!btAdapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 1 is matched in onActivityResult, which calls startConnection once the
            // user agrees.
            startActivityForResult(enableIntent, 1);
        } else {
            startConnection();
        }
    }

    /**
     * Shows the current state first, then starts the servers, then registers for state changes and
     * asks to be discoverable. This method can run more than once, from onActivityCreated, from
     * onActivityResult and from the state receiver.
     */
    private void startConnection() {
        if (ConnectionManager.getInstance().hasConnections()) {
            // Only the first connection from getConnections is shown, even when several are open.
            showConnected(ConnectionManager.getInstance().getConnections().iterator().next());
        } else {
            showNotConnected();
        }
        startBluetoothServer();
        if (BleSupport.isAvailable(MapUtils.getMainActivity())) {
            startBleServer();
        } else {
            // Without BLE support the QR code is built at once without BLE fields. With BLE
            // support it waits for the server callback to choose the variant.
            updateQRCode(false);
        }
        registerStateReceiver();
        requestDiscoverable();
    }

    /**
     * Builds the QR payload on the computation scheduler and delivers the bitmap on the main
     * thread. Example: with bleEnabled true on API 18 or above, the JSON holds act=1, name, addr,
     * ble=true, bsu and bcwu, and it is encoded as a 128dp QR bitmap.
     */
    private void updateQRCode(final boolean bleEnabled) {
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return;
        }
        qrDisposable = io.reactivex.Flowable
                .just(bluetoothAdapter)
                .map(new Function<BluetoothAdapter, Object>() {
                    @Override
                    public Bitmap apply(BluetoothAdapter bluetoothAdapter) throws JSONException {
                        String name = bluetoothAdapter.getName();
                        String address = bluetoothAdapter.getAddress();
                        JSONObject message = new JSONObject();
                        message.put("act", 1);
                        message.put("name", name);
                        message.put("addr", address);
                        // Below API 18 the ble, bsu and bcwu keys are left out entirely, not just
                        // set to false.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            message.put("ble", bleEnabled);
                            if (bleEnabled) {
                                message.put("bsu", SettingsStore.getInstance(MapUtils.getMainActivity()).getBleServiceUuid());
                                message.put("bcwu", SettingsStore.getInstance(MapUtils.getMainActivity()).getBleCharacteristicWriteUuid());
                            }
                        }
                        return QrCodeEncoder.encodeAsBitmap(message.toString(), TextViewUtils.dipToPx(MapUtils.getMainActivity(), 128.0F));
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // The result arrives asynchronously, so the view reference is checked
                        // again before it is used.
                        if (connectView != null) {
                            connectView.setQRCode((Bitmap) o);
                        }
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // When the request to enable Bluetooth returns
            if (resultCode == Activity.RESULT_OK) {
                startConnection();
            } else {
                // User did not enable Bluetooth or an error occurred
                CustomToast.showText("出现错误，请启用蓝牙", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_CANCELED) {
                CustomToast.showText("出现错误，请启用蓝牙并设为可被其他设备检测到", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void requestDiscoverable() {
        Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
        // A duration of 0 asks Android to keep the device discoverable with no time limit.
        discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 0);
        startActivityForResult(discoverableIntent, 2);
    }

    /**
     * The receiver, the listener, the QR work, the dialog and the accept thread are released here.
     * The static BLE server keeps running for the next page.
     */
    @Override
    public void onPageDestroy() {
        super.onPageDestroy();
        unregisterStateReceiver();
        ConnectionManager.getInstance().removeListener(connectionCallback);

        if (qrDisposable != null) {
            qrDisposable.dispose();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        // The static thread is cancelled and cleared, and the flag is reset below, so the next
        // ConnectPage starts a new accept thread instead of seeing serverStarted already set.
        if (bluetoothServer != null) {
            bluetoothServer.cancel();
            bluetoothServer = null;
        }
        serverStarted = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        pageView.doConfigurationChanged();
    }

    /**
     * Assumes a non-null adapter, which onActivityCreated already checked. If Bluetooth is off it
     * is enabled directly and a "turning on" state is shown; the receiver's onBluetoothEnabled
     * then reruns startConnection.
     */
    private void showNotConnected() {
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        connectView.setConnectStateTitle("汽车与手机未建立连接");
        connectView.setConnectStateBackground(MapUtils.getSkinDrawable(R.drawable.sogounav_common_button_cancel_selector));
        if (!btAdapter.isEnabled()) {
            btAdapter.enable();
            connectView.setConnectStateInfo("正在打开蓝牙");
            connectView.setConnectStateIcon(MapUtils.getSkinDrawable(R.drawable.sogounav_sd_img_connecting));
        } else {
            connectView.setConnectStateInfo("等待蓝牙连接");
            connectView.setConnectStateIcon(MapUtils.getSkinDrawable(R.drawable.sogounav_sd_img_not_connected));
        }
        connectView.hideDisconnectButton();
    }

    /**
     * Both the title and the info line show the device name from the connection's info.
     */
    private void showConnected(ConnectedDevice device) {
        connectView.setConnectStateTitle(String.format("设备[%s]已连接", device.getInfo().getName()));
        connectView.setConnectStateInfo(String.format("设备[%s]已连接", device.getInfo().getName()));
        connectView.setConnectStateBackground(MapUtils.getSkinDrawable(R.drawable.sogounav_common_button_light_selector));
        connectView.setConnectStateIcon(MapUtils.getSkinDrawable(R.drawable.sogounav_sd_img_connected));
        connectView.showDisconnectButton();
    }

    private void logMessage(String message) {
        // All page logs share the ConnectPage tag and a fixed prefix.
        Logger2.debug("ConnectPage", "boss " + message);
    }

    public interface PageListener {
        void onBackClick();
    }

    /**
     * A leftover thread reference is cancelled before a new AcceptThread replaces it, so only one
     * accept thread stays referenced.
     */
    public void startBluetoothServer() {
        // Guards against a second AcceptThread while one is accepting. onAcceptFailed and
        // onPageDestroy clear the flag.
        if (serverStarted) {
            logMessage("已开启蓝牙服务");
            return;
        }
        serverStarted = true;
        if (bluetoothServer != null) {
            bluetoothServer.cancel();
        }
        bluetoothServer = new AcceptThread(serverListener, 29);
        bluetoothServer.start();
    }

    private boolean startBleServer() {
        // An existing static server is reused, and success is reported at once so this page still
        // builds the QR code with the BLE fields.
        if (bleServer != null) {
            logMessage("BluetoothLeServer exist");
            connectionListener.onSuccess();
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            bleServer = new BluetoothLeServer(MapUtils.getMainActivity(),
                    ConnectionManager.getInstance().getCallback(),
                    SettingsStore.getInstance(MapUtils.getMainActivity()).getBleServiceUuid(),
                    SettingsStore.getInstance(MapUtils.getMainActivity()).getBleCharacteristicWriteUuid());
            bleServer.startServer(connectionListener);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shown after the current accept thread fails. Exit leaves the page; reconnect calls
     * startBluetoothServer, which can proceed because onAcceptFailed has already cleared
     * serverStarted.
     */
    private void showReconnectDialog() {
        new CommonDialog.Builder(MapUtils.getMainActivity())
                .setTitle("提示")
                .setMessage("连接已断开")
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        goBack();
                    }
                })
                .setPositiveButton("再次连接", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startBluetoothServer();
                    }
                })
                .create()
                .show();
    }

    /**
     * The registered flag stops a rerun of startConnection from registering the same receiver
     * twice. The filter covers adapter on/off and connection state changes at the highest
     * priority.
     */
    private void registerStateReceiver() {
        if (!receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
            intentFilter.setPriority(Integer.MAX_VALUE);
            getContext().registerReceiver(stateReceiver, intentFilter);
            receiverRegistered = true;
        }
    }

    private void unregisterStateReceiver() {
        // Unregistering only when registered matches registerStateReceiver, so onPageDestroy is
        // harmless if startConnection never ran.
        if (receiverRegistered) {
            getContext().unregisterReceiver(stateReceiver);
            receiverRegistered = false;
        }
    }

    private void showDisconnectDialog() {
        // Any dialog still showing is dismissed before a new one replaces the reference, so only one
        // is on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new CommonDialog.Builder(MapUtils.getMainActivity())
                .setTitle("确定要断开连接")
                .setMessage("断开连接后，将无法发送目的地到汽车")
                .setNegativeButton("不断开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("断开连接", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Each open connection is handled separately: classic socket connections
                        // are closed here, and BLE ones only produce a toast.
                        for (ConnectedDevice device : ConnectionManager.getInstance().getConnections()) {
                            // BLE connections can only be closed from the phone side
                            if (device.getConnection().isBleService()) {
                                CustomToast.showText(
                                        String.format("无法断开%s,请从手机端断开", device.getInfo().getName()), Toast.LENGTH_LONG)
                                        .show();
                            } else {
                                device.getConnection().close();
                            }
                        }
                    }
                })
                .create();
        dialog.show();
    }
}
