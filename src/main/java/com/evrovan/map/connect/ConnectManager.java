/*
 * Keeps a process-wide registry of connected devices, keyed by the connection's toString, and
 * notifies device and data listeners. The listener returned by getConnectionListener drives a
 * handshake. On start, it sends a connection-info request that carries this phone's model and
 * brand. A received request (code 8192) registers the peer and answers it, and a response (12288)
 * registers the peer. Any code that is neither a request nor a response is decoded and passed to
 * every data listener. Termination removes the device and closes its connection.
 */
package com.evrovan.map.connect;

import android.os.Build;

import com.evrovan.map.connect.message.BaseMessage;
import com.evrovan.map.connect.message.ConnectionInfo;
import com.evrovan.map.connect.message.MessageSender;
import com.evrovan.map.connect.message.OnReceiveListener;
import com.evrovan.map.connect.net.IConnection;
import com.evrovan.map.connect.net.IConnectionListener;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConnectManager {

	private static final String TAG = ConnectManager.class.getSimpleName();
	
	/**
	 * Adding beyond this count first closes existing connections.
	 */
	private static final int MAX_CONNECTION = 1;
	
	private static ConnectManager INSTANCE = new ConnectManager();
	
	private ConnectManager() {
		
	}
	
	public static ConnectManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Two connections whose toString values are equal share one entry.
	 */
	Map<String, ConnectDevice> connectDeviceHashMap = new HashMap<String, ConnectDevice>();
	List<ConnectDeviceListener> connectDevicelisteners = new ArrayList<ConnectDeviceListener>();
	List<OnReceiveListener> receivelisteners = new ArrayList<OnReceiveListener>();

	public interface ConnectDeviceListener {
		void onAdd(ConnectDevice connectDevice);

		void onRemove(ConnectDevice connectDevice);
	}

	public void addDeviceListener(ConnectDeviceListener listener) {
		connectDevicelisteners.add(listener);
	}

	public void removeDeviceListener(ConnectDeviceListener listener) {
		connectDevicelisteners.remove(listener);
	}

	public void addDataListener(OnReceiveListener listener) {
		receivelisteners.add(listener);
	}

	public void removeDataListener(OnReceiveListener listener) {
		receivelisteners.remove(listener);
	}
	
	public boolean hasConnection() {
		return connectDeviceHashMap.size() > 0;
	}
	
	public Collection<ConnectDevice> getConnectDevices() {
		return connectDeviceHashMap.values();
	}

	public void add(IConnection connection, ConnectionInfo connectionInfo) {
		ConnectDevice connectDevice = new ConnectDevice();
		connectDevice.setConnectionInfo(connectionInfo);
		connectDevice.setConnection(connection);
		
		try {
			// The loop only ends once a closed connection leaves the map through remove, the only
			// shown path besides destroy that shrinks it. If close throws, eviction stops and the
			// new device is still added.
			while(connectDeviceHashMap.size() >= MAX_CONNECTION) {
				connectDeviceHashMap.get(connectDeviceHashMap.keySet().iterator().next()).getConnection().close();
			}
		} catch(Exception e ) {
			e.printStackTrace();
		}
		
		// An entry with the same key is replaced without calling onRemove for it.
		connectDeviceHashMap.put(connection.toString(), connectDevice);
		
		for(ConnectDeviceListener listener:connectDevicelisteners) {
			listener.onAdd(connectDevice);
		}
	}

	public void remove(IConnection connection) {
		ConnectDevice connectDevice = connectDeviceHashMap.remove(connection.toString());
		// Listeners hear onRemove only for a connection that was actually registered.
		if (connectDevice != null) {
			for (ConnectDeviceListener listener : connectDevicelisteners) {
				listener.onRemove(connectDevice);
			}
		}
	}

	public ConnectDevice getConnectDevice(IConnection connection) {
		return connectDeviceHashMap.get(connection.toString());
	}

	/**
	 * Empties the map without closing connections or notifying device listeners.
	 */
	public void destroy() {
		connectDeviceHashMap.clear();
	}

	private IConnectionListener iConnectionListener = new IConnectionListener() {
		@Override
		public void onStart(IConnection connection) {
			// The request always declares BLUETOOTH, whatever the connection's transport.
			ConnectionInfo connectionInfo = new ConnectionInfo(ConnectionInfo.Type.BLUETOOTH);
			connectionInfo.setName(Build.MODEL);
			connectionInfo.setModel(Build.BRAND);
			MessageSender.requestConnectionInfo(connection, connectionInfo);
		}

		@Override
		public void onReceivedData(IConnection connection, byte[] data, int len) {
			SogouMapLog.d(TAG, String.format("接收到设备[%s]的消息:%s", connection, new String(data, 0, len)));
			
			String message = new String(data, 0, len);
			try {
				BaseMessage baseMessage = BaseMessage.decode(message) ;
				int code = baseMessage.getCode();
				String encodeData = baseMessage.getData();
				
				// Request and response codes are tested before the fallback, so handshake messages
				// never reach data listeners.
				if (BaseMessage.isRequest(code)) {
					// connection info request
					if(code == 8192) {
						ConnectionInfo info = readConnectionInfo(BaseMessage.decodeData(encodeData));
						onReceiveConnectionInfoRequest(connection, info);
					}
				} else if(BaseMessage.isResponse(code)) {
					// connection info response
					if(code == 12288) {
						ConnectionInfo info = readConnectionInfo(BaseMessage.decodeData(encodeData));
						onReceiveConnectionInfoResponse(connection, info);
					}
				} else {
					byte[] bytes = BaseMessage.decodeData(encodeData);
					for (OnReceiveListener receivelistener : receivelisteners) {
						receivelistener.onReceiveData(connection, code, bytes);
					}
				}
			} catch(Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onConnectionTerminated(IConnection connection, Exception e) {
			// The entry is removed before close, so listeners see onRemove while the connection is
			// still open.
			remove(connection);
			SogouMapLog.d(TAG, String.format("设备[%s]已断开", connection));
			if (e != null)
				e.printStackTrace();
			connection.close();
		}
	};

	/**
	 * Reads the serialized ConnectionInfo that a device sends; any other class in the bytes is refused.
	 */
	private static ConnectionInfo readConnectionInfo(byte[] bytes) throws IOException, ClassNotFoundException {
		try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes)) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				String cls = desc.getName();
				// Enum must be allowed because deserializing ConnectionInfo.Type also reads the
				// descriptor of its superclass java.lang.Enum.
				if (!cls.equals(ConnectionInfo.class.getName()) && !cls.equals(ConnectionInfo.Type.class.getName())
						&& !cls.equals(Enum.class.getName()))
					throw new InvalidClassException(cls, "Unexpected class in connection info");
				return super.resolveClass(desc);
			}
		}) {
			return (ConnectionInfo) ois.readObject();
		}
	}

	public IConnectionListener getConnectionListener() {
		return this.iConnectionListener;
	}
	
	/**
	 * Registers the peer and then replies with the peer's own connection type plus this phone's
	 * model and brand.
	 */
	public void onReceiveConnectionInfoRequest(IConnection connection, ConnectionInfo connectionInfo) {
		add(connection, connectionInfo);
		
		ConnectionInfo info = new ConnectionInfo(connectionInfo.getType());
		info.setName(Build.MODEL);
		info.setModel(Build.BRAND);
		MessageSender.responseConnectionInfo(connection, info);
	}
	
	public void onReceiveConnectionInfoResponse(IConnection connection, ConnectionInfo connectionInfo) {
		add(connection, connectionInfo);
	}
}
