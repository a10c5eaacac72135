// Stand-in for the head unit's main service (vendor system service, not rebuilt). It answers the
// action AppServiceConnector looks for, lets each app register its callback under its app id,
// keeps what the apps post, and sends the head unit's messages (power off, keys, ...) to an app.
package teldavik.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import teldavik.com.global.Communication.RemoteCallBackInterface;
import teldavik.com.global.Communication.RemoteMessage;
import teldavik.com.global.Communication.RemoteServiceInterface;

public class MainService extends Service {
    private final SparseArray<RemoteCallBackInterface> clients = new SparseArray<RemoteCallBackInterface>();
    private final List<RemoteMessage> posted = new ArrayList<RemoteMessage>();

    private final RemoteServiceInterface.Stub binder = new RemoteServiceInterface.Stub() {
        @Override
        public void PostMessage(int flag, RemoteMessage msg) {
            if (msg != null) {
                // the client recycles its message once posted
                posted.add(RemoteMessage.obtainCopy(msg));
            }
        }

        @Override
        public boolean RegisterClient(int id, RemoteCallBackInterface client) {
            clients.put(id, client);
            return client != null;
        }

        @Override
        public boolean UnRegisterClient(int id) {
            boolean had = clients.get(id) != null;
            clients.remove(id);
            return had;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Sends a message of the head unit to the app registered under appId; false if none is. */
    public boolean sendToApp(int appId, RemoteMessage msg) throws RemoteException {
        RemoteCallBackInterface client = clients.get(appId);
        if (client == null) {
            return false;
        }
        client.RemoteCallBack(appId, msg);
        return true;
    }

    public List<RemoteMessage> getPosted() {
        return posted;
    }
}
