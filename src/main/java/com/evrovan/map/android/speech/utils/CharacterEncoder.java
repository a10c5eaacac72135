/*
 * Turns bytes into text one line at a time. encodeStream reads blocks of up to bytesPerLine()
 * bytes and splits each block into atoms of bytesPerAtom() bytes for the subclass's encodeAtom. It
 * brackets the lines with the prefix, line-break and suffix hooks. encode runs the same path from
 * a byte array into a String.
 */
package com.evrovan.map.android.speech.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public abstract class CharacterEncoder {

	/**
	 * Created by setOutput around the caller's stream; writeLineBreak writes through it, so
	 * setOutput must run first.
	 */
	protected PrintStream pStream;

	abstract protected int bytesPerAtom();

	abstract protected int bytesPerLine();

	protected void encodeLinePrefix(OutputStream aStream, int length) {

	}

	protected void setOutput(OutputStream originalStream) {
		pStream = new PrintStream(originalStream);
	}

	protected void writeLineBreak(OutputStream aStream) {
		pStream.println();
	}

	/**
	 * Reads one byte at a time until the buffer is full or read() returns -1, and returns how many
	 * bytes were stored; 0 means the stream was already empty.
	 */
	protected int readBlock(InputStream aStream, byte[] tempBuffer)
			throws IOException {
		int i = 0;
		for (; i < tempBuffer.length; i++) {
			int read = aStream.read();
			if (read != -1) {
				tempBuffer[i] = (byte) read;
			} else {
				return i;
			}
		}
		return tempBuffer.length;

	}

	abstract protected void encodeAtom(OutputStream outputStream, byte[] bytes,
			int start, int totalBytes) throws IOException;

	protected void writeLineSuffix(OutputStream aStream) {

	}

	public void encodeStream(InputStream aStream, OutputStream ostream)
			throws IOException {
		byte[] input = new byte[bytesPerLine()];
		setOutput(ostream);
		while (true) {
			// A block shorter than bytesPerLine() can only come from end of stream, so the loop
			// ends after it without a line break. If the input length is an exact multiple, the
			// next read returns 0 and ends the loop.
			int readBlock = readBlock(aStream, input);
			if (readBlock == 0) {
				break;
			}
			encodeLinePrefix(ostream, readBlock);
			// Each atom gets bytesPerAtom() bytes, except a shorter tail. For example, with a line
			// size of 57 and an atom size of 3, a 58-byte input gives 19 full atoms, a line break,
			// and then one atom of 1 byte.
			for (int b = 0; b < readBlock; b += bytesPerAtom()) {
				if (b + bytesPerAtom() <= readBlock) {
					encodeAtom(ostream, input, b, bytesPerAtom());
				} else {
					encodeAtom(ostream, input, b, (readBlock - b));
				}
			}

			if (readBlock < bytesPerLine()) {
				break;
			} else {
				writeLineBreak(ostream);
			}
		}
		writeLineSuffix(ostream);
	}

	public String encode(byte buffer[]) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ByteArrayInputStream bais = new ByteArrayInputStream(buffer);

		try {
			encodeStream(bais, baos);
			// In "8859_1" each byte maps to exactly one char, so the encoder's output bytes come
			// back unchanged as a String. Any failure is rethrown as an Error.
			return baos.toString("8859_1");
		} catch (Exception e) {
			throw new Error("CharacterEncoder.encode internal error");
		}
	}
}
