// Stand-in for the head unit's serial-port access (its JNI library is not rebuilt): it opens the
// device file for reading and writing and cannot set the baud rate or the flags. Without the device
// file the open fails with an IOException, as a missing port does.
package teldavik.frameworks.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPort {
    private final FileInputStream input;
    private final FileOutputStream output;

    public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {
        input = new FileInputStream(device);
        try {
            output = new FileOutputStream(device);
        } catch (IOException e) {
            input.close();
            throw e;
        }
    }

    public InputStream getInputStream() {
        return input;
    }

    public OutputStream getOutputStream() {
        return output;
    }

    public void close() {
        try {
            input.close();
            output.close();
        } catch (IOException e) {
        }
    }
}
