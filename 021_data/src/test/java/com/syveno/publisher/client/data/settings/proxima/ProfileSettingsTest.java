/*
 * Tests that profile settings survive a round trip through a setting pool, and that values outside
 * what the settings allow are not taken. In the round trips one instance exports profiles and
 * calls saveSettings into a new pool; a second instance, built over its own freshly made
 * catalogue, calls loadSettings on that pool and then imports. Only the pool passes between them,
 * so the restored media type and roll size must compare equal to the shared constants rather than
 * be the same objects. A last test builds a catalogue from a manual sheet and checks that it can
 * also be looked up and selected as a tray sheet.
 */
package com.syveno.publisher.client.data.settings.proxima;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.CutSheetSizeAttributes;
import com.syveno.lombok.business.resources.MediaAttributes;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.MediaTypeAttributes;
import com.syveno.lombok.business.resources.OrientedCutSheet;
import com.syveno.lombok.business.resources.ResourceDescription;
import com.syveno.lombok.business.resources.Roll;
import com.syveno.lombok.business.resources.RollCutSheet;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.lombok.business.resources.RollSizeAttributes;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.data.resources.ManualCutSheet;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.resources.TrayCutSheet;
import com.syveno.publisher.client.data.settings.MediaSelection;
import com.syveno.publisher.client.data.template.ImageOrientationPolicy;
import com.syveno.publisher.client.data.template.MediaSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSizeCutPolicy;
import com.syveno.publisher.client.data.template.MediaSizeMatchingPolicy;
import com.syveno.publisher.client.data.template.MediaSizeSelectionPolicy;
import com.syveno.publisher.client.data.template.MediaSizeSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSourceSelectionProfile;
import com.syveno.publisher.client.data.template.MediaTypeSelectionProfile;
import com.syveno.publisher.client.data.template.TransformationProfile;

import org.junit.jupiter.api.Test;

/**
 * Settings constraints and media selection: profiles go through constrained setting pools.
 */
class ProfileSettingsTest {

	/**
	 * Shared constants, so that restored profiles can be checked with assertEquals against the
	 * same values each catalogue is built from.
	 */
	private static final MediaType PAPER = new MediaType("paper", new ResourceDescription("Paper"),
			new MediaTypeAttributes("paper", "plain", 80, 100, "white"), 1);
	/**
	 * Widths and sheet sizes are converted from millimetres to setting units with
	 * SettingUnits.mmToUnit.
	 */
	private static final RollSize ROLL_914 = new RollSize("roll914", new ResourceDescription("914 mm"),
			new RollSizeAttributes(SettingUnits.mmToUnit(914)), 1);
	private static final CutSheetSize A4 = new CutSheetSize("A4", new ResourceDescription("A4"),
			new CutSheetSizeAttributes(SettingUnits.mmToUnit(210), SettingUnits.mmToUnit(297)), 1);

	/**
	 * Builds a new catalogue on each call: one roll of PAPER at the 914 mm width, offered as a
	 * portrait A0 cut sheet.
	 */
	private static MediaCatalogue rollCatalogue() {
		Roll roll = new Roll("roll1", new ResourceDescription("Roll 1"), new MediaAttributes(PAPER, ROLL_914), 1);
		CutSheetSize a0 = new CutSheetSize("A0", new ResourceDescription("A0"),
				new CutSheetSizeAttributes(SettingUnits.mmToUnit(841), SettingUnits.mmToUnit(1189)), 1);
		return MediaCatalogue.createCatalogue(new OrientedCutSheet[] { RollCutSheet.createPortraitCutSheet(roll, a0) }, PAPER);
	}

	@Test
	void mediaSelectionAndTransformationSurviveTheSettingPool() {
		ProfileSettings out = ProfileSettings.createProfileSettings(rollCatalogue());
		// Requests the 914 mm roll with next larger matching and cut to image size, taking media
		// from all sources.
		out.exportMediaSelectionProfile(MediaSelectionProfile.createProfile(MediaTypeSelectionProfile.preferredMediaType(PAPER, true),
				MediaSizeSelectionProfile.requestedRollSize(ROLL_914, MediaSizeMatchingPolicy.NextLarger, MediaSizeCutPolicy.CutToImageSize),
				MediaSourceSelectionProfile.allAvailableMedia()));
		// Crop to fit with a scale factor of 50000; of the other arguments, only the orientation
		// policy is checked, and only in the next test.
		out.exportTransformationProfile(TransformationProfile.cropToFit(50000, ImageOrientationPolicy.DontCare, 95, false));
		SettingPool pool = new SettingPool();
		// The pool written here is the only thing handed to the reading instance.
		out.saveSettings(pool);

		ProfileSettings in = ProfileSettings.createProfileSettings(rollCatalogue());
		in.loadSettings(pool);
		MediaSelectionProfile media = in.importMediaSelectionProfile();
		MediaSizeSelectionProfile size = media.getMediaSizeSelectionProfile();
		// Each part of the exported media selection must come back as it was set: size policy,
		// roll size, matching policy and media type.
		assertEquals(MediaSizeSelectionPolicy.RequestedRollSize, size.getMediaSizeSelectionPolicy());
		assertEquals(ROLL_914, size.getRollSize());
		assertEquals(MediaSizeMatchingPolicy.NextLarger, size.getMediaSizeMatchingPolicy());
		assertEquals(PAPER, media.getMediaTypeSelectionProfile().getMediaType());
		TransformationProfile transformation = in.importTransformationProfile();
		// The fit policy and the scale factor 50000 must also be restored.
		assertEquals(TransformationProfile.CROP_TO_FIT, transformation.getFitPolicy());
		assertEquals(50000, transformation.getScaleFactor());
	}

	@Test
	void aRotationPolicySurvivesTheSettingPool() {
		ProfileSettings out = ProfileSettings.createProfileSettings(rollCatalogue());
		// Exact fit with a scale factor for a coefficient of 1 in setting units and the Rotate90
		// orientation policy.
		out.exportTransformationProfile(TransformationProfile.exact(SettingUnits.coefficientToUnit(1f), ImageOrientationPolicy.Rotate90, 95, false));
		SettingPool pool = new SettingPool();
		out.saveSettings(pool);

		ProfileSettings in = ProfileSettings.createProfileSettings(rollCatalogue());
		in.loadSettings(pool);
		// The orientation policy must come back as Rotate90.
		assertEquals(ImageOrientationPolicy.Rotate90, in.importTransformationProfile().getImageOrientationPolicy());
	}

	@Test
	void valuesOutsideTheCapabilitiesKeepTheValuesHeld() {
		ProfileSettings settings = ProfileSettings.createProfileSettings(rollCatalogue());
		SettingPool valid = new SettingPool();
		// Discrete values are the setting id joined to the choice name, as in
		// ID_FitPolicy_CropToFit, while numeric values are in setting units.
		valid.putNumericValue("ID_ScaleFactor", SettingUnits.coefficientToUnit(0.5f));
		valid.putDiscreteValue("ID_FitPolicy", "ID_FitPolicy_CropToFit");
		// The first load sets crop to fit and a coefficient of 0.5.
		settings.loadSettings(valid);
		SettingPool invalid = new SettingPool();
		// A coefficient of 500 and the Stretch policy lie outside what these settings accept, so
		// this second load must change neither value.
		invalid.putNumericValue("ID_ScaleFactor", SettingUnits.coefficientToUnit(500f));
		invalid.putDiscreteValue("ID_FitPolicy", "ID_FitPolicy_Stretch");
		settings.loadSettings(invalid);

		TransformationProfile transformation = settings.importTransformationProfile();
		assertEquals(TransformationProfile.CROP_TO_FIT, transformation.getFitPolicy());
		// Both values still match the first load: crop to fit and 0.5.
		assertEquals(SettingUnits.coefficientToUnit(0.5f), transformation.getScaleFactor());
	}

	@Test
	void manualSheetsAreAlsoOfferedAsTraySheets() {
		ManualCutSheet manual = new ManualCutSheet("A4-manual", new ResourceDescription("A4"), new MediaAttributes(PAPER, A4),
				OrientedCutSheet.ORIENTATION_SHORT_EDGE_FIRST, 1);
		// The catalogue holds only the manual A4 sheet, with PAPER as its media type.
		MediaCatalogue catalogue = MediaCatalogue.createCatalogueForManualSheets(new OrientedCutSheet[] { manual }, PAPER);

		// Looked up by media type id and size id; with the third argument true the manual sheet
		// comes back as a tray sheet under its own id, and with false the lookup returns null.
		TrayCutSheet tray = catalogue.lookupTrayCutSheet("paper", "A4", true);
		assertEquals("A4-manual", tray.getUniqueId());
		assertNull(catalogue.lookupTrayCutSheet("paper", "A4", false));
		MediaSelection selection = MediaSelection.sheetCutToStandardSize(tray, 1);
		// A selection cut to standard size from this sheet reports tray feeding and not the manual
		// feeder.
		assertTrue(selection.isSheetTakenInTray() && selection.isCutToStandardSize() && !selection.isSheetTakenInManualFeeder());
	}
}
