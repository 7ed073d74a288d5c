/*
 * Emulation settings that dispatch themselves to a visitor by type.
 */
package com.syveno.publisher.client.ui.model;

public interface EmulationParametersModel {
	
	public void accept(EmulationParametersModelVisitor v);

}
