/*
 * Replacement for JAI (Java Advanced Imaging), outside code that no registry serves: written from
 * its callers in 005, 012, 022, 024 and 025 (see README), doing the work over java.awt.image and javax.imageio.
 */
package com.sun.media.jai.codec;

import java.io.IOException;
import java.io.InputStream;

/**
 * Only seek and getFilePointer are declared here, while JAI's SeekableStream also implements
 * DataInput and has canSeekBackwards.
 */
public abstract class SeekableStream extends InputStream {

	public abstract void seek(long pos) throws IOException;

	public abstract long getFilePointer() throws IOException;
}
