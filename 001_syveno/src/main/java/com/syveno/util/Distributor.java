package com.syveno.util;

import java.util.Enumeration;
import java.util.Vector;

/**
 * {@link IEvent} distributor.
 *
 */
public class Distributor {
	// Private data members.
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	/**
	 * A boolean to enable or disable the distributor.
	 */
	private boolean mIsEnabled = true;

	/**
	 * Event dispatcher.
	 */
	private IEventDispatcher mEventDispatcher = null;

	/**
	 * The list of listeners of the distributor.
	 */
	private Vector<IEventListener> mListeners = null;

	// Constructor
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	/**
	 * Constructor.
	 *
	 * @param theEventDispatcher
	 *            the event dispatcher to use to send the event to his
	 *            listeners.
	 */
	public Distributor(IEventDispatcher theEventDispatcher) {
		this.mEventDispatcher = theEventDispatcher;
		this.mListeners = new Vector<IEventListener>();
	}

	// Methods
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	/**
	 * Add a listener.
	 *
	 * @param theListener
	 *            the listener to add.
	 */
	public void addListener(IEventListener theListener) {
		// Duplicates are kept: a listener added twice gets each event twice, and removeListener
		// removes one occurrence.
		this.mListeners.addElement(theListener);
	}

	/**
	 * Remove a listener if present.
	 *
	 * @param theListener
	 *            the listener to remove.
	 */
	public void removeListener(IEventListener theListener) {
		this.mListeners.removeElement(theListener);
	}

	/**
	 * Remove all listeners.
	 */
	public void removeAllListeners() {
		this.mListeners.removeAllElements();
	}

	/**
	 * Distribute the event to the listeners through the event dispatcher.
	 *
	 * @param event
	 *            the event to distribute.
	 */
	public void distribute(IEvent event) {
		// Without a dispatcher, events are dropped.
		if (this.mEventDispatcher != null) {
			// The vector's own monitor is held for the whole loop. Vector methods lock it too, so
			// adding or removing listeners from other threads waits; disable() and
			// waitTillEndDistribution() rely on this lock.
			synchronized (this.mListeners) {
				// Distribute only if the distributor is enable.
				if (this.mIsEnabled) {
					// This enumeration reads the live vector, not a copy.
					Enumeration<IEventListener> listenersClone = this.mListeners
							.elements();

					// Distribute the event.
					while (listenersClone.hasMoreElements()) {
						// Listeners are called in insertion order. An exception from the
						// dispatcher stops delivery to the rest.
						this.mEventDispatcher.dispatchEvent(event,
								listenersClone.nextElement());
					}
				}
			}
		}
	}

	/**
	 * @return the listeners of the distributor.
	 */
	public Enumeration<IEventListener> getListeners() {
		synchronized (this.mListeners) {
			// The returned enumeration is live and is read after the lock is released.
			return this.mListeners.elements();
		}
	}

	/**
	 * @return the number of listeners.
	 */
	public int getNbListeners() {
		return this.mListeners.size();
	}

	/**
	 * Enable the distributor.
	 */
	public void enable() {
		this.mIsEnabled = true;
	}

	/**
	 * Disable the distributor. Assure no distribution is made.
	 */
	public void disable() {
		synchronized (this.mListeners) {
			// Setting the flag under the lock makes disable wait for a running distribution; no
			// distribution starts after it returns.
			this.mIsEnabled = false;
		}
	}

	/**
	 * @return true if the distributor is enable.
	 */
	public boolean isEnabled() {
		return this.mIsEnabled;
	}

	/**
	 * When a distributor is disable, assure there's no distribution in
	 * progression.
	 */
	public void waitTillEndDistribution() {
		synchronized (this.mListeners) {
			// Acquiring the lock waits until a running distribution is over.
		}
	}
}
