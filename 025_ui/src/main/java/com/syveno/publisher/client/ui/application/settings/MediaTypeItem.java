package com.syveno.publisher.client.ui.application.settings;

/**
 * Represents a {@link com.syveno.lombok.business.resources.MediaType}
 * as an element that can be rendered to the user.
 *
 */
public interface MediaTypeItem extends MediaElementItem<MediaTypeItem> {
	
	/**
	 * Returns a filtered (according with MediaType availability)list of
	 * available media sizes that can be used with the underlying media type.
	 * 
	 */
	Iterable<MediaSizeItem> getLoadedRollSizes();
	
	/**
	 * Returns a filtered (according with MediaType availability)list of
	 * available media sizes that can be used with the underlying media type.
	 * 
	 */
	Iterable<MediaSizeItem> getLoadedSheetSizes();
	
	/**
	 * Returns a filtered (according with MediaType availability) list of
	 * empty media sizes that can be used with the underlying media type.
	 * 
	 */
	Iterable<MediaSizeItem> getEmptyRollSizes();
	
	/**
	 * Returns a filtered (according with MediaType availability) list of
	 * empty media sizes that can be used with the underlying media type.
	 * 
	 */
	Iterable<MediaSizeItem> getEmptySheetSizes();
	
	/**
	 * Expose if this mediaType is loaded (inside the printer).
	 * 
	 */
	boolean isLoaded();
}
