/*
 * Wraps one entry of a media type picker, which may be a catalogue MediaType, a MediaTypeItem or
 * any other object such as the any-type string, and settles its status icon once in the
 * constructor. buildIconName routes by the entry's class. Loaded MediaTypeItem entries check the
 * selected roll or sheet size against the item's empty and loaded roll sizes and the server
 * catalogue's roll cut sheets, then fall back to the printer's feeder statuses. MediaType entries
 * go straight to the feeder statuses. Every candidate icon passes through setIconName, which keeps
 * the highest-ranked key seen, so the result does not depend on the order in which matches are
 * found.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.mediatype;

import com.syveno.lombok.business.resources.MediaSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.Roll;
import com.syveno.lombok.business.resources.RollCutSheet;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.publisher.client.data.feedback.FeederState;
import com.syveno.publisher.client.data.feedback.FeederStatus;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.template.MediaSizeSelectionPolicy;
import com.syveno.publisher.client.data.template.MediaSizeSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSourceSelectionProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.settings.MediaSizeItem;
import com.syveno.publisher.client.ui.application.settings.MediaTypeItem;
import com.syveno.publisher.client.ui.application.settings.PublisherMediaSizeItem;
import com.syveno.publisher.client.ui.application.settings.model.MediaSelectionHelper;
import com.syveno.publisher.client.ui.composition.edition.tiles.DisplayItem;
import com.syveno.publisher.client.ui.model.PrintSpecModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.Iterator;
import java.util.List;

import javafx.scene.image.ImageView;

public class MediaTypeDisplayItem extends DisplayItem{


	/**
	 * Keys handed to TranslationUtilities.getImageView; setIconName ranks every one of them except
	 * AUTOMATIC_MEDIA.
	 */
	private final String NOT_LOADED_MEDIA= "media.enabledbutnotloaded";
	private final String LOADED_MEDIA = "mediasource.roll";
	private final String EMPTY_LOADED_MEDIA_NOMATCH= "mediasource.roll.empty.nomatch";
	private final String EMPTY_LOADED_MEDIA_MATCH= "mediasource.roll.empty.match";
	private final String LOADED_MEDIA_ROLL = "mediasource.rolltypeandsize";
	private final String AUTOMATIC_MEDIA = "mediasource.automatic";
	private final Object mediaType;
	/**
	 * Starts at the weakest key, so it stays NOT_LOADED_MEDIA under manual feed or when no feeder
	 * or roll size matches.
	 */
	private String iconName=NOT_LOADED_MEDIA;
	private String printerId;
	

	public MediaTypeDisplayItem(PrintProfile printProfile, PrintSpecModel printSpecModel,Object mediatype, String printerId){
		this.mediaType = mediatype;
		this.printerId=printerId;
		buildIconName(printProfile, printSpecModel, printerId);
	}

	@Override
	public String toString() {
		// The list shows this text, and the manager matches captions and the any-type choice
		// against it.
		return mediaType.toString();
	}

	@Override
	public ImageView getIcon() {

		return TranslationUtilities.getInstance().getImageView(iconName, TranslationUtilities.IconState.NORMAL);
	}

	@Override
	public ImageView getOnHoverIcon(){

		return TranslationUtilities.getInstance().getImageView(iconName, TranslationUtilities.IconState.HOVER);

	}

	@Override
	public Object getValue() {	
		// The item itself is the selection; buildMediaSelectionProfile reads getMediaType instead
		// of this value.
		return null;	
	}	

	public Object getMediaType(){
		return mediaType;
	}

	
	
	/**
	 * Id and printerId hold the same value. Under the ManualFeed source policy neither media
	 * branch sets anything. Entries that are neither MediaType nor MediaTypeItem, such as the
	 * any-type string, get AUTOMATIC_MEDIA.
	 */
	private void buildIconName(PrintProfile printProfile, PrintSpecModel printSpecModel, String Id) {
		ContextManager publisherContextManager = PublisherContextManager.getInstance(Id);

		if(mediaType instanceof MediaType){

			MediaSourceSelectionProfile mediaSourceSelectionProfile = printProfile.getMediaSelectionProfile().getMediaSourceSelectionProfile();					
			MediaSizeSelectionProfile mediaSizeSelectionProfile = printProfile.getMediaSizeSelectionProfile();
			if(mediaSourceSelectionProfile.getPolicy()!=MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ManualFeed){
				computeIconNameDependingOnFeeders(mediaSizeSelectionProfile, ((MediaType)mediaType).getFriendlyName());
			}

		}else if(mediaType instanceof MediaTypeItem){			
			MediaSourceSelectionProfile mediaSourceProfile = printProfile.getMediaSelectionProfile().getMediaSourceSelectionProfile();

			if(mediaSourceProfile.getPolicy()!=MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ManualFeed){

				if(((MediaTypeItem) mediaType).isLoaded()){

					// Only loaded items consult the print spec; unloaded ones are judged by feeder
					// statuses alone.
					MediaSelectionHelper mediaSelectionHelper = new MediaSelectionHelper(printSpecModel.getMediaSpecModel(), printerId);

					MediaCatalogue serverMediaCatalogue = publisherContextManager.getServerConfiguration().
							getServerMediaCatalogue();
					boolean isLoadedOrEmpty = false;
					Object ms =  null;
					// If asking for a roll size throws UnsupportedOperationException, the sheet
					// size is used instead; either result is later treated as a MediaSize.
					try {
						ms = mediaSelectionHelper.getRollSize();
					} catch (UnsupportedOperationException e) {
						ms =  mediaSelectionHelper.getSheetSize();
					}
					// Without a media selection, a known media type or a null size leaves just
					// LOADED_MEDIA; only a known size is matched against roll sizes.
					if(mediaSelectionHelper.getMediaSelection()==null){
						if(mediaSelectionHelper.getMediaType()!=null){
							setIconName(LOADED_MEDIA);
						}else if(ms == null){
							setIconName(LOADED_MEDIA);
						}else{

							setIconName(LOADED_MEDIA);
							isLoadedOrEmpty = setEmptyIconIfNeeded((MediaSize) ms);
							// This result replaces the one from the empty check, so the feeder
							// pass below runs whenever no loaded roll size or cut sheet matched.
							isLoadedOrEmpty = setMatchedIconIfNeeded((MediaSize) ms,serverMediaCatalogue);

							if(!isLoadedOrEmpty){
								MediaSizeSelectionProfile mediaSizeSelectionProfile = printProfile.getMediaSizeSelectionProfile();
								computeIconNameDependingOnFeeders(mediaSizeSelectionProfile, ((MediaTypeItem) mediaType).getName());
							}
						}

					}else{

						// With a media selection present, its size is the one matched against the
						// item's roll sizes.
						MediaSize msFromJDF = mediaSelectionHelper.getMediaSelection().getMediaSize(false);				

						isLoadedOrEmpty = setEmptyIconIfNeeded(msFromJDF);
						isLoadedOrEmpty = setMatchedIconIfNeeded(msFromJDF,serverMediaCatalogue);						

						if(!isLoadedOrEmpty){

							MediaSizeSelectionProfile mediaSizeSelectionProfile = printProfile.getMediaSizeSelectionProfile();
							computeIconNameDependingOnFeeders(mediaSizeSelectionProfile, ((MediaTypeItem) mediaType).getName());
						}

					}

				}else{

					MediaSizeSelectionProfile mediaSizeSelectionProfile = printProfile.getMediaSizeSelectionProfile();

					computeIconNameDependingOnFeeders(mediaSizeSelectionProfile, ((MediaTypeItem) mediaType).getName());

				}

			}
		}else{
			setIconName(AUTOMATIC_MEDIA);
		}




	}



	/**
	 * Sets EMPTY_LOADED_MEDIA_NOMATCH and returns true at the first empty roll size equal to ms;
	 * otherwise returns false.
	 */
	private boolean setEmptyIconIfNeeded(MediaSize ms) {
		boolean isLoadedOrEmpty= false;

		Iterable<MediaSizeItem> list = ((MediaTypeItem)mediaType).getEmptyRollSizes();
		Iterator<MediaSizeItem> iterator = list.iterator();
		while(iterator.hasNext()){
			MediaSizeItem item = iterator.next();
			if(item.equals(ms)){
				setIconName(EMPTY_LOADED_MEDIA_NOMATCH);
				isLoadedOrEmpty= true;
				break;
			}
		}
		return isLoadedOrEmpty;
	}

	/**
	 * A size matches a loaded roll by the roll size's own name, or by the friendly name of a
	 * landscape or portrait cut sheet of that roll in the server catalogue. With ms null nothing
	 * can match and the result is false. Each loaded item must be a PublisherMediaSizeItem for the
	 * roll id cast.
	 */
	private boolean setMatchedIconIfNeeded(MediaSize ms, MediaCatalogue serverMediaCatalogue) {
		boolean isLoadedOrEmpty= false;


		Iterable<MediaSizeItem> list = ((MediaTypeItem)mediaType).getLoadedRollSizes();
		Iterator<MediaSizeItem> iterator = list.iterator();
		while(iterator.hasNext()){
			MediaSizeItem item = iterator.next();
			if(ms != null){
				if(item.getName().equals(ms.getFriendlyName())){
					setIconName(LOADED_MEDIA_ROLL);
					isLoadedOrEmpty = true;
					break;
				}
			}
			String rollId = ((PublisherMediaSizeItem) item).getRollSize().getUniqueId();

			Roll lookupRoll = serverMediaCatalogue.lookupRoll(rollId);
			if(lookupRoll != null){
				List<RollCutSheet> landscapeCutSheets = lookupRoll.getLandscapeRollCutSheets();
				for(RollCutSheet rollCutSheet : landscapeCutSheets){
					if(ms != null){
						if(rollCutSheet.getMediaSize().getFriendlyName().equals(ms.getFriendlyName())){
							setIconName(LOADED_MEDIA_ROLL);
							isLoadedOrEmpty = true;
							// This break leaves only the cut-sheet loop and later rolls are still
							// scanned, but setIconName never replaces LOADED_MEDIA_ROLL once it is
							// set.
							break;
						}
					}
				}
				List<RollCutSheet> portraitCutSheets = lookupRoll.getPortraitRollCutSheets();
				for(RollCutSheet rollCutSheet : portraitCutSheets){
					if(ms != null){
						if(rollCutSheet.getMediaSize().getFriendlyName().equals(ms.getFriendlyName())){
							setIconName(LOADED_MEDIA_ROLL);
							isLoadedOrEmpty = true;
							break;
						}
					}
				}	

			}

		}



		return isLoadedOrEmpty;
	}



	/**
	 * Visits every feeder whose media type long name equals mediaTypeName ignoring case; feeders
	 * with no name are skipped. A feeder counts as a size match only under RequestedRollSize, with
	 * a requested roll size whose friendly name equals the feeder's assigned size. Example: an
	 * empty matching feeder and a loaded non-matching feeder give EMPTY_LOADED_MEDIA_MATCH in
	 * either order, since it outranks LOADED_MEDIA.
	 */
	private void computeIconNameDependingOnFeeders(MediaSizeSelectionProfile mediaSizeSelectionProfile, String mediaTypeName){

		FeederStatus[] availableFeederStatusItems = PublisherContextManager.getInstance(printerId).getStatusMonitor().getFeederStatuses();
		for(FeederStatus feederStatus:availableFeederStatusItems){
			String mediaTypeLongName = feederStatus.getMediaTypeLongName();
			if(mediaTypeLongName!=null && mediaTypeLongName.equalsIgnoreCase(mediaTypeName)){


				RollSize rollSize = mediaSizeSelectionProfile.getRollSize();

				// Loaded feeders yield LOADED_MEDIA_ROLL or LOADED_MEDIA; any other state yields
				// one of the empty variants.
				if(feederStatus.getState()==FeederState.Loaded){

					if(mediaSizeSelectionProfile.getMediaSizeSelectionPolicy()==MediaSizeSelectionPolicy.RequestedRollSize && rollSize!=null  && rollSize.getFriendlyName().equals(feederStatus.getAssignedMediaSizeName())){

						setIconName(LOADED_MEDIA_ROLL);

					}else{
						setIconName(LOADED_MEDIA);
					}
				}else{

					if(mediaSizeSelectionProfile.getMediaSizeSelectionPolicy()==MediaSizeSelectionPolicy.RequestedRollSize  && rollSize!=null  && rollSize.getFriendlyName().equals(feederStatus.getAssignedMediaSizeName())){
						setIconName(EMPTY_LOADED_MEDIA_MATCH);

					}else{

						setIconName(EMPTY_LOADED_MEDIA_NOMATCH);
					}

				}

			}
		}

	}

	/**
	 * A new key replaces only a weaker one, in the order LOADED_MEDIA_ROLL,
	 * EMPTY_LOADED_MEDIA_MATCH, LOADED_MEDIA, EMPTY_LOADED_MEDIA_NOMATCH, NOT_LOADED_MEDIA.
	 * Example: with LOADED_MEDIA set, a later EMPTY_LOADED_MEDIA_NOMATCH is ignored, while
	 * EMPTY_LOADED_MEDIA_MATCH replaces it.
	 */
	private void setIconName(String newIconName){
		switch (newIconName) {
		case LOADED_MEDIA_ROLL:
			iconName = newIconName;
			break;

		case EMPTY_LOADED_MEDIA_MATCH:
			if(!iconName.equals(LOADED_MEDIA_ROLL)){
				iconName = newIconName;
			}
			break;

		case LOADED_MEDIA:
			if(!iconName.equals(LOADED_MEDIA_ROLL)&& !iconName.equals(EMPTY_LOADED_MEDIA_MATCH)){
				iconName = newIconName;
			}
			break;

		case EMPTY_LOADED_MEDIA_NOMATCH:
			if(!iconName.equals(LOADED_MEDIA_ROLL)&& !iconName.equals(LOADED_MEDIA) && !iconName.equals(EMPTY_LOADED_MEDIA_MATCH)){
				iconName = newIconName;
			}
			break;
		case NOT_LOADED_MEDIA:
			if(!iconName.equals(LOADED_MEDIA_ROLL)&& !iconName.equals(LOADED_MEDIA) && !iconName.equals(EMPTY_LOADED_MEDIA_NOMATCH) && !iconName.equals(EMPTY_LOADED_MEDIA_MATCH)){
				iconName = newIconName;
			}
			break;
		// Unranked keys such as AUTOMATIC_MEDIA overwrite whatever is set.
		default:
			iconName=newIconName;
			break;
		}

	}

	public String getIconName(){
		return iconName;
	}
}
