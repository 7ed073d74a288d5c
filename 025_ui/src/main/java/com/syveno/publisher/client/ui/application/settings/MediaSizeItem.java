package com.syveno.publisher.client.ui.application.settings;

/**
 * Represents a way to print using a media size and which media type can
 * be used with it. The possible combinations must follow
 * the combinations possible with the printer.
 *
 */
public interface MediaSizeItem extends MediaElementItem<MediaSizeItem> {
	
	/**
	 * 
	 * @return the source of the media size. Source is different from {@link com.syveno.lombok.business.resources.MediaSource}, which will tell
	 * if it's a plain sheet or a label.
	 */
	MediaSource getSource();
	
	/**
	 * 
	 * @return the orientation required to print with this media size item.
	 */
	MediaOrientation getOrientation();
	
	/**
	 * True if this MediaSizeItem will print page size cut to drawing.
	 */
	boolean isCutToDrawingSize();
	
	/**
	 * 
	 * @return the list of the loaded media types for the media size item available.
	 */
	Iterable<MediaTypeItem> getLoadedMediaTypes();
	
	/**
	 * Test if an item with this media type is available for loading this MediaSize
	 * 
	 * @return a boolean that tells if this media type is loaded for this mediaSizeItem.
	 */
	boolean isLoadedForMediaType(MediaTypeItem mediaType);
	
	/**
	 * 
	 * @return the list of the empty media types for the media size item available.
	 */
	Iterable<MediaTypeItem> getEmptyMediaTypes();
	
	/**
	 * Test if a container of this media type and size is empty.
	 * 
	 * @return a boolean that tells if this media type is empty for this mediaSizeItem.
	 */
	boolean isEmptyForMediaType(MediaTypeItem mediaType);
}
