/*
 * Result record passed to the native run, holding the stream offset, the detected language and
 * Calcomp values. getLanguageSettings turns the Calcomp values into emulation keys in a map kept
 * by the object.
 */
package com.syveno.lombok.business.burster;

import java.util.Hashtable;

public class BursterOutputInfo {

	/**
	 * Class field IDs for jni calls
	 */
	private static native void initIDs();

	static {
		// Field IDs are set up once at class load, before any instance reaches native code.
		initIDs();
	}

	private long offsetStream;
	private BursterPokerLanguage detectedLanguage;
	private byte calcompSyncChar;
	private int calcompSyncCount;
	private byte calcompEomChar;
	private int calcompChecksumYes;
	/**
	 * Final and never cleared, so entries stay across calls and across runs that reuse this
	 * object.
	 */
	private final Hashtable<String, Object> languageSettings = new Hashtable<String, Object>();

	public BursterOutputInfo() {
		super();
		detectedLanguage = BursterPokerLanguage.LA_UNK;
		calcompSyncChar = 0;
		calcompSyncCount = 0;
		calcompEomChar = 0;
		calcompChecksumYes = 0;
		offsetStream = 0;
	}

	/**
	 * @return Stream offset
	 */
	public long getOffsetStream() {
		return offsetStream;
	}

	/**
	 * @param aOffsetStream
	 */
	public void setOffsetStream(long aOffsetStream) {
		offsetStream = aOffsetStream;
	}

	/**
	 * @return The detected language
	 */
	public BursterPokerLanguage getDetectedLanguage() {
		return detectedLanguage;
	}

	/**
	 * @param language ordinal of the detected language
	 */
	public void setDetectedLanguage(int language) {
		// Stores the language as an enum, converting the native ordinal through
		// BursterPokerLanguage.getLanguage.
		this.detectedLanguage = BursterPokerLanguage.getLanguage(language);
	}

	/**
	 * @return The Calcomp sync char
	 */
	public byte getCalcompSyncChar() {
		return calcompSyncChar;
	}

	/**
	 * @param aCalcompSyncChar
	 */
	public void setCalcompSyncChar(byte aCalcompSyncChar) {
		this.calcompSyncChar = aCalcompSyncChar;
	}

	/**
	 * @return The Calcomp Sync count
	 */
	public int getCalcompSyncCount() {
		return calcompSyncCount;
	}

	/**
	 * @param aCalcompSyncCount
	 */
	public void setCalcompSyncCount(int aCalcompSyncCount) {
		this.calcompSyncCount = aCalcompSyncCount;
	}

	/**
	 * @return The Calcomp EOM char
	 */
	public byte getCalcompEomChar() {
		return calcompEomChar;
	}

	/**
	 * @param aCalcompEomChar
	 */
	public void setCalcompEomChar(byte aCalcompEomChar) {
		this.calcompEomChar = aCalcompEomChar;
	}

	/**
	 * @return The Calcomp checkSum
	 */
	public int getCalcompChecksumYes() {
		return calcompChecksumYes;
	}

	/**
	 * @param aCalcompChecksumYes
	 */
	public void setCalcompChecksumYes(int aCalcompChecksumYes) {
		this.calcompChecksumYes = aCalcompChecksumYes;
	}

	/**
	 * Writes keys only when the detected language is LA_CALCOMP; for any other language the map is
	 * left unchanged.
	 */
	private void pushCalcompSettings() {
		if (detectedLanguage == BursterPokerLanguage.LA_CALCOMP) {

			// Sync
			languageSettings.put("emulation.Sync", new Integer(getCalcompSyncChar()));

			// DoubleSync
			if (getCalcompSyncCount() == 1) {
				// A sync count other than 1 or 2 writes no DoubleSync key, so any earlier value
				// stays.
				languageSettings.put("emulation.DoubleSync", "DOUBLESYN_OFF");
			} else if (getCalcompSyncCount() == 2) {
				languageSettings.put("emulation.DoubleSync", "DOUBLESYN_ON");
			}

			// Eom
			languageSettings.put("emulation.Eom", new Integer(getCalcompEomChar()));
			// Check
			if (getCalcompChecksumYes() == 0) {
				// Only 0 and 1 map to a Check value; other numbers leave the key as it was.
				languageSettings.put("emulation.Check", "CHECKSUM_OFF");
			} else if (getCalcompChecksumYes() == 1) {
				languageSettings.put("emulation.Check", "CHECKSUM_ON");
			}
		}
	}

	public Hashtable<String, Object> getLanguageSettings() {
		// Pushes again on each call, so repeated calls overwrite the same keys with the current
		// field values.
		pushCalcompSettings();
		return languageSettings;
	}
}
