package com.syveno.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * The unified trace facility. This is simply a wrapper on the java.util.logging package.
 */
public class Log {

	// Properties constants
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	/**
	 * A system property allowing to enable all loggers.
	 */
	private static final String LOG_ALL_PACKAGES = "oce.proxima.util.log.allPackages";

	// Strings constants
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	private static final String BACKSLASH = "\\";
	private static final String SLASH = "/";
	private static final String NULLSTRING = "";
	private static final String PROPERTIES_TMP = "properties.tmp"; //$NON-NLS-1$
	private static final String JAVA_IO_TMPDIR = "java.io.tmpdir";//$NON-NLS-1$
	private static final String LOGGING_CONSOLE_HANDLER_FORMATTER = "java.util.logging.ConsoleHandler.formatter"; //$NON-NLS-1$
	private static final String LOGGING_TRACE_FORMATTER = "com.syveno.util.logging.TraceFormatter"; //$NON-NLS-1$
	private static final String LOGGING_FILE_HANDLER_FORMATTER = "java.util.logging.FileHandler.formatter"; //$NON-NLS-1$
	private static final String LEVEL = ".level";//$NON-NLS-1$
	private static final String EVENT_LOGGER_COUNT = "oce.proxima.util.EventLogger.count";//$NON-NLS-1$
	private static final String EVENT_G_LOG = "event%g.log";//$NON-NLS-1$
	private static final String EVENT_LOGGER_PATTERN = "oce.proxima.util.EventLogger.pattern"; //$NON-NLS-1$
	private static final String EVENT_LOGGER_LOG_TO_FILE = "oce.proxima.util.EventLogger.logToFile";//$NON-NLS-1$
	private static final String EVENT_LOGGER_LOG_TO_CONSOLE = "oce.proxima.util.EventLogger.logToConsole"; //$NON-NLS-1$
	private static final String ILLEGAL_EVENT_LOGGER_LEVEL_VALUE = "Illegal EventLogger.level value: "; //$NON-NLS-1$
	private static final String EVENT_LOGGER_LEVEL = "oce.proxima.util.EventLogger.level";//$NON-NLS-1$
	private static final String DEFAULT_LOGGER_COUNT = "1";//$NON-NLS-1$
	private static final String TRACE_LOGGER_COUNT = "oce.proxima.util.TraceLogger.count"; //$NON-NLS-1$
	private static final String TRACE_G_LOG = "trace%g.log";//$NON-NLS-1$
	private static final String TRACE_LOGGER_PATTERN = "oce.proxima.util.TraceLogger.pattern"; //$NON-NLS-1$
	private static final String TRUE = "true";//$NON-NLS-1$
	private static final String FALSE = "false";//$NON-NLS-1$
	private static final String TRACE_LOGGER_LOG_TO_FILE = "oce.proxima.util.TraceLogger.logToFile"; //$NON-NLS-1$
	private static final String TRACE_LOGGER_LOG_TO_CONSOLE = "oce.proxima.util.TraceLogger.logToConsole";//$NON-NLS-1$
	private static final String TRACELOGGER_ERR2 = ", level OFF is applied."; //$NON-NLS-1$
	private static final String TRACELOGGER_ERR1 = "Illegal TraceLogger.level value: ";//$NON-NLS-1$

	// Public constants
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	/**
	 * System property giving the logging directory.
	 */
	public static final String LOG_PATH = "oce.proxima.log.path"; //$NON-NLS-1$

	// Private constants
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	/**
	 * The TraceLogger logger name.
	 */
	private static final String TRACE_LOGGER = "com.syveno.util.TraceLogger"; //$NON-NLS-1$

	/**
	 * The LocalEventLogger logger name.
	 */
	private static final String LOCAL_EVENT_LOGGER = "com.syveno.util.LocalEventLogger"; //$NON-NLS-1$

	/**
	 * The EventLogger logger name.
	 */
	private static final String EVENT_LOGGER = "com.syveno.util.EventLogger"; //$NON-NLS-1$

	/**
	 * The format used by java.util.logging.SimpleFormatter:
	 * date and time, level, source, message and exception (if any), then a new line.
	 */
	public static final String SIMPLE_FORMATTER =
			"%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS %4$-6s %2$s %5$s%6$s%n";


	/**
	 * The EventLogger instance.
	 */
	public static Logger Event = Logger.getLogger(EVENT_LOGGER);

	/**
	 * The local event logger, writing to the console and/or a file.
	 */
	public static Logger LocalEvent = Logger.getLogger(LOCAL_EVENT_LOGGER);
	/**
	 * The trace logger.
	 */
	public static Logger Trace = Logger.getLogger(TRACE_LOGGER);

	/**
	 * All phases are logged using this prefix.
	 */
	public static final String PHASE_PREFIX = "Phase: ";//$NON-NLS-1$

	/**
	 * Values of the debug system properties.
	 */
	private static final String DEBUG = "debug";//$NON-NLS-1$
	private static final String RELEASE = "release";//$NON-NLS-1$

	/**
	 * Trace level and file size limit given at initialization.
	 */
// CHECKSTYLE:OFF
	public static String logLevel;
	public static int logSize;
// CHECKSTYLE:ON


	/*
	 * Configure the trace and event loggers from the given level and size and the system properties.
	 */
	public static void init(String level, int size) {
		// reload() resets the LogManager, which removes handlers from every logger, so a repeated
		// init does not stack handlers. It must run before the handlers below are added.
		try {
			// Reset the log manager configuration.
			reload();

			// Get properties
			Properties properties = System.getProperties();
			String traceDir = properties.getProperty(LOG_PATH);

			// set no use parent handler for logger
			Log.Trace.setUseParentHandlers(false);
			FileHandler fileHandler;

			Log.logLevel = level;
			Log.logSize = size;

			// An unparsable level leaves OFF. Level.parse accepts names such as "FINE" and
			// integers such as "500".
			Level fileLevel = Level.OFF;
			// get level for logger
			try {
				fileLevel = Level.parse(level);
			} catch (IllegalArgumentException iae) {
				System.err.println(TRACELOGGER_ERR1 + level + TRACELOGGER_ERR2);
			}

			// set trace logger level
			Log.Trace.setLevel(fileLevel);

			// Configure handlers for logger
			String logToConsole = properties.getProperty(TRACE_LOGGER_LOG_TO_CONSOLE, FALSE);
			// Trace console output defaults to off, and file output to on.
			if (TRUE.equalsIgnoreCase(logToConsole)) {
				ConsoleHandler consoleHandler = new ConsoleHandler();
				consoleHandler.setLevel(fileLevel);
				Log.Trace.addHandler(consoleHandler);
			}
			String logToFile = properties.getProperty(TRACE_LOGGER_LOG_TO_FILE, TRUE);
			if (TRUE.equalsIgnoreCase(logToFile)) {
				// %g becomes the generation number. With count 3 and size 1000000, the files are
				// trace0.log to trace2.log, rotating at about 1,000,000 bytes; size 0 means no
				// limit.
				String pattern = properties.getProperty(TRACE_LOGGER_PATTERN, TRACE_G_LOG);
				pattern = traceDir + File.separator + pattern;
				// FileHandler does not create missing directories.
				createDirectory(pattern);
				String count = properties.getProperty(TRACE_LOGGER_COUNT, DEFAULT_LOGGER_COUNT);
				// count must be an integer of at least 1 and size must not be negative. The
				// NumberFormatException or IllegalArgumentException otherwise raised is not caught
				// here.
				int cnt = Integer.parseInt(count);

				// This constructor does not append, so existing log files are replaced.
				fileHandler = new FileHandler(pattern, size, cnt);
				fileHandler.setLevel(fileLevel);
				Log.Trace.addHandler(fileHandler);
			}

			/*
			 * Event logger management
			 * generate usage event on file.
			 * default != TRACE Logger default is off level for event logger
			 */
			Log.Event.setUseParentHandlers(false);
			Log.LocalEvent.setUseParentHandlers(false);
			// Unlike the trace level, the event level comes only from a system property and
			// defaults to OFF.
			level = properties.getProperty(EVENT_LOGGER_LEVEL, Level.OFF.toString());
			fileLevel = Level.OFF;
			try {
				fileLevel = Level.parse(level);
			} catch (IllegalArgumentException iae) {
				System.err.println(ILLEGAL_EVENT_LOGGER_LEVEL_VALUE + level + TRACELOGGER_ERR2);
			}
			// Event gets the level but no handler in this method; handlers go to LocalEvent only.
			Log.Event.setLevel(fileLevel);
			Log.LocalEvent.setLevel(fileLevel);
			logToConsole = properties.getProperty(EVENT_LOGGER_LOG_TO_CONSOLE, FALSE);
			if (TRUE.equalsIgnoreCase(logToConsole)) {
				ConsoleHandler consoleHandler = new ConsoleHandler();
				consoleHandler.setLevel(fileLevel);
				Log.LocalEvent.addHandler(consoleHandler);
			}
			// Both event outputs default to off.
			logToFile = properties.getProperty(EVENT_LOGGER_LOG_TO_FILE, FALSE);
			if (TRUE.equalsIgnoreCase(logToFile)) {
				String pattern = properties.getProperty(EVENT_LOGGER_PATTERN, EVENT_G_LOG);
				pattern = traceDir + File.separator + pattern;
				createDirectory(pattern);
				String count = properties.getProperty(EVENT_LOGGER_COUNT, DEFAULT_LOGGER_COUNT);
				int cnt = Integer.parseInt(count);
				// The event files use the same size limit as the trace files.
				fileHandler = new FileHandler(pattern, size, cnt);
				fileHandler.setLevel(fileLevel);
				Log.LocalEvent.addHandler(fileHandler);
			}

		} catch (SecurityException ex) {
			System.err.println(ex.getMessage());
		} catch (IOException ex) {
			System.err.println(ex.getMessage());
		}
	}


	/**
	 * Configure the log Manager with some specific properties.
	 * Set format for console and file.
	 * @throws IOException if can't load properties
	 */
	private static void reload() throws IOException {
		// Set specific properties
		Properties prop = new Properties();
		// Root level ALL lets each logger's own level do the filtering.
		prop.setProperty(LEVEL, Level.ALL.getName());
		prop.setProperty(LOGGING_FILE_HANDLER_FORMATTER, SimpleFormatter.class.getName());
		prop.setProperty(LOGGING_CONSOLE_HANDLER_FORMATTER, SimpleFormatter.class.getName());
		// Format arguments: 1 is the time, 2 the source, 4 the level left-justified in six
		// characters, 5 the message, and 6 the stack trace if any.
		prop.setProperty("java.util.logging.SimpleFormatter.format", SIMPLE_FORMATTER);
		String basePath = System.getProperty(JAVA_IO_TMPDIR);
		// readConfiguration reads from a stream, so the properties go through a temporary file
		// that is deleted afterwards.
		File propertyFile = new File(basePath + File.separator + PROPERTIES_TMP);
		OutputStream fos = new FileOutputStream(propertyFile);
		try {
			prop.store(fos, NULLSTRING);
		} finally {
			fos.close();
		}
		InputStream fis = new FileInputStream(propertyFile);
		try {
			LogManager lm = LogManager.getLogManager();
			lm.readConfiguration(fis); // Read the configuration
		} finally {
			// Then close Stream
			fis.close();
		}
		// Delete tmp File
		propertyFile.delete();

	}

	/**
	 * Create the directory part of the given file pattern if it does not exist.
	 */
	private static void createDirectory(String name) {
		// The last separator of either kind is used, so "C:\logs/sub\trace%g.log" gives
		// "C:\logs/sub". init always puts a separator before the file pattern, so one is present.
		int index = name.lastIndexOf(SLASH);
		int index1 = name.lastIndexOf(BACKSLASH);
		if (index < index1) {
			index = index1;
		}
		String dir = name.substring(0, index);
		File repository = new File(dir);
		if (!repository.exists()) {
			// A failed mkdirs is not reported here; it shows when FileHandler opens the file.
			repository.mkdirs();
		}
	}

	/**
	 * Does nothing; kept for compatibility.
	 *
	 * @param theLog
	 *            ignored.
	 */
	@Deprecated
	public static final void setRedirect(ILog theLog) {
	}

	/**
	 * Check if classic debug mode is activated.
	 * @param className The classname as debug component.
	 *
	 * @return TRUE if the debug mode is currently enable or false if not.
	 */
	public static final boolean isDebugMode(String className) {
		// Only the exact, case-sensitive value "debug" enables it; an unset property counts as
		// "release".
		String sProperty = System.getProperty(className, RELEASE);
		return sProperty.equals(DEBUG);
	}

	/**
	 * Check if debug mode is activated for a particular caller.
	 *
	 * @param callerClass
	 *            the object from which the information is logged.
	 * @return TRUE if the debug mode is currently enable or false if not.
	 */
	public static final boolean isDebugMode(Object callerClass) {

		// Test classic debug mode test
		String sDebugComponent = getCallerClassName(callerClass);
		// Any one of three system properties enables debug: the class name (e.g.
		// -Dcom.oce.util.Log=debug), the exact package name (which does not cover subpackages), or
		// the all-packages flag set to "true".
		String sProperty = System.getProperty(sDebugComponent, RELEASE);
		boolean isDebugMode = sProperty.equals(DEBUG);

		// Test mechanism made to get several class in debug mode easily
		sDebugComponent = getCallerPackageName(callerClass);
		sProperty = System.getProperty(sDebugComponent, RELEASE);
		isDebugMode = isDebugMode || sProperty.equals(DEBUG);

		// also test this one
		sProperty = System.getProperty(LOG_ALL_PACKAGES, FALSE);
		isDebugMode = isDebugMode || sProperty.equals(TRUE);

		return isDebugMode;
	}

	/**
	 * Log the throwable value as debug information.
	 *
	 * @param callerClass
	 *            the object from which the information is logged.
	 * @param error
	 *            the error.
	 */
	public static final void logDebug(Object callerClass, Throwable error) {
		// No message and error with FINEST level.
		LogRecord record = new LogRecord(Level.FINEST, "");
		// Setting the class stops LogRecord from inferring the caller, which would be this Log
		// class. The null method keeps the source down to the class name alone.
		record.setSourceClassName(getCallerClassName(callerClass));
		record.setSourceMethodName(null);
		record.setThrown(error);
		// FINEST records appear only when the trace level is FINEST or ALL.
		Trace.log(record);
	}

	/**
	 * Log a message as debug.
	 *
	 * @param callerClass
	 *            the object from which the information is logged.
	 * @param message
	 *            the message to log.
	 */
	public static final void logDebug(Object callerClass, String message) {
		// Simply message with FINEST level.
		LogRecord record = new LogRecord(Level.FINEST, message);
		record.setSourceClassName(getCallerClassName(callerClass));
		record.setSourceMethodName(null);
		Trace.log(record);
	}

	/**
	 * Log a message as information.
	 *
	 * @param callerClass
	 *            the object from which the information is logged.
	 * @param message
	 *            the message to log.
	 */
	public static final void logMessage(Object callerClass, String message) {
		// Simply message with INFO level.
		LogRecord record = new LogRecord(Level.INFO, message);
		record.setSourceClassName(getCallerClassName(callerClass));
		record.setSourceMethodName(null);
		Trace.log(record);
	}

	/**
	 * Log a message as warning.
	 *
	 * @param callerClass
	 *            the object from which the information is logged.
	 * @param message
	 *            the message to log.
	 */
	public static final void logWarning(Object callerClass, String message) {
		// Simply message with WARNING level.
		LogRecord record = new LogRecord(Level.WARNING, message);
		record.setSourceClassName(getCallerClassName(callerClass));
		record.setSourceMethodName(null);
		Trace.log(record);
	}

	/**
	 * Log a message/error as an error.
	 *
	 * @param callerClass
	 *            the object from which the information is logged.
	 * @param message
	 *            message to present to the user (a warning to administrator
	 *            if possible, or localized information).
	 * @param error
	 *            the error to log (developer information).
	 */
	public static final void logError(
			Object callerClass, String message,	Throwable error) {
		// log with SEVERE level.
		LogRecord record = new LogRecord(Level.SEVERE, message);
		record.setSourceClassName(getCallerClassName(callerClass));
		record.setSourceMethodName(null);
		record.setThrown(error);
		Trace.log(record);
	}

	/**
	 * Log a phase message on the trace logger with SEVERE level.
	 *
	 * @param theCallerObject
	 *            the object causing the log.
	 * @param method
	 *            the name of the calling method.
	 * @param message
	 *            the message to log.
	 */
	public static final void logPhase(Object theCallerObject, String method,
			String message) {
		String name = getCallerClassName(theCallerObject);
		String logMessage = name + " " + method + ":" + message;
		// "com.x.Foo", "run" and "start" give "com.x.Foo run:start". SEVERE keeps phases visible
		// at every level except OFF, and the record's source is inferred here rather than set from
		// the caller.
		Trace.severe(logMessage);
	}

	// Static methods
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	/**
	 * @param callerClass
	 *            the object caller.
	 * @return the class name of the object.
	 */
	private static final String getCallerClassName(Object callerClass) {
		String sClassName = NULLSTRING;
		if (callerClass != null) {
			// A Class argument names the caller itself, so static code can pass X.class.
			if (callerClass instanceof Class<?>) {
				@SuppressWarnings("unchecked")
				Class<Object> c = (Class<Object>) callerClass;
				sClassName = c.getName();

			} else {
				sClassName = callerClass.getClass().getName();
			}
		}

		return sClassName;
	}

	/**
	 * @param callerClass
	 *            the object caller.
	 * @return the package name of the object.
	 */
	private static final String getCallerPackageName(Object callerClass) {
		String sPackageName = NULLSTRING;

		if (callerClass != null) {
			if (callerClass instanceof Class<?>) {
				@SuppressWarnings("unchecked")
				Class<Object> c = (Class<Object>) callerClass;
				Package packageObjet = c.getPackage();
				sPackageName = packageObjet.getName();
			} else {
				Package packageObjet = callerClass.getClass().getPackage();
				sPackageName = packageObjet.getName();
			}
		}

		return sPackageName;
	}

	/**
	 * Method to get current logLevel
	 * @return current Level string
	 */
	public static String getLogLevel() {
		// null until init runs.
		return logLevel;
	}

	/**
	 * Method to get Size of Logs for file
	 * @return current file size in byte
	 */
	public static int getLogSize() {
		// 0 until init runs.
		return logSize;
	}

}
