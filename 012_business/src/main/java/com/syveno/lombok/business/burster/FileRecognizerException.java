package com.syveno.lombok.business.burster;

/**
 * Exceptions thrown by FileRecognizer entity.
 */
public class FileRecognizerException extends Exception {
	/** Creation error.*/
	public static String CREATION_ERROR ="data_recognition.exc.creation_error";	
	/** Detection error.*/
	public static String DETECTION_ERROR ="data_recognition.exc.detection_error";	
	/** Burster error.*/
	public static String BS_ERROR ="data_recognition.exc.burster_error";	
	/** Ticket only error.*/
	public static String TICKET_ONLY_ERROR ="data_recognition.exc.ticket_only_error";	
	/** State error.*/
	public static String STATE_ERROR ="data_recognition.exc.recognizer_state_error";
	/** Stream end error.*/
	public static String STREAM_END_ERROR ="data_recognition.exc.stream_end_error";
	/**
	 * Constructor of the exception.
	 * @param msg String.
	 */
	public FileRecognizerException(String msg) {
		 // This extends Exception and not DataAnalyserException, so handlers for
		 // DataAnalyserException do not catch it. The keys above are message strings.
		 super(msg);
	 }

	/**
	 * Default Constructor of the exception.
	 */
	public FileRecognizerException() {
		// No message; getMessage() returns null.
		super();
	 }
}
