/*
 * Converts print templates in both directions between the client's in-memory form (a Template
 * whose PrintProfile holds many sub-profiles) and the PersistentTemplate persistency form. encode
 * copies the PrintProfile section by section, and each convertTo helper returns one new persisted
 * part: emulation, finishing, image, layout, media policy, rendering, stamping and print
 * resources. decode works the other way through createPrintProfile. It first rebuilds the media
 * type, size and source profiles against the server media catalogue and asks the ProfileManager
 * for a base profile chosen by the size policy. It then rebuilds the other profiles from the
 * stored parts and combines everything into a new PrintProfile. The SettingManager supplies
 * default settings and the printer name, and the ServerConfiguration supplies the catalogue and
 * queues; stored values that are missing or unknown mostly fall back to those defaults with a
 * logged warning.
 */
package com.syveno.publisher.client.logic.template;

import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.Roll;
import com.syveno.lombok.business.resources.RollCutSheet;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.publisher.client.data.resources.FoldProgram;
import com.syveno.publisher.client.data.resources.FoldProgramCatalogue;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.resources.TrayCutSheet;
import com.syveno.publisher.client.data.server.FolderFamily;
import com.syveno.publisher.client.data.server.HardwareConstraints;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.PublisherSettingException;
import com.syveno.publisher.client.data.setting.PublisherSettingTraits;
import com.syveno.publisher.client.data.setting.definition.BindingStrip;
import com.syveno.publisher.client.data.setting.definition.BindingStripOption;
import com.syveno.publisher.client.data.setting.definition.CadOrientationMode;
import com.syveno.publisher.client.data.setting.definition.CorrectionMode;
import com.syveno.publisher.client.data.setting.definition.DeviceEmulationMode;
import com.syveno.publisher.client.data.setting.definition.FoldLegendPosition;
import com.syveno.publisher.client.data.setting.definition.FoldMethod;
import com.syveno.publisher.client.data.setting.definition.FoldOrientation;
import com.syveno.publisher.client.data.setting.definition.FoldPacketLength;
import com.syveno.publisher.client.data.setting.definition.FoldPacketLengthOption;
import com.syveno.publisher.client.data.setting.definition.FoldPacketWidth;
import com.syveno.publisher.client.data.setting.definition.FoldPacketWidthOption;
import com.syveno.publisher.client.data.setting.definition.FoldProgramName;
import com.syveno.publisher.client.data.setting.definition.FoldType;
import com.syveno.publisher.client.data.setting.definition.FolderSettingGroup;
import com.syveno.publisher.client.data.setting.definition.ImageAlignmentSetting;
import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;
import com.syveno.publisher.client.data.setting.definition.MirrorMode;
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
import com.syveno.publisher.client.data.settings.ColorManagement;
import com.syveno.publisher.client.data.settings.Hpgl2Parameters;
import com.syveno.publisher.client.data.settings.InputOrientation;
import com.syveno.publisher.client.data.settings.PdfParameters;
import com.syveno.publisher.client.data.settings.PenPolicy;
import com.syveno.publisher.client.data.settings.ShiftSettings;
import com.syveno.publisher.client.data.template.EmulationsProfile;
import com.syveno.publisher.client.data.template.FinishingProfile;
import com.syveno.publisher.client.data.template.ImageOrientationPolicy;
import com.syveno.publisher.client.data.template.InputOrientationProfile;
import com.syveno.publisher.client.data.template.LayoutProfile;
import com.syveno.publisher.client.data.template.MediaSizeCutPolicy;
import com.syveno.publisher.client.data.template.MediaSizeMatchingPolicy;
import com.syveno.publisher.client.data.template.MediaSizeSelectionPolicy;
import com.syveno.publisher.client.data.template.MediaSizeSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSourceSelectionProfile;
import com.syveno.publisher.client.data.template.MediaTypeSelectionPolicy;
import com.syveno.publisher.client.data.template.MediaTypeSelectionProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.RenderingProfile;
import com.syveno.publisher.client.data.template.StampingProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.data.template.TransformationProfile;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.api.ProfileManager;
import com.syveno.publisher.client.logic.api.SettingManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.logic.persistency.DataToPersistency;
import com.syveno.publisher.client.logic.persistency.PersistencyToData;
import com.syveno.publisher.persistency.data.emulation.Emulation;
import com.syveno.publisher.persistency.data.emulation.HPGL2;
import com.syveno.publisher.persistency.data.emulation.Pdf;
import com.syveno.publisher.persistency.data.finishing.Finishing;
import com.syveno.publisher.persistency.data.finishing.Fold;
import com.syveno.publisher.persistency.data.finishing.FoldDelivery;
import com.syveno.publisher.persistency.data.finishing.FoldOption;
import com.syveno.publisher.persistency.data.finishing.FoldPortrait;
import com.syveno.publisher.persistency.data.finishing.OutputDelivery;
import com.syveno.publisher.persistency.data.image.Image;
import com.syveno.publisher.persistency.data.image.ImageOrientation;
import com.syveno.publisher.persistency.data.image.LegendPosition;
import com.syveno.publisher.persistency.data.layout.AutomaticOrientationPreference;
import com.syveno.publisher.persistency.data.layout.ImageAlignment;
import com.syveno.publisher.persistency.data.layout.Layout;
import com.syveno.publisher.persistency.data.layout.Margins;
import com.syveno.publisher.persistency.data.layout.Mirror;
import com.syveno.publisher.persistency.data.layout.MirrorEnabled;
import com.syveno.publisher.persistency.data.layout.OutputOrientation;
import com.syveno.publisher.persistency.data.layout.ProductiveCapability;
import com.syveno.publisher.persistency.data.layout.Shift;
import com.syveno.publisher.persistency.data.media.MediaCutMethod;
import com.syveno.publisher.persistency.data.media.MediaSelectionPolicy;
import com.syveno.publisher.persistency.data.media.MediaSizePolicy;
import com.syveno.publisher.persistency.data.media.MediaSizePolicyMode;
import com.syveno.publisher.persistency.data.media.MediaSourcePolicy;
import com.syveno.publisher.persistency.data.media.MediaTypePolicy;
import com.syveno.publisher.persistency.data.media.MediaTypePolicyType;
import com.syveno.publisher.persistency.data.rendering.ColorMode;
import com.syveno.publisher.persistency.data.rendering.PrintTarget;
import com.syveno.publisher.persistency.data.rendering.Rendering;
import com.syveno.publisher.persistency.data.resources.MediaSize;
import com.syveno.publisher.persistency.data.resources.MediaType;
import com.syveno.publisher.persistency.data.resources.MediaTypeAttributes;
import com.syveno.publisher.persistency.data.resources.PrintResources;
import com.syveno.publisher.persistency.data.stamping.FontColorType;
import com.syveno.publisher.persistency.data.stamping.StampShiftType;
import com.syveno.publisher.persistency.data.stamping.Stamping;
import com.syveno.publisher.persistency.template.PersistentTemplate;
import com.syveno.util.Log;

import java.math.BigInteger;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

/**
 * Makes the conversion between the TemplateImpl objects and the PersistentTemplate objects.
 */
public class TemplateCodec {

    // The default name value for the colorwave 600
    private final static String OCE_COLOR_WAVE_600 = "Océ ColorWave 600";
    /**
     * Scale value that convertToLayoutProfile puts into the scale profile in place of a stored
     * scale value of 0. Any non-zero stored value is kept as it is.
     */
    private final static int DEFAULT_SCALE_VALUE = 100000;

    /**
     * Constructor.
     * 
     * @param settingManager the setting manager to use to create new settings.
     * @param profileManager the profile manager to use to create new profiles.
     * @param configuration the server configuration to use to create a valid profile.
     */
    public TemplateCodec(SettingManager settingManager, ProfileManager profileManager,
        ServerConfiguration configuration) {
        // All three collaborators are read only while decoding. None of the encode helpers touch
        // these fields, so encoding does not depend on the server configuration given here.
        this.settingManager = settingManager;
        this.profileManager = profileManager;
        this.configuration = configuration;

        // These checks only run when assertions are enabled. Without them a null collaborator is
        // stored anyway and only fails when decode first uses it.
        assert this.settingManager != null;
        assert this.profileManager != null;
        assert this.configuration != null;
    }

    /**
     * Encodes a publisher template into a persistency template.
     *
     * @param template The publisher template to encode.
     * @return The encoded persistency template.
     */
    public PersistentTemplate encode(Template template) {
        // Encoding reads nothing but the template itself. The name and default flag are copied
        // along with every part built from the print profile.
        assert template != null;

        return createPersistentTemplate(template);
    }

    /**
     * Decodes a persistency template into a publisher template.
     *
     * @param persistentTemplate The persistency template to decode.
     * @return The decoded publisher template.
     */
    public TemplateImpl decode(PersistentTemplate persistentTemplate) {
        // The result depends on the server's current media catalogue and queues as well as on the
        // stored data. For example, a stored media type ID that the catalogue no longer knows
        // becomes an invalid-media-type profile instead of a normal one.
        assert persistentTemplate != null;

        // The name and default flag are taken straight from the persisted template; only the print
        // profile needs rebuilding.
        PrintProfile printProfile = createPrintProfile(persistentTemplate);

        return new TemplateImpl( persistentTemplate.getName(), persistentTemplate.isDefault(),
            printProfile );
    }

    /**
     * Encodes the publisher template into its persistency object form.
     *
     * @param template The publisher template to encode.
     * @return The encoded publisher template.
     */
    private PersistentTemplate createPersistentTemplate(Template template) {
        assert template != null;

        // Each section below is built by its own helper from the same PrintProfile into a new
        // object. The setter calls do not depend on each other, so their order does not matter.
        PersistentTemplate persistentTemplate = new PersistentTemplate();

        // The print profile is not checked here. Every helper asserts it is non-null and then
        // reads its sub-profiles directly.
        PrintProfile printProfile = template.getPrintProfile();

        Emulation emulationProfile = convertToEmulation(printProfile);
        persistentTemplate.setEmulationProfile(emulationProfile);

        Finishing finishingProfile = convertToFinishing(printProfile);
        persistentTemplate.setFinishingProfile(finishingProfile);

        Image imageProfile = convertToImage(printProfile);
        persistentTemplate.setImageProfile(imageProfile);

        // The persisted layout gathers values from several in-memory profiles: alignment, margins
        // and scale from the layout profile, leading and trailing edges from the finishing
        // profile, orientation from the transformation profile and mirror mode from the input
        // orientation.
        Layout layoutProfile = convertToLayout(printProfile);
        persistentTemplate.setLayoutProfile(layoutProfile);

        // Type, size and source policies all go into this one persisted media profile. Decoding
        // reads it back through three separate methods.
        MediaSelectionPolicy mediaSelectionPolicy = convertToMediaSelectionPolicy(printProfile);
        persistentTemplate.setMediaProfile(mediaSelectionPolicy);

        Rendering renderingProfile = convertToRendering(printProfile);
        persistentTemplate.setRenderingProfile(renderingProfile);

        Stamping stamping = convertToStamping(printProfile);
        persistentTemplate.setStampingProfile(stamping);

        // The print resources store the friendly names next to the IDs. getMediaTypeName and
        // getMediaSizeName use them during decode to name an ID that has since left the catalogue.
        // The first media size entry also tells decode which roll a cut sheet was on.
        PrintResources printResources = convertToPrintResources(printProfile);
        persistentTemplate.setPrintResources(printResources);

        // Identity fields are set last. They do not depend on any profile conversion.
        persistentTemplate.setName( template.getName() );
        persistentTemplate.setDefault( template.isDefault() );

        return persistentTemplate;
    }

    /**
     * Convert the stamp profile into their equivalent persistency object.
     *
     * @param printProfile the PrintProfile with stamp settings
     * @return equivalent Stamping object
     */
    private Stamping convertToStamping(PrintProfile printProfile) {
        assert printProfile != null;

        // There is no fallback for a missing stamping profile, unlike the emulations profile in
        // convertToEmulation; a null here fails on the first read below.
        StampingProfile stampingProfile = printProfile.getStampingProfile();
        assert stampingProfile != null;

        // Every stamping field is written, including the text and the enabled flag.
        // convertToStampingProfile can therefore rebuild each setting except the keyword, which is
        // never stored.
        Stamping stamping = new Stamping();

        // stamp text
        stamping.setText( stampingProfile.getText() );

        // font:
        stamping.setFont( DataToPersistency.convert( stampingProfile.getFont() ) );

        // font style:
        stamping.setFontStyle( DataToPersistency.convert( stampingProfile.getFontStyle() ) );

        // font size:
        stamping.setFontSize( stampingProfile.getFontSize().getValue() );

        // font Color:
        FontColorType fontColor = new FontColorType();
        // Each colour channel is its own StampFontColorComponent setting, and only its value is
        // stored. On decode, three independent settings of the same class are rebuilt from these
        // three values.
        fontColor.setRed( ( stampingProfile.getFontColorRedComponent() ).getValue() );
        fontColor.setGreen( ( stampingProfile.getFontColorGreenComponent() ).getValue() );
        fontColor.setBlue( ( stampingProfile.getFontColorBlueComponent() ).getValue() );
        stamping.setFontColor( fontColor );

        // Position
        stamping.setPosition( DataToPersistency.convert( stampingProfile.getPosition() ) );

        // rotation angle
        stamping.setAngle( stampingProfile.getRotationAngle().getValue() );

        // first and second diagonal flags :
        stamping.setFirstDiagonal( stampingProfile.isFirstDiagonalSelected() );
        // Both diagonal flags are stored independently, so both can be on at once. Decoding reads
        // them back unchanged.
        stamping.setSecondDiagonal( stampingProfile.isSecondDiagonalSelected() );

        // Horizontal and vertical shift
        StampShiftType stampShift = new StampShiftType();
        // Horizontal and vertical shifts go into one nested StampShiftType.
        // convertToStampingProfile reads them back through stamping.getShift(), so that object
        // must always be set when stamping is written.
        stampShift.setHorizontal( stampingProfile.getHorizontalShift().getValue() );
        stampShift.setVertical( stampingProfile.getVerticalShift().getValue() );
        stamping.setShift( stampShift );

        // enabled
        stamping.setEnabled( stampingProfile.isStampingEnabled() );

        // The returned object is new on each call and shares no state with the profile.
        return stamping;
    }

    /**
     * Convert the print resources in the print profile into their equivalent persistency object.
     *
     * @param printProfile the PrintProfile with print resources settings
     * @return equivalent PrintResources object
     */
    private PrintResources convertToPrintResources(PrintProfile printProfile) {
        assert printProfile != null;

        // Exactly one media type entry and exactly one media size entry are added below, whatever
        // the policies are. Decoding relies on the size entry existing when it reads the first
        // element of the list.
        PrintResources printResources = new PrintResources();

        // handle the media type :
        MediaTypeSelectionProfile mediaTypeSelectionProfile = printProfile.getMediaTypeSelectionProfile();
        // When the policy is AnyMediaType and the profile is not erroneous, neither branch below
        // runs. The entry is still added, with no ID and a name that holds only the locale.
        MediaType mediaType = new MediaType();
        MediaTypeAttributes attributes = new MediaTypeAttributes();

        // The erroneous case is checked first. An erroneous profile holds the ID and name of a
        // media type that was missing from the catalogue at decode time, and writing them back
        // lets the same unknown ID survive a save.
        if (mediaTypeSelectionProfile.isErroneous()) {
            // set the InvalidMediaType Id and name
            mediaType.setId( mediaTypeSelectionProfile.getInvalidMediaTypeId() );
            attributes.setValue( mediaTypeSelectionProfile.getInvalidMediaTypeName() );

        } else if (mediaTypeSelectionProfile.getSelectionPolicy() != MediaTypeSelectionPolicy.AnyMediaType) {
            // In the normal case the catalogue media type supplies both the unique ID and the
            // friendly name stored with it.
            mediaType.setId( mediaTypeSelectionProfile.getMediaType().getUniqueId() );
            attributes.setValue( mediaTypeSelectionProfile.getMediaType().getFriendlyName() );
        }

        // The locale field holds the country code of the JVM default locale, for example "US" for
        // en_US. It is not the language of the friendly name.
        attributes.setLocale( Locale.getDefault().getCountry() );
        mediaType.setName( attributes );

        List<MediaType> mediaTypeList = printResources.getMediaType();
        // The entry is added to the list returned by the getter and is not stored anywhere else.
        // The code relies on that list belonging to printResources.
        mediaTypeList.add( mediaType );

        // handle the media size :
        MediaSizeSelectionProfile mediaSizeSelectionProfile = printProfile.getMediaSizeSelectionProfile();
        // The size entry follows the same pattern as the type entry: erroneous IDs are kept, and
        // under the Automatic policy the entry is added with no ID and no name.
        MediaSize mediaSize = new MediaSize();

        if (mediaSizeSelectionProfile.isErroneous()) {
            // The ID and name of the size that was missing from the catalogue are written back, so
            // the template keeps pointing at it.
            mediaSize.setId( mediaSizeSelectionProfile.getInvalidMediaSizeId() );
            mediaSize.setName( mediaSizeSelectionProfile.getInvalidMediaSizeName() );

        } else if (mediaSizeSelectionProfile.getMediaSizeSelectionPolicy() != MediaSizeSelectionPolicy.Automatic) {

            // The roll size wins here when both a roll and a sheet size are set.
            // convertToMediaSizeSelectionProfile later reads the first media size entry as the
            // roll to search for a cut sheet. For example, with roll R and cut sheet S, the policy
            // stores S (see convertToMediaSizePolicy), this entry stores R, and decode looks up
            // the roll cut sheet for S on R.
            com.syveno.lombok.business.resources.MediaSize mediaSizeProfile = mediaSizeSelectionProfile.getRollSize() != null
                ? mediaSizeSelectionProfile.getRollSize()
                : mediaSizeSelectionProfile.getSheetSize();

            // The catalogue's unique ID and friendly name are stored together so that
            // getMediaSizeName can resolve the name later.
            mediaSize.setId( mediaSizeProfile.getUniqueId() );
            mediaSize.setName( mediaSizeProfile.getFriendlyName() );
        }

        List<MediaSize> mediaSizeList = printResources.getMediaSize();
        mediaSizeList.add( mediaSize );

        // Encoding stores exactly one type and one size, so the type and size lists each end up
        // with a single entry.
        return printResources;
    }

    /**
     * convert the emulations profile into their equivalent persistency object.
     * 
     * @param printProfile the PrintProfile with emulations settings.
     * @return equivalent Emulation object.
     */
    private Emulation convertToEmulation(PrintProfile printProfile) {
        assert printProfile != null;

        // A missing emulations profile is replaced by a newly constructed one. Its HPGL2 and PDF
        // sub-profiles then hold whatever that constructor gives them.
        EmulationsProfile emulationsProfile =
            printProfile.getEmulationsProfile() != null ? printProfile.getEmulationsProfile()
                : new EmulationsProfile();

        // Get the default/current Hpgl2 parameters from the emulations profile
        EmulationsProfile.Hpgl2ParameterProfile hpgl2ParameterProfile = emulationsProfile.getHpgl2ParameterProfile();
        // Fill the others
        Hpgl2Parameters hpgl2Parameters = Hpgl2Parameters.defaults();
        // defaults() supplies the resolution, PS clip, line ending and kanji version, which the
        // profile does not carry. The profile's merge colour, pen 0 mode, printer emulation and
        // print area replace the rest. The first Hpgl2Parameters object only serves as the source
        // of those default fields.
        hpgl2Parameters = Hpgl2Parameters.create( hpgl2ParameterProfile.getDefaultMergeColor(),
            hpgl2ParameterProfile.getDefaultPen0Mode(), hpgl2ParameterProfile.getDefaultPrinterEmulation(),
            hpgl2Parameters.getResolution(), hpgl2ParameterProfile.getDefaultPrintArea(),
            hpgl2Parameters.getPsClip(), hpgl2Parameters.getLineEnding(), hpgl2Parameters.getKanjiVersion() );

        // The HPGL2 part is always converted from the rebuilt parameters. Decoding later keeps
        // only the four profile-backed values from it.
        HPGL2 hpgl2 = DataToPersistency.convert( hpgl2Parameters );

        // Get the default/current Pdf parameters from the emulations profile
        EmulationsProfile.PDFParameterProfile pdfParameterProfile = emulationsProfile.getPDFParameterProfile();
        // Eventually, fill the others. For now, no other parameter is necessary
        PdfParameters pdfParameters;
        // The PDF page size is kept in the profile as an int, so it has to be mapped back to the
        // enum here.
        PdfParameters.PageSize pageSize;
        // The stored int is compared with the CropBox ordinal. Every other value, including one
        // outside the enum range, becomes MediaBox. convertToEmulationsProfile writes 0 for
        // CropBox and 1 for anything else.
        if (pdfParameterProfile.getDefaultPrintArea() == PdfParameters.PageSize.CropBox.ordinal()) {
            pageSize = PdfParameters.PageSize.CropBox;
        } else {
            pageSize = PdfParameters.PageSize.MediaBox;
        }

        // Overprint is the only other PDF value kept, and it is copied as is.
        boolean overprint = pdfParameterProfile.getOverPrint();

        pdfParameters = PdfParameters.create( pageSize, overprint );

        // The converter turns the rebuilt PdfParameters into the persisted Pdf part.
        Pdf pdf = DataToPersistency.convert( pdfParameters );

        // Create and fill the Emulation object
        Emulation emulation = new Emulation();
        // Both emulation parts are always set. This is why convertToEmulationsProfile can read the
        // HPGL2 part without a null check, while the PDF part is still allowed to be absent.
        emulation.setHPGL2( hpgl2 );
        emulation.setPdf( pdf );

        return emulation;
    }

    /**
     * Convert the basic finishing settings into their equivalent persistency object.
     *
     * @param printProfile the PrintProfile with finishing settings.
     * @return equivalent Finishing object.
     */
    private Finishing convertToFinishing(PrintProfile printProfile) {
        assert printProfile != null;

        // The finishing profile and its options profile are assumed to be present; neither is
        // checked for null.
        FinishingProfile finishingProfile = printProfile.getFinishingProfile();
        FinishingProfile.FinishingOptionsProfile finishingOptionsProfile = finishingProfile.getFinishingOptionsProfile();

        Finishing finishing = new Finishing();

        // Output delivery
        FinishingProfile.DeliveryDestinationProfile deliveryDestinationProfile = finishingProfile.getDeliveryDestinationProfile();

        // When no output delivery value is set, AUTOMATIC is stored. A value with no case in the
        // switch leaves outputDelivery null. Decoding then skips the delivery conversion and keeps
        // the setting's default.
        OutputDelivery outputDelivery = null;
        if (deliveryDestinationProfile.getOutputDelivery().getValue() == null) {
            outputDelivery = OutputDelivery.AUTOMATIC;
        } else {
            // Seven values map one to one. convertToFinishingProfile reverses this mapping, except
            // that AUTOMATIC decodes to the OutputDelivery setting's default value and not to a
            // fixed value.
            switch (deliveryDestinationProfile.getOutputDelivery().getValue()) {
                case Automatic:
                    outputDelivery = OutputDelivery.AUTOMATIC;
                    break;
                case IntegratedReceivingTray:
                    outputDelivery = OutputDelivery.INTEGRATED_RECEIVING_TRAY;
                    break;
                case External:
                    outputDelivery = OutputDelivery.EXTERNAL_OUTPUT;
                    break;
                case CopyDeliveryTray:
                    outputDelivery = OutputDelivery.COPY_DELIVERY_TRAY;
                    break;
                case HighVolumeStacker:
                    outputDelivery = OutputDelivery.HIGH_VOLUME_STACKER;
                    break;
                case FoldedDelivery:
                    outputDelivery = OutputDelivery.FOLDED_DELIVERY;
                    break;
                case Front:
                    outputDelivery = OutputDelivery.FRONT_DELIVERY_TRAY;
                    break;
                default:
                    // There is no equivalent case for the others
                    break;
            }
        }
        // The delivery is written even when it is null, in which case the persisted field is
        // cleared.
        finishing.setOutputDelivery( outputDelivery );

        // Fold Type
        Fold fold = null;
        // in case of AUTOMATIC, Option_2 = AUTOMATIC
        if (finishingOptionsProfile.getFoldType().equals( FoldType.Value.Automatic )) {
            // The Automatic and FirstFold fold types also set the fold delivery. The fold delivery
            // chain below can still overwrite FIRST_FOLD with a belt or stacker value. It leaves
            // AUTOMATIC alone only when the options profile's fold delivery matches none of its
            // six values.
            fold = Fold.AUTOMATIC;
            finishing.setFoldDelivery( FoldDelivery.AUTOMATIC );
        } else if (finishingOptionsProfile.getFoldType().equals( FoldType.Value.FirstFold )) {
            fold = Fold.FIRST_FOLD;
            finishing.setFoldDelivery( FoldDelivery.FIRST_FOLD );
        } else if (finishingOptionsProfile.getFoldType().equals( FoldType.Value.FullFold )) {
            // FullFold, FoldAndReinforce and FoldAndPunch are all persisted as FULL_FOLD, and the
            // last two add a fold option. Decoding rebuilds the fold type from the fold plus its
            // option.
            fold = Fold.FULL_FOLD;
        } else if (finishingOptionsProfile.getFoldType().equals( FoldType.Value.FoldAndReinforce )) {
            // Decoding only returns FoldAndReinforce when it sees FULL_FOLD together with the
            // REINFORCE option.
            fold = Fold.FULL_FOLD;
            finishing.setFoldOption( FoldOption.REINFORCE );
        } else if (finishingOptionsProfile.getFoldType().equals( FoldType.Value.FoldAndPunch )) {
            fold = Fold.FULL_FOLD;
            // The punched binding edge option is how decoding tells FoldAndPunch apart from a
            // plain full fold.
            finishing.setFoldOption( FoldOption.PUNCHED_BINDING_EDGE );
        } else {
            // Any other fold type is stored as a plain FULL_FOLD with no option, so it decodes as
            // FullFold.
            fold = Fold.FULL_FOLD;
        }
        // The fold is set once, after the chain, so each branch only has to pick the value.
        finishing.setFold( fold );

        // Fold Width
        finishing.setFoldWidthOption( finishingOptionsProfile.getFoldPacketWidthOption().equals(
            FoldPacketWidthOption.Value.Present ) );
        // The width value is stored whatever the option flag says. A width entered earlier
        // survives while the option is off, and decoding restores both.
        finishing.setFoldWidth( finishingOptionsProfile.getFoldPacketWidth().getValue() );

        // Fold Length
        finishing.setFoldLengthOption( finishingOptionsProfile.getFoldPacketLengthOption().equals(
            FoldPacketLengthOption.Value.Present ) );
        // The length option and the length value are stored independently in the same way as the
        // width.
        finishing.setFoldLength( finishingOptionsProfile.getFoldPacketLength().getValue() );

        // Binding side width
        finishing.setBindingEdgeOption( finishingOptionsProfile.getBindingStripOption().equals(
            BindingStripOption.Value.Present ) );
        // The binding edge option flag also decides on decode whether BACK_PANEL_COVERED becomes
        // WithBindingStrip or BackPanelCovered.
        finishing.setBindingEdgeWidth( finishingOptionsProfile.getBindingStrip().getValue() );

        // Fold Delivery option (redundant)
        if (finishingOptionsProfile.getFoldDelivery().equals(
            com.syveno.publisher.client.data.setting.definition.FoldDelivery.Value.Belt )) {
            // This chain has no else. An options fold delivery outside these six values, such as
            // Automatic, leaves whatever the fold type block set, which may be nothing.
            finishing.setFoldDelivery( FoldDelivery.BELT );
        } else if (finishingOptionsProfile.getFoldDelivery().equals(
            com.syveno.publisher.client.data.setting.definition.FoldDelivery.Value.AnyBelt )) {
            finishing.setFoldDelivery( FoldDelivery.ANY_BELT );
        } else if (finishingOptionsProfile.getFoldDelivery().equals(
            com.syveno.publisher.client.data.setting.definition.FoldDelivery.Value.LowerBelt )) {
            finishing.setFoldDelivery( FoldDelivery.LOWER_BELT );
        } else if (finishingOptionsProfile.getFoldDelivery().equals(
            com.syveno.publisher.client.data.setting.definition.FoldDelivery.Value.UpperBelt )) {
            finishing.setFoldDelivery( FoldDelivery.UPPER_BELT );
        } else if (finishingOptionsProfile.getFoldDelivery().equals(
            com.syveno.publisher.client.data.setting.definition.FoldDelivery.Value.Stacker )) {
            finishing.setFoldDelivery( FoldDelivery.STACKER );
        } else if (finishingOptionsProfile.getFoldDelivery().equals(
            com.syveno.publisher.client.data.setting.definition.FoldDelivery.Value.FirstFold )) {
            // A FirstFold delivery is stored the same way as the one set for a FirstFold fold
            // type. Decoding only maps it back to FirstFold when the stored fold is FIRST_FOLD;
            // under any other fold it becomes Stacker.
            finishing.setFoldDelivery( FoldDelivery.FIRST_FOLD );
        }

        // Portrait option
        if (finishingOptionsProfile.getFoldOrientation().equals( FoldOrientation.Value.Portrait )) {
            // Only Portrait forces portrait. Every other orientation value is stored as AUTOMATIC
            // and decodes as Automatic.
            finishing.setFoldPortrait( FoldPortrait.FORCE_PORTRAIT );
        } else {
            finishing.setFoldPortrait( FoldPortrait.AUTOMATIC );
        }

        // Fold Method
        if (finishingOptionsProfile.getFoldMethod().equals( FoldMethod.Value.AFNOR )) {
            // Each fold method maps to a persisted constant. Any value not listed falls through to
            // DIN.
            finishing.setFoldMethod( com.syveno.publisher.persistency.data.finishing.FoldMethod.AFNOR );
        } else if (finishingOptionsProfile.getFoldMethod().equals( FoldMethod.Value.Ericsson )) {
            finishing.setFoldMethod( com.syveno.publisher.persistency.data.finishing.FoldMethod.ERICSSON );
        } else if (finishingOptionsProfile.getFoldMethod().equals( FoldMethod.Value.Compact )) {
            finishing.setFoldMethod( com.syveno.publisher.persistency.data.finishing.FoldMethod.COMPACT );
        } else if (finishingOptionsProfile.getFoldMethod().equals( FoldMethod.Value.BackPanelCovered )) {
            finishing.setFoldMethod( com.syveno.publisher.persistency.data.finishing.FoldMethod.BACK_PANEL_COVERED );
        } else if (finishingOptionsProfile.getFoldMethod().equals( FoldMethod.Value.WithBindingStrip )) {
            // WithBindingStrip shares the BACK_PANEL_COVERED constant. Decoding tells it apart
            // from BackPanelCovered by the binding edge option flag stored above.
            finishing.setFoldMethod( com.syveno.publisher.persistency.data.finishing.FoldMethod.BACK_PANEL_COVERED );
        } else {
            // DIN also covers any method value that the chain does not recognise.
            finishing.setFoldMethod( com.syveno.publisher.persistency.data.finishing.FoldMethod.DIN );
        }

        // Fold legend position
        FoldLegendPosition legendPosition = finishingOptionsProfile.getFoldLegendPosition();
        // A null legend position becomes TOP_RIGHT. A non-null value that matches none of the four
        // corners leaves the persisted field unset.
        if (null != legendPosition) {
            if (( legendPosition.equals( FoldLegendPosition.Value.TopLeft ) )) {
                finishing.setFoldLegendPosition( com.syveno.publisher.persistency.data.finishing.FoldLegendPosition.TOP_LEFT );
            } else if (( legendPosition.equals( FoldLegendPosition.Value.TopRight ) )) {
                finishing.setFoldLegendPosition( com.syveno.publisher.persistency.data.finishing.FoldLegendPosition.TOP_RIGHT );
            } else if (( legendPosition.equals( FoldLegendPosition.Value.BottomLeft ) )) {
                finishing.setFoldLegendPosition( com.syveno.publisher.persistency.data.finishing.FoldLegendPosition.BOTTOM_LEFT );
            } else if (( legendPosition.equals( FoldLegendPosition.Value.BottomRight ) )) {
                finishing.setFoldLegendPosition( com.syveno.publisher.persistency.data.finishing.FoldLegendPosition.BOTTOM_RIGHT );
            }

        } else {
            // We need to have a value for conversion
            // so we take the default value
            finishing.setFoldLegendPosition( com.syveno.publisher.persistency.data.finishing.FoldLegendPosition.TOP_RIGHT );
        }

        // Fold program name
        String name = "";
        // The name is written as the empty string when the setting is absent or its value has zero
        // length. The value is only turned into a String once it is known to be non-empty.
        FoldProgramName foldProgramName = finishingOptionsProfile.getFoldProgramName();
        if (null != foldProgramName && 0 != foldProgramName.getValue().length()) {
            name = foldProgramName.getValue().toString();
        }
        // convertToFinishingProfile applies any non-null stored name, so an empty name stored here
        // is applied as well.
        finishing.setFoldProgramName( name );

        // The finishing part carries only fold and delivery data. The leading and trailing edges
        // from the same profile are written into the layout part by convertToLayout.
        return finishing;
    }

    /**
     * Convert the input orientation profile into the equivalent Image profile in the persistency object.
     *
     * @param printProfile the PrintProfile with input orientation settings for conversion.
     * @return equivalent Image object.
     */
    private Image convertToImage(PrintProfile printProfile) {
        assert printProfile != null;

        // Image orientation and legend position both come from the same InputOrientation through
        // two converters. Its mirror mode is stored in the layout part instead.
        InputOrientationProfile inputOrientationProfile = printProfile.getInputOrientationProfile();

        ImageOrientation imageOrientation =
            DataToPersistency.convertImageOrientation( inputOrientationProfile.getInputOrientation() );

        LegendPosition legendPosition =
            DataToPersistency.convertLegendPosition( inputOrientationProfile.getInputOrientation() );

        Image image = new Image();

        // Decoding only uses these two values when both are present and the layout's mirror is
        // set; otherwise the input orientation falls back to its defaults.
        image.setImageOrientation( imageOrientation );
        image.setLegendPosition( legendPosition );

        return image;
    }

    /**
     * Convert the basic layout setting into their equivalent persistency object.
     * 
     * @param printProfile the PrintProfile with layout settings for conversion.
     * @return equivalent Layout object.
     */
    private Layout convertToLayout(PrintProfile printProfile) {
        assert printProfile != null;

        LayoutProfile layoutProfile = printProfile.getLayoutProfile();
        // Shift and alignment values both come from the alignment profile.
        LayoutProfile.AlignmentProfile alignmentProfile = layoutProfile.getAlignmentProfile();

        // The ShiftSettings constructor takes enabled, vertical, horizontal and then the
        // vertical-enabled flag. convertToLayoutProfile calls setShift with enabled, horizontal
        // and vertical, so keep both argument orders in mind when changing either.
        ShiftSettings shiftSettings = new ShiftSettings( alignmentProfile.getShiftEnabled(),
            alignmentProfile.getVerticalShiftValue(), alignmentProfile.getHorizontalShiftValue(),
            alignmentProfile.getVerticalShiftEnabled() );
        // The shift is converted as one object. On decode it is optional and is read back through
        // PersistencyToData.
        Shift shifts = DataToPersistency.convert( shiftSettings );

        // Only the default alignment value is persisted. Decoding checks it against the current
        // printer's supported values.
        ImageAlignment alignment = DataToPersistency.convert( alignmentProfile.getDefaultAlignmentValue() );

        LayoutProfile.MarginsProfile marginsProfile = layoutProfile.getMarginsProfile();

        // Margins are stored as YES or NO. Decoding treats only YES as present.
        Layout layout = new Layout();
        // handle image alignement
        layout.setImageAlignment( alignment );

        // handle margins
        layout.setMargins( marginsProfile.areDefaultMarginsPresent() ? Margins.YES : Margins.NO );

        // handle shifts
        layout.setShift( shifts );

        // The leading and trailing edges belong to the finishing profile in memory but are
        // persisted in the layout part. convertToFinishingProfile reads them back from the layout.
        FinishingProfile finishingProfile = printProfile.getFinishingProfile();
        FinishingProfile.AdditionalEdgesProfile additionalEdgesProfile =
            finishingProfile.getAddtionalEdgesProfile();

        additionalEdgesProfile.getLeadingEdge();
        layout.setLeadingEdge( additionalEdgesProfile.getLeadingEdge() );

        layout.setTrailingEdge( additionalEdgesProfile.getTrailingEdge() );

        // The transformation profile supplies the output orientation, orientation preference and
        // productive flag. Each is converted by its own helper or ternary.
        TransformationProfile transformationProfile = printProfile.getTransformationProfile();
        // handle output orientation, orientation preference and productive capability
        layout.setOutputOrientation( convertToOutputOrientation( transformationProfile
            .getImageOrientationPolicy() ) );

        // The int preference maps 95 to MEDIA_SAVING and 96 to PRODUCTIVE. Any other value also
        // becomes MEDIA_SAVING in convertToAutomaticOrientationPreference.
        layout.setOrientationPreference( convertToAutomaticOrientationPreference( transformationProfile
            .getOrientationPreference() ) );

        // The productive flag is stored as YES or NO. convertToProductiveCapability reads it back
        // and treats a missing value as false.
        layout.setProductiveCapability( transformationProfile.isProductiveCapable() ? ProductiveCapability.YES
            : ProductiveCapability.NO );

        // handle mirror
        InputOrientationProfile inputOrientationProfile = printProfile.getInputOrientationProfile();

        // The mirror mode comes from the input orientation, while the orientation and legend of
        // the same object go to the image part.
        InputOrientation inputOrientation = inputOrientationProfile.getInputOrientation();

        Mirror mirror = new Mirror();
        // Only a Horizontal mirror mode is stored as enabled. Every other mode value is stored as
        // NO.
        mirror.setEnabled( inputOrientation.getMirrorMode().getValue() == MirrorMode.Value.Horizontal ?
            MirrorEnabled.YES
            : MirrorEnabled.NO );

        layout.setMirror( mirror );


        // The scale profile is read through the print profile again and not through the
        // layoutProfile variable above; both calls reach the same layout profile.
        LayoutProfile.ScaleProfile scaleProfile = printProfile.getLayoutProfile().getScaleProfile();

        // handle the scale mode
        layout.setScaleMode( scaleProfile.getDefaultScaleMode() );

        // Handle the scale value
        layout.setScaleValue( scaleProfile.getDefaultScaleValue() );

        // All scale fields are copied verbatim. On decode only a scale value of 0 is changed, and
        // it becomes DEFAULT_SCALE_VALUE.
        layout.setCustomWidthValue( scaleProfile.getCustomWidthValue() );

        layout.setStandardSizeLongEdge( scaleProfile.getStandardSizeLongEdge() );
        layout.setStandardSizeShortEdge( scaleProfile.getStandardSizeShortEdge() );

        // The standard size ID is kept next to the two edge lengths, and all three are restored
        // unchanged on decode.
        layout.setStandardSizeID( scaleProfile.getStandardSizeID() );

        return layout;
    }

    /**
     * Convert the media settings of the print profile into their equivalent MediaSelectionPolicy
     *
     * @param printProfile the PrintProfile with media settings for conversion.
     * @return common equivalent MediaSelectionPolicy object.
     */
    private MediaSelectionPolicy convertToMediaSelectionPolicy(PrintProfile printProfile) {
        assert printProfile != null;

        // The persisted media policy combines three separate conversions and a source index.
        MediaSelectionPolicy mediaSelectionPolicy = new MediaSelectionPolicy();

        MediaTypeSelectionProfile mediaTypeSelectionProfile = printProfile.getMediaTypeSelectionProfile();
        // Type and size come straight from the print profile, while the source profile below is
        // reached through getMediaSelectionProfile.
        mediaSelectionPolicy.setType( convertToMediaTypePolicy( mediaTypeSelectionProfile ) );

        MediaSizeSelectionProfile mediaSizeSelectionProfile = printProfile.getMediaSizeSelectionProfile();

        // The size policy stores a single media size ID. Which ID is stored depends on the size
        // selection policy, as worked out in convertToMediaSizePolicy.
        mediaSelectionPolicy.setSize( convertToMediaSizePolicy( mediaSizeSelectionProfile ) );

        MediaSourceSelectionProfile mediaSourceSelectionProfile = printProfile.getMediaSelectionProfile()
            .getMediaSourceSelectionProfile();

        // The source policy enum is stored separately from the index of the explicit roll or tray.
        mediaSelectionPolicy.setSource( convertToMediaSourcePolicy( mediaSourceSelectionProfile ) );

        // convert the source index to a BigInteger Object
        mediaSelectionPolicy.setSourceIndex( BigInteger.valueOf( mediaSourceSelectionProfile.getSourceIndex() ) );

        // The source index is stored as a BigInteger. convertToMediaSourceSelectionProfile turns
        // it back with intValue(), which keeps only the low 32 bits of larger values.
        return mediaSelectionPolicy;
    }

    /**
     * Convert the printProfile in input into their equivalent media source policy in output
     *
     * @param mediaSourceSelectionProfile the mediaSourceSelectionProfile in input that will be converted
     * @return common equivalent MediaSourcePolicy.
     */
    private MediaSourcePolicy convertToMediaSourcePolicy(MediaSourceSelectionProfile mediaSourceSelectionProfile) {
        // LOADED_MEDIA_ONLY is kept for any policy that the switch does not list. A null policy
        // makes the enum switch throw a NullPointerException.
        MediaSourcePolicy mediaSourcePolicy = MediaSourcePolicy.LOADED_MEDIA_ONLY;

        // Five policy values map one to one. convertToMediaSourceSelectionProfile reverses this
        // mapping.
        switch (mediaSourceSelectionProfile.getPolicy()) {
            case AllAvailableMedia:
                mediaSourcePolicy = MediaSourcePolicy.ANY_MEDIA;
                break;
            case LoadedMediaOnly:
                mediaSourcePolicy = MediaSourcePolicy.LOADED_MEDIA_ONLY;
                break;
            case ExplicitRoll:
                mediaSourcePolicy = MediaSourcePolicy.EXPLICIT_ROLL;
                break;
            case ExplicitTray:
                mediaSourcePolicy = MediaSourcePolicy.EXPLICIT_TRAY;
                break;
            case ManualFeed:
                mediaSourcePolicy = MediaSourcePolicy.MANUAL_FEED;
                break;
            default:
                break;
        }

        return mediaSourcePolicy;
    }

    /**
     * Convert the MediaSizeSelectionProfile in input into their equivalent MediaSizePolicy object in output
     *
     * @param mediaSizeSelectionProfile the mediaSizeSelectionProfile in input that will be converted
     * @return common equivalent MediaSizePolicy object.
     */
    private MediaSizePolicy convertToMediaSizePolicy(MediaSizeSelectionProfile mediaSizeSelectionProfile) {
        assert mediaSizeSelectionProfile != null;

        // The mode and the media size ID are set by the switch. The cut method is always set again
        // after it.
        MediaSizePolicy mediaSizePolicy = new MediaSizePolicy();

        switch (mediaSizeSelectionProfile.getMediaSizeSelectionPolicy()) {

            // Automatic mode stores no media size ID. Decoding rebuilds an automatic profile with
            // the NextLarger matching policy.
            case Automatic:
                mediaSizePolicy.setMode( MediaSizePolicyMode.AUTOMATIC );

                // according to the PageSizeCutPolicy we fill the cutMethod
                switch (mediaSizeSelectionProfile.getMediaSizeCutPolicy()) {
                    // This inner switch sets a cut method, but the code after the outer switch
                    // always replaces it. An unknown cut policy only adds a log warning here.
                    case CutToImageSize:
                        mediaSizePolicy.setCutMethod( MediaCutMethod.CUT_IMAGE_SIZE );
                        break;
                    case CutToStandardSize:
                        mediaSizePolicy.setCutMethod( MediaCutMethod.CUT_STANDARD_SIZE );
                        break;
                    default:
                        logger.warning( "Unknown MediaSizeCutPolicy, apply default value" );
                }
                break;

            // RequestedRollSize is stored in MANUAL mode. Decoding tells roll from sheet by the
            // type of the catalogue entry the stored ID resolves to.
            case RequestedRollSize:
                mediaSizePolicy.setMode( MediaSizePolicyMode.MANUAL );

                String mediaSizeId = null;
                // An erroneous profile writes back the ID that was missing from the catalogue, so
                // the template keeps pointing at the same unknown size.
                if (mediaSizeSelectionProfile.isErroneous()) {//this is for ERROR flagged profiles
                    mediaSizeId = mediaSizeSelectionProfile.getInvalidMediaSizeId();
                } else {
                    // The sheet size is checked first. For a roll plus cut sheet selection with
                    // roll R and sheet S, the policy stores S, and decode finds a CutSheetSize
                    // that leads back to R through the print resources.
                    mediaSizeId = mediaSizeSelectionProfile.getSheetSize() != null
                        ? mediaSizeSelectionProfile.getSheetSize().getUniqueId()
                        : mediaSizeSelectionProfile.getRollSize().getUniqueId();
                }

                mediaSizePolicy.setMediaSize( mediaSizeId );

                break;

            // RequestedSheetSize reads only the sheet size. A non-erroneous profile must therefore
            // have one set.
            case RequestedSheetSize:
                mediaSizePolicy.setMode( MediaSizePolicyMode.MANUAL );

                String sheetMediaSizeId = null;
                if (mediaSizeSelectionProfile.isErroneous()) {//this is for ERROR flagged profiles
                    sheetMediaSizeId = mediaSizeSelectionProfile.getInvalidMediaSizeId();
                } else {
                    sheetMediaSizeId = mediaSizeSelectionProfile.getSheetSize().getUniqueId();
                }

                mediaSizePolicy.setMediaSize( sheetMediaSizeId );

                break;

            // An unknown policy leaves the mode and the media size ID unset.
            default:
                logger.warning( "Unknown MediaSizeSelectionPolicy, apply default value" );
        }

        // The final cut method depends only on the cut policy. CutToImageSize gives
        // CUT_IMAGE_SIZE; anything else, including null, gives CUT_STANDARD_SIZE.
        if (mediaSizeSelectionProfile.getMediaSizeCutPolicy() == MediaSizeCutPolicy.CutToImageSize) {
            mediaSizePolicy.setCutMethod( MediaCutMethod.CUT_IMAGE_SIZE );
        } else {
            mediaSizePolicy.setCutMethod( MediaCutMethod.CUT_STANDARD_SIZE );
        }

        return mediaSizePolicy;
    }

    /**
     * Convert the MediaTypeSelectionProfile in input and generate a MediaTypePolicy object in output
     *
     * @param mediaTypeSelectionProfile the mediaTypeSelectionProfile in input that will be converted
     * @return a MediaTypePolicy object in output
     */
    private MediaTypePolicy convertToMediaTypePolicy(MediaTypeSelectionProfile mediaTypeSelectionProfile) {
        assert mediaTypeSelectionProfile != null;

        // The policy type and the media type ID are filled by the switch. Under ANY no ID is
        // stored.
        MediaTypePolicy mediaTypePolicy = new MediaTypePolicy();

        switch (mediaTypeSelectionProfile.getSelectionPolicy()) {

            case AnyMediaType:
                // ... set the policy type to any
                mediaTypePolicy.setType( MediaTypePolicyType.ANY );
                break;

            case PreferredMediaType:
                // ... set the policy to prefer
                mediaTypePolicy.setType( MediaTypePolicyType.PREFER );

                String mediaTypeId = null;
                // For erroneous profiles the ID that could not be found is written back, so the
                // unknown ID survives a load and save.
                if (mediaTypeSelectionProfile.isErroneous()) {// this is for ERROR flagged profiles
                    mediaTypeId = mediaTypeSelectionProfile.getInvalidMediaTypeId();
                } else {
                    mediaTypeId = mediaTypeSelectionProfile.getMediaType().getUniqueId();
                }

                mediaTypePolicy.setMediaType( mediaTypeId );

                break;

            case RequiredMediaType:
                // ... set the policy to require
                mediaTypePolicy.setType( MediaTypePolicyType.REQUEST );

                String requiredMediaTypeId = null;
                // The same rule as for the preferred type applies: an erroneous profile keeps its
                // unknown ID.
                if (mediaTypeSelectionProfile.isErroneous()) {// this is for ERROR flagged profiles
                    requiredMediaTypeId = mediaTypeSelectionProfile.getInvalidMediaTypeId();
                } else {
                    requiredMediaTypeId = mediaTypeSelectionProfile.getMediaType().getUniqueId();
                }

                mediaTypePolicy.setMediaType( requiredMediaTypeId );
                break;
            default:
                // An unknown selection policy leaves the policy type and the media type ID unset.
                logger.warning( "Unknown MediaTypeSelectionPolicy, apply default value" );
        }
        return mediaTypePolicy;
    }

    /**
     * Convert the rendering settings into their equivalent Rendering persistency object.
     * 
     * @param printProfile the PrintProfile with rendering settings for conversion.
     * @return equivalent Rendering object.
     */
    private Rendering convertToRendering(PrintProfile printProfile) {
        assert printProfile != null;

        // The pen policy is always the queue default pen table and is not taken from the profile.
        PenPolicy penPolicy = PenPolicy.queueDefaultPenTable();
        RenderingProfile renderingProfile = printProfile.getRenderingProfile();

        RenderingProfile.ColorModeProfile colorModeProfile = renderingProfile.getColorModeProfile();

        RenderingProfile.PrintModeProfile printModeProfile = renderingProfile.getPrintModeProfile();

        // A single converter packs colour mode, print target, content, quality, toner saving,
        // colour management, pen policy and device emulation into one Rendering.
        // convertToRenderingProfile unpacks it piece by piece.
        return DataToPersistency.convert( colorModeProfile.getRenderingMode(),
                colorModeProfile.getRenderingPrintTarget(), printModeProfile.getPrintContent(),
                printModeProfile.getPrintQuality(), printModeProfile.getTonerSaving(),
                colorModeProfile.getColorManagement(), penPolicy, printModeProfile.getDeviceEmulationMode() );
    }

    /**
     * Convert the stamping setting into the equivalent StampingProfile.
     * 
     * @param persistentTemplate the persistent template to convert.
     * @return the equivalent StampingProfile.
     */
    @SuppressWarnings("unchecked")
    private StampingProfile convertToStampingProfile(PersistentTemplate persistentTemplate) {
        // Default values.
        String text = null;
        // Every setting starts as the SettingManager's default. It is replaced only when the
        // template has a stamping part. Without one the result holds these defaults, a null text
        // and stamping disabled.
        StampFont font = settingManager.createSetting( StampFont.class );
        StampFontSize fontSize = settingManager.createSetting( StampFontSize.class );
        StampFontStyle fontStyle = settingManager.createSetting( StampFontStyle.class );
        // The three colour components are separate settings of the same class, each created on its
        // own, so each can hold its own value.
        StampFontColorComponent fontColorRedComponent =
            settingManager.createSetting( StampFontColorComponent.class );
        StampFontColorComponent fontColorGreenComponent =
            settingManager.createSetting( StampFontColorComponent.class );
        StampFontColorComponent fontColorBlueComponent =
            settingManager.createSetting( StampFontColorComponent.class );
        StampPosition position = settingManager.createSetting( StampPosition.class );
        StampRotationAngle rotationAngle =
            settingManager.createSetting( StampRotationAngle.class );
        // The diagonal flags default to false and only change when a stamping part is present.
        boolean isFirstDiagonalSelected = false;
        boolean isSecondDiagonalSelected = false;
        StampHorizontalShift horizontalShift =
            settingManager.createSetting( StampHorizontalShift.class );
        StampVerticalShift verticalShift =
            settingManager.createSetting( StampVerticalShift.class );
        // The keyword always stays at its default, because encoding never writes it.
        StampKeyword keyword = settingManager.createSetting( StampKeyword.class );

        // The converter is bound to the current printer name. Each enum conversion is keyed by the
        // setting's traits name.
        PersistencyToData p2d = new PersistencyToData( settingManager.getPrinterName() );
        Stamping stamping = persistentTemplate.getStampingProfile();
        // Replace first the default values if necessary.
        if (stamping != null) {
            // The stored text is copied as is and may itself be null.
            text = stamping.getText();

            // Enum values are converted through PersistencyToData and then passed to
            // createSetting. That helper keeps an unsupported setting unchanged and uses the
            // default when the converted value is null.
            StampFont.Value stampFontValue =
                p2d.convert( font.getSettingTraits().getName(), stamping.getFont() );
            font = createSetting( font, stampFontValue );

            StampFontStyle.Value stampFontStyleValue =
                p2d.convert( fontStyle.getSettingTraits().getName(),
                    stamping.getFontStyle() );
            fontStyle = createSetting( fontStyle, stampFontStyleValue );

            // Numeric values skip the converter and go straight to createSetting, which applies
            // the same null and support rules.
            fontSize = createSetting( fontSize, stamping.getFontSize() );

            // The font colour object is assumed to be present whenever a stamping part is.
            // convertToStamping always writes it.
            fontColorRedComponent = createSetting( fontColorRedComponent, stamping.getFontColor().getRed() );
            fontColorGreenComponent =
                createSetting( fontColorGreenComponent, stamping.getFontColor().getGreen() );
            fontColorBlueComponent = createSetting( fontColorBlueComponent, stamping.getFontColor().getBlue() );

            StampPosition.Value positionValue =
                p2d.convert( position.getSettingTraits().getName(),
                    stamping.getPosition() );
            position = createSetting( position, positionValue );

            // The rotation angle is copied directly in the same way as the font size.
            rotationAngle = createSetting( rotationAngle, stamping.getAngle() );

            isFirstDiagonalSelected = stamping.isFirstDiagonal();
            isSecondDiagonalSelected = stamping.isSecondDiagonal();

            // The shift object is assumed present for the same reason as the font colour.
            horizontalShift = createSetting( horizontalShift, stamping.getShift().getHorizontal() );
            verticalShift = createSetting( verticalShift, stamping.getShift().getVertical() );
            // Keywords is never saved in template.
        }

        // The enabled flag is read only when a stamping part exists. Otherwise stamping is
        // disabled.
        return new StampingProfile( text, font, fontSize, fontStyle,
            fontColorRedComponent, fontColorGreenComponent, fontColorBlueComponent, position, rotationAngle,
            isFirstDiagonalSelected, isSecondDiagonalSelected, horizontalShift, verticalShift, keyword,
            (stamping == null ? false : stamping.isEnabled() ) );
    }

    /**
     * Convert the rendering setting into the equivalent RenderingProfile.
     * 
     * @param persistentTemplate the persistent template to convert.
     * @return the equivalent RenderingProfile.
     */
    @SuppressWarnings("unchecked")
    private RenderingProfile convertToRenderingProfile(PersistentTemplate persistentTemplate) {
        assert persistentTemplate != null;

        // Default values.
        RenderingMode renderingMode = settingManager.createSetting( RenderingMode.class );
        // These defaults, taken from the SettingManager, seed the RenderingProfile. Some of them
        // are also the base for the settings converted below.
        RenderingPrintTarget renderingPrintTarget =
            settingManager.createSetting( RenderingPrintTarget.class );
        Quality defaultQuality = settingManager.createSetting( Quality.class );
        PrintContent printContent = settingManager.createSetting( PrintContent.class );
        TonerSaving tonerSaving = settingManager.createSetting( TonerSaving.class );
        DeviceEmulationMode deviceEmulation =
            settingManager.createSetting( DeviceEmulationMode.class );

        // The profile is built from defaults first. Its print mode and colour mode sub-profiles
        // are then replaced by ones rebuilt from the stored data.
        RenderingProfile renderingProfile =
            new RenderingProfile( defaultQuality, printContent, tonerSaving, renderingMode,
                renderingPrintTarget, deviceEmulation );

        PersistencyToData persistencyToData = new PersistencyToData( settingManager.getPrinterName() );
        // Unlike the stamping part, the rendering part is not checked for null. Quality is
        // converted from the whole Rendering, with the default quality as the base.
        Rendering rendering = persistentTemplate.getRenderingProfile();

        // Print mode profile.
        Quality qualityFromData = persistencyToData.convert( rendering, defaultQuality );

        // The stored print content is converted by setting name. If the current printer does not
        // support the result, the default value is used before createSetting runs.
        PrintContent.Value printContentValue =
            persistencyToData.convert( printContent.getSettingTraits().getName(),
                rendering.getPrintContent() );
        if (!printContent.isValueSupported( printContentValue )) {
            printContentValue = printContent.getDefaultValue();
        }
        // The support check above only covers print content. The other settings rely on
        // createSetting's own null and support handling.
        PrintContent printContentFromData = createSetting( printContent, printContentValue );

        TonerSaving.Value tonerSavingValue =
            persistencyToData.convert( tonerSaving.getSettingTraits().getName(),
                rendering.getTonerSaving() );
        // Toner saving has no value-support check of its own.
        TonerSaving tonerSavingFromData = createSetting( tonerSaving, tonerSavingValue );

        DeviceEmulationMode.Value deviceEmulationValue =
            persistencyToData.convert( deviceEmulation.getSettingTraits()
                .getName(), rendering.getDeviceEmulation() );
        // The device emulation mode is converted by setting name in the same way.
        DeviceEmulationMode deviceEmulationFromData = createSetting( deviceEmulation, deviceEmulationValue );

        // The print mode profile must be complete before it is set, because the setter replaces
        // the one built from defaults.
        RenderingProfile.PrintModeProfile printModeProfile =
            new RenderingProfile.PrintModeProfile( qualityFromData, printContentFromData, tonerSavingFromData,
                deviceEmulationFromData );
        renderingProfile.setPrintModeProfile( printModeProfile );

        // Rendering profile.
        renderingMode =
            ( renderingMode.getValue() == RenderingMode.Value.Automatic ) ?
                renderingMode.createNewValue( RenderingMode.Value.Color )
                : renderingMode;
        // A default rendering mode of Automatic is replaced by Color before the colour mode
        // profile is built. This adjusted value also decides how a stored AUTOMATIC colour mode is
        // resolved below.
        RenderingProfile.ColorModeProfile colorModeProfile =
            new RenderingProfile.ColorModeProfile( renderingMode, renderingPrintTarget );

        ColorMode colorMode = null;

        // Extracting the appropriate print mode
        if (rendering.getColorMode() == ColorMode.AUTOMATIC) {
            // A stored AUTOMATIC colour mode becomes COLOR when the adjusted default is Color, and
            // GRAY_SCALE otherwise. Because an Automatic default was already changed to Color,
            // such a printer gets COLOR.
            colorMode = (renderingMode.getValue() == RenderingMode.Value.Color) ? ColorMode.COLOR
                : ColorMode.GRAY_SCALE;
        } else {
            colorMode = rendering.getColorMode();
        }

        PrintTarget printTarget = rendering.getPrintTarget();
        // The CAD_MONOCHROME target forces gray scale after the choice above. For example, a
        // stored COLOR with CAD_MONOCHROME decodes as GRAY_SCALE.
        if (printTarget == PrintTarget.CAD_MONOCHROME) {
            colorMode = ColorMode.GRAY_SCALE;
        }

        RenderingMode.Value renderingModeValue =
            persistencyToData.convert( renderingMode.getSettingTraits().getName(),
                colorMode );
        // The rendering mode is rebuilt from the resolved colour mode and replaces the mode in the
        // colour mode profile.
        RenderingMode renderingModeFromData = createSetting( renderingMode, renderingModeValue );
        colorModeProfile.setRenderingMode( renderingModeFromData );

        // The print target is only converted when the printer supports the setting. Otherwise the
        // colour mode profile keeps the default target it was built with.
        if (renderingPrintTarget.isSettingSupported()) {
            RenderingPrintTarget.Value renderingPrintTargetValue =
                persistencyToData.convert(
                    renderingPrintTarget.getSettingTraits().getName(),
                    printTarget );
            RenderingPrintTarget renderingPrintTargetFromData =
                createSetting( renderingPrintTarget, renderingPrintTargetValue );
            colorModeProfile.setRenderingPrintTarget( renderingPrintTargetFromData );
        }
        // Colour management is converted from the whole Rendering as one object and is not kept as
        // a single setting.
        ColorManagement colorManagement = persistencyToData.convert( rendering, ColorManagement.class );
        colorModeProfile.setColorManagement( colorManagement );

        renderingProfile.setColorModeProfile( colorModeProfile );

        // Both sub-profiles have been replaced, and all of them derive from the stored Rendering.
        return renderingProfile;
    }

    /**
     * Convert the layout setting into the equivalent LayoutProfile.
     * 
     * @param persistentTemplate the persistent template to convert.
     * @return the equivalent LayoutProfile.
     */
    @SuppressWarnings("unchecked")
    private LayoutProfile convertToLayoutProfile(PersistentTemplate persistentTemplate) {
        assert persistentTemplate != null;

        // The same default image alignment setting seeds both the layout profile and its alignment
        // profile. It is also used to check supported values below.
        ImageAlignmentSetting defaultIA = settingManager.createSetting( ImageAlignmentSetting.class );
        LayoutProfile layoutProfile = new LayoutProfile( defaultIA );

        PersistencyToData persistencyToData = new PersistencyToData( settingManager.getPrinterName() );
        // The layout part is assumed present. Other decode helpers also read it without a null
        // check.
        Layout layout = persistentTemplate.getLayoutProfile();

        // Alignment profile.
        ImageAlignment alignment = layout.getImageAlignment();

        LayoutProfile.AlignmentProfile alignmentProfile = new LayoutProfile.AlignmentProfile( defaultIA );

        Shift shift = layout.getShift();
        // The shift part is optional. When it is absent, the alignment profile keeps its own shift
        // defaults.
        if (null != shift) {
            ShiftSettings shifts = persistencyToData.convert( shift );

            // setShift takes enabled, horizontal and vertical. The vertical-enabled flag that
            // encoding passes to ShiftSettings is not passed here.
            alignmentProfile.setShift( shifts.getShiftEnabled(), shifts.getHorizontalShift(),
                shifts.getVerticalShift() );
        }

        com.syveno.publisher.client.data.settings.ImageAlignment imageAlignment = persistencyToData.convert( alignment );

        // An alignment the current printer does not support is replaced by the default, but only
        // when Off is supported. If Off is also unsupported, the unsupported value is kept.
        if ((!defaultIA.isValueSupported( imageAlignment ))
            && defaultIA.isValueSupported( com.syveno.publisher.client.data.settings.ImageAlignment.Off )){
            imageAlignment = defaultIA.getDefaultValue();
        }
        // The alignment value, whether replaced or not, becomes the alignment profile's default.
        alignmentProfile.setDefaultAlignmentValue( imageAlignment );

        layoutProfile.setAlignmentProfile( alignmentProfile );

        // Margins profile.
        LayoutProfile.MarginsProfile marginsProfile = new LayoutProfile.MarginsProfile();
        Margins margins = layout.getMargins();

        // Only YES means margins are present. NO and a missing value both decode as absent.
        marginsProfile.setDefaultMarginsPresent( margins == Margins.YES );
        layoutProfile.setMarginsProfile( marginsProfile );

        // Scale profile.
        LayoutProfile.ScaleProfile scaleProfile = new LayoutProfile.ScaleProfile();
        
        // The scale mode and the other size fields are restored exactly as they were stored.
        scaleProfile.setDefaultScaleMode( layout.getScaleMode() );
	// A stored scale value of 0 becomes DEFAULT_SCALE_VALUE; any other value, for example 50000,
	// is kept.
	scaleProfile.setDefaultScaleValue( layout.getScaleValue() == 0 ? DEFAULT_SCALE_VALUE : layout.getScaleValue() );
        scaleProfile.setCustomWidthValue( layout.getCustomWidthValue() );
        scaleProfile.setStandardSizeLongEdge( layout.getStandardSizeLongEdge() );
        scaleProfile.setStandardSizeShortEdge( layout.getStandardSizeShortEdge() );
        scaleProfile.setStandardSizeID( layout.getStandardSizeID() );
        layoutProfile.setScaleProfile( scaleProfile );

        // The alignment, margins and scale sub-profiles are all set on the same layout profile
        // before it is returned.
        return layoutProfile;
    }

    /**
     * Convert the input orientation setting into the equivalent InputOrientationProfile.
     * 
     * @param persistentTemplate the persistent template to convert.
     * @return the equivalent InputOrientationProfile.
     */
    @SuppressWarnings("unchecked")
    private InputOrientationProfile convertToInputOrientationProfile(PersistentTemplate persistentTemplate) {
        assert persistentTemplate != null;

        // Default values.
        com.syveno.publisher.client.data.setting.definition.ImageOrientation imageOrientation =
            settingManager.createSetting(
                com.syveno.publisher.client.data.setting.definition.ImageOrientation.class );
        // Every input orientation setting starts as the SettingManager's default. The two trailing
        // flags are passed as false.
        CadOrientationMode cadOrientationMode =
            settingManager.createSetting( CadOrientationMode.class );
        CorrectionMode correctionMode =
            settingManager.createSetting( CorrectionMode.class );
        MirrorMode mirrorMode = settingManager.createSetting( MirrorMode.class );
        LegendPositionMode legendPositionMode =
            settingManager.createSetting( LegendPositionMode.class );
        com.syveno.publisher.client.data.setting.definition.LegendPosition legendPosition =
            settingManager.createSetting(
                com.syveno.publisher.client.data.setting.definition.LegendPosition.class );

        InputOrientation inputOrientation =
            new InputOrientation( imageOrientation, cadOrientationMode, correctionMode, mirrorMode,
                legendPosition, legendPositionMode, false, false );

        // This default profile is what is returned whenever the template lacks the parts needed to
        // rebuild it.
        InputOrientationProfile inputOrientationProfile = new InputOrientationProfile( inputOrientation );

        PersistencyToData persistencyToData = new PersistencyToData( settingManager.getPrinterName() );
        Image image = persistentTemplate.getImageProfile();
        Layout layout = persistentTemplate.getLayoutProfile();

        // If the image or layout part is missing, the default profile is returned.
        if ((image == null) || (layout == null)) {
            // Invalid persistent template, returns a default input orientation profile
            return inputOrientationProfile;
        }

        // All three of orientation, legend position and mirror are needed. If any one is missing,
        // the whole profile falls back to defaults instead of being partly filled.
        if ((image.getImageOrientation() == null) || (image.getLegendPosition() == null)
            || (layout.getMirror() == null)) {
            // Invalid persistent template, returns a default input orientation profile
            return inputOrientationProfile;
        }

        // The converter receives the SettingManager so that it can create the settings itself from
        // the three stored values.
        InputOrientation newInputOrientation =
            persistencyToData.convert( settingManager, image.getImageOrientation(), image.getLegendPosition(),
                layout.getMirror() );
        inputOrientationProfile = new InputOrientationProfile( newInputOrientation );

        return inputOrientationProfile;
    }

    /**
     * Convert the emulations settings into the equivalent EmulationsProfile.
     * 
     * @param persistentTemplate the persistent template to convert.
     * @return the equivalent EmulationsProfile.
     */
    private EmulationsProfile convertToEmulationsProfile(PersistentTemplate persistentTemplate) {
        assert persistentTemplate != null;

        // The profile starts out new. Its HPGL2 sub-profile is always replaced, and its PDF
        // sub-profile is always set, either from stored data or from defaults.
        EmulationsProfile emulationsProfile = new EmulationsProfile();

        PersistencyToData persistencyToData = new PersistencyToData( settingManager.getPrinterName() );
        // The emulation part and its HPGL2 part are used without a null check. Encoding always
        // writes both.
        Emulation emulation = persistentTemplate.getEmulationProfile();

        // HPGL2 profile.
        EmulationsProfile.Hpgl2ParameterProfile hpgl2Profile = new EmulationsProfile.Hpgl2ParameterProfile();
        Hpgl2Parameters hpgl2Parameters = persistencyToData.convert( emulation.getHPGL2() );

        // Only four HPGL2 values go back into the profile. The resolution, PS clip, line ending
        // and kanji version are dropped and are refilled from defaults on the next encode.
        hpgl2Profile.setDefaultMergeColor( hpgl2Parameters.getColorMode() );
        hpgl2Profile.setDefaultPen0Mode( hpgl2Parameters.getPen0Mode() );
        hpgl2Profile.setDefaultPrintArea( hpgl2Parameters.getPrintArea() );
        hpgl2Profile.setDefaultPrinterEmulation( hpgl2Parameters.getPrinterEmulation() );
        emulationsProfile.setHpgl2ParameterProfile( hpgl2Profile );

        // PDF profile.
        EmulationsProfile.PDFParameterProfile pdfParameterProfile = new EmulationsProfile.PDFParameterProfile();
        Pdf pdf = emulation.getPdf();

        // When the PDF part is missing, the sub-profile keeps the values of a newly constructed
        // PDFParameterProfile.
        if (pdf != null) {
            PdfParameters pdfParameters = persistencyToData.convert( pdf );

            // CropBox is written as 0 and anything else as 1. convertToEmulation reads the int
            // back by comparing it with the CropBox ordinal.
            pdfParameterProfile.setDefaultPrintArea(
                ( pdfParameters.getPageSize() == PdfParameters.PageSize.CropBox ) ?
                    0 // CropBox
                    : 1 ); // MediaBox

            // Overprint is copied back directly.
            pdfParameterProfile.setOverprint( pdfParameters.getOverprint() );
        }

        emulationsProfile.setPDFParameterProfile( pdfParameterProfile );

        return emulationsProfile;
    }

    /**
     * Convert the finishing settings into the equivalent FinishingProfile. Settings missing from the persistent
     * template keep their default value.
     * 
     * @param persistentTemplate the persistent template to convert.
     * @return the equivalent FinishingProfile.
     */
    @SuppressWarnings("unchecked")
    private FinishingProfile convertToFinishingProfile(PersistentTemplate persistentTemplate) {
        assert persistentTemplate != null;

        // Default values.
        com.syveno.publisher.client.data.setting.definition.OutputDelivery defaultOD =
            settingManager.createSetting(
                com.syveno.publisher.client.data.setting.definition.OutputDelivery.class );
        // The folder setting group holds every fold setting. Each one is read from the group by
        // class, replaced with a new value and put back.
        FolderSettingGroup folderSettingGroup =
            settingManager.createSettingGroup( FolderSettingGroup.class );

        // The profile is built from defaults before the try block. If a PublisherSettingException
        // is thrown, it is caught and the profile is returned with whatever parts were set by
        // then.
        FinishingProfile finishingProfile = new FinishingProfile( defaultOD, folderSettingGroup );

        try {
            Finishing finishing = persistentTemplate.getFinishingProfile();

            // The edge values live in the persisted layout part, because convertToLayout writes
            // them there.
            FinishingProfile.AdditionalEdgesProfile edgesProfile = new FinishingProfile.AdditionalEdgesProfile();

            // The layout part is assumed present.
            Layout layout = persistentTemplate.getLayoutProfile();
            edgesProfile.setLeadingEdge( layout.getLeadingEdge() );

            edgesProfile.setTrailingEdge( layout.getTrailingEdge() );
            finishingProfile.setAdditionalEdgesProfile( edgesProfile );

            // The delivery profile starts with the default output delivery. It is replaced only
            // when a delivery was stored.
            FinishingProfile.DeliveryDestinationProfile deliveryDestinationProfile =
                new FinishingProfile.DeliveryDestinationProfile( defaultOD );
            OutputDelivery outputDelivery = finishing.getOutputDelivery();

            // dataOD is created separately from defaultOD. Later compliance checks read it, and
            // when no delivery was stored it still holds the default.
            com.syveno.publisher.client.data.setting.definition.OutputDelivery dataOD =
                settingManager.createSetting(
                    com.syveno.publisher.client.data.setting.definition.OutputDelivery.class );

            // A null stored delivery leaves both the delivery profile and dataOD at their
            // defaults.
            if (outputDelivery != null) {
                com.syveno.publisher.client.data.setting.definition.OutputDelivery.Value outputDeliveryValue = null;
                // AUTOMATIC decodes to the setting's default value and not to an Automatic value.
                // The other six persisted values map back one to one.
                switch (outputDelivery) {
                    case AUTOMATIC:
                            outputDeliveryValue =
                                dataOD.getDefaultValue();
                        break;
                    case INTEGRATED_RECEIVING_TRAY:
                        outputDeliveryValue =
                            com.syveno.publisher.client.data.setting.definition.OutputDelivery.Value.IntegratedReceivingTray;
                        break;
                    case EXTERNAL_OUTPUT:
                        outputDeliveryValue =
                            com.syveno.publisher.client.data.setting.definition.OutputDelivery.Value.External;
                        break;
                    case COPY_DELIVERY_TRAY:
                        outputDeliveryValue =
                            com.syveno.publisher.client.data.setting.definition.OutputDelivery.Value.CopyDeliveryTray;
                    break;
                case HIGH_VOLUME_STACKER:
                        outputDeliveryValue =
                            com.syveno.publisher.client.data.setting.definition.OutputDelivery.Value.HighVolumeStacker;
                    break;
                case FOLDED_DELIVERY:
                        outputDeliveryValue =
                            com.syveno.publisher.client.data.setting.definition.OutputDelivery.Value.FoldedDelivery;
                    break;
                case FRONT_DELIVERY_TRAY:
                        outputDeliveryValue =
                            com.syveno.publisher.client.data.setting.definition.OutputDelivery.Value.Front;
                    break;
                }
                // createNewValue builds a new setting from dataOD, and that setting is reassigned
                // to dataOD, so the later checks see the stored delivery.
                dataOD = dataOD.createNewValue( outputDeliveryValue );
                deliveryDestinationProfile.setOutputDelivery( dataOD );
            }

           finishingProfile.setDeliveryDestinationProfile( deliveryDestinationProfile );

            // Handling of the fold settings
            FoldType foldType = folderSettingGroup.getSetting( FoldType.class );
            // FULL_FOLD is split by its fold option into FoldAndReinforce, FoldAndPunch or
            // FullFold, and the option checks come before the plain FULL_FOLD branch. A null or
            // unlisted fold keeps the group's default fold type.
            if (finishing.getFold() == Fold.AUTOMATIC) {
                foldType = foldType.createNewValue( FoldType.Value.Automatic );
            } else if ((finishing.getFold() == Fold.FULL_FOLD)
                && (finishing.getFoldOption() == FoldOption.REINFORCE)) {
                foldType = foldType.createNewValue( FoldType.Value.FoldAndReinforce );
            } else if ((finishing.getFold() == Fold.FULL_FOLD)
                && (finishing.getFoldOption() == FoldOption.PUNCHED_BINDING_EDGE)) {
                foldType = foldType.createNewValue( FoldType.Value.FoldAndPunch );
            } else if (finishing.getFold() == Fold.FULL_FOLD) {
                foldType = foldType.createNewValue( FoldType.Value.FullFold );
            } else if (finishing.getFold() == Fold.FIRST_FOLD) {
                foldType = foldType.createNewValue( FoldType.Value.FirstFold );
            }
            // The group has to hold the new fold type before the options profile is built from it.
            folderSettingGroup.setSetting( foldType );

            // The foldDelivery must be handled even if it is not displayed
            com.syveno.publisher.client.data.setting.definition.FoldDelivery foldDelivery =
                folderSettingGroup.getSetting(
                    com.syveno.publisher.client.data.setting.definition.FoldDelivery.class );
            // The fold type wins first: AUTOMATIC and FIRST_FOLD folds set the delivery whatever
            // was stored. Otherwise the belt values map back, and every other stored delivery,
            // including STACKER, FIRST_FOLD and null, becomes Stacker.
            if (finishing.getFold() == Fold.AUTOMATIC) {
                foldDelivery = foldDelivery.createNewValue(
                    com.syveno.publisher.client.data.setting.definition.FoldDelivery.Value.Automatic );
            } else if (finishing.getFold() == Fold.FIRST_FOLD) {
                foldDelivery = foldDelivery.createNewValue(
                    com.syveno.publisher.client.data.setting.definition.FoldDelivery.Value.FirstFold );
            } else if (finishing.getFoldDelivery() == FoldDelivery.BELT) {
                foldDelivery = foldDelivery.createNewValue(
                    com.syveno.publisher.client.data.setting.definition.FoldDelivery.Value.Belt );
            } else if (finishing.getFoldDelivery() == FoldDelivery.ANY_BELT) {
                foldDelivery = foldDelivery.createNewValue(
                    com.syveno.publisher.client.data.setting.definition.FoldDelivery.Value.AnyBelt );
            } else if (finishing.getFoldDelivery() == FoldDelivery.LOWER_BELT) {
                foldDelivery = foldDelivery.createNewValue(
                    com.syveno.publisher.client.data.setting.definition.FoldDelivery.Value.LowerBelt );
            } else if (finishing.getFoldDelivery() == FoldDelivery.UPPER_BELT) {
                foldDelivery = foldDelivery.createNewValue(
                    com.syveno.publisher.client.data.setting.definition.FoldDelivery.Value.UpperBelt );
            } else {
                foldDelivery = foldDelivery.createNewValue(
                    com.syveno.publisher.client.data.setting.definition.FoldDelivery.Value.Stacker );
            }
            // Fold delivery is put into the group even when the interface does not show it, so a
            // later encode finds a value to write.
            folderSettingGroup.setSetting( foldDelivery );

            // Handling of the fold orientation setting
            FoldOrientation foldOrientation =
                folderSettingGroup.getSetting( FoldOrientation.class );
            // Only FORCE_PORTRAIT decodes to Portrait. Anything else, including null, becomes
            // Automatic.
            if (finishing.getFoldPortrait() == FoldPortrait.FORCE_PORTRAIT) {
                foldOrientation = foldOrientation.createNewValue( FoldOrientation.Value.Portrait );
            } else {
                foldOrientation = foldOrientation.createNewValue( FoldOrientation.Value.Automatic );
            }
            folderSettingGroup.setSetting( foldOrientation );

            // Handling of the fold method setting
            FoldMethod foldMethod = folderSettingGroup.getSetting( FoldMethod.class );
            // BACK_PANEL_COVERED is split by the binding edge option, as encoded by
            // convertToFinishing. A null or unlisted method keeps the group's default.
            if (finishing.getFoldMethod() == com.syveno.publisher.persistency.data.finishing.FoldMethod.AFNOR) {
                foldMethod = foldMethod.createNewValue( FoldMethod.Value.AFNOR );
            } else if (finishing.getFoldMethod() == com.syveno.publisher.persistency.data.finishing.FoldMethod.ERICSSON) {
                foldMethod = foldMethod.createNewValue( FoldMethod.Value.Ericsson );
            } else if (finishing.getFoldMethod() == com.syveno.publisher.persistency.data.finishing.FoldMethod.DIN) {
                foldMethod = foldMethod.createNewValue( FoldMethod.Value.DIN );
            } else if (finishing.getFoldMethod() == com.syveno.publisher.persistency.data.finishing.FoldMethod.COMPACT) {
                foldMethod = foldMethod.createNewValue( FoldMethod.Value.Compact );
            } else if (finishing.getFoldMethod() == com.syveno.publisher.persistency.data.finishing.FoldMethod.BACK_PANEL_COVERED) {
                if (finishing.isBindingEdgeOption()) {
                foldMethod = foldMethod.createNewValue( FoldMethod.Value.WithBindingStrip );
                } else {
                foldMethod = foldMethod.createNewValue( FoldMethod.Value.BackPanelCovered );
                }
            }
            folderSettingGroup.setSetting( foldMethod );

            // Handling of the fold packet width settings
            FoldPacketWidthOption foldPacketWidthOption =
                folderSettingGroup.getSetting( FoldPacketWidthOption.class );
            FoldPacketWidth foldPacketWidth =
                folderSettingGroup.getSetting( FoldPacketWidth.class );
            // The option flag only chooses Present or None. The width value is restored either
            // way.
            if (finishing.isFoldWidthOption()) {
                foldPacketWidthOption =
                    foldPacketWidthOption.createNewValue( FoldPacketWidthOption.Value.Present );
            } else {
                foldPacketWidthOption =
                    foldPacketWidthOption.createNewValue( FoldPacketWidthOption.Value.None );
            }
            // The stored width is applied directly; whether it is supported is only checked in the
            // compliance checks below.
            foldPacketWidth = foldPacketWidth.createNewValue( finishing.getFoldWidth() );
            folderSettingGroup.setSetting( foldPacketWidthOption );
            folderSettingGroup.setSetting( foldPacketWidth );

            // Handling of the fold packet length settings
            FoldPacketLengthOption foldPacketLengthOption =
                folderSettingGroup.getSetting( FoldPacketLengthOption.class );
            FoldPacketLength foldPacketLength =
                folderSettingGroup.getSetting( FoldPacketLength.class );
            // Length is handled like width: the option flag and the value are independent.
            if (finishing.isFoldLengthOption()) {
                foldPacketLengthOption =
                    foldPacketLengthOption.createNewValue( FoldPacketLengthOption.Value.Present );
            } else {
                foldPacketLengthOption =
                    foldPacketLengthOption.createNewValue( FoldPacketLengthOption.Value.None );
            }
            foldPacketLength = foldPacketLength.createNewValue( finishing.getFoldLength() );
            folderSettingGroup.setSetting( foldPacketLengthOption );
            folderSettingGroup.setSetting( foldPacketLength );

            // Handling of the binding edge settings
            BindingStrip bindingStrip =
                folderSettingGroup.getSetting( BindingStrip.class );
            BindingStripOption bindingStripOption =
                folderSettingGroup.getSetting( BindingStripOption.class );
            // The binding edge option here is the same flag that was used to tell WithBindingStrip
            // apart from BackPanelCovered above.
            if (finishing.isBindingEdgeOption()) {
                bindingStripOption =
                    bindingStripOption.createNewValue( BindingStripOption.Value.Present );
            } else {
                bindingStripOption =
                    bindingStripOption.createNewValue( BindingStripOption.Value.None );
            }
            // The binding edge width is restored whatever the option flag says.
            bindingStrip = bindingStrip.createNewValue( finishing.getBindingEdgeWidth() );
            folderSettingGroup.setSetting( bindingStripOption );
            folderSettingGroup.setSetting( bindingStrip );

            FoldLegendPosition legendPosition =
                folderSettingGroup.getSetting( FoldLegendPosition.class );

            // A null or unlisted legend position keeps the group's default. Encoding writes
            // TOP_RIGHT when the profile has none.
            if (finishing.getFoldLegendPosition() == com.syveno.publisher.persistency.data.finishing.FoldLegendPosition.TOP_LEFT) {
                legendPosition = legendPosition.createNewValue( FoldLegendPosition.Value.TopLeft );
            } else if (finishing.getFoldLegendPosition() == com.syveno.publisher.persistency.data.finishing.FoldLegendPosition.TOP_RIGHT) {
                legendPosition = legendPosition.createNewValue( FoldLegendPosition.Value.TopRight );
            } else if (finishing.getFoldLegendPosition() == com.syveno.publisher.persistency.data.finishing.FoldLegendPosition.BOTTOM_LEFT) {
                legendPosition = legendPosition.createNewValue( FoldLegendPosition.Value.BottomLeft );
            } else if (finishing.getFoldLegendPosition() == com.syveno.publisher.persistency.data.finishing.FoldLegendPosition.BOTTOM_RIGHT) {
                legendPosition = legendPosition.createNewValue( FoldLegendPosition.Value.BottomRight );
            }
            folderSettingGroup.setSetting( legendPosition );

            FoldProgramName foldProgramName =
                folderSettingGroup.getSetting( FoldProgramName.class );

            // Any non-null stored name replaces the default, including the empty string that
            // encoding writes when no name was set.
            if (null != finishing.getFoldProgramName()) {
                foldProgramName = foldProgramName.createNewValue( finishing.getFoldProgramName() );
            }
            folderSettingGroup.setSetting( foldProgramName );

            // The options profile is built from the group after every setSetting call. Building it
            // earlier would miss the decoded values.
            FinishingProfile.FinishingOptionsProfile finishingOptionsProfile =
                new FinishingProfile.FinishingOptionsProfile( folderSettingGroup );

            // The context manager is looked up by the same printer name the SettingManager
            // reports. It supplies the connection type, the login state and the server
            // configuration.
            ContextManager publisherContextManager =
                PublisherContextManager.getInstance( settingManager.getPrinterName() );

            boolean isInError = false;

            // After some checks of the hardware context overall compliance
            if (foldType.isSettingSupported() && dataOD.equals(
                com.syveno.publisher.client.data.setting.definition.OutputDelivery.Value.FoldedDelivery )) {

                // This check runs only when the fold type is supported and dataOD equals
                // FoldedDelivery. In the FoldAndReinforce expression && binds tighter than ||, so
                // each pair of conditions is evaluated on its own before they are combined.
                isInError = !foldType.isValueSupported( foldType.getValue() );

                if (!isInError && foldType.getValue().equals( FoldType.Value.FoldAndReinforce )) {
                    isInError = foldMethod.isValueSupported( FoldMethod.Value.DIN ) && !foldMethod.equals(
                        FoldMethod.Value.DIN ) ||
                        foldMethod.isValueSupported( FoldMethod.Value.BackPanelCovered ) && !foldMethod.equals(
                            FoldMethod.Value.BackPanelCovered ) ||
                        ((!publisherContextManager.isConnectedToPlcPrinter()) && bindingStripOption.equals(
                            BindingStripOption.Value.Present )) ||
                        !foldMethod.isValueSupported( foldMethod.getValue() );
                } else if (!isInError && foldType.getValue().equals( FoldType.Value.FoldAndPunch )) {
                    // For FoldAndPunch the profile is in error when the fold method is Ericsson or
                    // the fold delivery is Stacker.
                    isInError =
                        foldMethod.equals( FoldMethod.Value.Ericsson ) ||
                            foldDelivery.equals(
                                com.syveno.publisher.client.data.setting.definition.FoldDelivery.Value.Stacker );
                }
            }
            // On a connected PLC printer whose default queue uses the OceFolder family, with
            // FoldedDelivery chosen, isInError is replaced by this check and not combined with the
            // earlier result. The flag becomes true if any of the eight fold settings holds an
            // unsupported value.
            if (publisherContextManager.isConnectedToPlcPrinter()) {
                if (publisherContextManager.getServerConfiguration().getDefaultSubmissionQueue()
                    .getHardwareConstraints().getSupportedFolderFamily() == FolderFamily.OceFolder) {
                    if (dataOD.equals(
                        com.syveno.publisher.client.data.setting.definition.OutputDelivery.Value.FoldedDelivery )) {
                        isInError =
                            (!foldType.isValueSupported( foldType.getValue() )) ||
                            (!foldDelivery.isValueSupported( foldDelivery.getValue() )) ||
                            (!foldOrientation.isValueSupported( foldOrientation.getValue() )) ||
                            (!foldMethod.isValueSupported( foldMethod.getValue() )) ||
                            (!foldPacketWidthOption.isValueSupported( foldPacketWidthOption.getValue() )) ||
                            (!foldPacketWidth.isValueSupported( foldPacketWidth.getValue() )) ||
                            (!bindingStripOption.isValueSupported( bindingStripOption.getValue() )) ||
                            (!bindingStrip.isValueSupported( bindingStrip.getValue() ));
                    }
                }
            }

            // In case of:
            // - other printers than PLC
            // - user is logged in
            // - default printer is not a ColorWave 600
            // - The output delivery selected is "Folded Delivery"
            if (!publisherContextManager.isConnectedToPlcPrinter() &&
                publisherContextManager.getLoginManager().isLoggedIn() &&
                !publisherContextManager.getServerConfiguration().getQueueFriendlyNames()[0].equalsIgnoreCase(
                    OCE_COLOR_WAVE_600 ) &&
                finishingProfile.getDeliveryDestinationProfile().getOutputDelivery().getValue() ==
                    com.syveno.publisher.client.data.setting.definition.OutputDelivery.Value.FoldedDelivery) {

                // Get the catalog from capabilities
                FoldProgramCatalogue catalogue = getFoldCatalogFromCapabilities();

                // Check if the fold program belongs to the catalog
                FoldProgram program =
                    catalogue.getProgram( ( folderSettingGroup.getSetting( FoldProgramName.class )
                        .getValue() ).toString() );

                // In case the program is unknown, set error flag
                if (program == null) {
                    // A missing program only ever sets the flag. It never clears an error found by
                    // the earlier checks.
                    isInError = true;
                }
            }
            // otherwise use the template as is.

            finishingOptionsProfile.setErroneous( isInError );

            // This setter is reached only when nothing in the try block threw. After a caught
            // exception the profile keeps the options profile it was constructed with.
            finishingProfile.setFinishingOptionsProfile( finishingOptionsProfile );

        } catch (PublisherSettingException e) {
        }

        // The profile is returned even after a caught exception. The flag set before the setter
        // lets callers see a non-compliant finishing setup.
        return finishingProfile;
    }

    /**
     * Utility function to extract the FoldProgramCatalog from default queue.
     * 
     * @return FoldProgramCatalogue (or null if not present).
     */
    private FoldProgramCatalogue getFoldCatalogFromCapabilities() {
        // Only the first submission queue is read for the fold program catalogue.
        SubmissionQueue[] queues = configuration.getSubmissionQueues();
        QueueCapabilities capabilities = (queues == null
            || queues.length == 0) ? // Try to find the fold catalog on the default queue
                null
            : queues[0].getQueueCapabilities();

        return capabilities.getFoldProgramCatalogue();
    }

    /**
     * Extract the media type name from the print resources for the given media type ID.
     *
     * @param persistentTemplate the persistency template
     * @param mediaTypeId the media type unique ID
     * @return the media type name
     */
    private String getMediaTypeName(PersistentTemplate persistentTemplate, String mediaTypeId) {
        // The print resources and their type list are used without null checks.
        assert persistentTemplate != null;
        assert mediaTypeId != null;

        PrintResources resources = persistentTemplate.getPrintResources();
        List<MediaType> list = resources.getMediaType();

        // The first entry whose ID matches wins. With no match the fixed fallback name is
        // returned, for example when the list holds only the ID-less entry written under the
        // AnyMediaType policy.
        String name = "unknown media type";
        for (MediaType mediaType : list) {
            if (mediaTypeId.equals( mediaType.getId() )) {
                // The name comes from the attributes value. The locale stored next to it is not
                // checked.
                name = mediaType.getName().getValue();
                break;
            }
        }

        return name;
    }

    /**
     * Convert the mediaType setting into the equivalent mediaProfile.
     *
     * @param persistentTemplate the persistent template to convert.
     * @return the equivalent mediaProfile.
     */
    private MediaTypeSelectionProfile convertToMediaTypeSelectionProfile(PersistentTemplate persistentTemplate) {

        // Get the default/current media profile/policy from the persistent template
        MediaSelectionPolicy mediaSelectionPolicy = persistentTemplate.getMediaProfile();
        // Get the current media catalog
        MediaCatalogue mediaCatalogue = configuration.getServerMediaCatalogue();
        // Get the media type policy form the media profile
        MediaTypePolicy mediaTypePolicy = mediaSelectionPolicy.getType();

        // Initialization
        MediaTypeSelectionProfile mediaTypeSelectionProfile = null;

        // A type policy of ANY needs no catalogue lookup. PREFER and REQUEST look the stored ID
        // up, and an unknown policy leaves the returned profile null.
        switch (mediaTypePolicy.getType()) {

            case ANY:
                mediaTypeSelectionProfile = MediaTypeSelectionProfile.anyMediaType();
                break;

            // If the catalogue has the preferred type, the profile also records whether the
            // hardware allows it with the TDT, through isMediaTypeCompliantWithTdt.
            case PREFER:
                // get the media type from the catalog
                com.syveno.lombok.business.resources.MediaType preferredMediaType =
                    mediaCatalogue.lookupMediaType( mediaTypePolicy.getMediaType() );

                // check whether its found or not
                if (preferredMediaType != null) {

                    // if found construct the correct profile
                    mediaTypeSelectionProfile =
                        MediaTypeSelectionProfile.preferredMediaType( preferredMediaType,
                            isMediaTypeCompliantWithTdt( preferredMediaType.getUniqueId() ));
                } else {

                    // get the invalid media type Id and name
                    String id = mediaTypePolicy.getMediaType();
                    // If the type is no longer in the catalogue, the stored ID and the name from
                    // the print resources build an invalid profile. Encoding writes that ID back
                    // unchanged.
                    String name = getMediaTypeName( persistentTemplate, id  );

                    // put the invalid media type id and name on the constructed profile
                    mediaTypeSelectionProfile =
                        MediaTypeSelectionProfile.preferredInvalidMediaType( id, name );
                }
                break;

            // REQUEST follows the same lookup, TDT check and invalid fallback as PREFER, but
            // builds required-type profiles.
            case REQUEST:
                // get the media type from the catalog
                com.syveno.lombok.business.resources.MediaType requiredMediaType =
                    mediaCatalogue.lookupMediaType( mediaTypePolicy.getMediaType() );

                // check whether its found or not
                if (requiredMediaType != null) {
                    // if found construct the correct profile
                    mediaTypeSelectionProfile =
                        MediaTypeSelectionProfile.requiredMediaType( requiredMediaType,
                            isMediaTypeCompliantWithTdt( requiredMediaType.getUniqueId() ) );
                } else {

                    // get the invalid media type Id and name
                    String id = mediaTypePolicy.getMediaType();
                    // The name comes from the print resources, because the catalogue no longer
                    // holds this ID.
                    String name = getMediaTypeName( persistentTemplate, id  );

                    // put the invalid media type id and name on the constructed profile
                    mediaTypeSelectionProfile =
                        MediaTypeSelectionProfile.requiredInvalidMediaType( id, name );
                }
                break;

            default:
                // The null profile returned in this case reaches ProfileManager unchanged.
                logger.warning( "Unknown MediaTypePolicy, apply default value" );
                break;
        }

        return mediaTypeSelectionProfile;
    }

    /**
     * Extract the media size name from the print resources for the given media size ID.
     *
     * @param persistentTemplate the persistency template
     * @param mediaSizeId the media size unique ID
     * @return the media size name
     */
    private String getMediaSizeName(PersistentTemplate persistentTemplate, String mediaSizeId) {
        // Works like getMediaTypeName, but the size name is a plain string and not an attributes
        // object.
        assert persistentTemplate != null;
        assert mediaSizeId != null;

        PrintResources resources = persistentTemplate.getPrintResources();
        List<MediaSize> list = resources.getMediaSize();

        // The fallback applies when no entry has this ID.
        String name = "unknown media size";
        for (MediaSize mediaSize : list) {
            if (mediaSizeId.equals( mediaSize.getId() )) {
                name = mediaSize.getName();
                break;
            }
        }

        return name;
    }

    /**
     * compute the media size selection profile based on the persistent template
     * @param persistentTemplate
     * @return the media size selection profile corresponding to the template
     */
    private MediaSizeSelectionProfile convertToMediaSizeSelectionProfile(PersistentTemplate persistentTemplate){

        // Get the default/current media profile/policy from the persistent template
        MediaSelectionPolicy mediaSelectionPolicy = persistentTemplate.getMediaProfile();
        // Get the current media catalog
        MediaCatalogue mediaCatalogue = configuration.getServerMediaCatalogue();
        // Get the media size policy form the media profile
        MediaSizePolicy mediaSizePolicy = mediaSelectionPolicy.getSize();

        // The cut policy is decided once and used by both the automatic and the manual branches.
        MediaSizeCutPolicy cutPolicy;

        // An unknown or null cut method falls back to CutToImageSize with a warning. Note that
        // convertToMediaSizePolicy writes CUT_STANDARD_SIZE for unknown values.
        if (MediaCutMethod.CUT_STANDARD_SIZE == mediaSizePolicy.getCutMethod()) {
            cutPolicy = MediaSizeCutPolicy.CutToStandardSize;
        } else if (MediaCutMethod.CUT_IMAGE_SIZE == mediaSizePolicy.getCutMethod()) {
            cutPolicy = MediaSizeCutPolicy.CutToImageSize;
        } else {
            logger.warning( "Unknown MediaSizeCutPolicy, apply default value" );
            cutPolicy = MediaSizeCutPolicy.CutToImageSize;
        }

        MediaSizeSelectionProfile mediaSizeSelectionProfile = null;

        switch (mediaSizePolicy.getMode()) {
            case AUTOMATIC:
                // Automatic selection always uses the NextLarger matching policy; no size ID is
                // read.
                mediaSizeSelectionProfile =
                    MediaSizeSelectionProfile.automaticMediaSizeSelection( MediaSizeMatchingPolicy.NextLarger,
                        cutPolicy );
                break;
            case MANUAL:

                // The stored ID resolves to a CutSheetSize, a RollSize or null, and each outcome
                // is handled by its own if below. A non-null size of any other type leaves the
                // profile null.
                com.syveno.lombok.business.resources.MediaSize mediaSize =
                    mediaCatalogue.lookupMediaSize( mediaSizePolicy.getMediaSize() );

                // Check if The media size is a cut sheet size
                if (mediaSize instanceof CutSheetSize) {
                    // Under an ANY type policy, the catalogue's default media type is used for the
                    // roll and cut sheet lookups, because the template stores no type ID then.
                    CutSheetSize cutSheetSize = (CutSheetSize)mediaSize;
                    String mediaType = null;
                    // when the media type is any media, we take the default one from the media catalog
                    if (mediaSelectionPolicy.getType().getType() == MediaTypePolicyType.ANY) {
                        // Only the ID of the default type is needed, because the roll and cut
                        // sheet lookups take IDs.
                        mediaType = mediaCatalogue.getDefaultMediaType().getUniqueId();
                    } else {
                        mediaType = mediaSelectionPolicy.getType().getMediaType();
                    }

                    // if we have explicit Tray, the user selected a specific tray as a source,
                    // otherwise look for a roll cut sheet
                    if (mediaSelectionPolicy.getSource() != MediaSourcePolicy.EXPLICIT_TRAY) {

                        // Get the first media size from the print resources as a valid one
                        String mediaSizeId = persistentTemplate.getPrintResources().getMediaSize().get( 0 ).getId();

                        // lookup the roll in the mediaCatalog
                        Roll roll = mediaCatalogue.lookupRoll( mediaType, mediaSizeId );

                        // With a roll found, an exact roll cut sheet is tried first (true) and
                        // then an alternative cut sheet size (false).
                        if (roll != null) {

                            RollCutSheet rollCutSheet = null;

                            // try to find a roll cut sheet
                            rollCutSheet =
                                mediaCatalogue.lookupRollCutSheet( mediaType, cutSheetSize.getUniqueId(),
                                    roll.getUniqueId(), true );

                            // if not found, search for alternative cut sheet size if it has
                            if (rollCutSheet == null) {
                                rollCutSheet =
                                    mediaCatalogue.lookupRollCutSheet( mediaType, cutSheetSize.getUniqueId(),
                                        roll.getUniqueId(), false );
                            }

                            if (rollCutSheet != null) {
                                // A roll cut sheet gives a profile holding both the roll size and
                                // the sheet size. createPrintProfile sends such a profile to
                                // scaleToFitFolio when its cut policy is CutToStandardSize.
                                mediaSizeSelectionProfile = MediaSizeSelectionProfile.requestedSheetSize(
                                    rollCutSheet.getRollSize(), rollCutSheet.getCutSheetSize(),
                                    MediaSizeMatchingPolicy.NextLargerThenNextSmaller );
                            } else {
                                // If no roll cut sheet matches, a plain sheet request is used and
                                // the roll is dropped.
                                mediaSizeSelectionProfile = MediaSizeSelectionProfile.requestedSheetSize( cutSheetSize );
                            }

                        } else {
                            // If no roll matches the stored type and first size, a plain sheet
                            // request is used as well.
                            mediaSizeSelectionProfile = MediaSizeSelectionProfile.requestedSheetSize( cutSheetSize );
                        }

                    } else {
                        // An explicit tray source skips the roll search, because the sheet comes
                        // from a tray.
                        mediaSizeSelectionProfile = MediaSizeSelectionProfile.requestedSheetSize( cutSheetSize );
                    }
                }

                // A roll size uses the NextLargerThenNextSmaller matching policy and keeps the
                // stored cut policy.
                if (mediaSize instanceof RollSize) {

                    MediaSizeMatchingPolicy matchingPolicy = MediaSizeMatchingPolicy.NextLargerThenNextSmaller;

                    mediaSizeSelectionProfile =
                        MediaSizeSelectionProfile.requestedRollSize( (RollSize)mediaSize, matchingPolicy,
                            cutPolicy );
                }

                // An unknown size becomes an invalid profile. CutToStandardSize gives an invalid
                // sheet and anything else gives an invalid roll. Both factories take the name
                // before the ID.
                if (mediaSize == null) {

                    // The size is not in the media catalog, handle the error
                    if (cutPolicy == MediaSizeCutPolicy.CutToStandardSize) {
                        // Retrieve the invalid media size ID and Name and put then
                        String id = mediaSizePolicy.getMediaSize();
                        // The name is taken from the print resources because the catalogue no
                        // longer knows this ID.
                        String name = getMediaSizeName( persistentTemplate , id );
                    	mediaSizeSelectionProfile = MediaSizeSelectionProfile.requestedInvalidSheetSize( name, id );
                    } else {
                        MediaSizeMatchingPolicy matchingPolicy = MediaSizeMatchingPolicy.NextLargerThenNextSmaller;

                        // Retrieve the invalid media size ID and Name and put then
                        String id = mediaSizePolicy.getMediaSize();
                        // The roll variant also carries the NextLargerThenNextSmaller matching
                        // policy.
                        String name = getMediaSizeName( persistentTemplate , id );
                        mediaSizeSelectionProfile =
                            MediaSizeSelectionProfile.requestedInvalidRollSize( name, id, matchingPolicy );
                    }
                }

                break;
            default:
                // An unknown mode leaves the profile null. createPrintProfile reads its policy
                // straight away.
                logger.warning( "Unknown MediaSizePolicy, apply default value" );
                break;

        }

        return mediaSizeSelectionProfile;
    }

    /**
     * compute the media source selection profile based on the persistent template
     * @param persistentTemplate
     * @return the media source selection profile corresponding to the template
     */
    private MediaSourceSelectionProfile convertToMediaSourceSelectionProfile(PersistentTemplate persistentTemplate){
        // loadedMediaOnly is kept when the policy is not listed or when an explicit roll or tray
        // cannot be resolved.
        MediaSelectionPolicy mediaSelectionPolicy = persistentTemplate.getMediaProfile();

        MediaSourcePolicy mediaSourcePolicy = mediaSelectionPolicy.getSource();

        MediaCatalogue mediaCatalogue = configuration.getServerMediaCatalogue();

        MediaSourceSelectionProfile mediaSourceSelectionProfile = MediaSourceSelectionProfile.loadedMediaOnly();

        switch (mediaSourcePolicy) {
            case ANY_MEDIA:
                mediaSourceSelectionProfile = MediaSourceSelectionProfile.allAvailableMedia();
                break;

            case LOADED_MEDIA_ONLY:
                mediaSourceSelectionProfile = MediaSourceSelectionProfile.loadedMediaOnly();
                break;

            case EXPLICIT_ROLL:
                // The roll index keeps only the low 32 bits of the stored BigInteger, as
                // intValue() always does.
                int rollIndex = persistentTemplate.getMediaProfile().getSourceIndex().intValue();

                com.syveno.lombok.business.resources.MediaSize mediaSize =
                    mediaCatalogue.lookupMediaSize( mediaSelectionPolicy.getSize().getMediaSize() );

                com.syveno.lombok.business.resources.MediaType mediaType =
                    mediaCatalogue.lookupMediaType( mediaSelectionPolicy.getType().getMediaType() );

                // Both the size and the type must be in the catalogue. Otherwise the source stays
                // loadedMediaOnly. The roll lookup result is passed on even if it is null.
                if (( mediaType != null ) && ( mediaSize != null )) {
                    Roll roll = mediaCatalogue.lookupRoll( mediaType.getUniqueId(), mediaSize.getUniqueId() );

                    mediaSourceSelectionProfile = MediaSourceSelectionProfile.explicitRoll( roll, rollIndex );
                }

                break;

            case EXPLICIT_TRAY:
                // The tray index is read the same way as the roll index.
                int trayIndex = persistentTemplate.getMediaProfile().getSourceIndex().intValue();
                com.syveno.lombok.business.resources.MediaSize size =
                    mediaCatalogue.lookupMediaSize( mediaSelectionPolicy.getSize().getMediaSize() );
                com.syveno.lombok.business.resources.MediaType type =
                    mediaCatalogue.lookupMediaType( mediaSelectionPolicy.getType().getMediaType() );

                // The tray cut sheet is looked up first with an exact size (true) and then with an
                // alternative size (false). The result is passed to explicitTray even if both
                // lookups return null.
                if ((size != null) && (type != null)) {
                    // This could return null
                    TrayCutSheet trayCutSheet =
                        mediaCatalogue.lookupTrayCutSheet( type.getUniqueId(), size.getUniqueId(), true );

                    if (trayCutSheet == null) { // Try to pick the tray cut sheet with an alternative size
                        trayCutSheet =
                            mediaCatalogue.lookupTrayCutSheet( type.getUniqueId(), size.getUniqueId(), false );
                    }

                    mediaSourceSelectionProfile =
                        MediaSourceSelectionProfile.explicitTray( trayCutSheet, trayIndex );
                }

                break;
            case MANUAL_FEED:
                // Manual feed needs no catalogue lookup.
                mediaSourceSelectionProfile = MediaSourceSelectionProfile.manualFeed();
                break;
        }

        return mediaSourceSelectionProfile;
    }

    /**
     * Used to recreate the print profile with some input settings.
     */
    private PrintProfile createPrintProfile(PersistentTemplate persistentTemplate) {
        // The image orientation policy, the three media profiles, the orientation preference and
        // the productive flag are all needed by ProfileManager, so they are converted before the
        // switch.
        ImageOrientationPolicy imageOrientationPolicy = convertToImageOrientationPolicy( persistentTemplate );

	MediaTypeSelectionProfile mediaTypeSelectionProfile = convertToMediaTypeSelectionProfile( persistentTemplate );
	MediaSizeSelectionProfile mediaSizeSelectionProfile = convertToMediaSizeSelectionProfile( persistentTemplate );
	MediaSourceSelectionProfile mediaSourceSelectionProfile = convertToMediaSourceSelectionProfile(persistentTemplate);

        // The preference is carried as the int code 95 or 96, the same codes used by
        // convertToAutomaticOrientationPreference.
        int orientationPreference = convertToOrientationPreference( persistentTemplate );

        boolean productiveCapable = convertToProductiveCapability( persistentTemplate );

        PrintProfile printProfile = null;

        // Create the print profile based on the selected policy
        switch (mediaSizeSelectionProfile.getMediaSizeSelectionPolicy()) {
            // The size policy picks the ProfileManager factory. All factories get the same seven
            // inputs, including the current server configuration.
            case Automatic:
                printProfile =
                    profileManager.printAtOriginalSize( configuration, mediaTypeSelectionProfile,
                    						mediaSizeSelectionProfile, mediaSourceSelectionProfile,
                                            imageOrientationPolicy, orientationPreference, productiveCapable );

                break;
            case RequestedRollSize:
                // A roll request with CutToStandardSize and a sheet size set comes from a roll cut
                // sheet match and is built with scaleToFitFolio. Every other roll request uses
                // scaleToFitRollSize.
                if ((mediaSizeSelectionProfile.getMediaSizeCutPolicy() == MediaSizeCutPolicy.CutToStandardSize)
                && (mediaSizeSelectionProfile.getSheetSize() != null)) {

                    printProfile =
                        profileManager.scaleToFitFolio(configuration, mediaTypeSelectionProfile,
                        							mediaSizeSelectionProfile, mediaSourceSelectionProfile,
                                            		imageOrientationPolicy, orientationPreference, productiveCapable );
                } else {

                    printProfile =
                        profileManager.scaleToFitRollSize(configuration, mediaTypeSelectionProfile,
                        							mediaSizeSelectionProfile, mediaSourceSelectionProfile,
                                            		imageOrientationPolicy, orientationPreference, productiveCapable );
                }

                break;
            case RequestedSheetSize:

                // A plain sheet request always uses scaleToFitFolio.
                printProfile =
                    profileManager.scaleToFitFolio(configuration, mediaTypeSelectionProfile,
                    							mediaSizeSelectionProfile, mediaSourceSelectionProfile,
                                        		imageOrientationPolicy, orientationPreference, productiveCapable );
                break;
            default:
                // impossible case
                break;
        }

        // The remaining profiles are rebuilt from the stored parts alone and do not depend on the
        // base profile.
        InputOrientationProfile inputOrientationProfile =
            convertToInputOrientationProfile( persistentTemplate );

        EmulationsProfile emulationsProfile = convertToEmulationsProfile( persistentTemplate );

        LayoutProfile layoutProfile = convertToLayoutProfile( persistentTemplate );

        RenderingProfile renderingProfile = convertToRenderingProfile( persistentTemplate );

        FinishingProfile finishingProfile = convertToFinishingProfile( persistentTemplate );

        StampingProfile stampingProfile = convertToStampingProfile( persistentTemplate );

        // Only the media selection and transformation profiles of the base profile are kept. Its
        // other profiles are replaced by the ones rebuilt from the template.
        printProfile =
            new PrintProfile( printProfile.getMediaSelectionProfile(),
                printProfile.getTransformationProfile(), inputOrientationProfile, emulationsProfile,
                layoutProfile, renderingProfile, finishingProfile, stampingProfile );

        return printProfile;
    }

    /**
     * Convert the orientation preference into an int value
     * 
     * @param persistentTemplate the persistent template with the orientation preference to convert
     * @return the int value corresponding to the orientation preference
     */
    private int convertToOrientationPreference(PersistentTemplate persistentTemplate) {
        assert persistentTemplate != null;

        // the default value: media saving
        int orientationPreference = 95;

        Layout layout = persistentTemplate.getLayoutProfile();

        // A missing preference keeps 95. PRODUCTIVE gives 96.
        if (layout.getOrientationPreference() != null) {
            switch (layout.getOrientationPreference()) {
                case PRODUCTIVE:
                    orientationPreference = 96;
                    break;
                case MEDIA_SAVING:
                    orientationPreference = 95;
                    break;
                default:
                    logger.warning( "Unknown OutputOrientation, apply default value" );
                    break;
            }
        }

        return orientationPreference;
    }

    /**
     * Handle the conversion of the productive capability setting between the template model and the profile model
     * 
     * @param persistentTemplate The template containing the productive capability setting
     * @return the productive capability
     */
    private boolean convertToProductiveCapability(PersistentTemplate persistentTemplate) {
        assert persistentTemplate != null;

        // the default value
        boolean capable = false;

        Layout layout = persistentTemplate.getLayoutProfile();

        // The YES and NO values map to true and false, and anything else keeps false with a
        // warning.
        if (layout.getProductiveCapability() != null) {
            switch (layout.getProductiveCapability()) {
                case YES:
                    capable = true;
                    break;
                case NO:
                    capable = false;
                    break;
                default:
                    logger.warning( "Unknown OutputOrientation, apply default value" );
                    break;
            }
        }

        return capable;
    }

    /**
     * Convert the orientationPreference int to an AutomaticOrientationPreference object
     * 
     * @param orientationPreference the orientation preference in int
     * @return the appropriate AutomaticOrientationPreference
     */
    private AutomaticOrientationPreference convertToAutomaticOrientationPreference(int orientationPreference) {
        // Only 96 gives PRODUCTIVE. Every other int, including 95, gives MEDIA_SAVING.
        AutomaticOrientationPreference preference = AutomaticOrientationPreference.MEDIA_SAVING;

        // 95: media saving, 96: productive
        if (orientationPreference == 95) {
            preference = AutomaticOrientationPreference.MEDIA_SAVING;
        } else if (orientationPreference == 96) {
            preference = AutomaticOrientationPreference.PRODUCTIVE;
        }

        return preference;
    }

    /**
     * Convert the image orientation persistency object into the equivalent ImageOrientationPolicy.
     * 
     * @param persistentTemplate the persistent template to convert.
     * @return the equivalent ImageOrientationPolicy.
     */
    private ImageOrientationPolicy convertToImageOrientationPolicy(PersistentTemplate persistentTemplate) {
        assert persistentTemplate != null;

        // An unknown output orientation leaves this null, and the null is passed on to the
        // ProfileManager.
        ImageOrientationPolicy imageOrientationPolicy = null;

        Layout layout = persistentTemplate.getLayoutProfile();

        // The seven persisted orientations map one to one onto the policy values.
        // convertToOutputOrientation reverses this mapping.
        switch (layout.getOutputOrientation()) {

            case AUTOMATIC:
                imageOrientationPolicy = ImageOrientationPolicy.DontCare;
                break;
            case SHORT_EDGE_FIRST:
                imageOrientationPolicy = ImageOrientationPolicy.PrintShortEdgeFirst;
                break;
            case LONG_EDGE_FIRST:
                imageOrientationPolicy = ImageOrientationPolicy.PrintLongEdgeFirst;
                break;
            case ROTATE_0:
                imageOrientationPolicy = ImageOrientationPolicy.Rotate0;
                break;
            case ROTATE_90:
                imageOrientationPolicy = ImageOrientationPolicy.Rotate90;
                break;
            case ROTATE_180:
                imageOrientationPolicy = ImageOrientationPolicy.Rotate180;
                break;
            case ROTATE_270:
                imageOrientationPolicy = ImageOrientationPolicy.Rotate270;
                break;
            default:
                logger.warning( "Unknown OutputOrientation, apply default value" );
                break;
        }

        return imageOrientationPolicy;
    }

    /**
     * Convert the ImageOrientationPolicy in input to their equivalent OutputOrientation object.
     * 
     * @param imageOrientationPolicy the ImageOrientationPolicy to convert.
     * @return the equivalent OutputOrientation.
     */
    private OutputOrientation convertToOutputOrientation(ImageOrientationPolicy imageOrientationPolicy) {
        // An unknown policy becomes AUTOMATIC, so encoding always writes an orientation.
        OutputOrientation orientation = null;

        // Each of the seven policy values has its own persisted constant.
        switch (imageOrientationPolicy) {

            case DontCare:
                orientation = OutputOrientation.AUTOMATIC;
                break;
            case PrintLongEdgeFirst:
                orientation = OutputOrientation.LONG_EDGE_FIRST;
                break;
            case PrintShortEdgeFirst:
                orientation = OutputOrientation.SHORT_EDGE_FIRST;
                break;
            case Rotate0:
                orientation = OutputOrientation.ROTATE_0;
                break;
            case Rotate90:
                orientation = OutputOrientation.ROTATE_90;
                break;
            case Rotate180:
                orientation = OutputOrientation.ROTATE_180;
                break;
            case Rotate270:
                orientation = OutputOrientation.ROTATE_270;
                break;
            default:
                logger.warning( "Unknown ImageOrientationPolicy, apply default value" );
                orientation = OutputOrientation.AUTOMATIC;
                break;
        }

        return orientation;
    }

    /**
     * Extract a valid set of default server hardware contraints. Extract from the first found queue.
     *
     * @param serverConfiguration The server configuration.
     * @return The hardware contraints to use as a default set.
     */
    public static HardwareConstraints getDefaultHardwareConstraints(
        ServerConfiguration serverConfiguration) {

        // Only the first queue's constraints are used. With no queues, null is returned and a
        // warning is logged.
        HardwareConstraints hardwareConstraints = null;

        // Extract from first queue.
        SubmissionQueue[] queues = serverConfiguration.getSubmissionQueues();

        // Check that we have at least one queue.
        if ((queues == null) || (queues.length == 0)) {
            logger.warning("It is not possible to find a submission queue on "
                + "the server, so there are not hardware constraints");
            hardwareConstraints = null;
        } else {
            // Extract constraints on the first queue.
            logger.info("The default hardware constraints are extracted from the first queue");
            // The first queue is taken as the default here, in the same way as the fold catalogue
            // lookup in getFoldCatalogFromCapabilities.
            hardwareConstraints = queues[0].getHardwareConstraints();
        }

        return hardwareConstraints;
    }

    /**
     * Checks the media type against the list of media types that cannot be used with the Tumble Duplex Tray (TDT).
     *
     * @param mediaTypeId the unique ID of the media type to check
     * @return true when the media type is not in the list of media types that are not TDTable
     */
    private boolean isMediaTypeCompliantWithTdt(String mediaTypeId) {
        // The hardware constraints come from the first queue of the configuration passed to the
        // constructor.
        HardwareConstraints hardwareConstraints = getDefaultHardwareConstraints(configuration);

        // True when the media type is in the list of media types that are not TDTable
        boolean isNotTdtable = false;

        // Without constraints the type counts as compliant. Otherwise the method returns false
        // only when an entry in the non-TDT list has this unique ID. For example, if the list
        // holds IDs A and B, then A gives false and C gives true.
        if (hardwareConstraints != null) {

            for (com.syveno.lombok.business.resources.MediaType mediaType : hardwareConstraints.getUnTDTAbleMediaTypeList()) {

                if (mediaType.getUniqueId().equals( mediaTypeId )) {
                    isNotTdtable = true;
                    break;
                }
            }
        }

        // The flag is inverted so that true means the type may be used with the TDT.
        return !isNotTdtable;
    }

    /**
     * Helper method to create a setting with it's value.
     * 
     * @param setting Setting to create with value.
     * @param value Value to set to the setting.
     * @return New setting if modified, else setting parameter.
     */
    @SuppressWarnings("unchecked")
    private <V, T extends PublisherSettingTraits<V>, S extends PublisherSetting<V, T, S>> S createSetting(
        S setting, V value) {
        // The decode helpers use this method for stamping, rendering and the folder settings'
        // siblings that take converted values.
        assert setting != null;

        S newSetting;

        // An unsupported setting is returned unchanged and the value is dropped. For a supported
        // setting a null value is replaced by the default with a warning, and createNewValue
        // builds the result.
        if (setting.isSettingSupported()) {
            // The default value is used if the value from persistency data is null
            V newValue;
            if (value != null) {
                newValue = value;
            } else {
                logger.warning( "The value from persistence data is null, the default value is used for "
                    + setting.getName() );
                newValue = setting.getDefaultValue();
            }
            // The caller must use the returned setting, because the value is not set on the one
            // passed in.
            newSetting = setting.createNewValue( newValue );
        } else {
            newSetting = setting;
        }

        return newSetting;
    }

    /**
     * These collaborators are never reassigned and are read only by the decode helpers.
     */
    private final SettingManager settingManager;
    private final ProfileManager profileManager;
    private final ServerConfiguration configuration;

    /** Internal logger. **/
    private static final Logger logger = Log.Trace;

}
