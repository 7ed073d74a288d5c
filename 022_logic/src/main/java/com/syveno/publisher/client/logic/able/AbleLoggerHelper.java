package com.syveno.publisher.client.logic.able;

import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Helper class managing the Publisher internal AutoBehavior logging mechanism.
 * 
 * Provides with convenience general static functions to remove any code redundancy in the logging
 * process of the module.
 * 
 */
public class AbleLoggerHelper {

    /**
     * Perform the debug log of the given message formatted with the argument list.
     * 
     * @param logger
     *            the logger used to perform the log.
     * @param msg
     *            the message to log.
     * @param arguments
     *            the argument of the message.
     */
    public static void logDebug(final Logger logger, final String msg, final Object... arguments) {
        // Debug messages map to Level.FINE, so they appear only when the logger is set to FINE or
        // lower.
        log(logger, Level.FINE, msg, arguments);
    }

    /**
     * Perform the warning log of the given message formatted with the argument list.
     * 
     * @param logger
     *            the logger used to perform the log.
     * @param msg
     *            the message to log.
     * @param arguments
     *            the argument of the message.
     */
    public static void logWarn(final Logger logger, final String msg, final Object... arguments) {
        log(logger, Level.WARNING, msg, arguments);
    }

    /**
     * Perform the error log of the given message formatted with the argument list.
     * 
     * @param logger
     *            the logger used to perform the log.
     * @param msg
     *            the message to log.
     * @param arguments
     *            the argument of the message.
     */
    public static void logError(final Logger logger, final String msg, final Object... arguments) {
        log(logger, Level.SEVERE, msg, arguments);
    }

    /**
     * Perform the debug log of a "Enter in the method XXXXX" message.
     * 
     * @param logger
     *            the logger used to perform the log.
     * @param function
     *            the name of the method entered.
     */
    public static void logEnter(final Logger logger, final String function) {
        // The method name fills the {0} placeholder. The message goes out at FINE, the same level
        // as logDebug.
        log(logger, Level.FINE, "Enter in the method {0}", function);
    }

    /**
     * Perform the debug log of a "Exit from the method XXXXX" message.
     * 
     * @param logger
     *            the logger used to perform the log.
     * @param function
     *            the name of the method exited.
     */
    public static void logExit(final Logger logger, final String function) {
        log(logger, Level.FINE, "Exit from the method {0}", function);
    }

    /**
     * Perform the log of the formatted message with the given arguments with the given level.
     * 
     * @param logger
     *            the logger used to perform the log.
     * @param level
     *            the level of log.
     * @param msg
     *            the message to log.
     * @param arguments
     *            the argument of the message.
     */
    private static void log(final Logger logger, final Level level, final String msg,
            final Object... arguments) {
        // The level check comes before formatting, so MessageFormat never runs for a disabled
        // level and debug calls cost little. A null logger throws NullPointerException here.
        if (logger.isLoggable(level)) {
            // MessageFormat treats a single quote as an escape, so an apostrophe in msg disappears
            // unless it is doubled (''). A placeholder with no matching argument stays as literal
            // {n} text.
            final String logMsg = MessageFormat.format(msg, arguments);
            logger.log(level, logMsg);
        }
    }

}
