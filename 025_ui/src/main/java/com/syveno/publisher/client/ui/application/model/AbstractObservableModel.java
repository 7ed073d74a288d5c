package com.syveno.publisher.client.ui.application.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Base for models that report changes through one PropertyChangeSupport whose event source is this
 * model.
 */
public abstract class AbstractObservableModel implements IObservableModel {

	protected final PropertyChangeSupport changeSupport;

	public AbstractObservableModel() {
		changeSupport = new PropertyChangeSupport(this);
	}

	/**
	 * Add a property change listener to this model. Listeners are held
	 * strongly through a <i>PropertyChangeSupport</i> instance, therefore
	 * they should be unregistered by calling
	 * <code>removePropertyListener(PropertyChangeListener)</code> when no
	 * longer needed.
	 */
	@Override
	public void addPropertyListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	/**
	 * Remove a property change listener from this model. See
	 * {@link #removeAllListeners()} for remarks regarding resource cleanup.
	 */
	@Override
	public void removePropertyListener(PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
	}

	/**
	 * Removes all property change listeners from this model. This should be
	 * called whenever this model is to be discarded to ensure GC and release
	 * any resources associated with registered listeners.
	 */
	@Override
	public void removeAllListeners() {
		// getPropertyChangeListeners returns an array, so removing inside the loop does not
		// disturb the iteration. Per-property listeners come back as proxies, which
		// removePropertyChangeListener also accepts.
		for (PropertyChangeListener listener : changeSupport
				.getPropertyChangeListeners()) {
			changeSupport.removePropertyChangeListener(listener);
		}
	}
}
