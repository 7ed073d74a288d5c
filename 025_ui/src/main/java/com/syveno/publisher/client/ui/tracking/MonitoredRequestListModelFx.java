/*
 * Keeps a JavaFX observable list of JobData rows in step with a collection of print request
 * monitors. Attaching copies the collection's current monitors into the list and registers a
 * listener. The listener's insert, remove and update callbacks defer their list changes to the
 * JavaFX application thread through Platform.runLater. Rows are matched back to monitors by
 * identity, and a row is replaced only when its translated status text changes, so the list fires
 * a change the view can react to.
 */
package com.syveno.publisher.client.ui.tracking;

import com.syveno.publisher.client.data.events.CollectionEvent;
import com.syveno.publisher.client.data.events.CollectionListener;
import com.syveno.publisher.client.data.feedback.PrintRequestState;
import com.syveno.publisher.client.data.feedback.PrintState;
import com.syveno.publisher.client.data.feedback.PrintStatus;
import com.syveno.publisher.client.logic.api.print.PrintRequestMonitor;
import com.syveno.publisher.client.logic.api.print.PrintRequestMonitorCollection;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.text.SimpleDateFormat;
import java.util.Date;

import javafx.application.Platform;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * MonitoredRequestListModelFx to view a list of monitored requests.
 * 
 *
 */
public class MonitoredRequestListModelFx {
	
    /**
     * The collection currently listened to, or null when detached; attach and detach keep this
     * field and the listener registration in step.
     */
    private PrintRequestMonitorCollection monitorCollection = null;

    private final ObservableList<JobData> jobDataList;
    private final RequestCollectionHandler collectionHandler = new RequestCollectionHandler();

    public MonitoredRequestListModelFx() {
        jobDataList = FXCollections.<JobData> observableArrayList();
    }
    
    /**
     * @param newMonitorCollection - a print request monitor collection
     */
    public void attachModelToMonitorCollection(PrintRequestMonitorCollection newMonitorCollection) {
        if (newMonitorCollection == null) {
            String msg = "null collection of print request monitors";
            throw new IllegalArgumentException("null collection of print request monitors");
        }
        // Detaching first unregisters the listener from the previous collection; rows already in
        // jobDataList stay in place.
        if (monitorCollection != null) {
        	detachModelFromMonitorCollection();
        }
        monitorCollection = newMonitorCollection;

        // Each monitor is inserted at index 0, so the list ends up in reverse iteration order:
        // monitors A, B, C give rows C, B, A. These additions run on the calling thread, not
        // through Platform.runLater.
        for (PrintRequestMonitor monitor : newMonitorCollection) {
            JobData jobData = new JobData(monitor);
            jobDataList.add(0, jobData); 
        }
        newMonitorCollection.addCollectionListener(collectionHandler);
    }

    /**
     * Does nothing when no collection is attached; otherwise unregisters the listener and clears
     * the reference, leaving the current rows untouched.
     */
    public void detachModelFromMonitorCollection() {
        if (monitorCollection != null) {
        	monitorCollection.removeCollectionListener(collectionHandler);
            monitorCollection = null;
        }
    }
    
    public int getRequestCount() {
		return jobDataList.size();
	}
    
    /**
     * Returns -1 for items that are not MonitoredRequestListItem instances. Their monitor resolves
     * to null, and every JobData holds a non-null monitor because its constructor dereferences it.
     */
    public int getIndex(RequestListItem request) {
    	return indexOf(getPrintRequestMonitor(request));
    }
    
	public PrintRequestMonitor getPrintRequestMonitor(int index) {
		JobData item = jobDataList.get(index);
		return item == null ? null : item.getPrintRequestMonitor();
	}
	
	public PrintRequestMonitor getPrintRequestMonitor(RequestListItem item) {
		PrintRequestMonitor monitor = null;
		if (item instanceof MonitoredRequestListItem) {
			MonitoredRequestListItem monitoredItem = (MonitoredRequestListItem)item;
			monitor = monitoredItem.getPrintRequestMonitor();
		}
		return monitor;
	}
	
	/**
	 * A linear scan that compares by reference, not equals, and returns the first matching row, or
	 * -1 when the monitor has no row.
	 */
	public int indexOf(PrintRequestMonitor requestMonitor) {
		int index = -1;
		{
			int row = 0;
			for (JobData item : jobDataList) {
				PrintRequestMonitor monitor = item.getPrintRequestMonitor();
				if (monitor == requestMonitor) {
					index = row;
					break;
				}
				++row;
			}
		}
		return index;
	}

    private class RequestCollectionHandler implements CollectionListener<PrintRequestMonitor> {

        /**
         * The whole batch is applied in one runLater task on the JavaFX thread. Each new monitor
         * is placed at the top of the list, so the newest rows appear first.
         */
        public void itemsInserted(final CollectionEvent<PrintRequestMonitor> event) {
            Platform.runLater(new Runnable() {
				public void run() {
					Iterable<PrintRequestMonitor> insertedItems = event.getItems();
		            for (PrintRequestMonitor requestMonitor : insertedItems) {
		            	JobData job = new JobData(requestMonitor);
		                jobDataList.add(0, job);
		                jobDataList.set(0, job);
		            }		
				}
			});
        }

        /**
         * One runLater task is queued per removed monitor. The index is looked up inside the task
         * because earlier tasks may have shifted rows, and a monitor with no row is ignored.
         */
        public void itemsRemoved(CollectionEvent<PrintRequestMonitor> event) {
            Iterable<PrintRequestMonitor> removedItems = event.getItems();
            for (final PrintRequestMonitor requestMonitor : removedItems) {
                Platform.runLater(new Runnable() {
            			public void run() {
            				int index = indexOf(requestMonitor);
							if (index != -1) {
								jobDataList.remove(index);
							}
    					}
               	});
            }
        }

        /**
         * A row is replaced only when its translated status text changes; changes to name, page
         * count or copy count alone leave the existing JobData in place. Replacing the row with
         * set makes the observable list report the change.
         */
        public void itemsUpdated(CollectionEvent<PrintRequestMonitor> event) {
            Iterable<PrintRequestMonitor> updatedItems = event.getItems();
            for (final PrintRequestMonitor requestMonitor : updatedItems) {
            	Platform.runLater(new Runnable() {
            		public void run() {
            			int index = indexOf(requestMonitor);
	            		if (index != -1) {
		            		String currentStatus = JobData.buildStatusString(requestMonitor);
		            		if (!currentStatus.equals(jobDataList.get(index).getStatus())) {
		            			JobData newJobData = new JobData(requestMonitor);
		            			jobDataList.set(index, newJobData);
		            		}
	            		}
            		}
            	});
            }
        }
    }
    
    public ObservableList<JobData> getJobDataList() {
        return jobDataList;
    }


	/**
	 * Row values for one request, captured once in the constructor. A status change is shown by
	 * replacing the whole JobData rather than by updating its properties.
	 */
	public static class JobData {
		
		private static final String SUBMITTING_TEXT_KEY = "tracking.state.submitting";
		private static final String SUBMITTED_TEXT_KEY = "tracking.state.queued";
		private static final String PRINTING_TEXT_KEY = "tracking.state.printing";
		private static final String PRINTED_TEXT_KEY = "tracking.state.printed";
		private static final String CANCELING_TEXT_KEY = "tracking.state.cancelling";
		private static final String CANCELED_TEXT_KEY = "tracking.state.cancelled";
		private static final String WAITING_TEXT_KEY = "tracking.state.waiting";
		private static final String ERROR_TEXT_KEY = "tracking.state.error";
		private static final String PAUSED_TEXT_KEY = "tracking.state.paused";
		private static final String FORWARDED_TEXT_KEY = "tracking.state.sentToPrinter";
		
		private final PrintRequestMonitor requestMonitor;
		
		private final SimpleStringProperty name;
		private final SimpleIntegerProperty totalPages;
		private final SimpleStringProperty status;
		private final Date time;
		private final SimpleIntegerProperty numberOfSets;
		private final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a");
		
		public JobData(PrintRequestMonitor requestMonitor) {
			this.requestMonitor = requestMonitor;
			name = new SimpleStringProperty(requestMonitor.getRequestName());
			totalPages = new SimpleIntegerProperty(requestMonitor.getNumberOfPrintedPages());
			status = new SimpleStringProperty(buildStatusString(requestMonitor));
			// When the request has no submitted time yet, the row's construction time is used, so
			// a row rebuilt on update gets a new fallback time.
			Date date = requestMonitor.getRequestStatus().getSubmittedTime();
			if(date != null)
				time = date;
			else
				time = new Date();
			numberOfSets = new SimpleIntegerProperty(requestMonitor.getCopyCount());
		}
		
		/**
		 * A single-part request shows its part's state, and any other part count, including zero,
		 * uses the overall request state. For example, a one-part request whose part is
		 * OnHoldUponUserRequest maps to the paused key, while a multi-part request in Warning maps
		 * to the waiting key.
		 */
		static String buildStatusString(PrintRequestMonitor requestMonitor) {
			String textKey = "";
			int partCount = requestMonitor.getPartCount();
			if (partCount == 1) {
				PrintStatus partPrintStatus = requestMonitor.getPartStatus(0);
				textKey = getTextKeyForPartState(partPrintStatus.getState());
			} else {
				PrintRequestState state = requestMonitor.getRequestStatus().getState();
				textKey = getTextKeyForRequestStatus(state);
			}
			return TranslationUtilities.getString(textKey);	
		}
		
		public PrintRequestMonitor getPrintRequestMonitor() {
			return requestMonitor;
		}
		
		public String getName() {
			return name.getValue();
		}
		
		public Integer getTotalPages() {
			return totalPages.getValue();
		}
		
		public String getStatus() {
			return status.getValue();
		}
		
		public String getTime() {
			return dateFormat.format(time);
		}
		
		public Date getTimeDate() {
			return time;
		}
		
		public Integer getNumberOfSets() {
			return numberOfSets.getValue();
		}

		/**
		 * Request states not listed here fall to the default and show the queued text; a null
		 * state makes the switch throw NullPointerException.
		 */
		private static String getTextKeyForRequestStatus(PrintRequestState state) {
			String textKey;
			switch(state) {
			case Printed:
			case Successful:
			case PartiallySuccessful:
				textKey = PRINTED_TEXT_KEY;
				break;
			case Error:
				textKey = ERROR_TEXT_KEY;
				break;
			case Canceled:
				textKey = CANCELED_TEXT_KEY;
				break;
			case Submitting:
				textKey = SUBMITTING_TEXT_KEY;
				break;
			case Warning:
				textKey = WAITING_TEXT_KEY;
				break;
			case Printing:
				textKey = PRINTING_TEXT_KEY;
				break;
			case Canceling:
				textKey = CANCELING_TEXT_KEY;
				break;
			default:
				textKey = SUBMITTED_TEXT_KEY;
				break;
			}
			return textKey;
		}
		
		/**
		 * Queued, Processing and Transferring all display as queued, Forwarded and Stored as sent
		 * to printer, and Aborted and Lost as error. Any state not listed falls back to the
		 * submitting text.
		 */
		private static String getTextKeyForPartState(PrintState state) {
			String textKey;
			switch(state) {
			case Submitting:
				textKey = SUBMITTING_TEXT_KEY;
				break;
			case Queued:
			case Processing:
			case Transferring:
				textKey = SUBMITTED_TEXT_KEY;
				break;
			case Printing:
				textKey = PRINTING_TEXT_KEY;
				break;
			case Printed:
				textKey = PRINTED_TEXT_KEY;
				break;
			case Forwarded:
			case Stored:
				textKey = FORWARDED_TEXT_KEY;
				break;
			case Canceling:
				textKey = CANCELING_TEXT_KEY;
				break;
			case Canceled:
				textKey = CANCELED_TEXT_KEY;
				break;
			case OnHoldUponUserRequest:
			case OnHoldUponQueueRequest:
				textKey = PAUSED_TEXT_KEY;
				break;
			case OnHoldUponDeviceRequest:
				textKey = WAITING_TEXT_KEY;
				break;
			case Aborted:
			case Lost:
				textKey = ERROR_TEXT_KEY;
				break;
			default:
				textKey = SUBMITTING_TEXT_KEY;
				break;
			}
			return textKey;
		}
	}
}
