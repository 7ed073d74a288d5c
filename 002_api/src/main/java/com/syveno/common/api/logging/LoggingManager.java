/*
 * Sets up java.util.logging loggers from a properties file or a Properties object. Keys starting
 * with "logger." name a logger and give the base name of its log file, while log.dir, log.level
 * and log.console apply to all of them. configureLogging(Properties) splits out the logger keys,
 * then the private overload creates the directory, resolves the level and console flag, and
 * attaches a rotating file handler, plus a console handler if enabled, to each named logger. The
 * lazily created singleton holds no state of its own.
 */
package com.syveno.common.api.logging;

import com.syveno.publisher.client.logic.context.PublisherContextManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public class LoggingManager
{
	/**
	 * The class lock guards creation, so concurrent first calls share one instance.
	 */
	public static final LoggingManager getInstance()
	{
		synchronized (LoggingManager.class)
		{
			if (instance == null) {
				instance = new LoggingManager();
			}
		}
		return instance;
	}

	public static final Logger getLogger(Class<?> classToLog)
	{
		return Logger.getLogger(classToLog.getName());
	}

	public static final Logger getLogger(Package packageToLog)
	{
		return Logger.getLogger(packageToLog.getName());
	}

	/**
	 * Returns the key that configureLogging(Properties) recognizes for this class's logger, such
	 * as "logger.com.syveno.Foo" for a class com.syveno.Foo.
	 */
	public static final String getLoggerPropertyName(Class<?> classToLog)
	{
		return "logger." + classToLog.getName();
	}

	public static final String getLoggerPropertyName(Package packageToLog)
	{
		return "logger." + packageToLog.getName();
	}

	/**
	 * The result contains no "logger." keys, so passing it straight to configureLogging configures
	 * no logger; add keys from getLoggerPropertyName first. Console output is off.
	 */
	public static final Properties getDefaultLoggingProperties(File logDir, Level logLevel)
	{
		Properties loggingProperties = new Properties();
		loggingProperties.put("log.dir", logDir.getPath());
		loggingProperties.put(LOG_LEVEL, logLevel.getName());
		loggingProperties.put("log.console", Boolean.toString(false));
		return loggingProperties;
	}

	private LoggingManager() {}

	public void configureLogging(File loggingPropertiesFile)
				throws IOException
	{
		InputStream in = new FileInputStream(loggingPropertiesFile);
		// The stream is wrapped in a buffer, and the buffered stream is closed in finally, which
		// also closes the file stream, even if loading or configuring throws.
		try
		{
			in = new BufferedInputStream(in);
			Properties loggingProperties = new Properties();
			loggingProperties.load(in);
			configureLogging(loggingProperties);
		}
		finally
		{
			in.close();
		}
	}

	public void configureLogging(Properties loggingProperties)
	{
		Set<String> propertyNames = loggingProperties.stringPropertyNames();
		Map<String, String> loggerProperties = new HashMap<>();
		for (String propertyName : propertyNames)
		{
			String propertyValue = loggingProperties.getProperty(propertyName);
			// Only "logger."-prefixed keys name loggers; "logger.com.oce.x=app" configures logger
			// "com.syveno.x" writing files "app.0" to "app.4". Other keys are read as handler
			// settings.
			if (propertyName.startsWith("logger."))
			{
				String loggerPropertyName = propertyName.substring("logger.".length());
				loggerProperties.put(loggerPropertyName, propertyValue);
			}
		}
		configureLogging(loggingProperties, loggerProperties);
		loggerProperties.clear();
	}

	private final void configureLogging(Properties handlerProperties, Map<String, String> loggerProperties)
	{
		String tempDirPath = System.getProperty("java.io.tmpdir");
		String defaultLoggerDirPath = tempDirPath + "/logs";
		// Without log.dir, logs go to java.io.tmpdir plus "/logs". The result of mkdirs is
		// ignored; if the directory cannot be made, FileHandler creation below fails and is
		// skipped.
		String loggerDirPath = handlerProperties.getProperty("log.dir", defaultLoggerDirPath);
		File loggerDir = new File(loggerDirPath);
		loggerDir.mkdirs();

		Level loggerLevel = Level.INFO;
		// The default level comes from the publisher context's advanced settings preferences. Java
		// evaluates that chain even when log.level is present, so the context must be reachable.
		String loggerLevelValue = handlerProperties.getProperty(LOG_LEVEL, PublisherContextManager.getInstance().getPersistenceManager().getAdvancedSettingsPreferences().getLogLevel());

		boolean consoleEnabled = false;
		String consoleEnabledValue = handlerProperties.getProperty("log.console", String.valueOf(consoleEnabled));
		consoleEnabled = Boolean.parseBoolean(consoleEnabledValue);
		// An unparsable level such as "LOUD" leaves INFO in place; Level.parse also accepts
		// numbers, such as "800" for INFO.
		try
		{
			loggerLevel = Level.parse(loggerLevelValue);
		}
		catch (IllegalArgumentException e) {}
		Formatter formatter = new SimpleFormatter();
		for (Map.Entry<String, String> loggerEntry : loggerProperties.entrySet())
		{
			String loggerName = loggerEntry.getKey();
			String loggerFileName = loggerEntry.getValue();

			// Handlers are only ever added, so configuring the same logger name again stacks extra
			// handlers and duplicates output.
			Logger logger = Logger.getLogger(loggerName);
			logger.setLevel(loggerLevel);
			if (consoleEnabled)
			{
				ConsoleHandler consoleHandler = new ConsoleHandler();
				consoleHandler.setLevel(loggerLevel);
				logger.addHandler(consoleHandler);
			}
			try
			{
				// With log.dir=/tmp/logs and the value app, the files /tmp/logs/app.0 to app.4
				// rotate at 204800 bytes each, and append=false truncates them at setup. If the
				// handler cannot be created, the logger keeps its level and any console handler.
				String pattern = loggerDirPath + "/" + loggerFileName + ".%g";
				int limit = 204800;
				int count = 5;
				boolean append = false;
				FileHandler fileHandler = new FileHandler(pattern, limit, count, append);
				fileHandler.setFormatter(formatter);
				fileHandler.setLevel(loggerLevel);
				logger.addHandler(fileHandler);
			}
			catch (IOException e) {}
			String msg = "Logger setup for " + loggerName + " - level = " + loggerLevel.getName();
			logger.info(msg);
		}
	}

	/**
	 * Key names read by configureLogging: log.dir defaults to the temp logs directory, log.level
	 * to the preference value, and log.console to false.
	 */
	public static final String LOGGER_PREFIX = "logger.";

	public static final String LOG_DIR = "log.dir";

	public static final String LOG_LEVEL = "log.level";

	public static final String LOG_CONSOLE = "log.console";

	private static LoggingManager instance = null;
}
