/*
 * Wraps a java.net TCP socket and forwards close, address, port, streams and toString to it. The
 * socket field is set by code in the same package and must be non-null before any call.
 */
package com.evrovan.map.connect.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

public class SocketWrapper {
  Socket socket;
  public void close() throws IOException {
    socket.close();
  }

  public InetAddress getInetAddress() {
    return socket.getInetAddress();
  }

  public InputStream getInputStream() throws IOException {
    return socket.getInputStream();
  }

  public OutputStream getOutputStream() throws IOException {
    return socket.getOutputStream();
  }

  public int getPort() {
    return socket.getPort();
  }

  @Override
  public String toString() {
    return socket.toString();
  }
}
