/*
 * Turns each java.util.logging record into one line: a time stamp, the short source class name (or
 * the logger name when no class is set), an optional method, the localized level and the formatted
 * message, ended by the platform line separator. The stack trace of any attached throwable follows
 * that line.
 */
package com.syveno.util.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.AccessController;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

import sun.security.action.GetPropertyAction;

/**
 * Formats log records as a single line: time stamp, short class name, method, level and message,
 * followed by the stack trace of an attached exception.
 */
public class TraceFormatter extends Formatter
{
	/**
	 * Read once per formatter instance inside a privileged action, so the property lookup runs
	 * with this class's own permissions.
	 */
	private String lineSeparator =
		AccessController.doPrivileged(
			new GetPropertyAction("line.separator"));


	@Override
	public synchronized String format(LogRecord record)
	{
		StringBuffer sb = new StringBuffer();
		String date = getTimeStamp();
		sb.append(date);

		sb.append(" ");
		String sourceClassName = record.getSourceClassName();
		if (sourceClassName != null && (sourceClassName.length() > 0))
		{
			String shortName = sourceClassName; 
			int index = sourceClassName.lastIndexOf(".");
			// Requiring index > 0 keeps a name without a dot unchanged; for example
			// "com.syveno.Foo" has its last dot at index 10 and yields "Foo".
			if( index > 0 )
			{
				shortName = sourceClassName.substring(index + 1, sourceClassName.length());
			}
			sb.append( shortName );
		}
		else
		{
			sb.append(record.getLoggerName());
		}
		
		String sourceMethodName = record.getSourceMethodName();
		if (sourceMethodName != null && (sourceMethodName.length() > 0))
		{
			sb.append(".");
			sb.append(sourceMethodName);
		}

		String message = formatMessage(record);
		sb.append(" ");
		sb.append(record.getLevel().getLocalizedName());
		sb.append(": ");
		sb.append(message);
		sb.append(lineSeparator);
		
		// Log the exception stack trace if not null
		if (record.getThrown() != null)
		{
			// Any exception while printing the trace is swallowed, so the header line is still
			// returned.
			try
			{
				// Get the stack trace as a string
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				record.getThrown().printStackTrace(pw);
				pw.close();

				sb.append(sw.toString());
			}
			catch (Exception ex)
			{
			}
		}

		return sb.toString();
	}

    private final static String getTimeStamp()
    {
        Date currentDate = new java.util.Date();
        // The pattern uses h, the 12-hour clock, and has no AM/PM field.
        String dateFormat = "yyyy/MM/dd h:mm:ss";
        DateFormat format = new SimpleDateFormat( dateFormat );
        return format.format( currentDate );
    }
}
