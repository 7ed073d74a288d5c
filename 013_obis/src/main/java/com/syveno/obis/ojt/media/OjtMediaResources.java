/*
 * Declares the lookups that turn media into an OjtRoll or OjtSheet. A roll is found by media type
 * id, optionally with a roll width. A sheet is found by its short and long edge, passed as
 * strings, and split by portrait or landscape and by tray or manual feed.
 */
package com.syveno.obis.ojt.media;

public interface OjtMediaResources {
	
	public OjtRoll getOjtRoll(String mediaTypeId);
	
	public OjtRoll getOjtRoll(String mediaTypeId, String rollWidth);
	
	public OjtRoll getOjtRollContainingPortraitSheet(String shortEdge, String longEdge);
	
	public OjtRoll getOjtRollContainingLandscapeSheet(String shortEdge, String longEdge);
	
	public OjtSheet getOjtSheet(String mediaTypeId);
	
	public OjtSheet getOjtPortraitSheetFromTray(String shortEdge, String longEdge);
	
	public OjtSheet getOjtLandscapeSheetFromTray(String shortEdge, String longEdge);
	
	public OjtSheet getOjtPortraitSheetFromManualFeed(String shortEdge, String longEdge);

	public OjtSheet getOjtLandscapeSheetFromManualFeed(String shortEdge, String longEdge);

}
