/*
 * Position toggle tile for the documents selected in a DocumentModel. updateTile either shows the
 * mixed-values caption or syncs the toggle from the layout spec model's image alignment and shows
 * its translated message. saveSettings rewrites each selected document's print profile through the
 * base class's buildNewPrintProfile. It then writes the toggle's alignment into the layout spec
 * model as Manual. applyRotation maps the selected document's printer rotation to an image corner.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.position;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.layout.RotationAppliedOnPrinter;
import com.syveno.publisher.client.data.settings.ImageAlignment;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.model.LayoutSpecModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

public class DocumentPositionToggleSettingsAction extends PositionToggleSettingsAction {

	private static final String MIXED_VALUES_STRING = TranslationUtilities.getString("settings.label.summary");

	private DocumentModel documentModel;

	public DocumentPositionToggleSettingsAction(String printerId, DocumentModel documentModel) {
		super(printerId);
		this.documentModel = documentModel;
	}

	@Override
	public void updateTile(DocumentModel newDocModel, boolean hasDifferentValues, boolean selectionChanged) {
		this.documentModel = newDocModel;
		String value;
		// When the values differ, the toggle position is left as it was and only the caption
		// changes.
		if (hasDifferentValues) {
			value = MIXED_VALUES_STRING;
		} else {
			ImageAlignment alignment = this.documentModel.getPrintSpecModel().getLayoutSpecModel()
					.getImageAlignmentValue();
			updateTogglePosition(alignment);
			value = getTranslatedMessage();
		}
		updateTileCaption(value, selectionChanged);
	}

	@Override
	protected void saveSettings() {
		startProgress(this.documentModel.getSelectedDocumentArray().length);
		for (ComposedDocument cd : this.documentModel.getSelectedDocumentArray()) {
			cd.updateDocumentSettings(cd.getStarredTemplateName(),
					buildNewPrintProfile(cd.getPrintIntent().getPrintProfile()));
		}

		updateModel();
	}

	@Override
	protected ImageAlignment applyRotation() {
		RotationAppliedOnPrinter rotation = this.documentModel.getSelectedDocument().getPrintSpecification()
				.getAbleData().getPrintLayout().rotationAppliedOnPrinter;
		// For example, Rotate90 gives BottomLeftOfImage and Rotate270 gives TopRightOfImage; any
		// rotation not listed gives null.
		switch (rotation) {
		case Rotate0:
			return ImageAlignment.TopLeftOfImage;
		case Rotate90:
			return ImageAlignment.BottomLeftOfImage;
		case Rotate180:
			return ImageAlignment.BottomRightOfImage;
		case Rotate270:
			return ImageAlignment.TopRightOfImage;
		default:
			return null;
		}
	}

	private void updateModel() {
		// The alignment mode is always set to Manual, using whatever getImageAlignment returns
		// after the save.
		if (this.documentModel != null) {
			LayoutSpecModel layoutModel = this.documentModel.getPrintSpecModel().getLayoutSpecModel();
			ImageAlignment newAlignment = getImageAlignment();
			layoutModel.setImageAlignment(LayoutSpecModel.ImageAlignmentMode.Manual, newAlignment);
		}
	}

}
