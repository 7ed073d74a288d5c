package com.syveno.publisher.client.ui.composition.edition.tiles.stamping;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.PageAttributes;
import com.syveno.publisher.client.data.setting.definition.StampKeyword;

import javafx.scene.control.Tooltip;

/**
 * Contains a number of methods to act on stamp data
 * used in the elaboration of stamp stripe strings 
 * and in the rotation actions of the stamp
 */
public class StampingActionHelper {
	

	/**
     * Truncates the stamp text to the maximum allowed length, where each keyword counts as one character.
     *
     * @param text The raw data
     * @param keywordValues The array of keywords available
     * @return The text, truncated if it exceeds the maximum allowed length
     */
   public static String normalizeStampText(String text,final StampKeyword.Value[] keywordValues) {
   	final int MAX_TEXT_FIELD_CHARS = 255;
   	
   	if (text!=null && !text.isEmpty()) {

   		// Keyword strings are joined into the pattern as unquoted regular-expression alternatives,
   		// such as "(K1|K2)".
   		StringBuilder patternStringBuilder = new StringBuilder();
   		patternStringBuilder.append("(");
   		for (int i = 0;i<keywordValues.length;i++) {
   			patternStringBuilder.append(keywordValues[i].keyword());
   			if (i<keywordValues.length-1) patternStringBuilder.append("|");
   		}
   		patternStringBuilder.append(")");
   		final String patternString = patternStringBuilder.toString();
   		
   		// Replace every keyword with "_"
   		String canonicalText = text.replaceAll(patternString, "_");

   		// If too long reduce to allowed values & change the _ with original substitutions
   		if (canonicalText.length()>MAX_TEXT_FIELD_CHARS)
   		{
   			// index counts canonical characters, indexPattern is the position in the original text
   			int index = 0;
   			int indexPattern = 0;


   			// Chunks are the literal text between keywords. A leading keyword yields an empty
   			// first chunk, and split drops trailing empty chunks.
   			final String[] chunks = text.split(patternString);
   			
   			StringBuilder normalizedStringBuiler = new StringBuilder();
   			for (int i = 0; i < chunks.length && index < MAX_TEXT_FIELD_CHARS; i++) {

   				// Does not exceed the maximum number of characters in the text box
   				if (index + chunks[i].length() < MAX_TEXT_FIELD_CHARS) {
   					index+=chunks[i].length();
   					indexPattern+=chunks[i].length();
   					normalizedStringBuiler.append(chunks[i]);
   					// Take pattern
   					if (index<MAX_TEXT_FIELD_CHARS) {
   						// Find the end of the found pattern string
   						String pattern = text.substring(indexPattern,text.indexOf('%',indexPattern+1)+1);
   						// The keyword runs from indexPattern to the next '%' after it, inclusive,
   						// so keywords are expected to start and end with '%'. Each keyword counts
   						// as one canonical character.
   						normalizedStringBuiler.append(pattern);
   						indexPattern+=pattern.length();
   						index++;
   					}
   				} else {
   					// Take only the remaining characters allowed
   					int endIndex = MAX_TEXT_FIELD_CHARS - index;
   					// A chunk that would reach or pass the limit is cut to the remaining room. For
   					// example, index 250 and a 10-character chunk keep 5 characters.
   					normalizedStringBuiler.append(chunks[i].substring(0,endIndex));
   					index+=endIndex;
   				}

   			}

   			// The result holds at most 255 canonical characters, with each keyword counting as
   			// one.
   			text = normalizedStringBuiler.toString();
   			
   			assert index <= MAX_TEXT_FIELD_CHARS;

   		}
   	}
   	return text;
   }
   
   
   public static int computeFirstDiagonalAngle(final ComposedDocument doc){
	  // Without a document, DEFAULT_ANGLE (0) is returned.
	  if(doc != null){
   		PageAttributes[] pageAttributes = doc.getDocumentAttributes().getPageAttributesArray();
   		double height = pageAttributes[0].getHeight();
   		double width = pageAttributes[0].getWidth();
   		// Gives the angle of the page diagonal in degrees, using the first page only; the units
   		// cancel. A 210 by 297 portrait page gives atan(1.414), about 54.7, so 55. A zero width
   		// gives 90.
   		double radians = Math.atan(height / width);
   		double degrees = Math.toDegrees(radians);
   		return (int)Math.round(degrees);
   	 } else
   		return StampingConstants.DEFAULT_ANGLE;
	 }
   
   
   public static void addTooltipStyle(final Tooltip tooltip){
  	  
 	 // setStyle replaces the tooltip's whole inline style, and inline style takes precedence over
 	 // stylesheet rules.
 	 tooltip.setStyle("-fx-background-radius: 0 0 0 0;" +
                "-fx-background-color: #E6E6A5;" +
                "-fx-text-fill: #053B68;" +
                "-fx-font-size: 9pt;" +
                "-fx-opacity: 0.9;" +
                "-fx-border-radius: 1;" +
                "-fx-border-color: texel-color;" +
                "-fx-font-weight: normal;" +
                "-fx-padding: 0 4 0 8;");
   	 
    }
   
	
}
