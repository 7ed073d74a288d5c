package com.syveno.lombok.business.burster;

import java.util.Hashtable;
import java.util.Map;

/**
 * Generic class handling the section of the stream.
 */

public abstract  class DataSection {
	/**
	 * Offsets stay 0 and the language LA_UNK until they are set. End minus start gives the window
	 * length used in getDataLayout.
	 */
	private long startOffset = 0, endOffset = 0;
	private BursterPokerLanguage language = BursterPokerLanguage.LA_UNK;
	/**
	 * setSettings replaces this reference; the map passed in is stored as it is.
	 */
	private Map <String, Object> settings = new Hashtable<String, Object>(); 

	/**
	 * Predicat to define if it is a ticket
	 * @return true is the section is a ticket
	 */
	public abstract boolean isTicket();
	
	/**
	 * Start offset.
	 * @return the start offset.
	 */
	public long getStartOffset() {
		return startOffset;
	}
	
	/**
	 * End offset.
	 * @return the ending offset.
	 */
	public long getEndOffset() {
		return endOffset;
	}
	
	/**
	 * The recongnized langage.
	 * @return the language.
	 */
	public BursterPokerLanguage getLanguage() {
		return language;
	}
	
	/**
	 * Return the recognized settings as key->string, (string or number).
 	 * @return the settings in document.
	 */
	public Map <String, Object> getSettings() {
		// Returns the stored map itself, so changes to it affect this section.
		return settings;
	}
	
	/**
	 * Empty Class to force contructor have protected.
	 */
	protected  DataSection() {
	}
	

	/**
	 * Common string serialization for the children.
	 */
	@Override
	public String toString(){
		StringBuilder builder = new StringBuilder();
		builder.append("Data (");
		builder.append(language);
		builder.append(") begins from ");
		builder.append(startOffset);
		builder.append(" and ends to ");
		builder.append(endOffset);
		builder.append(", the setttings content: ");
		builder.append(settings);
		return builder.toString();
	}
	
	/**
	 *@param startOffset the startOffset to set 
	 */
	protected void setStartOffset(long startOffset){
		this.startOffset = startOffset;
	}
	/**
	 * @param endOffset the endOffset to set 
	 */
	protected void setEndOffset(long endOffset) {
		this.endOffset = endOffset;
	}
	
	/**
	 * @param language the language to set 
	 */
	protected void setLanguage(BursterPokerLanguage language){
		this.language = language;
	}
	/**
	 * @param settings the settings to set 
	 */
	protected void setSettings(Map <String, Object> settings){
		this.settings = settings;
	}
}
