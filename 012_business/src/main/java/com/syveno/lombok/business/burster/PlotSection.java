package com.syveno.lombok.business.burster;

import java.util.Map;

/**
 * Plot section found in input data.
 */

public class PlotSection extends DataSection {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isTicket(){
		// Only plot sections feed getDataLayout, getLanguageSettings and the section scan in
		// getRecognizedLanguage.
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString(){
		StringBuilder builder = new StringBuilder("PlotSection: ");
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
	public  void setLanguage(BursterPokerLanguage language) {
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
