/*
 * Builds complete print profiles for one printer. Each public builder first assembles a media
 * selection profile (type, size and source) and a transformation profile (exact, reduce-to-fit or
 * scale-to-fit). It then hands both to createProfile, which checks the pair and adds
 * input-orientation, emulation, layout, rendering, finishing and stamping sub-profiles made from
 * settings supplied by the injected SettingManager. importPrintProfile reads the two main profiles
 * from a setting pool instead of building them. getSelectedPrintProfile returns the default
 * template's profile, or a built default when no such template exists.
 */
package com.syveno.publisher.client.logic.profile;

import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.server.PublisherContext;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.setting.definition.CadOrientationMode;
import com.syveno.publisher.client.data.setting.definition.CorrectionMode;
import com.syveno.publisher.client.data.setting.definition.DeviceEmulationMode;
import com.syveno.publisher.client.data.setting.definition.FolderSettingGroup;
import com.syveno.publisher.client.data.setting.definition.ImageAlignmentSetting;
import com.syveno.publisher.client.data.setting.definition.ImageOrientation;
import com.syveno.publisher.client.data.setting.definition.LegendPosition;
import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;
import com.syveno.publisher.client.data.setting.definition.MirrorMode;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.setting.definition.PrintContent;
import com.syveno.publisher.client.data.setting.definition.Quality;
import com.syveno.publisher.client.data.setting.definition.RenderingMode;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;
import com.syveno.publisher.client.data.setting.definition.StampFont;
import com.syveno.publisher.client.data.setting.definition.StampFontColorComponent;
import com.syveno.publisher.client.data.setting.definition.StampFontSize;
import com.syveno.publisher.client.data.setting.definition.StampFontStyle;
import com.syveno.publisher.client.data.setting.definition.StampHorizontalShift;
import com.syveno.publisher.client.data.setting.definition.StampKeyword;
import com.syveno.publisher.client.data.setting.definition.StampPosition;
import com.syveno.publisher.client.data.setting.definition.StampRotationAngle;
import com.syveno.publisher.client.data.setting.definition.StampVerticalShift;
import com.syveno.publisher.client.data.setting.definition.TonerSaving;
import com.syveno.publisher.client.data.settings.InputOrientation;
import com.syveno.publisher.client.data.settings.proxima.ImportException;
import com.syveno.publisher.client.data.settings.proxima.ProfileSettings;
import com.syveno.publisher.client.data.template.EmulationsProfile;
import com.syveno.publisher.client.data.template.FinishingProfile;
import com.syveno.publisher.client.data.template.ImageOrientationPolicy;
import com.syveno.publisher.client.data.template.InputOrientationProfile;
import com.syveno.publisher.client.data.template.LayoutProfile;
import com.syveno.publisher.client.data.template.MediaSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSizeCutPolicy;
import com.syveno.publisher.client.data.template.MediaSizeMatchingPolicy;
import com.syveno.publisher.client.data.template.MediaSizeSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSourceSelectionProfile;
import com.syveno.publisher.client.data.template.MediaTypeSelectionProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.RenderingProfile;
import com.syveno.publisher.client.data.template.StampingProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.data.template.TransformationProfile;
import com.syveno.publisher.client.logic.api.ProfileManager;
import com.syveno.publisher.client.logic.api.SettingManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.util.Log;

import java.util.logging.Logger;

/**
 * Holds no mutable state beyond the two fields set in the constructor, and every builder call ends
 * in a new PrintProfile, so calls do not affect one another through this object.
 */
class PublisherProfileManager implements ProfileManager
{
    /**
     * The non-null requirement on settingManager is checked only by an assert, which runs only
     * when assertions are enabled. printerName is not checked here; it is the key later passed to
     * PublisherContextManager.getInstance.
     */
    PublisherProfileManager(final SettingManager settingManager, final String printerName)
    {
        assert settingManager != null;

        this.settingManager = settingManager;
        this.printerName = printerName;
    }

    @Override
    @Deprecated
    public PrintProfile getSelectedPrintProfile()
    {
        // The default template is looked up again on every call, so a change of default template
        // shows up on the next call without rebuilding this manager.
        Template template = PublisherContextManager.getInstance(printerName).getTemplateManager().getDefaultTemplate();
        PrintProfile selectedPrintProfile;
        // A missing template does not fail the call: the caller still gets a usable profile, and
        // the fallback is logged at severe level so it can be noticed.
        if (template == null)
        {
            selectedPrintProfile = getDefaultPrintProfile();
            logger.severe("Using default profile because the default template does not exist");
        }
        else
        {
            selectedPrintProfile = template.getPrintProfile();
        }
        return selectedPrintProfile;
    }

    /**
     * Builds the fallback profile from the printer's server configuration. It prefers the
     * catalogue's default media type, picks the next larger size, cuts to the image size, uses
     * only loaded media and takes orientation DontCare with preference 95, not productive-capable.
     * Delegating to printAtOriginalSize makes the result an exact, unscaled transformation.
     */
    private PrintProfile getDefaultPrintProfile()
    {
        ServerConfiguration serverConfiguration = PublisherContextManager.getInstance(printerName).getServerConfiguration();
        MediaTypeSelectionProfile mediaTypeSelectionProfile = MediaTypeSelectionProfile.preferredMediaType(serverConfiguration.getServerMediaCatalogue().getDefaultMediaType(), true);
        MediaSizeSelectionProfile mediaSizeSelectionProfile = MediaSizeSelectionProfile.automaticMediaSizeSelection(
                MediaSizeMatchingPolicy.NextLarger,
                MediaSizeCutPolicy.CutToImageSize);
        return printAtOriginalSize(
                serverConfiguration,
                mediaTypeSelectionProfile,
                mediaSizeSelectionProfile,
                MediaSourceSelectionProfile.loadedMediaOnly(),
                ImageOrientationPolicy.DontCare,
                95,
                false);
    }

    /**
     * PrintProfile.checkProfiles runs before any sub-profile is created, so if it throws, no
     * settings are requested from the SettingManager. importPrintProfile turns an
     * IllegalArgumentException raised anywhere in this method into an ImportException. The other
     * six sub-profiles are always the setting-manager defaults, whatever media and transformation
     * were chosen.
     */
    private PrintProfile createProfile(
            final MediaCatalogue mediaCatalogue,
            final MediaSelectionProfile selectedMedia,
            final TransformationProfile renderedImage)
    {
        PrintProfile.checkProfiles(selectedMedia, renderedImage);

        // create default inputOrientation profile
        InputOrientationProfile inputOrientationProfile = createInputOrientationProfile();

        // create default emulations profile
        EmulationsProfile emulationsProfile = createEmulationsProfile();

        // create default layout profile
        LayoutProfile layoutProfile = createLayoutProfile();

        // create default rendering profile
        RenderingProfile renderingProfile = createRenderingProfile();

        // create default finishing profile
        FinishingProfile finishingProfile = createFinishingProfile();

        // create default stamping profile
        StampingProfile stampingProfile = createStampingProfile();

        return new PrintProfile(
                selectedMedia,
                renderedImage,
                inputOrientationProfile,
                emulationsProfile,
                layoutProfile,
                renderingProfile,
                finishingProfile,
                stampingProfile);
    }

    /**
     * Differs from the fallback in getDefaultPrintProfile in two ways: it cuts to a standard size
     * instead of the image size, and it draws on all available media rather than only loaded
     * media. The image is still printed unscaled.
     */
    public PrintProfile outputToBestAvailableMedia(ServerConfiguration configuration)
    {
        final MediaCatalogue mediaCatalogue = configuration.getServerMediaCatalogue();

        final MediaType preferredMediaType = mediaCatalogue.getDefaultMediaType();
        MediaTypeSelectionProfile mediaTypeSelectionProfile =
                MediaTypeSelectionProfile.preferredMediaType(preferredMediaType, true);

        final MediaSizeMatchingPolicy matchingPolicy = MediaSizeMatchingPolicy.NextLarger;
        final MediaSizeCutPolicy cutPolicy = MediaSizeCutPolicy.CutToStandardSize;
        MediaSizeSelectionProfile mediaSizeSelectionProfile =
                MediaSizeSelectionProfile.automaticMediaSizeSelection(
                        matchingPolicy,
                        cutPolicy);

        MediaSourceSelectionProfile mediaSourceSelectionProfile = MediaSourceSelectionProfile.allAvailableMedia();

        MediaSelectionProfile mediaProfile =
                MediaSelectionProfile.createProfile(
                        mediaTypeSelectionProfile,
                        mediaSizeSelectionProfile,
                        mediaSourceSelectionProfile);

        // NO_SCALE with exact keeps the image at its original size; orientation DontCare,
        // preference 95 and the false productive flag match the other fixed-choice builders.
        TransformationProfile transformationProfile =
                TransformationProfile.exact(
                        TransformationProfile.NO_SCALE,
                        ImageOrientationPolicy.DontCare,
                        95,
                        false);
        return createProfile(mediaCatalogue, mediaProfile, transformationProfile);
    }

    /**
     * The caller supplies every media and orientation choice; this method fixes only the
     * transformation kind, exact with NO_SCALE. The configuration is used only to reach its media
     * catalogue.
     */
    @Override
    public PrintProfile printAtOriginalSize(
            ServerConfiguration configuration,
            final MediaTypeSelectionProfile mediaTypeSelectionProfile,
            final MediaSizeSelectionProfile mediaSizeSelectionProfile,
            final MediaSourceSelectionProfile mediaSourceSelectionProfile,
            final ImageOrientationPolicy imageOrientationPolicy,
            final int orientationPreference,
            final boolean productiveCapable)
    {
        final MediaCatalogue mediaCatalogue = configuration.getServerMediaCatalogue();

        MediaSelectionProfile mediaSelectionProfile =
                MediaSelectionProfile.createProfile(
                        mediaTypeSelectionProfile,
                        mediaSizeSelectionProfile,
                        mediaSourceSelectionProfile);

        TransformationProfile transformationProfile =
                TransformationProfile.exact(
                        TransformationProfile.NO_SCALE,
                        imageOrientationPolicy,
                        orientationPreference,
                        productiveCapable);
        return createProfile(mediaCatalogue, mediaSelectionProfile, transformationProfile);
    }

    /**
     * Compared with outputToBestAvailableMedia, this uses NextLargerThenNextSmaller matching and a
     * reduceToFit transformation, and it takes the media source from the caller instead of using
     * all available media.
     */
    public PrintProfile reduceToFitBestAvailableMedia(
            ServerConfiguration configuration,
            MediaSourceSelectionProfile mediaSourceSelectionProfile)
    {
        final MediaCatalogue mediaCatalogue = configuration.getServerMediaCatalogue();

        final MediaType preferredMediaType = mediaCatalogue.getDefaultMediaType();
        MediaTypeSelectionProfile mediaTypeSelectionProfile =
                MediaTypeSelectionProfile.preferredMediaType(preferredMediaType, true);

        final MediaSizeMatchingPolicy matchingPolicy = MediaSizeMatchingPolicy.NextLargerThenNextSmaller;
        final MediaSizeCutPolicy cutPolicy = MediaSizeCutPolicy.CutToStandardSize;
        MediaSizeSelectionProfile mediaSizeSelectionProfile =
                MediaSizeSelectionProfile.automaticMediaSizeSelection(
                        matchingPolicy,
                        cutPolicy);

        MediaSelectionProfile mediaProfile =
                MediaSelectionProfile.createProfile(
                        mediaTypeSelectionProfile,
                        mediaSizeSelectionProfile,
                        mediaSourceSelectionProfile);

        TransformationProfile transformationProfile =
                TransformationProfile.reduceToFit(
                        TransformationProfile.NO_SCALE,
                        ImageOrientationPolicy.DontCare,
                        95,
                        false);
        return createProfile(mediaCatalogue, mediaProfile, transformationProfile);
    }

    /**
     * Passes the caller's media size profile through unchanged, unlike scaleToFitRollSize, which
     * may rebuild it. Both use a scaleToFit transformation starting from NO_SCALE.
     */
    @Override
    public PrintProfile scaleToFitFolio(
            ServerConfiguration configuration,
            MediaTypeSelectionProfile mediaTypeSelectionProfile,
            MediaSizeSelectionProfile mediaSizeSelectionProfile,
            MediaSourceSelectionProfile mediaSourceSelectionProfile,
            ImageOrientationPolicy imageOrientationPolicy,
            int orientationPreference,
            boolean productiveCapability)
    {
        MediaCatalogue mediaCatalogue = configuration.getServerMediaCatalogue();

        MediaSelectionProfile mediaProfile =
                MediaSelectionProfile.createProfile(
                        mediaTypeSelectionProfile,
                        mediaSizeSelectionProfile,
                        mediaSourceSelectionProfile);

        TransformationProfile transformationProfile =
                TransformationProfile.scaleToFit(
                        TransformationProfile.NO_SCALE,
                        imageOrientationPolicy,
                        orientationPreference,
                        productiveCapability);
        return createProfile(mediaCatalogue, mediaProfile, transformationProfile);
    }

    /**
     * Forces the size matching policy to NextLargerThenNextSmaller before building. For example, a
     * profile asking for roll size R with NextLarger becomes requestedRollSize(R,
     * NextLargerThenNextSmaller). A profile that already has NextLargerThenNextSmaller is used as
     * given.
     */
    @Override
    public PrintProfile scaleToFitRollSize(
            ServerConfiguration configuration,
            MediaTypeSelectionProfile mediaTypeSelectionProfile,
            MediaSizeSelectionProfile mediaSizeSelectionProfile,
            MediaSourceSelectionProfile mediaSourceSelectionProfile,
            ImageOrientationPolicy imageOrientationPolicy,
            int orientationPreference,
            boolean productiveCapability)
    {
        MediaCatalogue mediaCatalogue = configuration.getServerMediaCatalogue();

        // ensure the roll validation policy is relaxed
        MediaSizeMatchingPolicy matchingPolicy = mediaSizeSelectionProfile.getMediaSizeMatchingPolicy();
        // A rebuilt profile carries over only the roll size, or for an erroneous profile only the
        // invalid id and name. Any other content of the incoming size profile is dropped.
        if (matchingPolicy != MediaSizeMatchingPolicy.NextLargerThenNextSmaller)
        {
            matchingPolicy = MediaSizeMatchingPolicy.NextLargerThenNextSmaller;
            // Keeping the erroneous form with its invalid id and name preserves the error for
            // later handling instead of turning it into a valid roll request.
            if (mediaSizeSelectionProfile.isErroneous())
            {
                mediaSizeSelectionProfile = MediaSizeSelectionProfile.requestedInvalidRollSize(
                        mediaSizeSelectionProfile.getInvalidMediaSizeId(),
                        mediaSizeSelectionProfile.getInvalidMediaSizeName(),
                        matchingPolicy);
            }
            else
            {
                mediaSizeSelectionProfile = MediaSizeSelectionProfile.requestedRollSize(
                        mediaSizeSelectionProfile.getRollSize(),
                        matchingPolicy);
            }
        }

        MediaSelectionProfile mediaProfile =
                MediaSelectionProfile.createProfile(
                        mediaTypeSelectionProfile,
                        mediaSizeSelectionProfile,
                        mediaSourceSelectionProfile);

        TransformationProfile transformationProfile =
                TransformationProfile.scaleToFit(
                        TransformationProfile.NO_SCALE,
                        imageOrientationPolicy,
                        orientationPreference,
                        productiveCapability);
        return createProfile(mediaCatalogue, mediaProfile, transformationProfile);
    }

    /**
     * Unlike the other builders, the catalogue comes from the given context rather than from a
     * configuration argument or a printerName lookup.
     */
    @Override
    public PrintProfile importPrintProfile(
            PublisherContext context,
            final SettingPool source)
            throws ImportException
    {
        ServerConfiguration configuration = context.getServerConfiguration();
        MediaCatalogue mediaCatalogue = configuration.getServerMediaCatalogue();
        ProfileSettings profileSettings = ProfileSettings.createProfileSettings(mediaCatalogue);
        // Settings must be loaded before the two import calls below, because those calls build
        // their profiles from the loaded settings.
        profileSettings.loadSettings(source);
        MediaSelectionProfile mediaSelectionProfile = profileSettings.importMediaSelectionProfile();
        TransformationProfile transformationProfile = profileSettings.importTransformationProfile();

        // Only IllegalArgumentException from createProfile is wrapped here. Anything thrown by
        // creating, loading or importing the settings above passes out as it is.
        try
        {
            return createProfile(mediaCatalogue, mediaSelectionProfile, transformationProfile);
        }
        catch (IllegalArgumentException iae)
        {
            throw new ImportException("Failed to import a print profile", iae);
        }
    }

    /**
     * Each of the six orientation settings is the SettingManager's new setting for its class. The
     * two trailing constructor flags are always false.
     */
    private InputOrientationProfile createInputOrientationProfile()
    {
        ImageOrientation imageOrientation = settingManager.createSetting(ImageOrientation.class);
        CadOrientationMode cadOrientationMode = settingManager.createSetting(CadOrientationMode.class);
        CorrectionMode correctionMode = settingManager.createSetting(CorrectionMode.class);
        MirrorMode mirrorMode = settingManager.createSetting(MirrorMode.class);
        LegendPositionMode legendPositionMode = settingManager.createSetting(LegendPositionMode.class);
        LegendPosition legendPosition = settingManager.createSetting(LegendPosition.class);

        // The constructor takes legendPosition before legendPositionMode, the reverse of the order
        // in which they are created above.
        InputOrientation inputOrientation = new InputOrientation(
                imageOrientation, cadOrientationMode, correctionMode, mirrorMode, legendPosition, legendPositionMode, false, false);

        return new InputOrientationProfile(inputOrientation);
    }

    /**
     * Takes no settings, so this sub-profile is the same for every profile built here.
     */
    private EmulationsProfile createEmulationsProfile()
    {
        return new EmulationsProfile();
    }

    private LayoutProfile createLayoutProfile()
    {
        ImageAlignmentSetting defaultImageAlignment = settingManager.createSetting(ImageAlignmentSetting.class);
        return new LayoutProfile(defaultImageAlignment);
    }

    /**
     * Builds the rendering profile from six settings. The constructor order is quality, content,
     * toner saving, rendering mode, print target, emulation mode, which differs from the creation
     * order, so match arguments by type when editing.
     */
    private RenderingProfile createRenderingProfile()
    {
        Quality defaultQuality = settingManager.createSetting(Quality.class);

        PrintContent printContent = settingManager.createSetting(PrintContent.class);
        RenderingMode renderingMode = settingManager.createSetting(RenderingMode.class);
        RenderingPrintTarget renderingPrintTarget = settingManager.createSetting(RenderingPrintTarget.class);
        TonerSaving tonerSaving = settingManager.createSetting(TonerSaving.class);
        DeviceEmulationMode deviceEmulationMode = settingManager.createSetting(DeviceEmulationMode.class);

        return new RenderingProfile(defaultQuality, printContent, tonerSaving, renderingMode, renderingPrintTarget, deviceEmulationMode);
    }

    private FinishingProfile createFinishingProfile()
    {
        OutputDelivery defaultOutputDelivery = settingManager.createSetting(OutputDelivery.class);
        // Folder options come as a whole setting group rather than a single setting.
        FolderSettingGroup folderSettingGroup = settingManager.createSettingGroup(FolderSettingGroup.class);

        return new FinishingProfile(
                defaultOutputDelivery,
                folderSettingGroup);
    }

    /**
     * The stamp text is always null. The three boolean arguments to StampingProfile are always
     * false, and every other value is the SettingManager's setting for its class.
     */
    private StampingProfile createStampingProfile()
    {
        String text = null;
        StampFont font = settingManager.createSetting(StampFont.class);
        StampFontSize fontSize = settingManager.createSetting(StampFontSize.class);
        StampFontStyle fontStyle = settingManager.createSetting(StampFontStyle.class);
        // The same setting class is requested three times, once for each of the red, green and
        // blue components, in the order the constructor expects them.
        StampFontColorComponent fontColorRedComponent = settingManager.createSetting(StampFontColorComponent.class);
        StampFontColorComponent fontColorGreenComponent = settingManager.createSetting(StampFontColorComponent.class);
        StampFontColorComponent fontColorBlueComponent = settingManager.createSetting(StampFontColorComponent.class);
        StampPosition position = settingManager.createSetting(StampPosition.class);
        StampRotationAngle rotationAngle = settingManager.createSetting(StampRotationAngle.class);
        StampHorizontalShift horizontalShift = settingManager.createSetting(StampHorizontalShift.class);
        StampVerticalShift verticalShift = settingManager.createSetting(StampVerticalShift.class);
        StampKeyword keyword = settingManager.createSetting(StampKeyword.class);

        return new StampingProfile(text,
                font,
                fontSize,
                fontStyle,
                fontColorRedComponent,
                fontColorGreenComponent,
                fontColorBlueComponent,
                position,
                rotationAngle,
                false,
                false,
                horizontalShift,
                verticalShift,
                keyword,
                false);
    }

    /**
     * Source of every default setting used by the sub-profile factories. It is final and set only
     * in the constructor.
     */
    private final SettingManager settingManager;
    /**
     * Key used to find the printer's PublisherContextManager when neither a configuration nor a
     * context is passed in.
     */
    private String printerName;
    private static final Logger logger = Log.Trace;
    public static final String SYSTEM_DEFAULT_PROFILE = "systemDefaultProfile";
}
