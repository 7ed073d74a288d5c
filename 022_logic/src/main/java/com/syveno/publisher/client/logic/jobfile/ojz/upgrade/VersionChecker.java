package com.syveno.publisher.client.logic.jobfile.ojz.upgrade;

import com.syveno.publisher.client.logic.jobfile.ojz.OjzEncoder;
import com.syveno.publisher.client.logic.xml.SchemaVersion;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

/**
 * Reads the ojz.version entry of an extracted package and compares it with the current schema
 * version.
 */
public class VersionChecker {

    /**
     * This method returns true if the version of the given ojz package is lower than the current schema version.
     * @param extractionDir the directory where the ojz package has been extracted
     * @return true if the package needs an upgrade
     * @throws IOException if the version file cannot be read
     */
    public static boolean checkPackageForUpgrade(File extractionDir) throws IOException {

        SchemaVersion fileVersion = getVersionFromPackage(extractionDir);

        SchemaVersion currentVersion = SchemaVersion.parseVersion(OjzEncoder.getSchemaVersion());

        // Strictly lower only, so a package that already has the current version needs no upgrade.
        return fileVersion.isLowerThan(currentVersion);
    }

    /**
     * This method returns the package version as it appears in the version.properties file.<br>
     * @param extractionDir the directory where the ojz package has been extracted
     * @return the parsed package version
     * @throws IOException if the version file cannot be read
     */
    public static SchemaVersion getVersionFromPackage(File extractionDir) throws IOException {

        SchemaVersion fileVersion;
        // An invalid directory or a missing version file is reported as an unchecked
        // IllegalArgumentException, not as an IOException.
        if ((extractionDir != null) && extractionDir.isDirectory()) {

            // the version file is required
            File versionFile = new File(extractionDir, "version.properties");
            if (!versionFile.exists()) {
                throw new IllegalArgumentException("Invalid OJZ package, the version.properties file does not exist");
            }

            // FileReader decodes the file with the platform default charset.
            FileReader fr = new FileReader(versionFile);

            try {
                Properties properties = new Properties();
                properties.load(fr);
                // Only the ojz.version key is read; any other entries are ignored.
                String currentValue = properties.getProperty("ojz.version");
                fileVersion = SchemaVersion.parseVersion(currentValue);
            }

            finally {
                // The reader is closed even if loading or parsing throws.
                fr.close();
            }
        }

        else {
            throw new IllegalArgumentException("Invalid extraction directory");
        }

        return fileVersion;
    }
}
