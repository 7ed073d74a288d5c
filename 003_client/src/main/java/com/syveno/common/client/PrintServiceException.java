package com.syveno.common.client;

/**
 * Signals a problem with the client side stub object.
 * 
 * This exception wraps the independent platform exceptions that may be thrown
 * by the client side stub. This is typically a problem with the connection
 * between the client and server sides.
 * 
 * 
 */
public class PrintServiceException extends Exception {

   /** The class version identifier for serialisation. */
   static final long serialVersionUID = -1234567890L;


   /**
    * The constructor.
    * 
    * @param msg exception message
    */
   public PrintServiceException(String msg) {

      // Only the message is kept; getCause() returns null for exceptions built this way.
      super(msg);

   }


   /**
    * The constructor.
    * 
    * @param msg exception message
    * @param cause root exception
    */
   public PrintServiceException(String msg, Throwable cause) {

      // Keeps the platform exception as the cause, so its stack trace survives the wrapping and
      // stays reachable through getCause().
      super(msg, cause);

   }
}
