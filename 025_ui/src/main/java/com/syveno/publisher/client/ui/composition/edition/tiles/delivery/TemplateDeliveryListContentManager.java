/*
 * Lets a delivery tile edit the output delivery stored in a Template's print profile.
 * addOutputDeliveries fills the choice list from the delivery setting's supported values and
 * records the External item as the reset value. saveSettings swaps in a new PrintProfile built
 * from the selection, while updateSettingCaption rebuilds the caption and icon from the current or
 * a replacement template.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.delivery;

import com.syveno.lombok.business.resources.MediaType;
import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.data.resources.FoldProgram;
import com.syveno.publisher.client.data.resources.FoldProgramCatalogue;
import com.syveno.publisher.client.data.setting.definition.FoldProgramName;
import com.syveno.publisher.client.data.setting.definition.FolderSettingGroup;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.template.FinishingProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentSettingTile;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * DeliveryListContentManager displaying the delivery options for a given {@link Template}
 */
public class TemplateDeliveryListContentManager extends DeliveryListContentManager {

	/**
	 * Read on each call and replaced by updateSettingCaption, so profiles taken from it earlier
	 * can go stale after saveSettings or a template swap.
	 */
	protected Template template;

	public TemplateDeliveryListContentManager(String printer, Template template) {
		super(printer);
		this.template = template;
	}

	@Override
	public void saveSettings(Object selectedItem) {

		// PrintProfile is rebuilt rather than edited: every other profile is passed through from
		// the old one in constructor order, and only the finishing profile comes from
		// buildFinishingProfile with the selected item.
		PrintProfile oldPrintProfile = template.getPrintProfile();
		FinishingProfile oldFinishingProfile = oldPrintProfile.getFinishingProfile();
		FinishingProfile newFinishingProfile = buildFinishingProfile(selectedItem, oldFinishingProfile);
		PrintProfile newPrintProfile = new PrintProfile(oldPrintProfile.getMediaSelectionProfile(),
				oldPrintProfile.getTransformationProfile(), oldPrintProfile.getInputOrientationProfile(),
				oldPrintProfile.getEmulationsProfile(), oldPrintProfile.getLayoutProfile(),
				oldPrintProfile.getRenderingProfile(), newFinishingProfile, oldPrintProfile.getStampingProfile());
		template.setPrintProfile(newPrintProfile);

	}

	@Override
	protected PrintProfile getPrintProfile() {
		return template.getPrintProfile();
	}

	@Override
	public void updateSettingCaption(ICommonSettingsModel newSettingsModel) {
		// A null model keeps the current template; the swap must come before the caption is built
		// because buildCaptionFromTemplate reads the template.
		if (newSettingsModel != null) {
			template = (Template) newSettingsModel;
		}
		tileCaption = buildCaptionFromTemplate();
		buildTileIconName();
	}

	@Override
	public DeliveryDisplayItem getDeliveryTileResetValue() {

		// The reset value is filled lazily as a side effect of addOutputDeliveries, and the list
		// passed in is thrown away.
		if (displayItemResetValue == null) {
			addOutputDeliveries(FXCollections.observableArrayList());
		}
		// Still null when External is not a supported value; getTdtDelivery then supplies an item
		// for the print profile's media type.
		if (displayItemResetValue == null) {
			PrintProfile printProfile = template.getPrintProfile();
			MediaType mediaType = printProfile.getMediaTypeSelectionProfile().getMediaType();
			return getTdtDelivery(mediaType);
		} else {
			return displayItemResetValue;
		}
	}

	@Override
	protected void addOutputDeliveries(ObservableList<Object> deliveryList) {

		OutputDelivery delivery = template.getPrintProfile().getFinishingProfile().getDeliveryDestinationProfile()
				.getOutputDelivery();
		// For example, with supported values External and FoldedDelivery and a catalogue of three
		// fold programs, only the External item is added and it becomes displayItemResetValue.
		for (OutputDelivery.Value item : delivery.getSettingTraits().getSupportedValues()) {
			DeliveryDisplayItem ddi = new DeliveryDisplayItem(delivery.createNewValue(item));
			if (!item.equals(OutputDelivery.Value.FoldedDelivery)
					|| getFoldCatalogFromCapabilities().getPrograms().length <= 0) {
				// the plain folded delivery option is only listed when the catalogue has no fold programs
				if (item.equals(OutputDelivery.Value.External)) {
					displayItemResetValue = ddi;
				}
				deliveryList.add(ddi);
			}
		}
	}

	protected String buildCaptionFromTemplate() {

		DocumentSettingTile deliveryTile = (DocumentSettingTile) getSettingTile();
		String caption = null;
		PrintProfile printProfile = template.getPrintProfile();
		OutputDelivery od = printProfile.getFinishingProfile().getDeliveryDestinationProfile().getOutputDelivery();
		caption = printProfile.getFinishingProfile().getDeliveryDestinationProfile().getOutputDelivery().toString();
		// Falls back to a translated printer-default label followed by the setting's default value
		// in parentheses.
		if (caption == null) {
			OutputDelivery defaultValue = od.createNewValue(od.getSettingTraits().getDefaultValue());
			String printerDefault = defaultValue.toString();
			caption = TranslationUtilities.getInstance().toString("templates.printer.default") + " (" + printerDefault
					+ ")";
		}
		// For folded delivery the caption is the selected fold program's name from the capability
		// catalogue, or a generic folded label when no program has that name.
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
		// error state on each caption build.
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

	@Override
	public ICommonSettingsModel.SettingsType getType() {
		return template.getSettingsType();
	}
}
