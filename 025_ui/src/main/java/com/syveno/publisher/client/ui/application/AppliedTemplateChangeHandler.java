/*
 * Applies a template rename reported by a property change whose old and new values are template
 * names. run updates the selected-name label on the FX thread and waits until files being added
 * with the old template are queued. It then renames the job template if it still has the old name,
 * and asks DocumentsCompositionController to rename it in the documents. run blocks its thread
 * while waiting.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.JobCompositionManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.composition.model.api.IJobCompositionModel;

import java.beans.PropertyChangeEvent;

import javafx.application.Platform;

/**
 * Handle the applied template change event.
 */
final class AppliedTemplateChangeHandler implements Runnable {

    private final DocumentsCompositionController documentsCompositionController;
    private final String initialTemplateName;
    private final String newTemplateName;
    private final String printerName;

    public AppliedTemplateChangeHandler(final PropertyChangeEvent event, DocumentsCompositionController documentsCompositionController, String printerName) {
    	this.documentsCompositionController = documentsCompositionController;
    	// Both values are cast to String, so the event must carry template names.
    	initialTemplateName = (String) event.getOldValue();
    	newTemplateName = (String) event.getNewValue();
    	this.printerName = printerName;
    }

	@Override
	public void run() {
		updateLabel(initialTemplateName, newTemplateName);
		
		// Wait until the files being added with the initial template are all queued.
		waitUntillAddingIsDone(initialTemplateName);
		
		// Only a job template still named initialTemplateName is renamed; a null template is left
		// alone.
		final Template jobTemplate = SettingsEditorContext.getInstance().getJobCompositionModel().getDocumentComposition(printerName).getJobTemplate();
		if (jobTemplate != null) {
			if (jobTemplate.getName().equals(initialTemplateName)) {
				jobTemplate.setName(newTemplateName);
			}
		}
		
		// Update the documents that use the renamed template.
		documentsCompositionController.updateDocumentsWithNewTemplateName(initialTemplateName, newTemplateName);
		
	}

	/**
	 * Polls every 100 ms, and only while the printer's composition template has the old name;
	 * interrupts are swallowed and polling continues.
	 */
	private void waitUntillAddingIsDone(String initialTemplateName) {
		final JobCompositionManager jobCompositionManager = PublisherContextManager.getInstance(printerName).getJobCompositionManager();
		
		Template templateToApply = jobCompositionManager.getPublisherJobComposition().getTemplate();
		if ((templateToApply != null) && (initialTemplateName.equals(templateToApply.getName()))) {
			while (!(jobCompositionManager.getPublisherJobComposition().allFilesQueued())) {
				try {
					Thread.sleep(100);
				}
				catch (InterruptedException e) {
					// NOP
				}
			}
		}
	}

	private void updateLabel(String initialTemplateName, String newTemplateName) {
		final IJobCompositionModel jobCompositionModel = SettingsEditorContext.getInstance().getJobCompositionModel();
		// The label changes only when it shows the old name; the set is posted to the FX thread,
		// so it may happen after run returns.
		if (jobCompositionModel.getSelectedTemplateNameProperty().getValue().equals(initialTemplateName)) {
			Platform.runLater(() -> {
				jobCompositionModel.getSelectedTemplateNameProperty().set(newTemplateName);
			});

		}
	}
}
