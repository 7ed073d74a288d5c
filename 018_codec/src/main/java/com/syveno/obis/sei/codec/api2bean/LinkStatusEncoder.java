/*
 * Turns a queue status into a LinkStatus bean that names the queue and lists the ids of the
 * printers and finishers linked to it. The public method creates the bean and delegates to
 * buildLinkStatus. That method also registers the queue, printers and finishers with the shared
 * PrintResourcesBuilder, so the ids in the bean can be resolved against the collected resources.
 */
package com.syveno.obis.sei.codec.api2bean;

import com.syveno.common.api.resources.CommonFinisher;
import com.syveno.common.api.resources.CommonPrinter;
import com.syveno.common.api.resources.CommonQueue;
import com.syveno.common.api.status.CommonQueueStatus;
import com.syveno.obis.sei.api.data.statuses.LinkStatus;

import java.util.List;
import java.util.Set;

public class LinkStatusEncoder extends Encoder {

   public LinkStatusEncoder( PrintResourcesBuilder printResourcesCollector ) {
      super(printResourcesCollector);
   }

   public LinkStatus encodeLinkStatus( final CommonQueueStatus obisQueueStatus ) {
	final LinkStatus linkStatus = new LinkStatus();
	this.buildLinkStatus(linkStatus, obisQueueStatus);
	return linkStatus;
   }
   
   /**
    * Ids are added in the iteration order of the source sets. An empty set leaves that id list
    * unchanged.
    */
   private final void buildLinkStatus( final LinkStatus linkStatus, final CommonQueueStatus obisQueueStatus ) {
	
	final CommonQueue obisQueue = obisQueueStatus.getQueue();
	final String queueId = obisQueue.getId();
	
	final Set<CommonPrinter> obisPrinters = obisQueueStatus.getPrinters();
	final Set<CommonFinisher> obisFinishers = obisQueueStatus.getFinishers();
	
	linkStatus.setQueueId(queueId);
	List<String> linkedPrinterIdList = linkStatus.getLinkedPrinterId();
	List<String> linkedFinisherIdList = linkStatus.getLinkedFinisherId();
		 
	for( final CommonPrinter obisPrinter : obisPrinters ) {
   	 final String printerId = obisPrinter.getId();
   	 linkedPrinterIdList.add(printerId);
	}
	
	for( final CommonFinisher obisFinisher : obisFinishers ) {
   	 final String finisherId = obisFinisher.getId();
   	 linkedFinisherIdList.add(finisherId);
	}
	
	// Registration happens after the ids are read, and uses the same queue and sets the ids came
	// from.
	printResourcesCollector.addObisQueue(obisQueue);
	printResourcesCollector.addObisPrinters(obisPrinters);
	printResourcesCollector.addObisFinishers(obisFinishers);
   }	
}
