package com.syveno.util.stream;

import java.io.IOException;

/**
 * Storage interface for methods in charge of reading files
 */
public interface SourceFileHandler {
	/**
	 * FileHandlerImpl passes this result straight to createSourceFile.
	 */
	public String getAbsoluteFilePath(String fileName) throws Exception;
	public SourceFile createSourceFile(String absoluteFilePath, long timeout) throws IOException;
}
