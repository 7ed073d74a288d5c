/*
 * Media size tile backed by a template's print profile. updateSettingCaption reads the profile's
 * size and source policies and the server media catalogue to build the caption, and sets the
 * tile's warning flag. getItems builds the choices: the "any size" entries, then either
 * manual-feed sheet sizes, or roll sizes plus sizes loaded in trays, all sorted by
 * MediaSizeComparator. The template field is shared state: updateSettingCaption can replace it,
 * and getItems, saveSettings and getType read it, so the caption and the list follow the most
 * recent model.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.mediasize;

import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.MediaSize;
import com.syveno.lombok.business.resources.RollCutSheet;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.data.resources.ManualCutSheet;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.resources.TrayCutSheet;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.template.MediaSizeSelectionPolicy;
import com.syveno.publisher.client.data.template.MediaSourceSelectionProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.settings.MediaSizeComparator;
import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentSettingTile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.SortedSet;
import java.util.TreeSet;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class TemplateMediaSizeListContentManager extends MediaSizeListContentManager
{
	private Template template;

	public TemplateMediaSizeListContentManager(MediaSizeAdapter mediaSizeAdapter, Template template, String printerId)
	{
		super(mediaSizeAdapter, printerId);
		this.template = template; 
	}
	
	@Override
	public void updateSettingCaption(ICommonSettingsModel newSettingsModel)
	{
		// A null model keeps the template already held.
		if( newSettingsModel != null )
		{
			template = (Template) newSettingsModel;
		}
	
		final MediaCatalogue      mediaCatalogue 	= PublisherContextManager.getInstance(printerId).getServerConfiguration().getServerMediaCatalogue();
	    final PrintProfile        printProfile      = template.getPrintProfile();
	    final MediaSizeSelectionPolicy templateSizeSelectionPolicy = printProfile.getMediaSizeSelectionProfile().getMediaSizeSelectionPolicy();
	    final MediaSourceSelectionProfile.MediaSourceSelectionPolicy mediaSourceSelectionPolicy = printProfile.getMediaSelectionProfile().getMediaSourceSelectionProfile().getPolicy();
	    String                    mediaSizeIntent		 = null;
	    // The tile may not exist yet, so each branch changes the warning flag only when it is
	    // present.
	    final DocumentSettingTile mediaSizeTile        = ( DocumentSettingTile ) getSettingTile();
	    //If the media size selection policy is to choose automatically then
	    //We need to determine what is the intent.
	    if ( templateSizeSelectionPolicy == MediaSizeSelectionPolicy.Automatic )
	    {
	    	// AllAvailableMedia and ManualFeed both give ANY_SIZE, and any other source policy
	    	// gives ANY_LOADED_SIZE.
	    	mediaSizeIntent = ( mediaSourceSelectionPolicy == MediaSourceSelectionProfile.MediaSourceSelectionPolicy.AllAvailableMedia ) ? ANY_SIZE : ANY_LOADED_SIZE;
	    	if (mediaSourceSelectionPolicy == MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ManualFeed )
	    	{
	    		mediaSizeIntent = ANY_SIZE;
	    	}
	    	if( mediaSizeTile != null )
	    	{
	    		mediaSizeTile.setWarningsPresent( false );
	    	}
	    }
	    else if ( printProfile.getMediaSizeSelectionProfile().getRollSize() != null )
	    {
	    	//If we select a roll size then the current settingCaption
	    	//should reflect that selection.
	    	mediaSizeIntent = printProfile.getMediaSizeSelectionProfile().getRollSize().getFriendlyName();
	    	if( mediaSizeTile != null )
	    	{
		    	mediaSizeTile.setWarningsPresent( false );
	    	}
	    }
	    else if ( printProfile.getMediaSizeSelectionProfile().getSheetSize() != null )
	    {
	    	
	    	// With manual feed the sheet's own name is used. Otherwise the size is looked up under
	    	// the catalogue's default media type, first as a tray cut sheet and then as a roll cut
	    	// sheet, and the caption is that cut sheet size's or roll size's friendly name. If
	    	// neither lookup finds a match, the caption stays null.
	    	if (mediaSizeAdapter.hasTemplateManualFeed(template)) {
	    	  	mediaSizeIntent = printProfile.getMediaSizeSelectionProfile().getSheetSize().getFriendlyName();
	    	} else {
		    	//If a sheet size was selected, a sheet with that
		    	//dimension would work. We don't know which one. But
		    	//we know we have one. We just check what is the reference
		    	//catalog that we need to look at.
		    	TrayCutSheet trayCS = mediaCatalogue.lookupTrayCutSheet(mediaCatalogue.getDefaultMediaType().getUniqueId(), printProfile.getMediaSizeSelectionProfile().getSheetSize().getUniqueId(), true);
		    	if (trayCS != null) {
		    		mediaSizeIntent = trayCS.getCutSheetSize().getFriendlyName();
		    	} else {
		    		RollCutSheet rollCS = mediaCatalogue.lookupRollCutSheet(mediaCatalogue.getDefaultMediaType().getUniqueId(), printProfile.getMediaSizeSelectionProfile().getSheetSize().getUniqueId(), true);
		    		if (rollCS != null) {
		    			mediaSizeIntent = rollCS.getRollSize().getFriendlyName();
		    		} else {
		    			trayCS = mediaCatalogue.lookupTrayCutSheet(mediaCatalogue.getDefaultMediaType().getUniqueId(), printProfile.getMediaSizeSelectionProfile().getSheetSize().getUniqueId(), false);
		    		}
		    	}		    		
	    	}
	    	if( mediaSizeTile != null )
	    	{
	    		mediaSizeTile.setWarningsPresent( false );
	    	}
	    }
	    else if ( printProfile.getMediaSizeSelectionProfile().getInvalidMediaSizeName() != null )
	    {
			// An invalid size shows its id as the caption and is the only branch that turns the
			// warning on.
			mediaSizeIntent = printProfile.getMediaSizeSelectionProfile().getInvalidMediaSizeId();
	    	if( mediaSizeTile != null )
	    	{
	    		mediaSizeTile.setWarningsPresent( true );
	    	}
	    }
	    // When no branch matched, the caption is null and the base class falls back to the default
	    // icon.
	    this.settingCaption = mediaSizeIntent;
	}

	@Override
	public ObservableList<Object> getItems()
	{
		final ObservableList<Object> mediaSizes = FXCollections.observableArrayList();
		// "Any size" is always offered, but its final position is decided by the sort at the end.
		mediaSizes.add(new MediaSizeDisplayItem(ANY_SIZE, template.getPrintProfile(), printerId));
		if (shouldAddAnyLoadedSize())
		{
			mediaSizes.add(new MediaSizeDisplayItem(ANY_LOADED_SIZE, template.getPrintProfile(), printerId));
		}

		final ServerConfiguration serverConfiguration = PublisherContextManager.getInstance(printerId).getServerConfiguration();
		final MediaCatalogue mediaCatalogue = serverConfiguration.getServerMediaCatalogue();
		
		MediaSizeDisplayItem [] sortedMediaSizeDisplayItems = null;
		
		if (mediaSizeAdapter.hasTemplateManualFeed(template))
		{
			ManualCutSheet [] manualCutSheets  		 = mediaCatalogue.getManualCutSheets();
			ArrayList<CutSheetSize> cutSheetSizesInManualFeeder = new ArrayList<CutSheetSize>();
			for (ManualCutSheet manualCutSheet : manualCutSheets)
			{
				cutSheetSizesInManualFeeder.add(manualCutSheet.getCutSheetSize());
			}
			// The TreeSet removes sizes that compare equal and orders them by MediaSize's natural
			// order before they are wrapped. The string passed with each size tags where it came
			// from.
			SortedSet<MediaSize> sortedSheetSizesInManualFeeder = new TreeSet<MediaSize>();
			for (MediaSize sheetSize : cutSheetSizesInManualFeeder)
			{
				sortedSheetSizesInManualFeeder.add(sheetSize);
			}
			for (MediaSize sortedSheetSize : sortedSheetSizesInManualFeeder)
			{
				mediaSizes.add(new MediaSizeDisplayItem(sortedSheetSize, "manualSheetSize", template.getPrintProfile(), printerId));
			}
		}
		else
		{
			RollSize [] rollSizes    				 = mediaCatalogue.getRollSizes();
			SortedSet<MediaSize> sortedRollSizes =  new TreeSet<MediaSize>();
			for (MediaSize rollSize : rollSizes)
			{				
				sortedRollSizes.add(rollSize);
			}
		
			for (MediaSize sortedRollSize : sortedRollSizes)
			{
				mediaSizes.add(new MediaSizeDisplayItem(sortedRollSize, "roll", template.getPrintProfile(), printerId));
			}
		
			// Tray sizes come from the loaded catalogue of the first submission queue only, so at
			// least one queue must be configured.
			final String queueName = serverConfiguration.getSubmissionQueues()[0].getName();
			MediaCatalogue loadedMediaCatalogue = PublisherContextManager.getInstance(printerId).getStatusManager().getLoadedMediaCatalogue(queueName);
			TrayCutSheet [] traySheets = loadedMediaCatalogue.getTrayCutSheets();
			SortedSet<MediaSize> sortedTraySizes=  new TreeSet<MediaSize>();
			for (TrayCutSheet trayCutSheetSize : traySheets)
			{
				sortedTraySizes.add(trayCutSheetSize.getMediaSize());
			}
			for (MediaSize sortedRollSize : sortedTraySizes)
			{
				mediaSizes.add(new MediaSizeDisplayItem(sortedRollSize, "traySheetSize", template.getPrintProfile(), printerId));
			}
		}

		sortedMediaSizeDisplayItems = mediaSizes.toArray(new MediaSizeDisplayItem[0]);

		// The whole list, the "any" entries included, is re-sorted with a comparator built from
		// the printer's status manager, overriding the TreeSet order.
		Arrays.sort(sortedMediaSizeDisplayItems, new MediaSizeComparator(PublisherContextManager.getInstance(printerId).getStatusManager()));
		
		// A new list is built on each call, so changes to the catalogue show up the next time the
		// list is requested.
		return FXCollections.observableArrayList((Object[]) sortedMediaSizeDisplayItems);
	}

	@Override
	public void saveSettings(Object selectedItem)
	{	
		// Persisting the choice is left to the adapter, which receives the template currently
		// held.
		mediaSizeAdapter.onTemplateMediaSizeSelected(selectedItem, template);

	}

	@Override
	public ICommonSettingsModel.SettingsType getType()
	{
		return template.getSettingsType();
	}
	
	@Override	
	protected boolean shouldAddAnyLoadedSize()
	{
		// "Any loaded size" is hidden for manual-feed templates even when media is assigned.
		return super.shouldAddAnyLoadedSize() && !mediaSizeAdapter.hasTemplateManualFeed(template);
	}
}
