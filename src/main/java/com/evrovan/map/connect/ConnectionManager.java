/*
 * Tracks the active device connection and runs a handshake over it. When a connection opens, this
 * side sends its own info. A peer that receives code 8192 registers the connection and replies
 * with its own info, and the code 12288 reply makes the first side register too. Registering
 * closes any existing connection, stores the new one keyed by connection.toString() and notifies
 * the ConnectionListeners, while a connection error unregisters and closes it. Codes of neither
 * handshake type go to the MessageHandlers.
 */
package com.evrovan.map.connect;

import android.os.Build;

import com.evrovan.map.connect.message.ConnectionInfo;
import com.evrovan.map.connect.message.MessageHandler;
import com.evrovan.map.connect.message.MessageSender;
import com.evrovan.map.connect.message.ProtocolMessage;
import com.evrovan.map.connect.net.ConnectionCallback;
import com.evrovan.map.connect.net.IConnection;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ConnectionManager {
    private static final String TAG = ConnectionManager.class.getSimpleName();

    private static ConnectionManager instance = new ConnectionManager();

    /**
     * Keyed by connection.toString(), so register and unregister match only while a connection's
     * string form stays the same.
     */
    Map<String, ConnectedDevice> sessions = new HashMap<>();

    List<ConnectionListener> listeners = new ArrayList<>();

    List<MessageHandler> messageListeners = new ArrayList<>();

    private ConnectionManager() {

    }

    public static ConnectionManager getInstance() {
        return instance;
    }

    public void addListener(ConnectionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ConnectionListener listener) {
        listeners.remove(listener);
    }

    public void addMessageListener(MessageHandler listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(MessageHandler listener) {
        messageListeners.remove(listener);
    }

    public boolean hasConnections() {
        return sessions.size() > 0;
    }

    public Collection<ConnectedDevice> getConnections() {
        return sessions.values();
    }

    public void registerConnection(IConnection connection, ConnectionInfo info) {
        ConnectedDevice session = new ConnectedDevice();
        session.setInfo(info);
        session.setConnection(connection);
        try {
            // 只保留一个连接：关闭已有的连接
            while (sessions.size() >= 1) {
                Iterator<String> keys = sessions.keySet().iterator();
                String key = keys.next();
                ConnectedDevice s = sessions.get(key);
                s.getConnection().close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sessions.put(connection.toString(), session);
        // Listeners are told only after the new session is stored, so getConnections already
        // includes it.
        for (ConnectionListener listener : listeners) {
            listener.onConnected(session);
        }
    }

    public void unregisterConnection(IConnection connection) {
        // Nothing is notified when the connection was not registered, so repeated unregister calls
        // fire onDisconnected at most once.
        ConnectedDevice session = sessions.remove(connection.toString());
        if (session != null) {
            for (ConnectionListener listener : listeners) {
                listener.onDisconnected(session);
            }
        }
    }

    public ConnectionCallback getCallback() {
        return callback;
    }

    private ConnectionCallback callback = new ConnectionCallback() {
        @Override
        public void onConnectionChanged(IConnection connection, boolean isConnected) {
            if (!isConnected) {
                return;
            }
            // Opens the handshake by sending this device's info, tagged as Bluetooth, with
            // Build.MODEL as the name and Build.BRAND as the model.
            ConnectionInfo info = new ConnectionInfo(ConnectionInfo.Type.BLUETOOTH);
            info.setName(Build.MODEL);
            info.setModel(Build.BRAND);
            MessageSender.sendConnectionInfo(connection, info);
        }

        @Override
        public void onDataReceived(IConnection connection, byte[] bytes, int bytesRead) {
            Logger2.debug(TAG, String.format("接收到设备[%s]的消息:%s", connection, new String(bytes, 0, bytesRead)));
            // Decodes only the first bytesRead bytes with the platform default charset, so each
            // read must hold one complete JSON message.
            String messageStr = new String(bytes, 0, bytesRead);
            try {
                ProtocolMessage message = ProtocolMessage.fromJson(messageStr);
                if (message == null) return;
                int code = message.getCode();
                if (message.getData() == null) {
                    Logger2.debug(TAG, "消息为空");
                    return;
                }
                String content = message.getData().toString();
                // Send-type and reply-type codes are handshake traffic: only 8192 and 12288 are
                // acted on, any other code of those types is dropped, and only codes of neither
                // type reach messageListeners.
                if (ProtocolMessage.isSendType(code)) {
                    if (code == 8192) {
                        ConnectionInfo info = ConnectionInfo.format(content);
                        // The peer opened the handshake, so this side registers the connection and
                        // replies with its own info.
                        acceptConnection(connection, info);
                    }
                } else if (ProtocolMessage.isReplyType(code)) {
                    if (code == 12288) {
                        ConnectionInfo info = ConnectionInfo.format(content);
                        // The peer answered this side's info, so the connection is registered
                        // without sending a further reply.
                        registerRemoteConnection(connection, info);
                    }
                } else {
                    for (MessageHandler handler : messageListeners) {
                        handler.onMessage(connection, code, content);
                    }
                }
            } catch (Exception e) {
                // Any exception from parsing or from a handler is printed and the message is
                // dropped.
                e.printStackTrace();
            }
        }

        @Override
        public void onConnectionError(IConnection connection, Exception e) {
            unregisterConnection(connection);
            Logger2.debug(TAG, String.format("设备[%s]已断开", connection));
            if (e != null)
                e.printStackTrace();
            connection.close();
        }
    };

    /**
     * 注册远程设备发来的连接，并回复本机信息
     */
    public void acceptConnection(IConnection connection, ConnectionInfo info) {
        registerConnection(connection, info);
        // The reply reuses the peer's connection type instead of a fixed Bluetooth type.
        ConnectionInfo meInfo = new ConnectionInfo(info.getType());
        meInfo.setName(Build.MODEL);
        meInfo.setModel(Build.BRAND);
        MessageSender.sendReplyInfo(connection, meInfo);
    }

    public void registerRemoteConnection(IConnection connection, ConnectionInfo info) {
        registerConnection(connection, info);
    }

    public interface ConnectionListener {
        public void onConnected(ConnectedDevice session);

        public void onDisconnected(ConnectedDevice session);
    }
}
