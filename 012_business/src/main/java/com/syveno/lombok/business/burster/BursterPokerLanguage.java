package com.syveno.lombok.business.burster;

/**
 * List of the languages supported by Burster.
 */

public enum BursterPokerLanguage {
	/**
	 * Declaration order is the numeric code read by getLanguage, so entries must not be reordered
	 * and new ones go only at the end.
	 */
	LA_HP2 ("ID_Emulation_HPGL2"),
	LA_RTL ("HP-RTL"),
	LA_HPG ("ID_Emulation_HPGL"),
	/**
	 * Several constants share "Unknown"; convertFromEmulation never returns them and gives LA_UNK
	 * instead.
	 */
	LA_BGL ("Unknown"),
	LA_VDF ("Unknown"),
	LA_CALS ("ID_Emulation_CALS"),
	LA_TIFF ("ID_Emulation_TIFF"),
	LA_CALCOMP ("ID_Emulation_Calcomp"),
	LA_POS ("ID_Emulation_PS"),
	LA_CGM ("Unknown"),
	LA_CCRF ("Unknown"),
	LA_ASCII ("ID_Emulation_ASCII"),
	LA_UNK ("Unknown"),
	LA_C4 ("ID_Emulation_C4"),
	LA_NIRS ("ID_Emulation_NIRS"),
	LA_RCF ("Unknown"),
	LA_OJT ("Unknown"),
	LA_OJS ("Unknown"),
	LA_PJL ("Unknown"),
	LA_PDF ("ID_Emulation_PDF"),
	LA_CDCL ("Unknown"),
	LA_JPEG ("ID_Emulation_JPEG"),
	LA_DOC ("Unknown"),
	LA_RTF ("Unknown"),
	LA_DGN ("Unknown"),
	LA_DWG ("Unknown"),
	LA_VIC ("Unknown"),
	LA_TEXT ("Unknown"),
	LA_DWF ("ID_Emulation_DWF"),
	LA_EXE ("Unknown"); 
	
	private final String emulation;
	
	private BursterPokerLanguage(String emulation) {
		this.emulation = emulation;
	}
	
	/**
	 * Getter for the value in string
	 * @return the emulation value
	 */
	public String getEmulation() {
		return emulation;
	}
	
		
	/**
	 * Retrieve the poker language assiociated to the numeric value
	 * followed the code of the poker library
	 * @param value the numerical one
	 * @return the assiociated language
	 */
	public static BursterPokerLanguage getLanguage(int value) {
		// The value is the ordinal: 0 gives LA_HP2 and 19 gives LA_PDF. Anything outside 0..29
		// throws ArrayIndexOutOfBoundsException.
		return BursterPokerLanguage.values()[value];
	}
	
	/**
	 * Retrieve the poker language assiociated to the string value 
	 * of the emulation
	 * @param emulation , an emulation string
	 * @return the assiociated language
	 */
	public static BursterPokerLanguage convertFromEmulation(String emulation) {
		BursterPokerLanguage lang = BursterPokerLanguage.LA_UNK;
		// "Unknown" is skipped so it maps to LA_UNK and not to the first constant carrying it. A
		// string that matches nothing also gives LA_UNK. A null emulation throws
		// NullPointerException.
		if (!(emulation.equals("Unknown"))){
			for (BursterPokerLanguage l : BursterPokerLanguage.values()) {
				if (emulation.equals(l.getEmulation())) {
		        	lang = l;
		        	return lang;
		        }	
		     }	
		}
		return lang;
	}
}
