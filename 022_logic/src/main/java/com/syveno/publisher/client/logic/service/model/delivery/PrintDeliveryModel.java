/*
 * Builds the option lists for a print delivery setting. One list holds the output delivery values
 * supported by the current template, which is looked up by the inherited printerName. The other
 * holds the names of the fold programs in the inherited queueCapabilities' fold catalogue.
 * createSettingModel fills both lists, and both getters return null until it has run.
 */
package com.syveno.publisher.client.logic.service.model.delivery;

import com.syveno.publisher.client.data.resources.FoldProgram;
import com.syveno.publisher.client.data.resources.FoldProgramCatalogue;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.logic.service.model.SettingModelCapabilities;

import java.util.ArrayList;
import java.util.List;

public class PrintDeliveryModel extends SettingModelCapabilities {
	private List<OutputDelivery.Value> outputDeliveryList;
	private List<String> foldProgramsNamesList;
	
	public PrintDeliveryModel( String printerName, ContextManager contextManager ) {
		super( printerName, contextManager );
	}

	@Override
	protected void createSettingModel() {
		// Both steps may read queueCapabilities, so it must be set before this method runs.
		outputDeliveryList = createOutputDeliveryList(); 
		foldProgramsNamesList = getFoldProgramsNames();
	}
	
	/**
	 * Subclasses can override this to supply another list. Here Automatic is always dropped, and
	 * FoldedDelivery is dropped when the catalogue has no programs. For example, supported values
	 * Automatic, FoldedDelivery and one other value, with an empty catalogue, leave only the other
	 * value.
	 */
	protected List<OutputDelivery.Value> createOutputDeliveryList() {
		List<OutputDelivery.Value> result = new ArrayList<>();
		Template template = PublisherContextManager.getInstance( printerName ).getTemplateManager().getCurrentTemplate();
		OutputDelivery delivery = template.getPrintProfile().getFinishingProfile().getDeliveryDestinationProfile().getOutputDelivery();
		for ( OutputDelivery.Value item : delivery.getSettingTraits().getSupportedValues() ) {
			// Folded delivery is only offered when the printer has fold programs
			if ( !item.equals( OutputDelivery.Value.Automatic ) 
					&& 
					!(item.equals( OutputDelivery.Value.FoldedDelivery ) 
						&& 
						getFoldCatalogFromCapabilities().getPrograms().length <= 0) ) {
				result.add( item );
			}
		}
		return result;
	}
	
	private List<String> getFoldProgramsNames() {
		List<String> result = new ArrayList<>();
		// Names keep the order of the catalogue's program array; an empty catalogue gives an empty
		// list.
		FoldProgram foldPrograms[] = getFoldCatalogFromCapabilities().getPrograms();
		for ( FoldProgram program : foldPrograms ) {
			result.add( program.getName() );
		}
		return result;
	}
	
	private FoldProgramCatalogue getFoldCatalogFromCapabilities() {
		return queueCapabilities.getFoldProgramCatalogue();
	}
	
	/**
	 * Returns the field itself, so a caller's changes to the list show in later calls.
	 */
	public List<OutputDelivery.Value> getOutputDeliveryList() {
		return outputDeliveryList;
	}
	
	public List<String> getFoldProgramsNamesList() {
		return foldProgramsNamesList;
	}

}
