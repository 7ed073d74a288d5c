package com.syveno.lombok.access;

import java.io.IOException;

/**
 * This interface declares the operations for a file transfer handler.
 * A concrete implementation performs additional tasks such as retries
 * in case of failures, or complementary updates to required UI components.
 */
public interface InputFileTransferHandler {

	 /**
	  * Is called when the file has been transfered successfully.
	  */
	 public void done();

	 /**
	  * Is called when an exception occurs while transfering the file.
	  */
	 public void error(IOException e);
}
