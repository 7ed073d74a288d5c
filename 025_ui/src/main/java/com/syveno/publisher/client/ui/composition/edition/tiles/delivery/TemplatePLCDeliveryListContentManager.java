package com.syveno.publisher.client.ui.composition.edition.tiles.delivery;

import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.template.FinishingProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.ui.composition.edition.tiles.AdditionalContext;
import com.syveno.publisher.client.ui.composition.edition.tiles.DisplayItem;

import java.util.Map;

import javafx.collections.ObservableList;

/**
 * DeliveryListContentManager providing the Template delivery options through the {@link DeliveryListTile}
 */
public class TemplatePLCDeliveryListContentManager extends TemplateDeliveryListContentManager
		implements PLCDeliveryListContentManager {

	/**
	 * One converter is shared by the finishing contexts attached to list items and by
	 * saveSettings. This lets data produced by a context be turned back into a PrintProfile.
	 */
	private FinishingDataConverter finishingDataConverter;

	public TemplatePLCDeliveryListContentManager(String printer, Template template) {
		super(printer, template);
		finishingDataConverter = new FinishingDataConverter();
	}

	@Override
	protected void addOutputDeliveries(ObservableList<Object> deliveryList) {

		OutputDelivery delivery = template.getPrintProfile().getFinishingProfile().getDeliveryDestinationProfile()
				.getOutputDelivery();
		for (OutputDelivery.Value item : delivery.getSettingTraits().getSupportedValues()) {
			DeliveryDisplayItem deliveryDisplayItem = new DeliveryDisplayItem(delivery.createNewValue(item));
			if (!item.equals(OutputDelivery.Value.FoldedDelivery)
					|| getFoldCatalogFromCapabilities().getPrograms().length <= 0) {
				// the plain folded delivery option is only listed when the catalogue has no fold programs
				if (item.equals(OutputDelivery.Value.FoldedDelivery)) {
					// The context is seeded from the template's print profile as it is at listing
					// time. Only the folded item gets one, and only when the catalogue has no fold
					// programs.
					AdditionalContext finishingSettingComponent = new FinishingSettingsContext(
							template.getPrintProfile(), finishingDataConverter, printerId);
					deliveryDisplayItem.setAdditionalContent(finishingSettingComponent);
				}
				if (item.equals(OutputDelivery.Value.External)) {
					displayItemResetValue = deliveryDisplayItem;
				}
				deliveryList.add(deliveryDisplayItem);
			}
		}
	}

	@Override
	public void saveSettings(Object selectedItem) {

		PrintProfile newPrintProfile = null;
		PrintProfile oldPrintProfile = template.getPrintProfile();
		// selectedItem must be a DisplayItem, or the cast throws. An item with additional content
		// takes its whole finishing setup from the context's data. Any other item only swaps the
		// finishing profile built from the selection.
		if (((DisplayItem) selectedItem).hasAdditionalContent()) {
			// the additional content holds all the finishing settings
			newPrintProfile = finishingDataConverter.convertToPrintProfile(
					((DisplayItem) selectedItem).getAdditionalContent().getData(), oldPrintProfile);

		} else {
			newPrintProfile = buildNewPrintProfile(oldPrintProfile, selectedItem);
		}
		template.setPrintProfile(newPrintProfile);

		// This runs after the template is updated, so the representation string matches the
		// profile just stored.
		initRepresentationString(newPrintProfile);

	}

	/**
	 * Builds a new {@link PrintProfile} by picking up the settings from the current one and overriding the
	 * {@link FinishingProfile} which depends on the selected {@link OutputDelivery}.
	 *
	 * @param oldPrintProfile
	 *            current template's {@link PrintProfile}
	 * @param selectedItem
	 *            the settings selected in the {@link DeliveryListTile}
	 * @return the new {@link PrintProfile}
	 */
	private PrintProfile buildNewPrintProfile(PrintProfile oldPrintProfile, Object selectedItem) {

		FinishingProfile oldFinishingProfile = oldPrintProfile.getFinishingProfile();
		FinishingProfile newFinishingProfile = buildFinishingProfile(selectedItem, oldFinishingProfile);
		return new PrintProfile(oldPrintProfile.getMediaSelectionProfile(),
				oldPrintProfile.getTransformationProfile(), oldPrintProfile.getInputOrientationProfile(),
				oldPrintProfile.getEmulationsProfile(), oldPrintProfile.getLayoutProfile(),
				oldPrintProfile.getRenderingProfile(), newFinishingProfile, oldPrintProfile.getStampingProfile());
	}

	@Override
	public void updateAdditionalContextData(DisplayItem selectedItem, Map<String, String> differentValuesMap) {

		// The item must already carry additional content. Its context is refreshed from the
		// template's current profile together with the map of differing values.
		PrintProfile printProfile = template.getPrintProfile();
		selectedItem.getAdditionalContent().setData(printProfile, differentValuesMap, printerId);
	}

}
