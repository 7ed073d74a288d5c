/*
 * Scale tile for one Template. Saving turns the scale model's active mode into a new print profile
 * through LayoutAdaptor and stores it on the template. Loading and cancelling both refresh
 * capabilities, caption and icon from the template. There is no print spec model and no computed
 * factor here, so those hooks return null and -1.0.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.scale;

import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.ui.application.LayoutAdaptor;
import com.syveno.publisher.client.ui.composition.edition.tiles.mediasize.MediaSizeAdapter;
import com.syveno.publisher.client.ui.model.LayoutSpecModel;
import com.syveno.publisher.client.ui.model.PrintSpecModel;

/** Specialized management of the Scale settings : this manager deals with a single Template.
 *
 */
public class TemplateScaleSettingAction extends ScaleSettingAction {
	private Template template;

	public TemplateScaleSettingAction(String printerId, Template template, MediaSizeAdapter mediaSizeAdapter) {
		super(printerId, mediaSizeAdapter);
		this.template = template;
		initContent();
	}

	@Override
	public void loadFromTemplate(Template newModel, boolean selectionChanged) {
		if (newModel != null) {
			// A null model keeps the current template and only refreshes the tile from it.
			template = newModel;
		}
		updateScaleTile(selectionChanged);
	}

	@Override
	public void cancelChanges() {
		// Cancelling re-reads everything from the template, treated as a selection change.
		updateScaleTile(true);
	}

	@Override
	protected PrintProfile getPrintProfile() {
		return template.getPrintProfile();
	}

	@Override
	protected void saveSettings() {
		PrintProfile newPrintProfile = null;
		// Modes are tested in a fixed priority: custom scale, then custom width, then fit to
		// sheet, with scale to fit as the fallback; the first true test decides.
		if (scaleSettingsModel.isCustomScaleMode()) {
			newPrintProfile = LayoutAdaptor.getPrintProfile(template, scaleSettingsModel.getScaleValue(), LayoutSpecModel.ScaleMode.Custom);
		}
		else if (scaleSettingsModel.isScaleToCustomWidth()) {
			newPrintProfile = LayoutAdaptor.getPrintProfile(template, scaleSettingsModel.getCustomWidth(), LayoutSpecModel.ScaleMode.ToCustomWidth);
		}
		else if (scaleSettingsModel.isScaleFitToSheet()) {
			// Setting the scale mode together with the sizesCB selection value
			newPrintProfile = LayoutAdaptor.getPrintProfile(template, scaleSettingsModel.getScaleValue(), LayoutSpecModel.ScaleMode.ScaleFitToSheet, sizesCB.getSelectionModel().getSelectedItem());
		}
		else {
			newPrintProfile = LayoutAdaptor.getPrintProfile(template, LayoutSpecModel.ScaleMode.ScaleToFit);
		}

		template.setPrintProfile(newPrintProfile);

		// The media size adapter is told only in fit-to-sheet mode, and only after the template
		// already holds the new profile.
		if (scaleSettingsModel.isScaleFitToSheet()) {
			// On Fit to sheet scaling mode : notify the media size adapter of the template
			mediaSizeAdapter.onCutMethodSelected(template, false, null);
		}
		settingTile.highlightAllowed = true;
	}

	@Override
	protected PrintSpecModel getPrintSpecModel() {
		return null;
	}

	@Override
	protected double applyComputedImageScaleFactor() {
		// Templates have no print layout to compute from, so this always reports the -1.0 no-value
		// result.
		return -1.0;
	}

	private void updateScaleTile(boolean selectionChanged) {
		// Capabilities are loaded first, then the caption property, then the icon name.
		getScalingCapabilities(selectionChanged);
		scaleSettingsModel.setTileCaptionProperty(selectionChanged);
		buildTileIconName();
	}
}
