/*
 * Holds shared marker strings and two helpers that log setting conversions through the shared
 * trace logger: one reports a failed conversion and the replacement value used, the other an
 * abnormal conversion.
 */
package com.syveno.publisher.client.logic.persistency;

import com.syveno.util.Log;

import java.util.logging.Logger;

public class PublisherPersistencyHelper {

    public static final String ERROR_IGNORE       = "*IGNORE*";
    public static final String ERROR_BROKEN_LINK = "*BROKENLINK*";
    public static final String AUTO_MEDIA_SIZE   = "auto";

    /**
     * Logs at severe level; a null setting or value is printed as the text null by string
     * concatenation.
     */
    public static void logError(final String setting, final String value) {
      logger.severe("Error while converting " + setting + ", " + value + " setting used as a replacement.");
    }

    public static void logDefault(final String setting, final String value) {
         logger.warning("Abnormal conversion for " + setting + ", " + value + " setting used.");
    }
    
    private final static Logger logger = Log.Trace;
}
