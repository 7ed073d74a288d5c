/*
 * Holds one printer's composition state: the current document model with its sorted info messages
 * and error flag, the job template and the job spec. Each change is published as a named property
 * event through the model itself. Construction starts a new job in the printer's context manager.
 * Writers take a private lock so a stored value and the event it fires stay paired. setJobTemplate
 * also pushes the template into the printer's job composition and template manager before
 * notifying, and setDocumentModel's flag decides whether listeners see a new selection or a
 * settings edit.
 */
package com.syveno.publisher.client.ui.application.composition.model;

import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.DisplayInfo;
import com.syveno.publisher.client.ui.application.JobSpecModel;
import com.syveno.publisher.client.ui.application.composition.model.api.IDocumentCompositionModel;
import com.syveno.publisher.client.ui.application.model.AbstractObservableModel;
import com.syveno.publisher.client.ui.application.model.IObservableModel;
import com.syveno.publisher.client.ui.model.DocumentModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

public class DocumentCompositionModel extends AbstractObservableModel implements IDocumentCompositionModel {
	/**
	 * The first four names are the ones AbstractDocumentCompositionListener dispatches on; the
	 * last three are not handled there.
	 */
	public final static String DOCUMENT_MODEL_SETTINGS_CHANGE = "DocumentModelSettingsChange";
	public final static String DOCUMENT_MODEL_SELECTION_CHANGE = "DocumentModelSelectionChange";
	public final static String JOB_MODEL_SETTINGS_CHANGE = "JobSettingsChange";
	public final static String JOB_TEMPLATE_CHANGE = "JobTemplateChange";
	public final static String DOCUMENT_TEMPLATE_NAME_CHANGED_EVENT = "documentTemplateNameChanged";
	public final static String DROP_CROSS_PRINTER = "dropCrossPrinter";
	public final static String JOB_NAMED = "jobNamed";
	
	private Object lock = new Object();
	
	private boolean hasErrors = false;
	private DocumentModel documentModel;
	private List<DisplayInfo> documentInfoList = new ArrayList<DisplayInfo>();
	
	// Job model
	private Template jobTemplate;
	private JobSpecModel jobSpecModel;
	
	/**
	 * Starts true; changed only through the property returned by isPrinterConnectedProperty.
	 */
	private BooleanProperty isPrinterConnected = new SimpleBooleanProperty(true);
	private String printerName;

	public DocumentCompositionModel(String printerName) {
		this.printerName = printerName;
		createJob(printerName);
	}
	
	@Override
	public DocumentModel getDocumentModel() {
		return documentModel;
	}

	@Override
	public IObservableModel getChangeSupport() {
		return this;
	}

	@Override
	public Template getJobTemplate() {
		return jobTemplate;
	}
	
	@Override
	public void setJobTemplate(Template template) {
		synchronized (lock) {
            Template oldJobTemplate = this.jobTemplate;
            this.jobTemplate = template;
            // Compared by reference, so setting the same instance again only reassigns; the job,
            // template manager and listeners are touched only for a different object, including a
            // change to or from null.
            if(oldJobTemplate!=template){
            	//update the job's template
	            PublisherContextManager.getInstance(printerName).getJobCompositionManager().getPublisherJobComposition().setTemplate(template);
	            //update the job's template in template manager
	            PublisherContextManager.getInstance(printerName).getTemplateManager().setCurrentTemplate(template);
	            changeSupport.firePropertyChange(JOB_TEMPLATE_CHANGE, oldJobTemplate, template);
            }
		}
	}

	@Override
	public void setDocumentModel(List<DisplayInfo> documentInfoList, DocumentModel documentModel, boolean hasErrors, boolean selectionChanged, boolean notify) {
		synchronized (lock) {
			// The error flag and info list are replaced even when notify is false, so a silent
			// update still changes what the getters return; the event itself is fired while the
			// lock is held.
			this.hasErrors = hasErrors;
			setDocumentInfoList(documentInfoList);
            DocumentModel oldDocumentModel = this.documentModel;
            this.documentModel = documentModel;
            if(notify) {
            	updateListeners(documentModel, selectionChanged, oldDocumentModel);
            }
		}
	}

	private void updateListeners(DocumentModel documentModel, boolean selectionChanged, DocumentModel oldDocumentModel) {
		if(selectionChanged) {
			changeSupport.firePropertyChange(DOCUMENT_MODEL_SELECTION_CHANGE, oldDocumentModel, documentModel);
		} else {
			changeSupport.firePropertyChange(DOCUMENT_MODEL_SETTINGS_CHANGE, oldDocumentModel, documentModel);
		}
	}

	@Override
	public boolean hasErrors() {
		return hasErrors;
	}

	/**
	 * Returns the internal list itself, which the next setDocumentModel clears and refills in
	 * place.
	 */
	@Override
	public List<DisplayInfo> getDocumentInfo() {
		return documentInfoList;
	}
	
	private void setDocumentInfoList(List<DisplayInfo> infoList){
		// Copies into the owned list rather than keeping the caller's; null or empty input leaves
		// it empty.
		documentInfoList.clear();
		if(infoList != null && infoList.size()>0){
			//add warnings
			documentInfoList.addAll(infoList);
			//sort list
			sortByPriority(documentInfoList);
		}
	}
	
	/**
	 * Orders by descending ordinal of the info type, so an entry with ordinal 2 comes before one
	 * with ordinal 0; Collections.sort is stable, so entries of the same type keep their input
	 * order.
	 */
	private static void sortByPriority(List<DisplayInfo> warnings) {
		Collections.sort(warnings, new Comparator<DisplayInfo>() {
			@Override
			public int compare(DisplayInfo i1, DisplayInfo i2) {
				return Integer.compare(i2.getType().ordinal(), i1.getType().ordinal());
			}
		});
	}

	@Override
	public void setJobSpecModel(JobSpecModel jobSpecModel) {
		synchronized (lock) {
			this.jobSpecModel = jobSpecModel;
			// Passes null as the old value rather than the previous spec.
			changeSupport.firePropertyChange(JOB_MODEL_SETTINGS_CHANGE, null, jobSpecModel);
		}
	}

	@Override
	public JobSpecModel getJobSpecModel() {
		return jobSpecModel;
	}

	/**
	 * This and the two notify methods below change no state; they only publish an event.
	 */
	@Override
	public void notifyTemplateNameChanged(String templateName, String newTemplateName) {
		changeSupport.firePropertyChange(DOCUMENT_TEMPLATE_NAME_CHANGED_EVENT, templateName, newTemplateName);
	}
	
	@Override
	public void notifyDropOnOtherPrinter() {
		changeSupport.firePropertyChange(DROP_CROSS_PRINTER, null, null);
		
	}

	@Override
	public void notifyJobNamed(String jobName) {
		changeSupport.firePropertyChange(JOB_NAMED, null, jobName);
	}

	@Override
	public BooleanProperty isPrinterConnectedProperty() {
		return isPrinterConnected;
	}
	
	/**
	 * Skipped when the printer has no context manager or job composition manager, leaving the
	 * model without a new job.
	 */
	private void createJob(String printerName) {
		//create a job when documentCompositionModel is created
		ContextManager contextManager = PublisherContextManager.getInstance(printerName);
		if(contextManager != null && contextManager.getJobCompositionManager() != null){
			contextManager.getJobCompositionManager().getPublisherJobComposition().newJob();
		}
    }
}
