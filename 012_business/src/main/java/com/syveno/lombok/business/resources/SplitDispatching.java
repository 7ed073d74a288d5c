/*
 * Holds six ids: a small queue id, a wide queue id and a small size id, one set for
 * black-and-white and one for color. Every id starts as UNDEFINED, and isDefined reports whether
 * all six have been set to something else. SplitPolicy allows a split only once that holds.
 * Equality compares all six ids, while hashing uses only the black-and-white small queue id.
 */
package com.syveno.lombok.business.resources;

import java.io.Serializable;

public class SplitDispatching
  implements Serializable
{ 
  public SplitDispatching()
  {
    bwSmallQueueId = UNDEFINED;
    bwWideQueueId = UNDEFINED;
    bwSmallSizeId = UNDEFINED;
    colorSmallQueueId = UNDEFINED;
    colorWideQueueId = UNDEFINED;
    colorSmallSizeId = UNDEFINED;
  }

  /**
   * Copies all six ids; since strings are immutable, the copy is independent of the original.
   */
  public SplitDispatching(SplitDispatching splitDispatching)
  {
    bwSmallQueueId = splitDispatching.bwSmallQueueId;
    bwWideQueueId = splitDispatching.bwWideQueueId;
    bwSmallSizeId = splitDispatching.bwSmallSizeId;
    colorSmallQueueId = splitDispatching.colorSmallQueueId;
    colorWideQueueId = splitDispatching.colorWideQueueId;
    colorSmallSizeId = splitDispatching.colorSmallSizeId;
  }
  
  public void setBwSmallQueueId(String queueId)
  { bwSmallQueueId = queueId; }
  
  public String getBwSmallQueueId()
  { return bwSmallQueueId; }

  public void setBwWideQueueId(String queueId)
  { bwWideQueueId = queueId; }
  
  public String getBwWideQueueId()
  { return bwWideQueueId; }

  public void setBwSmallSizeId(String sizeId)
  { bwSmallSizeId = sizeId; }
  
  public String getBwSmallSizeId()
  { return bwSmallSizeId; }

  public void setColorSmallQueueId(String queueId)
  { colorSmallQueueId = queueId; }
  
  public String getColorSmallQueueId()
  { return colorSmallQueueId; }

  public void setColorWideQueueId(String queueId)
  { colorWideQueueId = queueId; }
  
  public String getColorWideQueueId()
  { return colorWideQueueId; }

  public void setColorSmallSizeId(String sizeId)
  { colorSmallSizeId = sizeId; }
  
  public String getColorSmallSizeId()
  { return colorSmallSizeId; }
  
  /**
   * True only when none of the six ids equals UNDEFINED; a new instance with only the three color
   * ids set still returns false, and setting any id back to UNDEFINED makes it false again.
   */
  public boolean isDefined()
  {
    return !bwSmallQueueId.equals(UNDEFINED) &&
      !bwWideQueueId.equals(UNDEFINED) &&
      !bwSmallSizeId.equals(UNDEFINED) &&
      !colorSmallQueueId.equals(UNDEFINED) &&
      !colorWideQueueId.equals(UNDEFINED) &&
      !colorSmallSizeId.equals(UNDEFINED);
  }
  
  public boolean equals(Object obj)
  {
    final boolean result;
    if (obj == this)
      result = true;
    else if (obj instanceof SplitDispatching)
    {
      SplitDispatching dispatching = (SplitDispatching)obj;
      result = dispatching.bwSmallQueueId.equals(bwSmallQueueId) &&
               dispatching.bwWideQueueId.equals(bwWideQueueId) &&
               dispatching.bwSmallSizeId.equals(bwSmallSizeId) &&
               dispatching.colorSmallQueueId.equals(colorSmallQueueId) &&
               dispatching.colorWideQueueId.equals(colorWideQueueId) &&
               dispatching.colorSmallSizeId.equals(colorSmallSizeId);
    }
    else
      result = false;
    return result;
  }
  
  /**
   * Hashes one of the compared ids, which stays consistent with equals because equal instances
   * share it.
   */
  public int hashCode()
  { return bwSmallQueueId.hashCode(); }
  
  /**
   * Marks an unset id; isDefined compares each id against it with equals.
   */
  public static final String UNDEFINED = "";
  
  private String bwSmallQueueId;
  private String bwWideQueueId;
  private String bwSmallSizeId;
  private String colorSmallQueueId;
  private String colorWideQueueId;
  private String colorSmallSizeId;
}
