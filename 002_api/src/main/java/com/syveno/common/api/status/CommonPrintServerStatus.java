/*
 * Status snapshot of a whole print server: its overall state and default queue, plus the media,
 * ink and server resources it inherits. Callers pass a queue, printer or finisher to get its
 * status object. From those they can go on to printers, finishers, feeders and ink levels.
 */
package com.syveno.common.api.status;

import com.syveno.common.api.CommonData;
import com.syveno.common.api.resources.CommonFinisher;
import com.syveno.common.api.resources.CommonInkResources;
import com.syveno.common.api.resources.CommonMediaResources;
import com.syveno.common.api.resources.CommonPrintServerResources;
import com.syveno.common.api.resources.CommonPrinter;
import com.syveno.common.api.resources.CommonQueue;

public interface CommonPrintServerStatus
        extends CommonPrintServerResources,
                CommonMediaResources,
                CommonInkResources,
                CommonData {

  public CommonPrintServerState getState();

  public CommonQueue getDefaultQueue();

  public CommonQueueStatus getQueueStatus(CommonQueue queue);

  public CommonPrinterStatus getPrinterStatus(CommonPrinter printer);

  public CommonFinisherStatus getFinisherStatus(CommonFinisher finisher);

  /**
   * Retrieve the sub-set of this print server's media that is
   * currently fully loaded and available for use.
   */
  public CommonMediaResources getLoadedMediaResources();

}
