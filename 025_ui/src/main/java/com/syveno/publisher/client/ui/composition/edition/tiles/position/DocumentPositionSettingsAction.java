/*
 * Position dialog action for the documents selected in a DocumentModel. The constructor builds the
 * PositionSettingModel from the selected document's print profile. saveSettings reads the dialog
 * choices once and builds, for each selected document, a print profile in which only the layout
 * profile changes and only the flagged fields take the dialog value. It then applies all profiles
 * and refreshes the model on the FX thread. extractComparableVariable lists alignment, shifts and
 * margins for each document so selections can be compared.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.position;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.settings.ImageAlignment;
import com.syveno.publisher.client.data.settings.ShiftSettings;
import com.syveno.publisher.client.data.template.LayoutProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.ui.application.AlignmentValue;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.model.PrintSpecModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.application.Platform;

public class DocumentPositionSettingsAction extends PositionSettingsAction {
	private DocumentModel documentModel;

	public DocumentPositionSettingsAction(String printerId, DocumentModel docModel) {
		super(printerId);
		this.documentModel = docModel;
		// getPrintProfile reads this.documentModel, so the model field must be assigned before
		// this line.
		this.positionSettingModel = new PositionSettingsAction.PositionSettingModel(getPrintProfile());
		initUI();
	}

	@Override
	public void updateTile(DocumentModel documentModel, boolean hasDifferentValues, boolean selectionChanged) {
		this.documentModel = documentModel;
		updatePositionTile(hasDifferentValues, selectionChanged);
	}

	@Override
	protected PrintProfile getPrintProfile() {
		// Uses only getSelectedDocument, not every document in the selection.
		return this.documentModel.getSelectedDocument().getPrintIntent().getPrintProfile();
	}

	@Override
	protected void updatePositionSettingsModel() {
		PrintSpecModel newPrintSpecModel = this.documentModel.getPrintSpecModel();
		// A null print spec model skips both the alignment reset and the model update.
		if (newPrintSpecModel != null) {
			resetAlignmentValue();
			this.positionSettingModel.update(newPrintSpecModel);
		}
	}

	@Override
	public void cancelChanges() {
		// The dialog model is restored from the current print spec model before the base
		// cancellation runs.
		if (this.documentModel.getPrintSpecModel() != null) {
			this.positionSettingModel.update(this.documentModel.getPrintSpecModel());
		}
		super.cancelChanges();
	}

	@Override
	protected void saveSettings() {
		startProgress(this.documentModel.getSelectedDocumentArray().length);
		// The flags and values are read once, so every selected document receives the same dialog
		// choices.
		boolean setAlignment = shouldSetAlignment();
		boolean setHorizontalShift = shouldSetHorizontalShift();
		boolean setVerticalShift = shouldSetVerticalShift();
		boolean setMargins = shouldSetMargins();

		AlignmentValue alignment = getAlignment();
		int horizontalShift = getHorizontalShift();
		int verticalShift = getVerticalShift();
		boolean margins = areMarginsSelected();

		// All profiles are built first and applied in a second loop. Index i in profileList
		// matches index i of the array, because both loops walk getSelectedDocumentArray in the
		// same order.
		final List<PrintProfile> profileList = new ArrayList<>();

		for (final ComposedDocument cd : this.documentModel.getSelectedDocumentArray()) {
			// A shift that is not flagged keeps each document's own value. For example, with
			// horizontal unset, documents with shifts 5 and 10 keep 5 and 10 while both get the
			// dialog's vertical shift.
			PrintProfile newPrintProfile = buildNewPrintProfile(cd, setAlignment, alignment, setHorizontalShift,
					setHorizontalShift ? horizontalShift
							: cd.getPrintIntent().getPrintProfile().getLayoutProfile().getAlignmentProfile()
									.getHorizontalShiftValue().intValue(),
					setVerticalShift,
					setVerticalShift ? verticalShift
							: cd.getPrintIntent().getPrintProfile().getLayoutProfile().getAlignmentProfile()
									.getVerticalShiftValue().intValue(),
					setMargins, margins);
			profileList.add(newPrintProfile);
		}

		for (int i = 0; i < this.documentModel.getSelectedDocumentArray().length; i++) {
			final ComposedDocument composedDocument = this.documentModel.getSelectedDocumentArray()[i];
			composedDocument.updateDocumentSettings(composedDocument.getStarredTemplateName(), profileList.get(i));
		}

		// The model refresh is posted to the FX thread because saving may run elsewhere.
		Platform.runLater(() -> updatePositionSettingsModel());
	}

	@Override
	protected Map<String, String> extractComparableVariable(ComposedDocument cd) {
		ImageAlignment ia = cd.getPrintSpecification().getLayoutSpecification().getImageAlignment();
		ShiftSettings ss = cd.getPrintSpecification().getLayoutSpecification().getShiftSettings();
		Map<String, String> values = new HashMap<>(2);
		values.put("settings.position.automatic.alignment", "" + ia.isAutomaticAlignment());
		// Horizontal alignment is compared only when automatic alignment is off, and it is taken
		// from the print intent's default alignment value.
		if (!ia.isAutomaticAlignment()) {
			values.put("settings.position.hotizontal.alignment",
					"" + cd.getPrintIntent().getPrintProfile().getLayoutProfile().getAlignmentProfile()
							.getDefaultAlignmentValue().toString());
		}
		values.put("settings.position.horizontal.shift", "" + ss.getHorizontalShift());
		values.put("settings.position.vertical.shift", "" + ss.getVerticalShift());
		values.put("settings.position.add.margins",
				"" + cd.getPrintIntent().getPrintProfile().getLayoutProfile().getMarginsProfile()
						.areDefaultMarginsPresent());
		return values;
	}

	private PrintProfile buildNewPrintProfile(ComposedDocument cd, boolean setAlignment, AlignmentValue alignment,
			boolean setHorizontalShift, int horizontalShift, boolean setVerticalShift, int verticalShift,
			boolean setMargins, boolean margins) {
		PrintProfile oldPrintProfile = cd.getPrintIntent().getPrintProfile();
		LayoutProfile oldLayoutProfile = oldPrintProfile.getLayoutProfile();

		LayoutProfile newLayoutProfile = computeLayoutProfile(oldLayoutProfile, setAlignment, alignment,
				setHorizontalShift, horizontalShift, setVerticalShift, verticalShift, setMargins, margins);

		// Every sub-profile except the layout profile, including input orientation, is reused as
		// it is.
		return new PrintProfile(oldPrintProfile.getMediaSelectionProfile(),
				oldPrintProfile.getTransformationProfile(), oldPrintProfile.getInputOrientationProfile(),
				oldPrintProfile.getEmulationsProfile(), newLayoutProfile, oldPrintProfile.getRenderingProfile(),
				oldPrintProfile.getFinishingProfile(), oldPrintProfile.getStampingProfile());
	}

	@Override
	protected OutputDelivery getOutputDelivery() {
		// Taken from the single selected document only.
		return this.documentModel.getSelectedDocument().getPrintIntent().getPrintProfile().getFinishingProfile()
				.getDeliveryDestinationProfile().getOutputDelivery();
	}
}
