/*
 * Builds the delivery choices and captions for several selected documents, extending the parent
 * manager so that the Automatic delivery is offered and becomes the reset value.
 * updateSettingCaption and extractComparableVariable share one naming rule: a folded delivery
 * shows its fold program name or a translated folded label, Automatic shows the translated
 * printer-default label with the printer's default delivery in parentheses, and any other value
 * shows its own text. The parent's difference check and value listing call
 * extractComparableVariable, so this naming decides which documents count as differing.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.delivery;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.data.resources.FoldProgram;
import com.syveno.publisher.client.data.resources.FoldProgramCatalogue;
import com.syveno.publisher.client.data.setting.definition.FoldProgramName;
import com.syveno.publisher.client.data.setting.definition.FolderSettingGroup;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.collections.ObservableList;

/**
 * Specialized implementation of the content manager for multiple jobs differing on folding
 *
 */
public class DocumentIPFDeliveryListContentManager extends DocumentDeliveryListContentManager {

	/**
	 * Initializes the content manager for a list of documents
	 * @param printer guest printer model name
	 * @param documentModel job model containing reference to the documents to manage
	 */
	public DocumentIPFDeliveryListContentManager(String printer,DocumentModel documentModel) {
		super(printer, documentModel);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void addOutputDeliveries(ObservableList<Object> deliveryList) {
		OutputDelivery delivery = getPrintProfile().getFinishingProfile().getDeliveryDestinationProfile().getOutputDelivery();

		// retrieves the different Output Deliveries from the capabilities ...
		for (OutputDelivery.Value item : delivery.getSettingTraits().getSupportedValues()) {
			DeliveryDisplayItem ddi=new DeliveryDisplayItem(delivery.createNewValue(item));
			 // Unlike the parent, Automatic is kept and stored as the reset value, so the parent's
			 // getDeliveryTileResetValue returns it instead of falling back to the media-type
			 // delivery whenever the printer supports Automatic.
			 if (item.equals(OutputDelivery.Value.Automatic)) {
				displayItemResetValue=ddi;
			 }
			// Every supported value is added in the traits' order, folded delivery included even
			// when the capabilities carry fold programs.
			deliveryList.add(ddi);
		}

	}

	@Override
	public void updateSettingCaption(ICommonSettingsModel newSettingsModel) {
		// The new model is stored before the null check, so getFoldProgram and later calls read it
		// even when the caption is left unchanged.
		documentModel=(DocumentModel)newSettingsModel;
		if (documentModel.getPrintSpecModel() == null) {
			return;
		}
		OutputDelivery od = documentModel.getPrintSpecModel().getFinishingSpecModel().getOutputDelivery();
		if (od.equals(OutputDelivery.Value.FoldedDelivery)) {
			// getFoldProgram gives null when the finishing model is not fold capable or the
			// catalogue lacks the named program, which selects the translated folded label.
			FoldProgram programName = getFoldProgram();
			tileCaption = (programName != null) ? programName.getName()
					: TranslationUtilities.getString("FinishingFoldedDeliveryLabel");
		} else if (od.equals(OutputDelivery.Value.Automatic)) {

			OutputDelivery defaultValue = od.createNewValue(od.getSettingTraits().getDefaultValue());
			String printerDefault = defaultValue.toString();
			tileCaption = TranslationUtilities.getInstance().toString("templates.printer.default") + " (" + printerDefault + ")";

		} else {
			tileCaption = od.toString();
		}
		buildTileIconName();
	}


	@Override
	protected String extractComparableVariable(ComposedDocument cd) {
		OutputDelivery od=cd.getPrintSpecification().getFinishingSpecification().getOutputDelivery();
		if (od.equals(OutputDelivery.Value.FoldedDelivery)) {
			// The catalogue comes from the shared document model, while the program name comes
			// from each document's own folder settings.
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
		}if (od.equals(OutputDelivery.Value.Automatic)) {

			// Gives the same text as the caption, so two documents both on Automatic compare as
			// equal in the parent's case-insensitive check.
			OutputDelivery defaultValue = od.createNewValue(od.getSettingTraits().getDefaultValue());
			String printerDefault = defaultValue.toString();
			return TranslationUtilities.getInstance().toString("templates.printer.default") + " (" + printerDefault + ")";

		} else {
			return (""+od.toString());
		}

	}



}
