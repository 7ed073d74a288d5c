/*
 * Gives the native burster its fixed configuration through the abstract getters of
 * BursterNativeApi; only the signature file path can change. BursterEntity creates one module and
 * sets that path before any file is opened.
 */
package com.syveno.lombok.business.burster;

/**
 * Burster native module with its default settings.
 * 
 */
public class BursterModule extends BursterNativeApi {
	/**
	 * Starts as a bare file name; BursterEntity replaces it with the library directory joined to
	 * the same name.
	 */
	private String nfsFilePathname = DEFAULT_SIGNATURE_FILE;
    private static final String DEFAULT_SIGNATURE_FILE = "signatureFormatsList.txt";
	private static final byte DEFAULT_CALCOMP_CHAR = 'U';
	/**
	 * Constants for languages that are activated.
	 */
	private static final int DEFAULT_LANGUAGES_SET = (1 << BursterPokerLanguage.LA_HP2.ordinal())
			| (1 << BursterPokerLanguage.LA_RTL.ordinal())
			| (1 << BursterPokerLanguage.LA_HPG.ordinal())
			| (1 << BursterPokerLanguage.LA_CALS.ordinal())
			| (1 << BursterPokerLanguage.LA_TIFF.ordinal())
			| (1 << BursterPokerLanguage.LA_CALCOMP.ordinal())
			| (1 << BursterPokerLanguage.LA_POS.ordinal())
			| (1 << BursterPokerLanguage.LA_C4.ordinal())
			| (1 << BursterPokerLanguage.LA_NIRS.ordinal())
			| (1 << BursterPokerLanguage.LA_PDF.ordinal())
			| (1 << BursterPokerLanguage.LA_JPEG.ordinal())
			| (1 << BursterPokerLanguage.LA_DWF.ordinal())
			| 0;

	static {
		// Runs once, when the class is first initialized, so the native library must already be
		// loaded or an UnsatisfiedLinkError is thrown.
		initIDs();
		init();
	}

	public BursterModule() {
		super();
	}

	@Override
	public int getCalcompChecksumYes() {
		return 0;
	}

	@Override
	public byte getCalcompEomChar() {
		return DEFAULT_CALCOMP_CHAR;
	}

	@Override
	public int getCalcompManualModeYes() {
		return 0;
	}

	@Override
	public byte getCalcompSyncChar() {
		return DEFAULT_CALCOMP_CHAR;
	}

	@Override
	public int getCalcompSyncCount() {
		// The value 2 matches the DOUBLESYN_ON case in BursterOutputInfo, where 1 maps to
		// DOUBLESYN_OFF.
		return 2; // DOUBLESYN_ON
	}

	@Override
	public int getForcedLanguage() {
		// Returns the ordinal of LA_UNK, the same language BursterOutputInfo holds before anything
		// is detected.
		return BursterPokerLanguage.LA_UNK.ordinal();
	}

	@Override
	public int getHpg2lSp0Eop() {
		return 0;
	}

	@Override
	public int getHpglSp0Eop() {
		return 0;
	}

	@Override
	public int getLanguagesSet() {
		// Each activated language sets the bit at its own ordinal, so a language is enabled only
		// by adding its shift to DEFAULT_LANGUAGES_SET.
		return DEFAULT_LANGUAGES_SET;
	}

	@Override
	public String getNfsFilePath() {
		return nfsFilePathname;
	}

	/**
	 * setNfsFilePath
	 * 
	 * This function is the setter function the nfsfile path
	 * 
	 * @param path
	 * 
	 */
	public void setNfsFilePath(String path) {
		nfsFilePathname = path;
	}

	@Override
	public boolean getPriorityToHpgl() {
		return false;
	}

	@Override
	public int getResetToken() {
		return 0;
	}
}
