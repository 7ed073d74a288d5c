/*
 * Holds the catalogue of available medias and derives sub-catalogues from it by roll and sheet ids
 * through MediaCatalogue's static factories.
 */
package com.syveno.publisher.client.backend.common.agent;

import com.syveno.publisher.client.data.resources.MediaCatalogue;

public class MediaRepository 
{
	public MediaRepository(final MediaCatalogue availableMedias)
	{
		this.availableMedias = availableMedias;
	}
	
	
	public MediaCatalogue getAvailableMedias()
	{
		return this.availableMedias;
	}
	
	
	public MediaCatalogue lookupMedias(final String [] rollIdList, final String [] sheetIdList)
	{
		return MediaCatalogue.createSubMediaCatatlogue(this.availableMedias, rollIdList, sheetIdList);
	}
	
	
	/**
	 * Variant that takes sheet ids split into landscape and portrait lists, served by the
	 * loaded-tray factory.
	 */
	public MediaCatalogue lookupMedias(final String [] rollIdList, final String [] landscapeSheetIdList, final String [] portraitIdSheetList)
	{
		return MediaCatalogue.createSubMediaCatatlogueForLoadedTrays(this.availableMedias, rollIdList, landscapeSheetIdList, portraitIdSheetList);
	}
	
	
	private volatile MediaCatalogue availableMedias;
}
