/*
 * Lazily created process-wide registry that maps string keys to capabilities in insertion order,
 * checks values against them, and prints a console dump.
 */
package com.syveno.publisher.client.data.capabilities;

import java.util.LinkedHashMap;
import java.util.Map;

public class PublisherCapabilitiesManager {
	private static PublisherCapabilitiesManager instance;

	private Map<String, PublisherCapability> capabilities = new LinkedHashMap<>();

	private PublisherCapabilitiesManager() {
		super();
	}

	/**
	 * The same instance is returned after the first call, so capabilities added through it are
	 * shared by all callers.
	 */
	public static PublisherCapabilitiesManager getInstance() {
		if (instance == null) {
			instance = new PublisherCapabilitiesManager();
		}
		return instance;
	}

	public boolean containsCapability(String key) {
		return capabilities.containsKey(key);
	}

	public void addCapability(PublisherCapability capability, String key) {
		// Adding under an existing key replaces the earlier capability but keeps that key's
		// original place in iteration order.
		capabilities.put(key, capability);
	}

	public void removeCapability(String key) {
		capabilities.remove(key);
	}

	public boolean isValueSupported(PublisherCapability capability,
			Object value) {
		return capability.containsValue(value);
	}

	public boolean isValueSupported(String key, Object value) {
		// An unknown key gives false instead of throwing.
		PublisherCapability pc = capabilities.get(key);
		boolean result = false;

		if (pc != null) {
			result = pc.containsValue(value);
		}
		return result;
	}

	public PublisherCapability getCapability(String key) {
		return capabilities.get(key);
	}

	public void writeCapabilityDump() {
		String nature;
		String vals;
		for (String key : capabilities.keySet()) {
			nature = "Unkown capability";
			vals = "";
			PublisherCapability cap = capabilities.get(key);
			if (cap instanceof NumericCapability) {
				NumericCapability nc = (NumericCapability) cap;
				nature = "Numeric capability";
				vals = "[" + nc.getMinValue() + " : " + nc.getMaxValue() + "]";
			}
			// If neither type check matches, the entry keeps the "Unkown capability" label with
			// empty values; numeric entries print as, for example, "[1 : 10]".
			if (cap instanceof DiscreteCapability) {
				DiscreteCapability dc = (DiscreteCapability) cap;
				nature = "Discrete capability";
				vals = dc.getDiscreteValues().toString();
			}
			System.out.println(nature + ": " + key + " values: " + vals);
		}
	}
}
