/*
 * Runs a Bluetooth socket on its own thread and frames all traffic with Packet. The constructor
 * opens buffered streams and starts the thread. run first reports the connection as up. It then
 * reads one framed packet at a time and appends each payload to a pending buffer. When a packet's
 * flag is 1, it hands the joined message to the listener. Outgoing text is cut into payloads of at
 * most 512 bytes, and each payload is built with Packet.create. The stop flag is shared between
 * callers and the reader thread. When the loop ends, run closes the streams, clears is_running and
 * calls onConnectionError, passing a null error on a clean end.
 */
package com.evrovan.map.connect.net;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;

public class BluetoothConnection extends Thread implements IConnection {
    static final int BUFFER_SIZE = 1024;
    static final int SEND_BUFFER_SIZE = 512;

    ConnectionListener listener;
    boolean stop;
    boolean is_running;
    Exception error;

    InputStream istream;
    OutputStream ostream;
    BluetoothSocket socket;

    public BluetoothConnection(BluetoothSocket socket, ConnectionListener listener){
        BluetoothDevice device = socket.getRemoteDevice();
        this.setName("name:" + device.getName() + "-address:" + device.getAddress());
        init(socket, listener);
        // init runs before start, so the reader thread already sees the listener, the streams and
        // any error from opening the streams.
        start();
    }

    private void init(BluetoothSocket socket, ConnectionListener listener){
        this.listener = listener;
        this.socket = socket;
        stop = false;
        is_running = true;

        this.istream = null;
        this.ostream = null;
        error = null;

        try {
            this.istream = new BufferedInputStream(socket.getInputStream());
            this.ostream = new BufferedOutputStream(socket.getOutputStream());
        } catch (Exception e) {
            // A failure to open the streams is kept here and rethrown at the start of run. It
            // therefore reaches the listener through onConnectionError, not through the
            // constructor.
            error = e;
        }
    }

    @Override
    public boolean isRunning() {
        return is_running;
    }

    @Override
    public void close(){
        // halt only raises the flag. Closing the socket is what makes a blocked read fail, which
        // ends run.
        halt();
        if (socket != null){
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = null;
        }
    }

    public BluetoothSocket getSocket(){
        return socket;
    }

    public void halt() {
        stop = true;
    }

    public void send(byte[] data, int offset, int length) throws IOException {
        if (! stop){
            if (ostream != null){
                Log.e("BluetoothConnection", String.format("send:%s, %s, %s", data.length, offset, length));
                // Example: a 1300-byte message goes out as chunks of 512, 512 and 276 bytes. Each
                // chunk is wrapped by Packet.create and flushed on its own.
                int sendBufferSize = SEND_BUFFER_SIZE;
                while (length > 0) {
                    int buffer_size = length;
                    if (buffer_size > sendBufferSize) {
                        buffer_size = sendBufferSize;
                    }
                    length -= buffer_size;
                    byte[] sendBuffer = Packet.create(data, offset, buffer_size).getBytes();
                    ostream.write(sendBuffer, 0, sendBuffer.length);
                    ostream.flush();
                    offset += buffer_size;
                }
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
            if (listener != null) {
                // The connect event is reported before the stored stream error is checked. The
                // listener can therefore see a connect followed at once by an error.
                listener.onConnectionChanged(this, true);
            }

            if (error != null) {
                throw error;
            }

            byte[] packBuffer = null;
            int bufferOffset = 0;
            while (! stop) {
                len = 0;
                if (istream != null) {
                    try {
                        // One frame per pass: the 8-byte header first, then as many payload bytes
                        // as the header gives, however the stream splits or joins the frames.
                        int frameLen = 8;
                        // Example: reading continues until len reaches 8. Then the header's length
                        // is added, so a header giving 100 extends frameLen to 108 and reading
                        // goes on to that total. A read returning -1 sets len to -1 and leaves the
                        // loop.
                        while (len >= 0 && len < frameLen) {
                            int n = istream.read(buffer, len, frameLen - len);
                            len = n < 0 ? -1 : len + n;
                            if (len == 8) {
                                frameLen += Packet.fromBytes(buffer, 0, 8).getLength();
                            }
                        }
                    } catch (InterruptedIOException e) {
                        // A read timeout is taken as a request to stop. halt sets the flag, and
                        // continue lets the while condition end the loop.
                        halt();
                        continue;
                    }
                }

                // End of stream ends the loop normally, so error stays null.
                if (len < 0) {
                    stop = true;
                } else if (len > 0){

                    // The frame is parsed whole, header plus payload, and getData yields only its
                    // payload.
                    Packet pack = Packet.fromBytes(buffer, 0, len);
                    if (packBuffer == null){
                        packBuffer = pack.getData();
                    }else {
                        int packBufferLen = packBuffer.length;
                        byte[] newPackData = pack.getData();
                        byte[] newPackBuffer = new byte[packBufferLen + newPackData.length];
                        System.arraycopy(packBuffer, 0, newPackBuffer, 0, packBufferLen);
                        System.arraycopy(newPackData, 0, newPackBuffer, packBufferLen, newPackData.length);
                        packBuffer = newPackBuffer;
                    }

                    // A flag of 1 marks the packet that completes a message. The joined payload is
                    // delivered and the buffer is reset for the next message. Exceptions from the
                    // listener are caught so that one bad message does not end the connection.
                    if (pack.getFlag() == 1){
                        if (listener != null) {
                            try {
                                Log.e("BluetoothConnection", String.format("onReceivedData:contentBuffer.length:%s, %s, len:%s", packBuffer.length, bufferOffset, len));
                                listener.onDataReceived(this, packBuffer, packBuffer.length);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        packBuffer = null;
                    }
                }
            }
        } catch (Exception e) {
            this.error = e;
            stop = true;
        }
        this.is_running = false;

        if (istream != null) {
            try {
                istream.close();
            }catch (Exception e){
            }
        }
        if (ostream != null) {
            try {
                ostream.close();
            } catch (Exception e) {
            }
        }

        // Reached on every exit from run. The error is null after end of stream or a halt.
        if (listener != null) {
            listener.onConnectionError(this, this.error);
        }
        // Once the listener is cleared, later write failures in send are no longer reported to it.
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
