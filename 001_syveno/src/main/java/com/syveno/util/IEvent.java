package com.syveno.util;

/**
 * Event interface that an event must implement to be distributed by {@link Distributor}.
 */
public interface IEvent {
	/**
	 * @return the source of the event.
	 */
	Object getSource();
}
