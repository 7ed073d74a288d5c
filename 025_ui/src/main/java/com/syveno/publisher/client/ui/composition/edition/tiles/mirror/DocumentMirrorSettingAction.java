/*
 * Builds on the mirror tile to apply the horizontal-mirror toggle to every document selected in a
 * DocumentModel. updateTile either shows the mixed-values caption or reads the mirror mode from
 * the print spec model and passes it to the shared updateMirrorTile. After the base class's
 * background commit has flipped the mirror flag, saveSettings rewrites each selected document's
 * print profile and then sets the same mirror value on the layout spec model.
 * extractComparableVariable supplies each document's mirror value so selections can be compared.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.mirror;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.setting.definition.MirrorMode;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.model.LayoutSpecModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.HashMap;
import java.util.Map;

public class DocumentMirrorSettingAction extends MirrorSettingAction {

	private static final String MIXED_VALUES_STRING = TranslationUtilities.getString("settings.label.summary");

	private DocumentModel documentModel;

	public DocumentMirrorSettingAction(String printerId, DocumentModel documentModel) {
		super(printerId);
		this.documentModel = documentModel;
	}

	@Override
	public void updateTile(DocumentModel docModel, boolean hasDifferentValues, boolean selectionChanged) {
		// The model is replaced on every refresh, so later saves and document counts use the
		// current selection.
		this.documentModel = docModel;
		if (hasDifferentValues) {
			setTileCaption(MIXED_VALUES_STRING);
		} else {
			MirrorMode mirrorMode = this.documentModel.getPrintSpecModel().getLayoutSpecModel().getMirrorMode();
			updateMirrorTile(mirrorMode, selectionChanged);
		}
	}

	@Override
	protected void saveSettings() {
		// Retrieve document print specification and update mirror value
		updateDocumentPrintIntent();

		LayoutSpecModel layoutSpecModel = this.documentModel.getPrintSpecModel().getLayoutSpecModel();
		// commitChanges has already flipped mirror before this runs, so true maps to Horizontal
		// and false to None.
		MirrorMode.Value newMirrorModeValue = mirror ? MirrorMode.Value.Horizontal : MirrorMode.Value.None;
		MirrorMode mirrorMode = layoutSpecModel.getMirrorMode().createNewValue(newMirrorModeValue);

		layoutSpecModel.setMirrorMode(mirrorMode);
	}

	@Override
	protected Map<String, String> extractComparableVariable(ComposedDocument cd) {
		Map<String, String> values = new HashMap<>(1);
		// The empty-string prefix turns the mirror mode into its string form, and a null mode
		// becomes "null".
		values.put(MirrorSettingAction.MIRROR_SETTING_KEY,
				"" + cd.getPrintSpecification().getImageSpecification().getInputOrientation().getMirrorMode());

		return values;
	}

	@Override
	protected int getDocumentsNumber() {
		return this.documentModel.getSelectedDocumentArray().length;
	}

	private void updateDocumentPrintIntent() {
		ComposedDocument[] selectedDocumentArray = this.documentModel.getSelectedDocumentArray();
		// Each profile is built from that document's own old profile, so only its mirror value
		// changes and its other settings are kept.
		for (ComposedDocument cd : selectedDocumentArray) {
			cd.updateDocumentSettings(cd.getStarredTemplateName(),
					buildNewPrintProfile(cd.getPrintIntent().getPrintProfile()));
		}
	}

}
