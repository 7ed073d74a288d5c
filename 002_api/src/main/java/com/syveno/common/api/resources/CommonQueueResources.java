/*
 * Groups one queue with the printers and finishers that go with it, as common data.
 */
package com.syveno.common.api.resources;

import com.syveno.common.api.CommonData;

import java.util.Set;

public interface CommonQueueResources extends CommonData {
  public CommonQueue getQueue();
  public Set<CommonPrinter> getPrinters();
  public Set<CommonFinisher> getFinishers();
}
