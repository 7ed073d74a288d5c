package com.syveno.util;

/**
 * The supported languages by the product. The constant must be unique.
 */
public class ISupportedLanguages {
	/**
	 * English.
	 */
	public static final String ENGLISH = "English";

	/**
	 * French.
	 */
	public static final String FRENCH = "French";

	/**
	 * German.
	 */
	public static final String GERMAN = "German";

	/**
	 * Spanish.
	 */
	public static final String SPANISH = "Spanish";

	/**
	 * Italian.
	 */
	public static final String ITALIAN = "Italian";

	/**
	 * Portuguese.
	 */
	public static final String PORTUGUESE = "Portuguese";

	/**
	 * Dutch.
	 */
	public static final String DUTCH = "Dutch";

	/**
	 * Danish.
	 */
	public static final String DANISH = "Danish";

	/**
	 * Swedish.
	 */
	public static final String SWEDISH = "Swedish";

	/**
	 * Norwegian.
	 */
	public static final String NORWEGIAN = "Norwegian";

	/**
	 * Finnish.
	 */
	public static final String FINNISH = "Finnish";

	/**
	 * Czech.
	 */
	public static final String CZECH = "Czech";

	/**
	 * Hungarian.
	 */
	public static final String HUNGARIAN = "Hungarian";

	/**
	 * Polish.
	 */
	public static final String POLISH = "Polish";

	/**
	 * Japanese.
	 */
	public static final String JAPANESE = "Japanese";

	/**
	 * Chinese Simplified.
	 */
	public static final String CHINESE_SIMPLIFIED = "Chinese_simplified";

	/**
	 * Chinese Traditional.
	 */
	public static final String CHINESE_TRADITIONAL = "Chinese_traditional";

	/*** Language codes ***/

	/**
	 * Code for US and other English.
	 */
	public static final String EN_US = "en_US";

	/**
	 * Code for UK English.
	 */
	public static final String EN_UK = "en_UK";

	/**
	 * French language code.
	 */
	public static final String FR = "fr";

	/**
	 * German language code.
	 */
	public static final String DE = "de";

	/**
	 * Italian language code.
	 */
	public static final String IT = "it";

	/**
	 * Portuguese language code.
	 */
	public static final String PT = "pt";

	/**
	 * Spanish language code.
	 */
	public static final String ES = "es";

	/**
	 * Dutch language code.
	 */
	public static final String NL = "nl";

	/**
	 * Danish language code.
	 */
	public static final String DA = "da";

	/**
	 * Swedish language code.
	 */
	public static final String SV = "sv";

	/**
	 * Norwegian language code.
	 */
	public static final String NO = "no";

	/**
	 * Finnish language code.
	 */
	public static final String FI = "fi";

	/**
	 * Czech language code.
	 */
	public static final String CS = "cs";

	/**
	 * Hungarian language code.
	 */
	public static final String HU = "hu";

	/**
	 * Polish language code.
	 */
	public static final String PL = "pl";

	/**
	 * Japanese language code.
	 */
	public static final String JA = "ja";

	/**
	 * Code for Chinese Simplified.
	 */
	public static final String CNS = "cns";

	/**
	 * Code for Chinese Traditional.
	 */
	public static final String CNT = "cnt";
}
