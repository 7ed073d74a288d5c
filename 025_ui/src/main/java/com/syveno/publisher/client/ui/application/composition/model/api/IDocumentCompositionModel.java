/*
 * Contract for one printer's composition state: the selected document model with its info messages
 * and error flag, the job template and spec, events for template renames, cross-printer drops and
 * job naming, and the printer's connection flag.
 */
package com.syveno.publisher.client.ui.application.composition.model.api;

import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.ui.application.DisplayInfo;
import com.syveno.publisher.client.ui.application.JobSpecModel;
import com.syveno.publisher.client.ui.application.model.IObservableModel;
import com.syveno.publisher.client.ui.model.DocumentModel;

import java.util.List;

import javafx.beans.property.BooleanProperty;

public interface IDocumentCompositionModel {
	/**
	 * With notify false the values are stored without firing an event; selectionChanged chooses
	 * between the selection and settings events.
	 */
	void setDocumentModel(List<DisplayInfo> listOfInfos, DocumentModel documentModel, boolean hasErrors, boolean selectionChanged, boolean notify);
	DocumentModel getDocumentModel();
	List<DisplayInfo> getDocumentInfo();
	boolean hasErrors();
	
	IObservableModel getChangeSupport();
	
	Template getJobTemplate();
	void setJobTemplate(Template template);
	public void setJobSpecModel(JobSpecModel jobSpecModel);
	public JobSpecModel getJobSpecModel();
	public void notifyTemplateNameChanged(String templateName, String newTemplateName);
	public void notifyDropOnOtherPrinter();
	public void notifyJobNamed(String jobName);
	
	BooleanProperty isPrinterConnectedProperty();
}
