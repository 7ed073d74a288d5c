package com.syveno.publisher.client.ui.application.settings.contradiction;

/**
 * Helper that handles contradictions at setting edition level.
 *
 */
public interface ISettingsContradictionHelper {

	/**
	 * Clears the contradiction shown on the tiles.
	 */
	void clearContradiction();

	/**
	 * Fixes the contradiction triggered by an invalid selection of settings.
	 */
	void solveContradiction();

	/**
	 * Undoes the last user setting edition
	 */
	 void undoChange();
}
