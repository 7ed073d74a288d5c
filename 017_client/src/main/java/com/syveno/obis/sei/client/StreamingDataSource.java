/*
 * Every call to getInputStream hands back the same stream, so the data can be read only once and a
 * second reader gets only what is left. Writing always fails, and the content type is always
 * generic binary.
 */
package com.syveno.obis.sei.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

/**
 * A read-only data source over a stream, so that a document segment is sent
 * as it is read instead of being held in memory.
 */
class StreamingDataSource implements DataSource {

    StreamingDataSource(InputStream in) {
        this.in = in;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return in;
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        throw new IOException("Read-only data source");
    }

    @Override
    public String getContentType() {
        return "application/octet-stream";
    }

    @Override
    public String getName() {
        return "StreamingDataSource";
    }

    private final InputStream in;
}
