package com.syveno.util.hotfolder;

import java.io.IOException;

/**
 * Extends IOException, so callers that already catch IOException also catch failures to open or
 * close a hot folder.
 */
public class HotFolderException extends IOException {


	/**
	 * Constructor to create a HotFolderException. Parameters passed to 
	 * constructor are passed to the parent constructor
	 */
	public HotFolderException ()
	{
		super();
	} // end constructor

	/**
	 * Constructor to create a HotFolderException. Parameters passed to 
	 * constructor are passed to the parent constructor
	 * 
	 * @param message the detail message of this exception
	 */
	public HotFolderException (String message)
	{
		super(message);
	} // end constructor
	
	/**
	 * Constructor to create a HotFolderException. Parameters passed to 
	 * constructor are passed to the parent constructor
	 * 
	 * @param cause the cause for this exception
	 */
	public HotFolderException (Throwable cause) {
	        super(cause);
	    }
	    
	/**
	 * Constructor to create a HotFolderException. Parameters passed to 
	 * constructor are passed to the parent constructor
	 * 
	 * @param message the detail message of this exception
	 * @param cause the cause for this exception
	 */
	public HotFolderException (String message, Throwable cause) {
	        super(message, cause);
	    }
	
}
