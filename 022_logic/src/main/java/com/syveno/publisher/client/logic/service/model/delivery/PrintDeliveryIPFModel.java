/*
 * Supplies the delivery model for a printer variant that offers every output delivery value the
 * current template's delivery destination profile supports, with no filtering.
 */
package com.syveno.publisher.client.logic.service.model.delivery;

import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrintDeliveryIPFModel extends PrintDeliveryModel {
	
	public PrintDeliveryIPFModel( String printerName, ContextManager contextManager ) {
		super( printerName, contextManager );
	}

	@Override
	protected List<OutputDelivery.Value> createOutputDeliveryList() {
		List<OutputDelivery.Value> result = new ArrayList<>();
		Template template = PublisherContextManager.getInstance( printerName ).getTemplateManager().getCurrentTemplate();
		OutputDelivery outputDelivery = template.getPrintProfile().getFinishingProfile().getDeliveryDestinationProfile().getOutputDelivery();
		// Unlike the parent, Automatic and FoldedDelivery stay in the list even when the fold
		// catalogue is empty. Arrays.asList gives a fixed-size list backed by the array, so add or
		// remove on it throws UnsupportedOperationException.
		result = Arrays.asList( 
				outputDelivery.getSettingTraits().getSupportedValues() );
		return result;
	}

}
