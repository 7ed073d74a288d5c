/*
 * Creates a ComposedJob for a printer by reading the server configuration from that printer's
 * publisher context and passing it with the printer name to ComposedJob.createJob.
 */
package com.syveno.publisher.client.logic.composition;

import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.server.PublisherContext;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;

public class ComposedJobFactory {
	
	public static ComposedJob createComposedJob(final String printerName) {
		
		// The context is looked up on each call, so the job uses whatever configuration the
		// context holds at that moment.
		final ContextManager contextManager = PublisherContextManager.getInstance(printerName);
		final PublisherContext publisherContext = contextManager.getPublisherContext();
		final ServerConfiguration serverConfiguration = publisherContext.getServerConfiguration();

		return ComposedJob.createJob(serverConfiguration, printerName);
	}

}
