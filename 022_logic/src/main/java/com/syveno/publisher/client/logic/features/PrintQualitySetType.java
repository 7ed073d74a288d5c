package com.syveno.publisher.client.logic.features;

/**
 * Holds list of print quality types
 */
public enum PrintQualitySetType {
	/**
	 * Draft, normal, high
	 */
	DraftNormalHigh,

	/**
	 * Economy, production, presentation
	 */
	EconomyProductionPresentation;
}
