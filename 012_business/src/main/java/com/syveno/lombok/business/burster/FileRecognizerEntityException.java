package com.syveno.lombok.business.burster;

/**
 * Exception that is thrown by FileRecognizerEntity class.
 */

public class FileRecognizerEntityException extends DataAnalyserException {
	/** DLL_NOT_FOUND.*/
	public static String DLL_NOT_FOUND = "dll_not_found";
	/** MAX_NB_OF_EXTENSIONS.*/
	public static String MAX_NB_OF_EXTENSIONS = "max_nb_of_extensions";
	/** INVALID_FILE_TYPE.*/
	public static String INVALID_FILE_TYPE = "invalid_file_type"; 
	/**
	 * Customized Constructor.
	 * @param msg Message of exception to be thrown.
	 */
	public FileRecognizerEntityException(String msg) {
		 // The message goes to DataAnalyserException unchanged; the static code strings above are
		 // plain message values.
		 super(msg);
	 }

	/**
	 * Constructor with no parameter.
	 */
	public FileRecognizerEntityException() {
		// No message; getMessage() returns null.
		super();
	 }
}
