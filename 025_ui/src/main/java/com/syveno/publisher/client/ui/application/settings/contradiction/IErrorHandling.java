package com.syveno.publisher.client.ui.application.settings.contradiction;

import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.ui.application.composition.model.api.IJobCompositionModel;
import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentSettingAction;

/**
 * Contract for detecting and resolving undefined resources. handleUndefinedResourcesWhenPrinting,
 * handleUndefinedResourcesAtSettingEdition and handleUndefinedResourcesWhenOpeningJob block the
 * calling thread while contradictions are shown, until fixAllContradictions or
 * cancelOnUndefinedResource is called from another thread, usually by the dialog. They must
 * therefore not be called on the JavaFX application thread, where the dialog itself runs.
 * Assigning and adding documents only show a dialog and return. The has methods report without
 * changing the model or the tiles. Each handle method resets the model and the wait flags before
 * checking. During printing, fixAllContradictions only releases the wait, and
 * cancelOnUndefinedResource applies the full fix and makes printing report false.
 */
public interface IErrorHandling {

	/**
	 * Checks if the active job template has an undefined resource
	 * 
	 * @return boolean
	 */
	boolean hasUndefinedResourceOnActiveJobTemplate();

	/**
	 * Checks if the template to apply has an undefined resource
	 * 
	 * @param Template
	 *            templateToApply
	 *            
	 * @return boolean
	 */
	boolean hasUndefinedResourceOnTemplate(Template templateToApply);

	/**
	 * Checks if the selected {@link PrintProfile} contains an undefined resource
	 * 
	 * @param PrintProfile
	 *            printProfile
	 * @param boolean
	 * 			  shouldCheckMediaSource            
	 * @return boolean
	 */
	boolean hasUndefinedResources(PrintProfile printProfile, boolean shouldCheckMediaSource);

	/**
	 * Checks if the selected {@link PrintProfile} contains an undefined media size
	 * 
	 * @param PrintProfile
	 *            printProfile         
	 * @return boolean
	 */
	boolean hasUndefinedMediaSize(PrintProfile printProfile);
	
	/**
	 * Checks if the selected {@link PrintProfile} contains an undefined media source
	 * 
	 * @param PrintProfile
	 *            printProfile         
	 * @return boolean
	 */
	boolean hasUndefinedMediaSource(PrintProfile printProfile);
	
	/**
	 * Checks if the selected {@link PrintProfile} contains an undefined delivery
	 * 
	 * @param PrintProfile
	 *            printProfile         
	 * @return boolean
	 */
	boolean hasUndefinedDelivery(PrintProfile printProfile);
	
	/**
	 * Checks if the selected {@link PrintProfile} contains an undefined media type
	 * 
	 * @param PrintProfile
	 *            printProfile         
	 * @return boolean
	 */
	boolean hasUndefinedMediaType(PrintProfile printProfile);

	
	/**
	 * Sets the last action on the tile controller and stores its tag in the model.
	 * 
	 * @param latestAction
	 *            last action executed on a selected document
	 */
	void setLastAction(DocumentSettingAction latestAction);

	/**
	 * Gets the latest action that the user has tried to execute
	 * 
	 * @return latestAction
	 */
	DocumentSettingAction getLastAction();

	/**
	 * Undoes the latest setting change
	 */
	void undoLastSettingChange();

	/**
	 * Forces the latest setting change
	 */
	void forceLastSettingChange();

	/**
	 * Sets the rotation tile action as the last action and stores its tag in the model.
	 */
	void setLastActionOnRotation();

	/**
	 * Sets the media type action as the last action and checks for contradictions
	 */
	void setContradictionOnMediaType();

	/**
	 * Sets the warningsPresent property of the media size tile.
	 * @param mediaSizeWarningPresent
	 */
	void setMediaSizeWarningPresent(boolean mediaSizeWarningPresent);

	/**
	 * Sets the warningsPresent property of the media type tile
	 * @param mediaTypeWarningPresent
	 */
	void setMediaTypeWarningPresent(boolean mediaTypeWarningPresent);

	/**
	 * Sets the warningsPresent property of the media source tile
	 * @param mediaSourceWarning
	 */
	void setMediaSourceWarning(boolean mediaSourceWarning);

	/**
	 * Sets the warningsPresent property of the delivery tile
	 * @param deliveryWarningPresent
	 */
	void setDeliveryWarningPresent(boolean deliveryWarningPresent);

	/**
	 * Sets the {@link IJobCompositionModel}
	 * @param jobCompositionModel
	 */
	void setJobCompositionModel(IJobCompositionModel jobCompositionModel);

	/**
	 * Gets the undefined resources model
	 * @return model
	 */
	UndefinedResourcesModel getModel();

	/**
	 * this method stops the waiting of the user action.
	 */
	void cancelOnUndefinedResource();

	/**
	 * this method fixes the all the contradictions when the user clicks the ok button.
	 */
	void fixAllContradictions(boolean runAB);

	/**
	 * this method handles the undefined resources performing the checks based on specific scenario when user assigns a documents. 
	 * @param printerName
	 */
	void handleUndefinedResourcesWhenAssigningDocuments(String printerName);
	
	/**
	 * this method handles the undefined resources of the given template when documents are added.
	 * @param template
	 */
	void handleUndefinedResourcesWhenAddingDocuments(Template template);
	
	/**
	 * this method handles the undefined resources performing the checks based on specific scenario when user open a job. 
	 * @param job 
	 */
	void handleUndefinedResourcesWhenOpeningJob(ComposedJob job);
	
	/**
	 * Checks the job (the active one when null) for undefined resources before printing
	 * and waits for the user action when any are found.
	 * @param job 
	 * @return false if the user cancelled
	 */
	boolean handleUndefinedResourcesWhenPrinting(ComposedJob job);
	
	/**
	 * Checks the selected documents for undefined resources after a setting edition
	 * and waits for the user action when any are found.
	 * @param modifiedTileIsListBased 
	 * @return true if there are no contradictions or they were fixed
	 */
	boolean handleUndefinedResourcesAtSettingEdition(boolean modifiedTileIsListBased);

	/**
	 * this method is to check on the Job Template if we have any undefined resources.
	 * @param printerName 
	 */
	boolean hasUndefinedResourceOnJobTemplate(String printerName);
}
