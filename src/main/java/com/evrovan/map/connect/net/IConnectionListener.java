package com.evrovan.map.connect.net;

/**
 * Callbacks for an IConnection; each receives the connection that raised it.
 */
public interface IConnectionListener {

	void onReceivedData(IConnection conn, byte[] data, int len);

	/**
	 * @param exception if not null, means some error occurred, and connection is terminated.
	 * @param conn
	 */
	void onConnectionTerminated(IConnection conn, Exception exception);

	void onStart(IConnection conn);
}
