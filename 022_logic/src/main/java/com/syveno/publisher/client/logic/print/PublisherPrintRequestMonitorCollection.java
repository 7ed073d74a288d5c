/*
 * Base for collections of print request monitors: it owns the listener list and gives subclasses
 * methods to report inserted, updated and removed monitors. Subclasses hold the monitors and
 * decide when to fire. The single-monitor variants wrap the monitor in a one-element list, so
 * listeners always receive an Iterable.
 */
package com.syveno.publisher.client.logic.print;

import com.syveno.publisher.client.data.events.CollectionChangeSupport;
import com.syveno.publisher.client.data.events.CollectionListener;
import com.syveno.publisher.client.logic.api.print.PrintRequestMonitor;
import com.syveno.publisher.client.logic.api.print.PrintRequestMonitorCollection;

import java.util.Arrays;

public abstract class PublisherPrintRequestMonitorCollection
    implements PrintRequestMonitorCollection {

    private CollectionChangeSupport<PrintRequestMonitor>
        changeSupport;

    protected
    PublisherPrintRequestMonitorCollection() {

        // This collection is passed as the event source, so listeners can tell which collection
        // changed.
        this.changeSupport =
            new CollectionChangeSupport<PrintRequestMonitor>(this);

    }

    public void
    addCollectionListener(
        CollectionListener<PrintRequestMonitor> listener) {

        changeSupport
            .addCollectionListener(listener);
    }

    public void
    removeCollectionListener(
        CollectionListener<PrintRequestMonitor> listener) {

        changeSupport
            .removeCollectionListener(listener);
    }


    /**
     * Hands the whole batch to the change support in a single call rather than one call per
     * monitor.
     */
    protected void
    fireMonitorsInserted(Iterable<PrintRequestMonitor> monitors) {

        changeSupport
            .fireItemsInsertedEvent(monitors);
    }

    protected void
    fireMonitorsUpdated(Iterable<PrintRequestMonitor> monitors) {

        changeSupport
            .fireItemsUpdatedEvent(monitors);
    }

    protected void
    fireMonitorsRemoved(Iterable<PrintRequestMonitor> monitors) {

        changeSupport
            .fireItemsRemovedEvent(monitors);
    }

    protected void
    fireMonitorInserted(PrintRequestMonitor monitor) {

        changeSupport
            .fireItemsInsertedEvent(
                Arrays.asList(monitor));
    }

    protected void
    fireMonitorUpdated(PrintRequestMonitor monitor) {

        changeSupport
            .fireItemsUpdatedEvent(
                Arrays.asList(monitor));
    }

    protected void
    fireMonitorRemoved(PrintRequestMonitor monitor) {

        changeSupport
            .fireItemsRemovedEvent(
                Arrays.asList(monitor));
    }
}
