/*
 * Works out the media source caption for a print template and writes a newly chosen media source
 * back into it. updateSettingCaption may swap in a new template, then builds the caption from the
 * template's media source selection policy. saveSettings first checks the chosen source against
 * the printer. If the check fails, it shows a warning and stops. Otherwise it builds a new media
 * selection profile and uses it to reset finishing strips and rebuild the rendering profile, then
 * replaces the template's print profile as one unit.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.mediasource;

import com.syveno.lombok.business.resources.MediaType;
import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.data.feedback.FeederType;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.template.FinishingProfile;
import com.syveno.publisher.client.data.template.MediaSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSourceSelectionProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.RenderingProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.settings.MediaHelper;
import com.syveno.publisher.client.ui.composition.edition.tiles.UndefinedResourceWarningDialog;
import com.syveno.publisher.client.ui.composition.edition.tiles.WarningDialog;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.application.Platform;

/**
 * Manages the contents of a media source settings list for a QS. Since this is
 * based on a template, it differs a bit from the base class.
 */
public class TemplateMediaSourceListContentManager extends MediaSourceListContentManager {

    /**
     * Localized warning shown by saveSettings when the chosen media source fails validation; it is
     * looked up once, when the class loads.
     */
    private static final String CONTRADICTION_PRINT_MEDIA_SOURCE =
            TranslationUtilities.getString("settings.undefined.media.source");

    /**
     * Template being edited; updateSettingCaption replaces it when given a non-null model, and
     * saveSettings replaces its print profile.
     */
    private Template template;

    /**
     * Constructor.
     *
     * @param printerName A printer name to differentiate this QS from all the other.
     * @param model A template that defines this quickset' settings.
     */
    public TemplateMediaSourceListContentManager(final String printerName, final Template model) {
        super(printerName);
        this.template = model;
    }

    @Override
    public void updateSettingCaption(final ICommonSettingsModel newSettingsModel) {

        // A null argument keeps the current template, so the caption is rebuilt from it; a
        // non-null argument must be a Template or the cast throws.
        if (newSettingsModel != null) {
            this.template = (Template)newSettingsModel;
        }

        MediaSourceSelectionProfile mediaSourceSelectionProfile = template.getPrintProfile()
                .getMediaSelectionProfile().getMediaSourceSelectionProfile();

        final MediaSourceSelectionProfile.MediaSourceSelectionPolicy sourceSelectionPolicy =
                mediaSourceSelectionProfile.getPolicy();

        // Both automatic policies share one caption, while explicit roll and tray sources build a
        // caption from feeder type, source index, media type name and size name; a policy with no
        // case here leaves the caption unchanged.
        switch (sourceSelectionPolicy){
            case AllAvailableMedia:
            case LoadedMediaOnly:
                settingCaption = AUTOMATIC_MEDIA_SOURCE;
                break;
            case ExplicitRoll:
                settingCaption = MediaHelper.getTextForFeeder(
                        FeederType.RollFeeder,
                        mediaSourceSelectionProfile.getSourceIndex(),
                        mediaSourceSelectionProfile.getRoll().getMediaType().getFriendlyName(),
                        mediaSourceSelectionProfile.getRoll().getMediaSize().getFriendlyName());
                break;
            case ExplicitTray:
                // A tray that feeds short edge first is captioned as a portrait sheet feeder; any
                // other tray is captioned as landscape.
                FeederType feederType = mediaSourceSelectionProfile.getTrayCutSheet().isShortEdgeFirst() ?
                        FeederType.PortraitSheetFeeder : FeederType.LandscapeSheetFeeder;
                settingCaption = MediaHelper.getTextForFeeder(
                        feederType,
                        mediaSourceSelectionProfile.getSourceIndex(),
                        mediaSourceSelectionProfile.getTrayCutSheet().getMediaType().getFriendlyName(),
                        mediaSourceSelectionProfile.getTrayCutSheet().getMediaSize().getFriendlyName());
                break;
            case ManualFeed:
                settingCaption = MANUAL_FEED_ID;
                break;
        }
    }

    @Override
    public void saveSettings(final Object selectedItem) {

        // A failed check returns before the template is touched; stopping progress and showing the
        // dialog are queued to the JavaFX application thread, where UI work must run.
        if (MediaHelper.isMediaSourceValid(selectedItem, printerId) == false) {
            Platform.runLater(() -> {
                SettingsEditorContext.getInstance().getSettingProgressHandler().stopProgress();
                UndefinedResourceWarningDialog.showWarning(
                        null, CONTRADICTION_PRINT_MEDIA_SOURCE, WarningDialog.WarningType.OK, false);
            });
            return;
        }

        final PrintProfile oldPrintProfile = template.getPrintProfile();
        final MediaSelectionProfile oldSelectionProfile = oldPrintProfile.getMediaSelectionProfile();

        // The printer's server media catalogue is used to turn the selected item into a media
        // selection profile.
        final MediaCatalogue mediaCatalogue =
                PublisherContextManager.getInstance(printerId).getServerConfiguration().getServerMediaCatalogue();

        // first update media selection
        final MediaSelectionProfile mediaSelectionProfile =
                MediaHelper.buildMediaSelectionProfileFromMediaSource(
                        selectedItem, oldSelectionProfile, mediaCatalogue, printerId);

        // The media type of the new selection decides the rendering profile built below.
        MediaType mediaType = null;
        mediaType = mediaSelectionProfile.getMediaTypeSelectionProfile().getMediaType();

        // reset strips
        final FinishingProfile finishingProfile =
                MediaHelper.resetStrips(oldPrintProfile, mediaSelectionProfile.getMediaSourceSelectionProfile().getPolicy());

        // build a correct rendering profile for the new selected media source.
        final RenderingProfile newRenderingProfile = MediaHelper.buildRenderingProfile(mediaType, oldPrintProfile, driverName);

        // The media selection profile is built first because strip reset reads its source policy
        // and the rendering profile reads its media type; the other five profiles are copied from
        // the old print profile.
        final PrintProfile newPrintProfile = new PrintProfile(
                mediaSelectionProfile,
                oldPrintProfile.getTransformationProfile(),
                oldPrintProfile.getInputOrientationProfile(),
                oldPrintProfile.getEmulationsProfile(),
                oldPrintProfile.getLayoutProfile(),
                newRenderingProfile, // modified rendering profile to follow media type and new source.
                finishingProfile, // modified strip model
                oldPrintProfile.getStampingProfile());

        // The template is only changed here, so an exception in any earlier step leaves it as it
        // was.
        template.setPrintProfile(newPrintProfile);
    }

    @Override
    public ICommonSettingsModel.SettingsType getType() {
        // Settings type comes from whichever template is current.
        return template.getSettingsType();
    }
}
