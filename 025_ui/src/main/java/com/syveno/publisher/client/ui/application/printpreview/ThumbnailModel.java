/*
 * Read-only view of a thumbnail, its processing status and percentage, with listener registration
 * for the named property changes.
 */
package com.syveno.publisher.client.ui.application.printpreview;

import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;

public interface ThumbnailModel {
    
    /**
     * Property names under which listeners receive changes to the image and to the processing
     * state.
     */
    String THUMBNAIL_PROPERTY = "Thumbnail";
    String THUMBNAIL_PROCESSING_PROPERTY = "ThumbnailProcessing";
    
    BufferedImage getThumbnail();

    ThumbnailProcessingStatus getProcessingStatus();

    int getProcessingPercentageDone();

    void addPropertyChangeListener(PropertyChangeListener listener);

    void removePropertyChangeListener(PropertyChangeListener listener);

}
