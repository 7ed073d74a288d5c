package com.syveno.lombok.business.interpreter;

import com.syveno.generic.library.api.LibraryProvider;
import com.syveno.generic.library.api.LibraryProviderException;
import com.syveno.lombok.access.DataLayout;
import com.syveno.lombok.access.DataSource;
import com.syveno.lombok.access.InputFile;
import com.syveno.lombok.access.RemoteDataBufferingPolicy;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.logging.Logger;

/**
 * Re-implementation of the interface to Poker Library for use by the
 * Preprocessor.
 */
public class ImagingServicesProxy implements ImagingLibrary {
	/**
	 * Singleton instance
	 */
	private static ImagingLibrary instance = null;

	/**
	 * Polls every 100 ms for at most 3*60*1000 = 180000 ms (3 minutes), i.e. up to 1800 polls.
	 */
	private static final int POLLING_INTERVAL = 100; //ms
	private static final int POLLING_TIMEOUT = 3*60*1000; //ms

	/**
	 * A TIFF header is 8 bytes: byte order, magic number and offset of the first IFD.
	 */
	private static final int TIFF_HEADER_LENGTH = 8;

	/**
	 * Return the singleton instance of this class
	 * @return The instance of ImagingServicesProxy
	 */
	public static ImagingLibrary getInstance() {	
		if(null == instance) {
			// Always true here, so PDF emulation is always sent to the REST service.
			final boolean useDLEforPDFDocuments = true;
			instance = new ImagingServicesProxy(useDLEforPDFDocuments);
		}
		return instance;
	}

	/**
	 * Initialize the instance of the service 
	 * @return - error code
	 */
	@Override
	public int initInstance() {
		log.fine("ImagingServiceProxy dependencies initialization...");
		return pokerService.initInstance();
	}

	/**
	 * Return the image resolution (number of pixels per unit) used by poker.
	 * @return		Returns the current image resolution (number of pixels per unit) used by poker.
	 */
	@Override
	public int getImageResolution() {
		return pokerService.getImageResolution();
	}


	/**
	 * Returns the document information for the provided DataSource.
	 *
	 * @param source						DataSource to be processed (where the information need to be read)
	 * @param layout						DataLayout of the Datasource
	 * @param emulationSettings				Settings needed for the processing  
	 * @return								A DocumentInfo object containing the information for the specified DataSource
	 * @throws IOException					If there are I/O problems opening a File
	 * @throws CannotProcessDocumentException	If there are problems reading the information of a document
	 * @throws HangingPokerException		If Poker hangs
	 */
	@Override
	public DocumentInfo getDocumentInfo(DataSource source, DataLayout layout, SettingPool emulationSettings) throws IOException, CannotProcessDocumentException, HangingPokerException {
		// Only PDF emulation goes to the REST service; null settings and every other emulation use
		// the poker library.
		if(isProcessingDelegatedToDLE(emulationSettings)) {
			return getDocumentInfoUsingDLE(source, layout, emulationSettings);
		} else {
			return pokerService.getDocumentInfo(source, layout, emulationSettings);
		}
	}

	@Override
	public DocumentInfo getDocumentInfo(DataSource source) throws IOException, CannotProcessDocumentException, HangingPokerException {
		// Null settings never select the REST path, so this always uses poker.
		return getDocumentInfo(source, null, null);
	}

	@Override
	public int generateBitmap(DataSource source, DataLayout layout, File targetFile, SettingPool emulationSettings, int pageNumber) throws CannotConvertException {
		// This proxy offers thumbnails only; both bitmap forms throw.
		throw new UnsupportedOperationException("generateBitmap is not supported.");
	}

	@Override
	public int generateBitmap(DataSource source, File targetFile, String emulation, int pageNumber) throws CannotConvertException {
		throw new UnsupportedOperationException("generateBitmap is not supported.");
	}

	@Override
	public int generateThumbnail(DataSource source, DataLayout layout, File targetFile, SettingPool emulationSettings, int pageNumber,
			boolean isForcedOverprint) throws CannotConvertException {
		if(isProcessingDelegatedToDLE(emulationSettings)) {
			return generateThumbnailUsingDLE(source, layout, targetFile, emulationSettings, pageNumber, isForcedOverprint);
		} else {
			return pokerService.generateThumbnail(source, layout, targetFile, emulationSettings, pageNumber, isForcedOverprint);
		}
	}

	@Override
	public int generateThumbnail(DataSource source, DataLayout layout, File targetFile, String emulation, int pageNumber, boolean isForcedOverprint) throws CannotConvertException {
		// A fresh SettingPool carrying only the emulation lets the routing check see it.
		final SettingPool emulationSettings = new SettingPool();
		emulationSettings.putDiscreteValue("ID_Emulation", emulation);
		return generateThumbnail(source, layout, targetFile, emulationSettings, pageNumber, isForcedOverprint);
	}

	@Override
	public boolean setConvertProgressStatus(int convertProgressStatus,int status) {
		throw new UnsupportedOperationException("setConvertProgressStatus not implemented");
	}

	@Override
	public int getConvertProgressStatus() {
		// Reads the route chosen by the last getDocumentInfo or generateThumbnail call on this
		// shared instance. The REST path reports no progress, so it returns -1.
		if(!isProcessingDelegatedToDLE) {
			return pokerService.getConvertProgressStatus();
		}
		return -1;
	}

	@Override
	public void raiseAbortConversionFlag() {
		if(!isProcessingDelegatedToDLE) {
			pokerService.raiseAbortConversionFlag();
		} else {
			// Cancels REST requests tagged with the ID of the thread that is running the
			// conversion, as sent by rasterize and getDocumentInfo.
			ImagingServicesRESTClient.cancel(delegatedThreadId);
		}
	}

	@Override
	public void raiseAbortInterpretationFlag() {
		if(!isProcessingDelegatedToDLE) {
			pokerService.raiseAbortInterpretationFlag();
		} else {
			ImagingServicesRESTClient.cancel(delegatedThreadId);
		}
	}

	private boolean isProcessingDelegatedToDLE(SettingPool emulationSettings) {
		// Also stores the decision in the shared field that the progress and abort methods read.
		// The emulation must equal "ID_Emulation_PDF" exactly; a missing key reads as "".
		isProcessingDelegatedToDLE = useDLEforPDFDocuments && emulationSettings != null &&
				"ID_Emulation_PDF".equals(emulationSettings.getDiscreteValue("ID_Emulation", ""));
		if (isProcessingDelegatedToDLE) {
			delegatedThreadId = Thread.currentThread().getId();
		}
		return isProcessingDelegatedToDLE;
	}

	private DocumentInfo getDocumentInfoUsingDLE(DataSource source, DataLayout layout, SettingPool emulationSettings) throws IOException, CannotProcessDocumentException {
		// With no layout, remote data is buffered locally, and buffering may still be running when
		// this returns.
		final InputFile inputFile = (layout == null ?
				source.openInputFile(RemoteDataBufferingPolicy.RemoteDataIsBuffered) : source.openInputFile(layout));

		try {
			final String sourceName = source.getName();

			final String inputFilename = inputFile.getCanonicalPath();

			// The service opens the file by path, so buffering must finish before the request is
			// sent.
			if (!waitUntilInputFileComplete(inputFile)) {
				throw new CannotProcessDocumentException("Buffered file not available: " + inputFilename);
			}

			// Uses poker's resolution so page lengths match the poker path. Returns null if the
			// service answers with anything but 200.
			return ImagingServicesRESTClient.getDocumentInfo(inputFilename, sourceName, pokerService.getImageResolution());
		} finally {
			// Closed only after the service replies, so the file stays open while it is being
			// read.
			inputFile.close();
		}
	}

	private int generateThumbnailUsingDLE(DataSource source, DataLayout layout, File outputFile, SettingPool emulationSettings, int pageNumber, boolean forcedOverprint) throws CannotConvertException {
		int result;
		// Bad arguments return IMAGING_SERVICES_CONVERT_ERROR instead of throwing.
		if (source == null || outputFile == null || pageNumber < 0) {
			result = ImagingServicesErrorCodes.IMAGING_SERVICES_CONVERT_ERROR;
		}
		else {
			try {
				final InputFile inputFile = (layout == null ?
						source.openInputFile(RemoteDataBufferingPolicy.RemoteDataIsBuffered) : source.openInputFile(layout));

				try {
					final String inputFilename = inputFile.getCanonicalPath();
					final String outputFilename = outputFile.getAbsolutePath();

					if (!waitUntilInputFileComplete(inputFile)) {
						throw new CannotConvertException("Buffered file not available: " + inputFilename);
					}

					ImagingServicesRESTClient.rasterize(inputFilename, pageNumber, outputFilename, forcedOverprint);
					// Append a copy of the TIFF header at the end of the generated file.
					copyTIFFHeaderToEndOfFile(new File(outputFilename));
					result = ImagingServicesErrorCodes.IMAGING_SERVICES_NO_ERROR;
				}
				finally {
					inputFile.close();
				}
			}
			catch (IOException e) {
				log.throwing(ImagingServicesProxy.class.getName(),  "generateThumbnail", e);
				// Any I/O failure here, from opening through appending the header, surfaces with
				// only its message kept.
				throw new CannotConvertException(e.getMessage());
			}
		}

		return result;
	}

	/**
	 * True only when buffering has succeeded and stopped. Interruption, timeout or failed
	 * buffering give false.
	 */
	private boolean waitUntilInputFileComplete(InputFile inputFile) {
		if (inputFile.isBufferingSuccessful()) {
			log.fine("File already available : " + inputFile.getCanonicalPath());
			return true;
		}

		int remaintingWaitTime = POLLING_TIMEOUT;

		// Time is counted in sleep steps only, so the real wait can exceed 180 s.
		while (remaintingWaitTime > 0 && inputFile.isBuffering()) {
			try {
				log.fine("\t Waiting for availability of file : " + inputFile.getCanonicalPath() + " ...");
				Thread.sleep(POLLING_INTERVAL);
				remaintingWaitTime -= POLLING_INTERVAL;
			} catch (InterruptedException e) {
				log.severe("Interruption while waiting for availability of : " + inputFile.getCanonicalPath() + " - " + e.getMessage());
				// Interruption ends the wait as a failure.
				return false;
			}
		}
		if (!inputFile.isBufferingSuccessful()) {
			log.warning("Stopped waiting for availability of file : " + inputFile.getCanonicalPath());
			return false;
		}
		// Buffering that succeeded but is still running when the timeout ends still counts as not
		// ready.
		return !inputFile.isBuffering();
	}

	private static void copyTIFFHeaderToEndOfFile(File tiffFile) throws IOException {
		// Opened read-write because the header is appended to the existing file.
		final RandomAccessFile raf = new RandomAccessFile(tiffFile, "rw");
		try {
			raf.seek(0);
			final byte[] tiffHeader = new byte[TIFF_HEADER_LENGTH];
			raf.read(tiffHeader);
			// Appends the first 8 bytes at the end, e.g. a 1000-byte file becomes 1008 bytes, with
			// bytes 1000-1007 repeating bytes 0-7.
			raf.seek(tiffFile.length());
			raf.write(tiffHeader);
		} finally {
			raf.close();
		}
	}

	private static final Logger log = Log.Trace;

	private final ImagingLibrary	pokerService;
	private final boolean useDLEforPDFDocuments;
	/**
	 * Last routing decision, shared by every caller of the singleton.
	 */
	private boolean isProcessingDelegatedToDLE;
	/**
	 * ID of the thread running the last delegated request.
	 */
	private volatile long delegatedThreadId;

	/**
	 * Constructor of ImagingServicesProxy class
	 */
	private ImagingServicesProxy(boolean useDLEforPDFDocuments)	{		
		try {
			// A load failure is rethrown unchecked, so getInstance leaves instance null and the
			// next call tries again.
			this.pokerService = LibraryProvider.getProvider().getLibraryInstance(ImagingLibrary.class);
		}
		catch (LibraryProviderException e) {
			Log.logError(ImagingServicesProxy.class, "FATAL ERROR loading Poker ImagingServices library", e);
			throw new RuntimeException(e);
		}
		this.useDLEforPDFDocuments = useDLEforPDFDocuments;
	}
}
