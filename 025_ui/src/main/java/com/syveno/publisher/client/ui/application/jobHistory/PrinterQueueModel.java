package com.syveno.publisher.client.ui.application.jobHistory;

import com.syveno.publisher.client.data.feedback.JobSchedulerMonitor;
import com.syveno.publisher.client.data.feedback.JobSchedulerUpdate;
import com.syveno.publisher.client.data.feedback.ScheduledJob;
import com.syveno.publisher.client.logic.api.StatusManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * Model for the Printer Queue tab in the job history view.
 */
public class PrinterQueueModel
{
    private static final String EMPTY_STRING = "";
    /**
     * In milliseconds: the first refresh runs after 1 second and then every second.
     */
    private static final int REFRESH_PERIOD = 1000;
    private static final int ZERO_VALUE = 0;
    private String printerName;
    private static final int ONE_VALUE = 1;
    private Timer timer;
    private StatusManager statusManager;
    private JobSchedulerMonitor jobSchedulerMonitor;
    final ObservableList<PrinterQueuePaneController.JobData> jobDataList = FXCollections.observableArrayList();

    /**
     * Create the model for one printer.
     *
     * @param printerName
     */
    public PrinterQueueModel( String printerName )
    {
        this.printerName = printerName;
        // Constructing the model starts the scheduler monitoring and the refresh timer right away.
        this.statusManager = PublisherContextManager.getInstance( printerName ).getStatusManager();
        this.jobSchedulerMonitor = statusManager.startMonitoringScheduledJobs(
                PublisherContextManager.getInstance( printerName ).getDefaultQueueId() );
        startStatusRefresher();
    }

    /**
     * Get used StatusManager.
     *
     * @return StatusManager
     */
    protected StatusManager getStatusManager()
    {
        return statusManager;
    }

    /**
     * Get used JobSchedulerMonitor.
     *
     * @return JobSchedulerMonitor
     */
    protected JobSchedulerMonitor getJobSchedulerMonitor()
    {
        return jobSchedulerMonitor;
    }

    protected void stopStatusRefresher()
    {
        // Must be called when the model is dropped. The Timer thread is not a daemon and otherwise
        // keeps running. Cancel stops future runs, and purge removes the cancelled task.
        timer.cancel();
        timer.purge();
    }

    /**
     * Starts the timer that periodically refreshes the queue status.
     */
    private void startStatusRefresher()
    {
        timer = new Timer();
        timer.schedule( new TimerTask()
        {
            @Override
            public void run()
            {
                // Runs on the timer thread, not the JavaFX thread.
                onRefreshStatus();
            }
        }, REFRESH_PERIOD, REFRESH_PERIOD );
    }

    /**
     * Called on refresh time out to get latest status information
     */
    private void onRefreshStatus()
    {
        if ( jobSchedulerMonitor != null )
        {
            JobSchedulerUpdate[] jobMonitorUpdates = jobSchedulerMonitor.popUpdates();

            onJobSchedulerUpdates( jobMonitorUpdates );
        }
    }

    /**
     * Called when job scheduler states have changed
     *
     * @param jobMonitorUpdates
     */
    private void onJobSchedulerUpdates( JobSchedulerUpdate... jobMonitorUpdates )
    {
        for ( final JobSchedulerUpdate update : jobMonitorUpdates )
        {
            // jobDataList backs the UI, so each change is applied on the JavaFX thread in the
            // order it was popped. The print manager is checked when the task runs, not when it is
            // queued.
            Platform.runLater( () -> {
                // Skip the update if the print manager is null
                if ( PublisherContextManager.getInstance( printerName ).getPrintManager() != null )
                {
                    onJobSchedulerUpdate( update );
                }
            } );
        }
    }

    /**
     * Called when job scheduler states have changed
     *
     * @param jobMonitorUpdate
     */
    private void onJobSchedulerUpdate( JobSchedulerUpdate jobMonitorUpdate )
    {
        JobSchedulerUpdate.Type updateType = jobMonitorUpdate.getType();
        List<ScheduledJob> scheduledJobs = jobMonitorUpdate.getJobs();
        int fromIndex = jobMonitorUpdate.getFromIndex();
        int toIndex = jobMonitorUpdate.getToIndex();
        updateJob( updateType, scheduledJobs, fromIndex, toIndex );
        // Ranks are recomputed after every update because inserts, removals and moves shift row
        // positions. For example, after row 1 is removed, the former row 2 shows "1".
        updateJobRanks();
    }

    /**
     * Update job list according to the type of update and information sent.
     *
     * @param updateType type of update
     * @param scheduledJobs information about scheduled jobs
     * @param fromIndex start index of data
     * @param toIndex end index of data
     */
    private void updateJob( JobSchedulerUpdate.Type updateType, List<ScheduledJob> scheduledJobs, int fromIndex,
            int toIndex )
    {
        switch ( updateType )
        {
            case JobsEnumerated:
                // An enumeration replaces the whole list with the jobs it carries.
                jobDataList.clear();

                for ( ScheduledJob scheduledJob : scheduledJobs )
                {
                    PrinterQueuePaneController.JobData jobData = new PrinterQueuePaneController.JobData(
                            scheduledJob, printerName );
                    jobDataList.add( jobData );
                }

                break;
            case JobsCleared:
                jobDataList.clear();

                break;
            case JobInserted:
                // Insert and update messages carry the affected job as the first list element,
                // with its position in fromIndex.
                ScheduledJob scheduledJob = scheduledJobs.get( ZERO_VALUE );
                PrinterQueuePaneController.JobData jobData = new PrinterQueuePaneController.JobData( scheduledJob,
                        printerName );
                jobDataList.add( fromIndex, jobData );
                break;
            case JobRemoved:
                jobDataList.remove( fromIndex );
                break;
            case JobUpdated:
                // An update for an index past the end of the list is ignored, while insert, remove
                // and move use the index directly.
                if ( jobDataList.size() > fromIndex )
                {
                    // Replace the entry in place
                    ScheduledJob updatedScheduledJob = scheduledJobs.get( ZERO_VALUE );
                    jobDataList.set( fromIndex, new PrinterQueuePaneController.JobData( updatedScheduledJob, printerName ) );
                }

                break;
            case JobMoved:
                // toIndex applies to the list after removal. For example, moving index 0 to 2 in
                // [A,B,C,D] gives [B,C,A,D].
                PrinterQueuePaneController.JobData jobToMove = jobDataList.remove( fromIndex );
                jobDataList.add( toIndex, jobToMove );
                break;
            default:
                break;
        }
    }

    /**
     * Update the jobNumber for jobs for displaying by actual row number.
     * JobNumber displayed is the same as the number of rows so JobActualNumber1 is displayed on row 1, JobActualNumber2 is displayed on row 2, etc...
     *
     */
    private void updateJobRanks()
    {
        for ( int i = ZERO_VALUE; i < jobDataList.size(); i++ )
        {
            PrinterQueuePaneController.JobData jobData = jobDataList.get( i );
            // Numbers are 1-based strings, so row index 0 shows "1".
            jobData.jobNumber.set( "" + ( i + ONE_VALUE ) );
        }
    }
}
