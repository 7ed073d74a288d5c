package com.syveno.publisher.client.ui.application.settings;

import com.syveno.lombok.business.resources.MediaType;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.logic.api.StatusManager;

import java.util.Comparator;

/**
 * Help class to order MediaType available first than the
 * not-available.
 *
 */
public class MediaTypeComparator implements Comparator<MediaType>{

	private StatusManager statusManager;
	
	/**
	 * @param statusManager status manager used to determine which MediaTypeLoaded
	 * 
	 */
	public MediaTypeComparator(StatusManager statusManager){
		this.statusManager = statusManager;
	}
	
	/**
	 * Available types sort before unavailable ones. Within each group, types are ordered
	 * case-insensitively by friendly name.
	 */
	@Override
	public int compare(MediaType o1, MediaType o2) {
		int compare = 0;
		String typeName1 = o1.getFriendlyName();
		String typeName2 = o2.getFriendlyName();
		
		// Both catalogues are read from the status manager on every call, so the order reflects
		// the current loaded and empty state. A type counts as available if either catalogue
		// contains it.
		MediaCatalogue loadedMediaCatalogue = this.statusManager.getLoadedMediaCatalogue();
		MediaCatalogue emptyMediaCatalogue = this.statusManager.getEmptyMediaCatalogue();
		
		//If the first item provided is not available (Neither loaded nor empty), return it as the last item
		if(!loadedMediaCatalogue.containsMediaType(o1) && !emptyMediaCatalogue.containsMediaType(o1)){
			//If the second item provided is neither available (Neither loaded nor empty), then they both go last.
			if(!loadedMediaCatalogue.containsMediaType(o2) && !emptyMediaCatalogue.containsMediaType(o2)){
				compare = typeName1.compareToIgnoreCase(typeName2);
			}
			else{
				compare = 1;
			}
		}else if(!loadedMediaCatalogue.containsMediaType(o2) && !emptyMediaCatalogue.containsMediaType(o2)){
			compare =-1;
		}
		else{
			//If none of these optimisations work, we can only compare them by their (friendly) names alphabetically.
			compare = typeName1.compareToIgnoreCase(typeName2);
		}
		
		return compare;
	}

}
