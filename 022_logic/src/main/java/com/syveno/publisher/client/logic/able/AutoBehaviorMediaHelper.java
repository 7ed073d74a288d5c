package com.syveno.publisher.client.logic.able;

import com.syveno.lombok.business.resources.MediaSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.Roll;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.resources.AbleParameters;
import com.syveno.publisher.client.data.resources.ManualCutSheet;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.resources.TrayCutSheet;
import com.syveno.publisher.client.data.server.HardwareConstraints;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.template.MediaSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSizeSelectionPolicy;
import com.syveno.publisher.client.data.template.MediaSizeSelectionProfile;
import com.syveno.publisher.client.logic.api.StatusManager;

import java.util.ArrayList;
import java.util.List;

/**
 * This class has functions to get different information which is necessary to configure the able auto behaviors correctly.
 */
public class AutoBehaviorMediaHelper {
	/**
	 * Catalogue caches below are built lazily by configureFilteredMedia and stay in use until
	 * resetFilteredCatalogues nulls them, so they reflect the queue and status manager at build
	 * time.
	 */
	private PrinterInfo printerInfo;
	/** The composed document to be printed */
	private ComposedDocument document;

	// Optimized MediaCatalogues (extracted under consideration of tdt and folder filters)
	private MediaCatalogue filteredEnabledMedia;
	private MediaCatalogue filteredLoadedMedia;

	// Optimized MediaCatalogues - all hwcapabilities
	private MediaCatalogue foldableEnabledMediaCatalogue;
	private MediaCatalogue foldableLoadedMediaCatalogue;
	private MediaCatalogue tdtEnabledMediaCatalogue;
	private MediaCatalogue tdtLoadedMediaCatalogue;
	private MediaCatalogue manualCutSheetsMediaCatalogue;
	private MediaCatalogue foldableManualMediaCatalogue;
	private MediaCatalogue tdtableManualMediaCatalogue;
	private MediaCatalogue filteredManualMediaCatalogue;
	private MediaCatalogue allNotSpecialMediaCatalogue;
	private MediaCatalogue assignedNotSpecialMediaCatalogue;

	private StatusManager statusManager;
	private SubmissionQueue submissionQueue;
	private String printerName;

	/** True, when all media are filtered by output delivery (IntegratedReceiving Tray or foldable) */
	private boolean allMediaFiltered;

	private boolean forceExternal;

	/**
	 * The document stays null until setDocument is called; every method that reads the document or
	 * the filtered catalogues requires that call first.
	 */
	public AutoBehaviorMediaHelper(SubmissionQueue submissionQueue, StatusManager statusManager, String printerName) {
		AbleParameters ableParameters = submissionQueue.getQueueCapabilities().getAbleParameters();
		HardwareConstraints hwConstraints = submissionQueue.getHardwareConstraints();
		printerInfo = new PrinterInfo(ableParameters, hwConstraints, printerName);
		document = null;
		this.statusManager = statusManager;
		this.submissionQueue = submissionQueue;
		this.printerName = printerName;

		resetFilteredCatalogues();
	}

	/**
	 * Recomputes the filtered catalogues for this document; call it again after
	 * resetFilteredCatalogues or updateServerConfiguration to pick up new media.
	 */
	public void setDocument(ComposedDocument document, boolean forceExternal){
		this.document = document;
		this.forceExternal = forceExternal;
		configureFilteredMedia();
	}

	private void configureFilteredMedia() {
		this.allMediaFiltered = false;
		
		// createFoldAndTdtMediaCatalogues builds the foldable and TDT catalogues together, so one
		// null check covers all four.
		if(foldableEnabledMediaCatalogue == null || foldableLoadedMediaCatalogue == null){
			createFoldAndTdtMediaCatalogues();
		}

		if(manualCutSheetsMediaCatalogue == null){
			createManualMediaCatalogue();
		}
		
		if(null == allNotSpecialMediaCatalogue) {
			this.allNotSpecialMediaCatalogue = filterSpecialMedia(submissionQueue.getMediaCatalogue());
		}
		
		if(null == assignedNotSpecialMediaCatalogue) {
			this.assignedNotSpecialMediaCatalogue = filterSpecialMedia(statusManager.getAssignedMediaCatalogue(submissionQueue.getName()));
		}
		
		OutputDelivery outputDelivery = document.getPrintIntent().getPrintProfile().getFinishingProfile().getDeliveryDestinationProfile().getOutputDelivery();
		// IntegratedReceivingTray means TDT only when the document is not forced to external
		// delivery.
		boolean mustGoToTdt = outputDelivery.equals(OutputDelivery.Value.IntegratedReceivingTray) && !this.forceExternal;
		
		// Automatic delivery is resolved through the setting's default value, so it sends to TDT
		// only when that default is IntegratedReceivingTray.
		if(outputDelivery.equals(OutputDelivery.Value.Automatic)) {
			mustGoToTdt = outputDelivery.getSettingTraits().getDefaultValue().equals(OutputDelivery.Value.IntegratedReceivingTray) && !this.forceExternal;
		}
		
		// FoldedDelivery and mustGoToTdt never hold together, so branch order does not change the
		// result; keep these branches in step with the loaded selection below.
		if(outputDelivery.equals(OutputDelivery.Value.FoldedDelivery)) {
			// if document folding is selected, then filter for folding
			this.filteredEnabledMedia = foldableEnabledMediaCatalogue;
			this.filteredManualMediaCatalogue = foldableManualMediaCatalogue;
		} else if(mustGoToTdt){
			// if document is to be streamed over TDT then filter for disenabledFor
			this.filteredEnabledMedia = tdtEnabledMediaCatalogue;
			this.filteredManualMediaCatalogue = tdtableManualMediaCatalogue;
		} else {
			this.filteredEnabledMedia = allNotSpecialMediaCatalogue;
			this.filteredManualMediaCatalogue = manualCutSheetsMediaCatalogue;
		}

		// fall back to all manual cut sheets when the filtered manual catalogue is empty
		if(this.filteredManualMediaCatalogue.getTrayCutSheets().length == 0){
			this.filteredManualMediaCatalogue = manualCutSheetsMediaCatalogue;
		}
		
		
		// In case we don't have any media at all which satisfies the output delivery policy
		// of this document don't filter it but mark all media as filtered
		if(this.filteredEnabledMedia.getRollSizes().length == 0) {
			this.filteredEnabledMedia = allNotSpecialMediaCatalogue;
			this.filteredLoadedMedia = assignedNotSpecialMediaCatalogue;
			this.allMediaFiltered = true;
		} else {
			// Same delivery choice as for the enabled catalogue, applied to loaded media.
			if(outputDelivery.equals(OutputDelivery.Value.FoldedDelivery)) {
				// if document folding is selected, then filter for folding
				this.filteredLoadedMedia = foldableLoadedMediaCatalogue;
			} else if(mustGoToTdt) {
				// if document is to be streamed over TDT then filter for disenabledFor
				this.filteredLoadedMedia = tdtLoadedMediaCatalogue;
			} else {
				this.filteredLoadedMedia = assignedNotSpecialMediaCatalogue;
			}

			// With no loaded rolls left after filtering, the enabled catalogue stands in for the
			// loaded one, so filteredLoadedMedia is never the empty choice.
			if(this.filteredLoadedMedia.getRollSizes().length == 0) {
				this.filteredLoadedMedia = this.filteredEnabledMedia;
			} else {
				if(this.filteredLoadedMedia.getRollSizes().length == 0) {
					this.filteredLoadedMedia = this.filteredEnabledMedia;
				}
			}
		}
	}
	
	/**
	 * @param mediaCatalogue the catalogue to filter
	 * @return A media catalogue without media that need special handling
	 */
	private MediaCatalogue filterSpecialMedia(MediaCatalogue mediaCatalogue) {
		MediaCatalogue result = null;
		List<String> rollIds = new ArrayList<>();
		for(Roll roll : mediaCatalogue.getRolls()){
			if (!roll.hasSpecialHandling()) {
				rollIds.add(roll.getUniqueId());
			}
		}
		String[] rollIdArray = rollIds.toArray(new String[rollIds.size()]);

		List<String> trayIds = new ArrayList<>();
		for(TrayCutSheet sheet : mediaCatalogue.getTrayCutSheets()){
			if (!sheet.hasSpecialHandling()) {
				trayIds.add(sheet.getUniqueId());
			}
		}
		String[] trayIdArray = trayIds.toArray(new String[trayIds.size()]);

		MediaCatalogue noSpecialMediaCatalogue = MediaCatalogue.createSubMediaCatatlogue(mediaCatalogue,rollIdArray,trayIdArray);
		result = noSpecialMediaCatalogue;
		return result;
	}


	/**
	 * Builds three manual catalogues from the queue catalogue: all manual cut sheets, those with a
	 * foldable media type, and those whose type is not on the un-TDT-able list. Special handling
	 * is not checked here.
	 */
	private void createManualMediaCatalogue() {
		ArrayList<String> sheetIdList = new ArrayList<String>();
		for(ManualCutSheet trayCutSheet : submissionQueue.getMediaCatalogue().getManualCutSheets()){
			sheetIdList.add(trayCutSheet.getUniqueId());
		}
		String[] sheetIdArray = sheetIdList.toArray(new String[sheetIdList.size()]);
		manualCutSheetsMediaCatalogue = MediaCatalogue.createSubMediaCatalogueForManual(submissionQueue.getMediaCatalogue(), sheetIdArray);
		sheetIdList = new ArrayList<String>();


		List<MediaType> foldableMediaTypeList = printerInfo.getFoldableMediaTypeList();
		for(ManualCutSheet manualCutSheet : manualCutSheetsMediaCatalogue.getManualCutSheets()){
			MediaType mediaType = manualCutSheet.getMediaType();
			// Foldability of manual sheets depends on media type only, not on size.
			if(foldableMediaTypeList.contains(mediaType)){
				sheetIdList.add(manualCutSheet.getUniqueId());
			}
		}
		sheetIdArray = sheetIdList.toArray(new String[sheetIdList.size()]);
		foldableManualMediaCatalogue = MediaCatalogue.createSubMediaCatalogueForManual(manualCutSheetsMediaCatalogue, sheetIdArray);

		sheetIdList = new ArrayList<String>();
		List<MediaType> unTDTableMediaTypes = printerInfo.getUnTDTAbleMediaTypeList();
		for(ManualCutSheet manualCutSheet : manualCutSheetsMediaCatalogue.getManualCutSheets()){
			MediaType mediaType = manualCutSheet.getMediaType();
			// A negative list: a media type missing from the un-TDT-able list counts as TDT-able.
			if(!unTDTableMediaTypes.contains(mediaType)){
				sheetIdList.add(manualCutSheet.getUniqueId());
			}
		}
		sheetIdArray = sheetIdList.toArray(new String[sheetIdList.size()]);
		tdtableManualMediaCatalogue = MediaCatalogue.createSubMediaCatalogueForManual(manualCutSheetsMediaCatalogue, sheetIdArray);
	}


	/**
	 * Create all four MediaCatalogues:
	 *- foldable enabled MediaCatalogue
	 * - foldable loaded MediaCatalogue
	 * - sheets and rolls which can be stream over tdt
	 * i.e. stiffer materials are excluded
	 * - sheets and rolls which can be stream over tdt
	 * i.e. stiffer materials are excluded from loadedMediaCatalogue
	 * 
	 * Rolls with special handling are not used.
	 */
	private void createFoldAndTdtMediaCatalogues(){
		// I.1 filter spec by foldability

		// I.1.1
		//   a) Rolls
		List<String> rollIds = new ArrayList<>();
		for(Roll roll : submissionQueue.getMediaCatalogue().getRolls()){
			// First pass keeps entries whose size the printer can fold; the second pass also
			// requires a foldable media type. Example: a roll of foldable size whose type is not
			// in the foldable list passes here and is dropped at I.2.1.
			if (printerInfo.isFoldable(roll.getRollSize()) && !roll.hasSpecialHandling()) {
				rollIds.add(roll.getUniqueId());
			}
		}
		String[] rollIdArray = rollIds.toArray(new String[rollIds.size()]);

		//   b) TrayCutSheets
		List<String> landscapeSheetIds = new ArrayList<>();
		List<String> portraitSheetIds  = new ArrayList<>();
		for(TrayCutSheet sheet : statusManager.getAssignedMediaCatalogue(submissionQueue.getName()).getTrayCutSheets()){
			if (printerInfo.isFoldable(sheet.getMediaSize()) && !sheet.hasSpecialHandling()) {
				// Long edge first sheets go into the landscape array, all others into the portrait
				// array, as the sub catalogue takes them separately.
				if(sheet.isLongEdgeFirst()){
					landscapeSheetIds.add(sheet.getUniqueId());
				}
				else{
					portraitSheetIds.add(sheet.getUniqueId());
				}
			}
		}
		String[] landscapeSheetsArray = landscapeSheetIds.toArray(new String[landscapeSheetIds.size()]);
		String[] portraitSheetsArray  = portraitSheetIds.toArray(new String[portraitSheetIds.size()]);

		this.foldableEnabledMediaCatalogue = MediaCatalogue.createSubMediaCatatlogueForLoadedTrays(submissionQueue.getMediaCatalogue(),
				rollIdArray, landscapeSheetsArray, portraitSheetsArray);

		// I.2 filter this MediaCatalogue by foldable MediaType
		List<MediaType> foldableMediaTypeList = printerInfo.getFoldableMediaTypeList();

		// I.2.1
		//   a) Rolls
		List<String> rollIdList = new ArrayList<>();
		for(Roll roll : foldableEnabledMediaCatalogue.getRolls()){
			if (foldableMediaTypeList.contains(roll.getMediaType()) && !roll.hasSpecialHandling()) {
				rollIdList.add(roll.getUniqueId());
			}
		}
		rollIdArray = rollIdList.toArray(new String[rollIdList.size()]);

		//   b) TrayCutSheets
		landscapeSheetIds = new ArrayList<>();
		portraitSheetIds  = new ArrayList<>();
		for(TrayCutSheet sheet : foldableEnabledMediaCatalogue.getTrayCutSheets()){
			if (foldableMediaTypeList.contains(sheet.getMediaType()) && !sheet.hasSpecialHandling()) {
				if(sheet.isLongEdgeFirst()) {
					landscapeSheetIds.add(sheet.getUniqueId());
				} else{
					portraitSheetIds.add(sheet.getUniqueId());
				}
			}
		}
		landscapeSheetsArray = landscapeSheetIds.toArray(new String[landscapeSheetIds.size()]);
		portraitSheetsArray  = portraitSheetIds.toArray(new String[portraitSheetIds.size()]);

		this.foldableEnabledMediaCatalogue = MediaCatalogue.createSubMediaCatatlogueForLoadedTrays(this.foldableEnabledMediaCatalogue,
				rollIdArray, landscapeSheetsArray, portraitSheetsArray);


		// II filter loaded media by foldability
		// II.1 filter spec by foldability

		// II.1.1
		//   a) Rolls

		rollIds = new ArrayList<>();
		// Loaded foldable rolls come from the assigned catalogue; the sheet ids are the ones
		// chosen in I.2.1 b).
		for(Roll roll : statusManager.getAssignedMediaCatalogue(submissionQueue.getName()).getRolls()){
			if (printerInfo.isFoldable(roll.getRollSize()) && !roll.hasSpecialHandling()) {
				rollIds.add(roll.getUniqueId());
			}
		}
		rollIdArray = rollIds.toArray(new String[rollIds.size()]);

		this.foldableLoadedMediaCatalogue = MediaCatalogue.createSubMediaCatatlogueForLoadedTrays(statusManager.getAssignedMediaCatalogue(submissionQueue.getName()),
				rollIdArray, landscapeSheetsArray, portraitSheetsArray);

		// II.2 filter this MediaCatalogue by foldable MediaType
		foldableMediaTypeList = printerInfo.getFoldableMediaTypeList();

		// II.2.1
		//   a) Rolls
		rollIdList = new ArrayList<>();
		for(Roll roll : foldableLoadedMediaCatalogue.getRolls()){
			if (foldableMediaTypeList.contains(roll.getMediaType()) && !roll.hasSpecialHandling()) {
				rollIdList.add(roll.getUniqueId());
			}
		}
		rollIdArray = rollIdList.toArray(new String[rollIdList.size()]);

		this.foldableLoadedMediaCatalogue = MediaCatalogue.createSubMediaCatatlogueForLoadedTrays(statusManager.getAssignedMediaCatalogue(submissionQueue.getName()),
				rollIdArray, landscapeSheetsArray, portraitSheetsArray);


		// III.1 filter spec by disFor

		// III.1.1
		//   a) Rolls
		List<MediaType> unTDTableMediaTypes = printerInfo.getUnTDTAbleMediaTypeList();

		rollIdList = new ArrayList<>();
		// TDT rolls come from the queue catalogue, TDT sheets from the loaded catalogue of this
		// queue.
		for(Roll roll : submissionQueue.getMediaCatalogue().getRolls()){
			if (!unTDTableMediaTypes.contains(roll.getMediaType()) && !roll.hasSpecialHandling()) {
				rollIdList.add(roll.getUniqueId());
			}
		}
		rollIdArray = rollIdList.toArray(new String[rollIdList.size()]);

		//   b) TrayCutSheets
		List<String> landscapeSheetIdList = new ArrayList<>();
		List<String> portraitSheetIdList  = new ArrayList<>();
		for(TrayCutSheet sheet : statusManager.getLoadedMediaCatalogue(submissionQueue.getName()).getTrayCutSheets()){
			if (!unTDTableMediaTypes.contains(sheet.getMediaType()) && !sheet.hasSpecialHandling()) {
				if(sheet.isLongEdgeFirst()){
					landscapeSheetIdList.add(sheet.getUniqueId());
				}
				else{
					portraitSheetIdList.add(sheet.getUniqueId());
				}
			}
		}

		String[] landscapeSheetIdArray = landscapeSheetIdList.toArray(new String[landscapeSheetIdList.size()]);
		String[] portraitSheetIdArray  = portraitSheetIdList.toArray(new String[portraitSheetIdList.size()]);

		this.tdtEnabledMediaCatalogue = MediaCatalogue.createSubMediaCatatlogueForLoadedTrays(submissionQueue.getMediaCatalogue(),
				rollIdArray, landscapeSheetIdArray, portraitSheetIdArray);

		// III.2 filter loaded media by disFor

		// III.2.1
		//   a) Rolls
		unTDTableMediaTypes = printerInfo.getUnTDTAbleMediaTypeList();

		rollIdList = new ArrayList<>();
		// TDT loaded rolls come from the assigned catalogue; sheet ids are reused from III.1.1 b).
		for(Roll roll : statusManager.getAssignedMediaCatalogue(submissionQueue.getName()).getRolls()){
			if (!unTDTableMediaTypes.contains(roll.getMediaType()) && !roll.hasSpecialHandling()) {
				rollIdList.add(roll.getUniqueId());
			}
		}
		rollIdArray = rollIdList.toArray(new String[rollIdList.size()]);

		//   b) TrayCutSheets: reuse the sheet lists from III.1.1 b)
		this.tdtLoadedMediaCatalogue = MediaCatalogue.createSubMediaCatatlogueForLoadedTrays(statusManager.getAssignedMediaCatalogue(submissionQueue.getName()),
				rollIdArray, landscapeSheetIdArray, portraitSheetIdArray);
	}

	/**
	 * Get the traycutsheets of the current manualcutsheets filtered for folding, depending on the hardware constraints for folding.
	 * If no proper manual mediacatalogue configuration is available the manual media catalogue from the current submissionqueue is returned.
	 * @return Filtered manualcutsheets
	 */
	public MediaCatalogue getFilteredManualMedia() {
		return filteredManualMediaCatalogue;
	}

	/**
	 * Get the enabled mediacatalogue filtered for folding and disenablefortdt.
	 * @return filtered MediaCatalogue
	 */
	public MediaCatalogue getFilteredEnabledMedia() {
		return filteredEnabledMedia;
	}
	
	/**
	 * Get the loaded mediacatalogue filtered for folding and disenablefortdt.
	 * @return filtered MediaCatalogue
	 */
	public MediaCatalogue getFilteredLoadedMedia() {
		return filteredLoadedMedia;
	}

	/**
	 * @return <code>true</code> when all media are filtered from the MediaCatalogue.
	 */
	public boolean isAllMediaFiltered() {
		return allMediaFiltered;
	}

	/**
	 * Returns if the document print is forced to be external.
	 *
	 * @return <code>true</code> if the document print is forced to be external
	 */
	public boolean isForceExternal() {
		return forceExternal;
	}
	
	/**
	 * @return false if the given media type is not loaded
	 */
	public boolean isMediaTypeLoaded(MediaType mediaType){
		MediaCatalogue mediaCatalogue = statusManager.getAssignedMediaCatalogue(submissionQueue.getName());
		if(mediaCatalogue.containsMediaType(mediaType)) {
			Roll[] rolls = mediaCatalogue.lookupRollsByMediaType(mediaType);
			for (Roll roll : rolls) {
				if (!roll.hasSpecialHandling()) {
					return true;
				}
			}
			TrayCutSheet[] trays = mediaCatalogue.lookupTrayCutSheetsByMediaType(mediaType);
			for (TrayCutSheet tray : trays) {
				if (!tray.hasSpecialHandling()) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * @return false if the given mediaSize is not loaded
	 */
	public boolean isMediaSizeLoaded(MediaSize mediaSize){
		MediaCatalogue mediaCatalogue = statusManager.getAssignedMediaCatalogue(submissionQueue.getName());
		if(mediaCatalogue.containsMediaSize(mediaSize)) {
			Roll[] rolls = mediaCatalogue.lookupRollsByMediaSize(mediaSize);
			for (Roll roll : rolls) {
				if (!roll.hasSpecialHandling()) {
					return true;
				}
			}
			TrayCutSheet[] trays = mediaCatalogue.lookupTrayCutSheetsByMediaSize(mediaSize);
			for (TrayCutSheet tray : trays) {
				if (!tray.hasSpecialHandling()) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * @return false If the given roll is not loaded
	 */
	public boolean isRollLoaded(Roll roll){		
		// The roll is looked up by unique id, but the special handling flag is read from the given
		// roll, not the catalogue entry.
		return (statusManager.getAssignedMediaCatalogue(submissionQueue.getName()).lookupRoll(roll.getUniqueId())!=null) && !roll.hasSpecialHandling();
	}
	
	/**
	 * @return false If the given tray cut sheet is not loaded
	 */
	public boolean isTrayLoaded(TrayCutSheet trayCutSheet){		
		// Matched by media type, media size and orientation, not by unique id, so any assigned
		// sheet with the same three values counts.
		return (statusManager.getAssignedMediaCatalogue(submissionQueue.getName()).lookupTrayCutSheet(trayCutSheet.getMediaType().getUniqueId(),
				trayCutSheet.getMediaSize().getUniqueId(), trayCutSheet.isShortEdgeFirst()) != null) && !trayCutSheet.hasSpecialHandling();
	}
	
	/**
	 * False for every policy except RequestedSheetSize and RequestedRollSize; for those, true when
	 * the requested size is missing from the filtered loaded media.
	 */
	public boolean isRequestedNotLoadedSize() {
		MediaSelectionProfile mediaSelectionProfile = document.getPrintIntent().getPrintProfile().getMediaSelectionProfile();
		MediaSizeSelectionProfile mediaSizeSelectionProfile = mediaSelectionProfile.getMediaSizeSelectionProfile();
		MediaSizeSelectionPolicy mediaSizeSelectionPolicy = mediaSizeSelectionProfile.getMediaSizeSelectionPolicy();
		return (mediaSizeSelectionPolicy.equals(MediaSizeSelectionPolicy.RequestedSheetSize) &&	
					!filteredLoadedMedia.containsMediaSize(mediaSizeSelectionProfile.getSheetSize()))
				|| (mediaSizeSelectionPolicy.equals(MediaSizeSelectionPolicy.RequestedRollSize) && 		
					!filteredLoadedMedia.containsMediaSize(mediaSizeSelectionProfile.getRollSize()));
	}
	
	/**
	 * Looks only at filtered loaded media of the given type, and only under a requested sheet or
	 * roll size policy; any other policy gives false.
	 */
	public boolean isExplicitRollLoaded(MediaType mediaType) {
		MediaCatalogue subMediaCatalogue = filteredLoadedMedia.createSubMediaCatalogue(mediaType);
		MediaSelectionProfile mediaSelectionProfile = document.getPrintIntent().getPrintProfile().getMediaSelectionProfile();
		MediaSizeSelectionProfile mediaSizeSelectionProfile = mediaSelectionProfile.getMediaSizeSelectionProfile();
		MediaSizeSelectionPolicy mediaSizeSelectionPolicy = mediaSizeSelectionProfile.getMediaSizeSelectionPolicy();
		return (mediaSizeSelectionPolicy.equals(MediaSizeSelectionPolicy.RequestedRollSize) || mediaSizeSelectionPolicy.equals(MediaSizeSelectionPolicy.RequestedSheetSize)) && 		
				subMediaCatalogue.containsMediaSize(mediaSizeSelectionPolicy.equals(MediaSizeSelectionPolicy.RequestedSheetSize) ? mediaSizeSelectionProfile.getSheetSize() : mediaSizeSelectionProfile.getRollSize());
	}

	/**
	 * Clears only the cached source catalogues; the filtered catalogues keep their values until
	 * the next setDocument.
	 */
	public void resetFilteredCatalogues() {
		this.foldableEnabledMediaCatalogue = null;
		this.foldableLoadedMediaCatalogue  = null;

		this.tdtEnabledMediaCatalogue = null;
		this.tdtLoadedMediaCatalogue  = null;

		this.manualCutSheetsMediaCatalogue = null;
		this.foldableManualMediaCatalogue = null;
		this.tdtableManualMediaCatalogue = null;
		
		this.allNotSpecialMediaCatalogue = null;
		this.assignedNotSpecialMediaCatalogue = null;
	}

	public void updateServerConfiguration(ServerConfiguration serverConfiguration) {
		// Takes the first submission queue; an empty queue array throws
		// ArrayIndexOutOfBoundsException. The printer name is kept from construction.
		this.submissionQueue = serverConfiguration.getSubmissionQueues()[0];
		this.printerInfo = new PrinterInfo(submissionQueue.getQueueCapabilities().getAbleParameters(), submissionQueue.getHardwareConstraints(), printerName);
		this.resetFilteredCatalogues();
	}
}
