package com.syveno.publisher.client.ui.composition.edition.tiles.delivery;

import com.syveno.lombok.business.resources.MediaType;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.data.resources.FoldProgram;
import com.syveno.publisher.client.data.resources.FoldProgramCatalogue;
import com.syveno.publisher.client.data.setting.definition.FoldProgramName;
import com.syveno.publisher.client.data.setting.definition.FolderSettingGroup;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.template.FinishingProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.model.PrintSpecModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.ArrayList;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * Specialized implementation of the content manager for multiple jobs differing on folding
 *
 */
public class DocumentDeliveryListContentManager extends DeliveryListContentManager {
	protected DocumentModel documentModel;

	/**
	 * Holds one cloned finishing profile per selected document, in the order of
	 * getSelectedDocumentArray(). undoAction reads slot i back into document i, so both methods
	 * must walk the same array in the same order.
	 */
	protected List<Cloneable> undoList=new ArrayList<Cloneable>();
	/**
	 * Initializes the content manage for a list of documents
	 * @param printer guest printer model name
	 * @param documentModel job model containing reference to the documents to manage
	 */
	public DocumentDeliveryListContentManager(String printer,DocumentModel documentModel) {
		super(printer);
		this.documentModel=documentModel;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected PrintProfile getPrintProfile() {
		return documentModel.getSelectedDocument().getPrintIntent().getPrintProfile();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void updateSettingCaption(ICommonSettingsModel newSettingsModel) {
		// The new settings model becomes the current document model. It must be a DocumentModel,
		// or the cast throws ClassCastException.
		documentModel=(DocumentModel)newSettingsModel;
		// Without a print spec model there is nothing to caption, so the previous caption and icon
		// are kept.
		if (documentModel.getPrintSpecModel() == null) {
			return;
		}
		OutputDelivery od = documentModel.getPrintSpecModel().getFinishingSpecModel().getOutputDelivery();
		// A folded delivery is captioned with its fold program name. When the catalogue has no
		// matching program, the generic folded-delivery label is shown instead.
		if (od.equals(OutputDelivery.Value.FoldedDelivery)) {
			FoldProgram programName = getFoldProgram();
			tileCaption = (programName != null) ? programName.getName()
					: TranslationUtilities.getString("FinishingFoldedDeliveryLabel");
		} else {
			tileCaption = od.toString();
		}
		buildTileIconName();
	}

	/**
	 * saveSettings the model
	 */
	@Override
	public void saveSettings(Object selectedItem) {

		// A null selection leaves the documents and the undo list untouched.
		if(selectedItem==null){
			return;
		}


		// The shared print spec model is updated once. Each document then gets its own profile
		// built from the same selection.
		updateDocumentModel(selectedItem);

		int i=0;

		//builds a new print profile for each document, with updated finishing profile
		for(ComposedDocument cd: documentModel.getSelectedDocumentArray()){
			PrintProfile oldPrintProfile=cd.getPrintIntent().getPrintProfile();

			FinishingProfile oldFinishingProfile=oldPrintProfile.getFinishingProfile();
			//updates the undo list with previous settings
			if(i<undoList.size()){
				undoList.set(i, oldFinishingProfile.clone());
			}
			else{
				undoList.add(oldFinishingProfile.clone());
			}
			//builds a new finishing profile
			FinishingProfile newFinishingProfile=buildFinishingProfile(selectedItem, oldFinishingProfile);

			//builds a new print profile from the old, with the new finishing profile
			PrintProfile newPrintProfile=new PrintProfile(
					oldPrintProfile.getMediaSelectionProfile(),
					oldPrintProfile.getTransformationProfile(),
					oldPrintProfile.getInputOrientationProfile(),
					oldPrintProfile.getEmulationsProfile(),
					oldPrintProfile.getLayoutProfile(),
					oldPrintProfile.getRenderingProfile(),
					newFinishingProfile,
					oldPrintProfile.getStampingProfile());

			//applies the new profile to the document
			cd.updateDocumentSettings(cd.getStarredTemplateName(), newPrintProfile);
			// i follows the document position, so undo slot i always belongs to document i.
			i++;
		}

	}

	@Override
	protected String extractComparableVariable(ComposedDocument cd) {
		// The delivery is read from this document's own specification, while the fold catalogue
		// comes from the shared spec model.
		OutputDelivery od=cd.getPrintSpecification().getFinishingSpecification().getOutputDelivery();
		if (od.equals(OutputDelivery.Value.FoldedDelivery)) {
			FoldProgramCatalogue catalogue = documentModel.getPrintSpecModel().getFinishingSpecModel()
					.getFoldProgramCatalogue();
			FolderSettingGroup currentGroup = cd.getPrintSpecification().getFinishingSpecification()
					.getFolderSettingGroup();
			FoldProgram program = catalogue
					.getProgram(currentGroup.getSetting(FoldProgramName.class).getValue().toString());

			if (program != null)
				return program.getName();
			else
				return TranslationUtilities.getString("FinishingFoldedDeliveryLabel");
		}

		// Non-folded deliveries are compared by their display text.
		return (""+od.toString());

	}

	@Override
	public boolean computeHasDifferentValues() {
		// Every document is compared with the first one, so at least one document must be
		// selected. The comparison ignores case, so "A" and "a" count as the same value.
		String startString=extractComparableVariable(documentModel.getSelectedDocumentArray()[0]);
		for (ComposedDocument cd : documentModel.getSelectedDocumentArray()) {
			if(!startString.equalsIgnoreCase(extractComparableVariable(cd))){
				return true;
			}
		}
		return false;
	}

	@Override
	public List<String> getSelectedValues(){
		List<String> valuesList = new ArrayList<String>();
		String value="";
		for (ComposedDocument cd : documentModel.getSelectedDocumentArray()) {
			value=extractComparableVariable(cd);
			// Keeps the first occurrence of each value, in selection order. Unlike
			// computeHasDifferentValues this check is case-sensitive, so "X" and "x" are both
			// listed.
			if(!valuesList.contains(value)){
				valuesList.add(value);
			}
		}
		return valuesList;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void undoAction() {

		//builds a new print profile for each document
		int i=0;
		// Only the finishing profile is swapped back from undo slot i. All other profiles of the
		// document's current print profile are kept.
		for(ComposedDocument cd: documentModel.getSelectedDocumentArray()){
			PrintProfile oldPrintProfile=cd.getPrintIntent().getPrintProfile();
			//retrieves the right old finishing setting
			FinishingProfile oldFinishingProfile=(FinishingProfile) undoList.get(i);
			//builds a new print profile from the old, with the new finishing profile
			PrintProfile newPrintProfile=new PrintProfile(
					oldPrintProfile.getMediaSelectionProfile(),
					oldPrintProfile.getTransformationProfile(),
					oldPrintProfile.getInputOrientationProfile(),
					oldPrintProfile.getEmulationsProfile(),
					oldPrintProfile.getLayoutProfile(),
					oldPrintProfile.getRenderingProfile(),
					oldFinishingProfile,
					oldPrintProfile.getStampingProfile());

			//applies the new profile to the document
			cd.updateDocumentSettings(cd.getStarredTemplateName(), newPrintProfile);
			i++;
		}

	}
	@Override
	public DeliveryDisplayItem getDeliveryTileResetValue() {

		// The reset value is only set as a side effect of addOutputDeliveries. A throwaway list is
		// built once to fill it.
		if(displayItemResetValue == null){

			addOutputDeliveries( FXCollections.<Object>observableArrayList());
		}

		// Still null means the capabilities offered no External delivery. The fallback is derived
		// from the media type instead.
		if(displayItemResetValue == null){

			PrintProfile printProfile= documentModel.getSelectedDocument().getPrintIntent().getPrintProfile();
			//in first it retrieves the media type chosen during media selection. If it is null it retrieves from the initial selected media
			MediaType mediaType = printProfile.getMediaTypeSelectionProfile().getMediaType();
			if(mediaType == null){
				 mediaType = documentModel.getSelectedDocument().getPrintSpecification().getMediaSpecification().getMediaSelection().getMediaType();
			}

			return getTdtDelivery(mediaType);
		}
		else{
			return displayItemResetValue;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void addOutputDeliveries(ObservableList<Object> deliveryList) {
		// The supported values come from the traits of the selected document's finishing profile.
		OutputDelivery delivery = getPrintProfile().getFinishingProfile().getDeliveryDestinationProfile().getOutputDelivery();

		// retrieves the different Output Deliveries from the capabilities ...
		for (OutputDelivery.Value item : delivery.getSettingTraits().getSupportedValues()) {
			DeliveryDisplayItem ddi=new DeliveryDisplayItem(delivery.createNewValue(item));
			//... in case the automatic is retrieved it is not to be added to the list of Output Deliveries...
			if (item.equals(OutputDelivery.Value.Automatic)) {
				
				//we dont add Automatic tile in multiple composition
			} else {
							
				//in case the Output Delivery is Folded Delivery:
				if (item.equals(OutputDelivery.Value.FoldedDelivery )) {
					//the Folded Delivery item is only added when the capabilities provide no fold programs
					if(getFoldCatalogFromCapabilities().getPrograms().length <= 0){
						deliveryList.add(ddi);
					}
					
				}else{
					// External becomes the reset item and is still listed.
					if (item.equals(OutputDelivery.Value.External)) {
						displayItemResetValue=ddi;
					}
					deliveryList.add(ddi);
				}
				
			}
			
		}

	}

	private void updateDocumentModel(Object selectedItem) {

		PrintSpecModel printSpectModel = documentModel.getPrintSpecModel();
		DeliveryDisplayItem ddi = (DeliveryDisplayItem) selectedItem;
		OutputDelivery delivery = null;
		FoldProgram fp = null;
		Object item = ddi.getItem();
		// A display item holds either an OutputDelivery or a FoldProgram. A fold program implies
		// FoldedDelivery and also brings its folder settings. Any other item leaves delivery null,
		// and null is then set on the spec model.
		if (item instanceof OutputDelivery) {
			delivery = (OutputDelivery) item;
		} else if (item instanceof FoldProgram) {
			delivery = getOutputDelivery().createNewValue(OutputDelivery.Value.FoldedDelivery);
			fp = (FoldProgram) item;
		}

		if (fp != null) {
			printSpectModel.getFinishingSpecModel().setFolderSettingGroup(fp.getFolderSettingGroup());
		}

		printSpectModel.getFinishingSpecModel().setOutputDelivery(delivery);
	}


	/**
	 * Returns null when there is no spec model or the finishing spec model is not fold capable.
	 * Otherwise it returns the catalogue entry for the current program name, which may itself be
	 * null.
	 */
	protected FoldProgram getFoldProgram() {
		PrintSpecModel printSpecModel = documentModel.getPrintSpecModel();
		if (printSpecModel != null && printSpecModel.getFinishingSpecModel().isFoldCapable()) {
			FoldProgramCatalogue catalogue = printSpecModel.getFinishingSpecModel().getFoldProgramCatalogue();
			String programName = (printSpecModel.getFinishingSpecModel().getFolderSettingGroup()
					.getSetting(FoldProgramName.class)).getValue().toString();
			return catalogue.getProgram(programName);
		} else {
			return null;
		}
	}

	@Override
	public int getProgressSize() {
		// One progress step per selected document.
		return documentModel.getSelectedDocumentArray().length;
	}

	@Override
	public ICommonSettingsModel.SettingsType getType() {
		return documentModel.getSettingsType();
	}
}
