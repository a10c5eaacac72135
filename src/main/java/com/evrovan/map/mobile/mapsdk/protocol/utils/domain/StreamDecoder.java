package com.evrovan.map.mobile.mapsdk.protocol.utils.domain;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * This class defines a decoder for a class of encoded text-to-binary formatters.
 */

public abstract class StreamDecoder {

    /**
     * This method returns the number of bytes to decode for the next line.
     * By default this is the maximum number of bytes per line.
     */
    protected int getLinePrefixLength(PushbackInputStream aStream,
                                  OutputStream bStream) {
        // Each line is treated as a full getBytesPerLine() bytes unless a subclass reads a real
        // length prefix from the stream.
        return getBytesPerLine();
    }

    /**
     * This method does the actual work of converting each atom of data into
     * a set of bytes. The caller of this method assures that <tt>atomCount</tt> is
     * less than or equal to getBytesPerAtom(). The default implementation
     * signals that the stream is exhausted.
     */
    protected void decodeAtom(PushbackInputStream inStream,
                              OutputStream outStream, int atomCount)
            throws IOException {
        // This default ends decoding at once, so a subclass that does not override it produces no
        // output.
        throw new CEStreamExhausted();
    }

    /**
     * This method fills a buffer with at most <tt>count</tt> bytes reading
     * from the input stream <tt>inStream</tt>. This routine returns the number
     * of bytes copied into buffer, or -1 if the stream ended before any byte
     * was read.
     */
    protected int readBytes(InputStream inStream, byte[] buffer, int offset,
                            int count) throws IOException {
        int i;

        // A count of zero returns 0, not -1, because the loop body never runs.
        for (i=0; i<count; i++) {
            int c;
            if ((c = inStream.read()) != -1) {
                buffer[offset+i] = (byte)c;
                continue;
            } else
                if (i == 0) return -1;
                else return i;
        }
        return i;
    }

    /**
     * This method processes an InputStream, converting the encoded stream
     * of data into binary information. This is the main entry point of
     * this class and is the only method that needs to be called
     * to do the decoding.
     */
    public void decodeBuffer(InputStream aStream, OutputStream bStream)
            throws IOException {

        int i;
        int totalBytes = 0;

        // The pushback wrapper lets subclasses peek at a byte and unread it while parsing prefixes
        // and suffixes.
        PushbackInputStream ps = new PushbackInputStream(aStream);
        decodeBufferPrefix(ps, bStream);

        while (true) {
            int length;

            try {
                length = getLinePrefixLength(ps, bStream);
                // Only atoms that leave at least one more atom in the line are decoded here, so
                // the last atom, full or partial, is handled below. With 3 bytes per atom and
                // length 10, atoms start at 0, 3 and 6, and a 1-byte atom follows at 9.
                for (i=0; (i+getBytesPerAtom()) < length;
                     i+=getBytesPerAtom()) {
                    decodeAtom(ps, bStream, getBytesPerAtom());
                    totalBytes += getBytesPerAtom();
                }
                // With length 9, the loop stops at i = 6 and this branch decodes the final full
                // atom.
                if ((i+getBytesPerAtom()) == length) {
                    decodeAtom(ps, bStream, getBytesPerAtom());
                    totalBytes += getBytesPerAtom();
                } else {
                    decodeAtom(ps, bStream, (length-i));
                    totalBytes += (length-i);
                }
                decodeLineSuffix(ps, bStream);
            } catch (CEStreamExhausted ce) {
                // Exhaustion is the only normal way out of the loop; the buffer suffix is still
                // decoded afterwards.
                break;
            }
        }
        decodeBufferSuffix(ps, bStream);
    }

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

    protected void decodeBufferPrefix(PushbackInputStream aPushbackStream,
            OutputStream bStream) {
    }

    protected void decodeBufferSuffix(PushbackInputStream aPushbackStream,
            OutputStream bStream) {
    }

    protected void decodeLineSuffix(PushbackInputStream aPushbackStream,
                           OutputStream bStream) {
    }

    /**
     * This method decodes the contents of a string.
     * @param inputString the input string of text to be decoded
     * @return the decoded contents
     * @exception IOException
     */
    public byte[] decodeToBytes(String inputString) throws IOException {
        byte[] ba = new byte[inputString.length()];
        // This deprecated overload keeps only the low 8 bits of each char, so one char becomes one
        // byte.
        inputString.getBytes(0, inputString.length(), ba, 0);
        ByteArrayInputStream inbs = new ByteArrayInputStream(ba);
        ByteArrayOutputStream outbs = new ByteArrayOutputStream();
        decodeBuffer(inbs, outbs);
        return outbs.toByteArray();
    }
}
