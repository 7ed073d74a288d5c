package com.syveno.publisher.client.logic.able;

import com.syveno.able.Area;
import com.syveno.able.AutoBehaviourApi;
import com.syveno.able.MediaDimensionComparator;
import com.syveno.able.Sides;
import com.syveno.lombok.business.capabilities.NumericValueRange;
import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.Media;
import com.syveno.lombok.business.resources.MediaSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.OrientedCutSheet;
import com.syveno.lombok.business.resources.Roll;
import com.syveno.lombok.business.resources.RollCutSheet;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.data.able.FoldRestriction;
import com.syveno.publisher.client.data.able.MediaRestriction;
import com.syveno.publisher.client.data.able.OutputRestriction;
import com.syveno.publisher.client.data.able.PrintSolution;
import com.syveno.publisher.client.data.able.SamplePage;
import com.syveno.publisher.client.data.able.ScaleRestriction;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.DocumentAttributes;
import com.syveno.publisher.client.data.composition.PageAttributes;
import com.syveno.publisher.client.data.composition.PrintIntent;
import com.syveno.publisher.client.data.layout.CustomWidthScaleResult;
import com.syveno.publisher.client.data.layout.ImageAlignmentOnMedia;
import com.syveno.publisher.client.data.layout.ImageOrientationOnMedia;
import com.syveno.publisher.client.data.layout.NativeImageOrientationCorrection;
import com.syveno.publisher.client.data.layout.PrintLayout;
import com.syveno.publisher.client.data.layout.RotationAppliedOnPrinter;
import com.syveno.publisher.client.data.resources.AbleParameters;
import com.syveno.publisher.client.data.resources.ManualCutSheet;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.resources.TrayCutSheet;
import com.syveno.publisher.client.data.server.HardwareConstraints;
import com.syveno.publisher.client.data.server.PublisherContext;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.server.SplitRules;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.setting.definition.FoldPacketLength;
import com.syveno.publisher.client.data.setting.definition.FoldPacketWidth;
import com.syveno.publisher.client.data.setting.definition.LegendPosition;
import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;
import com.syveno.publisher.client.data.setting.definition.MirrorMode;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.setting.definition.RenderingMode;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;
import com.syveno.publisher.client.data.setting.definition.TopFoldedPacket;
import com.syveno.publisher.client.data.setting.traits.OutputDeliveryTraits;
import com.syveno.publisher.client.data.settings.HorizontalAlignment;
import com.syveno.publisher.client.data.settings.ImageAlignment;
import com.syveno.publisher.client.data.settings.InputOrientation;
import com.syveno.publisher.client.data.settings.Margins;
import com.syveno.publisher.client.data.settings.MediaSelection;
import com.syveno.publisher.client.data.settings.MirrorSettings;
import com.syveno.publisher.client.data.settings.OutputOrientation;
import com.syveno.publisher.client.data.settings.ShiftSettings;
import com.syveno.publisher.client.data.settings.Transformation;
import com.syveno.publisher.client.data.settings.proxima.ProfileSettings;
import com.syveno.publisher.client.data.specification.FinishingSpecification;
import com.syveno.publisher.client.data.specification.ImageSpecification;
import com.syveno.publisher.client.data.specification.LayoutSpecification;
import com.syveno.publisher.client.data.specification.MediaSpecification;
import com.syveno.publisher.client.data.specification.PrintSpecification;
import com.syveno.publisher.client.data.specification.RenderingSpecification;
import com.syveno.publisher.client.data.template.FinishingProfile;
import com.syveno.publisher.client.data.template.ImageOrientationPolicy;
import com.syveno.publisher.client.data.template.InputOrientationProfile;
import com.syveno.publisher.client.data.template.LayoutProfile;
import com.syveno.publisher.client.data.template.MediaSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSizeCutPolicy;
import com.syveno.publisher.client.data.template.MediaSizeSelectionPolicy;
import com.syveno.publisher.client.data.template.MediaSizeSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSourceSelectionProfile;
import com.syveno.publisher.client.data.template.MediaTypeSelectionPolicy;
import com.syveno.publisher.client.data.template.MediaTypeSelectionProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.TransformationProfile;
import com.syveno.publisher.client.logic.api.AutoBehaviorManager;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.api.SpecificationManager;
import com.syveno.publisher.client.logic.api.StatusManager;
import com.syveno.publisher.client.logic.composition.DocumentScaleHelper;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.logic.status.FeederHelper;
import com.syveno.util.Log;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Implementation of the AutoBehaviorManager API on top of the AutoBehavior module.
 * <p>
 * Additional calculations are done for the image alignment, the shift and the folding
 * on top of the results given by the AutoBehavior module.
 */
public class PublisherAutoBehaviorManager implements AutoBehaviorManager {

    /**
     * Tolerance in millimeters when comparing media edges.
     */
    private static final int DELTA_IN_MM = 1;

    /**
     * 100% scale reference for AB.
     */
    private static final float SCALE_100 = SettingUnits.coefficientToUnit(1f);

    /**
     * The point conversion factor for 1 point.
     */
    private static final double POINT_CONVERSION_FACTOR = SettingUnits.pointToUnit(1f);

    /**
     * media source not specified
     */
    private static final int MEDIA_SOURCE_NOT_SPECIFIED = -1;

    /**
     * Fold width used when the setting is unsupported or not positive: 210 mm in setting units.
     */
    private static final int DEFAULT_FOLD_WIDTH = SettingUnits.mmToUnit(210f);

    /**
     * Fold length used when the setting is unsupported or not positive: 297 mm in setting units.
     */
    private static final int DEFAULT_FOLD_LENGTH = SettingUnits.mmToUnit(297f);

    /**
     * The printer status manager.
     */
    final StatusManager statusManager;

    /**
     * The specification manager reference.
     */
    final SpecificationManager specificationManager;

    /**
     * The native interface used internally to communicate with AB engine.
     */
    final AutoBehaviourApi abInterface;

    /**
     * A flag to inform if the AB engine is in session.
     */
    private transient boolean isInSession;

    /**
     * Conversion table giving the legend position after the input rotation,
     * indexed by the orientation correction and then by the detected legend position.
     */
    private static final LegendPosition.Value[][] conversionRotatedLegendPositionTable = {
            {LegendPosition.Value.TopLeft, LegendPosition.Value.TopRight, LegendPosition.Value.BottomLeft, LegendPosition.Value.BottomRight},
            {LegendPosition.Value.BottomLeft, LegendPosition.Value.TopLeft, LegendPosition.Value.BottomRight, LegendPosition.Value.TopRight},
            {LegendPosition.Value.BottomRight, LegendPosition.Value.BottomLeft, LegendPosition.Value.TopRight, LegendPosition.Value.TopLeft},
            {LegendPosition.Value.TopRight, LegendPosition.Value.BottomRight, LegendPosition.Value.TopLeft, LegendPosition.Value.BottomLeft}
    };

    /**
     * The logger for our class.
     */
    private static final Logger logger = Log.Trace;

    /**
     * Name of the service. Normally this is the printer queue ID.
     */
    private String printerName;

    /**
     * Shared by every request of this manager. setDocument must run before building a request that
     * reads its filtered catalogue.
     */
    private AutoBehaviorMediaHelper filteredMediaHelper;

    /**
     * Constructor for the auto behavior manager API implementation.
     *
     * @param statusManager The printer status manager.
     * @throws UnsatisfiedLinkError If the native interface cannot be created.
     */
    PublisherAutoBehaviorManager(StatusManager statusManager, SpecificationManager specificationManager, String printerName)
            throws UnsatisfiedLinkError {

        this.printerName = printerName;

        abInterface = new AutoBehaviourInterfaceTrace();

        this.statusManager = statusManager;
        this.specificationManager = specificationManager;

        this.isInSession = false;

        // Only the first submission queue seeds the helper. An empty queue array makes this index
        // throw.
        SubmissionQueue upToDateSubmissionQueue = PublisherContextManager.getInstance(printerName ).getServerConfiguration().getSubmissionQueues()[0];

        filteredMediaHelper = new AutoBehaviorMediaHelper(upToDateSubmissionQueue, statusManager, printerName );
    }

    @Override
    public void updateServerConfiguration(ServerConfiguration serverConfiguration) {
        // Only the media helper is updated; the AB session is not touched.
        filteredMediaHelper.updateServerConfiguration(serverConfiguration);
    }

    /**
     * The print layout may contain the shift settings and therefore we adapt
     * the informations, already set by the AB, to be compliant with the shift
     * settings.
     *
     * @param printLayout The print layout as given by the AB module.
     * @param document    the document to print
     * @return The modified print layout.
     */
    private PrintLayout adaptPrintLayoutForShift(PrintLayout printLayout,
                                                 ComposedDocument document) {

        // Mutates the given layout in place and returns the same instance. With shift enabled,
        // image, unclipped and printed areas move by the same offset so they keep their relative
        // positions. When AB already clipped the image, only the unclipped area moves. The shift
        // settings are stored on the layout in every case.
        AbleLoggerHelper.logEnter(logger, "adaptPrintLayoutForShift");

        PrintSpecification printSpecification = document.getPrintSpecification();
        LayoutSpecification layoutSpecification = printSpecification.getLayoutSpecification();
        ShiftSettings shiftSettings = layoutSpecification.getShiftSettings();
        if (shiftSettings.getShiftEnabled()) {
            // we may update several internal descriptions of image locations and bounds that are affected by the shift
            List<Rectangle> changeRects = new LinkedList<Rectangle>();

            // the image is already clipped, so only the unclipped area is moved
            if (printLayout.clipBits != 0) {
                // An already clipped layout keeps its image and printed areas where AB placed
                // them.
                changeRects.add(printLayout.unclippedImageArea);

            } else {
                // we compute the outer edges
                int mediaLeftEdge = printLayout.printableArea.x;
                // y grows downward, so bottom is y plus height. Example: y 100, height 5000 gives
                // 5100.
                int mediaRightEdge = printLayout.printableArea.x + printLayout.printableArea.width;
                int mediaTopEdge = printLayout.printableArea.y;
                int mediaBottomEdge = printLayout.printableArea.y + printLayout.printableArea.height;

                int imageRightEdge;
                int imageLeftEdge;
                int imageTopEdge = printLayout.imageArea.y;
                int imageBottomEdge = printLayout.imageArea.y + printLayout.imageArea.height;

                // An image aligned to a side is taken to touch that media edge, so a shift toward
                // it always clips.
                ImageAlignment imageAlignment = layoutSpecification.getImageAlignment();

                // the image left and right edges depend on the horizontal alignment
                if (imageAlignment.getHorizontalAlignment() == HorizontalAlignment.RightOfImage) {
                    imageRightEdge = mediaRightEdge;
                } else {
                    imageRightEdge = printLayout.imageArea.x + printLayout.imageArea.width;
                }

                if (imageAlignment.getHorizontalAlignment() == HorizontalAlignment.LeftOfImage) {
                    imageLeftEdge = mediaLeftEdge;
                } else {
                    imageLeftEdge = printLayout.imageArea.x;
                }

                // Horizontal shift testing. We may shrink the image if the shift is too large,
                // in this case we remember it.
                if (shiftSettings.getHorizontalShift() > 0) {
                    // The overflow past the right media edge is removed from the width. Example:
                    // right edge 9000, media right 9500, shift 800: width shrinks by 300.
                    if (shiftSettings.getHorizontalShift() + imageRightEdge > mediaRightEdge) {

                        printLayout.imageArea.width -= shiftSettings.getHorizontalShift()
                                + imageRightEdge - mediaRightEdge;
                        // clipBits is overwritten rather than OR-ed, so the last clipping branch
                        // taken leaves its single bit. The bits match fillPrintLayout: 0x1 right,
                        // 0x2 bottom, 0x4 left, 0x8 top.
                        printLayout.clipBits = 0x1;
                    }
                } else {
                    // A zero or negative shift moves left. When the shifted left edge passes the
                    // printable left edge, the origin is pushed right by the overflow so the shift
                    // below lands it on that edge. Example: x 200, media left 0, shift -500: x
                    // becomes 500, then 0 after the shift.
                    if (imageLeftEdge + shiftSettings.getHorizontalShift() < mediaLeftEdge) {
                        printLayout.imageArea.x += mediaLeftEdge
                                - (imageLeftEdge + shiftSettings.getHorizontalShift());
                        printLayout.clipBits = 0x4;
                    }
                }

                // Vertical shift testing. We may shrink the image if the shift is too large.
                // in this case we remember it.
                if (shiftSettings.getVerticalShiftAllowed()) {
                    // The final loop checks the same flag before moving y.
                    int verticalShift = shiftSettings.getVerticalShift();

                    // do not apply shift on cut to drawing size
                    if (printSpecification.getMediaSpecification().getMediaSelection().isCutToDrawingSize()) {
                        // Only the local value is zeroed, so cut to drawing size skips the bottom
                        // and top clipping tests. The final loop reads the shift from the
                        // settings, not this variable.
                        verticalShift = 0;
                    }

                    if (verticalShift > 0) {
                        int totalImageBottomEdge = verticalShift + imageBottomEdge;

                        boolean isImageBottomAligned = (imageAlignment == ImageAlignment.BottomOfImage)
                                || (imageAlignment == ImageAlignment.BottomLeftOfImage)
                                || (imageAlignment == ImageAlignment.BottomRightOfImage);
                        if (isImageBottomAligned) {
                            // A bottom-aligned image must also fit its computed bottom margin
                            // under the shifted image. Example: image bottom 9000, shift 300,
                            // margin 200, media bottom 9400: 9500 is past 9400 and triggers
                            // clipping.
                            totalImageBottomEdge += Math.round(printLayout.computedMargins.bottom);
                        }

                        if (totalImageBottomEdge > mediaBottomEdge) {
                            printLayout.imageArea.height -= shiftSettings.getVerticalShift()
                                    + imageBottomEdge - mediaBottomEdge;
                            printLayout.clipBits = 0x2;
                        }
                    } else {
                        // The upward test lets the image rise above the printable top by up to the
                        // leading edge. Example: top 100, leading edge 100, image top 150, shift
                        // -200: -50 is below 0, so it clips. The origin then moves so the shifted
                        // image sits on the printable top, not the leading-edge limit.
                        if (imageTopEdge + verticalShift < mediaTopEdge
                                - layoutSpecification.getLeadingEdge()) {
                            printLayout.imageArea.y += mediaTopEdge
                                    - (imageTopEdge + shiftSettings.getVerticalShift());
                            printLayout.clipBits = 0x8;
                        }
                    }
                }

                // we add the areas we need to change
                changeRects.add(printLayout.imageArea);
                // All three rectangles move together so their offsets stay consistent.
                changeRects.add(printLayout.unclippedImageArea);
                changeRects.add(printLayout.printedArea);
            }

            // apply the shift to the information
            for (Rectangle changeRect : changeRects) {
                changeRect.x += shiftSettings.getHorizontalShift();
                if (shiftSettings.getVerticalShiftAllowed()) {
                    changeRect.y += shiftSettings.getVerticalShift();
                }
            }
        }

        // Stored even when the shift is disabled.
        printLayout.shiftSettings = shiftSettings;

        AbleLoggerHelper.logExit(logger, "adaptPrintLayoutForShift");

        return printLayout;
    }

    /**
     * Applies hardware constraints on the page sample for 3D model cases.
     *
     * @param pageAttributes The page to compute the sample from
     * @param hwConstraints  The hardware constraints to apply
     * @return The modified page sample
     */
    private SamplePage applyHardwareConstraintsOn3DPage(PageAttributes pageAttributes,
                                                        HardwareConstraints hwConstraints) {

        // Only 3D-model pages with a default sheet are rescaled; other pages keep their size. The
        // result is always a single-page, uniform sample.
        AbleLoggerHelper.logEnter(logger, "applyHardwareConstraintsOn3DPage");

        SamplePage samplePage;

        if (pageAttributes.isPage3DModel() && hwConstraints.getDefaultSheetSizeFor3DDocument() != null) {
            CutSheetSize sheetSize = hwConstraints.getDefaultSheetSizeFor3DDocument();
            // correct the page size according to the sheet size
            long shortEdge = pageAttributes.getWidth() > pageAttributes.getHeight() ? pageAttributes.getHeight() : pageAttributes.getWidth();
            long longEdge = pageAttributes.getWidth() > pageAttributes.getHeight() ? pageAttributes.getWidth() : pageAttributes.getHeight();

            // Each edge is fitted to the sheet and the smaller ratio wins, keeping the aspect
            // ratio inside the sheet. Example: page 1000x2000 on a 210x297 sheet gives 0.21 and
            // 0.1485, so 149x297. A zero edge gives an infinite ratio, so the other edge decides.
            double scaleSE = (double) sheetSize.getShortEdgeWidth() / (double) shortEdge;
            double scaleLE = (double) sheetSize.getLongEdgeLength() / (double) longEdge;

            // Smallest scaling factor is choosen to keep image inside the size
            double scale = Math.min(scaleLE, scaleSE);

            long width = Math.round(pageAttributes.getWidth() * scale);
            long height = Math.round(pageAttributes.getHeight() * scale);

            samplePage = new SamplePage(width, height, 1, true);

        } else {
            samplePage = new SamplePage(pageAttributes.getWidth(),
                    pageAttributes.getHeight(), 1, true);
        }

        AbleLoggerHelper.logExit(logger, "applyHardwareConstraintsOn3DPage");

        return samplePage;
    }

    /**
     * The best image alignment is given by this method.
     *
     * @param document the document to print
     * @return the best image alignment
     */
    private ImageAlignment calculateBestAlignment(ComposedDocument document) {

        AbleLoggerHelper.logEnter(logger, "calculateBestAlignment");

        // Always Automatic; the document is not read.
        ImageAlignment bestAlignment = ImageAlignment.Automatic;

        AbleLoggerHelper.logExit(logger, "calculateBestAlignment");

        return bestAlignment;
    }

    /**
     * The best image orientation is given by this method.
     *
     * @param document the document to print
     * @return the best output orientation
     */
    private OutputOrientation calculateBestOutputOrientation(ComposedDocument document) {

        AbleLoggerHelper.logEnter(logger, "calculateBestOutputOrientation");

        // Always automatic and never upside down.
        OutputOrientation bestOutputOrientation = null;
        boolean isUpSideDown = false;

        bestOutputOrientation = OutputOrientation.automatic(isUpSideDown);

        AbleLoggerHelper.logExit(logger, "calculateBestOutputOrientation");

        return bestOutputOrientation;
    }

    /**
     * The best scale is given by this method.
     *
     * @param document the document to print
     * @return the best transformation
     */
    private Transformation calculateBestTransformation(ComposedDocument document) {

        // Reads the RIP scale from the current AB state, so it must run after a media calculation
        // inside an open session. Returns null when the fit policy is none of the four handled
        // IDs.
        AbleLoggerHelper.logEnter(logger, "calculateBestTransformation");

        Transformation bestTransformation = null;

        // find best scale regarding fit policy and scale settings
        PrintIntent printIntent = document.getPrintIntent();
        PrintProfile printProfile = printIntent.getPrintProfile();
        int scaleMode = printProfile.getLayoutProfile().getScaleProfile().getDefaultScaleMode();

        // Convert the PublisherContext print profile to Able settings
        // Get the media catalog of the PublisherContext
        SettingPool settings = new SettingPool();
        MediaCatalogue mediaCatalogue = PublisherContextManager.getInstance(printerName ).getServerConfiguration()
                .getServerMediaCatalogue();
        ProfileSettings.exportPrintProfile(printProfile, settings, mediaCatalogue);
        // Exact is the default when the pool has no fit policy, so a missing setting takes the
        // exact branch.
        String fitPolicy = settings.getDiscreteValue("ID_FitPolicy", "ID_FitPolicy_Exact");

        // get scale from AB
        double ABScaleFactor = abInterface.getRIPScale();
        // AB gives a coefficient. Multiplying by SCALE_100 turns 1.0 into exactly SCALE_100, which
        // selects noScale below.
        int scale = Math.round(new Double(ABScaleFactor).floatValue() * SCALE_100);

        // then apply the appropriate Transformation
        if (fitPolicy.equals("ID_FitPolicy_Exact")) {
            // scale mode 4: custom width
            if (scaleMode == Transformation.SCALE_MODE_TO_CUSTOM_WIDTH) {
                // Custom width mode ignores AB's scale and recomputes from the profile width.
                // checkForWarnings may rewrite that width.
                int customWidth = printProfile.getLayoutProfile().getScaleProfile().getCustomWidthValue();
                CustomWidthScaleResult result = DocumentScaleHelper.getScaleToCustomWidth(document, customWidth);
                checkForWarnings(result, document);
                bestTransformation = Transformation.customScale(result.getScale());

            } else if (scale == SCALE_100) {
                // Only an exact 100 percent after rounding counts as no scale.
                bestTransformation = Transformation.noScale();
            } else {
                bestTransformation = Transformation.customScale(scale);
            }
        } else if (fitPolicy.equals("ID_FitPolicy_CropToFit")) {
            // Crop to fit keeps AB's scale as a fixed custom scale. Reduce and scale to fit
            // receive it as their parameter.
            bestTransformation = Transformation.customScale(scale);
        } else if (fitPolicy.equals("ID_FitPolicy_ReduceToFit")) {
            bestTransformation = Transformation.reduceToFit(scale);
        } else if (fitPolicy.equals("ID_FitPolicy_ScaleToFit")) {
            bestTransformation = Transformation.scaleToFit(scale);
        }

        AbleLoggerHelper.logExit(logger, "calculateBestTransformation");

        return bestTransformation;
    }

    /**
     * Stores the custom width scale result in the scale profile. When the given custom width
     * gave a scale outside the authorized range, the custom width is updated with the width
     * corresponding to the clamped scale.
     *
     * @param result   The custom width scale result.
     * @param document The document whose scale profile is updated.
     */
    private void checkForWarnings(final CustomWidthScaleResult result, final ComposedDocument document) {

        // Changes the document's scale profile. The result is always stored, and the width is
        // rewritten only when the requested width was clamped.
        final LayoutProfile.ScaleProfile scaleProfile = document.getPrintIntent()
                .getPrintProfile().getLayoutProfile().getScaleProfile();

        // set the result so that the restrictions for the lock of the scale palette are applied
        scaleProfile.setCustomWidthScaleResult(result);

        // If we were not able to give a scale for the original custom width, update it with the
        // width corresponding of the new scale.
        if (result.wasSmallerThanMin() || result.wasBiggerThanMax()) {
            // The stored width then matches the scale actually applied.
            scaleProfile.setCustomWidthValue(result.getCustomWidth());
        }
    }

    /**
     * The image orientation is calculated by the AutoBehaviour.
     *
     * @param imageWidth  The original image width in units
     * @param imageHeight The original image height in units
     * @return the best image orientation
     */
    private NativeImageOrientationCorrection calculateImageOrientation(long imageWidth,
                                                                       long imageHeight, InputOrientation inputOrientation) {

        // Requires an open session (asserted). A full media calculation runs only to read the
        // resolved rotation, so the AB state afterwards holds that calculation.
        AbleLoggerHelper.logEnter(logger, "calculateImageOrientation");

        assert isInSession;

        // Compute the properties to pass to AB
        ImageOrientationRequest request = new ImageOrientationRequest(imageWidth, imageHeight, inputOrientation);

        request.configure(abInterface, this);
        // The return value is ignored; only the resolved rotation is used.
        abInterface.calculateMedia();

        int resolvedRotation = abInterface.getResolvedUserRotation();
        AbleLoggerHelper.logDebug(logger, "Resolved rotation = ", resolvedRotation);

        NativeImageOrientationCorrection imageOrientation = null;

        // -1 means that AB could not resolve the rotation
        if (resolvedRotation != -1) {
            imageOrientation = NativeImageOrientationCorrection.fromAutomaticBehaviourRotation(resolvedRotation);
        } else {
            AbleLoggerHelper.logDebug(logger, "Failed to resolve the image orientation - using rotate 0");
            // -1 from AB falls back to no rotation.
            imageOrientation = NativeImageOrientationCorrection.Rotate0;
        }

        AbleLoggerHelper.logExit(logger, "calculateImageOrientation");

        return imageOrientation;
    }

    /**
     * The legend position is calculated by the AutoBehaviour.
     *
     * @param document The document to print.
     * @return The legend position after the input rotation, or null if none.
     */
    private LegendPosition.Value calculateLegendPosition(ComposedDocument document, SubmissionQueue submissionQueue) {

        // Returns null unless the legend mode is automatic and the analyser found one of the four
        // corners. The table is indexed by ordinals, so the corner constants of the position enum
        // must have ordinals below 4. Reordering either enum changes the result or throws
        // ArrayIndexOutOfBoundsException.
        AbleLoggerHelper.logEnter(logger, "calculateLegendPosition");

        assert isInSession;

        LegendPosition.Value legendPosition = null;

        DocumentAttributes documentAttributes = document.getDocumentAttributes();

        HardwareConstraints hardwareConstraints = submissionQueue.getHardwareConstraints();
        // The sample uses the queue's hardware constraints.
        SamplePage samplePage = computeSamplePage(documentAttributes, hardwareConstraints);

        PrintIntent printIntent = document.getPrintIntent();
        PrintProfile printProfile = printIntent.getPrintProfile();

        // The legend analysing params
        InputOrientationProfile inputOrientationProfile = printProfile.getInputOrientationProfile();
        InputOrientation inputOrientation = inputOrientationProfile.getInputOrientation();

        boolean legendFound = false;

        // Check that the legend analysing is set to automatic and a legend is found
        if (inputOrientation.getLegendPositionMode().getValue() == LegendPositionMode.Value.Automatic) {
            DocumentAttributes.LegendPosition position =
                    documentAttributes.getLegendPosition();

            legendFound = (position == DocumentAttributes.LegendPosition.BottomLeft)
                    || (position == DocumentAttributes.LegendPosition.BottomRight)
                    || (position == DocumentAttributes.LegendPosition.TopLeft)
                    || (position == DocumentAttributes.LegendPosition.TopRight);

            // The sample page is used only inside this branch. A document without pages gives a
            // null sample and reaches here only if a corner legend is reported.
            if (legendFound) {
                logger.info("Legend detection is automatically detected, computation of the input rotation");

                // Computation of the rotation to apply according to the legend position
                NativeImageOrientationCorrection orientation =
                        calculateImageOrientation((int) samplePage.getWidth(), (int) samplePage.getHeight(), inputOrientation);

                // The orientation calculation left its request in AB, so the device is reset
                // before the next request in this session.
                abInterface.resetDevice();

                // We now select the corresponding LegendAnchor to apply to the JobTicket
                legendPosition = conversionRotatedLegendPositionTable[orientation.ordinal()][position.ordinal()];

                logger.fine("the legend position after input rotation is " + legendPosition);
            }
        }

        AbleLoggerHelper.logExit(logger, "calculateLegendPosition");

        return legendPosition;
    }

    /**
     * The best output layout is calculated by the AutoBehaviour.
     *
     * @param document the document to print
     * @return the layout output or null
     */
    private PrintLayout calculatePrintLayout(ComposedDocument document, SubmissionQueue submissionQueue, boolean foldedDelivery) {

        // Requires an open session. After the first AB calculation, at most one replay path runs:
        // out-of-range scale, Este cropping, forced A4 long edge first, or PLC folding.
        // getComputedPrintLayout reads whatever AB state the last calculation left. Returns null
        // when the first calculation finds no media.
        AbleLoggerHelper.logEnter(logger, "calculatePrintLayout");

        // Compute the properties to pass to AB
        AbleParameters ableParameters = submissionQueue.getQueueCapabilities().getAbleParameters();

        HardwareConstraints hwConstraints = submissionQueue.getHardwareConstraints();
        PrinterInfo printerInfo = new PrinterInfo(ableParameters, hwConstraints, printerName );
        boolean useProductiveOrientation = PublisherContextManager.getInstance(printerName ).getUserPrinterPreferences().
                getAutomaticOrientationPerferences().isAutomaticProductiveOrientation();

        PrintSolutionRequest request = new PrintSolutionRequest(printerInfo, statusManager, document,
                foldedDelivery, useProductiveOrientation);

        request.configure(abInterface, this);

        boolean mediaFound = abInterface.calculateMedia();

        PrintLayout printLayout;
        if (mediaFound) {
            double ripScale = abInterface.getRIPScale();
            // The rounded AB coefficient in Transformation.SCALE_1_1 units is checked against the
            // layout's custom scale range.
            int scaleToApply = Math.round(new Double(ripScale * Transformation.SCALE_1_1).floatValue());

            // Checks if scale is out of AB range. If yes the warning has already been added.
            if (checkIfScaleIsOutOfRangeAndAddWarnings(scaleToApply, document)) {
                AbleLoggerHelper.logDebug(logger, "The scale is out of range of the hardware constraints");
                // The replay uses the scale clamped into the custom scale range. The restriction
                // recorded just above stays on the document.
                int normalizedScalevalue = normalizeScaleValue(scaleToApply, document);
                mediaFound = replayWithCustomerScale(normalizedScalevalue, document, printerInfo, foldedDelivery);

            } else if (FoldingHelper.isEsteFolderAndAutomaticRotation(document.getPrintIntent()) && isCropped(abInterface.getRIPCrops(), abInterface.wasCroppedWithinThreshold())) {

                // Cropping is happening for a Este folder, retry the job in the short edge first orientation
                mediaFound = replayWithSEFOrientation(document, printerInfo, foldedDelivery);
            } else if (FoldingHelper.shouldForceA4ToLongEdgeFirst(document,
                    abInterface.getOutputMediaSize().height)) {
                mediaFound = forceA4ToLongEdgeFirst(document, foldedDelivery, printerInfo, useProductiveOrientation);
            } else if (FoldingHelper.isPLCsWithFoldedDelivery(document)) {
                if (isCropped(abInterface.getRIPCrops(), abInterface.wasCroppedWithinThreshold())) {
                    // Cropping occurred, replay without folding
                    if (FoldingHelper.shouldForceOrientation(document)) {
                        // false keeps the request's own fit policy. The crop-to-fit path in
                        // recalculateMediaWithoutFold would need a BestPrintSolutionRequest.
                        mediaFound = recalculateMediaWithoutFold(request, false);

                        // Still cropped: try the short edge first orientation
                        // to minimize cropping
                        if (isCropped(abInterface.getRIPCrops(), abInterface.wasCroppedWithinThreshold())
                                && !ImageOrientationPolicy.PrintLongEdgeFirst.equals(document
                                .getPrintIntent().getPrintProfile().getTransformationProfile()
                                .getImageOrientationPolicy())) {
                            // Falls back to the short edge first replay only when the user did not
                            // ask for long edge first. This replay is made with folded delivery
                            // off.
                            mediaFound = replayWithSEFOrientation(document, printerInfo, false);
                        }
                    } else {
                        mediaFound = recalculateMediaWithoutFold(request, false);
                    }
                } else if (isOutputMediaSizeSquare()) {
                    // if output media size is square (width = height), replay without folding
                    mediaFound = recalculateMediaWithoutFold(request, false);
                }
            }
            // mediaFound here reflects the last replay, so a replay that finds no media gives a
            // null layout even though the first calculation succeeded.
            printLayout = getComputedPrintLayout(document, printerInfo, mediaFound);
        } else {
            printLayout = null;
        }

        AbleLoggerHelper.logExit(logger, "calculatePrintLayout");

        return printLayout;
    }

    private boolean forceA4ToLongEdgeFirst(ComposedDocument document, boolean foldedDelivery,
                                           PrinterInfo printerInfo, boolean useProductiveOrientation) {
        // Apply PrintLongEdgeFirst
        PrintSpecification printSpecification = document.getPrintSpecification().createCopy();
        // The document is shared with the caller, so its orientation policy is switched to long
        // edge first only for this calculation and restored before returning. The specification
        // copy is taken before the switch.
        ImageOrientationPolicy originalRotation = document.getPrintIntent().getPrintProfile()
                .getTransformationProfile().getImageOrientationPolicy();
        ImageOrientationPolicy newOrientationPolicy = ImageOrientationPolicy.PrintLongEdgeFirst;
        document.getPrintIntent().getPrintProfile().getTransformationProfile()
                .setImageOrientationPolicy(newOrientationPolicy);

        // Replays request
        PrintSolutionRequest requestWithLongEdgeOrientation = new PrintSolutionRequest(printerInfo, statusManager, document,
                printSpecification, foldedDelivery, useProductiveOrientation);
        requestWithLongEdgeOrientation.configure(abInterface, this);

        boolean mediaFound = abInterface.calculateMedia();

        // Reverts settings of document
        document.getPrintIntent().getPrintProfile().getTransformationProfile()
                .setImageOrientationPolicy(originalRotation);

        return mediaFound;
    }

    /**
     * Null when no media was found or the requested left or right alignment was not reached. The
     * layout is filled from AB state before the shift, because the shift works on those
     * rectangles.
     */
    private PrintLayout getComputedPrintLayout(ComposedDocument document, PrinterInfo printerInfo, boolean mediaFound) {
        PrintLayout printLayout;
        // Continue if the outputMedia is found
        if (mediaFound) {
            // calculate alignment and update the document accordingly if needed
            if (lookupAlignmentOnMediaSolution(document, printerInfo)) {
                // Create a new print layout considering the alignment
                printLayout = new PrintLayout();
                fillPrintLayout(printLayout, document, printerInfo);

                // Final step: Adapt the layout if the shift has moved the image.
                printLayout = adaptPrintLayoutForShift(printLayout, document);

            } else {
                printLayout = null;
            }
        } else {
            printLayout = null;
        }
        return printLayout;
    }

    private boolean isOutputMediaSizeSquare(){
        // Square within 1 mm. Example: 914.4 by 915.0 mm counts as square.
        Area outputMediaSize = abInterface.getOutputMediaSize();
        double widthInMM = SettingUnits.unitToMm(outputMediaSize.width);
        double heightInMM = SettingUnits.unitToMm(outputMediaSize.height);
        return (Math.abs(widthInMM - heightInMM) <= DELTA_IN_MM);
    }

    private boolean recalculateMediaWithoutFold(PrintSolutionRequest request, boolean isCropped) {
        // Changes the request: folded delivery is ignored from now on. The device is reset before
        // reconfiguring so settings from the previous calculation do not carry over. With
        // isCropped true the request must be a BestPrintSolutionRequest, or the cast throws
        // ClassCastException.
        request.ignoreFoldedDelivery();
        abInterface.resetDevice();
        request.configure(abInterface, this);
        if (isCropped) {
            ((BestPrintSolutionRequest) request).configureCropToFitPolicy(abInterface);
        }
        return abInterface.calculateMedia();
    }

    private boolean replayWithSEFOrientation(ComposedDocument document, PrinterInfo printerInfo, boolean foldedDelivery) {
        assert document != null;
        assert printerInfo != null;

        // Forces an explicit rotation on the shared document, Rotate0 for portrait and Rotate90
        // otherwise. The request is built from a copy of the specification and the original policy
        // is restored after the calculation.
        AbleLoggerHelper.logEnter(logger, "replayWithSEFOrientation");

        // Compute the properties to pass to AB
        PrintSpecification printSpecification = document.getPrintSpecification().createCopy();

        // Current document image orientation policy
        ImageOrientationPolicy originalRotation = document.getPrintIntent().getPrintProfile()
                .getTransformationProfile().getImageOrientationPolicy();
        // Both branches below replace this value.
        ImageOrientationPolicy newOrientationPolicy = originalRotation;

        if (FoldingHelper.isPortrait(document)) {
            // portrait it avoids to rotate
            newOrientationPolicy = ImageOrientationPolicy.Rotate0;
        } else {
            // landscape it rotates 90 degrees
            newOrientationPolicy = ImageOrientationPolicy.Rotate90;
        }
        document.getPrintIntent().getPrintProfile().getTransformationProfile()
                .setImageOrientationPolicy(newOrientationPolicy);

        // Determines use productive orientation
        boolean useProductiveOrientation = PublisherContextManager.getInstance(printerName ).getUserPrinterPreferences().
                getAutomaticOrientationPerferences().isAutomaticProductiveOrientation();

        PrintSolutionRequest requestWithSEFOrientation = new PrintSolutionRequest(printerInfo, statusManager, document,
                printSpecification, foldedDelivery, useProductiveOrientation);
        requestWithSEFOrientation.configure(abInterface, this);

        boolean mediaFound = abInterface.calculateMedia();

        document.getPrintIntent().getPrintProfile().getTransformationProfile()
                .setImageOrientationPolicy(originalRotation);

        AbleLoggerHelper.logExit(logger, "replayWithSEFOrientation");

        return mediaFound;
    }


    private boolean isCropped(Sides ripCrops, boolean wasCroppedWithinThreshold) {
        // Any positive crop counts unless AB reports it within its threshold. All-zero crops never
        // count.
        boolean hasCrops = ripCrops.left > 0 || ripCrops.right > 0 || ripCrops.top > 0 || ripCrops.bottom > 0;
        return hasCrops && !wasCroppedWithinThreshold;
    }

    /**
     * Checks if the scale computed by AB is outside allowed range and if true,
     * prints a warning in the document print specification.
     *
     * @param scale       The scale computed by AB to print the document without shrink or strech
     * @param document    The document and its print specification settings
     * @return true if the scale is out of allowed range, false otherwise.
     */
    protected boolean checkIfScaleIsOutOfRangeAndAddWarnings(int scale, ComposedDocument document) {
        // Bounds are inclusive: a scale equal to min or max is in range. Each out-of-range call
        // appends another restriction, and the array is not de-duplicated here.
        assert (document != null);

        // flag to store if the scale is out of range
        boolean isScaleOutOfRange = false;

        // get the scale range from the document hardware constraints
        PrintSpecification printSpecification = document.getPrintSpecification();
        NumericValueRange range = printSpecification.getLayoutSpecification().getCustomScaleRange();

        // check if the scale is out of range and if so, then add a warning to the warning collection
        // Current document restrictions
        ScaleRestriction[] scaleRestrictions = document.getPrintSpecification().getAbleData().getScaleRestrictions();
        // A null restriction array counts as empty.
        int initialRestrictionsNumber = scaleRestrictions == null ? 0 : scaleRestrictions.length;

        // test if value is outside of range
        if (scale < range.getMin()) {
            isScaleOutOfRange = true;

            // Add to existing restrictions new one
            ScaleRestriction[] newScaleRestrinctions = new ScaleRestriction[initialRestrictionsNumber + 1];
            if (scaleRestrictions != null) {
                // Existing restrictions are copied first so the new one is last.
                System.arraycopy(scaleRestrictions, 0, newScaleRestrinctions, 0, initialRestrictionsNumber);
            }
            newScaleRestrinctions[newScaleRestrinctions.length - 1] = ScaleRestriction.ScaleLowerThanRange;

            document.getPrintSpecification().getAbleData().setScaleRestrictions(newScaleRestrinctions);

        } else if (scale > range.getMax()) {
            isScaleOutOfRange = true;

            // Add to existing restrictions new one
            ScaleRestriction[] newScaleRestrinctions = new ScaleRestriction[initialRestrictionsNumber + 1];
            if (scaleRestrictions != null) {
                System.arraycopy(scaleRestrictions, 0, newScaleRestrinctions, 0, initialRestrictionsNumber);
            }
            newScaleRestrinctions[newScaleRestrinctions.length - 1] = ScaleRestriction.ScaleHigherThanRange;

            document.getPrintSpecification().getAbleData().setScaleRestrictions(newScaleRestrinctions);
        }

        return isScaleOutOfRange;
    }

    /**
     * Normalize scale value to allowed range if needed.
     *
     * @param scale       The scale computed by AB to print the document without shrink or strech
     * @param document    The document and its print specification settings
     * @return scale value within its allowed range.
     */
    protected int normalizeScaleValue(int scale, ComposedDocument document) {
        // Clamps into the inclusive range. Example: range 10000 to 400000 turns 500000 into 400000
        // and 5000 into 10000.
        assert (document != null);

        // get the scale range from the document hardware constraints
        PrintSpecification printSpecification = document.getPrintSpecification();
        NumericValueRange range = printSpecification.getLayoutSpecification().getCustomScaleRange();

        // value of the normalized scale
        int normalizedScaleValue = 0;

        // test if value is outside of range
        if (scale < range.getMin()) {
            normalizedScaleValue = range.getMin();
        } else if (scale > range.getMax()) {
            normalizedScaleValue = range.getMax();
        } else {
            normalizedScaleValue = scale;
        }

        return normalizedScaleValue;
    }

    /**
     * Replays the media calculation with the customer scale.
     *
     * @param document The document to print.
     * @return true if a media was found.
     */
    protected boolean replayWithCustomerScale(int customScale, ComposedDocument document, PrinterInfo printerInfo, boolean foldedDelivery) {

        // The custom scale is set only on a copy of the specification. The document keeps its own
        // transformation, and only the AB state reflects the replayed scale.
        assert (document != null);
        assert (printerInfo != null);

        AbleLoggerHelper.logEnter(logger, "replayPrintLayoutWithCustomerScale");

        // Compute the properties to pass to AB
        PrintSpecification printSpecification = document.getPrintSpecification().createCopy();

        // Apply customer scale on transformation
        Transformation transformation = Transformation.customScale(customScale);
        printSpecification.getLayoutSpecification().setTransformation(transformation);

        // Determines use productive orientation
        boolean useProductiveOrientation = PublisherContextManager.getInstance(printerName ).getUserPrinterPreferences().
                getAutomaticOrientationPerferences().isAutomaticProductiveOrientation();

        // Replays request
        PrintSolutionRequest requestWithScale = new PrintSolutionRequest(printerInfo, statusManager, document,
                printSpecification, foldedDelivery, useProductiveOrientation);
        requestWithScale.configure(abInterface, this);
        boolean mediaFound = abInterface.calculateMedia();

        AbleLoggerHelper.logExit(logger, "replayPrintLayoutWithCustomerScale");

        return mediaFound;
    }

    /**
     * Checks if folding policy is respected or not.
     *
     * @param document The document to print.
     * @return false if the orientation prevents folding, true otherwise.
     */
    private boolean checkFolding(ComposedDocument document) {
        // Checked in order: a manual explicit rotation passes, then A4 with an Este folder passes,
        // then the legend must be on the folded packet.
        assert (document != null);

        ImageOrientationPolicy imageOrientationPolicy = document
                .getPrintIntent().getPrintProfile()
                .getTransformationProfile().getImageOrientationPolicy();
        InputOrientation inputOrientation = document.getPrintIntent()
                .getPrintProfile().getInputOrientationProfile()
                .getInputOrientation();

        // check if any manual rotation
        boolean isAutomaticRotation = (ImageOrientationPolicy.DontCare == imageOrientationPolicy)
                || (ImageOrientationPolicy.PrintLongEdgeFirst == imageOrientationPolicy)
                || (ImageOrientationPolicy.PrintShortEdgeFirst == imageOrientationPolicy);

        // An automatic policy with the manual flag still goes on to the legend check.
        if (!isAutomaticRotation && inputOrientation.isRotationChangedManually())
            return true;

        if (FoldingHelper.isA4WithEsteFolder(document))
            return true;

        // check if legend is on top of folded packet
        return FoldingHelper.checkIfLegendIsOnTopOfFoldedPacket(document, printerName );
    }

    /**
     * Closes the AB session.
     */
    private void closeSession() {

        // Does nothing without a session. Device state, folder size, anchor standards and standard
        // sizes are reset before release, and the flag is cleared last.
        AbleLoggerHelper.logEnter(logger, "closeSession");

        if (isInSession) {
            abInterface.resetDevice();
            abInterface.resetDeviceFolderSize();
            abInterface.resetFoldingLegendAnchorStandards();
            abInterface.resetStandardSizes();
            abInterface.release();

            isInSession = false;
        }

        AbleLoggerHelper.logExit(logger, "closeSession");

    }

    /**
     * Computes the best print solution for the document taking into account
     * the current printer status and the specified constraints with these settings:
     * media type and delivery supported.
     *
     * @param document       The document to print.
     * @param submissionQueue the submission queue
     * @return The best print solution found. Null if no solution found.
     */
    private PrintSolution computeBestPrintSolution(ComposedDocument document, SubmissionQueue
            submissionQueue, LegendPosition.Value detectedLegendPosition) {

        // Asserts the session is closed, opens it, and always closes it in the finally block. It
        // must run under the AB lock. Callers first run computeLegendPosition, which closes its
        // own session. It can change the document's scale profile (modes 4 and 5), the layout
        // orientation of the specification used, and, for a while, the document's orientation
        // policy.
        AbleLoggerHelper.logEnter(logger, "computeBestPrintSolution");

        assert (!isInSession); // The AB session MUST be closed.
        openSession();
        PrintSolution printSolution;
        try {
            // Compute the properties to pass to AB
            AbleParameters ableParameters = submissionQueue.getQueueCapabilities().getAbleParameters();
            HardwareConstraints hwConstraints = submissionQueue.getHardwareConstraints();

            // Set true only by the automatic-orientation fallback branch below. It feeds the
            // folded delivery flag.
            boolean ignoredFolderDelivery = false;

            PrintSpecification printSpec;
            // if the default print specification is null, create it from the submission queue
            if (document.getPrintSpecification() == null) {
                // Get the submission queue ID
                ContextManager contextManager = PublisherContextManager.getInstance(printerName );
                PublisherContext publisherContext = contextManager.getPublisherContext();
                ServerConfiguration serverConfiguration = publisherContext.getServerConfiguration();
                // Create the specification
                String queueId = submissionQueue.getName();
                // A new specification built from the queue. Orientation changes below then touch
                // only this request, not the document.
                printSpec = specificationManager.createSpecification(serverConfiguration, queueId);

            } else {
                // The document's own specification is used, so setOutputOrientation below changes
                // that specification directly.
                printSpec = document.getPrintSpecification();
            }

            // the transformation profile
            TransformationProfile transformationProfile = document.getPrintIntent().getPrintProfile().getTransformationProfile();
            LayoutSpecification layoutSpecification = printSpec.getLayoutSpecification();

            boolean isPrintLayoutPortrait = false;
            // find if the page is portrait or landscape
            PageAttributes pageAttributes = document.getDocumentAttributes().getPageAttributes(0);
            // Only page 0 decides. A square page, or a missing page 0, counts as landscape.
            if (pageAttributes != null && pageAttributes.getWidth() < pageAttributes.getHeight()) {
                isPrintLayoutPortrait = true;
            }

            // Scale mode 4 (custom width): set the new scale as default scale
            LayoutProfile.ScaleProfile scaleProfile = document.getPrintIntent()
                    .getPrintProfile().getLayoutProfile().getScaleProfile();
            // Mode 4 stores the computed scale both as the custom width scale and as the default
            // scale.
            if (scaleProfile.getDefaultScaleMode() == Transformation.SCALE_MODE_TO_CUSTOM_WIDTH) {
                CustomWidthScaleResult result = DocumentScaleHelper.
                        getScaleToCustomWidth(document, scaleProfile.getCustomWidthValue());
                scaleProfile.setScaleToCustomWidthValue(result.getScale());
                scaleProfile.setDefaultScaleValue(result.getScale());
            }

            // Scale mode 5 (standard size): set the new scale as default scale
            if (scaleProfile.getDefaultScaleMode() == Transformation.SCALE_MODE_FIT_TO_SHEET) {
                int standardSizeShortEdge = scaleProfile.getStandardSizeShortEdge();
                int standardSizeLongEdge = scaleProfile.getStandardSizeLongEdge();
                PageAttributes pa = document.getDocumentAttributes().getPageAttributes(0);
                long documentShortEdge = (pa.getHeight() > pa.getWidth() ? pa.getWidth() : pa.getHeight());
                long documentLongEdge = (pa.getHeight() < pa.getWidth() ? pa.getWidth() : pa.getHeight());
                // Short edges are fitted first; if the long edge then overflows, the long-edge
                // ratio is used. Example: standard 210x297, document 420x1000: 0.5 would make the
                // long edge 500, so 0.297 is used. Mode 5 needs page 0 to exist.
                float ratio = (float) standardSizeShortEdge / documentShortEdge;
                if (ratio * documentLongEdge > standardSizeLongEdge) {
                    ratio = (float) standardSizeLongEdge / documentLongEdge;
                }
                int newScaleValue = SettingUnits.coefficientToUnit(ratio);
                scaleProfile.setDefaultScaleValue(newScaleValue);
            }

            boolean isConnectedToPlcWithFold = FoldingHelper.isPLCsWithFoldedDelivery(document);

            if (transformationProfile != null) {
                ImageOrientationPolicy imageOrientationPolicy;
                // The folding helper may replace the profile's policy; the profile value is only
                // an input.
                imageOrientationPolicy = FoldingHelper.getImageOrientationPolicy(document, printerName,transformationProfile.getImageOrientationPolicy());

                // set output orientation
                if (imageOrientationPolicy == ImageOrientationPolicy.PrintShortEdgeFirst) {
                    layoutSpecification.setOutputOrientation(OutputOrientation.shortEdgeFirst(false));
                }
                // manage LongEdgeFirst
                else if (imageOrientationPolicy == ImageOrientationPolicy.PrintLongEdgeFirst) {
                    layoutSpecification.setOutputOrientation(OutputOrientation.longEdgeFirst(false));
                } else if (imageOrientationPolicy == ImageOrientationPolicy.Rotate0
                        || imageOrientationPolicy == ImageOrientationPolicy.Rotate180) {
                    OutputOrientation orientation = OutputOrientation.automatic(false);
                    // Rotate0 and Rotate180 keep the page's own shape: portrait goes short edge
                    // first. Rotate90 and Rotate270 below swap this. The automatic value assigned
                    // first is always replaced.
                    orientation = isPrintLayoutPortrait ? OutputOrientation.shortEdgeFirst(false) :
                            OutputOrientation.longEdgeFirst(false);
                    layoutSpecification.setOutputOrientation(orientation);
                    ignoredFolderDelivery = false;

                } else if (imageOrientationPolicy == ImageOrientationPolicy.Rotate90
                        || imageOrientationPolicy == ImageOrientationPolicy.Rotate270) {
                    OutputOrientation orientation = OutputOrientation.automatic(false);
                    orientation = isPrintLayoutPortrait ? OutputOrientation.longEdgeFirst(false) :
                            OutputOrientation.shortEdgeFirst(false);
                    layoutSpecification.setOutputOrientation(orientation);
                    ignoredFolderDelivery = false;

                } else if (ImageOrientationPolicy.DontCare == imageOrientationPolicy
                        && FoldingHelper.isOceAlternativeFolding(document)) {
                    layoutSpecification.setOutputOrientation(OutputOrientation.longEdgeFirst(false));
                } else if (ImageOrientationPolicy.DontCare == imageOrientationPolicy
                        && FoldingHelper.isOceStandardFolding(document)) {
                    layoutSpecification.setOutputOrientation(OutputOrientation.shortEdgeFirst(false));
                } else {
                    layoutSpecification.setOutputOrientation(OutputOrientation.automatic(false));
                    // Only this automatic fallback leaves folded delivery possible.
                    ignoredFolderDelivery = true;
                    layoutSpecification.setOrientationPreference(transformationProfile.getOrientationPreference());
                }
            }

            DocumentAttributes documentAttributes = document
                    .getDocumentAttributes();
            SamplePage samplePage = computeSamplePage(documentAttributes,
                    hwConstraints);
            PrintIntent printIntent = document.getPrintIntent();
            PrintProfile printProfile = printIntent.getPrintProfile();

            // determines media source policy
            MediaSelectionProfile mediaSelectionProfile = printProfile.getMediaSelectionProfile();
            MediaSourceSelectionProfile mediaSourceSelectionProfile = mediaSelectionProfile.getMediaSourceSelectionProfile();
            MediaSourceSelectionProfile.MediaSourceSelectionPolicy mediaSourceSelectionPolicy = mediaSourceSelectionProfile.getPolicy();

            MediaTypeSelectionProfile mediaTypeSelectionProfile = mediaSelectionProfile.getMediaTypeSelectionProfile();
            MediaTypeSelectionPolicy mediaTypeSelectionPolicy = mediaTypeSelectionProfile.getSelectionPolicy();

            MediaSizeSelectionProfile mediaSizeSelectionProfile = mediaSelectionProfile.getMediaSizeSelectionProfile();
            MediaSizeCutPolicy mediaSizeCutPolicy = mediaSizeSelectionProfile.getMediaSizeCutPolicy();

            // Determines if folded delivery is required or not.
            FinishingProfile finishingProfile = printProfile.getFinishingProfile();
            FinishingProfile.DeliveryDestinationProfile deliveryDestinationProfile = finishingProfile.getDeliveryDestinationProfile();
            // The non-short-circuit & evaluates both sides. Folded delivery is passed on only when
            // the profile asks for it and the fallback branch set ignoredFolderDelivery.
            boolean foldedDelivery = deliveryDestinationProfile
                    .getOutputDelivery().equals(OutputDelivery.Value.FoldedDelivery)
                    & ignoredFolderDelivery;

            // Filters the media catalog if needed and set it for AB usage
            filteredMediaHelper.setDocument( document, false);
            // setDocument must run before the request is built, because the request reads the
            // helper's filtered catalogue. If every medium is filtered out, folded delivery is
            // dropped.
            if (filteredMediaHelper.isAllMediaFiltered()) {
                foldedDelivery = false;
            }

            PrinterInfo printerInfo = new PrinterInfo(ableParameters, hwConstraints, printerName );
            boolean useProductiveOrientation = PublisherContextManager.getInstance(printerName ).getUserPrinterPreferences().
                    getAutomaticOrientationPerferences().isAutomaticProductiveOrientation();

            BestPrintSolutionRequest request = new BestPrintSolutionRequest(printerInfo, statusManager, document,
                    printSpec, foldedDelivery, samplePage, filteredMediaHelper, useProductiveOrientation);

            // configure must be done after media catalogue set
            request.setMediaTypeSelectionPolicy(mediaTypeSelectionPolicy);
            // Set the detected legend position
            request.setLegendPosition(detectedLegendPosition);
            // Configure the AB module with the print request
            request.configure(abInterface, this);
            // First attempt uses the request's own fit policy. If it fails, the device is reset
            // and the same request is replayed with crop-to-fit so a cropped solution can still be
            // found.
            boolean mediaFound = abInterface.calculateMedia();
            if (!mediaFound) {
                abInterface.resetDevice();
                request.configure(abInterface, this);
                request.configureCropToFitPolicy(abInterface);
                mediaFound = abInterface.calculateMedia();
            }

            // No solution was found, retry
            if (!mediaFound) {
                // The wider retry applies when output goes to the integrated receiving tray,
                // either chosen directly or as the default of an automatic delivery.
                boolean isTDT = deliveryDestinationProfile.getOutputDelivery()
                        .equals(OutputDelivery.Value.IntegratedReceivingTray);

                if (deliveryDestinationProfile.getOutputDelivery().equals(OutputDelivery.Value.Automatic)) {
                    OutputDeliveryTraits deliveryTraits = deliveryDestinationProfile.getOutputDelivery().getSettingTraits();
                    OutputDelivery.Value defaultDelivery = deliveryTraits.getDefaultValue();
                    isTDT = defaultDelivery.equals(OutputDelivery.Value.IntegratedReceivingTray);
                }

                if (isTDT) {
                    // retry with more media
                    filteredMediaHelper.setDocument( document, true);
                    // A new request is built because the previous one holds the catalogue filtered
                    // before setDocument(..., true) widened it. The same two-step attempt, normal
                    // then crop-to-fit, is repeated.
                    printerInfo = new PrinterInfo(ableParameters, hwConstraints, printerName );
                    request = new BestPrintSolutionRequest(printerInfo, statusManager, document,
                            printSpec, foldedDelivery, samplePage, filteredMediaHelper, useProductiveOrientation);
                    request.setMediaTypeSelectionPolicy(mediaTypeSelectionPolicy);
                    request.setLegendPosition(detectedLegendPosition);
                    request.configure(abInterface, this);
                    mediaFound = abInterface.calculateMedia();
                    if (!mediaFound) {
                        abInterface.resetDevice();
                        request.configure(abInterface, this);
                        request.configureCropToFitPolicy(abInterface);
                        mediaFound = abInterface.calculateMedia();
                    }
                } else if (foldedDelivery && isConnectedToPlcWithFold) {
                    // Without a tray retry, a PLC folder with folded delivery is replayed without
                    // folding and with crop-to-fit. This changes the request so it ignores folded
                    // delivery from now on.
                    mediaFound = recalculateMediaWithoutFold(request, true);
                }
            }

            if (mediaFound) {
                boolean isEste501xFolderAndAutomaticRotation = FoldingHelper.isEsteFolderAndAutomaticRotation(document.getPrintIntent());
                boolean isPLCsForcedFoldCornerAndAutomaticRotation = isConnectedToPlcWithFold
                        && FoldingHelper.shouldForceOrientation(document);

                // When an Este folder or a forced PLC fold corner crops the image, the document
                // gets an explicit rotation for one crop-to-fit replay: Rotate0 for portrait,
                // Rotate90 otherwise. The original policy is put back right after.
                if ((isEste501xFolderAndAutomaticRotation || isPLCsForcedFoldCornerAndAutomaticRotation)
                        && isCropped(abInterface.getRIPCrops(), abInterface.wasCroppedWithinThreshold())) {
                    // Current document image orientation policy
                    ImageOrientationPolicy originalRotation = document.getPrintIntent().getPrintProfile().getTransformationProfile().getImageOrientationPolicy();
                    ImageOrientationPolicy newOrientationPolicy = originalRotation;

                    if (FoldingHelper.isPortrait(document)) {
                        // portrait it avoids to rotate
                        newOrientationPolicy = ImageOrientationPolicy.Rotate0;
                    } else {
                        // landscape it rotates 90 degrees
                        newOrientationPolicy = ImageOrientationPolicy.Rotate90;
                    }

                    document.getPrintIntent().getPrintProfile().getTransformationProfile().setImageOrientationPolicy(newOrientationPolicy);
                    // Cropping is happening, retry the job with different image orientation
                    abInterface.resetDevice();
                    request.configure(abInterface, this);
                    request.configureCropToFitPolicy(abInterface);
                    mediaFound = abInterface.calculateMedia();

                    // Reverts settings of document
                    document.getPrintIntent().getPrintProfile().getTransformationProfile().setImageOrientationPolicy(originalRotation);
                }

                // Get the media selection matching the AB result.
                MediaSelection bestMediaSelection = getAbleMediaSelection(document, mediaTypeSelectionProfile, mediaSizeCutPolicy, request.getFilteredMediaCatalogue(printerName));

                // Creates the print solution
                printSolution = new PrintSolution();
                // Must run before closeSession. The media selection above reads AB's selected
                // size, and fillPrintSolution reads the RIP scale through
                // calculateBestTransformation. Restrictions are computed on the solution's new
                // specification with the helper still set for this document.
                fillPrintSolution(printSolution, submissionQueue, bestMediaSelection, detectedLegendPosition, document);
                fillABMediaRestrictions(printSolution.printSpecification, mediaSourceSelectionPolicy);

            } else {
                printSolution = null;
            }

        } finally {
            closeSession();
        }

        AbleLoggerHelper.logExit(logger, "computeBestPrintSolution");

        return printSolution;
    }

    /**
     * Computes a default print solution for the specified submission queue.
     * <p>
     * Default print solution print the document on the wide roll ignoring the drawing size and contained size type.
     *
     * @param document       The document to print.
     * @param submissionQueue the submission queue
     * @param detectedLegendPosition the detected legend position
     * @return The default print solution found.
     */
    private PrintSolution computeDefaultPrintSolution(ComposedDocument document, SubmissionQueue submissionQueue, LegendPosition.Value detectedLegendPosition) {

        // No AB calculation runs here, but fillPrintSolution reads the RIP scale, so a session
        // must be open. Loaded rolls are used, else assigned rolls. If both are empty, rolls[0]
        // throws ArrayIndexOutOfBoundsException.
        AbleLoggerHelper.logEnter(logger, "computeDefaultPrintSolution");

        PrintSolution printSolution = new PrintSolution();
        String queueId = submissionQueue.getName(); //The submissions queue ID
        MediaCatalogue assignedMediaCatalogue = statusManager.getAssignedMediaCatalogue(queueId);
        MediaCatalogue loadedMediaCatalogue = submissionQueue.getMediaCatalogue();
        Roll[] rolls = loadedMediaCatalogue.getRolls();

        // no roll loaded, use the assigned rolls
        if (rolls.length == 0) {
            rolls = assignedMediaCatalogue.getRolls();
        }

        // Get the wider roll
        Roll maxRoll = rolls[0];
        // With equal widths the earlier roll is kept.
        for (Roll r : rolls) {
            if (r.getRollWidth() > maxRoll.getRollWidth()) {
                maxRoll = r;
            }
        }

        assert maxRoll != null;
        // Creates the default media selection that is a roll cut to drawing size on the wide roll
        MediaSelection defaultMediaSelection = MediaSelection.rollCutToDrawingSize(maxRoll, -1);
        // Fills the print solution with the default media selection
        if (defaultMediaSelection != null) {
            fillPrintSolution(printSolution, submissionQueue, defaultMediaSelection, detectedLegendPosition, document);
        }

        AbleLoggerHelper.logExit(logger, "computeDefaultPrintSolution");

        return printSolution;
    }

    /**
     * This method determines the legend position after the input rotation
     * computed by AB.
     *
     * @param document The document associated to the print solution
     * @param submissionQueue THe submission queue
     * @return The LegendPosition or null if no legend found
     */
    private LegendPosition.Value computeLegendPosition(ComposedDocument document, SubmissionQueue submissionQueue) {

        AbleLoggerHelper.logEnter(logger, "computeLegendPosition");

        assert (!isInSession); // The AB session MUST be closed.

        LegendPosition.Value detectedLegendPosition;
        // Open the session
        openSession();
        try {
            // Try to find a legend position in the transformed image
            detectedLegendPosition = calculateLegendPosition(document, submissionQueue);

        } finally {
            closeSession();
        }
        AbleLoggerHelper.logExit(logger, "computeLegendPosition");
        return detectedLegendPosition;
    }

    /**
     * Computes a representative sample of the provided document totals pages.
     *
     * @param document The document to compute the sample from
     * @return The document page sample
     */
    @Override
    public SamplePage computeSamplePage(ComposedDocument document) {

        // Returns null when the document has no print specification. With assertions enabled, a
        // null document fails the assert first.
        AbleLoggerHelper.logEnter(logger, "computeSamplePage");
        assert (document != null);

        SamplePage samplePage;

        if (document == null || document.getPrintSpecification() == null) {
            samplePage = null;
        } else {
            // compute the sample page
            DocumentAttributes documentAttributes = document.getDocumentAttributes();
            PrintSpecification printSpecification = document.getPrintSpecification();
            SubmissionQueue submissionQueue = printSpecification.getSubmissionQueue();

            HardwareConstraints hwc = submissionQueue.getHardwareConstraints();
            samplePage = computeSamplePage(documentAttributes, hwc);
        }

        AbleLoggerHelper.logExit(logger, "computeSamplePage");

        return samplePage;
    }

    /**
     * Computes a representative sample of the provided document from its attributes and the
     * hardware constraints.
     *
     * @param documentAttributes The document attributes.
     * @param hwc                The hardware constraints.
     * @return The document page sample, or null if an argument is null or the document has no page.
     */
    private SamplePage computeSamplePage(DocumentAttributes documentAttributes, HardwareConstraints hwc) {

        // Null when attributes or constraints are null or the document has no pages. The page
        // count comes from the attributes, not from the sampled pages.
        AbleLoggerHelper.logEnter(logger, "computeSamplePage");

        SamplePage samplePage;

        // document must have attributes
        if (documentAttributes == null || hwc == null) {
            samplePage = null;
        } else {
            // document must have at least one page
            if (documentAttributes.getPageCount() > 0) {

                // get the first page
                PageAttributes firstPageAttributes = documentAttributes.getPageAttributes(0);
                // The first page's size is the sample size; other pages only decide whether sizes
                // are uniform.
                SamplePage firstPage = applyHardwareConstraintsOn3DPage(firstPageAttributes, hwc);
                boolean uniformSize = true;

                // case of multiple pages
                if (isVariousPageSizesSupported() && documentAttributes.getPageCount() > 1) {

                    // check if there are other page sizes
                    for (int i = 1; i < documentAttributes.getPageCount(); i++) {
                        // get the next page
                        PageAttributes pageAttributes = documentAttributes.getPageAttributes(i);
                        // When various sizes are not supported, uniform stays true whatever the
                        // other pages are.
                        SamplePage currentPage = applyHardwareConstraintsOn3DPage(pageAttributes, hwc);
                        uniformSize = uniformSize && firstPage.equals(currentPage);
                    }
                }

                samplePage = new SamplePage(firstPage.getWidth(), firstPage.getHeight(),
                        documentAttributes.getPageCount(), uniformSize);
            } else {
                samplePage = null;
            }
        }

        AbleLoggerHelper.logExit(logger, "computeSamplePage");

        return samplePage;
    }

    /**
     * When the default queue has the multipage-from-first-page key, only the first page is
     * compared.
     */
    private boolean isVariousPageSizesSupported() {
        // Is Multipage Settings From First Page is supported?
        return !PublisherContextManager.getInstance(printerName).getServerConfiguration()
                .getDefaultSubmissionQueue().getCapabilitiesManager()
                .containsSettingKey("ID_MultipageSettingsFromFirstPage");
    }

    /**
     * Creates the default print solution for a document when we cannot compute
     * a solution.
     * <p>
     * Default print solution print the document on the wide roll ignoring the drawing size and contained size type.
     *
     * @param document The document to print.
     * @return The default print solution.
     */
    public PrintSolution createDefaultPrintSolution(ComposedDocument document) {

        // Legend detection and the default solution each open and close their own session under
        // the same lock.
        AbleLoggerHelper.logEnter(logger, "createDefaultPrintSolution");

        // Find the best solution
        PrintSolution printSolution = null;

        SubmissionQueue submissionQueue = null;
        // Retrieve the active submission queue
        if (document.getPrintSpecification() == null) {
            SubmissionQueue[] sqs = PublisherContextManager.getInstance(printerName ).getServerConfiguration().getSubmissionQueues();
            // The loop keeps the last queue, or null when the array is empty.
            for (SubmissionQueue sq : sqs) {
                submissionQueue = sq;
            }
        } else {
            submissionQueue = document.getPrintSpecification().getSubmissionQueue();
        }

        LegendPosition.Value detectedLegendPosition = null;
        synchronized (abInterface.getLock()) {
            detectedLegendPosition = computeLegendPosition(document, submissionQueue);

            // Open the session
            openSession();
            try {
                printSolution = computeDefaultPrintSolution(document, submissionQueue, detectedLegendPosition);
            } finally {
                closeSession();
            }
        }

        AbleLoggerHelper.logExit(logger, "createDefaultPrintSolution");

        return printSolution;
    }

    /**
     * This method is used to ensure a return value from the native functions.
     * If the operation fails an assertion failure wil arise.
     *
     * @param operationResult The returned value from the operation
     */
    private void doAndCheck(boolean operationResult) {
        // With assertions disabled, a failed native call is only logged and execution goes on.
        assert operationResult;
        if (!operationResult) {
            logger.severe("AB module operation failed");
        }
    }

    //
    // fillPrintLayout method summary:
    //
    //       Filling the points and sizes in the output PrintLayout depends on
    //       the orientation, the requested image alignment, and the media size.
    //
    //       There are several rectangle areas as follows:
    //            printableArea  : Printable media area.
    //            mediaSize      : Selected media size.
    //            printedArea    : Image size with user margins.
    //            ripMargin      : Hardware margin size.
    //            imageArea      : Image size with margin.
    //
    //       The margins are assigned to the media sides according to which side
    //       of the media the top of the image is on.
    //
    private void fillPrintLayout(PrintLayout printLayout,
                                 ComposedDocument document, PrinterInfo printerInfo) {

        // Must run right after a successful calculateMedia in the same session, because every
        // value is read from the current AB state. imageArea must be set before the unclipped area
        // is derived from it. The ripMargins object is adjusted in place and stored as
        // computedMargins.
        AbleLoggerHelper.logEnter(logger, "fillPrintLayout");

        Area mediaArea;
        Area imageArea;
        Rectangle imageBounds;
        int posX;
        int posY;

        // All the information are asked thanks to the AutobehaviorInterface
        PrintSpecification printSpecification = document.getPrintSpecification();
        RenderingSpecification renderingSpecification = printSpecification.getRenderingSpecification();
        LayoutSpecification layoutSpecification = printSpecification.getLayoutSpecification();
        ImageSpecification imageSpecification = printSpecification.getImageSpecification();
        FinishingSpecification finishingSpecification = printSpecification.getFinishingSpecification();
        MediaSpecification mediaSpecification = printSpecification.getMediaSpecification();

        // the image orientation correction
        int correctionAngle = abInterface.getResolvedUserRotation();
        printLayout.nativeImageOrientationCorrection = NativeImageOrientationCorrection.fromAutomaticBehaviourRotation(correctionAngle);

        // the image orientation on media
        int layoutAngle = abInterface.getABRotation();
        printLayout.imageOrientationOnMedia = ImageOrientationOnMedia.fromAutomaticBehaviourRotationAngle(layoutAngle);

        // the layout rotation applied on the printer
        int rotationOnPrinter = abInterface.getRIPRotation();

        ImageOrientationPolicy imageOrientationPolicy = document.getPrintIntent().getPrintProfile().getTransformationProfile().getImageOrientationPolicy();
        imageOrientationPolicy = FoldingHelper.getImageOrientationPolicy(document,
                printerName, imageOrientationPolicy);

        // With an explicit rotation policy, the rotation applied on the printer
        // is the correction angle
        if (imageOrientationPolicy == ImageOrientationPolicy.Rotate0
                || imageOrientationPolicy == ImageOrientationPolicy.Rotate90
                || imageOrientationPolicy == ImageOrientationPolicy.Rotate180
                || imageOrientationPolicy == ImageOrientationPolicy.Rotate270){
            // With an explicit rotation policy, the printer rotation is the user correction angle
            // rather than AB's RIP rotation.
            printLayout.rotationAppliedOnPrinter = RotationAppliedOnPrinter.fromAutomaticBehaviourRotation(correctionAngle);
        } else {
            printLayout.rotationAppliedOnPrinter = RotationAppliedOnPrinter.fromAutomaticBehaviourRotation(rotationOnPrinter);
        }

        // compute the color print mode from the print specification
        printLayout.isColorOutput = (renderingSpecification.getRenderingMode().equals(RenderingMode.Value.Color))
                && !renderingSpecification.getRenderingPrintTarget().equals(RenderingPrintTarget.Value.CADMonochrome);

        // set the scale factor
        double ripScale = abInterface.getRIPScale();
        // Scale in SCALE_100 units.
        printLayout.imageScaleFactor = Math.round(new Double(ripScale * SCALE_100).floatValue());

        //Get the size of the output media
        mediaArea = abInterface.getOutputMediaSize();

        // Fill the media area in Layout
        Dimension mediaSize = new Dimension(Math.round(new Double(mediaArea.width).floatValue()),
                Math.round(new Double(mediaArea.height).floatValue()));
        printLayout.outputMediaSize = mediaSize;

        // Get the leading edge height the user selects and the job properties
        int leadingEdge = layoutSpecification.getLeadingEdge();

        // Get the user margins
        Margins userMargins = imageSpecification.getUserMargins();

        // Hardware margins are zero
        Sides hwMargins = new Sides(0, 0, 0, 0);

        //Get the selected media size
        Area mediaSelectadArea = abInterface.getSelectedMediaSize();

        //Create selectedMedia position and putting it in the printLayout
        Rectangle printableBounds = new Rectangle();
        // get the full media size
        printableBounds.setSize(Math.round(new Double(mediaSelectadArea.width).floatValue()),
                Math.round(new Double(mediaSelectadArea.height).floatValue()));

        // Printable area location depends on the crop to imageable area property
        posX = 0;
        posY = 0;
        // Hardware margins are fixed at zero above, so both branches give the origin (0,
        // leadingEdge).
        if (printerInfo.getCropToImageableArea()) {
            posX = Math.round(new Double(hwMargins.left).floatValue());
            posY = Math.round(new Double(hwMargins.top + leadingEdge).floatValue());

        } else {
            posX = 0;
            posY = leadingEdge;
        }

        // modify the printable area posX and posY
        printableBounds.setLocation(posX, posY);

        // set the printableBounds in the printLayout
        printLayout.printableArea = printableBounds;

        // Get the all the margins applied (include hardware margins)
        imageArea = abInterface.getOutputImageArea();

        // Get the ripMargins computed and then add or remove the value according to the orientation
        Sides ripMargins = abInterface.getRIPMargins();

        // Fill the image area in Layout (including margins)
        imageBounds = new Rectangle();
        // get the image area including all the margins
        imageBounds.setSize(Math.round(new Double(imageArea.width).floatValue()),
                Math.round(new Double(imageArea.height).floatValue()));

        // The image origin is the RIP left and top margins, so imageArea is relative to the output
        // media.
        imageBounds.setLocation(Math.round(new Double(ripMargins.left).floatValue()),
                Math.round(new Double(ripMargins.top).floatValue()));

        // set the imageArea in the printLayout
        printLayout.imageArea = imageBounds;

        // initializations to compute the printedArea
        double userMarginsLeft = 0;
        double userMarginsTop = 0;
        Area printedArea = new Area();
        Rectangle printedBounds = new Rectangle();

        // For each image orientation, hardware margins go to the media side where that image side
        // lands. User margins are subtracted from the matching side to give the printed area
        // origin. Rotated orientations add left and right user margins to the height, because the
        // image's width runs along the media height.
        if (printLayout.imageOrientationOnMedia == ImageOrientationOnMedia.TopOfImageOnTopOfMedia) {

            // Checks if hardware margins has been added in ripMargins
            if (printerInfo.getCropToImageableArea()) {
                ripMargins.left += hwMargins.left;
                ripMargins.top += hwMargins.top;
                ripMargins.right += hwMargins.right;
                ripMargins.bottom += hwMargins.bottom;
            }

            // Compute the user margin base (left-top), needed to draw the
            // printed area.
            userMarginsLeft = ripMargins.left - userMargins.getLeft ();
            // Example: RIP left margin 500 and user left margin 200 give a printed area x of 300.
            userMarginsTop = ripMargins.top - userMargins.getTop();

            // Compute the big printed area including the userMargins
            printedArea.width = imageArea.width + userMargins.getLeft () + userMargins.getRight ();
            printedArea.height = imageArea.height + userMargins.getTop () + userMargins.getBottom();


        } else if (printLayout.imageOrientationOnMedia == ImageOrientationOnMedia.TopOfImageOnLeftOfMedia) {

            // Checks if hardware margins has been added in ripMargins
            if (printerInfo.getCropToImageableArea()) {
                ripMargins.left += hwMargins.top;
                ripMargins.top += hwMargins.right;
                ripMargins.right += hwMargins.bottom;
                ripMargins.bottom += hwMargins.left;
            }

            // Compute the user margin base (left-top), needed to draw the
            // printed area.
            userMarginsLeft = ripMargins.left - userMargins.getTop ();
            // The top of the image is on the left of the media, so the user top margin sets the
            // printed area's x and the user right margin its y.
            userMarginsTop = ripMargins.top - userMargins.getRight ();

            // These sizes are inverted because the image is rotated by 90 or 270.
            printedArea.height = imageArea.height + userMargins.getLeft () + userMargins.getRight ();
            printedArea.width = imageArea.width + userMargins.getTop () + userMargins.getBottom ();

        } else if (printLayout.imageOrientationOnMedia == ImageOrientationOnMedia.TopOfImageOnBottomOfMedia) {


            // Checks if hardware margins has been added in ripMargins
            if (printerInfo.getCropToImageableArea()) {
                ripMargins.left += hwMargins.right;
                ripMargins.top += hwMargins.bottom;
                ripMargins.right += hwMargins.left;
                ripMargins.bottom += hwMargins.top;
            }

            // Compute the user margin base (left-top), needed to draw the
            // printed area.
            userMarginsLeft = ripMargins.left - userMargins.getRight ();
            // Upside-down image: the user right and bottom margins end up at the media's left and
            // top.
            userMarginsTop = ripMargins.top - userMargins.getBottom ();

            // Compute the big printed area including the userMargins
            printedArea.width = imageArea.width + userMargins.getLeft () + userMargins.getRight ();
            printedArea.height = imageArea.height + userMargins.getTop () + userMargins.getBottom ();


        } else if (printLayout.imageOrientationOnMedia == ImageOrientationOnMedia.TopOfImageOnRightOfMedia) {

            // Checks if hardware margins has been added in ripMargins
            if (printerInfo.getCropToImageableArea()) {
                ripMargins.left += hwMargins.bottom;
                ripMargins.top += hwMargins.left;
                ripMargins.right += hwMargins.top;
                ripMargins.bottom += hwMargins.right;
            }

            // Compute the user margin base (left-top), needed to draw the
            // printed area.
            userMarginsLeft = ripMargins.left - userMargins.getBottom ();
            // The top of the image is on the right of the media, so the user bottom margin sets x
            // and the user left margin sets y.
            userMarginsTop = ripMargins.top - userMargins.getLeft ();

            // These sizes are inverted because the image is rotated by 90 or 270.
            printedArea.height = imageArea.height + userMargins.getLeft () + userMargins.getRight ();
            printedArea.width = imageArea.width + userMargins.getTop () + userMargins.getBottom ();

        }

        // Fill the printed area in Layout (including user margins)
        printedBounds.setSize(Math.round(new Double(printedArea.width).floatValue()),
                Math.round(new Double(printedArea.height).floatValue()));

        // set the printedArea in the PrintedArea object of the printLayout
        printedBounds.setLocation(Math.round(new Double(userMarginsLeft).floatValue()),
                Math.round(new Double(userMarginsTop).floatValue()));
        printLayout.printedArea = printedBounds;

        // Save the computed margins
        printLayout.computedMargins = ripMargins;

        // Ask the AutoBehaviour alignment
        int alignment = abInterface.getFinalAlignment();

        // Get fold corner
        setFoldCorner(printLayout);

        // AB's alignment is overridden only when the template alignment is automatic. Later checks
        // win: the Este corner first, then standard or alternative folding, then PLC folding last.
        if (ImageAlignment.Automatic == document.getPrintIntent().getPrintProfile().getLayoutProfile().getAlignmentProfile().getDefaultAlignmentValue()) {
            if (FoldingHelper.isEsteFolder(document.getPrintIntent())) {
                // Calculates the alignment based on the position of the selected corner and the rotation
                ImageAlignment computeAlignmentForEste501xFolder = FoldingHelper.computeAlignmentForEste501xFolder(document.getPrintIntent().getPrintProfile());
                alignment = getAlignment(alignment, computeAlignmentForEste501xFolder);
            }

            if (FoldingHelper.isOceStandardFolding(document)) {
                // Standard folding forces bottom left.
                alignment = 7; // bottom left
            } else if (FoldingHelper.isOceAlternativeFolding(document)) {
                alignment = 1; // top left
            }

            // Handles platforms with folding
            if (FoldingHelper.isPLCsWithFoldedDelivery(document)) {
                ImageAlignment computedPLCsAlignment = FoldingHelper.computeAlignmentForPLCsWithFolding(document, printLayout, printerName );
                // getAlignment keeps the previous value for alignments it does not map, so an
                // unmapped PLC result leaves the earlier choice.
                alignment = getAlignment(alignment, computedPLCsAlignment);
            }
        }

        posX = 0;
        posY = 0;
        ImageAlignmentOnMedia imageAlignmentOnMedia =  ImageAlignmentOnMedia.Automatic;

        Dimension layoutMediaSize = printLayout.outputMediaSize;
        // Apply the alignment to the media found: anchor the image according to the AB alignment
        switch (alignment) {
            // Anchor per alignment code: x is 0, width/2 or width; y is 0, height/2 or height.
            // Example: media 9000x12000, code 5 gives (4500, 6000). An unknown code leaves (0, 0)
            // with Automatic.
            case 1: // top left
                posX = 0;
                posY = 0;
                imageAlignmentOnMedia = ImageAlignmentOnMedia.TopLeftOfMedia;
                break;

            case 2: // top center
                posX = layoutMediaSize.width / 2;
                posY = 0;
                imageAlignmentOnMedia = ImageAlignmentOnMedia.TopOfMedia;
                break;

            case 3: // top right
                posX = layoutMediaSize.width;
                posY = 0;
                imageAlignmentOnMedia = ImageAlignmentOnMedia.TopRightOfMedia;
                break;

            case 4: // middle left
                posX = 0;
                posY = layoutMediaSize.height / 2;
                imageAlignmentOnMedia = ImageAlignmentOnMedia.LeftOfMedia;
                break;

            case 5: // center
                // Put image at the center
                posX = layoutMediaSize.width / 2;
                posY = layoutMediaSize.height / 2;
                imageAlignmentOnMedia = ImageAlignmentOnMedia.CenterOfMedia;
                break;
            case 6: // middle right
                posX = layoutMediaSize.width;
                posY = layoutMediaSize.height / 2;
                imageAlignmentOnMedia = ImageAlignmentOnMedia.RightOfMedia;
                break;

            case 7: // bottom left
                posX = 0;
                posY = layoutMediaSize.height;
                imageAlignmentOnMedia = ImageAlignmentOnMedia.BottomLeftOfMedia;
                break;

            case 8: // bottom center
                posX = layoutMediaSize.width / 2;
                posY = layoutMediaSize.height;
                imageAlignmentOnMedia = ImageAlignmentOnMedia.BottomOfMedia;
                break;

            case 9: // bottom right
                posX = layoutMediaSize.width;
                posY = layoutMediaSize.height;
                imageAlignmentOnMedia = ImageAlignmentOnMedia.BottomRightOfMedia;
                break;

            default:
                break; // Do Nothing

        }

        // Folded delivery with automatic size and alignment keeps the automatic alignment
        if (finishingSpecification.getOutputDelivery().equals(OutputDelivery.Value.FoldedDelivery)
                && mediaSpecification.getMediaSelection().isAutomaticSizeSelection()
                && (layoutSpecification.getImageAlignment().isAutomaticAlignment())) {
            // Only the alignment enum goes back to Automatic; the anchor point computed above is
            // kept.
            imageAlignmentOnMedia = ImageAlignmentOnMedia.Automatic;
        }

        // Save the alignment anchor into the print layout
        printLayout.imageAnchor = new Point(posX, posY);

        // Save the alignment on media into the print layout
        printLayout.imageAlignmentOnMedia = imageAlignmentOnMedia;

        // Computes legend position
        int foldingLegendAnchor = abInterface.getSelectedLegendAnchor();

        int foldedPosX = 0;
        int foldedPosY = 0;
        int foldWidth;
        int foldLength;

        // Fold packet size from the finishing settings, bounded by the media size
        FoldPacketWidth foldPacketWidth = finishingSpecification.getFoldPacketWidth();
        int maxFoldWidth;
        if (foldPacketWidth.isSettingSupported()) {
            // The maximum comes from the setting traits. A non-positive value falls back to the
            // default width.
            maxFoldWidth = foldPacketWidth.getSettingTraits().getMaximumValue();
            foldWidth = foldPacketWidth.getValue();
            foldWidth = (foldWidth <= 0 ? DEFAULT_FOLD_WIDTH : foldWidth);
        } else {
            foldWidth = DEFAULT_FOLD_WIDTH;
            maxFoldWidth = foldWidth;
        }
        FoldPacketLength foldPacketLength = finishingSpecification.getFoldPacketLength();
        int maxFoldLength;
        if (foldPacketLength.isSettingSupported()) {
            int value = foldPacketLength.getValue();
            // The maximum length is the largest of the current value and all supported values.
            maxFoldLength = value;
            Integer[] supportedValues = foldPacketLength.getSettingTraits().getSupportedValues();
            for (Integer supportedValue : supportedValues) {
                maxFoldLength = Math.max(maxFoldLength, supportedValue);
            }
            foldLength = foldPacketLength.getValue();
            foldLength = (foldLength <= 0 ? DEFAULT_FOLD_LENGTH : foldLength);
        } else {
            foldLength = DEFAULT_FOLD_LENGTH;
            maxFoldLength = foldLength;
        }

        // check in case of infinite roll
        if (layoutMediaSize.width < maxFoldLength && foldLength != 0) {
            // The media width replaces the length when the media is narrower than the longest
            // possible packet. Example: media width 8000 and maximum 10000 give a length of 8000.
            // Because of the else-if, the width is only bounded by the media height when the
            // length was not changed.
            foldLength = new Double(layoutMediaSize.width).intValue();
        } else if (layoutMediaSize.height < maxFoldWidth && foldWidth != 0) {
            foldWidth = new Double(layoutMediaSize.height).intValue();
        }

        // Use the media width when the fold length is not specified or too long
        if (foldLength == 0 || foldLength > layoutMediaSize.width) {
            // Makes sure the packet length never exceeds the media width.
            foldLength = new Double(layoutMediaSize.width).intValue();
        }

        // The packet rectangle goes in the corner given by AB's legend anchor. Any other anchor
        // gives a zero-sized rectangle at the origin.
        switch (foldingLegendAnchor) {
            case 120: // top left
                foldedPosX = 0;
                foldedPosY = 0;
                break;

            case 121: // top right
                foldedPosX = layoutMediaSize.width - foldLength;
                foldedPosY = 0;
                break;

            case 122: // bottom left
                foldedPosX = 0;
                foldedPosY = layoutMediaSize.height - foldWidth;
                break;

            case 123: // bottom right
                foldedPosX = layoutMediaSize.width - foldLength;
                foldedPosY = layoutMediaSize.height - foldWidth;
                break;

            default:
                foldWidth = 0;
                foldLength = 0;
                break;
        }

        // Save informations to the PrintLayout
        printLayout.onTopFoldedArea = new Rectangle(foldedPosX, foldedPosY,
                foldLength, foldWidth);

        // Rotate and scale the crops according to the RIP rotation
        Sides crops = abInterface.getRIPCrops();
        Sides rotatedScaledCrops = new Sides();
        int ripRotation = abInterface.getRIPRotation();
        // Each 90 degree step changes which source side maps to each output side, and the values
        // are scaled by the RIP scale. A rotation other than 0, 90, 180 or 270 leaves
        // rotatedScaledCrops as constructed.
        if (ripRotation == 0) {
            rotatedScaledCrops.setValues(
                    crops.top * ripScale,
                    crops.bottom * ripScale,
                    crops.left * ripScale,
                    crops.right * ripScale);
        } else if (ripRotation == 90) {
            rotatedScaledCrops.setValues(
                    crops.right * ripScale,
                    crops.left * ripScale,
                    crops.top * ripScale,
                    crops.bottom * ripScale);
        } else if (ripRotation == 180) {
            rotatedScaledCrops.setValues(
                    crops.bottom * ripScale,
                    crops.top * ripScale,
                    crops.right * ripScale,
                    crops.left * ripScale);
        } else if (ripRotation == 270) {
            rotatedScaledCrops.setValues(
                    crops.left * ripScale,
                    crops.right * ripScale,
                    crops.bottom * ripScale,
                    crops.top * ripScale);
        }


        // Clipped images
        boolean topCropped = false;
        boolean leftCropped = false;
        boolean bottomCropped = false;
        boolean rightCropped = false;

        // check whether crop is negligible or not
        boolean isCroppedWithinThreshold = abInterface.wasCroppedWithinThreshold();

        // set the printLayout clipping
        if (!isCroppedWithinThreshold) {
            // Crops AB reports as within its threshold set no clip bits.
            topCropped = rotatedScaledCrops.top > 0;
            leftCropped = rotatedScaledCrops.left > 0;
            bottomCropped = rotatedScaledCrops.bottom > 0;
            rightCropped = rotatedScaledCrops.right > 0;
        }
        // One bit per cropped side: top 0x08, left 0x04, bottom 0x02, right 0x01.
        printLayout.clipBits = (topCropped ? 0x08 : 0x0) | (leftCropped ? 0x04 : 0x0)
                | (bottomCropped ? 0x02 : 0x0) | (rightCropped ? 0x01 : 0x0);

        // Correct the unclipped image location information and size
        double unclippedPosX = printLayout.imageArea.getLocation().getX() - rotatedScaledCrops.left;
        // The unclipped area is the image area grown back by the crops. Example: image at (500,
        // 400) size 8000x6000 with left crop 100 and top crop 50 gives (400, 350) size 8100x6050.
        double unclippedPosY = printLayout.imageArea.getLocation().getY() - rotatedScaledCrops.top;

        double unclippedWidth = printLayout.imageArea.getSize().getWidth() +
                rotatedScaledCrops.right + rotatedScaledCrops.left;

        double unclippedLength = printLayout.imageArea.getSize().getHeight() +
                rotatedScaledCrops.bottom + rotatedScaledCrops.top;

        // The unclipped image area includes the cropped parts
        Point position = new Point();
        position.setLocation(unclippedPosX, unclippedPosY);
        Dimension size = new Dimension();
        size.setSize(unclippedWidth, unclippedLength);

        printLayout.unclippedImageArea = new Rectangle(position, size);

        MirrorMode mirrorMode = imageSpecification.getInputOrientation().getMirrorMode();
        MirrorSettings mirrorSettings = new MirrorSettings();
        // Only horizontal mirror turns mirroring on.
        if (mirrorMode.getValue().equals(MirrorMode.Value.Horizontal)) {
            mirrorSettings.setMirrorEnabled(true);
        } else {
            mirrorSettings.setMirrorEnabled(false);
        }
        printLayout.mirrorSettings = mirrorSettings;

        AbleLoggerHelper.logExit(logger, "fillPrintLayout");

    }

    private void setFoldCorner(PrintLayout printLayout) {
        // An unknown anchor leaves foldingCorner unchanged.
        int foldingLegendAnchor = abInterface.getSelectedLegendAnchor();

        switch (foldingLegendAnchor) {
            case 120:
                printLayout.foldingCorner = TopFoldedPacket.Value.TopLeft;
                break;

            case 121:
                printLayout.foldingCorner = TopFoldedPacket.Value.TopRight;
                break;

            case 122:
                printLayout.foldingCorner = TopFoldedPacket.Value.BottomLeft;
                break;

            case 123:
                printLayout.foldingCorner = TopFoldedPacket.Value.BottomRight;
                break;

            default:
                break;
        }
    }

    /**
     * Translate image alignment into an int alignment requested.
     *
     * @param defaultAlignment    The default alignment
     * @param computeAlignment    The ImageAlignment computed
     * @return                    The alignment to apply
     */
    private int getAlignment(int defaultAlignment, ImageAlignment computeAlignment) {
        int alignment;
        // Codes follow the 1 to 9 grid used in fillPrintLayout. Top, bottom and center alignments
        // are not mapped and keep the default. A null argument throws NullPointerException in the
        // switch.
        switch (computeAlignment) {
            case LeftOfImage:
                alignment = 4;
                break;
            case RightOfImage:
                alignment = 6;
                break;
            case TopLeftOfImage:
                alignment = 1;
                break;
            case TopRightOfImage:
                alignment = 3;
                break;
            case BottomLeftOfImage:
                alignment = 7;
                break;
            case BottomRightOfImage:
                alignment = 9;
                break;
            default:
                alignment = defaultAlignment;
                break;
        }
        return alignment;
    }

    /**
     * Fills the Able print solution.
     *
     * @param printSolution     The print solution to fill/
     * @param selectedQueue     The selected submission queue.
     * @param bestMediaSelection The best media selection.
     * @param detectedLegendPosition The detected legend position
     * @param document          The document to print.
     */
    private void fillPrintSolution(PrintSolution printSolution,
                                   SubmissionQueue selectedQueue, MediaSelection bestMediaSelection,
                                   LegendPosition.Value detectedLegendPosition, ComposedDocument document) {

        // The specification is rebuilt from the selected queue, not taken from the document. Then
        // media, transformation, orientation, alignment and legend mode are overridden. An AB
        // session must be open for the transformation.
        AbleLoggerHelper.logEnter(logger, "fillPrintSolution");

        // 1. We create the specification from the selected queue
        ContextManager contextManager = PublisherContextManager.getInstance(printerName );
        PublisherContext publisherContext = contextManager.getPublisherContext();
        ServerConfiguration serverConfiguration = publisherContext.getServerConfiguration();
        printSolution.selectedSubmissionQueue = selectedQueue;
        printSolution.printSpecification = specificationManager.createSpecification(serverConfiguration,
                        selectedQueue.getName());

        // 2. We override the media settings and the document settings
        // Media settings
        MediaSpecification mediaSpecification = printSolution.printSpecification.getMediaSpecification();
        mediaSpecification.setMediaSelection(bestMediaSelection);

        // Document settings
        LayoutSpecification layoutSpecification = printSolution.printSpecification.getLayoutSpecification();

        Transformation bestTransformation = calculateBestTransformation(document);
        OutputOrientation bestOutputOrientation = calculateBestOutputOrientation(document);
        ImageAlignment bestAlignment = calculateBestAlignment(document);

        if (bestTransformation != null) {
            layoutSpecification.setTransformation(bestTransformation);
        }
        if (bestOutputOrientation != null) {
            layoutSpecification.setOutputOrientation(bestOutputOrientation);
        }
        if (bestAlignment != null) {
            layoutSpecification.setImageAlignment(bestAlignment);
        }

        // Legend position detection
        DocumentAttributes attributes = document.getDocumentAttributes();
        DocumentAttributes.LegendPosition legendPosition = attributes.getLegendPosition();
        boolean legendFound = legendPosition == DocumentAttributes.LegendPosition.BottomLeft
                || legendPosition == DocumentAttributes.LegendPosition.BottomRight
                || legendPosition == DocumentAttributes.LegendPosition.TopLeft
                || legendPosition == DocumentAttributes.LegendPosition.TopRight;
        InputOrientation inputOrientation = printSolution.printSpecification.getImageSpecification().getInputOrientation();

        if (legendFound) {
            // a legend was detected in the document
            if (detectedLegendPosition != null) {
                // A position detected after rotation is stored with the mode set to Manual.
                printSolution.printSpecification.getImageSpecification().setInputOrientation(new InputOrientation(
                        inputOrientation.getImageOrientation(),
                        inputOrientation.getCadOrientationMode(),
                        inputOrientation.getCorrectionMode(),
                        inputOrientation.getMirrorMode(),
                        inputOrientation.getLegendPosition().createNewValue(detectedLegendPosition),
                        inputOrientation.getLegendPositionMode().createNewValue(LegendPositionMode.Value.Manual),
                        inputOrientation.isForcedRotation(),
                        inputOrientation.isRotationChangedManually()));
            } else {
                // AB did not find it
                AbleLoggerHelper.logWarn(logger, "A legend was found by the the analyser but ABLE did not find the position!!!");
                // The analyser found a legend but AB gave no position, so the mode becomes None
                // and the position is kept.
                printSolution.printSpecification.getImageSpecification().setInputOrientation(new InputOrientation(
                        inputOrientation.getImageOrientation(),
                        inputOrientation.getCadOrientationMode(),
                        inputOrientation.getCorrectionMode(),
                        inputOrientation.getMirrorMode(),
                        inputOrientation.getLegendPosition(),
                        inputOrientation.getLegendPositionMode().createNewValue(LegendPositionMode.Value.None),
                        inputOrientation.isForcedRotation(),
                        inputOrientation.isRotationChangedManually()));
            }

        } else if (legendPosition == DocumentAttributes.LegendPosition.NoLegend) {
            // no legend in the document
            printSolution.printSpecification.getImageSpecification().setInputOrientation(new InputOrientation(
                    inputOrientation.getImageOrientation(),
                    inputOrientation.getCadOrientationMode(),
                    inputOrientation.getCorrectionMode(),
                    inputOrientation.getMirrorMode(),
                    inputOrientation.getLegendPosition(),
                    inputOrientation.getLegendPositionMode().createNewValue(LegendPositionMode.Value.None),
                    inputOrientation.isForcedRotation(),
                    inputOrientation.isRotationChangedManually()));
        } else {
            // the legend may be in the document but the analyzer did not find it, so use the standard position
            printSolution.printSpecification.getImageSpecification().setInputOrientation(new InputOrientation(
                    inputOrientation.getImageOrientation(),
                    inputOrientation.getCadOrientationMode(),
                    inputOrientation.getCorrectionMode(),
                    inputOrientation.getMirrorMode(),
                    inputOrientation.getLegendPosition(),
                    inputOrientation.getLegendPositionMode().createNewValue(LegendPositionMode.Value.CadStandard),
                    inputOrientation.isForcedRotation(),
                    inputOrientation.isRotationChangedManually())
            );
        }

        AbleLoggerHelper.logExit(logger, "fillPrintSolution");

    }

    /**
     * Finds a media selection compatible to the Able media selection.
     *
     * @param document                    The document to print
     * @param mediaTypeSelectionProfile The media type selection policy
     * @param mediaSizeCutPolicy           The req size cut policy
     * @param mediaCatalogue               The media catalog to search
     * @return                               The first compatible media selection or null if none is found.
     */
    private MediaSelection getAbleMediaSelection(ComposedDocument document,
                                                 MediaTypeSelectionProfile mediaTypeSelectionProfile,
                                                 MediaSizeCutPolicy mediaSizeCutPolicy,
                                                 MediaCatalogue mediaCatalogue) {
        // Sources are checked in this order: manual feed, tray (chosen by AB or by an explicit
        // tray policy), cut to standard size, then roll cut to drawing size.
        AbleLoggerHelper.logEnter(logger, "getAbleMediaSelection");

        MediaSelection mediaSelection = null;

        Area selectedMediaArea = abInterface.getSelectedMediaSize();
        // Round the floating values to integer values
        int feedWidth = Math.round((float) selectedMediaArea.width);
        // AB sizes are rounded to the nearest unit because the lookups below compare integers
        // exactly.
        int sideLength = Math.round((float) selectedMediaArea.height);

        // get the source index from the print profile
        int sourceIndex = document.getPrintIntent().getPrintProfile()
                .getMediaSelectionProfile()
                .getMediaSourceSelectionProfile().getSourceIndex();

        // A tray is used when AB picked one or the policy names an explicit tray.
        boolean traySelected = abInterface.wasTraySelected()
                || document.getPrintIntent().getPrintProfile()
                .getMediaSelectionProfile()
                .getMediaSourceSelectionProfile().getPolicy() ==
                MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ExplicitTray;


        boolean manualFeedSelected = document.getPrintIntent().getPrintProfile()
                .getMediaSelectionProfile()
                .getMediaSourceSelectionProfile().getPolicy() ==
                MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ManualFeed;

        if (manualFeedSelected) {
            ManualCutSheet[] manualCutSheets = mediaCatalogue.getManualCutSheets();
            ManualCutSheet sheetInManualFeed = lookupMedia(feedWidth, sideLength
                    , mediaTypeSelectionProfile, manualCutSheets);
            mediaSelection = MediaSelection
                    .sheetCutToStandardSize(sheetInManualFeed);
        } else if (traySelected) {

            // Selection: we select the appropriate sheet from the tray
            TrayCutSheet[] trayCutSheets = mediaCatalogue.getTrayCutSheets();
            TrayCutSheet sheetInTray = lookupMedia(feedWidth, sideLength,
                    mediaTypeSelectionProfile, trayCutSheets);

            // The tray sheet is not found in the catalog of the submission
            // queue, so use the catalog of the PublisherContext
            if (sheetInTray == null) {
                // If the queue catalogue has no such tray sheet, the server media catalogue is
                // searched.
                sheetInTray = lookupMedia(feedWidth, sideLength,
                        mediaTypeSelectionProfile, PublisherContextManager.getInstance(printerName ).getServerConfiguration().getServerMediaCatalogue().getTrayCutSheets());
            }

            mediaSelection = MediaSelection
                    .sheetCutToStandardSize(sheetInTray, sourceIndex);

        } else if (mediaSizeCutPolicy == MediaSizeCutPolicy.CutToStandardSize) {
            // User cut a standard size
            CutSheetSize sheetSize = document.getPrintIntent().getPrintProfile()
                    .getMediaSizeSelectionProfile().getSheetSize();
            if (sheetSize == null) {

                // Sorting by media type friendly name, ignoring case, makes lookupMedia's
                // first-match rules follow alphabetical type order.
                RollCutSheet[] rollCutSheets = mediaCatalogue.getRollCutSheets();
                // sort rollCutSheets with friendly name
                Arrays.sort(rollCutSheets, new Comparator<RollCutSheet>() {
                    @Override
                    public int compare(RollCutSheet o1, RollCutSheet o2) {
                        String typeName1 = o1.getMediaType().getFriendlyName();
                        String typeName2 = o2.getMediaType().getFriendlyName();
                        return typeName1.compareToIgnoreCase(typeName2);
                    }
                });

                RollCutSheet sheetInRoll = lookupMedia(feedWidth, sideLength, mediaTypeSelectionProfile, rollCutSheets);
                mediaSelection = MediaSelection.sheetCutToStandardSize(sheetInRoll,
                        sourceIndex);
            } else {

                // if standard size is selected, locate the corresponding RollCutSheet
                // and create the mediaselection using it
                //  Get the rollsize + media type to find the appropriate Roll
                RollSize rollSize = document.getPrintIntent().getPrintProfile()
                        .getMediaSizeSelectionProfile().getRollSize();
                if (rollSize != null) {
                    MediaType mediaType = null;
                    Roll roll = null;

                    // With any media type, the roll is found by size. If none matches, it is
                    // looked up with the key rollSizeId/mediaTypeId using the catalogue default
                    // type.
                    if (mediaTypeSelectionProfile.getSelectionPolicy() == MediaTypeSelectionPolicy.AnyMediaType) {
                        roll = lookupMedia(rollSize, mediaTypeSelectionProfile,
                                mediaCatalogue.getRolls());
                        if (roll == null) {
                            mediaType = mediaCatalogue.getDefaultMediaType();
                            roll = mediaCatalogue.lookupRoll(rollSize.getUniqueId()
                                    + "/" + mediaType.getUniqueId());
                        }
                    } else {
                        mediaType = mediaTypeSelectionProfile.getMediaType();
                        roll = mediaCatalogue.lookupRoll(rollSize.getUniqueId()
                                + "/" + mediaType.getUniqueId());
                    }

                    // then find the rollcutsheet
                    if (roll != null) {
                    for (RollCutSheet rollCutSheet : roll.getPortraitRollCutSheets()) {
                        if (rollCutSheet.getCutSheetSize().getShortEdgeWidth() == sheetSize.getShortEdgeWidth() &&
                                rollCutSheet.getCutSheetSize().getLongEdgeLength() == sheetSize.getLongEdgeLength()) {
                            mediaSelection = MediaSelection.sheetCutToStandardSize(rollCutSheet,
                                    sourceIndex);
                            break;
                        }
                    }
                    // This loop runs even after a portrait match, so a landscape sheet of the same
                    // size replaces it.
                    for (RollCutSheet rollCutSheet : roll.getLandscapeRollCutSheets()) {
                        if (rollCutSheet.getCutSheetSize().getShortEdgeWidth() == sheetSize.getShortEdgeWidth() &&
                                rollCutSheet.getCutSheetSize().getLongEdgeLength() == sheetSize.getLongEdgeLength()) {
                            mediaSelection = MediaSelection.sheetCutToStandardSize(rollCutSheet,
                                    sourceIndex);
                            break;
                        }
                    }
                    }
                } else {
                    // no roll size: fall back on tray selection
                    TrayCutSheet[] trayCutSheets = mediaCatalogue.getTrayCutSheets();
                    TrayCutSheet sheetInTray = lookupMedia(feedWidth, sideLength,
                            mediaTypeSelectionProfile, trayCutSheets);

                    if (sheetInTray == null) {
                        sheetInTray = lookupMedia(feedWidth, sideLength,
                                mediaTypeSelectionProfile, PublisherContextManager.getInstance(printerName ).getServerConfiguration()
                                        .getServerMediaCatalogue().getTrayCutSheets());
                    }

                    mediaSelection = MediaSelection
                            .sheetCutToStandardSize(sheetInTray, sourceIndex);
                }
            }
        } else {
            // user cut to drawing size
            // Selection: we select the appropriate roll from the submission queue
            // catalog.
            Roll[] rolls = mediaCatalogue.getRolls();
            // A drawing-size roll is matched on width only.
            Roll roll = lookupMedia(feedWidth, mediaTypeSelectionProfile, rolls);
            mediaSelection = MediaSelection.rollCutToDrawingSize(roll,
                    sourceIndex);
        }

        AbleLoggerHelper.logExit(logger, "getAbleMediaSelection");

        return mediaSelection;
    }

    /**
     * Computes the best print solution for the document taking into account
     * the current printer status and the specified constraints.
     * <p>
     * Best print solution must respect:
     * <ul>
     * <li>media type associated to the media catalogue of the submission queue</li>
     * <li>delivery supported by the submission queue</li>
     * </ul>
     *
     * @param document The document to print.
     * @return The best print solution found or null if no solution.
     */
    @Override
    public PrintSolution getBestPrintSolution(ComposedDocument document) {

        // With no specification the last configured queue is used. Legend detection and the
        // solution are computed under one lock, each in its own session.
        AbleLoggerHelper.logEnter(logger, "getBestPrintSolution(document)");

        // Find the best solution
        PrintSolution printSolution;

        SubmissionQueue submissionQueue = null;
        if (document.getPrintSpecification() == null) {
            SubmissionQueue[] sqs = PublisherContextManager.getInstance(printerName ).getServerConfiguration().getSubmissionQueues();
            for (SubmissionQueue sq : sqs) {
                submissionQueue = sq;
            }
        } else {
            submissionQueue = document.getPrintSpecification().getSubmissionQueue();
        }

        // computes the legend orientation

        LegendPosition.Value detectedLegendPosition;
        synchronized (abInterface.getLock()) {
            detectedLegendPosition = computeLegendPosition(document, submissionQueue);
            printSolution = computeBestPrintSolution(document, submissionQueue,
                    detectedLegendPosition);

        }


        AbleLoggerHelper.logExit(logger, "getBestPrintSolution(document)");

        return printSolution;
    }

    /**
     * Computes the best print solution for the document taking into account
     * the current printer status and the specified constraints.
     * <p>
     * Best print solution uses the split rules to select the small or the wide format queue,
     * for color or BW printing.
     *
     * @param document   The document to print.
     * @param splitRules The split rules.
     * @return The best print solution or null if none.
     */
    @Override
    public PrintSolution getBestPrintSolution(ComposedDocument document, SplitRules splitRules) {

        AbleLoggerHelper.logEnter(logger, "getBestPrintSolution(document, splitRules)");
        // Find the best solution
        PrintSolution printSolution;

        // All steps, including the nested session opens, run under one AB lock, so the legend and
        // solution calculations stay together.
        synchronized (abInterface.getLock()) {
            // compare the document size with the split point:
            // if it is smaller or equal, use the small format queue, otherwise the wide format queue

            // we have to decide first if the job is color or not
            boolean colorPrinting = isColorPrinting(document);

            SubmissionQueue smallQueue = null;
            SubmissionQueue wideQueue = null;
            CutSheetSize smallSize = null;
            if (colorPrinting) {
                smallQueue = splitRules.getSmallFormatColorQueue();
                wideQueue = splitRules.getWideFormatColorQueue();
                smallSize = splitRules.getSmallFormatColorSize();
                AbleLoggerHelper.logDebug(logger, "Request split for color printing");
            } else {
                smallQueue = splitRules.getSmallFormatBwQueue();
                wideQueue = splitRules.getWideFormatBwQueue();
                smallSize = splitRules.getSmallFormatBwSize();
                AbleLoggerHelper.logDebug(logger, "Request split for BW printing");
            }

            // Returning inside synchronized releases the lock.
            if (smallQueue == null || wideQueue == null || smallSize == null) {
                AbleLoggerHelper.logError(logger, "The split rules return null queues or size ID");
                return null;
            }

            AbleLoggerHelper.logDebug(logger, "Split point is: ({0}, {1})", smallSize.getSize1(), smallSize.getSize2());
            AbleLoggerHelper.logDebug(logger, "Small queue is: {0}", smallQueue.getName());
            AbleLoggerHelper.logDebug(logger, "Wide queue is: {0}", wideQueue.getName());

            Dimension sizeToCompare = null;

            // determine if standard size or content size have to be used
            PrintIntent printIntent = document.getPrintIntent();
            PrintProfile printProfile = printIntent.getPrintProfile();
            MediaSelectionProfile mediaSelectionProfile = printProfile.getMediaSelectionProfile();
            MediaSizeSelectionProfile mediaSizeSelectionProfile = mediaSelectionProfile.getMediaSizeSelectionProfile();
            MediaSizeSelectionPolicy mediaSizeSelectionPolicy = mediaSizeSelectionProfile.getMediaSizeSelectionPolicy();

            // if standard size selected
            if (mediaSizeSelectionPolicy == MediaSizeSelectionPolicy.RequestedSheetSize) {
                // A requested standard size is compared as is, with no scale or threshold applied.
                CutSheetSize requestedSize = mediaSizeSelectionProfile.getSheetSize();

                int size1 = requestedSize.getSize1();
                int size2 = requestedSize.getSize2();

                // the standard size is compared as is with the split size
                sizeToCompare = new Dimension(size1, size2);
                AbleLoggerHelper.logDebug(logger, "Split with standard size: ({0}, {1})", sizeToCompare.width, sizeToCompare.height);
            } else {
                // apply the scaling to the document size
                DocumentAttributes documentAttributes = document.getDocumentAttributes();
                HardwareConstraints hardwareConstraints = smallQueue.getHardwareConstraints();
                // Sample built with the small queue's hardware constraints. The document needs at
                // least one page, or the sample is null.
                SamplePage samplePage = computeSamplePage(documentAttributes, hardwareConstraints);

                // get scale
                float userScale = printProfile.getTransformationProfile().getScaleFactor();
                // The scale factor uses 100000 for 100%. Example: sample width 10000, factor 50000
                // (0.5), threshold 100 gives 4900.
                float noScale = TransformationProfile.NO_SCALE;
                float scale = userScale / noScale;

                // get the media threshold from the able parameters
                AbleParameters ableParameters = smallQueue.getQueueCapabilities().getAbleParameters();
                int mediaThreshold = ableParameters.getMediaThreshold();

                // the media threshold is removed from the scaled size
                sizeToCompare = new Dimension((int) (samplePage.getWidth() * scale) - mediaThreshold,
                        (int) (samplePage.getHeight() * scale) - mediaThreshold);
                AbleLoggerHelper.logDebug(logger, "Split with corrected image size: ({0}, {1})", sizeToCompare.width, sizeToCompare.height);
            }

            // calculates the legend orientation
            LegendPosition.Value detectedLegendPosition = computeLegendPosition(document, smallQueue);

            Dimension splitPointDimension = new Dimension(smallSize.getSize1(), smallSize.getSize2());
            // A size equal to the split point goes to the small queue.
            if (isSmallerOrEqual(sizeToCompare, splitPointDimension)) {
                AbleLoggerHelper.logDebug(logger, "Send document to small queue.");
                printSolution = computeBestPrintSolution(document, smallQueue, detectedLegendPosition);
            } else {
                AbleLoggerHelper.logDebug(logger, "Send document to wide queue.");
                printSolution = computeBestPrintSolution(document, wideQueue, detectedLegendPosition);
            }
        }
        AbleLoggerHelper.logExit(logger, "getBestPrintSolution(document, splitRules)");

        return printSolution;
    }

    /**
     * Computes the restriction to apply to folded delivery.
     *
     * @param doc The document with the current print intent.
     * @return The restriction that apply to the printer context and the document.
     */
    @Override
    public FoldRestriction getFoldRestriction(ComposedDocument doc) {
        // The print intent is read before the null check, so it must be present even without a
        // specification. Checks run in order: type and size together, type, size, then
        // orientation. A null media type means Automatic and never restricts by type.
        AbleLoggerHelper.logEnter(logger, "getFoldRestriction");

        FoldRestriction foldRestriction;

        PrintSpecification printSpec = doc.getPrintSpecification();
        MediaSizeSelectionProfile mediaSizeSelectionProfile = doc.getPrintIntent().getPrintProfile().getMediaSizeSelectionProfile();
        MediaTypeSelectionProfile mediaTypeSelectionProfile = doc.getPrintIntent().getPrintProfile().getMediaTypeSelectionProfile();

        if (printSpec == null) {
            foldRestriction = FoldRestriction.None;
        } else {
            FinishingSpecification finishingSpec = printSpec.getFinishingSpecification();
            //Check the folded delivery : if it is not set, return None.
            if (finishingSpec.isFoldedDelivery()) {
                MediaType mediaType = mediaTypeSelectionProfile.getMediaType();

                // When the mediaType is null, it's Automatic.
                if (mediaType != null && !isFoldableMediaType(doc, mediaType) &&
                        !isFoldableMediaSize(doc, mediaSizeSelectionProfile.getRollSize())) {
                    foldRestriction = FoldRestriction.CannotFoldMediaTypeAndSize;

                } else if (mediaType != null && !isFoldableMediaType(doc, mediaType)) {
                    foldRestriction = FoldRestriction.CannotFoldMediaType;
                } else if (!isFoldableMediaSize(doc, mediaSizeSelectionProfile.getRollSize())) {
                    foldRestriction = FoldRestriction.CannotFoldMediaSize;
                } else if (!checkFolding(doc)) {
                    // The orientation prevents folding
                    foldRestriction = FoldRestriction.CannotFoldOrientation;
                } else {
                    // None of the above
                    foldRestriction = FoldRestriction.None;
                }
            } else {
                // Not a folded document
                foldRestriction = FoldRestriction.None;
            }
        }

        AbleLoggerHelper.logExit(logger, "getFoldRestriction");
        return foldRestriction;
    }

    /**
     * Gets the image orientation correction to apply depending on the legend position.
     *
     * @param imageWidth  The image width to compute the orientation for.
     * @param imageHeight The image height to compute the orientation for.
     * @return The computed image orientation.
     */
    public NativeImageOrientationCorrection getImageOrientation(long imageWidth, long imageHeight, InputOrientation inputOrientation) {

        AbleLoggerHelper.logEnter(logger, "getImageOrientation");

        NativeImageOrientationCorrection imageOrientation;
        synchronized (abInterface.getLock()) {
            // Open the session
            openSession();
            try {
                // Get a computed image orientation depending on a given image and the legend position
                // defined in the input orientation.
                imageOrientation = calculateImageOrientation(imageWidth, imageHeight, inputOrientation);

            } finally {
                closeSession();
            }
        }
        AbleLoggerHelper.logExit(logger, "getImageOrientation");
        return imageOrientation;
    }

    /**
     * Computes the restriction to apply to output delivery.
     *
     * @param document The document with the current print intent.
     * @return The restriction that apply to the printer context and the document.
     */
    @Override
    public OutputRestriction getOutputRestriction(ComposedDocument document) {

        // Returns null, not None, when there is no specification, media type or delivery, so
        // callers can ignore the result.
        AbleLoggerHelper.logEnter(logger, "getOutputRestriction");

        OutputRestriction outputRestriction;

        // get the print specification of the document
        PrintSpecification printSpecification = document.getPrintSpecification();

        if (printSpecification != null) {
            SubmissionQueue submissionQueue = printSpecification.getSubmissionQueue();
            HardwareConstraints hwConstraints = submissionQueue
                    .getHardwareConstraints();
            List<MediaType> unTDTAbleMediaTypeList = hwConstraints
                    .getUnTDTAbleMediaTypeList();
            MediaType mediaType = null;
            OutputDelivery outputDelivery = null;

            if (document.getPrintSpecification() != null) {
                // Get the current media type and output delivery
                MediaSelection mediaSelection = document.getPrintSpecification()
                        .getMediaSpecification().getMediaSelection();
                mediaType = mediaSelection.getMediaType();
                outputDelivery = document.getPrintSpecification().getFinishingSpecification()
                        .getOutputDelivery();
            }

            // Both are needed to decide anything.
            if (mediaType != null && outputDelivery != null) {

                // Check the output delivery
                // is TDT? In automatic mode?
                boolean outputToTDT = outputDelivery.equals(OutputDelivery.Value.IntegratedReceivingTray)
                        || (outputDelivery.equals(OutputDelivery.Value.Automatic) &&
                        outputDelivery.getDefaultValue() == OutputDelivery.Value.IntegratedReceivingTray);

                // The tray counts when chosen directly or as the default of an automatic delivery.
                if (outputToTDT
                        && (unTDTAbleMediaTypeList.contains(mediaType))) {
                    outputRestriction = OutputRestriction.CannotTDTMediaType;
                } else {
                    // Otherwise no output restriction
                    outputRestriction = OutputRestriction.None;
                }

            } else {
                // It is useless, to compute the restriction without media type
                // or output delivery, better to ignore it.
                outputRestriction = null;
            }

        } else {
            // It is useless, to compute the restriction without print
            // specification, better to ignore it.
            outputRestriction = null;
        }

        AbleLoggerHelper.logExit(logger, "getOutputRestriction");

        return outputRestriction;
    }

    /**
     * Returns the media restrictions stored in the Able data of the document.
     *
     * @param doc The document with the current print intent.
     * @return The media restrictions of the document.
     */
    public MediaRestriction[] getMediaRestrictions(ComposedDocument doc) {
        // Get and return Able data from document
        return doc.getPrintSpecification().getAbleData().getMediaRestrictions();
    }

    /**
     * Computes an optimal layout to print the specified document on the most appropriate media.
     * <p>
     * Returns null if no solution found.
     *
     * @param document The document to print.
     * @return The best layout found for the document or null.
     */
    @Override
    public PrintLayout getPrintLayout(ComposedDocument document) {

        // The specification is read right away, so it must be non-null here, unlike the private
        // overload. Folded delivery is tried first, then plain delivery; each try opens its own
        // session.
        AbleLoggerHelper.logEnter(logger, "getPrintLayout ComposedDocument");

        PrintLayout printLayout;
        PrintSpecification printSpecification = document.getPrintSpecification();
        FinishingSpecification finishingSpecification = printSpecification.getFinishingSpecification();
        SubmissionQueue submissionQueue = printSpecification.getSubmissionQueue();

        if (finishingSpecification.isFoldedDelivery()) {
            // first try with folded delivery
            printLayout = getPrintLayout(document, submissionQueue, true);
            if (printLayout == null) {
                // no layout with folded delivery, so try a regular processing
                printLayout = getPrintLayout(document, submissionQueue, false);
            }
        } else {
            printLayout = getPrintLayout(document, submissionQueue, false);
        }

        AbleLoggerHelper.logExit(logger, "getPrintLayout ComposedDocument");
        return printLayout;

    }

    /**
     * Computes an optimal layout to print the specified document on the most appropriate media.
     *
     * @param document The document to print.
     * @param foldedDelivery Flag tells that delivery is folded.
     * @return The best layout found for the document or null.
     */
    private PrintLayout getPrintLayout(ComposedDocument document, SubmissionQueue submissionQueue, boolean foldedDelivery) {

        AbleLoggerHelper.logEnter(logger, "getPrintLayout");

        PrintLayout printLayout;
        // Lock first, then session, in the same order as the other entry points. Only standard
        // sheets, drawing-size rolls and automatic size get a layout.
        synchronized (abInterface.getLock()) {
            //Open the session
            openSession();
            try {
                PrintSpecification printSpecification = document.getPrintSpecification();

                // the print specification may be null
                if (printSpecification != null) {
                    MediaSpecification mediaSpecification = printSpecification.getMediaSpecification();
                    MediaSelection mediaSelection = mediaSpecification.getMediaSelection();

                    // A layout is only computed for a sheet cut to standard size,
                    // a roll cut to drawing size or an automatic size selection.
                    if (mediaSelection.isSheetCutToStandardSize() ||
                            mediaSelection.isRollCutToDrawingSize() ||
                            mediaSelection.isAutomaticSizeSelection()) {
                        // calculate the print layout
                        printLayout = calculatePrintLayout(document, submissionQueue, foldedDelivery);
                        // no  media have been found for the print layout
                        if (printLayout == null) {
                            AbleLoggerHelper.logWarn(logger, "No media found");
                        }
                    } else {
                        printLayout = null;
                    }
                } else {
                    printLayout = null;
                }
            } finally {
                // Close the session
                closeSession();
            }
        }

        AbleLoggerHelper.logExit(logger, "getPrintLayout");

        return printLayout;

    }

    /**
     * Compute if the document will be printed in color or not.
     *
     * @param document The document to check.
     * @return True if the document will be printed in color.
     */

    private boolean isColorPrinting(ComposedDocument document) {
        AbleLoggerHelper.logEnter(logger, "isColorPrinting");

        // determine if color printing
        DocumentAttributes documentAttributes = document.getDocumentAttributes();
        PrintIntent printIntent = document.getPrintIntent();

        // Color only when the document has color and the intent prefers it.
        boolean documentContainsColor = documentAttributes.getContainsColor();
        boolean colorIntent = printIntent.getColorPrintingPreferred();
        boolean colorPrinting = documentContainsColor && colorIntent;

        AbleLoggerHelper.logExit(logger, "isColorPrinting");

        return colorPrinting;
    }

    /**
     * Determines if the specified media size is foldable according to the
     * hardware constraints.
     *
     * @param document  The document to print
     * @param mediaSize The media size to check.
     * @return True if the specified media size is foldable. False otherwise.
     */

    private boolean isFoldableMediaSize(ComposedDocument document, MediaSize mediaSize) {
        AbleLoggerHelper.logEnter(logger, "isFoldableMediaSize");

        assert (document != null);

        // A null size means Automatic and is treated as foldable.
        boolean isFoldable;

        // the Media size null is considered as Automatic
        if (mediaSize == null) {
            // consider it foldable in order to avoid unwanted proposals
            isFoldable = true;

        } else {
            PrintSpecification printSpecification = document.getPrintSpecification();
            SubmissionQueue submissionQueue = printSpecification.getSubmissionQueue();

            HardwareConstraints hwConstraints = submissionQueue.getHardwareConstraints();

            // Check if the media size is foldable.
            isFoldable = hwConstraints.isFoldable(mediaSize);
        }

        AbleLoggerHelper.logExit(logger, "isFoldableMediaSize");

        return isFoldable;
    }

    /**
     * Determines if the specified media type is foldable.
     *
     * @param document  The document to print
     * @param mediaType The media type to check.
     * @return True if the specified media type is foldable.
     */

    private boolean isFoldableMediaType(ComposedDocument document, MediaType mediaType) {
        AbleLoggerHelper.logEnter(logger, "isFoldableMediaType");

        assert (document != null);

        // the media type must be managed at upper layers when null
        assert (mediaType != null);

        PrintSpecification printSpecification = document.getPrintSpecification();
        SubmissionQueue submissionQueue = printSpecification.getSubmissionQueue();
        HardwareConstraints hwConstraints = submissionQueue.getHardwareConstraints();

        // Get the list of foldable media type.
        List<MediaType> foldableMediaTypeList = hwConstraints.getFoldableMediaTypeList();
        assert (foldableMediaTypeList != null);

        // Check if the media type is foldable.
        AbleLoggerHelper.logExit(logger, "isFoldableMediaType");

        // The foldable list is required (asserted); membership uses the list's contains.
        return foldableMediaTypeList.contains(mediaType);
    }

    /**
     * Determines if the tested size is bigger or smaller than the reference one. If the
     * sizes are equal, consider that the tested size is smaller.
     *
     * @param testedSize    the size to test
     * @param referenceSize the size used as reference
     * @return true  if the tested size is smaller or equal than the reference, false otherwise
     */
    private boolean isSmallerOrEqual(Dimension testedSize, Dimension referenceSize) {

        AbleLoggerHelper.logEnter(logger, "isSmallerOrEqual");

        boolean isSmallerOrEqual;

        //the comparison is done under the AB lock
        synchronized (abInterface.getLock()) {
            // we use the comparator to determine if the document contained size is bigger than the
            // small format size
            MediaDimensionComparator dimComparator = new MediaDimensionComparator();

            // synchronized is reentrant, so calling this while getBestPrintSolution already holds
            // the lock does not block.
            isSmallerOrEqual = dimComparator.compare(testedSize, referenceSize) <= 0;
        }

        AbleLoggerHelper.logExit(logger, "isSmallerOrEqual");

        return isSmallerOrEqual;
    }

    /**
     * Determines if the image orientation in media match with the aligment requested.
     *
     * @param document    The document to print
     * @param printerInfo Information of the media capabilities for this printer
     * @return true if we find an alignment that fit, false if we are in error case
     */
    private boolean lookupAlignmentOnMediaSolution(
            ComposedDocument document,
            PrinterInfo printerInfo) {

        AbleLoggerHelper.logEnter(logger, "lookupAlignmentOnMediaSolution");

        // Only a drawing-size selection with a left or right alignment request is checked. Other
        // cases return true without calling AB. Each try re-runs AB with a new margin request
        // until AB reports 4 (left) or 6 (right), for at most four tries. The last try's AB state
        // is what fillPrintLayout reads.
        boolean alignmentFound = false;

        PrintSpecification printSpecification = document.getPrintSpecification();
        MediaSpecification mediaSpecification = printSpecification.getMediaSpecification();
        MediaSelection mediaSelection = mediaSpecification.getMediaSelection();

        // works only when we cut to the drawing size
        if (mediaSelection.isCutToDrawingSize()) {

            ImageAlignment alignmentSolution[] =
                    new ImageAlignment[]{ImageAlignment.TopOfImage,
                            ImageAlignment.LeftOfImage, ImageAlignment.RightOfImage,
                            ImageAlignment.BottomOfImage
                    };

            LayoutSpecification layoutSpecification = printSpecification.getLayoutSpecification();
            ImageAlignment alignment = layoutSpecification.getImageAlignment();

            // if requested alignment is left or right, we check the result by
            // iterating through a list of alignments until AB gives the requested one
            if (alignment.equals(ImageAlignment.LeftOfImage) || alignment.equals(ImageAlignment.RightOfImage)) {
                int finalAlignment = alignment.equals(ImageAlignment.LeftOfImage) ? 4 : 6;

                // in the worst case, we have as many alignment tries as the list size
                int solutionIndex = 0;
                while ((abInterface.getFinalAlignment() != finalAlignment)
                        && (solutionIndex < alignmentSolution.length)) {
                    assert solutionIndex != alignmentSolution.length;

                    tryAlignmentOnMediaSolution(
                            alignmentSolution[solutionIndex++],
                            printSpecification, printerInfo);
                }

                // at the end check the alignment
                alignmentFound = (abInterface.getFinalAlignment() == finalAlignment);

            } else {
                alignmentFound = true;
            }


        } else {
            // no need to test for the other case
            alignmentFound = true;
        }

        AbleLoggerHelper.logExit(logger, "lookupAlignmentOnMediaSolution");

        return alignmentFound;
    }

    /**
     * Searches the media catalogue for the specified media considering the selection profile
     * according to the selection policy. In case of specific media type not found and the policy is preferred,
     * the first media found is returned.
     * <p>
     * If no media is found, returns null.
     * <p>
     * When any media type is accepted, a media whose source is empty is replaced by a loaded one if any.
     *
     * @param mediaCollection         A media collection to search into
     * @param mediaTypeSelectionProfile The media selection profile giving selection criteria to follow
     * @param <M>                       The subtype of {@link Media} concerned with the lookup
     * @return The media found or a media with another type or first media found or null if nothing found.
     */
    private <M extends Media> M lookupMedia(
            Collection<M> mediaCollection,
            MediaTypeSelectionProfile mediaTypeSelectionProfile) {

        // Returns null for an empty collection. For a specific type, the first equal type wins;
        // the profile's media type must then be non-null. PreferredMediaType falls back to the
        // first element. AnyMediaType takes the first element, swapped for a loaded one when its
        // source is empty.
        AbleLoggerHelper.logEnter(logger, "lookupMedia Media");

        M lookedUpMedia;
        if (mediaCollection.isEmpty()) {
            lookedUpMedia = null;
        } else {
            MediaType mediaType = mediaTypeSelectionProfile.getMediaType();
            MediaTypeSelectionPolicy mediaTypeSelectionPolicy = mediaTypeSelectionProfile.getSelectionPolicy();

            // break mediaSearch leaves the whole if/else block once a match is found.
            mediaSearch:
            if (mediaTypeSelectionPolicy != MediaTypeSelectionPolicy.AnyMediaType) {
                lookedUpMedia = null;
                for (M media : mediaCollection) {
                    MediaType thisMediaType = media.getMediaType();
                    if (mediaType.equals(thisMediaType)) {
                        lookedUpMedia = media;
                        break mediaSearch;
                    }
                }
            } else {
                lookedUpMedia = mediaCollection.iterator().next();
                // A single candidate is kept even when its source is empty.
                if (mediaCollection.size() > 1) {
                    if (FeederHelper.isMediaSourceEmpty(lookedUpMedia, printerName )) {
                        M loadedMedia = getNotEmptyMedia(mediaCollection);
                        if (loadedMedia != null) {
                            lookedUpMedia = loadedMedia;
                        }
                    }
                }
            }

            if (mediaTypeSelectionPolicy == MediaTypeSelectionPolicy.PreferredMediaType && lookedUpMedia == null) {
                lookedUpMedia = mediaCollection.iterator().next();
            }
        }

        AbleLoggerHelper.logExit(logger, "lookupMedia Media");

        return lookedUpMedia;
    }

    /**
     * First medium in iteration order whose source is not empty, or null when all are empty.
     */
    private <M extends Media> M getNotEmptyMedia(Collection<M> mediaCollection) {
        for (M media : mediaCollection) {
            if (!FeederHelper.isMediaSourceEmpty(media, printerName )) {
                return media;
            }
        }
        return null;
    }

    /**
     * Search a {@link OrientedCutSheet} of the given size in an array.
     *
     * @see #lookupMedia(Collection, MediaTypeSelectionProfile)
     */
    private <M extends OrientedCutSheet> M lookupMedia(
            int feedWidth, int sideLength,
            MediaTypeSelectionProfile mediaTypeSelectionProfile,
            M[] orientedCutSheets) {

        AbleLoggerHelper.logEnter(logger, "lookupMedia OrientedCutSheet");

        // Both dimensions must match exactly after rounding; feed width and side length are never
        // swapped, so orientation matters.
        Collection<M> orientedCutSheetCollection = new LinkedList<M>();
        for (M orientedCutSheet : orientedCutSheets) {
            int width = orientedCutSheet.getFeedWidth();
            int length = orientedCutSheet.getSideLength();
            boolean isLookedUpSize = width == feedWidth && length == sideLength;
            if (isLookedUpSize) {
                orientedCutSheetCollection.add(orientedCutSheet);
            }
        }

        M lookedUpMedia = lookupMedia(orientedCutSheetCollection, mediaTypeSelectionProfile);
        orientedCutSheetCollection.clear();

        AbleLoggerHelper.logExit(logger, "lookupMedia OrientedCutSheet");

        return lookedUpMedia;
    }

    /**
     * Search a {@link Roll} of the given width in an array.
     *
     * @see #lookupMedia(Collection, MediaTypeSelectionProfile)
     */
    private Roll lookupMedia(
            int rollWidth,
            MediaTypeSelectionProfile mediaTypeSelectionProfile,
            Roll[] rolls) {

        AbleLoggerHelper.logEnter(logger, "lookupMedia Roll");

        Collection<Roll> rollCollection = new LinkedList<Roll>();
        for (Roll roll : rolls) {
            int width = roll.getRollWidth();
            boolean isLookedUpSize = width == rollWidth;
            if (isLookedUpSize) {
                rollCollection.add(roll);
            }
        }

        Roll lookedUpMedia = lookupMedia(rollCollection, mediaTypeSelectionProfile);
        rollCollection.clear();

        AbleLoggerHelper.logExit(logger, "lookupMedia Roll");

        return lookedUpMedia;
    }

    /**
     * Search a {@link Roll} of the given roll size in an array.
     *
     * @param rollSize A roll size to search.
     * @param mediaTypeSelectionProfile The print settings from which deduce the restrictions.
     * @param rolls A list of rolls to browse.
     * @return The first compatible roll found or null.
     */
    private Roll lookupMedia(
            RollSize rollSize,
            MediaTypeSelectionProfile mediaTypeSelectionProfile,
            Roll[] rolls) {

        AbleLoggerHelper.logEnter(logger, "lookupMedia Roll");

        Collection<Roll> rollCollection = new LinkedList<Roll>();
        for (Roll roll : rolls) {
            // Roll sizes are compared by reference (==), so the RollSize must be the same instance
            // the catalogue holds.
            boolean isLookedUpSize = rollSize == roll.getRollSize();
            if (isLookedUpSize) {
                rollCollection.add(roll);
            }
        }

        Roll lookedUpMedia = lookupMedia(rollCollection, mediaTypeSelectionProfile);
        rollCollection.clear();

        AbleLoggerHelper.logExit(logger, "lookupMedia Roll");

        return lookedUpMedia;
    }

    /**
     * Opens the AB session if it is not already opened.
     *
     * @throws UnsatisfiedLinkError if the native module cannot be used.
     */
    private void openSession() throws UnsatisfiedLinkError {

        // Does nothing when a session is open. Each new session starts with the point conversion
        // factor set.
        AbleLoggerHelper.logEnter(logger, "openSession");

        if (!isInSession) {

            abInterface.init();

            // we have to set the conversion factor of the points
            doAndCheck(abInterface.setConversionFactorFromPoints(POINT_CONVERSION_FACTOR));
            isInSession = true;
        }

        AbleLoggerHelper.logExit(logger, "openSession");
    }

    /**
     * This method is used to check if the alignment request solution exists for
     * the initial media solution.
     *
     * @param possibleAlignmentSolution a possible alignment solution to apply
     * @param printSpecification        the current print specification
     * @param printerInfo               print capabilities
     */
    private void tryAlignmentOnMediaSolution(ImageAlignment possibleAlignmentSolution,
                                             PrintSpecification printSpecification,
                                             PrinterInfo printerInfo) {

        AbleLoggerHelper.logEnter(logger, "tryAlignmentOnMediaSolution");
        AbleLoggerHelper.logDebug(logger, "Try the possible alignment solution: {0}", possibleAlignmentSolution);

        // the user margins
        ImageSpecification imageSpecification = printSpecification.getImageSpecification();
        Margins userMargins = imageSpecification.getUserMargins();

        // align request
        int alignement = DataToAbleConverter.getAlignmentRequest(possibleAlignmentSolution);

        // Only the alignment changes between tries: user margins stay, media margins are off. The
        // calculation's result is ignored and the caller reads the final alignment from AB.
        boolean useHardwareMargins = printerInfo.areHardwareMarginsUsed();
        boolean mediaMargins = false;

        // Now we define the margin request conform to the AB specifications
        doAndCheck(abInterface.setMarginRequest(
                userMargins.getTop(),
                userMargins.getBottom(),
                userMargins.getLeft(),
                userMargins.getRight(),
                useHardwareMargins,
                mediaMargins,
                alignement));

        // run the AB engine
        abInterface.calculateMedia();

        AbleLoggerHelper.logExit(logger, "tryAlignmentOnMediaSolution");
    }


    /**
     * Computes the media restrictions.
     * Fill media restrinctions attribute in the ABLE data of Print Specification object
     *
     * @param printSpec the specification
     */
    private void fillABMediaRestrictions(PrintSpecification printSpec,
                                         MediaSourceSelectionProfile.MediaSourceSelectionPolicy mediaSourceSelectionPolicy) {

        // None is always the first entry. When every medium is filtered, only
        // NoMediaCompatibleWithDelivery is added. Type, size and loaded checks apply only when AB
        // chose no source (-1) and manual feed is off.
        ArrayList<MediaRestriction> restrictionList = new ArrayList<MediaRestriction>();

        final boolean isManualFeedSelected =
                mediaSourceSelectionPolicy == MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ManualFeed;

        restrictionList.add(MediaRestriction.None);
        if (filteredMediaHelper.isAllMediaFiltered()) {
            restrictionList.add(MediaRestriction.NoMediaCompatibleWithDelivery);
        } else {
            MediaSpecification mediaSpec = printSpec.getMediaSpecification();

            // The loaded check below is skipped once a type or size restriction exists.
            if (!filteredMediaHelper
                    .isMediaTypeLoaded(mediaSpec.getMediaSelection().getMediaType())
                    && !isManualFeedSelected
                    && mediaSpec.getMediaSelection().getSourceNumber() == -1) {
                restrictionList.add(MediaRestriction.MediaTypeNotLoaded);
            }

            MediaSize mediaSize = mediaSpec.getMediaSelection().getMediaSize(true);
            if (mediaSize != null &&
                    !filteredMediaHelper.isMediaSizeLoaded(mediaSize) && !isManualFeedSelected
                    && mediaSpec.getMediaSelection().getSourceNumber() == -1) {
                restrictionList.add(MediaRestriction.MediaSizeNotLoaded);
            }

            // if there is a size or a type restrictions, we don't want to have the next check
            // concerning sources
            if (!restrictionList.contains(MediaRestriction.MediaSizeNotLoaded) &&
                    !restrictionList.contains(MediaRestriction.MediaTypeNotLoaded) && !isManualFeedSelected
                    && mediaSpec.getMediaSelection().getSourceNumber() == -1) {
                Roll roll = mediaSpec.getMediaSelection().getRoll();
                TrayCutSheet sheetInTray = mediaSpec.getMediaSelection().getSheetInTray();
                // No roll means a tray sheet, so tray loading is checked instead.
                boolean isLoaded = roll == null ? filteredMediaHelper.isTrayLoaded(sheetInTray) :
                        filteredMediaHelper.isRollLoaded(roll);
                if (mediaSize != null && !isLoaded) {
                    restrictionList.add(MediaRestriction.MediaNotLoaded);
                }
            }

            if (!restrictionList.contains(MediaRestriction.MediaSourceEmpty) &&
                    !restrictionList.contains(MediaRestriction.MediaSizeNotLoaded) &&
                    !restrictionList.contains(MediaRestriction.MediaTypeNotLoaded) &&
                    FeederHelper.isMediaSourceEmpty(printSpec, printerName )) {
                restrictionList.add(MediaRestriction.MediaSourceEmpty);
            }
        }

        MediaRestriction[] restrictions = new MediaRestriction[restrictionList.size()];
        restrictions = restrictionList.toArray(restrictions);

        printSpec.getAbleData().setMediaRestrictions(restrictions);
    }

    @Override
    public void resetMediaCatalogs() {
        // Clears the helper's filtered catalogues.
        filteredMediaHelper.resetFilteredCatalogues();
    }
}
