package com.syveno.publisher.client.logic.api;

import com.syveno.publisher.client.data.feedback.FeederStatus;
import com.syveno.publisher.client.data.feedback.InkStatus;
import com.syveno.publisher.client.data.feedback.MediasStatus;

import java.beans.PropertyChangeListener;

/**
 * A StatusMonitor is a tool to access to the printer's status data. The data are provided through
 * the feeder, ink and media status getters.
 */
public interface StatusMonitor {

    /**
     * Register a PropertyChangeListener.
     *
     * @param listener the PropertyChangeListener to register.
     */
    void addPropertyListener(PropertyChangeListener listener);

    /**
     * Unregister a PropertyChangeListener.
     *
     * @param listener the PropertyChangeListener to unregister.
     */
    void removePropertyListener(PropertyChangeListener listener);

    /**
     * Returns the feeder status data. See {@link FeederStatus} for the meaning of the property.
     *
     * @return all feeders statuses.
     */
    FeederStatus[] getFeederStatuses();

    /**
     * Returns the ink statuses for all the inks that are installed on the printer. See {@link
     * InkStatus} for the meaning of the properties.
     *
     * @return the ink statuses.
     */
    InkStatus[] getInkStatuses();

    /**
     * Returns the media status of the printer. See {@link MediasStatus} for the meaning of the
     * property.
     *
     * @return the media statuses.
     */
    MediasStatus getMediaStatuses();

    /**
     * Refresh the printer statuses.
     */
    void refreshStatuses();
}
