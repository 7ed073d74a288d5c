/*
 * Copies the entries of a properties file into the JVM's system properties. Each value is passed
 * through StringHelper.replacePath with the %PATH% token and the current working directory.
 * clearProperties removes a given set of keys again.
 */
package com.syveno.util;

import java.io.File;
import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

public class SystemPropertiesHelper
{

	public static final String PATH = "%PATH%";

	public static void loadProperties(File properyFile)
	{
		// Read once before loading, so every value is given the same directory.
		String workingDir = System.getProperty("user.dir");
		Properties properties = new Properties();
		FileInputStream propertiesInputStream = null;
		try
		{
			propertiesInputStream = new FileInputStream(properyFile);
			properties.load(propertiesInputStream);
			for (Enumeration<Object> propertiesList = properties.keys(); propertiesList.hasMoreElements();)
			{
				String key = (String) propertiesList.nextElement();
				String property = properties.getProperty(key);
				property = StringHelper.replacePath(property, PATH, workingDir);
				// An existing system property with the same key is overwritten.
				System.setProperty(key, property);
			}
		}
		catch (Exception e)
		{
			// Errors are logged, not rethrown; entries already set before the failure stay set.
			Log.logError(SystemPropertiesHelper.class, "Failed to load properties:", e);
		}
		finally
		{
			// Null here means the file never opened, so there is nothing to close.
			if (propertiesInputStream != null)
			{
				try
				{
					propertiesInputStream.close();
				}
				catch (Exception e)
				{
					Log.logError(SystemPropertiesHelper.class,
							"cannot close <" + properyFile.getName() + "> file:", e);
				}
			}
		}
	}

	public static void clearProperties(Set<Object> properties)
	{
		for (Iterator<Object> keys = properties.iterator(); keys.hasNext();)
		{
			// Every element must be a String, as in a Properties key set, or this cast throws
			// ClassCastException.
			String key = (String) keys.next();
			System.clearProperty(key);
		}
	}
}
