/*
 * Describes one print queue: its id, description, capabilities and hardware constraints. It also
 * gives entry points that submit a print request or start monitors for scheduled jobs, media,
 * feeders and ink.
 */
package com.syveno.publisher.client.backend.api;

import com.syveno.publisher.client.data.composition.PrintRequest;
import com.syveno.publisher.client.data.feedback.FeederMonitor;
import com.syveno.publisher.client.data.feedback.InkMonitor;
import com.syveno.publisher.client.data.feedback.JobSchedulerMonitor;
import com.syveno.publisher.client.data.feedback.MediaMonitor;
import com.syveno.publisher.client.data.feedback.PrintMonitor;
import com.syveno.publisher.client.data.server.HardwareConstraints;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.server.QueueDescription;

public interface QueueInterface
{
    String getQueueId();
    QueueDescription getDescription ();
    QueueCapabilities getCapabilities ();
    
    HardwareConstraints getHardwareConstraints();
	
    PrintMonitor startSubmission(PrintRequest pr_);
    
    /**
     * Each start call returns a new monitor. SimpleServerInformation reads such monitors and then
     * ends them with cancelMonitor().
     */
    JobSchedulerMonitor startMonitoringScheduledJobs();
    MediaMonitor startMonitoringMediaStatus ();
    FeederMonitor startMonitoringFeederStatuses ();
    InkMonitor startMonitoringInkStatuses ();
}
