/*
 * Builds, once at construction, the option lists for one printer's color settings. Rendering modes
 * and black point compensation values come from the current template's color mode profile. Color
 * feel profiles and the RGB, CMYK, grey, rendering intent and PDF output intent entries come from
 * named capabilities of the default submission queue. Each builder maps raw values to known enum
 * or profile types and skips any it does not recognise. The lists are never rebuilt, so a template
 * or capability change needs a new instance.
 */
package com.syveno.publisher.client.logic.service.model.layout;

import com.syveno.lombok.business.capabilities.CapabilitiesManager;
import com.syveno.lombok.business.capabilities.Capability;
import com.syveno.lombok.business.capabilities.ConstrainedDiscreteValueRange;
import com.syveno.lombok.business.capabilities.ConstrainedSettingRange;
import com.syveno.publisher.client.data.resources.ColorProfile;
import com.syveno.publisher.client.data.setting.definition.BlackPointCompensation;
import com.syveno.publisher.client.data.setting.definition.RenderingMode;
import com.syveno.publisher.client.data.settings.ColorManagement;
import com.syveno.publisher.client.data.template.RenderingProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.context.PublisherContextManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ColorModeModel {
	
	/**
	 * Ids paired with translation keys for the three fixed entries that buildColorFeelItems always
	 * puts first.
	 */
	public final static String GRAPHICS_COLORS_ID = "graphics-colors";  
	public final static String GRAPHICS_COLORS_TRANSLATIONS_ID = "ops.settings.image.colorMode.colorFeel.enhanced";
	public final static String PRINTER_COLOR_FEEL_ID = "printer-color-feel";
	public final static String PRINTER_COLOR_FEEL_TRANSLATIONS_ID = "ops.colorManagement.colorFeel.default";
	public final static String NONE_MANAGED_BY_APPLICATION_ID = "none-managed-by-application";
	public final static String NONE_MANAGED_BY_APPLICATION_TRANSLATIONS_ID = "ops.settings.image.colorMode.colorFeel.none";
	public final static String OPS_PREFIX = "ops.";
	
	private List<RenderingMode.Value> colorModeList;
	private List<BlackPointCompensation.Value> blackPointCompensationList;
	private List<ColorProfile> colorFeelItems;
	private List<ColorManagement.RGB> rgbItems;
	private List<ColorManagement.CMYK> cmykItems;
	private List<ColorManagement.Grey> greyItems;
	private List<ColorManagement.ColorIntent> colorIntentItems;
	private List<ColorManagement.PDFOutputIntents> pdfOutputIntentsItems;
	/**
	 * Kept so that getColorModeProfile can look up the current template each time it is called.
	 */
	private String printerName;
	/**
	 * Taken from the default submission queue only, so every capability-based list reflects that
	 * queue.
	 */
	private CapabilitiesManager capabilitiesManager;
	
	public ColorModeModel( String printerName ) {
		this.printerName = printerName;
		// Must be assigned before createColorModeModel runs, because every capability builder
		// reads it.
		capabilitiesManager = PublisherContextManager.getInstance( printerName ).getServerConfiguration().getDefaultSubmissionQueue().getCapabilitiesManager();
		createColorModeModel();
	}
	
	/**
	 * The builders do not depend on one another; each returns a new list that is stored in its own
	 * field.
	 */
	private void createColorModeModel() {
		colorModeList = buildColorModeItems();
		blackPointCompensationList = buildBlackPointCompensationItems();
		colorFeelItems = buildColorFeelItems();
		cmykItems = buildCMYKItems();
		greyItems = buildGreyItems();
		colorIntentItems = buildColorIntentItems();
		rgbItems = buildRGBItems();
		pdfOutputIntentsItems = buildPdfOutputIntentsItems();
	}
	
	/**
	 * Fetches the current template afresh on each call, so the two builders that use it each look
	 * it up separately.
	 */
	private RenderingProfile.ColorModeProfile getColorModeProfile() {
		Template template = PublisherContextManager.getInstance( printerName ).getTemplateManager().getCurrentTemplate();
		return template.getPrintProfile().getRenderingProfile().getColorModeProfile();
	}
	
	private List<RenderingMode.Value> buildColorModeItems() {
		ArrayList<RenderingMode.Value> result = new ArrayList<>();
		RenderingProfile.ColorModeProfile colorModeProfile = getColorModeProfile();
		RenderingMode.Value[] supportedRenderingModeValues = (colorModeProfile.getRenderingMode()
				.getSettingTraits()).getSupportedValues();
		for ( RenderingMode.Value value: supportedRenderingModeValues ) {
			// Automatic is left out; the other values keep the order of the supported-values
			// array.
			if ( value != RenderingMode.Value.Automatic ) {
				result.add( value );
			}
		}
		return result;
	}
	
	private List<BlackPointCompensation.Value> buildBlackPointCompensationItems() {
		ArrayList<BlackPointCompensation.Value> result = new ArrayList<>();
		RenderingProfile.ColorModeProfile colorModeProfile = getColorModeProfile();
		// A missing black point compensation setting, or one with no supported values, gives an
		// empty modifiable list. Otherwise the result is a fixed-size list backed by the
		// supported-values array.
		if ( colorModeProfile.getBlackPointCompensation() != null ) {
			BlackPointCompensation.Value suppValues[] = (
					colorModeProfile.getBlackPointCompensation().getSettingTraits()).getSupportedValues();
			if ( suppValues.length > 0 ) {
				return Arrays.asList( suppValues );
			}
		}
		return result;
	}
	
	/**
	 * The three fixed entries always come first, in this order. They are followed by one entry per
	 * allowed range of the RenderingPredefinedColorProfile capability that holds a recognised value.
	 */
	private List<ColorProfile> buildColorFeelItems() {
		ArrayList<ColorProfile> result = new ArrayList<>();
		ColorProfile enhancedProfile = new ColorProfile( ColorModeModel.GRAPHICS_COLORS_ID
				, ColorModeModel.GRAPHICS_COLORS_TRANSLATIONS_ID );
		result.add( enhancedProfile );
		ColorProfile defaultprofile = new ColorProfile( ColorModeModel.PRINTER_COLOR_FEEL_ID
				,ColorModeModel.PRINTER_COLOR_FEEL_TRANSLATIONS_ID );
		result.add( defaultprofile );
		ColorProfile noneProfile = new ColorProfile( ColorModeModel.NONE_MANAGED_BY_APPLICATION_ID
				,ColorModeModel.NONE_MANAGED_BY_APPLICATION_TRANSLATIONS_ID );
		result.add( noneProfile );
		Capability capability = capabilitiesManager.getCapability("RenderingPredefinedColorProfile" );
		// Each allowed range adds at most one profile. Every range is cast to
		// ConstrainedDiscreteValueRange, so a range of another type throws ClassCastException.
		for ( ConstrainedSettingRange range : capability.getAllowedRanges() ) {
			ColorProfile profile = null;
			// A later match overwrites an earlier one, so the last recognised value in a range
			// wins. For example, a range holding oce-cad-colors and then simulated-vivid-colors
			// adds only the vivid profile. Matching ignores case, but the stored id is always the
			// literal shown.
			for ( String value : ((ConstrainedDiscreteValueRange)range).getValues() ) {
				if ( value.equalsIgnoreCase( "oce-cad-colors" )  ) {
					profile = new ColorProfile( "oce-cad-colors", "ops.colorManagement.profile.cad" );
				} else if ( value.equalsIgnoreCase( "simulated-oce-tcs400-colors" )  ) {
					profile = new ColorProfile( "simulated-oce-tcs400-colors", "ops.colorManagement.profile.tcs400" );
				} else if ( value.equalsIgnoreCase( "simulated-vivid-colors" )  ) {
					profile = new ColorProfile( "simulated-vivid-colors", "ops.colorManagement.profile.vivid" );
				} else if ( value.equalsIgnoreCase( "simulated-match-screen-colors" )  ) {
					profile = new ColorProfile( "simulated-match-screen-colors", "ops.colorManagement.profile.screen" );
				} else if ( value.equalsIgnoreCase( "simulated-no-color-correction" ) ) {
					profile = new ColorProfile( "simulated-no-color-correction",
							"ops.colorManagement.profile.noCorrection" );
				}
			}
			// A range with no recognised value adds nothing.
			if ( profile != null ) {
				result.add( profile );
			}
		}
		return result;
	}
	
	private List<ColorManagement.RGB> buildRGBItems() {
		ArrayList<ColorManagement.RGB> result = new ArrayList<>();
		Capability capability = capabilitiesManager.getCapability("ColorRgbInputData" );
		// Only the first allowed range is read, and later ranges are ignored. Names that
		// findBySettingName cannot resolve return null and are dropped. No allowed ranges gives an
		// empty list.
		if ( capability.getAllowedRanges().length > 0 ) {
			ConstrainedDiscreteValueRange range = 
					(ConstrainedDiscreteValueRange)capability.getAllowedRanges()[0];
			for ( String settingName : range.getValues() ) {
				ColorManagement.RGB value = ColorManagement.RGB.findBySettingName( settingName );
				if ( value != null ) {
					result.add( value );
				}
			}
		}
		return result;
	}
	
	private List<ColorManagement.CMYK> buildCMYKItems() {
		ArrayList<ColorManagement.CMYK> result = new ArrayList<>();
		Capability capability = capabilitiesManager.getCapability("RenderingColorSpaceCMYK" );
		// Uses the same pattern as the RGB list: the first range only, with unresolved names
		// skipped.
		if ( capability.getAllowedRanges().length > 0 ) {
			ConstrainedDiscreteValueRange range = 
					(ConstrainedDiscreteValueRange)capability.getAllowedRanges()[0];
			for ( String settingName : range.getValues() ) {
				ColorManagement.CMYK cmykValue = ColorManagement.CMYK.findBySettingName( settingName );
				if ( cmykValue != null ) {
					result.add( cmykValue );
				}
			}
		}
		return result;
	}
	
	private List<ColorManagement.Grey> buildGreyItems() {
		ArrayList<ColorManagement.Grey> result = new ArrayList<>();
		Capability capability = capabilitiesManager.getCapability("RenderingColorSpaceGray" );
		// Uses the same pattern: the first range only, with unresolved grey names skipped.
		if ( capability.getAllowedRanges().length > 0 ) {
			ConstrainedDiscreteValueRange range = 
					(ConstrainedDiscreteValueRange)capability.getAllowedRanges()[0];
			for ( String settingName : range.getValues() ) {
				ColorManagement.Grey greyValue = ColorManagement.Grey.findBySettingName( settingName );
				if ( greyValue != null ) {
					result.add( greyValue );
				}
			}
		}
		return result;
	}
	
	private List<ColorManagement.ColorIntent> buildColorIntentItems() {
		ArrayList<ColorManagement.ColorIntent> result = new ArrayList<>();
		Capability capability = capabilitiesManager.getCapability("ColorRenderingIntent" );
		// Uses the same pattern: the first range only, with unresolved intent names skipped.
		if ( capability.getAllowedRanges().length > 0 ) {
			ConstrainedDiscreteValueRange range = (ConstrainedDiscreteValueRange)capability.getAllowedRanges()[0];
			for ( String settingName : range.getValues() ) {
				ColorManagement.ColorIntent value = ColorManagement.ColorIntent.findBySettingName( settingName );
				if ( value != null ) {
					result.add( value );
				}
			}
		}
		return result;
	}
	
	private List<ColorManagement.PDFOutputIntents> buildPdfOutputIntentsItems() {
		ArrayList<ColorManagement.PDFOutputIntents> result = new ArrayList<>();
		Capability capability = capabilitiesManager.getCapability("RenderingPdfXOutputIntents" );
		if ( capability.getAllowedRanges().length > 0 ) {
			ConstrainedDiscreteValueRange range = (ConstrainedDiscreteValueRange)capability.getAllowedRanges()[0];
			for ( String settingName : range.getValues() ) {
				// Matches by exact, case-sensitive enum constant name instead of a setting-name
				// lookup. A name that appears twice in the range is added twice.
				for ( ColorManagement.PDFOutputIntents value : ColorManagement.PDFOutputIntents.values() ) {
					if ( value.name().equals( settingName ) ) {
						result.add( value );
					}
				}
			}
		}
		return result;
	}

	/**
	 * Each getter returns the stored list itself, not a copy.
	 */
	public List<RenderingMode.Value> getColorModeList() {
		return colorModeList;
	}

	public List<BlackPointCompensation.Value> getBlackPointCompensationList() {
		return blackPointCompensationList;
	}

	public List<ColorProfile> getColorFeelItems() {
		return colorFeelItems;
	}

	public List<ColorManagement.RGB> getRgbItems() {
		return rgbItems;
	}

	public List<ColorManagement.CMYK> getCmykItems() {
		return cmykItems;
	}

	public List<ColorManagement.Grey> getGreyItems() {
		return greyItems;
	}

	public List<ColorManagement.ColorIntent> getColorIntentItems() {
		return colorIntentItems;
	}

	public List<ColorManagement.PDFOutputIntents> getPdfOutputIntentsItems() {
		return pdfOutputIntentsItems;
	}

}
