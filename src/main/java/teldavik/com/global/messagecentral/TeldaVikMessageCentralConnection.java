/*
 * One client binding to the message central service. connect binds by action with this object as
 * the ServiceConnection. When onServiceConnected fires, the callBack, normally a CallBackWrapper,
 * is told, and it calls RegisterClient on its owner, sending the package name, ids, level ordinal
 * and a local ICallBack stub. The service then calls that stub to pause, resume or trigger an
 * operation, and the calls are forwarded to the client's CallBack. service and connected are
 * shared between the binding callbacks and callers and are guarded by the object's monitor. A
 * static handler thread lets notifyComplete wait for the bind off the caller's thread.
 */
package teldavik.com.global.messagecentral;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import teldavik.com.util.SystemHelper;

public class TeldaVikMessageCentralConnection implements ServiceConnection{

    private final static String TAG = "TeldaVikMessageCentralConnection";
    private Context context = null;

    private IMessageCentralService service;
    private int clientId = -1;
    /**
     * Replaced by the constructor argument, which may be null; RegisterClient then sends -1.
     */
    private TeldaVikMessageContants.MessageLevel level = TeldaVikMessageContants.MessageLevel.HUI_LOW;
    private int ownerId = -1;
    private boolean connected;
    public interface CallBack{
        public void pause(int clientId);
        public void resume(int clientId);
        public void doOperation(int onClicked);
    }

    public interface connectionCallBack extends CallBack {
        public void onDialogConnected();
    }

    public TeldaVikMessageCentralConnection(Context c, int client, int onwerId, TeldaVikMessageContants.MessageLevel level,
            connectionCallBack callBack) {
        context = c;
        clientId = client;
        this.callBack = callBack;
        this.level = level;
        ownerId = onwerId;
    }

    connectionCallBack callBack = null;

    /**
     * This stub's binder is what the service receives in RegisterClient; each incoming call is
     * logged and forwarded to callBack.
     */
    private final ICallBack.Stub callback = new ICallBack.Stub() {
        @Override
        public void doOperation(int id) throws RemoteException {
            Log.i(TAG, "[a] doOperation id=" + id);
            callBack.doOperation(id);
        }

        @Override
        public void resume(int id) throws RemoteException {
            Log.i(TAG, "[a] resume id=" + id);
            callBack.resume(id);
        }

        @Override
        public void pause(int id) throws RemoteException {
            Log.i(TAG, "[a] pause id=" + id);
            callBack.pause(id);
        }
    };

    /**
     * Requires both a bound service and a successful bind, otherwise it throws
     * IllegalStateException. The lock is reentrant, so the normal call path from
     * onServiceConnected, which already holds it, does not deadlock. A RemoteException is only
     * logged, and the connection stays marked connected.
     */
    public void RegisterClient() {
        synchronized (this) {
            if (service == null || !connected) {
                throw new IllegalStateException(
                        "RegisterClient not connected to MessageCentralService");
            }

            try {
                int level = -1;
                if(this.level != null) {
                    level = this.level.ordinal();
                }
                service.RegisterClient(context.getPackageName(), clientId,ownerId, level, callback);
            } catch (RemoteException e) {
                Log.d(TAG, "Failed to register ");
            }
        }
    }

    /**
     * connected becomes true as soon as the bind is accepted, before onServiceConnected.
     * isConnected() therefore also requires service to be non-null.
     */
    public void connect() {
        synchronized (this) {
            Log.v(TAG, "connect");
            if (!connected) {
                Intent intent = new Intent(IMessageCentralService.class.getName());
                // The Intent's action is the interface's full class name; connected records
                // whatever the helper returns, and a false value lets a later connect retry.
                connected = SystemHelper.bindServiceByAction(context, intent, this, Context.BIND_AUTO_CREATE);
                Log.v(TAG, "mConnected=" + connected);
            }
        }
    }

    /**
     * A second call is a no-op. service is not cleared here, but isConnected still reports false
     * because connected is reset.
     */
    public void disconnect() {
        synchronized (this) {
            if (connected) {
                Log.v(TAG, "Disconnecting from Message Central Service");
                try {
                    context.unbindService(this);
                } catch (IllegalArgumentException e) {
                    Log.v(TAG, "disconnect failed: " + e);
                }
                connected = false;
            }
        }
    }

    /**
     * Both conditions are needed, because connected turns true when the bind is requested while
     * service only arrives with onServiceConnected.
     */
    public synchronized boolean isConnected() {
        return service != null && connected;
    }

    /**
     * Same precondition as RegisterClient; uniqueId goes to the service as the client id in
     * finish.
     */
    public void notifyComplete(int uniqueId) {
        synchronized (this) {
            Log.d(TAG, "mService="+service+ " mConnected="+connected);
            if (service == null || !connected) {
                throw new IllegalStateException("notifyComplete not connected to MessageCentralService");
            }
            try {
                service.finish(context.getPackageName(),  uniqueId, ownerId);
            } catch (RemoteException e) {
                Log.d(TAG, "Failed to register ");
            }
        }
    }

    /**
     * Under the lock, the binder is wrapped and the callback is told, which through
     * CallBackWrapper registers the client at once.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder boundService) {
        Log.v(TAG, "Connected to Message Central Service");
        synchronized (this) {
            service = IMessageCentralService.Stub.asInterface(boundService);
            if(service != null) {
                if (callBack != null) {
                    callBack.onDialogConnected();
                }
            }
        }
    }

    /**
     * Only service is cleared, so connected stays true and isConnected returns false until
     * onServiceConnected delivers a service again.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.v(TAG, "onServiceDisconnected Disconnected from Message Central Service");
        synchronized (this) {
            service = null;
        }
    }

    /**
     * Adapts a plain CallBack to connectionCallBack: a null client makes pause, resume and
     * doOperation log and do nothing, while onDialogConnected always registers the owner, so owner
     * must be set before the service binds.
     */
    static class CallBackWrapper implements connectionCallBack {
        final CallBack client;
        public TeldaVikMessageCentralConnection owner;
        CallBackWrapper(CallBack c) {
            client = c;
        }
        @Override
        public void pause(int clientId) {
            if(client == null) {
                Log.e(TAG, "pause mClient==null!!!");
                return;
            }

            client.pause(clientId);
        }

        @Override
        public void resume(int clientId) {
            if(client == null) {
                Log.e(TAG, "resume mClient==null!!!");
                return;
            }
            client.resume(clientId);
        }

        @Override
        public void doOperation(int onClicked) {
            if(client == null) {
                Log.e(TAG, "doOperation mClient==null!!!");
                return;
            }
            client.doOperation(onClicked);
        }

        @Override
        public void onDialogConnected() {
            owner.RegisterClient();
        }
    }

    /**
     * A single thread shared by all connections, started in the static initialiser; messages are
     * handled one at a time, so a waiting completion delays those queued after it.
     */
    static HandlerThread handlerThread = new HandlerThread("MessageCentra");

    static ServiceHandler handler;
    static{
        handlerThread.start();
        handler = new ServiceHandler(handlerThread.getLooper());
    }

    static class  ServiceHandler extends Handler{

        public ServiceHandler(Looper looper){
            super(looper) ;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                // Message 1 carries the connection in obj and the id under "uniqueId", and getInt
                // returns 0 if the key is missing. The loop checks, sleeps 50 ms, and gives up
                // after the check at count 20. That makes 21 checks, about 1.05 s. On timeout
                // nothing is sent and nothing is logged beyond the count. An interrupt is printed
                // and the loop goes on.
                case 1: {
                    TeldaVikMessageCentralConnection conn = (TeldaVikMessageCentralConnection) msg.obj;
                    Bundle data = msg.getData();
                    int uniqueId = -1;
                    if (data != null)
                        uniqueId = data.getInt("uniqueId");
                    int count = 0;
                    // Poll until the service is bound, then report completion
                    while (true) {
                        Log.i(TAG, "count is : " + count);

                        if (conn.isConnected()) {
                            Log.i(TAG, "count is : " + count + " show");
                            conn.notifyComplete(uniqueId);
                            break;
                        }
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        if (count == 20) {
                            break;
                        }
                        count++;
                    }
                    break;
                }

            }
        }
    }

}
