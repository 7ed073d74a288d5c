/*
 * Translates the rendering settings (pen policy, admin pen table and color management) between the
 * string values held in one ConstrainedSettings and the client model objects ColorManagement,
 * PenPolicy and AdminPenTable. The factory methods limit a queue's capabilities to the
 * OPTIONS_AND_SETTINGS keys and may then load a default pool. Each import method reads a key with
 * a fallback value and maps the string to a model value. Each export method maps back and writes
 * with setDiscreteValue. Saving is split: the SETTINGS keys go to saveSettings and the two
 * capability OPTIONS keys go to saveOptions.
 */
package com.syveno.publisher.client.data.settings.proxima;

import com.syveno.lombok.business.capabilities.CapabilitiesManager;
import com.syveno.lombok.business.capabilities.ConstrainedSettings;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.data.resources.AdminPenTable;
import com.syveno.publisher.client.data.resources.ColorProfile;
import com.syveno.publisher.client.data.resources.ColorProfileCatalogue;
import com.syveno.publisher.client.data.resources.PenTableCatalogue;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.settings.ColorManagement;
import com.syveno.publisher.client.data.settings.ColorManagement.CMYK;
import com.syveno.publisher.client.data.settings.ColorManagement.ColorFeel;
import com.syveno.publisher.client.data.settings.ColorManagement.ColorIntent;
import com.syveno.publisher.client.data.settings.ColorManagement.Grey;
import com.syveno.publisher.client.data.settings.ColorManagement.PDFOutputIntents;
import com.syveno.publisher.client.data.settings.PenPolicy;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the rendering related settings (pen policy, pen table and color
 * management) between the discrete setting values of the queue capabilities
 * and the client data model.
 */
public class RenderingSettings {

	/**
	 * Holds every value this class reads and writes; each import and export method goes through
	 * this one instance.
	 */
	private ConstrainedSettings settings;

	protected RenderingSettings(CapabilitiesManager renderingCapabilities) {
		// The manager is expected to be restricted to the rendering keys already, as
		// createRenderingSettings does with deriveManager.
		this.settings = new ConstrainedSettings(renderingCapabilities);
	}

	protected RenderingSettings(RenderingSettings renderingSettings) {
		// Builds a new ConstrainedSettings from the source's instance instead of sharing the
		// field, so later exports on the copy go to its own instance.
		this.settings = new ConstrainedSettings(renderingSettings.settings);
	}

	public void loadSettings(SettingPool source) {
		// Only the SETTINGS keys are taken from the source pool, so the two capability options are
		// never loaded here and come only from the queue capabilities.
		SettingPool sourceSettings = source.getSettings(SETTINGS);
		this.settings.loadSettings(sourceSettings);
	}

	/**
	 * Save user settings within @target setting pool.
	 */
	public void saveSettings(SettingPool target) {
		// Writes just the eight user setting keys; the capability options are written separately
		// by saveOptions.
		this.settings.saveSettings(SETTINGS, target);
	}

	/** Save @this options to @target */
	public void saveOptions(SettingPool target) {
		this.settings.saveSettings(OPTIONS, target);
	}

	/**
	 * This returns whether the ID_ColorCapable option reported by the driver
	 * is ID_ColorCapable_True.
	 * 
	 * @return True if the ID_ColorCapable value is ID_ColorCapable_True, false
	 *         otherwise
	 */
	public boolean importColorCapable() {

		// A missing value falls back to the false string, so a queue that does not report the
		// option counts as not color capable.
		String colorCapableValue = this.settings.getDiscreteValue(
				"ID_ColorCapable", "ID_ColorCapable_False");
		return colorCapableValue
				.equals("ID_ColorCapable_True");
	}

	/**
	 * This returns whether the ColorManagementCapable option reported by the
	 * driver is ColorManagementCapable_True.
	 * 
	 * @return True is color management is capable, false otherwise.
	 */
	public boolean importColorManagementCapable() {

		// Works like importColorCapable: a missing value reads as not capable.
		String capableValue = this.settings.getDiscreteValue(
				"ColorManagementCapable", "ColorManagementCapable_False");
		return capableValue
				.equals("ColorManagementCapable_True");
	}

	/**
	 * Import Color Management Settings from job setting pool. Return no color
	 * management if not defined.
	 * 
	 * @param profileCatalogue
	 *            is used to get a profile from predefined profile id.
	 */
	public ColorManagement importColorManagement(ColorProfileCatalogue profileCatalogue) {

		ColorManagement colorManagement;

		// The fallback ColorFeelNone means that no stored value gives no color management. Any
		// value other than the three tested here goes to the enhanced branch, including the
		// ColorFeelEnhanced string that exportColorManagement writes.
		String colorManagementValue = this.settings.getDiscreteValue("ColorFeel",
				"ColorFeelNone");

		if (colorManagementValue.equals("ColorFeelNone")) {
			colorManagement = ColorManagement.none();
		} else if (colorManagementValue.equals("ColorFeelDefault")) {
			colorManagement = ColorManagement.deviceDefault();
		} else if (colorManagementValue.equals("ColorFeelPredefined")) {
			colorManagement = getColorManagementPredefined(profileCatalogue);
		} else {

			String rgbValue = this.settings.getDiscreteValue(
					"ColorRgbInputData", "ColorRgbInputDataSrgb");

			String cmykValue = this.settings.getDiscreteValue(
					"RenderingColorSpaceCMYK", "EuroscaleCoated");

			String greyValue = this.settings.getDiscreteValue(
					"RenderingColorSpaceGray", "AdobeGray20");

			String renderingValue = this.settings.getDiscreteValue(
					"ColorRenderingIntent", "ColorRenderingIntentPerceptual");

			// Only the sRGB string selects SRGB; any other value, such as ColorRgbInputDataAdobe,
			// gives AdobeRGB.
			ColorManagement.RGB rgb = rgbValue.equals("ColorRgbInputDataSrgb") ? ColorManagement.RGB.SRGB
					: ColorManagement.RGB.AdobeRGB;

			// RenderingPdfXOutputIntents falls back to "Disabled", which getPdfOutputIntents maps
			// to PDFOutputIntents.Disabled.
			String pdfIntentsValue = this.settings.getDiscreteValue(
					"RenderingPdfXOutputIntents", "Disabled");

			// Looks up the string in the table filled by addItem, for example "Swop" gives
			// CMYK.UsWebCoated. A string with no addItem entry gives null, and that null is passed
			// on to ColorManagement.enhanced.
			ColorManagement.CMYK cmyk = CMYK_RENDERING_OBIS2OPS_VALUE_MAP
					.get(cmykValue);

			ColorManagement.Grey grey = getGrey(greyValue);
			
			ColorManagement.ColorIntent rendering = getColorIntent(renderingValue);

			ColorManagement.PDFOutputIntents pdfIntents = null;

			// Because the lookup has a non-null fallback, this returns Enabled or Disabled and not
			// null.
			pdfIntents = getPdfOutputIntents(pdfIntentsValue);

			colorManagement = ColorManagement.enhanced(rgb, cmyk, grey,
					rendering, pdfIntents);
		}
		
		// grey input profiles are allowed when any greyscale color
		// spaces are available
		colorManagement.setGreyInputProfileAllowed(!this.settings
				.getSettingRange("RenderingColorSpaceGray").isEmpty());

		// The grey input flag has been set on every result, whichever color feel branch produced
		// it.
		return colorManagement;
	}

	/**
	 * Only the exact string "Enabled" gives Enabled and any other non-null string gives Disabled;
	 * null is returned only for a null input.
	 */
	private PDFOutputIntents getPdfOutputIntents(String pdfIntentsValue) {
		ColorManagement.PDFOutputIntents pdfIntents = null;
		if (pdfIntentsValue != null) {
			pdfIntents = pdfIntentsValue.equals("Enabled") ? PDFOutputIntents.Enabled
					: PDFOutputIntents.Disabled;
		}
		return pdfIntents;
	}

	/**
	 * Three strings are matched exactly and everything else, including
	 * ColorRenderingIntentRelative and unknown values, becomes Relative.
	 */
	private ColorIntent getColorIntent(String renderingValue) {
		ColorManagement.ColorIntent rendering;
		if (renderingValue.equals("ColorRenderingIntentPerceptual")) {
			rendering = ColorManagement.ColorIntent.Perceptual;
		} else if (renderingValue.equals("ColorRenderingIntentSaturation")) {
			rendering = ColorManagement.ColorIntent.Saturation;
		} else if (renderingValue.equals("ColorRenderingIntentAbsolute")) {
			rendering = ColorManagement.ColorIntent.Absolute;
		} else { // RELATIVE
			rendering = ColorManagement.ColorIntent.Relative;
		}
		return rendering;
	}

	/**
	 * Any string other than AdobeGray20 becomes sGray, so an unexpected value does not fail.
	 */
	private Grey getGrey(String greyValue) {
		ColorManagement.Grey grey;
		if (greyValue.equals("AdobeGray20")) {
			grey = ColorManagement.Grey.AdobeGray20;
		} else { // sGray
			grey = ColorManagement.Grey.sGray;
		}
		return grey;
	}

	private ColorManagement getColorManagementPredefined(
			ColorProfileCatalogue profileCatalogue) {
		
		ColorManagement colorManagement;
		
		// The id falls back to the empty string. When the catalogue returns no profile for the id,
		// device default color management is used, so predefined is never built with a null
		// profile.
		String profileId = this.settings.getDiscreteValue("ColorProfile", "");
		ColorProfile profile = profileCatalogue
				.lookupProfile(profileId);
		if (profile == null) {
			colorManagement = ColorManagement.deviceDefault();
		} else {
			colorManagement = ColorManagement.predefined(profile);
		}
		
		return colorManagement;
	}

	/**
	 * Export color management settings to pool.
	 */
	public void exportColorManagement(ColorManagement colorManagement) {

		// The switch's default branch covers Enhanced, which becomes ColorFeelEnhanced and is read
		// back through the enhanced branch of importColorManagement.
		ColorFeel colorFeel = colorManagement.getColorFeel();

		String colorFeelValue;
		switch (colorFeel) {
		case DeviceDefault:
			colorFeelValue = "ColorFeelDefault";
			break;
		case None:
			colorFeelValue = "ColorFeelNone";
			break;
		case Predefined:
			colorFeelValue = "ColorFeelPredefined";
			break;
		default:
			colorFeelValue = "ColorFeelEnhanced";
			break;
		}
		// ColorFeel is always written, while the other color keys are written only for Predefined
		// or Enhanced. Exporting None or DeviceDefault therefore leaves earlier profile and
		// enhanced values stored.
		this.settings.setDiscreteValue("ColorFeel", colorFeelValue);

		if (colorFeel == ColorFeel.Predefined) {
			// Predefined relies on the model having a profile, because getId is called on it
			// directly.
			String profileId = colorManagement.getProfile().getId();
			this.settings.setDiscreteValue("ColorProfile", profileId);
		}

		if (colorFeel == ColorFeel.Enhanced) {

			ColorManagement.RGB rgb = colorManagement.getRGB();

			String rgbValue;
			switch (rgb) {
			case SRGB:
				rgbValue = "ColorRgbInputDataSrgb";
				break;
			default:
				rgbValue = "ColorRgbInputDataAdobe";
			}
			this.settings.setDiscreteValue("ColorRgbInputData", rgbValue);

			ColorManagement.CMYK cmyk = colorManagement.getCMYK();
			// Reverse lookup of the addItem table; a CMYK constant without an entry gives a null
			// string to setDiscreteValue.
			String cmykValue = CMYK_RENDERING_OPS2OBIS_VALUE_MAP.get(cmyk);

			this.settings.setDiscreteValue("RenderingColorSpaceCMYK", cmykValue);

			ColorManagement.Grey grey = colorManagement.getGrey();
			
			String greyValue;
			switch (grey) {
			case AdobeGray20:
				greyValue = "AdobeGray20";
				break;

			case sGray:
				greyValue = "sGray";
				break;
			default:
				greyValue = "AdobeGray20";
			}
			this.settings.setDiscreteValue("RenderingColorSpaceGray", greyValue);

			// Each intent string written here is one that getColorIntent reads back as the same
			// intent.
			ColorManagement.ColorIntent intent = colorManagement.getRendering();
			String intentValue;
			switch (intent) {
			case Absolute:
				intentValue = "ColorRenderingIntentAbsolute";
				break;
			case Perceptual:
				intentValue = "ColorRenderingIntentPerceptual";
				break;
			case Relative:
				intentValue = "ColorRenderingIntentRelative";
				break;
			default:
				intentValue = "ColorRenderingIntentSaturation";
				break;
			}
			this.settings.setDiscreteValue("ColorRenderingIntent", intentValue);
		}
	}

	/**
	 * Import pen policy settings from pool. Return document pen policy if
	 * not defined.
	 */
	public PenPolicy importPenPolicy() {

		// The fallback UseDocPenSet means that no stored value gives the document pen table. The
		// two other strings select the queue default table and the custom table.
		String penPolicyValue = this.settings.getDiscreteValue(
				"ID_PenPolicy", "ID_PenPolicy_UseDocPenSet");

		return penPolicyValue
				.equals("ID_PenPolicy_UseQueueDefaultPenSet") ? PenPolicy
				.queueDefaultPenTable()
				: penPolicyValue.equals("ID_PenPolicy_UseSpecifiedPenSet") ? PenPolicy
						.customPenTable()
						: PenPolicy.documentPenTable();

	}

	/**
	 * Export pen policy settings to pool.
	 */
	public void exportPenPolicy(PenPolicy penPolicy) {

		// Mode 1 writes the queue default string, 2 the specified string, and any other number the
		// document pen set string; these are the three strings importPenPolicy matches.
		int policyMode = penPolicy.getPolicyMode();

		String policyValue = (policyMode == 1 ? "ID_PenPolicy_UseQueueDefaultPenSet"
				: policyMode == 2 ? "ID_PenPolicy_UseSpecifiedPenSet"
						: "ID_PenPolicy_UseDocPenSet");

		this.settings.setDiscreteValue("ID_PenPolicy", policyValue);
	}

	/**
	 * Import custom pen policy setting (aka admin pen table id) from pool.
	 * Return first admin pen table as default pen table if not defined.
	 */
	public AdminPenTable importCustomPenTable(
			PenTableCatalogue penTableCatalogue) {

		AdminPenTable[] penTables = penTableCatalogue.getAdminPenTables();

		// The first admin table is the fallback. With tables A and B it is A's id, and with no
		// tables it is the empty string.
		String defaultPenTableId = penTables.length == 0 ? "" : penTables[0]
				.getId();

		String penTableId = this.settings.getDiscreteValue(
				"ID_PenSetURL", "");

		// An empty stored id counts as unset. When the catalogue has no admin tables, the lookup
		// is then done with the empty id.
		if ("".equals(penTableId)) {
			penTableId = defaultPenTableId;
		}

		return penTableCatalogue
				.lookupPenTable(penTableId);
	}

	/**
	 * Export custom pen policy setting (aka admin pen table id) to pool.
	 */
	public void exportCustomPenTable(PenTableCatalogue penTableCatalogue,
			AdminPenTable penTable) {

		// Only the table id is stored; importCustomPenTable resolves it against a catalogue again.
		String penTableId = penTable.getId();

		this.settings.setDiscreteValue("ID_PenSetURL",
				penTableId);
	}

	// --- CLASS UTILITIES

	/** Create rendering settings from the capabilities of the queue */
	public static final RenderingSettings createRenderingSettings(
			QueueCapabilities queueCapabilities) {

		CapabilitiesManager capabilities = queueCapabilities
				.getCapabilitiesManager();

		// restrict the capabilities to the rendering options and settings
		CapabilitiesManager renderingCapabilities = capabilities
				.deriveManager(OPTIONS_AND_SETTINGS);

		return new RenderingSettings(
				renderingCapabilities);
	}

	public static final RenderingSettings createRenderingSettings(
			QueueCapabilities queueCapabilities, SettingPool defaultSettings) {

		RenderingSettings renderingSettings = createRenderingSettings(queueCapabilities);

		// Loading must follow creation, so the defaults are held against the restricted rendering
		// capabilities.
		renderingSettings.loadSettings(defaultSettings);

		return renderingSettings;
	}

	public static final RenderingSettings createCopy(
			RenderingSettings renderingSettings) {
		// Uses the copy constructor.
		return new RenderingSettings(renderingSettings);
	}

	// the capbility options contains settings value from queue capabilities.
	// it is not considered as part of printing settings
	private static final String[] OPTIONS = new String[] { "ID_ColorCapable",
			"ColorManagementCapable" };

	/**
	 * User facing keys that are loaded and saved as settings.
	 */
	private static final String[] SETTINGS = new String[] { "ID_PenPolicy",
			"ID_PenSetURL", "ColorFeel", "ColorRgbInputData",
			"RenderingColorSpaceCMYK", "RenderingColorSpaceGray",
			"ColorRenderingIntent", "ColorProfile" };

	/**
	 * Options come first, then settings, so the combined array holds 2 + 8 = 10 keys. It must stay
	 * below both source arrays because static initialisers run in source order.
	 */
	private static final String[] OPTIONS_AND_SETTINGS = new String[OPTIONS.length
			+ SETTINGS.length];
	static {
		// Options go into slots 0 to 1 and settings into slots 2 to 9, filling the combined array
		// in order.
		System.arraycopy(OPTIONS, 0, OPTIONS_AND_SETTINGS, 0, OPTIONS.length);
		System.arraycopy(SETTINGS, 0, OPTIONS_AND_SETTINGS, OPTIONS.length,
				SETTINGS.length);
	}

	/**
	 * Maps a stored CMYK setting string to the model constant; used by importColorManagement.
	 */
	public static final Map<String, CMYK> CMYK_RENDERING_OBIS2OPS_VALUE_MAP;
	static {
		CMYK_RENDERING_OBIS2OPS_VALUE_MAP = new HashMap<String, CMYK>();

	}

	/**
	 * Inverse map used by exportColorManagement to turn a CMYK constant back into its setting
	 * string.
	 */
	public static final Map<CMYK, String> CMYK_RENDERING_OPS2OBIS_VALUE_MAP;
	static {
		CMYK_RENDERING_OPS2OBIS_VALUE_MAP = new HashMap<CMYK, String>();
	}

	static {
		// Both maps are created in the static blocks above, which run first in source order, so
		// addItem can fill them here. Each call fills both directions, so the maps stay inverse
		// only while no string and no CMYK constant is added twice, because a repeat would
		// overwrite one direction.
		addItem("ISOCoatedV2_300", CMYK.IsoCoatedV2_300);
		addItem("UncoatedFogra29", CMYK.Fogra29Uncoated);
		addItem("EuroscaleCoated", CMYK.EuroscaleCoated);
		addItem("EuroscaleUncoated", CMYK.EuroscaleUncoated);
		addItem("Swop", CMYK.UsWebCoated);
		addItem("USWebUncoated", CMYK.UsWebUncoated);
		addItem("ISOCoatedV2", CMYK.IsoCoatedV2);
		addItem("PSOUncoatedISO12647", CMYK.PSOUncoatedISO12647);
		addItem("GRACoL2006Coated1v2", CMYK.GRACoL2006Coated1v2);
		addItem("SWOP2006Coated3v2", CMYK.SWOP2006Coated3v2);
		addItem("SWOP2006Coated5v2", CMYK.SWOP2006Coated5v2);
	}

	/**
	 * Adds one string and constant pair to both lookup maps at once, keeping import and export in
	 * step.
	 */
	private static void addItem(String settingValue, CMYK cmykValue) {
		CMYK_RENDERING_OBIS2OPS_VALUE_MAP.put(settingValue, cmykValue);
		CMYK_RENDERING_OPS2OBIS_VALUE_MAP.put(cmykValue, settingValue);
	}

}
