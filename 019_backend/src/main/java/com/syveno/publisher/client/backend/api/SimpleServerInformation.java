/*
 * Builds a one-time status summary of a server. It is either an offline record holding a reason
 * and a host name, or an online snapshot read from the first queue of a connected server. The
 * online constructor reads the queue description, capabilities and accounting, then starts feeder,
 * ink and job monitors. It waits one second for them to fill, copies their data and cancels them.
 * Fields are set only during construction, so the object does not follow later server changes.
 */
package com.syveno.publisher.client.backend.api;

import com.syveno.publisher.client.data.feedback.FeederMonitor;
import com.syveno.publisher.client.data.feedback.FeederStatus;
import com.syveno.publisher.client.data.feedback.InkMonitor;
import com.syveno.publisher.client.data.feedback.InkStatus;
import com.syveno.publisher.client.data.feedback.JobSchedulerMonitor;
import com.syveno.publisher.client.data.feedback.JobSchedulerUpdate;
import com.syveno.publisher.client.data.setting.definition.RenderingMode;
import com.syveno.publisher.client.data.settings.Emulation;

/**
 * Simple server status summary.
 */
public class SimpleServerInformation {
	
	private final boolean 			isOnline;
	private final String 			statusReason;
	private String 					location;
	private boolean 				pdfEnabled;
	private boolean 				accountingEnabled;
	private String[] 				foldPrograms;
	private FeederStatus[] 			feederStatuses;
	private InkStatus[] 			inkStatuses;
	private int 					nbJobs = 0;
	private boolean 				isColorCapable;
	private final String 			hostName;
    private String                  model;

	/**
	 * Constructor if server is not anymore connected
	 * @param statusReason
	 * @param hostname
	 */
	public SimpleServerInformation(String statusReason, String hostname) {
		// An offline object leaves location, model, the arrays and the flags at null, false or 0,
		// so callers should check isOnline() first.
		this.isOnline 		= false;
		this.statusReason 	= statusReason;
		this.hostName 		= hostname;
	}
	
	// data collected from the first queue of a connected server
	public SimpleServerInformation (ServerInterface server) {
		// Throws NoSuchElementException if the server lists no queues, and only the first queue is
		// summarised.
		QueueInterface queue = server.getQueues().iterator().next();
		this.isOnline 		= true;
		this.statusReason 	= "Online";
		this.model = queue.getDescription().getQueueFriendlyName();
		this.pdfEnabled 	= hasPdf(server);
		this.location 		= queue.getDescription().getPrinterLocation();
		this.accountingEnabled = server.getAccountingConfiguration().isAccountingEnabled ();
		this.foldPrograms	= queue.getCapabilities().getFoldProgramCatalogue().getProgramNames();
		this.hostName 		= server.getServerInformation().getServerHostName();
		// Color support is tested by creating a fresh RenderingMode setting from the queue and
		// asking whether it supports the Color value.
		this.isColorCapable = queue.getCapabilities().createSetting(RenderingMode.class).isValueSupported(RenderingMode.Value.Color);
		
		// This runs last and blocks the calling thread for about one second.
		monitorFeederStatuses(queue);
	}

	private void monitorFeederStatuses(QueueInterface queue) {
		FeederMonitor feederMonitor = null ;
		JobSchedulerMonitor jsMonitor = null;
        InkMonitor inkMonitor = null;

		if (queue != null) {
			feederMonitor 	= queue.startMonitoringFeederStatuses();
			jsMonitor 		= queue.startMonitoringScheduledJobs();
            inkMonitor = queue.startMonitoringInkStatuses();
			try {
				// let the monitors collect data
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// If the thread is interrupted, the stack trace is printed and the statuses are
				// read anyway.
				e.printStackTrace();
			}
			
			feederStatuses 	= feederMonitor.getFeederStatuses();
            inkStatuses = inkMonitor.getInkStatuses();
			// get queue schedule job data
			for (final JobSchedulerUpdate update : jsMonitor.popUpdates()) {
				if (update.getJobs().size() > 0) {
					nbJobs = update.getJobs().size();
				}
			}
			// The monitors are cancelled only after their data has been copied into the fields.
			feederMonitor.cancelMonitor();
			jsMonitor.cancelMonitor();
            inkMonitor.cancelMonitor();
		}
	}

	private boolean hasPdf(ServerInterface server) {
		Emulation[] emulations = server.getCapabilities().getSupportedEmulations();
		for (int i = 0; i < emulations.length; i++) {
			// Any emulation whose setting value contains "pdf" in any letter case counts; for
			// example, "PDF" matches after lowercasing.
			if (emulations[i].getSettingValue().toLowerCase().contains("pdf")) {
				return true;
			}
		}
		return false;
	}

	public boolean isOnline() {
		return isOnline;
	}

	public String getStatusReason() {
		return statusReason;
	}

	public String getLocation() {
		return location;
	}

	public boolean isPdfEnabled() {
		return pdfEnabled;
	}

	public boolean isAccountingEnabled() {
		return accountingEnabled;
	}

	public String[] getFoldPrograms() {
		return foldPrograms;
	}

	public FeederStatus[] getFeederStatuses() {
		return feederStatuses;
	}

    public InkStatus[] getInkStatuses() {
        return inkStatuses;
    }

	public int getNbJobs() {
		return nbJobs;
	}

	public boolean isColorCapable() {
		return isColorCapable;
	}

	public String getHostName() {
		return hostName;
	}

    public String getModel(){
        return model;
    }
}
