/*
 * Wraps a Poker REST client to turn a DataSource either into a thumbnail image or into a
 * DocumentInfo describing its pages. Construction runs initInstance. It reads poker.properties
 * from the library directory, prepares the working, shared and DWF directories, and pushes memory,
 * path and output settings to the client. Each request opens the input and then, under one shared
 * lock, opens a Poker session, starts an input monitor, recognizes the format, applies emulation
 * and rasterization parameters, does its work and closes everything in finally blocks.
 * getDocumentInfo puts timers around opening analysis and closing the session, and retries a
 * failing PDF through a second, interpreting pass.
 */
package com.syveno.lombok.business.interpreter;

import com.syveno.generic.library.api.DisposableLibrary;
import com.syveno.generic.poker.jni.InternalPokerException;
import com.syveno.generic.poker.jni.PokerCompressionMethod;
import com.syveno.generic.poker.jni.PokerDocumentFormat;
import com.syveno.generic.poker.jni.PokerGammaCorrection;
import com.syveno.generic.poker.jni.PokerMaxLengthLimit;
import com.syveno.generic.poker.jni.PokerOutputFormat;
import com.syveno.generic.poker.jni.PokerPageOrganization;
import com.syveno.generic.poker.jni.PokerRasterScalingAlgo;
import com.syveno.generic.poker.jni.PokerThumbnailQuality;
import com.syveno.lombok.access.DataLayout;
import com.syveno.lombok.access.DataSource;
import com.syveno.lombok.access.InputFile;
import com.syveno.lombok.access.InputFileMonitor;
import com.syveno.lombok.access.InputFileTransferHandler;
import com.syveno.lombok.access.RemoteDataBufferingPolicy;
import com.syveno.lombok.business.settings.NumericValue;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.util.Log;
import com.syveno.util.service.PokerService;
import com.syveno.util.service.ServiceManager;
import com.syveno.util.stream.FileHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Logger;

/**
 * The thumbnail, document-info, abort and dispose methods each start with
 * poker.checkServiceStatus(); progress and resolution queries do not.
 */
public class ImagingServices implements ImagingLibrary, DisposableLibrary {

  /**
   * Seconds that closePokerSessionWithTimer waits for closeSession before restarting the Poker
   * service.
   */
  private static final int TIMEOUT_CLOSE_SESSION = 10;
  /**
   * Seconds that openAnalyzeSessionWithTimer waits for the analyze session to open before
   * reporting a HangingPokerException.
   */
  private static final int TIMEOUT_OPEN_ANALYSE_SESSION = 60;

  /**
   * Monitor held around every session sequence, from openSession to its close, so concurrent
   * requests take turns on the one client. Java monitors are reentrant, which lets getDocumentInfo
   * call secondInterpretationForPdfDocument while it still holds this lock.
   */
  private Object syncObject = new Object();
  /**
   * Client that all Poker work goes through; created once here and reconfigured in place by
   * initInstance, including after a failed timed session close.
   */
  private PokerRESTClient poker;

  /**
   * The name of the Imaging Services library.
   */
  public static final String IMAGING_SERVICES_LIBRARY_NAME = "ImagingServices";

  /**
   * The path to the interpreter and et/lib/ps3 directories.
   */
  private final String libraryPath;

  /**
   * The temporary path, where the renderers should copy the files they read.
   */
  private final String tempPath;

  /**
   * The writable path, expected to be the current working directory.
   */
  private final String currentWorkingPath;

  /**
   * The printer resolution is used to compute DocumentInfo.
   */
  private int printerResolutionForAnalysis;

  /**
   * The absolute pathname of the Poker working directory is stored at startup time.
   */
  private String pokerWorkingDirectory;

  /**
   * Creates a new instance of ImagingServices library
   * @param currentPath the application working path
   * @param tempPath the path to the buffering directory
   * @param libraryPath the path to the directory where the Poker libraries are installed
   */
  ImagingServices(String currentPath, String tempPath, String libraryPath) {
    // Fields are assigned before initInstance runs on the last line, because it reads libraryPath,
    // tempPath and currentWorkingPath. The resolution set here is only the fallback of 100 until
    // initInstance reads PK_PRINTER_RESOLUTION_FOR_ANALYSIS.
    log.info("Create ImagingServices component");
    poker = new PokerRESTClient();
    printerResolutionForAnalysis = DEFAULT_PRINTER_RESOLUTION;
    log.info("the native library path is defined to: " + libraryPath);
    this.libraryPath = libraryPath;
    log.info("the temporary path is defined to: " + tempPath);
    this.tempPath = tempPath;
    log.info("the current working path is defined to: " + currentPath);
    this.currentWorkingPath = currentPath;
    // Any initialisation failure leaves the constructor as an Error, not as a checked exception.
    this.initInstance();
  }

  @Override
  public int generateBitmap(DataSource source, DataLayout layout, File outputFile, SettingPool emulationSettings, int pageNumber) throws CannotConvertException {
    throw new UnsupportedOperationException("generateBitmap not implemented");
  }

  @Override
  public int generateBitmap(DataSource source, File outputFile, String emulation, int pageNumber) throws CannotConvertException {
    throw new UnsupportedOperationException("generateBitmap not implemented");
  }

  /**
   * Rasterizes one page of the source to outputFile as a low-quality thumbnail of
   * DEFAULT_THUMBNAIL_SIZE and returns 0. It returns 3 without opening anything when source or
   * outputFile is null or pageNumber is negative. Poker and I/O failures are rethrown as
   * CannotConvertException carrying only the message.
   */
  @Override
  public int generateThumbnail(DataSource source, DataLayout layout, File outputFile, SettingPool emulationSettings, int pageNumber, boolean forcedOverprint) throws CannotConvertException {
    poker.checkServiceStatus();
    int result;
    if (source != null && outputFile != null && pageNumber >= 0) {

      try {
        // With no layout the input is opened under the RemoteDataIsBuffered policy; otherwise the
        // layout decides how it is opened.
        InputFile inputFile = layout == null
                ? source.openInputFile(RemoteDataBufferingPolicy.RemoteDataIsBuffered)
                : source.openInputFile(layout);
        // Poker reads the input by path, so the session receives the canonical path of the opened
        // file.
        String inputFilename = inputFile.getCanonicalPath();

        // the reentrancy at this level is not allowed in this version of the SDK
        synchronized(syncObject) {
          poker.openSession(inputFilename);
          // For an input still being buffered, this attaches a handler that tells Poker when the
          // transfer ends; otherwise Poker is told at once that the input is complete, and null
          // comes back.
          InputFileMonitor monitor = startMonitor(inputFile);

          try {
            // The integer code from recognizeFormat becomes both a PokerDocumentFormat for logging
            // and the emulation name that is compared against the settings.
            int docFormat = poker.recognizeFormat();
            PokerDocumentFormat documentFormat = PokerDocumentFormat.getDocumentFormat(docFormat);
            String emulation = PokerHelper.getDataFormat(docFormat);
            setEmulationParameters(emulation, emulationSettings);
            // The input length feeds InputSize and ProgressGranularity, which are what
            // getConvertProgressStatus reports on.
            setRasterizationParameters(source.getLength());

            // Interpretation has to complete before rasterizeForThumbnail. The page count it
            // returns is only logged, so a pageNumber beyond the last page is passed to Poker
            // unchecked.
            int nbOfOPages = poker.interpretForThumbnail(true, PokerGammaCorrection.GAMMA_TCS500.ordinal());

            String outputFilename = outputFile.getAbsolutePath();
            poker.rasterizeForThumbnail(pageNumber, outputFilename, PokerThumbnailQuality.THUMBNAIL_QUALITY_LOW.ordinal(), DEFAULT_THUMBNAIL_SIZE);

            log.info("Generate Thumbnail: " + inputFilename);
            log.info(" - Document format: " + documentFormat);
            log.info(" - Number of pages: " + nbOfOPages);
            log.info(" ==> rasterize the page " + pageNumber + " to " + outputFilename);

            result = 0;
          } finally {
            // Cleanup also runs on failure, in reverse order of setup: stop the monitor, close the
            // input, then close the session so the next request can open its own.
            stopMonitor(monitor);
            inputFile.close();
            poker.closeSession();
          }
        }
      } catch (InternalPokerException e) {
      	log.throwing(ImagingServices.class.getName(),
                  "generateThumbnail", e);
        throw new CannotConvertException(e.getMessage());
      } catch (IOException e) {
        log.throwing(ImagingServices.class.getName(),
                  "generateThumbnail", e);
        throw new CannotConvertException(e.getMessage());
      }
    } else {
      result = 3;
    }
    return result;
  }

  /**
   * Wraps a bare emulation name in a fresh SettingPool holding only ID_Emulation.
   * setEmulationParameters then forces that language when it differs from the recognized one, and
   * every emulation-specific setting takes its default.
   */
  @Override
  public int generateThumbnail(DataSource source, DataLayout layout, File outputFile, String emulation, int pageNumber, boolean forcedOverprint) throws CannotConvertException {
    SettingPool emulationSettings = new SettingPool();
    emulationSettings.putDiscreteValue("ID_Emulation", emulation);

    return generateThumbnail(source, layout, outputFile, emulationSettings, pageNumber, forcedOverprint);
  }

  @Override
  public int getConvertProgressStatus() {
    // Not guarded by syncObject, so it can be polled while a conversion holds the lock.
    return poker.getProgressStatus();
  }

  /**
   * Analyzes the whole document and builds a DocumentInfo with one PageInformation per page, or
   * returns null when Poker reports no pages. A PDF that fails analysis is retried through
   * secondInterpretationForPdfDocument. Other Poker failures become
   * CannotProcessDocumentException, and an analysis session that takes too long to open becomes
   * HangingPokerException.
   */
  @Override
  public DocumentInfo getDocumentInfo(DataSource source, DataLayout layout, SettingPool emulationSettings) throws IOException, CannotProcessDocumentException, HangingPokerException {
    poker.checkServiceStatus();
    DocumentInfo documentInfo = null;
    // The input is opened before the lock is taken, so an IOException from opening propagates
    // unchanged and never reaches the PDF retry.
    InputFile inputFile = layout == null
            ? source.openInputFile(RemoteDataBufferingPolicy.RemoteDataIsBuffered)
            : source.openInputFile(layout);
    String inputFilename = inputFile.getCanonicalPath();
    // Starts as UNKNOWN, so a failure in openSession or recognizeFormat, before the format is
    // known, is never treated as a PDF retry case.
    PokerDocumentFormat documentFormat = PokerDocumentFormat.UNKNOWN;

    // the reentrancy at this level is not allowed in this version of the SDK
    synchronized(syncObject) {
      try {
        poker.openSession(inputFilename);
        InputFileMonitor monitor = startMonitor(inputFile);

        try {
          int docFormat = poker.recognizeFormat();
          documentFormat = PokerDocumentFormat.getDocumentFormat(docFormat);
          String emulation = PokerHelper.getDataFormat(docFormat);
          this.setEmulationParameters(emulation, emulationSettings);
          // Scales the 100 dpi defaults to the analysis resolution. At 300 dpi: 827 * 300 / 100 =
          // 2481 and 1169 * 300 / 100 = 3507. Integer division truncates, so at 150 dpi the width
          // is 827 * 150 / 100 = 1240.
          long defaultPageWidth = DEFAULT_PAGE_WIDTH_100DPI * printerResolutionForAnalysis / 100;
          long defaultPageHeight = DEFAULT_PAGE_HEIGHT_100DPI * printerResolutionForAnalysis / 100;

          // Opening is limited to 60 seconds. An opening that fails rather than times out is only
          // logged, and the code still goes on to analyzeUntilPage.
          openAnalyzeSessionWithTimer(inputFilename, defaultPageWidth, defaultPageHeight);

          try {
            // The returned value is used as the page count, and pages are then fetched by
            // zero-based index.
            int nbOfPages = poker.analyzeUntilPage(0);

            log.fine("Filename " +inputFilename);
            log.fine(" - Recognized language: " + documentFormat);
            log.fine(" - Number of pages: " + nbOfPages);
            List<PageInformation> pageInfoList = new ArrayList<PageInformation>(nbOfPages);

            for (int pageIndex = 0; pageIndex < nbOfPages; pageIndex++) {
              PageInformation pageInformation = poker.getPageInformation(pageIndex);
              log.fine(" - Page information: " + pageInformation);
              pageInfoList.add(pageInformation);
            }

            // createDocumentInfo yields null when no pages were found, and that null becomes the
            // method's result.
            documentInfo = createDocumentInfo(source.getName(), documentFormat, pageInfoList);
          } finally {
            // The analyze session is closed before the monitor and the main session, the reverse
            // of the order they were opened.
            poker.closeAnalyzeSession();
          }
        } finally {
          stopMonitor(monitor);
          inputFile.close();

          // The main session is closed under a 10-second timer. A stall or failure there restarts
          // the Poker service and re-runs initInstance instead of propagating.
          closePokerSessionWithTimer();
        }
      } catch (InternalPokerException e) {
      	log.throwing(ImagingServices.class.getName(),
                  "getDocumentInfo", e);
        // Retries only when recognition had already reported PDF. The fallback runs inside the
        // same synchronized block, after the finally above has run its close.
        if (documentFormat == PokerDocumentFormat.PDF) {
          log.info("A PDF document could be encrypted, only interpreter can decrypt it");
          documentInfo = secondInterpretationForPdfDocument(source, layout, emulationSettings);
        } else {
          throw new CannotProcessDocumentException(e.getMessage());
        }

      }
    }
    return documentInfo;
  }

  /**
   * Runs closeSession on a new cached thread pool and waits up to TIMEOUT_CLOSE_SESSION seconds. A
   * timeout, an interruption and an exception from the close all lead to the same recovery:
   * restart the service registered under PokerService's canonical name, then run initInstance,
   * which throws Error if reinitialisation fails.
   */
  private void closePokerSessionWithTimer() {
    Callable<Object> callable = new Callable<Object>() {

      @Override
      public Object call() throws Exception {
        return ImagingServices.this.closeSession();
      }
    };

    ExecutorService executorService = Executors.newCachedThreadPool();
    Future<Object> task = executorService.submit(callable);
    try {
      task.get(TIMEOUT_CLOSE_SESSION, TimeUnit.SECONDS);
    } catch (ExecutionException | TimeoutException | InterruptedException ex) {
      ServiceManager.getInstance().restartService(PokerService.class.getCanonicalName());
      initInstance();
      Log.Trace.severe("Failed to close Poker session!");
    }

  }

  /**
   * Runs openAnalyseSession on a separate thread and waits up to TIMEOUT_OPEN_ANALYSE_SESSION
   * seconds. Only a timeout is reported, as a HangingPokerException naming the input file; an
   * ExecutionException or an interruption is logged and the method returns normally.
   */
  private void openAnalyzeSessionWithTimer(final String inputFilename, final long defaultPageWidth, final long defaultPageHeight) throws HangingPokerException {
    Callable<Object> callable = new Callable<Object>() {

      @Override
      public Object call() throws Exception {
        return openAnalyseSession(defaultPageWidth, defaultPageHeight);
      }
    };

    ExecutorService executorService = Executors.newCachedThreadPool();
    Future<Object> task = executorService.submit(callable);
    try {
      task.get(TIMEOUT_OPEN_ANALYSE_SESSION, TimeUnit.SECONDS);
    } catch (TimeoutException ex) {
      throw new HangingPokerException(inputFilename);
    } catch (ExecutionException ex) {
      Log.Trace.severe(ex.getMessage());
    } catch (InterruptedException ex) {
      Log.Trace.severe(ex.getMessage());
    }
  }

  /**
   * Returns true only so it can serve as a Callable result. The analysis resolution is passed for
   * both the horizontal and the vertical resolution.
   */
  private boolean openAnalyseSession(long defaultPageWidth, long defaultPageHeight) throws InternalPokerException {
    poker.openAnalyzeSession(printerResolutionForAnalysis, printerResolutionForAnalysis, defaultPageWidth, defaultPageHeight);
    return true;
  }

  /**
   * Callable body for closePokerSessionWithTimer, whose waiting code ignores the boolean.
   */
  private boolean closeSession() throws InternalPokerException {
    poker.closeSession();
    return true;
  }

  /**
   * Passes no layout and no emulation settings, so only the default parameters apply and the
   * recognized language is never overridden.
   */
  @Override
  public DocumentInfo getDocumentInfo(DataSource source) throws IOException, CannotProcessDocumentException, HangingPokerException {
    return getDocumentInfo(source, null, null);
  }

  @Override
  public int getImageResolution() {
    return printerResolutionForAnalysis;
  }



  /**
   * Configures the client from poker.properties. It is called by the constructor and again after a
   * failed timed session close. The working directory has to exist, with its PDF page-size policy
   * written, before poker.init receives its path, and init comes before initAnalyzer and every
   * setParameter. Any exception, such as a missing file, an unparsable number or a missing
   * directory key, is rethrown as an Error; on success it returns 0.
   */
  @Override
  public int initInstance() {
    log.fine("Poker module initialization");

    try {
      Properties pokerProperties = loadPokerProperties();

      // A numeric property falls back to the default given here when its key is absent; a value
      // that is present but not numeric makes the parse throw.
      String memory = pokerProperties.getProperty("PK_MEM_SIZE", "33554432");
      long memorySize = Long.parseLong(memory);

      // createWorkingDirectory's result is stored in the field, and at this point it may still be
      // relative to the process directory.
      this.pokerWorkingDirectory = createWorkingDirectory(pokerProperties);

      boolean pdfPageSizePolicy = getPageSizePolicy(pokerProperties);
      // Written while pokerWorkingDirectory may still be relative, so pdfparam.txt is located
      // relative to the current directory.
      setPageSizePolicy(pokerWorkingDirectory, pdfPageSizePolicy);

      String workingSize = pokerProperties.getProperty("PK_WORK_DIR_SIZE", "33554432");
      long workingDirectorySize = Long.parseLong(workingSize);

      int activatedInterpreters = Integer.parseInt(pokerProperties.getProperty("PK_INTERP_NB", "1"));
      String productName = pokerProperties.getProperty("PK_APPLI_NAME");

      // Yields either the user's copy or the reference directory under libraryPath.
      String sharedDirectoryPathname = createSharedDirectory(pokerProperties);

      String dwfFoldername = pokerProperties.getProperty("PK_DWF_DIR", "DWF");
      copyDwfLibraries(dwfFoldername);

      String userDir = System.getProperty("user.dir");
      
      System.out.println("pre pokerWorkingDirectory " + pokerWorkingDirectory);
      // Poker receives absolute paths: a relative value gets user.dir and a separator in front.
      // For example, "work" becomes user.dir + File.separator + "work". The field keeps this
      // absolute form, so later setPdfParameters calls find pdfparam.txt through it.
      if (!new File(pokerWorkingDirectory).isAbsolute()) pokerWorkingDirectory = userDir + File.separator + pokerWorkingDirectory;
      System.out.println("post pokerWorkingDirectory " + pokerWorkingDirectory);

      System.out.println("sharedDirectoryPathname " + sharedDirectoryPathname);
      String newSharedDirectoryPathname = sharedDirectoryPathname;
      if (!new File(sharedDirectoryPathname).isAbsolute()) newSharedDirectoryPathname = userDir + File.separator + sharedDirectoryPathname;
      
      poker.init(memorySize, pokerWorkingDirectory, workingDirectorySize, activatedInterpreters, productName, newSharedDirectoryPathname);

      String analyzerMemory = pokerProperties.getProperty("PK_ANALYZER_MEM_SIZE", "5242880");
      long analyzerMemorySize = Long.parseLong(analyzerMemory);
      poker.initAnalyzer(analyzerMemorySize);

      String printerResolution = pokerProperties.getProperty("PK_PRINTER_RESOLUTION_FOR_ANALYSIS", "100");
      // Overrides the constructor fallback. This resolution later scales the default page sizes,
      // the HPGL frame limits and DocumentInfo.
      printerResolutionForAnalysis = Integer.parseInt(printerResolution);

      // Output settings fixed here for every later request: subsampling scaling, unscaled line
      // widths, TIFF output with PackBits compression, stochastic dithering and printing disabled.
      poker.setParameter("TransformationScalingAlgorithm", PokerRasterScalingAlgo.SUBSAMPLING.ordinal());
      poker.setParameter("TransformationScaleLineWidth", false);

      poker.setParameter("OutputFormat", PokerOutputFormat.TIFF.ordinal());
      poker.setParameter("OutputCompression", PokerCompressionMethod.PACKBITS.ordinal());
      poker.setParameter("InterpretationDitheringMethod", PokerData.DITHERING_STOCHASTIC256);
      poker.setParameter("OutputPrintingEnable", false);

      String pensPatternFilename = pokerProperties.getProperty("PK_HPGL_PEN_PALETTE", "pens_mapping.txt");
      // A relative pen palette name is resolved against libraryPath.
      String pensPatternPathname = getPokerPath(pensPatternFilename, this.libraryPath);
      poker.loadPenPatternFilename(pensPatternPathname);

    } catch (Exception e) {
      String message = "Failed to initialize Imaging Services";
      Error error = new Error(message, e);
      throw error;
    }
    log.fine("Imaging Services is initialized");

    return 0;
  }

  /**
   * Raises the abort flag only while a session is open; errors are logged, not thrown.
   */
  @Override
  public void raiseAbortConversionFlag() {
    poker.checkServiceStatus();
    try {
      if (poker.isSessionOpened()) {
        poker.setAbortFlag();
      }
    } catch (InternalPokerException e) {
    	log.throwing(ImagingServices.class.getName(),
                  "raiseAbortConversionFlag", e);
    }
  }

  /**
   * Unlike raiseAbortConversionFlag, this also raises the flag when no session is open; failures
   * are only logged.
   */
  @Override
  public void raiseAbortInterpretationFlag() {
    poker.checkServiceStatus();
    try {
      if (poker.isSessionOpened()) {
        poker.setAbortFlag();
      }
      poker.setAbortFlag();
    } catch (InternalPokerException e) {
    	log.throwing(ImagingServices.class.getName(),
                  "raiseAbortInterpretationFlag", e);
    }
  }

  @Override
  public boolean setConvertProgressStatus(int convertProgressStatus, int currentPageNumber) {
    throw new UnsupportedOperationException("setConvertProgressStatus not implemented");
  }

  /**
   * Releases the client through destroy after the status check.
   */
  public void dispose() {
    poker.checkServiceStatus();
    poker.destroy();
  }

  /**
   * Returns null for an empty page list. Otherwise it fills in the name, data format and pages at
   * the analysis resolution. Here the format name comes from the enum ordinal, whereas the other
   * callers of getDataFormat pass the raw code from recognizeFormat.
   */
  private DocumentInfo createDocumentInfo(String name, PokerDocumentFormat docFomat, List<PageInformation> pageInformationList) {
    DocumentInfo documentInfo;
    if (pageInformationList.size() > 0) {
      documentInfo = new DocumentInfo(printerResolutionForAnalysis);
      documentInfo.setDocumentName(name);

      String dataFormat = PokerHelper.getDataFormat(docFomat.ordinal());
      documentInfo.setDataFormat(dataFormat);

      documentInfo.setPageInformationList(pageInformationList);
    } else {
      documentInfo = null;
    }

    return documentInfo;

  }

  /**
   * Fallback for a PDF that failed analysis. It reopens the input in a new session, interprets it
   * as it would for a thumbnail to get the page count, then reads page information by index.
   * Unlike getDocumentInfo, it applies rasterization parameters and closes the session directly,
   * without a timer. Poker and I/O failures become CannotProcessDocumentException.
   */
  private DocumentInfo secondInterpretationForPdfDocument(DataSource source, DataLayout layout, SettingPool emulationSettings) throws CannotProcessDocumentException {
    poker.checkServiceStatus();
    try {
      InputFile inputFile = layout == null
              ? source.openInputFile(RemoteDataBufferingPolicy.RemoteDataIsBuffered)
              : source.openInputFile(layout);
      String inputFilename = inputFile.getCanonicalPath();

      // the reentrancy at this level is not allowed in this version of the SDK
      synchronized(syncObject) {
        poker.openSession(inputFilename);
        InputFileMonitor monitor = startMonitor(inputFile);
        try {
          int docFormat = poker.recognizeFormat();
          PokerDocumentFormat documentFormat = PokerDocumentFormat.getDocumentFormat(docFormat);
          String emulation = PokerHelper.getDataFormat(docFormat);
          this.setEmulationParameters(emulation, emulationSettings);
          setRasterizationParameters(source.getLength());
          DocumentInfo documentInfo;

          int nbOfPages = poker.interpretForThumbnail(true, PokerGammaCorrection.GAMMA_TCS500.ordinal());
          log.fine("Number of pages: " + nbOfPages);

          List<PageInformation> pageInfoList = new ArrayList<PageInformation>(nbOfPages);

          for (int pageIndex = 0; pageIndex < nbOfPages; pageIndex++) {
            PageInformation pageInformation = poker.getPageInformation(pageIndex);
            log.fine(" - Page information: " + pageInformation);
            pageInfoList.add(pageInformation);
          }

          documentInfo = createDocumentInfo(source.getName(), documentFormat, pageInfoList);
          return documentInfo;
        } finally {
          stopMonitor(monitor);
          inputFile.close();

          poker.closeSession();
        }
      }
    } catch (InternalPokerException e) {
    	log.throwing(ImagingServices.class.getName(),
                  "secondChanceForPdfDocument", e);
      throw new CannotProcessDocumentException(e.getMessage());

    } catch (IOException e) {
    	log.throwing(ImagingServices.class.getName(),
                  "secondChanceForPdfDocument", e);
      throw new CannotProcessDocumentException(e.getMessage());
    }
  }


  private Properties loadPokerProperties() throws FileNotFoundException, IOException {

    // The file name is fixed; only its directory comes from libraryPath. A missing file throws
    // FileNotFoundException, and the stream is closed even when load fails.
    String pokerPropertiesPath = libraryPath + File.separator + "poker.properties";

    Properties pokerProperties = new Properties();
    FileInputStream fis = new FileInputStream(pokerPropertiesPath);
    try {
      pokerProperties.load(fis);
    } finally {
      fis.close();
    }
    return pokerProperties;
  }

  /**
   * Keeps an absolute path as it is and joins a relative one to basePath. For example,
   * "pens_mapping.txt" with base "lib" yields "lib/pens_mapping.txt" where the separator is "/".
   */
  private String getPokerPath(String pokerProperty, String basePath) {
    File fileIn = new File(pokerProperty);
    File fileOut;
    if (fileIn.isAbsolute()) {
      fileOut = new File(pokerProperty);
    } else {
      fileOut = new File(basePath, pokerProperty);
    }
    return fileOut.getPath();
  }

  /**
   * Chooses where Poker works and fills that directory from the reference tree. A relative
   * PK_USER_WORK_DIR is used relative to the process directory when it exists or can be created;
   * otherwise the name is placed under tempPath, or kept as is when absolute. The PK_WORK_DIR
   * tree, resolved against libraryPath, is then copied in with the flag false, and the chosen
   * path, possibly relative, is returned.
   */
  private final String createWorkingDirectory(Properties pokerProperties) throws java.io.IOException {

    assert pokerProperties != null;
    assert libraryPath != null;
    assert tempPath != null;

    // Without a PK_USER_WORK_DIR key this is null, and new File throws NullPointerException, which
    // initInstance turns into an Error.
    String userWorkingDir = pokerProperties.getProperty("PK_USER_WORK_DIR");
    File workingDir;

    File relativeWorkingDir = new File(userWorkingDir);
    if (!relativeWorkingDir.isAbsolute()) {
      log.info("Testing writing permissions for location: "
              + System.getProperty("user.dir") + File.separator + relativeWorkingDir);
    }
    if (!relativeWorkingDir.isAbsolute() &&
            (relativeWorkingDir.exists() || relativeWorkingDir.mkdirs())) {
      // the relative workingDir path exists or the directory has just been created
      // so we can use it
      workingDir = relativeWorkingDir;
      log.info("Using location: " +
              System.getProperty("user.dir") + File.separator + relativeWorkingDir);

    } else {
      // The directory doesn't exist and cannot be created, we store it in the temp directory
      String workingDirInTemp = getPokerPath(userWorkingDir, tempPath);
      workingDir = new File(workingDirInTemp);
      log.info("Using location: " + workingDirInTemp);
    }

    String refWorkingDir = pokerProperties.getProperty("PK_WORK_DIR");
    String refWorkingPathname = getPokerPath(refWorkingDir, this.libraryPath);

    try {
      log.info("Start of copy hierarchy of working dir.");

      FileHelper.copyFileHierarchy(new File(refWorkingPathname), workingDir, false);

      log.info("End of copy hierarchy of working dir.");
    } catch (IOException e) {
      // A failed copy is logged and rethrown, which aborts initInstance.
      log.throwing(ImagingServices.class.getName(),
              "Creation working directory failed", e);
      throw e;
    }
    return workingDir.toString();
  }

  /**
   * Returns the shared directory Poker should use. A relative PK_USER_SHARED_DIR that exists or
   * can be created receives a copy of the PK_PS3_DIR tree, with the copy flag taken from
   * isAlreadyCreated. An absolute or unusable one is ignored, and the reference directory under
   * libraryPath is returned without copying.
   */
  private final String createSharedDirectory(Properties pokerProperties) throws java.io.IOException {
    String referenceSharedDirname = pokerProperties.getProperty("PK_PS3_DIR");
    String referenceSharedDirectoryPathname = getPokerPath(referenceSharedDirname, this.libraryPath);

    String userSharedDirname = pokerProperties.getProperty("PK_USER_SHARED_DIR");
    File userSharedDirectory = new File(userSharedDirname);

    String sharedDirname;
    if (!userSharedDirectory.isAbsolute() && (userSharedDirectory.exists() || userSharedDirectory.mkdirs())) {

      try {
        log.info("Start of copy hierarchy of shared dir.");

        // Called before the copy, and rewrites the version file in the user directory as a side
        // effect.
        boolean copyPolicy = isAlreadyCreated(userSharedDirectory);

        FileHelper.copyFileHierarchy(new File(referenceSharedDirectoryPathname), userSharedDirectory, copyPolicy);

        log.info("End of copy hierarchy of shared dir.");
      } catch (IOException e) {
        log.throwing(ImagingServices.class.getName(),
                "Creation shared directory failed", e);
        throw e;
      }

      sharedDirname = userSharedDirectory.toString();
    } else {
      sharedDirname = referenceSharedDirectoryPathname;
    }

    return sharedDirname;
  }

  /**
   * Copies the DWF folder under libraryPath into the current working path with the flag true; a
   * failure is logged and rethrown. The assertions are checked only when the JVM runs with
   * assertions enabled.
   */
  private void copyDwfLibraries(String dwfFoldername) throws IOException {
    assert dwfFoldername != null;
    assert libraryPath != null;
    assert currentWorkingPath != null;

    File libDir = new File(libraryPath);
    File dwfDir = new File(libDir, dwfFoldername);
    File cwd = new File(currentWorkingPath);

    assert dwfDir.exists() && dwfDir.isDirectory();
    assert dwfDir.exists() && dwfDir.isDirectory();
    assert cwd.exists() && cwd.isDirectory();

    try {
      log.info("Start of copy hierarchy of DWF dir.");

      FileHelper.copyFileHierarchy(dwfDir, cwd, true);

      log.info("End of copy hierarchy of DWF dir.");
    } catch (IOException e) {
      log.throwing(ImagingServices.class.getName(),
              "Copy DWF libraries failed", e);
      throw e;
    }
  }

  /**
   * Compares the library directory's own name, used as the version, with the "version" entry of
   * imaging_services.version in the shared directory. It returns true only when that file exists,
   * loads and matches; a missing or unreadable file gives false. In every case the file is then
   * rewritten with the current name, so if that write succeeds the next run with the same library
   * directory finds a match.
   */
  private boolean isAlreadyCreated(File userSharedDirectory) {
    assert userSharedDirectory != null;
    assert userSharedDirectory.exists();
    assert libraryPath != null;

    File dir = new File(libraryPath);
    String version = dir.getName();

    Properties properties = new Properties();
    File versionFile = new File(userSharedDirectory, "imaging_services.version");
    boolean result;

    if (versionFile.exists()) {
      try {
        properties.load(new FileInputStream(versionFile));

        String currentVersion = properties.getProperty("version");
        result = version.equals(currentVersion);
      } catch (FileNotFoundException e) {
        log.throwing(this.getClass().getName(), "isAlreadyCreated", e);
        result = false;
      } catch (IOException e) {
        log.throwing(this.getClass().getName(), "isAlreadyCreated", e);
        result = false;
      }
    } else {
      result = false;
    }

    properties.put("version", version);
    try {
      properties.store(new FileOutputStream(versionFile), "Poker version file");
    } catch (IOException e) {
      log.throwing(this.getClass().getName(), "isAlreadyCreated", e);
    }

    return result;
  }

  /**
   * Reads PDF_PAGE_SIZE_POLICY with "true" as the default. The match uses endsWith, so "true" and
   * "Xtrue" give true, "false" gives false, and anything else, such as "yes", falls back to true.
   */
  private final boolean getPageSizePolicy(Properties pokerProperties) {
    assert pokerProperties != null;

    String policyValue = pokerProperties.getProperty(PDF_PAGE_SIZE_POLICY_KEY, "true");
    boolean result;
    if (policyValue.endsWith("true")) {
      result = true;
    } else if (policyValue.endsWith("false")) {
      result = false;
    } else {
      result = true;
    }
    return result;
  }

  /**
   * Rewrites the page-size flag in pdfparam.txt under workingDir: load it, set the flag to "true"
   * or "false", store it back. Properties.store drops comments and may reorder the entries. A
   * missing file is logged as severe and I/O errors are only logged, so initialisation and
   * requests carry on.
   */
  private void setPageSizePolicy(String workingDir, boolean useCropBox) {
    assert workingDir != null;
    if (workingDir != null) {
      // PDF_PARAM_FILEPATH begins with "/", so it is appended directly, with no separator added.
      File file = new File(workingDir + PDF_PARAM_FILEPATH);
      if (file.exists()) {
        try {

          Properties pdfProperties = new Properties();

          FileInputStream is = new FileInputStream(file);
          try {
            pdfProperties.load(is);
          } finally {
            is.close();
          }

          Log.logDebug(this, "PdfProperties - changed value for " + PDF_PAGE_SIZE_POLICY_PARAMETER);
          pdfProperties.setProperty(PDF_PAGE_SIZE_POLICY_PARAMETER, useCropBox ? "true" : "false");

          FileOutputStream os = new FileOutputStream(file);
          try {
            pdfProperties.store(os, "setPageSizePolicy has changed the file");
          } finally {
            os.close();
          }
        } catch (IOException e) {
          log.throwing(ImagingServices.class.getName(), "setPageSizePolicy", e);
        }
      } else {
        log.severe("The PDF parameters file does not exist or not found");
      }
    } else {
      log.severe("Poker working directoty is unknown");
    }
  }

  private InputFileMonitor startMonitor(InputFile inputFile) {
    InputFileMonitor monitor;
    if (inputFile.isBuffering()) {
      ImagingServicesTransferHandler transferDoneHandler = new ImagingServicesTransferHandler();
      monitor = InputFileMonitor.startMonitor(inputFile, transferDoneHandler);
    } else {
      try {
        log.fine("notify InputFile is complete");
        poker.notifyInputFileComplete();
      } catch (InternalPokerException e) {
      	log.throwing(ImagingServices.class.getName(), "start", e);
      }
      monitor = null;
    }
    return monitor;
  }

  /**
   * Accepts the null that startMonitor returns for inputs that are already complete.
   */
  private void stopMonitor(InputFileMonitor monitor) {
    log.fine("Stop monitor");

    if (monitor != null) {
      monitor.stopMonitor();
    }
  }

  /**
   * Resets the defaults first. When settings are given, it forces the input language to the
   * settings' ID_Emulation if that differs from the recognized one; an absent key reads as
   * "Unknown". The emulation-specific block is chosen from the recognized emulation, not the
   * forced one: with PDF recognized and TIFF in the settings, InputLanguage gets the TIFF index
   * but setPdfParameters runs. With null settings only the defaults apply.
   */
  private void setEmulationParameters(String emulation, SettingPool emulationSettings) throws InternalPokerException {
    setDefaultParameters();

    if (emulationSettings != null) {
      String emulationFromSettings = emulationSettings.getDiscreteValue("ID_Emulation", "Unknown");

      if (!emulation.equals(emulationFromSettings)) {
        log.finest("The emulation recognized by Poker is different of the existing settings pool!");
        log.finest("we force to the emulation to " + emulationFromSettings);

        int language = PokerHelper.getLanguageIndex(emulationFromSettings);
        poker.setParameter("InputLanguage", language);
      }

      if (emulation.equals("ID_Emulation_HPGL")) {
        setHPGLParameters(emulationSettings);
      }

      // HP-RTL uses the same parameter set as HPGL2.
      if (emulation.equals("ID_Emulation_HPGL2") ||
              emulation.equals("HP-RTL")) {
        setHPGL2Parameters(emulationSettings);
      }

      if (emulation.equals("ID_Emulation_Calcomp")) {
        setCalcompParameters(emulationSettings);
      }

      if (emulation.equals("ID_Emulation_TIFF")) {
        setTiffParameters(emulationSettings);
      }

      if (emulation.equals("ID_Emulation_PDF")) {
        setPdfParameters(emulationSettings);
      }
    }
  }

  /**
   * Runs at the start of every setEmulationParameters call. InterpretationUseResolutionAsMaximum,
   * which the HPGL2 and Calcomp branches set to true, therefore starts each request as false.
   */
  private void setDefaultParameters() throws InternalPokerException {
    poker.setParameter("MaximumPlotLength", PokerMaxLengthLimit.PK_PKI_LENGTH3.getPokerValue());
    poker.setParameter("InterpretationUseResolutionAsMaximum", false);
  }

  /**
   * Frame limits are inches times the analysis resolution: at the default 100 dpi, 36 * 100 = 3600
   * by 48 * 100 = 4800. SP0 means select pen only for ID_SP0_Hpgl_SelectPen. Merge is on when the
   * setting is absent or exactly ID_MergeMode_Hpgl_True. Kanji uses JIS83 unless JIS78 is named.
   */
  private void setHPGLParameters(SettingPool emulationSettings) throws InternalPokerException {
    assert emulationSettings != null;

    poker.setParameter("HpglInterpretationUseRemotePens", true);
    poker.setParameter("HpglInterpretationDefaultFrameLimitsX", DEFAULT_FRAME_WIDTH_IN_INCHES * printerResolutionForAnalysis);
    poker.setParameter("HpglInterpretationDefaultFrameLimitsY", DEFAULT_FRAME_HEIGHT_IN_INCHES * printerResolutionForAnalysis);

    String pokerSp0Value = emulationSettings.getDiscreteValue("ID_SP0_Hpgl", "ID_SP0_Hpgl_EndOfPlot");
    int pokerSp0;
    if ("ID_SP0_Hpgl_SelectPen".equals(pokerSp0Value)) {
      pokerSp0 = PokerData.SP0_AS_SELECT_PEN;
    } else {
      pokerSp0 = PokerData.SP0_AS_EOP;
    }

    poker.setParameter("HpglInterpretationSp0Type", pokerSp0);

    String pokerMergeValue = emulationSettings.getDiscreteValue("ID_MergeMode_Hpgl", "ID_MergeMode_Hpgl_True");
    boolean pokerMerge = "ID_MergeMode_Hpgl_True".equals(pokerMergeValue);

    poker.setParameter("HpglInterpretationMerge", pokerMerge);

    String pokerKanjiVersionValue = emulationSettings.getDiscreteValue("ID_KanjiVersion_Hpgl", "ID_Kanji_JIS83");
    int pokerKanjiVersion;
    if ("ID_Kanji_JIS78".equals(pokerKanjiVersionValue)) {
      pokerKanjiVersion = PokerData.KANJI_VERSION_JIS78;
    } else {
      pokerKanjiVersion = PokerData.KANJI_VERSION_JIS83;
    }

    poker.setParameter("HpglInterpretationKanjiFontStandard", pokerKanjiVersion);
  }

  /**
   * Unlike HPGL, merge is off here unless ID_Fusion_True is given, the print area defaults to no
   * clipping, and rounded line endings turn line attributes on. Any printer emulation other than
   * 650C or 105X maps to the 750C level. The native resolution is set only when the pool holds
   * ID_Resolution.
   */
  private void setHPGL2Parameters(SettingPool emulationSettings) throws InternalPokerException {
    assert emulationSettings != null;

    poker.setParameter("HpAndHp2AutomaticRotation", false);
    poker.setParameter("InterpretationUseResolutionAsMaximum", true);
    poker.setParameter("Hpgl2InterpretationSharedHp2RtlPalette", false);
    poker.setParameter("Hpgl2InterpretationDefaultFrameLimitsX", DEFAULT_FRAME_WIDTH_IN_INCHES * printerResolutionForAnalysis);
    poker.setParameter("Hpgl2InterpretationDefaultFrameLimitsY", DEFAULT_FRAME_HEIGHT_IN_INCHES * printerResolutionForAnalysis);

    String pokerSp0Value = emulationSettings.getDiscreteValue("ID_SP0_Hpgl2", "ID_SP0_Hpgl2_EndOfPlot");
    int pokerSp0;
    if ("ID_SP0_Hpgl2_SelectPen".equals(pokerSp0Value)) {
      pokerSp0 = PokerData.SP0_AS_SELECT_PEN;
    } else {
      pokerSp0 = PokerData.SP0_AS_EOP;
    }
    poker.setParameter("Hpgl2InterpretationSp0Type", pokerSp0);

    String pokerMergeValue = emulationSettings.getDiscreteValue("ID_Fusion", "ID_Fusion_False");
    boolean pokerMerge = "ID_Fusion_True".equals(pokerMergeValue);

    poker.setParameter("Hpgl2InterpretationMerge", pokerMerge);

    String emulationValue = emulationSettings.getDiscreteValue("ID_PrinterEmulation", "ID_PrinterEmulation_HPDJ750C");
    int pokerPrinterEmulation;
    if ("ID_PrinterEmulation_HPDJ650C".equals(emulationValue)) {
      pokerPrinterEmulation = PokerData.HPGL2_EMULATION_HP650C;
    } else if ("ID_PrinterEmulation_HPDJ105X".equals(emulationValue)) {
      pokerPrinterEmulation = PokerData.HPGL2_EMULATION_HP105X;
    } else {
      // HpDJ1050C,HpDJ1055C and HpDJ750C share same printer emulation level
      pokerPrinterEmulation = PokerData.HPGL2_EMULATION_HP750C;
    }
    poker.setParameter("Hpgl2InterpretationEmulationLevel", pokerPrinterEmulation);

    String printAreaValue = emulationSettings.getDiscreteValue("ID_PrintArea", "ID_PrintArea_InkedArea");
    int pokerPrintArea;
    if ("ID_PrintArea_UsePageSize".equals(printAreaValue)) {
      pokerPrintArea = PokerData.HPGL2_PAGE_SIZE_HPGL;
    } else {
      pokerPrintArea = PokerData.HPGL2_PAGE_SIZE_NO_CLIP;
    }
    poker.setParameter("Hpgl2InterpretationPsType", pokerPrintArea);

    String lineEndingsValue = emulationSettings.getDiscreteValue("ID_LineEnd", "ID_LineEnd_Rounded");
    boolean pokerLineEndings = "ID_LineEnd_Rounded".equals(lineEndingsValue);
    poker.setParameter("Hpgl2InterpretationLineAttributesSupported", pokerLineEndings);

    String pokerKanjiVersionValue = emulationSettings.getDiscreteValue("ID_KanjiVersion_Hpgl2", "ID_Kanji_JIS83");
    int pokerKanjiVersion;
    if ("ID_Kanji_JIS78".equals(pokerKanjiVersionValue)) {
      pokerKanjiVersion = PokerData.KANJI_VERSION_JIS78;
    } else {
      pokerKanjiVersion = PokerData.KANJI_VERSION_JIS83;
    }

    poker.setParameter("Hpgl2InterpretationKanjiFontStandard", pokerKanjiVersion);

    setHPGL2ResolutionParameter(emulationSettings);
  }

  private void setHPGL2ResolutionParameter(SettingPool emulationSettings) throws InternalPokerException {
    // When ID_Resolution is absent, this leaves Poker's native resolution as it was.
    NumericValue resolution = emulationSettings.getNumericValue("ID_Resolution", null);
    if (resolution != null) {
      int pokerResolution =  resolution.getValue();
      poker.setParameter("Hpgl2InterpretationNativeResolution", pokerResolution);
    }
  }

  /**
   * The merge mode is replace only for the explicit False value. Any step-size string not listed,
   * including the default ID_StepSize_2032, maps to the 2032 step.
   */
  private void setCalcompParameters(SettingPool emulationSettings) throws InternalPokerException {
    assert emulationSettings != null;

    poker.setParameter("InterpretationUseResolutionAsMaximum", true);

    String pokerMergeValue = emulationSettings.getDiscreteValue("ID_MergeMode_Calcomp", "ID_MergeMode_Calcomp_True");
    int pokerMerge;
    if ("ID_MergeMode_Calcomp_False".equals(pokerMergeValue)) {
      pokerMerge = PokerData.CALCOMP_MERGE_REPLACE;
    } else {
      pokerMerge = PokerData.CALCOMP_MERGE_MERGE;
    }

    poker.setParameter("CalcompInterpretationMergeMode", pokerMerge);

    String stepSizeValue = emulationSettings.getDiscreteValue("ID_StepSize", "ID_StepSize_2032");
    int pokerStepSize;
    if ("ID_StepSize_100".equals(stepSizeValue)) {
      pokerStepSize = PokerData.CALCOMP_STEP_SIZE_100;
    } else if ("ID_StepSize_200".equals(stepSizeValue)) {
      pokerStepSize = PokerData.CALCOMP_STEP_SIZE_200;
    } else if ("ID_StepSize_300".equals(stepSizeValue)) {
      pokerStepSize = PokerData.CALCOMP_STEP_SIZE_300;
    } else if ("ID_StepSize_360".equals(stepSizeValue)) {
      pokerStepSize = PokerData.CALCOMP_STEP_SIZE_360;
    } else if ("ID_StepSize_400".equals(stepSizeValue)) {
      pokerStepSize = PokerData.CALCOMP_STEP_SIZE_400;
    } else if ("ID_StepSize_500".equals(stepSizeValue)) {
      pokerStepSize = PokerData.CALCOMP_STEP_SIZE_500;
    } else if ("ID_StepSize_508".equals(stepSizeValue)) {
      pokerStepSize = PokerData.CALCOMP_STEP_SIZE_508;
    } else if ("ID_StepSize_800".equals(stepSizeValue)) {
      pokerStepSize = PokerData.CALCOMP_STEP_SIZE_800;
    } else if ("ID_StepSize_1016".equals(stepSizeValue)) {
      pokerStepSize = PokerData.CALCOMP_STEP_SIZE_1016;
    } else if ("ID_StepSize_1200".equals(stepSizeValue)) {
      pokerStepSize = PokerData.CALCOMP_STEP_SIZE_1200;
    } else if ("ID_StepSize_1600".equals(stepSizeValue)) {
      pokerStepSize = PokerData.CALCOMP_STEP_SIZE_1600;
    } else if ("ID_StepSize_4064".equals(stepSizeValue)) {
      pokerStepSize = PokerData.CALCOMP_STEP_SIZE_4064;
    } else {
      pokerStepSize = PokerData.CALCOMP_STEP_SIZE_2032;
    }

    poker.setParameter("CalcompInterpretationStep", pokerStepSize);

    String pokerKanjiVersionValue = emulationSettings.getDiscreteValue("ID_KanjiVersion_Calcomp", "ID_Kanji_JIS83");
    int pokerKanjiVersion;
    if ("ID_Kanji_JIS78".equals(pokerKanjiVersionValue)) {
      pokerKanjiVersion = PokerData.KANJI_VERSION_JIS78;
    } else {
      pokerKanjiVersion = PokerData.KANJI_VERSION_JIS83;
    }

    poker.setParameter("CalcompInterpretationKanjiFontStandard", pokerKanjiVersion);

    // Font 3 is treated as Japanese unless the setting holds some other value than ID_Font3_Kanji.
    String pokerFont3Value = emulationSettings.getDiscreteValue("ID_Font3", "ID_Font3_Kanji");
    boolean pokerFont3 = "ID_Font3_Kanji".equals(pokerFont3Value);
    poker.setParameter("CalcompInterpretationFontNumber3IsJapanese", pokerFont3);
  }

  /**
   * Any value other than the two WhiteIsZero choices, including the default InFile and unknown
   * strings, passes 1.
   */
  private void setTiffParameters(SettingPool emulationSettings) throws InternalPokerException {
    assert emulationSettings != null;

    String tiffPhotometricValue = emulationSettings.getDiscreteValue("ID_TiffPhotometric", "ID_TiffPhotometric_InFile");
    int pokerTiffPhotometric;
    if ("ID_TiffPhotometric_CCITTWhiteIsZero".equals(tiffPhotometricValue)) {
      pokerTiffPhotometric = 0;
    } else if ("ID_TiffPhotometric_WhiteIsZero".equals(tiffPhotometricValue)) {
      pokerTiffPhotometric = 2;
    } else {
      pokerTiffPhotometric = 1;
    }

    poker.setParameter("TiffInterpretationPhotometricInterpretation", pokerTiffPhotometric);
  }

  /**
   * Ignores the settings and writes true to the PDF page-size flag on every PDF request. This
   * replaces the value that initInstance wrote from PDF_PAGE_SIZE_POLICY until initInstance runs
   * again.
   */
  private void setPdfParameters(SettingPool emulationSettings) throws InternalPokerException {
    assert emulationSettings != null;

    setPageSizePolicy(pokerWorkingDirectory, true);
  }

  /**
   * Progress granularity is one hundredth of the input size. A 250000-byte file reports every 2500
   * bytes, that is, at each percent; a file of 100 bytes or less reports every byte. Tiles are 128
   * by 128.
   */
  private void setRasterizationParameters(long fileSize) throws InternalPokerException {
    assert fileSize >= 0;

    poker.setParameter("OutputImageFileDirectoryAhead", false);
    poker.setParameter("OutputImageFileHeaderAtEnd", true);
    poker.setParameter("OutputTileLength", DEFAULT_TILE_SIZE);
    poker.setParameter("OutputTileWidth", DEFAULT_TILE_SIZE);
    // we use TIFF line ordering : pixels of a same line are contiguous.
    poker.setParameter("OutputPageOrganization", PokerPageOrganization.PK_RAW_ORGANIZATION.ordinal());

    // Used by Poker to report pagesFileSizeTransferred% = pagesFileSizeTransferred*100/InputSize
    poker.setParameter("InputSize", fileSize);
    // report a progression every Progress% of completion
    poker.setParameter("ProgressGranularity", fileSize > 100 ? fileSize / 100 : 1);
  }

  /**
   * Callback for buffered inputs. Success and failure are handled alike, by telling Poker that the
   * input is complete; a failure only adds a warning.
   */
  private class ImagingServicesTransferHandler implements InputFileTransferHandler {

    public void done() {
      log.info("Transfer done");
      notifyEndOfFile();
    }

    public void error(IOException ioe) {
      if (ioe == null) {
        log.warning("The file transfer failed");
      } else {
        log.warning("The file transfer failed: " + ioe.getMessage());
      }
      notifyEndOfFile();
    }

    /**
     * The isSessionOpened check keeps a transfer that ends after the session has closed from
     * notifying Poker; errors are logged only.
     */
    private void notifyEndOfFile() {
      try {
        log.fine("notify InputFile is complete");
        if (poker.isSessionOpened()) {
          poker.notifyInputFileComplete();
        }
      } catch (InternalPokerException e) {
        log.throwing(ImagingServices.class.getName(),
        "ImagingServicesTransferHandler::notifyEndOfFile", e);
      }
    }
  }

  private static final Logger log = Log.Trace;

  /**
   * Appended to the working directory path to locate the PDF parameter file.
   */
  private static final String PDF_PARAM_FILEPATH = "/Interpretation/PsPdf/NonShared/etc/pdfparam.txt";

  /**
   * Key inside pdfparam.txt that setPageSizePolicy rewrites.
   */
  private static final String PDF_PAGE_SIZE_POLICY_PARAMETER = "Oce_PaperAsCrop";

  /**
   * Key in poker.properties that getPageSizePolicy reads.
   */
  private static final String PDF_PAGE_SIZE_POLICY_KEY = "PDF_PAGE_SIZE_POLICY";

  /**
   * Default page size in pixels at 100 dpi, scaled to the analysis resolution in getDocumentInfo.
   */
  private static final long DEFAULT_PAGE_WIDTH_100DPI = 827;

  private static final long DEFAULT_PAGE_HEIGHT_100DPI = 1169;

  /**
   * Passed to rasterizeForThumbnail as the thumbnail size.
   */
  public static final int DEFAULT_THUMBNAIL_SIZE = 2000;

  private static final long DEFAULT_TILE_SIZE = 128;

  /**
   * Frame limits in inches, multiplied by the analysis resolution for HPGL and HPGL2.
   */
  private static final int DEFAULT_FRAME_WIDTH_IN_INCHES = 36;

  private static final int DEFAULT_FRAME_HEIGHT_IN_INCHES = 48;

  /**
   * Fallback until initInstance reads PK_PRINTER_RESOLUTION_FOR_ANALYSIS.
   */
  private static final int DEFAULT_PRINTER_RESOLUTION = 100;
}
