/*
 * Applies the scale tile to every document selected in a DocumentModel. Saving first builds one
 * new print profile per selected document from scaleSettingsModel, then stores each on its
 * document while keeping the document's starred template name. extractComparableVariable reduces
 * one document's scale settings to a small key/value map. applyComputedImageScaleFactor turns the
 * print layout of the primary selected document into a percentage, returning -1.0 when none can be
 * found.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.scale;

import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.layout.PrintLayout;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.ui.application.printpreview.PreviewGeometry;
import com.syveno.publisher.client.ui.composition.edition.tiles.mediasize.MediaSizeAdapter;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.model.PrintSpecModel;
import com.syveno.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Specialized management of the Scale settings : this manager deals with many Documents (Multiple selection).
 *
 */
public class DocumentScaleSettingAction extends ScaleSettingAction {
	private DocumentModel documentModel;

	public DocumentScaleSettingAction(String printerId, DocumentModel docModel, MediaSizeAdapter mediaSizeAdapter) {
		super(printerId, mediaSizeAdapter);
		documentModel = docModel;
		initContent();
	}

	@Override
	public void updateTile(DocumentModel docModel, boolean hasDifferentValues, boolean selectionChanged) {
		// The new model replaces the held one before scaleSettingsModel is refreshed, so later
		// saves and cancels act on this selection.
		this.documentModel = docModel;
		scaleSettingsModel.update(docModel, selectionChanged);
	}

	@Override
	public void cancelChanges() {
		// Listeners are detached while the widgets are reset from the document model and
		// reattached afterwards, so the reset itself does not pass through them.
		maybeRemoveWidgetListeners();

		// Reset the widgets.
		scaleSettingsModel.updateWidgets(documentModel, false);
		maybeAddWidgetListeners();
	}

	@Override
	public void fixContradiction() {
		// The current widget values are written to the selected documents before the base class
		// resolves the contradiction.
		saveSettings();// Save first

		super.fixContradiction();
	}

	@Override
	protected PrintProfile getPrintProfile() {
		// Only the primary selected document's profile is returned, even when several documents
		// are selected.
		return documentModel.getSelectedDocument().getPrintIntent().getPrintProfile();
	}

	@Override
	protected void saveSettings() {
		// Progress is sized to the number of selected documents.
		startProgress(documentModel.getSelectedDocumentArray().length);

		// Make new print profiles.
		List<PrintProfile> profileList=new ArrayList<>();
		// All new profiles are built before any document is changed; the second loop pairs
		// profileList index i with array index i, which relies on getSelectedDocumentArray
		// returning the same order on each call.
		for (ComposedDocument cd : documentModel.getSelectedDocumentArray()) {
			PrintProfile newPrintProfile = scaleSettingsModel.updatePrintProfiles(cd);
			profileList.add(newPrintProfile);
		}
		 // Now set the print profiles.
		for (int i=0; i<documentModel.getSelectedDocumentArray().length; i++) {
			ComposedDocument composedDocument = documentModel.getSelectedDocumentArray()[i];
			composedDocument.updateDocumentSettings(composedDocument.getStarredTemplateName(), profileList.get(i));
		}
	}

	@Override
	protected PrintSpecModel getPrintSpecModel() {
		return documentModel.getPrintSpecModel();
	}

	@Override
	protected Map<String, String> extractComparableVariable(ComposedDocument cd) {
		// Mode 0 is recorded as 1, so documents in modes 0 and 1 compare equal on mode. Modes 0, 1
		// and 4 add the custom scale, 4 also adds the custom width, and 3 adds the layout's
		// imageScaleFactor if a layout exists. For example, mode 2 yields only the mode entry.
		Map<String, String> values = new HashMap<>(2);
		int scaleMode = cd.getPrintIntent().getPrintProfile().getLayoutProfile().getScaleProfile().getDefaultScaleMode();
		values.put("settings.scale.mode", String.valueOf(scaleMode==0 ? 1 : scaleMode));
		if (scaleMode == 4 || scaleMode == 0 || scaleMode == 1) {
			values.put("settings.scale.value", String.valueOf(cd.getPrintSpecification().getLayoutSpecification().getTransformation().getCustomScale()));
		}
		if (scaleMode == 4) {
			values.put("settings.customWidth", String.valueOf(cd.getPrintIntent().getPrintProfile().getLayoutProfile().getScaleProfile().getCustomWidthValue()));
		}
		if (scaleMode == 3) {
			PrintLayout printLayout = cd.getPrintSpecification().getAbleData().getPrintLayout();
			if (printLayout != null) {
				values.put("settings.scale.value", String.valueOf(printLayout.imageScaleFactor));
			}
		}
		return values;
	}

	@Override
	protected double applyComputedImageScaleFactor() {

		// Try to get the "imageScaleFactor" of the print layout.
		try {
			PrintLayout printLayout = null;
			ComposedDocument currentComposedDocument = documentModel.getSelectedDocument();
			printLayout = currentComposedDocument.getPrintSpecification().getAbleData().getPrintLayout();

			if (printLayout != null) {
				PreviewGeometry  geometry = PreviewGeometry.fromPrintLayout(printLayout);
				int realImageScaleFactor = geometry.getImageScaleFactor();
				// The integer factor goes through SettingUnits.unitToCoefficient and is multiplied
				// by COEFFICIENT_TO_PERCENTAGE; wrapping it in a Double and calling intValue gives
				// back the same int.
				return SettingUnits.unitToCoefficient(new Double(realImageScaleFactor).intValue()) * COEFFICIENT_TO_PERCENTAGE;
			}
			// -1.0 means no computed value, returned both when there is no print layout and after
			// a NullPointerException.
			return -1.0;
		}
		catch (NullPointerException e1) {
			Log.Trace.fine("Could not retrieve automatic scale value" + e1.getLocalizedMessage());
		}
		return -1.0;
	}
}
