/*
 * Describes how a media size is chosen: automatically, from a requested roll size, or from a
 * requested sheet size. It also carries a matching policy, a current and a previous cut policy,
 * and an optional invalid size ID and name. All fields are final, so each variant is built once by
 * a static factory or a public constructor and is only read after that. The invalid-size factories
 * store an ID and a name with no size object, and isErroneous reports true exactly when that ID is
 * non-null. The copy constructor behind clone clones the roll and sheet sizes but shares the enums
 * and strings.
 */
package com.syveno.publisher.client.data.template;

import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.RollSize;

public class MediaSizeSelectionProfile implements Cloneable
{
    /**
     * Automatic selection with no size. The previous and current cut policy both take the given
     * value.
     */
    private MediaSizeSelectionProfile (MediaSizeMatchingPolicy matchingPolicy,
            MediaSizeCutPolicy cutPolicy)
    {
        this.selectionPolicy = MediaSizeSelectionPolicy.Automatic;
        this.matchingPolicy = matchingPolicy;
        this.rollSize = null;
        this.sheetSize = null;
        this.previousCutPolicy = cutPolicy;
        this.cutPolicy = cutPolicy;
        this.invalidMediaSizeName = null;
        this.invalidMediaSizeId = null;
    }

    /**
     * Automatic selection that records a change of cut policy by storing the old value and the new
     * value separately.
     */
    private MediaSizeSelectionProfile (MediaSizeMatchingPolicy matchingPolicy,
            MediaSizeCutPolicy oldCutPolicy, MediaSizeCutPolicy newCutPolicy)
    {
        this.selectionPolicy = MediaSizeSelectionPolicy.Automatic;
        this.matchingPolicy = matchingPolicy;
        this.rollSize = null;
        this.sheetSize = null;
        this.previousCutPolicy = oldCutPolicy;
        this.cutPolicy = newCutPolicy;
        this.invalidMediaSizeName = null;
        this.invalidMediaSizeId = null;
    }

    /**
     * Roll-size selection with both cut policies fixed at CutToImageSize. A null roll together
     * with a non-null ID makes this the invalid-roll variant.
     */
    private MediaSizeSelectionProfile (RollSize rollSize,
            MediaSizeMatchingPolicy matchingPolicy, String invalidId,
            String invalidName)
    {
        this.selectionPolicy = MediaSizeSelectionPolicy.RequestedRollSize;
        this.matchingPolicy = matchingPolicy;
        this.rollSize = rollSize;
        this.sheetSize = null;
        this.previousCutPolicy = MediaSizeCutPolicy.CutToImageSize;
        this.cutPolicy = MediaSizeCutPolicy.CutToImageSize;
        this.invalidMediaSizeName = invalidName;
        this.invalidMediaSizeId = invalidId;
    }

    /**
     * Roll-size selection whose previous and current cut policy both take the given value.
     */
    private MediaSizeSelectionProfile (RollSize rollSize,
            MediaSizeMatchingPolicy matchingPolicy,
            MediaSizeCutPolicy cutPolicy, String invalidId, String invalidName)
    {
        this.selectionPolicy = MediaSizeSelectionPolicy.RequestedRollSize;
        this.matchingPolicy = matchingPolicy;
        this.rollSize = rollSize;
        this.sheetSize = null;
        this.previousCutPolicy = cutPolicy;
        this.cutPolicy = cutPolicy;
        this.invalidMediaSizeName = invalidName;
        this.invalidMediaSizeId = invalidId;
    }

    /**
     * Sheet-size selection. Matching is always Exact here, and the old and new cut policies are
     * stored separately.
     */
    private MediaSizeSelectionProfile (CutSheetSize sheetSize,
            MediaSizeCutPolicy oldCutPolicy, MediaSizeCutPolicy cutPolicy,
            String invalidId, String invalidName)
    {
        this.selectionPolicy = MediaSizeSelectionPolicy.RequestedSheetSize;
        this.matchingPolicy = MediaSizeMatchingPolicy.Exact;
        this.rollSize = null;
        this.sheetSize = sheetSize;
        this.previousCutPolicy = oldCutPolicy;
        this.cutPolicy = cutPolicy;
        this.invalidMediaSizeName = invalidName;
        this.invalidMediaSizeId = invalidId;
    }

    /**
     * Sheet-size selection with Exact matching and both cut policies at CutToStandardSize. A null
     * sheet together with a non-null ID makes this the invalid-sheet variant.
     */
    private MediaSizeSelectionProfile (CutSheetSize sheetSize,
            String invalidId, String invalidName)
    {
        this.selectionPolicy = MediaSizeSelectionPolicy.RequestedSheetSize;
        this.matchingPolicy = MediaSizeMatchingPolicy.Exact;
        this.rollSize = null;
        this.sheetSize = sheetSize;
        this.previousCutPolicy = MediaSizeCutPolicy.CutToStandardSize;
        this.cutPolicy = MediaSizeCutPolicy.CutToStandardSize;
        this.invalidMediaSizeName = invalidName;
        this.invalidMediaSizeId = invalidId;
    }

    /**
     * Copies field by field. The roll and sheet sizes are cloned only when they are non-null, so
     * null stays null, while the enums and the invalid ID and name are shared.
     */
    public MediaSizeSelectionProfile (
            MediaSizeSelectionProfile originalMediaSizeSelectionProfile)
    {
        this.selectionPolicy = originalMediaSizeSelectionProfile
                .getMediaSizeSelectionPolicy ();
        this.matchingPolicy = originalMediaSizeSelectionProfile
                .getMediaSizeMatchingPolicy ();
        this.rollSize = originalMediaSizeSelectionProfile
                .getRollSize () == null ? null
                        : originalMediaSizeSelectionProfile.getRollSize ()
                                .clone ();
        this.sheetSize = originalMediaSizeSelectionProfile
                .getSheetSize () == null ? null
                        : originalMediaSizeSelectionProfile.getSheetSize ()
                                .clone ();
        this.previousCutPolicy =
                originalMediaSizeSelectionProfile.getPreviousCutPolicy ();
        this.cutPolicy =
                originalMediaSizeSelectionProfile.getMediaSizeCutPolicy ();
        this.invalidMediaSizeName = originalMediaSizeSelectionProfile
                .getInvalidMediaSizeName ();
        this.invalidMediaSizeId =
                originalMediaSizeSelectionProfile.getInvalidMediaSizeId ();
    }

    /**
     * Sets both a roll size and a sheet size, with selection policy RequestedRollSize and both cut
     * policies at CutToStandardSize. The requestedSheetSize overload that takes a RollSize builds
     * through this constructor with a null ID and name.
     */
    public MediaSizeSelectionProfile (RollSize rollSize, CutSheetSize sheetSize,
            String invalidId, String invalidName,
            MediaSizeMatchingPolicy matchingPolicy)
    {
        this.selectionPolicy = MediaSizeSelectionPolicy.RequestedRollSize;
        this.matchingPolicy = matchingPolicy;
        this.rollSize = rollSize;
        this.sheetSize = sheetSize;
        this.previousCutPolicy = MediaSizeCutPolicy.CutToStandardSize;
        this.cutPolicy = MediaSizeCutPolicy.CutToStandardSize;
        this.invalidMediaSizeName = invalidName;
        this.invalidMediaSizeId = invalidId;
    }

    @Override
    public MediaSizeSelectionProfile clone ()
    {
        return new MediaSizeSelectionProfile (this);
    }

    public String getInvalidMediaSizeName ()
    {
        return this.invalidMediaSizeName;
    }

    public String getInvalidMediaSizeId ()
    {
        return this.invalidMediaSizeId;
    }

    /**
     * True only for a profile made with a non-null invalid ID, such as those from
     * requestedInvalidRollSize and requestedInvalidSheetSize; the name is not checked.
     */
    public boolean isErroneous ()
    {
        return this.invalidMediaSizeId != null;
    }

    public MediaSizeSelectionPolicy getMediaSizeSelectionPolicy ()
    {
        return this.selectionPolicy;
    }

    public MediaSizeMatchingPolicy getMediaSizeMatchingPolicy ()
    {
        return this.matchingPolicy;
    }

    public RollSize getRollSize ()
    {
        return this.rollSize;
    }

    public CutSheetSize getSheetSize ()
    {
        return this.sheetSize;
    }

    public MediaSizeCutPolicy getMediaSizeCutPolicy ()
    {
        return this.cutPolicy;
    }

    /**
     * The cut policy in force before the current one. It equals the current cut policy unless the
     * profile came from a factory that takes both an old and a new policy.
     */
    public MediaSizeCutPolicy getPreviousCutPolicy ()
    {
        return this.previousCutPolicy;
    }

    public static final MediaSizeSelectionProfile
            automaticMediaSizeSelection (MediaSizeMatchingPolicy matchingPolicy,
                    MediaSizeCutPolicy cutPolicy)
    {
        return new MediaSizeSelectionProfile (matchingPolicy, cutPolicy);
    }

    public static final MediaSizeSelectionProfile automaticMediaSizeSelection (
            MediaSizeMatchingPolicy matchingPolicy,
            MediaSizeCutPolicy previousCutPolicy,
            MediaSizeCutPolicy newCutPolicy)
    {
        return new MediaSizeSelectionProfile (matchingPolicy,
                        previousCutPolicy,
                        newCutPolicy);
    }

    /**
     * The assert runs only when assertions are enabled. Otherwise a null roll is stored as given,
     * and the profile is still not flagged as erroneous.
     */
    public static final MediaSizeSelectionProfile
            requestedRollSize (RollSize rollSize,
                    MediaSizeMatchingPolicy matchingPolicy)
    {
        assert rollSize != null;
        return new MediaSizeSelectionProfile (rollSize,
                        matchingPolicy,
                        null,
                        null);
    }

    public static final MediaSizeSelectionProfile requestedRollSize (
            RollSize rollSize,
            MediaSizeMatchingPolicy matchingPolicy,
            MediaSizeCutPolicy cutPolicy)
    {
        assert rollSize != null;
        return new MediaSizeSelectionProfile (rollSize,
                        matchingPolicy,
                        cutPolicy,
                        null,
                        null);
    }

    /**
     * Stores no roll size. The ID and name record the size that could not be resolved, and the
     * non-null ID makes isErroneous true.
     */
    public static final MediaSizeSelectionProfile
            requestedInvalidRollSize (String rollSizeId, String rollSizeName,
                    MediaSizeMatchingPolicy matchingPolicy)
    {
        assert rollSizeId != null;
        assert rollSizeName != null;
        return new MediaSizeSelectionProfile (null,
                        matchingPolicy,
                        rollSizeId,
                        rollSizeName);
    }

    public static final MediaSizeSelectionProfile
            requestedSheetSize (CutSheetSize sheetSize)
    {
        assert sheetSize != null;
        return new MediaSizeSelectionProfile (sheetSize, null, null);
    }

    public static final MediaSizeSelectionProfile
            requestedSheetSize (CutSheetSize sheetSize,
                    MediaSizeCutPolicy oldCutPolicy,
                    MediaSizeCutPolicy cutPolicy)
    {
        assert sheetSize != null;
        return new MediaSizeSelectionProfile (sheetSize,
                        oldCutPolicy,
                        cutPolicy,
                        null,
                        null);
    }

    /**
     * Sheet counterpart of requestedInvalidRollSize: no sheet size, Exact matching,
     * CutToStandardSize, and a non-null ID that makes isErroneous true.
     */
    public static final MediaSizeSelectionProfile
            requestedInvalidSheetSize (String sheetSizeId, String sheetSizeName)
    {
        assert sheetSizeId != null;
        assert sheetSizeName != null;
        return new MediaSizeSelectionProfile (null, sheetSizeId, sheetSizeName);
    }

    /**
     * Has no null assertions, unlike the other requested-size factories, so either size may be
     * null.
     */
    public static MediaSizeSelectionProfile requestedSheetSize (
            RollSize rollSize,
            CutSheetSize sheetSize, MediaSizeMatchingPolicy matchingPolicy)
    {
        return new MediaSizeSelectionProfile (rollSize,
                        sheetSize,
                        null,
                        null,
                        matchingPolicy);
    }

    /**
     * All fields are final, so a change of policy or size needs a new profile from a factory.
     */
    private final MediaSizeSelectionPolicy selectionPolicy;
    private final MediaSizeMatchingPolicy matchingPolicy;
    private final RollSize rollSize;
    private final CutSheetSize sheetSize;
    private final MediaSizeCutPolicy cutPolicy;
    private final MediaSizeCutPolicy previousCutPolicy;
    private final String invalidMediaSizeName;
    private final String invalidMediaSizeId;
}
