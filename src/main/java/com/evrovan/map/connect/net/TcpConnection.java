/*
 * Runs a TCP socket, held through SocketWrapper, on its own reader thread. The constructor opens
 * buffered streams and starts the thread. run passes each raw read of up to 8192 bytes straight to
 * the listener with no framing, so one message may arrive split or joined with others. send writes
 * the bytes in one piece and flushes. When the loop ends by end of stream, error or halt, run
 * closes the streams and the socket, clears is_running and calls onConnectionError, passing a null
 * error on a clean end.
 */
package com.evrovan.map.connect.net;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.InetAddress;

public class TcpConnection extends Thread implements IConnection {
    static final int BUFFER_SIZE = 8192;

    ConnectionListener listener;
    boolean stop;
    boolean is_running;
    Exception error;

    InputStream istream;
    OutputStream ostream;
    SocketWrapper socket;

    /**
     * In milliseconds: 2 * 1000 is two seconds.
     */
    static public final int DEFAULT_SOCKET_TIMEOUT = 2 * 1000;

    int socket_timeout;

    public TcpConnection(SocketWrapper socket, ConnectionListener listener){
        // The thread name is the remote host address and port joined by a colon. getName and
        // toString return this name.
        this.setName(String.format("%s:%s", socket.getInetAddress().getHostAddress(), socket.getPort()));
        init(socket, listener);
        start();
    }

    private void init(SocketWrapper socket, ConnectionListener listener){
        this.listener = listener;
        this.socket = socket;
        socket_timeout = DEFAULT_SOCKET_TIMEOUT;
        stop = false;
        is_running = true;

        this.istream = null;
        this.ostream = null;
        error = null;

        try {
            this.istream = new BufferedInputStream(socket.getInputStream());
            this.ostream = new BufferedOutputStream(socket.getOutputStream());
        } catch (Exception e) {
            // A failure to open the streams is rethrown at the start of run, so the listener
            // receives it through onConnectionError.
            error = e;
        }
    }

    @Override
    public boolean isRunning() {
        return is_running;
    }

    @Override
    public void close(){
        // Unlike the Bluetooth connection, close does not set the stop flag. The reader thread
        // ends only through its read loop, once a read returns end of stream or throws.
        if (socket != null){
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public SocketWrapper getSocket(){
        return socket;
    }

    public InetAddress getRemoteAddress() {
        return socket.getInetAddress();
    }

    public int getRemotePort() {
        return socket.getPort();
    }

    public void halt() {
        stop = true;
    }

    public void send(byte[] data, int offset, int length) throws IOException {
        // After halt, writes are skipped without raising an error.
        if (! stop){
            if (ostream != null){
                ostream.write(data, offset, length);
                ostream.flush();
            }
        }
    }

    public void send(byte[] data) throws IOException {
        send(data, 0, data.length);
    }

    @Override
    public void run() {
        int len = 0;
        byte[] buffer = new byte[BUFFER_SIZE];
        try {
            if (error != null) {
                throw error;
            }

            while (! stop) {
                len = 0;
                if (istream != null) {
                    try {
                        // A single read returns whatever bytes are available, from 1 up to 8192,
                        // so message boundaries are not kept.
                        len = istream.read(buffer);
                    } catch (InterruptedIOException e) {
                        // A read timeout just retries the read. Unlike the Bluetooth connection,
                        // it does not stop the loop.
                        continue;
                    }
                }

                if (len < 0) {
                    stop = true;
                } else if (len > 0){
                    if (listener != null) {
                        try {
                            // The same buffer is reused on the next read, so the listener must use
                            // or copy the bytes before it returns.
                            listener.onDataReceived(this, buffer, len);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.error = e;
            stop = true;
        }
        this.is_running = false;

        if (istream != null) {
            try {
                istream.close();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if (ostream != null) {
            try {
                ostream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // run closes and clears the socket itself, so getSocket returns null once the thread has
        // ended.
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = null;
        }

    	// The error is null after end of stream or a halt, and non-null after a failure.
    	if (listener != null) {
    		listener.onConnectionError(this, this.error);
    	}
        listener = null;
    }

    public String toString(){
        return getName();
    }

    @Override
    public boolean send(String data) {
        // getBytes uses the platform default charset.
        byte[] buffer = data.getBytes();
        try {
            send(buffer, 0, buffer.length);
            return true;
        } catch (IOException e) {
            e.printStackTrace();

            // A write failure is reported to the listener as well as returned as false.
            if (listener != null){
                listener.onConnectionError(this, e);
            }

            return false;
        }
    }

    @Override
    public boolean isBleService() {
        return false;
    }
}
