package com.syveno.util;

/**
 * The event dispatcher interface, used by {@link Distributor} to send an event to its listeners.
 */
public interface IEventDispatcher {

	/**
	 * Dispatch an event to one of its listener.
	 * @param event the event to dispatch to on of the listener.
	 * @param listener the listener to call.
	 */
	void dispatchEvent(IEvent event, IEventListener listener);
}
