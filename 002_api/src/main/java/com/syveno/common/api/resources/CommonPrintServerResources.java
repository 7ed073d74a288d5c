package com.syveno.common.api.resources;

import java.util.Set;

/**
 * Resources are grouped per server and per queue; getQueueResources declares
 * IllegalArgumentException for a queue argument it does not accept.
 */
public interface CommonPrintServerResources {
  public CommonPrintServer getPrintServer();

  /**
   * Gets a set with all printers that are attached to the Common Print Server.
   * 
   * @return set with all attached printers
   */
  public Set<CommonPrinter> getPrinters();

  /**
   * Gets a set with all finishers that are attached to the Common Print Server.
   * 
   * @return set with all attached finishers
   */
  public Set<CommonFinisher> getFinishers();

  /**
   * Gets a set with all queues that are defined on the Common Print Server.
   * 
   * @return set with all queues
   */
  public Set<CommonQueue> getQueues();

  /**
   * Gets all queue specific resources of the Common Print Server. The queue specific resources contain all the resources that can be used with the specified queue.
   * 
   * @param queue
   *          queue to get queue specific resources for
   * @return queue specific resources
   * @throws IllegalArgumentException
   */
  public CommonQueueResources getQueueResources(CommonQueue queue) throws IllegalArgumentException;
}
