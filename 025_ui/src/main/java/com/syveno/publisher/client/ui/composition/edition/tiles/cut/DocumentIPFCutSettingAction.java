package com.syveno.publisher.client.ui.composition.edition.tiles.cut;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.template.MediaSelectionProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.ui.composition.edition.tiles.mediasize.MediaSizeAdapter;
import com.syveno.publisher.client.ui.model.DocumentModel;

/**
 * CutOption tile action implementation class in the document menu for IPF printer.
 * <p>
 * It displays the current cutting settings and allows the user to
 * customize it. The CutOption values settable by the user are:
 * <ul>
 * <li><b>cutMethod</b></li>
 * <li><b>standardSize</b></li>
 * </ul>
 */
public class DocumentIPFCutSettingAction extends IPFCutSettingAction{

	/** The document model. */
	private DocumentModel documentModel;

	/**
	 * Document tile action constructor.
	 *
	 * @param printerId             the printer id
	 * @param documentModel the document model
	 * @param mediaSizeAdapter             the media size adapter
	 */
	public DocumentIPFCutSettingAction(String printerId, DocumentModel documentModel,
			MediaSizeAdapter mediaSizeAdapter) {
		// There is no initContent call here because the IPFCutSettingAction constructor already
		// makes it.
		super(printerId, mediaSizeAdapter);
		this.documentModel = documentModel;

	}

	

	@Override
	protected void saveSettings() {
		startProgress(documentModel.getSelectedDocumentArray().length);
		for (ComposedDocument cd : documentModel.getSelectedDocumentArray()) {
			
			// The standard size passed on is the raw combobox item: the automatic label string, a
			// CutSheetSize, or null when nothing is selected.
			MediaSelectionProfile mediaSelectionProfile = mediaSizeAdapter.getMediaSelectionProfile(cd,
					isCutToDrawingSize(), getSelectedStandardSize());

			// Every selected document is rewritten on save, whether or not its cut settings
			// changed.
			PrintProfile newPrintProfile = buildNewPrintProfile(cd, mediaSelectionProfile);
			cd.updateDocumentSettings(cd.getStarredTemplateName(), newPrintProfile);
		}

	}

	
	/*
	 * {@inheritDoc}
	 */
	@Override
	public void updateTile(DocumentModel docModel, boolean hasDifferentValues, boolean selectionChanged) {
		this.documentModel = docModel;		
		updateCutTile(hasDifferentValues, selectionChanged);

	}
	
	@Override
	protected PrintProfile getPrintProfile() {
		return  documentModel.getSelectedDocument().getPrintIntent().getPrintProfile();
	}


	private  PrintProfile buildNewPrintProfile(ComposedDocument cd, MediaSelectionProfile mediaSelectionProfile) {					
		PrintProfile oldPrintProfile = cd .getPrintIntent() .getPrintProfile();  
		// Only the media selection profile is replaced; every other sub-profile is carried over
		// from the document's current profile. A null selection profile keeps the old one.
		return new PrintProfile(					
				mediaSelectionProfile != null ? mediaSelectionProfile :oldPrintProfile.getMediaSelectionProfile() ,
				oldPrintProfile.getTransformationProfile(), oldPrintProfile.getInputOrientationProfile(),
				oldPrintProfile.getEmulationsProfile(), oldPrintProfile.getLayoutProfile(), 
				oldPrintProfile.getRenderingProfile(), oldPrintProfile.getFinishingProfile(),
				oldPrintProfile.getStampingProfile());
	}


	@Override
	protected void updateCuttingModel() {
		// This appends to the list shared with the combobox; updateCutTile clears that list before
		// calling here.
		settingsModel.update(documentModel);			
		
	}

}
