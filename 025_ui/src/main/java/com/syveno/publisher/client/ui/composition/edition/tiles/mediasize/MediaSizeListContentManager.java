/*
 * Abstract base for a settings tile that lets the user pick a media size from a list. Subclasses
 * fill settingCaption, and the base class uses it for the tile text and to pick the tile icon by
 * matching it against the subclass's items. The title strings come from translation lookups made
 * once, when the class is initialised. The comparison, selection, undo and progress hooks return
 * fixed neutral values.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.mediasize;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.composition.edition.tiles.ListContentManager;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.ArrayList;
import java.util.List;

public abstract class MediaSizeListContentManager extends ListContentManager
{	
	public static final String ACTION_NAME = "Media_Size_Action";

	private static final String MEDIA_SIZE_LABEL	= TranslationUtilities.getString("settings.mediaType.dialog.title");
	private static final String DIALOG_TITLE_KEY	= TranslationUtilities.getString("settings.selectMediaSize.dialog.title");

	protected final MediaSizeAdapter    mediaSizeAdapter;

	private static final String MEDIA_SIZE_ICON = "media.size.loaded";

	private static final String MEDIA_SIZE_TILE_ID = "mediaSizeTileId";

	/**
	 * Set by subclasses and may be null; it can hold two lines separated by a newline, in which
	 * case only the second line is used for icon matching.
	 */
	protected String settingCaption;

	public MediaSizeListContentManager(MediaSizeAdapter mediaSizeAdapter, String printerId)
	{
		super(printerId);
		this.mediaSizeAdapter = mediaSizeAdapter;
	}

	@Override
	public String getSettingTitle()
	{
		return MEDIA_SIZE_LABEL;
	}

	@Override
	public String getSettingCaption()
	{
		return settingCaption;
	}

	@Override
	public String getDialogTitle()
	{
		return DIALOG_TITLE_KEY;
	}
	
	/**
	 * True when the printer's assigned media catalogue holds at least one medium; subclasses may
	 * narrow this further.
	 */
	protected boolean shouldAddAnyLoadedSize()
	{
		return PublisherContextManager.getInstance(printerId).getStatusManager().getAssignedMediaCatalogue().getMedias().length > 0;
	}

	@Override
	public String getTileIconName()
	{
		MediaSizeDisplayItem selectedItem = getSelectedItemForCaption();
		//Return the default icon when no item matches the caption
		return selectedItem == null ? MEDIA_SIZE_ICON : selectedItem.getIconName();
	}

	@Override
	protected String getMultipleSelectionIconName()
	{
		return null;
	}
	
	/**
	 * Picks the item whose toString equals the caption, or its second line when there is one, e.g.
	 * "Roll\nA4" is matched as "A4". A caption like "A4\n" splits into one part, so the whole
	 * string, newline included, is compared. If several items match, the last one wins.
	 */
	private MediaSizeDisplayItem getSelectedItemForCaption()
	{
		if( settingCaption == null )
		{
			return null;
		}
		MediaSizeDisplayItem selectedItem = null;
		String caption = "";
		if(settingCaption.contains("\n") && settingCaption.split("\n").length>1){
			caption = settingCaption.split("\n")[1];
		}else{
			caption = settingCaption;
		}
		for( Object object : getItems() )
		{
			MediaSizeDisplayItem mediaSize = ( MediaSizeDisplayItem ) object;
			if( caption.equals( mediaSize.toString() ) )
				selectedItem = mediaSize;
		}
		return selectedItem;
	}

	@Override
	public String getSettingTileId()
	{
		return MEDIA_SIZE_TILE_ID;
	}

	@Override
	public String getRepresentationString()
	{
		return settingCaption;
	}

	/**
	 * The remaining hooks do nothing: no undo, no comparable value, never any differing values, an
	 * empty selection and zero progress.
	 */
	@Override
	public void undoAction() { }

	@Override
	protected String extractComparableVariable(ComposedDocument cd) { return null; }

	@Override
	public boolean computeHasDifferentValues() { return false; }

	@Override
	public List<String> getSelectedValues() { return new ArrayList<>(); }

	@Override
	public int getProgressSize() { return 0; }
}
