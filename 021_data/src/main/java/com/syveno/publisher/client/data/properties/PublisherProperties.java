/*
 * Holds the system property keys and default values used by the publisher client, and reads those
 * properties with typed fallbacks. Each getValue overload looks the key up in the JVM system
 * properties and returns the supplied default when the key is absent. The int overload also falls
 * back when the text is not an integer. All members are static, so the class is used without an
 * instance.
 */
package com.syveno.publisher.client.data.properties;

import com.syveno.lombok.business.settings.SettingUnits;

public class PublisherProperties {

    public static final String LONG_USER_AUTHENTICATION_PROPERTY_KEY = "com.syveno.publisher.client.EnableLongUserAuthentication";
    public static final String HOT_FOLDER_REFRESH_INTERVAL_KEY = "com.syveno.publisher.client.hotfolder.refresh.interval";
    public static final String ENCODE_SIZE_PROPERTY_KEY = "com.syveno.obis.oci.ojt.encodeSize";
    public static final String JOB_HISTORY_TOGGLE_KEY = "com.syveno.publisher.client.AutomaticJobHistoryToggle";
    public static final String PRINTER_DISCOVERY_PROPERTY_KEY = "com.syveno.publisher.client.EnablePrinterDiscovery";
    public static final String MEDIA_THRESHOLD_KEY = "com.syveno.publisher.client.MediaThreshold";
    public static final String INFO_RETREIVEL_FREQUENCY = "com.syveno.obis.oci.client.backend.OciBackend.StatusDelayInSeconds";

    // @formatter:off
    public static final String LEGEND_DETECTION_TIMEOUT_ENABLE  = "com.syveno.publisher.client.LegendDetectionTimeOutEnable";
    public static final String LEGEND_DETECTION_TIMEOUT_VALUE   = "com.syveno.publisher.client.LegendDetectionTimeOutValue";
    // @formatter:on
    public static final String LOG_LEVEL = "com.syveno.publisher.client.LogLevelValue";
    public static final String LOG_SIZE = "com.syveno.publisher.client.LogSizeValue";
    public static final String TRACE_LOGGER_COUNT = "oce.proxima.util.TraceLogger.count";
    public static final String TRACE_LOGGER_PATTERN = "oce.proxima.util.TraceLogger.pattern";
    public static final String EXPORT_PATH_LOCATION = "com.syveno.publisher.client.export.path";

    public static final String NORMAL = "Normal";
    public static final String DEBUG = "Debug";

    public static final String LPR_TRACE = "com.syveno.obis.oci.client.PrintToFileMode";

    public static final long DEFAULT_HOT_FOLDER_REFRESH_INTERVAL = 1000L;

    /* 5mm default */
    public static final int DEFAULT_MEDIA_THRESHOLD = SettingUnits.mmToUnit(5.0F);

    public static final long DEFAULT_FREQUENCY_INTERVAL = 10L;
    public static final long DEFAULT_LEGEND_DETECTION_TIMEOUT = 60000L;
    public static final int DEFAULT_LOG_SIZE_VALUE = 250000;
    public static final int DEFAULT_FILES_COUNT = 5;
    public static final String DEFAULT_TRACE_PATTERN = "tracePublisherClient-%g.log";
    /**
     * Evaluated once when the class is initialised, so a later change to the user.home system
     * property does not alter this value.
     */
    public static final String DEFAULT_EXPORT_PATH = System.getProperty("user.home");
    public static final String NONE = "preferences.advanced.lpr.none";
    public static final String MAX_NR_PARALLEL_SUBMITS_PER_PRINTER = "ops.publisherSelect.MaxNrParallelSubmitsPerPrinter";
    public static final int DEFAULT_MAX_NR_PARALLEL_SUBMITS_PER_PRINTER = 30;

    public static String getValue(String property, String defaultValue) {
        return System.getProperty(property, defaultValue);
    }

    /**
     * Passing the default through String.valueOf means an absent key parses back to the default
     * itself. A present but malformed value, such as "12a", makes parseInt throw and leaves res at
     * the default.
     */
    public static int getValue(String property, int defaultValue) {
        String strPropertyValue = System.getProperty(property, String.valueOf(defaultValue));
        int res = defaultValue;
        try {
            res = Integer.parseInt(strPropertyValue);
        }
        catch (NumberFormatException e) {
        }
        return res;
    }

    /**
     * Boolean.parseBoolean accepts "true" in any case and turns every other present value into
     * false. So a value such as "yes" yields false rather than the default, and only an absent key
     * returns the default.
     */
    public static boolean getValue(String property, boolean defaultValue) {
        String strPropertyValue = System.getProperty(property, String.valueOf(defaultValue));
        boolean res = defaultValue;
        try {
            res = Boolean.parseBoolean(strPropertyValue);
        }
        catch (NumberFormatException e) {
        }
        return res;
    }

}
