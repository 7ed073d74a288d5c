package com.syveno.publisher.client.logic.print;

import com.syveno.publisher.client.logic.api.print.PrintRequestMonitor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class implement archive of completed jobs monitors 
 */
class ArchivedPrintRequestMonitors extends PublisherPrintRequestMonitorCollection {
    
    /**
     * Returns an iterator over the elements in this collection.
     * 
     * @see com.syveno.publisher.client.logic.api.print.PrintRequestMonitorCollection
     */
    public Iterator<PrintRequestMonitor> iterator() {
        // Read-only view: entries leave only through removeEntry, clear or the size limit, and
        // each of these notifies listeners.
        return new Iterator<PrintRequestMonitor>() {
                Iterator<PrintRequestMonitor> listIterator = historicList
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
     * Creates an empty <code>ArchivedPrintRequestMonitors</code> object.
     * The new collection has an initial capacity of ten(10) elements.
     */
    ArchivedPrintRequestMonitors() {
        historicList = new ArrayList<PrintRequestMonitor>(10);
    }
    
    /** 
     * Adds given monitors to the archive
     * @param monitors A collection containing at least one monitor
     */
    /* package */ void addEntries(Iterable<PrintRequestMonitor> monitors) {
        for (PrintRequestMonitor monitor : monitors) {
            historicList.add(monitor);
        }
        // Listeners are told about every inserted monitor before trimming, so one call can fire an
        // insertion followed by removal of the oldest entries.
        super.fireMonitorsInserted(monitors);
        enforceArchivedJobsMaxNumber();
    }
    
    void removeEntry(PrintRequestMonitor monitor) {
        // Only a monitor actually found in the archive produces a removal event; an unknown
        // monitor is ignored.
        boolean removed = historicList.remove(monitor);
        if (removed) {
            super.fireMonitorRemoved(monitor);
        }
    }
    
    void clear() {
        // A copy is taken so listeners receive the removed monitors after the list is emptied. The
        // copy is cleared after firing, so listeners must not keep a reference to it.
        List<PrintRequestMonitor> oldList = new ArrayList<PrintRequestMonitor>(historicList);
        historicList.clear();
        super.fireMonitorsRemoved(oldList);
        oldList.clear();
    }

    /**
     * Ensure that the size of the archive list does not exceed the limit
     */
    private void enforceArchivedJobsMaxNumber() {
        // The oldest entries are dropped from the head. For example, 53 entries against the limit
        // of 50 removes the first 3.
        int exceedingNumber = historicList.size() - ARCHIVED_JOB_NUMBER_MAX_LIMIT;
        List<PrintRequestMonitor> monitorsForRemoval = new ArrayList<PrintRequestMonitor>();
        if (exceedingNumber > 0) {
            for (int i = 0; i < exceedingNumber; ++i) {
                monitorsForRemoval.add( historicList.get(0));
                historicList.remove(0);
            }
            super.fireMonitorsRemoved(monitorsForRemoval);
        }
    }

    private static int ARCHIVED_JOB_NUMBER_MAX_LIMIT = 50;
    
    /** The list of print request monitors alredy completed */
    private List<PrintRequestMonitor> historicList;

}
