/*
 * Contract for a value check and a default value per capability.
 */
package com.syveno.publisher.client.data.capabilities;

public interface PublisherCapability {
	public boolean containsValue(Object o);
	public Object getDefaultValue();
}
