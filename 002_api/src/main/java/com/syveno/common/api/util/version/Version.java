/*
 * Models an immutable four-part version number (version, release, level, patch), built from a
 * properties resource at a URL, from a dotted string, or from four ints. The reading and parsing
 * factories start from default parts and replace each with a decoded value; a part that cannot be
 * decoded keeps its default, and a warning is logged. The constructor builds the dotted text once,
 * and toString returns it.
 */
package com.syveno.common.api.util.version;

import com.syveno.common.api.CommonVersion;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Version implements CommonVersion {

	public static final CommonVersion readVersion(URL versionUrl) throws IOException {
		InputStream in = versionUrl.openStream();
		CommonVersion version;
		try {
			Properties versionProperties = new Properties();
			versionProperties.load(in);
			int versionNumber = decodePartNumber(versionProperties, "version", Version.DEFAULT_VERSION_NUMBER);
			int releaseNumber = decodePartNumber(versionProperties, "release", Version.DEFAULT_RELEASE_NUMBER);
			int levelNumber = decodePartNumber(versionProperties, "level", Version.DEFAULT_LEVEL_NUMBER);
			int patchNumber = decodePartNumber(versionProperties, "patch", Version.DEFAULT_PATCH_NUMBER);
			version = new Version(versionNumber, releaseNumber, levelNumber, patchNumber);
		} finally {
			in.close();
		}
		return version;
	}
	
	/**
	 * Open and read failures are logged rather than thrown, and defaultVersion is returned as is.
	 * Missing or non-numeric keys take the matching part of defaultVersion. defaultVersion must
	 * not be null, since its getters run before anything is read.
	 */
	public static final CommonVersion readVersion(URL versionUrl, CommonVersion defaultVersion) {
		CommonVersion version = defaultVersion;
		int versionNumber = defaultVersion.getVersionNumber();
		int releaseNumber = defaultVersion.getReleaseNumber();
		int levelNumber = defaultVersion.getLevelNumber();
		int patchNumber = defaultVersion.getPatchNumber();
		try {
			InputStream in = versionUrl.openStream();
			try {
				Properties versionProperties = new Properties();
				versionProperties.load(in);
				versionNumber = decodePartNumber(versionProperties, "version", versionNumber);
				releaseNumber = decodePartNumber(versionProperties, "release", releaseNumber);
				levelNumber = decodePartNumber(versionProperties, "level", levelNumber);
				patchNumber = decodePartNumber(versionProperties, "patch", patchNumber);
				// Built only after the whole load succeeds, so a failure part way through leaves
				// version as defaultVersion.
				version = new Version(versionNumber, releaseNumber, levelNumber, patchNumber);
			} finally {
				in.close();
			}
		} catch (IOException ex) {
			String msg = "Failed to read the version of the component " + versionUrl + " - " + ex.getMessage()
					+ " - defaulting to default version " + defaultVersion;
			logger.warn(msg);
		}
		return version;
	}

	public static final CommonVersion parseVersion(String versionAsString, CommonVersion defaultVersion) {
		int versionNumber = defaultVersion.getVersionNumber();
		int releaseNumber = defaultVersion.getReleaseNumber();
		int levelNumber = defaultVersion.getLevelNumber();
		int patchNumber = defaultVersion.getPatchNumber();
		// split takes a regular expression, so the dot is escaped. Trailing empty parts are
		// dropped, so "3." yields a single part.
		String[] parts = versionAsString.split("\\.");
		if (parts.length > 0) {
			versionNumber = decodePartNumber(parts[0], versionNumber);
		}
		if (parts.length > 1) {
			releaseNumber = decodePartNumber(parts[1], releaseNumber);
		}
		if (parts.length > 2) {
			levelNumber = decodePartNumber(parts[2], levelNumber);
		}
		if (parts.length > 3) {
			patchNumber = decodePartNumber(parts[3], patchNumber);
		}
		return new Version(versionNumber, releaseNumber, levelNumber, patchNumber);
	}
	
	public static final CommonVersion createVersion(int versionNumber, int releaseNumber, int levelNumber, int patchNumber) {
		return new Version(versionNumber, releaseNumber, levelNumber, patchNumber);
	}
	
    /**
     * Initialised before the constants declared below it. This works because those int and String
     * constants are compile-time constants, and the constructor does not touch logger, which is
     * still null at this point.
     */
    public static final CommonVersion DEFAULT = new Version(Version.DEFAULT_VERSION_NUMBER, Version.DEFAULT_RELEASE_NUMBER, Version.DEFAULT_LEVEL_NUMBER, Version.DEFAULT_PATCH_NUMBER);

	private final int versionNumber;
	private final int releaseNumber;
	private final int levelNumber;
	private final int patchNumber;
	/**
	 * Cached dotted form of all four parts, returned by toString and by toString(n) for n of 4 or
	 * more.
	 */
	private final transient String vrlp;

	private Version(int versionNumber, int releaseNumber, int levelNumber, int patchNumber) {
		this.versionNumber = versionNumber;
		this.releaseNumber = releaseNumber;
		this.levelNumber = levelNumber;
		this.patchNumber = patchNumber;
		this.vrlp = Integer.toString(versionNumber) + VRLP_SEPARATOR + Integer.toString(releaseNumber) + VRLP_SEPARATOR
				+ Integer.toString(levelNumber) + VRLP_SEPARATOR + Integer.toString(patchNumber);
	}

	@Override
	public int getVersionNumber() {
		return versionNumber;
	}

	@Override
	public int getReleaseNumber() {
		return releaseNumber;
	}

	@Override
	public int getLevelNumber() {
		return levelNumber;
	}

	@Override
	public int getPatchNumber() {
		return patchNumber;
	}

	@Override
	public String toString() {
		return vrlp;
	}

	@Override
	public String toString(int numberOfDigits) {
		String string;
		if (numberOfDigits < 1) {
			string = "";
		} else if (numberOfDigits == 1) {
			string = "" + versionNumber;
		} else if (numberOfDigits == 2) {
			string = "" + versionNumber + "." + releaseNumber;
		} else if (numberOfDigits == 3) {
			string = "" + versionNumber + "." + releaseNumber + "." + levelNumber;
		} else {
			string = vrlp;
		}
		return string;
	}

	private static final int decodePartNumber(Properties versionProperties, final String partName,
			final int defaultPartNumber) {
		// The default goes in as a string, so a missing key parses straight back to the default
		// without logging a warning.
		String partNumberAsString = versionProperties.getProperty(partName, Integer.toString(defaultPartNumber));
		return decodePartNumber(partNumberAsString, defaultPartNumber);
	}

	/**
	 * Integer.parseInt accepts a leading sign, so "-1" decodes. Null input, surrounding spaces or
	 * values beyond int range throw NumberFormatException and fall back to the default.
	 */
	private static final int decodePartNumber(String partNumberAsString, final int defaultPartNumber) {
		int partNumber;
		try {
			partNumber = Integer.parseInt(partNumberAsString);
		} catch (NumberFormatException ex) {
			String msg = "Failed to decode the part number '" + partNumberAsString + "' - " + ex.getMessage()
					+ " - using default part number '" + defaultPartNumber + "'";
			logger.warn(msg);
			partNumber = defaultPartNumber;
		}
		return partNumber;
	}

	private static final int DEFAULT_VERSION_NUMBER = 1;
	private static final int DEFAULT_RELEASE_NUMBER = 0;
	private static final int DEFAULT_LEVEL_NUMBER = 0;
	private static final int DEFAULT_PATCH_NUMBER = 0;

	private static final String VRLP_SEPARATOR = ".";

	private static final Logger logger = LogManager.getLogger(Version.class);

}
