/*
 * Immutable pair of identifier and name; the name takes no part in equals or hashCode, so sets and
 * maps collapse profiles with the same identifier.
 */
package com.syveno.publisher.client.data.resources;

/**
 * A color profile: its identifier and its display name. Two profiles with the same identifier are
 * equal, whatever their names.
 */
public class ColorProfile {

	private final String id;
	private final String name;

	public ColorProfile(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object obj) {
		// String.valueOf maps a null identifier to the text null, so two profiles whose
		// identifiers are both null compare equal.
		return obj == this || (obj instanceof ColorProfile && String.valueOf(id).equals(String.valueOf(((ColorProfile) obj).id)));
	}

	@Override
	public int hashCode() {
		// A null identifier hashes to 0, which keeps equal profiles with null identifiers in the
		// same bucket.
		return id == null ? 0 : id.hashCode();
	}

}
