package com.syveno.util.stream;

import com.syveno.util.Log;
import com.syveno.util.ObjectUID;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

/**
 * A FileHandle is a way to uniquely identify a File through an ObjectUID.
 * A FileHandle is obtained as the result of creating a new destination
 * file or a source file in a FileHandler.
 */
public class FileHandle implements Serializable {
	private ObjectUID fileUID = null;
	private File file = null;
	
	/**
	 * The file is a StreamFile when created by FileHandlerImpl, so getFile returns the streaming
	 * object itself.
	 */
	public FileHandle(ObjectUID fileUID, File file) {
		super();
		
		this.fileUID = fileUID;
		this.file = file;
	}

	public ObjectUID getUID() {
		return fileUID;
	}
	
	/**
	 * On failure the error is logged and "" is returned instead of an exception.
	 */
	public String getCanonicalPath() {
		String result = "";
		
		try {
			result = file.getCanonicalPath();
		} catch (IOException ex) {
			Log.logError(this, "error while getting the canonical path:", ex);
		}
		
		return result;
	}
	
	public File getFile() {
		return file;
	}
	
	public String getName() {
		return file.getName();
	}

}
