/*
 * Client side of the binder link. init stores the context and package name and binds to the remote
 * service, whose interface arrives asynchronously in the connection callback. sendCommand forwards
 * commands with this app's package name as the caller. It returns null when not yet connected or
 * when the remote call fails.
 */
package com.evrovan.car.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.evrovan.map.android.speech.SpeechCtlManager;

public class SdkServiceManager {
    private ISDKService service = null;
    private String packageName = null;
    private Context context = null;

    public static SdkServiceManager INSTANCE = new SdkServiceManager();

    private SdkServiceManager() {
    }

    public void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be NULL");
        }
        this.context = context;
        packageName = context.getPackageName();

        bind();
    }

    public void bind() {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be NULL. Please check if you have initilazed the SDKServiceManager or not");
        }

        Intent intent = new Intent("sogou.intent.action.SIRI_SDK_SERVICE");
        intent.setPackage("com.evrovan.siri");
        // bindService returns before the connection is made, so the service field stays null until
        // onServiceConnected runs.
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public byte[] sendCommand(int cmd, byte[] data) {
        // A call made before the connection completes asks to bind again and then returns null.
        if (service == null)
            bind();

        if (service != null) {
            try {
                return service.execute(packageName, cmd, data);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            SdkServiceManager.this.service = ISDKService.SDKServiceStub.asInterface(service);
            SpeechCtlManager.onCarSdkLinked(context);

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The field is cleared and the service rebound, so later commands wait for a fresh
            // connection rather than use the dead binder.
            service = null;

            bind();
        }
    };
}
