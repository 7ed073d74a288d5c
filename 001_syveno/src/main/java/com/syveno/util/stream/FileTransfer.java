package com.syveno.util.stream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/***
 * FileTransfer provides a simple interface to transfer files using the
 * file handler mechanism.
 * 
 * The bytes are read from the source file through a ThreadedInputStream
 * and written chunk by chunk into the destination file handle.
 */
public class FileTransfer {
	// by default transfer data by chunk of 10 kb
	public static final int DEFAULT_PACKET_SIZE = 1024 * 10;
	private FileHandler mFileHandler = null;
	private FileHandle mFileHandle = null;
	private File mSourceFile = null;
	private String mDestination = null;
	/**
	 * Used both as the ThreadedInputStream buffer size and as the copy chunk size.
	 */
	private int mBufferSize = DEFAULT_PACKET_SIZE;
	private String mAuthenticationToken = null;
	
	
	/**
	 * Constructor using the default buffer size
	 * 
	 * @param sourceFile the source file
	 * @param fileHandler the file handler used to write the destination file
	 * @param destination the canonical name of the destination
	 * @param authenticationToken the token passed to the file handler
	 */
	public FileTransfer (File sourceFile, FileHandler fileHandler, String destination, String authenticationToken) {
		this(sourceFile, fileHandler, destination, authenticationToken, DEFAULT_PACKET_SIZE);
	}

	/**
	 * Constructor
	 * 
	 * @param sourceFile the source file
	 * @param fileHandler the file handler used to write the destination file
	 * @param destination the canonical name of the destination
	 * @param authenticationToken the token passed to the file handler
	 * @param bufferSize the size in bytes of the buffer that is used to copy the stream
	 */
	public FileTransfer (File sourceFile, FileHandler fileHandler, String destination, String authenticationToken, int bufferSize) {
		mSourceFile = sourceFile;
		mFileHandler = fileHandler;
		mDestination = destination;
		mAuthenticationToken = authenticationToken;
		mBufferSize = bufferSize;
	}
	
	/**
	 * Transfers the source file to another destination using the FileHandler implementor
	 * 
	 * @return the path of the copied file as seen in the new destination
	 * @throws IOException
	 */
	public String transfer() throws IOException {
		// Create a new file in the destination 
		mFileHandle = mFileHandler.createNewFile(mDestination, mSourceFile.getName(), mSourceFile.length(), mAuthenticationToken);

		// The destination path is taken before any byte is written.
		String result = mFileHandle.getCanonicalPath();
		
		// The output stream must be open before writing, since DestinationFile.write discards
		// bytes without session data.
		mFileHandler.openOutputStream(mFileHandle);
		
		// open the associated InputStream on the source file
		InputStream is = new FileInputStream(mSourceFile);
		
		// provide buffering capabilities for reading
		ThreadedInputStream tis = new ThreadedInputStream(is, mBufferSize);
		
		// copy the stream chunk by chunk
		int nbread = 0;
		byte []array = new byte[mBufferSize];
		// Copies until read returns -1. A read of 0 bytes writes nothing and loops again.
		while ((nbread = tis.read(array, 0, array.length)) > -1) {
			mFileHandler.write(mFileHandle, array, 0, nbread);
		}
		
		// The source is closed before the destination handle is closed.
		tis.close();
		
		//  Close the files
		mFileHandler.close(mFileHandle);

		return result;
	} // end transfer
	
} // end FileTransfer
