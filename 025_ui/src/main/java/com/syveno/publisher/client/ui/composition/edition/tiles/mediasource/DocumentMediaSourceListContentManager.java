/*
 * Drives the media source tile for a set of selected composed documents. updateSettingCaption and
 * extractComparableVariable turn a document's media source selection policy into the same display
 * text, so the caption, the difference check and the value list compare like with like.
 * saveSettings checks the chosen item, snapshots each document's media selection profile into
 * undoList by position, then writes a rebuilt print profile into every selected document and
 * adjusts the shared print spec model. undoAction replays those snapshots by the same positions,
 * so it relies on an earlier save over a selection at least as long.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.mediasource;

import com.syveno.lombok.business.resources.MediaType;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.data.feedback.FeederType;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.setting.definition.Quality;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;
import com.syveno.publisher.client.data.template.FinishingProfile;
import com.syveno.publisher.client.data.template.MediaSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSourceSelectionProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.RenderingProfile;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.settings.MediaHelper;
import com.syveno.publisher.client.ui.composition.edition.tiles.UndefinedResourceWarningDialog;
import com.syveno.publisher.client.ui.composition.edition.tiles.WarningDialog;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.model.MediaSpecModel;
import com.syveno.publisher.client.ui.model.PrintSpecModel;
import com.syveno.publisher.client.ui.model.RenderingSpecModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;

public class DocumentMediaSourceListContentManager extends MediaSourceListContentManager {

    private static final String CONTRADICTION_PRINT_MEDIA_SOURCE = TranslationUtilities
            .getString("settings.undefined.media.source");
 
    private static final String MULTIPLE_SELECTION_ICON_NAME = "multiple.selection";
    private DocumentModel documentModel;
    /**
     * One cloned media selection profile per selected document, indexed by the document's position
     * in getSelectedDocumentArray; slots are overwritten on each save and the list only grows,
     * never shrinks.
     */
    private List<Cloneable> undoList = new ArrayList<>();

    public DocumentMediaSourceListContentManager(String printerName, DocumentModel settingsModels) {
        super(printerName);
        documentModel = settingsModels;
    }

    @Override
    public void updateSettingCaption(ICommonSettingsModel newSettingsModel) {
        // Replaces the model given at construction, so later saves, undo and comparisons all act
        // on this newer selection.
        documentModel = (DocumentModel) newSettingsModel;

        PrintProfile printProfile = documentModel.getSelectedDocument().getPrintIntent().getPrintProfile();

        MediaSourceSelectionProfile mediaSourceSelectionProfile = printProfile.getMediaSelectionProfile()
                .getMediaSourceSelectionProfile();

        MediaSourceSelectionProfile.MediaSourceSelectionPolicy mediaSourceSelectionPolicy = mediaSourceSelectionProfile.getPolicy();
        int sourceIndex = mediaSourceSelectionProfile.getSourceIndex();

        // Only the selected document is read here; a policy outside the listed cases leaves
        // settingCaption at its previous value, whereas extractComparableVariable returns an empty
        // string for it.
        switch (mediaSourceSelectionPolicy) {
        case AllAvailableMedia:
        case LoadedMediaOnly:
            settingCaption = AUTOMATIC_MEDIA_SOURCE;
            break;

        case ExplicitRoll: {
            String mediaTypeName = mediaSourceSelectionProfile.getRoll().getMediaType().getFriendlyName();
            String mediaSizeName = mediaSourceSelectionProfile.getRoll().getMediaSize().getFriendlyName();
            settingCaption = MediaHelper.getTextForFeeder(FeederType.RollFeeder, sourceIndex, mediaTypeName,
                    mediaSizeName);
        }
            break;

        case ExplicitTray: {
            // A tray that feeds short edge first is shown as a portrait sheet feeder, otherwise as
            // landscape; extractComparableVariable makes the same choice so caption and compared
            // values agree.
            FeederType feederType = mediaSourceSelectionProfile.getTrayCutSheet().isShortEdgeFirst()
                    ? FeederType.PortraitSheetFeeder
                    : FeederType.LandscapeSheetFeeder;
            String mediaSizeName = mediaSourceSelectionProfile.getTrayCutSheet().getMediaSize().getFriendlyName();
            String mediaTypeName = mediaSourceSelectionProfile.getTrayCutSheet().getMediaType().getFriendlyName();

            settingCaption = MediaHelper.getTextForFeeder(feederType, sourceIndex, mediaTypeName, mediaSizeName);

        }
            break;

        case ManualFeed: {
            settingCaption = MANUAL_FEED_ID;
        }
            break;

        default:
            break;
        }

    }

    @Override
    public void saveSettings(Object selectedItem) {
        // An invalid source changes no document; stopping the progress indicator and showing the
        // warning are posted with Platform.runLater so they run on the JavaFX application thread.
        if (!MediaHelper.isMediaSourceValid(selectedItem, printerId)) {
            Platform.runLater(() -> {
                SettingsEditorContext.getInstance().getSettingProgressHandler().stopProgress();
                UndefinedResourceWarningDialog.showWarning(null, CONTRADICTION_PRINT_MEDIA_SOURCE, WarningDialog.WarningType.OK, false);
            });
        } else {
            int i = 0;
            for (ComposedDocument cd : documentModel.getSelectedDocumentArray()) {
                PrintProfile oldPrintProfile = cd.getPrintIntent().getPrintProfile();
                MediaSelectionProfile oldMediaSelectionProfile = oldPrintProfile.getMediaSelectionProfile();
                // Reuses the slot from an earlier save when it exists and appends otherwise; e.g.
                // a first save over three documents fills slots 0 to 2, and a later save over two
                // overwrites 0 and 1 and leaves slot 2 as it was.
                if (i < undoList.size()) {
                    undoList.set(i, oldMediaSelectionProfile.clone());
                }
                else {
                    undoList.add(oldMediaSelectionProfile.clone());
                }
                PrintProfile newPrintProfile = buildNewPrintProfile(cd, selectedItem);
                // Keeps the document's starred template name and swaps in the rebuilt print
                // profile.
                cd.updateDocumentSettings(cd.getStarredTemplateName(), newPrintProfile);
                i++;
            }

            // Runs once, after all documents are updated, to adjust the shared spec model from the
            // selected document's profile.
            updateDocumentModel(selectedItem);
        }
    }

    @Override
    public int getProgressSize() {
        // One progress step per selected document, matching the per-document updates in
        // saveSettings.
        return documentModel.getSelectedDocumentArray().length;
    }

    @Override
    protected String getMultipleSelectionIconName() {
        return MULTIPLE_SELECTION_ICON_NAME;
    }

    @Override
    public boolean computeHasDifferentValues() {
        // Expects at least one selected document, since index 0 is read directly; texts are
        // compared ignoring case, so "A4" and "a4" count as equal.
        String startString = extractComparableVariable(documentModel.getSelectedDocumentArray()[0]);

        for (ComposedDocument cd : this.documentModel.getSelectedDocumentArray()) {
            if (!startString.equalsIgnoreCase(extractComparableVariable(cd))) {
                return true;
            }
        }
        return false;

    }

    @Override
    public List<String> getSelectedValues() {
        List<String> valuesList = new ArrayList<>();

        for (ComposedDocument cd : this.documentModel.getSelectedDocumentArray()) {
            String value = extractComparableVariable(cd);
            // Keeps first-seen order and drops exact duplicates only, so texts differing just in
            // case both stay even though computeHasDifferentValues treats them as equal.
            if (!valuesList.contains(value)) {
                valuesList.add(value);
            }
        }

        return valuesList;
    }

    @Override
    protected String extractComparableVariable(ComposedDocument cd) {
        PrintProfile printProfile = cd.getPrintIntent().getPrintProfile();

        MediaSourceSelectionProfile mediaSourceSelectionProfile = printProfile.getMediaSelectionProfile()
                .getMediaSourceSelectionProfile();

        MediaSourceSelectionProfile.MediaSourceSelectionPolicy mediaSourcePolicy = printProfile.getMediaSelectionProfile()
                .getMediaSourceSelectionProfile().getPolicy();

        // Builds the same text as updateSettingCaption, but for any given document, so values from
        // different documents can be compared with each other and with the caption.
        switch (mediaSourcePolicy) {
        case AllAvailableMedia:
        case LoadedMediaOnly:
            return AUTOMATIC_MEDIA_SOURCE;
        case ExplicitRoll:

            return MediaHelper.getTextForFeeder(FeederType.RollFeeder, mediaSourceSelectionProfile.getSourceIndex(),
                    mediaSourceSelectionProfile.getRoll().getMediaType().getFriendlyName(),
                    mediaSourceSelectionProfile.getRoll().getMediaSize().getFriendlyName());
        case ExplicitTray:
            return MediaHelper.getTextForFeeder(mediaSourceSelectionProfile.getTrayCutSheet().isShortEdgeFirst()
                    ? FeederType.PortraitSheetFeeder
                    : FeederType.LandscapeSheetFeeder,
                    mediaSourceSelectionProfile.getSourceIndex(),
                    mediaSourceSelectionProfile.getTrayCutSheet().getMediaType().getFriendlyName(),
                    mediaSourceSelectionProfile.getTrayCutSheet().getMediaSize().getFriendlyName());

        case ManualFeed:
            return MANUAL_FEED_ID;

        default:
            return "";
        }

    }

    /**
     * Brings the shared print spec model in line with the newly applied media. It runs after
     * saveSettings has updated the documents and reads the selected document's profile; a null
     * media type leaves the spec's media type unchanged but is still passed to the support checks
     * below.
     */
    private void updateDocumentModel(Object selectedItem) {
        PrintSpecModel printSpecModel = documentModel.getPrintSpecModel();

        MediaSpecModel mediaSpec = printSpecModel.getMediaSpecModel();
        PrintProfile printProfile = documentModel.getSelectedDocument().getPrintIntent().getPrintProfile();
        MediaSelectionProfile mediaSelectionProfile = printProfile.getMediaSelectionProfile();
        MediaType mediaType = mediaSelectionProfile.getMediaTypeSelectionProfile().getMediaType();
        if (mediaType != null) {
            mediaSpec.setMediaType(mediaType);
        }
        if (MediaHelper.dependsOnPrintTarget(printProfile)) {
            RenderingSpecModel renderingSpecModel = printSpecModel.getRenderingSpecModel();

            RenderingPrintTarget printTarget = renderingSpecModel.getRenderingPrintTarget();
            // An unsupported print target for this media type and driver falls back to Default,
            // and the quality check below then uses that replaced target.
            if (!RenderingPrintTarget.isSupported(mediaType, printTarget.getValue(), driverName)) {
                printTarget = printTarget.createNewValue(RenderingPrintTarget.Value.Default);
                renderingSpecModel.setRenderingPrintTarget(printTarget);
            }

            Quality quality = renderingSpecModel.getQuality();
            if (!RenderingPrintTarget.isSupported(mediaType, printTarget.getValue(), quality.getValue(), driverName)) {
                // Normal is preferred when supported; otherwise NormalMinus is set without a
                // further support check.
                Quality.Value defaultQuality = RenderingPrintTarget.isSupported(mediaType, printTarget.getValue(),
                        Quality.Value.Normal, driverName) ? Quality.Value.Normal : Quality.Value.NormalMinus;
                renderingSpecModel.setQuality(quality.createNewValue(defaultQuality));
            }
        }
    }

    /**
     * Builds one document's replacement print profile. The media catalogue comes from the context
     * of the printer that document's queue is assigned to, while printerId and driverName come
     * from this manager. The media selection is rebuilt from the chosen item, finishing strips are
     * reset for the new source policy, the rendering profile is rebuilt for the new media type,
     * and the remaining five profiles are carried over unchanged.
     */
    private PrintProfile buildNewPrintProfile(ComposedDocument cd, Object selectedItem) {
        String printerName = cd.getPrintIntent().getQueueAssignation().getPrinterName();
        PrintProfile oldPrintProfile = cd.getPrintIntent().getPrintProfile();
        MediaSelectionProfile oldMediaSelectionProfile = oldPrintProfile.getMediaSelectionProfile();
        MediaCatalogue mediaCatalogue = PublisherContextManager.getInstance(printerName).getServerConfiguration().getServerMediaCatalogue();
        MediaSelectionProfile mediaSelectionProfile = MediaHelper.buildMediaSelectionProfileFromMediaSource(
                selectedItem, oldMediaSelectionProfile, mediaCatalogue, printerId);

        FinishingProfile finishingProfile = MediaHelper.resetStrips(oldPrintProfile,
                mediaSelectionProfile.getMediaSourceSelectionProfile().getPolicy());

        RenderingProfile newRenderingProfile = MediaHelper.buildRenderingProfile(
                mediaSelectionProfile.getMediaTypeSelectionProfile().getMediaType(), oldPrintProfile, driverName);

        return new PrintProfile(mediaSelectionProfile,
                oldPrintProfile.getTransformationProfile(), oldPrintProfile.getInputOrientationProfile(),
                oldPrintProfile.getEmulationsProfile(), oldPrintProfile.getLayoutProfile(), newRenderingProfile,
                finishingProfile, oldPrintProfile.getStampingProfile());
    }

    @Override
    public void undoAction() {
        int i = 0;
        // Pairs each selected document with the snapshot at the same position, so the selection
        // must be in the same order and no longer than at the last save, otherwise undoList.get
        // throws. Only the media selection profile comes from the snapshot; rendering and
        // finishing are taken from the document's current profile.
        for (ComposedDocument cd : documentModel.getSelectedDocumentArray()) {
            PrintProfile oldPrintProfile = cd.getPrintIntent().getPrintProfile();
            MediaSelectionProfile oldMediaSelectionProfile = (MediaSelectionProfile) undoList.get(i);
            PrintProfile newPrintProfile = new PrintProfile(oldMediaSelectionProfile,
                    oldPrintProfile.getTransformationProfile(), oldPrintProfile.getInputOrientationProfile(),
                    oldPrintProfile.getEmulationsProfile(), oldPrintProfile.getLayoutProfile(),
                    oldPrintProfile.getRenderingProfile(),
                    oldPrintProfile.getFinishingProfile(), oldPrintProfile.getStampingProfile());
            cd.updateDocumentSettings(cd.getStarredTemplateName(), newPrintProfile);
            i++;
        }
    }

    @Override
    public ICommonSettingsModel.SettingsType getType() {
        return documentModel.getSettingsType();
    }

}
