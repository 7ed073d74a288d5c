package com.syveno.publisher.client.ui.composition.edition.tiles.mediasize;

import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.Roll;
import com.syveno.lombok.business.resources.RollCutSheet;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.layout.PrintLayout;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.template.FinishingProfile;
import com.syveno.publisher.client.data.template.MediaSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSizeCutPolicy;
import com.syveno.publisher.client.data.template.MediaSizeMatchingPolicy;
import com.syveno.publisher.client.data.template.MediaSizeSelectionPolicy;
import com.syveno.publisher.client.data.template.MediaSizeSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSourceSelectionProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.AutoBehaviorManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.settings.MediaHelper;
import com.syveno.publisher.client.ui.application.settings.MediaSource;
import com.syveno.publisher.client.ui.application.settings.PublisherMediaSizeItem;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.model.MediaSpecModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is an adapter between media size UI and Composer logic
 */
public class MediaSizeAdapter {

    /**
     * Holds clones of each selected document's previous MediaSelectionProfile, indexed by the
     * document's position in the selection. Slots are overwritten in place and the list never
     * shrinks, so after a smaller selection the trailing entries still belong to an earlier one.
     */
    List<Cloneable> undoList = new ArrayList<>();

    /**
     * Update the selected documents media profile and specification.
     * 
     * @param selectedItem
     *            sheet or roll size selected in spinner
     * @param docModel
     *            the docModel
     * @param printerId
     *            the printer Id
     */
    public void onDocsMediaSizeSelected(final Object selectedItem, final DocumentModel docModel, final String printerId) {
        // Manual feed counts only if every selected document uses it. A single non-manual document
        // makes the whole selection be handled as roll or tray.
        final boolean isManualFeed = allSelectedDocumentsHaveManualFeed(docModel);
        final MediaSizeSettings settings = MediaSizeSettings.createMediaSizeSettingsFromMediaSelection(selectedItem,
                docModel, isManualFeed);

        // Automatic size choices leave the print specification untouched. Only the print intent
        // below is rewritten for them.
        if (settings.getSizeSelectionPolicy() != MediaSizeSelection.ANY && settings.getSizeSelectionPolicy() != MediaSizeSelection.ANY_LOADED) {
            setSpecificMediaSize(docModel, settings, printerId);
        }
        // This runs for every kind of selection, and only after the print specification has been
        // set.
        updateDocumentPrintIntent(docModel, settings);
    }

    /**
     * Update the template media profile and specification.
     * 
     * @param selectedItem
     *            sheet or roll size selected in spinner
     * @param template
     *            the template
     */
    public void onTemplateMediaSizeSelected(final Object selectedItem, final Template template) {
        final boolean isManualFeed = hasTemplateManualFeed(template);
        // Templates have no document model; the null is only read when the item is not one of the
        // automatic labels.
        updateTemplate(template, MediaSizeSettings.createMediaSizeSettingsFromMediaSelection(selectedItem, null, isManualFeed));
    }

    /**
     * Set the wanted media size on the document print spec and manage orientation.
     * 
     * @param documentModel
     *            the document model
     * @param settings
     *            the MediaSizeSettings
     * @param printerId
     *            the printerId
     */
    private void setSpecificMediaSize(final DocumentModel documentModel, final MediaSizeSettings settings, final String printerId) {
        final MediaSpecModel mediaSpec = documentModel.getPrintSpecModel().getMediaSpecModel();
        if (settings.getSizeSelectionPolicy() == MediaSizeSelection.ANY) {
            mediaSpec.setAnySizePolicy();
        } else if (settings.getSizeSelectionPolicy() == MediaSizeSelection.ANY_LOADED) {
            mediaSpec.setAnyLoadedSizePolicy();
        } else if (settings.getSizeSelectionPolicy() == MediaSizeSelection.MANUAL) {
            mediaSpec.setManualSizePolicy();
        } else if (settings.getSizeSelectionPolicy() == MediaSizeSelection.TRAY) {
            mediaSpec.setTraySizePolicy();
        } else {
            mediaSpec.setRollSizePolicy();
        }

        if (settings.getSizeSelectionPolicy() == MediaSizeSelection.MANUAL) {
            // Orientation is needed only when a sheet size is being set.
            boolean isShortEdgeFirst = isDocumentLayoutShortEdgeFirst(documentModel, printerId);
            mediaSpec.setManualFeedSheetSize(settings.getCutSheetSize(), isShortEdgeFirst);
        } else if (settings.getSizeSelectionPolicy() == MediaSizeSelection.TRAY) {
            boolean isShortEdgeFirst = isDocumentLayoutShortEdgeFirst(documentModel, printerId);
            mediaSpec.setTraySheetSize(settings.getCutSheetSize(), isShortEdgeFirst);
        } else if (settings.isCutToDrawingSize != null && !settings.isCutToDrawingSize) {
            // we want to cut to a standard size when using roll media
            boolean isShortEdgeFirst = isDocumentLayoutShortEdgeFirst(documentModel, printerId);
            mediaSpec.setRollCutSheetSize(settings.getRollSize(), null, isShortEdgeFirst);
        } else {
            mediaSpec.setRollSize(settings.getRollSize());
        }
    }

    /**
     * Returns true iif all the selected documents have media source selected with policy equal to MediaSourceSelectionPolicy.ManualFeed.
     * 
     * @param documentModel
     *            the document model
     * @return true if every selected document uses manual feed
     */
    public boolean allSelectedDocumentsHaveManualFeed(final DocumentModel documentModel) {
        // An empty selection never enters the loop and so yields true.
        boolean isManualFeedSelected = true;
        for (ComposedDocument composedDocument : documentModel.getSelectedDocumentArray()) {
            // Every profile in this chain must be non-null for each selected document.
            if (MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ManualFeed != composedDocument.getPrintIntent().getPrintProfile()
                    .getMediaSelectionProfile().getMediaSourceSelectionProfile().getPolicy()) {
                return false;
            }
        }
        return isManualFeedSelected;
    }

    /**
     * Returns true iif the template has media source selected with policy equal to MediaSourceSelectionPolicy.ManualFeed.
     * 
     * @param template
     *            the template
     * @return true if the template uses manual feed
     */
    public boolean hasTemplateManualFeed(final Template template) {
        // Every profile in this chain must be non-null.
        return (MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ManualFeed == template.getPrintProfile().getMediaSelectionProfile()
                .getMediaSourceSelectionProfile().getPolicy());
    }

    /**
     * Check if the print layout of the first selected document has its short edge first
     * 
     * @param documentModel
     *            the document model
     * @param printerId
     *            the printerId
     * @return true if the image area is narrower than it is high
     */
    private boolean isDocumentLayoutShortEdgeFirst(final DocumentModel documentModel, final String printerId) {
        final AutoBehaviorManager autoBehaviorManager = PublisherContextManager.getInstance(printerId).getAutoBehaviorManager();
        // Orientation is judged from the first selected document only, so at least one document
        // must be selected or the array access throws.
        final ComposedDocument document = documentModel.getSelectedDocumentArray()[0];
        PrintLayout layout = autoBehaviorManager.getPrintLayout(document);
        // A square image area counts as not short edge first. For example, 420 wide by 594 high
        // gives true, and 594 by 420 gives false.
        return layout.imageArea.width < layout.imageArea.height;
    }

    /**
     * Create and set a media profile based on the given template and cut method
     * 
     * @param template
     *            the template
     * @param isCutToDrawingSize
     *            true if user selects "cut to drawing size"
     * @param selectedStandardSize
     *            the selected standard size
     */
    public void onCutMethodSelected(final Template template, final boolean isCutToDrawingSize, final Object selectedStandardSize) {
        PrintProfile oldPrintProfile = template.getPrintProfile();
        MediaSizeSettings mediaSizeSettings = MediaSizeSettings.createMediaSizeSettingsFromCutMethod(template, isCutToDrawingSize,
                selectedStandardSize);

        MediaSelectionProfile oldMediaSelectionProfile = oldPrintProfile.getMediaSelectionProfile();
        final MediaSelectionProfile mediaSelectionProfile = computeNewMediaSelectionProfile(mediaSizeSettings, oldMediaSelectionProfile);
        // Strips are reset against the new source policy, so this must run after the new selection
        // profile is computed.
        final FinishingProfile finishingProfile = MediaHelper.resetStrips(oldPrintProfile, mediaSelectionProfile.getMediaSourceSelectionProfile()
                .getPolicy());
        // The profile is rebuilt with every other sub-profile carried over. Only the media
        // selection and finishing profiles change.
        final PrintProfile newPrintProfile = new PrintProfile(mediaSelectionProfile, oldPrintProfile.getTransformationProfile(),
                oldPrintProfile.getInputOrientationProfile(), oldPrintProfile.getEmulationsProfile(), oldPrintProfile.getLayoutProfile(),
                oldPrintProfile.getRenderingProfile(), finishingProfile, oldPrintProfile.getStampingProfile());

        // Update the template
        template.setPrintProfile(newPrintProfile);
    }

    /**
     * Get the Cut Sheets sizes included in a given RollSize. The roll Type is used for getting the roll definition from the mediaCatalogue. If the Type is
     * null, we take the first roll type available for this roll size
     * 
     * @param printerId
     *            the printerId
     * @param mediaType
     *            the mediaType. If null, we take the first roll type available for this roll size
     * @param rollSize
     *            the rollSize
     * @return a list of cutSheetSizes
     */
    public static CutSheetSize[] getCutSheetSizesInRollSize(final String printerId, final MediaType mediaType, final RollSize rollSize) {

        final MediaCatalogue mediaCatalogue = PublisherContextManager.getInstance(printerId).getServerConfiguration().getServerMediaCatalogue();
        Roll roll = null;
        if (mediaType != null) {
            roll = mediaCatalogue.lookupRoll(mediaType.getUniqueId(), rollSize.getUniqueId());
        } else {
            // With no media type given, the first type the catalogue lists for this roll size is
            // used. An empty list makes this index throw.
            final MediaType[] mediaTypes = mediaCatalogue.getMediaTypes(rollSize);
            roll = mediaCatalogue.lookupRoll(mediaTypes[0].getUniqueId(), rollSize.getUniqueId());
        }
        final List<CutSheetSize> result = new ArrayList<CutSheetSize>();
        // Portrait cut sheets come first, then landscape ones. A size present in both lists
        // appears twice.
        for (RollCutSheet rollCutSheet : roll.getPortraitRollCutSheets()) {
            result.add(rollCutSheet.getCutSheetSize());
        }
        for (RollCutSheet rollCutSheet : roll.getLandscapeRollCutSheets()) {
            result.add(rollCutSheet.getCutSheetSize());
        }
        return result.toArray(new CutSheetSize[0]);
    }

    private static enum MediaSizeSelection {
        ANY, ANY_LOADED, ROLL, TRAY, MANUAL, UNDEFINED;
    }

    /**
     * This method update the media profile of the Template with the given new mediaSizeSettings.
     * 
     * @param temporaryTemplate
     *            the temporary Template to be modified
     * @param settings
     *            the media size settings
     */
    private void updateTemplate(final Template temporaryTemplate, final MediaSizeSettings settings) {
        final PrintProfile oldPrintProfile = temporaryTemplate.getPrintProfile();
        final MediaSelectionProfile oldMediaSelectionProfile = oldPrintProfile.getMediaSelectionProfile();

        final MediaSelectionProfile mediaSelectionProfile = computeNewMediaSelectionProfile(settings, oldMediaSelectionProfile);

        // Strips follow the new source policy, as in onCutMethodSelected.
        final FinishingProfile finishingProfile = MediaHelper.resetStrips(oldPrintProfile, mediaSelectionProfile.getMediaSourceSelectionProfile()
                .getPolicy());

        final PrintProfile newPrintProfile = new PrintProfile(mediaSelectionProfile, oldPrintProfile.getTransformationProfile(),
                oldPrintProfile.getInputOrientationProfile(), oldPrintProfile.getEmulationsProfile(), oldPrintProfile.getLayoutProfile(),
                oldPrintProfile.getRenderingProfile(), finishingProfile, oldPrintProfile.getStampingProfile());

        // Update the temporary template
        temporaryTemplate.setPrintProfile(newPrintProfile);
    }

    /**
     * This method update the media profile of every selected document with the given new mediaSizeSettings.
     * 
     * @param documentModel
     *            the document model
     * @param settings
     *            the media size settings
     */
    private void updateDocumentPrintIntent(final DocumentModel documentModel, final MediaSizeSettings settings) {

        // Position in the selection, used to line up each document with its undo slot.
        int i = 0;
        for (ComposedDocument cd : documentModel.getSelectedDocumentArray()) {
            final PrintProfile oldPrintProfile = cd.getPrintIntent().getPrintProfile();
            final MediaSelectionProfile oldMediaSelectionProfile = oldPrintProfile.getMediaSelectionProfile();

            // store old mediaSelectionProfile to restore it on undo
            if (i < undoList.size()) {
                // The clone is taken before the new profile is computed, so the undo slot holds
                // the state from before this change.
                undoList.set(i, oldMediaSelectionProfile.clone());
            } else {
                undoList.add(oldMediaSelectionProfile.clone());
            }
            final MediaSelectionProfile mediaSelectionProfile = computeNewMediaSelectionProfile(settings, oldMediaSelectionProfile);

            // Finishing strips are recomputed per document, because each document has its own old
            // print profile.
            final FinishingProfile finishingProfile = MediaHelper.resetStrips(oldPrintProfile, mediaSelectionProfile.getMediaSourceSelectionProfile()
                    .getPolicy());

            final PrintProfile newPrintProfile = new PrintProfile(mediaSelectionProfile, oldPrintProfile.getTransformationProfile(),
                    oldPrintProfile.getInputOrientationProfile(), oldPrintProfile.getEmulationsProfile(), oldPrintProfile.getLayoutProfile(),
                    oldPrintProfile.getRenderingProfile(), finishingProfile, oldPrintProfile.getStampingProfile());

            // finally update the document
            cd.updateDocumentSettings(cd.getStarredTemplateName(), newPrintProfile);
            ++i;
        }
    }

    /**
     * Creates a new MediaSelectionProfile based on the given ComposedDocument and cut method
     * 
     * @param cd
     *            the composed document
     * @param isCutToDrawingSize
     *            true if user selects "cut to drawing size"
     * @param selectedStandardSize
     *            the selected standard size
     * @return the new MediaSelectionProfile
     */
    public MediaSelectionProfile getMediaSelectionProfile(final ComposedDocument cd, final boolean isCutToDrawingSize,
            final Object selectedStandardSize) {
        MediaSizeSettings settings = MediaSizeSettings.createMediaSizeSettingsFromCutMethod(cd, isCutToDrawingSize, selectedStandardSize);
        // The profile is computed but not applied; the caller decides what to do with it.
        return computeNewMediaSelectionProfile(settings, cd.getPrintIntent().getPrintProfile().getMediaSelectionProfile());
    }

    /**
     * This function creates a new MediaSelectionProfile based on the given old one and the new mediaSizeSettings .
     * 
     * @param settings
     *            the new MediaSizeSettings
     * @param oldMediaSelectionProfile
     *            the old MediaSelectionProfile
     * @return the newMediaSelectionProfile
     */
    private MediaSelectionProfile computeNewMediaSelectionProfile(final MediaSizeSettings settings,
            final MediaSelectionProfile oldMediaSelectionProfile) {
        final MediaSizeSelectionProfile oldMediaSizeSelectionProfile = oldMediaSelectionProfile.getMediaSizeSelectionProfile();
        // The cut policy is worked out first because both the automatic and the specific branches
        // need it.
        final MediaSizeCutPolicy cutPolicy = getCutPolicy(settings, oldMediaSizeSelectionProfile);
        MediaSizeSelectionProfile mediaSizeSelectionProfile = null;
        MediaSourceSelectionProfile mediaSourceSelectionProfile = oldMediaSelectionProfile.getMediaSourceSelectionProfile();
        // Automatic sizing keeps the old matching policy, so only the cut policy and the source
        // can change here.
        if (settings.getSizeSelectionPolicy() == MediaSizeSelection.ANY_LOADED) {
            mediaSizeSelectionProfile = MediaSizeSelectionProfile.automaticMediaSizeSelection(oldMediaSizeSelectionProfile.getMediaSizeMatchingPolicy(),
                    cutPolicy);
            if (settings.shouldResetMediaSource()) {
                mediaSourceSelectionProfile = MediaSourceSelectionProfile.loadedMediaOnly();
            }
        } else if (settings.getSizeSelectionPolicy() == MediaSizeSelection.ANY) {
            mediaSizeSelectionProfile = MediaSizeSelectionProfile.automaticMediaSizeSelection(oldMediaSizeSelectionProfile.getMediaSizeMatchingPolicy(),
                    cutPolicy);
            if (settings.shouldResetMediaSource()) {
                mediaSourceSelectionProfile = MediaSourceSelectionProfile.allAvailableMedia();
            }
        } else {
            // Cut to drawing size with a roll gives a roll request with no sheet. Without a roll,
            // a sheet request is built from the old cut policy, with CutToStandardSize as the
            // second policy.
            if (cutPolicy == MediaSizeCutPolicy.CutToImageSize) {
                // Cut to Drawing Size : create a request with roll size with no cut sheet size
                if (settings.getRollSize() != null) {
                    mediaSizeSelectionProfile = MediaSizeSelectionProfile.requestedRollSize(settings.getRollSize(),
                            oldMediaSizeSelectionProfile.getMediaSizeMatchingPolicy());
                } else {
                    mediaSizeSelectionProfile = MediaSizeSelectionProfile.requestedSheetSize(settings.getCutSheetSize(),
                            oldMediaSizeSelectionProfile.getMediaSizeCutPolicy(), MediaSizeCutPolicy.CutToStandardSize);
                }
            } else {
                // Cut to Standard Size : create a request with roll size AND cut sheet size
                if (settings.getRollSize() != null) {
                    // The selected standard size may be a String, such as a label entry from the
                    // size list, rather than a CutSheetSize. A String or null is treated as "no
                    // specific sheet", so the request carries the roll size alone.
                    if ((settings.getSelectedSheetSize() != null) && !(settings.getSelectedSheetSize() instanceof String)) {
                        mediaSizeSelectionProfile = MediaSizeSelectionProfile.requestedSheetSize(settings.getRollSize(),
                                (CutSheetSize) settings.getSelectedSheetSize(), oldMediaSizeSelectionProfile.getMediaSizeMatchingPolicy());
                    } else {
                        mediaSizeSelectionProfile = MediaSizeSelectionProfile.requestedSheetSize(settings.getRollSize(), (CutSheetSize) null,
                                oldMediaSizeSelectionProfile.getMediaSizeMatchingPolicy());
                    }
                } else {
                    if (settings.getCutSheetSize() == null) {
                        if (settings.getRollSize() != null) {
                            mediaSizeSelectionProfile = MediaSizeSelectionProfile.requestedSheetSize(settings.getRollSize(), (CutSheetSize) null,
                                    oldMediaSizeSelectionProfile.getMediaSizeMatchingPolicy());
                        } else {
                            mediaSizeSelectionProfile = MediaSizeSelectionProfile.requestedSheetSize(settings.getRollSize(),
                                    (CutSheetSize) settings.getSelectedSheetSize(), MediaSizeMatchingPolicy.NextLargerThenNextSmaller);
                        }
                    } else {
                        // Manual feed always asks for a standard-size cut as the second policy.
                        // Other sheet selections keep the cut policy the old profile had.
                        if (settings.getSizeSelectionPolicy() == MediaSizeSelection.MANUAL) {
                            mediaSizeSelectionProfile = MediaSizeSelectionProfile.requestedSheetSize(settings.getCutSheetSize(),
                                    oldMediaSizeSelectionProfile.getPreviousCutPolicy(), MediaSizeCutPolicy.CutToStandardSize);
                        } else {
                            mediaSizeSelectionProfile = MediaSizeSelectionProfile.requestedSheetSize(settings.getCutSheetSize(),
                                    oldMediaSizeSelectionProfile.getPreviousCutPolicy(), oldMediaSizeSelectionProfile.getMediaSizeCutPolicy());
                        }
                    }
                }
            }
            // Every specific size resets the source to loaded media only, the same as ANY_LOADED.
            // ANY is the only choice that selects all available media.
            if (settings.shouldResetMediaSource()) {
                mediaSourceSelectionProfile = MediaSourceSelectionProfile.loadedMediaOnly();
            }
        }
        // The media type selection is carried over unchanged; only size and source can differ.
        return MediaSelectionProfile.createProfile(oldMediaSelectionProfile.getMediaTypeSelectionProfile(), mediaSizeSelectionProfile,
                mediaSourceSelectionProfile);
    }

    /**
     * Get the appropriate CutPolicy
     * 
     * @param settings
     *            the new mediaSizeSettings
     * @param oldMediaSizeSelectionProfile
     *            the old MediaSizeSelectionProfile
     * @return the CutPolicy
     */
    private MediaSizeCutPolicy getCutPolicy(final MediaSizeSettings settings, final MediaSizeSelectionProfile oldMediaSizeSelectionProfile) {
        // An explicit cut method from the user always wins over anything stored in the old
        // profile.
        if (settings.isCutToDrawingSize != null) {
            return (settings.isCutToDrawingSize.booleanValue()) ? MediaSizeCutPolicy.CutToImageSize : MediaSizeCutPolicy.CutToStandardSize;
        }

        // Automatic and roll choices restore the previous cut policy. Tray, manual and an unset
        // selection keep the current one.
        if ((MediaSizeSelection.ANY == settings.getSizeSelectionPolicy()) || (MediaSizeSelection.ANY_LOADED == settings.getSizeSelectionPolicy())
                || (MediaSizeSelection.ROLL == settings.getSizeSelectionPolicy())) {
            return oldMediaSizeSelectionProfile.getPreviousCutPolicy();
        } else {
            return oldMediaSizeSelectionProfile.getMediaSizeCutPolicy();
        }
    }

    /**
     * Media size settings built from a cut method, a media selection or a print profile
     */
    private static class MediaSizeSettings {

        /**
         * Translation keys for the two automatic entries of the size list.
         */
        private static final String ANY_LOADED_SIZE = "settings.selectMediaSize.anyLoadedSize";
        private static final String ANY_SIZE = "settings.selectMediaSize.anySize";
        private RollSize rollSize;
        private CutSheetSize cutSheetSize;
        private final Boolean isCutToDrawingSize;
        private MediaSizeSelection sizeSelection;
        private Object selectedStandardSize;
        /**
         * Defaults to resetting the source. Cut method changes and manual feed turn this off so
         * the current source is kept.
         */
        private boolean shouldResetMediaSource = true;

        /**
         * Constructor. Use the static create methods to instantiate
         * 
         * @param rollSize
         * @param isCutToDrawingSize
         * @param sizeSelection
         * @param selectedStandardSize
         */
        private MediaSizeSettings(final RollSize rollSize, final Boolean isCutToDrawingSize, final MediaSizeSelection sizeSelection,
                final Object selectedStandardSize) {
            this.rollSize = rollSize;
            this.isCutToDrawingSize = isCutToDrawingSize;
            this.selectedStandardSize = selectedStandardSize;
            setSizeSelectionPolicy(sizeSelection);
        }

        /**
         * Constructor. Use the static create methods to instantiate
         * 
         * @param cutSheetSize
         * @param isCutToDrawingSize
         * @param sizeSelection
         * @param selectedStandardSize
         */
        private MediaSizeSettings(final CutSheetSize cutSheetSize, final Boolean isCutToDrawingSize, final MediaSizeSelection sizeSelection,
                final Object selectedStandardSize) {
            this.cutSheetSize = cutSheetSize;
            this.isCutToDrawingSize = isCutToDrawingSize;
            this.selectedStandardSize = selectedStandardSize;
            setSizeSelectionPolicy(sizeSelection);
        }

        /**
         * Create a MediaSizeSettings instance based on the given template and isCutToDrawingSize, selected standard size
         * 
         * @param template
         *            the template
         * @param isCutToDrawingSize
         *            true if user selects "cut to drawing size"
         * @param selectedStandardSize
         *            the selected standard size
         * @return the MediaSizeSettings instance
         */
        public static MediaSizeSettings createMediaSizeSettingsFromCutMethod(final Template template, final boolean isCutToDrawingSize,
                final Object selectedStandardSize) {
            PrintProfile printProfile = template.getPrintProfile();
            MediaSizeSettings settings = MediaSizeSettings.createFromPrintProfile(printProfile);
            MediaSizeSettings mediaSizeSettings;

            // A roll size takes precedence. Without one, the settings are built around the
            // profile's sheet size.
            if (settings.getRollSize() != null) {
                mediaSizeSettings = new MediaSizeSettings(settings.getRollSize(), isCutToDrawingSize, settings.getSizeSelectionPolicy(),
                        selectedStandardSize);
            } else {
                mediaSizeSettings = new MediaSizeSettings(settings.getCutSheetSize(), isCutToDrawingSize, settings.getSizeSelectionPolicy(),
                        selectedStandardSize);
            }
            // A cut method change must not move the template to a different media source.
            mediaSizeSettings.setShouldResetMediaSource(false);
            return mediaSizeSettings;
        }

        /**
         * Create MediaSizeSettings based on cd and isCutToDrawingSize, selectedStandardSize
         * 
         * @param cd
         *            the composed document
         * @param isCutToDrawingSize
         *            true if user selects "cut to drawing size"
         * @param selectedStandardSize
         *            the selected standard size
         * @return the MediaSizeSettings instance
         */
        public static MediaSizeSettings createMediaSizeSettingsFromCutMethod(final ComposedDocument cd, final boolean isCutToDrawingSize,
                final Object selectedStandardSize) {
            MediaSizeSettings settings = MediaSizeSettings.createFromPrintProfile(cd.getPrintIntent().getPrintProfile());
            // A standard-size cut with a concrete CutSheetSize takes its roll size from the
            // document's current print specification rather than from the profile, and is forced
            // to ROLL.
            if (!isCutToDrawingSize && (selectedStandardSize instanceof CutSheetSize)) {
                MediaSizeSettings mediaSizeSettings = new MediaSizeSettings(cd.getPrintSpecification().getMediaSpecification().getMediaSelection()
                        .getRollSize(), isCutToDrawingSize, MediaSizeSelection.ROLL, selectedStandardSize);
                mediaSizeSettings.setShouldResetMediaSource(false);
                return mediaSizeSettings;
            }
            // Otherwise the roll size and selection kind come from the profile. Only the cut
            // method and the standard size are replaced.
            MediaSizeSettings mediaSizeSettings = new MediaSizeSettings(settings.getRollSize(), isCutToDrawingSize, settings.getSizeSelectionPolicy(),
                    selectedStandardSize);
            mediaSizeSettings.setShouldResetMediaSource(false);
            return mediaSizeSettings;
        }

        /**
         * Create MediaSizeSettings from the given selectedItem
         * 
         * @param selectedItem
         * @param documentModel
         *            the document model
         * @param isManualCutSheetSize
         * @return the MediaSizeSettings instance
         */
        public static MediaSizeSettings createMediaSizeSettingsFromMediaSelection(final Object selectedItem, final DocumentModel documentModel,
                final boolean isManualCutSheetSize) {
            RollSize specifiedRollSize = null;
            CutSheetSize specifiedCutSheetSize = null;
            MediaSizeSelection sizeSelection = null;
            boolean isTray = false;

            // The item's text is compared with the translated label, so the match depends on the
            // current locale's strings for these keys.
            if (selectedItem.toString().equals(TranslationUtilities.getString(ANY_LOADED_SIZE))) {
                sizeSelection = MediaSizeSelection.ANY_LOADED;
            } else if (selectedItem.toString().equals(TranslationUtilities.getString(ANY_SIZE))) {
                sizeSelection = MediaSizeSelection.ANY;
            } else {
                // get the selected size
                final MediaSizeDisplayItem displayItem = (MediaSizeDisplayItem) selectedItem;
                final PublisherMediaSizeItem pmsi = (PublisherMediaSizeItem) displayItem.getMediaSizeItem();
                if (pmsi != null) {
                    // update Rollsize or CutSheet size based on selected size

                    if (isManualCutSheetSize) {
                        specifiedCutSheetSize = pmsi.getSheetSize();
                    } else {
                        if (pmsi.getSource() == MediaSource.Tray) {
                            isTray = true;
                            specifiedCutSheetSize = pmsi.getSheetSize();
                        } else {
                            specifiedRollSize = pmsi.getRollSize();
                        }
                    }
                } else {
                    // the selected item is not found in UI preference, probably that value comes from the current document
                    if (displayItem.getMediaSize() != null) {
                        // getSource must be non-null here, since equals is called on it. The
                        // literal "traySheetSize" is what marks a tray sheet.
                        if (displayItem.getSource().equals("traySheetSize")) {
                            isTray = true;
                        }
                        if (isManualCutSheetSize || isTray) {
                            specifiedCutSheetSize = (CutSheetSize) displayItem.getMediaSize();
                        } else {
                            specifiedRollSize = (RollSize) displayItem.getMediaSize();
                        }
                    }
                }

                // define the new sizeSelection
                if (isManualCutSheetSize) {
                    sizeSelection = MediaSizeSelection.MANUAL;
                } else if (isTray) {
                    sizeSelection = MediaSizeSelection.TRAY;
                } else {
                    sizeSelection = MediaSizeSelection.ROLL;
                }
            }
            if (isManualCutSheetSize) {
                // Manual feed always carries cutToDrawingSize false, which getCutPolicy turns into
                // CutToStandardSize. It also keeps the existing media source.
                MediaSizeSettings mediaSizeSettings = new MediaSizeSettings(specifiedCutSheetSize, false, sizeSelection, null);
                mediaSizeSettings.setShouldResetMediaSource(false);
                return mediaSizeSettings;
            } else if (isTray) {
                // Tray and roll leave the cut method null, so getCutPolicy falls back to the
                // policy stored in the old profile.
                return new MediaSizeSettings(specifiedCutSheetSize, null, sizeSelection, null);
            } else {
                return new MediaSizeSettings(specifiedRollSize, null, sizeSelection, null);
            }
        }

        /**
         * Create MediaSizeSettings from the given printprofile
         * 
         * @param printProfile
         *            the printProfile
         * @return the MediaSizeSettings instance
         */
        private static MediaSizeSettings createFromPrintProfile(final PrintProfile printProfile) {
            boolean isCutToDrawingSize = true;
            MediaSizeSettings mediaSizeSettings = null;
            MediaSizeCutPolicy cutPolicy = printProfile.getMediaSizeSelectionProfile().getMediaSizeCutPolicy();
            // Only CutToImageSize counts as cutting to drawing size; any other policy yields
            // false.
            isCutToDrawingSize = (cutPolicy == MediaSizeCutPolicy.CutToImageSize) ? true : false;

            RollSize rollSize = printProfile.getMediaSizeSelectionProfile().getRollSize();
            CutSheetSize cutSheetSize = printProfile.getMediaSizeSelectionProfile().getSheetSize();
            MediaSizeSelectionPolicy selectionPolicy = printProfile.getMediaSizeSelectionProfile().getMediaSizeSelectionPolicy();
            MediaSourceSelectionProfile.MediaSourceSelectionPolicy mediaSourceSelectionPolicy = printProfile.getMediaSelectionProfile()
                    .getMediaSourceSelectionProfile().getPolicy();

            // Automatic sizing with the AllAvailableMedia source maps to ANY. Any other source
            // maps to ANY_LOADED.
            if (selectionPolicy == MediaSizeSelectionPolicy.Automatic) {
                if (mediaSourceSelectionPolicy == MediaSourceSelectionProfile.MediaSourceSelectionPolicy.AllAvailableMedia) {
                    mediaSizeSettings = new MediaSizeSettings(rollSize, isCutToDrawingSize, MediaSizeSelection.ANY, null);
                } else {
                    mediaSizeSettings = new MediaSizeSettings(rollSize, isCutToDrawingSize, MediaSizeSelection.ANY_LOADED, null);
                }
            } else {
                // A non-automatic profile with a roll size is ROLL. Without one, the sheet size is
                // classed as TRAY whatever the source policy is.
                if (rollSize != null) {
                    mediaSizeSettings = new MediaSizeSettings(rollSize, isCutToDrawingSize, MediaSizeSelection.ROLL, null);
                } else {
                    mediaSizeSettings = new MediaSizeSettings(cutSheetSize, isCutToDrawingSize, MediaSizeSelection.TRAY, null);
                }
            }
            return mediaSizeSettings;
        }

        /**
         * getRollSize
         * 
         * @return the rollSize if it is defined, otherwise null
         */
        public RollSize getRollSize() {
            return this.rollSize;
        }

        /**
         * getCutSheetSize
         * 
         * @return the cut sheet size
         */
        public CutSheetSize getCutSheetSize() {
            return this.cutSheetSize;
        }

        /**
         * getSizeSelectionPolicy
         * 
         * @return the sizeSelection
         */
        public MediaSizeSelection getSizeSelectionPolicy() {
            return this.sizeSelection;
        }

        /**
         * setSizeSelectionPolicy
         * 
         * @param sizeSelection
         *            the sizeSelection to set
         */
        public void setSizeSelectionPolicy(final MediaSizeSelection sizeSelection) {
            this.sizeSelection = sizeSelection;
        }

        /**
         * @return the selected standard size
         */
        public Object getSelectedSheetSize() {
            return this.selectedStandardSize;
        }

        /**
         * @return true if the media source should be reset
         */
        public boolean shouldResetMediaSource() {
            return shouldResetMediaSource;
        }

        /**
         * @param shouldResetMediaSource
         *            true if the media source should be reset
         */
        public void setShouldResetMediaSource(final boolean shouldResetMediaSource) {
            this.shouldResetMediaSource = shouldResetMediaSource;
        }
    }
}
