/*
 * Initializes the utility log from system properties, then points the ObisLogFile property into
 * the log folder.
 */
package com.syveno.publisher.client.ui.launch;

import com.syveno.util.Log;

public final class ApplicationLogging {

    private static final String OBIS_LOGGER_FILE = "ObisBackend.log";
    private static final String OBIS_LOGGER_FILENAME_PROPERTY = "ObisLogFile";

    private static final String OCE_PROXIMA_LOG_PATH = "oce.proxima.log.path";

    private ApplicationLogging() {
    }

    public static void init() {

        // The defaults are SEVERE and 250000; a non-numeric size property makes Integer.valueOf
        // throw NumberFormatException.
        Log.init(System.getProperty("com.syveno.publisher.client.LogLevelValue", "SEVERE"),
                Integer.valueOf(System.getProperty("com.syveno.publisher.client.LogSizeValue", String.valueOf(250000))));

        initLog4j();
    }

    private static void initLog4j() {

        final String traceDir = System.getProperty(OCE_PROXIMA_LOG_PATH);
        // This check runs only when assertions are enabled.
        assert (null != traceDir);

        // The folder and file name are joined without a separator, so the path property must end
        // with one.
        System.setProperty(OBIS_LOGGER_FILENAME_PROPERTY, traceDir + OBIS_LOGGER_FILE);
    }

}
