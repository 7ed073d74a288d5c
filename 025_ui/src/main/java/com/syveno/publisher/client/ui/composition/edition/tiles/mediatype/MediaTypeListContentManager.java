/*
 * Shared logic for the media type setting tile: it turns a picked MediaTypeDisplayItem into a new
 * PrintProfile, and it maps the current caption back to a list entry to choose the tile icon.
 * Subclasses supply the list through getItems and fill settingCaption. Saving goes through
 * buildNewPrintProfile, which calls buildMediaSelectionProfile and then rebuilds finishing and
 * rendering from the result. Comparison across documents, progress and undo are not tracked, so
 * those overrides return null, false, 0 or do nothing.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.mediatype;

import com.syveno.lombok.business.resources.MediaType;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.template.FinishingProfile;
import com.syveno.publisher.client.data.template.MediaSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSizeMatchingPolicy;
import com.syveno.publisher.client.data.template.MediaSizeSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSourceSelectionProfile;
import com.syveno.publisher.client.data.template.MediaTypeSelectionProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.RenderingProfile;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.settings.MediaHelper;
import com.syveno.publisher.client.ui.application.settings.PublisherMediaTypeItem;
import com.syveno.publisher.client.ui.composition.edition.tiles.ListContentManager;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.List;

public abstract class MediaTypeListContentManager extends ListContentManager {

	public static final String ACTION_NAME = "Media_Type_Action";
	protected static final String MEDIA_TYPE_TILE_TITLE=TranslationUtilities.getString("settings.mediaSize.dialog.title");
	protected static final String MEDIA_TYPE_DIALOG_TITLE=TranslationUtilities.getString("settings.selectMediaType.dialog.title");
	protected static final String MEDIA_ICON=  "media.loaded";	
	protected static final String MEDIA_TYPE_TILE_ID = "mediaTypeTileId";

	protected String settingCaption;
	protected String driverName;

	public MediaTypeListContentManager(String printerId) {
		super(printerId);
		// Read once per manager; buildNewPrintProfile passes it when it rebuilds the rendering
		// profile.
		driverName=PublisherContextManager.getInstance(printerId).getPrinterDriverName();

	}

	@Override
	public String getSettingTitle() {

		return MEDIA_TYPE_TILE_TITLE;

	}

	@Override
	public String getSettingCaption() {
		return settingCaption;
	}

	@Override
	public String getDialogTitle() {

		return MEDIA_TYPE_DIALOG_TITLE;

	}

	/**
	 * Only media selection, finishing and rendering change; the transformation, orientation,
	 * emulation, layout and stamping profiles carry over. Strips are reset against the new source
	 * policy, and rendering is rebuilt for the new media type.
	 */
	protected PrintProfile buildNewPrintProfile(PrintProfile oldPrintProfile, Object selectedItem) {
		PrintProfile newPrintProfile;

		MediaSelectionProfile oldMediaSelectionProfile = oldPrintProfile
				.getMediaSelectionProfile();

		MediaSelectionProfile mediaSelectionProfile =buildMediaSelectionProfile(selectedItem,oldMediaSelectionProfile);

		FinishingProfile finishingProfile = MediaHelper.resetStrips(oldPrintProfile, mediaSelectionProfile.getMediaSourceSelectionProfile().getPolicy());

		MediaType mediaType = mediaSelectionProfile.getMediaTypeSelectionProfile().getMediaType();

		RenderingProfile newRenderingProfile= MediaHelper.buildRenderingProfile(mediaType,oldPrintProfile,driverName);

		newPrintProfile =  new PrintProfile(mediaSelectionProfile, 
				oldPrintProfile.getTransformationProfile(), 
				oldPrintProfile.getInputOrientationProfile(), 
				oldPrintProfile.getEmulationsProfile(), 
				oldPrintProfile.getLayoutProfile(), 
				newRenderingProfile, 
				finishingProfile, 
				oldPrintProfile.getStampingProfile());
		return newPrintProfile;
	}



	protected MediaSelectionProfile buildMediaSelectionProfile(Object selectedItem, MediaSelectionProfile oldMediaSelectionProfile) {

		MediaTypeSelectionProfile mediaTypeSelectionProfile = null;
		MediaSourceSelectionProfile mediaSourceSelectionProfile = oldMediaSelectionProfile.getMediaSourceSelectionProfile();
		MediaSizeSelectionProfile mediaSizeSelectionProfile = oldMediaSelectionProfile.getMediaSizeSelectionProfile();


		// The any-type entry is recognised by its toString text, which is the wrapped ANY_TYPE
		// string.
		if(selectedItem.toString().equals(ANY_TYPE)){
			mediaTypeSelectionProfile = MediaTypeSelectionProfile.anyMediaType();

		}else{
			MediaType mediaType=null;
			// Other entries wrap either a PublisherMediaTypeItem, which is unwrapped, or a
			// MediaType. The required type is flagged with MediaHelper's Tdt compliance check for
			// its friendly name.
			if(((MediaTypeDisplayItem)selectedItem).getMediaType() instanceof PublisherMediaTypeItem){

				mediaType = ((PublisherMediaTypeItem)((MediaTypeDisplayItem)selectedItem).getMediaType()).getMediaType();
			}else{

				mediaType = (MediaType) ((MediaTypeDisplayItem)selectedItem).getMediaType();

			}

			mediaTypeSelectionProfile = MediaTypeSelectionProfile.requiredMediaType(
					mediaType,
					MediaHelper.isMediaTypeCompliantWithTdt(mediaType.getFriendlyName(),printerId));
		}
		// An explicit roll or tray is not kept: the source becomes loaded media only, and size
		// selection becomes automatic (next larger, then next smaller) with the previous cut
		// policy kept. Under any other source policy the old size and source profiles pass through
		// unchanged.
		if( mediaSourceSelectionProfile.getPolicy() == MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ExplicitRoll
				||mediaSourceSelectionProfile.getPolicy() == MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ExplicitTray){
			mediaSourceSelectionProfile = MediaSourceSelectionProfile.loadedMediaOnly();
			mediaSizeSelectionProfile = MediaSizeSelectionProfile.automaticMediaSizeSelection(MediaSizeMatchingPolicy.NextLargerThenNextSmaller, mediaSizeSelectionProfile.getPreviousCutPolicy());
		}

		return MediaSelectionProfile.createProfile(mediaTypeSelectionProfile, mediaSizeSelectionProfile, mediaSourceSelectionProfile);



	}



	@Override
	protected String getMultipleSelectionIconName() {
		return null;
	}

	@Override
	public String getTileIconName(){

		MediaTypeDisplayItem mediaTypeDisplayItem = getSelectedItemForCaption();

		// Falls back to MEDIA_ICON when there is no caption or no entry's text equals it.
		return mediaTypeDisplayItem==null?MEDIA_ICON:mediaTypeDisplayItem.getIconName();

	}

	private MediaTypeDisplayItem getSelectedItemForCaption() {
		if(settingCaption==null){
			return null;
		}
		MediaTypeDisplayItem selectedItem= null;

		String mediaTypeValue = "";

		// A caption with a line break is matched by its second line, so "Roll\nGlossy" looks up
		// "Glossy"; a one-line caption is matched whole. If several entries share the text, the
		// last one wins.
		if(settingCaption.contains("\n") && settingCaption.split("\n").length>1){
			mediaTypeValue= settingCaption.split("\n")[1];
		}else{
			mediaTypeValue=settingCaption;
		}

		for(Object item: getItems()){
			MediaTypeDisplayItem mediaType = (MediaTypeDisplayItem) item;
			if(mediaTypeValue.equals(mediaType.toString())){
				selectedItem=mediaType;
			}
		}
		return selectedItem;


	}

	@Override
	public String getSettingTileId() {

		return MEDIA_TYPE_TILE_ID;

	}

	@Override
	public String getRepresentationString() {

		return settingCaption;
	}

	@Override
	protected String extractComparableVariable(ComposedDocument composedDocument) {
		return null;
	}

	@Override
	public boolean computeHasDifferentValues() {
		return false;
	}

	@Override
	public List<String> getSelectedValues() {
		return null;
	}

	@Override
	public int getProgressSize() {
		return 0;
	}

	@Override
	public void undoAction() {

	}

	

}
