package com.syveno.util.stream;

import com.syveno.util.ObjectUID;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Keeps track of files being streamed
 * associates file UIDs with file handlers,
 * associates source strings with file handlers
 * associates destination strings with file handlers
 */
public class FileHandlerImpl implements FileHandler {
	/**
	 * Every issued UID stays here until deleteHandle. Closing a file does not remove its entry.
	 */
	private Hashtable<ObjectUID, StreamFile> fileTable = null;
	private Hashtable<String, DestinationFileHandler> destinationTable = null;
	private Hashtable<String, SourceFileHandler> sourceTable = null;
	/**
	 * Stays -1 until setSessionTimeout is called. Each file receives the value current at its
	 * creation, and later changes do not affect it.
	 */
	private long mTimeout = -1;
	static FileHandlerImpl instance = null;
	
	protected FileHandlerImpl() {
		super();
		
		fileTable = new Hashtable<ObjectUID, StreamFile>();
		destinationTable = new Hashtable<String, DestinationFileHandler>();
		sourceTable = new Hashtable<String, SourceFileHandler>();
		// Any subclass construction also replaces the shared instance returned by getInstance.
		instance = this;
	}

	/**
	 * Lazily created on first call.
	 */
	static public FileHandlerImpl getInstance() {
		if (FileHandlerImpl.instance == null) {
			FileHandlerImpl.instance = new FileHandlerImpl();
		}
		
		return FileHandlerImpl.instance;
	}
	
	public void setSessionTimeout(long timeout) {
		this.mTimeout = timeout;
	}
	
	/**
	 * Creates a file for streaming a file into it
	 * 
	 * @param destination the canonical name of the targeted (anonymous) destination
	 * directory, for instance "capture"
	 * @param fileName the name of the file, where the extension defines its type,
	 * for instance "data.afp"
	 * @return a handle allowing to identify the resulting stream.
	 * Writing of bytes by chunks can then be done using the streaming methods below.
	 * @exception IOException
	 */
	public FileHandle createNewFile(String destination, String fileName, long sourceLength, String authorizationToken) throws IOException {
		FileHandle fileHandle = null;
		// The destination must first be registered through addDestination.
		DestinationFileHandler destinationHandler = destinationTable.get(destination);
		if (destinationHandler == null) {
			throw new IOException("unknown file destination");
		}
		// Any exception in this block becomes an IOException with a fixed message, including one
		// from the handler.
		try {
			DestinationFile destinationFile = destinationHandler.createDestinationFile(authorizationToken, fileName, sourceLength, this.mTimeout);
			ObjectUID fileUID = ObjectUID.createObjectUID();
			fileTable.put(fileUID, (StreamFile)destinationFile);
			// The StreamFile serves as the handle's File, so path and name come from it.
			fileHandle = new FileHandle(fileUID, (StreamFile)destinationFile);
		}
		catch (Exception e) {
			throw new IOException("concrete RemoteFileHandler did not instantiate the requested file");
		}
		return fileHandle;
	}

	/**
	 * Deletes a file
	 * 
	 * @param fileHandle the handle designating the target file
	 * @param alsoDeleteFile delete also the underlying file
	 * @exception IOException
	 */
	public void deleteHandle(FileHandle fileHandle, boolean alsoDeleteFile) throws IOException {
		// The entry is removed without closing the stream, so call close first. An unknown UID
		// throws only when alsoDeleteFile is true.
		ObjectUID fileUID = fileHandle.getUID();
		if (alsoDeleteFile) {
			File file = findFile(fileUID);
			file.delete();
		}
		fileTable.remove(fileUID);
	}

	/**
	 * Opens a stream on a file
	 * 
	 * @param fileHandle the handle designating the target file
	 * @exception IOException
	 */
	public void openOutputStream(FileHandle fileHandle) throws IOException {
		ObjectUID fileUID = fileHandle.getUID();
		// A source-file handle is rejected here with the same message as an unknown UID.
		DestinationFile df = findDestinationFile(fileUID);
		df.openOutputStream();
	}

	/**
	 * Writes a chunk of bytes into a file
	 * 
	 * @param fileHandle the handle designating the target file
	 * @param array the array of bytes from where to copy the bytes into the file
	 * @param off the offset of the first byte to copy
	 * @param len the number of bytes to copy
	 * @exception IOException
	 */
	public void write(FileHandle fileHandle, byte[] array, int off, int len) throws IOException {
		ObjectUID fileUID = fileHandle.getUID();
		DestinationFile df = findDestinationFile(fileUID);
		df.write(array, off, len);
	}

	/**
	 * Closes the stream on the target file
	 * 
	 * @param fileHandle the handle designating the target file
	 * @exception IOException
	 */
	public void close(FileHandle fileHandle) throws IOException {
		ObjectUID fileUID = fileHandle.getUID();
		// Works for both destination and source files. The handle stays valid in the table
		// afterwards.
		StreamFile f = findFile(fileUID);
		f.close();
	}

	/**
	 * Dynamically adds a new destination to a RemoteFileHandler for destination files
	 * 
	 * @param destination the canonical name of the destination
	 * @param fileHandler the remote file handler
	 */
	public void addDestination(String destination, DestinationFileHandler fileHandler) {
		// A second registration under the same name replaces the first. Hashtable rejects a null
		// name or handler with NullPointerException.
		destinationTable.put(destination, fileHandler);
	}

	/**
	 * Dynamically adds a new source to a RemoteFileHandler for source files
	 * 
	 * @param source the canonical name of the source
	 * @param fileHandler the remote file handler
	 */
	public void addSourceFile(String source, SourceFileHandler fileHandler) {
		sourceTable.put(source, fileHandler);
	}

	/**
	 * Creates a file for streaming a file out of it
	 * 
	 * @param source the canonical name of the targeted source, e.g. "project"
	 * @param fileNamePrefix the name of the file, 
	 * where the extension defines its type, for instance "0A123456"
	 * @return a handle allowing to identify the resulting stream.
	 * Reading of bytes by chunks can then be done using the streaming methods below.
	 * @exception IOException
	 */
	public FileHandle createSourceFile(String source, String fileNamePrefix) throws IOException {
		FileHandle fileHandle = null;
		SourceFileHandler sourceFileHandler = sourceTable.get(source);
		if (sourceFileHandler == null) {
			throw new IOException("unknown file source");
		}
		try {
			// The handler resolves the prefix to a path before the file object is created from it.
			String filePath = sourceFileHandler.getAbsoluteFilePath(fileNamePrefix);
			SourceFile sourceFile = sourceFileHandler.createSourceFile(filePath, this.mTimeout);
			ObjectUID fileUID = ObjectUID.createObjectUID();
			fileTable.put(fileUID, (StreamFile)sourceFile);
			fileHandle = new FileHandle(fileUID, (StreamFile)sourceFile);
		}
		catch (Exception e) {
			throw new IOException("concrete RemoteFileHandler did not instantiate the requested file");
		}
		return fileHandle;
	}

	/**
	 * Opens an input stream
	 * 
	 * @param fileHandle the handle designating the target file
	 * @exception IOException
	 */
	public void openInputStream(FileHandle fileHandle) throws IOException {
		ObjectUID fileUID = fileHandle.getUID();
		SourceFile sf = findSourceFile(fileUID);
		sf.openInputStream();
	}

	/**
	 * Reads a chunk of bytes from a file
	 * 
	 * @param fileHandle the handle designing the target file
	 * @param off the offset of the first byte to copy
	 * @param len the number of bytes to copy
	 */
	public ReadStreamResult read(FileHandle fileHandle, int off, int len) throws IOException {
		// create the data structure to hold the resulting byte array and information
		ReadStreamResult readStreamResult = new ReadStreamResult(off, len);
		ObjectUID fileUID = fileHandle.getUID();
		SourceFile sf = findSourceFile(fileUID);
		
		// nbRead is whatever SourceFile.read returns, unchanged.
		int nbRead = sf.read(readStreamResult.getArray(), off, len);
		readStreamResult.setNbRead(nbRead);
		
		return readStreamResult;
	}

	/**
	 * Returns a generic stream file object
	 * 
	 * @param fileUID the internal handle for storage
	 */
	private StreamFile findFile(ObjectUID fileUID) throws IOException {
		StreamFile result = null;
		
		// Missing UIDs give an IOException rather than null.
		if (!fileTable.containsKey(fileUID)) {
			throw new IOException("file handle referenced by UID <" + fileUID.toString() + "> not found");
		}
		result = fileTable.get(fileUID);
		return result;
	}

	/**
	 * Returns a destination file object
	 * 
	 * @param fileUID the internal handle for storage
	 */
	public DestinationFile findDestinationFile(ObjectUID fileUID) throws IOException {
		StreamFile file = findFile(fileUID);
		// The message matches the missing-UID case, so callers cannot tell a wrong kind from an
		// unknown handle.
		if (!(file instanceof DestinationFile)) {
			throw new IOException("file handle referenced by UID <" + fileUID.toString() + "> not found");
		}
		return (DestinationFile)file;
	}

	/**
	 * Returns a source file object
	 * 
	 * @param fileUID the internal handle for storage
	 */
	private SourceFile findSourceFile(ObjectUID fileUID) throws IOException {
		File file = findFile(fileUID);
		if (!(file instanceof SourceFile)) {
			throw new IOException("file handle referenced by UID <" + fileUID.toString() + "> not found");
		}
		return (SourceFile)file;
	}

}
