package com.syveno.util.stream;

import java.io.IOException;

/**
 * High-level streaming interface, which supports opening, writing and
 * reading streams into/from files.
 */
public interface FileHandler {

	/**
	 * Creates a file for streaming a file into it
	 * 
	 * @param destination the canonical name of the targeted destination
	 * directory, for instance "capture"
	 * @param fileName the name of the file, where the extension defines its type,
	 * for instance "data.afp"
	 * @param sourceLength the length of the source file
	 * @param authorizationToken the token passed to the destination handler
	 * @return a handle allowing to identify the resulting stream.
	 * Writing of bytes by chunks can then be done using the streaming methods below.
	 * @exception IOException
	 */
	public FileHandle createNewFile(String destination, String fileName, long sourceLength, String authorizationToken) throws IOException;

	/**
	 * Deletes a file handle
	 * 
	 * @param fileHandle the handle designing the target file
	 * @param alsoDeleteFile delete also the underlying file
	 * @exception IOException
	 */
	public void deleteHandle(FileHandle fileHandle, boolean alsoDeleteFile) throws IOException;

	/**
	 * Opens a file output stream to write a file into a given destination
	 * 
	 * @param fileHandle the handle designing the target file
	 * @exception IOException
	 */
	public void openOutputStream(FileHandle fileHandle) throws IOException;

	/**
	 * Writes a chunk of bytes into a file
	 * 
	 * @param fileHandle the handle designating the target file
	 * @param array the array of bytes from where to copy the bytes into the file
	 * @param off the offset of the first byte to copy
	 * @param len the number of bytes to copy
	 * @exception IOException
	 */
	public void write(FileHandle fileHandle, byte[] array, int off, int len) throws IOException;

	/**
	 * Closes the stream on the target file
	 * 
	 * @param fileHandle the handle designing the target file
	 * @exception IOException
	 */
	public void close(FileHandle fileHandle) throws IOException;

	
	// INPUT STREAMING
	
	/**
	 * Create a handle to a source of a file
	 * 
	 * @param source the canonical name of the source
	 * @param fileNamePrefix the name of the file, 
	 * where the extension defines its type, for instance "0A123456"
	 * @return a handle allowing to identify the resulting stream.
	 * Reading of bytes by chunks can then be done using the streaming methods below.
	 * @exception IOException
	 */
	public FileHandle createSourceFile(String source, String fileNamePrefix) throws IOException;

	/**
	 * Opens an input stream to read a file from a given source
	 * 
	 * @param fileHandle the handle designing the source file
	 * @exception IOException
	 */
	public void openInputStream(FileHandle fileHandle) throws IOException;
	
	/**
	 * Reads a chunk of bytes from a file
	 * 
	 * @param fileHandle the handle designating the source file
	 * @param off the offset of the first byte to copy
	 * @param len the number of bytes to copy
	 * @exception IOException
	 */
	public ReadStreamResult read(FileHandle fileHandle, int off, int len) throws IOException;
}
