/*
 * Resolves the folder holding the service jars under the application root, preferring the
 * development folder over the installed one.
 */
package com.syveno.util.service;

import com.syveno.util.Log;

import java.io.File;
import java.util.logging.Logger;

public class ServiceUtils {
	private static final String DEV_JAR_DIRECTORY_REL_PATH = "BuildedJars/";
	private static final String INSTALLED_JAR_DIRECTORY_REL_PATH = "Jars/";
	private final static Logger log = Log.Trace;
	
	public static String getJarDirectory(String appRootDirectory, String serviceFolder) {
		// appRootDirectory is joined directly, so it must end with a separator.
		String devPath = appRootDirectory + DEV_JAR_DIRECTORY_REL_PATH;
		String installedPath = appRootDirectory + INSTALLED_JAR_DIRECTORY_REL_PATH;
		File devDirectory = new File(devPath);
		File installedDirectory = new File(installedPath);
		String path = null;

		// Only existence is tested. If neither folder exists, a warning is logged and null is
		// returned.
		if (devDirectory.exists()) {
			path = devPath;
		} else if (installedDirectory.exists()) {
			path = installedPath;
		} else {
			log.warning("Invalid path for the directory containing the service jar:" + installedPath);
		}
		return path;
	}

}
