/*
 * Holds one color-mode tile's chosen values together with the choices offered for them.
 * ColorModeDataConverter fills it from a print profile and the queue capabilities, and later reads
 * the chosen values back to build a new rendering profile. In that step a null choice means the
 * old profile value is kept. The class is a mutable holder, and clone copies every field reference
 * into a new instance.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.colormode;

import com.syveno.publisher.client.data.resources.ColorProfile;
import com.syveno.publisher.client.data.setting.definition.RenderingMode;
import com.syveno.publisher.client.data.settings.ColorManagement.CMYK;
import com.syveno.publisher.client.data.settings.ColorManagement.ColorIntent;
import com.syveno.publisher.client.data.settings.ColorManagement.Grey;
import com.syveno.publisher.client.data.settings.ColorManagement.RGB;
import com.syveno.publisher.client.ui.composition.edition.tiles.AdditionalContextData;

import java.util.ArrayList;

public class ColorModeAdditionalData implements AdditionalContextData{
	/**
	 * The chosen values all start null. The converter reads null as "keep the old value": for the
	 * mode and feel always, and for the RGB, CMYK, grey and intent values only on the
	 * graphics-colors branch.
	 */
	private RenderingMode colorMode = null;
	private ColorProfile colorFeel = null;
	private RGB RGBColorProfile = null;
	private CMYK CMYKColorProfile = null;
	private Grey greyScaleProfile = null;
	private ColorIntent renderingIntent = null;
	/**
	 * The offered lists start empty. Each setter replaces the list object instead of copying its
	 * elements.
	 */
	private ArrayList<RGB> supportedRGBprofiles = new ArrayList<>();
	private ArrayList<CMYK> supportedCMYKprofiles = new ArrayList<>();
	private ArrayList<Grey> supportedGreyScaleprofiles = new ArrayList<>();
	private ArrayList<ColorIntent> supportedColorIntentprofiles = new ArrayList<>();
	/**
	 * Boxed flags stay null until set. ColorModeDataConverter sets both of them on every
	 * conversion.
	 */
	private Boolean isCMYKsupported; 
	private Boolean isGreyScaleSupported;
	
	public ColorModeAdditionalData() {
		super();
	}
	
	
	public RenderingMode getColorMode() {
		return colorMode;
	}
	
	public void setColorMode(RenderingMode colorMode) {
		this.colorMode = colorMode;
	}
	
	public ColorProfile getColorFeel() {
		return colorFeel;
	}
	
	public void setColorFeel(ColorProfile colorFeel) {
		this.colorFeel = colorFeel;
	}

	public RGB getRGBColorProfile() {
		return RGBColorProfile;
	}

	public void setRGBColorProfile(RGB rGBColorProfile) {
		RGBColorProfile = rGBColorProfile;
	}

	public CMYK getCMYKColorProfile() {
		return CMYKColorProfile;
	}

	public void setCMYKColorProfile(CMYK cMYKColorProfile) {
		CMYKColorProfile = cMYKColorProfile;
	}

	public Grey getGreyScaleProfile() {
		return greyScaleProfile;
	}

	public void setGreyScaleProfile(Grey greyScaleProfile) {
		this.greyScaleProfile = greyScaleProfile;
	}

	/**
	 * The getter and setRenderingIntent below use the same renderingIntent field, despite their
	 * different names.
	 */
	public ColorIntent getColorIntent() {
		return renderingIntent;
	}

	public void setRenderingIntent(ColorIntent rendetingIntent) {
		renderingIntent = rendetingIntent;
	}


	public ArrayList<RGB> getSupportedRGBprofiles() {
		return supportedRGBprofiles;
	}


	public void setSupportedRGBprofiles(ArrayList<RGB> supportedRGBprofiles) {
		this.supportedRGBprofiles = supportedRGBprofiles;
	}


	public ArrayList<CMYK> getSupportedCMYKprofiles() {
		return supportedCMYKprofiles;
	}


	public void setSupportedCMYKprofiles(ArrayList<CMYK> supportedCMYKprofiles) {
		this.supportedCMYKprofiles = supportedCMYKprofiles;
	}


	public ArrayList<Grey> getSupportedGreyScaleprofiles() {
		return supportedGreyScaleprofiles;
	}


	public void setSupportedGreyScaleprofiles(ArrayList<Grey> supportedGreyScaleprofiles) {
		this.supportedGreyScaleprofiles = supportedGreyScaleprofiles;
	}


	public ArrayList<ColorIntent> getSupportedColorIntents() {
		return supportedColorIntentprofiles;
	}


	public void setSupportedColorIntentprofiles(ArrayList<ColorIntent> supportedColorIntentprofiles) {
		this.supportedColorIntentprofiles = supportedColorIntentprofiles;
	}
	
	/**
	 * The new instance receives the same references, not copies. The four supported lists and the
	 * profile objects are therefore shared, so adding to a list through the copy also changes the
	 * original.
	 */
	@Override
	public AdditionalContextData clone() {
		ColorModeAdditionalData cloneCMAD = new ColorModeAdditionalData();
		cloneCMAD.setColorMode(colorMode);
		cloneCMAD.setColorFeel(colorFeel);
		cloneCMAD.setIsCMYKsupported(isCMYKsupported);
		cloneCMAD.setIsGreyScaleSupported(isGreyScaleSupported);
		cloneCMAD.setCMYKColorProfile(CMYKColorProfile);
		cloneCMAD.setRGBColorProfile(RGBColorProfile);
		cloneCMAD.setGreyScaleProfile(greyScaleProfile);
		cloneCMAD.setRenderingIntent(renderingIntent);
		cloneCMAD.setSupportedCMYKprofiles(supportedCMYKprofiles);
		cloneCMAD.setSupportedRGBprofiles(supportedRGBprofiles);
		cloneCMAD.setSupportedGreyScaleprofiles(supportedGreyScaleprofiles);
		cloneCMAD.setSupportedColorIntentprofiles(supportedColorIntentprofiles);
		return cloneCMAD;
	}

	public void setIsCMYKsupported(Boolean isCMYKsupported) {
		this.isCMYKsupported = isCMYKsupported;
	}

	/**
	 * This returns null when the flag was never set. Unboxing it in an if condition would then
	 * throw a NullPointerException.
	 */
	public Boolean isCMYKsupported() {
		return isCMYKsupported;
	}

	public void setIsGreyScaleSupported(Boolean isGreyScaleSupported) {
		this.isGreyScaleSupported = isGreyScaleSupported;
	}

	public Boolean isGreyScaleSupported() {
		return isGreyScaleSupported;
	}
	
	
}
