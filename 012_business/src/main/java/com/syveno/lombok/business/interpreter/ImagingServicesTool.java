/*
 * Runs a command-line check of document recognition on every entry of the directory named by the
 * PK_TOOL_DIR key of poker.properties in the working directory. main builds the singleton, whose
 * init loads that directory into the static plotFiles array. checkEmulationDetection then passes
 * each entry through FileSource to ImagingServices.getDocumentInfo and logs the first page's size,
 * the page count and the color flag. Because plotFiles is filled only by init, getInstance must
 * run before checkEmulationDetection; otherwise the loop sees an empty array. The two inner
 * Runnables stop a conversion by raising the ImagingServices abort flag.
 */
package com.syveno.lombok.business.interpreter;

import com.syveno.lombok.access.FileSource;
import com.syveno.util.ILog;
import com.syveno.util.Log;
import com.syveno.util.service.PokerService;
import com.syveno.util.service.ServiceManager;
import com.syveno.util.stream.DestinationFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Properties;

public class ImagingServicesTool {
	// liste des types de PDL
	public static final String TIFF = "tiff";
	public static final String HPGL = "hp2";
	public static final String HPGL2 = "hp2";
	public static final String CALS = "cals";
	public static final String CALCOMP = "cc";
	public static final String PS = "ps";
	public static final String PDF = "pdf";
	public static final String ASCII = "asc";
	public static final String NIRS = "nirs";
	public static final String DWF = "dwf";
	
	public static File[] plotFiles= new File[0];
	private static String pokerDir = null;

	private static String logFile;
	private static Trace trace;

	private static ImagingServicesTool instance = null;
	
	/**
	 * Lazily creates the single instance and runs init on it once, so later calls return the same
	 * object without rereading poker.properties.
	 */
	public static ImagingServicesTool getInstance() {
		if ( instance == null ) {
			instance = new ImagingServicesTool();
			instance.init();
		}
		return instance;
	}
		
	private void init() {
		String pokerPropertiesPath = "poker.properties";
		String pokerDirKey = "PK_TOOL_DIR";
		
		InputStream is=null;
		try{
			is= new FileInputStream(pokerPropertiesPath);
			Properties pokerProperties=new Properties();
			pokerProperties.load(is);
			// A missing key leaves pokerDir null, which makes the File constructor below throw
			// NullPointerException and lands in the catch block with plotFiles still empty.
			pokerDir=pokerProperties.getProperty(pokerDirKey);
			logFile= "pokerLog.txt";
			trace = new Trace ( logFile) ;
			File pokerDirFile= new File(pokerDir);
			if (pokerDirFile.isDirectory()){
				plotFiles=pokerDirFile.listFiles();
				Log.logMessage(null, "Files to test in: " + pokerDirFile.getAbsolutePath() );
				// The listing stops at the first entry that is not a regular file, so later names
				// are not logged even though they stay in plotFiles.
				for (int i=0; i<plotFiles.length && plotFiles[i].isFile();i++){
					Log.logMessage(null,  "\n- " + plotFiles[i].getName() );
				}
				
			}
			else {
				Log.logMessage(null, pokerDir + " is not a directory");
			}
			if (plotFiles.length==0){
				Log.logMessage(null, "No files to test in " + pokerDir);
			}
			
		}catch (Exception e){
			// Any failure, from a missing properties file to a null directory, is logged with its
			// exception and followed by a five-second pause. The finally block pauses again only
			// if the stream was opened.
			Log.logError(ImagingServicesTool.class, "failed to open " + pokerPropertiesPath+" or key "+pokerDirKey+" not found",e );
			try{
				Thread.sleep(5000);
			}catch (Exception e1){
			}
		}finally{
			if (is!=null){
				try{
					is.close();
					is=null;
					Thread.sleep(5000);
				}catch (Exception e){
				}
			}
		}
	}
	
	private static final String imagingServicesLibraryPath = System.getProperty("user.dir");
	private static final String temporaryPath = System.getProperty("java.io.tmpdir");
	
	/**
	 * Logs the document info (size, page count, color) of each file to test.
	 */
	private static void checkEmulationDetection() throws Exception
	{
			
		// PokerService is registered before ImagingServices is built, and that one ImagingServices
		// object serves every file in the loop.
		ServiceManager.getInstance().add(PokerService.class.getCanonicalName());
		ImagingServices imaging = new ImagingServices(imagingServicesLibraryPath,temporaryPath,imagingServicesLibraryPath);

		for(int i=0;i<plotFiles.length;i++)
		{
			File source=plotFiles[i];
			DestinationFile destinationFile= new DestinationFile(source.getAbsolutePath(), source.length(),  -1l);
			Log.logMessage(null, "[] Info destinationFile = " + destinationFile);
			try{
				FileSource dataSource=new FileSource(destinationFile);				
			
				DocumentInfo docInfo = imaging.getDocumentInfo(dataSource);
				Log.logMessage(null,  "  [] size = " + docInfo.getPageHeight(0) + " x " + docInfo.getPageWidth(0));
				Log.logMessage(null,  "  [] " + docInfo.getPageCount() + " pages");
				Log.logMessage(null,  "  [] color = " + docInfo.getContainsColor());
			}catch (Exception e){
				// A failure on one file is logged at debug level without the exception, and the
				// loop moves on to the next file.
				Log.logDebug(null, "DocumentInfo failed");
			}
			
		}
	}
	
	/**
	 * <p>Permet d'identifier la conversion à stopper.</p>
	 * 
	 */
	protected class MonitorCancelConversion implements Runnable {
		private volatile boolean stopMonitoring = false;

		void requireStopMonitoring() {
			stopMonitoring = true;
		}

		/**
		 * Reads standard input byte by byte. End of stream or a read error returns without raising
		 * the abort flag, while an 'x' or a stop request ends the loop and raises it. A stop
		 * request takes effect only after the blocking read returns.
		 */
		public void run() {
			int c = 0;

			while (!stopMonitoring) {
				try {
					c = System.in.read();
				} catch (Exception e) {
					c = -1;
				}
				if (c == -1) {
					return;
				}
				if (c == (int) 'x') {
					stopMonitoring = true;
				}
			}

			// Raise "abort conversion" flag.
			ImagingServices imaging = new ImagingServices(imagingServicesLibraryPath,temporaryPath,imagingServicesLibraryPath);
			imaging.raiseAbortConversionFlag();
		}
	}

	
	protected void endTest() {
		trace.close();
	}
	
	/**
	 * <p>Permet d'identifier la conversion à stopper au bout d'un
	 * certain pourcentage d'état d'avancement de la conversion.</p>
	 * 
	 */
	protected class CancelConversionAtGivenRate implements Runnable {
		public CancelConversionAtGivenRate(int percent) {
			this.percent = percent;
		}

		private int percent;
		private volatile boolean stopMonitoring = false;

		void requireStopMonitoring() {
			stopMonitoring = true;
		}

		/**
		 * Polls the conversion progress every 20 ms and raises the abort flag once the progress
		 * reaches percent or a stop is requested. With percent 40 and readings 10, 35 and 42, the
		 * flag is raised after the third poll.
		 */
		public void run() {
			ImagingServices imaging = new ImagingServices(imagingServicesLibraryPath,temporaryPath,imagingServicesLibraryPath);

			while (!stopMonitoring) {
				if (imaging.getConvertProgressStatus() >= percent) {
					stopMonitoring = true;
				}
				try {
					Thread.sleep(20);
				} catch (Exception e) {
				}
			}

			// Raise "abort conversion" flag.
			imaging.raiseAbortConversionFlag();
		}
	}

	/**
	 * Writes each entry to the file given at construction and flushes after every line, so the
	 * file stays current even if close is never reached. A non-null caller is written on the line
	 * before the message.
	 */
	public class Trace implements ILog {
		PrintWriter logFilePrintWriter = null;
		
		public Trace( String logFile) {
			try {
				FileWriter fos = new FileWriter( logFile) ;
				logFilePrintWriter = new PrintWriter( fos) ;
			} catch ( IOException e) {}
		}

		public void close() {
			logFilePrintWriter.flush();
			logFilePrintWriter.close();
		}

		public void logDebug( Object caller, Throwable throwable) {
			if (caller != null)
				logFilePrintWriter.println( "DEBUG " + caller.toString() + "\n" + throwable.toString());
			else
				logFilePrintWriter.println( "DEBUG " + "\n" + throwable.toString());
			logFilePrintWriter.flush();
		}

		public void logDebug( Object caller, String message) {
			if (caller != null)
				logFilePrintWriter.println( "DEBUG " + caller.toString() + "\n" + message);
			else
				logFilePrintWriter.println( "DEBUG " + "\n" + message);
			logFilePrintWriter.flush();
		}

		public void logMessage(Object caller, String message) {
			if (caller != null)
				logFilePrintWriter.println( caller.toString() + "\n" + message);
			else
				logFilePrintWriter.println( message);
			logFilePrintWriter.flush();
		}

		public void logWarning(Object caller, String message) {
			if (caller != null)
				logFilePrintWriter.println( "WARNING:" + caller.toString() + "\n" + message);
			else
				logFilePrintWriter.println( "WARNING:" + "\n" + message);
			logFilePrintWriter.flush();
		}

		public void logError(Object caller, String message, Throwable t) {
			if (caller != null)
				logFilePrintWriter.println( "ERROR:" + caller.toString() + "\n" + message);
			else
				logFilePrintWriter.println( "ERROR:" + "\n" + message);
			logFilePrintWriter.flush();
		}
		
	}

	/**
	 * endTest runs only when the check completes. On any exception the failure is dropped after a
	 * five-second pause, and the trace file is left unclosed.
	 */
	public static void main(String[] args) {
		try {
			ImagingServicesTool imagingServicesTool = ImagingServicesTool.getInstance();
			Log.logMessage(null, "Begin test Poker");
			checkEmulationDetection();
			Log.logMessage(null, "End test Poker");
			imagingServicesTool.endTest();
		}catch (Exception e ) {
			try{
				Thread.sleep(5000);
			}catch(InterruptedException e1){}				
		}
	}
}
