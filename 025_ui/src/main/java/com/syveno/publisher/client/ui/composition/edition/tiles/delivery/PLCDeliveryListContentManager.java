package com.syveno.publisher.client.ui.composition.edition.tiles.delivery;

/**
 * Holds the command action name used for the PLC delivery list.
 */
public interface PLCDeliveryListContentManager {

	/*
	 * The Command Action Name
	 */
	String ACTION_NAME = "PLC Delivery_Action";
	
}
