/*
 * Drives the cut settings tile for selected documents, editing leading edge, trailing edge and cut
 * policy. Before the dialog opens, the shared cutSettingsModel is loaded from the selected
 * document's print profile. When the selection changes, updateTile either marks mixed values or
 * refreshes the model, caption and icon. On save, the dialog values are read once and then applied
 * to every selected document through a rebuilt print profile.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.cut;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.specification.LayoutSpecification;
import com.syveno.publisher.client.data.template.MediaSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSizeCutPolicy;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.ui.composition.edition.tiles.mediasize.MediaSizeAdapter;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.model.PrintSpecModel;

import java.util.HashMap;
import java.util.Map;

/**
 * CutOption tile action implementation class in the document menu.
 * <p>
 * It displays the current cutting settings and allows the user to
 * customize it. The CutOption values settable by the user are:
 * <ul>
 * <li><b>leadingEdge</b></li>
 * <li><b>trailingEdge</b></li>
 * <li><b>cutPolicy</b></li>
 * </ul>
 */
public class DocumentCutSettingAction extends CutSettingAction {

	/** The multiple selection icon name. */
	private	 static final String MULTIPLE_SELECTION_ICON_NAME = "multiple.selection";


	/**
	 * Replaced by each updateTile call, so later reads always use the latest selection.
	 */
	private DocumentModel documentModel;

	/**
	 * Creates the action for the given printer and document model.
	 */
	public DocumentCutSettingAction(String printerId,DocumentModel  documentModel,MediaSizeAdapter mediaSizeAdapter) {
		super(printerId, mediaSizeAdapter);
		this.documentModel = documentModel;
		initContent();
	}

	@Override
	public boolean checkBeforeOpen() {
		// Loads the model from the first selected document only, then lets the parent's checks
		// decide whether the dialog may open.
		cutSettingsModel.initializeWithPrintProfile(
				documentModel.getSelectedDocument().getPrintIntent().getPrintProfile());

		return super.checkBeforeOpen();
	}


	/**
	 * Updates the tile contains data and content according to the specified
	 * {@link DocumentModel}
	 */
	@Override
	public void updateTile(DocumentModel newModel, boolean hasDifferentValues,boolean selectionChanged) {		
		documentModel = newModel;
		// When selected documents disagree, controls are only selectively enabled and a mixed
		// title is shown; the model is not refreshed from a single document.
		if(hasDifferentValues) {
			selectivEnable();
			setMixedValueTitle();
		} else {
			// Reads the field just assigned above, not its parameter, so both name the same model
			// here.
			updateCuttingModel(documentModel);
			setTileCaptionProperty(selectionChanged);
			setTileIconName();
		} 
		
		
	}

	
	
	@Override
	protected String getMultipleSelectionIconName() {
		return MULTIPLE_SELECTION_ICON_NAME; 
	}
	
	
	@Override
	protected PrintProfile getPrintProfile() {
		return  documentModel.getSelectedDocument().getPrintIntent().getPrintProfile();
	}


	@Override
	protected void saveSettings() {
		// Progress is sized by the number of selected documents, one step per loop pass.
		startProgress(documentModel.getSelectedDocumentArray().length);
		boolean cutPolicyChange = isCutPolicyChanged();		
		// A spinner showing a hidden (mixed) value counts as unchanged, so each document keeps its
		// own edge value.
		boolean leadingEdgeChange = !leadingEdgeSpinner.isHiddenValue();
		boolean trailingEdgeChange =  !trailingEdgeSpinner.isHiddenValue();
		boolean isCutToDrawingSize = cutSettingsModel.isCutToDrawingSize();
		int leadingEdgeValue = leadingEdgeSpinner.getConvertedNumber();
		int trailingEdgeValeu = trailingEdgeSpinner.getConvertedNumber();
		for(ComposedDocument cd : documentModel.getSelectedDocumentArray()) {
			MediaSelectionProfile mediaSelectionProfile = null;
			// The media selection profile is only computed when the cut policy changed; otherwise
			// null is passed on to buildNewPrintProfile.
			if (cutPolicyChange) {				 
				mediaSelectionProfile = mediaSizeAdapter.getMediaSelectionProfile(cd,isCutToDrawingSize , null);
			}		
			// A document is rewritten only if at least one of the three settings changed.
			if (trailingEdgeChange || leadingEdgeChange || cutPolicyChange) {		
				PrintProfile newPrintProfile =  buildNewPrintProfile(cd, mediaSelectionProfile,leadingEdgeChange,trailingEdgeChange,leadingEdgeValue,trailingEdgeValeu);				
				cd.updateDocumentSettings(cd.getStarredTemplateName(), newPrintProfile);
			}			
		}
		
	

	}
	
	
	private  void updateCuttingModel(DocumentModel docModel) {
		MediaSizeCutPolicy sizeCutPolicy = documentModel.getSelectedDocument().getPrintIntent().getPrintProfile()
				.getMediaSizeSelectionProfile().getMediaSizeCutPolicy();
		PrintSpecModel newPrintSpecModel = documentModel.getPrintSpecModel();
		cutSettingsModel.update(sizeCutPolicy, newPrintSpecModel);
	}
	
	

	
	/**
	 * Builds the per-document values compared across a multiple selection; string concatenation
	 * turns a null policy or edge into "null", so null values still compare equal.
	 */
	@Override
	protected  Map<String, String> extractComparableVariable(ComposedDocument cd) {		
		MediaSizeCutPolicy sizeCutPolicy = cd.getPrintIntent().getPrintProfile()
				.getMediaSizeSelectionProfile().getMediaSizeCutPolicy();
		LayoutSpecification ls = cd.getPrintSpecification().getLayoutSpecification();
		Map<String, String> values = new HashMap<>(2);
		values.put("settings.cut.policy" , ""+sizeCutPolicy);
		values.put( "settings.cut.trailing",""+ ls.getTrailingEdge());
		values.put( "settings.cut.leading",""+ ls.getLeadingEdge());
		return values;
	}
	
}
