/*
 * Configures an ABLE AutoBehaviourApi device for a sample page from the document's print profile,
 * checking every device call through doAndCheck. It overrides three hooks from
 * PrintSolutionRequest: configureDocumentSettings, configureMediaResources and
 * configureImageSettings. The document hook sends policies, margins, transform, legend anchor and
 * edges, and can rewrite the profile's delivery destination in place. The media hook picks a base
 * catalogue from the media source policy and narrows it by media type into filteredMediaCatalogue.
 * It then registers that catalogue with the device and issues a sheet, roll-width or automatic
 * media request. getFilteredMediaCatalogue reads the catalogue and flag that this step leaves
 * behind, so it is meaningful only after configureMediaResources has run.
 */
package com.syveno.publisher.client.logic.able;

import com.syveno.able.AutoBehaviourApi;
import com.syveno.able.MediaProperties;
import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.data.able.SamplePage;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.PrintIntent;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.resources.TrayCutSheet;
import com.syveno.publisher.client.data.setting.definition.CorrectionMode;
import com.syveno.publisher.client.data.setting.definition.ImageOrientation;
import com.syveno.publisher.client.data.setting.definition.LegendPosition;
import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.settings.InputOrientation;
import com.syveno.publisher.client.data.settings.Margins;
import com.syveno.publisher.client.data.settings.Transformation;
import com.syveno.publisher.client.data.specification.PrintSpecification;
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
import com.syveno.publisher.client.logic.api.AutoBehaviorManager;
import com.syveno.publisher.client.logic.api.StatusManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;

/**
 * A request that sizes the device request from a fixed sample page rather than from the document's
 * own pages, and keeps the media decision for later lookup.
 */
public class BestPrintSolutionRequest extends PrintSolutionRequest {

	/**
	 * Supplies the width and height that configureImageSettings sends as the image size; it is not
	 * null-checked.
	 */
	private final SamplePage samplePage;

	/**
	 * Starts as the profile's policy and can be replaced by the setter. PreferredMediaType and
	 * RequiredMediaType both take the narrowing path; any other value takes the any-type path.
	 */
	private MediaTypeSelectionPolicy mediaTypeSelectionPolicy;

	/**
	 * Stays null until configureMediaResources assigns it through configureAnyMediaType or
	 * configureRequiredMediaType, and configureMediaSizeSelection may replace it again.
	 */
	private MediaCatalogue filteredMediaCatalogue;

	/**
	 * Null means configureImageSettings sends no legend-anchor override.
	 */
	private LegendPosition.Value legendPositionValue;

	/**
	 * Set to true by configureRequiredMediaType when the requested type cannot be honoured and
	 * never reset, so a reused request keeps returning the server catalogue.
	 */
	private boolean requestedMediaTypeNotAvailable;

	/**
	 * Source of the filtered enabled, loaded and manual catalogues. It also provides the flags
	 * (all media filtered, force external, requested size not loaded, explicit roll loaded) that
	 * steer delivery and media selection.
	 */
	private AutoBehaviorMediaHelper mediaHelper;

	/**
	 * Walks document, print intent, print profile, media selection and media type selection
	 * profiles to read the initial policy; a null link anywhere in that chain throws
	 * NullPointerException here.
	 */
	public BestPrintSolutionRequest(PrinterInfo printerInfo, StatusManager statusManager, ComposedDocument document,
			PrintSpecification printSpecification, boolean foldedDelivery, SamplePage samplePage,
			AutoBehaviorMediaHelper mediaHelper, boolean useProductiveOrientation) {
		super(printerInfo, statusManager, document, printSpecification, foldedDelivery, useProductiveOrientation);
		this.samplePage = samplePage;

		PrintIntent printIntent = document.getPrintIntent();
		PrintProfile printProfile = printIntent.getPrintProfile();
		MediaSelectionProfile mediaSelectionProfile = printProfile.getMediaSelectionProfile();
		MediaTypeSelectionProfile mediaTypeSelectionProfile = mediaSelectionProfile.getMediaTypeSelectionProfile();

		// Read once at construction, so a later change to the profile's type policy has no effect
		// unless setMediaTypeSelectionPolicy is called.
		mediaTypeSelectionPolicy = mediaTypeSelectionProfile.getSelectionPolicy();
		this.mediaHelper = mediaHelper;
		this.legendPositionValue = null;

	}

	/**
	 * Takes effect only when called before configureMediaResources, which switches on this value;
	 * a null value makes that switch throw NullPointerException.
	 */
	public void setMediaTypeSelectionPolicy(MediaTypeSelectionPolicy mediaTypeSelectionPolicy) {
		this.mediaTypeSelectionPolicy = mediaTypeSelectionPolicy;
	}

	/**
	 * The value is converted by DataToAbleConverter.getUserSpecifiedLegendAnchor when
	 * configureImageSettings runs; passing null removes the override.
	 */
	public void setLegendPosition(LegendPosition.Value legendPositionValue) {
		this.legendPositionValue = legendPositionValue;
	}

	/**
	 * Returns the server media catalogue of the named printer when the requested type could not be
	 * served; otherwise it returns whatever media configuration stored, which is null if that step
	 * has not run.
	 */
	public MediaCatalogue getFilteredMediaCatalogue(String printerName) {
		if (requestedMediaTypeNotAvailable) {
			// Uses the printerName argument, not getPrinterName(), to look up the context.
			return PublisherContextManager.getInstance(printerName).getServerConfiguration().getServerMediaCatalogue();
		}
		return filteredMediaCatalogue;
	}

	/**
	 * Resets format setting policies
	 * The fit policy and the media matching policy are replaced by fixed values.
	 * @param autoBehaviorApi interface ABLE provided by the printer under test
	 */
	public void configureCropToFitPolicy(AutoBehaviourApi autoBehaviorApi) {
		// Sends the same threshold, cut and error policies as configureDocumentSettings, but with
		// fixed fit and matching values instead of the profile's.
		PrintIntent printIntent = document.getPrintIntent();
		PrintProfile printProfile = printIntent.getPrintProfile();

		LayoutProfile layoutProfile = printProfile.getLayoutProfile();

		MediaSelectionProfile mediaSelectionProfile = printProfile.getMediaSelectionProfile();
		MediaSizeSelectionProfile mediaSizeSelectionProfile = mediaSelectionProfile.getMediaSizeSelectionProfile();

		// The threshold is 0 when default margins are present, because those margins are then sent
		// as the printer's hardware margins; otherwise it is the printer's media threshold.
		double mediaThreshold = (layoutProfile.getMarginsProfile().areDefaultMarginsPresent()) ? 0
				: getPrinterInfo().getMediaThreshold();
		int cutPolicy = DataToAbleConverter.getCutPolicy(mediaSizeSelectionProfile.getMediaSizeCutPolicy());
		int matchingPolicy = DataToAbleConverter
				.getMediaSelectionPolicy(mediaSizeSelectionProfile.getMediaSizeMatchingPolicy());
		int errorPolicy = DataToAbleConverter.getMediaErrorPolicy();

		boolean ignoreFoldType = false;

		int fitPolicy = DataToAbleConverter.getFitPolicy(printProfile.getTransformationProfile());

		//format settings
		fitPolicy = 31;
		matchingPolicy = 72;

		// Only the threshold, cut policy and error policy here still follow the profile; the fit
		// and matching arguments carry the fixed values assigned just above.
		doAndCheck(autoBehaviorApi.setPolicies(mediaThreshold, cutPolicy, matchingPolicy, errorPolicy, ignoreFoldType, fitPolicy));
	}

	/**
	 * Configures settings for document
	 * @param autoBehaviorApi interface ABLE provided by the printer under test
	 * @see com.syveno.publisher.client.logic.able.PrintSolutionRequest#configureDocumentSettings(com.syveno.able.AutoBehaviourApi, com.syveno.publisher.client.logic.api.AutoBehaviorManager)
	 */
	@Override
	protected void configureDocumentSettings(AutoBehaviourApi autoBehaviorApi, AutoBehaviorManager autoBehaviorManager) {
		// Runs the base document configuration first; the calls below are issued after it on the
		// same device.
		super.configureDocumentSettings(autoBehaviorApi, autoBehaviorManager);

		PrintIntent printIntent = document.getPrintIntent();
		PrintProfile printProfile = printIntent.getPrintProfile();

		LayoutProfile layoutProfile = printProfile.getLayoutProfile();

		FinishingProfile finishingProfile = printProfile.getFinishingProfile();
		InputOrientationProfile inputOrientationProfile = printProfile.getInputOrientationProfile();
		MediaSelectionProfile mediaSelectionProfile = printProfile.getMediaSelectionProfile();
		MediaSizeSelectionProfile mediaSizeSelectionProfile = mediaSelectionProfile.getMediaSizeSelectionProfile();

		// Read before forceDeliveryToAvailableOutput may rewrite the delivery, so the legend
		// anchor below is computed from the profile's delivery as it was on entry.
		boolean isFoldedDelivery = document.getPrintIntent().getPrintProfile().getFinishingProfile().getDeliveryDestinationProfile()
				.getOutputDelivery()
				.equals(OutputDelivery.Value.FoldedDelivery);
		// Rewrites the delivery destination inside the document's own profile, so every later read
		// of that profile sees the forced output.
		if (mediaHelper.isAllMediaFiltered() || mediaHelper.isForceExternal()) {
			forceDeliveryToAvailableOutput(printProfile);
		}

		// Same rule as in configureCropToFitPolicy: default margins present gives threshold 0,
		// otherwise the printer's media threshold.
		double mediaThreshold = (layoutProfile.getMarginsProfile().areDefaultMarginsPresent()) ? 0
				: getPrinterInfo().getMediaThreshold();
		int cutPolicy = DataToAbleConverter.getCutPolicy(mediaSizeSelectionProfile.getMediaSizeCutPolicy());
		int matchingPolicy = DataToAbleConverter
				.getMediaSelectionPolicy(mediaSizeSelectionProfile.getMediaSizeMatchingPolicy());
		int errorPolicy = DataToAbleConverter.getMediaErrorPolicy();

		boolean ignoreFoldType = false;

		int fitPolicy = DataToAbleConverter.getFitPolicy(printProfile.getTransformationProfile());

		doAndCheck(autoBehaviorApi.setPolicies(mediaThreshold, cutPolicy, matchingPolicy, errorPolicy, ignoreFoldType, fitPolicy));

		// All four user crops are zero, so no cropping is requested beyond what the policies
		// produce.
		doAndCheck(autoBehaviorApi.setUserCrops(0, 0, 0, 0));

		Margins userMargins;
		// Default margins present means the printer's hardware margins are sent as user margins;
		// otherwise every margin is zero. This matches the zero threshold chosen above for the
		// same case.
		if (layoutProfile.getMarginsProfile().areDefaultMarginsPresent()) {
			userMargins = getPrinterInfo().getHardwareMargins();
		} else {
			userMargins = Margins.none();
		}
		int alignement = DataToAbleConverter
				.getAlignmentRequest(layoutProfile.getAlignmentProfile().getDefaultAlignmentValue());
		// The hardware-margin flag comes from the printer independently of which user margins were
		// chosen, and no extra media width is requested.
		boolean useHardwareMargins = getPrinterInfo().areHardwareMarginsUsed();
		boolean extraMediaWidth = false;

		doAndCheck(autoBehaviorApi.setMarginRequest(userMargins.getTop(), userMargins.getBottom(), userMargins.getLeft(),
				userMargins.getRight(), useHardwareMargins, extraMediaWidth, alignement));

		InputOrientation inputOrientation = inputOrientationProfile.getInputOrientation();
		// The orientation policy is resolved through FoldingHelper from the transformation
		// profile's policy, the document and this request's printer name.
		ImageOrientationPolicy imageOrientationPolicy = FoldingHelper.getImageOrientationPolicy(document, getPrinterName(),
					document.getPrintIntent().getPrintProfile().getTransformationProfile().getImageOrientationPolicy() );

		// A DontCare policy is narrowed by the folding style: standard folding gives short edge
		// first, alternative folding gives long edge first, and any other case stays DontCare.
		if ( ImageOrientationPolicy.DontCare == imageOrientationPolicy ){
			if (FoldingHelper.isOceStandardFolding(document)) {
				imageOrientationPolicy = ImageOrientationPolicy.PrintShortEdgeFirst;
			} else if (FoldingHelper.isOceAlternativeFolding(document)) {
				imageOrientationPolicy = ImageOrientationPolicy.PrintLongEdgeFirst;
			}
		}

		// The rotation depends on both the file's image orientation and the resolved policy, so
		// the folding rules above can change it.
		int userRotation = DataToAbleConverter.getUserRotation(inputOrientation.getImageOrientation(), imageOrientationPolicy);

		double scale;
		int scaleValue;

		// Picks the scale source. Custom mode uses the default scale value, and so does
		// fit-to-sheet when a standard short edge is set (not -1). Custom-width mode uses the
		// custom-width value, and every other mode uses the transformation profile's scale factor.
		if (printProfile.getLayoutProfile().getScaleProfile()
				.getDefaultScaleMode() == Transformation.SCALE_MODE_CUSTOM) {
			scaleValue = printProfile.getLayoutProfile().getScaleProfile().getDefaultScaleValue();
		} else if (printProfile.getLayoutProfile().getScaleProfile()
				.getDefaultScaleMode() == Transformation.SCALE_MODE_FIT_TO_SHEET
				&& printProfile.getLayoutProfile().getScaleProfile().getStandardSizeShortEdge() != -1){
			scaleValue = printProfile.getLayoutProfile().getScaleProfile().getDefaultScaleValue();
		} else if (printProfile.getLayoutProfile().getScaleProfile()
				.getDefaultScaleMode() == Transformation.SCALE_MODE_TO_CUSTOM_WIDTH) {
			scaleValue = printProfile.getLayoutProfile().getScaleProfile().getScaleToCustomWidthValue();
		} else {
			scaleValue = printProfile.getTransformationProfile().getScaleFactor();
		}

		// The int value is multiplied in floating point by SettingUnits.UNIT_TO_COEFFICIENT and
		// then by 100, so large values do not overflow an int.
		scale = scaleValue * SettingUnits.UNIT_TO_COEFFICIENT * 100.0F;

		// Only the Extra180 correction mode turns on the upside-down flag; a null correction mode
		// throws NullPointerException.
		boolean userUpsideDown = inputOrientation.getCorrectionMode().equals(CorrectionMode.Value.Extra180);
		doAndCheck(autoBehaviorApi.setUserTransform(scale, userRotation, userUpsideDown ));

		// Uses the delivery captured before any forced change, together with the input orientation
		// and the resolved image policy.
		int legendAnchor = getLegendAnchorForImageOrientation(inputOrientation, imageOrientationPolicy, isFoldedDelivery);
		doAndCheck(autoBehaviorApi.setLegendAnchorOnUserRotatedImage(legendAnchor));

		// Leading and trailing edges come unchanged from the finishing profile's additional-edges
		// settings.
		FinishingProfile.AdditionalEdgesProfile additionalEdgesProfile = finishingProfile.getAddtionalEdgesProfile();
		int leadingEdge = additionalEdgesProfile.getLeadingEdge();
		int trailingEdge = additionalEdgesProfile.getTrailingEdge();

		doAndCheck(autoBehaviorApi.setEdges(leadingEdge, trailingEdge));
	}

	/**
	 * Configures the media resources that shall be used for printing
	 * @param autoBehaviorApi interface ABLE provided by the printer under test
	 * @see com.syveno.publisher.client.logic.able.PrintSolutionRequest#configureMediaResources(com.syveno.able.AutoBehaviourApi, com.syveno.publisher.client.logic.api.AutoBehaviorManager)
	 */
	@Override
	protected void configureMediaResources(AutoBehaviourApi autoBehaviorApi, AutoBehaviorManager autoBehaviorManager) {

		PrintIntent printIntent = document.getPrintIntent();
		PrintProfile printProfile = printIntent.getPrintProfile();
		MediaSelectionProfile mediaSelectionProfile = printProfile.getMediaSelectionProfile();
		MediaSourceSelectionProfile mediaSourceSelectionProfile = mediaSelectionProfile.getMediaSourceSelectionProfile();

		MediaCatalogue loadedOrAssignedMediaCatalogue;
		
		// AllAvailableMedia uses the enabled media and ManualFeed the manual media. Every other
		// policy, ExplicitTray included, starts from the loaded media.
		if (MediaSourceSelectionProfile.MediaSourceSelectionPolicy.AllAvailableMedia == mediaSourceSelectionProfile.getPolicy()) {
			loadedOrAssignedMediaCatalogue = mediaHelper.getFilteredEnabledMedia();
		} else if (MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ManualFeed == mediaSourceSelectionProfile.getPolicy()) {
			loadedOrAssignedMediaCatalogue = mediaHelper.getFilteredManualMedia();
		} else {
			loadedOrAssignedMediaCatalogue = mediaHelper.getFilteredLoadedMedia();
		}

		// Both type-aware policies share one path; a null policy makes this switch throw
		// NullPointerException.
		switch (mediaTypeSelectionPolicy) {
		case PreferredMediaType:
		case RequiredMediaType:
			configureRequiredMediaType(autoBehaviorApi, loadedOrAssignedMediaCatalogue);
			break;
		default:
			configureAnyMediaType(autoBehaviorApi, loadedOrAssignedMediaCatalogue);
		}
	}

	/**
	 * This method configures the image size and the legend anchor for the sample page
	 * @param autoBehaviorApi interface ABLE provided by the printer under test
	 * @see com.syveno.publisher.client.logic.able.PrintSolutionRequest#configureImageSettings(com.syveno.able.AutoBehaviourApi, com.syveno.publisher.client.logic.api.AutoBehaviorManager)
	 */
	@Override
	protected void configureImageSettings(AutoBehaviourApi autoBehaviorApi, AutoBehaviorManager autoBehaviorManager) {		
		// The image size always comes from the sample page, not from the document.
		doAndCheck(autoBehaviorApi.setImageSize(samplePage.getWidth(), samplePage.getHeight()));
		// When a legend position was set, this anchor replaces whatever anchor was sent earlier on
		// the same device.
		if ( legendPositionValue != null){
			int legendABLE = DataToAbleConverter.getUserSpecifiedLegendAnchor(legendPositionValue);	
			doAndCheck(autoBehaviorApi.setLegendAnchorOnUserRotatedImage(legendABLE));
		}
	}

	/**
	 * Configures the media resources for any media type
	 * @param autoBehaviorApi interface ABLE provided by the printer under test
	 * @param loadedOrAssignedMediaCatalogue Loaded media catalog to be used for printing
	 */
	private void configureAnyMediaType(AutoBehaviourApi autoBehaviorApi, MediaCatalogue loadedOrAssignedMediaCatalogue) {
		// No filtering by media type: the base catalogue is used as chosen by the media source
		// policy.
		filteredMediaCatalogue = loadedOrAssignedMediaCatalogue;

		configureMediaSizeSelection(autoBehaviorApi);
	}

	/**
	 * Configures the media resources for required media type
	 * @param autoBehaviorApi interface ABLE provided by the printer under test
	 * @param loadedOrAssignedMediaCatalogue Loaded media to be used for printing
	 */
	private void configureRequiredMediaType(AutoBehaviourApi autoBehaviorApi, MediaCatalogue loadedOrAssignedMediaCatalogue) {

		PrintIntent printIntent = document.getPrintIntent();
		PrintProfile printProfile = printIntent.getPrintProfile();
		MediaSelectionProfile mediaSelectionProfile = printProfile.getMediaSelectionProfile();
		MediaTypeSelectionProfile mediaTypeSelectionProfile = mediaSelectionProfile.getMediaTypeSelectionProfile();
		MediaType mediaType = mediaTypeSelectionProfile.getMediaType();
		// Automatic size selection lets the catalogue be narrowed to the type even without an
		// explicit roll loaded.
		boolean isAutomaticMediaSize = MediaSizeSelectionPolicy.Automatic == mediaSelectionProfile.getMediaSizeSelectionProfile().getMediaSizeSelectionPolicy();

		// Cases are tested in order. An explicit tray wins and builds a one-tray catalogue for the
		// type without touching the flag. A type missing from the base falls back to the base with
		// the flag set. Automatic size or an explicit roll of that type narrows to that type.
		// Anything else falls back with the flag set.
		if (isExplicitTraySelected(mediaSelectionProfile)) {
			filteredMediaCatalogue = MediaCatalogue.createCatalogue(new TrayCutSheet[] { mediaSelectionProfile.getMediaSourceSelectionProfile().getTrayCutSheet() }, mediaType);
		} else if (!loadedOrAssignedMediaCatalogue.containsMediaType(mediaType)) {
			filteredMediaCatalogue = loadedOrAssignedMediaCatalogue;
			// Marks the fallback so that getFilteredMediaCatalogue later returns the printer's
			// server catalogue instead.
			requestedMediaTypeNotAvailable = true;
		} else if (isAutomaticMediaSize || mediaHelper.isExplicitRollLoaded(mediaType)) {
			filteredMediaCatalogue = loadedOrAssignedMediaCatalogue.createSubMediaCatalogue(mediaType);
		} else {
			filteredMediaCatalogue = loadedOrAssignedMediaCatalogue;
			// The type is present but neither automatic sizing nor an explicit roll applies, so
			// the same fallback as a missing type is used.
			requestedMediaTypeNotAvailable = true;
		}

		configureMediaSizeSelection(autoBehaviorApi);
	}

	/**
	 * Helper method to check if the explicit tray option is selected i.e the tray chosen by the user among the printer active tray
	 * @param mediaSelectionProfile MediaSelectionProfile which specifies the options selected by the user at the time of selecting media size
	 * @return true if explicit tray is selected
	 */
	private boolean isExplicitTraySelected(MediaSelectionProfile mediaSelectionProfile) {
		// Calling equals on the constant means a null source policy yields false instead of
		// throwing.
		return MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ExplicitTray.equals(mediaSelectionProfile.getMediaSourceSelectionProfile().getPolicy());
	}

	/**
	 * This method configures the media source along with the media size policies for it
	 * @param autoBehaviorApi interface ABLE provided by the printer under test
	 * @see #configureMediaResources(AutoBehaviourApi, AutoBehaviorManager)
	 */
	private void configureMediaSizeSelection(AutoBehaviourApi autoBehaviorApi) {
		PrintIntent printIntent = document.getPrintIntent();
		PrintProfile printProfile = printIntent.getPrintProfile();
		InputOrientationProfile inputOrientationProfile = printProfile.getInputOrientationProfile();
		FinishingProfile finishingProfile = printProfile.getFinishingProfile();
		MediaSelectionProfile mediaSelectionProfile = printProfile.getMediaSelectionProfile();
		MediaSizeSelectionProfile mediaSizeSelectionProfile = mediaSelectionProfile.getMediaSizeSelectionProfile();
		MediaSourceSelectionProfile mediaSourceSelectionProfile = mediaSelectionProfile.getMediaSourceSelectionProfile();

		MediaSizeCutPolicy mediaSizeCutPolicy = mediaSizeSelectionProfile.getMediaSizeCutPolicy();
		// Calling equals on the profile value means a null cut policy throws NullPointerException.
		boolean cutToStandardSize = mediaSizeCutPolicy.equals(MediaSizeCutPolicy.CutToStandardSize);

		MediaSizeSelectionPolicy mediaSizeSelectionPolicy = mediaSizeSelectionProfile.getMediaSizeSelectionPolicy();

		// enable tray detection with standard mediaSizeCutPolicy
		// for requested size we have to search in active medias
		if (mediaHelper.isRequestedNotLoadedSize() && !isExplicitTraySelected(mediaSelectionProfile)) {
			filteredMediaCatalogue = mediaHelper.getFilteredEnabledMedia();
		}

		boolean isManualFeedSelected = mediaSourceSelectionProfile.getPolicy() == MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ManualFeed;

		// Manual feed is applied last and overrides both the type-based catalogue and the widening
		// above.
		if(isManualFeedSelected) {
			filteredMediaCatalogue = mediaHelper.getFilteredManualMedia();
		}

		// The final catalogue is registered with the device before the roll preference and the
		// media request are sent.
		addMediasToAbleDevice(autoBehaviorApi, filteredMediaCatalogue, cutToStandardSize);

		// add RollOverTray support
		doAndCheck(autoBehaviorApi.setRollOverTrayPreference(shouldPrefereRollOverTray(getPrinterInfo(), mediaSelectionProfile)));

		// 50 is ALL_FOLD_TYPES custom value added in the h file
		int foldType = 50;

		// Without folded delivery the fold type stays 50. With it, 50 is kept only when the legend
		// mode is None and the orientation is AsInFile; otherwise the fold type comes from the
		// finishing options.
		if (foldedDelivery) {
			if (inputOrientationProfile.getInputOrientation().getLegendPositionMode().equals((LegendPositionMode.Value.None)) &&
					inputOrientationProfile.getInputOrientation().getImageOrientation().equals(ImageOrientation.Value.AsInFile)) {
				foldType = 50;
			} else {
				FinishingProfile.FinishingOptionsProfile finishingOptionsProfile = finishingProfile.getFinishingOptionsProfile();
				foldType = DataToAbleConverter
						.getFoldType(finishingOptionsProfile.getFoldType());
			}
		}

		InputOrientation inputOrientation = inputOrientationProfile.getInputOrientation();
		// The fold method is derived from the CAD orientation mode of the input orientation.
		int foldMethod = DataToAbleConverter.getFoldMethod(getCadOrientationMode(inputOrientation));
		int userOrientation = 85;
		// Taken from user preferences and passed unchanged to whichever media request is sent
		// below.
		int orientationPreference = getOrientationPreferenceFromUserPreferences();
		MediaProperties mediaProperties = new MediaProperties(1, 1, 75);

		// Cutting to standard size with a sheet size set forces an explicit sheet request even
		// when the size policy is not RequestedSheetSize.
		boolean IsAutomaticStandardCut = cutToStandardSize && mediaSizeSelectionProfile.getSheetSize() != null;
		// One of three requests is sent: sheet (short edge width, long edge length), roll width
		// only, or fully automatic. A RequestedSheetSize policy with no sheet size throws
		// NullPointerException at the next line.
		if (mediaSizeSelectionPolicy.equals(MediaSizeSelectionPolicy.RequestedSheetSize) || IsAutomaticStandardCut) {
			CutSheetSize cutSheetSize = mediaSizeSelectionProfile.getSheetSize();
			doAndCheck(autoBehaviorApi.setMediaRequest(cutSheetSize.getShortEdgeWidth(), cutSheetSize.getLongEdgeLength(), mediaProperties,
					foldType, foldMethod, userOrientation, orientationPreference));
		} else if (mediaSizeSelectionPolicy.equals(MediaSizeSelectionPolicy.RequestedRollSize)) {
			// RequestedRollSize sends only the roll width; the length is left to the device.
			RollSize rollSize = mediaSizeSelectionProfile.getRollSize();
			doAndCheck(autoBehaviorApi.setWidthMediaRequest(rollSize.getRollWidth(), mediaProperties, foldType, foldMethod, userOrientation,
					orientationPreference));
		} else {
			doAndCheck(autoBehaviorApi.setAutoMediaRequest(mediaProperties, foldType, foldMethod, userOrientation, orientationPreference));
		}
	}

	/**
	 * Decides whether rolls shall be preferred over trays
	 * @param printerInfo PrinterInfo object representing the printer
	 * @param mediaSelectionProfile MediaSelectionProfile which specifies the options selected by the user at the time of selecting the media source
	 * @return true, if we want to prefer Roll Over Tray
	 */
	private boolean shouldPrefereRollOverTray(PrinterInfo printerInfo, MediaSelectionProfile mediaSelectionProfile) {
		// True only when the printer prefers rolls and the source policy is neither ExplicitTray
		// nor ManualFeed. For example, a printer preferring rolls with AllAvailableMedia gives
		// true, and the same printer with ManualFeed gives false.
		boolean rollOverTray = printerInfo.getPreferRollsOverTrays()
				&& MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ExplicitTray != mediaSelectionProfile.getMediaSourceSelectionProfile().getPolicy();
		boolean isManualFeedSelected = mediaSelectionProfile.getMediaSourceSelectionProfile().getPolicy() == MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ManualFeed;

		return rollOverTray && !isManualFeedSelected;
	}

	/**
	 * Forces the delivery to an available output: External if supported, otherwise
	 * the integrated receiving tray, otherwise the copy delivery tray.
	 */
	private void forceDeliveryToAvailableOutput(PrintProfile docPrintProfile) {
		FinishingProfile finishingProfile = docPrintProfile.getFinishingProfile();
		FinishingProfile.DeliveryDestinationProfile deliveryDestinationProfile = finishingProfile.getDeliveryDestinationProfile();
		// Each candidate is derived with createNewValue from the current value and checked with
		// isValueSupported. External is tried first, then IntegratedReceivingTray, and
		// CopyDeliveryTray is taken without a support check.
		OutputDelivery delivery = deliveryDestinationProfile.getOutputDelivery().createNewValue(OutputDelivery.Value.External);
		if (!delivery.isValueSupported()) {
			delivery = delivery.createNewValue(OutputDelivery.Value.IntegratedReceivingTray);
			if (!delivery.isValueSupported())
				delivery = delivery.createNewValue(OutputDelivery.Value.CopyDeliveryTray);
		}
		// Stores the chosen value back into the document's profile, which is how the forced output
		// reaches later reads of the delivery.
		deliveryDestinationProfile.setOutputDelivery(delivery);
	}
}
