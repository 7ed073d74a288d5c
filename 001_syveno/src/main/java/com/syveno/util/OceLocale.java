/*
 * Maps fixed names such as "French" or "en_UK" to Locale constants and answers lookups through
 * getLocale. Any name not in the table falls back to US English. Each instance builds its own
 * table from the static constants in its constructor.
 */
package com.syveno.util;

import java.util.Hashtable;
import java.util.Locale;

public class OceLocale
{
	/**
	 * Keys are exact, case-sensitive names; "English" and "en_US" both map to the same Locale.
	 */
	private Hashtable<String, Locale> mLocales = new Hashtable<String, Locale>();
	
	public OceLocale()
	{
		// The static constants below are initialized when the class loads, before any constructor
		// runs, so none of these values is null even though they are declared later; Hashtable
		// would reject a null value.
		mLocales.put("English", ENGLISH_US);
		mLocales.put("en_UK", ENGLISH_UK);
		mLocales.put("en_US", ENGLISH_US);
		mLocales.put("French", FRENCH);
		mLocales.put("German", GERMAN);
		mLocales.put("Italian", ITALIAN);
		mLocales.put("Portuguese", PORTUGUESE);
		mLocales.put("Spanish", SPANISH);
		mLocales.put("Dutch", DUTCH);
		mLocales.put("Czech", CZECH);
		mLocales.put("Danish", DANISH);
		mLocales.put("Hungarian", HUNGARIAN);
		mLocales.put("Japanese", JAPANESE);
		mLocales.put("Norwegian", NORWEGIAN);
		mLocales.put("Polish", POLISH);
		mLocales.put("Swedish", SWEDISH);
		mLocales.put("Finnish", FINNISH);
		mLocales.put("Chinese_simplified", CHINESE_SIMPLIFIED);
		mLocales.put("Chinese_traditional", CHINESE_TRADITIONAL);
	}
	public Locale getLocale(String localeString)
	{
		// Hashtable.get throws NullPointerException for a null key, so a null name never reaches
		// the fallback.
		Locale locale = mLocales.get(localeString);
		if (locale == null)
		{
			// Any unknown name, including a different case such as "french", resolves to US
			// English.
			locale = ENGLISH_US;
		}
		return locale;
	}
	
	public static final Locale FRENCH                = Locale.FRENCH;
	public static final Locale ENGLISH_US            = Locale.US;
	public static final Locale ENGLISH_UK            = Locale.UK;
	public static final Locale GERMAN                = Locale.GERMANY;
	public static final Locale ITALIAN               = Locale.ITALY;
	/**
	 * Locales with no predefined Locale constant are built from the language and country codes
	 * exactly as written here.
	 */
	public static final Locale PORTUGUESE            = new Locale("pt", "PT");
	public static final Locale SPANISH               = new Locale("es", "ES");
	public static final Locale DUTCH                 = new Locale("nl", "NL");
	public static final Locale CZECH                 = new Locale("cs", "CS");
	public static final Locale DANISH                = new Locale("da", "DA");
	public static final Locale HUNGARIAN             = new Locale("hu", "HU");
	public static final Locale JAPAN                 = new Locale("ja");
	public static final Locale JAPANESE              = new Locale("ja", "JA");
	public static final Locale NORWEGIAN             = new Locale("no", "NO");
	public static final Locale POLISH                = new Locale("pl", "PL");
	public static final Locale SWEDISH               = new Locale("sv", "SV");
	public static final Locale FINNISH               = new Locale("fi", "FI");
	public static final Locale CHINESE_SIMPLIFIED    = new Locale("cns", "CNS");
	public static final Locale CHINESE_TRADITIONAL   = new Locale("cnt", "CNT");

}
