/*
 * Turns an SEI color profile into a CommonColorProfile whose settings carry only rendering
 * choices. The work happens once, in the constructor. The base DecodedResource takes the shared
 * resource data. The profile's attribute list is then decoded into print settings, and five
 * rendering settings are picked out of them. Those five are frozen into one CommonSettings, which
 * getSettings returns unchanged afterwards.
 */
package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.resources.CommonColorProfile;
import com.syveno.common.api.settings.CommonSetting;
import com.syveno.common.api.settings.CommonSettings;
import com.syveno.common.api.settings.CommonSettingsBuilder;
import com.syveno.common.api.submission.CommonPrintSettings;
import com.syveno.common.settings.SettingUtilities;
import com.syveno.common.settings.rendering.CommonRenderingColorIntent;
import com.syveno.common.settings.rendering.CommonRenderingColorSimulation;
import com.syveno.common.settings.rendering.CommonRenderingColorSpaceCMYK;
import com.syveno.common.settings.rendering.CommonRenderingColorSpaceGray;
import com.syveno.common.settings.rendering.CommonRenderingColorSpaceRGB;
import com.syveno.obis.sei.api.data.resources.ColorProfile;
import com.syveno.obis.sei.api.data.resources.ResourceAttribute;

import java.util.List;

/**
 * Immutable decoded OBIS SEI ColorProfile instance.
 * 
 *
 */
final class DecodedColorProfile extends DecodedResource implements CommonColorProfile {
	
	/**
	 * Built from exactly five entries: the RGB, CMYK and gray color spaces, the rendering intent
	 * and the color simulation; every other decoded attribute is left out.
	 */
	private final CommonSettings	settings;
	
	/**
	 * Decodes the given SEI ColorProfile instance into a new instance of this CommonColorProfile implementation.
	 * 
	 * @param colorProfile an SEI ColorProfile instance.
	 * @return a new, immutable CommonColorProfile implementation instance
	 */
	static final DecodedColorProfile decode(ColorProfile colorProfile) {
		return new DecodedColorProfile(colorProfile);
	}
	
	private DecodedColorProfile(ColorProfile colorProfile) {
		// The base constructor must run first, so the shared resource data is in place before the
		// settings are decoded.
		super(colorProfile);
		
		List<ResourceAttribute>		resourceAttributes = colorProfile.getSetting();
		// Every attribute is decoded into one print settings set first, so the rendering lookups
		// below search a single structure rather than the raw attribute list.
		CommonPrintSettings			printSettings = DecodedResourceAttributes.decode(resourceAttributes);
		
		// pull only 'rendering' settings out of the resource attributes
		CommonRenderingColorSpaceRGB	rgbColorSpace = (CommonRenderingColorSpaceRGB) SettingUtilities.getSetting(printSettings, (CommonSetting) CommonRenderingColorSpaceRGB.DeviceRGB);
		// Like the RGB lookup above, each lookup passes one member of the wanted enum and casts
		// the result to that enum type; a setting of another type coming back would throw
		// ClassCastException here.
		CommonRenderingColorSpaceCMYK	cmykColorSpace = (CommonRenderingColorSpaceCMYK) SettingUtilities.getSetting(printSettings, (CommonSetting) CommonRenderingColorSpaceCMYK.DeviceCMYK);
		CommonRenderingColorSpaceGray	grayColorSpace = (CommonRenderingColorSpaceGray) SettingUtilities.getSetting(printSettings, (CommonSetting) CommonRenderingColorSpaceGray.AdobeGray20);
		CommonRenderingColorIntent		colorIntent = (CommonRenderingColorIntent) SettingUtilities.getSetting(printSettings, (CommonSetting) CommonRenderingColorIntent.Perceptual);
		CommonRenderingColorSimulation	colorSimulation = (CommonRenderingColorSimulation) SettingUtilities.getSetting(printSettings, (CommonSetting) CommonRenderingColorSimulation.None);	
		
		// create an immutable color settings instance
		this.settings = CommonSettingsBuilder.settings(new CommonSetting[] { (CommonSetting) rgbColorSpace, (CommonSetting) cmykColorSpace,
				(CommonSetting) grayColorSpace, (CommonSetting) colorIntent, (CommonSetting) colorSimulation });
	}
	
	/**
	 * Hands back the one settings object built in the constructor on every call.
	 */
	@Override
	public CommonSettings getSettings() {
		return this.settings;
	}

}
