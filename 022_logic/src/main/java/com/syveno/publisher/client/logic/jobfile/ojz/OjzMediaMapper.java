/*
 * Maps the media chosen in an OJZ job onto entries of the printer's user media catalogue. The
 * constructor takes type and size ids from the MediaSelection and resolves them to display names
 * through PrintResources. Each getFitting method first looks up the catalogue by id. If that
 * fails, it scores catalogue friendly names against the resolved name with a character-overlap
 * measure and picks the best. When nothing scores above zero, it returns the catalogue default.
 * The cut method decides both which size id is used and whether roll or cut-sheet sizes are
 * searched.
 */
package com.syveno.publisher.client.logic.jobfile.ojz;

import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.persistency.data.media.MediaCutMethod;
import com.syveno.publisher.persistency.data.media.MediaSelection;
import com.syveno.publisher.persistency.data.resources.MediaSize;
import com.syveno.publisher.persistency.data.resources.MediaType;
import com.syveno.publisher.persistency.data.resources.PrintResources;
import com.syveno.util.Log;

import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

public class OjzMediaMapper {

	/**
	 * Stays empty when no PrintResources entry has the selected id; fuzzy matching then runs
	 * against the empty string.
	 */
	private String mediaTypeName;
	private String mediaTypeId;
	private String mediaSizeName;
	private String mediaSizeId;

	private final MediaCatalogue mediaCatalogue;
	/**
	 * True for CUT_IMAGE_SIZE, meaning the size id names a roll width rather than a cut sheet.
	 */
	private final boolean cutToDrawing;
	
	public OjzMediaMapper(final MediaSelection xmlMedia, final PrintResources xmlPrintResources, final String printerName){

		mediaTypeName = "";
		mediaTypeId = "";
		mediaSizeName = "";
		mediaSizeId = "";
		
		cutToDrawing = (xmlMedia.getCutMethod() == MediaCutMethod.CUT_IMAGE_SIZE);
		mediaTypeId = xmlMedia.getType();

		if(cutToDrawing)
			mediaSizeId = xmlMedia.getSize();
		else
			mediaSizeId = xmlMedia.getCutSheetSize();
		
		for(MediaType xmlMediaType : xmlPrintResources.getMediaType()){
			
			if(xmlMediaType.getId().equals(mediaTypeId)){
				mediaTypeName = xmlMediaType.getName().getValue();
				break;
			}
		}
		
		for(MediaSize xmlMediaSize : xmlPrintResources.getMediaSize()){ 
			
			if(xmlMediaSize.getId().equals(mediaSizeId)){
				mediaSizeName = xmlMediaSize.getName();
				break;
			}
		}		
		
		// The catalogue is taken from the context of the named printer, so the same OJZ can map
		// differently per printer.
		mediaCatalogue = PublisherContextManager.getInstance(printerName).getServerConfiguration().getUserMediaCatalogue();
	}
	
	public com.syveno.lombok.business.resources.MediaType getFittingMediaType(){
		
		com.syveno.lombok.business.resources.MediaType bestMediaType;
		if(mediaTypeId != null)
			bestMediaType = mediaCatalogue.lookupMediaType(mediaTypeId);
		else
			bestMediaType = null;
		
		if(bestMediaType == null){
		
			// A "Printer Default" name skips the search and leaves the result null, so the default
			// media type is chosen below.
			if(mediaTypeName.equals("Printer Default")){
			
			}else{
				logger.fine("The media type does not exist in the media catalog, try to find a coincidence");
				
				// Starts from the default and is replaced only by a strictly higher score, so a
				// zero score keeps the default and ties keep the earlier entry.
				bestMediaType = mediaCatalogue.getDefaultMediaType();
				float maxIndex = 0;
				for(com.syveno.lombok.business.resources.MediaType mt : mediaCatalogue.getMediaTypes()){
					final float index = OjzMediaMapper.computeTokenizedLevelOfCoincidence(mediaTypeName, mt.getFriendlyName());
					logger.info("OJZ - Media type tested for " + mediaTypeName + " = " + mt.getFriendlyName() + " (certainty " + (index*100) + "%)" );
					if(index > maxIndex){
						maxIndex = index;
						bestMediaType = mt;
						logger.info("OJZ - New best media type");
					}
				}
				logger.info("OJZ - Media type replacement for " + mediaTypeName + " = " + bestMediaType.getFriendlyName() + " (certainty " + (maxIndex*100) + "%)" );
			}
			
		}
		
		if(bestMediaType == null)
			bestMediaType = mediaCatalogue.getDefaultMediaType();
		return bestMediaType;
	}
	
	public com.syveno.lombok.business.resources.MediaSize getFittingMediaSize(){
		
		com.syveno.lombok.business.resources.MediaSize bestMediaSize;
		if(mediaSizeId != null)
			bestMediaSize = mediaCatalogue.lookupMediaSize(mediaSizeId);
		else
			bestMediaSize = null;
		
		if(bestMediaSize == null){

			// The cut-sheet default is the starting value even when roll sizes are searched, so a
			// roll search with no positive score returns a cut-sheet size.
			bestMediaSize = mediaCatalogue.getDefaultCutSheetSize();
			float maxIndex = 0;	
			
			if(cutToDrawing){
			
				for(com.syveno.lombok.business.resources.MediaSize ms : mediaCatalogue.getRollSizes()){
					
					final float index = OjzMediaMapper.computeLevelOfCoincidenceIndex(mediaSizeName, ms.getFriendlyName());
					if(index > maxIndex){
						maxIndex = index;
						bestMediaSize = ms;
					}
				}

			}else{

				for(com.syveno.lombok.business.resources.MediaSize ms : mediaCatalogue.getCutSheetSizes()){
					
					final float index = OjzMediaMapper.computeLevelOfCoincidenceIndex(mediaSizeName, ms.getFriendlyName());
					if(index > maxIndex){
						maxIndex = index;
						bestMediaSize = ms;
					}
				}
			}

			
			logger.info("OJZ - Media size replacement for " + mediaSizeName + " = " + bestMediaSize.getFriendlyName() + " (certainty " + (maxIndex*100) + "%)" );

		}
		return bestMediaSize;
	}
	
	/**
	 * Count the characters shared by two Strings, regardless of order. Case insensitive
	 * @param source : the first string to compare
	 * @param seed : the second string compared with the first one
	 * @return a number between 0 and 1 for coincidence level (ex : 0.5 for correlation of 50%)
	 */
	private static float computeLevelOfCoincidenceIndex(final String source, final String seed){
		
		float index;
		
		String sourceLb = source.replaceAll("ISO ", "");
		String seedLb = seed.replaceAll("ISO ", "");
		
		sourceLb = sourceLb.replaceAll("ANSI ", "");
		seedLb = seedLb.replaceAll("ANSI ", "");
		
		sourceLb = sourceLb.replaceAll("ARCH ", "");
		seedLb = seedLb.replaceAll("ARCH ", "");
		
		// Tolerate subformat name
		if((sourceLb.indexOf(" (") != -1) && (seedLb.indexOf(" (") == -1)){
			sourceLb = sourceLb.substring(0,sourceLb.indexOf(" ("));
		}
		if((sourceLb.indexOf(" (") == -1) && (seedLb.indexOf(" (") != -1)){
			seedLb = seedLb.substring(0,seedLb.indexOf(" ("));
		}
		
		final char[] sourceArray = sourceLb.toUpperCase().toCharArray();
		final char[] seedArray = seedLb.toUpperCase().toCharArray();
		
		final List<Character> sourceList = new LinkedList<Character>();
		for(char val : sourceArray){
			sourceList.add(new Character(val));
		}

		final List<Character> seedList = new LinkedList<Character>();
		for(char val : seedArray)
			seedList.add(new Character(val));
		
		if(sourceList.size() > seedList.size()){ // seed is shorter
			
			for(Character c : seedList ){
				
				if(sourceList.contains(c))
					sourceList.remove(c);
			}
			
			final float listSize = sourceList.size();
			final float stringSize = sourceLb.length();
			index = 1-(listSize/stringSize);
		
		}else{			// source is shorter
			
			for(Character c : sourceList ){
				
				if(seedList.contains(c))
					seedList.remove(c);
			}
			
			final float listSize = seedList.size();
			final float stringSize = seedLb.length();
			index = 1-(listSize/stringSize);
		}
		return index;
	}
	
	/**
	 * Splits both names on spaces and hyphens. Each token on either side takes its best character
	 * score against the other side's tokens, and the sum is divided by the total token count. For
	 * "Coated Paper" vs "Coated", Coated scores 1 and Paper scores 1-4/6≈0.33 against Coated. The
	 * seed's Coated scores 1, giving (1+0.33+1)/3≈0.78.
	 */
	private static float computeTokenizedLevelOfCoincidence(final String source, final String seed){
		// Ex "J1B0" vs. "Beach Coated Matte Polyester 200 mic"
		float index = 1;
		
		logger.info("\t----------------------------");
		logger.info("\t" + source + " vs. " + seed);
		
		final String separator = "[ -]";
		
		final String[] sourceParts = source.split(separator);
		final String[] seedParts = seed.split(separator);
		
		// Every token on both sides is counted, so unmatched tokens on either side lower the
		// average.
		int nTokenSum = sourceParts.length + seedParts.length;
		
		index = 0;
		for(String part : sourceParts){
			
			float maxIndex = 0;	
			String bestPart = null;
			for(String testedPart : seedParts){
				
				final float localIndex = OjzMediaMapper.computeLevelOfCoincidenceIndex(part, testedPart);
				if(localIndex > maxIndex){
					maxIndex = localIndex;
					bestPart = testedPart;
				}
			}
			index += maxIndex;
			logger.info("\t\tbest " + part + " in " + OjzMediaMapper.stringArrayToString(seedParts) + ": " + maxIndex + " of " + bestPart);
		}
		
		logger.info("\t\t------------------------");
		
		for(String part : seedParts){
			
			float maxIndex = 0;	
			String bestPart = null;
			for(String testedPart : sourceParts){
				
				final float localIndex = OjzMediaMapper.computeLevelOfCoincidenceIndex(part, testedPart);
				if(localIndex > maxIndex){
					maxIndex = localIndex;
					bestPart = testedPart;
				}
			}
			index += maxIndex;
			logger.info("\t\tbest " + part + " in " + OjzMediaMapper.stringArrayToString(sourceParts) + ": " + maxIndex + " of " + bestPart);
		}
		
		index = index/nTokenSum;
		return index;
	}
	
	@Deprecated
	private static String stringArrayToString(final String[] array){
		
		String out = "[";
		
		for(String part : array){
			out += part + ", ";
		}
		final int removeIndex = out.lastIndexOf(", ");
		if(removeIndex != -1)
			out = out.substring(0, removeIndex);
		
		out += "]";
		return out;
	}
	/**
	 * Static because the static scoring methods log through it.
	 */
	private final static Logger logger = Log.Trace;
}
