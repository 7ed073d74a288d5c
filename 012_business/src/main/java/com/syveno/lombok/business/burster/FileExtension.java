package com.syveno.lombok.business.burster;

import java.util.Hashtable;

/**
 * 
 * This class provides services to analyse the data file extension
 * 
 */
public class FileExtension {
	/**
	 * Attribute used to store extensions and languages
	 */
	private Hashtable<String, String> mExtensions = null;

	/**
	 * Constructor of this Analyser.
	 * Input data are loaded and stored in this class.
	 */
	public FileExtension() {
		
		// Keys are lower case without the dot. Values are emulation strings of
		// BursterPokerLanguage, so convertFromEmulation can map them; "rtl" gives the LA_RTL
		// value.
		mExtensions = new Hashtable<String, String>();
		try {
			// List of extensions
			mExtensions.put("txt", "ID_Emulation_ASCII");
			mExtensions.put("cc", "ID_Emulation_Calcomp");
			mExtensions.put("ccp", "ID_Emulation_Calcomp");
			mExtensions.put("906", "ID_Emulation_Calcomp");
			mExtensions.put("907", "ID_Emulation_Calcomp");
			mExtensions.put("951", "ID_Emulation_Calcomp");
			mExtensions.put("crf", "ID_Emulation_Calcomp");
			mExtensions.put("pci", "ID_Emulation_Calcomp");
			mExtensions.put("cal", "ID_Emulation_CALS");
			mExtensions.put("cls", "ID_Emulation_CALS");
			// HPGL
			mExtensions.put("hp", "ID_Emulation_HPGL");
			mExtensions.put("hpg", "ID_Emulation_HPGL");
			mExtensions.put("hgl", "ID_Emulation_HPGL");
			// HPGL2
			mExtensions.put("hpgl", "ID_Emulation_HPGL2");
			mExtensions.put("hp2", "ID_Emulation_HPGL2");
			// PS
			mExtensions.put("ps", "ID_Emulation_PS");
			mExtensions.put("ps2", "ID_Emulation_PS");
			mExtensions.put("eps", "ID_Emulation_PS");
			mExtensions.put("rtl", "HP-RTL");
			mExtensions.put("tif", "ID_Emulation_TIFF");
			mExtensions.put("c4", "ID_Emulation_C4");
			mExtensions.put("nir", "ID_Emulation_NIRS"); // NIRS concurrent extension
			mExtensions.put("nif", "ID_Emulation_NIRS"); // NIRS native extension
			mExtensions.put("pdf", "ID_Emulation_PDF");
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while filling the table surfaces as NullPointerException.
			throw new NullPointerException("Error while initializing the FileExtension class");
		}
	}
	
	
	/**
	 * Find the extension of data
	 * @param inputExtension : the extension of the file to analyse
	 * @return String : language identified.
	 */
	public String analyse(String inputExtension) {
		if (inputExtension==null) {
			// A null name is treated as empty and ends as "Unknown".
			inputExtension = new String("");
		}
		// Text after the last dot, or the whole string when there is none: "plan.HPGL" gives
		// "hpgl" and then ID_Emulation_HPGL2, and "a.tar.gz" gives "gz" and then "Unknown".
		String ext = inputExtension.substring(inputExtension.lastIndexOf(".")+1);
		ext = (ext).toLowerCase();
		if (mExtensions.containsKey(ext)) {
			return mExtensions.get(ext);
		}
		// Same placeholder as the enum, so convertFromEmulation turns it into LA_UNK.
		return ("Unknown");
	}
	
	/**
	 * Find the extension of data
	 * @return int : number of extensions set
	 */
	public int getNumberOfExtensions() {
		// 24 with the table built in the constructor.
		return mExtensions.size();
	}
}
