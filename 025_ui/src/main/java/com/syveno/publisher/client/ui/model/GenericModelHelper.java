/*
 * Gives models one PropertyChangeSupport with the model itself as event source, plus a
 * firePropertyChange hook that subclasses call after each state change.
 */
package com.syveno.publisher.client.ui.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public abstract class GenericModelHelper implements GenericModel
{
    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        assert listener != null;
        changeSupport.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        assert listener != null;
        changeSupport.removePropertyChangeListener(listener);
    }

    protected GenericModelHelper()
    {
    }

    /**
     * The type bound makes the new value assignable to the old value's type; for example, passing
     * false and true binds both to Boolean.
     */
    protected <T, V extends T> void firePropertyChange(String propId, T old, V newVal)
    {
        assert propId != null;
        changeSupport.firePropertyChange(propId, old, newVal);
    }
}
