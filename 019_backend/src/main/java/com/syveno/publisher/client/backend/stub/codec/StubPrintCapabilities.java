/*
 * Declares the read-only capability view of a stubbed printer: the emulations it supports, its
 * media catalogue, its queue and its emulation parameters, each exposed through one getter.
 */
package com.syveno.publisher.client.backend.stub.codec;

import com.syveno.publisher.client.backend.api.QueueInterface;
import com.syveno.publisher.client.data.resources.EmulationParameters;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.settings.Emulation;

public interface StubPrintCapabilities {

	public Emulation[] getSupportedEmulations();

	public MediaCatalogue getMediaCatalogue();

	public QueueInterface getQueue();

	public EmulationParameters getEmulationParameters();

}
