/*
 * Checked print-job failure identified by an int reason code; the factory methods pair each code
 * with a fixed message, and only the not-available case also carries the names of missing
 * documents.
 */
package com.syveno.publisher.client.logic.api.print;

import java.util.List;

/**
 * Thrown when a print job cannot be handled; {@link #getReason()} tells why.
 */
public class PrintRequestException extends Exception {
  public static final int REASON_UNKNOWN = 0;
  public static final int REASON_DOCUMENT_NOT_PRINTABLE = 1;
  public static final int REASON_QUEUE_DOES_NOT_EXIST = 2;
  public static final int REASON_QUEUE_IS_IN_ERROR_STATE = 3;
  public static final int REASON_TOO_MANY_DOCUMENT_IN_JOB = 4;
  public static final int REASON_DOCUMENT_NOT_AVAILABLE = 5;

  /**
   * Set only through documentNotAvailable; for every other reason it stays null, so callers must
   * check for null before using it.
   */
  private List<String> missingDocuments;
  
  private int reason;
  
  /**
   * Accepts any int; a code outside the constants still gets "Unknown reason" as its message,
   * while getReason returns the raw value, so new PrintRequestException(9) reports 9.
   */
  public PrintRequestException(int reason) {
    super(getErrorMessage(reason));
    this.reason = reason;
  }
  
  public int getReason() {
    return reason;
  }

  public List<String> getMissingDocuments() {
    return missingDocuments;
  }

  public static final PrintRequestException documentNotPrintable() {
    return new PrintRequestException(REASON_DOCUMENT_NOT_PRINTABLE);
  }
  
  public static final PrintRequestException queueDoesNotExist() {
    return new PrintRequestException(REASON_QUEUE_DOES_NOT_EXIST);
  }
  
  public static final PrintRequestException tooManyDocumentsInJob() {
    return new PrintRequestException(REASON_TOO_MANY_DOCUMENT_IN_JOB);
  }

  public static final PrintRequestException queueIsInErrorState() {
    return new PrintRequestException(REASON_QUEUE_IS_IN_ERROR_STATE);
  }
  
  /**
   * Stores the given list reference directly after construction; passing null leaves
   * getMissingDocuments returning null even though the reason is REASON_DOCUMENT_NOT_AVAILABLE.
   */
  public static final PrintRequestException documentNotAvailable(List<String> missingDocuments) {
    PrintRequestException pre = new PrintRequestException(REASON_DOCUMENT_NOT_AVAILABLE);
    pre.missingDocuments = missingDocuments;
    return pre;
  }
  
  /**
   * Runs inside the super call, so it must be static and cannot read instance fields such as
   * missingDocuments.
   */
  private static final String getErrorMessage(int reason) {
    String errorMessage = null;
    
    switch(reason) {
      case REASON_DOCUMENT_NOT_AVAILABLE:
        errorMessage = "One of the documents in the job is not available";
        break;
        
      case REASON_DOCUMENT_NOT_PRINTABLE:
        errorMessage = "One of the documents in the job is not printable";
        break;
        
      case REASON_QUEUE_DOES_NOT_EXIST:
        errorMessage = "One of the queue referenced by the job is no more available";
        break;
        
      case REASON_QUEUE_IS_IN_ERROR_STATE:
        errorMessage = "One of the queue referenced by the job is in error state";
        break;

      case REASON_TOO_MANY_DOCUMENT_IN_JOB:
        errorMessage = "Too many documents in job";
        break;

      // REASON_UNKNOWN shares the default branch, so code 0 and any unlisted code give the same
      // message.
      case REASON_UNKNOWN:
      default:
        errorMessage = "Unknown reason";
        break;
        
    }
    
    return errorMessage;
  }
}
