package com.syveno.publisher.client.data.feedback;

import com.syveno.publisher.client.data.resources.MediaCatalogue;

/**
 * Media changes, each in its own catalogue: loaded, assigned, unloaded and updated.
 */
public interface MediasStatus {
	/**
	 * Get the added medias.
	 */
	public MediaCatalogue getLoadedMedias();

	/** Get the assigned medias. */
	public MediaCatalogue getAssignedMedias();

	/**
	 * Get the removed medias.
	 */
	public MediaCatalogue getUnloadedMedias();

	/** Get the updated medias. */
	public MediaCatalogue getUpdatedMedias();
}
