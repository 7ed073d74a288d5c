/*
 * Wraps a MediaType for display and delegates every availability query (loaded or empty roll and
 * sheet sizes, loaded state) to a shared MediaSelectionHelper, passing itself as the key. The
 * media type's friendly name serves as the item's name, its toString and its sort key.
 */
package com.syveno.publisher.client.ui.application.settings;

import com.syveno.lombok.business.resources.MediaType;
import com.syveno.publisher.client.ui.application.settings.model.MediaSelectionHelper;

/**
 * Default implementation of MediaTypeItem.
 *
 */

public final class PublisherMediaTypeItem implements MediaTypeItem {

	private final MediaType mediaType;
	private final MediaSelectionHelper selectionHelper;
	
	public PublisherMediaTypeItem(MediaType mediaType, MediaSelectionHelper selectionHelper) {
		this.mediaType = mediaType;
		this.selectionHelper = selectionHelper;
	}
	
	@Override
	public String getName() {
		return this.mediaType.getFriendlyName();
	}
	
	@Override
	public Iterable<MediaSizeItem> getLoadedRollSizes() {

		return this.selectionHelper.getLoadedRollSizesForMediaType(this);
	}

	@Override
	public Iterable<MediaSizeItem> getLoadedSheetSizes() {
		return this.selectionHelper.getLoadedSheetSizesForMediaType(this);
	}


	/*
	 * (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(MediaTypeItem mediaTypeItem) {

		int result;

		if (mediaTypeItem == this) {
			result = 0;
		}
		else
		{
			String thisName = this.mediaType.getFriendlyName();
			String anotherName = mediaTypeItem.getName();
			result = thisName.compareTo(anotherName);
			// Distinct items with the same name, such as two named "Glossy", get -1 instead of 0,
			// so only the identical instance ever compares equal.
			if (result == 0) {
				result = -1;
			}
		}

		return result;
	}

	/**
	 * MediaTypeItemComparator casts items to this class and uses this value to check catalogue
	 * membership.
	 */
	public MediaType getMediaType() {
		
		return this.mediaType;
	}

	@Override
	public Iterable<MediaSizeItem> getEmptyRollSizes() {
		return this.selectionHelper.getEmptyRollSizesForMediaType(this);
	}

	@Override
	public Iterable<MediaSizeItem> getEmptySheetSizes() {
		return this.selectionHelper.getEmptySheetSizesForMediaType(this);
	}

	
	@Override
	public String toString() {
		return this.getName();
	}

	@Override
	public boolean isLoaded() {

		return this.selectionHelper.isMediaTypeLoaded(this);
	}
}
