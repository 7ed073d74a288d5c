/*
 * Edits the media type of one or more selected composed documents at once. getItems lists an
 * any-type entry first, followed by the printer's media types sorted with the status manager's
 * comparator. The caption and the per-document comparison strings use the same rule: any-type
 * shows ANY_TYPE plus the current type name, except under manual feed. saveSettings rewrites each
 * document's print profile, keeps clones of the old media selection profiles in undoList by array
 * position, then updates the print spec model and corrects print target and quality. undoAction
 * restores those clones by the same positions, or resets every document to any type if nothing was
 * saved.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.mediatype;

import com.syveno.lombok.business.resources.MediaType;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.data.setting.definition.Quality;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;
import com.syveno.publisher.client.data.template.MediaSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSourceSelectionProfile;
import com.syveno.publisher.client.data.template.MediaTypeSelectionPolicy;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.settings.MediaHelper;
import com.syveno.publisher.client.ui.application.settings.MediaTypeItem;
import com.syveno.publisher.client.ui.application.settings.MediaTypeItemComparator;
import com.syveno.publisher.client.ui.application.settings.PublisherMediaTypeItem;
import com.syveno.publisher.client.ui.application.settings.model.MediaSelectionHelper;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.model.MediaSpecModel;
import com.syveno.publisher.client.ui.model.PrintSpecModel;
import com.syveno.publisher.client.ui.model.RenderingSpecModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * Manages the contents of a media type list for selected jobs.
 */
public class DocumentMediaTypeListContentManager extends MediaTypeListContentManager {

    /**
     * Icon name reported by getMultipleSelectionIconName.
     */
    private static final String MULTIPLE_SELECTION_ICON_NAME = "multiple.selection";

    /**
     * Model of the selected documents; updateSettingCaption replaces it on every call.
     */
    private DocumentModel documentModel;
    /**
     * Holds one saved media selection profile per selected document, at the same index as in
     * getSelectedDocumentArray. Slots are overwritten or appended but never removed, so after
     * saving three documents and then two, slot 2 still holds the older entry.
     */
    private List<Cloneable> undoList = new ArrayList<Cloneable>();

    /**
     * Constructor.
     *
     * @param printerId A printer name, to differentiate this editor from the other instances.
     * @param settingsModels Model to be updated with selection.
     */
    public DocumentMediaTypeListContentManager(final String printerId, final DocumentModel settingsModels) {
        super(printerId);
        this.documentModel = settingsModels;
    }

    @Override
    public ObservableList<Object> getItems() {

        final ObservableList<Object> mediaTypeItems = FXCollections.observableArrayList();
        // The any-type entry is always first; saveSettings recognizes it by comparing the selected
        // item's string form with ANY_TYPE.
        mediaTypeItems.add(new MediaTypeDisplayItem(
                documentModel.getSelectedDocument().getPrintIntent().getPrintProfile(),
                documentModel.getPrintSpecModel(), ANY_TYPE, printerId));
        buildDialogJobSettingMediaTypeList(mediaTypeItems);

        return mediaTypeItems;
    }

    @Override
    public void updateSettingCaption(final ICommonSettingsModel newSettingsModel) {

        // The argument is cast and used without a null check, so callers must pass a
        // DocumentModel.
        this.documentModel = (DocumentModel)newSettingsModel;
        PrintSpecModel printSpecModel = documentModel.getPrintSpecModel();

        // Without a media type in the print spec, the caption is left unchanged.
        if (printSpecModel == null
                || printSpecModel.getMediaSpecModel() == null
                || printSpecModel.getMediaSpecModel().getMediaType() == null) {
            return;
        }

        final PrintProfile printProfile =
                documentModel.getSelectedDocument().getPrintIntent().getPrintProfile();
        final MediaTypeSelectionPolicy mediaTypeSelectionPolicy =
                printProfile.getMediaTypeSelectionProfile().getSelectionPolicy();

        final MediaSourceSelectionProfile.MediaSourceSelectionPolicy mediaSourceSelectionPolicy = printProfile.getMediaSelectionProfile().getMediaSourceSelectionProfile().getPolicy();

        // Example: with an any-type policy, a roll source and "Glossy" in the print spec, the
        // caption is ANY_TYPE, a line break, then "Glossy"; under manual feed it is ANY_TYPE
        // alone.
        if (mediaTypeSelectionPolicy.equals(MediaTypeSelectionPolicy.AnyMediaType)) {

            if (mediaSourceSelectionPolicy == MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ManualFeed) {

                settingCaption = ANY_TYPE;
            } else {

                settingCaption = ANY_TYPE
                        + "\n"
                        + printSpecModel.getMediaSpecModel().getMediaType().getFriendlyName();
            }


        }
        else {

            // inform the setting of the current value
            if (printProfile.getMediaTypeSelectionProfile().getMediaType() != null) {

                settingCaption = printProfile.getMediaTypeSelectionProfile().getMediaType().getFriendlyName();
            }
            else if (printProfile.getMediaTypeSelectionProfile().getInvalidMediaTypeId() != null) {

                settingCaption = printProfile.getMediaTypeSelectionProfile().getInvalidMediaTypeName();
            }
        }

    }

    @Override
    public void saveSettings(final Object selectedItem) {

        // The counter keeps undoList slots aligned with document positions.
        int i = 0;
        for (ComposedDocument cd : documentModel.getSelectedDocumentArray()) {

            final PrintProfile oldPrintProfile = cd.getPrintIntent().getPrintProfile();
            final MediaSelectionProfile oldMediaSelectionProfile = oldPrintProfile.getMediaSelectionProfile();

            // Save old values before overwriting it for the undo function
            if (i < undoList.size()) {

                undoList.set(i, oldMediaSelectionProfile.clone());
            }
            else {

                undoList.add(oldMediaSelectionProfile.clone());
            }

            final PrintProfile newPrintProfile =
                    buildNewPrintProfile(cd.getPrintIntent().getPrintProfile(), selectedItem);

            // The starred template name is passed back unchanged, so only the print profile
            // changes.
            cd.updateDocumentSettings(cd.getStarredTemplateName(), newPrintProfile);
            i++;
        }

        PrintSpecModel printSpecModel = documentModel.getPrintSpecModel();
        MediaSpecModel mediaSpec = printSpecModel.getMediaSpecModel();
        MediaType mediaType = null;

        // Choosing any type leaves the media spec untouched and mediaType null; any other choice
        // must be a MediaTypeDisplayItem wrapping a PublisherMediaTypeItem, or the casts throw.
        if (!selectedItem.toString().equals(ANY_TYPE)) {

            MediaTypeDisplayItem item = (MediaTypeDisplayItem) selectedItem;

            mediaType = ((PublisherMediaTypeItem)item.getMediaType()).getMediaType();
            mediaSpec.setMediaType(mediaType);
        }

        // Print target and quality are corrected only when the primary selected document's profile
        // depends on print target; the checks below receive the null mediaType when any type was
        // chosen.
        if (MediaHelper.dependsOnPrintTarget(documentModel.getSelectedDocument().getPrintIntent().getPrintProfile())) {

            RenderingSpecModel renderingSpecModel = printSpecModel.getRenderingSpecModel();
            RenderingPrintTarget printTarget = renderingSpecModel.getRenderingPrintTarget();

            // check here if printtarget is still possible with selected media type
            if (!RenderingPrintTarget.isSupported(mediaType, printTarget.getValue(), driverName)) {
                printTarget = printTarget.createNewValue(RenderingPrintTarget.Value.Default);
                renderingSpecModel.setRenderingPrintTarget(printTarget);
            }

            // check here if quality is still possible with current print target and media type
            Quality quality = renderingSpecModel.getQuality();
            // Example: if the current quality is unsupported and Normal is supported, quality
            // becomes Normal; otherwise it becomes NormalMinus, which is not checked again.
            if (!RenderingPrintTarget.isSupported(mediaType, printTarget.getValue(), quality.getValue(), driverName)) {

                // selected Quality is not supported with selected print target.
                // we switch it quality to "Normal" if supported, just "NormalMinus" otherwise.

                renderingSpecModel.setQuality(
                        quality.createNewValue(
                                RenderingPrintTarget.isSupported(mediaType, printTarget.getValue(), Quality.Value.Normal, driverName) ?
                                        Quality.Value.Normal : Quality.Value.NormalMinus));
            }

        }
    }

    @Override
    public int getProgressSize() {

        // One progress step per selected document.
        return documentModel.getSelectedDocumentArray().length;
    }

    @Override
    public void undoAction() {

        // An empty list means saveSettings has not run; each document's media selection is then
        // rebuilt as any type from its current selection profile, and all other profiles are kept.
        if (undoList == null || undoList.isEmpty()) {

            for (ComposedDocument cd : documentModel.getSelectedDocumentArray()) {

                final PrintProfile oldPrintProfile = cd.getPrintIntent().getPrintProfile();

                final MediaSelectionProfile newMediaSelectionProfile = buildMediaSelectionProfile(ANY_TYPE,
                        oldPrintProfile.getMediaSelectionProfile());

                final PrintProfile newPrintProfile = new PrintProfile(
                        newMediaSelectionProfile,
                        oldPrintProfile.getTransformationProfile(),
                        oldPrintProfile.getInputOrientationProfile(),
                        oldPrintProfile.getEmulationsProfile(),
                        oldPrintProfile.getLayoutProfile(),
                        oldPrintProfile.getRenderingProfile(),
                        oldPrintProfile.getFinishingProfile(),
                        oldPrintProfile.getStampingProfile());

                cd.updateDocumentSettings(cd.getStarredTemplateName(), newPrintProfile);
            }

        }
        else {

            // Only the media selection profile is restored, taken from the slot at the document's
            // position; rendering, finishing and the print spec model stay as they are now. A
            // selection with more documents than saved slots throws IndexOutOfBoundsException.
            int i = 0;
            for (ComposedDocument cd : documentModel.getSelectedDocumentArray()) {

                final PrintProfile oldPrintProfile = cd.getPrintIntent().getPrintProfile();

                final MediaSelectionProfile oldMediaSelectionProfile = (MediaSelectionProfile) undoList.get(i);

                final PrintProfile newPrintProfile = new PrintProfile(
                        oldMediaSelectionProfile,
                        oldPrintProfile.getTransformationProfile(),
                        oldPrintProfile.getInputOrientationProfile(),
                        oldPrintProfile.getEmulationsProfile(),
                        oldPrintProfile.getLayoutProfile(),
                        oldPrintProfile.getRenderingProfile(),
                        oldPrintProfile.getFinishingProfile(),
                        oldPrintProfile.getStampingProfile());

                cd.updateDocumentSettings(cd.getStarredTemplateName(), newPrintProfile);
                i++;
            }

        }
    }

    @Override
    protected String getMultipleSelectionIconName() {
        return MULTIPLE_SELECTION_ICON_NAME;
    }

    @Override
    protected String extractComparableVariable(final ComposedDocument cd) {

        // Mirrors the caption rule, but reads the media type from the document's own print
        // specification rather than from the print spec model.
        final PrintProfile printProfile = cd.getPrintIntent().getPrintProfile();

        final MediaSourceSelectionProfile.MediaSourceSelectionPolicy mediaSourceSelectionPolicy = printProfile.getMediaSelectionProfile()
                .getMediaSourceSelectionProfile().getPolicy();
        final MediaTypeSelectionPolicy mediaTypeSelectionPolicy =
                printProfile.getMediaTypeSelectionProfile().getSelectionPolicy();

        if (mediaTypeSelectionPolicy.equals(MediaTypeSelectionPolicy.AnyMediaType)) {

            if (mediaSourceSelectionPolicy == MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ManualFeed) {

                return ANY_TYPE;
            }
            else {

                return ANY_TYPE + "\n" + cd.getPrintSpecification().getMediaSpecification().getMediaSelection()
                        .getMediaType().getFriendlyName();
            }
        }

        return cd.getPrintSpecification().getMediaSpecification().getMediaSelection().getMediaType().getFriendlyName();
    }

    @Override
    public boolean computeHasDifferentValues() {

        // The first selected document is the baseline, so at least one document must be selected;
        // equalsIgnoreCase treats strings that differ only in case as equal.
        final String startString = extractComparableVariable(documentModel.getSelectedDocumentArray()[0]);
        for (ComposedDocument cd : documentModel.getSelectedDocumentArray()) {

            if (!startString.equalsIgnoreCase(extractComparableVariable(cd))) {

                return true;
            }
        }

        return false;
    }

    @Override
    public List<String> getSelectedValues() {

        // Collects distinct comparable strings in first-seen order; contains keeps exact-case
        // duplicates out.
        final List<String> valuesList = new ArrayList<>();
        for (ComposedDocument cd : documentModel.getSelectedDocumentArray()) {

            final String value = extractComparableVariable(cd);
            if (!valuesList.contains(value)) {

                valuesList.add(value);
            }
        }

        return valuesList;
    }

    private void buildDialogJobSettingMediaTypeList(final ObservableList<Object> mediaTypeItems) {
        // Build Media Type list with priority
        MediaSelectionHelper mediaSelectionHelper = new MediaSelectionHelper(
                documentModel.getPrintSpecModel().getMediaSpecModel(), printerId);
        List<MediaTypeItem> mediaTypes = mediaSelectionHelper.getMediaTypesAsList();
        Collections.sort(
                mediaTypes,
                new MediaTypeItemComparator(
                        PublisherContextManager.getInstance(printerId).getStatusManager()));

        for (MediaTypeItem elm : mediaTypes) {
            mediaTypeItems.add(
                    new MediaTypeDisplayItem(documentModel.getSelectedDocument().getPrintIntent().getPrintProfile(),
                            documentModel.getPrintSpecModel(), elm, printerId));
        }
    }

    @Override
    public ICommonSettingsModel.SettingsType getType() {
        // Settings type comes from the current document model.
        return documentModel.getSettingsType();
    }

}
