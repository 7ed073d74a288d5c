/*
 * Combines a SplitDispatching, a default queue id, a preferred split mode and a user-rights level,
 * and answers which dispatch mode is usable. A color or black-and-white split is usable only when
 * that mode is preferred and every dispatching id is set. A single queue is usable only when no
 * split is preferred and a default queue is set. New policies start with no split, no default
 * queue and overwrite rights.
 */
package com.syveno.lombok.business.resources;

import java.io.Serializable;

public class SplitPolicy
  implements Serializable
{
  public SplitPolicy()
  {
    splitDispatching = new SplitDispatching();
    defaultQueueId = UNDEFINED;
    preferredSplitPolicy = SPLIT_NONE;
    userRights = USER_RIGHTS_OVERWRITE;
  }
  
  /**
   * Copies the dispatching, so edits made through getSplitDispatching on the copy leave the source
   * policy unchanged.
   */
  public SplitPolicy(SplitPolicy splitPolicy)
  {
    splitDispatching = new SplitDispatching(splitPolicy.splitDispatching);
    defaultQueueId = splitPolicy.defaultQueueId;
    preferredSplitPolicy = splitPolicy.preferredSplitPolicy;
    userRights = splitPolicy.userRights;
  }
  
  /**
   * Stores the given instance itself, so later changes made to it are seen by this policy.
   */
  public void setSplitDispatching(SplitDispatching splitDispatching)
  { this.splitDispatching = splitDispatching; }
  
  public SplitDispatching getSplitDispatching()
  { return splitDispatching; }
  
  public void setDefaultQueueId(String defaultQueueId)
  { this.defaultQueueId = defaultQueueId; }
  
  public String getDefaultQueueId()
  { return defaultQueueId; }

  public void setPreferredSplitPolicy(int preferredSplitPolicy)
  { this.preferredSplitPolicy = preferredSplitPolicy; }

  public int getPreferredSplitPolicy()
  { return preferredSplitPolicy; }

  public void setUserRights(int userRights)
  { this.userRights = userRights; }
  
  public int getUserRights()
  { return userRights; }
  
  /**
   * At most one of the three checks can return true, since each requires a different preferred
   * mode; with SPLIT_FOR_COLOR_PRINTING but one dispatching id still UNDEFINED, this returns
   * false.
   */
  public boolean canSplitForColorPrinting()
  {
    return preferredSplitPolicy == SPLIT_FOR_COLOR_PRINTING &&
      splitDispatching.isDefined();
  }
    
  public boolean canSplitForBwPrinting()
  {
    return preferredSplitPolicy == SPLIT_FOR_BW_PRINTING &&
      splitDispatching.isDefined();
  }

  public boolean canAddressSingleQueue()
  {
    return preferredSplitPolicy == SPLIT_NONE &&
      !defaultQueueId.equals(UNDEFINED);
  }

  public boolean equals(Object obj)
  {
    final boolean result;
    if (obj == this)
      result = true;
    else if (obj instanceof SplitPolicy)
    {
      SplitPolicy policy = (SplitPolicy)obj;
      result = 
        policy.splitDispatching.equals(splitDispatching) && 
        policy.defaultQueueId.equals(defaultQueueId) &&
        policy.preferredSplitPolicy == preferredSplitPolicy &&
        policy.userRights == userRights;
    }
    else
      result = false;
    return result;
  }
  
  /**
   * Hashes only the mode, so policies differing in other fields collide, but equal policies still
   * hash alike.
   */
  public int hashCode()
  { return preferredSplitPolicy; }
  
  public static final String UNDEFINED = "";
  
  public static final int SPLIT_NONE = 0;
  public static final int SPLIT_FOR_COLOR_PRINTING = 1;
  public static final int SPLIT_FOR_BW_PRINTING = 2;
  
  public static final int USER_RIGHTS_NONE = 0;
  public static final int USER_RIGHTS_OVERWRITE = 1;
  
  private SplitDispatching splitDispatching;
  private String defaultQueueId;
  private int preferredSplitPolicy;
  private int userRights;
}
