/*
 * Applies a chosen template to the active job composition. With no selected documents, the
 * template is stored on the active composition. Otherwise an ApplyTemplateOnDocuments thread is
 * started that first joins the previously started one, so template applications run one after
 * another in selection order. Each thread updates every selected document from the template's
 * print profile and crops PDFs when the template asks for the crop box.
 */
package com.syveno.publisher.client.ui.composition.template.selection;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.DocumentAttributes;
import com.syveno.publisher.client.data.composition.PdfFileHandler;
import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;
import com.syveno.publisher.client.data.settings.PdfParameters;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.JobCompositionManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.composition.model.api.IJobCompositionModel;
import com.syveno.publisher.client.ui.model.DocumentModel;

public class TemplateSelectionHandler {

    /**
     * Fetched once from the settings editor context when the handler is created; worker threads
     * read the active composition through it too.
     */
    private IJobCompositionModel jobCompositionModel = SettingsEditorContext.getInstance().getJobCompositionModel();

    /**
     * Most recently started worker; the next worker joins it before doing any work.
     */
    private Thread lastTask;

    /**
     * Set the selected new template as the template to use for future composition process.
     * In case that some documents are already part of the composition, update their status to 'not interpreted',
     * if the settings of the provided template differ from the current one.
     *
     * @param newTemplate is the new template to be used
     */
    public void selectTemplate(Template newTemplate) {
        // Counts as empty when there is no document model or no document is selected, so no worker
        // thread is needed.
        if (isEmptyJobComposition()) {
            jobCompositionModel.getActiveDocumentComposition().setJobTemplate(newTemplate);
        } else {
            ApplyTemplateOnDocuments task = new ApplyTemplateOnDocuments(newTemplate);
            // Link to the previous worker before replacing the reference; otherwise two workers
            // could update the same documents at once.
            task.previous = lastTask;
            lastTask = task;
            task.start();
        }
    }

    private boolean isEmptyJobComposition() {
        DocumentModel currentDocModel = jobCompositionModel.getActiveDocumentComposition().getDocumentModel();
        return currentDocModel == null || currentDocModel.getSelectedDocumentArray().length == 0;
    }

    private ComposedDocument cropPDFDocumentIfNeeded(ComposedDocument doc, Template template) {
        int pdfPrintArea = template.getPrintProfile().getEmulationsProfile().getPDFParameterProfile()
                .getDefaultPrintArea();
        // Crops only when the template's default PDF print area is the CropBox entry and the
        // document is not yet marked cropped. The crop is delegated to the job composition of the
        // active printer's context, and the same document object is returned.
        if (pdfPrintArea == PdfParameters.PageSize.CropBox.ordinal() && !doc.isCroppedDocument()) {
            String activePrinterName = jobCompositionModel.getActivePrinter();
            JobCompositionManager compositionManager =
                    PublisherContextManager.getInstance(activePrinterName).getJobCompositionManager();
            compositionManager.getPublisherJobComposition().cropDocument(doc);
        }
        return doc;
    }

    private void resetCropWarning(ComposedDocument doc) {
        if (doc.getAnalysisWarningMessage() != null) {
            doc.setAnalysisWarningMessage(null);
        }
    }

    /**
     * Worker that applies one template to the selected documents, bracketing the loop with start
     * and stop calls on the settings progress handler.
     */
    private class ApplyTemplateOnDocuments extends Thread {

        private Template template;

        private Thread previous;

        public ApplyTemplateOnDocuments(Template template) {
            this.template = template;
        }

        @Override
        public void run() {
            if (previous != null) {
                try {
                    previous.join();
                } catch (InterruptedException e) {
                    // When interrupted while waiting, this restores the interrupt flag and exits
                    // without touching any document.
                    Thread.currentThread().interrupt();
                    return;
                }
                previous = null;
            }
            // The selection is read here, after the predecessor has finished, not when the
            // template was chosen.
            ComposedDocument[] documents =
                    jobCompositionModel.getActiveDocumentComposition().getDocumentModel().getSelectedDocumentArray();
            SettingsEditorContext.getInstance().getSettingProgressHandler().startProgress(documents.length);
            for (ComposedDocument document : documents) {
                resetCropWarning(document);
                document = updateDocumentSettings(document);
                if (PdfFileHandler.isPdf(document)) {
                    document = cropPDFDocumentIfNeeded(document, template);
                }
            }
            SettingsEditorContext.getInstance().getSettingProgressHandler().stopProgress();
        }

        /**
         * True only when the template's input orientation uses automatic legend positioning and
         * the document's legend position is still Unspecified.
         */
        private boolean automaticLegendDetectionRequired(ComposedDocument document) {
            return (template.getPrintProfile().getInputOrientationProfile().getInputOrientation()
                    .getLegendPositionMode().equals(LegendPositionMode.Value.Automatic) &&
                    document.getDocumentAttributes().getLegendPosition()
                            .equals(DocumentAttributes.LegendPosition.Unspecified));
        }

        private ComposedDocument updateDocumentSettings(ComposedDocument document) {
            boolean previousOverPrint =
                    document.getPrintSpecification().getEmulationSpecification().getPdfParameters().getOverprint();
            int previousHPGLPrintArea =
                    document.getPrintIntent().getPrintProfile().getEmulationsProfile()
                            .getHpgl2ParameterProfile().getDefaultPrintArea();
            boolean newOverPrint = template.getPrintProfile().getEmulationsProfile().getPDFParameterProfile()
                    .getOverPrint();
            int newHPGLPrintArea =
                    template.getPrintProfile().getEmulationsProfile().getHpgl2ParameterProfile().getDefaultPrintArea();
            // The status is kept when overprint matches, no legend detection is needed, and the
            // HPGL/2 area matches or the document is a PDF. For example, a PDF whose HPGL/2 area
            // goes from 1 to 0 still takes this branch.
            if ((previousOverPrint == newOverPrint) && !automaticLegendDetectionRequired(document) &&
                    ((previousHPGLPrintArea == newHPGLPrintArea) || PdfFileHandler.isPdf(document))) {
                document.updateDocumentSettings(template.getName(), template.getPrintProfile());
            } else {
                // Any other change means the document must be interpreted again.
                document.updateDocumentSettings(template.getName(), template.getPrintProfile(), false);
                document.setStatus(ComposedDocument.DocumentStatus.NotInterpreted);
                // The cropped flag follows the template's HPGL/2 area: 0 marks the document
                // cropped, and any other value marks it uncropped.
                if (newHPGLPrintArea == 0) {
                    document.setCroppedDocument(true, null);
                } else {
                    document.setCroppedDocument(false, null);
                }
            }
            return document;
        }

    }
}
