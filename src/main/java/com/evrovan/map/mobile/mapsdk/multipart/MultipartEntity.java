/*
 * Wraps an input stream set by the caller as an HttpClient request body labelled
 * multipart/form-data, with its length reported as unknown. writeTo copies that stream to the
 * output until end of stream, so setInputStream must be called first. Because the entity is not
 * repeatable, the body can be sent only once, and neither stream is closed here.
 */
package com.evrovan.map.mobile.mapsdk.multipart;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

public class MultipartEntity implements HttpEntity {
    InputStream inputStream;
    
    public void setInputStream(InputStream is) {
        this.inputStream = is;
    }

    @Override
    public void consumeContent () {
        // isStreaming always returns false, so this check never throws and the method does
        // nothing.
        if (isStreaming()) {
            throw new UnsupportedOperationException("Streaming entity does not implement #consumeContent()");
        }
    }

    @Override
    public InputStream getContent() {
        return this.inputStream;
    }

    @Override
    public Header getContentEncoding() {
        return null;
    }

    @Override
    public long getContentLength() {
        // The full body length is not known in advance, so -1 (unknown) is reported.
        long l = -1;
        return l;
    }

    @Override
    public Header getContentType() {
        return new BasicHeader("Content-Type", "multipart/form-data;");
    }

    @Override
    public boolean isChunked() {
        return false;
    }

    @Override
    public boolean isRepeatable() {
        // The stream can be read only once, so the body cannot be resent.
        return false;
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        // write content body
        byte[] tmp = new byte[4096];
        int l = 0;
        // read returns -1 at end of stream, and only the l bytes filled by each read are written,
        // since the last chunk may be shorter than the 4096-byte buffer.
        while ((l = this.inputStream.read(tmp)) != -1) {
            outstream.write(tmp, 0, l);
        }
    }
}
