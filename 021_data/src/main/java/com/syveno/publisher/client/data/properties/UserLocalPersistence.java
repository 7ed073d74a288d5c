/*
 * Resolves the per-user directory for local persistence by joining a user base path with a
 * relative folder name, each read from a system property with a fallback. The directory is only
 * described as a File and is not created here.
 */
package com.syveno.publisher.client.data.properties;

import java.io.File;

public class UserLocalPersistence {

    private File directory;

    private static final String DEFAULT_RELATIVE_PATH = ".PublisherSelect3";

    private UserLocalPersistence(File directory) {
        this.directory = directory;
    }

    public File getDirectory() {
        return this.directory;
    }

    public static final UserLocalPersistence getLocalPersistence() {
        String defaultUserHome = System.getProperty("user.home");
        String userHome = PublisherProperty.ApplicationUserPath.getValue(defaultUserHome);
        String relativePath = PublisherProperty.LocalPersistenceRelativePath.getValue(DEFAULT_RELATIVE_PATH);
        File persistenceDir = new File(userHome, relativePath);
        return new UserLocalPersistence(persistenceDir);
    }
}
