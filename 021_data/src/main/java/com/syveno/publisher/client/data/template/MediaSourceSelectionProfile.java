/*
 * Describes where media is taken from: only loaded media, all available media, an explicit roll,
 * an explicit tray, or manual feed. Static factories are the only way to create an instance. The
 * roll, tray and index are final, and the invalid flag is set only by the two explicitInvalid
 * factories right after construction. Profiles without an explicit source hold no roll or tray and
 * a source index of -1.
 */
package com.syveno.publisher.client.data.template;

import com.syveno.lombok.business.resources.Roll;
import com.syveno.publisher.client.data.resources.TrayCutSheet;

public class MediaSourceSelectionProfile
{
    public enum MediaSourceSelectionPolicy
    {
        LoadedMediaOnly, AllAvailableMedia, ExplicitRoll, ExplicitTray,
        ManualFeed
    }

    public static MediaSourceSelectionProfile loadedMediaOnly ()
    {
        return new MediaSourceSelectionProfile (
                MediaSourceSelectionPolicy.LoadedMediaOnly);
    }

    public static MediaSourceSelectionProfile allAvailableMedia ()
    {
        return new MediaSourceSelectionProfile (
                MediaSourceSelectionPolicy.AllAvailableMedia);
    }

    /**
     * Stores the roll and the index as given, without checking either for null or against each
     * other.
     */
    public static MediaSourceSelectionProfile explicitRoll (Roll roll,
            int rollIndex)
    {
        return new MediaSourceSelectionProfile (
                MediaSourceSelectionPolicy.ExplicitRoll,
                roll,
                rollIndex);
    }

    public static MediaSourceSelectionProfile explicitTray (
            TrayCutSheet trayCutSheet, int trayIndex)
    {
        return new MediaSourceSelectionProfile (
                MediaSourceSelectionPolicy.ExplicitTray,
                trayCutSheet,
                trayIndex);
    }

    public static MediaSourceSelectionProfile manualFeed ()
    {
        return new MediaSourceSelectionProfile (
                MediaSourceSelectionPolicy.ManualFeed);
    }

    /**
     * Same as explicitRoll but flagged invalid, so isErroneous returns true and any
     * MediaSelectionProfile holding this profile reports an error too.
     */
    public static MediaSourceSelectionProfile explicitInvalidRoll (Roll roll,
            int rollIndex)
    {
        MediaSourceSelectionProfile sourceSelectionProfile =
                new MediaSourceSelectionProfile (
                        MediaSourceSelectionPolicy.ExplicitRoll,
                        roll,
                        rollIndex);
        sourceSelectionProfile.isInvalidSourceIndex = true;
        return sourceSelectionProfile;
    }

    /**
     * Tray counterpart of explicitInvalidRoll: same policy and fields as explicitTray, but
     * isErroneous returns true.
     */
    public static MediaSourceSelectionProfile explicitInvalidTray (
            TrayCutSheet trayCutSheet, int trayIndex)
    {
        MediaSourceSelectionProfile sourceSelectionProfile =
                new MediaSourceSelectionProfile (
                        MediaSourceSelectionPolicy.ExplicitTray,
                        trayCutSheet,
                        trayIndex);
        sourceSelectionProfile.isInvalidSourceIndex = true;
        return sourceSelectionProfile;
    }

    /**
     * Used for the policies without a fixed source: no roll, no tray, and -1 as the index.
     */
    private MediaSourceSelectionProfile (MediaSourceSelectionPolicy policy)
    {
        this.policy = policy;
        this.roll = null;
        this.trayCutSheet = null;
        this.sourceIndex = -1;
    }

    private MediaSourceSelectionProfile (MediaSourceSelectionPolicy policy,
            Roll roll, int rollIndex)
    {
        this.policy = policy;
        this.roll = roll;
        this.trayCutSheet = null;
        this.sourceIndex = rollIndex;
    }

    /**
     * The roll and tray constructors both store their index in sourceIndex, so only the policy
     * tells whether the index refers to a roll or to a tray.
     */
    private MediaSourceSelectionProfile (MediaSourceSelectionPolicy policy,
            TrayCutSheet trayCutSheet, int trayIndex)
    {
        this.policy = policy;
        this.roll = null;
        this.trayCutSheet = trayCutSheet;
        this.sourceIndex = trayIndex;
    }

    public MediaSourceSelectionPolicy getPolicy ()
    {
        return this.policy;
    }

    public Roll getRoll ()
    {
        return this.roll;
    }

    public TrayCutSheet getTrayCutSheet ()
    {
        return this.trayCutSheet;
    }

    public int getSourceIndex ()
    {
        return this.sourceIndex;
    }

    public boolean isErroneous ()
    {
        return this.isInvalidSourceIndex;
    }

    private final MediaSourceSelectionPolicy policy;
    private final Roll roll;
    private final TrayCutSheet trayCutSheet;
    private final int sourceIndex;
    /**
     * Not final because the invalid factories set it after the constructor returns; every other
     * factory leaves it false.
     */
    private boolean isInvalidSourceIndex;
}
