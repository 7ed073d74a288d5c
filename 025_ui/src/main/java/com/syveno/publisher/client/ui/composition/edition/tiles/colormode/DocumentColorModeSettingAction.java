/*
 * Binds the color-mode tile to the documents selected in a DocumentModel. The constructor stores
 * the model before calling initContent, because getPrintProfile reads the model's selected
 * document and cannot run during the superclass constructor. saveSettings applies the combo
 * selections to each selected document, starting from that document's own old profile.
 * extractComparableVariable supplies each document's values under the shared setting keys.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.colormode;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.settings.ColorManagement;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.RenderingProfile;
import com.syveno.publisher.client.ui.model.DocumentModel;

import java.util.HashMap;
import java.util.Map;

public class DocumentColorModeSettingAction extends ColorModeSettingAction {

	private DocumentModel documentModel;

	public DocumentColorModeSettingAction(String printerId, DocumentModel documentModel) {
		super(printerId);
		this.documentModel = documentModel;
		initContent();
		// Fills the tile right away from the first selected document's profile.
		updateTileInformation(false);
	}

	@Override
	protected PrintProfile getPrintProfile() {
		return documentModel.getSelectedDocument().getPrintIntent().getPrintProfile();
	}

	@Override
	public void updateTile(DocumentModel docmodel, boolean hasDifferentValues, boolean selectionChanged) {
		documentModel = docmodel;
		updateColorModeTile(selectionChanged);
	}

	@Override
	protected void saveSettings() {
		// One progress step for each selected document.
		startProgress(documentModel.getSelectedDocumentArray().length);
		PrintProfile newPrintProfile;
		PrintProfile oldPrintProfile;
		for (ComposedDocument cd : documentModel.getSelectedDocumentArray()) {
			oldPrintProfile = cd.getPrintIntent().getPrintProfile();
			// Fields left empty for mixed values keep this document's own old value.
			newPrintProfile = buildNewPrintProfile(oldPrintProfile);
			// The document keeps its starred template name; only the print profile changes.
			cd.updateDocumentSettings(cd.getStarredTemplateName(), newPrintProfile);
		}
	}

	@Override
	protected Map<String, String> extractComparableVariable(ComposedDocument composedDoc) {
		RenderingProfile renderingProfile = composedDoc.getPrintIntent().getPrintProfile().getRenderingProfile();
		ColorManagement colorManagement = renderingProfile.getColorModeProfile().getColorManagement();

		Map<String, String> values = new HashMap<>();
		// Six entries: the rendering mode, the color feel, the three input profiles and the
		// rendering name.
		values.put(COLOR_RENDERING_MODE_KEY, renderingProfile.getColorModeProfile().getRenderingMode().toString());
		values.put(COLOR_FEEL_KEY, colorManagement.getColorFeel().toString());
		values.put(RGB_INPUT_PROFILE_KEY, colorManagement.getRGB().toString());
		values.put(CMYK_INPUT_PROFILE_KEY, colorManagement.getCMYK().toString());
		values.put(GREY_INPUT_PROFILE_KEY, colorManagement.getGrey().toString());
		values.put(COLOR_RENDERING_NAME_KEY, colorManagement.getRendering().name());
		return values;
	}
}
