/*
 * Defines the read-only state of an interactive print preview and lets listeners follow it through
 * java.beans property change events. Subclasses supply the getters and report changes with the
 * protected firePropertyChange overloads, using the property name constants declared here.
 */
package com.syveno.publisher.client.ui.application.printpreview;

import com.syveno.publisher.client.data.layout.NativeImageOrientationCorrection;
import com.syveno.publisher.client.data.settings.MediaSelection;
import com.syveno.publisher.client.ui.model.DocumentModel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public abstract class InteractivePreviewModel {

    /**
     * Events are created with this model as their source, and InteractivePreviewInfoPanel compares
     * against that source to filter events.
     */
    private PropertyChangeSupport mChangeSupport = new PropertyChangeSupport(this);

    /**
     * Four separate bits that combine into a mask, e.g. CLIP_BIT_TOP | CLIP_BIT_LEFT gives 0x0C.
     */
    public static final int CLIP_BIT_TOP = 0x08;
    public static final int CLIP_BIT_LEFT = 0x04;
    public static final int CLIP_BIT_BOTTOM = 0x02;
    public static final int CLIP_BIT_RIGHT = 0x01;

    public static final String PREVIEWABLE = "Previewable";
    public static final String MEDIA_SELECTION = "MediaSelection";
    public static final String GEOMETRY = "Geometry";
    public static final String COLOR = "Color";
    public static final String IMAGE_ORIENTATION = "ImageOrientation";
    public static final String IMAGE_MIRRORED = "ImageMirrored";

    public abstract boolean isPreviewable();
    public abstract MediaSelection getMediaSelection();
    public abstract PreviewGeometry getGeometry();
    public abstract DocumentModel getDocumentModel();
    public abstract NativeImageOrientationCorrection getImageOrientationCorrection();
    public abstract boolean isImageMirrored();
    public abstract boolean isColorOutput();

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        this.mChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        this.mChangeSupport.removePropertyChangeListener(listener);
    }

    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        this.mChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * The int and boolean overloads box their values. As with the Object version, no event is sent
     * when the old and new values are equal.
     */
    protected void firePropertyChange(String propertyName, int oldValue, int newValue) {
        this.mChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }

    protected void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
        this.mChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * Protected so that only subclasses create instances.
     */
    protected InteractivePreviewModel() {}
}
