/*
 * Checked exception carrying a driver instances string as its message; CommonClientProvider
 * rethrows it, ending its factory loop.
 */
package com.syveno.common.client.api;

public class CommonNoDriverInstanceFound extends Exception {

	private final String instances;


	public CommonNoDriverInstanceFound(String instances) {
		super(instances.toString());
		this.instances = instances;
	}

	public String getInstances() {
		return this.instances;
	}
}
