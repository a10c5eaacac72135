package com.evrovan.map.mobile.mapsdk.protocol.utils.domain;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * This class defines a encoder for a class of binary-to-text encoders.
 * The input is split into lines of at most getBytesPerLine() bytes, and
 * each line into atoms of at most getBytesPerAtom() bytes.
 */

public abstract class StreamEncoder {

    /**
     * This is rebuilt on every encode call, and writeNewline depends on it.
     */
    protected PrintStream out;

    /**
     * Fills the buffer byte by byte from the stream and returns the number
     * of bytes read; fewer than the buffer length means the stream ended.
     */
    protected int readBlock(InputStream inStream, byte buffer[])
            throws IOException {
        // Fewer bytes than buffer.length means the stream ended partway through the line.
        for (int i=0; i<buffer.length; i++) {
            int c = inStream.read();
            if (c != -1) {
                buffer[i] = (byte)c;
            } else
                return i;
        }
        return buffer.length;
    }

    /**
     * This method is used by the encode method to encode an
     * a prefix string before a line of encoded atoms.
     * This method indicates the number of bytes in the current line.
     * The implementation here ignores the count.
     */
    protected void encodeLinePrefix(OutputStream outStream, int lineSize) {}

    /**
     * This method encodes an atom of data. It will always be called with a
     * number of bytes less than or equal to the number returned by
     * getBytesPerAtom()
     */
    protected abstract void encodeAtom(OutputStream outStream,
                                       byte[] dataSegment, int offset, int segmentSize)
            throws IOException;

    /**
     * This method returns the number of bytes that are encoded
     * into a single group.
     */
    protected abstract int getBytesPerAtom();

    /**
     * this method returns the maximum number of bytes that can be
     * encoded on a single line.
     */
    protected abstract int getBytesPerLine();

    /**
     * This method is used by the encode method to encode an
     * a suffix string after a buffer of data.
     */
    protected void encodeBufferSuffix(OutputStream outStream) {}

    protected void initPrintStream(OutputStream outStream) {
        out = new PrintStream(outStream);

    }

    protected void writeNewline(OutputStream outStream) {
        out.println();
    }

    public void encode(InputStream inStream, OutputStream outStream)
            throws IOException {
        int j;
        int numBytes;
        // The buffer holds exactly one line, so each readBlock yields at most one line of input.
        byte tmpbuffer[] = new byte[getBytesPerLine()];

        // This must run before writeNewline, which writes through out.
        initPrintStream(outStream);

        while (true) {
            numBytes = readBlock(inStream, tmpbuffer);
            // Empty input writes no lines, only the suffix. Input that is an exact multiple of the
            // line size also ends here, after a newline has followed the last full line.
            if (numBytes == 0)
                break;
            encodeLinePrefix(outStream, numBytes);
            // The last atom of a line may be short. With 3 bytes per atom and 10 bytes, atoms of 3
            // bytes start at 0, 3 and 6, and one of 1 byte starts at 9.
            for (j=0; j<numBytes; j=j+getBytesPerAtom()) {
                if ((j + getBytesPerAtom()) <= numBytes) {
                    encodeAtom(outStream, tmpbuffer, j, getBytesPerAtom());
                } else {
                    encodeAtom(outStream, tmpbuffer, j, (numBytes)-j);
                }
            }
            // A short line means the input is done, so no newline follows it.
            if (numBytes < getBytesPerLine()) {
                break;
            } else {
                writeNewline(outStream);
            }
        }
        encodeBufferSuffix(outStream);
    }

    /**
     * Binary encode the contents of the byte buffer, and return
     * the corresponding encoded String.
     *
     * @param b the input buffer which may be a single atom, or
     * multiple atoms.
     */
    public String encodeToString(byte[] b) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ByteArrayInputStream bis = new ByteArrayInputStream(b);
        try {
            encode(bis, bos);
            // ISO-8859-1 maps each byte to exactly one char, matching decodeToBytes, which keeps
            // the low byte of each char.
            return bos.toString("8859_1");
        } catch (Exception ex) {
            // Every exception is turned into an Error, so callers see no checked exception.
            throw new Error("CharacterEncoder.encode internal " +
                    "error");
        }
    }
}
