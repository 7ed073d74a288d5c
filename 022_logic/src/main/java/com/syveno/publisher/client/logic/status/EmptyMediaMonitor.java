/*
 * Media monitor that is also its own media status and reports no media anywhere and no changes.
 * getMediasStatus returns this object, and every media query returns the one shared empty
 * catalogue built at construction. Reset and cancel do nothing.
 */
package com.syveno.publisher.client.logic.status;

import com.syveno.lombok.business.resources.OrientedCutSheet;
import com.syveno.publisher.client.data.feedback.MediaMonitor;
import com.syveno.publisher.client.data.feedback.MediasStatus;
import com.syveno.publisher.client.data.resources.MediaCatalogue;

class EmptyMediaMonitor implements MediaMonitor, MediasStatus {

	/**
	 * This catalogue is built from an empty sheet array and a null second argument, and it is one
	 * instance for the life of the monitor that all four getters return.
	 */
	private final MediaCatalogue emptyMediaCatalog = MediaCatalogue.createCatalogue(new OrientedCutSheet[0], null);

	/** {@inheritDoc} */
	@Override
	public MediasStatus getMediasStatus() {
		return this;
	}

	/** {@inheritDoc} */
	@Override
	public boolean hasMediaStatusChanged() {
		return false;
	}

	public void resetMediaStatus() {
	}

	/** {@inheritDoc} */
	@Override
	public void cancelMonitor() {
	}

	/********************************************************************************************/
	/** {@link MediasStatus} **/
	/********************************************************************************************/
	/** {@inheritDoc} */
	@Override
	public MediaCatalogue getAssignedMedias() {
		return emptyMediaCatalog;
	}	

	/** {@inheritDoc} */
	@Override
	public MediaCatalogue getLoadedMedias() {
		return emptyMediaCatalog;
	}	

	/** {@inheritDoc} */
	@Override
	public MediaCatalogue getUnloadedMedias() {
		return emptyMediaCatalog;
	}	

	public MediaCatalogue getUpdatedMedias() {
		return emptyMediaCatalog;
	}

}
