/*
 * Client side of the Messenger link to MessengerService, held as a process-wide singleton. bind
 * connects through the main activity. When the connection comes up, BindConnection stores the
 * service's Messenger, builds replyMessenger on incomingHandler and posts MSG_INIT_CLIENT_MSG to
 * itself, which incomingHandler then forwards so the service learns where to reply. Intents sent
 * with sendToService travel as MSG_CLIENT_SEND_TO_REMOTE. Intents coming back as
 * MSG_REMOTE_SEND_TO_CLIENT reach dispatchIntent, which reports APK download progress and end to
 * the UpdateChecker and unbinds when the download ends. bound, serviceMessenger and connection are
 * shared state, reset by unbind and by a disconnect.
 */
package com.evrovan.map.android.maps.remote.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.upgrade.ApkDownloadTask;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.main.UpdateChecker;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

/**
 * Messenger 客户端单元，用于与Service端通信
 * 
 * 
 */
public class MessengerClient {

    /**
     * Messenger for the service's binder. It is null before a connection and after unbind or a
     * disconnect, and sendToService silently drops messages while it is null.
     */
    private Messenger serviceMessenger;

    /**
     * Messenger客户端实例，单例模式
     */
    private static MessengerClient instance;

    public interface BindListener {
        /**
         * 连接上后被调用
         */
        public void onConnected();

        /**
         * 连接断开后被调用
         */
        public void onDisconnected();
    }

    /**
     * A BindListener told by bindSuccess and bindDisconnected.
     */
    public static abstract class BindServiceListener implements BindListener {
        public abstract void bindSuccess();

        public abstract void bindDisconnected();

        @Override
        public void onConnected() {
            bindSuccess();
        }

        @Override
        public void onDisconnected() {
            bindDisconnected();
        }
    }

    /**
     * 获取Messenger实例
     * 
     * @return
     */
    public static MessengerClient getInstance() {
        // Created lazily on first call and then returned on every later call.
        if (instance == null) {
            synchronized (MessengerService.class) {
                instance = new MessengerClient();
            }
        }
        return instance;
    }

    /**
     * True from the moment bindService returns true until unbind or a disconnect; bind uses it to
     * choose between binding anew and reusing the connection.
     */
    private boolean bound;

    /**
     * Messenger on incomingHandler, sent as replyTo so the service's replies reach this client;
     * rebuilt on each connection.
     */
    private Messenger replyMessenger;

    private BindConnection connection;

    /**
     * 向服务端发送消息
     * 
     * @param msgIntent
     */
    public synchronized void sendToService(Intent msgIntent) {
        // Null intents are ignored.
        if (null == msgIntent)
            return;

        Message message = Message
                .obtain(null, MessengerService.MSG_CLIENT_SEND_TO_REMOTE);

        // The Intent rides in obj; across processes obj may only carry a framework Parcelable,
        // which Intent is.
        message.obj = msgIntent;
        if (serviceMessenger != null) {
            // Setting replyTo on every message lets the service pick up the reply channel even if
            // it missed the init message.
            message.replyTo = replyMessenger;
            try {
                serviceMessenger.send(message);
            } catch (RemoteException e) {// 可能service挂了
                e.printStackTrace();
            }
        }
    }

    public void bindService(BindServiceListener l) {
        bind(l);
    }

    public void sendMsgToRemote(Intent msgIntent) {
        sendToService(msgIntent);
    }

    /**
     * 绑定service
     */
    public synchronized void bind(BindListener l) {
        // Binding uses the main activity's context, so with no MainActivity nothing happens and
        // the listener is never called.
        MainActivity activity = MapUtils.getMainActivity();
        if(activity == null){
        	return;
        }
        
        if (bound == false) {
            Intent serviceIntent = new Intent(MapUtils.getApplication(),
                    MessengerService.class);

            serviceIntent.setPackage(activity.getPackageName());
            serviceIntent
                    .setAction(MessengerService.ACTION_SERVICE_MESSENGER);
            // A new BindConnection is made for each bind attempt. bound only records whether
            // bindService accepted; the listener runs later, in onServiceConnected.
            connection = new BindConnection(l);
            bound = activity.bindService(serviceIntent, connection,
                    Context.BIND_AUTO_CREATE);
        } else if (l != null) {
            // When already bound, the listener hears at once that it is connected and replaces the
            // earlier listener for the next disconnect.
            l.onConnected();
            if (connection != null) {
                connection.setListener(l);
            }
        }

    }

    /**
     * 解绑
     */
    public synchronized void unbind() {
        MainActivity activity = MapUtils.getMainActivity();
        if(activity == null){
        	return;
        }
        
        // unbindService throws IllegalArgumentException for a connection that is not registered.
        // That is swallowed, so the state below is still reset.
        if (bound) {
            try {
                activity.unbindService(connection);
            } catch (Exception e) {

            }
            // Clearing serviceMessenger makes later sendToService calls no-ops until the next
            // connection.
            serviceMessenger = null;
            bound = false;
        }
    }

    /**
     * 连接服务
     * 
     */
    private class BindConnection implements ServiceConnection {
        private BindListener l;

        public BindConnection(BindListener l) {
            super();
            this.l = l;
        }

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Logger2.info("MessengerService",
                    "onServiceConnected mBindListener=" + l);
            serviceMessenger = new Messenger(service);
            replyMessenger = new Messenger(incomingHandler);

            // The init message goes through incomingHandler, so it reaches the service on the
            // handler's thread after this callback returns.
            sendInitMessage();
            if (l != null) {
                l.onConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            Logger2.info("MessengerService", "onServiceDisconnected");
            // Called when the service's process dies. The binding is dropped here too and bound
            // cleared, so the next bind creates a fresh binding.
            serviceMessenger = null;
            MainActivity activity = MapUtils.getMainActivity();
            if (bound && activity != null) {
                try {
                    activity.unbindService(this);
                } catch (Exception e) {

                }
            }
            bound = false;
            if (l != null) {
                l.onDisconnected();
            }
            // The listener is dropped after one disconnect notice.
            l = null;
        }

        public void setListener(BindListener l) {
            this.l = l;
        }
    }

    /**
     * 初始化消息
     */
    private void sendInitMessage() {
        if (incomingHandler != null) {
            incomingHandler.sendEmptyMessage(MessengerService.MSG_INIT_CLIENT_MSG);
        }
    }

    /**
     * 客户端，处理接收服务端消息的Handler
     */
    private Handler incomingHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            //初始化消息
            case MessengerService.MSG_INIT_CLIENT_MSG:
                Logger2.info("MessengerService", "CLIENT...MSG_INIT_CLIENT_MSG...." );
                Message msgToService = Message.obtain(null,
                        MessengerService.MSG_INIT_CLIENT_MSG);

                // If the connection went away before this message ran, the init is dropped.
                if (serviceMessenger != null) {
                    msgToService.replyTo = replyMessenger;
                    try {
                        serviceMessenger.send(msgToService);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
            //remote发送过来的消息
            case MessengerService.MSG_REMOTE_SEND_TO_CLIENT:
                if (null != msg.obj && msg.obj instanceof Intent) {
                    Intent intent = (Intent) msg.obj;
                    dispatchIntent(intent);
                }
                Logger2.info("MessengerService", "CLIENT...MSG_REMOTE_SEND_TO_CLIENT" );
                break;
            default:
                super.handleMessage(msg);
            }
        }
    };

    /**
     * 对接收到的消息进行处理
     * 
     * @param intent 接收的Intent
     */
    public void dispatchIntent(Intent intent) {
        if (null == intent)
            return;
        String action = intent.getAction();
        if (EmptyUtils.isEmpty(action))
            return;
        if (action.equals(ApkDownloadTask.downloadStartAction)) {
            int downloadedSize = intent.getIntExtra(
                    ApkDownloadTask.extraDownloadedSize, -1);
            int contentLength = intent.getIntExtra(
                    ApkDownloadTask.extraContentLength, -1);
            // A start action reports progress only when both extras are present and not negative;
            // -1 marks a missing extra. Progress actions default missing extras to 0 and always
            // report.
            if (downloadedSize < 0 || contentLength < 0) {
            } else {
                notifyUpdateProgress(downloadedSize, contentLength);
            }
        } else if (action.equals(ApkDownloadTask.downloadProgressAction)) {
            int downloadedSize = intent.getIntExtra(
                    ApkDownloadTask.extraDownloadedSize, 0);
            int contentLength = intent.getIntExtra(
                    ApkDownloadTask.extraContentLength, 0);
            notifyUpdateProgress(downloadedSize, contentLength);
        } else if (action.equals(ApkDownloadTask.downloadCompleteAction)
                || action.equals(ApkDownloadTask.downloadCanceledAction)
                || action.equals(ApkDownloadTask.downloadFailAction)
                || action.equals(ApkDownloadTask.downloadSuccessAction)) {
            // Any of the four end actions reports the end, then unbinds, which clears
            // serviceMessenger.
            notifyUpdateEnd();
            unbind();
        }
    }

    /**
     * 通知进度改变
     * 
     * @param downloadedSize
     * @param contentLength
     */
    private void notifyUpdateProgress(int downloadedSize, int contentLength) {
        // With no UpdateChecker available, the progress is dropped.
        UpdateChecker uc = ServiceLocator.getUpdateChecker();
        if (uc != null) {
            uc.onDownloadProgress(downloadedSize, contentLength);
        }
    }

    /**
     * 通知更新结束
     */
    private void notifyUpdateEnd() {
        UpdateChecker uc = ServiceLocator.getUpdateChecker();
        if (uc != null) {
            uc.onDownloadEnd();
        }
    }

}
