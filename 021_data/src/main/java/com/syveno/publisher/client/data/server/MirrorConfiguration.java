package com.syveno.publisher.client.data.server;

/** Describe a printer mirror configuration
 * 
 *
 */
public enum MirrorConfiguration
{
	MirrorPresence_None, ///< Printer does not incorporate a mirror (does not produce mirrored document)
	/**
	 * Java accepts the trailing comma after the last constant, and it adds no value.
	 */
	MirrorPresence_Horizontal, ///< Printer incorporates an horizontal mirror (produces mirrored document)
}
