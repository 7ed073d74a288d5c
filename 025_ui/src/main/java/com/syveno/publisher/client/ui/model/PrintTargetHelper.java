/*
 * Provides static checks that decide whether a print quality or a rendering print target can be
 * offered. The checks work on the documents selected in a DocumentModel, on a template's print
 * profile, or on the selection held by the shared SettingsEditorContext. The document overloads
 * read each selected document's media type from its print specification, delegate to
 * RenderingPrintTarget.isSupported and OR the results. One supporting document is enough, and an
 * empty selection yields false. The isSupportedByAllSelected methods instead read from each
 * document's print intent profile. They require every stored value to equal the given one, and an
 * empty selection yields true.
 */
package com.syveno.publisher.client.ui.model;

import com.syveno.lombok.business.resources.MediaType;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.setting.definition.Quality;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;

public class PrintTargetHelper {

    /**
     * Example: with three selected documents where only the second supports the quality, the
     * result is true. The |= operator does not short-circuit, so every document is still
     * evaluated.
     */
    public static boolean isSupported(DocumentModel documentModel, Quality.Value quality, String driverName) {
        boolean supported = false;
        for (ComposedDocument cd : documentModel.getSelectedDocumentArray()) {
            MediaType mediaType = cd.getPrintSpecification().getMediaSpecification().getMediaSelection().getMediaType();
            // The quality check combines each document's own current print target with its media
            // type.
            RenderingPrintTarget.Value printTarget = cd.getPrintSpecification().getRenderingSpecification().getRenderingPrintTarget().getValue();

            supported |= RenderingPrintTarget.isSupported(mediaType, printTarget, quality, driverName);
        }
        return supported;
    }

    /**
     * Evaluates one template's profile, so there is no aggregation across documents.
     */
    public static boolean isSupported(Template template, Quality.Value quality, String driverName) {
        final PrintProfile printProfile = template.getPrintProfile();
        MediaType mediaType = printProfile.getMediaTypeSelectionProfile().getMediaType();
        RenderingPrintTarget.Value printTarget = printProfile.getRenderingProfile().getColorModeProfile().getRenderingPrintTarget().getValue();
        return RenderingPrintTarget.isSupported(mediaType, printTarget, quality, driverName);
    }

    /**
     * Uses the singleton context's document model rather than a parameter. It returns false at the
     * first document whose quality differs, compared by enum identity.
     */
    public static boolean isSupportedByAllSelected(Quality.Value quality) {
        for (ComposedDocument cd : SettingsEditorContext.getInstance().getDocumentModel().getSelectedDocumentArray()) {
            Quality.Value docQuality = cd.getPrintIntent().getPrintProfile().getRenderingProfile().getPrintModeProfile().getPrintQuality().getValue();
            if (quality != docQuality) {
                return false;
            }
        }
        return true;
    }

    /**
     * The print-target variant ignores quality and uses the three-argument
     * RenderingPrintTarget.isSupported, again ORed across selected documents.
     */
    public static boolean isSupported(DocumentModel documentModel, RenderingPrintTarget.Value printTarget, String driverName) {
        boolean supported = false;
        for (ComposedDocument cd : documentModel.getSelectedDocumentArray()) {
            MediaType mediaType = cd.getPrintSpecification().getMediaSpecification().getMediaSelection().getMediaType();

            supported |= RenderingPrintTarget.isSupported(mediaType, printTarget, driverName);
        }
        return supported;
    }

    public static boolean isSupported(Template template, RenderingPrintTarget.Value printTarget, String driverName) {
        final PrintProfile printProfile = template.getPrintProfile();
        MediaType mediaType = printProfile.getMediaTypeSelectionProfile().getMediaType();
        return RenderingPrintTarget.isSupported(mediaType, printTarget, driverName);
    }

    /**
     * Works like the quality variant: the first differing print target returns false, and an empty
     * selection returns true.
     */
    public static boolean isSupportedByAllSelected(RenderingPrintTarget.Value printTarget) {
        for (ComposedDocument cd : SettingsEditorContext.getInstance().getDocumentModel().getSelectedDocumentArray()) {
            RenderingPrintTarget.Value docPrintTarget = cd.getPrintIntent().getPrintProfile().getRenderingProfile().getColorModeProfile().getRenderingPrintTarget().getValue();
            if (docPrintTarget != printTarget) {
                return false;
            }
        }
        return true;
    }

}
