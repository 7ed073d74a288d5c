/*
 * Sends a composed document's print settings to an AutoBehaviourApi so it can work out how the
 * document is placed on media. configure runs the superclass setup, then the document settings
 * (orientation, policies, crops, margins, transform, legend anchor, edges), then the media
 * resources and media request, then the image size from a sample page. The state they share is the
 * document, its print specification, the status manager and two flags. The flags are
 * foldedDelivery and useProductiveOrientation. ignoreFoldedDelivery can clear foldedDelivery,
 * which changes only what a later configure call sends for media. Every API call's result is
 * passed to doAndCheck.
 */
package com.syveno.publisher.client.logic.able;

import com.syveno.able.AutoBehaviourApi;
import com.syveno.able.FolderType;
import com.syveno.able.MediaProperties;
import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.Media;
import com.syveno.lombok.business.resources.OrientedCutSheet;
import com.syveno.lombok.business.resources.Roll;
import com.syveno.lombok.business.resources.RollCutSheet;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.data.able.SamplePage;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.PrintIntent;
import com.syveno.publisher.client.data.composition.SpecifiedQueueAssignation;
import com.syveno.publisher.client.data.properties.PublisherProperty;
import com.syveno.publisher.client.data.resources.ManualCutSheet;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.resources.TrayCutSheet;
import com.syveno.publisher.client.data.server.FolderFamily;
import com.syveno.publisher.client.data.server.HardwareConstraints;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.setting.definition.CadOrientationMode;
import com.syveno.publisher.client.data.setting.definition.CorrectionMode;
import com.syveno.publisher.client.data.setting.definition.ImageOrientation;
import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.setting.definition.TopFoldedPacket;
import com.syveno.publisher.client.data.settings.InputOrientation;
import com.syveno.publisher.client.data.settings.Margins;
import com.syveno.publisher.client.data.settings.MediaSelection;
import com.syveno.publisher.client.data.settings.OutputOrientation;
import com.syveno.publisher.client.data.settings.Transformation;
import com.syveno.publisher.client.data.specification.FinishingSpecification;
import com.syveno.publisher.client.data.specification.ImageSpecification;
import com.syveno.publisher.client.data.specification.LayoutSpecification;
import com.syveno.publisher.client.data.specification.MediaSpecification;
import com.syveno.publisher.client.data.specification.PrintSpecification;
import com.syveno.publisher.client.data.template.ImageOrientationPolicy;
import com.syveno.publisher.client.data.template.MediaSourceSelectionProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.logic.api.AutoBehaviorManager;
import com.syveno.publisher.client.logic.api.StatusManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;

import java.util.LinkedList;
import java.util.List;

/**
*
*          Configures the auto-behaviour API with the document settings, the media resources
*          and the image size of a composed document.
*
*/
public class PrintSolutionRequest extends AbstractRequest {

    // Attributes
    protected final StatusManager        statusManager;
    /**
     * Source of the print intent, the first page's attributes and the sample page used for the
     * image size.
     */
    protected final ComposedDocument     document;
    /**
     * Supplies the layout, image, media and finishing specifications and the submission queue;
     * through the public constructor it is the document's own specification.
     */
    protected final PrintSpecification   printSpecification;

    /**
     * When true, the media catalogue is reduced to foldable oriented cut sheets and the fold type
     * comes from the finishing specification; when false, the fold type is the fixed 50.
     */
    protected boolean foldedDelivery           = false;
    /**
     * Gives orientation preference 96 only if the built-in template is also productive capable;
     * otherwise 95 is sent.
     */
    protected boolean useProductiveOrientation = false;
    
    /**
     * Creates a new {@code PrintSolutionRequest} from a {@link ComposedDocument}
     * and a {@link StatusManager}.
     * 
     * @param printerInfo used as base for printer capabilities
     * @param statusManager status of printer queried (see also {@code StatusManager})
     * @param document to print
     * @throws IllegalArgumentException if a parameter is not set
     */
    public PrintSolutionRequest(PrinterInfo printerInfo, StatusManager statusManager, ComposedDocument document, boolean foldedDelivery, boolean useProductiveOrientation) {
    	// The specification is read from the document before any null check runs, so a null
    	// document raises a NullPointerException here rather than the documented
    	// IllegalArgumentException.
    	this(printerInfo, statusManager, document, document.getPrintSpecification(), foldedDelivery, useProductiveOrientation);
    }
    
    /**
     * Creates a new {@code PrintSolutionRequest} from a {@link ComposedDocument}
     * and a {@link PrintSpecification}.
     * 
     * @param printerInfo used as base for printer capabilities
     * @param statusManager status of printer queried (see also {@code StatusManager})
     * @param document to print
     * @param printSpecification Print Solution Model (non empty)
     * @throws IllegalArgumentException if a parameter is not set
     */
    protected PrintSolutionRequest(
                final PrinterInfo printerInfo,
                final StatusManager statusManager, 
                final ComposedDocument document, 
                final PrintSpecification printSpecification, 
                boolean foldedDelivery, 
                boolean useProductiveOrientation) {
    	super(printerInfo);
        this.statusManager = statusManager;
        this.document = document;
        this.printSpecification = printSpecification;
        this.foldedDelivery           = foldedDelivery;
        this.useProductiveOrientation = useProductiveOrientation;
        
        // The check runs after the fields are assigned; printerInfo is not among the parameters
        // checked here.
        if (document == null ||
        	printSpecification == null ||
            statusManager == null) {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void configure(AutoBehaviourApi api, AutoBehaviorManager autoBehaviorManager) {
    	// Each step only reads fields and pushes values into the api, so the order fixes the
    	// sequence of API calls rather than passing results between steps.
    	super.configure(api, autoBehaviorManager);
        configureDocumentSettings(api, autoBehaviorManager);
        configureMediaResources(api, autoBehaviorManager);
        configureImageSettings(api, autoBehaviorManager);
    }

    /**
     * Derives orientation, cut, selection, fit, margin, transform, legend and edge values from the
     * specifications and the print profile, and sends each to the api.
     */
    protected void configureDocumentSettings(final AutoBehaviourApi api, final AutoBehaviorManager autoBehaviorManager) {
        final LayoutSpecification layout = printSpecification.getLayoutSpecification();
        final ImageSpecification imageSpecification = printSpecification.getImageSpecification();
        final MediaSpecification mediaSpecification = printSpecification.getMediaSpecification();
        final FinishingSpecification finishingSpecification = printSpecification.getFinishingSpecification();

        final OutputOrientation orientation = layout.getOutputOrientation();
        
        ImageOrientationPolicy imageOrientationPolicy = document.getPrintIntent().getPrintProfile().getTransformationProfile().getImageOrientationPolicy();
        // The policy computed from the layout is refined by FoldingHelper for the printer named in
        // the queue assignation; the cast throws ClassCastException if the assignation is not a
        // SpecifiedQueueAssignation.
        imageOrientationPolicy = FoldingHelper.getImageOrientationPolicy(document, (((SpecifiedQueueAssignation)document.getPrintIntent().getQueueAssignation()).getPrinterName()), computeImageOrientationPolicy(layout));
        // A policy still left as DontCare becomes PrintLongEdgeFirst when FoldingHelper reports a
        // small portrait page for this printer's folder.
        if (
        	imageOrientationPolicy == ImageOrientationPolicy.DontCare &&
        	FoldingHelper.isSmallPortraitWithOceFolder(document, getPrinterName())) {
        	imageOrientationPolicy = ImageOrientationPolicy.PrintLongEdgeFirst;
        }        
        // Only page 0's attributes are considered, so the first page decides the orientation
        // threshold for the whole document.
        final int imageOrientThreshold = DataToAbleConverter.getAbleImageOrientationOnMedia(
            imageOrientationPolicy,
            document.getDocumentAttributes().getPageAttributes(0)
            );
        
        final boolean upsideDown = DataToAbleConverter.isUpSideDown(orientation);

        doAndCheck( api.setImageOrientationOnMedia(
            imageOrientThreshold, upsideDown));
        
        final double mediaThreshold;
        
        // Example: any user margin other than Margins.none() sends a threshold of 0; with no user
        // margins, the printer's own media threshold is used.
        if (!imageSpecification.getUserMargins().equals(Margins.none())) {
            mediaThreshold = 0.F;
            
        } else {
            mediaThreshold = this.getPrinterInfo().getMediaThreshold();
        }
        
        final MediaSelection mediaSelection = mediaSpecification.getMediaSelection();
        final int cutPolicy = DataToAbleConverter.getCutPolicy(mediaSelection);
        final int selectionPolicy = DataToAbleConverter.getMediaSelectionPolicy(mediaSelection);
        final int errorPolicy = DataToAbleConverter.getMediaErrorPolicy();
        // Read from the print profile's delivery destination rather than from the foldedDelivery
        // field, so ignoreFoldedDelivery does not change it; it only feeds the legend anchor
        // below.
        boolean isFoldedDelivery=document.getPrintIntent().getPrintProfile().getFinishingProfile().getDeliveryDestinationProfile().getOutputDelivery().equals(OutputDelivery.Value.FoldedDelivery);
        
        final int defaultFitPolicy = DataToAbleConverter.getFitPolicy(layout.getTransformation());

        // The fifth argument is always false here; the fit policy comes from the layout's
        // transformation.
        doAndCheck( api.setPolicies(
            mediaThreshold,
            cutPolicy,
            selectionPolicy,
            errorPolicy,
            false,
            defaultFitPolicy));
        
        
        // The crop values are always 0: no side of the image is cropped.
        doAndCheck( api.setUserCrops ( 0, 0, 0, 0));

        // Margins come from the user settings.
        final Margins margins = imageSpecification.getUserMargins();
        // The alignment mode comes from the layout's image alignment, and whether hardware margins
        // apply is decided by the printer info, not the user.
        final int cropToEdgeAlignmentMode  = DataToAbleConverter.getAlignmentRequest(layout.getImageAlignment());
        final boolean setHardwareMargins = getPrinterInfo().areHardwareMarginsUsed();
        
        final boolean useCircumscribingCircleBasedMargin	= false;
        
        
        doAndCheck( api.setMarginRequest(
                    margins.getTop(),
                    margins.getBottom(),
                    margins.getLeft(),
                    margins.getRight(),
                    setHardwareMargins,
                    useCircumscribingCircleBasedMargin,
                    cropToEdgeAlignmentMode ) );
 
        final InputOrientation inputOrientation = imageSpecification.getInputOrientation();
        final int userRotation = DataToAbleConverter.getUserRotation(inputOrientation.getImageOrientation(), imageOrientationPolicy);
        // The custom scale is stored in setting units; UNIT_TO_COEFFICIENT turns it into a factor
        // and ×100 into percent, so a stored value whose factor is 0.5 is sent as 50.0.
        final int userScaleNormalizedValue = layout.getTransformation().getCustomScale();
        
        // scale in percentage value is what is expected by setUserTransform
        final double userScalePctValue = userScaleNormalizedValue * SettingUnits.UNIT_TO_COEFFICIENT * 100.F;
        // The extra 180° turn is requested only for correction mode Extra180; every other mode
        // sends false.
        final boolean extra180Rotation = inputOrientation.getCorrectionMode().equals(CorrectionMode.Value.Extra180);
        
        doAndCheck( api.setUserTransform(userScalePctValue, userRotation, extra180Rotation ) );

        
        // Uses the same refined orientation policy as the user rotation, so legend and rotation
        // agree.
        final int legendAnchorPosition = 
        	getLegendAnchorForImageOrientation(
        			inputOrientation, 
        			imageOrientationPolicy,
        			isFoldedDelivery
        			);

        doAndCheck( api.setLegendAnchorOnUserRotatedImage(legendAnchorPosition));        
        
        // A top folded packet overrides the anchor just sent with a fixed code per corner; a null
        // packet, or a value outside these four cases, keeps the earlier anchor.
        final TopFoldedPacket topFoldedPacket = finishingSpecification.getTopFoldedPacket();
        if (topFoldedPacket != null) {
            switch (topFoldedPacket.getValue()) {
                case BottomLeft:
                    doAndCheck( api.setLegendAnchorOnUserRotatedImage(142));
                    break;
                case BottomRight:
                    doAndCheck( api.setLegendAnchorOnUserRotatedImage(143));
                    break;
                case TopLeft:
                    doAndCheck( api.setLegendAnchorOnUserRotatedImage(140));
                    break;
                case TopRight:
                    doAndCheck( api.setLegendAnchorOnUserRotatedImage(141));
                    break;
            }
        }
        
        // Leading and trailing edge values pass from the layout to the api unchanged.
        int leadingEdgeValue=layout.getLeadingEdge();
        int trailingEdgeValue=layout.getTrailingEdge();        
        doAndCheck( api.setEdges(leadingEdgeValue , trailingEdgeValue ) );        
    }

    /**
     * Only a DontCare policy from the transformation profile is changed; any explicit policy is
     * returned as is.
     */
    private ImageOrientationPolicy computeImageOrientationPolicy(final LayoutSpecification layoutSpecification) {
        ImageOrientationPolicy imageOrientationPolicy = document.getPrintIntent().getPrintProfile().getTransformationProfile().getImageOrientationPolicy();
        if (ImageOrientationPolicy.DontCare == imageOrientationPolicy) {
            // Standard folding moves DontCare to PrintShortEdgeFirst, but the alternative-folding
            // test below can still replace it with PrintLongEdgeFirst.
            if (FoldingHelper.isOceStandardFolding(document)) {
                imageOrientationPolicy = ImageOrientationPolicy.PrintShortEdgeFirst;
            }
            final int fitMode = layoutSpecification.getTransformation().getScaleMode();
            if (FoldingHelper.isOceAlternativeFolding(document) && 
                (Transformation.SCALE_MODE_SCALE_TO_FIT == fitMode || Transformation.SCALE_MODE_REDUCE_TO_FIT == fitMode)) {
                final CadOrientationMode.Value cadOrientation = (document.getPrintIntent().getPrintProfile().getInputOrientationProfile().getInputOrientation().getCadOrientationMode().getValue());
                // The condition amounts to "not (Afnor and S0)": Afnor with an S0 document keeps
                // the policy, Afnor with any other size or any non-Afnor mode gets
                // PrintLongEdgeFirst.
                if (CadOrientationMode.Value.Afnor != cadOrientation || 
                    (CadOrientationMode.Value.Afnor == cadOrientation && !(FoldingHelper.isAfnorS0(document)))) {
                    imageOrientationPolicy = ImageOrientationPolicy.PrintLongEdgeFirst;
                }
            }
        }
        return imageOrientationPolicy;
    }

    
    /**
     * Registers the media the api may choose from, in one of three ways set by the media
     * selection. It then sends a media request of the matching kind with the fold parameters.
     */
    protected void configureMediaResources(final AutoBehaviourApi api, final AutoBehaviorManager autoBehaviorManager) {
        final MediaSpecification mediaSpecification = printSpecification.getMediaSpecification();
        final ImageSpecification imageSpecification = printSpecification.getImageSpecification();
        final FinishingSpecification finishingSpecification = printSpecification.getFinishingSpecification();
                
    	final MediaSelection mediaSelection = mediaSpecification.getMediaSelection();
    	// A standard-size sheet request registers both its size as a predefined standard size and
    	// the sheet itself as available media.
    	if (mediaSelection.isSheetCutToStandardSize()) {
    		final OrientedCutSheet sheetRequest = mediaSelection.getSheetCutToStandardSize();
    		final int sizeW = sheetRequest.getShortEdgeWidth();
			final int sizeL = sheetRequest.getLongEdgeLength();
            doAndCheck( api.addPredefinedStandardSize(sizeW, sizeL));
        	addSelectedMedia(api, sheetRequest);
        } else if (mediaSelection.isRollCutToDrawingSize()) {
		    final Roll rollRequest = mediaSelection.getRoll();
		    addSelectedMedia(api, rollRequest);
		} else {
		    // Automatic selection: media come from a catalogue rather than from a single user
		    // choice.
		    PrintIntent printIntent = document.getPrintIntent();
		    PrintProfile printProfile = printIntent.getPrintProfile();
		    MediaSourceSelectionProfile mediaSourceSelectionProfile = printProfile.getMediaSelectionProfile().getMediaSourceSelectionProfile();
		    
		    SubmissionQueue submissionQueue = printSpecification.getSubmissionQueue();
		
		    final MediaCatalogue mediaCatalogue;
		    // AllAvailableMedia takes the queue's full catalogue; any other policy asks the status
		    // manager for the catalogue assigned to the queue, looked up by queue name.
		    if (mediaSourceSelectionProfile.getPolicy().equals(MediaSourceSelectionProfile.MediaSourceSelectionPolicy.AllAvailableMedia)) {
		        mediaCatalogue = submissionQueue.getMediaCatalogue();
		    } else {
		        String queueId = submissionQueue.getName();
		        mediaCatalogue = statusManager.getAssignedMediaCatalogue(queueId);
		    }
		    
		    // keep only foldable media for a folded delivery
		    MediaCatalogue filteredCatalogue; 
		    if (foldedDelivery) {
		        filteredCatalogue = getFilteredMediaCatalogue(mediaCatalogue);
		    } else {
		        filteredCatalogue = mediaCatalogue;
		    }
		    
		    // Standard cut sizes from the catalogue are registered only when the selection asks
		    // for cutting to standard size.
		    addMediasToAbleDevice(api, filteredCatalogue, mediaSelection.isCutToStandardSize());
		}
		
		// compute fold parameters
		final int foldType;
		if (foldedDelivery) {
		    // Converted from the finishing specification's fold type; without folded delivery the
		    // fixed 50 is sent instead.
		    foldType = DataToAbleConverter.getFoldType(finishingSpecification.getFoldType());
		} else {
		    foldType = 50;
		}
		
		final InputOrientation inputOrientation = imageSpecification.getInputOrientation();
		// The fold cell orientation follows the CAD orientation mode of the input orientation.
		final int foldCellOrientation = DataToAbleConverter.getFoldMethod(getCadOrientationMode(inputOrientation));
		final int topFold = 85;
		final int orientationPreference = getOrientationPreferenceFromUserPreferences();
		// The same fixed media properties (1, 1, 75) are used for every media registration and
		// request in this class.
		final MediaProperties mediaProperties = new MediaProperties(1, 1, 75);
		// The request matches the earlier branch: a roll sends only its width, a standard sheet
		// sends width and length, and automatic selection first sends the printer's roll-over-tray
		// preference.
		if (mediaSelection.isRollCutToDrawingSize()) {
		    final Roll rollRequest = mediaSelection.getRoll();
		    final int sizeW = rollRequest.getRollWidth();
		    doAndCheck( api.setWidthMediaRequest(
		            sizeW,
		            mediaProperties,
		            foldType,
		            foldCellOrientation,
		            topFold,
		            orientationPreference ) );
		} else if (mediaSelection.isSheetCutToStandardSize()) {
		    final OrientedCutSheet sheetRequest = mediaSelection.getSheetCutToStandardSize();
		    final int sizeW = sheetRequest.getShortEdgeWidth();
		    final int sizeH = sheetRequest.getLongEdgeLength();
		    doAndCheck( api.setMediaRequest(
		            sizeW, 
		            sizeH, 
		            mediaProperties, 
		            foldType, 
		            foldCellOrientation, 
		            topFold, 
		            orientationPreference
		    ) );
		} else {
		    doAndCheck( api.setRollOverTrayPreference(getPrinterInfo().getPreferRollsOverTrays()));
		    doAndCheck( api.setAutoMediaRequest(mediaProperties, foldType, foldCellOrientation, topFold, orientationPreference));
		}
    }
    
    protected void configureImageSettings(final AutoBehaviourApi api, final AutoBehaviorManager autoBehaviorManager) {
        // The auto-behaviour manager computes a sample page for the document, and its width and
        // height become the image size.
        SamplePage imgSettings = autoBehaviorManager.computeSamplePage(document);
        doAndCheck( api.setImageSize(imgSettings.getWidth(), imgSettings.getHeight()));
    }

    /**
     * Each roll width becomes a virtual roll and each tray sheet a virtual tray of feed width by
     * side length, in catalogue order; empty arrays add nothing.
     */
    protected void addMediasToAbleDevice(final AutoBehaviourApi api, final MediaCatalogue mediaCatalogue, boolean cutToStandardSize) {
        final MediaProperties mediaProperties = new MediaProperties(1, 1, 75);
        final RollSize[] rolls = mediaCatalogue.getRollSizes();
        final TrayCutSheet[] trays = mediaCatalogue.getTrayCutSheets();
        
        for (final RollSize currRollSize : rolls) {
            final int rollWidth = currRollSize.getRollWidth();
            doAndCheck( api.addVirtualRoll( rollWidth, mediaProperties));
        }
        
        for (final TrayCutSheet currSheet : trays) {
             final int feedWidth = currSheet.getFeedWidth();
             final int sideLength = currSheet.getSideLength();
             doAndCheck( api.addVirtualTrayWH(feedWidth, sideLength, mediaProperties));
        }

        if(cutToStandardSize){
            final CutSheetSize[] standardSizes = mediaCatalogue.getCutSheetSizes();
            addStandardSizes(api, standardSizes);
        }
    }
    
    /**
     * Each size is sent as short edge, long edge; an empty array sends nothing.
     */
    protected void addStandardSizes (final AutoBehaviourApi api, final CutSheetSize[] predefinedCutSheetSizes) {
    	for (final CutSheetSize currStdSize : predefinedCutSheetSizes) {
    	    doAndCheck( api.addPredefinedStandardSize( currStdSize.getShortEdgeWidth(),
    	                                            currStdSize.getLongEdgeLength()) );
    	}
    }
    
    /**
     * Dispatches on the runtime type: Roll and RollCutSheet both become a virtual roll of their
     * roll width, and TrayCutSheet and ManualCutSheet both become a virtual tray. Any other type
     * is only logged and registers nothing. The asserts act only when assertions are enabled.
     */
    protected void addSelectedMedia( final AutoBehaviourApi api, final Media selMedia ) {
	    assert (api != null);
        assert (selMedia != null);
        final MediaProperties mediaProps = new MediaProperties(1, 1, 75);
        if (selMedia instanceof Roll) {
            final Roll roll = (Roll)selMedia;
            final int rollWidth = roll.getRollWidth();
            doAndCheck( api.addVirtualRoll(rollWidth, mediaProps ) );
        } else if (selMedia instanceof RollCutSheet) {
            final RollCutSheet rollCutSheet = (RollCutSheet)selMedia;
            final int rollWidth = rollCutSheet.getRollWidth();
            doAndCheck( api.addVirtualRoll(rollWidth, mediaProps ) );
        } else if (selMedia instanceof TrayCutSheet) {
            final TrayCutSheet trayCutSheet = (TrayCutSheet)selMedia;
            final int feedWidth = trayCutSheet.getFeedWidth();
            final int sideLength = trayCutSheet.getSideLength();
            doAndCheck( api.addVirtualTrayWH(feedWidth, sideLength, mediaProps ) );
        } else if (selMedia instanceof ManualCutSheet) {
            final ManualCutSheet manualCutSheet = (ManualCutSheet)selMedia;
            final int feedWidth = manualCutSheet.getFeedWidth();
            final int sideLength = manualCutSheet.getSideLength();
            doAndCheck( api.addVirtualTrayWH(feedWidth, sideLength, mediaProps ) );
        } else {
    		logger.severe("Unexpected media type: " + selMedia);            
        }
	}

    /**
     * Keeps, in their original order, the oriented cut sheets whose media size the printer info
     * reports as foldable. It builds a new catalogue from them and the source's default media
     * type.
     */
    private MediaCatalogue getFilteredMediaCatalogue(MediaCatalogue mediaCatalogue) {
        List<OrientedCutSheet> filtereds = new LinkedList<OrientedCutSheet>();
        for (OrientedCutSheet ocs : mediaCatalogue.getOrientedCutSheets()) {
            if (getPrinterInfo().isFoldable(ocs.getMediaSize())) {
                filtereds.add(ocs);
            }
        }
        return MediaCatalogue.createCatalogue(filtereds.toArray(new OrientedCutSheet[filtereds.size()]), mediaCatalogue.getDefaultMediaType());
    }
    
    /**
     * Reads the hardware constraints of the first submission queue only; an empty queue array
     * would throw ArrayIndexOutOfBoundsException.
     */
    protected FolderType getDefaultFolderType() {
        HardwareConstraints hwConstraints = PublisherContextManager.getInstance(getPrinterName()).getServerConfiguration().getSubmissionQueues()[0].getHardwareConstraints();
        // The supported folder family picks one of two folder types; its name is then passed to
        // the DefaultFolderType property lookup.
        FolderType folderType = hwConstraints.getSupportedFolderFamily()==FolderFamily.OceFolder?FolderType.Folder_Oce:FolderType.Folder_Este;
        String folderTypeValue = PublisherProperty.DefaultFolderType.getValue(folderType.name());
        // valueOf throws IllegalArgumentException if the property returns a string that names no
        // FolderType constant.
        folderType = FolderType.valueOf(folderTypeValue);
        return folderType;
    }
    
    /**
     * Returns the legend anchor code for the user-rotated image, forcing a fixed corner for
     * isEsteFold deliveries and otherwise using the user's legend settings.
     */
    protected int getLegendAnchorForImageOrientation(
        final InputOrientation inputOrientation,
        final ImageOrientationPolicy imageOrientPolicy,
        final boolean isFoldedDelivery) {

        // True only when delivery is folded and the configured default folder type is Folder_Este.
        final boolean isEsteFold = (isFoldedDelivery
                && getDefaultFolderType() == FolderType.Folder_Este);

        final boolean canForceLegendAnchor = 
            inputOrientation.getLegendPositionMode().equals(LegendPositionMode.Value.CadStandard) ||
            inputOrientation.getLegendPositionMode().equals(LegendPositionMode.Value.Automatic);

        final boolean isExplicitRotationRequested = 
            DataToAbleConverter.isExplicitRotation(imageOrientPolicy);
        
        final int legendPositionOnUserRotatedImage;
        // Example: a folded delivery whose default folder type is Folder_Este, with legend mode
        // Automatic and orientation AsInFile, returns 141, the same code sent for a TopRight
        // packet. With the Manual mode the user's anchor is used instead.
        if (isEsteFold &&
            canForceLegendAnchor &&
            (isExplicitRotationRequested ||
             inputOrientation.getImageOrientation().equals(ImageOrientation.Value.AsInFile))) {
            legendPositionOnUserRotatedImage = 141;
        } else {
            legendPositionOnUserRotatedImage = 
                DataToAbleConverter.getUserSpecifiedLegendAnchor(
                    inputOrientation.getLegendPositionMode(),
                    inputOrientation.getLegendPosition());
        }
        return legendPositionOnUserRotatedImage;
    }

    /**
     * Reads the productive flag from the built-in template of this printer's context.
     */
    protected int getOrientationPreferenceFromUserPreferences () {
        final boolean isProductiveCapable =
            PublisherContextManager.getInstance(getPrinterName()).getTemplateManager().getBuiltInTemplate().getPrintProfile().getTransformationProfile().isProductiveCapable();
        // 96 only when the request asked for productive orientation and the template supports it;
        // 95 in the other three cases.
        return (useProductiveOrientation && isProductiveCapable) ? 96 : 95;
    }

    /**
     * Affects only the media registration and fold type of a later configure call; the folded flag
     * used for the legend anchor comes from the print profile and is unchanged.
     */
    public void ignoreFoldedDelivery() {
        foldedDelivery = false;
    }

}
