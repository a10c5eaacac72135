package teldavik.com;

import java.io.IOException;

/**
 * Serial's reader: hands each chunk read from the port to the registered callback until the port
 * is stopped or fails. Serial.reading is set while a read is under way.
 */
class SerialReaderThread extends Thread {
    private final Serial serial;

    SerialReaderThread(Serial serial, String name) {
        super(name);
        this.serial = serial;
    }

    @Override
    public void run() {
        while (!serial.stopped && !isInterrupted()) {
            if (serial.inputStream == null) {
                return;
            }
            serial.reading = true;
            try {
                int size = serial.inputStream.read(serial.buffer);
                if (size < 0) {
                    return;
                }
                if (size > 0 && serial.callback != null) {
                    serial.callback.OnSerialRead(serial.buffer, size);
                }
            } catch (IOException e) {
                return;
            } finally {
                serial.reading = false;
            }
        }
    }
}
