/*
 * Checked base exception for printing, with a no-message constructor and one that takes a message.
 */
package com.syveno.publisher.client.logic.api.print;

public class PrintException extends Exception {
  public PrintException() {}
  
  public PrintException(String msg) {
    super(msg);
  }
}
