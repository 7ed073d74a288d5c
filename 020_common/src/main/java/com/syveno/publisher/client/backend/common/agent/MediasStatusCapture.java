/*
 * Builds an immutable MediasStatus snapshot of four catalogues from a MediaRepository. The full
 * capture converts each set of rolls and sheets into id arrays, then looks up the assigned, loaded
 * and unloaded sub-catalogues. It adds the repository's whole available catalogue as the updated
 * medias. The short capture reuses one catalogue, looked up with no ids, for all four.
 */
package com.syveno.publisher.client.backend.common.agent;

import com.syveno.common.api.resources.CommonMedia;
import com.syveno.common.api.resources.CommonRoll;
import com.syveno.common.api.resources.CommonSheet;
import com.syveno.publisher.client.data.feedback.MediasStatus;
import com.syveno.publisher.client.data.resources.MediaCatalogue;

import java.util.Set;

class MediasStatusCapture implements MediasStatus
{
	static MediasStatus capture(final MediaRepository mediaRepository, 
			final Set<CommonRoll> assignedRolls, final Set<CommonRoll> loadedRolls,
			final Set<CommonRoll> unloadedRolls,
			final Set<CommonSheet> landscapeAssignedSheets, final Set<CommonSheet> portraitAssignedSheets,
			final Set<CommonSheet> landscapeLoadedSheets, final Set<CommonSheet> portraitLoadedSheets,
			final Set<CommonSheet> unloadedSheets)
	{
		// Assigned and loaded medias use the three-list lookup with sheets split by orientation,
		// while unloaded sheets form a single list and use the two-list lookup.
		final String [] assignedRollIdList = MediasStatusCapture.getMediaIds(assignedRolls);
		final String [] landscapeAssignedSheetIdList = MediasStatusCapture.getMediaIds(landscapeAssignedSheets);
		final String [] portraitAssignedSheetIdList = MediasStatusCapture.getMediaIds(portraitAssignedSheets);
		final MediaCatalogue assignedMedias = mediaRepository.lookupMedias(assignedRollIdList, landscapeAssignedSheetIdList, portraitAssignedSheetIdList);
		
		final String [] loadedRollIdList = MediasStatusCapture.getMediaIds(loadedRolls);
		final String [] landscapeLoadedSheetIdList = MediasStatusCapture.getMediaIds(landscapeLoadedSheets);
		final String [] portraitLoadedSheetIdList = MediasStatusCapture.getMediaIds(portraitLoadedSheets);
		final MediaCatalogue loadedMedias = mediaRepository.lookupMedias(loadedRollIdList, landscapeLoadedSheetIdList, portraitLoadedSheetIdList);

		final String [] unloadedRollIdList = MediasStatusCapture.getMediaIds(unloadedRolls);
		final String [] unloadedSheetIdList = MediasStatusCapture.getMediaIds(unloadedSheets);
		final MediaCatalogue unloadedMedias = mediaRepository.lookupMedias(unloadedRollIdList, unloadedSheetIdList);
		
		// The updated medias are the entire current catalogue, not a subset.
		final MediaCatalogue updatedMedias = mediaRepository.getAvailableMedias();
				
		
		return new MediasStatusCapture(assignedMedias, loadedMedias, unloadedMedias, updatedMedias);
	}
	
	
	static MediasStatus capture(final MediaRepository mediaRepository)
	{
		// One lookup with empty id arrays serves as all four catalogues, so every getter returns
		// the same object.
		final MediaCatalogue medias = mediaRepository.lookupMedias(new String [0], new String [0]);
		return new MediasStatusCapture(medias, medias, medias, medias);
	}
	

	MediasStatusCapture(final MediaCatalogue assignedMedias, final MediaCatalogue loadedMedias, final MediaCatalogue unloadedMedias,
			final MediaCatalogue updatedMedias)
	{
		this.assignedMedias = assignedMedias;
		this.loadedMedias = loadedMedias;
		this.unloadedMedias = unloadedMedias;
		this.updatedMedias = updatedMedias;
	}
	
	
	@Override
	public MediaCatalogue getAssignedMedias() 
	{
		return this.assignedMedias;
	}

	
	@Override
	public MediaCatalogue getLoadedMedias() 
	{
		return this.loadedMedias;
	}

	
	@Override
	public MediaCatalogue getUnloadedMedias() 
	{
		return this.unloadedMedias;
	}

	
	@Override
	public MediaCatalogue getUpdatedMedias() 
	{
		return this.updatedMedias;
	}
	
	
	/**
	 * Collects ids in the set's iteration order; an empty set gives an empty array.
	 */
	private final static <T extends CommonMedia> String [] getMediaIds(final Set<T> medias)
	{
		final int mediaCount = medias.size();
		int mediaIndex = 0;		
		
		final String [] mediaIds = new String [mediaCount];
		
		for (final T m : medias)
		{
			final String mediaId = m.getId();
			mediaIds [mediaIndex ++] = mediaId;
		}
		return mediaIds;
	}
	
	
	private final MediaCatalogue assignedMedias;
	private final MediaCatalogue loadedMedias;
	private final MediaCatalogue unloadedMedias;
	private final MediaCatalogue updatedMedias;
}
