/*
 * Wraps a ConstrainedSettings store for page layout ids (scaling and fit policy, alignment,
 * orientation, leading and trailing edges, shift, mirror and orientation preference) and
 * translates between its stored strings and numbers and client types such as Transformation,
 * ImageAlignment, OutputOrientation and ShiftSettings. Factories derive the store's capabilities
 * from a queue, optionally loading a SettingPool right after, or copy another instance. Each
 * import method reads one or more ids from the shared settings field, passing a fixed fallback and
 * mapping unrecognized strings to a default, and each export method writes strings the matching
 * import recognizes. loadSettings and saveSettings move only the ids listed in SETTINGS.
 */
package com.syveno.publisher.client.data.settings.proxima;

import com.syveno.lombok.business.capabilities.CapabilitiesManager;
import com.syveno.lombok.business.capabilities.ConstrainedSettings;
import com.syveno.lombok.business.capabilities.NumericValueRange;
import com.syveno.lombok.business.capabilities.Ranges;
import com.syveno.lombok.business.capabilities.SettingRange;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.server.MirrorConfiguration;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.server.ShiftConfiguration;
import com.syveno.publisher.client.data.settings.ImageAlignment;
import com.syveno.publisher.client.data.settings.OutputOrientation;
import com.syveno.publisher.client.data.settings.ShiftSettings;
import com.syveno.publisher.client.data.settings.Transformation;

public class LayoutSettings {

    public static final LayoutSettings createLayoutSettings( QueueCapabilities queueCapabilities )
    {
        MediaCatalogue mediaCatalogue = queueCapabilities.getMediaCatalogue();
        CapabilitiesManager capabilities = queueCapabilities.getCapabilitiesManager();
        // Derives the manager from the queue using the combined id list, which equals SETTINGS
        // because OPTIONS is empty.
        CapabilitiesManager layoutCapabilities = capabilities.deriveManager( OPTIONS_AND_SETTINGS );
        return new LayoutSettings( mediaCatalogue, layoutCapabilities );
    }

    public static final LayoutSettings createLayoutSettings( QueueCapabilities queueCapabilities, SettingPool settings )
    {
        // The instance is built before the pool is loaded, so the store already has the
        // queue-derived capabilities when the values arrive.
        LayoutSettings layoutSettings = createLayoutSettings( queueCapabilities );
        layoutSettings.loadSettings( settings );

        return layoutSettings;
    }

    public static final LayoutSettings createCopy( LayoutSettings layoutSettings )
    {
        return new LayoutSettings( layoutSettings );
    }

    /**
     * Protected, so subclasses and same-package code can also build instances; the store is
     * created from the capability manager.
     */
    protected LayoutSettings( MediaCatalogue mediaCatalogue, CapabilitiesManager layoutCapabilities )
    {
        settings = new ConstrainedSettings( layoutCapabilities );
    }

    protected LayoutSettings( LayoutSettings layoutSettings )
    {
        // Builds a separate ConstrainedSettings object from the other instance's store, so exports
        // on the copy go to its own store object.
        settings = new ConstrainedSettings( layoutSettings.settings );
    }

    public void loadSettings( SettingPool source )
    {
        // Narrows the pool to the SETTINGS ids before loading, so unrelated entries in the source
        // pool are not passed to the store.
        source = source.getSettings( SETTINGS );
        settings.loadSettings( source );
    }

    public void saveSettings( SettingPool target )
    {
        settings.saveSettings( SETTINGS, target );
    }

    public void saveOptions( SettingPool target )
    {
        // Passes the OPTIONS id list, which is empty in this class.
        settings.saveSettings( OPTIONS, target );
    }

    public NumericValueRange importScaleRange()
    {
        SettingRange range = settings.getSettingRange( "ID_ScaleFactor" );
        NumericValueRange scaleRange;
        // When the store reports an empty range, a single-point range from SCALE_1_1 to SCALE_1_1
        // is returned, so callers always get a numeric range.
        if ( range.isEmpty() )
        {
            scaleRange = Ranges.numericValueRange( Transformation.SCALE_1_1, Transformation.SCALE_1_1 );
        }
        else
        {
            // The cast throws ClassCastException if the non-empty range is not a
            // NumericValueRange.
            scaleRange = ( NumericValueRange ) range;
        }

        return scaleRange;
    }

    public Transformation importTransformation()
    {
        // The factor is read before the policy is examined so it is ready for the custom-scale
        // branch; DEFAULT_CUSTOM_SCALE is passed as its fallback.
        int customScale = settings.getNumericValue( "ID_ScaleFactor", DEFAULT_CUSTOM_SCALE );
        String fitPolicy = settings.getDiscreteValue(
                        "ID_FitPolicy", "ID_FitPolicy_CropToFit"
                        );

        // ScaleToFit and ReduceToFit are tested first; CropToFit, which is the fallback, and any
        // unknown policy give a custom scale, so a stored factor of 150 with CropToFit yields
        // customScale(150).
        return fitPolicy.equals( "ID_FitPolicy_ScaleToFit" ) ? Transformation
                        .scaleToFit() :
                        fitPolicy.equals( "ID_FitPolicy_ReduceToFit" ) ? Transformation.reduceToFit() :
                                        Transformation.customScale( customScale );
    }

    public void exportTransformation( Transformation transformation )
    {
        // Modes 0 and 1 both store CropToFit, and a mode outside 0 to 3 leaves ID_FitPolicy
        // unchanged.
        switch ( transformation.getScaleMode() )
        {
            case 0:
            case 1:
                settings.setDiscreteValue( "ID_FitPolicy", "ID_FitPolicy_CropToFit" );
                break;

            case 2:
                settings.setDiscreteValue( "ID_FitPolicy", "ID_FitPolicy_ReduceToFit" );
                break;

            case 3:
                settings.setDiscreteValue( "ID_FitPolicy", "ID_FitPolicy_ScaleToFit" );
                break;
        }

        // The custom scale is written for every mode, fit modes included, so importTransformation
        // finds the last factor when the policy later reads as CropToFit.
        int customScale = transformation.getCustomScale();
        settings.setNumericValue( "ID_ScaleFactor", customScale );
    }

    public ImageAlignment importImageAlignment()
    {
        String alignmentValue = settings.getDiscreteValue(
                        "ID_Alignment", "ID_Alignment_Auto"
                        );

        ImageAlignment alignment;
        // Auto is tested first; the chain below maps the other strings, and ID_Alignment_Center as
        // well as any unknown string ends at CenterOfImage.
        if ( alignmentValue.equals( "ID_Alignment_Auto" ) )
        {
            alignment = ImageAlignment.Automatic;
        }
        else
        {
            alignment = alignmentValue.equals( "ID_Alignment_TopLeft" ) ?
                            ImageAlignment.TopLeftOfImage :
                            alignmentValue.equals( "ID_Alignment_Left" ) ?
                                            ImageAlignment.LeftOfImage :
                                            alignmentValue.equals( "ID_Alignment_BottomLeft" ) ?
                                                            ImageAlignment.BottomLeftOfImage :
                                                            alignmentValue.equals( "ID_Alignment_TopRight" ) ?
                                                                            ImageAlignment.TopRightOfImage :
                                                                            alignmentValue.equals( "ID_Alignment_Right" ) ?
                                                                                            ImageAlignment.RightOfImage :
                                                                                            alignmentValue.equals( "ID_Alignment_BottomRight" ) ?
                                                                                                            ImageAlignment.BottomRightOfImage :
                                                                                                            alignmentValue.equals( "ID_Alignment_TopCenter" ) ?
                                                                                                                            ImageAlignment.TopOfImage :
                                                                                                                            alignmentValue.equals( "ID_Alignment_BottomCenter" ) ?
                                                                                                                                            ImageAlignment.BottomOfImage :
                                                                                                                                            alignmentValue.equals( "ID_Alignment_Off" ) ?
                                                                                                                                                            ImageAlignment.Off :
                                                                                                                                                            ImageAlignment.CenterOfImage;
        }

        return alignment;
    }

    public void exportImageAlignment( ImageAlignment alignment )
    {
        // The automatic test comes before the identity comparisons, so any alignment reporting
        // automatic is stored as Auto, and one matching none of the constants is stored as Center.
        boolean isAutomatic = alignment.isAutomaticAlignment();
        String alignmentValue = isAutomatic ? "ID_Alignment_Auto" :
                        alignment == ImageAlignment.TopLeftOfImage ? "ID_Alignment_TopLeft" :
                                        alignment == ImageAlignment.TopOfImage ? "ID_Alignment_TopCenter" :
                                                        alignment == ImageAlignment.TopRightOfImage ? "ID_Alignment_TopRight" :
                                                                        alignment == ImageAlignment.LeftOfImage ? "ID_Alignment_Left" :
                                                                                        alignment == ImageAlignment.CenterOfImage ? "ID_Alignment_Center" :
                                                                                                        alignment == ImageAlignment.RightOfImage ? "ID_Alignment_Right" :
                                                                                                                        alignment == ImageAlignment.BottomLeftOfImage ? "ID_Alignment_BottomLeft" :
                                                                                                                                        alignment == ImageAlignment.BottomOfImage ? "ID_Alignment_BottomCenter" :
                                                                                                                                                        alignment == ImageAlignment.BottomRightOfImage ? "ID_Alignment_BottomRight" :
                                                                                                                                                                        alignment == ImageAlignment.Off ? "ID_Alignment_Off" :
                                                                                                                                                                                        "ID_Alignment_Center";
        settings.setDiscreteValue( "ID_Alignment", alignmentValue );
    }

    public ShiftSettings importShiftSettings()
    {
        ShiftSettings shiftSettings = new ShiftSettings();
        String shiftSettingValue = settings.getDiscreteValue(
                        "ID_ShiftSetting", "ID_ShiftOff"
                        );
        int shiftHorizontalValue = settings.getNumericValue(
                        "ID_ShiftValueHorizontal", 0
                        );
        int shiftVerticalValue = settings.getNumericValue(
                        "ID_ShiftValueVertical", 0
                        );
        shiftSettings.setHorizontalShift( shiftHorizontalValue );
        shiftSettings.setVerticalShift( shiftVerticalValue );
        // Shift is enabled for any value except ShiftOff, and vertical shift is allowed only for
        // ShiftBoth, so ShiftHorizontalOnly gives enabled true and vertical false.
        shiftSettings.setShiftEnabled( !shiftSettingValue.equals( "ID_ShiftOff" ) );
        shiftSettings.setVerticalShiftAllowed( shiftSettingValue.equals( "ID_ShiftBoth" ) );

        return shiftSettings;
    }

    public void exportShiftSettings( ShiftSettings shiftSettings )
    {
        // Both shift amounts are written even when shifting is disabled, so importShiftSettings
        // still reads them back afterwards.
        settings.setNumericValue( "ID_ShiftValueHorizontal", shiftSettings.getHorizontalShift() );
        settings.setNumericValue( "ID_ShiftValueVertical", shiftSettings.getVerticalShift() );
        // The vertical flag only matters while shifting is enabled; a disabled shift stores
        // ShiftOff whatever that flag holds.
        if ( shiftSettings.getShiftEnabled() )
        {
            if ( shiftSettings.getVerticalShiftAllowed() )
            {
                settings.setDiscreteValue( "ID_ShiftSetting", "ID_ShiftBoth" );
            }
            else
            {
                settings.setDiscreteValue( "ID_ShiftSetting", "ID_ShiftHorizontalOnly" );
            }
        }
        else
        {
            settings.setDiscreteValue( "ID_ShiftSetting", "ID_ShiftOff" );
        }
    }

    public MirrorConfiguration importMirrorPresenceSettings()
    {
        MirrorConfiguration mirrorSetting = MirrorConfiguration.MirrorPresence_None;
        String mirrorSettingValue = settings.getDiscreteValue(
                        "IC_MirrorPresence", "ID_MirrorPresence_None"
                        );

        // Only the exact Horizontal string gives a horizontal mirror; None, which is the fallback,
        // and any other string give MirrorPresence_None.
        if ( mirrorSettingValue.equals( "ID_MirrorPresence_Horizontal" ) )
        {
            mirrorSetting = MirrorConfiguration.MirrorPresence_Horizontal;
        }
        else
        {
            mirrorSetting = MirrorConfiguration.MirrorPresence_None;
        }

        return mirrorSetting;
    }

    public ShiftConfiguration importShiftPresenceSettings()
    {
        ShiftConfiguration shiftConf = new ShiftConfiguration();

        // Both ranges get 0 to 0 as fallback; when it is used, the configuration receives limits
        // of 0 and 0 for that direction.
        NumericValueRange hShift = settings.getNumericValueRange(
                        "ID_HorizontalShiftRange", new NumericValueRange( 0, 0 )
                        );

        NumericValueRange vShift = settings.getNumericValueRange(
                        "ID_VerticalShiftRange", new NumericValueRange( 0, 0 )
                        );

        String shiftEnabled = settings.getDiscreteValue(
                        "ID_ShiftEnabled", "ID_ConfigurationShiftDisabled"
                        );

        shiftConf.setHorizontalRange( hShift.getMin(), hShift.getMax() );
        shiftConf.setVerticalRange( vShift.getMin(), vShift.getMax() );
        // Enabled only on the exact ConfigurationShiftEnabled string; the
        // ConfigurationShiftDisabled fallback and any other value give false.
        shiftConf.setShiftEnabled( shiftEnabled.equals( "ID_ConfigurationShiftEnabled" ) );

        return shiftConf;
    }

    public OutputOrientation importOutputOrientation()
    {
        // The upside-down flag is read first and passed to whichever orientation factory is
        // chosen, including the automatic fallback.
        String upSideDown = settings.getDiscreteValue(
                        "ID_UpSideDown", "ID_UpSideDown_False"
                        );
        boolean isUpSideDown = upSideDown.equals( "ID_UpSideDown_True" );

        String imageOnMedia = settings.getDiscreteValue(
                        "ID_ImageOnMedia", "ID_ImageOnMedia_Auto"
                        );

        // TopOnLongEdge maps to landscape and TopOnShortEdge to portrait; Auto and any
        // unrecognized string both give automatic.
        return imageOnMedia.equals( "ID_ImageOnMedia_Auto" ) ?
                        OutputOrientation.automatic( isUpSideDown ) :
                        imageOnMedia.equals( "ID_ImageOnMedia_TopOnLongEdge" ) ?
                                        OutputOrientation.landscape( isUpSideDown ) :
                                        imageOnMedia.equals( "ID_ImageOnMedia_TopOnShortEdge" ) ?
                                                        OutputOrientation.portrait( isUpSideDown ) :
                                                        imageOnMedia.equals(
                                                                        "ID_ImageOnMedia_LongEdgeOnLeadingEdge"
                                                                        ) ?
                                                                        OutputOrientation.longEdgeFirst( isUpSideDown ) :
                                                                        imageOnMedia.equals(
                                                                                        "ID_ImageOnMedia_ShortEdgeOnLeadingEdge"
                                                                                        ) ?
                                                                                        OutputOrientation.shortEdgeFirst( isUpSideDown ) :
                                                                                        OutputOrientation.automatic( isUpSideDown );
    }

    public void exportOutputOrientation( OutputOrientation outputOrientation )
    {
        String orientationValue;
        // Modes 1 to 4 map to the four explicit ImageOnMedia strings that the import chain tests
        // for; any other mode, such as 0, stores Auto.
        switch(outputOrientation.getOrientationMode())
        {
            case 4:
                orientationValue = "ID_ImageOnMedia_ShortEdgeOnLeadingEdge";
                break;

            case 3:
                orientationValue = "ID_ImageOnMedia_LongEdgeOnLeadingEdge";
                break;

            case 2:
                orientationValue = "ID_ImageOnMedia_TopOnShortEdge";
                break;

            case 1:
                orientationValue = "ID_ImageOnMedia_TopOnLongEdge";
                break;

            default:
                orientationValue = "ID_ImageOnMedia_Auto";
                break;
        }

        settings.setDiscreteValue( "ID_ImageOnMedia", orientationValue );

        // Written as its own id, matching the separate read of ID_UpSideDown in
        // importOutputOrientation.
        boolean isUpSideDown = outputOrientation.isUpSideDown();
        String upSideDownValue = isUpSideDown ? "ID_UpSideDown_True" : "ID_UpSideDown_False";
        settings.setDiscreteValue( "ID_UpSideDown", upSideDownValue );
    }

    public NumericValueRange importLeadingEdgeRange()
    {
        SettingRange range = settings.getSettingRange(
                        "ID_LeadingEdge"
                        );

        NumericValueRange leadingEdgeRange;
        // An empty range is replaced by 0 to 0 so callers always get a numeric range; a non-empty
        // range that is not numeric makes the cast throw ClassCastException.
        if ( range.isEmpty() )
        {
            leadingEdgeRange = Ranges.numericValueRange( 0, 0 );
        }
        else
        {
            leadingEdgeRange = ( NumericValueRange ) range;
        }

        return leadingEdgeRange;
    }

    public int importLeadingEdge()
    {
        // Passes 0 as the fallback edge value.
        return settings.getNumericValue(
                        "ID_LeadingEdge", 0
                        );
    }

    public void exportLeadingEdge( int leadingEdge )
    {
        settings.setNumericValue( "ID_LeadingEdge", leadingEdge );
    }

    public NumericValueRange importTrailingEdgeRange()
    {
        SettingRange range = settings.getSettingRange(
                        "ID_TrailingEdge"
                        );

        NumericValueRange trailingEdgeRange;
        // Follows the same rule as importLeadingEdgeRange: an empty range gives 0 to 0, otherwise
        // the stored range is cast.
        if ( range.isEmpty() )
        {
            trailingEdgeRange = Ranges.numericValueRange( 0, 0 );
        }
        else
        {
            trailingEdgeRange = ( NumericValueRange ) range;
        }

        return trailingEdgeRange;
    }

    public int importTrailingEdge()
    {
        return settings.getNumericValue(
                        "ID_TrailingEdge", 0
                        );
    }

    public void exportTrailingEdge( int trailingEdge )
    {
        settings.setNumericValue( "ID_TrailingEdge", trailingEdge );
    }

    public int importOrientationPreference()
    {
        // Starts at 95 and becomes 96 only for the Productive string, so MediaSaving, which is the
        // fallback, and any unknown string return 95.
        int orientationPreference = 95;
        String orientationPreferenceValue = settings.getDiscreteValue(
                        "ID_OrientationPreference",
                        "ID_OrientationPreference_MediaSaving"
                        );

        if ( orientationPreferenceValue.equals( "ID_OrientationPreference_Productive" ) )
        {
            orientationPreference = 96;
        }

        return orientationPreference;
    }

    public void exportOrientationPreference( int orientationPreference )
    {
        String orientationPreferenceValue = "ID_OrientationPreference_MediaSaving";
        // Only exactly 96 stores Productive; any other number, such as 95 or 0, stores
        // MediaSaving, so a later import returns 95.
        if ( orientationPreference == 96 )
        {
            orientationPreferenceValue = "ID_OrientationPreference_Productive";
        }

        settings.setDiscreteValue( "ID_OrientationPreference", orientationPreferenceValue );
    }

    /**
     * Each instance owns its own store, created in the constructors and read and written by every
     * import and export method.
     */
    private ConstrainedSettings settings;

    private static final String OPTIONS[] = new String[] {
    };

    /**
     * Fifteen ids that loadSettings and saveSettings move and that the factory uses to derive
     * capabilities; an import or export id missing here is neither loaded nor saved, so
     * IC_MirrorPresence must match the id used in importMirrorPresenceSettings.
     */
    private static final String SETTINGS[] = new String[] {
                    "ID_ScaleFactor",
                    "ID_FitPolicy",
                    "ID_Alignment",
                    "ID_ImageOnMedia",
                    "ID_UpSideDown",
                    "ID_LeadingEdge",
                    "ID_TrailingEdge",
                    "IC_MirrorPresence",
                    "ID_ShiftSetting",
                    "ID_ShiftValueHorizontal",
                    "ID_ShiftValueVertical",
                    "ID_ShiftEnabled",
                    "ID_HorizontalShiftRange",
                    "ID_VerticalShiftRange",
                    "ID_OrientationPreference"
    };

    /**
     * Computed in declaration order as 0 + 15 = 15, after OPTIONS and SETTINGS are assigned.
     */
    private static final String OPTIONS_AND_SETTINGS[] = new String[OPTIONS.length + SETTINGS.length];
    static
    {
        System.arraycopy( OPTIONS, 0, OPTIONS_AND_SETTINGS, 0, OPTIONS.length );
        System.arraycopy( SETTINGS, 0, OPTIONS_AND_SETTINGS, OPTIONS.length, SETTINGS.length );
    }

    /**
     * Read only by instance methods, which run after class initialization, so declaring it last
     * does not affect the value they see.
     */
    private static final int DEFAULT_CUSTOM_SCALE = Transformation.SCALE_1_1;
}
