/*
 * Status of one queue: its job count, hold flag and loaded media, plus the printer and finisher it
 * uses by default. Status for a given printer or finisher is looked up through the queue, so
 * callers can go from a queue to per-device status.
 */
package com.syveno.common.api.status;

import com.syveno.common.api.CommonData;
import com.syveno.common.api.resources.CommonFinisher;
import com.syveno.common.api.resources.CommonInkResources;
import com.syveno.common.api.resources.CommonMediaResources;
import com.syveno.common.api.resources.CommonPrinter;
import com.syveno.common.api.resources.CommonQueueResources;

public interface CommonQueueStatus
        extends CommonQueueResources, CommonMediaResources, CommonInkResources, CommonData {

  public int getJobCount();

  public boolean isOnHold();

  public CommonMediaResources getLoadedMediaResources();

  public CommonPrinter getDefaultPrinter();

  public CommonPrinterStatus getPrinterStatus(CommonPrinter printer);

  public CommonFinisher getDefaultFinisher();

  public CommonFinisherStatus getFinisherStatus(CommonFinisher finisher);

}
