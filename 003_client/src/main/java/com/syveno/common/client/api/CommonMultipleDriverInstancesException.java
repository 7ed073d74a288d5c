/*
 * Checked exception carrying a string of driver instances, used as the message and returned by
 * getInstances.
 */
package com.syveno.common.client.api;

public class CommonMultipleDriverInstancesException extends Exception {

	private final String instances;


	public CommonMultipleDriverInstancesException(String instances) {
		super(instances.toString());
		this.instances = instances;
	}

	public String getInstances() {
		return this.instances;
	}
}
