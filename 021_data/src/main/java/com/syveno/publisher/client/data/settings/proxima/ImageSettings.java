/*
 * Maps image orientation, CAD orientation, 180-degree correction, mirroring, legend placement and
 * four user margins between typed value objects and a ConstrainedSettings store keyed by string
 * setting identifiers. Instances are built from queue capabilities reduced to this group's keys,
 * then optionally filled from the "settings" sub-pool of a given pool, or copied from another
 * instance. Import methods read discrete or numeric values, each with a fallback default, and
 * build new InputOrientation or Margins objects. Export methods write the reverse mapping back.
 * The single settings field is the only instance state, so an import returns whatever the last
 * load or export left there.
 */
package com.syveno.publisher.client.data.settings.proxima;

import com.syveno.lombok.business.capabilities.CapabilitiesManager;
import com.syveno.lombok.business.capabilities.ConstrainedSettings;
import com.syveno.lombok.business.capabilities.NumericValueRange;
import com.syveno.lombok.business.capabilities.Ranges;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.setting.definition.CadOrientationMode;
import com.syveno.publisher.client.data.setting.definition.CorrectionMode;
import com.syveno.publisher.client.data.setting.definition.ImageOrientation;
import com.syveno.publisher.client.data.setting.definition.LegendPosition;
import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;
import com.syveno.publisher.client.data.setting.definition.MirrorMode;
import com.syveno.publisher.client.data.settings.InputOrientation;
import com.syveno.publisher.client.data.settings.Margins;

/** Definition of the group of settings related with image transforms and layout:
 *  - Image orientation
 *  - Image margins
 */
public class ImageSettings {

	/** Create new image settings from given queue capabilities; initially,
	 *  values of all settings are set to the defaults.
	 */
	public static final ImageSettings createImageSettings(QueueCapabilities queueCapabilities) {

		CapabilitiesManager capabilities = queueCapabilities.getCapabilitiesManager();

		// Derives a manager for the keys in OPTIONS_AND_SETTINGS; because OPTIONS is empty, that
		// key list holds exactly the SETTINGS entries.
		CapabilitiesManager imageCapabilities = capabilities.
			deriveManager(OPTIONS_AND_SETTINGS);

		return new ImageSettings(imageCapabilities);
	}

	/** Create a new image settings from given queue capabilities, and initialize
	 *  all settings values from the given settings sub-pool.
	 */
	public static final ImageSettings createImageSettings(
		QueueCapabilities	queueCapabilities,
		SettingPool			defaultSettings) {

		// Builds the instance with default values first, so loadSettings only has to overwrite
		// values that the pool supplies.
		ImageSettings imageSettings = createImageSettings(queueCapabilities);
		// loadSettings reads from the SETTINGS sub-pool of defaultSettings, not from the pool it
		// is given directly.
		imageSettings.loadSettings(defaultSettings);

		return imageSettings;

	}

	/** Create a new image settings as a copy of the given settings; this is
	 *  a 'deep' copy.
	 */
	public static final ImageSettings createCopy(ImageSettings imageSettings) {
		return new ImageSettings(imageSettings);
	}

	/** Create an image settings with given settings manager. */
	protected ImageSettings(CapabilitiesManager imageCapabilities) {
		settings = new ConstrainedSettings(imageCapabilities);
	}

	/** Create an image settings initialized from a copy of other settings. */
	protected ImageSettings(ImageSettings imageSettings) {
		settings = new ConstrainedSettings(imageSettings.settings);
	}

	/** Load settings, from the "settings" sub-pool of given pool. */
	public void loadSettings(SettingPool source) {
		// Replaces the parameter with the sub-pool selected by the SETTINGS keys; the later load
		// sees only those entries.
		source = source.getSettings(SETTINGS);
		settings.loadSettings(source);
	}

	/** Save settings to the given pool. */
	public void saveSettings(SettingPool target) {
		// Writes only the keys listed in SETTINGS into the target pool.
		settings.saveSettings(SETTINGS, target);
	}

	/** Save options to the given pool. */
	public void saveOptions(SettingPool target) {
		// OPTIONS is empty, so this call passes an empty key list.
		settings.saveSettings(OPTIONS, target);
	}

	/* ======================================================================
	 *  INPUT ORIENTATION
	 * ====================================================================*/

	/** Import the input orientation from the settings. */
	public InputOrientation importInputOrientationTo(InputOrientation inputOrientation) {

		// Each orientation part starts from the caller's object and is replaced through
		// createNewValue; the argument itself is only read.
		CadOrientationMode cadOrientationMode = inputOrientation.getCadOrientationMode();

		// A missing setting defaults to Standard, and any value other than Afnor or Ericsson also
		// falls through to Standard.
		String cadOrientationValue = settings.getDiscreteValue("ID_CADOrientation",
				"ID_CADOrientation_Standard");

		if (cadOrientationValue.equals("ID_CADOrientation_Afnor")) {
			cadOrientationMode = cadOrientationMode.createNewValue
					(CadOrientationMode.Value.Afnor);
		} else if(cadOrientationValue.equals("ID_CADOrientation_Ericsson")){
			cadOrientationMode = cadOrientationMode.createNewValue
					(CadOrientationMode.Value.Ericsson);
		} else {
			cadOrientationMode = cadOrientationMode.createNewValue
					(CadOrientationMode.Value.Standard);
		}

		CorrectionMode correctionMode = inputOrientation.getCorrectionMode();
		String correctionValue = settings.getDiscreteValue("ID_ImageOrientationCorrection",
				"ID_ImageOrientationCorrection_None");


		// Only the exact 180 value yields Extra180; a missing or any other value yields None.
		if (correctionValue.equals("ID_ImageOrientationCorrection_180")) {
			correctionMode = correctionMode.createNewValue
					(CorrectionMode.Value.Extra180);
		} else {
			correctionMode = correctionMode.createNewValue
					(CorrectionMode.Value.None);
		}


		MirrorMode mirrorMode = inputOrientation.getMirrorMode();
		String mirrorValue = settings.getDiscreteValue("ID_Mirror",
				"ID_Mirror_Off");


		// The test is against Off, so any other stored value, ID_Mirror_Horizontal included,
		// yields Horizontal.
		if (mirrorValue.equals("ID_Mirror_Off")) {
			mirrorMode = mirrorMode.createNewValue(MirrorMode.Value.None);
		} else {
			mirrorMode = mirrorMode.createNewValue(MirrorMode.Value.Horizontal);
		}

		// The legend position keeps the caller's value unless a Manual branch below replaces it.
		LegendPositionMode legendPositionMode = inputOrientation.getLegendPositionMode();
		LegendPosition legendPosition = inputOrientation.getLegendPosition();

		// The discrete ID_LegendLocation setting takes precedence; the numeric ID_LegendPosition
		// is read only when the location setting is not available.
		if (settings.isSettingAvailable("ID_LegendLocation")) {

			String legendPositionValue = settings.getDiscreteValue("ID_LegendLocation",
					"ID_LegendLocation_MatchCADOrientation");

			// Matching CAD orientation sets the mode to CadStandard and leaves the legend position
			// unchanged.
			if (legendPositionValue.equals("ID_LegendLocation_MatchCADOrientation")) {
				legendPositionMode = legendPositionMode.createNewValue
						(LegendPositionMode.Value.CadStandard);
			} else {
				legendPositionMode = legendPositionMode.createNewValue
						(LegendPositionMode.Value.Manual);

				if (legendPositionValue.equals("ID_LegendLocation_BottomLeft")) {
					legendPosition = legendPosition.createNewValue
							(LegendPosition.Value.BottomLeft);
				} else if (legendPositionValue.
					equals("ID_LegendLocation_BottomRight")) {
						legendPosition = legendPosition.createNewValue
								(LegendPosition.Value.BottomRight);
				} else if (legendPositionValue.
					equals("ID_LegendLocation_TopLeft")) {
						legendPosition = legendPosition.createNewValue
								(LegendPosition.Value.TopLeft);
				} else {
					// Any manual location string not matched above, such as
					// ID_LegendLocation_TopRight or an unknown value, maps to TopRight.
					legendPosition = legendPosition.createNewValue
							(LegendPosition.Value.TopRight);
				}
			}
		} else {
			// Fall back to the numeric legend position setting
			int legend = settings.getNumericValue("ID_LegendPosition", 4);

			// Codes 0 to 3 give Manual with TopLeft, TopRight, BottomLeft or BottomRight. Code 4,
			// which is also the default when the setting is missing, gives CadStandard, and 5
			// gives None. Any other code matches no case. For example, a stored 7 leaves both the
			// mode and the position as they were in the caller's object.
			switch (legend) {
			case 0:
				legendPositionMode = legendPositionMode.createNewValue
						(LegendPositionMode.Value.Manual);

				legendPosition = legendPosition.createNewValue
						(LegendPosition.Value.TopLeft);
				break;
			case 1:
				legendPositionMode = legendPositionMode.createNewValue
						(LegendPositionMode.Value.Manual);

				legendPosition = legendPosition.createNewValue
						(LegendPosition.Value.TopRight);
				break;
			case 2:
				legendPositionMode = legendPositionMode.createNewValue
						(LegendPositionMode.Value.Manual);

				legendPosition = legendPosition.createNewValue
						(LegendPosition.Value.BottomLeft);
				break;
			case 3:
				legendPositionMode = legendPositionMode.createNewValue
						(LegendPositionMode.Value.Manual);

				legendPosition = legendPosition.createNewValue
						(LegendPosition.Value.BottomRight);
				break;
			case 4:
				legendPositionMode = legendPositionMode.createNewValue
						(LegendPositionMode.Value.CadStandard);
				break;
			case 5:
				legendPositionMode = legendPositionMode.createNewValue
						(LegendPositionMode.Value.None);
				break;
			}
		}

		ImageOrientation imageOrientation = inputOrientation.getImageOrientation();
		// The forced-rotation flag and the manual-rotation flag are passed through from the input
		// unchanged; no setting affects them.
		boolean isForcedRotation = inputOrientation.isForcedRotation();
		String orientationValue = settings.getDiscreteValue("ID_ImageOrientation",
				"ID_ImageOrientation_MatchCAD");

		// A missing or unrecognized value falls to the final else and gives CadOrientation, which
		// is the same as the MatchCAD default.
		if (orientationValue.equals("ID_ImageOrientation_MakePortrait")) {

			imageOrientation = imageOrientation.createNewValue
					(ImageOrientation.Value.Portrait);

		} else if (orientationValue.
				equals("ID_ImageOrientation_MakeLandscape")) {
			imageOrientation = imageOrientation.createNewValue
					(ImageOrientation.Value.Landscape);
		} else if (orientationValue.
				equals("ID_ImageOrientation_None")) {
			imageOrientation = imageOrientation.createNewValue
					(ImageOrientation.Value.AsInFile);
		} else {
			imageOrientation = imageOrientation.createNewValue
					(ImageOrientation.Value.CadOrientation);
		}

		// Returns a new InputOrientation built from the mapped parts; the caller's object is not
		// altered here.
		return new InputOrientation(imageOrientation, cadOrientationMode,
				correctionMode, mirrorMode, legendPosition,	legendPositionMode,
				isForcedRotation,inputOrientation.isRotationChangedManually());
	}

	/** Export the input orientation to the settings. */
	public void exportInputOrientationFrom(InputOrientation inputOrientation) {

		// ID_CADOrientation is written only in the CadOrientation branch. For the other image
		// orientations, the CAD setting keeps its previous value. An orientation that matches none
		// of the four branches leaves ID_ImageOrientation untouched.
		if (inputOrientation.getImageOrientation().getValue() ==
				ImageOrientation.Value.AsInFile) {
			settings.setDiscreteValue("ID_ImageOrientation",
					"ID_ImageOrientation_None");

		} else if (inputOrientation.getImageOrientation().getValue() ==
				ImageOrientation.Value.Landscape) {
			settings.setDiscreteValue("ID_ImageOrientation",
					"ID_ImageOrientation_MakeLandscape");
		} else if (inputOrientation.getImageOrientation().getValue() ==
				ImageOrientation.Value.Portrait) {
			settings.setDiscreteValue("ID_ImageOrientation",
					"ID_ImageOrientation_MakePortrait");
		} else if (inputOrientation.getImageOrientation().getValue() ==
				ImageOrientation.Value.CadOrientation) {
			settings.setDiscreteValue("ID_ImageOrientation",
					"ID_ImageOrientation_MatchCAD");

			// The Standard value is written for any CAD mode other than Afnor or Ericsson.
			if (inputOrientation.getCadOrientationMode().getValue() ==
					CadOrientationMode.Value.Afnor) {
				settings.setDiscreteValue("ID_CADOrientation",
						"ID_CADOrientation_Afnor");
			} else if (inputOrientation.getCadOrientationMode().getValue() ==
					CadOrientationMode.Value.Ericsson) {
				settings.setDiscreteValue("ID_CADOrientation",
						"ID_CADOrientation_Ericsson");
			} else {
				settings.setDiscreteValue("ID_CADOrientation",
						"ID_CADOrientation_Standard");
			}
		}

		if (inputOrientation.getCorrectionMode().getValue() ==
				CorrectionMode.Value.Extra180) {
			settings.setDiscreteValue("ID_ImageOrientationCorrection",
					"ID_ImageOrientationCorrection_180");
		} else {
			settings.setDiscreteValue("ID_ImageOrientationCorrection",
					"ID_ImageOrientationCorrection_None");
		}

		if (inputOrientation.getMirrorMode().getValue() ==
				MirrorMode.Value.Horizontal) {
			// Horizontal mirroring is written as ID_Mirror_Horizontal, and import reads any value
			// other than Off back as Horizontal, so the round trip holds.
			settings.setDiscreteValue("ID_Mirror", "ID_Mirror_Horizontal");
		} else {
			settings.setDiscreteValue("ID_Mirror", "ID_Mirror_Off");
		}

		// Export never writes the numeric ID_LegendPosition. Both CadStandard and None modes are
		// stored as MatchCADOrientation. When ID_LegendLocation is available, a None mode
		// therefore comes back from import as CadStandard.
		if (inputOrientation.getLegendPositionMode().getValue() ==
				LegendPositionMode.Value.Manual) {
			if (inputOrientation.getLegendPosition().getValue() ==
					LegendPosition.Value.BottomLeft){
				settings.setDiscreteValue("ID_LegendLocation",
						"ID_LegendLocation_BottomLeft");
			} else if (inputOrientation.getLegendPosition().getValue() ==
					LegendPosition.Value.BottomRight) {
				settings.setDiscreteValue("ID_LegendLocation",
						"ID_LegendLocation_BottomRight");
			} else if (inputOrientation.getLegendPosition().getValue() ==
					LegendPosition.Value.TopLeft) {
				settings.setDiscreteValue("ID_LegendLocation",
						"ID_LegendLocation_TopLeft");
			} else if (inputOrientation.getLegendPosition().getValue() ==
					LegendPosition.Value.TopRight) {
				settings.setDiscreteValue("ID_LegendLocation",
						"ID_LegendLocation_TopRight");
			} else {
				// A Manual mode whose position is none of the four corners is stored as matching
				// CAD orientation.
				settings.setDiscreteValue("ID_LegendLocation",
						"ID_LegendLocation_MatchCADOrientation");
			}
		} else {
			settings.setDiscreteValue("ID_LegendLocation",
					"ID_LegendLocation_MatchCADOrientation");
		}
	}

	//******************************MARGIN**************************************

	/** Get the range of values for the top user margin setting. */
	public NumericValueRange importTopMarginRange() {

		// Passes a fallback range of 0 to 50 mm, converted to setting units, for the case where
		// the capabilities give no range for this key. The other three margin range methods follow
		// the same pattern.
		return settings.getNumericValueRange
				("ID_ImageMargins_Top",
					Ranges.numericValueRange(DEFAULT_MIN_MARGIN,
											 DEFAULT_MAX_MARGIN));

	}

	/** Get the range of values for the left user margin setting. */
	public NumericValueRange importLeftMarginRange() {

		return settings.getNumericValueRange
				("ID_ImageMargins_Left",
					Ranges.numericValueRange(DEFAULT_MIN_MARGIN,
											 DEFAULT_MAX_MARGIN));
	}

	/** Get the range of values for the bottom user margin setting. */
	public NumericValueRange importBottomMarginRange() {

		return settings.getNumericValueRange
				("ID_ImageMargins_Bottom",
					Ranges.numericValueRange(DEFAULT_MIN_MARGIN,
											 DEFAULT_MAX_MARGIN));
	}

	/** Get the range of values for the right user margin setting. */
	public NumericValueRange importRightMarginRange() {
		return settings.getNumericValueRange
				("ID_ImageMargins_Right",
					Ranges.numericValueRange(DEFAULT_MIN_MARGIN,
											 DEFAULT_MAX_MARGIN));
	}

	/** Import the user margins, values, from the settings. */
	public Margins importUserMargins() {

		// Each missing margin defaults to 0 mm in setting units.
		int topMargin = settings.getNumericValue("ID_ImageMargins_Top",
				DEFAULT_MARGIN);

		int leftMargin = settings.getNumericValue("ID_ImageMargins_Left",
				DEFAULT_MARGIN);

		int bottomMargin = settings.getNumericValue("ID_ImageMargins_Bottom",
				DEFAULT_MARGIN);

		int rightMargin = settings.getNumericValue("ID_ImageMargins_Right",
				DEFAULT_MARGIN);

		// The arguments are passed in the order top, left, bottom, right, which matches the order
		// of the getters used in exportUserMargins.
		return Margins.createMargins
				(topMargin, leftMargin, bottomMargin, rightMargin);
	}

	/** Export user margins to the settings. */
	public void exportUserMargins(Margins userMargins) {

		// Each side is written to its own key, using the same key names that importUserMargins and
		// the range methods read.
		int topMargin = userMargins.getTop();
		settings.setNumericValue("ID_ImageMargins_Top", topMargin);

		int leftMargin = userMargins.getLeft();
		settings.setNumericValue("ID_ImageMargins_Left", leftMargin);

		int bottomMargin = userMargins.getBottom();
		settings.setNumericValue("ID_ImageMargins_Bottom", bottomMargin);

		int rightMargin = userMargins.getRight();
		settings.setNumericValue("ID_ImageMargins_Right", rightMargin);
	}

	//********************** CLASS FIELDS **************************************

	private static final int DEFAULT_MARGIN     = SettingUnits.mmToUnit(0.0f);
	/**
	 * The margin bounds are in setting units converted from millimetres, so they are comparable
	 * with the stored margin values.
	 */
	private static final int DEFAULT_MIN_MARGIN = SettingUnits.mmToUnit(0.0f);
	private static final int DEFAULT_MAX_MARGIN = SettingUnits.mmToUnit(50.0f);

	/**
	 * No option keys belong to this group, so saveOptions has nothing of its own to write.
	 */
	private static final String[] OPTIONS = {};

	// Settings used or stored by this group
	private static final String[] SETTINGS = {
		"ID_ImageOrientation",
		"ID_CADOrientation",
		"ID_ImageOrientationCorrection",
		"ID_Mirror",
		"ID_LegendPosition",
		"ID_LegendLocation",
		"ID_ImageMargins_Top",
		"ID_ImageMargins_Left",
		"ID_ImageMargins_Bottom",
		"ID_ImageMargins_Right"
	};

	/**
	 * Sized for both arrays. Static initializers run in text order, so OPTIONS and SETTINGS are
	 * already set when this array and the static block below are initialized.
	 */
	private static final String[] OPTIONS_AND_SETTINGS = new String[OPTIONS.length + SETTINGS.length];

	static {
	    // Options are placed first and settings after them, so the settings start at index
	    // OPTIONS.length.
	    System.arraycopy(OPTIONS,  0, OPTIONS_AND_SETTINGS, 0,              OPTIONS.length);
	    System.arraycopy(SETTINGS, 0, OPTIONS_AND_SETTINGS, OPTIONS.length, SETTINGS.length);
	}

	/** Global constrained settings of the group, and margin settings. */
	private ConstrainedSettings settings;
}
