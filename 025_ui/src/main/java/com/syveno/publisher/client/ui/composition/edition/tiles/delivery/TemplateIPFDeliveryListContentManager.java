/*
 * Variant for IPF printers that changes only how the delivery list is filled and how the caption
 * is built, while saving and reset lookup are inherited. Every supported delivery value is listed,
 * including plain folded delivery whatever the fold catalogue holds, and Automatic is captioned as
 * the printer's default.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.delivery;

import com.syveno.publisher.client.data.resources.FoldProgram;
import com.syveno.publisher.client.data.resources.FoldProgramCatalogue;
import com.syveno.publisher.client.data.setting.definition.FoldProgramName;
import com.syveno.publisher.client.data.setting.definition.FolderSettingGroup;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentSettingTile;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.collections.ObservableList;

/**
 * DeliveryListContentManager providing the Template delivery options through the {@link DeliveryListTile} for IPF
 * client printers
 */
public class TemplateIPFDeliveryListContentManager extends TemplateDeliveryListContentManager {

	public TemplateIPFDeliveryListContentManager(String printer, Template template) {
		super(printer, template);
	}

	@Override
	protected void addOutputDeliveries(ObservableList<Object> deliveryList) {

		OutputDelivery delivery = template.getPrintProfile().getFinishingProfile().getDeliveryDestinationProfile()
				.getOutputDelivery();
		// Unlike the parent, no value is filtered out. If Automatic is not supported,
		// displayItemResetValue is not set here, and the inherited getDeliveryTileResetValue uses
		// its media-type fallback while the value is still null.
		for (OutputDelivery.Value item : delivery.getSettingTraits().getSupportedValues()) {
			DeliveryDisplayItem ddi = new DeliveryDisplayItem(delivery.createNewValue(item));
			if (item.equals(OutputDelivery.Value.Automatic)) {
				// automatic delivery is used as reset value, leaving the choice to the printer's default
				displayItemResetValue = ddi;
			}
			deliveryList.add(ddi);
		}
	}

	@Override
	protected String buildCaptionFromTemplate() {
		DocumentSettingTile deliveryTile = (DocumentSettingTile) getSettingTile();
		String caption = null;
		PrintProfile printProfile = template.getPrintProfile();
		OutputDelivery od = printProfile.getFinishingProfile().getDeliveryDestinationProfile().getOutputDelivery();
		caption = printProfile.getFinishingProfile().getDeliveryDestinationProfile().getOutputDelivery().toString();
		// Automatic is captioned like an unset value. For example, a template left on Automatic
		// shows the translated default label followed by the setting's default value in
		// parentheses.
		if (caption == null || printProfile.getFinishingProfile().getDeliveryDestinationProfile().getOutputDelivery()
				.equals(OutputDelivery.Value.Automatic)) {
			OutputDelivery defaultValue = od.createNewValue(od.getSettingTraits().getDefaultValue());
			String printerDefault = defaultValue.toString();
			caption = TranslationUtilities.getInstance().toString("templates.printer.default") + " (" + printerDefault
					+ ")";
		}
		// Folded delivery overrides the caption with the fold program name from the catalogue, or
		// with the generic folded label if no program matches.
		if (printProfile.getFinishingProfile().getDeliveryDestinationProfile().getOutputDelivery()
				.equals(OutputDelivery.Value.FoldedDelivery)) {
			FoldProgramCatalogue catalogue = getFoldCatalogFromCapabilities();
			FolderSettingGroup currentGroup = printProfile.getFinishingProfile().getFinishingOptionsProfile()
					.getFolderSettingGroup();
			FoldProgram program = catalogue.getProgram(
					currentGroup.getSetting(FoldProgramName.class).getValue().toString());
			if (program != null) {
				caption = program.getName();
			} else {
				caption = TranslationUtilities.getString("FinishingFoldedDeliveryLabel");
			}
		}
		// When a tile exists, its warning flag is set from the delivery and finishing profiles'
		// error state on every caption build.
		if (deliveryTile != null) {
			if (printProfile.getFinishingProfile().getDeliveryDestinationProfile().isErroneous()
					|| printProfile.getFinishingProfile().getFinishingOptionsProfile().isErroneous()) {
				deliveryTile.setWarningsPresent(true);
			} else {
				deliveryTile.setWarningsPresent(false);
			}
		}
		return caption;
	}
}
