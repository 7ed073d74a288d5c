package com.syveno.publisher.client.logic.api;

import com.syveno.publisher.client.data.feedback.FeederMonitor;
import com.syveno.publisher.client.data.feedback.InkMonitor;
import com.syveno.publisher.client.data.feedback.JobSchedulerMonitor;
import com.syveno.publisher.client.data.feedback.MediaMonitor;
import com.syveno.publisher.client.data.resources.MediaCatalogue;

/**
 * The StatusManager is responsible for making available the information relative to the current
 * printer status.
 */
public interface StatusManager {

    /**
     * Returns the loaded medias of the printer with given name printerName or null if no such
     * printer exists.
     *
     * @param printerName the name of the printer
     * @return the loaded medias of the printer with given name printerName or null if no such
     *         printer exists.
     */
    MediaCatalogue getLoadedMediaCatalogue(String printerName);

    /**
     * Returns the empty feeders' medias of the printer with given name printerName or null if no such
     * printer exists.
     *
     * @param printerName the name of the printer
     * @return the empty feeders' medias of the printer with given name printerName or null if no such
     *         printer exists.
     */
    MediaCatalogue getEmptyMediaCatalogue(String printerName);

    /**
     * Returns the assigned medias of the printer with given name printerName or null if no such
     * printer exists.
     *
     * @param printerName the name of the printer
     * @return the assigned medias of the printer with given name printerName or null if no such printer
     *         exists.
     */
    MediaCatalogue getAssignedMediaCatalogue(String printerName);

    /**
     * Returns the loaded medias of the current printer or null if no printer is currently selected.
     *
     * @return the loaded medias of the current printer or null if no printer is currently selected.
     */
    MediaCatalogue getLoadedMediaCatalogue();

    /**
     * Returns the empty feeders' medias of the current printer or null if no printer is currently
     * selected.
     *
     * @return the empty feeders' medias of the current printer or null if no printer is currently
     *         selected.
     */
    MediaCatalogue getEmptyMediaCatalogue();

    /**
     * Returns the assigned medias of the current printer or null if no printer is currently
     * selected.
     *
     * @return the assigned medias of the current printer or null if no printer is currently
     *         selected.
     */
    MediaCatalogue getAssignedMediaCatalogue();

    /**
     * Starts monitoring the jobs status for the printer with the specified name. Monitoring started
     * by a previous call to this method is not interrupted.
     *
     * @param printerName the name of the printer for which to monitor scheduled jobs.
     * @return an instance of a JobSchedulerMonitor class that can be queried by the caller to get
     * access to the scheduled job information. Null if no machine is connected.
     */
    JobSchedulerMonitor startMonitoringScheduledJobs(String printerName);

    /**
     * Starts monitoring the media status for the printer with the specified name. Monitoring
     * started by a previous call to this method is not interrupted.
     *
     * @param printerName the name of the printer for which to monitor media catalogues.
     * @return an instance of a MediaMonitor class that can be queried by the caller to get access
     * to the assigned, loaded and empty media catalogues. Null if no machine is connected.
     */
    MediaMonitor startMonitoringMediaStatus(String printerName);

    /**
     * Starts monitoring the feeders status for the printer with the specified name. Monitoring
     * started by a previous call to this method is not interrupted.
     *
     * @param printerName the name of the printer for which to monitor media feeders.
     * @return an instance of FeederMonitor that can be queried by the caller to access to the
     * feeders and unit information. Null if no machine is connected.
     */
    FeederMonitor startMonitoringMediaFeeders(String printerName);

    /**
     * Starts monitoring the ink status for the printer with the specified name. Monitoring started
     * by a previous call to this method is not interrupted.
     *
     * @param printerName the name of the printer for which to monitor inks.
     * @return an instance of InkMonitor that can be queried by the caller to access to the ink
     * information. Null if no machine is connected.
     */
    InkMonitor startMonitoringInks(String printerName);
}
