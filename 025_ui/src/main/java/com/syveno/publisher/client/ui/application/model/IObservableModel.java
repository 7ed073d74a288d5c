package com.syveno.publisher.client.ui.application.model;

import java.beans.PropertyChangeListener;

/**
 * Contract for models that notify listeners of property changes. Call removeAllListeners on a
 * discarded model so it stops referencing its listeners.
 */
public interface IObservableModel {
	/**
	 * Add a property change listener to this model. Listeners should be
	 * unregistered by calling
	 * <code>removePropertyListener(PropertyChangeListener)</code> when no
	 * longer needed.
	 */
	public abstract void addPropertyListener(PropertyChangeListener listener);

	/**
	 * Remove a property change listener from this model. See
	 * {@link #removeAllListeners()} for remarks regarding resource cleanup.
	 */
	public abstract void removePropertyListener(PropertyChangeListener listener);

	/**
	 * Removes all property change listeners from this model. This should be
	 * called whenever this model is to be discarded to ensure GC and release
	 * any resources associated with registered listeners.
	 */
	public abstract void removeAllListeners();
}
