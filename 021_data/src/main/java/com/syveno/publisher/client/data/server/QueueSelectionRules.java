/*
 * Bundles the small-format queue, wide-format queue and small-format size. Equality identifies the
 * queues by their ids through sameQueueId, not by full QueueDescription equality, and compares the
 * size with its own equals. hashCode sums the same three parts, so equal rules hash alike.
 */
package com.syveno.publisher.client.data.server;

import com.syveno.lombok.business.resources.CutSheetSize;

/**
 * All the criterias used by the server to choose a target queue when queue
 * selection is "automatic" on submitted jobs<br>
 * <ul>
 * <li>Small format queue</li>
 * <li>Wide format queue</li>
 * <li>Smallest format size on small format queue</li>
 * </ul>
 */
public class QueueSelectionRules {
  private QueueDescription smallFormatQueue;
  private QueueDescription wideFormatQueue;
  private CutSheetSize smallFormatSize;
  
  public QueueSelectionRules(QueueDescription smallFormatQueue, QueueDescription wideFormatQueue, CutSheetSize smallFormatSize) {
    this.smallFormatQueue = smallFormatQueue;
    this.wideFormatQueue = wideFormatQueue;
    this.smallFormatSize = smallFormatSize;
  }
  
  public QueueDescription getSmallFormatQueue() {
    return smallFormatQueue;
  }
  
  public QueueDescription getWideFormatQueue() {
    return wideFormatQueue;
  }
  
  public CutSheetSize getSmallFormatSize() {
    return smallFormatSize;
  }
  
  @Override
  public boolean equals(Object obj) {
    boolean equals = obj == this;
    if (!equals && obj instanceof QueueSelectionRules) {
      QueueSelectionRules objCapabilities = (QueueSelectionRules) obj;
      // Two rules whose queues carry the same ids but different friendly names still compare
      // equal.
      equals = sameQueueId(objCapabilities.smallFormatQueue, smallFormatQueue) &&
               sameQueueId(objCapabilities.wideFormatQueue, wideFormatQueue) &&
               areEqual(objCapabilities.smallFormatSize, smallFormatSize); 
    }
    return equals;
  }
  
  private static boolean areEqual(Object obj1, Object obj2) {
    return obj1 == null ? obj2 == null : obj1.equals(obj2);
  }
  
  @Override
  public int hashCode() {
    // All three fields and both queue ids must be non-null, or this throws NullPointerException.
    return smallFormatQueue.getQueueId().hashCode() + wideFormatQueue.getQueueId().hashCode() + smallFormatSize.hashCode();
  }

  /**
   * The same reference or both null gives true, exactly one null gives false, and otherwise the
   * ids are compared null-safely; e.g. two distinct descriptions with id "q1" match.
   */
  public static boolean sameQueueId(QueueDescription oldQueue, QueueDescription newQueue) {
    boolean sameQueueId;
    if (oldQueue == newQueue) {
      sameQueueId = true;
    } else if (oldQueue == null || newQueue == null) {
      sameQueueId = false;
    } else {
      String oldQueueId = oldQueue.getQueueId();
      String newQueueId = newQueue.getQueueId();
      sameQueueId = oldQueueId == newQueueId || (oldQueueId != null && oldQueueId.equals(newQueueId));
    }
    return sameQueueId;
  }
}
