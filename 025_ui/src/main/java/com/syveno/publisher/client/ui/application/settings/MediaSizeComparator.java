package com.syveno.publisher.client.ui.application.settings;

import com.syveno.lombok.business.resources.MediaSize;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.logic.api.StatusManager;
import com.syveno.publisher.client.ui.composition.edition.tiles.mediasize.MediaSizeDisplayItem;

import java.util.Comparator;

/**
 * Help class to order MediaSizeItem available first than the
 * not-available.
 *
 */
public class MediaSizeComparator implements Comparator<MediaSizeDisplayItem>{

	private StatusManager statusManager;
	
	/**
	 * @param statusManager status manager used to determine which MediaTypeLoaded
	 * 
	 */
	public MediaSizeComparator(StatusManager statusManager){
		this.statusManager = statusManager;
	}
	
	@Override
	public int compare(MediaSizeDisplayItem o1, MediaSizeDisplayItem o2) {
		
		// toString gives the display names, which are used only for the case-insensitive
		// alphabetical order.
		String sizeName1 = o1.toString();
		String sizeName2 = o2.toString();

		MediaCatalogue loadedMediaCatalogue = this.statusManager.getLoadedMediaCatalogue();
		MediaCatalogue emptyMediaCatalogue = this.statusManager.getEmptyMediaCatalogue();
		
		// An item with neither a media size nor a media size item sorts before every other item,
		// and two such items compare equal. This check has to run before getMediaSize, which casts
		// and dereferences the media size item.
		if (o1.getMediaSize() == null && o1.getMediaSizeItem() == null) {
			return (o2.getMediaSize() == null && o2.getMediaSizeItem() == null) ? 0 : -1;
		}
		if (o2.getMediaSize() == null && o2.getMediaSizeItem() == null) {
			return 1;
		}

		MediaSize mediaSize1 = getMediaSize(o1);
		MediaSize mediaSize2 = getMediaSize(o2);
		
		//If the first item provided is not available (Neither loaded nor empty), return it as the last item
		if(!loadedMediaCatalogue.containsMediaSize(mediaSize1) && !emptyMediaCatalogue.containsMediaSize(mediaSize1)){
			//If the second item provided is neither available (Neither loaded nor empty), then they both go last.
			if(!loadedMediaCatalogue.containsMediaSize(mediaSize2) && !emptyMediaCatalogue.containsMediaSize(mediaSize2)){
				return sizeName1.compareToIgnoreCase(sizeName2);
			}
			return 1;
		}
		if(!loadedMediaCatalogue.containsMediaSize(mediaSize2) && !emptyMediaCatalogue.containsMediaSize(mediaSize2)){
			return -1;
		}
		//If none of these optimisations work, we can only compare them by their (friendly) names alphabetically.
		return sizeName1.compareToIgnoreCase(sizeName2);
	}
	
	/**
	 * Uses the item's own media size when it has one. Otherwise it takes the roll size of the
	 * PublisherMediaSizeItem, or its sheet size when no roll size is set. The media size item must
	 * be a PublisherMediaSizeItem, or the cast throws ClassCastException.
	 */
	private MediaSize getMediaSize(MediaSizeDisplayItem o1) {
		MediaSize mediaSize1 = null;
		if(o1.getMediaSize() == null) {
			if(((PublisherMediaSizeItem)o1.getMediaSizeItem()).getRollSize() == null) {
				mediaSize1 = (MediaSize) ((PublisherMediaSizeItem)o1.getMediaSizeItem()).getSheetSize();
			} else {
				mediaSize1 = (MediaSize) ((PublisherMediaSizeItem)o1.getMediaSizeItem()).getRollSize();
			}
		} else {
			mediaSize1 = o1.getMediaSize();
		}
		return mediaSize1;
	}

}
