package com.syveno.publisher.client.logic.print;

import com.syveno.publisher.client.data.feedback.PrintRequestStatus;
import com.syveno.publisher.client.logic.api.print.PrintRequestMonitor;
import com.syveno.util.Log;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A collection of the active (queued, submitting) printRequest monitors
 */
class ActivePrintRequestMonitors extends PublisherPrintRequestMonitorCollection {
    
    /**
     * A class listening for monitor status changes
     */
    class PropertyChangeHandler implements PropertyChangeListener {
        
        /**
         * This method gets called when a bound property is changed.
         *
         * @param evt  A PropertyChangeEvent object describing the event source
         *             and the property that has changed.
         */
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // The source is cast without a check, so this handler may only be registered on
            // PrintRequestMonitor instances.
            PrintRequestMonitor monitor = (PrintRequestMonitor) evt.getSource();
            fireMonitorUpdated(monitor);
        }
        
    }

    /**
     * Returns an iterator over the elements in this collection.
     * 
     * @see com.syveno.publisher.client.logic.api.print.PrintRequestMonitorCollection
     */
    public Iterator<PrintRequestMonitor> iterator() {
        // Read-only view: entries leave only through archiving, which also detaches the change
        // handler and notifies listeners.
        return new Iterator<PrintRequestMonitor>() {
                Iterator<PrintRequestMonitor> listIterator = monitorList
                        .iterator();
                
                @Override
                public boolean hasNext() {
                    return listIterator.hasNext();
                }
                
                @Override
                public PrintRequestMonitor next() {
                    return listIterator.next();
                }
                
                @Override
                public void remove() {
                    throw new UnsupportedOperationException();
                }
            };
    }
    
    /**
     * Creates an empty <code>PrintRequestMonitorCollection</code> object.
     * The new collection has an initial capacity of ten(10) elements.
     */
    ActivePrintRequestMonitors() {
        monitorList = new ArrayList<PrintRequestMonitor>(10);
        changeHandler = new PropertyChangeHandler();
    }

    /**
     * Adds a new print request monitor to this collection and notifies
     * the collection listeners about the insertion.
     * @param newMonitor The new monitor to be added to this collection.
     */
    /* package */ void addEntry(PrintRequestMonitor newMonitor) {
        // No change handler is attached here, so this monitor's property changes are forwarded
        // only after the first refreshPrintRequestMonitors call.
        monitorList.add(newMonitor);
        super.fireMonitorInserted(newMonitor);
    }

    
    /**
     *  Checks if any monitor in the logistical printRequest queue
     *  is submitting its data to the server.
     * @return A boolean value telling if at least one submission is in progress.
     */
    boolean isSubmitting() {
        // Stops at the first submitting monitor; an empty list yields false.
        Iterator<PrintRequestMonitor> monitorIterator;
        PrintRequestMonitor monitor;
        boolean isSubmitting = false;
        monitorIterator = monitorList.iterator();
        while (monitorIterator.hasNext() ) {
            monitor = monitorIterator.next();
            PrintRequestStatus status = monitor.getRequestStatus();
            isSubmitting = status.isSubmitting();
            if (isSubmitting) {
                break;
            }
        }
        return isSubmitting;
    }

    /** 
     * Asks all entries in the collection for an update.
     * Signals all listeners about the monitors that changed. 
     */
    void refreshPrintRequestMonitors() {
        // The handler is detached while update() runs, so changes made by the update are reported
        // once by the explicit fire below rather than again through the handler. Removing before
        // adding keeps repeated refreshes from stacking registrations.
        Iterator<PrintRequestMonitor> monitorIterator;
        PrintRequestMonitor monitor;
        monitorIterator = monitorList.iterator();
        while (monitorIterator.hasNext() ) {
            monitor = monitorIterator.next();
            // after we detach,
            monitor.removePropertyChangeListener(changeHandler);
            // the monitor is asked for an update
            boolean updated = monitor.update();
            // and we notify the listeners if an update occurred
            if (updated) {
                super.fireMonitorUpdated(monitor);
                Log.logDebug(this, "PrintRequestMonitor updated: " + monitor);
            }
            // now we reattach to collect eventual new updates
            monitor.addPropertyChangeListener(changeHandler);
        }
    }
    
    /**
     * Move the concluded jobs to the historic list
     * @param historic A reference to the archive
     */
    void archiveConcludedPrintRequests (ArchivedPrintRequestMonitors historic) {
        // Concluded monitors are collected first and dropped afterwards, because removing from
        // monitorList while its iterator is open would throw ConcurrentModificationException.
        List<PrintRequestMonitor> concludedMonitors = new LinkedList<PrintRequestMonitor>();
        Iterator<PrintRequestMonitor> monitorIterator;
        PrintRequestMonitor monitor;
        boolean concluded;
        boolean isAnyPrintRequestConcluded;
        
        // remove the concluded positions
        monitorIterator = monitorList.iterator();
        while (monitorIterator.hasNext() ) {
            monitor = monitorIterator.next();
            concluded = monitor.isRequestConcluded();
            if (concluded) {
                // Detached so an archived monitor no longer fires updated events on the active
                // collection.
                monitor.removePropertyChangeListener(changeHandler);
                concludedMonitors.add(monitor);
                Log.logDebug(this, "PrintRequestMonitor concluded: " + monitor);
            }
        }
        isAnyPrintRequestConcluded = ! concludedMonitors.isEmpty();
        // The archive is only called with a non-empty list, which matches the precondition of
        // addEntries.
        if (isAnyPrintRequestConcluded) {
            // drop them from the active jobs
            monitorList.removeAll(concludedMonitors);
            // and add them to the archived jobs
            historic.addEntries(concludedMonitors);
            // housekeeping
            concludedMonitors.clear();
        }
    }
    
    /** The list of print request monitors */
    private List<PrintRequestMonitor> monitorList;
    /** The collection observer instance */
    private PropertyChangeHandler changeHandler;

}
