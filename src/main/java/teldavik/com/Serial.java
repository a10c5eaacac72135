/*
 * Wraps the library SerialPort: SerialOpen closes any earlier port, opens the device at the given
 * baud, takes its streams and starts a SerialReaderThread that is handed this object. Writes go
 * straight to the output stream and are flushed, returning false when no port is open or the write
 * throws. The package-visible fields buffer, reading, stopped and callback are state shared with
 * that reader thread. SerialStop and SerialClose both interrupt the reader, but only SerialClose
 * releases the port.
 */
package teldavik.com;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import teldavik.frameworks.api.SerialPort;

public class Serial implements FrameworkApi.SerialInterface {

    private OutputStream outputStream = null;
    InputStream inputStream = null;
    FrameworkApi.SerialCallback callback = null;

    private SerialPort serialPort = null;
    /**
     * A fresh 1024-byte array is allocated on each SerialOpen.
     */
    byte[] buffer = null;

    /**
     * Only reset here; SerialStop keeps waiting for as long as it is true.
     */
    boolean reading = false;
    boolean stopped = false;
    private Thread readerThread = null;
    private final String logTag = "Serial";

    // Used by SerialStop to wait while the reader is still reading.
    private Object lock = new Object();

    public Serial() {

    }

    @Override
    public void SerialClose() {
        // Cleared first, so any write made after this point returns false instead of reaching a
        // closing port.
        outputStream = null;

        // The guard means the reader is interrupted at most once per open; after SerialStop, close
        // skips this and just releases the port.
        if (!stopped) {
            stopped = true;
            if (readerThread != null)
                readerThread.interrupt();
            readerThread = null;
        }

        if (serialPort != null)
            serialPort.close();
        serialPort = null;

    }

    @Override
    public boolean SerialOpen(String commPath, int commBaud) {
        // Closing first keeps at most one port and one reader per object, even when SerialOpen is
        // called twice.
        SerialClose();
        buffer = new byte[1024];
        reading = false;
        stopped = false;
        serialPort = null;
        inputStream = null;
        outputStream = null;
        try {
            serialPort = new SerialPort(new File(commPath), commBaud, 0);
            inputStream = serialPort.getInputStream();
            outputStream = serialPort.getOutputStream();
        } catch (SecurityException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // If starting the thread throws SecurityException, open still returns true but nothing
        // reads from the port.
        try {
            readerThread = new SerialReaderThread(this, "SerialClient");
            readerThread.start();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void SerialRegister(FrameworkApi.SerialCallback cb) {
        callback = cb;
    }

    @Override
    public boolean SerialWrite(byte[] data, int dataLen) {
        Log.d(logTag, "SerialWrite");
        boolean result = false;


        try {
            Log.d(logTag, "SerialWrite: in try");
            if (null != outputStream) {
                Log.d(logTag, "SerialWrite: mOut != null");
                // dataLen is counted from index 0; the three-argument overload takes an explicit
                // offset.
                outputStream.write(data, 0, dataLen);
                outputStream.flush();
                result = true;
                Log.d(logTag, "SerialWrite: write end");
            }
        } catch (IOException e) {
            Log.d(logTag, "SerialWrite: IOException: " + e.getMessage());
        }
        return result;
    }

    @Override
    public boolean SerialWrite(byte[] data, int offset, int len) {
        boolean result = false;

        try {
            if (null != outputStream) {
                outputStream.write(data, offset, len);
                outputStream.flush();
                result = true;
            }
        } catch (IOException e) {
        }
        return result;
    }

    @Override
    public void SerialStop() {
        stopped = true;
        if (readerThread != null)
            readerThread.interrupt();

        // Returns only once reading is false, checking every 200 ms; an interrupt while waiting is
        // logged and the loop carries on.
        while (reading) {
            synchronized (lock) {
                try {
                    lock.wait(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        readerThread = null;
    }
}
