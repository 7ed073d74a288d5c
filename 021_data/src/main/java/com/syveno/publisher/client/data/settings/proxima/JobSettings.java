/*
 * Wraps a ConstrainedSettings store for the job-level ids (copies, collate, banner mode and job
 * password) and converts between its stored strings and numbers and the values the client uses.
 * Instances come only from the static factories: one derives capabilities from a queue, one uses
 * the built-in JOB_CAPABILITIES table, and one copies another instance. The import methods read
 * from the shared settings field and the export methods write to it, while loadSettings and
 * saveSettings move the ids listed in SETTINGS in and out of a SettingPool. The static
 * initializers depend on declaration order, because OPTIONS_AND_SETTINGS and JOB_CAPABILITIES are
 * built from constants declared above them.
 */
package com.syveno.publisher.client.data.settings.proxima;

import com.syveno.lombok.business.capabilities.CapabilitiesManager;
import com.syveno.lombok.business.capabilities.Capability;
import com.syveno.lombok.business.capabilities.ConstrainedRanges;
import com.syveno.lombok.business.capabilities.ConstrainedSettingRange;
import com.syveno.lombok.business.capabilities.ConstrainedSettings;
import com.syveno.lombok.business.capabilities.DiscreteValueRange;
import com.syveno.lombok.business.capabilities.NumericValueRange;
import com.syveno.lombok.business.capabilities.Ranges;
import com.syveno.lombok.business.capabilities.SettingConstraint;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.settings.BannerMode;

import java.util.Vector;

public class JobSettings {

    /**
     * Holds every job value; each import and export method reaches it through one of the ids in
     * SETTINGS, and the copy constructor builds a new store from another instance's field.
     */
    protected ConstrainedSettings settings;

    /**
     * Private, so instances are made only through the factories below; the manager given here is
     * what the new store is built from.
     */
    private JobSettings( CapabilitiesManager jobCapabilities )
    {
        settings = new ConstrainedSettings( jobCapabilities );
    }

    /**
     * Builds a separate ConstrainedSettings object from the other instance's store, so export
     * calls on the copy go to its own store object.
     */
    private JobSettings( JobSettings jobSettings )
    {
        settings = new ConstrainedSettings( jobSettings.settings );
    }

    public static final JobSettings createJobSettings( QueueCapabilities queueCapabilities )
    {
        CapabilitiesManager capabilities = queueCapabilities.getCapabilitiesManager();
        // Derives the manager from the queue's capabilities using the combined id list, which
        // holds just the four SETTINGS ids because OPTIONS is empty.
        CapabilitiesManager jobCapabilities = capabilities.deriveManager( OPTIONS_AND_SETTINGS );
        return new JobSettings( jobCapabilities );
    }

    public static final JobSettings createSystemJobSettings()
    {
        // Uses the static capability table built at class load instead of a queue, so its ranges
        // are the fixed ones declared at the bottom of this class.
        return new JobSettings( JOB_CAPABILITIES );
    }

    public static final JobSettings createCopy( JobSettings jobSettings )
    {
        return new JobSettings( jobSettings );
    }

    public NumericValueRange importCopyCountRange()
    {
        // Passes a range of 1 to 1000 as the fallback range for ID_JobCopies.
        return settings.getNumericValueRange(
                        "ID_JobCopies", Ranges.numericValueRange( 1, 1000 )
                        );
    }

    public int importCopyCount()
    {
        return settings.getNumericValue(
                        "ID_JobCopies", 1
                        );
    }

    public void exportCopyCount( int copyCount )
    {
        settings.setNumericValue(
                        "ID_JobCopies", copyCount
                        );
    }

    public boolean importCollateCopies()
    {
        String collateValue = settings.getDiscreteValue(
                        "ID_JobCollate", "ID_JobCollate_SortBySet"
                        );
        // Only an exact SortBySet string gives true; SortByDoc or any other stored value gives
        // false, while the fallback passed above is SortBySet.
        return collateValue.equals( "ID_JobCollate_SortBySet" );
    }

    public void exportCollateCopies( boolean collateCopies )
    {
        // True maps to SortBySet and false to SortByDoc, the two values in COLLATE_RANGES, so
        // exporting and then importing returns the same boolean.
        String collateValue = collateCopies ? "ID_JobCollate_SortBySet" : "ID_JobCollate_SortByDoc";
        settings.setDiscreteValue( "ID_JobCollate", collateValue );
    }

    public String importBannerMode()
    {
        return settings.getDiscreteValue(
                        "ID_BannerMode", "ID_BannerMode_None"
                        );
    }

    public void exportBannerMode( String bannerMode )
    {
        settings.setDiscreteValue(
                        "ID_BannerMode", bannerMode
                        );
    }

    public BannerMode[] importAvailableBannerModeRange()
    {
        Vector< BannerMode > bannerModes = new Vector<>();

        // An empty range is passed as the fallback; with it, all three containsValue checks below
        // are false and the method returns an empty array.
        DiscreteValueRange emulationRange = settings.getDiscreteValueRange(
                        "ID_BannerMode", DiscreteValueRange.emptyRange()
                        );

        boolean hasNone = emulationRange.containsValue( "ID_BannerMode_None" );
        boolean hasByJob = emulationRange.containsValue( "ID_BannerMode_ByJob" );
        boolean hasBySet = emulationRange.containsValue( "ID_BannerMode_BySet" );

        // The result order is fixed as None, ByJob, BySet whatever order the range lists them in;
        // a range holding BySet and None gives [never, alwaysBySet].
        if ( hasNone )
        {
            bannerModes.add( BannerMode.never() );
        }
        if ( hasByJob )
        {
            bannerModes.add( BannerMode.alwaysByJob() );
        }
        if ( hasBySet )
        {
            bannerModes.add( BannerMode.alwaysBySet() );
        }

        // Starts as a zero-length array, so the method returns an empty array rather than null
        // when no mode is found.
        BannerMode availableBannerModes[] = new BannerMode[0];
        if ( !bannerModes.isEmpty() )
        {
            availableBannerModes = new BannerMode[bannerModes.size()];
            availableBannerModes = bannerModes.toArray( availableBannerModes );
        }

        return availableBannerModes;
    }

    // The job password capability is returned as stored, without interpretation.
    public String getJobPasswordCapability()
    {
        return settings.getDiscreteValue(
                        "JobPassword", "JobPasswordCapable_False"
                        );
    }

    public void loadSettings( SettingPool source )
    {
        // Narrows the pool to the SETTINGS ids before loading, so other entries in the source do
        // not reach this store; only the local parameter is reassigned.
        source = source.getSettings( SETTINGS );
        settings.loadSettings( source );
    }

    public void saveSettings( SettingPool target )
    {
        // Writes only the ids listed in SETTINGS.
        settings.saveSettings( SETTINGS, target );
    }

    public void saveOptions( SettingPool target )
    {
        // Passes the OPTIONS id list, which is empty in this class.
        settings.saveSettings( OPTIONS, target );
    }

    private static final String OPTIONS[] = new String[] {
    };

    private static final String SETTINGS[] = new String[] {
                    "ID_JobCopies",
                    "ID_JobCollate",
                    "ID_BannerMode",
                    "JobPassword"
    };

    /**
     * Static fields initialize in declaration order, so OPTIONS and SETTINGS already exist when
     * this length is computed as 0 + 4 = 4.
     */
    private static final String OPTIONS_AND_SETTINGS[] = new String[OPTIONS.length + SETTINGS.length];
    static
    {
        // OPTIONS goes first and SETTINGS follows at offset OPTIONS.length, so the combined list
        // keeps options ahead of settings.
        System.arraycopy( OPTIONS, 0, OPTIONS_AND_SETTINGS, 0, OPTIONS.length );
        System.arraycopy( SETTINGS, 0, OPTIONS_AND_SETTINGS, OPTIONS.length, SETTINGS.length );
    }

    /**
     * The same three banner strings are checked by importAvailableBannerModeRange, with None given
     * as the default value.
     */
    private static final ConstrainedSettingRange BANNER_MODE_RANGES[] = new ConstrainedSettingRange[] {

                    ConstrainedRanges.constrainedDiscreteValueRange(
                                    new String[] {
                                                                    "ID_BannerMode_None",
                                                                    "ID_BannerMode_ByJob",
                                                                    "ID_BannerMode_BySet"
                                    },
                                    "ID_BannerMode_None",
                                    new SettingConstraint[0]
                                    )
    };

    private static final Capability BANNER_MODE_CAPABILITY = new Capability(
                    "ID_BannerMode", SettingUnits.DISCRETE, BANNER_MODE_RANGES
                    );

    private static final ConstrainedSettingRange COPY_COUNT_RANGES[] = new ConstrainedSettingRange[] {

                    ConstrainedRanges.constrainedNumericValueRange( 1, 999, 1, new SettingConstraint[0] )

    };

    private static final Capability COPY_COUNT_CAPABILITY = new Capability(
                    "ID_JobCopies", SettingUnits.COUNT, COPY_COUNT_RANGES
                    );

    private static final ConstrainedSettingRange COLLATE_RANGES[] = new ConstrainedSettingRange[] {

                    ConstrainedRanges.constrainedDiscreteValueRange( new String[] {
                                                                                    "ID_JobCollate_SortByDoc",
                                                                                    "ID_JobCollate_SortBySet"
                    }, "ID_JobCollate_SortBySet", new SettingConstraint[0] )
    };

    private static final Capability COLLATE_CAPABILITY = new Capability(
                    "ID_JobCollate", SettingUnits.DISCRETE, COLLATE_RANGES
                    );

    /**
     * The comma after the last string is legal in a Java array initializer and adds no element, so
     * this range holds two values.
     */
    private static final ConstrainedSettingRange JOB_PASSWORD_RANGES[] = new ConstrainedSettingRange[] {

                    ConstrainedRanges.constrainedDiscreteValueRange( new String[] {
                                                                                    "JobPasswordCapable_True",
                                                                                    "JobPasswordCapable_False",
                    }, "JobPasswordCapable_False", new SettingConstraint[0] )

    };

    private static final Capability JOB_PASSWORD_CAPABILITY = new Capability(
                    "JobPassword", SettingUnits.DISCRETE, JOB_PASSWORD_RANGES
                    );

    private static final CapabilitiesManager JOB_CAPABILITIES;

    /**
     * This block must stay below the four Capability constants; placed above them it would read
     * them before assignment and put nulls into the array.
     */
    static
    {
        Capability capabilities[] = new Capability[] {
                        COPY_COUNT_CAPABILITY,
                        COLLATE_CAPABILITY,
                        BANNER_MODE_CAPABILITY,
                        JOB_PASSWORD_CAPABILITY
        };

        JOB_CAPABILITIES = CapabilitiesManager.getInstance( capabilities );
    }

}
