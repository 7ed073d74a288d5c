package com.syveno.lombok.business.burster;

import java.util.Map;

/**
 * Ticket section found in input data.
 */
public class TicketSection extends DataSection {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isTicket(){
		// In DataAnalysisResult ticket sections are left out of the layout and the language scan.
		// A ticket emulation counts only through the document setting set.
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString(){
		StringBuilder builder = new StringBuilder("TicketSection: ");
		builder.append(super.toString());
		return builder.toString();
	}
	
	/**
	 * @param endOffset that is set.
	 */
	@Override
	public void setEndOffset(long endOffset) {
		// These setters are overridden only to make them public; the behaviour is that of
		// DataSection.
		super.setEndOffset(endOffset);
	}
	
	/**
	 * @param language that is set.
	 */
	@Override
	public  void setLanguage(BursterPokerLanguage language){
		super.setLanguage(language);
	}
	
	/**
	 * @param settings that is set.
	 */
	@Override
	public void setSettings(Map <String, Object> settings) {
		super.setSettings(settings);
	}
	
	/**
	 * @param startOffset that is set.
	 */
	@Override
	public void setStartOffset(long startOffset) {
		super.setStartOffset(startOffset);
	}
}
