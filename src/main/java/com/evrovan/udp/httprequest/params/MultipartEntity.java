package com.evrovan.udp.httprequest.params;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * A multipart/form-data body of text fields and files, usable as an HttpClient entity or, through
 * toRequestBody(), as an OkHttp request body. Both carry the same parts and boundary.
 */
public class MultipartEntity implements HttpEntity {
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final MultipartBody body;

    MultipartEntity(Map<String, String> texts, Map<String, File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : texts.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        for (Map.Entry<String, File> entry : files.entrySet()) {
            File file = entry.getValue();
            builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(OCTET_STREAM, file));
        }
        body = builder.build();
    }

    /** The same body for OkHttp. */
    public RequestBody toRequestBody() {
        return body;
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public boolean isChunked() {
        return false;
    }

    @Override
    public long getContentLength() {
        try {
            return body.contentLength();
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public Header getContentType() {
        return new BasicHeader("Content-Type", body.contentType().toString());
    }

    @Override
    public Header getContentEncoding() {
        return null;
    }

    @Override
    public InputStream getContent() throws IOException {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return new ByteArrayInputStream(buffer.readByteArray());
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        buffer.writeTo(out);
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    @Override
    public void consumeContent() {
    }
}
