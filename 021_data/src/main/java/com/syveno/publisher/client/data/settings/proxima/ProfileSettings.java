/*
 * Translates between print-profile objects (media selection, transformation, layout, input
 * orientation and finishing) and a flat set of named discrete and numeric settings kept in a
 * ConstrainedSettings. Static tables of Capability objects give each setting its name, unit,
 * allowed values and default, and instances made by createProfileSettings all share one
 * CapabilitiesManager built from those tables. The import methods read settings, falling back to a
 * given default, and build profile objects; the export methods map profile fields back to setting
 * identifiers. A typical read is createProfileSettings, then loadSettings, then an import method;
 * exportPrintProfile runs every export step on a fresh instance and then saves into a target pool.
 */
package com.syveno.publisher.client.data.settings.proxima;

import com.syveno.lombok.business.capabilities.CapabilitiesManager;
import com.syveno.lombok.business.capabilities.Capability;
import com.syveno.lombok.business.capabilities.ConstrainedNumericValueRange;
import com.syveno.lombok.business.capabilities.ConstrainedRanges;
import com.syveno.lombok.business.capabilities.ConstrainedSettingRange;
import com.syveno.lombok.business.capabilities.ConstrainedSettings;
import com.syveno.lombok.business.capabilities.SettingConstraint;
import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.MediaSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.lombok.business.settings.DiscreteValue;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.setting.definition.CadOrientationMode;
import com.syveno.publisher.client.data.setting.definition.CorrectionMode;
import com.syveno.publisher.client.data.setting.definition.FoldType;
import com.syveno.publisher.client.data.setting.definition.ImageOrientation;
import com.syveno.publisher.client.data.setting.definition.LegendPosition;
import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;
import com.syveno.publisher.client.data.settings.ImageAlignment;
import com.syveno.publisher.client.data.settings.InputOrientation;
import com.syveno.publisher.client.data.settings.Margins;
import com.syveno.publisher.client.data.template.FinishingProfile;
import com.syveno.publisher.client.data.template.ImageOrientationPolicy;
import com.syveno.publisher.client.data.template.InputOrientationProfile;
import com.syveno.publisher.client.data.template.LayoutProfile;
import com.syveno.publisher.client.data.template.MediaSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSizeCutPolicy;
import com.syveno.publisher.client.data.template.MediaSizeMatchingPolicy;
import com.syveno.publisher.client.data.template.MediaSizeSelectionPolicy;
import com.syveno.publisher.client.data.template.MediaSizeSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSourceSelectionProfile;
import com.syveno.publisher.client.data.template.MediaTypeSelectionPolicy;
import com.syveno.publisher.client.data.template.MediaTypeSelectionProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.TransformationProfile;

/**
 * Stored media type and size settings hold only identifier strings, so the mediaCatalogue is what
 * importMediaSelectionProfile uses to turn them back into MediaType, CutSheetSize or MediaSize
 * objects.
 */
public class ProfileSettings {
	// proxies the PrintProfile to the settings system
	// this is where the rules for translation are defined
	private MediaCatalogue mediaCatalogue;

	/**
	 * Holds the current value of every capability; each import method reads from it and each
	 * export method writes into it, and nothing reaches a SettingPool until saveSettings or
	 * saveOptions is called.
	 */
	private ConstrainedSettings settings;

	/**
	 * OPTIONS is empty, so saveOptions passes an empty name list to saveSettings, and
	 * OPTIONS_AND_SETTINGS ends up with the same names in the same order as SETTINGS.
	 */
	private static final String[] OPTIONS = {};
	/**
	 * These names select what loadSettings takes from a pool and what saveSettings writes; each of
	 * the twenty matches the name of one Capability in CAPABILITIES, so a new setting needs an
	 * entry here as well as a capability.
	 */
	private static final String[] SETTINGS = {
		"ID_MediaSelection",
		"ID_MediaSource",
		"ID_MediaSourceNumber",
		"ID_MediaSizeSelectionPolicy",
		"ID_MediaType",
		"ID_StandardSize",
		"ID_CutMethod",
		"ID_ScaleFactor",
		"ID_FitPolicy",
		"ID_ImageOrientationPolicy",
		"ID_Alignment",
		"ID_ImageMargins_Top",
		"ID_ImageMargins_Left",
		"ID_ImageMargins_Bottom",
		"ID_ImageMargins_Right",
		"ID_FinishingType",
		"ID_LegendPosition",
		"ID_ImageOrientation",
		"ID_CADOrientation",
		"ID_ImageOrientationCorrection"
	};

	/**
	 * Sized as the sum of both lengths; with OPTIONS empty that is 0 + 20 = 20 slots.
	 */
	private static final String[] OPTIONS_AND_SETTINGS = new String[OPTIONS.length + SETTINGS.length];
	static {
		// next is the write offset: OPTIONS is copied from 0, then next moves past it so SETTINGS
		// follows directly; with an empty OPTIONS the second copy starts at 0.
		int next = 0;
		System.arraycopy(OPTIONS, 0, OPTIONS_AND_SETTINGS, next, OPTIONS.length);
		next += OPTIONS.length;
		System.arraycopy(SETTINGS, 0, OPTIONS_AND_SETTINGS, next, SETTINGS.length);
	}

	/**
	 * Every range in this class is built with this shared empty constraint array.
	 */
	private static final SettingConstraint[] NO_CONSTRAINTS = new SettingConstraint[0];

	// **** MEDIA CAPABILITIES ****
	// *****************************

	private static final ConstrainedSettingRange MEDIA_SELECTION_RANGE = ConstrainedRanges.constrainedDiscreteValueRange(
			new String[] { "ID_MediaSelection_Auto", "ID_MediaSelection_RequestedRoll", "ID_MediaSelection_RequestedStandardSize" },
			"ID_MediaSelection_Auto", NO_CONSTRAINTS);
	/**
	 * Each capability pairs a setting name with a unit and a one-element range array; a discrete
	 * range lists the allowed identifiers and a default, here ID_MediaSelection_Auto, which
	 * matches the fallback used by importMediaSelectionProfile.
	 */
	private static final ConstrainedSettingRange[] MEDIA_SELECTION_RANGES = new ConstrainedSettingRange[] { MEDIA_SELECTION_RANGE };
	private static final Capability MEDIA_SELECTION_CAPABILITY = new Capability("ID_MediaSelection", SettingUnits.DISCRETE, MEDIA_SELECTION_RANGES);

	/**
	 * Filled by exportMediaSelectionProfile from the source index, but importMediaSelectionProfile
	 * never reads it; unlike the other capabilities it is built without a SettingUnits argument.
	 */
	private static final Capability MEDIA_SOURCE_NUMBER_CAPABILITY = new Capability("ID_MediaSourceNumber",
			new ConstrainedSettingRange[] { new ConstrainedNumericValueRange(-1, 10, 1, NO_CONSTRAINTS) });

	private static final ConstrainedSettingRange MEDIA_SOURCE_RANGE = ConstrainedRanges.constrainedDiscreteValueRange(
			new String[] { "ID_MediaSource_Roll", "ID_MediaSource_Selected_Roll", "ID_MediaSource_Selected_Tray", "ID_MediaSource_ManualFeed" }, "ID_MediaSource_Roll", NO_CONSTRAINTS);
	private static final ConstrainedSettingRange[] MEDIA_SOURCE_RANGES = new ConstrainedSettingRange[] { MEDIA_SOURCE_RANGE };
	/**
	 * exportMediaSelectionProfile writes this from the source selection policy, but
	 * importMediaSelectionProfile does not read it.
	 */
	private static final Capability MEDIA_SOURCE_CAPABILITY = new Capability("ID_MediaSource", SettingUnits.DISCRETE, MEDIA_SOURCE_RANGES);

	private static final ConstrainedSettingRange MEDIA_SIZE_SELECTION_RANGE = ConstrainedRanges.constrainedDiscreteValueRange(
			new String[] {
					"ID_MediaSizeSelectionPolicy_Exact",
					"ID_MediaSizeSelectionPolicy_NextLarger",
					"ID_MediaSizeSelectionPolicy_Nearest",
					"ID_MediaSizeSelectionPolicy_NextLargerNextSmaller" },
			"ID_MediaSizeSelectionPolicy_Exact", NO_CONSTRAINTS);
	private static final ConstrainedSettingRange[] MEDIA_SIZE_SELECTION_RANGES = new ConstrainedSettingRange[] { MEDIA_SIZE_SELECTION_RANGE };
	/**
	 * The four values map one-to-one onto MediaSizeMatchingPolicy in both directions, with Exact
	 * as the default and as the fallback for any unrecognized value.
	 */
	private static final Capability MEDIA_SIZE_SELECTION_CAPABILITY = new Capability("ID_MediaSizeSelectionPolicy", SettingUnits.DISCRETE, MEDIA_SIZE_SELECTION_RANGES);

	/**
	 * An infinite range accepts any identifier string, since media types come from the catalogue
	 * and not from a fixed list; the default is the unique id of the catalogue's unknown media
	 * type.
	 */
	private static final ConstrainedSettingRange MEDIA_TYPE_RANGE = ConstrainedRanges
			.constrainedInfiniteRange(new DiscreteValue(MediaCatalogue.unknownMediaType().getUniqueId()), NO_CONSTRAINTS);
	private static final ConstrainedSettingRange[] MEDIA_TYPE_RANGES = new ConstrainedSettingRange[] { MEDIA_TYPE_RANGE };
	private static final Capability MEDIA_TYPE_CAPABILITY = new Capability("ID_MediaType", SettingUnits.DISCRETE, MEDIA_TYPE_RANGES);

	private static final ConstrainedSettingRange MEDIA_SIZE_RANGE = ConstrainedRanges
			.constrainedInfiniteRange(new DiscreteValue(MediaCatalogue.unknownCutSheetSize().getUniqueId()), NO_CONSTRAINTS);
	private static final ConstrainedSettingRange[] MEDIA_SIZE_RANGES = new ConstrainedSettingRange[] { MEDIA_SIZE_RANGE };
	/**
	 * Holds a cut-sheet id when a standard size is requested and a roll id when a roll is
	 * requested, so the same setting is resolved with lookupCutSheetSize or lookupMediaSize
	 * depending on ID_MediaSelection.
	 */
	private static final Capability MEDIA_SIZE_CAPABILITY = new Capability("ID_StandardSize", SettingUnits.DISCRETE, MEDIA_SIZE_RANGES);

	private static final ConstrainedSettingRange MEDIA_CUT_METHOD_RANGE = ConstrainedRanges
			.constrainedDiscreteValueRange(new String[] { "ID_CutMethod_ToStandardSize", "ID_CutMethod_ToDrawingSize" }, "ID_CutMethod_ToStandardSize", NO_CONSTRAINTS);
	private static final ConstrainedSettingRange[] MEDIA_CUT_METHOD_RANGES = new ConstrainedSettingRange[] { MEDIA_CUT_METHOD_RANGE };
	/**
	 * ToDrawingSize maps to MediaSizeCutPolicy.CutToImageSize; any other value is treated as
	 * cutting to the standard size.
	 */
	private static final Capability MEDIA_CUT_METHOD_CAPABILITY = new Capability("ID_CutMethod", SettingUnits.DISCRETE, MEDIA_CUT_METHOD_RANGES);

	// **** TRANSFORMATION CAPABILITIES *****
	// ***************************************

	private static final int MIN_SCALE_FACTOR = SettingUnits.coefficientToUnit(0.01f);
	/**
	 * Scale limits are expressed as coefficients (0.01 to 100, default 1) and converted with
	 * coefficientToUnit into the integer form that numeric settings store.
	 */
	private static final int MAX_SCALE_FACTOR = SettingUnits.coefficientToUnit(100f);
	private static final int DEFAULT_SCALE_FACTOR = SettingUnits.coefficientToUnit(1f);
	private static final ConstrainedSettingRange SCALE_FACTOR_RANGE = ConstrainedRanges.constrainedNumericValueRange(MIN_SCALE_FACTOR, MAX_SCALE_FACTOR,
			DEFAULT_SCALE_FACTOR, NO_CONSTRAINTS);
	private static final ConstrainedSettingRange[] SCALE_FACTOR_RANGES = new ConstrainedSettingRange[] { SCALE_FACTOR_RANGE };
	private static final Capability SCALE_FACTOR_CAPABILITY = new Capability("ID_ScaleFactor", SettingUnits.COEFFICIENT, SCALE_FACTOR_RANGES);

	private static final ConstrainedSettingRange FIT_POLICY_RANGE = ConstrainedRanges.constrainedDiscreteValueRange(
			new String[] { "ID_FitPolicy_Exact", "ID_FitPolicy_CropToFit", "ID_FitPolicy_ReduceToFit", "ID_FitPolicy_ScaleToFit" },
			"ID_FitPolicy_Exact", NO_CONSTRAINTS);
	private static final ConstrainedSettingRange[] FIT_POLICY_RANGES = new ConstrainedSettingRange[] { FIT_POLICY_RANGE };
	/**
	 * exportTransformationProfile chooses among these four from the integer fit-policy code, and
	 * importTransformationProfile maps them back to the matching TransformationProfile factory.
	 */
	private static final Capability FIT_POLICY_CAPABILITY = new Capability("ID_FitPolicy", SettingUnits.DISCRETE, FIT_POLICY_RANGES);

	/**
	 * Stores ImageOrientationPolicy enum names rather than fixed identifiers, so the range is
	 * infinite and the default is DontCare's name.
	 */
	private static final ConstrainedSettingRange IMAGE_ORIENTATION_POLICY_RANGE = ConstrainedRanges
			.constrainedInfiniteRange(new DiscreteValue(ImageOrientationPolicy.DontCare.name()), NO_CONSTRAINTS);
	private static final Capability IMAGE_ORIENTATION_POLICY_CAPABILITY = new Capability("ID_ImageOrientationPolicy", SettingUnits.DISCRETE,
			new ConstrainedSettingRange[] { IMAGE_ORIENTATION_POLICY_RANGE });

	// **** LAYOUT CAPABILITES *****
	// ******************************

	private static final ConstrainedSettingRange LAYOUT_ALIGNMENT_RANGE = ConstrainedRanges
			.constrainedDiscreteValueRange(
					new String[] {
							"ID_Alignment_Auto",
							"ID_Alignment_TopLeft",
							"ID_Alignment_TopCenter",
							"ID_Alignment_TopRight",
							"ID_Alignment_Left",
							"ID_Alignment_Center",
							"ID_Alignment_Right",
							"ID_Alignment_BottomLeft",
							"ID_Alignment_BottomCenter",
							"ID_Alignment_BottomRight",
							"ID_Alignment_Off"
					},
					"ID_Alignment_Auto", NO_CONSTRAINTS);
	/**
	 * Eleven positions including Auto and Off; exportLayoutProfile writes one of them and uses
	 * Center for any alignment it does not recognize.
	 */
	private static final Capability LAYOUT_ALIGNMENT_CAPABILITY = new Capability("ID_Alignment", SettingUnits.DISCRETE, new ConstrainedSettingRange[] { LAYOUT_ALIGNMENT_RANGE });

	/**
	 * Margin values are in millimetres converted by mmToUnit: a 0 mm default, a 10 mm margin used
	 * when a profile has default margins, and a 0 to 50 mm range, so the 10 mm value lies inside
	 * the range.
	 */
	private static final int DEFAULT_MARGIN = SettingUnits.mmToUnit(0);
	private static final int DEFAULT_HW_MARGIN = SettingUnits.mmToUnit(10);
	private static final int DEFAULT_MIN_MARGIN = SettingUnits.mmToUnit(0);
	private static final int DEFAULT_MAX_MARGIN = SettingUnits.mmToUnit(50);
	/**
	 * One range object is shared by all four margin capabilities, so they have the same limits and
	 * default.
	 */
	private static final ConstrainedSettingRange MARGINS_RANGE = ConstrainedRanges.constrainedNumericValueRange(DEFAULT_MIN_MARGIN, DEFAULT_MAX_MARGIN,
			DEFAULT_MARGIN, NO_CONSTRAINTS);
	private static final Capability TOP_MARGIN_CAPABILITY = new Capability("ID_ImageMargins_Top", SettingUnits.METRIC, new ConstrainedSettingRange[] { MARGINS_RANGE });
	private static final Capability LEFT_MARGIN_CAPABILITY = new Capability("ID_ImageMargins_Left", SettingUnits.METRIC,
			new ConstrainedSettingRange[] { MARGINS_RANGE });
	private static final Capability RIGHT_MARGIN_CAPABILITY = new Capability("ID_ImageMargins_Right", SettingUnits.METRIC,
			new ConstrainedSettingRange[] { MARGINS_RANGE });
	private static final Capability BOTTOM_MARGIN_CAPABILITY = new Capability("ID_ImageMargins_Bottom", SettingUnits.METRIC,
			new ConstrainedSettingRange[] { MARGINS_RANGE });

	private static final ConstrainedSettingRange INPUT_ORIENTATION_RANGE = ConstrainedRanges
			.constrainedDiscreteValueRange(
					new String[] {
							"ID_ImageOrientation_None",
							"ID_ImageOrientation_90",
							"ID_ImageOrientation_180",
							"ID_ImageOrientation_270",
							"ID_ImageOrientation_MakeLandscape",
							"ID_ImageOrientation_MakePortrait",
							"ID_ImageOrientation_MatchCAD" },
					"ID_ImageOrientation_None", NO_CONSTRAINTS);
	/**
	 * exportInputOrientationProfile writes only None, MakeLandscape, MakePortrait and MatchCAD;
	 * the fixed rotation values are accepted here but never written by this class.
	 */
	private static final Capability INPUT_ORIENTATION_CAPABILITY = new Capability("ID_ImageOrientation", SettingUnits.DISCRETE,
			new ConstrainedSettingRange[] { INPUT_ORIENTATION_RANGE });

	private static final ConstrainedSettingRange INPUT_ORIENTATION_CAD_RANGE = ConstrainedRanges
			.constrainedDiscreteValueRange(
					new String[] {
							"ID_CADOrientation_Standard",
							"ID_CADOrientation_Afnor",
							"ID_CADOrientation_Ericsson" },
					"ID_CADOrientation_Standard", NO_CONSTRAINTS);
	/**
	 * Written only when the image orientation is CadOrientation; Standard is the default and the
	 * fallback for any mode other than Afnor or Ericsson.
	 */
	private static final Capability INPUT_ORIENTATION_CAD_CAPABILITY = new Capability("ID_CADOrientation", SettingUnits.DISCRETE,
			new ConstrainedSettingRange[] { INPUT_ORIENTATION_CAD_RANGE });

	private static final ConstrainedSettingRange LEGEND_POSITION_RANGE = ConstrainedRanges
			.constrainedDiscreteValueRange(
					new String[] {
							"ID_LegendLocation_BottomLeft",
							"ID_LegendLocation_BottomRight",
							"ID_LegendLocation_TopLeft",
							"ID_LegendLocation_TopRight",
							"ID_LegendLocation_MatchCADOrientation"
					},
					"ID_LegendLocation_BottomLeft", NO_CONSTRAINTS);
	/**
	 * MatchCADOrientation is what export writes whenever the legend mode is not Manual or the
	 * manual position is not one of the four corners.
	 */
	private static final Capability LEGEND_POSITION_CAPABILITY = new Capability("ID_LegendPosition", SettingUnits.DISCRETE,
			new ConstrainedSettingRange[] { LEGEND_POSITION_RANGE });

	private static final ConstrainedSettingRange ORIENTATION_IMAGE_CORRECTION_RANGE = ConstrainedRanges.constrainedDiscreteValueRange(
			new String[] { "ID_ImageOrientationCorrection_None", "ID_ImageOrientationCorrection_180" }, "ID_ImageOrientationCorrection_None", NO_CONSTRAINTS);
	/**
	 * Only the Extra180 correction mode maps to the 180 value; every other mode is written as
	 * None.
	 */
	private static final Capability ORIENTATION_IMAGE_CORRECTION_CAPABILITY = new Capability("ID_ImageOrientationCorrection", SettingUnits.DISCRETE,
			new ConstrainedSettingRange[] { ORIENTATION_IMAGE_CORRECTION_RANGE });

	// ** FINISHING CAPABILITIES **
	// ****************************
	private static final ConstrainedSettingRange FINISHING_RANGE = ConstrainedRanges.constrainedDiscreteValueRange(
			new String[] { "ID_FinishingType_None", "ID_FinishingType_FirstFoldOnly", "ID_FinishingType_FullFold" }, "ID_FinishingType_None", NO_CONSTRAINTS);
	/**
	 * Three finishing levels; several fold types collapse onto FullFold when exported.
	 */
	private static final Capability FINISHING_CAPABILITY = new Capability("ID_FinishingType", SettingUnits.DISCRETE, new ConstrainedSettingRange[] { FINISHING_RANGE });

	/**
	 * Lists the twenty capabilities that the shared CapabilitiesManager is built from; each name
	 * in SETTINGS has one entry here.
	 */
	private static final Capability[] CAPABILITIES = new Capability[] {
			MEDIA_SELECTION_CAPABILITY,
			MEDIA_SOURCE_CAPABILITY,
			MEDIA_SOURCE_NUMBER_CAPABILITY,
			MEDIA_SIZE_SELECTION_CAPABILITY,
			MEDIA_TYPE_CAPABILITY,
			MEDIA_SIZE_CAPABILITY,
			MEDIA_CUT_METHOD_CAPABILITY,
			SCALE_FACTOR_CAPABILITY,
			FIT_POLICY_CAPABILITY,
			IMAGE_ORIENTATION_POLICY_CAPABILITY,
			LAYOUT_ALIGNMENT_CAPABILITY,
			TOP_MARGIN_CAPABILITY,
			LEFT_MARGIN_CAPABILITY,
			RIGHT_MARGIN_CAPABILITY,
			BOTTOM_MARGIN_CAPABILITY,
			FINISHING_CAPABILITY,
			LEGEND_POSITION_CAPABILITY,
			INPUT_ORIENTATION_CAPABILITY,
			INPUT_ORIENTATION_CAD_CAPABILITY,
			ORIENTATION_IMAGE_CORRECTION_CAPABILITY
	};
	/**
	 * Built once when the class is initialised and reused by every instance made through
	 * createProfileSettings.
	 */
	private static final CapabilitiesManager CAPABILITIES_MANAGER = CapabilitiesManager.getInstance(CAPABILITIES);

	/**
	 * Creates an instance backed by the shared capabilities manager, ready for loadSettings or the
	 * export methods.
	 */
	public static final ProfileSettings createProfileSettings(MediaCatalogue mediaCatalogue) {
		CapabilitiesManager profileCapabilities = CAPABILITIES_MANAGER;
		return new ProfileSettings(mediaCatalogue, profileCapabilities);
	}

	/**
	 * The copy keeps the same catalogue reference and gets a new ConstrainedSettings built from
	 * the source's settings.
	 */
	public static final ProfileSettings createCopy(ProfileSettings profileSettings) {
		return new ProfileSettings(profileSettings);
	}

	/**
	 * Protected so that subclasses can pass a different CapabilitiesManager; the public factory
	 * always passes the shared one.
	 */
	protected ProfileSettings(MediaCatalogue mediaCatalogue, CapabilitiesManager profileCapabilities) {
		this.mediaCatalogue = mediaCatalogue;
		settings = new ConstrainedSettings(profileCapabilities);
	}

	/**
	 * Shares the MediaCatalogue and builds a new ConstrainedSettings from the other instance's
	 * settings object.
	 */
	protected ProfileSettings(ProfileSettings profileSettings) {
		this.mediaCatalogue = profileSettings.mediaCatalogue;
		settings = new ConstrainedSettings(profileSettings.settings);
	}

	/**
	 * Asks the source pool for just the SETTINGS names and loads that result, so other entries in
	 * the pool are not passed to the constrained settings.
	 */
	public void loadSettings(SettingPool source) {
		source = source.getSettings(SETTINGS);
		settings.loadSettings(source);
	}

	/**
	 * Writes only the names in SETTINGS into the target pool.
	 */
	public void saveSettings(SettingPool target) {
		settings.saveSettings(SETTINGS, target);
	}

	public void saveOptions(SettingPool target) {
		settings.saveSettings(OPTIONS, target);
	}

	/**
	 * Builds the media profile in stages: the selection policy from ID_MediaSelection, then
	 * matching and cut policies (fixed to Exact and CutToStandardSize for a requested sheet), then
	 * the media type from the catalogue, then the size profile. For example, RequestedRoll with a
	 * stored id that resolves to a RollSize gives requestedRollSize with the stored matching
	 * policy, while an id that resolves to anything else falls back to automatic selection.
	 */
	public MediaSelectionProfile importMediaSelectionProfile() {

		// Any value other than the two requested-size identifiers, including an unexpected one,
		// results in Automatic.
		String selectionValue = settings.getDiscreteValue("ID_MediaSelection", "ID_MediaSelection_Auto");
		MediaSizeSelectionPolicy selectionPolicy = selectionValue.equals("ID_MediaSelection_RequestedStandardSize") ? MediaSizeSelectionPolicy.RequestedSheetSize
				: selectionValue.equals("ID_MediaSelection_RequestedRoll") ? MediaSizeSelectionPolicy.RequestedRollSize : MediaSizeSelectionPolicy.Automatic;

		// a requested sheet size is always matched exactly
		MediaSizeMatchingPolicy matchingPolicy;
		if (selectionPolicy != MediaSizeSelectionPolicy.RequestedSheetSize) {
			String sizePolicyValue = settings.getDiscreteValue("ID_MediaSizeSelectionPolicy", "ID_MediaSizeSelectionPolicy_Exact");
			// Nested conditionals map each identifier to its policy; an unrecognized value ends at
			// Exact.
			matchingPolicy = sizePolicyValue.equals("ID_MediaSizeSelectionPolicy_NextLargerNextSmaller") ? MediaSizeMatchingPolicy.NextLargerThenNextSmaller
					: sizePolicyValue.equals("ID_MediaSizeSelectionPolicy_Nearest") ? MediaSizeMatchingPolicy.Nearest
							: sizePolicyValue.equals("ID_MediaSizeSelectionPolicy_NextLarger") ? MediaSizeMatchingPolicy.NextLarger : MediaSizeMatchingPolicy.Exact;
		} else {
			matchingPolicy = MediaSizeMatchingPolicy.Exact;
		}
		// Falls back to an empty id when the setting is absent, and the catalogue lookup decides
		// what that resolves to.
		String mediaTypeId = settings.getDiscreteValue("ID_MediaType", "");
		MediaType mediaType = mediaCatalogue.lookupMediaType(mediaTypeId);
		MediaTypeSelectionProfile mediaTypeSelectionProfile;
		// A type the catalogue cannot find results in no preference for media type rather than an
		// error.
		if (mediaType == null) {
			mediaTypeSelectionProfile = MediaTypeSelectionProfile.anyMediaType();
		} else {
			mediaTypeSelectionProfile = MediaTypeSelectionProfile.preferredMediaType(mediaType, true);
		}

		MediaSizeCutPolicy cutPolicy;
		// A requested sheet is cut to its standard size, so ID_CutMethod is read only for roll and
		// automatic selection.
		if (selectionPolicy != MediaSizeSelectionPolicy.RequestedSheetSize) {
			String cutMethodValue = settings.getDiscreteValue("ID_CutMethod", "ID_CutMethod_ToStandardSize");
			cutPolicy = cutMethodValue.equals("ID_CutMethod_ToDrawingSize") ? MediaSizeCutPolicy.CutToImageSize
					: MediaSizeCutPolicy.CutToStandardSize;
		} else {
			cutPolicy = MediaSizeCutPolicy.CutToStandardSize;
		}

		MediaSizeSelectionProfile mediaSizeSelectionProfile;
		if (selectionPolicy == MediaSizeSelectionPolicy.RequestedSheetSize) {
			String mediaSizeId = settings.getDiscreteValue("ID_StandardSize", "");
			// The looked-up sheet size is passed on as returned, without a type or null check.
			CutSheetSize sheetSize = mediaCatalogue.lookupCutSheetSize(mediaSizeId);
			mediaSizeSelectionProfile = MediaSizeSelectionProfile.requestedSheetSize(sheetSize);
		} else if (selectionPolicy == MediaSizeSelectionPolicy.RequestedRollSize) {
			String mediaSizeId = settings.getDiscreteValue("ID_StandardSize", "");
			MediaSize mediaSize = mediaCatalogue.lookupMediaSize(mediaSizeId);
			// The instanceof check guards the cast: only a roll id gives a requested roll, and a
			// sheet id or a failed lookup degrades to automatic selection.
			if (mediaSize instanceof RollSize) {
				mediaSizeSelectionProfile = MediaSizeSelectionProfile.requestedRollSize((RollSize) mediaSize, matchingPolicy);
			} else {
				mediaSizeSelectionProfile = MediaSizeSelectionProfile.automaticMediaSizeSelection(matchingPolicy, cutPolicy);
			}
		} else {
			mediaSizeSelectionProfile = MediaSizeSelectionProfile.automaticMediaSizeSelection(matchingPolicy, cutPolicy);
		}

		// The source part of the profile is always all available media, whatever ID_MediaSource or
		// ID_MediaSourceNumber hold.
		return MediaSelectionProfile.createProfile(mediaTypeSelectionProfile, mediaSizeSelectionProfile,
				MediaSourceSelectionProfile.allAvailableMedia());
	}

	/**
	 * Writes the profile back as settings. The source policy decides ID_MediaSource and, for
	 * explicit roll, tray or manual feed, also decides ID_MediaSelection; only for any other
	 * source policy does ID_MediaSelection follow the size selection policy. The size, matching
	 * and cut settings below still follow the size selection policy.
	 */
	public void exportMediaSelectionProfile(MediaSelectionProfile mediaSelectionProfile) {
		settings.setNumericValue("ID_MediaSourceNumber", mediaSelectionProfile.getMediaSourceSelectionProfile().getSourceIndex());

		MediaSizeSelectionProfile mediaSizeSelectionProfile = mediaSelectionProfile.getMediaSizeSelectionProfile();
		MediaSizeSelectionPolicy selectionPolicy = mediaSizeSelectionProfile.getMediaSizeSelectionPolicy();
		MediaSourceSelectionProfile.MediaSourceSelectionPolicy sourceSelectionPolicy = mediaSelectionProfile
				.getMediaSourceSelectionProfile().getPolicy();
		String selectionValue;
		String sourceValue;
		// For example, ExplicitTray writes RequestedStandardSize and Selected_Tray even when the
		// size policy is automatic.
		if (sourceSelectionPolicy == MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ExplicitRoll) {
			selectionValue = "ID_MediaSelection_RequestedRoll";
			sourceValue = "ID_MediaSource_Selected_Roll";
		} else if (sourceSelectionPolicy == MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ExplicitTray) {
			selectionValue = "ID_MediaSelection_RequestedStandardSize";
			sourceValue = "ID_MediaSource_Selected_Tray";
		} else if (sourceSelectionPolicy == MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ManualFeed) {
			selectionValue = "ID_MediaSelection_RequestedStandardSize";
			sourceValue = "ID_MediaSource_ManualFeed";
		} else {
			selectionValue = selectionPolicy == MediaSizeSelectionPolicy.RequestedSheetSize ? "ID_MediaSelection_RequestedStandardSize"
					: selectionPolicy == MediaSizeSelectionPolicy.RequestedRollSize ? "ID_MediaSelection_RequestedRoll" : "ID_MediaSelection_Auto";
			sourceValue = "ID_MediaSource_Roll";
		}
		settings.setDiscreteValue("ID_MediaSelection", selectionValue);
		settings.setDiscreteValue("ID_MediaSource", sourceValue);

		// For a requested sheet the matching policy is not written, so ID_MediaSizeSelectionPolicy
		// keeps whatever value it already had.
		if (selectionPolicy != MediaSizeSelectionPolicy.RequestedSheetSize) {
			MediaSizeMatchingPolicy matchingPolicy = mediaSizeSelectionProfile.getMediaSizeMatchingPolicy();
			String sizePolicyValue = matchingPolicy == MediaSizeMatchingPolicy.NextLargerThenNextSmaller ? "ID_MediaSizeSelectionPolicy_NextLargerNextSmaller"
					: matchingPolicy == MediaSizeMatchingPolicy.Nearest ? "ID_MediaSizeSelectionPolicy_Nearest"
							: matchingPolicy == MediaSizeMatchingPolicy.NextLarger ? "ID_MediaSizeSelectionPolicy_NextLarger" : "ID_MediaSizeSelectionPolicy_Exact";
			settings.setDiscreteValue("ID_MediaSizeSelectionPolicy", sizePolicyValue);
		}

		MediaTypeSelectionProfile mediaTypeSelectionProfile = mediaSelectionProfile.getMediaTypeSelectionProfile();
		MediaTypeSelectionPolicy mediaTypeSelectionPolicy = mediaTypeSelectionProfile.getSelectionPolicy();
		// With AnyMediaType the type setting is left untouched; otherwise the profile's media type
		// is read and its unique id stored.
		if (mediaTypeSelectionPolicy != MediaTypeSelectionPolicy.AnyMediaType) {
			MediaType mediaType = mediaTypeSelectionProfile.getMediaType();
			String mediaTypeId = mediaType.getUniqueId();
			settings.setDiscreteValue("ID_MediaType", mediaTypeId);
		}

		// Automatic selection writes no size, so ID_StandardSize is left at its current value.
		if (selectionPolicy == MediaSizeSelectionPolicy.RequestedSheetSize) {
			CutSheetSize sheetSize = mediaSizeSelectionProfile.getSheetSize();
			String mediaSizeId = sheetSize.getUniqueId();
			settings.setDiscreteValue("ID_StandardSize", mediaSizeId);
		} else if (selectionPolicy == MediaSizeSelectionPolicy.RequestedRollSize) {
			RollSize rollSize = mediaSizeSelectionProfile.getRollSize();
			String mediaSizeId = rollSize.getUniqueId();
			settings.setDiscreteValue("ID_StandardSize", mediaSizeId);
		}

		// Mirrors the import rule: the cut method is written only when the selection is not a
		// requested sheet.
		if (selectionPolicy != MediaSizeSelectionPolicy.RequestedSheetSize) {
			MediaSizeCutPolicy cutPolicy = mediaSizeSelectionProfile.getMediaSizeCutPolicy();
			String cutMethodValue = cutPolicy == MediaSizeCutPolicy.CutToImageSize ? "ID_CutMethod_ToDrawingSize" : "ID_CutMethod_ToStandardSize";
			settings.setDiscreteValue("ID_CutMethod", cutMethodValue);
		}
	}

	/**
	 * Reads the scale factor, orientation policy, orientation preference, productive flag and fit
	 * policy, then passes all four values to the TransformationProfile factory chosen by the fit
	 * policy.
	 */
	public TransformationProfile importTransformationProfile() {
		int scaleFactor = settings.getNumericValue("ID_ScaleFactor", TransformationProfile.NO_SCALE_VALUE);
		String imageOrientationPolicyName = settings.getDiscreteValue("ID_ImageOrientationPolicy", ImageOrientationPolicy.DontCare.name());
		ImageOrientationPolicy imageOrientationPolicy;
		// The stored value is compared with each enum constant's name; any name not matched,
		// including DontCare itself, yields DontCare.
		if (imageOrientationPolicyName.equals(ImageOrientationPolicy.PrintShortEdgeFirst.name())) {
			imageOrientationPolicy = ImageOrientationPolicy.PrintShortEdgeFirst;
		} else if (imageOrientationPolicyName.equals(ImageOrientationPolicy.PrintLongEdgeFirst.name())) {
			imageOrientationPolicy = ImageOrientationPolicy.PrintLongEdgeFirst;
		} else if (imageOrientationPolicyName.equals(ImageOrientationPolicy.Rotate0.name())) {
			imageOrientationPolicy = ImageOrientationPolicy.Rotate0;
		} else if (imageOrientationPolicyName.equals(ImageOrientationPolicy.Rotate90.name())) {
			imageOrientationPolicy = ImageOrientationPolicy.Rotate90;
		} else if (imageOrientationPolicyName.equals(ImageOrientationPolicy.Rotate180.name())) {
			imageOrientationPolicy = ImageOrientationPolicy.Rotate180;
		} else if (imageOrientationPolicyName.equals(ImageOrientationPolicy.Rotate270.name())) {
			imageOrientationPolicy = ImageOrientationPolicy.Rotate270;
		} else {
			imageOrientationPolicy = ImageOrientationPolicy.DontCare;
		}

		// 95 = media saving, 96 = productive
		String imageOrientationPreferenceName = settings.getDiscreteValue("ID_OrientationPreference", "ID_OrientationPreference_MediaSaving");
		// Any value other than ID_OrientationPreference_Productive, including the fallback when
		// the setting is absent, leaves the preference at 95.
		int orientationPreference = 95;
		if (imageOrientationPreferenceName.equals("ID_OrientationPreference_Productive")) {
			orientationPreference = 96;
		}
		// Neither this name nor ID_OrientationPreference has a capability or a SETTINGS entry, so
		// what is read here depends on the ConstrainedSettings rather than on a range defined in
		// this class.
		String productiveCapableValue = settings.getDiscreteValue("ProductiveCapable", "ProductivePrintingCapable_false");
		boolean productiveCapable = false;
		// Calling equals on the literal means a null value cannot throw; only the exact true
		// identifier sets the flag.
		if ("ProductivePrintingCapable_true".equals(productiveCapableValue)) {
			productiveCapable = true;
		}

		String fitPolicyValue = settings.getDiscreteValue("ID_FitPolicy", "ID_FitPolicy_Exact");
		// Chosen in the order ScaleToFit, ReduceToFit, CropToFit; any other value, including
		// Exact, builds an exact profile.
		return fitPolicyValue.equals("ID_FitPolicy_ScaleToFit")
				? TransformationProfile.scaleToFit(scaleFactor, imageOrientationPolicy, orientationPreference, productiveCapable)
				: fitPolicyValue.equals("ID_FitPolicy_ReduceToFit")
						? TransformationProfile.reduceToFit(scaleFactor, imageOrientationPolicy, orientationPreference, productiveCapable)
						: fitPolicyValue.equals("ID_FitPolicy_CropToFit")
								? TransformationProfile.cropToFit(scaleFactor, imageOrientationPolicy, orientationPreference, productiveCapable)
								: TransformationProfile.exact(scaleFactor, imageOrientationPolicy, orientationPreference, productiveCapable);
	}

	/**
	 * Writes the scale factor, fit policy and orientation policy; the orientation preference and
	 * productive flag read by importTransformationProfile are not written back.
	 */
	public void exportTransformationProfile(TransformationProfile transformationProfile) {
		int scaleFactor = transformationProfile.getScaleFactor();
		settings.setNumericValue("ID_ScaleFactor", scaleFactor);

		// 1 = scale to fit, 2 = reduce to fit, 3 = crop to fit, anything else = exact
		int fitPolicy = transformationProfile.getFitPolicy();
		// For example, a fit policy of 2 writes ReduceToFit, and 0 or 4 writes Exact.
		String fitPolicyValue = fitPolicy == 1 ? "ID_FitPolicy_ScaleToFit"
				: fitPolicy == 2 ? "ID_FitPolicy_ReduceToFit"
						: fitPolicy == 3 ? "ID_FitPolicy_CropToFit" : "ID_FitPolicy_Exact";
		settings.setDiscreteValue("ID_FitPolicy", fitPolicyValue);

		ImageOrientationPolicy imageOrientationPolicy = transformationProfile.getImageOrientationPolicy();
		// Stores the enum name, which is the form importTransformationProfile compares against
		// when reading it back.
		settings.setDiscreteValue("ID_ImageOrientationPolicy", imageOrientationPolicy.name());
	}

	/**
	 * Starts from a new instance, so nothing from an earlier load is carried over; any setting an
	 * export step skips is saved with the value the new ConstrainedSettings holds for it.
	 * saveSettings must run after all five export steps, or their values would not reach the
	 * target.
	 */
	public static final void exportPrintProfile(PrintProfile printProfile, SettingPool target, MediaCatalogue mediaCatalogue) {
		ProfileSettings profileSettings = createProfileSettings(mediaCatalogue);

		MediaSelectionProfile mediaSelectionProfile = printProfile.getMediaSelectionProfile();
		profileSettings.exportMediaSelectionProfile(mediaSelectionProfile);
		TransformationProfile transformationProfile = printProfile.getTransformationProfile();
		profileSettings.exportTransformationProfile(transformationProfile);

		LayoutProfile layoutProfile = printProfile.getLayoutProfile();
		profileSettings.exportLayoutProfile(layoutProfile);

		InputOrientationProfile inputOrientationProfile = printProfile.getInputOrientationProfile();
		profileSettings.exportInputOrientationProfile(inputOrientationProfile);

		FinishingProfile finishingProfile = printProfile.getFinishingProfile();
		profileSettings.exportFinishingProfile(finishingProfile);

		profileSettings.saveSettings(target);
	}

	private void exportFinishingProfile(FinishingProfile finishingProfile) {
		// an unsupported fold type is exported as no finishing
		FinishingProfile.FinishingOptionsProfile options = finishingProfile.getFinishingOptionsProfile();
		FoldType foldType = options.getFoldType();
		String type;
		if (foldType.isValueSupported()) {
			// FirstFold maps to FirstFoldOnly; FullFold, FoldAndReinforce and FoldAndPunch all map
			// to FullFold; any other supported value maps to None.
			switch (foldType.getValue()) {
				case FirstFold:
					type = "ID_FinishingType_FirstFoldOnly";
					break;
				case FullFold:
				case FoldAndReinforce:
				case FoldAndPunch:
					type = "ID_FinishingType_FullFold";
					break;
				default:
					type = "ID_FinishingType_None";
					break;
			}
		} else {
			type = "ID_FinishingType_None";
		}
		settings.setDiscreteValue("ID_FinishingType", type);
	}

	/**
	 * Sets ID_ImageOrientation for four orientation values and leaves it untouched for any other;
	 * ID_CADOrientation is written only in the CadOrientation case. The correction and legend
	 * settings are written on every call.
	 */
	private void exportInputOrientationProfile(InputOrientationProfile inputOrientationProfile) {

		InputOrientation inputOrientation = inputOrientationProfile.getInputOrientation();
		if (inputOrientation.getImageOrientation().getValue() == ImageOrientation.Value.AsInFile) {
			settings.setDiscreteValue("ID_ImageOrientation", "ID_ImageOrientation_None");
		} else if (inputOrientation.getImageOrientation().getValue() == ImageOrientation.Value.Landscape) {
			settings.setDiscreteValue("ID_ImageOrientation", "ID_ImageOrientation_MakeLandscape");
		} else if (inputOrientation.getImageOrientation().getValue() == ImageOrientation.Value.Portrait) {
			settings.setDiscreteValue("ID_ImageOrientation", "ID_ImageOrientation_MakePortrait");
		} else if (inputOrientation.getImageOrientation().getValue() == ImageOrientation.Value.CadOrientation) {
			settings.setDiscreteValue("ID_ImageOrientation", "ID_ImageOrientation_MatchCAD");

			// Afnor and Ericsson map to their own identifiers; every other CAD mode is written as
			// Standard.
			if (inputOrientation.getCadOrientationMode().getValue() == CadOrientationMode.Value.Afnor) {
				settings.setDiscreteValue("ID_CADOrientation", "ID_CADOrientation_Afnor");
			} else if (inputOrientation.getCadOrientationMode().getValue() == CadOrientationMode.Value.Ericsson) {
				settings.setDiscreteValue("ID_CADOrientation", "ID_CADOrientation_Ericsson");
			} else {
				settings.setDiscreteValue("ID_CADOrientation", "ID_CADOrientation_Standard");
			}
		}

		if (inputOrientation.getCorrectionMode().getValue() == CorrectionMode.Value.Extra180) {
			settings.setDiscreteValue("ID_ImageOrientationCorrection", "ID_ImageOrientationCorrection_180");
		} else {
			settings.setDiscreteValue("ID_ImageOrientationCorrection", "ID_ImageOrientationCorrection_None");
		}

		// A manual legend uses its corner position, with MatchCADOrientation as the fallback for a
		// position that is not one of the four corners; any non-manual mode also writes
		// MatchCADOrientation.
		if (inputOrientation.getLegendPositionMode().getValue() == LegendPositionMode.Value.Manual) {
			if (inputOrientation.getLegendPosition().getValue() == LegendPosition.Value.BottomLeft) {
				settings.setDiscreteValue("ID_LegendPosition", "ID_LegendLocation_BottomLeft");
			} else if (inputOrientation.getLegendPosition().getValue() == LegendPosition.Value.BottomRight) {
				settings.setDiscreteValue("ID_LegendPosition", "ID_LegendLocation_BottomRight");
			} else if (inputOrientation.getLegendPosition().getValue() == LegendPosition.Value.TopLeft) {
				settings.setDiscreteValue("ID_LegendPosition", "ID_LegendLocation_TopLeft");
			} else if (inputOrientation.getLegendPosition().getValue() == LegendPosition.Value.TopRight) {
				settings.setDiscreteValue("ID_LegendPosition", "ID_LegendLocation_TopRight");
			} else {
				settings.setDiscreteValue("ID_LegendPosition", "ID_LegendLocation_MatchCADOrientation");
			}
		} else {
			settings.setDiscreteValue("ID_LegendPosition", "ID_LegendLocation_MatchCADOrientation");
		}
	}

	/**
	 * Writes the alignment setting and the four margin settings from the layout profile's default
	 * alignment and margin presence.
	 */
	private void exportLayoutProfile(LayoutProfile layoutProfile) {

		LayoutProfile.AlignmentProfile alignmentProfile = layoutProfile.getAlignmentProfile();
		ImageAlignment alignment = alignmentProfile.getDefaultAlignmentValue();
		boolean isAutomatic = alignment.isAutomaticAlignment();
		// The automatic check comes first, so an automatic alignment writes Auto whatever its
		// value; after that each ImageAlignment constant is compared in turn and an unmatched one
		// writes Center.
		String alignmentValue = isAutomatic ? "ID_Alignment_Auto"
				: alignment == ImageAlignment.TopLeftOfImage ? "ID_Alignment_TopLeft"
						: alignment == ImageAlignment.TopOfImage ? "ID_Alignment_TopCenter"
								: alignment == ImageAlignment.TopRightOfImage ? "ID_Alignment_TopRight"
										: alignment == ImageAlignment.LeftOfImage ? "ID_Alignment_Left"
												: alignment == ImageAlignment.CenterOfImage ? "ID_Alignment_Center"
														: alignment == ImageAlignment.RightOfImage ? "ID_Alignment_Right"
																: alignment == ImageAlignment.BottomLeftOfImage ? "ID_Alignment_BottomLeft"
																		: alignment == ImageAlignment.BottomOfImage ? "ID_Alignment_BottomCenter"
																				: alignment == ImageAlignment.BottomRightOfImage ? "ID_Alignment_BottomRight"
																						: alignment == ImageAlignment.Off ? "ID_Alignment_Off" : "ID_Alignment_Center";

		settings.setDiscreteValue("ID_Alignment", alignmentValue);

		LayoutProfile.MarginsProfile marginsProfile = layoutProfile.getMarginsProfile();
		boolean areMarginsPresent = marginsProfile.areDefaultMarginsPresent();
		// Only the presence flag is taken from the profile: present margins become 10 mm on all
		// four sides, and otherwise the values of Margins.none() are written.
		Margins technicalMargins = Margins.createMargins(DEFAULT_HW_MARGIN, DEFAULT_HW_MARGIN, DEFAULT_HW_MARGIN, DEFAULT_HW_MARGIN);
		Margins userMargins = areMarginsPresent ? technicalMargins : Margins.none();

		// Each side is written to its own setting, and all four share the 0 to 50 mm range.
		int top = userMargins.getTop();
		settings.setNumericValue("ID_ImageMargins_Top", top);
		int left = userMargins.getLeft();
		settings.setNumericValue("ID_ImageMargins_Left", left);
		int bottom = userMargins.getBottom();
		settings.setNumericValue("ID_ImageMargins_Bottom", bottom);
		int right = userMargins.getRight();
		settings.setNumericValue("ID_ImageMargins_Right", right);
	}

}
