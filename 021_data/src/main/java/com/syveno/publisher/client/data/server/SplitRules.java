/*
 * Base for split rules that turn dispatching decisions into concrete queues and cut sheet sizes.
 * The constructor indexes the given queues and sizes into maps. Each getter reads an id from the
 * SplitPolicy's SplitDispatching and looks it up, returning null when the id is absent. The first
 * constructor starts from a new SplitPolicy; the copy constructor duplicates the policy and maps
 * while sharing the queue and size objects.
 */
package com.syveno.publisher.client.data.server;

import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.SplitDispatching;
import com.syveno.lombok.business.resources.SplitPolicy;
import com.syveno.util.Log;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public abstract class SplitRules {


  /** Identifier for split mode "Disabled" **/
  public static final int SPLIT_DISABLED = 0;
  /** Identifier for split mode "Use color queue for automatic dispatching" **/
  public static final int SPLIT_FOR_COLOR_PRINTING = 1;
  /** Identifier for split mode "Use monochrome queue for automatic dispatching" **/
  public static final int SPLIT_FOR_MONOCHROME_PRINTING = 2;

  /**
   * Source of every queue id, size id, split permission and user right this class reports.
   */
  protected SplitPolicy splitPolicy;
  
  protected Map<String,SubmissionQueue> submissionQueues;
  protected Map<String,CutSheetSize> cutSheetSizes;
  
  protected SplitRules(SubmissionQueue[] submissionQueues, CutSheetSize[] cutSheetSizes) {
    splitPolicy = new SplitPolicy();
    
    // Queues are keyed by name, sizes by unique id
    this.submissionQueues = new HashMap<String,SubmissionQueue>(10);    
    this.cutSheetSizes = new HashMap<String,CutSheetSize>(10);    
    // A later queue with the same name overwrites an earlier one; both arrays must be non-null.
    for (int i = 0; i < submissionQueues.length; i++) {
      SubmissionQueue submissionQueue = submissionQueues[i];
      String queueName = submissionQueue.getName();
      this.submissionQueues.put(queueName, submissionQueue);
    }

    for (int i = 0; i < cutSheetSizes.length; i++) {
      CutSheetSize cutSheetSize = cutSheetSizes[i];
      String sizeId = cutSheetSize.getUniqueId();
      this.cutSheetSizes.put(sizeId, cutSheetSize);
    }
    
  }
  
  protected SplitRules(SplitRules splitRules) {
    // New maps, so adding or removing entries in either object leaves the other unchanged.
    this.splitPolicy = new SplitPolicy(splitRules.splitPolicy);
    this.submissionQueues = new HashMap<String,SubmissionQueue>(splitRules.submissionQueues);
    this.cutSheetSizes = new HashMap<String,CutSheetSize>(splitRules.cutSheetSizes);
  }

  /**
   * HashMap iteration order, so the array order is unspecified and may differ from the input
   * order.
   */
  public SubmissionQueue[] getSubmissionQueues() {
    Collection<SubmissionQueue> queueCollection = this.submissionQueues.values();
    SubmissionQueue[] submissionQueueArray = new SubmissionQueue[queueCollection.size()];
    queueCollection.toArray(submissionQueueArray);
    return submissionQueueArray;
  }
  
  public CutSheetSize[] getCutSheetSizes() {
    Collection<CutSheetSize> sizeCollection = this.cutSheetSizes.values();
    CutSheetSize[] sizeArray = new CutSheetSize[sizeCollection.size()];
    sizeCollection.toArray(sizeArray);
    return sizeArray;
  }

  public SubmissionQueue getSmallFormatColorQueue() {
	  SplitDispatching splitDispatching = splitPolicy.getSplitDispatching();
	  String queueName = splitDispatching.getColorSmallQueueId();
	  // Null when the policy names no queue, or names one that was not given to the constructor.
	  return this.submissionQueues.get(queueName);
  }

  public SubmissionQueue getSmallFormatBwQueue() {
	  SplitDispatching splitDispatching = splitPolicy.getSplitDispatching();
	  String queueName = splitDispatching.getBwSmallQueueId();
	  return this.submissionQueues.get(queueName);
  }

  public SubmissionQueue getWideFormatColorQueue() {
	  SplitDispatching splitDispatching = splitPolicy.getSplitDispatching();
	  String queueName = splitDispatching.getColorWideQueueId();
	  return this.submissionQueues.get(queueName);
  }

  public SubmissionQueue getWideFormatBwQueue() {
	  SplitDispatching splitDispatching = splitPolicy.getSplitDispatching();
	  String queueName = splitDispatching.getBwWideQueueId();
	  return this.submissionQueues.get(queueName);
 }

  public CutSheetSize getSmallFormatBwSize() {
    SplitDispatching splitDispatching = splitPolicy.getSplitDispatching();
    String sizeId = splitDispatching.getBwSmallSizeId();
    return this.cutSheetSizes.get(sizeId);
  }

  public CutSheetSize getSmallFormatColorSize() {
    SplitDispatching splitDispatching = splitPolicy.getSplitDispatching();
    String sizeId = splitDispatching.getColorSmallSizeId();
    return this.cutSheetSizes.get(sizeId);
  }

  public int getSplitMode() {
	  int splitMode = SplitRules.SPLIT_DISABLED;
	  // Color takes precedence: a policy allowing both splits reports SPLIT_FOR_COLOR_PRINTING
	  // (1), and one allowing neither gives SPLIT_DISABLED (0).
	  if (splitPolicy.canSplitForColorPrinting()) {
		  splitMode = SplitRules.SPLIT_FOR_COLOR_PRINTING;
	  } else if (splitPolicy.canSplitForBwPrinting()) {
		  splitMode = SplitRules.SPLIT_FOR_MONOCHROME_PRINTING;
	  }

	  return splitMode;
  }


  public SubmissionQueue getDefaultQueue() {
    String queueName = splitPolicy.getDefaultQueueId();
    return this.submissionQueues.get(queueName);
  }

  public boolean canUserOverride() {
	// True if the policy allows any of single-queue addressing, monochrome split or color split.
	boolean canUseSplitRules = splitPolicy.canAddressSingleQueue() || splitPolicy.canSplitForBwPrinting() || splitPolicy.canSplitForColorPrinting();
	boolean hasRightsToOverride = splitPolicy.getUserRights() == 1;
	// User rights of exactly 1 allow an override, and without any split rule the user may override
	// whatever the rights; e.g. rights of 0 with only color split enabled give false.
	return hasRightsToOverride || !canUseSplitRules;
  }

  @Override
  public boolean equals(Object obj) {
	boolean equals = obj == this;

    if (!equals && obj instanceof SplitRules) {
      SplitRules splitRules = (SplitRules) obj;
      // Map equality compares the queues and sizes entry by entry through their own equals.
      equals = splitRules.splitPolicy.equals(this.splitPolicy) && splitRules.submissionQueues.equals(this.submissionQueues) && splitRules.cutSheetSizes.equals(this.cutSheetSizes);
    }

    return equals;
  }
  
  @Override
  public int hashCode() {
    // Uses only the policy, which equal objects share, so it stays consistent with equals.
    return splitPolicy.hashCode();
  }
  
  
  @Override
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append("SplitRules");
    return buffer.toString();
  }
  
  protected void maybeLogDebug() {
    // Checks debug mode before building the string, so toString is not called when debug logging
    // is off.
    if (Log.isDebugMode(this)) {
      String debugString = this.toString();
      Log.logDebug(this, debugString);
    }
  }
}
