/*
 * Overrides media selection import for IPF printers. It turns the stored selection mode and the
 * source, type, size, roll, cut method and orientation settings into a MediaSelection, using media
 * looked up in the inherited catalogue. The selection mode chooses one of three paths: a requested
 * standard-size sheet, a requested roll, or automatic choice by media type. When the chosen path
 * yields no selection, the first media in the catalogue is used instead. An Error is thrown if the
 * catalogue is empty or if that first media is not a Roll, RollCutSheet or TrayCutSheet.
 */
package com.syveno.publisher.client.data.settings.proxima;

import com.syveno.lombok.business.capabilities.CapabilitiesManager;
import com.syveno.lombok.business.resources.Media;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.Roll;
import com.syveno.lombok.business.resources.RollCutSheet;
import com.syveno.publisher.client.data.resources.ManualCutSheet;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.resources.TrayCutSheet;
import com.syveno.publisher.client.data.settings.MediaSelection;

/** Extension of MediaSettings for IPF printers. */
public class IpfMediaSettings extends MediaSettings {

	// ***********************************************************************
	//  CONSTRUCTION & INITIALIZATION
	// ***********************************************************************
        
	/** Create IPF media settings from the given catalogue and capabilities. */
	protected IpfMediaSettings(MediaCatalogue	mediaCatalogue,
							   CapabilitiesManager	mediaCapabilities) {
            // The settings and mediaCatalogue fields used below are inherited from MediaSettings.
            super(mediaCatalogue, mediaCapabilities);	
	}

        @Override
        public MediaSelection importMediaSelection() {

		// Null means that nothing has been selected yet; the fallback at the end relies on it.
		MediaSelection mediaSelection = null;

		String mediaSelectionValue = settings.getDiscreteValue("ID_MediaSelection",
				"ID_MediaSelection_Auto");

		// Defaults to -1 when no source number is stored; the fallback path also passes -1.
		int sourceNumber = settings.getNumericValue("ID_MediaSourceNumber", -1);

		if (mediaSelectionValue.equals(
				"ID_MediaSelection_RequestedStandardSize")) {

			
			String mediaOrientation = settings.getDiscreteValue("ID_MediaOrientation_Policy",
					"ID_MediaOrientationPolicy_Auto");

			String sizeId = settings.getDiscreteValue("ID_StandardSize", "");
			String typeId = settings.getDiscreteValue("ID_MediaType", "");
			// Only the LongEdgeFirst policy counts as landscape; Auto, a missing value or any
			// other policy gives short edge first.
			boolean isLandscape = mediaOrientation.equals(
			        "ID_MediaOrientationPolicy_LongEdgeFirst");
                        
			boolean isShortEdgeFirst = ! isLandscape;
                        
                        String source = settings.getDiscreteValue("ID_MediaSource", "");
                        String rollId = settings.getDiscreteValue("ID_Roll", "");
			
                        Media media;
                        
			// A tray source uses tray cut sheets and manual feed uses manual cut sheets. Any other
			// source, including an empty one, looks up a roll cut sheet on the stored roll.
			if (source.equals("ID_MediaSource_Tray")) {
                            
                            media = mediaCatalogue.lookupTrayCutSheet(typeId, sizeId, 
                                    isShortEdgeFirst);
                            
                        } else if (source.equals("ID_MediaSource_ManualFeed")) {
                            
                            media = mediaCatalogue.lookupManualCutSheet(typeId, sizeId, 
                                    isShortEdgeFirst);
                            
                        } else {
                            
                            media = mediaCatalogue.lookupRollCutSheet(typeId, sizeId, 
                                    rollId, isShortEdgeFirst);
                        }
                        
                        // If the lookup returns null or another media type, no branch matches and
                        // mediaSelection stays null, which triggers the fallback below. The manual
                        // cut sheet form takes no source number.
                        if (media instanceof RollCutSheet) {
                            
                            mediaSelection = MediaSelection.sheetCutToStandardSize(
                                    (RollCutSheet) media, sourceNumber);
                            		
			} else if (media instanceof TrayCutSheet) {
                            
                            mediaSelection = MediaSelection.sheetCutToStandardSize(
                                    (TrayCutSheet) media, sourceNumber);
			} else if (media instanceof ManualCutSheet) {
                            
                            mediaSelection = MediaSelection.sheetCutToStandardSize(
                                    (ManualCutSheet) media);
			}

			
		} else if (mediaSelectionValue.equals(
                        "ID_MediaSelection_RequestedRoll")) {

		    String rollId = settings.getDiscreteValue(
		    		"ID_Roll", "");

		    Roll roll = mediaCatalogue.lookupRoll(rollId, false);

		    // An unknown roll id leaves the selection null, so the fallback below applies.
		    mediaSelection = (roll == null) ? null :
	        MediaSelection.rollCutToDrawingSize(roll, sourceNumber);

		} else { // automatic selection

			 String typeId = settings.getDiscreteValue(
					 "ID_MediaType", "");

			 MediaType mediaType = mediaCatalogue.lookupMediaType(typeId);

			 String cutMethodValue = settings.getDiscreteValue(
					 "ID_CutMethod", "ID_CutMethod_ToDrawingSize");

			 boolean cutToDrawingSize =
					 cutMethodValue.equals("ID_CutMethod_ToDrawingSize");

			 // An unknown media type gives null. Otherwise, the ToDrawingSize cut method, which is
			 // also the default, gives an automatic roll cut. Any other cut method gives an
			 // automatic sheet cut to standard size.
			 mediaSelection = (mediaType == null) ? null : cutToDrawingSize ?
					 MediaSelection.autoRollCutToDrawingSize(mediaType) :
						 MediaSelection.autoSheetCutToStandardSize(mediaType);

		}

		// Reached whenever any path above left no selection. The first catalogue media is used,
		// with source number -1.
		if (mediaSelection == null) {

			Media[] medias = mediaCatalogue.getMedias();
			if (medias.length == 0) throw new Error
			("Software error: there is no media in the media catalogue !");
			Media media = medias[0];

			// The type checks cover Roll, RollCutSheet and TrayCutSheet only; a first media of any
			// other type reaches the Error below.
			if (media instanceof Roll) {
				mediaSelection = MediaSelection.rollCutToDrawingSize((Roll) media, -1);
			} else if (media instanceof RollCutSheet) {
				mediaSelection = MediaSelection.sheetCutToStandardSize((RollCutSheet) media, -1);
			} else if (media instanceof TrayCutSheet) {
				mediaSelection = MediaSelection.sheetCutToStandardSize((TrayCutSheet) media, -1);
			} else {
				throw new Error("Software error: this media is of an unknown type: "+media);
			}
		}

		return mediaSelection;
	}

	
	
}
