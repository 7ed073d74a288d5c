/*
 * Holds one private InteractivePreviewModel implementation and exposes it read-only through
 * getModel; setDocumentModel feeds it a document model and a printer name. Each setDocumentModel
 * call first decides whether the selected document can be previewed. It then obtains or computes
 * the print layout, derives the preview state from it and fires a change event for each property.
 * Those events are what listeners registered on getModel react to.
 */
package com.syveno.publisher.client.ui.application.printpreview;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.DocumentAttributes;
import com.syveno.publisher.client.data.layout.NativeImageOrientationCorrection;
import com.syveno.publisher.client.data.layout.PrintLayout;
import com.syveno.publisher.client.data.setting.definition.MirrorMode;
import com.syveno.publisher.client.data.setting.definition.RenderingMode;
import com.syveno.publisher.client.data.settings.InputOrientation;
import com.syveno.publisher.client.data.settings.MediaSelection;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.model.DocumentModel;

public class InteractivePreviewLogic
{
    /**
     * Created once and kept for the object's lifetime, so listeners attached through getModel stay
     * valid across document changes.
     */
    private PreviewModel model;

    public InteractivePreviewLogic()
    {
        model = new PreviewModel();
    }

    public void setDocumentModel(final DocumentModel dm, String printerName)
    {
        model.setDocumentModel(dm, printerName);
    }

    public DocumentModel getDocumentModel()
    {
        return model.getDocumentModel();
    }

    public InteractivePreviewModel  getModel()
    {
        return model;
    }

    private class PreviewModel extends InteractivePreviewModel
    {
        private DocumentModel docModel = null;
        private boolean previewable = false;
        private MediaSelection mediaSelection = null;
        /**
         * Defaults shown before any document is set. The geometry, orientation, color and mirror
         * values also stay as they were whenever the model becomes not previewable.
         */
        private PreviewGeometry geometry = PreviewGeometry.defaultGeometry();
        private NativeImageOrientationCorrection imageOrientationCorrection = NativeImageOrientationCorrection.Rotate0;
        private boolean isMirrored = false;
        private boolean isColorOutput = false;


        public PreviewModel()
        {}

        public void setDocumentModel(final DocumentModel dm, final String printerName)
        {
            docModel = dm;
            internalUpdate(printerName);
        }

        @Override
        public MediaSelection getMediaSelection()
        {
            return mediaSelection;
        }

        @Override
        public PreviewGeometry getGeometry()
        {
            return geometry;
        }

        @Override
        public NativeImageOrientationCorrection getImageOrientationCorrection()
        {
            return imageOrientationCorrection;
        }

        @Override
        public boolean isImageMirrored()
        {
            return isMirrored;
        }

        @Override
        public boolean isPreviewable()
        {
            return previewable;
        }

        @Override
        public boolean isColorOutput()
        {
            return isColorOutput;
        }

        private void internalUpdate(final String printerName)
        {
            // Old values are captured before anything changes, so each event can report its before
            // and after values.
            boolean wasPreviewable = previewable;

            boolean isPreviewable = docModel != null;
            if (isPreviewable) {
                // A document is a candidate only if one is selected and its status is Assigned.
                isPreviewable = (docModel.getSelectedDocument() != null) && (docModel.getSelectedDocument().getDocumentStatus() == ComposedDocument.DocumentStatus.Assigned);
            }

            MediaSelection oldMediaSelection = mediaSelection;
            PreviewGeometry oldGeometry      = geometry;
            NativeImageOrientationCorrection oldPreviewOrientationCorrection = imageOrientationCorrection;
            boolean wasColorOutput           = isColorOutput;
            boolean wasMirrored              = isMirrored;

            PrintLayout printLayout = null;

            // get or compute printlayout.
            if (isPreviewable) {
                printLayout = docModel.getSelectedDocument().getPrintSpecification().getAbleData().getPrintLayout();

                ComposedDocument document = docModel.getSelectedDocument();

                // A layout already stored on the document is used as is. Otherwise one is computed
                // through the printer's auto behavior manager and stored back on the document, so
                // later updates find it there.
                if(printLayout == null) {
                    printLayout = PublisherContextManager.getInstance(printerName).getAutoBehaviorManager().getPrintLayout(document);
                    if (printLayout != null) {
                        // set printlayout to the document
                        docModel.getSelectedDocument().getPrintSpecification().getAbleData().setPrintLayout(printLayout);
                    }
                }

                // Without a layout the document is not previewable.
                isPreviewable = (printLayout != null);
            }

            if (isPreviewable)
            {
                DocumentAttributes documentAttributes = docModel.getSelectedDocument().getDocumentAttributes();

                RenderingMode rendering = docModel.getSelectedDocument().getPrintSpecification().getRenderingSpecification().getRenderingMode();

                InputOrientation inputOrientation = docModel.getSelectedDocument().getPrintSpecification().getImageSpecification().getInputOrientation();
                mediaSelection = docModel.getSelectedDocument().getPrintSpecification().getMediaSpecification().getMediaSelection();
                geometry = PreviewGeometry.fromPrintLayout(printLayout);

                imageOrientationCorrection = printLayout.nativeImageOrientationCorrection;
                // Color output needs both a rendering mode check against Color that passes and
                // document attributes that report color content.
                isColorOutput = rendering.equals(RenderingMode.Value.Color) && documentAttributes.getContainsColor();
                // Mirroring is reported only for horizontal mirror mode.
                isMirrored = inputOrientation.getMirrorMode().getValue() == MirrorMode.Value.Horizontal;
            }
            else {
                // Only the media selection is reset here. Geometry, orientation, color and mirror
                // flags keep their previous values, so readers should check isPreviewable first.
                mediaSelection = null;
            }

            // previewable is assigned before any event fires, so every listener sees the finished
            // state whichever event reaches it first.
            previewable = isPreviewable;

            // PropertyChangeSupport skips an event when the old and new values are equal and not
            // null, so only changed properties are announced. The media selection event comes
            // last.
            firePropertyChange(PREVIEWABLE, wasPreviewable, previewable);
            firePropertyChange(GEOMETRY, oldGeometry, geometry);
            firePropertyChange(IMAGE_ORIENTATION, oldPreviewOrientationCorrection, imageOrientationCorrection);
            firePropertyChange(COLOR, wasColorOutput, isColorOutput);
            firePropertyChange(IMAGE_MIRRORED, wasMirrored, isMirrored);

            firePropertyChange(MEDIA_SELECTION, oldMediaSelection, mediaSelection);
        }

        @Override
        public DocumentModel getDocumentModel() { return docModel; }
    }
}
