/*
 * Runs a blocking Bluetooth RFCOMM accept loop on its own thread and passes each accepted socket
 * to a listener. The constructor opens the server socket through a reflective call on the default
 * adapter, passing the id as its int argument. run then accepts until cancel sets the closed flag,
 * the thread is interrupted, or accept throws. On leaving the loop it closes the server socket,
 * calls onAcceptFailed with the last exception caught (or null if none was), and drops the
 * listener. cancel, called from another thread, closes the socket so that a pending accept returns
 * with an exception.
 */
package com.evrovan.map.connect.net;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AcceptThread extends Thread {
  AcceptListener listener;
  private BluetoothServerSocket serverSocket;
  private boolean closed;

  public AcceptThread(AcceptListener listener, int id) {
    this.setName("BluetoothServer-" + id);
    this.listener = listener;
    BluetoothServerSocket tmp = null;

    try {
      BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
      if (bluetoothAdapter != null) {
        tmp = listenRfcomm(bluetoothAdapter, id);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Stays null if there is no adapter or the reflective call fails; the first accept in run then
    // throws, and the catch ends the loop and leads to the failure report.
    serverSocket = tmp;
    closed = false;
  }

  @Override
  public void run() {
    Exception exception = null;
    while (!closed && !isInterrupted()) {
      try {

        BluetoothSocket socket = serverSocket.accept();

        if (socket != null && listener != null) {
          listener.onSocketAccepted(this, socket);
        }
      } catch (Exception e) {
        exception = e;
        e.printStackTrace();
        closed = true;
      }
    }

    // Read into a local because cancel may set the field to null at the same time.
    BluetoothServerSocket socketToClose = serverSocket;
    if (socketToClose != null) {
      try {
        socketToClose.close();
      } catch (IOException e) {
        exception = e;
        e.printStackTrace();
      }
      serverSocket = null;
    }

    AcceptListener currentListener = listener;
    if (currentListener != null) {
      currentListener.onAcceptFailed(this, exception);
    }
    listener = null;
  }

  private BluetoothServerSocket listenRfcomm(BluetoothAdapter bluetoothAdapter, int id) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    Class<?> clazz = bluetoothAdapter.getClass();
    Method method = clazz.getMethod("listenUsingRfcommOn", new Class<?>[]{int.class});
    return (BluetoothServerSocket)method.invoke(bluetoothAdapter, id);
  }

  public void cancel() {
    closed = true;
    BluetoothServerSocket socketToClose = serverSocket;
    if (socketToClose != null) {
      try {
        socketToClose.close();
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        serverSocket = null;
      }
    }
  }
}
