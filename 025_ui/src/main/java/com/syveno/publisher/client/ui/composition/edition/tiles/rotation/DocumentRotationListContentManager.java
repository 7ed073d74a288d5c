/*
 * Handles the rotation tile for the documents selected in a DocumentModel. Saving pushes the
 * chosen rotation into the model and then into every selected ComposedDocument, marking the
 * rotation as manually changed. Each document's orientation policy is turned into a comparable
 * display string. These strings decide whether the selection is mixed, which distinct values are
 * listed, and whether the tile icon is updated. The caption comes from the currently selected
 * document: its policy text plus a computed-rotation line.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.rotation;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.data.template.ImageOrientationPolicy;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.ui.application.LayoutAdaptor;
import com.syveno.publisher.client.ui.application.RotationManager;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.ArrayList;
import java.util.List;

public class DocumentRotationListContentManager extends RotationListContentManager {
	
	private static final String MULTIPLE_SELECTION_ICON_NAME = "multiple.selection";
	
	private DocumentModel documentModel;
		
	public DocumentRotationListContentManager(String printerId, DocumentModel documentModel) {
		super(printerId);
		this.documentModel = documentModel;
	}
	
	@Override	
	public void saveSettings(Object selectedItem) {
		// The model is updated before the loop, so the per-document profiles are built after the
		// model already holds the selection.
		LayoutAdaptor.updateDocumentModel(selectedItem, documentModel);
		for(ComposedDocument cd : documentModel.getSelectedDocumentArray()){
			PrintProfile printProfile = LayoutAdaptor.getPrintProfile(cd, selectedItem);
			// Each document's profile is flagged as manually rotated before it is stored under
			// that document's starred template name.
			printProfile.getInputOrientationProfile().getInputOrientation().setRotationChangedManually(true);
			cd.updateDocumentSettings(cd.getStarredTemplateName(), printProfile);
		}
	}

	/**
	 * The new model is cast to DocumentModel and replaces the current one. If any step throws
	 * NullPointerException, the method returns early, leaving settingCaption and the tile icon as
	 * they were.
	 */
	@Override
	public void updateSettingCaption(ICommonSettingsModel newSettingsModel) {
		documentModel = (DocumentModel) newSettingsModel;
		try{
			String captionText = "";
			captionText = getValueFromPrintIntent();
			String computedRotationKey = RotationManager.getComputedRotationAsTranslationKey(documentModel);
			// A second line with the translated computed rotation and a degree sign is added
			// unless the key is the empty-string literal.
			if(computedRotationKey != ""){
				captionText += "\n" + TranslationUtilities.getString(computedRotationKey)+" °";
			}
			settingCaption = captionText;
		}catch(NullPointerException npe){
			return;
		}
		buildTileIconName();
	}

	@Override
	public int getProgressSize() {
		return documentModel.getSelectedDocumentArray().length;
	}

	/**
	 * Any policy not matched below, including null, keeps the automatic-choice text. The four
	 * fixed angles get " °" appended, e.g. Rotate90 gives the rotate90 translation followed by "
	 * °". The edge-first and DontCare policies add a line with the computed rotation, which has no
	 * degree sign.
	 */
	@Override
	protected String extractComparableVariable(ComposedDocument cd) {
		ImageOrientationPolicy imageOrientationPolicy = cd.getPrintIntent().getPrintProfile().getTransformationProfile().getImageOrientationPolicy();
		String value = TranslationUtilities.getString("edit.layout.imageOrientation.automatic.choice");
		if(ImageOrientationPolicy.Rotate0 == imageOrientationPolicy){
			value = TranslationUtilities.getString("image.imageOrientation.rotate0")+" °";
		}else if(ImageOrientationPolicy.Rotate90 == imageOrientationPolicy){
			value = TranslationUtilities.getString("image.imageOrientation.rotate90")+" °";
		}else if(ImageOrientationPolicy.Rotate180 == imageOrientationPolicy){
			value = TranslationUtilities.getString("image.imageOrientation.rotate180")+" °";
		}else if(ImageOrientationPolicy.Rotate270 == imageOrientationPolicy){
			value = TranslationUtilities.getString("image.imageOrientation.rotate270")+" °";
		}else if(ImageOrientationPolicy.PrintShortEdgeFirst == imageOrientationPolicy){
			value = TranslationUtilities.getString("edit.layout.imageOrientation.specified.value.shortEdgeFirst");
			String computedRotationKey = RotationManager.getComputedRotationAsTranslationKey(cd);
			if(computedRotationKey != ""){
				value +=  "\n" + TranslationUtilities.getString(computedRotationKey);
			}
		}else if(ImageOrientationPolicy.PrintLongEdgeFirst == imageOrientationPolicy){
			value = TranslationUtilities.getString("edit.layout.imageOrientation.specified.value.longEdgeFirst");
			String computedRotationKey = RotationManager.getComputedRotationAsTranslationKey(cd);
			if(computedRotationKey != ""){
				value += "\n" + TranslationUtilities.getString(computedRotationKey);
			}
		}else if(ImageOrientationPolicy.DontCare == imageOrientationPolicy){
			value = TranslationUtilities.getString("edit.layout.imageOrientation.automatic.choice");
			String computedRotationKey = RotationManager.getComputedRotationAsTranslationKey(cd);
			if(computedRotationKey != ""){
				value += "\n" + TranslationUtilities.getString(computedRotationKey);
			}
		}
		return value;
	}
	
	/**
	 * Compares every selected document's string with the first document's string, ignoring case.
	 * The first document is compared with itself, so a single selection gives false.
	 */
	@Override
	public boolean computeHasDifferentValues() {
		String startString = extractComparableVariable(documentModel.getSelectedDocumentArray()[0]);
		for(ComposedDocument cd : documentModel.getSelectedDocumentArray()){
			if(!startString.equalsIgnoreCase(extractComparableVariable(cd))){
				return true;
			}
		}
		return false;
	}

	/**
	 * Collects the distinct strings in selection order. Duplicates are detected with exact,
	 * case-sensitive equals, unlike the case-insensitive check in computeHasDifferentValues.
	 */
	@Override
	public List<String> getSelectedValues() {
		List<String> valuesList = new ArrayList<>();
		for(ComposedDocument cd : documentModel.getSelectedDocumentArray()){
			String value = extractComparableVariable(cd);
			if(!valuesList.contains(value)){
				valuesList.add(value);
			}
		}
		return valuesList;
	}

	
	@Override
	protected String getMultipleSelectionIconName() {
		return MULTIPLE_SELECTION_ICON_NAME;
	}

	/**
	 * For a mixed selection the icon is left as set elsewhere. Otherwise it follows the policy of
	 * the model's selected document.
	 */
	private void buildTileIconName() {
		if(this.computeHasDifferentValues()){
			return;
		}
		ImageOrientationPolicy imageOrientationPolicy = documentModel.getSelectedDocument().getPrintIntent().getPrintProfile().getTransformationProfile().getImageOrientationPolicy();
		setTileIconName(imageOrientationPolicy);
	}

	private String getValueFromPrintIntent(){
		ImageOrientationPolicy imageOrientationPolicy = documentModel.getSelectedDocument().getPrintIntent().getPrintProfile().getTransformationProfile().getImageOrientationPolicy();
		return getCaptionText(imageOrientationPolicy);
	}

	@Override
	public ICommonSettingsModel.SettingsType getType() {
		return documentModel.getSettingsType();
	}

}
