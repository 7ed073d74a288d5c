package com.syveno.publisher.client.logic.print;

import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.api.PrintManager;
import com.syveno.publisher.client.logic.backend.BackendManager;

/**
 * A factory class, creates the print manager objects.
 * 
 */
public class PrintManagerFactory {

  /**
   * Creates an object implementing the print manager interface.
   */
  public PrintManager create(BackendManager backendManager, ContextManager contextManager) {
    // Each call builds a new manager with its own empty active and archived lists; nothing is
    // shared between instances.
    return new PublisherPrintManager(backendManager, contextManager);
  }

}
