package com.syveno.publisher.client.ui.application.model.emulation;

/**
 * Value representation class to be set to <b>null</b> in order to define
 * undefined states.
 */
public class DefinableValue<S> {
	private S value;
	private boolean valueDefined;

	public DefinableValue() {
		this.set(null);
	}

	public DefinableValue(S value) {
		this.set(value);
	}
	
	/**
	 * Null is the only undefined marker: a defined value can never be null, and setting null makes
	 * the value undefined again.
	 */
	public void set(S value) {
		this.value = value;
		this.valueDefined = value != null;
	}
	
	public S get() {
		return value;
	}

	public boolean isDefined() {
		return valueDefined;
	}

}
