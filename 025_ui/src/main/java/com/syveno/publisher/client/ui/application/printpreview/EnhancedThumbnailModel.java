package com.syveno.publisher.client.ui.application.printpreview;

import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * The <code>EnhancedThumbnailModel</code> manages the thumbnail
 * image and receives notifications every time it is modified.<br>
 */
public class EnhancedThumbnailModel implements ThumbnailModel{

	    // Thumbnail
	    private BufferedImage thumbnail;
	    /**
	     * Same contract as DefaultThumbnailModel, but with distinct property names. A listener
	     * attached to both models can therefore tell which one changed.
	     */
	    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
	    
	    private ThumbnailProcessingStatus processingStatus;
	    private int processingPercentage;
	    
	    /**
	     * Package-visible so listeners in this package can match on the event's property name.
	     */
	    static final String ENHANCED_THUMBNAIL_PROPERTY = "EnhancedThumbnail";
	    static final String ENHANCED_THUMBNAIL_PROCESSING_PROPERTY = "EnhancedThumbnailProcessing";
	    
	    /**
	     * Modify the thumbnail image and notifies all the observers.
	     *
	     * @param newThumbnail the new thumbnail image
	     */
	    public void setThumbnail(BufferedImage newThumbnail) {
	        BufferedImage oldThumbnail = this.thumbnail;
	        this.thumbnail = newThumbnail;
	        // No event is sent when the same non-null image is set again. Setting null over null
	        // still fires.
	        this.propertyChangeSupport.firePropertyChange(ENHANCED_THUMBNAIL_PROPERTY, oldThumbnail, newThumbnail);
	    }
	    
	    /**
	     * Modify the thumbnail processingStatus and notifies all the observers.
	     *
	     * @param newStatus the new thumbnail processing status
	     */
	    public void setProcessingStatus(ThumbnailProcessingStatus newStatus) {
	        ThumbnailProcessingStatus oldStatus = this.processingStatus;
	        this.processingStatus = newStatus;
	        // The status and the percentage travel under this one name, so listeners must check
	        // whether the value is a ThumbnailProcessingStatus or an Integer.
	        this.propertyChangeSupport.firePropertyChange(ENHANCED_THUMBNAIL_PROCESSING_PROPERTY, oldStatus, newStatus);
	    }
	    
	    /**
	     * Modify the percentage done and notifies all the observers.
	     *
	     * @param newPercentage the new percentage value
	     */
	    public void setProcessingPercentageDone(int newPercentage) {
	        int oldPercentage = this.processingPercentage;
	        this.processingPercentage = newPercentage;
	        // The int overload fires only when the percentage actually changes, so repeating the
	        // same value is silent.
	        this.propertyChangeSupport.firePropertyChange(ENHANCED_THUMBNAIL_PROCESSING_PROPERTY, oldPercentage, newPercentage);
	    }
	    
	    /**
	     * Obtains the thumbnail image.
	     *
	     * @return the thumbnail image
	     */
	    public BufferedImage getThumbnail() {
	        return this.thumbnail;
	    }

	    /**
	     * Obtains the thumbnail processingStatus.
	     *
	     * @return the thumbnail processing status
	     */
	    public ThumbnailProcessingStatus getProcessingStatus() {
	        return this.processingStatus;
	    }
	    
	    /**
	     * Obtains the percentage done during the processing.
	     *
	     * @return the percentage done
	     */
	    public int getProcessingPercentageDone() {
	        return this.processingPercentage;
	    }

	    /**
	     * Adds the specified listener to the ones receiving model changes.
	     *
	     * @param listener the listener to add
	     */
	    public void addPropertyChangeListener(PropertyChangeListener listener) {
	        // The listener is registered separately for each name and receives both kinds of
	        // event. Pass the same instance to remove it from both.
	        this.propertyChangeSupport.addPropertyChangeListener(ENHANCED_THUMBNAIL_PROPERTY, listener);
	        this.propertyChangeSupport.addPropertyChangeListener(ENHANCED_THUMBNAIL_PROCESSING_PROPERTY, listener);
	    }
	    
	    /**
	     * Removes the specified listener from the ones receiving model changes.
	     *
	     * @param listener the listener to remove
	     */
	    public void removePropertyChangeListener(PropertyChangeListener listener) {
	        this.propertyChangeSupport.removePropertyChangeListener(ENHANCED_THUMBNAIL_PROPERTY, listener);
	        this.propertyChangeSupport.removePropertyChangeListener(ENHANCED_THUMBNAIL_PROCESSING_PROPERTY, listener);
	    }
}
