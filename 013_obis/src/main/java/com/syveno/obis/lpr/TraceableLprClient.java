package com.syveno.obis.lpr;

import com.syveno.comm.IJCG;
import com.syveno.comm.InvalidAttributeException;
import com.syveno.comm.JCGException;
import com.syveno.comm.JLPR;
import com.syveno.comm.JLPRException;
import com.syveno.comm.NoAckException;
import com.syveno.comm.PortException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A client to the Obis LPR server, with trace capabilities.
 *
 */
class TraceableLprClient {
	private LprPrintToFileMode printToFileMode;
	
	private IJCG lpr; // The LPR client that deals with the protocol, null when only printing to file.
	/**
	 * 0 unless a print-to-file mode is set. Otherwise it is the per-host counter value, starting
	 * at 1.
	 */
	private int jobNumber;
	
	/**
	 * Null when tracing is off or the file failed to open. trace() then writes nothing.
	 */
	private OutputStream traceOutputStream;

	// Job sub-directory to print to
	private static final String PRINT_TO_FILE_JOB_DIR_PREFIX    = "Job";

	// File name to print to
	private static final String PRINT_TO_FILE_RECORD_NAME = "job.ptf";
	
	// Job properties file name
	private static final String PRINT_TO_FILE_PROPERTIES_NAME   = "properties.xml";

	// LPR File Name protocol parameter
	private static final String LP_OBIS_FILE_NAME = "ObisLprFile";
	
	// Main directory for all print to files 
	private static final String PRINT_TO_FILE_DIR_NAME = "print-to-file";

	/**
	 * Create a <code>TraceableLprClient</code> for local submission session.
	 */
	public static final TraceableLprClient openLocalStreamSession(String targetQueueName, String jobName,
			String ownerName, LprPrintToFileContext printToFileContext)
			throws IOException {

		return openStreamSession(null, targetQueueName, jobName, ownerName, printToFileContext);
	}


	/**
	 * Create a <code>TraceableLprClient</code> for remote submission session.
	 */
	public static final TraceableLprClient openRemoteStreamSession(
			String remoteHostName, String targetQueueName, String jobName, String ownerName,
			LprPrintToFileContext printToFileContext)
			throws IOException {
		return openStreamSession(remoteHostName, targetQueueName, jobName, ownerName, 
				printToFileContext);
	}

	/**
	 * Private constructor.
	 */
	private TraceableLprClient(IJCG lpr, int jobNumber, LprPrintToFileMode printToFileMode) {
		this.lpr = lpr;
		this.jobNumber = jobNumber;
		traceOutputStream = null;
		this.printToFileMode = printToFileMode;
	}
	
	/**
	 * Close the print-to-file trace and abort the LPR session with the Obis server if opened.
	 */
	public int abortSession() {

		// The trace file is closed first, and lpr.abortSession runs in finally even if closing
		// fails.
		try {

			switch (printToFileMode) {
			case TicketAndData:
			case TicketOnly:
			case DataOnly:
				closeTraceOutputStream();
				break;
			default:
				break;
			}
		} finally {
			if (lpr != null) {
				lpr.abortSession();
			}
		}

		return jobNumber;
	}

	/**
	 * Close the print-to-file trace and the LPR stream session if opened.
	 */
	public int closeStreamSession() throws IOException {
		
		try {
			switch (this.printToFileMode) {
			case TicketAndData:
			case TicketOnly:
			case DataOnly:
				closeTraceOutputStream();
				break;
			default:
				break;
			}

		} finally {
			
			// Runs after the trace file is closed. A JCGException is rethrown as IOException
			// carrying only its message.
			try {
				if (lpr != null) {
					lpr.closeStreamSession();
				}
			} catch (JCGException lprException) {
				String msg = lprException.getMessage();
				throw new IOException(msg);
			}
		}
		
		return this.jobNumber;
	}
	
	/**
	 * Send a segment of OJT data to Obis.
	 */
	void sendOjtData(byte[] data, int dataLength) throws IOException {
		
		try {
			// lpr is null in print-to-file-only mode, and the data is then only traced.
			if (lpr != null) {
				lpr.sendData(data, dataLength);
			}
		} catch (JCGException ex) {
			String msg = "Failed to send the OJT data - " + ex.getMessage();
			logger.warn(msg);
			throw new IOException(msg);
		}

		// Tracing happens only after a successful send, so a failed segment leaves no record.
		switch (printToFileMode) {
		case TicketAndData:
		case TicketOnly:
			trace(data, dataLength);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Send a segment of job data (except OJT) to Obis.
	 */
	void sendJobData(byte[] data, int dataLength) throws IOException {
		
		try {
			if (lpr != null) {
				lpr.sendData(data, dataLength);
			}
		} catch (JCGException ex) {
			String msg = "Failed to send the job data - " + ex.getMessage();
			logger.warn(msg);
			throw new IOException(msg, ex);
		}

		switch (printToFileMode) {
		case TicketAndData:
		case DataOnly:
			trace(data, dataLength);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Open the print-to-file trace, recreating the job directory. 
	 */
	private final void openTraceOutputStream(
			String ownerName, String jobName, int jobNumber, String printToFileDirPath, String hostName) {
		
		try {
			File   printToFileDir = new File(printToFileDirPath);
			
			// The directory contains files to print to and associated job properties file.
			File   printToFileJobDir = new File(
					printToFileDir,
					hostName + "-"
				+	PRINT_TO_FILE_JOB_DIR_PREFIX 
				+  	jobNumber);

			// If the folder already exists, empty it.
			if (printToFileJobDir.exists()) {
				// Counters restart with the JVM, so a directory from an earlier run with the same
				// name is emptied and reused.
				for (String s: printToFileJobDir.list())
				{
				    File currentFile = new File(printToFileJobDir.getPath(),s);
				    currentFile.delete();
				}
				printToFileJobDir.delete();
			}

			printToFileJobDir.mkdirs();
			
			// Get creation date and time.
			Date   date   = new Date();
			// Date and time use the default locale's formats.
			DateFormat dateFormat = DateFormat.getDateInstance();
			String dateAsString = dateFormat.format(date);

			DateFormat timeFormat = DateFormat.getTimeInstance();
			String timeAsString = timeFormat.format(date);
			
			// Create the job properties file.
			File   printToFilePropertiesFile = new File(printToFileJobDir, PRINT_TO_FILE_PROPERTIES_NAME); 
			printToFilePropertiesFile.createNewFile();
			
			OutputStream propertiesOutputStream = new FileOutputStream(printToFilePropertiesFile);
			
			try {

				Properties jobProperties = new Properties();
				jobProperties.setProperty("JobName", jobName);
				jobProperties.setProperty("JobOwner", ownerName);
				jobProperties.setProperty("CreationDate", dateAsString);
				jobProperties.setProperty("CreationTime", timeAsString);
				jobProperties.setProperty("TraceLevel", printToFileMode.toString());
				
				// Save the content of this Properties table
				// into an xml file.
				jobProperties.storeToXML(propertiesOutputStream, "Job properties");
				
			} finally {
				propertiesOutputStream.close();
			}
			
			File   printToFileJobFile = new File(printToFileJobDir, 
					PRINT_TO_FILE_RECORD_NAME); 
			printToFileJobFile.createNewFile();
			
			// Stays open until closeTraceOutputStream.
			traceOutputStream = new FileOutputStream(printToFileJobFile);
			logger.info("Tracing to print-to-file: " + printToFileJobFile.getAbsolutePath());
			
		} catch (IOException ioException) {
			// Failures are only logged. The session goes on without tracing and traceOutputStream
			// stays null.
			logger.warn("Failed to open the print-to-file output file, reason: " + ioException.getMessage());
		}
	}
	
	/**
	 * Send the data to the trace output stream.
	 */
	private final void trace(byte[] data, int length) {

		// Write errors are logged, not thrown, so tracing never stops the transfer.
		if (traceOutputStream != null) {
			try {
				traceOutputStream.write(data, 0, length);
			} catch (IOException io) {
				String msg = "Failed to trace the data sent to LPR - " + io.getMessage();
				logger.warn(msg);
			}
		}
	}

	/**
	 * Close the trace output stream.
	 */
	private final void closeTraceOutputStream() {

		if (traceOutputStream != null) {
			try {
				traceOutputStream.close();
				// Cleared only when close succeeds.
				traceOutputStream = null;
			} catch (IOException ioException) {
				logger.warn("Failed to close the print-to-file output file, cause: "
							+ ioException.getMessage());
			}
		}
	}
	
	private static final TraceableLprClient openStreamSession(
			String remoteHostName,
			String targetQueueName, String jobName, 
			String ownerName, 
			LprPrintToFileContext printToFileContext) 
			throws IOException {
		
		LprPrintToFileMode printToFileMode =
				printToFileContext == null ? LprPrintToFileMode.None :
						printToFileContext.getPrintToFileMode();
		
		int jobNumber = 0;	
		
		// Numbers are allocated only for traced jobs. Otherwise the JobNumber attribute is "0".
		if (!printToFileMode.equals(LprPrintToFileMode.None)) {
			// Local jobs share the null key, which HashMap allows.
			jobNumber = newJobNumber(remoteHostName);
		}

		TraceableLprClient lprClient;

		try {
			
			JLPR lpr = null;
			
			// An option is available if we only want to print to file.
			boolean onlyPrintedToFile = printToFileContext != null && printToFileContext.isOnlyPrintedToFile();
			// When only printing to file, lpr stays null and no connection is made.
			if (!onlyPrintedToFile) {
			
				lpr = new JLPR();
				
				// Send information to open the stream
				Hashtable<String, String> attrs = new Hashtable<String, String>();
				
				if (remoteHostName == null) { // Local case
					attrs.put("HostName", InetAddress.getLocalHost().getHostAddress());
				} else { // Remote case
					attrs.put("HostName", InetAddress.getByName(remoteHostName).getHostAddress());
				}
	
				// The file name given to the LPR job.
				attrs.put("FileName", LP_OBIS_FILE_NAME);
				attrs.put("JobNumber", Integer.toString(jobNumber));
				attrs.put("QueueName", new String(targetQueueName.getBytes(), "US-ASCII"));
				attrs.put("UserName", new String(ownerName.getBytes(), "US-ASCII"));
				attrs.put("LocalHost", InetAddress.getLocalHost().getHostAddress());
	
				lpr.setSessionInfo(attrs);
				lpr.openStreamSession();
			}
			
			lprClient = new TraceableLprClient(lpr, jobNumber, printToFileMode);

		} catch (InvalidAttributeException invalidAttribute) {
			// Library exceptions become IOException carrying only the message.
			String causingMsg = invalidAttribute.getMessage();
			String msg = "Invalid attribute in the lpr protocol: " + causingMsg;
			throw new IOException(msg);
			
		} catch (PortException badPort) {
			String causingMessage = badPort.getMessage();
			String message = "Bad LPR port: " + causingMessage;
			throw new IOException(message);
			
		} catch (NoAckException noAck) {
			String causingMsg = noAck.getMessage();
			String msg = "No ack in the lpr protocol: " + causingMsg;
			throw new IOException(msg);
			
		} catch (JLPRException jlpr) {
			String causingMsg = jlpr.getMessage();
			String msg = "Exception in the lpr protocol: " + causingMsg;
			throw new IOException(msg);
		}			
		

		// Reached only after the LPR session opened, so a failed connection creates no directory.
		switch (printToFileMode) {
		case TicketAndData:
		case TicketOnly:
		case DataOnly:
			
			// printToFileContext is non-null here, since a non-None mode can only come from it.
			String tempDirPath    = printToFileContext.getTempDirPath();
			File   tempDir        = new File(tempDirPath);
			File   printToFileDir = new File(tempDir, PRINT_TO_FILE_DIR_NAME);
			String printToFileDirPath = printToFileDir.getPath();
			
			lprClient.openTraceOutputStream(ownerName, jobName, jobNumber, printToFileDirPath, remoteHostName);
	
			break;
		default:
			break;
		}
		
		return lprClient;
	}
	
	/**
	 * Counters start at 1 per host key and live only in this static map. For example, the third
	 * traced job from one host gets 3.
	 */
	private static final synchronized int newJobNumber(String remoteHostName) {
		if (!jobCountMap.containsKey(remoteHostName)) {
			jobCountMap.put(remoteHostName, new Integer(0));
		}

		int jobCount = jobCountMap.get(remoteHostName).intValue();
		jobCount = jobCount + 1;
		jobCountMap.put(remoteHostName, new Integer(jobCount));

		return jobCount;
	}
	
	/**
	 * Keep the job count for each remote host name used.
	 */
	private static Map<String, Integer>	jobCountMap = new HashMap<String, Integer>();
	
	private static final Logger logger = LogManager.getLogger(TraceableLprClient.class);
} // class TraceableLprClient
