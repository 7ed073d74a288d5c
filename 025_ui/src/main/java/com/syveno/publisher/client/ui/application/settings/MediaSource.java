package com.syveno.publisher.client.ui.application.settings;

/**
 * Tells a complete media source, along with the media size.
 *
 */
public enum MediaSource {
	/**
	 * Long roll
	 */
	Roll,

	/**
	 * Tray or non-roll based continuous feeders (e.g. fanfold)
	 */
	Tray,
	
	/**
	 * Sheets will be manually fed
	 */
	Manual,
	
	/**
	 * Automatic sheet selection
	 */
	Automatic};
