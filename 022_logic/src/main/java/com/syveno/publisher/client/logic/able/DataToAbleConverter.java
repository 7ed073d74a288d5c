/*
 * Translates the publisher's settings and template values into the integer codes that the ABLE
 * types expect: fold type and method, legend anchor, user rotation, alignment, fit, media
 * selection, cut and orientation on media. Every method is static and stateless; the only shared
 * member is the logger. Most mappers return a fixed fallback code for null or unrecognised input
 * and log a warning, then log the chosen code at debug level. Overloads come in pairs, one taking
 * a template object and one taking a settings object. The (mode, position) legend overload
 * delegates to the single-position overload and replaces its -1 sentinel with 144.
 */
package com.syveno.publisher.client.logic.able;

import com.syveno.able.AbleImageOrientationOnMedia;
import com.syveno.able.AlignmentRequest;
import com.syveno.able.CutType;
import com.syveno.able.FitPolicy;
import com.syveno.able.FoldMethod;
import com.syveno.able.MediaError;
import com.syveno.able.MediaSelectionPolicy;
import com.syveno.able.UserRotation;
import com.syveno.able.UserSpecifiedLegendAnchor;
import com.syveno.publisher.client.data.composition.PageAttributes;
import com.syveno.publisher.client.data.setting.definition.CadOrientationMode;
import com.syveno.publisher.client.data.setting.definition.FoldType;
import com.syveno.publisher.client.data.setting.definition.ImageOrientation;
import com.syveno.publisher.client.data.setting.definition.LegendPosition;
import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;
import com.syveno.publisher.client.data.setting.definition.TopFoldedPacket;
import com.syveno.publisher.client.data.settings.ImageAlignment;
import com.syveno.publisher.client.data.settings.MediaSelection;
import com.syveno.publisher.client.data.settings.OutputOrientation;
import com.syveno.publisher.client.data.settings.Transformation;
import com.syveno.publisher.client.data.template.ImageOrientationPolicy;
import com.syveno.publisher.client.data.template.MediaSizeCutPolicy;
import com.syveno.publisher.client.data.template.MediaSizeMatchingPolicy;
import com.syveno.publisher.client.data.template.TransformationProfile;
import com.syveno.util.Log;

import java.util.logging.Logger;

public class DataToAbleConverter {
    /**
     * Trace logger that every mapper hands to AbleLoggerHelper; it is the only state the class
     * holds.
     */
    private static final Logger logger = Log.Trace;

    /**
     * Maps a top-folded-packet corner to an anchor code: TopLeft 140, TopRight 141, BottomLeft
     * 142, BottomRight 143. Automatic, null and any other value all give 144, and only the last
     * two log a warning. Example: BottomRight yields 143.
     */
    public static int getUserSpecifiedLegendAnchor(final TopFoldedPacket topFoldedPacket) {
        int userSpecifiedLegendAnchor;
        if (topFoldedPacket == null) {
            userSpecifiedLegendAnchor = 144;
            AbleLoggerHelper
                    .logWarn(
                            logger,
                            "TopFoldedPacket null value, use the default UserSpecifiedLegendAnchor {0}",
                            UserSpecifiedLegendAnchor.toString(144));
        } else {

            // The four corner codes are the same 140–143 that the LegendPosition.Value overload
            // returns, so either input source produces identical anchors.
            switch (topFoldedPacket.getValue()) {
            case TopLeft:
                userSpecifiedLegendAnchor = 140;
                break;
            case TopRight:
                userSpecifiedLegendAnchor = 141;
                break;
            case BottomLeft:
                userSpecifiedLegendAnchor = 142;
                break;
            case BottomRight:
                userSpecifiedLegendAnchor = 143;
                break;
            case Automatic:
                userSpecifiedLegendAnchor = 144;
                break;
            default:
                userSpecifiedLegendAnchor = 144;
                AbleLoggerHelper
                        .logWarn(
                                logger,
                                "Unsupported TopFoldedPacket, use the default UserSpecifiedLegendAnchor {0}",
                                UserSpecifiedLegendAnchor.toString(144));
                break;
            }

        }

        AbleLoggerHelper.logDebug(logger, "TopFoldedPacket => UserSpecifiedLegendAnchor {0}", UserSpecifiedLegendAnchor
                .toString(userSpecifiedLegendAnchor));

        return userSpecifiedLegendAnchor;
    }

    /**
     * Returns 51 for every non-null FoldType, whether FirstFold, Automatic or anything else, and
     * 50 only for null. The two equality checks change only which debug line is logged, not the
     * result.
     */
    public static int getFoldType(final FoldType foldType) {
        int ableFoldType;
        if (foldType != null) {
            if (foldType.equals(FoldType.Value.FirstFold)) {
                /*
                 * ABLE does not know the first fold information for ESTE
                 * folders, so we had to set up it to FullFold whatever the fold
                 * type
                 */
                AbleLoggerHelper
                        .logDebug(
                                logger,
                                "The ABLE does not know the first fold for the ESTE folders, so we forced full fold whatever the fold type");
                ableFoldType = 51;
            } else if (foldType.equals(FoldType.Value.Automatic)) {
                /*
                 * ABLE does not know the automatic fold information for ESTE
                 * folders, so we had to set up it to FullFold whatever the fold
                 * type
                 */
                AbleLoggerHelper
                        .logDebug(
                                logger,
                                "The ABLE does not know the automatic fold for the ESTE folders, so we forced full fold whatever the fold type");
                ableFoldType = 51;
            } else {
                // Any other non-null fold type gets the same 51, so the null branch is the only
                // way to obtain a different code.
                ableFoldType = 51;
            }
        } else {
            ableFoldType = 50;
            AbleLoggerHelper.logDebug(logger, "unsupported FoldType, use the default FoldType {0}",
                    com.syveno.able.FoldType.toString(ableFoldType));
        }
        AbleLoggerHelper.logDebug(logger, "FoldType => FoldType {0}", com.syveno.able.FoldType.toString(ableFoldType));
        return ableFoldType;
    }

    /**
     * Maps the CAD orientation mode to a FoldMethod code: Standard 1, Ericsson 2, Afnor 3. Null or
     * an unlisted mode falls back to 1, the same code as Standard, and is logged at debug rather
     * than warning level. ImageOrientationRequest feeds this result into its width media request.
     */
    public static int getFoldMethod(final CadOrientationMode cadOrientation) {
        int foldMethod;
        if (cadOrientation != null) {

            switch (cadOrientation.getValue()) {
            case Standard:
                foldMethod = 1;
                break;
            case Ericsson:
                foldMethod = 2;
                break;
            case Afnor:
                foldMethod = 3;
                break;
            default:
                foldMethod = 1;
                AbleLoggerHelper.logDebug(logger, "unsupported CadOrientationMode, use the default FoldMethod {0}", FoldMethod
                        .toString(foldMethod));
                break;
            }
        } else {
            foldMethod = 1;
            AbleLoggerHelper.logDebug(logger, "CadOrientationMode null value, use the default FoldMethod {0}", FoldMethod
                    .toString(foldMethod));
        }

        AbleLoggerHelper.logDebug(logger, "CadOrientationMode => FoldMethod {0}", FoldMethod.toString(foldMethod));
        return foldMethod;
    }

    /**
     * Uses the same 140–143 corner codes as the TopFoldedPacket overload, but it has no 144
     * fallback. Null or any non-corner value returns the sentinel -1, which the (mode, position)
     * overload tests for and replaces.
     */
    public static int getUserSpecifiedLegendAnchor(final LegendPosition.Value position) {
        int userSpecifiedLegendAnchor;
        if (position != null) {

            switch (position) {
            case TopLeft:
                userSpecifiedLegendAnchor = 140;
                break;
            case TopRight:
                userSpecifiedLegendAnchor = 141;
                break;
            case BottomLeft:
                userSpecifiedLegendAnchor = 142;
                break;
            case BottomRight:
                userSpecifiedLegendAnchor = 143;
                break;
            default:
                userSpecifiedLegendAnchor = -1;
                AbleLoggerHelper.logWarn(logger, "Unsupported LegendPosition.Value, use unknown value",
                        UserSpecifiedLegendAnchor.toString(userSpecifiedLegendAnchor));
                break;
            }

        } else {
            userSpecifiedLegendAnchor = -1;
            AbleLoggerHelper.logWarn(logger, "LegendPosition.Value is null, use unknown value",
                    UserSpecifiedLegendAnchor.toString(userSpecifiedLegendAnchor));
        }

        AbleLoggerHelper.logDebug(logger, "LegendPosition.Value => UserSpecifiedLegendAnchor {0}",
                UserSpecifiedLegendAnchor.toString(userSpecifiedLegendAnchor));

        return userSpecifiedLegendAnchor;
    }

    /**
     * Only Manual mode looks at the position; any other non-null mode returns 144 without logging.
     * A null mode, a null position or a position that maps to -1 also gives 144, with a warning.
     * Example: Manual with TopRight returns 141 from the single-value overload. Manual with a
     * non-corner value gets -1 back and is turned into 144.
     */
    public static int getUserSpecifiedLegendAnchor(final LegendPositionMode mode, final LegendPosition position) {
        int userSpecifiedLegendAnchor;
        if (mode != null) {
            if (mode.equals(LegendPositionMode.Value.Manual)) {
                if (position != null) {
                    // position.getValue() may itself be null; the single-value overload returns -1
                    // for null, so that case also ends at 144 here.
                    int tmpPosition = getUserSpecifiedLegendAnchor(position.getValue());
                    if (tmpPosition != -1) {
                        userSpecifiedLegendAnchor = tmpPosition;
                    } else {
                        userSpecifiedLegendAnchor = 144;
                        AbleLoggerHelper.logWarn(logger, "Unsupported UserSpecifiedLegendAnchor, use the default value {0}",
                                UserSpecifiedLegendAnchor.toString(userSpecifiedLegendAnchor));
                    }
                } else {
                    userSpecifiedLegendAnchor = 144;
                    AbleLoggerHelper.logWarn(logger, "(Mode manual, LegendPosition null value, use the default value {0}",
                            UserSpecifiedLegendAnchor.toString(userSpecifiedLegendAnchor));
                }
            } else {
                // Every non-Manual mode lands here silently, so the anchor is left to the default
                // code.
                userSpecifiedLegendAnchor = 144;
            }
        } else {
            userSpecifiedLegendAnchor = 144;
            AbleLoggerHelper.logWarn(logger, "LegendPositionMode null value, use the default value {0}",
                    UserSpecifiedLegendAnchor.toString(userSpecifiedLegendAnchor));
        }

        AbleLoggerHelper.logDebug(logger, "(LegendPositionMode, LegendPosition) => UserSpecifiedLegendAnchor {0}",
                UserSpecifiedLegendAnchor.toString(userSpecifiedLegendAnchor));

        return userSpecifiedLegendAnchor;
    }

    /**
     * An explicit Rotate policy wins, and orientation is ignored even when it is null: Rotate0
     * 150, Rotate90 151, Rotate180 152, Rotate270 153. Any other policy, including DontCare and
     * null, falls through to the orientation. The == comparisons on enum constants cannot throw
     * for a null policy. Example: DontCare with Landscape gives 155.
     */
    public static int getUserRotation(final ImageOrientation orientation, final ImageOrientationPolicy imageOrientationPolicy) {
        int userRotation;
        if (imageOrientationPolicy == ImageOrientationPolicy.Rotate0) {
            userRotation = 150;
        } else if (imageOrientationPolicy == ImageOrientationPolicy.Rotate90) {
            userRotation = 151;
        } else if (imageOrientationPolicy == ImageOrientationPolicy.Rotate180) {
            userRotation = 152;
        } else if (imageOrientationPolicy == ImageOrientationPolicy.Rotate270) {
            userRotation = 153;
        } else {
            // Orientation codes are Portrait 154, Landscape 155 and CadOrientation 156. Null or an
            // unlisted orientation gives 150, the same code as Rotate0.
            if (orientation != null) {
                switch (orientation.getValue()) {
                case Portrait:
                    userRotation = 154;
                    break;
                case Landscape:
                    userRotation = 155;
                    break;
                case CadOrientation:
                    userRotation = 156;
                    break;
                default:
                    userRotation = 150;
                    AbleLoggerHelper.logWarn(logger, "Unsupported ImageOrientation, use the default UserRotation", UserRotation
                            .toString(userRotation));
                    break;
                }
            } else {
                userRotation = 150;
                AbleLoggerHelper.logWarn(logger, "ImageOrientation null value, use the default UserRotation", UserRotation
                        .toString(userRotation));
            }
        }
        AbleLoggerHelper.logDebug(logger, "ImageOrientation => UserRotation {0}", UserRotation.toString(userRotation));
        return userRotation;
    }

    /**
     * The nine positions map to 10–18 in reading order: TopLeft 10, Top 11, TopRight 12, Left 13,
     * Center 14, Right 15, BottomLeft 16, Bottom 17, BottomRight 18. The case order below does not
     * follow that numbering. Automatic, null and unlisted values give 19.
     */
    public static int getAlignmentRequest(final ImageAlignment alignment) {
        int alignementRequest;
        if (alignment != null) {
            switch (alignment) {
            case TopLeftOfImage:
                alignementRequest = 10;
                break;
            case TopOfImage:
                alignementRequest = 11;
                break;
            case TopRightOfImage:
                alignementRequest = 12;
                break;
            case CenterOfImage:
                alignementRequest = 14;
                break;
            case LeftOfImage:
                alignementRequest = 13;
                break;
            case RightOfImage:
                alignementRequest = 15;
                break;
            case BottomLeftOfImage:
                alignementRequest = 16;
                break;
            case BottomOfImage:
                alignementRequest = 17;
                break;
            case BottomRightOfImage:
                alignementRequest = 18;
                break;
            // Off shares code 10 with TopLeftOfImage, so downstream code cannot tell the two
            // apart.
            case Off:
                alignementRequest = 10;
                break;
            case Automatic:
                alignementRequest = 19;
                break;
            default:
                alignementRequest = 19;
                AbleLoggerHelper.logWarn(logger, "Unsupported ImageAlignment, use the default AlignmentRequest {0}",
                        AlignmentRequest.toString(alignementRequest));
                break;
            }
        } else {
            alignementRequest = 19;
            AbleLoggerHelper.logWarn(logger, "ImageAlignment null value, use the default AlignmentRequest {0}",
                    AlignmentRequest.toString(alignementRequest));
        }
        AbleLoggerHelper.logDebug(logger, "ImageAlignment => AlignmentRequest {0}", AlignmentRequest.toString(alignementRequest));
        return alignementRequest;
    }

    /**
     * Switches on the profile's int fit policy: EXACT_FIT 30, CROP_TO_FIT 31, SCALE_TO_FIT 32,
     * REDUCE_TO_FIT 33. An unlisted value or a null profile gives 30 with a warning. The constants
     * must be compile-time ints to serve as case labels.
     */
    public static int getFitPolicy(final TransformationProfile transformationProfile) {
        int policy;
        if (transformationProfile != null) {
            switch (transformationProfile.getFitPolicy()) {
            case TransformationProfile.EXACT_FIT:
            // The literal 100000 shares the EXACT_FIT branch. If EXACT_FIT were ever defined as
            // 100000, the duplicate case label would stop compilation.
            case 100000:
                policy = 30;
                break;
            case TransformationProfile.SCALE_TO_FIT:
                policy = 32;
                break;
            case TransformationProfile.REDUCE_TO_FIT:
                policy = 33;
                break;
            case TransformationProfile.CROP_TO_FIT:
                policy = 31;
                break;
            default:
                policy = 30;
                AbleLoggerHelper.logWarn(logger, "Unsupported TransformationProfile, use the default FitPolicy {0}",
                        FitPolicy.toString(policy));
                break;
            }
        } else {
            policy = 30;
            AbleLoggerHelper.logWarn(logger, "TransformationProfile null value, use the default FitPolicy {0}", FitPolicy
                    .toString(policy));
        }
        AbleLoggerHelper.logDebug(logger, "TransformationProfile => FitPolicy {0}", FitPolicy.toString(policy));
        return policy;
    }

    /**
     * Maps the settings scale mode: 1:1 and custom both give 31, the same code the profile
     * overload uses for CROP_TO_FIT; reduce-to-fit gives 33 and scale-to-fit gives 32. The code 30
     * is returned only from the default and null branches.
     */
    public static int getFitPolicy(final Transformation transformation) {
        int policy;
        if (transformation != null) {
            switch (transformation.getScaleMode()) {
            case Transformation.SCALE_MODE_1_1:
            case Transformation.SCALE_MODE_CUSTOM:
                policy = 31;
                break;
            case Transformation.SCALE_MODE_REDUCE_TO_FIT:
                policy = 33;
                break;
            case Transformation.SCALE_MODE_SCALE_TO_FIT:
                policy = 32;
                break;
            default:
                policy = 30;
                AbleLoggerHelper.logWarn(logger, "Unsupported Transformation, use the default FitPolicy {0}", FitPolicy
                        .toString(policy));
                break;
            }
        } else {
            policy = 30;
            AbleLoggerHelper.logWarn(logger, "Transformation null value, use the default FitPolicy {0}", FitPolicy.toString(policy));
        }

        AbleLoggerHelper.logDebug(logger, "Transformation => FitPolicy {0}", FitPolicy.toString(policy));
        return policy;
    }

    /**
     * Ignores all context and always returns 60, logging it as a hard-coded value.
     */
    public static int getMediaErrorPolicy() {
        final int policy = 60;
        AbleLoggerHelper.logDebug(logger, "Hard-coded media error policy: {0}", MediaError.toString(policy));
        return policy;
    }

    /**
     * Exact 70, NextLarger 71, NextLargerThenNextSmaller 72, Nearest 73. Null and unlisted
     * policies get 72. The null check must come first, because each later test calls equals on the
     * argument.
     */
    public static int getMediaSelectionPolicy(final MediaSizeMatchingPolicy mediaSizeMatchingPolicy) {
        int policy;
        if (mediaSizeMatchingPolicy == null) {
            policy = 72;
            AbleLoggerHelper.logWarn(logger, "MediaSizeMatchingPolicy null value, use the default MediaSelectionPolicy {0}",
                    MediaSelectionPolicy.toString(policy));
        } else if (mediaSizeMatchingPolicy.equals(MediaSizeMatchingPolicy.NextLargerThenNextSmaller)) {
            policy = 72;
        } else if (mediaSizeMatchingPolicy.equals(MediaSizeMatchingPolicy.Exact)) {
            policy = 70;
        } else if (mediaSizeMatchingPolicy.equals(MediaSizeMatchingPolicy.NextLarger)) {
            policy = 71;
        } else if (mediaSizeMatchingPolicy.equals(MediaSizeMatchingPolicy.Nearest)) {
            policy = 73;
        } else {
            policy = 72;
            AbleLoggerHelper.logWarn(logger, "Unsupported MediaSizeMatchingPolicy, use the default MediaSelectionPolicy {0}",
                    MediaSelectionPolicy.toString(policy));
        }
        AbleLoggerHelper.logDebug(logger, "MediaSizeMatchingPolicy => MediaSelectionPolicy {0}", MediaSelectionPolicy
                .toString(policy));
        return policy;
    }

    /**
     * The flags are tested in order, so roll-cut-to-drawing or automatic selection wins with 72
     * even if sheet-cut-to-standard is also set. Sheet cut alone gives 70. No flag set gives 72
     * with a warning, so this overload never returns 71 or 73.
     */
    public static int getMediaSelectionPolicy(final MediaSelection mediaSelection) {
        int policy;
        if (mediaSelection == null) {
            policy = 72;
            AbleLoggerHelper.logWarn(logger, "MediaSelection null value, use the default MediaSelectionPolicy {0}",
                    MediaSelectionPolicy.toString(policy));
        } else if (mediaSelection.isRollCutToDrawingSize() || mediaSelection.isAutomaticSizeSelection()) {
            policy = 72;
        } else if (mediaSelection.isSheetCutToStandardSize()) {
            policy = 70;
        } else {
            policy = 72;
            AbleLoggerHelper.logWarn(logger, "Unsupported MediaSelection, use the default MediaSelectionPolicy {0}",
                    MediaSelectionPolicy.toString(policy));
        }
        AbleLoggerHelper.logDebug(logger, "MediaSelection => MediaSelectionPolicy {0}", MediaSelectionPolicy.toString(policy));
        return policy;
    }

    /**
     * CutToImageSize gives 21; CutToStandardSize, null and anything else give 20, and only null
     * and anything else log a warning.
     */
    public static int getCutPolicy(final MediaSizeCutPolicy mediaSizeCutPolicy) {
        int cutPolicy;
        if (mediaSizeCutPolicy == null) {
            cutPolicy = 20;
            AbleLoggerHelper.logWarn(logger, "MediaSizeCutPolicy null value, use the default CutType {0}", CutType.toString(cutPolicy));
        } else if (mediaSizeCutPolicy.equals(MediaSizeCutPolicy.CutToImageSize)) {
            cutPolicy = 21;
        } else if (mediaSizeCutPolicy.equals(MediaSizeCutPolicy.CutToStandardSize)) {
            cutPolicy = 20;
        } else {
            cutPolicy = 20;
            AbleLoggerHelper.logWarn(logger, "Unsupported MediaSizeCutPolicy, use the default CutType {0}", CutType
                    .toString(cutPolicy));
        }
        AbleLoggerHelper.logDebug(logger, "MediaSizeCutPolicy => CutType {0}", CutType.toString(cutPolicy));
        return cutPolicy;
    }

    /**
     * isCutToDrawingSize is tested before isCutToStandardSize, so when both are true the result is
     * 21.
     */
    public static int getCutPolicy(final MediaSelection mediaSelection) {
        int cutPolicy;
        if (mediaSelection == null) {
            cutPolicy = 20;
            AbleLoggerHelper.logWarn(logger, "MediaSelection null value, use the default CutType {0}", CutType.toString(cutPolicy));
        } else if (mediaSelection.isCutToDrawingSize()) {
            cutPolicy = 21;
        } else if (mediaSelection.isCutToStandardSize()) {
            cutPolicy = 20;
        } else {
            cutPolicy = 20;
            AbleLoggerHelper.logWarn(logger, "Unsupported MediaSelection, use the default CutType {0}", CutType.toString(cutPolicy));
        }
        AbleLoggerHelper.logDebug(logger, "MediaSelection => CutType {0}", CutType.toString(cutPolicy));
        return cutPolicy;
    }

    /**
     * The page counts as portrait only when it is non-null and strictly narrower than tall, so a
     * square or missing page is treated as landscape. Long-edge-first gives 115 and
     * short-edge-first 114. Rotate0 and Rotate180 give 114 for portrait pages and 115 otherwise,
     * and Rotate90 and Rotate270 swap those. Example: a page 210 wide and 297 high is portrait, so
     * Rotate90 gives 115 and Rotate0 gives 114.
     */
    public static int getAbleImageOrientationOnMedia(final ImageOrientationPolicy imageOrientationPolicy, final PageAttributes pageAttributes) {
        boolean isPortrait = false;
        if (pageAttributes != null && pageAttributes.getWidth() < pageAttributes.getHeight()) {
            isPortrait = true;
        }

        // Starting at 112 lets the DontCare-less default and the null branch skip assigning; they
        // only log, and 112 is returned.
        int orientationOnMedia = 112;
        if (imageOrientationPolicy != null) {
            switch (imageOrientationPolicy) {
            case PrintLongEdgeFirst:
                orientationOnMedia = 115;
                break;
            case PrintShortEdgeFirst:
                orientationOnMedia = 114;
                break;
            case Rotate0:
            case Rotate180:
                if (isPortrait) {
                    orientationOnMedia = 114;
                } else {
                    orientationOnMedia = 115;
                }
                break;
            case Rotate90:
            case Rotate270:
                if (isPortrait) {
                    orientationOnMedia = 115;
                } else {
                    orientationOnMedia = 114;
                }
                break;
            case DontCare:
                orientationOnMedia = 112;
                break;
            default:
                AbleLoggerHelper.logWarn(logger, "Unsupported OutputOrientation, use the default AbleImageOrientationOnMedia: {0}",
                        AbleImageOrientationOnMedia.toString(orientationOnMedia));
                break;

            }
        } else {
            AbleLoggerHelper.logWarn(logger, "OutputOrientation null value, use the default AbleImageOrientationOnMedia: {0}",
                    AbleImageOrientationOnMedia.toString(orientationOnMedia));
        }
        AbleLoggerHelper.logDebug(logger, "OutputOrientation => AbleImageOrientationOnMedia: {0}", AbleImageOrientationOnMedia
                .toString(orientationOnMedia));
        return orientationOnMedia;

    }

    /**
     * Works like the ImageOrientationPolicy overload, with the same portrait test and the same
     * 114/115 choices for edge-first and rotation modes. It adds explicit modes: AUTO 112,
     * LANDSCAPE 111, PORTRAIT 110. Unlisted modes and null give 112 with a warning.
     */
    public static int getAbleImageOrientationOnMedia(final OutputOrientation outputOrientation, final PageAttributes pageAttributes) {
        boolean isPortrait = false;
        if (pageAttributes != null && pageAttributes.getWidth() < pageAttributes.getHeight()) {
            isPortrait = true;
        }
        int orientationOnMedia;

        if (outputOrientation != null) {
            switch (outputOrientation.getOrientationMode()) {
            case OutputOrientation.ORIENTATION_MODE_AUTO:
                orientationOnMedia = 112;
                break;
            case OutputOrientation.ORIENTATION_MODE_LANDSCAPE:
                orientationOnMedia = 111;
                break;
            case OutputOrientation.ORIENTATION_MODE_PORTRAIT:
                orientationOnMedia = 110;
                break;
            case OutputOrientation.ORIENTATION_MODE_LONG_EDGE_FIRST:
                orientationOnMedia = 115;
                break;
            case OutputOrientation.ORIENTATION_MODE_SHORT_EDGE_FIRST:
                orientationOnMedia = 114;
                break;
            case OutputOrientation.ORIENTATION_MODE_ROTATE_0:
            // The 0 and 180 counter-clockwise rotations keep the page's own long and short edges,
            // so they share a branch. The 90 and 270 cases below use the opposite codes for the
            // same page shape.
            case OutputOrientation.ORIENTATION_MODE_ROTATE_180_COUNTER_CLOCKWISE:
                if (isPortrait) {
                    orientationOnMedia = 114;
                } else {
                    orientationOnMedia = 115;
                }
                break;
            case OutputOrientation.ORIENTATION_MODE_ROTATE_90_COUNTER_CLOCKWISE:
            case OutputOrientation.ORIENTATION_MODE_ROTATE_270_COUNTER_CLOCKWISE:
                if (isPortrait) {
                    orientationOnMedia = 115;
                } else {
                    orientationOnMedia = 114;
                }
                break;
            default:
                orientationOnMedia = 112;
                AbleLoggerHelper.logWarn(logger, "Unsupported OutputOrientation, use the default AbleImageOrientationOnMedia: {0}",
                        AbleImageOrientationOnMedia.toString(orientationOnMedia));
                break;
            }
        } else {
            orientationOnMedia = 112;
            AbleLoggerHelper.logWarn(logger, "OutputOrientation null value, use the default AbleImageOrientationOnMedia: {0}",
                    AbleImageOrientationOnMedia.toString(orientationOnMedia));
        }
        AbleLoggerHelper.logDebug(logger, "OutputOrientation => AbleImageOrientationOnMedia: {0}", AbleImageOrientationOnMedia
                .toString(orientationOnMedia));
        return orientationOnMedia;

    }

    /**
     * The argument must be non-null; it is dereferenced directly, so null throws
     * NullPointerException. isUpSideDown is called twice, once for the log and once for the return
     * value.
     */
    public static boolean isUpSideDown(final OutputOrientation outputOrientation) {
        AbleLoggerHelper.logDebug(logger, "UpSideDown: {0}", outputOrientation.isUpSideDown());
        return outputOrientation.isUpSideDown();
    }

    /**
     * True exactly for the four Rotate policies, the same set for which getUserRotation ignores
     * the image orientation. DontCare, the edge-first policies and null return false.
     */
    public static boolean isExplicitRotation(final ImageOrientationPolicy imageOrientationPolicy) {
        if (imageOrientationPolicy == ImageOrientationPolicy.Rotate0 || imageOrientationPolicy == ImageOrientationPolicy.Rotate90
                || imageOrientationPolicy == ImageOrientationPolicy.Rotate180 || imageOrientationPolicy == ImageOrientationPolicy.Rotate270) {
            return true;
        }
        return false;
    }
}
