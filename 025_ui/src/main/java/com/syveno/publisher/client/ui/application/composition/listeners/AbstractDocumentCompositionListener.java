/*
 * Routes change events from the job composition model and the active printer's document
 * composition to subclass hooks, always on the JavaFX application thread. setJobCompositionModel
 * must be called first: it subscribes to printer-selection events, and every handler reads the
 * stored job model. Active-printer events move this listener from the old printer's document
 * composition to the new one, so document and template events come from the composition it is
 * currently attached to. Document events refresh the template selector's disabled state from the
 * composition's error flag. They then hand the subclass either the document model or, when there
 * is none, the job template.
 */
package com.syveno.publisher.client.ui.application.composition.listeners;

import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.ui.application.JobSpecModel;
import com.syveno.publisher.client.ui.application.composition.model.DocumentCompositionModel;
import com.syveno.publisher.client.ui.application.composition.model.api.IDocumentCompositionModel;
import com.syveno.publisher.client.ui.application.composition.model.api.IJobCompositionModel;
import com.syveno.publisher.client.ui.application.composition.model.api.PrinterSelectionModel;
import com.syveno.publisher.client.ui.model.DocumentModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javafx.application.Platform;

public abstract class AbstractDocumentCompositionListener implements PropertyChangeListener {
	
	/**
	 * Receives the document model to show; selectionChanged is true for a newly selected document
	 * and false for changed settings of the same one.
	 */
	protected abstract void updateFromDocumentModel(DocumentModel documentModel, boolean selectionChanged);
	/**
	 * Called with a null old value when falling back from a missing document model to the job
	 * template.
	 */
	protected abstract void updateFromTemplate(Template oldValue, Template newValue);
	protected abstract void handleJobSettingsChange(JobSpecModel oldJobModelSpec, JobSpecModel newJobModelSpec);
	
	private IJobCompositionModel jobCompositionModel;
	
	public void setJobCompositionModel(IJobCompositionModel jobCompositionModel) {
		this.jobCompositionModel = jobCompositionModel;
		jobCompositionModel.getPrinterSelectionChangeSupport().addPropertyListener(this);
	}

	/**
	 * With no new document, falls back to the active composition's job template so the view still
	 * has something to show; with no active composition either, the subclass is not called.
	 */
	protected void handleDocumentSelectionChange(DocumentModel oldDocumentModel, DocumentModel newDocumentModel) {
		IDocumentCompositionModel activeDocumentComposition = jobCompositionModel.getActiveDocumentComposition();
		if(activeDocumentComposition!=null) {
			jobCompositionModel.getDisableTemplateSelectorProperty().set(activeDocumentComposition.hasErrors());
		}
		if(newDocumentModel!=null) {
			updateFromDocumentModel(newDocumentModel, true);
		} else if(activeDocumentComposition!=null) {
			updateFromTemplate(null, activeDocumentComposition.getJobTemplate());
		}
	}

	/**
	 * Same flow as handleDocumentSelectionChange but passes selectionChanged false, so subclasses
	 * can tell a settings edit from a new selection.
	 */
	protected void handleDocumentSettingsChange(DocumentModel oldDocumentModel, DocumentModel newDocumentModel) {
		IDocumentCompositionModel activeDocumentComposition = jobCompositionModel.getActiveDocumentComposition();
		if(activeDocumentComposition!=null) {jobCompositionModel.getDisableTemplateSelectorProperty().set(activeDocumentComposition.hasErrors());
		}
		if(newDocumentModel!=null) {
			updateFromDocumentModel(newDocumentModel, false);
		} else if(activeDocumentComposition!=null) {
			updateFromTemplate(null, activeDocumentComposition.getJobTemplate());
		}
	}

	/**
	 * A template change reaches the subclass only while the active composition holds no document
	 * model; once a document is loaded, its model drives the view instead.
	 */
	protected void handleJobTemplateChange(Template oldValue, Template newValue) {
		IDocumentCompositionModel activeDocumentComposition = jobCompositionModel.getActiveDocumentComposition();
		if(activeDocumentComposition!=null && activeDocumentComposition.getDocumentModel()==null) {
			updateFromTemplate(oldValue, newValue);
		}
    }

	/**
	 * Subclass hook for a printer switch that is still current; an override that skips this call
	 * leaves the listener on the old printer's composition.
	 */
	protected void activeDocumentCompositionChanged(String oldActivePrinter, String newActivePrinter) {
		moveListener(oldActivePrinter, newActivePrinter);
	}

	/**
	 * The old printer is skipped when its name is null or empty or it has no composition; the new
	 * one must also be known to hasPrinter and have a composition before this listener is added to
	 * it.
	 */
	private void moveListener(String oldActivePrinter, String newActivePrinter) {
		// remove old listener
		if(oldActivePrinter!=null && !oldActivePrinter.equals("")
				&& jobCompositionModel.getDocumentComposition(oldActivePrinter)!=null) {
			jobCompositionModel.getDocumentComposition(oldActivePrinter).getChangeSupport().removePropertyListener(this);
		}
		// add a listener to the newly active printer
		if(!newActivePrinter.equals("") && jobCompositionModel.hasPrinter(newActivePrinter)
				&& jobCompositionModel.getDocumentComposition(newActivePrinter)!=null) {
			jobCompositionModel.getDocumentComposition(newActivePrinter).getChangeSupport().addPropertyListener(this);
		}
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Handlers run later on the JavaFX thread, so by the time run executes the models may
		// already have moved on; each branch casts old and new values to the type its event name
		// implies, so firing code must pass matching types.
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				if(evt.getPropertyName().equals(DocumentCompositionModel.DOCUMENT_MODEL_SELECTION_CHANGE)) {
					handleDocumentSelectionChange((DocumentModel)evt.getOldValue(), (DocumentModel)evt.getNewValue());
				} else if(evt.getPropertyName().equals(DocumentCompositionModel.DOCUMENT_MODEL_SETTINGS_CHANGE)) {
					handleDocumentSettingsChange((DocumentModel)evt.getOldValue(), (DocumentModel)evt.getNewValue());
				} else if(evt.getPropertyName().equals(DocumentCompositionModel.JOB_MODEL_SETTINGS_CHANGE)) {
					handleJobSettingsChange((JobSpecModel)evt.getOldValue(), (JobSpecModel)evt.getNewValue());
				} else if(evt.getPropertyName().equals(DocumentCompositionModel.JOB_TEMPLATE_CHANGE)) {
					handleJobTemplateChange( (Template)evt.getOldValue(), (Template)evt.getNewValue());
				} else if(evt.getPropertyName().equals(PrinterSelectionModel.ACTIVE_PRINTER_CHANGED)) {
					String activePrinter = (String)evt.getNewValue();
					// Only a change that is still current reaches the subclass. One made stale by the
					// deferral still moves the listener, so each printer it was added to is released.
					if(activePrinter.equals(jobCompositionModel.getActivePrinter()) && jobCompositionModel.getActiveDocumentComposition()!=null) {
						activeDocumentCompositionChanged((String)evt.getOldValue(), (String)evt.getNewValue());
					} else {
						moveListener((String)evt.getOldValue(), activePrinter);
					}
				}
			}
		});
	}
}
