package com.syveno.lombok.access;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * This interface declares the operations to access a source of data without
 * having to deal with the details of its implementation.
 */
public interface DataSource extends Serializable {

	/**
	 * Returns the short path of the data source.
	 */
	public String getName();

	/**
	 * Returns the canonical path of the data source
	 */
	public String getCanonicalPath();

	/**
	 * Returns some information which may be used to decide whether two
	 * sources with the same path may actually refer to a different
	 * implementation of an updated version of the data.
	 */
	public String getTimeStamp();

	/**
	 * Returns the length of the data source.
	 */
	public long getLength();

	/**
	 * Returns true if the data source can be acessed to read the data,
	 * false otherwise.
	 N.B. This method is supposed to consume some resources from the underlying
	 * data source, but the implementation should limit these consumptions
	 * to the strict minimum.
	 */
	public boolean canRead();

	/**
	 * Opens an input stream on the data source.
	 */
	public InputStream openInputStream() throws IOException;

	/**
	 * Opens an input file on the data source.
	 */
	public InputFile openInputFile(RemoteDataBufferingPolicy policy) throws IOException;

	/**
	 * Opens an input file on the data source.
	 */
	public InputFile openInputFile(DataLayout layout) throws IOException;
}
