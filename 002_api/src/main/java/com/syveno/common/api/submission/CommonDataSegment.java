package com.syveno.common.api.submission;

import java.io.IOException;
import java.io.InputStream;

/**
 * This is used to represent a potentially large amount of
 * input data.  By implementing the readOnce() function, a
 * class that implements the interface is encouraged to
 * perform the actual read incrementally and as close as
 * possible to the point at which the data are used.
 *
 * You can parse an XML DataSegment like this:
 *
 *     DOMParser parser = new DOMParser();
 *
 *     InputStream targetStream = dataSegment.readOnce();
 *     parser.parse(new InputSource(targetStream));
 *
 * ... or prior to an actual transmission, data that was maintained
 * in a temporary disk file might be transmitted like this:
 *
 *     Socket socket = new Socket(host, socketNumber);
 *     OutputStream targetStream = socket.getOutputStream();
 *
 *     InputStream sourceStream = dataSegment.readOnce();
 *     byte[] tempBuffer = new byte[0x1000];
 *     for (int length = 0; (length = sourceStream.read(tempBuffer)) > 0;) {
 *         targetStream.write(tempBuffer, 0, length);
 *     }
 *     sourceStream.close();
 *
 * Most ... but not necessarily all... implementations will allow the
 * readOnce() method to be invoked more than once per instance.  The
 * data in these cases are likely be read from a disk file. However
 * in these cases, it may not be possible to determine when a client
 * has been been completed.  Therefore, it is advisable to explicitly
 * call close() on the returned stream.  The failure to close a reader
 * stream may lead to nasty side effects; for example, trying to write
 * the file that forms the basis for the stream before the stream has
 * been closed.
 */
public interface CommonDataSegment {

    /**
     * Opens a once-only reader stream.
     * If an implementation supports multiple-reads via this method,
     * it will typically open a new <code>InputStream</code> per-
     * request or return a copy of a buffered data element. In any
     * case, the client is encouraged to explicitly close the stream
     * after use.
     *
     * The underlying implementation should follow a lazy-behavior.
     * That is, it should prevent allocating a stream buffer until
     * absolutely necessary.
     *
     * @return an input stream
     * @throws IOException if the stream could not be opened
     */
    public InputStream readOnce() throws IOException;

}
