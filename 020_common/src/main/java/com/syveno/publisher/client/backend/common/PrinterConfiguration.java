package com.syveno.publisher.client.backend.common;

import com.syveno.publisher.client.data.feedback.FeederStatusItem;
import com.syveno.publisher.client.data.server.FolderFamily;

import java.net.InetAddress;

/**
 * A collection of static data providing
 * information common to all queues.
 */
public interface PrinterConfiguration {

    /**
     * Builds the URL of the application web page
     * from the printer address.
     */
    String getApplicationWebPageURL(InetAddress printerAddress, String ipPrinterPort);

    /**
     * @return The Folder Family of the printer.
     */
    FolderFamily getFolderFamily();

    /**
     * Tells if the printer has hardware scaling feature
     *
     * @return true if hardware scaling is to be used.
     */
    boolean useHardwareScaling();

    /**
     * Return the available feeder status items based on printer capabilities
     *
     * @return Array of available feeder status items
     */
    FeederStatusItem[] getAvailableFeederStatusItems();
}
