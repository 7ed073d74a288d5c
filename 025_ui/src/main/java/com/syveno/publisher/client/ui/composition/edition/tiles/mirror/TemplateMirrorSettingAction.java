/*
 * Mirror tile bound to one Template. loadFromTemplate reads the mirror mode from the template's
 * input orientation into the tile. saveSettings replaces the template's print profile with a copy
 * that carries the flipped mirror value.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.mirror;

import com.syveno.publisher.client.data.setting.definition.MirrorMode;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;

public class TemplateMirrorSettingAction extends MirrorSettingAction {
	private Template template;

	public TemplateMirrorSettingAction(String printerId, Template template) {
		super(printerId);
		this.template = template;
	}

	@Override
	public void loadFromTemplate(Template newTemplate, boolean selectionChanged) {
		// A null argument keeps the current template, so the tile reloads from it.
		if (newTemplate != null) {
			this.template = newTemplate;
		}
		MirrorMode mirrorMode = template.getPrintProfile().getInputOrientationProfile().getInputOrientation()
				.getMirrorMode();
		updateMirrorTile(mirrorMode, selectionChanged);
	}

	@Override
	protected void saveSettings() {
		PrintProfile newPrintProfile = buildNewPrintProfile(this.template.getPrintProfile());
		template.setPrintProfile(newPrintProfile);
	}

	@Override
	protected int getDocumentsNumber() {
		// No documents are involved, so progress starts at 0.
		return 0;
	}

}
