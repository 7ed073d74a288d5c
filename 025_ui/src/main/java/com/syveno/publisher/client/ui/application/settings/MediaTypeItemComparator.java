package com.syveno.publisher.client.ui.application.settings;

import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.logic.api.StatusManager;

import java.util.Comparator;

/**
 * Help class to order MediaTypeItem available first than the
 * not-available. This is the helper that can be used for choosing among MediaTypeItem available.
 *
 */
public class MediaTypeItemComparator implements Comparator<MediaTypeItem>{

	private StatusManager statusManager;
	
	/**
	 * @param statusManager status manager used to determine which MediaTypeLoaded
	 * 
	 */
	public MediaTypeItemComparator(StatusManager statusManager){
		this.statusManager = statusManager;
	}
	
	/**
	 * This method compares mediaTypeItems per their name but also prefers loaded media Types as the first item in the list
	 */
	@Override
	public int compare(MediaTypeItem o1, MediaTypeItem o2) {
		
		int compare = 0;
		
		// For PublisherMediaTypeItem, toString returns the friendly name of the media type.
		String typeName1 = o1.toString();
		String typeName2 = o2.toString();
		
		// Catalogues are read on every call, so a sort reflects the status at that moment.
		MediaCatalogue loadedMediaCatalogue = this.statusManager.getLoadedMediaCatalogue();
		MediaCatalogue emptyMediaCatalogue = this.statusManager.getEmptyMediaCatalogue();
		
		//If the first item provided is not available (Neither loaded nor empty), return it as the last item
		if(!loadedMediaCatalogue.containsMediaType(((PublisherMediaTypeItem)o1).getMediaType()) && !emptyMediaCatalogue.containsMediaType(((PublisherMediaTypeItem)o1).getMediaType())){
			//If the second item provided is neither available (Neither loaded nor empty), then they both go last.
			if(!loadedMediaCatalogue.containsMediaType(((PublisherMediaTypeItem)o2).getMediaType()) && !emptyMediaCatalogue.containsMediaType(((PublisherMediaTypeItem)o2).getMediaType())){
				compare = typeName1.compareToIgnoreCase(typeName2);
			}
			else{
				compare = 1;
			}
		}else if(!loadedMediaCatalogue.containsMediaType(((PublisherMediaTypeItem)o2).getMediaType()) && !emptyMediaCatalogue.containsMediaType(((PublisherMediaTypeItem)o2).getMediaType())){
			compare =-1;
		}
		else{
			//If none of these optimisations work, we can only compare them by their (friendly) names alphabetically.
			compare = typeName1.compareToIgnoreCase(typeName2);
		}
		return compare;
	}

}
