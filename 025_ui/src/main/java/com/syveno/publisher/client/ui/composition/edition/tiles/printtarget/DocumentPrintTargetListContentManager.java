/*
 * Manages the print-target list setting for the documents currently selected in a document model.
 * saveSettings first keeps a clone of each document's rendering profile in undoList by position.
 * It then gives each document a print profile with the chosen print target and updates the shared
 * print spec model's target, colour mode and quality. Finally it rebuilds every document's profile
 * once more. undoAction puts the saved rendering profiles back by the same index. The comparison
 * helpers read each document's print target string to detect mixed values and list the distinct
 * ones.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.printtarget;

import com.syveno.lombok.business.resources.MediaType;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.data.setting.definition.Quality;
import com.syveno.publisher.client.data.setting.definition.RenderingMode;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.RenderingProfile;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.model.PrintSpecModel;
import com.syveno.publisher.client.ui.model.PrintTargetHelper;
import com.syveno.publisher.client.ui.model.RenderingSpecModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Document PrintTarget ListContentManager.
 */
public class DocumentPrintTargetListContentManager extends PrintTargetListContentManager {

    /**
     * Multiple selection icon file name.
     */
    private static final String MULTIPLE_SELECTION_ICON_NAME = "multiple.selection";

    /**
     * Document model.
     */
    private DocumentModel documentModel;

    /**
     * PrintTarget setting model undo list.
     */
    private List<Cloneable> undoList = new ArrayList<>();

    /**
     * Constructor.
     *
     * @param printerId     Printer ID.
     * @param settingsModels Document model.
     */
    public DocumentPrintTargetListContentManager(final String printerId, final DocumentModel settingsModels) {
        super(printerId);
        documentModel = settingsModels;
    }

    @Override
    public void updateSettingCaption(final ICommonSettingsModel newSettingsModel) {
        // The model must be a DocumentModel; the caption is the print target of the selected
        // document only.
        documentModel = (DocumentModel) newSettingsModel;
        settingCaption = documentModel.getSelectedDocument().getPrintIntent().getPrintProfile()
            .getRenderingProfile().getColorModeProfile().getRenderingPrintTarget().toString();
        buildTileIconName();
    }

    @Override
    public void saveSettings(final Object selectedItem) {

        // Existing slots are overwritten and the list grows as needed. Example: a save over 3
        // documents fills slots 0 to 2, a later save over 2 documents overwrites 0 and 1 and
        // leaves slot 2 in place.
        int i = 0;
        for (final ComposedDocument cd : documentModel.getSelectedDocumentArray()) {
            final PrintProfile oldPrintProfile = cd.getPrintIntent().getPrintProfile();
            final RenderingProfile oldPrintModeProfile = oldPrintProfile.getRenderingProfile();
            if (i < undoList.size()) {
                undoList.set(i, oldPrintModeProfile.clone());
            } else {
                undoList.add(oldPrintModeProfile.clone());
            }
            final PrintProfile newPrintProfile = buildNewPrintProfile(cd, selectedItem);
            // The document keeps its starred template name and only its print profile is replaced.
            cd.updateDocumentSettings(cd.getStarredTemplateName(), newPrintProfile);
            i++;
        }
        // The shared spec model is updated once, after all documents have been given the new print
        // target.
        updateDocumentModel(selectedItem);
        // To be sure to have updated data
        for (final ComposedDocument cd : documentModel.getSelectedDocumentArray()) {
            // buildNewPrintProfile starts from each document's current profile, so this pass
            // builds on the profile set in the first loop after the spec model changed.
            cd.updateDocumentSettings(cd.getStarredTemplateName(), buildNewPrintProfile(cd, selectedItem));
        }
    }

    @Override
    public int getProgressSize() {
        // One progress step per selected document.
        return documentModel.getSelectedDocumentArray().length;
    }

    @Override
    public void undoAction() {

        int i = 0;
        for (final ComposedDocument cd : documentModel.getSelectedDocumentArray()) {
            final PrintProfile oldPrintProfile = cd.getPrintIntent().getPrintProfile();
            // Needs a previous saveSettings that covered at least as many documents in the same
            // order; with fewer saved entries this get throws IndexOutOfBoundsException.
            final RenderingProfile renderingProfile = (RenderingProfile) undoList.get(i);
            final PrintProfile newPrintProfile = new PrintProfile(oldPrintProfile.getMediaSelectionProfile(),
                oldPrintProfile.getTransformationProfile(),
                oldPrintProfile.getInputOrientationProfile(), oldPrintProfile.getEmulationsProfile(),
                oldPrintProfile.getLayoutProfile(),
                renderingProfile, oldPrintProfile.getFinishingProfile(), oldPrintProfile.getStampingProfile());
            cd.updateDocumentSettings(cd.getStarredTemplateName(), newPrintProfile);
            i++;
        }
    }

    @Override
    protected String extractComparableVariable(final ComposedDocument cd) {
        return cd.getPrintIntent().getPrintProfile().getRenderingProfile().getColorModeProfile()
            .getRenderingPrintTarget().toString();
    }

    @Override
    public boolean computeHasDifferentValues() {
        // The first selected document is the reference, so an empty selection throws
        // ArrayIndexOutOfBoundsException.
        final String startString = extractComparableVariable(documentModel.getSelectedDocumentArray()[0]);
        for (final ComposedDocument cd : documentModel.getSelectedDocumentArray()) {
            // Strings are compared ignoring case here, while getSelectedValues uses exact
            // equality.
            if (!startString.equalsIgnoreCase(extractComparableVariable(cd))) {
                return true;
            }

        }
        return false;
    }

    @Override
    public List<String> getSelectedValues() {
        // Collects the distinct print target strings in first-seen order; for example, documents
        // with A, B, A give [A, B].
        final List<String> valuesList = new ArrayList<>();
        String value;
        boolean containsData = false;
        for (final ComposedDocument cd : documentModel.getSelectedDocumentArray()) {
            value = extractComparableVariable(cd);
            containsData = false;
            for (final String s : valuesList) {
                if (value.equals(s)) {
                    containsData = true;
                    break;
                }
            }
            if (!containsData) {
                valuesList.add(value);
            }

        }
        return valuesList;
    }

    @Override
    protected String getMultipleSelectionIconName() {
        return MULTIPLE_SELECTION_ICON_NAME;
    }

    @Override
    protected PrintProfile getPrintProfile() {
        return documentModel.getSelectedDocument().getPrintIntent().getPrintProfile();
    }

    @Override
    protected boolean isSupportedItem(final RenderingPrintTarget.Value item) {
        // Support depends on the whole document model, the item and the driver name.
        return PrintTargetHelper.isSupported(documentModel, item, driverName);
    }


    private void updateDocumentModel(final Object selectedItem) {
        final PrintSpecModel printSpecModel = documentModel.getPrintSpecModel();
        final RenderingSpecModel renderingSpecModel = printSpecModel.getRenderingSpecModel();
        // selectedItem must be a PrintTargetDisplayItem.
        final RenderingPrintTarget printTarget = ((PrintTargetDisplayItem) selectedItem).getItem();
        renderingSpecModel.setRenderingPrintTarget(printTarget);
        // CADMonochrome forces BlackAndWhite rendering; every other print target gives Color.
        final RenderingMode.Value colorMode = printTarget.getValue() == RenderingPrintTarget.Value.CADMonochrome
            ? RenderingMode.Value.BlackAndWhite
            : RenderingMode.Value.Color;

        final RenderingMode renderingMode = renderingSpecModel.getRenderingMode();
        renderingSpecModel.setRenderingMode(renderingMode.createNewValue(colorMode));

        final MediaType mediaType = printSpecModel.getMediaSpecModel().getMediaType();
        final Quality quality = renderingSpecModel.getQuality();
        // When the current quality is unsupported for this media type, target and driver, Normal
        // is chosen if it is supported, otherwise NormalMinus, which is not checked.
        if (!RenderingPrintTarget.isSupported(mediaType, printTarget
                .getValue(), quality.getValue(), driverName)) {
            final Quality.Value defaultQuality = (RenderingPrintTarget.isSupported(mediaType, printTarget
                    .getValue(), Quality.Value.Normal, driverName)) ? Quality.Value.Normal : Quality.Value.NormalMinus;
            renderingSpecModel.setQuality(quality.createNewValue(defaultQuality));
        }
    }

    private PrintProfile buildNewPrintProfile(final ComposedDocument cd, final Object selectedItem) {
        final PrintProfile oldPrintProfile = cd.getPrintIntent().getPrintProfile();
        // Only the rendering profile is rebuilt from the selected item, by the inherited
        // buildRenderingProfile; all other sub-profiles are reused as they are.
        final RenderingProfile newRenderingProfile = buildRenderingProfile(selectedItem, oldPrintProfile);

        return new PrintProfile(oldPrintProfile.getMediaSelectionProfile(),
            oldPrintProfile
                .getTransformationProfile(),
            oldPrintProfile.getInputOrientationProfile(),
            oldPrintProfile.getEmulationsProfile(), oldPrintProfile.getLayoutProfile(), newRenderingProfile,
            oldPrintProfile.getFinishingProfile(), oldPrintProfile.getStampingProfile());
    }


    @Override
    public ICommonSettingsModel.SettingsType getType() {
        // The settings type is taken from the current document model, which updateSettingCaption
        // can replace.
        return documentModel.getSettingsType();
    }
}
