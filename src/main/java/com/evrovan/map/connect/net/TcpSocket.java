/*
 * Wraps a java.net.Socket, plain or TLS, which the public constructor connects with a timeout and,
 * for TLS, checks against an expected hostname. A static flag lets only one connect run at a time
 * across the class. An overlapping attempt fails at once with IOException instead of waiting.
 */
package com.evrovan.map.connect.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TcpSocket {
	Socket socket = null;

	TcpSocket() {//default creator can't be used outside this package, prevents TcpSocket from using a not connected socket.
	}

	TcpSocket(Socket socket) {
		this.socket = socket;
	}

	/**
	 * ssl is the hostname to verify; null selects a plain socket.
	 */
	public TcpSocket(InetAddress host, int port, String ssl) throws IOException {
		if (ssl == null) {
			socket = new Socket();
		} else {
			socket = SSLSocketFactory.getDefault().createSocket();
		}

		synchronized (TcpSocket.class) {
			if (lock) {
				throw new IOException();
			}
			lock = true;
		}

		try {
			// The timeout is 1000 ms on a thread named main, otherwise 10000 ms.
			socket.connect(new InetSocketAddress(host, port), (Thread.currentThread().getName().equals("main") ? 1000 : 10000));
		} catch (IOException e) {
			// The flag is cleared on every failure path, or all later connects would throw.
			lock = false;
			throw e;
		} catch (RuntimeException e) {
			lock = false;
			throw e;
		}

		// Checks the TLS session against the ssl name with the default hostname verifier; on a
		// mismatch the socket is closed.
		if (ssl != null && !HttpsURLConnection.getDefaultHostnameVerifier().verify(ssl, ((SSLSocket) socket).getSession())) {
			lock = false;
			socket.close();
			throw new IOException();
		}

		lock = false;
	}

	public void close() throws IOException {
		socket.close();
	}

	public InetAddress getAddress() {
		return socket.getInetAddress();
	}

	public InputStream getInputStream() throws IOException {
		return socket.getInputStream();
	}

	public InetAddress getLocalAddress() {
		return socket.getLocalAddress();
	}

	public int getLocalPort() {
		return socket.getLocalPort();
	}

	public OutputStream getOutputStream() throws IOException {
		return socket.getOutputStream();
	}

	public int getPort() {
		return socket.getPort();
	}

	public int getSoTimeout() throws SocketException {
		return socket.getSoTimeout();
	}

	public void setSoTimeout(int to) throws SocketException {
		socket.setSoTimeout(to);
	}

	@Override
	public String toString() {
		return socket.toString();
	}

	static volatile boolean lock = false;
}
