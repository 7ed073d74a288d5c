/*
 * Uses a Template as the settings model behind the quality tile. Selections are saved into the
 * template's print profile, and the caption and icon are rebuilt from it.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.quality;

import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.data.setting.definition.DeviceEmulationMode;
import com.syveno.publisher.client.data.setting.definition.Quality;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.RenderingProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.ui.model.PrintTargetHelper;

public class TemplateQualityListContentManager extends QualityListContentManager {
	
	private Template template;

	public TemplateQualityListContentManager(String printerId, Template template) {
		super(printerId);
		this.template = template;
	}
	
	/**
	 * Only the rendering profile comes from the selection. The other seven sub-profiles are passed
	 * over unchanged into a new PrintProfile, which replaces the template's profile.
	 */
	@Override	
	public void saveSettings(Object selectedItem) {
		PrintProfile oldPrintProfile = template.getPrintProfile();
		RenderingProfile oldRenderingProfile = oldPrintProfile.getRenderingProfile();
		RenderingProfile newRenderingProfile = buildRenderingProfile(selectedItem, oldRenderingProfile);
		
		PrintProfile newPrintProfile = new PrintProfile(oldPrintProfile.getMediaSelectionProfile(),
														oldPrintProfile.getTransformationProfile(),
														oldPrintProfile.getInputOrientationProfile(),
														oldPrintProfile.getEmulationsProfile(),
														oldPrintProfile.getLayoutProfile(),
														newRenderingProfile,
														oldPrintProfile.getFinishingProfile(),
														oldPrintProfile.getStampingProfile());
		template.setPrintProfile(newPrintProfile);
	}
	
	/**
	 * A null model keeps the current template. The template is replaced before the caption and
	 * icon are rebuilt, because both read it through getPrintProfile.
	 */
	@Override
	public void updateSettingCaption(ICommonSettingsModel newSettingsModel) {
		if(newSettingsModel != null){
			template = (Template) newSettingsModel;
		}
		tileCaption = buildCaptionFromTemplate();
		
		buildTileIconName();
	}

	@Override
	protected PrintProfile getPrintProfile() {
		return template.getPrintProfile();
	}
	
	/**
	 * isBWPrinter decides the caption. If it is false, the caption is the Quality's toString. If
	 * it is true, the caption is the print content value name, with " - " and FINE_RASTER added
	 * when emulation is Enabled, e.g. "X" becomes "X - " followed by that label.
	 */
	private String buildCaptionFromTemplate() {
		String caption = null;
		PrintProfile printProfile = template.getPrintProfile();
		if(!isBWPrinter()) {
			caption = printProfile.getRenderingProfile().getPrintModeProfile().getPrintQuality().toString();
		}
		else {
			caption = printProfile.getRenderingProfile().getPrintModeProfile().getPrintContent().getValueName();
			if(printProfile.getRenderingProfile().getPrintModeProfile().getDeviceEmulationMode().getValue() == DeviceEmulationMode.Value.Enabled) {
				caption += " - " + FINE_RASTER;
			}
		}
		return caption;
	}

	/**
	 * Support depends on this template together with the driver name read when the object was
	 * constructed.
	 */
	@Override
	protected boolean isItemSupported(Quality.Value item) {
		return PrintTargetHelper.isSupported(template, item, driverName);
	}
	
	@Override
	public ICommonSettingsModel.SettingsType getType() {
		return template.getSettingsType();
	}
}
