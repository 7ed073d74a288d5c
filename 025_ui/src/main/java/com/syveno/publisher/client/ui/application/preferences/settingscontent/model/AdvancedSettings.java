/*
 * Holds the advanced preferences as an editable in-memory model backed by JVM system properties.
 * The constructor fills the label map and then loads each value from its property, falling back to
 * a default when the property is absent or unparsable. Setters change only the fields.
 * saveSettings writes every value back and re-initialises Log when the level or size changed.
 * restoreToDefault resets the fields without writing anything. The LPR mode is kept as a
 * translated label and is converted to and from its stored property value through the lpr map.
 */
package com.syveno.publisher.client.ui.application.preferences.settingscontent.model;

import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class AdvancedSettings {

	/**
	 * These four private strings are the values actually written to LPR_TRACE; initLPR pairs each
	 * one with a translated label.
	 */
	private static final String TICKET_AND_DATA_VALUE = "TicketAndData";

	private static final String DATA_ONLY_VALUE = "DataOnly";

	private static final String TICKET_ONLY_VALUE = "TicketOnly";

	private static final String NONE_VALUE = "None";
	
	public static final String LONG_USER_AUTHENTICATION_PROPERTY_KEY = "com.syveno.publisher.client.EnableLongUserAuthentication";
	
	public static final String HOT_FOLDER_REFRESH_INTERVAL_KEY = "com.syveno.publisher.client.hotfolder.refresh.interval";
	
	public static final String ENCODE_SIZE_PROPERTY_KEY = "com.syveno.obis.oci.ojt.encodeSize";

	public static final String JOB_HISTORY_TOGGLE_KEY = "com.syveno.publisher.client.AutomaticJobHistoryToggle";
	
	public static final String PRINTER_DISCOVERY_PROPERTY_KEY = "com.syveno.publisher.client.EnablePrinterDiscovery";
	
	public static final String MEDIA_THRESHOLD_KEY = "com.syveno.publisher.client.MediaThreshold";
	
	public static final String INFO_RETREIVEL_FREQUENCY = "com.syveno.obis.oci.client.backend.OciBackend.StatusDelayInSeconds";
	
	public static final String LEGEND_DETECTION_TIMEOUT_ENABLE = "com.syveno.publisher.client.LegendDetectionTimeOutEnable";

	public static final String LEGEND_DETECTION_TIMEOUT_VALUE  = "com.syveno.publisher.client.LegendDetectionTimeOutValue";
	
	public static final String LOG_LEVEL = "com.syveno.publisher.client.LogLevelValue";
	
	public static final String LOG_SIZE = "com.syveno.publisher.client.LogSizeValue";

	public static final String TRACE_LOGGER_COUNT = "oce.proxima.util.TraceLogger.count";

	public static final String TRACE_LOGGER_PATTERN = "oce.proxima.util.TraceLogger.pattern";
	
  public static final String EXPORT_PATH_LOCATION = "com.syveno.publisher.client.export.path";

  public static final String NORMAL = "Normal";
    
  public static final String DEBUG = "Debug";

  public static final String LPR_TRACE = "com.syveno.obis.oci.client.PrintToFileMode";

	/**
	 * Labels are translated once, at class load; lprMode holds one of these labels, so the UI
	 * language changes what is shown while the stored property values stay fixed.
	 */
	public static final String NONE   = TranslationUtilities.getString("preferences.advanced.lpr.none");

	public static final String TICKET = TranslationUtilities.getString("preferences.advanced.lpr.ticket");
	
	public static final String DATA = TranslationUtilities.getString("preferences.advanced.lpr.data");
	
	public static final String TICKET_AND_DATA = TranslationUtilities.getString("preferences.advanced.lpr.ticketanddata");
    
	public static final long DEFAULT_HOT_FOLDER_REFRESH_INTERVAL = 1000L;
	
	/**
	 * Five millimetres converted by SettingUnits; used both by restoreToDefault and as the
	 * fallback when the media threshold property is missing or not an integer.
	 */
	public static final int DEFAULT_MEDIA_THRESHOLD = SettingUnits.mmToUnit(5F);
	
	public static final long DEFAULT_FREQUENCY_INTERVAL = 10L;
	
	public static final long DEFAULT_LEGEND_DETECTION_TIMEOUT = 60000L;

	public static final int DEFAULT_LOG_SIZE_VALUE = 250000;

	public static final int DEFAULT_FILES_COUNT= 5;

	public static final String DEFAULT_TRACE_PATTERN = "tracePublisherClient-%g.log";

	/**
	 * Read from the user.home system property once, when the class loads.
	 */
	public static final String DEFAULT_EXPORT_PATH = System.getProperty("user.home");
	
	private long hotFolderRefreshInterval;
	
	private boolean luaEnabled;
	
	private boolean encodeSizeEnabled;
	
	private boolean discoveryEnabled;
	
	private int mediaThreshold;
	
	private long infoRetrievelInterval;
	
	private boolean legendDetectionTimeoutEnabled;
	
	private long legendDetectionTimeoutValue;
	
	private LogLevelValue logLevel;

	private int logSize;

	/**
	 * A translated label, not a stored value; it must be one of the four keys of lpr for
	 * saveToSystemProperties to succeed.
	 */
	private String lprMode = NONE;

  private String exportPath = DEFAULT_EXPORT_PATH;

  /**
   * Maps each translated label to its stored value, e.g. the TICKET label to "TicketOnly";
   * loadFromSystemProperties searches it in reverse.
   */
  private Map<String, String> lpr = new HashMap<>();
	
	private boolean automaticJobHistoryToggle;
	
	/**
	 * Ctor
	 */
	public AdvancedSettings() {
		// initLPR must run first, because the LPR lookup in loadFromSystemProperties searches lpr;
		// with an empty map every stored mode would fall back to NONE.
		initLPR();
		loadFromSystemProperties();
	}

	private void initLPR() {
		lpr.put(NONE		, NONE_VALUE   );
		lpr.put(TICKET		, TICKET_ONLY_VALUE  );
		lpr.put(DATA		, DATA_ONLY_VALUE   );
		lpr.put(TICKET_AND_DATA		, TICKET_AND_DATA_VALUE   );
	}
	
	/**
	 * @param logLevel the log level to set
	 */
	public void setLogLevel(LogLevelValue logLevel) {
		this.logLevel =  logLevel;
	}

	/**
	 * Writes every field, plus the trace logger count and pattern, which always come from the
	 * constants rather than from fields. logLevel, exportPath and the lpr lookup must be non-null,
	 * because System.setProperty throws NullPointerException for a null value.
	 */
	private void saveToSystemProperties() {
		System.setProperty(LONG_USER_AUTHENTICATION_PROPERTY_KEY, String.valueOf(luaEnabled));
		System.setProperty(ENCODE_SIZE_PROPERTY_KEY, String.valueOf(encodeSizeEnabled));
		System.setProperty(JOB_HISTORY_TOGGLE_KEY, String.valueOf(automaticJobHistoryToggle));
		System.setProperty(PRINTER_DISCOVERY_PROPERTY_KEY, String.valueOf(discoveryEnabled));
		System.setProperty(HOT_FOLDER_REFRESH_INTERVAL_KEY, String.valueOf(hotFolderRefreshInterval));
		System.setProperty(MEDIA_THRESHOLD_KEY, String.valueOf(mediaThreshold));
		System.setProperty(INFO_RETREIVEL_FREQUENCY, String.valueOf(infoRetrievelInterval));
		System.setProperty(LEGEND_DETECTION_TIMEOUT_ENABLE, String.valueOf(legendDetectionTimeoutEnabled));
		System.setProperty(LEGEND_DETECTION_TIMEOUT_VALUE, String.valueOf(legendDetectionTimeoutValue));
		System.setProperty(LOG_LEVEL, logLevel.getValue());
		System.setProperty(LOG_SIZE, String.valueOf(logSize));
		System.setProperty(TRACE_LOGGER_COUNT, String.valueOf(DEFAULT_FILES_COUNT));
		System.setProperty(TRACE_LOGGER_PATTERN, DEFAULT_TRACE_PATTERN);
		// Translates the label back to its stored value: the DATA label gives "DataOnly", while a
		// string that is not a key of lpr gives null.
		System.setProperty(LPR_TRACE, lpr.get(lprMode));
	    System.setProperty(EXPORT_PATH_LOCATION, exportPath);
	}

	public LogLevelValue getLogLevel() {
		return logLevel;
	}
	
	/**
	 * Saves the settings to system properties and re-initializes the log if needed.
	 */
	public void saveSettings() {
		// Properties are written before the log is touched, so they already hold the new level and
		// size when Log.init runs.
		saveToSystemProperties();
		String level = logLevel.getValue();
		// Log.init runs only when the current log level string or log size differs from the model;
		// e.g. if only the size changes from 250000 to 500000, the log is still re-initialised.
		if (!Log.getLogLevel().equals(level) || Log.getLogSize() != logSize) {
			Log.init( level, logSize);
		}
	}
	
	/**
	 * Restores all settings to their default values.
	 */
	public void restoreToDefault() {
		// These defaults match the fallbacks used in loadFromSystemProperties; nothing is
		// persisted until saveSettings is called.
		luaEnabled = true;
		encodeSizeEnabled = true;
		automaticJobHistoryToggle = false;
		hotFolderRefreshInterval = DEFAULT_HOT_FOLDER_REFRESH_INTERVAL;
		discoveryEnabled = true;
		mediaThreshold = DEFAULT_MEDIA_THRESHOLD;
		infoRetrievelInterval = DEFAULT_FREQUENCY_INTERVAL;
		legendDetectionTimeoutEnabled = false;
		legendDetectionTimeoutValue = DEFAULT_LEGEND_DETECTION_TIMEOUT;
		logLevel = LogLevelValue.Normal;
		lprMode = NONE;
		logSize = DEFAULT_LOG_SIZE_VALUE;
		exportPath = DEFAULT_EXPORT_PATH;
	}	

	/**
	 * @return the luaEnabled
	 */
	public boolean isLUAEnabled() {
		return luaEnabled;
	}

	/**
	 * @param luaEnabled the luaEnabled to set
	 */
	public void setLUAEnabled(boolean luaEnabled) {
		this.luaEnabled = luaEnabled;
	}

	/**
	 * @return the encodeSize
	 */
	public boolean isEncodeSize() {
		return encodeSizeEnabled;
	}

	/**
	 * @param encodeSize the encodeSize to set
	 */
	public void setEncodeSize(boolean encodeSize) {
		this.encodeSizeEnabled = encodeSize;
	}

	/**
	 * @return the automatic job history toggle
	 */
	public boolean isJobHistoryToggleEnabled() {
		return automaticJobHistoryToggle;
	}

	/**
	 * @param toggle the automatic job history toggle
	 */
	public void setAutomaticJobHistoryToggle(boolean toggle) {
		this.automaticJobHistoryToggle = toggle;
	}
	
	/**
	 * @return whether or not printer discovery is enabled
	 */
	public boolean isDiscoveryEnabled() {
		return discoveryEnabled;
	}
	
	/**
	 * @param enable whether or not printer discovery is enabled
	 */
	public void setDiscoveryEnabled(boolean enable) {
		this.discoveryEnabled = enable;
	}
	
	/**
	 * @return the mediaThreshold
	 */
	public int getMediaThreshold() {
		return mediaThreshold;
	}

	/**
	 * @param mediaThreshold the mediaThreshold to set
	 */
	public void setMediaThreshold(int mediaThreshold) {
		this.mediaThreshold = mediaThreshold;
	}
	
	/**
	 * @return the infoRetrievelInterval
	 */
	public long getInfoRetrievelInterval() {
		return infoRetrievelInterval;
	}

	/**
	 * @param frequency the infoRetrievelInterval to set
	 */
	public void setInfoRetrievelInterval(long frequency) {
		this.infoRetrievelInterval = frequency;
	}
	
	/**
	 * @return the legendDetectionTimeoutEnabled
	 */
	public boolean isLegendDetectionTimeoutEnabled() {
		return legendDetectionTimeoutEnabled;
	}

	/**
	 * @param legendDetectionTimeoutEnabled the legendDetectionEnabled to set
	 */
	public void setLegendDetectionTimeoutEnabled(boolean legendDetectionTimeoutEnabled) {
		this.legendDetectionTimeoutEnabled = legendDetectionTimeoutEnabled;
	}
	
	/**
	 * @return the legendDetectionTimeoutValue
	 */
	public long getLegendDetectionTimeoutValue() {
		return legendDetectionTimeoutValue;
	}

	/**
	 * @param legendDetectionTimeoutValue the legendDetectionTimeoutValue to set
	 */
	public void setLegendDetectionTimeoutValue(long legendDetectionTimeoutValue) {
		this.legendDetectionTimeoutValue = legendDetectionTimeoutValue;
	}

	/**
	 * @return the log size value
	 */
	public long getLogSizeValue() {
		// The int field is widened to long; setLogSizeValue still takes an int.
		return logSize;
	}

	/**
	 * @param value set log size value
	 */
	public void setLogSizeValue(int value) {
		logSize = value;
	}

	/**
	 * @return the hot folder refresh interval
	 */
	public long getHotFolderRefreshInterval() {
		return hotFolderRefreshInterval;
	}
	
	/**
	 * @param hotFolderRefreshInterval the hot folder refresh interval to set
	 */
	public void setHotFolderRefreshInterval(long hotFolderRefreshInterval) {
		this.hotFolderRefreshInterval = hotFolderRefreshInterval;
	}
	
	/**
	 * @param lprMode the lprMode to set
	 */
	public void setLprTraces(String lprMode){
		// Expects one of the four translated labels (NONE, TICKET, DATA, TICKET_AND_DATA), not a
		// stored value such as "TicketOnly".
		this.lprMode = lprMode;
	}

	/**
	 * @return the lprMode
	 */
	public String getLprMode() {
	  return lprMode;
	}
  
	/**
	 * @return the log files export path
	 */
	public String getExportPath() {
	  return exportPath;
	}
	
	/**
	 * @param exportPath the log files export path to set
	 */
	public void setExportPath(String exportPath) {
	  this.exportPath = exportPath;
	}
	
	/**
	 * Read persisted properties values.
	 */
	private void loadFromSystemProperties() {
		// Pattern for each numeric setting: an absent property yields the default through
		// getProperty, and an unparsable one such as "abc" yields the same default through the
		// catch, so the field ends up as 1000.
		String savedValue = System.getProperty(HOT_FOLDER_REFRESH_INTERVAL_KEY, String.valueOf(DEFAULT_HOT_FOLDER_REFRESH_INTERVAL));
		try {
			setHotFolderRefreshInterval(Long.parseLong(savedValue));
		} catch(NumberFormatException ex) {
			setHotFolderRefreshInterval(DEFAULT_HOT_FOLDER_REFRESH_INTERVAL);
		}
		
		// Boolean.parseBoolean returns true only for "true" in any letter case, so a stored "yes"
		// gives false rather than the default true.
		String savedLUAEnabled = System.getProperty(LONG_USER_AUTHENTICATION_PROPERTY_KEY, Boolean.TRUE.toString());
		try {
			setLUAEnabled(Boolean.parseBoolean(savedLUAEnabled));
		} catch(NumberFormatException ex) {
			setLUAEnabled(true);
		}

		String savedEncodedSizeEnabled = System.getProperty(ENCODE_SIZE_PROPERTY_KEY, Boolean.TRUE.toString());
		try {
			setEncodeSize(Boolean.parseBoolean(savedEncodedSizeEnabled));
		} catch(NumberFormatException ex) {
			setEncodeSize(true);
		}

		String jobHistoryToggleEnabled = System.getProperty(JOB_HISTORY_TOGGLE_KEY, Boolean.FALSE.toString());
		try {
			setAutomaticJobHistoryToggle(Boolean.parseBoolean(jobHistoryToggleEnabled));
		} catch(NumberFormatException ex) {
			setAutomaticJobHistoryToggle(false);
		}
		
		String savedDiscovery = System.getProperty(PRINTER_DISCOVERY_PROPERTY_KEY, Boolean.TRUE.toString());
		try {
			setDiscoveryEnabled(Boolean.parseBoolean(savedDiscovery));
		} catch(NumberFormatException ex) {
			setDiscoveryEnabled(true);
		}

		
		String savedMediaThreshold = System.getProperty(MEDIA_THRESHOLD_KEY, String.valueOf(DEFAULT_MEDIA_THRESHOLD));
		try {
			setMediaThreshold(Integer.parseInt(savedMediaThreshold));
		} catch(NumberFormatException ex) {
			setMediaThreshold(DEFAULT_MEDIA_THRESHOLD);
		}
    
		String savedFrequency = System.getProperty(INFO_RETREIVEL_FREQUENCY, String.valueOf(DEFAULT_FREQUENCY_INTERVAL));
		try {
			setInfoRetrievelInterval(Long.parseLong(savedFrequency));
		} catch(NumberFormatException ex) {
			setInfoRetrievelInterval(DEFAULT_FREQUENCY_INTERVAL);
		}
    
		String savedLegendDetectionEnabled = System.getProperty(LEGEND_DETECTION_TIMEOUT_ENABLE, Boolean.FALSE.toString());
		try {
			setLegendDetectionTimeoutEnabled(Boolean.parseBoolean(savedLegendDetectionEnabled));
		} catch(NumberFormatException ex) {
			setLegendDetectionTimeoutEnabled(false);
		}
    
		String savedLegendDetectionTimeout = System.getProperty(LEGEND_DETECTION_TIMEOUT_VALUE, String.valueOf(DEFAULT_LEGEND_DETECTION_TIMEOUT));
		try {
			setLegendDetectionTimeoutValue(Long.parseLong(savedLegendDetectionTimeout));
		} catch(NumberFormatException ex) {
			setLegendDetectionTimeoutValue(DEFAULT_LEGEND_DETECTION_TIMEOUT);
		}
		// The local variable savedValue is reused here; the parsing of the log level string is
		// left to LogLevelValue.getLogFromString.
		savedValue = System.getProperty(LOG_LEVEL, LogLevelValue.Normal.getValue());
		logLevel = LogLevelValue.getLogFromString(savedValue);
		String savedLogSizeValue = System.getProperty(LOG_SIZE, String.valueOf(DEFAULT_LOG_SIZE_VALUE));
		try {
			setLogSizeValue(Integer.parseInt(savedLogSizeValue));
		} catch(NumberFormatException ex) {
			setLogSizeValue(DEFAULT_LOG_SIZE_VALUE);
		}
		
		// Reverse lookup from stored value to label: a stored "TicketAndData" selects the
		// TICKET_AND_DATA label, while an absent or unknown value selects NONE. findAny is enough
		// because the four stored values are distinct.
		String lprValue = System.getProperty(LPR_TRACE, NONE_VALUE);
		Optional<String> value = lpr.entrySet().stream()
		.filter(entry -> Objects.equals(entry.getValue(), lprValue))
		.map(Map.Entry::getKey)
		.findAny();
		lprMode = (value.isPresent()) ? value.get() : NONE;
		// Taken as stored, without checking; when the property is absent it falls back to the
		// user's home directory.
		exportPath = System.getProperty(EXPORT_PATH_LOCATION, DEFAULT_EXPORT_PATH);
    
	}
	
}
