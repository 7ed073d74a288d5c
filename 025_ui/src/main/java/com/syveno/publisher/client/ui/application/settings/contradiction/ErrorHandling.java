/*
 * Finds undefined resources (media type, media size, media source, delivery) in templates, jobs
 * and selected documents, and records them in an UndefinedResourcesModel. Each handle method calls
 * clear() first, runs an UndefinedResourcesHelper search, shows a warning dialog through
 * Platform.runLater, and in some cases applies the helper's corrections afterwards. The
 * setting-edition, job-opening and print paths then block the calling thread in waitForUserAction
 * until fixAllContradictions or cancelOnUndefinedResource sets a flag and calls notifyAll on LOCK.
 * Those three paths must run off the JavaFX application thread, because a dialog queued with
 * runLater cannot run while that thread is blocked. The tile controller supplies the tiles to mark
 * and receives warning and last-action state.
 */
package com.syveno.publisher.client.ui.application.settings.contradiction;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.SettingsTileController;
import com.syveno.publisher.client.ui.application.composition.model.api.IJobCompositionModel;
import com.syveno.publisher.client.ui.application.contradiction.type.ContradictionType;
import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentSettingTile;
import com.syveno.publisher.client.ui.composition.edition.tiles.ListSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.SettingTile;
import com.syveno.publisher.client.ui.composition.edition.tiles.UndefinedResourceWarningDialog;
import com.syveno.publisher.client.ui.composition.edition.tiles.WarningDialog;
import com.syveno.publisher.client.ui.model.DocumentModel;

import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;

public class ErrorHandling implements IErrorHandling {

	/**
	 * Milliseconds that waitForUserAction sleeps, still holding LOCK, after the user has answered
	 * and before it returns to the caller.
	 */
	private static final int SLEEP_AFTER_WAIT = 300;
	private final SettingsTileController settingsTileController;
	/**
	 * Holds the findings of the most recent search only, because every handle method starts with
	 * clear(); getModel exposes this same instance.
	 */
	private UndefinedResourcesModel contradictionModel = new UndefinedResourcesModel();
	
	/**
	 * Set when the user accepts. It is one of the two conditions that end waitForUserAction, and
	 * at setting edition it makes the edit count as accepted.
	 */
	private boolean contradictionsFixed;
	/**
	 * Set on cancel. It ends the wait and makes handleUndefinedResourcesWhenPrinting return false.
	 */
	private boolean undoPerformed;
	/**
	 * True from the start of a print check until the next clear() or cancel. While it is true,
	 * fixAllContradictions and cancelOnUndefinedResource switch to their print-time behaviour.
	 */
	private boolean tryingToPrint;
	/**
	 * Supplies the active printer name and the active document composition, both read at call
	 * time, so a model swapped in by setJobCompositionModel takes effect on the next call.
	 */
	private IJobCompositionModel jobCompositionModel;
	/**
	 * Static, so it is shared by every instance. notifyAll() wakes every waiter, and each re-checks
	 * its own instance's flags.
	 */
	private static final Object LOCK = new Object();

	public ErrorHandling(SettingsTileController tileController, IJobCompositionModel jobCompModel) {
		this.jobCompositionModel = jobCompModel;
		this.settingsTileController = tileController;
	}

	@Override
	public UndefinedResourcesModel getModel() {
		return contradictionModel;
	}

	/**
	 * Fixes all the contradictions and releases the thread waiting for the user action
	 */
	@Override
	public void fixAllContradictions(boolean runAB) {
		// Read before the print branch but used only on the non-print path below.
		String printerName = jobCompositionModel.getActivePrinter();
		// During a print check, accepting only releases the waiter: the model and tiles are left
		// untouched, and handleUndefinedResourcesWhenPrinting then returns true.
		if(tryingToPrint){
			contradictionsFixed = true;
			synchronized (LOCK) {
				LOCK.notifyAll();
			}
			return;
		}
		// The contradiction markers on both media tiles are cleared even when the model turns out
		// to be empty.
		this.settingsTileController.getMediaSizeTile().setContradictionsPresent(false);
		this.settingsTileController.getMediaTypeTile().setContradictionsPresent(false);	
		// With nothing recorded, it returns before setting the flag or notifying.
		if(contradictionModel.isEmpty()){
			return;
		}
		// Corrections are computed against the built-in template of the active printer, and runAB
		// is passed through unchanged.
		UndefinedResourcesHelper.fixAllContradictions(getBuiltInTemplate(printerName), contradictionModel, runAB, printerName);
		// The model is emptied before the flag is set and waiters are woken, so a woken
		// setting-edition check returns true through isEmpty.
		contradictionModel.clear();		
		contradictionsFixed = true;
		synchronized (LOCK) {
			LOCK.notifyAll();
		}
	}

	/**
	 * Marks the undo as performed and releases the thread waiting for the user action
	 */
	@Override
	public void cancelOnUndefinedResource() {
		// Setting the flag before notifying lets the waiter's loop see it on its re-check.
		undoPerformed = true;
		// Traced for a print check: tryingToPrint is reset, then fixAllContradictions(true) takes
		// its full path, applying the built-in template corrections and notifying. The print check
		// still returns false because undoPerformed stays set.
		if(tryingToPrint){
			tryingToPrint = false;
			fixAllContradictions(true);
		}else{
			synchronized (LOCK) {
				LOCK.notifyAll();
			}
		}
	}


	@Override
	public void handleUndefinedResourcesWhenAssigningDocuments(String printerName) {
		// Searches the template of the given printer against that printer's own media catalogue,
		// not the active one.
		clear();
		Template template = PublisherContextManager.getInstance(printerName).getJobCompositionManager().getPublisherJobComposition().getTemplate();
		UndefinedResourcesHelper.findContradictionsInTemplate(contradictionModel, template, getMediaCatalogue(printerName));
		if(!contradictionModel.getTemplateContradictions().isEmpty()){
			// Only the active printer gets a dialog. Templates of other printers are corrected
			// without any message.
			if(printerName.equals(jobCompositionModel.getActivePrinter())){
				showContradictionDialogWhenAssigningDocuments();
			}
			// This runs right after the dialog is queued, with no wait, so the template is
			// corrected whatever the user clicks on the OK-only dialog.
			UndefinedResourcesHelper.fixTemplateContradictions(template, contradictionModel);
			clear();
		}
	}

	@Override
	public void handleUndefinedResourcesWhenAddingDocuments(Template template) {
		clear();
		// Only informs: no wait and no correction happen here.
		UndefinedResourcesHelper.findContradictionsInTemplate(contradictionModel, template, getActiveMediaCatalogue());
		if(!contradictionModel.isEmpty()){
			showContradictionDialogWhenAddingDocuments();
		}
	}

	@Override
	public boolean handleUndefinedResourcesAtSettingEdition(boolean modifiedTileIsListBased) {
		clear();
		// Without a document model the search is skipped, the model stays empty after clear(), and
		// the method returns true.
		if(jobCompositionModel.getActiveDocumentComposition().getDocumentModel() != null){	
			DocumentModel documentModel = jobCompositionModel.getActiveDocumentComposition().getDocumentModel();
			ComposedJob job = PublisherContextManager.getInstance(jobCompositionModel.getActivePrinter()).getJobCompositionManager().getComposedJob();
			UndefinedResourcesHelper.findContradictionsInSelectedDocuments(contradictionModel, job, documentModel, modifiedTileIsListBased, getActiveMediaCatalogue());
			if(!contradictionModel.isEmpty()){
				showContradictionDialogAtSettingEdition(modifiedTileIsListBased);
			}
		}
		// Example: one contradiction found and the user reverts, so undoPerformed is true,
		// contradictionsFixed is false and the model is still filled, giving false. An accept
		// empties the model, giving true.
		return contradictionModel.isEmpty() || contradictionsFixed;
	}

	@Override
	public void handleUndefinedResourcesWhenOpeningJob(ComposedJob job) {
		String printerName = jobCompositionModel.getActivePrinter();
		clear();
		UndefinedResourcesHelper.findContradictionsInJob(contradictionModel, job, false, getActiveMediaCatalogue());
		if(!contradictionModel.isEmpty()){
			// Blocks until the user answers. After an OK, fixAllContradictions has already emptied
			// the model, so the correction below receives an empty model. After a revert it still
			// holds the findings.
			showContradictionDialogWhenOpeningJob();
			// Corrections run whatever the answer, here with runAB false.
			UndefinedResourcesHelper.fixAllContradictions(getBuiltInTemplate(printerName), contradictionModel, false, jobCompositionModel.getActivePrinter());
			clear();
		}
	}

	@Override
	public boolean handleUndefinedResourcesWhenPrinting(ComposedJob job) {
		// A null job means the composed job of the active printer.
		if(job == null){
			job = PublisherContextManager.getInstance(jobCompositionModel.getActivePrinter()).getJobCompositionManager().getComposedJob();
		}
		clear();
		// Set after clear(), which would otherwise reset it, and before the search so that an
		// answer during the wait takes the print branch.
		tryingToPrint = true;
		UndefinedResourcesHelper.findContradictionsInJob(contradictionModel, job, true, getActiveMediaCatalogue());
		if(!contradictionModel.isEmpty()){
			showContradictionDialogWhenPrinting();
		}
		// True unless cancel ran during this check. With no contradictions it is true immediately,
		// without waiting.
		return  !undoPerformed;
	}

	@Override
	public boolean hasUndefinedResourceOnActiveJobTemplate() {
		// Returns false when there is no model or no job template. The false argument turns off
		// the media-source check.
		if (jobCompositionModel != null && jobCompositionModel.getActiveDocumentComposition().getJobTemplate() != null) {
			PrintProfile printProfile = jobCompositionModel.getActiveDocumentComposition().getJobTemplate().getPrintProfile();
			return UndefinedResourcesHelper.hasUndefinedResources(printProfile, false, getActiveMediaCatalogue(), jobCompositionModel.getActivePrinter());
		}
		return false;
	}
	
	@Override
	public boolean hasUndefinedResourceOnJobTemplate(String printerName) {
		// The template lookup happens before the null check on jobCompositionModel. The catalogue
		// comes from the given printer.
		Template template = PublisherContextManager.getInstance(printerName).getJobCompositionManager().getPublisherJobComposition().getTemplate();
		if (jobCompositionModel != null && template != null) {
			PrintProfile printProfile = template.getPrintProfile();
			return UndefinedResourcesHelper.hasUndefinedResources(printProfile, false, getMediaCatalogue(printerName), printerName);
		}
		return false;
	}

	@Override
	public boolean hasUndefinedResourceOnTemplate(Template templateToApply) {
		if (jobCompositionModel != null && templateToApply != null) {
			PrintProfile printProfile = templateToApply.getPrintProfile();
			return UndefinedResourcesHelper.hasUndefinedResources(printProfile, false, getActiveMediaCatalogue() ,jobCompositionModel.getActivePrinter());
		}
		return false;
	}

	@Override
	public boolean hasUndefinedResources(PrintProfile printProfile, boolean shouldCheckMediaSource) {
		// The same helper call as the template checks, but the caller chooses whether the media
		// source is checked.
		return UndefinedResourcesHelper.hasUndefinedResources(printProfile, shouldCheckMediaSource, getActiveMediaCatalogue(),jobCompositionModel.getActivePrinter()) ;
	}
	
	@Override
	public boolean hasUndefinedMediaSource(PrintProfile printProfile) {
		return UndefinedResourcesHelper.hasUndefinedMediaSource(printProfile, jobCompositionModel.getActivePrinter());
	}
	
	@Override
	public boolean hasUndefinedDelivery(PrintProfile printProfile) {
		return UndefinedResourcesHelper.hasUndefinedDelivery(printProfile);
	}
	
	@Override
	public boolean hasUndefinedMediaType(PrintProfile printProfile) {
		return UndefinedResourcesHelper.hasUndefinedMediaType(printProfile, getActiveMediaCatalogue());
	}
	
	@Override
	public boolean hasUndefinedMediaSize(PrintProfile printProfile) {
		return UndefinedResourcesHelper.hasUndefinedMediaSize(printProfile, getActiveMediaCatalogue());
	}
	

	@Override
	public void setLastAction(DocumentSettingAction latestAction) {
		this.settingsTileController.setLatestAction(latestAction);
		// The tag is recorded in the model as well as on the controller.
		contradictionModel.setLastActionTag(latestAction.getTag());
	}
	
	@Override
	public void setLastActionOnRotation() {
		// Uses the rotation tile's own action, cast to ListSettingAction, with a fixed tag.
		this.settingsTileController.setLatestAction((ListSettingAction) this.settingsTileController.getRotationTile().getAction());
		contradictionModel.setLastActionTag("Rotation_Action");
	}

	@Override
	public DocumentSettingAction getLastAction() {
		return this.settingsTileController.getLatestAction();
	}

	@Override
	public void undoLastSettingChange() {
		this.settingsTileController.undoChange();
	}

	@Override
	public void forceLastSettingChange() {
		this.settingsTileController.fixContradiction();
	}

	@Override
	public void setContradictionOnMediaType() {
		// Makes the media type tile's action the latest one before asking the controller to check
		// contradictions.
		this.settingsTileController.setLatestAction((DocumentSettingAction) this.settingsTileController.getMediaTypeTile().getAction());
		this.settingsTileController.checkContradictions();
	}

	@Override
	public void setMediaSizeWarningPresent(boolean warningPresent) {
		// Both media tiles refresh their icons, not only the size tile.
		this.settingsTileController.getMediaSizeTile().setWarningsPresent(warningPresent);
		this.settingsTileController.getMediaSizeTile().updateTileIcon();
		this.settingsTileController.getMediaTypeTile().updateTileIcon();
	}


	@Override
	public void setMediaTypeWarningPresent(boolean warningPresent) {
		this.settingsTileController.getMediaTypeTile().setWarningsPresent(warningPresent);
		this.settingsTileController.getMediaSizeTile().updateTileIcon();
		this.settingsTileController.getMediaTypeTile().updateTileIcon();
		
	}
	
	@Override
	public void setMediaSourceWarning(boolean hasMediaSourceUnavailable) {
		// The source and delivery tiles may be absent. In that case the call does nothing.
		if(this.settingsTileController.getMediaSourceTile() != null){
			this.settingsTileController.getMediaSourceTile().setWarningsPresent(hasMediaSourceUnavailable);
		}
	}
	
	@Override
	public void setDeliveryWarningPresent(boolean hasUndefinedDelivery) {
		if(this.settingsTileController.getDeliveryTile() != null){
			this.settingsTileController.getDeliveryTile().setWarningsPresent(hasUndefinedDelivery);
		}
	}

	@Override
	public void setJobCompositionModel(IJobCompositionModel model) {
		this.jobCompositionModel = model;
	}

	private MediaCatalogue getActiveMediaCatalogue() {
		// Each printer has its own context, so this catalogue follows whichever printer is active
		// when it is called.
		return PublisherContextManager.getInstance(jobCompositionModel.getActivePrinter()).getServerConfiguration().getServerMediaCatalogue();
	}
	
	private MediaCatalogue getMediaCatalogue(String printerName) {
		return PublisherContextManager.getInstance(printerName).getServerConfiguration().getServerMediaCatalogue();
	}
	
	private Template getJobTemplate(String printerName){
		return jobCompositionModel.getDocumentComposition(printerName).getJobTemplate();
	}
	
	private static Template getBuiltInTemplate(String printerName){
		return PublisherContextManager.getInstance(printerName).getTemplateManager().getBuiltInTemplate();
	}

	private void showContradictionDialogAtSettingEdition(boolean modifiedTileIsListBased) {
		String printerName = jobCompositionModel.getActivePrinter();
		// With more than one contradiction, a single summary dialog is shown with no tile anchor.
		// Otherwise each document with contradictions gets a dialog anchored to the first tile of
		// its first contradiction.
		if(contradictionModel.getNumberOfContradictions() > 1){
			String message = UndefinedResourcesHelper.buildMessageForSettingEdition(contradictionModel, getJobTemplate(printerName), null, ContradictionType.MULTIPLE_SELECTION_OK_REVERT, modifiedTileIsListBased, getActiveMediaCatalogue());
			// The message is built on the calling thread, and only the dialog is shown on the
			// JavaFX thread.
			Platform.runLater(() -> UndefinedResourceWarningDialog.showWarning(null, message, WarningDialog.WarningType.OKREVERT, false));
		}else{
			for(ComposedDocument doc : contradictionModel.getDocumentsWithContradictions()){
				List<ContradictionType> contradictionList = contradictionModel.getContradictionsOnDocument(doc);
				String message = UndefinedResourcesHelper.buildMessageForSettingEdition(contradictionModel, getJobTemplate(printerName), doc, contradictionList.get(0) , modifiedTileIsListBased, getActiveMediaCatalogue());
				Platform.runLater(() -> {
					List<SettingTile> settingTiles = getSettingTilesFromContradiction(contradictionList.get(0));
					markTilesWithContradiction(settingTiles);
					UndefinedResourceWarningDialog.showWarning(settingTiles.get(0), message, WarningDialog.WarningType.OKREVERT, false);
				});
			}
		}
		// Blocks the caller until the user accepts or reverts.
		waitForUserAction();	
	}
	
	private void showContradictionDialogWhenAssigningDocuments(){
		if(contradictionModel.getTemplateInContradiction() != null){
			List<ContradictionType> contradictionList = contradictionModel.getTemplateContradictions();	
			String message = UndefinedResourcesHelper.getMessageForAssigningDocuments(contradictionModel.getTemplateInContradiction(), contradictionList.get(0), getActiveMediaCatalogue());
			List<SettingTile> settingTiles = getSettingTilesFromContradiction(contradictionList.get(0));
			Platform.runLater(() -> {
				markTilesWithContradiction(settingTiles);
				// With no document model, the dialog is anchored to the first marked tile.
				// Otherwise it is unanchored, matching markTilesWithContradiction, which marks
				// tiles only in the first case.
				if(jobCompositionModel.getActiveDocumentComposition().getDocumentModel() == null){
					UndefinedResourceWarningDialog.showWarning(settingTiles.get(0), message, WarningDialog.WarningType.OK, false);
				}else{
					UndefinedResourceWarningDialog.showWarning(null, message, WarningDialog.WarningType.OK, false);	
				}		
			});		
		}
	}
	
	private void showContradictionDialogWhenPrinting() {
		// Built before queuing so the lambda captures a finished string.
		final String message = UndefinedResourcesHelper.getContradictionMessageAtPrint(contradictionModel, jobCompositionModel.getActivePrinter());
		Platform.runLater(() -> UndefinedResourceWarningDialog.showWarning(null, message, WarningDialog.WarningType.OKREVERT, false));
		waitForUserAction();
	}
	
	private void showContradictionDialogWhenOpeningJob(){
		Template template = jobCompositionModel.getActiveDocumentComposition().getJobTemplate();
		// Whether a delivery tile exists is passed on to the message builder.
		boolean deliveryAvailable = this.settingsTileController.getDeliveryTile() != null;
		if(contradictionModel.getNumberOfContradictions() > 1){
			String message = UndefinedResourcesHelper.getMessageForOpenJob(contradictionModel, template, null, ContradictionType.MULTIPLE_SELECTION_OK_REVERT, false, deliveryAvailable, getActiveMediaCatalogue());
			// At job opening the dialog offers only OK, unlike the OK/revert dialog used at
			// setting edition and print.
			Platform.runLater(() -> UndefinedResourceWarningDialog.showWarning(null, message, WarningDialog.WarningType.OK, false));
		}else{
			for(ComposedDocument doc : contradictionModel.getDocumentsWithContradictions()){
				List<ContradictionType> contradictionList = contradictionModel.getContradictionsOnDocument(doc);
				String message = UndefinedResourcesHelper.getMessageForOpenJob(contradictionModel, template, doc, contradictionList.get(0), false, deliveryAvailable, getActiveMediaCatalogue());
				Platform.runLater(() -> {
					List<SettingTile> settingTiles = getSettingTilesFromContradiction(contradictionList.get(0));
					markTilesWithContradiction(settingTiles);
					UndefinedResourceWarningDialog.showWarning(settingTiles.get(0), message, WarningDialog.WarningType.OK, false);
				});
			}
		}	
		waitForUserAction();
	}
	
	private String getDeliveryResetValue(){
		// Stays empty when there is no delivery tile.
		String resetValue = "";
		if(this.settingsTileController.getDeliveryTile() != null){
			resetValue = ((ListSettingAction) this.settingsTileController.getDeliveryTile().getAction()).getDeliveryTileResetValue();
		}
		return resetValue;
	}

	private void showContradictionDialogWhenAddingDocuments(){
		String resetValue = getDeliveryResetValue();
		if(contradictionModel.getTemplateInContradiction() != null){
			List<ContradictionType> contradictionList = contradictionModel.getTemplateContradictions();
			// Unlike the other dialogs, the message here is built inside the runLater task, and
			// the last showWarning argument is true.
			Platform.runLater(() -> {
				List<SettingTile> settingTiles = getSettingTilesFromContradiction(contradictionList.get(0));
				markTilesWithContradiction(settingTiles);
				String message = UndefinedResourcesHelper.getMessageForAddingDocuments(contradictionModel.getTemplateInContradiction(), contradictionList.get(0), resetValue, getActiveMediaCatalogue());
				if(jobCompositionModel.getActiveDocumentComposition().getDocumentModel() == null){
					UndefinedResourceWarningDialog.showWarning(settingTiles.get(0), message, WarningDialog.WarningType.OK, true);
				}else{
					UndefinedResourceWarningDialog.showWarning(null, message, WarningDialog.WarningType.OK, true);	
				}
			});	
		}
	}
	
	/**
	 * If either flag is already set on entry, no waiting happens. The loop re-checks after each
	 * wake-up, because notifyAll on the shared LOCK also wakes threads waiting for other
	 * instances. An interrupt is printed and the thread keeps waiting.
	 */
	private void waitForUserAction(){
		synchronized (LOCK) {
			while(!contradictionsFixed && !undoPerformed){
				try {
					LOCK.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// The sleep happens while LOCK is still held, so other threads entering a synchronized
			// LOCK block wait for it too.
			try {
				Thread.sleep(SLEEP_AFTER_WAIT);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	private List<SettingTile> getSettingTilesFromContradiction(ContradictionType contradictionType) {
		List<SettingTile> tiles = new ArrayList<>();
		// Example: UNDEFINED_MEDIA_TYPE_AND_SIZE yields the type tile then the size tile, so
		// callers using get(0) anchor on the media type tile. Any type not listed falls to the
		// media type tile.
		switch (contradictionType) {
		case UNDEFINED_MEDIA_TYPE_AND_SIZE:
			tiles.add(this.settingsTileController.getMediaTypeTile());
			tiles.add(this.settingsTileController.getMediaSizeTile());
			break;
		case UNDEFINED_MEDIA_SIZE:
			tiles.add(this.settingsTileController.getMediaSizeTile());
			break;
		case UNDEFINED_MEDIA_SOURCE:
			tiles.add(this.settingsTileController.getMediaSourceTile());
			break;
		case UNDEFINED_DELIVERY:
			tiles.add(this.settingsTileController.getDeliveryTile());
			break;
		default:
			tiles.add(this.settingsTileController.getMediaTypeTile());
			break;
		}
		return tiles;
	}

	private void markTilesWithContradiction(List<SettingTile> settingTiles) {
		// Tiles are marked only when there is no document model, and each is cast to
		// DocumentSettingTile.
		if (jobCompositionModel.getActiveDocumentComposition().getDocumentModel() == null) {
			for (SettingTile settingTile : settingTiles) {
				((DocumentSettingTile) settingTile).setContradictionsPresent(true);
			}
		}
	}

	/**
	 * Resets the model and all three flags, so each scenario starts with no findings and no
	 * pending answer.
	 */
	private void clear() {
		contradictionModel.clear();
		contradictionsFixed = false;
		undoPerformed = false;
		tryingToPrint = false;
	}
}
