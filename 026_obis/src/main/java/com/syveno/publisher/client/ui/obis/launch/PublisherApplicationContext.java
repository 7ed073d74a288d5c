package com.syveno.publisher.client.ui.obis.launch;

import com.syveno.generic.library.api.LibraryApplicationContext;
import com.syveno.publisher.client.data.properties.PublisherProperty;
import com.syveno.util.Log;

import java.io.File;
import java.util.logging.Logger;

/**
 * User application settings for the standard publisher application.
 */
public class PublisherApplicationContext implements LibraryApplicationContext {

    /**
     * Gets the data path.
     * @return the data path
     */
    public String getDataPath() {
        // The working directory is passed to PublisherProperty as the default value for the data
        // path.
        String userDir = System.getProperty("user.dir");
        return PublisherProperty.ApplicationDataPath.getValue(userDir);
    }

    /**
     * Gets the library path.
     * @return the library path
     */
    @Override
    public String getLibraryPath() {
        String userDir = System.getProperty("user.dir");
        return PublisherProperty.ApplicationLibPath.getValue(userDir);
    }

    /**
     * Gets the temp path.
     * @return the temp path
     */
    @Override
    public String getTempPath() {
        // With java.io.tmpdir "/tmp", the default temp path is "/tmp/.oce3" (on Unix).
        String tempDir = System.getProperty("java.io.tmpdir") + File.separator + ".oce3";
        return PublisherProperty.ApplicationTmpPath.getValue(tempDir);
    }

    /**
     * Gets the user path.
     * @return the user path
     */
    @Override
    public String getUserPath() {
        // The user's home directory is passed as the default value for the user path.
        String userHome = System.getProperty("user.home");
        return PublisherProperty.ApplicationUserPath.getValue(userHome);
    }

    /**
     * Gets the current working path.
     * @return the current working path
     */
    @Override
    public String getCurrentWorkingPath() {
        String cwdDir = System.getProperty("user.dir");
        return PublisherProperty.ApplicationCurrentPath.getValue(cwdDir);
    }

    /**
     * Gets the application logger.
     * @return the application logger
     */
    public Logger getLogger() {
        // All callers share the single Log.Trace logger.
        return Log.Trace;
    }
}
