/*
 * Binds the rotation tile to one Template: the caption and icon come from the orientation policy
 * in the template's print profile, and a chosen list item is saved by replacing that print
 * profile. The caption and icon reflect the template only after updateSettingCaption has run, and
 * that call is also where a new template can be swapped in.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.rotation;

import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.data.template.ImageOrientationPolicy;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.ui.application.LayoutAdaptor;

/** Specialized management of the Rotation settings : this manager deals with a single Template.
 *
 */
public class TemplateRotationListContentManager extends RotationListContentManager {
	private Template template;

	public TemplateRotationListContentManager(String printerId, Template template) {
		super(printerId);
		this.template = template;
	}

	/**
	 * Reads the policy through the print profile and its transformation profile; a null at either
	 * step throws NullPointerException here.
	 */
	private String getValueFromTemplate() {

		PrintProfile printProfile = template.getPrintProfile();
		ImageOrientationPolicy imageOrientationPolicy = printProfile.getTransformationProfile().getImageOrientationPolicy();
		return getCaptionText(imageOrientationPolicy);
	}

	@Override
	public void saveSettings(Object selectedItem) {
		// LayoutAdaptor builds a new profile from the template and the selected item, and the
		// template is then given that profile in place of its old one.
		PrintProfile newPrintProfile = LayoutAdaptor.getPrintProfile(template, selectedItem);
		template.setPrintProfile(newPrintProfile);
	}

	@Override
	public void updateSettingCaption(ICommonSettingsModel newSettingsModel) {// template
		if (newSettingsModel != null) {
			// The model is cast to Template, so any other ICommonSettingsModel throws
			// ClassCastException; a null argument keeps the current template and only refreshes
			// caption and icon from it.
			template = (Template) newSettingsModel;
		}
		String captionText = null;
		captionText = getValueFromTemplate();

		settingCaption = captionText;
		buildTileIconName();
	}

	private void buildTileIconName() {
		PrintProfile printProfile = template.getPrintProfile();
		ImageOrientationPolicy imageOrientationPolicy = printProfile.getTransformationProfile().getImageOrientationPolicy();
		setTileIconName(imageOrientationPolicy);
	}

	@Override
	public ICommonSettingsModel.SettingsType getType() {
		return template.getSettingsType();
	}

}
