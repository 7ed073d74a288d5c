package com.syveno.lombok.business.interpreter;

import com.syveno.lombok.business.settings.SettingUnits;

import java.util.Arrays;

/**
 * 
 * Tools to check Poker PDLs 
 **/
public class PokerHelper {

	/**
	 * language not defined
	 */
	public static final int IS_LANGUAGE_UNKNOWN = 12;
	/** Empty string to symbolize undefined language. */
	public static final String LANGUAGE_UNKNOWN = "";
	
	/**
	 * Language valeurs, indexed by Poker format
	 */
	public static String[] mRafLanguages = { "ID_Emulation_HPGL2", "HP-RTL",
		"ID_Emulation_HPGL", "Unknown", "Unknown", "ID_Emulation_CALS",
		"ID_Emulation_TIFF", "ID_Emulation_Calcomp", "ID_Emulation_PS",
		"Unknown", "Unknown", "ID_Emulation_ASCII", "Unknown",
		"ID_Emulation_C4", "ID_Emulation_NIRS", "Unknown", "Unknown",
		"Unknown", "Unknown", "ID_Emulation_PDF", "Unknown",
		"ID_Emulation_JPEG",
		"Unknown",
		"Unknown",
		"Unknown",
		"Unknown",
		"Unknown",
		"ID_Emulation_DWF" };
		/**
		 * Empêche les appels à l'extérieur de la classe à son constructeur 
		 */
		private PokerHelper(){
			
		}
	
		/**
		 * Retourne l'index d'un language poker
		 * @param emulation le language de type {@link PokerHelper#mRafLanguages};
		 * @return l'index du langage en paramètre
		 */
		public static int getLanguageIndex(String emulation) {
			// null or "Unknown" returns 12, which is itself an "Unknown" slot in mRafLanguages.
			int iLanguage;
			if (emulation == null || emulation.equals("Unknown")) {
				iLanguage = IS_LANGUAGE_UNKNOWN;
			} else {
				// indexOf gives -1 for a name absent from the array, not IS_LANGUAGE_UNKNOWN. For
				// example, "ID_Emulation_PDF" gives 19.
				iLanguage = Arrays.asList(mRafLanguages).indexOf(emulation);
			}
			return iLanguage;
		}

		/**
		 * détermine si un color Poker contient de la couleur
		 */
		public static boolean getContainsColor(int pokerColor) {
			boolean containsColor=false;
			// Codes outside COLOR_BW to COLOR_RGB match no case and return false.
			switch (pokerColor) {
				case PokerData.COLOR_BW:
					containsColor = false;
					break;
				case PokerData.COLOR_CMY:
					containsColor = true;
					break;
				case PokerData.COLOR_CMYK:
					containsColor = true;
					break;
				case PokerData.COLOR_GREYLEVELS:
					containsColor = false;
					break;
				case PokerData.COLOR_RGB:
					containsColor = true;
					break;
			}
			return containsColor;
		}

		/**
		 * Détermine si un color Poker dans un format contient de la couleur
		 */
		public static boolean getContainsColor(String dataFormat, int pokerColor) {
			boolean containsColor = getContainsColor( pokerColor);
			// PDF always reports color, whatever pokerColor is; dataFormat must not be null.
			if (dataFormat.equals("ID_Emulation_PDF")) {
				containsColor = true;
			}
			return containsColor;
		}

		/**
		 * Retourne une longueur par une résolution adéquate 
		 */
		public static long getLength(long pokerLength, int resolution) {
			// Computes INCH_TO_UNIT * length / resolution, rounded. For example, a length of 600
			// at resolution 300 gives two inches' worth of units.
			return Math.round(SettingUnits.INCH_TO_UNIT * pokerLength / resolution);
		}

		/**
		 * Retourne une chaine correspondant à l'index 
		 */
		public static String getDataFormat(int pokerFormat) {
			String dataFormat;
			// An index outside 0 to 27 returns "Unknown" instead of throwing.
			if (pokerFormat >= 0 && pokerFormat < mRafLanguages.length) {
				dataFormat = mRafLanguages[pokerFormat];
			} else {
				dataFormat = "Unknown";
			}

			return dataFormat;
		}
}
