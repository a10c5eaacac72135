/*
 * Bound service holding the server side of the Messenger link. onBind returns the binder of
 * mMessenger, whose handler mHandler receives client messages on the main thread.
 * MSG_INIT_CLIENT_MSG, and MSG_CLIENT_SEND_TO_REMOTE when it carries replyTo, record the client's
 * Messenger in cMessenger. sendMsgToClient uses cMessenger to push Intents back, and unbind and
 * destroy clear it. Intents from the client start or stop an APK download through UpgradeManager,
 * and this service is passed to startDownloadApk.
 */
package com.evrovan.map.android.maps.remote.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.evrovan.map.android.maps.upgrade.ApkDownloadTask;
import com.evrovan.map.android.maps.upgrade.UpgradeManager;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

/**
 * Messenger Service，用于Messenger的创建Service等工作
 *
 */
public class MessengerService extends Service {
    private String TAG = "MessengerService";
    /**
     * meaasge 初始化
     */
    public final static int MSG_INIT_CLIENT_MSG = 0;
    /**
     * remote发送到client
     */
    public final static int MSG_REMOTE_SEND_TO_CLIENT = 1;
    /**
     * client发送到remote
     */
    public final static int MSG_CLIENT_SEND_TO_REMOTE = 2;
    /**
     * 远程服务，启动服务Action
     */
    public static final String ACTION_SERVICE_MESSENGER = "sogounav.action.service.MESSENGER";
    /**
     * 与客户端通信的Messenger
     */
    private Messenger cMessenger;

    /**
     * 处理消息的Handler，接收client端的消息等
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //从client发送到remote的消息
                case MSG_CLIENT_SEND_TO_REMOTE:
                    try {

                        // A message without replyTo keeps the client Messenger stored earlier.
                        if (msg.replyTo != null)
                            cMessenger = msg.replyTo;
                        if (null != msg.obj && msg.obj instanceof Intent) {
                            Intent intent = (Intent) msg.obj;
                            dealWithMsg(intent, MessengerService.this);
                        }
                        Logger2.info(
                                TAG,
                                "remote...MSG_CLIENT_SEND_TO_REMOTE...receive is."
                                        + (0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                //初始化client发送过来的message(replyTo等)
                case MSG_INIT_CLIENT_MSG:
                    // replyTo is stored here even when it is null, which clears cMessenger.
                    cMessenger = msg.replyTo;
                    Logger2.info(TAG, "remote handleMessage..MSG_INIT_CLIENT_MSG..." + cMessenger);
                    break;
                default:
                    super.handleMessage(msg);
            }


        }

    };
    /**
     * 服务端Messenger，Stub
     */
    private Messenger mMessenger = new Messenger(mHandler);

    @Override
    public IBinder onBind(Intent intent) {
        Logger2.info(TAG, "onBind");
        // Every bind gets the same binder, so all clients share one mHandler and one cMessenger;
        // pushes go to the last client that sent a replyTo.
        return mMessenger.getBinder();

    }

    @Override
    public void onRebind(Intent intent) {
        Logger2.info(TAG, "onRebind");
    }

    @Override
    public void onDestroy() {
        Logger2.info(TAG, "onDestroy");
        // After destroy, sendMsgToClient drops messages.
        cMessenger = null;
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger2.info(TAG, "onUnbind");
        // After unbind, pushes are dropped until a client sends a replyTo again.
        cMessenger = null;
        // Service.onUnbind returns false, so onRebind is not called for later binds.
        return super.onUnbind(intent);
    }

    /**
     * 向客户端发送消息
     *
     * @param msgIntent
     */
    public synchronized void sendMsgToClient(Intent msgIntent) {

        if (null == msgIntent)
            return;

        // what is MSG_REMOTE_SEND_TO_CLIENT, which MessengerClient's handler passes to
        // dispatchIntent.
        Message message = Message.obtain(null, MSG_REMOTE_SEND_TO_CLIENT);
        message.obj = msgIntent;
        if (message != null) {
            message.replyTo = mMessenger;
            try {
                // With no client Messenger stored, the message is dropped without notice.
                if (cMessenger != null)
                    cMessenger.send(message);

            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * 对接收到的消息进行处理
     *
     * @param intent
     * @param ps
     */
    protected void dealWithMsg(Intent intent, MessengerService ps) {
        if (null == intent)
            return;
        String action = intent.getAction();
        if (EmptyUtils.isEmpty(action))
            return;

        if (action.equals(ApkDownloadTask.startDownloadAction)) {
            // The incoming Intent's extras become the download's parameters, with this service as
            // the second argument.
            UpgradeManager.getInstance().startDownloadApk(intent.getExtras(),
                    ps, null);
        } else if (action.equals(ApkDownloadTask.stopDownloadAction)) {
            UpgradeManager.getInstance().stopDownloadApk();
        }

    }

}
