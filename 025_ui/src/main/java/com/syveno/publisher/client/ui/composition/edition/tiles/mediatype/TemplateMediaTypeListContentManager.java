/*
 * Media type tile for a template. Its list offers the any-type entry followed by every media type
 * in the server media catalogue, its caption reflects the template's print profile, and saving
 * replaces that profile on the template. updateSettingCaption swaps in a new template, when one is
 * given, before rebuilding the caption, so later getItems and saveSettings calls work on it.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.mediatype;

import com.syveno.lombok.business.resources.MediaType;
import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.template.MediaTypeSelectionPolicy;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.settings.MediaTypeComparator;
import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentSettingTile;

import java.util.Arrays;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class TemplateMediaTypeListContentManager extends MediaTypeListContentManager{

	private Template template;

	public TemplateMediaTypeListContentManager(String printerName, Template settingsModel) {
		super(printerName);
		template = settingsModel;
		
	}



	@Override
	public void updateSettingCaption(ICommonSettingsModel newSettingsModel) {
		if(newSettingsModel!=null){
			template = (Template) newSettingsModel;
		}


		buildTemplateCaptionText();
	}

	@Override
	public void saveSettings(Object selectedItem) {
		// Writes back to the held template; the caption is not rebuilt here.
		PrintProfile newPrintProfile = buildNewPrintProfile(template.getPrintProfile(), selectedItem);
		template.setPrintProfile(newPrintProfile);
	}

	@Override
	public ObservableList<Object> getItems() {
		// Builds new display items on every call, so their icons reflect feeder and catalogue
		// state at that moment. No print spec is passed, and neither the any-type nor the
		// MediaType path of MediaTypeDisplayItem reads one.
		ObservableList<Object> mediaTypeItems= FXCollections.observableArrayList();	

		mediaTypeItems.add(new MediaTypeDisplayItem(template.getPrintProfile(), null, ANY_TYPE, printerId));
		// Add the media types from the server media catalogue
		buildDialogTemplateMediaTypeList(mediaTypeItems);

		return mediaTypeItems;	

	}

	private void buildTemplateCaptionText() {

		PrintProfile printProfile = template.getPrintProfile();

		// AnyMediaType shows the ANY_TYPE text. A required type whose MediaType is missing shows
		// the stored invalid name and flags the tile with warnings, which a valid type clears.
		// With no tile, only the caption changes.
		MediaTypeSelectionPolicy mediaTypeSelectionPolicy = printProfile.getMediaTypeSelectionProfile().getSelectionPolicy();

		if(mediaTypeSelectionPolicy.equals(MediaTypeSelectionPolicy.AnyMediaType)){
			settingCaption = ANY_TYPE;
		}else{
			MediaType mediaType = printProfile.getMediaTypeSelectionProfile().getMediaType();

			DocumentSettingTile mediaTypeTile = (DocumentSettingTile) getSettingTile();	


			if(mediaType!=null){
				settingCaption = mediaType.getFriendlyName();
				if(mediaTypeTile!=null){
					mediaTypeTile.setWarningsPresent(false);
				}
			}else{				
				settingCaption = printProfile.getMediaTypeSelectionProfile().getInvalidMediaTypeName();
				if(mediaTypeTile!=null){
					mediaTypeTile.setWarningsPresent(true);
				}

			}
		}

	}

	private void buildDialogTemplateMediaTypeList(ObservableList<Object> mediaTypeItems) {		

		ContextManager contextManager = PublisherContextManager.getInstance(printerId);
		MediaCatalogue mediaCatalogue = contextManager.getServerConfiguration().getServerMediaCatalogue();
		MediaType[] availableMediaTypes = mediaCatalogue.getMediaTypes();




		// Sorted in place by MediaTypeComparator, which is given the status manager; the list
		// follows that order.
		Arrays.sort(availableMediaTypes, new MediaTypeComparator(contextManager.getStatusManager()));

		for(MediaType mediaType:availableMediaTypes){
			mediaTypeItems.add(new MediaTypeDisplayItem(template.getPrintProfile(),null,mediaType,printerId));
		}


		
	}


	@Override
	public ICommonSettingsModel.SettingsType getType() {
		return template.getSettingsType();
	}

}
