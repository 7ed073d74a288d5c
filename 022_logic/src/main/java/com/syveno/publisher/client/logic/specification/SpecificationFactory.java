/*
 * Builds a print specification for a named queue of a server configuration. The queue is looked up
 * by name, and each part specification (emulation, image, media, layout, rendering, finishing,
 * stamping) is created from that same queue. All parts and the queue then go into one
 * PrintSpecification. Only rendering also takes the server's pen table catalogue.
 */
package com.syveno.publisher.client.logic.specification;

import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.specification.EmulationSpecification;
import com.syveno.publisher.client.data.specification.FinishingSpecification;
import com.syveno.publisher.client.data.specification.ImageSpecification;
import com.syveno.publisher.client.data.specification.LayoutSpecification;
import com.syveno.publisher.client.data.specification.MediaSpecification;
import com.syveno.publisher.client.data.specification.PrintSpecification;
import com.syveno.publisher.client.data.specification.RenderingSpecification;
import com.syveno.publisher.client.data.specification.StampingSpecification;
import com.syveno.publisher.client.logic.api.SpecificationManager;

public class SpecificationFactory implements SpecificationManager {

	/** {@inheritDoc} */
	@Override
	public PrintSpecification createSpecification(ServerConfiguration serverConfiguration, String queueName) {

		SubmissionQueue subQueue = serverConfiguration.getSubmissionQueue(queueName);
		// An unknown name fails at once with an IllegalArgumentException that names the queue,
		// before any part is built.
		if (subQueue == null) {
			throw new IllegalArgumentException("The queue: " + queueName + " does not exist.");
		}
		EmulationSpecification emulation = EmulationSpecification.createSpecification(subQueue);
		ImageSpecification image = ImageSpecification.createSpecification(subQueue);
		MediaSpecification media = MediaSpecification.createMediaSpecification(subQueue);
		LayoutSpecification layout = LayoutSpecification.createSpecification(subQueue);
		RenderingSpecification rendering = RenderingSpecification.createSpecification(subQueue,
			serverConfiguration.getServerPenTableCatalogue());
		FinishingSpecification finishing = FinishingSpecification.createSpecification(subQueue);
		StampingSpecification stamping = StampingSpecification.create(subQueue);
		// The argument order must match the PrintSpecification constructor: the queue first, then
		// emulation, image, media, layout, rendering, finishing and stamping.
		return new PrintSpecification(subQueue, emulation, image, media, layout,
			rendering, finishing, stamping);
	}
}
