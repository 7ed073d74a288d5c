/*
 * Iterable set of print request monitors that also lets CollectionListener instances register and
 * unregister for notifications about the collection.
 */
package com.syveno.publisher.client.logic.api.print;

import com.syveno.publisher.client.data.events.CollectionListener;

public interface PrintRequestMonitorCollection 
    extends Iterable<PrintRequestMonitor> {

  public void addCollectionListener(CollectionListener<PrintRequestMonitor> listener);
  
  public void removeCollectionListener(CollectionListener<PrintRequestMonitor> listener);
}
