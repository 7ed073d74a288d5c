/*
 * Reads poker settings from poker.properties in the process's current working directory, opening
 * and reloading the file on every getter call; the numeric getters parse the text with
 * Integer.parseInt.
 */
package com.syveno.lombok.business.interpreter;

import java.io.FileInputStream;
import java.util.Properties;

public class Utils {

	public static int getPokerMemorySize() {
		String pkSize = getProperty("PK_MEM_SIZE");
		return Integer.parseInt(pkSize);
	}

	public static String getPokerWorkingDir() {
		return getProperty("PK_WORK_DIR");
	}

	public static int getPokerWorkingDirSize() {
		String size = getProperty("PK_WORK_DIR_SIZE");
		return Integer.parseInt(size);
	}

	public static String getApplicationName() {
		return getProperty("PK_APPLI_NAME");
	}

	public static String getPS3Dir() {
		return getProperty("PK_PS3_DIR");
	}

	public static int getNbInterpreters() {
		String nb = getProperty("PK_INTERP_NB");
		return Integer.parseInt(nb);
	}

	/**
	 * Returns null if the file cannot be read or the key is absent; a numeric getter then passes
	 * null to Integer.parseInt, which throws NumberFormatException. Load errors are printed to
	 * standard error rather than thrown.
	 */
	private static String getProperty(String property)
	{
		String propertyValue = null;
		try
		{
                    FileInputStream fis = new FileInputStream("poker.properties");
                    Properties props = new Properties();
                    props.load(fis);
                    propertyValue = props.getProperty(property);
                    fis.close();
		}
		catch (Exception e)
		{
                    e.printStackTrace();
		}
		return propertyValue;
	}

	public static int getInterpResolutionWidth() {
	  	String value = getProperty("PK_INTERP_RES_W");
	  	return Integer.parseInt(value);
	}
	public static int getInterpResolutionHeight() {
		String value = getProperty("PK_INTERP_RES_H");
	  	return Integer.parseInt(value);
	}

}
