/*
 * Edits the print target setting of a single template. The caption is read from the template's
 * print profile when the object is built and on each caption update, and the tile icon is rebuilt
 * after each update. Supported targets are filtered through PrintTargetHelper with the printer's
 * driver name. Saving replaces the template's print profile with a new one whose rendering profile
 * is rebuilt by the base class, while every other sub-profile is carried over unchanged.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.printtarget;

import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.RenderingProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.ui.model.PrintTargetHelper;

/**
 * Content Manager for Print Target from template
 */

public class TemplatePrintTargetListContentManager extends PrintTargetListContentManager {

	/**
	 * The template whose print profile is read and replaced; updateSettingCaption swaps it only
	 * when it is given a non-null model.
	 */
	private Template template;

	/**
	 * Create the DeclarativeContentManager for a List.
	 * 
	 * @param printerId
	 *            the printer id
	 * @param settingsModel
	 *            the template
	 */
	public TemplatePrintTargetListContentManager(String printerId, Template settingsModel) {
		super(printerId);
		this.template = settingsModel;
		// Runs after the template is assigned because getValueFromTemplate dereferences
		// this.template, which is still null while the super constructor runs.
		this.settingCaption = getValueFromTemplate();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void updateSettingCaption(ICommonSettingsModel newSettingsModel) {

		// A null model keeps the current template, so the caption is simply refreshed from it.
		if(newSettingsModel != null) {
			this.template = (Template) newSettingsModel;
		}
		String captionText = null;

		captionText = getValueFromTemplate();

		settingCaption = captionText;

		// Runs after the caption is set and reads the current template's print profile through
		// getPrintProfile.
		buildTileIconName();
	}


	@Override
	public void saveSettings(Object selectedItem) {

		PrintProfile oldPrintProfile = template.getPrintProfile();
		RenderingProfile newRenderingProfile = buildRenderingProfile(selectedItem, oldPrintProfile);
		// Only the rendering profile changes; the seven other sub-profiles are passed through as
		// the same objects taken from the old profile.
		PrintProfile newPrintProfile = new PrintProfile(
				oldPrintProfile.getMediaSelectionProfile(),
				oldPrintProfile.getTransformationProfile(),
				oldPrintProfile.getInputOrientationProfile(),
				oldPrintProfile.getEmulationsProfile(),
				oldPrintProfile.getLayoutProfile(),
				newRenderingProfile,
				oldPrintProfile.getFinishingProfile(),
				oldPrintProfile.getStampingProfile());

		// After this, getPrintProfile and the caption read the new print target.
		template.setPrintProfile(newPrintProfile);

	}


	@Override
	protected PrintProfile getPrintProfile() {
		return template.getPrintProfile();
	}

	@Override
	protected boolean isSupportedItem(RenderingPrintTarget.Value item) {
		return PrintTargetHelper.isSupported(template, item, driverName);
	}
	
	private String getValueFromTemplate() {
		PrintProfile printProfile = this.template.getPrintProfile();
		RenderingPrintTarget printTarget = printProfile.getRenderingProfile().getColorModeProfile().getRenderingPrintTarget();
		// The caption is the print target's own string form.
		return printTarget.toString();
	}
	
	@Override
	public ICommonSettingsModel.SettingsType getType() {
		return template.getSettingsType();
	}

}
