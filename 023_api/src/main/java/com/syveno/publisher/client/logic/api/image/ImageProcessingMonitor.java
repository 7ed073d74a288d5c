/*
 * Polling interface shared by the image monitors, exposing completion and success flags,
 * percentage done, a status code, the failure exception and a cancel call.
 */
package com.syveno.publisher.client.logic.api.image;

public interface ImageProcessingMonitor {
  
  public boolean isProcessingCompleted();
  
  public boolean isProcessingSuccessfull();
  
  public int getPercentageDone();

  public int getStatus();
  
  public Exception getFailureReason();
  
  public void cancel();
}
