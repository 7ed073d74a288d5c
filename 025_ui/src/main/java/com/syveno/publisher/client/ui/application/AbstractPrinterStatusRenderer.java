package com.syveno.publisher.client.ui.application;

/**
 * Base of the renderers that show a printer's state in the UI.
 */
public abstract class AbstractPrinterStatusRenderer {

	/**
	 * Resets what the renderer shows.
	 */
	public abstract void clear();
}
