package com.syveno.publisher.client.logic.status;

import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.Media;
import com.syveno.lombok.business.resources.MediaSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.Roll;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.feedback.FeederMonitor;
import com.syveno.publisher.client.data.feedback.FeederState;
import com.syveno.publisher.client.data.feedback.FeederStatus;
import com.syveno.publisher.client.data.feedback.FeederType;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.resources.TrayCutSheet;
import com.syveno.publisher.client.data.settings.MediaSelection;
import com.syveno.publisher.client.data.specification.MediaSpecification;
import com.syveno.publisher.client.data.specification.PrintSpecification;
import com.syveno.publisher.client.data.template.MediaSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSizeCutPolicy;
import com.syveno.publisher.client.data.template.MediaSizeMatchingPolicy;
import com.syveno.publisher.client.data.template.MediaSizeSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSourceSelectionProfile;
import com.syveno.publisher.client.data.template.MediaTypeSelectionProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.StatusManager;
import com.syveno.publisher.client.logic.api.TemplateManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;

/**
 * Static helpers that compare the media chosen in print specifications, documents and templates
 * with the printer's current feeder statuses. Rolls are numbered from 1 at the start of the status
 * array; trays are numbered from 1 after the last leading roll.
 */
public class FeederHelper {
	
	/**
	 * Feed orientation value for a portrait sheet feeder; any other value maps to landscape.
	 */
	private static final int PORTRAIT_ORIENTATION = 0;
	
	/**
	 * check if a feeder has a media which has the same roll of mediaName
	 * @param roll
	 * @param rollNumber
	 * @param printerName
	 * @return true when the printer has a feeder with the same Roll, false otherwise.
	 */
	public static boolean isRollFeederValid( Roll roll, int rollNumber, String printerName )
	{
		final FeederStatus [] feederStatuses = getFeederStatuses(printerName);
		// Roll numbers are 1-based and map straight onto array positions, so roll n is
		// feederStatuses[n-1]. Numbers past the end of the array give false.
		if (rollNumber > feederStatuses.length)
		{
			return false;
		}
		final String assignedMediaName = feederStatuses[rollNumber-1].getAssignedMediaName();
		// Only the friendly name is compared with the feeder's assigned media name. A null roll
		// always gives false.
		if (roll != null && roll.getFriendlyName().equals(assignedMediaName))
			return true;
		else
			return false;
	}
	
	/**
	 * check if a feeder has a media which has the same CutSheet of mediaName
	 * @param trayCutSheet
	 * @param trayNumber
	 * @param printerName
	 * @return true when the printer has a feeder with the same TrayCutSheet, false otherwise.
	 */
	public static boolean isTrayFeederValid( TrayCutSheet trayCutSheet, int trayNumber, String printerName )
	{
		final FeederStatus [] feederStatuses = getFeederStatuses(printerName);
		final int sourceIndex = getTrayIndexInFeederList(trayNumber, feederStatuses);
		// A tray number larger than the number of trays yields an index past the array, which
		// counts as not valid.
		if (sourceIndex >= feederStatuses.length)
		{
			return false;
		}
		final String assignedMediaName = feederStatuses[sourceIndex].getAssignedMediaName();
		if (trayCutSheet != null && trayCutSheet.getFriendlyName().equals(assignedMediaName))
			return true;
		else
			return false;
	}
	
	/**
	 * Check if the media source selected in the print specification is empty.
	 * @param printSpec
	 * @param printerName
	 */
	public static boolean isMediaSourceEmpty( PrintSpecification printSpec, String printerName )
	{
		final String queueId = PublisherContextManager.getInstance( printerName ).getDefaultQueueId();
		// Monitoring is started only to read one snapshot of the feeder statuses. It is cancelled
		// straight after.
		final FeederMonitor feederMonitor = PublisherContextManager.getInstance( printerName ).getStatusManager().startMonitoringMediaFeeders( queueId );
	    final FeederStatus[] feederStatuses = feederMonitor.getFeederStatuses();
	    feederMonitor.cancelMonitor();
	    String mediaTypeName = null;
	    String mediaSizeName = null;
	    FeederType feederType = null;
	    Integer sourceNumber = null;
	    boolean isEmpty = false;
	    final MediaSpecification mediaSpec = printSpec.getMediaSpecification();
	    final MediaSelection mediaSelection = mediaSpec.getMediaSelection();
	    if( mediaSelection.getSheetInTray() != null )
	    {
		    final TrayCutSheet sheetInTray = mediaSelection.getSheetInTray();
		    mediaTypeName = sheetInTray.getMediaType().getFriendlyName();
		    mediaSizeName = sheetInTray.getMediaSize().getFriendlyName();
	        sourceNumber = mediaSelection.getSourceNumber();
		    feederType = sheetInTray.getFeedOrientation() == PORTRAIT_ORIENTATION?FeederType.PortraitSheetFeeder:FeederType.LandscapeSheetFeeder;
	    }
	    // This check runs after the tray branch, so when both a tray sheet and a roll are set, the
	    // roll's type, size and feeder type win.
	    if( mediaSelection.getRoll() != null )
	    {
		    final Roll roll = mediaSelection.getRoll();
		    mediaTypeName = roll.getMediaType().getFriendlyName();
		    mediaSizeName = roll.getMediaSize().getFriendlyName();
	        sourceNumber = mediaSelection.getSourceNumber();
		    feederType = FeederType.RollFeeder;
	    }
	    // If neither a tray sheet nor a roll is selected, or no source number is set, the source
	    // is reported as not empty.
	    if(mediaTypeName != null && mediaSizeName != null && feederType != null && sourceNumber != null )
	    {
	    	// A source number of -1 asks about every feeder holding this type and size, not one
	    	// source.
	    	if (sourceNumber == -1)
	    	{
	    		isEmpty = checkForEmptyTypeAndSize( mediaTypeName, mediaSizeName, feederType, feederStatuses);
	    	}
	    	else
	    	{
	    		isEmpty = checkForEmptyMediaSource( mediaTypeName, mediaSizeName, sourceNumber, feederType, feederStatuses);
	    	}
	    }
	    return isEmpty;
	}
	
	/*
	 * check if every source with the asked media type and media size is empty (also true when there is no such source)
	 */
	private static boolean checkForEmptyTypeAndSize( String mediaTypeName, String mediaSizeName, FeederType feederType, FeederStatus[] feederStatuses)
	{
		int numberOfEmptyMedias = 0;
		int numberOfSearchedMedias = 0;
	    for( FeederStatus feederStatus: feederStatuses)
		{
			if(    (feederStatus.getType() == feederType)
				&& (feederStatus.getAssignedMediaSizeName().equalsIgnoreCase( mediaSizeName ))
				&& (feederStatus.getAssignedMediaTypeName().equalsIgnoreCase( mediaTypeName )))
			{
				numberOfSearchedMedias++;
				if(feederStatus.getState() !=  FeederState.Loaded)
				{
					numberOfEmptyMedias++;
				}
			}
		}
		// This is also true when no feeder matches, since 0 equals 0. A single loaded matching
		// feeder makes it false. Size and type names compare ignoring case; the feeder type must
		// match exactly.
		return ( numberOfEmptyMedias == numberOfSearchedMedias );
	}
	
	/*
	 * check if the asked media source holds the asked media type and media size and is not loaded
	 */
	private static boolean checkForEmptyMediaSource( String mediaTypeName, String mediaSizeName, int sourceNumber, FeederType feederType, FeederStatus[] feederStatuses)
	{
		int index;
		//are rolls sources must always be correctly reported by index in the array that getFeederStatuses gives
		if(FeederType.RollFeeder == feederType)
			index = sourceNumber-1;
		else
		// are trays sources must be carefully viewed depending on the index
			index = getTrayIndexInFeederList(sourceNumber, feederStatuses);
		if (index >= feederStatuses.length)
		{
			return false;
		}
		FeederStatus feederStatus = feederStatuses[index];
		// True only when that exact feeder has the expected feeder type, size and type names and
		// is in any state other than Loaded. A source holding other media is reported as not
		// empty.
		if( (feederStatus.getType() == feederType)
				&& (feederStatus.getAssignedMediaSizeName().equalsIgnoreCase( mediaSizeName ))
				&& (feederStatus.getAssignedMediaTypeName().equalsIgnoreCase( mediaTypeName ))
				&& (feederStatus.getState() !=  FeederState.Loaded))
			return true;
		else
			return false;
	}
	
	/**
	 * Updates the MediaSelectionProfile of the print profile in the doc, by updating the media size with the new media size, media type with the new media type 
	 * and media source with the new media source.
	 * @param doc - the doc
	 * @param printerName 
	 */
	public static void updateMediaSourceOn( ComposedDocument doc, String printerName )
	{		
		final PrintProfile oldPrintProfile = doc.getPrintIntent().getPrintProfile();
		// If no new profile can be built, the document keeps its old print profile.
		final MediaSelectionProfile newMediaSelectionProfile = buildMediaSelectionProfileForMediaSource(oldPrintProfile.getMediaSelectionProfile(), printerName);
		if( newMediaSelectionProfile != null )
		{
			// Only the media selection is rebuilt. Every other sub-profile is taken over as a
			// clone of the old one.
			final PrintProfile newPrinProfile = new PrintProfile( newMediaSelectionProfile,
																  oldPrintProfile.getTransformationProfile().clone(),
																  oldPrintProfile.getInputOrientationProfile().clone(),
																  oldPrintProfile.getEmulationsProfile().clone(),
																  oldPrintProfile.getLayoutProfile().clone(),
																  oldPrintProfile.getRenderingProfile().clone(),
																  oldPrintProfile.getFinishingProfile().clone(),
																  oldPrintProfile.getStampingProfile().clone() );
			doc.getPrintIntent().setPrintProfile(newPrinProfile, false);
		}
	}

	/**
	 * Compare the roll or tray specified in template with the one in feeders and update the template if there is a change in roll or tray.
	 * @param printerName 
	 */
	public static void updateTemplatesIfMediaSourceHasChanged( String printerName )
	{
		final TemplateManager templateManager = PublisherContextManager.getInstance( printerName ).getTemplateManager();
		if(templateManager != null)
		{
			for( Template template: templateManager.getUserTemplateList() )
			{
				final PrintProfile oldPrintProfile = template.getPrintProfile();
				final MediaSelectionProfile oldMediaSelectionProfile =  oldPrintProfile.getMediaSelectionProfile();
				final MediaSourceSelectionProfile.MediaSourceSelectionPolicy policy = template.getPrintProfile().getMediaSelectionProfile().getMediaSourceSelectionProfile().getPolicy();
				final MediaSourceSelectionProfile oldMediaSourceSelectionProfile =  oldMediaSelectionProfile.getMediaSourceSelectionProfile();
				
				//template with invalid media source or explicit roll with no media
				final boolean isMediaSourceInError = oldMediaSelectionProfile.getMediaSourceSelectionProfile().isErroneous() && (policy == MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ExplicitRoll || policy == MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ExplicitTray);
				// A template is rebuilt when its explicit source is already flagged erroneous, or
				// when the feeder at its source index no longer carries the roll or tray the
				// template names. Templates with other policies are never changed here.
				if((isMediaSourceInError) 
						|| (policy == MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ExplicitRoll && !isRollFeederValid( oldMediaSourceSelectionProfile.getRoll(), oldMediaSourceSelectionProfile.getSourceIndex(), printerName))
						|| (policy == MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ExplicitTray && !isTrayFeederValid( oldMediaSourceSelectionProfile.getTrayCutSheet(), oldMediaSourceSelectionProfile.getSourceIndex(), printerName)))
				{
					final MediaSelectionProfile newMediaSelectionProfile = buildMediaSelectionProfileForMediaSource(oldMediaSelectionProfile, printerName);
					// When the source's media type or size cannot be resolved, the template is
					// left as it is.
					if( newMediaSelectionProfile != null )
					{
						final PrintProfile newPrinProfile = new PrintProfile( newMediaSelectionProfile,
																			  oldPrintProfile.getTransformationProfile().clone(),
																			  oldPrintProfile.getInputOrientationProfile().clone(),
																			  oldPrintProfile.getEmulationsProfile().clone(),
																			  oldPrintProfile.getLayoutProfile().clone(),
																			  oldPrintProfile.getRenderingProfile().clone(),
																			  oldPrintProfile.getFinishingProfile().clone(),
																			  oldPrintProfile.getStampingProfile().clone());
						templateManager.changeUserTemplate( template.getName(), newPrinProfile );
					}
				}
			}
		}
	}
	
	/**
	 * @param oldMediaSelectionProfile
	 * @param printerName
	 * @return a new MediaSelectionProfile built with the media type, media size and media source linked to the source index of the old profile.
	 */
	private static MediaSelectionProfile buildMediaSelectionProfileForMediaSource
		(  MediaSelectionProfile oldMediaSelectionProfile, final String printerName )
	{
		final MediaSourceSelectionProfile.MediaSourceSelectionPolicy policy = oldMediaSelectionProfile.getMediaSourceSelectionProfile().getPolicy();
		MediaType newMediaType = null;
		MediaSize newMediaSize = null;
		MediaSizeSelectionProfile mediaSizeSelectionProfile = null;
		MediaSourceSelectionProfile mediaSourceSelectionProfile = null; 
		final int sourceIndex = oldMediaSelectionProfile.getMediaSourceSelectionProfile().getSourceIndex();
		final MediaCatalogue serverMediaCatalogue = PublisherContextManager.getInstance(printerName).getServerConfiguration().getServerMediaCatalogue();
		switch( policy )
		{			
			case ExplicitRoll:
					//an invalid source was given
					if( !isValidSourceIndex( sourceIndex, FeederType.RollFeeder, printerName ))
					{
						// The index is not a roll on this printer. The old size selection and
						// media type are kept, and the source becomes an invalid roll with the
						// same index and roll.
						mediaSizeSelectionProfile = oldMediaSelectionProfile.getMediaSizeSelectionProfile();
						mediaSourceSelectionProfile = MediaSourceSelectionProfile.explicitInvalidRoll(oldMediaSelectionProfile.getMediaSourceSelectionProfile().getRoll(), sourceIndex);
						newMediaType = oldMediaSelectionProfile.getMediaTypeSelectionProfile().getMediaType();
					}
					//a valid source index was given
					else
					{
						//media type is demanded in the source
						newMediaType = getMediaTypeForSource( sourceIndex, FeederType.RollFeeder, printerName );
						//hence media size too
						newMediaSize = getMediaSizeForSource( sourceIndex, FeederType.RollFeeder, printerName );
						//error occurred
						if (newMediaType == null || newMediaSize == null)
						{
							return null;
						}
		                // The roll is looked up by the type and size names currently assigned to
		                // the feeder, not by the template's old roll.
		                final Roll roll = serverMediaCatalogue.lookupRollByNames( newMediaType.getFriendlyName(), newMediaSize.getFriendlyName() );
		                // With CutToImageSize the request keeps the roll size and the old matching
		                // policy. Any other cut policy requests the catalogue roll's size as a
		                // sheet size with NextLargerThenNextSmaller matching.
		                if( oldMediaSelectionProfile.getMediaSizeSelectionProfile().getMediaSizeCutPolicy() == MediaSizeCutPolicy.CutToImageSize )
		                {
							mediaSizeSelectionProfile = MediaSizeSelectionProfile.requestedRollSize( (RollSize) newMediaSize, 
																									oldMediaSelectionProfile.getMediaSizeSelectionProfile().getMediaSizeMatchingPolicy());
		                }
		                else
		                {
							if( roll == null )
							{
								return null;
							}
							mediaSizeSelectionProfile = MediaSizeSelectionProfile.requestedSheetSize( 
									roll.getRollSize(), null, MediaSizeMatchingPolicy.NextLargerThenNextSmaller );
		                }
						mediaSourceSelectionProfile = MediaSourceSelectionProfile.explicitRoll( roll, sourceIndex );
					}
				break; 

			case ExplicitTray:
				final TrayCutSheet oldTrayCutSheet = oldMediaSelectionProfile.getMediaSourceSelectionProfile().getTrayCutSheet();
				// A feed orientation of 0 selects the portrait feeder type; any other value
				// selects landscape.
				final FeederType feederType =  (PORTRAIT_ORIENTATION == oldTrayCutSheet.getFeedOrientation())?FeederType.PortraitSheetFeeder: FeederType.LandscapeSheetFeeder;
				//an invalid source was given
				if( !isValidSourceIndex( sourceIndex, feederType, printerName ))
				{
					mediaSizeSelectionProfile = oldMediaSelectionProfile.getMediaSizeSelectionProfile();
					// As with rolls, an unknown tray index keeps the old size and type and marks
					// the tray source invalid.
					mediaSourceSelectionProfile = MediaSourceSelectionProfile.explicitInvalidTray( oldTrayCutSheet , sourceIndex );
					newMediaType = oldMediaSelectionProfile.getMediaTypeSelectionProfile().getMediaType();
				}
				//a valid source index was given
				else
				{
					//media type is demanded in the source
					newMediaType = getMediaTypeForSource( sourceIndex, FeederType.PortraitSheetFeeder, printerName );
					//hence media size too
					newMediaSize = getMediaSizeForSource( sourceIndex, FeederType.PortraitSheetFeeder, printerName );
					//error occurred
					if (newMediaType == null || newMediaSize == null)
					{
						return null;
					}
					mediaSizeSelectionProfile = MediaSizeSelectionProfile.requestedSheetSize( (CutSheetSize) newMediaSize,
								oldMediaSelectionProfile.getMediaSizeSelectionProfile().getPreviousCutPolicy()
							,	oldMediaSelectionProfile.getMediaSizeSelectionProfile().getMediaSizeCutPolicy());
					// The lookup first uses true, the flag updateMediaSpecialHandling uses for
					// portrait feeders, and falls back to false when nothing is found.
					TrayCutSheet trayCutSheet = serverMediaCatalogue.lookupTrayCutSheetByNames( newMediaType.getFriendlyName(), newMediaSize.getFriendlyName(), true);
					if(trayCutSheet == null)
						trayCutSheet = serverMediaCatalogue.lookupTrayCutSheetByNames( newMediaType.getFriendlyName(), newMediaSize.getFriendlyName(), false);
					mediaSourceSelectionProfile = MediaSourceSelectionProfile.explicitTray( trayCutSheet , sourceIndex );
				}
				break;	
				
			// Policies other than ExplicitRoll and ExplicitTray return the old object as it is.
			// The caller's new print profile then holds this same object.
			default: return oldMediaSelectionProfile;
		}
		
        final boolean isTdtAble;
        // The flag is set when the new media type appears in the default queue's un-TDT-able media
        // type list.
        isTdtAble = PublisherContextManager.getInstance(printerName).getServerConfiguration().getDefaultSubmissionQueue().getHardwareConstraints().getUnTDTAbleMediaTypeList().contains( newMediaType );
        final MediaTypeSelectionProfile mediaTypeSelectionProfile = MediaTypeSelectionProfile.requiredMediaType( newMediaType, isTdtAble );
        return MediaSelectionProfile.createProfile( mediaTypeSelectionProfile, 
                mediaSizeSelectionProfile,
                mediaSourceSelectionProfile );
	}

	/**
	 * Get the media type of the media source 
	 * @param sourceNumber of media source selected
	 * @param feederType can be: RollFeeder, PortraitSheetFeeder, LandscapeSheetFeeder
	 * @return the Media Type of the source
	 * return null if the media source does not exist
	 */
	public static MediaType getMediaTypeForSource(final int sourceNumber, final FeederType feederType, final String printerName )
	{
		final FeederStatus [] feederStatuses = getFeederStatuses(printerName);
		String mediaTypeName;
		if (feederType == FeederType.RollFeeder )
		{
			mediaTypeName = feederStatuses[sourceNumber-1].getAssignedMediaTypeName();
			// If the feeder at that roll position is not a roll, null is returned and the
			// catalogue is not consulted.
			if (feederType != feederStatuses[sourceNumber-1].getType())
				return null;
			return PublisherContextManager.getInstance(printerName).getServerConfiguration().getServerMediaCatalogue().lookupMediaType( mediaTypeName );
		}
		else
		{
			final int sourceIndex = getTrayIndexInFeederList(sourceNumber, feederStatuses);
			// Tray numbers past the last feeder give null.
			if (sourceIndex >= feederStatuses.length)
			{
				return null;
			}
			mediaTypeName = feederStatuses[sourceIndex].getAssignedMediaTypeName();
			return PublisherContextManager.getInstance(printerName).getServerConfiguration().getServerMediaCatalogue().lookupMediaType( mediaTypeName );
		}
	}

	/**
	 * Check if the index is valid or not in the feeder array
	 * @param sourceNumber
	 * @param sourceType can be: RollFeeder, PortraitSheetFeeder, LandscapeSheetFeeder
	 * @param printerName 
	 */
	public static boolean isValidSourceIndex( final int sourceNumber, final FeederType sourceType, String printerName )
	{
		final FeederStatus [] feederStatuses = getFeederStatuses(printerName);
		switch (sourceType)
		{
			case RollFeeder:
				// A roll source is valid only when it lies within the array and the feeder at that
				// position is a roll. Tray sources only need a position within the array; their
				// feeder type is not checked.
				if( sourceNumber <= feederStatuses.length && feederStatuses[sourceNumber-1].getType() == sourceType)
					return true;
				break;
			case LandscapeSheetFeeder:
			case PortraitSheetFeeder:
				final int  sourceIndex = getTrayIndexInFeederList(sourceNumber, feederStatuses);
				return (sourceIndex < feederStatuses.length);
	
			default :
				// Any other feeder type is accepted without checks.
				return true;
		}
		return false;
	}

	/**
	 * Get the index of the tray in the feeder array, when we know the number of the tray (by starting counting after the last roll)
	 * Caution: This function must be used only if the requested feeder is known to be a tray.
	 * @param sourceNumber
	 * @param feederStatuses
	 */
	private static int getTrayIndexInFeederList( final int sourceNumber, final FeederStatus[] feederStatuses )
	{
		//get number of rolls in getFeederStatuses
				int numberOfRolls = 0;
				// Only the leading run of roll feeders is counted, because the loop stops at the
				// first non-roll entry. The array is expected to list every roll before any tray.
				for( FeederStatus feederStatus: feederStatuses)
				{
					if (feederStatus.getType() != FeederType.RollFeeder)
					{
						break;
					}
					else
						numberOfRolls++;
				}
				//index of the requested tray, counted after the rolls
				final int trayIndex = numberOfRolls + sourceNumber - 1;
		// Tray numbers are 1-based and start counting after the rolls. With feeders [roll, roll,
		// tray, tray], tray 1 maps to index 2 and tray 2 to index 3. The result is not bounded by
		// the array length, so callers compare it with feederStatuses.length before indexing.
		return trayIndex;
	}
	
	private static FeederStatus[] getFeederStatuses(String printerName )
	{
		// Each call starts a new monitor, reads one snapshot and cancels it. Methods that call
		// this several times in a row may each see a different snapshot.
		final String queueId = PublisherContextManager.getInstance( printerName ).getDefaultQueueId();
		final FeederMonitor feederMonitor = PublisherContextManager.getInstance( printerName ).getStatusManager().startMonitoringMediaFeeders( queueId );
	    final FeederStatus[] feederStatuses = feederMonitor.getFeederStatuses();
	    feederMonitor.cancelMonitor();
	    return feederStatuses;
	}
	
	/**
	 * Get the Media Size of the source
	 * @param printerName 
	 * @returns null if media source does not exist
	 */
	public static MediaSize getMediaSizeForSource(final int sourceNumber, final FeederType feederType, String printerName )
	{
		final FeederStatus [] feederStatuses = getFeederStatuses(printerName);
		String mediaSizeName;
		if (feederType == FeederType.RollFeeder)
		{
			mediaSizeName = feederStatuses[sourceNumber-1].getAssignedMediaSizeName();
			// Same rule as for media types: a non-roll feeder at a roll position gives null.
			if (feederType != feederStatuses[sourceNumber-1].getType())
				return null;
			return PublisherContextManager.getInstance(printerName).getServerConfiguration().getServerMediaCatalogue().lookupMediaSize( mediaSizeName );
		}
		else
		{
			final int sourceIndex = getTrayIndexInFeederList(sourceNumber, feederStatuses);
			if (sourceIndex >= feederStatuses.length)
			{
				return null;
			}
			mediaSizeName = feederStatuses[sourceIndex].getAssignedMediaSizeName();
			return PublisherContextManager.getInstance(printerName).getServerConfiguration().getServerMediaCatalogue().lookupMediaSize( mediaSizeName );
		}
	}

	/**
	 * Update special handling of a feeder in its corresponding roll or tray in a media catalog.
	 * @param status of a media source.
	 * @param catalogue
	 */
	private static void updateMediaSpecialHandling( FeederStatus status, MediaCatalogue catalogue )
	{
		// Special handling is the inverse of the feeder's normal-handling flag.
		final boolean specialHandling = !status.isNormalHandling();
		if( status.getType().equals( FeederType.RollFeeder ) )
		{
			// The catalogue entry is found by the feeder's assigned type and size names. Feeders
			// whose media is not in the catalogue are skipped.
			Roll roll = catalogue.lookupRollByNames( status.getAssignedMediaTypeName(), status.getAssignedMediaSizeName() );
			if( roll != null )
			{						
				 roll.setSpecialHandling( specialHandling );
			}
		}
		else
		{
			TrayCutSheet tray;
			// Portrait feeders look up with true, all other sheet feeders with false.
			if( status.getType().equals( FeederType.PortraitSheetFeeder ) )
			{
				tray = catalogue.lookupTrayCutSheetByNames( status.getAssignedMediaTypeName(), status.getAssignedMediaSizeName(), true );
			}
			else
			{
				tray = catalogue.lookupTrayCutSheetByNames( status.getAssignedMediaTypeName(), status.getAssignedMediaSizeName(), false );
			}

			if( tray != null )
			{
				tray.setSpecialHandling( specialHandling );
			}
		}
	}
	
	/**
	 * Update the special handling of the corresponding medias in the loaded media catalogue according to the feeder status array.
	 * @param printerName
	 * @param statuses
	 */
	public static void updateMediaSpecialHandling( String printerName, FeederStatus[] statuses )
	{
		final StatusManager statusManager = PublisherContextManager.getInstance( printerName ).getStatusManager();
		// Without a status manager nothing is updated.
		if( statusManager != null )
		{
			
			// The flags are set in place on the entries of the loaded media catalogue.
			final MediaCatalogue catalogue = statusManager.getLoadedMediaCatalogue();

			for( FeederStatus feederStatus: statuses )
			{
				updateMediaSpecialHandling( feederStatus, catalogue );
			}
		}
	}	
	
	/**
	 * Returns true when feeders which have the given media type and media size are empty or the media does not exist.
	 * False if at least one feeder with the same media type and media size is not empty.
	 * @param media to find in feeders
	 * @param printerName 
	 */
	public static boolean isMediaSourceEmpty( Media media, String printerName )
	{
		final String queueId = PublisherContextManager.getInstance( printerName ).getDefaultQueueId();
		final FeederMonitor feederMonitor = PublisherContextManager.getInstance( printerName ).getStatusManager().startMonitoringMediaFeeders( queueId );
	    final FeederStatus[] feederStatuses = feederMonitor.getFeederStatuses();
	    feederMonitor.cancelMonitor();
	    String mediaTypeName = null;
	    String mediaSizeName = null;
	    FeederType feederType = null;
	    boolean isEmpty = false;
	    // The classes must match exactly, so a subclass of Roll or TrayCutSheet sets nothing here
	    // and the method returns false.
	    if( media.getClass().equals( Roll.class ))
	    {
		    final Roll roll = (Roll)media;
		    mediaTypeName = roll.getMediaType().getFriendlyName();
		    mediaSizeName = roll.getMediaSize().getFriendlyName();
		    feederType = FeederType.RollFeeder;
	    }
	    else if( media.getClass().equals( TrayCutSheet.class ))
	    {
		    final TrayCutSheet sheetInTray = (TrayCutSheet) media;
		    mediaTypeName = sheetInTray.getMediaType().getFriendlyName();
		    mediaSizeName = sheetInTray.getMediaSize().getFriendlyName();
		    feederType =  ( sheetInTray.getFeedOrientation() == PORTRAIT_ORIENTATION)? FeederType.PortraitSheetFeeder : FeederType.LandscapeSheetFeeder ;
	    }
	    if( mediaTypeName != null && mediaSizeName != null && feederType != null)
	    {
	    	// Unlike the print specification overload, this always checks every feeder of this
	    	// type and size, never a single source.
	    	isEmpty = checkForEmptyTypeAndSize(mediaTypeName, mediaSizeName, feederType, feederStatuses);
	    }
	    return isEmpty;
	}
	
}
