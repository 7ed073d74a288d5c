package com.syveno.publisher.client.ui.composition.edition.tiles.delivery;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.resources.FoldProgram;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.template.FinishingProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.composition.edition.tiles.AdditionalContext;
import com.syveno.publisher.client.ui.composition.edition.tiles.DisplayItem;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.model.PrintSpecModel;

import java.util.Map;

import javafx.collections.ObservableList;

/**
 * Content manager for multiple jobs to manage a specific print like creator printer
 *
 */
public class DocumentPLCDeliveryListContentManager extends DocumentDeliveryListContentManager implements PLCDeliveryListContentManager {
	
	/**
	 * Name of the action to intercept.
	 */
	public static final String ACTION_NAME = "PLC Delivery_Action";
	/**
	 * Keys of the map filled by extractDifferentSettings, one per finishing setting compared
	 * across documents.
	 */
	private static final String LIST_DELIVERY_EXTRA_PACKAGESIZELENGTH = "list.delivery.extra.packagesizelength";
	private static final String LIST_DELIVERY_EXTRA_PACKAGESIZEWIDTH = "list.delivery.extra.packagesizewidth";
	private static final String LIST_DELIVERY_EXTRA_CHANGEPACKAGESIZE = "list.delivery.extra.changepackagesize";
	private static final String LIST_DELIVERY_EXTRA_FORCEPORTRAIT = "list.delivery.extra.forceportrait";
	private static final String LIST_DELIVERY_EXTRA_PACKAGEFINISHING = "list.delivery.extra.packagefinishing";
	private static final String LIST_DELIVERY_EXTRA_FOLDDELIVERY = "list.delivery.extra.folddelivery";
	private static final String LIST_DELIVERY_EXTRA_FOLDMETHOD = "list.delivery.extra.foldmethod";
	private static final String LIST_DELIVERY_EXTRA_FOLDTYPE = "list.delivery.extra.foldtype";
	private static final String LIST_DELIVERY_EXTRA_BINDING_STRIP = "list.delivery.extra.bindingstrip";
	private static final String LIST_DELIVERY_EXTRA_PUNCH = "list.delivery.extra.punch";
	
	/**
	 * One converter is shared by the additional context, saveSettings and
	 * extractDifferentSettings. Profiles are therefore read into and written from the same data
	 * form.
	 */
	private FinishingDataConverter finishingConverter=new FinishingDataConverter();

	/**
	 * Initializes the content manager for a list of documents
	 * @param printer guest printer model name
	 * @param documentModel job model containing reference to the documents to manage
	 */
	public DocumentPLCDeliveryListContentManager(String printer,
			DocumentModel documentModel) {
		super(printer,documentModel);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void addOutputDeliveries(ObservableList<Object> deliveryList) {
		// The supported values come from the active composition's job template, not from the
		// selected document as in the parent.
		OutputDelivery delivery = SettingsEditorContext.getInstance().getJobCompositionModel()
				.getActiveDocumentComposition().getJobTemplate().getPrintProfile()
				.getFinishingProfile().getDeliveryDestinationProfile().getOutputDelivery();
		// retrieves the different Output Deliveries from the capabilities ...
		for (OutputDelivery.Value item : delivery.getSettingTraits().getSupportedValues()) {
			DeliveryDisplayItem deliveryDisplayItem=new DeliveryDisplayItem(delivery.createNewValue(item));
			// ... in case the automatic is retrieved it is not to be added to the list of Output Deliveries...
			if (item.equals(OutputDelivery.Value.Automatic)) {
				// we dont add Automatic tile in multiple composition
			} else {
				// in case the Output Delivery is Folded Delivery:
				if (item.equals(OutputDelivery.Value.FoldedDelivery)) {
					// the Folded Delivery item is only added when the capabilities provide no fold programs
					if (getFoldCatalogFromCapabilities().getPrograms().length <= 0) {
						// The folded item carries an extra finishing editor. It is built from the
						// selected document's print profile and printer name.
						String printerName=documentModel.getSelectedDocument().getPrintIntent().getQueueAssignation().getPrinterName();
						AdditionalContext finishingSettingComponent = new FinishingSettingsContext(documentModel.getSelectedDocument().getPrintIntent().getPrintProfile(),finishingConverter, printerName);
						deliveryDisplayItem.setAdditionalContent(finishingSettingComponent);
						
						deliveryList.add(deliveryDisplayItem);
					}
				} else {					
					if (item.equals(OutputDelivery.Value.External)) {
						displayItemResetValue=deliveryDisplayItem;
					}
					deliveryList.add(deliveryDisplayItem);
				}

			}

		}

	}

	/**
	 * saveSettings the model
	 */
	@Override
	public void saveSettings(Object selectedItem) {

		// Unlike the parent, there is no null check. selectedItem must be a non-null
		// DeliveryDisplayItem, because updateDocumentModel casts it and reads its item.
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
			PrintProfile newPrintProfile=null;
			// With additional content, the converter builds the whole print profile from the
			// edited data on top of the old one. Otherwise only the finishing profile is replaced.
			if(((DisplayItem)selectedItem).hasAdditionalContent() ){
				newPrintProfile = finishingConverter.convertToPrintProfile(((DisplayItem)selectedItem).getAdditionalContent().getData(), oldPrintProfile);

			}else {
				//builds a new print profile from the old, with the new finishing profile
				newPrintProfile=buildNewPrintProfile(oldPrintProfile, selectedItem);
			}
			//applies the new profile to the document
			cd.updateDocumentSettings(cd.getStarredTemplateName(), newPrintProfile);

			// This is called per document, so after the loop the representation reflects the last
			// document in the array.
			initRepresentationString(newPrintProfile);
			i++;
		}

	}

	/**
	 * Builds a copy of the given print profile with a finishing profile updated from the selected item
	 * @param oldPrintProfile print profile to copy
	 * @param selectedItem selected delivery item
	 * @return the new print profile
	 */
	private PrintProfile buildNewPrintProfile(PrintProfile oldPrintProfile, Object selectedItem) {
		FinishingProfile oldFinishingProfile=oldPrintProfile.getFinishingProfile();
		FinishingProfile newFinishingProfile=buildFinishingProfile(selectedItem, oldFinishingProfile);

		return new PrintProfile(
				oldPrintProfile.getMediaSelectionProfile(),
				oldPrintProfile.getTransformationProfile(),
				oldPrintProfile.getInputOrientationProfile(),
				oldPrintProfile.getEmulationsProfile(),
				oldPrintProfile.getLayoutProfile(),
				oldPrintProfile.getRenderingProfile(),
				newFinishingProfile,
				oldPrintProfile.getStampingProfile());
	}

	private void updateDocumentModel(Object selectedItem) {

		PrintSpecModel printSpectModel = documentModel.getPrintSpecModel();
		DeliveryDisplayItem deliveryDisplayItem = (DeliveryDisplayItem) selectedItem;
		OutputDelivery delivery = null;
		FoldProgram foldProgram = null;
		Object item = deliveryDisplayItem.getItem();
		// A FoldProgram item implies FoldedDelivery and brings its folder settings. Any other item
		// type leaves delivery null.
		if (item instanceof OutputDelivery) {
			delivery = (OutputDelivery) item;
		} else if (item instanceof FoldProgram) {
			delivery = getOutputDelivery().createNewValue(OutputDelivery.Value.FoldedDelivery);
			foldProgram = (FoldProgram) item;
		}

		if (foldProgram != null) {
			printSpectModel.getFinishingSpecModel().setFolderSettingGroup(foldProgram.getFolderSettingGroup());
		}

		printSpectModel.getFinishingSpecModel().setOutputDelivery(delivery);
	}

	@Override
	public void updateAdditionalContextData(DisplayItem selectedItem, Map<String, String> differentValuesMap) {
		// The context is filled from the selected document only. differentValuesMap is passed on
		// as given.
		String printerName=documentModel.getSelectedDocument().getPrintIntent().getQueueAssignation().getPrinterName();
		PrintProfile printProfile = documentModel.getSelectedDocument().getPrintIntent().getPrintProfile();
		selectedItem.getAdditionalContent().setData(printProfile, differentValuesMap, printerName);		
	}
	
	/**
	 * extracts specified settings into string values and puts them into the given map
	 * @param cd given composed document
	 * @param values place for extracted setting values
	 */
    @Override
    protected void extractDifferentSettings(ComposedDocument cd, Map<String, String> values) {
    	
    // The printer name always comes from the selected document, while the print profile comes from
    // cd itself.
    String printerName=documentModel.getSelectedDocument().getPrintIntent().getQueueAssignation().getPrinterName();
	FinishingAdditionalData finishingData=(FinishingAdditionalData) finishingConverter.convertToAdditionalData(
			cd.getPrintIntent().getPrintProfile(), printerName);
	values.put(LIST_DELIVERY_EXTRA_FOLDTYPE, finishingData.getFoldType().getValueName());
	values.put(LIST_DELIVERY_EXTRA_FOLDMETHOD, finishingData.getFoldMethod().getValueName());
    values.put(LIST_DELIVERY_EXTRA_FOLDDELIVERY, finishingData.getFoldDelivery().getValueName());
    // Values are turned into strings so documents can be compared key by key as text, e.g. a true
    // flag becomes "true".
    values.put(LIST_DELIVERY_EXTRA_PACKAGEFINISHING, finishingData.getPackageFinishing().getValue()+"");
    values.put(LIST_DELIVERY_EXTRA_FORCEPORTRAIT, finishingData.isForcePortraitFold()+"");
    values.put(LIST_DELIVERY_EXTRA_CHANGEPACKAGESIZE, finishingData.isChangeFolderPacketSizeEnabled()+"");
    values.put(LIST_DELIVERY_EXTRA_PACKAGESIZEWIDTH, finishingData.getPacketSizeWidth().toString());
    values.put(LIST_DELIVERY_EXTRA_PACKAGESIZELENGTH, finishingData.getPacketSizeLength().toString());
    values.put(LIST_DELIVERY_EXTRA_BINDING_STRIP,finishingData.getBindingStripValue().toString() );
    values.put(LIST_DELIVERY_EXTRA_PUNCH,finishingData.isPunchEnabled()+""); 
    }
  }
