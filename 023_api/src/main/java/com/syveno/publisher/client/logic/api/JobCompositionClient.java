package com.syveno.publisher.client.logic.api;

import com.syveno.publisher.client.data.events.IndexedListListener;

/**
 *
 * Used for composing a job from different locations in publisher.
 */
public interface JobCompositionClient {

	/**
	 * This enum defines the Publisher primary application, job box hot folder and client versions.
	 * Available ClientTypes are: APPLICATION, HOT_FOLDER_MANUAL, HOT_FOLDER_AUTO, DECODER, CLI.
	 * The HOT_FOLDER_MANUAL type performs manual processing of job box hot folder files.
	 * The HOT_FOLDER_AUTO type performs automatic processing of job box hot folder files.
	 */
	static enum ClientType {APPLICATION, HOT_FOLDER_MANUAL, HOT_FOLDER_AUTO, DECODER, CLI}

	/**
	 * Queue listener supplied by the client, which receives IndexedListListener events for its
	 * composition queue.
	 */
	IndexedListListener getCompositionQueueListener();

	/**
	 * Lets a composition tell its callers apart, for example HOT_FOLDER_AUTO from
	 * HOT_FOLDER_MANUAL processing.
	 */
	ClientType getClientType();

	/**
	 * Get the name of the client.
	 * @return
	 */
	String getName();
}
