/*
 * Contract for models that let property-change listeners subscribe and unsubscribe.
 */
package com.syveno.publisher.client.ui.model;

import java.beans.PropertyChangeListener;

public interface GenericModel
{
    public abstract void addPropertyChangeListener(PropertyChangeListener listener);

    public abstract void removePropertyChangeListener(PropertyChangeListener listener);
}
