/*
 * Holds settings-editor state shared across the UI in one lazily created instance: the progress
 * handler, the job and template-editor error-handling models, the tile contradiction model, the
 * job composition model and a draft-template flag. Callers fill it through setters and read it
 * back through getters. getDocumentModel and isFinishingAvailable both go through the job
 * composition model, so setJobCompositionModel must be called before either. setErrorHandling is
 * the only setter that notifies registered listeners.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.composition.model.api.IJobCompositionModel;
import com.syveno.publisher.client.ui.application.contradiction.TileContradictionModel;
import com.syveno.publisher.client.ui.application.settings.SettingsProgressHandler;
import com.syveno.publisher.client.ui.application.settings.contradiction.IErrorHandling;
import com.syveno.publisher.client.ui.model.DocumentModel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class SettingsEditorContext {

	/**
	 * Listeners added through addPropertyListener receive the events fired by setErrorHandling.
	 */
	private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	/**
	 * Created on the first getInstance call and cleared by removeInstance, after which the next
	 * getInstance builds a fresh object with every field empty.
	 */
	private static SettingsEditorContext instance;
	private SettingsProgressHandler settingsProgressHandler;
	private IErrorHandling jobErrorHandling;
	private IErrorHandling templateEditorErrorHandling;
	private TileContradictionModel tileContradictionModel;
	private IJobCompositionModel jobCompositionModel;
	private boolean hasDraftTemplate;
	public static final String ERROR_HANDLING_MODEL_CHANGED = "ErrorHandlingModelChanged";

	private SettingsEditorContext() {
	}

	public static SettingsEditorContext getInstance() {
		if (instance == null) {
			instance = new SettingsEditorContext();
		}
		return instance;
	}

	/**
	 * Only drops the static reference: callers that still hold the old object keep seeing its
	 * state, while later getInstance calls get a new, empty context.
	 */
	public void removeInstance() {
		instance = null;
	}

	/**
	 * Fails if no job composition model has been set or it has no active document composition.
	 */
	public DocumentModel getDocumentModel() {
		return jobCompositionModel.getActiveDocumentComposition().getDocumentModel();
	}

	/**
	 * Adds the number of output delivery values the profile supports to the number of fold
	 * programs the first submission queue offers, and reports true only when the total exceeds
	 * one. For example, 1 delivery value and 0 fold programs gives 1, so false, while 1 delivery
	 * value and 1 fold program gives 2, so true. A null anywhere in the delivery chain yields
	 * false.
	 */
	public boolean isFinishingAvailable(PrintProfile printProfile) {
		int supportedValuesNumber = 0;
		try {
			supportedValuesNumber = (printProfile.getFinishingProfile()
					.getDeliveryDestinationProfile().getOutputDelivery().getSettingTraits()).getSupportedValues().length;
		} catch (NullPointerException e) { // part of the delivery destination chain is missing
			return false;
		}
		// The server context is chosen by the job composition model's active printer.
		SubmissionQueue[] queues = PublisherContextManager
				.getInstance(jobCompositionModel.getActivePrinter()).getServerConfiguration().getSubmissionQueues();
		QueueCapabilities capabilities = null;
		if (queues != null && queues.length != 0 ) {
			capabilities = queues[0].getQueueCapabilities();
		}

		// With no queues, or no capabilities on the first queue, only the delivery values count
		// toward the total.
		if ( capabilities != null ) {
			supportedValuesNumber += capabilities.getFoldProgramCatalogue().getPrograms().length;
		}

		if ( supportedValuesNumber > 1 ) {
			return true;
		}
		return false;
	}

	/**
	 * The flag is stored as given and only read back through hasDraftTemplate.
	 */
	public void setHasDraftTemplate(boolean isModified) {
		this.hasDraftTemplate = isModified;
	}

	public boolean hasDraftTemplate() {
		return hasDraftTemplate;
	}

	public void setSettingsProgressHandler(SettingsProgressHandler settingsProgressHandler) {
		this.settingsProgressHandler = settingsProgressHandler;
	}

	public SettingsProgressHandler getSettingProgressHandler() {
		return this.settingsProgressHandler;
	}

	public void addPropertyListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyListener(PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
	}

	/**
	 * Both old and new values are null, and PropertyChangeSupport still delivers the event because
	 * it skips only equal non-null values. Listeners therefore learn only that a change happened
	 * and must call getContradictionHandling for the new model.
	 */
	public void setErrorHandling(IErrorHandling contradictionHandling) {
		this.jobErrorHandling = contradictionHandling;
		// notify listeners of change in error handling model
		changeSupport.firePropertyChange(ERROR_HANDLING_MODEL_CHANGED, null, null);
	}

	public IErrorHandling getContradictionHandling() {
		return jobErrorHandling;
	}

	// set respective error handler for template editor
	public void setTemplateEditorErrorHandling(IErrorHandling errorHandler) {
		// Unlike setErrorHandling, this fires no property change event.
		this.templateEditorErrorHandling = errorHandler;
	}

	// return the template editor's error handling
	public IErrorHandling getTemplateContradictionHandling() {
		return this.templateEditorErrorHandling;
	}

	public void setTileContradictionModel(TileContradictionModel tileContradictionModel) {
		this.tileContradictionModel = tileContradictionModel;
	}

	public TileContradictionModel getTileContradictionModel() {
		return tileContradictionModel;
	}

	public IJobCompositionModel getJobCompositionModel() {
		return jobCompositionModel;
	}

	/**
	 * Setter for jobCompositionModel
	 *
	 * @param jobCompositionModel  model to refer to
	 */
	public void setJobCompositionModel(IJobCompositionModel jobCompositionModel) {
		this.jobCompositionModel = jobCompositionModel;
	}
}
