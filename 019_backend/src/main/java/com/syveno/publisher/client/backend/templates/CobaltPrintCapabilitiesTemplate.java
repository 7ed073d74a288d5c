/*
 * Builds printer capability descriptions. Each Capability pairs a setting ID with a unit and one
 * or more allowed ranges: a discrete value list, numeric bounds with a default, or an open range.
 * A range may carry SettingConstraint rules that tie it to the value of another setting, which is
 * named by the same ID string. The static factories group capabilities by aspect. Some are fixed,
 * while others take defaults and ranges from the caller, from MirrorConfiguration or
 * ShiftConfiguration, or from EmulationSettings stub capabilities that deriveCapability rebuilds
 * with caller-supplied defaults. The class holds only two constant fields and no mutable state, so
 * its factories can be called in any order.
 */
package com.syveno.publisher.client.backend.templates;

import com.syveno.lombok.business.capabilities.Capability;
import com.syveno.lombok.business.capabilities.ConstrainedDiscreteValueRange;
import com.syveno.lombok.business.capabilities.ConstrainedNumericValueRange;
import com.syveno.lombok.business.capabilities.ConstrainedRanges;
import com.syveno.lombok.business.capabilities.ConstrainedSettingRange;
import com.syveno.lombok.business.capabilities.Ranges;
import com.syveno.lombok.business.capabilities.SettingConstraint;
import com.syveno.lombok.business.settings.DiscreteValue;
import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.data.server.MirrorConfiguration;
import com.syveno.publisher.client.data.server.ShiftConfiguration;
import com.syveno.publisher.client.data.settings.proxima.EmulationSettings;

import java.util.HashSet;
import java.util.Set;

/**
 *
 * Provide a list of available Capabilities of a different nature, formatted accordingly to the different Aspects they belong to.
 *
 */
public class CobaltPrintCapabilitiesTemplate {

	/**
	 * Serves as both the lower bound and the default of the ID_MediaSourceNumber range in
	 * createMediaCapabilities, so the default always sits at the bottom of that range.
	 */
	private static final int	 DEFAULT_MEDIA_SOURCE_NUMBER = -1;
	/**
	 * Upper bound of the ID_MediaSourceNumber range; with the field above, the allowed span is -1
	 * to 10 inclusive, with -1 as the default.
	 */
	private static final int	 MAX_NUMBER_OF_MEDIA_SOURCES = 10;

	// =================================================================================================================
	// SETTING: COPIES PER JOB
	public static final Capability createJobCopiesCapabilities(int rangeMin, int rangeMax) {
		// The default is always rangeMin, so the lowest allowed copy count is preselected; for
		// example, (1, 50) yields a COUNT range of 1 to 50 with default 1. The bounds are passed
		// through unchecked, so any ordering rule between rangeMin and rangeMax is left to
		// ConstrainedRanges.
		String CAPABILITY_NAME = "ID_JobCopies";
		// Construct ranges of allowed values for the Capability
		ConstrainedSettingRange CAPABILITY_JOB_COPIES = ConstrainedRanges.constrainedNumericValueRange(rangeMin, rangeMax, rangeMin,
				new SettingConstraint[0]);
		// Construct array of allowed value ranges
		return new Capability(CAPABILITY_NAME, SettingUnits.COUNT,
				new ConstrainedSettingRange[] { CAPABILITY_JOB_COPIES });
	}

	// =================================================================================================================
	// SETTINGS: JOB ASPECT
	public static final Capability[] createJobCapabilities() {
		// ======
		// JobCollate setting (JOB_COLLATE)
		String CAPABILITY_JOB_COLLATE_NAME = "ID_JobCollate";
		// Offers two collation values with SortBySet as the default; an empty constraint array
		// means this range applies no matter what other settings hold.
		ConstrainedSettingRange CAPABILITY_JOB_COLLATE = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"ID_JobCollate_SortBySet",
						"ID_JobCollate_SortByDoc" },
				"ID_JobCollate_SortBySet",
				new SettingConstraint[0]);
		// Wraps the single discrete range as a DISCRETE capability under ID_JobCollate, the ID
		// other code uses to look the setting up.
		Capability CAPABILITY_JOB_COLLATE_RESTRICTION = new Capability(
				CAPABILITY_JOB_COLLATE_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_JOB_COLLATE });

		// ======
		// JobBanner setting (JOB_BANNER)
		String CAPABILITY_BANNER_MODE_NAME = "ID_BannerMode";
		// A one-element list with the same value as its default leaves no choice, so the banner
		// mode is always reported as None.
		ConstrainedSettingRange CAPABILITY_BANNER_MODE_NONE = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] { "ID_BannerMode_None" },
				"ID_BannerMode_None",
				new SettingConstraint[0]);
		Capability CAPABILITY_BANNER_MODE_RESTRICTION = new Capability(
				CAPABILITY_BANNER_MODE_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_BANNER_MODE_NONE });

		// Returns collation first and banner second; a caller that indexes the array depends on
		// this order.
		return new Capability[] {
				CAPABILITY_JOB_COLLATE_RESTRICTION,
				CAPABILITY_BANNER_MODE_RESTRICTION };
	}

	// =================================================================================================================
	// SETTINGS: OPTIONS ASPECT
	public static final Capability createMirrorPresenceCapability(MirrorConfiguration mirror) {
		// The capability ID uses the IC_ prefix rather than the ID_ prefix used elsewhere, so
		// lookups must use this exact string.
		String CAPABILITY_MIRROR_NAME = "IC_MirrorPresence";
		ConstrainedSettingRange CAPABILITY_MIRROR = null;
		// Each handled enum constant produces a one-value list whose only entry is also the
		// default, so the capability pins the setting to the configured mirror presence instead of
		// offering a choice.
		switch (mirror) {
			case MirrorPresence_None:
				// MirrorPresence_None maps to a range containing only ID_MirrorPresence_None.
				CAPABILITY_MIRROR = ConstrainedRanges.constrainedDiscreteValueRange(
						new String[] { "ID_MirrorPresence_None" },
						"ID_MirrorPresence_None",
						new SettingConstraint[0]
				);
				break;
			case MirrorPresence_Horizontal:
				// MirrorPresence_Horizontal maps to a range containing only
				// ID_MirrorPresence_Horizontal.
				CAPABILITY_MIRROR = ConstrainedRanges.constrainedDiscreteValueRange(
						new String[] { "ID_MirrorPresence_Horizontal" },
						"ID_MirrorPresence_Horizontal",
						new SettingConstraint[0]
				);
				break;
			default:
				break;
		}
		// Construct array of allowed value ranges
		return new Capability(CAPABILITY_MIRROR_NAME, SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_MIRROR });
	}

	// =================================================================================================================
	// SETTINGS: CONFIGURATION ASPECT
	public static final Capability createHorizontalShiftCapability(ShiftConfiguration shift) {
		// Shares its ShiftConfiguration source with createVerticalShiftCapability and
		// createLayoutCapabilities, but registers under its own ID, so the two capability sets do
		// not collide.
		String CAPABILITY_SHIFT_H_NAME = "ID_HorizontalShiftRange";
		// Element 0 is the minimum and element 1 the maximum. Auto-unboxing a null element throws
		// NullPointerException, and an array shorter than two throws
		// ArrayIndexOutOfBoundsException. The default is fixed at 0 rather than taken from the
		// configuration; for example, {-20, 20} gives METRIC bounds -20..20 with default 0.
		Integer[] hShift = shift.getHorizontalRange();
		// Construct range of allowed values for the Capability within maximum range
		ConstrainedSettingRange CAPABILITY_SHIFT_H = ConstrainedRanges.constrainedNumericValueRange(hShift[0], hShift[1], 0,
				new SettingConstraint[0]);
		// Construct array of allowed value ranges
		return new Capability(CAPABILITY_SHIFT_H_NAME, SettingUnits.METRIC,
				new ConstrainedSettingRange[] { CAPABILITY_SHIFT_H });
	}

	/**
	 * Mirrors the horizontal variant, reading getVerticalRange instead and registering under
	 * ID_VerticalShiftRange.
	 */
	public static final Capability createVerticalShiftCapability(ShiftConfiguration shift) {
		String CAPABILITY_SHIFT_V_NAME = "ID_VerticalShiftRange";
		// Same indexing and unboxing rules as the horizontal range: [0] is the minimum, [1] the
		// maximum, and the default is a raw 0.
		Integer[] vShift = shift.getVerticalRange();
		// Construct range of allowed values for the Capability within maximum range
		ConstrainedSettingRange CAPABILITY_SHIFT_V = ConstrainedRanges.constrainedNumericValueRange(vShift[0], vShift[1], 0,
				new SettingConstraint[0]);
		// Construct array of allowed value ranges
		return new Capability(CAPABILITY_SHIFT_V_NAME, SettingUnits.METRIC,
				new ConstrainedSettingRange[] { CAPABILITY_SHIFT_V });
	}

	/**
	 * Unlike the mirror capability, this one always lists both enabled and disabled values; the
	 * configuration decides only which one is preselected.
	 */
	public static final Capability createShiftEnabledCapability(ShiftConfiguration shift) {
		String CAPABILITY_SHIFT_NAME = "ID_ShiftEnabled";

		boolean shiftEnabled = shift.getShiftEnabled();
		// Chooses the default from the configuration flag: true preselects
		// ID_ConfigurationShiftEnabled and false preselects ID_ConfigurationShiftDisabled. The
		// value list below stays the same either way.
		String enabledValue = shiftEnabled ? "ID_ConfigurationShiftEnabled" : "ID_ConfigurationShiftDisabled";

		// Construct range of allowed values for the Capability
		ConstrainedSettingRange CAPABILITY_SHIFT = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"ID_ConfigurationShiftEnabled",
						"ID_ConfigurationShiftDisabled" },
				enabledValue,
				new SettingConstraint[0]);

		// Construct array of allowed value ranges
		Capability CAPABILITY_SHIFT_ARRAY = new Capability(CAPABILITY_SHIFT_NAME, SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_SHIFT });
		// Return array of allowed value ranges
		return CAPABILITY_SHIFT_ARRAY;
	}

	// =================================================================================================================
	// SETTINGS: DOCUMENT ASPECT
	public static final Capability[] createDocCapabilities() {
		// ======
		// DOC_COPIES capabilities
		String CAPABILITY_DOC_COPIES_NAME = "ID_DocCopies";
		// Document copies use fixed bounds of 1 to 999 with default 1, whereas job copies take
		// their bounds from the caller.
		ConstrainedSettingRange CAPABILITY_DOC_COPIES = ConstrainedRanges.constrainedNumericValueRange(1, 999, 1,
				new SettingConstraint[0]);
		// Wraps the copies range as a COUNT capability, matching the unit used for job copies.
		Capability CAPABILITY_DOC_COPIES_ARRAY = new Capability(CAPABILITY_DOC_COPIES_NAME, SettingUnits.COUNT,
				new ConstrainedSettingRange[] { CAPABILITY_DOC_COPIES });

		// Returns a one-element array so this factory has the same array shape as the other aspect
		// factories.
		return new Capability[]{CAPABILITY_DOC_COPIES_ARRAY};
	}

	// =================================================================================================================
	// SETTINGS: EMULATION ASPECT
	public static final Capability[] createEmulationCapabilities() {
		// Uses the stub exactly as EmulationSettings builds it, including its own value list and
		// default.
		Capability CAPABILITY_EMULATION_ARRAY = EmulationSettings.getStubCapability("ID_Emulation");
		return new Capability[] { CAPABILITY_EMULATION_ARRAY };
	}

	/**
	 * Overload that keeps the ID_Emulation name but replaces both the allowed values and the
	 * default with caller-supplied ones.
	 */
	public static final Capability[] createEmulationCapabilities(String defaultEmulation, String[] rangeEmulation) {
		// ======
		// EMULATION attribute
		Capability CAPABILITY_EMULATION_ARRAY = EmulationSettings.getStubCapability("ID_Emulation");
		// Calls the four-argument deriveCapability, which builds the range from rangeEmulation and
		// defaultEmulation alone, so the stub's own value list does not reach the result.
		CAPABILITY_EMULATION_ARRAY = deriveCapability(
				CAPABILITY_EMULATION_ARRAY,
				"ID_Emulation",
				defaultEmulation,
				rangeEmulation);
		return new Capability[] { CAPABILITY_EMULATION_ARRAY };
	}

	/**
	 * Each derived HPGL capability keeps its stub's value list and changes only the default; the
	 * Kanji capability is returned untouched.
	 */
	public static final Capability[] createHpglCapabilities(String defaultMergeMode, String defaultSp0) {
		// ======
		// MERGE_MODE_HPGL attribute
		Capability CAPABILITY_MERGE_MODE_ARRAY = EmulationSettings.getStubCapability("ID_MergeMode_Hpgl");
		// Calls the three-argument deriveCapability, which reads the stub's first range, keeps its
		// values and installs defaultMergeMode as the default.
		CAPABILITY_MERGE_MODE_ARRAY = deriveCapability(
				CAPABILITY_MERGE_MODE_ARRAY,
				"ID_MergeMode_Hpgl",
				defaultMergeMode);

		// ======
		// SP0 attribute
		Capability CAPABILITY_SP0_ARRAY = EmulationSettings.getStubCapability("ID_SP0_Hpgl");
		// Same rebuild for SP0: the stub supplies the allowed values and defaultSp0 becomes the
		// default.
		CAPABILITY_SP0_ARRAY = deriveCapability(
				CAPABILITY_SP0_ARRAY,
				"ID_SP0_Hpgl",
				defaultSp0);

		// ======
		// KANJI_VERSION attribute
		Capability CAPABILITY_KANJI_VERSION_ARRAY = EmulationSettings.getStubCapability("ID_KanjiVersion_Hpgl");

		// Returns three capabilities in a fixed order: the two derived ones followed by the Kanji
		// stub with its original default.
		return new Capability[] {
				CAPABILITY_MERGE_MODE_ARRAY,
				CAPABILITY_SP0_ARRAY,
				CAPABILITY_KANJI_VERSION_ARRAY};
	}

	/**
	 * The HPGL2 set derives four capabilities from caller defaults and passes four more through as
	 * stubs.
	 */
	public static final Capability[] createHpgl2Capabilities(String defaultMergeMode, String defaultSp0, String defaultPrinterEmulation, String defaultPrintArea) {
		// ======
		// MERGE_MODE_HPGL2 attribute
		Capability CAPABILITY_MERGE_MODE_ARRAY = EmulationSettings.getStubCapability("ID_Fusion");
		// The merge mode for this emulation is registered under ID_Fusion, not an ID_MergeMode_
		// name, so lookups must use that exact ID. The same string is passed both to fetch the
		// stub and to name the rebuilt capability, so the two always match.
		CAPABILITY_MERGE_MODE_ARRAY = deriveCapability(CAPABILITY_MERGE_MODE_ARRAY, "ID_Fusion", defaultMergeMode);

		// ======
		// SP0 attribute
		Capability CAPABILITY_SP0_ARRAY = EmulationSettings.getStubCapability("ID_SP0_Hpgl2");
		// The HPGL2 SP0 uses its own ID, distinct from HPGL's ID_SP0_Hpgl, so both emulations can
		// coexist in one capability list.
		CAPABILITY_SP0_ARRAY = deriveCapability(CAPABILITY_SP0_ARRAY, "ID_SP0_Hpgl2", defaultSp0);

		// ======
		// PRINTER_EMULATION attribute
		Capability CAPABILITY_PRINTER_EMULATION_ARRAY = EmulationSettings.getStubCapability("ID_PrinterEmulation");
		// Printer emulation keeps its stub values and takes defaultPrinterEmulation as the
		// preselected one.
		CAPABILITY_PRINTER_EMULATION_ARRAY = deriveCapability(CAPABILITY_PRINTER_EMULATION_ARRAY, "ID_PrinterEmulation", defaultPrinterEmulation);

		// ======
		// PRINT_AREA attribute
		Capability CAPABILITY_PRINT_AREA_ARRAY = EmulationSettings.getStubCapability("ID_PrintArea");
		// Print area is the last derived capability in this factory; the capabilities built after
		// it keep their stub defaults.
		CAPABILITY_PRINT_AREA_ARRAY = deriveCapability(CAPABILITY_PRINT_AREA_ARRAY, "ID_PrintArea", defaultPrintArea);

		// ======
		// LINE_END attribute
		Capability CAPABILITY_LINE_END_ARRAY = EmulationSettings.getStubCapability("ID_LineEnd");

		// ======
		// KANJI_VERSION attribute
		Capability CAPABILITY_KANJI_VERSION_ARRAY = EmulationSettings.getStubCapability("ID_KanjiVersion_Hpgl2");

		// ======
		// PS_CLIP attribute
		Capability CAPABILITY_PS_CLIP_ARRAY = EmulationSettings.getStubCapability("ID_PSClip");

		// ======
		// RESOLUTION attribute
		Capability CAPABILITY_RESOLUTION_ARRAY = EmulationSettings.getStubCapability("ID_Resolution");

		// Eight entries: the four derived capabilities come first, then line end, Kanji version,
		// PS clip and resolution straight from their stubs.
		return new Capability[] {
				CAPABILITY_MERGE_MODE_ARRAY,
				CAPABILITY_SP0_ARRAY,
				CAPABILITY_PRINTER_EMULATION_ARRAY,
				CAPABILITY_PRINT_AREA_ARRAY,
				CAPABILITY_LINE_END_ARRAY,
				CAPABILITY_KANJI_VERSION_ARRAY,
				CAPABILITY_PS_CLIP_ARRAY,
				CAPABILITY_RESOLUTION_ARRAY };
	}

	/**
	 * Three Calcomp capabilities take caller defaults through deriveCapability, while Kanji
	 * version and Font3 are returned as stubs.
	 */
	public static final Capability[] createCalcompCapabilities(String defaultMergeMode, String defaultStepSize, String defaultChecksum) {
		// ======
		// MERGE_MODE_CALCOMP attribute
		Capability CAPABILITY_MERGE_MODE_ARRAY = EmulationSettings.getStubCapability("ID_MergeMode_Calcomp");
		// Keeps the stub's merge-mode values and swaps in defaultMergeMode. A default outside
		// those values is not checked here; whether it is rejected is up to ConstrainedRanges.
		CAPABILITY_MERGE_MODE_ARRAY = deriveCapability(CAPABILITY_MERGE_MODE_ARRAY, "ID_MergeMode_Calcomp", defaultMergeMode);

		// ======
		// STEP_SIZE attribute
		Capability CAPABILITY_STEP_SIZE_ARRAY = EmulationSettings.getStubCapability("ID_StepSize");
		// Step size is treated as a discrete choice, because deriveCapability casts the stub's
		// first range to ConstrainedDiscreteValueRange and marks the result DISCRETE.
		CAPABILITY_STEP_SIZE_ARRAY = deriveCapability(CAPABILITY_STEP_SIZE_ARRAY, "ID_StepSize", defaultStepSize);

		// ======
		// CHECKSUM attribute
		Capability CAPABILITY_CHECKSUM_ARRAY = EmulationSettings.getStubCapability("ID_Checksum_Calcomp");
		// The checksum capability follows the same rebuild pattern under its Calcomp-specific ID.
		CAPABILITY_CHECKSUM_ARRAY = deriveCapability(CAPABILITY_CHECKSUM_ARRAY, "ID_Checksum_Calcomp", defaultChecksum);

		// ======
		// KANJI_VERSION attribute
		Capability CAPABILITY_KANJI_VERSION_ARRAY = EmulationSettings.getStubCapability("ID_KanjiVersion_Calcomp");

		// ======
		// FONT3 attribute
		Capability CAPABILITY_FONT3_ARRAY = EmulationSettings.getStubCapability("ID_Font3");

		// Five entries in a fixed order: merge mode, step size, checksum, Kanji version, Font3.
		return new Capability[] {
				CAPABILITY_MERGE_MODE_ARRAY,
				CAPABILITY_STEP_SIZE_ARRAY,
				CAPABILITY_CHECKSUM_ARRAY,
				CAPABILITY_KANJI_VERSION_ARRAY,
				CAPABILITY_FONT3_ARRAY };
	}

	// =================================================================================================================
	// SETTINGS: RASTER ASPECT
	public static final Capability[] createTiffCapabilities() {
		// ======
		// TIFF_PHOTOMETRIC attribute
		Capability CAPABILITY_TIFF_PHOTOMETRIC = EmulationSettings.getStubCapability("ID_TiffPhotometric");
		// TIFF offers a single capability taken directly from its stub, with no caller-supplied
		// default.
		return new Capability[] { CAPABILITY_TIFF_PHOTOMETRIC };
	}

	// =================================================================================================================
	// SETTINGS: PDF ASPECT
	public static final Capability[] createPdfCapabilities(String defaultOverprint, String[] rangeOverprint, boolean multipageSettingsFromFirstPage) {
		// Both the overprint values and the default come from the caller. The range carries no
		// constraints, so it applies regardless of other settings.
		ConstrainedSettingRange CAPABILITY_EMULATION_OVERPRINT = ConstrainedRanges.constrainedDiscreteValueRange(rangeOverprint, defaultOverprint,
				new SettingConstraint[0]);
		// The flag decides only whether the multipage capability is emitted at all. When it is
		// emitted, its default is always ID_MultipageSettingsFromFirstPage_True.
		if (multipageSettingsFromFirstPage) {
			ConstrainedSettingRange CAPABILITY_MULTIPAGE_SETTINGS_FROM_FIRST_PAGE = ConstrainedRanges.constrainedDiscreteValueRange(
					new String[] {
							"ID_MultipageSettingsFromFirstPage_True",
							"ID_MultipageSettingsFromFirstPage_False" },
					"ID_MultipageSettingsFromFirstPage_True",
					new SettingConstraint[0]);
			// With the flag set, the array holds two entries: overprint first, then the multipage
			// setting.
			return new Capability[] {
					new Capability("ID_PdfOverprint", SettingUnits.DISCRETE,
							new ConstrainedSettingRange[] { CAPABILITY_EMULATION_OVERPRINT }),
					new Capability("ID_MultipageSettingsFromFirstPage", SettingUnits.DISCRETE,
							new ConstrainedSettingRange[] { CAPABILITY_MULTIPAGE_SETTINGS_FROM_FIRST_PAGE }),
			};
		}
		// Without the flag, only the overprint capability is returned, so callers must not assume
		// a fixed array length.
		return new Capability[] {
				new Capability("ID_PdfOverprint", SettingUnits.DISCRETE,
						new ConstrainedSettingRange[] { CAPABILITY_EMULATION_OVERPRINT }),
		};
	}

	// =================================================================================================================
	// SETTINGS: IMAGE ASPECT
	public static final Capability[] createImageCapabilities() {
		// ===================================================================================================
		// IMAGE capabilities
		// IMAGE_ORIENTATION capabilities
		String CAPABILITY_IMAGE_ORIENTATION_NAME = "ID_ImageOrientation";
		// Seven orientation choices with ID_ImageOrientation_MatchCAD preselected.
		ConstrainedSettingRange CAPABILITY_ORIENTATION_IMAGE = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"ID_ImageOrientation_None",
						"ID_ImageOrientation_90",
						"ID_ImageOrientation_180",
						"ID_ImageOrientation_270",
						"ID_ImageOrientation_MakePortrait",
						"ID_ImageOrientation_MakeLandscape",
						"ID_ImageOrientation_MatchCAD" },
				"ID_ImageOrientation_MatchCAD",
				new SettingConstraint[0]);
		Capability CAPABILITY_IMAGE_ORIENTATION_ARRAY = new Capability(
				CAPABILITY_IMAGE_ORIENTATION_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_ORIENTATION_IMAGE });

		// CAD_ORIENTATION capabilities
		String CAPABILITY_CAD_ORIENTATION_NAME = "ID_CADOrientation";
		// Three CAD orientation conventions with Standard as the default.
		ConstrainedSettingRange CAPABILITY_ORIENTATION_CAD = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"ID_CADOrientation_Standard",
						"ID_CADOrientation_Afnor",
						"ID_CADOrientation_Ericsson" },
				"ID_CADOrientation_Standard",
				new SettingConstraint[0]);
		Capability CAPABILITY_CAD_ORIENTATION_ARRAY = new Capability(
				CAPABILITY_CAD_ORIENTATION_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_ORIENTATION_CAD });

		// MIRROR capabilities
		String CAPABILITY_MIRROR_NAME = "ID_Mirror";
		// The image-aspect mirror uses ID_Mirror with Off and Horizontal values. It is separate
		// from the ID_MirrorPresence setting built from MirrorConfiguration, and both choices are
		// always offered here.
		ConstrainedSettingRange CAPABILITY_ORIENTATION_MIRROR = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"ID_Mirror_Off",
						"ID_Mirror_Horizontal" },
				"ID_Mirror_Off",
				new SettingConstraint[0]);
		Capability CAPABILITY_MIRROR_ARRAY = new Capability(
				CAPABILITY_MIRROR_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_ORIENTATION_MIRROR });

		// IMAGE_ORIENTATION_CORRECTION capabilities
		String CAPABILITY_IMAGE_ORIENTATION_CORRECTION_NAME = "ID_ImageOrientationCorrection";
		// Orientation correction allows only None or 180, and defaults to None.
		ConstrainedSettingRange CAPABILITY_ORIENTATION_CORRECTION = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"ID_ImageOrientationCorrection_None",
						"ID_ImageOrientationCorrection_180" },
				"ID_ImageOrientationCorrection_None",
				new SettingConstraint[0]);
		Capability CAPABILITY_IMAGE_ORIENTATION_CORRECTION_ARRAY = new Capability(
				CAPABILITY_IMAGE_ORIENTATION_CORRECTION_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_ORIENTATION_CORRECTION });

		// ===================================================================================================
		// LAYOUT capabilities
		// CROP_TOP capabilities
		String CAPABILITY_CROP_TOP_NAME = "ID_UserCrops_Top";
		// Each bound and the default pass through SettingUnits.mmToUnit, so the range is stated in
		// millimetres but stored in the unit METRIC settings use. Top crop spans 0 to 1000 mm with
		// a default of 0 mm.
		ConstrainedSettingRange CAPABILITY_LAYOUT_CROP_TOP = ConstrainedRanges.constrainedNumericValueRange(
				SettingUnits.mmToUnit(0.0F),
				SettingUnits.mmToUnit(1000.0F),
				SettingUnits.mmToUnit(0.0F),
				new SettingConstraint[0]);
		Capability CAPABILITY_LAYOUT_CROP_TOP_ARRAY = new Capability(
				CAPABILITY_CROP_TOP_NAME,
				SettingUnits.METRIC,
				new ConstrainedSettingRange[] { CAPABILITY_LAYOUT_CROP_TOP });

		// CROP_LEFT capabilities
		String CAPABILITY_CROP_LEFT_NAME = "ID_UserCrops_Left";
		// Left crop uses the same 0 to 1000 mm bounds and 0 mm default as the top crop.
		ConstrainedSettingRange CAPABILITY_LAYOUT_CROP_LEFT = ConstrainedRanges.constrainedNumericValueRange(
				SettingUnits.mmToUnit(0.0F),
				SettingUnits.mmToUnit(1000.0F),
				SettingUnits.mmToUnit(0.0F),
				new SettingConstraint[0]);
		Capability CAPABILITY_LAYOUT_CROP_LEFT_ARRAY = new Capability(
				CAPABILITY_CROP_LEFT_NAME,
				SettingUnits.METRIC,
				new ConstrainedSettingRange[] { CAPABILITY_LAYOUT_CROP_LEFT });

		// CROP_BOTTOM capabilities
		String CAPABILITY_CROP_BOTTOM_NAME = "ID_UserCrops_Bottom";
		// Bottom crop repeats the 0 to 1000 mm range; each side gets its own range object.
		ConstrainedSettingRange CAPABILITY_LAYOUT_CROP_BOTTOM = ConstrainedRanges.constrainedNumericValueRange(
				SettingUnits.mmToUnit(0.0F),
				SettingUnits.mmToUnit(1000.0F),
				SettingUnits.mmToUnit(0.0F),
				new SettingConstraint[0]);
		Capability CAPABILITY_LAYOUT_CROP_BOTTOM_ARRAY = new Capability(
				CAPABILITY_CROP_BOTTOM_NAME,
				SettingUnits.METRIC,
				new ConstrainedSettingRange[] { CAPABILITY_LAYOUT_CROP_BOTTOM });

		// CROP_RIGHT capabilities
		String CAPABILITY_CROP_RIGHT_NAME = "ID_UserCrops_Right";
		// Right crop completes the four crop sides, all with identical bounds.
		ConstrainedSettingRange CAPABILITY_LAYOUT_CROP_RIGHT = ConstrainedRanges.constrainedNumericValueRange(
				SettingUnits.mmToUnit(0.0F),
				SettingUnits.mmToUnit(1000.0F),
				SettingUnits.mmToUnit(0.0F),
				new SettingConstraint[0]);
		Capability CAPABILITY_LAYOUT_CROP_RIGHT_ARRAY = new Capability(
				CAPABILITY_CROP_RIGHT_NAME,
				SettingUnits.METRIC,
				new ConstrainedSettingRange[] { CAPABILITY_LAYOUT_CROP_RIGHT });

		// IMAGE_MARGIN_TOP capabilities
		String CAPABILITY_IMAGE_MARGIN_TOP_NAME = "ID_ImageMargins_Top";
		// Image margins are narrower than crops: 0 to 50 mm, converted with mmToUnit, with a
		// default of 0 mm.
		ConstrainedSettingRange CAPABILITY_LAYOUT_IMAGE_MARGIN_TOP = ConstrainedRanges.constrainedNumericValueRange(
				SettingUnits.mmToUnit(0.0F),
				SettingUnits.mmToUnit(50.0F),
				SettingUnits.mmToUnit(0.0F),
				new SettingConstraint[0]);
		Capability CAPABILITY_LAYOUT_IMAGE_MARGIN_TOP_ARRAY = new Capability(
				CAPABILITY_IMAGE_MARGIN_TOP_NAME,
				SettingUnits.METRIC,
				new ConstrainedSettingRange[] { CAPABILITY_LAYOUT_IMAGE_MARGIN_TOP });

		// IMAGE_MARGIN_LEFT capabilities
		String CAPABILITY_IMAGE_MARGIN_LEFT_NAME = "ID_ImageMargins_Left";
		// The left margin uses the same 0 to 50 mm bounds as the top margin.
		ConstrainedSettingRange CAPABILITY_LAYOUT_IMAGE_MARGIN_LEFT = ConstrainedRanges.constrainedNumericValueRange(
				SettingUnits.mmToUnit(0.0F),
				SettingUnits.mmToUnit(50.0F),
				SettingUnits.mmToUnit(0.0F),
				new SettingConstraint[0]);
		Capability CAPABILITY_LAYOUT_IMAGE_MARGIN_LEFT_ARRAY = new Capability(
				CAPABILITY_IMAGE_MARGIN_LEFT_NAME,
				SettingUnits.METRIC,
				new ConstrainedSettingRange[] { CAPABILITY_LAYOUT_IMAGE_MARGIN_LEFT });

		// IMAGE_MARGIN_BOTTOM capabilities
		String CAPABILITY_IMAGE_MARGIN_BOTTOM_NAME = "ID_ImageMargins_Bottom";
		// The bottom margin uses the same bounds again.
		ConstrainedSettingRange CAPABILITY_LAYOUT_IMAGE_MARGIN_BOTTOM = ConstrainedRanges.constrainedNumericValueRange(
				SettingUnits.mmToUnit(0.0F),
				SettingUnits.mmToUnit(50.0F),
				SettingUnits.mmToUnit(0.0F),
				new SettingConstraint[0]);
		Capability CAPABILITY_LAYOUT_IMAGE_MARGIN_BOTTOM_ARRAY = new Capability(
				CAPABILITY_IMAGE_MARGIN_BOTTOM_NAME,
				SettingUnits.METRIC,
				new ConstrainedSettingRange[] { CAPABILITY_LAYOUT_IMAGE_MARGIN_BOTTOM });

		// IMAGE_MARGIN_RIGHT capabilities
		String CAPABILITY_IMAGE_MARGIN_RIGHT_NAME = "ID_ImageMargins_Right";
		// The right margin is the last of the four margins, all with identical bounds.
		ConstrainedSettingRange CAPABILITY_LAYOUT_IMAGE_MARGIN_RIGHT = ConstrainedRanges.constrainedNumericValueRange(
				SettingUnits.mmToUnit(0.0F),
				SettingUnits.mmToUnit(50.0F),
				SettingUnits.mmToUnit(0.0F),
				new SettingConstraint[0]);
		Capability CAPABILITY_LAYOUT_IMAGE_MARGIN_RIGHT_ARRAY = new Capability(
				CAPABILITY_IMAGE_MARGIN_RIGHT_NAME,
				SettingUnits.METRIC,
				new ConstrainedSettingRange[] { CAPABILITY_LAYOUT_IMAGE_MARGIN_RIGHT });

		// Twelve entries: four image settings (orientation, CAD orientation, mirror, correction),
		// then the four crops in top, left, bottom, right order, then the four margins in the same
		// order.
		return new Capability[] {
				// Image capabilities
				CAPABILITY_IMAGE_ORIENTATION_ARRAY,
				CAPABILITY_CAD_ORIENTATION_ARRAY,
				CAPABILITY_MIRROR_ARRAY,
				CAPABILITY_IMAGE_ORIENTATION_CORRECTION_ARRAY,
				// Layout capabilities
				CAPABILITY_LAYOUT_CROP_TOP_ARRAY,
				CAPABILITY_LAYOUT_CROP_LEFT_ARRAY,
				CAPABILITY_LAYOUT_CROP_BOTTOM_ARRAY,
				CAPABILITY_LAYOUT_CROP_RIGHT_ARRAY,
				CAPABILITY_LAYOUT_IMAGE_MARGIN_TOP_ARRAY,
				CAPABILITY_LAYOUT_IMAGE_MARGIN_LEFT_ARRAY,
				CAPABILITY_LAYOUT_IMAGE_MARGIN_BOTTOM_ARRAY,
				CAPABILITY_LAYOUT_IMAGE_MARGIN_RIGHT_ARRAY };
	}

	// =================================================================================================================
	// SETTINGS: MEDIA ASPECT
	public static final Capability[] createMediaCapabilities(String defaultMediaSizeCode, String defaultMediaTypeCode, String defaultMediaOrientationPreference) {
		// ======
		// MEDIA_SELECTION capabilities
		String CAPABILITY_MEDIA_SELECTION_NAME = "ID_MediaSelection";
		// The three values here drive the constraints on standard size, media type, roll and
		// size-selection policy further down, so renaming any of them would silently disable those
		// constraints.
		ConstrainedSettingRange CAPABILITY_MEDIA_SELECTION = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"ID_MediaSelection_Auto",
						"ID_MediaSelection_RequestedStandardSize",
						"ID_MediaSelection_RequestedRoll" },
				"ID_MediaSelection_Auto",
				new SettingConstraint[0]);
		Capability CAPABILITY_MEDIA_SELECTION_ARRAY = new Capability(
				CAPABILITY_MEDIA_SELECTION_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_MEDIA_SELECTION });

		// MEDIA_SOURCE capabilities
		String CAPABILITY_MEDIA_SOURCE_NAME = "ID_MediaSource";
		// Three media sources with Roll preselected; this range is not tied to MediaSelection.
		ConstrainedSettingRange CAPABILITY_MEDIA_SOURCE = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"ID_MediaSource_Roll",
						"ID_MediaSource_Tray",
						"ID_MediaSource_ManualFeed" },
				"ID_MediaSource_Roll",
				new SettingConstraint[0]);
		Capability CAPABILITY_MEDIA_SOURCE_ARRAY = new Capability(
				CAPABILITY_MEDIA_SOURCE_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_MEDIA_SOURCE });

		// MEDIA_SOURCE_NUMBER capabilities
		String CAPABILITY_MEDIA_SOURCE_NUMBER_NAME = "ID_MediaSourceNumber";
		// Bounds and default both come from the class constants, giving -1..10 with default -1.
		ConstrainedNumericValueRange CAPABILITY_MEDIA_SOURCE_NUMBER = ConstrainedRanges.constrainedNumericValueRange(
				DEFAULT_MEDIA_SOURCE_NUMBER,
				MAX_NUMBER_OF_MEDIA_SOURCES,
				DEFAULT_MEDIA_SOURCE_NUMBER,
				new SettingConstraint[0]);
		// Registered as a COUNT setting even though its lower bound is negative.
		Capability CAPABILITY_MEDIA_SOURCE_NUMBER_ARRAY = new Capability(
				CAPABILITY_MEDIA_SOURCE_NUMBER_NAME,
				SettingUnits.COUNT,
				new ConstrainedSettingRange[] { CAPABILITY_MEDIA_SOURCE_NUMBER });

		// ======
		// STANDARD_SIZE capabilities
		String CAPABILITY_STANDARD_SIZE_NAME = "ID_StandardSize";

		// Associated constraints on STANDARD_SIZE setting
		SettingConstraint CAPABILITY_STANDARD_SIZE_CONDITION = SettingConstraint.requires(
				"ID_MediaSelection",
				Ranges.discreteValueRange(new String[] { "ID_MediaSelection_RequestedStandardSize" }));
		// One condition: the standard-size range applies only when ID_MediaSelection holds
		// ID_MediaSelection_RequestedStandardSize. With the default Auto selection, the condition
		// is not met.
		SettingConstraint[] CAPABILITY_STANDARD_SIZE_CONSTRAINTS = {
				CAPABILITY_STANDARD_SIZE_CONDITION };
		// An infinite range accepts any value, so the caller's defaultMediaSizeCode is wrapped as
		// a DiscreteValue default without being checked against any list.
		ConstrainedSettingRange CAPABILITY_STANDARD_SIZE = ConstrainedRanges.constrainedInfiniteRange(
				new DiscreteValue(defaultMediaSizeCode),
				CAPABILITY_STANDARD_SIZE_CONSTRAINTS);
		// A single-range DISCRETE capability whose only range carries the requires-standard-size
		// constraint.
		Capability CAPABILITY_STANDARD_SIZE_ARRAY = new Capability(
				CAPABILITY_STANDARD_SIZE_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_STANDARD_SIZE });

		// ======
		// MEDIA_TYPE capabilities
		String CAPABILITY_MEDIA_TYPE_NAME = "ID_MediaType";

		// Associated constraints on MEDIA_TYPE setting
		SettingConstraint CAPABILITY_MEDIA_TYPE_EXCLUDE_CONDITION = SettingConstraint.excludes(
				"ID_MediaSelection",
				Ranges.discreteValueRange(new String[] { "ID_MediaSelection_RequestedRoll" }));
		// An excludes condition rather than a requires condition: media type is available for Auto
		// and RequestedStandardSize, and withdrawn only when RequestedRoll is selected.
		SettingConstraint[] CAPABILITY_MEDIA_TYPE_CONSTRAINTS = {
				CAPABILITY_MEDIA_TYPE_EXCLUDE_CONDITION };
		// Like standard size, media type accepts any value, with the caller's code as the default.
		ConstrainedSettingRange CAPABILITY_MEDIA_TYPE = ConstrainedRanges.constrainedInfiniteRange(
				new DiscreteValue(defaultMediaTypeCode),
				CAPABILITY_MEDIA_TYPE_CONSTRAINTS);
		Capability CAPABILITY_MEDIA_TYPE_ARRAY = new Capability(
				CAPABILITY_MEDIA_TYPE_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_MEDIA_TYPE });

		// ======
		// ROLL capabilities
		String CAPABILITY_ROLL_NAME = "ID_Roll";

		// Associated constraints on ROLL setting
		SettingConstraint CAPABILITY_ROLL_CONDITION = SettingConstraint.requires(
				"ID_MediaSelection",
				Ranges.discreteValueRange(new String[] {
						"ID_MediaSelection_RequestedRoll",
						"ID_MediaSelection_RequestedStandardSize" }));
		// The roll condition accepts two selection values. This same array object is reused below
		// as the guard for the second size-selection-policy range.
		SettingConstraint[] CAPABILITY_ROLL_CONSTRAINTS = {
				CAPABILITY_ROLL_CONDITION };
		// The roll setting accepts any value. Its default DiscreteValue is built from an empty
		// string, not from a caller argument.
		ConstrainedSettingRange CAPABILITY_ROLL = ConstrainedRanges.constrainedInfiniteRange(
				new DiscreteValue(""),
				CAPABILITY_ROLL_CONSTRAINTS);
		Capability CAPABILITY_ROLL_ARRAY = new Capability(
				CAPABILITY_ROLL_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_ROLL });

		// ======
		// MEDIA_SIZE_SELECTION_POLICY capabilities
		String CAPABILITY_MEDIA_SIZE_SELECTION_POLICY_NAME = "ID_MediaSizeSelectionPolicy";

		// first range of allowed values of MEDIA_SIZE_SELECTION_POLICY setting
		// Associated constraints on first range of allowed values of MEDIA_SIZE_SELECTION_POLICY setting
		SettingConstraint CAPABILITY_MEDIA_SIZE_SELECTION_POLICY_1_CONDITION = SettingConstraint.requires(
				"ID_MediaSelection",
				Ranges.discreteValueRange(new String[] { "ID_MediaSelection_Auto" }));
		SettingConstraint[] CAPABILITY_MEDIA_SIZE_SELECTION_POLICY_1_CONSTRAINTS = {
				CAPABILITY_MEDIA_SIZE_SELECTION_POLICY_1_CONDITION };
		// The first policy range is guarded by MediaSelection being Auto and offers four policies,
		// with Exact as the default.
		ConstrainedSettingRange CAPABILITY_MEDIA_SIZE_SELECTION_POLICY_1 = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"ID_MediaSizeSelectionPolicy_Exact",
						"ID_MediaSizeSelectionPolicy_NextLarger",
						"ID_MediaSizeSelectionPolicy_NextLargerNextSmaller",
						"ID_MediaSizeSelectionPolicy_Nearest" },
				"ID_MediaSizeSelectionPolicy_Exact",
				CAPABILITY_MEDIA_SIZE_SELECTION_POLICY_1_CONSTRAINTS);

		// second range of allowed values of MEDIA_SIZE_SELECTION_POLICY setting,
		// sharing the constraint of the ROLL setting
		ConstrainedSettingRange CAPABILITY_MEDIA_SIZE_SELECTION_POLICY_2 = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"ID_MediaSizeSelectionPolicy_NextLargerNextSmaller",
						"ID_MediaSizeSelectionPolicy_Nearest" },
				"ID_MediaSizeSelectionPolicy_NextLargerNextSmaller",
				CAPABILITY_ROLL_CONSTRAINTS);

		// Two ranges sit under one capability, and MediaSelection decides which one applies. Auto
		// matches the first range (four values, default Exact). RequestedRoll or
		// RequestedStandardSize matches the second (two values, default NextLargerNextSmaller).
		// The two guards test disjoint values, so at most one holds for a given selection.
		Capability CAPABILITY_MEDIA_SIZE_SELECTION_POLICY_ARRAY = new Capability(
				CAPABILITY_MEDIA_SIZE_SELECTION_POLICY_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] {
						CAPABILITY_MEDIA_SIZE_SELECTION_POLICY_1,
						CAPABILITY_MEDIA_SIZE_SELECTION_POLICY_2 });

		// ======
		// MEDIA_ORIENTATION_POLICY capabilities
		String CAPABILITY_MEDIA_ORIENTATION_POLICY_NAME = "ID_MediaOrientation_Policy";
		// Orientation policy has three values, defaults to Auto and has no guard.
		ConstrainedSettingRange CAPABILITY_MEDIA_ORIENTATION_POLICY = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"ID_MediaOrientationPolicy_Auto",
						"ID_MediaOrientationPolicy_ShortEdgeFirst",
						"ID_MediaOrientationPolicy_LongEdgeFirst" },
				"ID_MediaOrientationPolicy_Auto",
				new SettingConstraint[0]);
		// Wraps the orientation policy range under ID_MediaOrientation_Policy, an ID spelled with
		// an underscore before Policy.
		Capability CAPABILITY_MEDIA_ORIENTATION_POLICY_ARRAY = new Capability(
				CAPABILITY_MEDIA_ORIENTATION_POLICY_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_MEDIA_ORIENTATION_POLICY });

		// ======
		// PRODUCTIVE_CAPABLE capabilities
		ConstrainedSettingRange CAPABILITY_PRODUCTIVE_CAPABLE = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"ProductivePrintingCapable_true",
						"ProductivePrintingCapable_false" },
				"ProductivePrintingCapable_false",
				new SettingConstraint[0]);

		// ======
		// MEDIA_ORIENTATION_PREFERENCE capabilities
		String CAPABILITY_MEDIA_ORIENTATION_PREFERENCE_NAME = "ID_OrientationPreference";

		// Add extra constraint on ProductivePrintingCapable
		SettingConstraint CAPABILITY_PRODUCTIVE_CAPABLE_CONDITION = SettingConstraint.requires(
				"ProductiveCapable",
				Ranges.discreteValueRange(new String[] { "ProductivePrintingCapable_true" }));
		// The guard points at the ProductiveCapable setting, which is built inline in the returned
		// array with default ProductivePrintingCapable_false. Until ProductiveCapable is set to
		// true, the orientation-preference condition is not met.
		SettingConstraint[] CAPABILITY_PRODUCTIVE_CAPABLE_CONSTRAINTS = {
				CAPABILITY_PRODUCTIVE_CAPABLE_CONDITION };

		// The default preference comes from the caller and is not checked here against the two
		// listed values.
		ConstrainedSettingRange CAPABILITY_MEDIA_ORIENTATION_PREFERENCE = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"ID_OrientationPreference_MediaSaving",
						"ID_OrientationPreference_Productive" },
				defaultMediaOrientationPreference,
				CAPABILITY_PRODUCTIVE_CAPABLE_CONSTRAINTS);
		// Wraps the guarded preference range under ID_OrientationPreference.
		Capability CAPABILITY_MEDIA_ORIENTATION_PREFERENCE_ARRAY = new Capability(
				CAPABILITY_MEDIA_ORIENTATION_PREFERENCE_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_MEDIA_ORIENTATION_PREFERENCE });

		// ======
		// MEDIA_ERROR_POLICY capabilities
		String CAPABILITY_MEDIA_ERROR_POLICY_NAME = "ID_MediaError_Policy";
		// The media error policy offers Exact or NextLarger, with Exact preselected.
		ConstrainedSettingRange CAPABILITY_MEDIA_ERROR_POLICY = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"ID_MediaError_Policy_Exact",
						"ID_MediaError_Policy_NextLarger" },
				"ID_MediaError_Policy_Exact",
				new SettingConstraint[0]);
		// Wraps the error-policy range under ID_MediaError_Policy.
		Capability CAPABILITY_MEDIA_ERROR_POLICY_ARRAY = new Capability(
				CAPABILITY_MEDIA_ERROR_POLICY_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_MEDIA_ERROR_POLICY });

		// ======
		// CUT_METHOD capabilities
		String CAPABILITY_MEDIA_CUT_METHOD_NAME = "ID_CutMethod";
		// Associated constraints on allowed values of CUT_METHOD setting
		SettingConstraint CAPABILITY_MEDIA_CUT_METHOD_EXCLUDE_CONDITION = SettingConstraint.excludes(
				"ID_MediaSelection",
				Ranges.discreteValueRange(new String[] { "ID_MediaSelection_RequestedStandardSize" }));
		// The cut method is withdrawn when MediaSelection is RequestedStandardSize, so it applies
		// only for Auto or RequestedRoll.
		SettingConstraint[] CAPABILITY_MEDIA_CUT_METHOD_CONSTRAINTS = {
				CAPABILITY_MEDIA_CUT_METHOD_EXCLUDE_CONDITION
		};

		// Two cut methods with ToStandardSize preselected, guarded by the excludes condition
		// above.
		ConstrainedSettingRange CAPABILITY_MEDIA_CUT_METHOD = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"ID_CutMethod_ToStandardSize",
						"ID_CutMethod_ToDrawingSize" },
				"ID_CutMethod_ToStandardSize",
				CAPABILITY_MEDIA_CUT_METHOD_CONSTRAINTS);
		Capability CAPABILITY_MEDIA_CUT_METHOD_ARRAY = new Capability(
				CAPABILITY_MEDIA_CUT_METHOD_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_MEDIA_CUT_METHOD });

		// ======
		// LEGEND_POSITION capabilities
		String CAPABILITY_LEGEND_POSITION_NAME = "ID_LegendPosition";
		// A COUNT range from 0 to 100 whose default of 4 is set explicitly rather than taken from
		// either bound.
		ConstrainedSettingRange CAPABILITY_LEGEND_POSITION = ConstrainedRanges.constrainedNumericValueRange(0, 100, 4,
				new SettingConstraint[0]);
		Capability CAPABILITY_LEGEND_POSITION_ARRAY = new Capability(
				CAPABILITY_LEGEND_POSITION_NAME,
				SettingUnits.COUNT,
				new ConstrainedSettingRange[] { CAPABILITY_LEGEND_POSITION });

		// Thirteen entries. ProductiveCapable comes last and is the only one built inline; its ID
		// has no ID_ prefix and must match the string the orientation-preference guard names.
		return new Capability[] {
				// Media capabilities
				CAPABILITY_MEDIA_SELECTION_ARRAY,
				CAPABILITY_MEDIA_SOURCE_ARRAY,
				CAPABILITY_MEDIA_SOURCE_NUMBER_ARRAY,
				CAPABILITY_STANDARD_SIZE_ARRAY,
				CAPABILITY_MEDIA_TYPE_ARRAY,
				CAPABILITY_ROLL_ARRAY,
				CAPABILITY_MEDIA_SIZE_SELECTION_POLICY_ARRAY,
				CAPABILITY_MEDIA_ORIENTATION_POLICY_ARRAY,
				CAPABILITY_MEDIA_ORIENTATION_PREFERENCE_ARRAY,
				CAPABILITY_MEDIA_ERROR_POLICY_ARRAY,
				CAPABILITY_MEDIA_CUT_METHOD_ARRAY,
				CAPABILITY_LEGEND_POSITION_ARRAY,
				new Capability("ProductiveCapable", SettingUnits.DISCRETE,
						new ConstrainedSettingRange[] { CAPABILITY_PRODUCTIVE_CAPABLE }) };
	}

	// =================================================================================================================
	// SETTINGS: LAYOUT ASPECT
	public static final Capability[] createLayoutCapabilities(
			int defaultScaleFactor,
			int[] rangeScaleFactor,
			ShiftConfiguration shift,
			String defaultLayoutAlignment, String[] layoutAlignmentRange) {

		// ======
		// IMAGE_ON_MEDIA capabilities
		String CAPABILITY_LAYOUT_IMAGE_ON_MEDIA_NAME = "ID_ImageOnMedia";
		// Five image-on-media placements with Auto preselected.
		ConstrainedSettingRange CAPABILITY_LAYOUT_IMAGE_ON_MEDIA = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"ID_ImageOnMedia_Auto",
						"ID_ImageOnMedia_TopOnLongEdge",
						"ID_ImageOnMedia_TopOnShortEdge",
						"ID_ImageOnMedia_ShortEdgeOnLeadingEdge",
						"ID_ImageOnMedia_LongEdgeOnLeadingEdge" },
				"ID_ImageOnMedia_Auto",
				new SettingConstraint[0]);
		// Wraps the placement range under ID_ImageOnMedia.
		Capability CAPABILITY_LAYOUT_IMAGE_ON_MEDIA_ARRAY = new Capability(
				CAPABILITY_LAYOUT_IMAGE_ON_MEDIA_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_LAYOUT_IMAGE_ON_MEDIA });

		// ======
		// UP_SIDE_DOWN capabilities
		String CAPABILITY_LAYOUT_UP_SIDE_DOWN_NAME = "ID_UpSideDown";
		// A boolean-like discrete setting with False as the default.
		ConstrainedSettingRange CAPABILITY_LAYOUT_UP_SIDE_DOWN = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"ID_UpSideDown_False",
						"ID_UpSideDown_True" },
				"ID_UpSideDown_False",
				new SettingConstraint[0]);
		// Wraps the upside-down range under ID_UpSideDown.
		Capability CAPABILITY_LAYOUT_UP_SIDE_DOWN_ARRAY = new Capability(
				CAPABILITY_LAYOUT_UP_SIDE_DOWN_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_LAYOUT_UP_SIDE_DOWN });

		// ======
		// Scale factor !
		String CAPABILITY_LAYOUT_SCALE_FACTOR_NAME = "ID_ScaleFactor";
		// rangeScaleFactor[0] is the minimum and [1] the maximum; an array shorter than two throws
		// ArrayIndexOutOfBoundsException. For example, (100, {10, 400}) gives a COEFFICIENT range
		// of 10 to 400 with default 100.
		ConstrainedSettingRange CAPABILITY_LAYOUT_SCALE_FACTOR =
				ConstrainedRanges.constrainedNumericValueRange(rangeScaleFactor[0], rangeScaleFactor[1], defaultScaleFactor,
						new SettingConstraint[0]);
		Capability CAPABILITY_LAYOUT_SCALE_FACTOR_ARRAY = new Capability(
				CAPABILITY_LAYOUT_SCALE_FACTOR_NAME,
				SettingUnits.COEFFICIENT,
				new ConstrainedSettingRange[] { CAPABILITY_LAYOUT_SCALE_FACTOR });

		// ======
		// Fit policy capabilities
		String CAPABILITY_LAYOUT_FIT_POLICY_NAME = "ID_FitPolicy";
		// Three fit policies with CropToFit preselected.
		ConstrainedSettingRange CAPABILITY_LAYOUT_FIT_POLICY = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"ID_FitPolicy_ReduceToFit",
						"ID_FitPolicy_ScaleToFit",
						"ID_FitPolicy_CropToFit" },
				"ID_FitPolicy_CropToFit",
				new SettingConstraint[0]);
		Capability CAPABILITY_LAYOUT_FIT_POLICY_ARRAY = new Capability(
				CAPABILITY_LAYOUT_FIT_POLICY_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_LAYOUT_FIT_POLICY });

		// ======
		// Alignment capabilities
		String CAPABILITY_LAYOUT_ALIGNMENT_NAME = "ID_Alignment";

		// Alignment values and the default both come from the caller, so the set of positions
		// depends on the caller's configuration.
		ConstrainedSettingRange CAPABILITY_LAYOUT_ALIGNMENT =
				ConstrainedRanges.constrainedDiscreteValueRange(layoutAlignmentRange, defaultLayoutAlignment,
						new SettingConstraint[0]);
		Capability CAPABILITY_LAYOUT_ALIGNMENT_ARRAY = new Capability(
				CAPABILITY_LAYOUT_ALIGNMENT_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_LAYOUT_ALIGNMENT });

		// ======
		// ShiftSetting capabilities
		String CAPABILITY_LAYOUT_SHIFT_NAME = "ID_ShiftSetting";
		// Shift mode offers Off, Both or HorizontalOnly, with Off as the default. It carries no
		// constraints linking it to the shift value capabilities below.
		ConstrainedSettingRange CAPABILITY_SHIFT_SETTING = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"ID_ShiftOff",
						"ID_ShiftBoth",
						"ID_ShiftHorizontalOnly" },
				"ID_ShiftOff",
				new SettingConstraint[0]);

		Capability CAPABILITY_LAYOUT_SHIFT_ARRAY = new Capability(
				CAPABILITY_LAYOUT_SHIFT_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_SHIFT_SETTING });

		// Both range arrays are read once up front and feed the two METRIC capabilities below;
		// element 0 is the minimum and element 1 the maximum for each.
		Integer[] shiftHRange = shift.getHorizontalRange();
		Integer[] shiftVRange = shift.getVerticalRange();

		// ======
		// Horizontal Shift capabilities
		String CAPABILITY_LAYOUT_SHIFT_H_NAME = "ID_ShiftValueHorizontal";
		// Unlike createHorizontalShiftCapability, this range's default is mmToUnit(0.0F) rather
		// than a raw 0, and it registers under ID_ShiftValueHorizontal.
		ConstrainedSettingRange CAPABILITY_SHIFT_HORIZONTAL = ConstrainedRanges.constrainedNumericValueRange(
				shiftHRange[0],
				shiftHRange[1],
				SettingUnits.mmToUnit(0.0F),
				new SettingConstraint[0]);
		Capability CAPABILITY_LAYOUT_SHIFT_H_ARRAY = new Capability(
				CAPABILITY_LAYOUT_SHIFT_H_NAME,
				SettingUnits.METRIC,
				new ConstrainedSettingRange[] { CAPABILITY_SHIFT_HORIZONTAL });

		// ======
		// Vertical Shift capabilities
		String CAPABILITY_LAYOUT_SHIFT_V_NAME = "ID_ShiftValueVertical";
		// The vertical counterpart uses the same bounds convention and the same mmToUnit zero
		// default.
		ConstrainedSettingRange CAPABILITY_SHIFT_VERTICAL = ConstrainedRanges.constrainedNumericValueRange(
				shiftVRange[0],
				shiftVRange[1],
				SettingUnits.mmToUnit(0.0F),
				new SettingConstraint[0]);
		Capability CAPABILITY_LAYOUT_SHIFT_V_ARRAY = new Capability(
				CAPABILITY_LAYOUT_SHIFT_V_NAME,
				SettingUnits.METRIC,
				new ConstrainedSettingRange[] { CAPABILITY_SHIFT_VERTICAL });

		// Eight entries ending with the two shift values; the trailing comma inside the
		// initializer is legal Java and adds no element.
		return new Capability[] {
				CAPABILITY_LAYOUT_IMAGE_ON_MEDIA_ARRAY,
				CAPABILITY_LAYOUT_UP_SIDE_DOWN_ARRAY,
				CAPABILITY_LAYOUT_SCALE_FACTOR_ARRAY,
				CAPABILITY_LAYOUT_FIT_POLICY_ARRAY,
				CAPABILITY_LAYOUT_ALIGNMENT_ARRAY,
				CAPABILITY_LAYOUT_SHIFT_ARRAY,
				CAPABILITY_LAYOUT_SHIFT_H_ARRAY,
				CAPABILITY_LAYOUT_SHIFT_V_ARRAY, };
	}

	// =================================================================================================================
	// SETTINGS: RENDERING ASPECT
	public static final Capability[] createStaticRenderingCapabilities(String defaultPenPolicyForCad) {

		// ======
		// Option aspect capabilities
		String CAPABILITY_OPTION_COLOR_MANAGEMENT_CAPABLE_NAME = "ColorManagementCapable";

		// Capability flag that the three colour settings below depend on; it defaults to True, so
		// their guards are met unless a caller changes it.
		ConstrainedSettingRange CAPABILITY_OPTION_COLOR_MANAGEMENT_CAPABLE = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"ColorManagementCapable_True",
						"ColorManagementCapable_False" },
				"ColorManagementCapable_True",
				new SettingConstraint[0]);

		Capability CAPABILITY_OPTION_COLOR_MANAGEMENT_CAPABLE_ARRAY = new Capability(
				CAPABILITY_OPTION_COLOR_MANAGEMENT_CAPABLE_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_OPTION_COLOR_MANAGEMENT_CAPABLE });

		// Conditional configuration of color management
		SettingConstraint CAPABILITY_OPTION_COLOR_MANAGEMENT_CAPABLE_CONDITION = SettingConstraint.requires(
				"ColorManagementCapable",
				Ranges.discreteValueRange(new String[] { "ColorManagementCapable_True" }));

		// One constraint array shared by all three colour ranges, so a change to it affects every
		// colour setting at once.
		SettingConstraint[] CAPABILITY_OPTION_COLOR_MANAGEMENT_CAPABLE_CONSTRAINTS = {
				CAPABILITY_OPTION_COLOR_MANAGEMENT_CAPABLE_CONDITION
		};

		// ======
		// Color aspect capabilities
		String CAPABILITY_RENDERING_COLOR_RGB_NAME = "ColorRgbInputData";
		// Despite the variable names, the capability IDs here are ColorFeel, ColorRgbInputData and
		// ColorRenderingIntent, all without the ID_ prefix.
		String CAPABILITY_RENDERING_COLOR_MANAGEMENT_NAME = "ColorFeel";
		String CAPABILITY_RENDERING_COLOR_INTENT_NAME = "ColorRenderingIntent";

		// Four colour-feel levels with Default preselected, guarded by ColorManagementCapable
		// being True.
		ConstrainedSettingRange CAPABILITY_RENDERING_COLOR_MANAGEMENT = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"ColorFeelNone",
						"ColorFeelDefault",
						"ColorFeelPredefined",
						"ColorFeelEnhanced" },
				"ColorFeelDefault",
				CAPABILITY_OPTION_COLOR_MANAGEMENT_CAPABLE_CONSTRAINTS);

		// RGB input profile choice between sRGB and Adobe, with sRGB preselected and the same
		// guard.
		ConstrainedSettingRange CAPABILITY_RENDERING_COLOR_RGB = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"ColorRgbInputDataSrgb",
						"ColorRgbInputDataAdobe" },
				"ColorRgbInputDataSrgb",
				CAPABILITY_OPTION_COLOR_MANAGEMENT_CAPABLE_CONSTRAINTS);

		// Four rendering intents with Perceptual preselected, under the shared guard.
		ConstrainedSettingRange CAPABILITY_RENDERING_COLOR_INTENT = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"ColorRenderingIntentAbsolute",
						"ColorRenderingIntentPerceptual",
						"ColorRenderingIntentRelative",
						"ColorRenderingIntentSaturation" },
				"ColorRenderingIntentPerceptual",
				CAPABILITY_OPTION_COLOR_MANAGEMENT_CAPABLE_CONSTRAINTS);

		Capability CAPABILITY_RENDERING_COLOR_MANAGEMENT_ARRAY = new Capability(
				CAPABILITY_RENDERING_COLOR_MANAGEMENT_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_RENDERING_COLOR_MANAGEMENT });

		Capability CAPABILITY_RENDERING_COLOR_RGB_ARRAY = new Capability(
				CAPABILITY_RENDERING_COLOR_RGB_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_RENDERING_COLOR_RGB });

		Capability CAPABILITY_RENDERING_COLOR_INTENT_ARRAY = new Capability(
				CAPABILITY_RENDERING_COLOR_INTENT_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_RENDERING_COLOR_INTENT });

		// ======
		// Pen set capabilities
		String CAPABILITY_RENDERING_PEN_NAME = "ID_PenPolicy";
		// The pen set URL capability is named here and guarded below by the pen policy value.
		String CAPABILITY_RENDERING_PEN_URL_NAME = "ID_PenSetURL";

		// Allowed values of PEN_POLICY setting
		ConstrainedSettingRange CAPABILITY_RENDERING_PEN = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"ID_PenPolicy_UseDocPenSet",
						"ID_PenPolicy_UseSpecifiedPenSet",
						"ID_PenPolicy_UseQueueDefaultPenSet" },
				defaultPenPolicyForCad,
				new SettingConstraint[0]);

		// Associated constraints on PEN_URL setting
		SettingConstraint CAPABILITY_RENDERING_PEN_SPECIFIED_CONDITION = SettingConstraint.requires(
				"ID_PenPolicy",
				Ranges.discreteValueRange(new String[] { "ID_PenPolicy_UseSpecifiedPenSet" }));
		// The URL setting applies only when ID_PenPolicy holds ID_PenPolicy_UseSpecifiedPenSet.
		// Under the doc or queue-default policies, the condition is not met.
		SettingConstraint[] CAPABILITY_RENDERING_PEN_URL_CONSTRAINTS = {
				CAPABILITY_RENDERING_PEN_SPECIFIED_CONDITION };
		// An open range with a DiscreteValue default built from an empty string, so any URL value
		// is accepted once the guard holds.
		ConstrainedSettingRange CAPABILITY_RENDERING_PEN_URL = ConstrainedRanges.constrainedInfiniteRange(
				new DiscreteValue(""),
				CAPABILITY_RENDERING_PEN_URL_CONSTRAINTS);

		// The pen policy default comes from defaultPenPolicyForCad and is not checked here against
		// the three listed policies.
		Capability CAPABILITY_RENDERING_PEN_ARRAY = new Capability(
				CAPABILITY_RENDERING_PEN_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_RENDERING_PEN });

		Capability CAPABILITY_RENDERING_PEN_URL_ARRAY = new Capability(
				CAPABILITY_RENDERING_PEN_URL_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_RENDERING_PEN_URL });

		// Six entries. The capability flag is listed last even though the three colour ranges
		// before it carry guards that name it.
		return new Capability[] {
				CAPABILITY_RENDERING_COLOR_MANAGEMENT_ARRAY,
				CAPABILITY_RENDERING_COLOR_RGB_ARRAY,
				CAPABILITY_RENDERING_COLOR_INTENT_ARRAY,

				CAPABILITY_RENDERING_PEN_ARRAY,
				CAPABILITY_RENDERING_PEN_URL_ARRAY,

				CAPABILITY_OPTION_COLOR_MANAGEMENT_CAPABLE_ARRAY,
		};
	}

	/**
	 * Builds the same colour and pen capabilities as createStaticRenderingCapabilities and adds
	 * CMYK and gray colour-space choices, giving eight entries instead of six.
	 */
	public static final Capability[] createRenderingCapabilities(String defaultPenPolicy) {

		// ======
		// Option aspect capabilities
		String CAPABILITY_OPTION_COLOR_MANAGEMENT_CAPABLE_NAME = "ColorManagementCapable";

		ConstrainedSettingRange CAPABILITY_OPTION_COLOR_MANAGEMENT_CAPABLE = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"ColorManagementCapable_True",
						"ColorManagementCapable_False" },
				"ColorManagementCapable_True",
				new SettingConstraint[0]);

		Capability CAPABILITY_OPTION_COLOR_MANAGEMENT_CAPABLE_ARRAY = new Capability(
				CAPABILITY_OPTION_COLOR_MANAGEMENT_CAPABLE_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_OPTION_COLOR_MANAGEMENT_CAPABLE });

		// Conditional configuration of color management
		SettingConstraint CAPABILITY_OPTION_COLOR_MANAGEMENT_CAPABLE_CONDITION = SettingConstraint.requires(
				"ColorManagementCapable",
				Ranges.discreteValueRange(new String[] { "ColorManagementCapable_True" }));

		// A fresh constraint array shared by all five colour ranges in this method, so all of them
		// depend on ColorManagementCapable being True.
		SettingConstraint[] CAPABILITY_OPTION_COLOR_MANAGEMENT_CAPABLE_CONSTRAINTS = {
				CAPABILITY_OPTION_COLOR_MANAGEMENT_CAPABLE_CONDITION
		};

		// ======
		// Color aspect capabilities
		String CAPABILITY_RENDERING_COLOR_RGB_NAME = "ColorRgbInputData";
		String CAPABILITY_RENDERING_COLOR_MANAGEMENT_NAME = "ColorFeel";
		// Although the variable names mention intent, these two IDs name the CMYK and gray
		// colour-space settings; the rendering intent itself uses ColorRenderingIntent.
		String CAPABILITY_RENDERING_COLOR_INTENT_CMYK_NAME = "RenderingColorSpaceCMYK";
		String CAPABILITY_RENDERING_COLOR_INTENT_GREY_NAME = "RenderingColorSpaceGray";
		String CAPABILITY_RENDERING_COLOR_INTENT_NAME = "ColorRenderingIntent";

		// Colour feel has the same four values and the same Default preselection as in the static
		// variant.
		ConstrainedSettingRange CAPABILITY_RENDERING_COLOR_MANAGEMENT = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"ColorFeelNone",
						"ColorFeelDefault",
						"ColorFeelPredefined",
						"ColorFeelEnhanced" },
				"ColorFeelDefault",
				CAPABILITY_OPTION_COLOR_MANAGEMENT_CAPABLE_CONSTRAINTS);

		// RGB input has the same two profiles and sRGB default as the static variant.
		ConstrainedSettingRange CAPABILITY_RENDERING_COLOR_RGB = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"ColorRgbInputDataSrgb",
						"ColorRgbInputDataAdobe" },
				"ColorRgbInputDataSrgb",
				CAPABILITY_OPTION_COLOR_MANAGEMENT_CAPABLE_CONSTRAINTS);

		// Eleven CMYK profile names with EuroscaleCoated preselected, under the colour-management
		// guard.
		ConstrainedSettingRange CAPABILITY_RENDERING_COLOR_CMYK = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"EuroscaleCoated",
						"EuroscaleUncoated",
						"Swop",
						"USWebUncoated",
						"ISOCoatedV2_300",
						"UncoatedFogra29",
						"ISOCoatedV2",
						"PSOUncoatedISO12647",
						"GRACoL2006Coated1v2",
						"SWOP2006Coated3v2",
						"SWOP2006Coated5v2" },
				"EuroscaleCoated",
				CAPABILITY_OPTION_COLOR_MANAGEMENT_CAPABLE_CONSTRAINTS);

		// Two gray profiles with AdobeGray20 preselected, also under the colour-management guard.
		ConstrainedSettingRange CAPABILITY_RENDERING_COLOR_GREY = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"AdobeGray20",
						"sGray" },
				"AdobeGray20",
				CAPABILITY_OPTION_COLOR_MANAGEMENT_CAPABLE_CONSTRAINTS);

		// Rendering intents match the static variant, with Perceptual as the default.
		ConstrainedSettingRange CAPABILITY_RENDERING_COLOR_INTENT = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"ColorRenderingIntentAbsolute",
						"ColorRenderingIntentPerceptual",
						"ColorRenderingIntentRelative",
						"ColorRenderingIntentSaturation" },
				"ColorRenderingIntentPerceptual",
				CAPABILITY_OPTION_COLOR_MANAGEMENT_CAPABLE_CONSTRAINTS);

		Capability CAPABILITY_RENDERING_COLOR_MANAGEMENT_ARRAY = new Capability(
				CAPABILITY_RENDERING_COLOR_MANAGEMENT_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_RENDERING_COLOR_MANAGEMENT });

		Capability CAPABILITY_RENDERING_COLOR_RGB_ARRAY = new Capability(
				CAPABILITY_RENDERING_COLOR_RGB_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_RENDERING_COLOR_RGB });

		// Wraps the CMYK range under RenderingColorSpaceCMYK.
		Capability CAPABILITY_RENDERING_COLOR_CMYK_ARRAY = new Capability(
				CAPABILITY_RENDERING_COLOR_INTENT_CMYK_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_RENDERING_COLOR_CMYK });

		// Wraps the gray range under RenderingColorSpaceGray.
		Capability CAPABILITY_RENDERING_COLOR_GREY_ARRAY = new Capability(
				CAPABILITY_RENDERING_COLOR_INTENT_GREY_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_RENDERING_COLOR_GREY });

		Capability CAPABILITY_RENDERING_COLOR_INTENT_ARRAY = new Capability(
				CAPABILITY_RENDERING_COLOR_INTENT_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_RENDERING_COLOR_INTENT });

		// ======
		// Pen set capabilities
		String CAPABILITY_RENDERING_PEN_NAME = "ID_PenPolicy";
		String CAPABILITY_RENDERING_PEN_URL_NAME = "ID_PenSetURL";

		// Allowed values of PEN_POLICY setting
		ConstrainedSettingRange CAPABILITY_RENDERING_PEN = ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] {
						"ID_PenPolicy_UseDocPenSet",
						"ID_PenPolicy_UseSpecifiedPenSet",
						"ID_PenPolicy_UseQueueDefaultPenSet" },
				defaultPenPolicy,
				new SettingConstraint[0]);

		// Associated constraints on PEN_URL setting
		SettingConstraint CAPABILITY_RENDERING_PEN_SPECIFIED_CONDITION = SettingConstraint.requires(
				"ID_PenPolicy",
				Ranges.discreteValueRange(new String[] { "ID_PenPolicy_UseSpecifiedPenSet" }));
		// The pen set URL guard is identical to the static variant's: the URL applies only when
		// the specified pen set policy is chosen.
		SettingConstraint[] CAPABILITY_RENDERING_PEN_URL_CONSTRAINTS = {
				CAPABILITY_RENDERING_PEN_SPECIFIED_CONDITION };
		ConstrainedSettingRange CAPABILITY_RENDERING_PEN_URL = ConstrainedRanges.constrainedInfiniteRange(
				new DiscreteValue(""),
				CAPABILITY_RENDERING_PEN_URL_CONSTRAINTS);

		Capability CAPABILITY_RENDERING_PEN_ARRAY = new Capability(
				CAPABILITY_RENDERING_PEN_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_RENDERING_PEN });

		Capability CAPABILITY_RENDERING_PEN_URL_ARRAY = new Capability(
				CAPABILITY_RENDERING_PEN_URL_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_RENDERING_PEN_URL });

		// Eight entries: five colour settings, then pen policy and pen URL, then the capability
		// flag.
		return new Capability[] {
				CAPABILITY_RENDERING_COLOR_MANAGEMENT_ARRAY,
				CAPABILITY_RENDERING_COLOR_RGB_ARRAY,
				CAPABILITY_RENDERING_COLOR_CMYK_ARRAY,
				CAPABILITY_RENDERING_COLOR_GREY_ARRAY,
				CAPABILITY_RENDERING_COLOR_INTENT_ARRAY,

				CAPABILITY_RENDERING_PEN_ARRAY,
				CAPABILITY_RENDERING_PEN_URL_ARRAY,

				CAPABILITY_OPTION_COLOR_MANAGEMENT_CAPABLE_ARRAY,
		};
	}

	// =================================================================================================================
	// SETTINGS: FINISHING ASPECT
	public static final Capability[] createFinishingCapabilities(
			int defaultLeadingEdge,
			Integer[] rangeLeadingEdge,
			int defaultTrailingEdge,
			Integer[] rangeTrailingEdge,
			String defaultDelivery,
			String[] rangeDelivery,
			String defaultFinishingType,
			String[] rangeFinishingType) {

		// Collects the capabilities in a HashSet, so the returned array follows the set's
		// iteration order, not the order of the add calls. Duplicate detection uses Capability's
		// equals and hashCode.
		Set<Capability> setOfCapabilities = new HashSet<>();

		// ======
		// Leading edge capabilities
		String CAPABILITY_LEADING_EDGE_NAME = "ID_LeadingEdge";
		// Integer bounds are auto-unboxed, so a null element throws NullPointerException; [0] is
		// the minimum and [1] the maximum.
		ConstrainedSettingRange CAPABILITY_FINISHING_LEADING_EDGE = ConstrainedRanges.constrainedNumericValueRange(
				rangeLeadingEdge[0],
				rangeLeadingEdge[1],
				defaultLeadingEdge,
				new SettingConstraint[0]);
		// The leading edge is always included, whether or not a folder is present.
		Capability CAPABILITY_LEADING_EDGE_ARRAY = new Capability(
				CAPABILITY_LEADING_EDGE_NAME,
				SettingUnits.METRIC,
				new ConstrainedSettingRange[] { CAPABILITY_FINISHING_LEADING_EDGE });
		setOfCapabilities.add(CAPABILITY_LEADING_EDGE_ARRAY);

		// ======
		// Trailing edge capabilities
		String CAPABILITY_TRAILING_EDGE_NAME = "ID_TrailingEdge";
		// The trailing edge follows the same bounds convention and default handling as the leading
		// edge.
		ConstrainedSettingRange CAPABILITY_FINISHING_TRAILING_EDGE = ConstrainedRanges.constrainedNumericValueRange(
				rangeTrailingEdge[0],
				rangeTrailingEdge[1],
				defaultTrailingEdge,
				new SettingConstraint[0]);
		Capability CAPABILITY_TRAILING_EDGE_ARRAY = new Capability(
				CAPABILITY_TRAILING_EDGE_NAME,
				SettingUnits.METRIC,
				new ConstrainedSettingRange[] { CAPABILITY_FINISHING_TRAILING_EDGE });
		setOfCapabilities.add(CAPABILITY_TRAILING_EDGE_ARRAY);

		// Decides the finishing type set from the caller's range. For example,
		// {"ID_FinishingType_None", "ID_FinishingType_FullFold"} takes this branch and adds both
		// finishing type and Folder capabilities. {"ID_FinishingType_FullFold"} alone has no None
		// entry, so it falls to the else branch.
		if (folderIsPresent(rangeFinishingType)) {
			// ======
			// Finishing type capabilities
			String CAPABILITY_FINISHING_TYPE_NAME = "ID_FinishingType";
			// With a folder, the finishing type offers the caller's full list and default
			// unchanged.
			ConstrainedSettingRange CAPABILITY_FINISHING_FOLD = ConstrainedRanges.constrainedDiscreteValueRange(
					rangeFinishingType,
					defaultFinishingType,
					new SettingConstraint[0]);
			Capability CAPABILITY_FINISHING_TYPE_ARRAY = new Capability(
					CAPABILITY_FINISHING_TYPE_NAME,
					SettingUnits.DISCRETE,
					new ConstrainedSettingRange[] { CAPABILITY_FINISHING_FOLD });
			setOfCapabilities.add(CAPABILITY_FINISHING_TYPE_ARRAY);

			// ======
			// Folder capabilities
			String CAPABILITY_FOLDER_NAME = "ID_Folder";
			// The Folder capability is added only on this branch and always defaults to IsPresent,
			// although IsNotPresent remains allowed.
			ConstrainedSettingRange CAPABILITY_OPTION_FOLDER = ConstrainedRanges.constrainedDiscreteValueRange(
					new String[] {
							"ID_Folder_IsNotPresent",
							"ID_Folder_IsPresent" },
					"ID_Folder_IsPresent",
					new SettingConstraint[0]);
			Capability CAPABILITY_FOLDER_ARRAY = new Capability(
					CAPABILITY_FOLDER_NAME,
					SettingUnits.DISCRETE,
					new ConstrainedSettingRange[] { CAPABILITY_OPTION_FOLDER });
			setOfCapabilities.add(CAPABILITY_FOLDER_ARRAY);
		} else {
			// ======
			// Finishing type capabilities when no fold unit!
			String CAPABILITY_FINISHING_TYPE_NAME = "ID_FinishingType";

			// Without a folder, the finishing type is pinned to the single value None, and the
			// caller's finishing type range and default are not used.
			ConstrainedSettingRange CAPABILITY_FINISHING_FOLD = ConstrainedRanges.constrainedDiscreteValueRange(
					new String[] { "ID_FinishingType_None" },
					"ID_FinishingType_None",
					new SettingConstraint[0]);
			Capability CAPABILITY_FINISHING_TYPE_ARRAY = new Capability(
					CAPABILITY_FINISHING_TYPE_NAME,
					SettingUnits.DISCRETE,
					new ConstrainedSettingRange[] { CAPABILITY_FINISHING_FOLD });
			setOfCapabilities.add(CAPABILITY_FINISHING_TYPE_ARRAY);
		}

		// ======
		// Delivery capabilities
		String CAPABILITY_OPTION_DELIVERY_NAME = "ID_Delivery";

		// Delivery applies only while the finishing type is None. In the no-folder branch, None is
		// the only finishing type value, so the guard can always be met there.
		SettingConstraint CAPABILITY_DELIVERY_CONDITION = SettingConstraint.requires(
				"ID_FinishingType",
				Ranges.discreteValueRange(new String[] { "ID_FinishingType_None" }));

		SettingConstraint[] CAPABILITY_DELIVERY_CONSTRAINTS = {
				CAPABILITY_DELIVERY_CONDITION
		};

		// Delivery values and the default come from the caller, guarded by the None condition
		// above.
		ConstrainedSettingRange CAPABILITY_FINISHING_DELIVERY = ConstrainedRanges.constrainedDiscreteValueRange(
				rangeDelivery,
				defaultDelivery,
				CAPABILITY_DELIVERY_CONSTRAINTS);
		Capability CAPABILITY_OPTION_DELIVERY_ARRAY = new Capability(
				CAPABILITY_OPTION_DELIVERY_NAME,
				SettingUnits.DISCRETE,
				new ConstrainedSettingRange[] { CAPABILITY_FINISHING_DELIVERY });

		setOfCapabilities.add(CAPABILITY_OPTION_DELIVERY_ARRAY);

		// The array is sized from the set, giving four entries without a folder and five with one,
		// as long as Capability equality keeps them distinct.
		return setOfCapabilities.toArray(new Capability[setOfCapabilities.size()]);
	}

	// A folder is present when the finishing types offer both "none" and at least one fold type
	private static final boolean folderIsPresent(String[] rangeFinishingType) {
		// Tracks whether the None value appears in the finishing type list.
		boolean none = false;
		// Set by either FullFold or FirstFoldOnly, so a single flag covers both fold kinds.
		boolean fullFold = false;
		// A null array makes this loop throw NullPointerException, and so does a null element,
		// since equals is called on each value. An empty array leaves both flags false.
		for (String value : rangeFinishingType) {
			if (value.equals("ID_FinishingType_None")) {
				none = true;
			} else if (value.equals("ID_FinishingType_FullFold")) {
				fullFold = true;
			} else if (value.equals("ID_FinishingType_FirstFoldOnly")) {
				fullFold = true;
			}
		}

		// Both conditions are needed: {"ID_FinishingType_None", "ID_FinishingType_FirstFoldOnly"}
		// returns true, while {"ID_FinishingType_None"} alone returns false.
		return none && fullFold;
	}

	// Rebuilds the stub's discrete range under the given name with a new default value
	private static final Capability deriveCapability(Capability capability, String name, String defaultValue) {
		// Reads only the first allowed range of the stub and casts it; a non-discrete range throws
		// ClassCastException, and any further ranges are ignored.
		ConstrainedDiscreteValueRange constrainedDiscreteValueRange = (ConstrainedDiscreteValueRange) capability.getAllowedRanges()[0];
		// Keeps the stub's value list but installs the given default with an empty constraint
		// array, so the new range carries no constraints whatever the stub's range held.
		constrainedDiscreteValueRange = ConstrainedRanges.constrainedDiscreteValueRange(constrainedDiscreteValueRange.getValues(), defaultValue,
				new SettingConstraint[0]);
        // The result is always DISCRETE and named by the name argument, so the stub's own name and
        // unit do not carry over.
        capability = new Capability(name, SettingUnits.DISCRETE, new ConstrainedSettingRange[] { constrainedDiscreteValueRange });
		return capability;
	}

    private static final Capability deriveCapability(Capability capability, String name, String defaultValue, String[] rangeEmulation) {
        // The check runs only when assertions are enabled with -ea; otherwise an empty
        // rangeEmulation reaches constrainedDiscreteValueRange unchecked.
        assert rangeEmulation.length > 0;

        // The range is built from rangeEmulation and defaultValue alone, with no constraints.
        ConstrainedDiscreteValueRange cdvr = ConstrainedRanges.constrainedDiscreteValueRange(rangeEmulation, defaultValue,
                new SettingConstraint[0]);
        // Wraps the new range as a DISCRETE capability under the given name and returns it.
        capability = new Capability(name, SettingUnits.DISCRETE, new ConstrainedSettingRange[] { cdvr });
        return capability;
    }
}
