package com.syveno.publisher.client.ui.composition.edition.tiles;

/**
 *  Implement this to have a set of data corresponding to the additional context
 *
 */
public interface AdditionalContextData extends Cloneable{
	/**
	 * Redeclared public and returning this type, so callers can copy the data without a cast.
	 */
	public AdditionalContextData clone();
}
