/*
 * Converts between a print profile and the ColorModeAdditionalData a color-mode tile edits, in
 * both directions. convertToAdditionalData loads the capabilities of the first submission queue
 * into the capabilitiesManager field. The private helpers then read that field to build the
 * offered profile lists and support flags, and values that differ across a selection are blanked.
 * convertToPrintProfile goes the other way: it clones the old rendering profile and gives it new
 * color management and a new rendering mode taken from the tile data. It copies the other seven
 * profile sections unchanged.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.colormode;

import com.syveno.lombok.business.capabilities.CapabilitiesManager;
import com.syveno.lombok.business.capabilities.Capability;
import com.syveno.lombok.business.capabilities.ConstrainedDiscreteValueRange;
import com.syveno.publisher.client.data.resources.ColorProfile;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.setting.definition.RenderingMode;
import com.syveno.publisher.client.data.settings.ColorManagement;
import com.syveno.publisher.client.data.settings.ColorManagement.CMYK;
import com.syveno.publisher.client.data.settings.ColorManagement.ColorIntent;
import com.syveno.publisher.client.data.settings.ColorManagement.Grey;
import com.syveno.publisher.client.data.settings.ColorManagement.RGB;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.RenderingProfile;
import com.syveno.publisher.client.data.template.RenderingProfile.ColorModeProfile;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.composition.edition.tiles.AdditionalContextData;
import com.syveno.publisher.client.ui.composition.edition.tiles.AdditionalDataConverter;
import com.syveno.publisher.client.ui.generic.TypeNameComparator;
import com.syveno.publisher.client.ui.model.EnhancedColorTranslation;

import java.util.ArrayList;
import java.util.Map;

public class ColorModeDataConverter implements AdditionalDataConverter{
	
	/**
	 * The field is assigned on each convertToAdditionalData call and read by the support checks
	 * and the build helpers. It is null until the first such call, so those helpers must not run
	 * earlier.
	 */
	private CapabilitiesManager capabilitiesManager;
	/**
	 * These three ids choose the branch in buildColorManagement. Any other id falls through to the
	 * predefined case.
	 */
	private final String KEY_COLOR_FEEL_DEFAULT_ID = "printer-color-feel";
	private final String KEY_COLOR_FEEL_NONE_ID = "none-managed-by-application";
	private final String KEY_COLOR_FEEL_ENHANCED_ID = "graphics-colors";
	/**
	 * These are the keys looked up in differentValuesMap. Only their presence matters; the mapped
	 * values are never read.
	 */
	private final String COLOR_RENDERING_NAME_KEY = "settings.color.rendering.name";
	private final String RGB_INPUT_PROFILE_KEY = "settings.image.colorMode.inputProfile.RGB";
	private final String CMYK_INPUT_PROFILE_KEY = "settings.image.colorMode.inputProfile.CMYK";
	private final String GREY_INPUT_PROFILE_KEY = "settings.image.colorMode.inputProfile.GREY";
	/**
	 * This is used only by the ColorManagement factory calls in buildColorManagement.
	 * convertToAdditionalData uses its own printerName parameter instead.
	 */
	private final String printerName;
	
	/**
	 * Only the rendering section is rebuilt; the other seven sections are passed as the same
	 * objects from the old profile. The data must be a ColorModeAdditionalData, because the
	 * helpers cast it.
	 */
	@Override
	public PrintProfile convertToPrintProfile(AdditionalContextData data, PrintProfile oldPrintProfile) {	
		
		RenderingProfile oldRenderingProfile = oldPrintProfile.getRenderingProfile();
		
		RenderingProfile newRenderingProfile = buildNewRenderingProfile(oldRenderingProfile, data);
		
		return new PrintProfile
				(
						oldPrintProfile.getMediaSelectionProfile(),
						oldPrintProfile.getTransformationProfile(),
						oldPrintProfile.getInputOrientationProfile(),
						oldPrintProfile.getEmulationsProfile(),
						oldPrintProfile.getLayoutProfile(),
						newRenderingProfile,
						oldPrintProfile.getFinishingProfile(),
						oldPrintProfile.getStampingProfile()
				);	
	}
	
	public ColorModeDataConverter(final String printerName) {
		this.printerName = printerName;
	}
	
	private RenderingProfile buildNewRenderingProfile(RenderingProfile oldRenderingProfile, AdditionalContextData data) {
		// The new color management and rendering mode are set on a clone. Both are derived from
		// the old color mode profile.
		RenderingProfile newRenderingProfile = oldRenderingProfile.clone();
		newRenderingProfile.getColorModeProfile().setColorManagement(buildColorManagement(oldRenderingProfile.getColorModeProfile(), data));
		newRenderingProfile.getColorModeProfile().setRenderingMode(buildRenderingMode(oldRenderingProfile.getColorModeProfile(), data));
		return newRenderingProfile;
	}
	
	private ColorManagement buildColorManagement(ColorModeProfile colorModeProfile, AdditionalContextData data){
		ColorModeAdditionalData colorModeData = (ColorModeAdditionalData) data;
		ColorManagement oldColorManagement = colorModeProfile.getColorManagement();
		ColorManagement temporaryColorManagement = oldColorManagement;
 		// A null feel falls back to the old profile, so a tile that never chose a feel still takes
 		// one of the branches below.
 		ColorProfile colorFeel = colorModeData.getColorFeel() == null ? oldColorManagement.getProfile():
			colorModeData.getColorFeel();
		RGB rgb = oldColorManagement.getRGB();
		CMYK cmyk = oldColorManagement.getCMYK();
		Grey grey = oldColorManagement.getGrey();
		ColorIntent rendering = oldColorManagement.getRendering();

		RGB rgbFromData = colorModeData.getRGBColorProfile();
		CMYK cmykFromData = colorModeData.getCMYKColorProfile();
		Grey greyFromData = colorModeData.getGreyScaleProfile();
		ColorIntent renderingFromData = colorModeData.getColorIntent();
		
		
		// Only the graphics-colors branch uses the tile's per-space values and keeps the old PDF
		// intents; the other branches build from printerName alone, or from printerName plus the
		// feel. For example, with id graphics-colors, RGB null in the data and CMYK set, the old
		// RGB, new CMYK, old grey and old intent are passed to enhanced.
		if (colorFeel.getId().equals(KEY_COLOR_FEEL_DEFAULT_ID)) {
			temporaryColorManagement = ColorManagement.deviceWithCustomForEnhanced(printerName);
		}else if (colorFeel.getId().equals(KEY_COLOR_FEEL_NONE_ID)) {
			temporaryColorManagement = ColorManagement.noneWithCustomForEnhanced(printerName);
		}else if(colorFeel.getId().equals(KEY_COLOR_FEEL_ENHANCED_ID)) {
			if (rgbFromData != null) rgb = rgbFromData;
			if (cmykFromData != null) cmyk = cmykFromData;
			if (greyFromData != null) grey = greyFromData;
			if (renderingFromData != null) rendering = renderingFromData;
			temporaryColorManagement = ColorManagement.enhanced(rgb, cmyk, grey, rendering, oldColorManagement.getPdfIntents());
		}else {
			temporaryColorManagement = ColorManagement.predefinedWithCustomForEnhanced(printerName, colorFeel);
		}
		return temporaryColorManagement;
	}
	
	private RenderingMode buildRenderingMode(ColorModeProfile colorModeProfile, AdditionalContextData data) {
		ColorModeAdditionalData colorModeData = (ColorModeAdditionalData) data;
		RenderingMode oldRenderingMode = colorModeProfile.getRenderingMode();
		// When the tile chose no mode, the clone is returned. Otherwise a new value is built from
		// the old mode using the chosen mode's value.
		RenderingMode newRenderingMode = oldRenderingMode.clone();
		
		if (colorModeData.getColorMode() != null) {
			newRenderingMode = oldRenderingMode.createNewValue(colorModeData.getColorMode().getValue());
		}
		return newRenderingMode;
	}

	@Override
	public AdditionalContextData convertToAdditionalData(PrintProfile printProfile, String printerName) {
		// With a null map, no chosen value is blanked.
		return convertToAdditionalData(printProfile, null, printerName);
	}

	@Override
	public AdditionalContextData convertToAdditionalData(PrintProfile printProfile, 
			Map<String, String> differentValuesMap, 
			String printerName) {
		ColorModeAdditionalData colorModeData = new ColorModeAdditionalData();
		QueueCapabilities queueCapabilities = getDefaultCapabilitiesManager(printerName);
		// With no submission queue, an empty capability set is used in place of a queue's manager.
		// This assignment must come before the support checks and build calls that follow.
		capabilitiesManager = queueCapabilities == null ? CapabilitiesManager.getInstance(new Capability[0])
				: queueCapabilities.getCapabilitiesManager();
		ColorModeProfile colorModeProfile = 
				printProfile.getRenderingProfile().getColorModeProfile();
	
		ColorManagement colorManagement = colorModeProfile.getColorManagement();
		RGB rgb = colorManagement.getRGB();
		CMYK cmyk = colorManagement.getCMYK();
		Grey grey = colorManagement.getGrey();
		ColorIntent rendering = colorManagement.getRendering();
	
		
		ArrayList<RGB> supportedRGBprofiles = new ArrayList<>();
		ArrayList<CMYK> supportedCMYKprofiles = new ArrayList<>();
		ArrayList<Grey> supportedGreyScaleprofiles = new ArrayList<>();
		ArrayList<ColorIntent> supportedRenderingIntents = new ArrayList<>();
		// Both flags depend on capabilitiesManager, so these calls must stay after the assignment
		// above.
		Boolean isCMYKsupported = isCMYKsupported();
		Boolean isGreyScaleSupported = isGreyScaleSupported();
		
		
		// The four lists are built fresh on each call and filled in place by the helpers.
		buildRGBItems(supportedRGBprofiles);
		buildCMYKItems(supportedCMYKprofiles);
		buildGreyItems(supportedGreyScaleprofiles);
		buildRenderingIntentItems(supportedRenderingIntents);
		
		// Values that differ between the selected items are left unset
		if(differentValuesMap != null && !differentValuesMap.isEmpty()) {
			if(differentValuesMap.containsKey(RGB_INPUT_PROFILE_KEY))
				rgb = null;
			if(differentValuesMap.containsKey(CMYK_INPUT_PROFILE_KEY))
				cmyk = null;
			if(differentValuesMap.containsKey(GREY_INPUT_PROFILE_KEY))
				grey = null;
			if(differentValuesMap.containsKey(COLOR_RENDERING_NAME_KEY))
				rendering = null;
		}
		
		colorModeData.setRGBColorProfile(rgb);
		colorModeData.setCMYKColorProfile(cmyk);
		colorModeData.setGreyScaleProfile(grey);
		colorModeData.setRenderingIntent(rendering);
		
		
		colorModeData.setSupportedRGBprofiles(supportedRGBprofiles);
		colorModeData.setSupportedCMYKprofiles(supportedCMYKprofiles);
		colorModeData.setSupportedGreyScaleprofiles(supportedGreyScaleprofiles);
		colorModeData.setSupportedColorIntentprofiles(supportedRenderingIntents);
		colorModeData.setIsCMYKsupported(isCMYKsupported);
		colorModeData.setIsGreyScaleSupported(isGreyScaleSupported);

		return colorModeData;

	}
	
	/**
	 * Support means the capability has at least one allowed range; what the range contains is not
	 * checked.
	 */
	private Boolean isCMYKsupported() {
		Capability capability = capabilitiesManager.getCapability("RenderingColorSpaceCMYK");
		
		Boolean isSupported = Boolean.FALSE;
		if(capability.getAllowedRanges().length > 0) {
			isSupported = Boolean.TRUE;
		}
		
		return isSupported;
		
	}
	
	/**
	 * This works the same way as the CMYK check, but for the gray color-space capability.
	 */
	private Boolean isGreyScaleSupported() {
		Capability capability = capabilitiesManager.getCapability("RenderingColorSpaceGray");
		
		Boolean isSupported = false;
		if(capability.getAllowedRanges().length > 0) {
			isSupported = true;
		}
		
		return isSupported;
		
	}

	/**
	 * It returns the first queue's capabilities, or null when the queue array is null or empty.
	 */
	private QueueCapabilities getDefaultCapabilitiesManager(String printerName) {
		ServerConfiguration serverConfiguration = 
				PublisherContextManager.getInstance(printerName).getServerConfiguration();
		
		// The capabilities of the first submission queue are used
		SubmissionQueue queues[] = serverConfiguration.getSubmissionQueues();
		
		QueueCapabilities capabilities;
		
		if(queues==null || queues.length == 0)
		{
			capabilities = null; 
		}
		else
		{	
			capabilities = queues[0].getQueueCapabilities();
		}
		return capabilities;
	}
	
	/**
	 * Keys of the translation value map are kept only if the first allowed range contains them,
	 * and later ranges are ignored. The cast assumes that range is a
	 * ConstrainedDiscreteValueRange. Each kept object is the map's own instance, renamed in place,
	 * so repeated calls add those same objects again. TypeNameComparator, not map iteration order,
	 * fixes the final order.
	 */
	private void buildRGBItems(ArrayList<RGB> supportedValues) {
		Capability capability = capabilitiesManager.getCapability("ColorRgbInputData");
		if(capability.getAllowedRanges().length > 0) {
			ConstrainedDiscreteValueRange range = (ConstrainedDiscreteValueRange) capability.getAllowedRanges()[0];
			
			for (String item : EnhancedColorTranslation.RGB_RENDERING_OBIS2OPS_VALUE_MAP.keySet())
			{
				if (range.containsValue(item))
				{
					RGB rgb = EnhancedColorTranslation.RGB_RENDERING_OBIS2OPS_VALUE_MAP.get(item);
					rgb.setName(EnhancedColorTranslation.RGB_TRANSLATION_MAP.get(rgb));
					supportedValues.add(rgb);
				
				}
			}
			supportedValues.sort(new TypeNameComparator<>());
		}
		
	}
	
	/**
	 * This reads the same capability as isCMYKsupported, so the list is empty exactly when that
	 * flag is false.
	 */
	private void buildCMYKItems(ArrayList<CMYK> supportedValues) {
		Capability capability = capabilitiesManager.getCapability("RenderingColorSpaceCMYK");
		if(capability.getAllowedRanges().length > 0) {
			ConstrainedDiscreteValueRange range = (ConstrainedDiscreteValueRange) capability.getAllowedRanges()[0];
			
			for (String item : EnhancedColorTranslation.CMYK_RENDERING_OBIS2OPS_VALUE_MAP.keySet())
			{
				if (range.containsValue(item))
				{
					CMYK cmyk = EnhancedColorTranslation.CMYK_RENDERING_OBIS2OPS_VALUE_MAP.get(item);
					cmyk.setName(EnhancedColorTranslation.CMYK_TRANSLATION_MAP.get(cmyk));
					supportedValues.add(cmyk);
				
				}
			}
			supportedValues.sort(new TypeNameComparator<>());
		}
		
	}

	/**
	 * This shares its capability with isGreyScaleSupported, so an empty list goes with a false
	 * flag.
	 */
	private void buildGreyItems(ArrayList<Grey> supportedValues) {
		Capability capability = capabilitiesManager.getCapability("RenderingColorSpaceGray");
		if(capability.getAllowedRanges().length > 0) {
			ConstrainedDiscreteValueRange range = (ConstrainedDiscreteValueRange) capability.getAllowedRanges()[0];
			
			for (String item : EnhancedColorTranslation.GREY_RENDERING_OBIS2OPS_VALUE_MAP.keySet())
			{
				if (range.containsValue(item))
				{
					Grey grey = EnhancedColorTranslation.GREY_RENDERING_OBIS2OPS_VALUE_MAP.get(item);
					grey.setName(EnhancedColorTranslation.GREY_TRANSLATION_MAP.get(grey));
					supportedValues.add(grey);
				
				}
			}
			supportedValues.sort(new TypeNameComparator<>());
		}
		
	}
	
	/**
	 * This filters the intent map against the first range of the rendering-intent capability, with
	 * the same cast, in-place renaming and sorting as the helpers above.
	 */
	private void buildRenderingIntentItems(ArrayList<ColorIntent> supportedValues) {
		Capability capability = capabilitiesManager.getCapability("ColorRenderingIntent");
		if(capability.getAllowedRanges().length > 0) {
			ConstrainedDiscreteValueRange range = (ConstrainedDiscreteValueRange) capability.getAllowedRanges()[0];
			
			for (String item : EnhancedColorTranslation.INTENT_RENDERING_OBIS2OPS_VALUE_MAP.keySet())
			{
				if (range.containsValue(item))
				{
					ColorIntent colorIntent = EnhancedColorTranslation.INTENT_RENDERING_OBIS2OPS_VALUE_MAP.get(item);
					colorIntent.setName(EnhancedColorTranslation.RENDERING_INTENT_TRANSLATION_MAP.get(colorIntent));
					supportedValues.add(colorIntent);
				
				}
			}
			supportedValues.sort(new TypeNameComparator<>());
		}
		
	}

}
