/*
 * Binds the color-mode tile to a single Template. initContent runs once the template is stored.
 * loadFromTemplate swaps in a new template, keeping the current one when given null, and then
 * refreshes. saveSettings replaces the template's print profile with the merged one.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.colormode;

import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;

public class TemplateColorModeSettingAction extends ColorModeSettingAction {

	private Template template;

	public TemplateColorModeSettingAction(String printerId, Template template) {
		super(printerId);
		this.template = template;

		initContent();
	}

	@Override
	protected PrintProfile getPrintProfile() {
		return template.getPrintProfile();
	}

	@Override
	public void loadFromTemplate(Template newModel, boolean selectionChanged) {
		if (newModel != null) {
			template = newModel;
		}
		updateColorModeTile(selectionChanged);
	}

	@Override
	protected void saveSettings() {
		PrintProfile oldPrintProfile = template.getPrintProfile();
		PrintProfile newPrintProfile = buildNewPrintProfile(oldPrintProfile);
		template.setPrintProfile(newPrintProfile);

		// After a save the tile may be highlighted on its next caption update.
		settingTile.highlightAllowed = true;
	}

}
