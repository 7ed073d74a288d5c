/*
 * Holds a thumbnail image, a processing status and a percentage, and reports each change to
 * registered listeners. Every setter stores the new value first and then fires an event carrying
 * the old and new values, so listeners reading the getters see the update. Status and percentage
 * share the "ThumbnailProcessing" name, so listeners tell them apart by the event's value type.
 */
package com.syveno.publisher.client.ui.application.printpreview;

import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * The <code>DefaultThumbnailModel</code> manages the thumbnail
 * image and receives notifications every time it is modified.<br>
 */
public class DefaultThumbnailModel implements ThumbnailModel {

    private BufferedImage thumbnail;

    private ThumbnailProcessingStatus processingStatus;

    /**
     * Starts at 0 and is stored without a range check.
     */
    private int processingPercentage;

    private final PropertyChangeSupport propertyChangeSupport;


    /**
     * Creates the preview model with an empty thumbnail.
     */
    public DefaultThumbnailModel() {
        // Delegating keeps the PropertyChangeSupport created on every path, with the thumbnail
        // left null.
        this(null);
    }

    /**
     * Creates the preview model with a thumbnail image.
     *
     * @param initialThumbnail the initial thumbnail image
     */
    public DefaultThumbnailModel(BufferedImage initialThumbnail) {
        this.thumbnail = initialThumbnail;
        this.propertyChangeSupport = new PropertyChangeSupport(this);
    }

    public void setThumbnail(BufferedImage newThumbnail) {
        BufferedImage oldThumbnail = thumbnail;
        this.thumbnail = newThumbnail;
        // PropertyChangeSupport skips the event when old and new are equal and non-null.
        this.propertyChangeSupport.firePropertyChange("Thumbnail", oldThumbnail, newThumbnail);
    }

    public void setProcessingStatus(ThumbnailProcessingStatus newStatus) {
        ThumbnailProcessingStatus oldStatus = processingStatus;
        this.processingStatus = newStatus;
        this.propertyChangeSupport.firePropertyChange("ThumbnailProcessing", oldStatus, newStatus);
    }

    public void setProcessingPercentageDone(int newPercentage) {
        int oldPercentage = processingPercentage;
        this.processingPercentage = newPercentage;
        // The int overload fires only when the value changes: setting 40 twice notifies once.
        this.propertyChangeSupport.firePropertyChange("ThumbnailProcessing", oldPercentage, newPercentage);
    }

    public BufferedImage getThumbnail() {
        return thumbnail;
    }

    public ThumbnailProcessingStatus getProcessingStatus() {
        return processingStatus;
    }

    public int getProcessingPercentageDone() {
        return processingPercentage;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // One call registers the listener under both names; calling twice delivers each event
        // twice.
        this.propertyChangeSupport.addPropertyChangeListener("Thumbnail", listener);
        this.propertyChangeSupport.addPropertyChangeListener("ThumbnailProcessing", listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        this.propertyChangeSupport.removePropertyChangeListener("Thumbnail", listener);
        this.propertyChangeSupport.removePropertyChangeListener("ThumbnailProcessing", listener);
    }
}
