package com.syveno.publisher.client.logic.composition;

import com.syveno.generic.jai.analyzer.api.RasterFileAnalyzer;
import com.syveno.generic.jai.analyzer.api.RasterFileAnalyzerException;
import com.syveno.generic.jai.analyzer.api.RasterFileMetaData;
import com.syveno.generic.jai.analyzer.api.RasterImageInfo;
import com.syveno.generic.jai.analyzer.api.RasterImageType;
import com.syveno.lombok.access.DataLayout;
import com.syveno.lombok.access.DataSource;
import com.syveno.lombok.access.FileSource;
import com.syveno.lombok.business.burster.BursterPokerLanguage;
import com.syveno.lombok.business.burster.DataAnalysisResult;
import com.syveno.lombok.business.burster.SettingConverter;
import com.syveno.lombok.business.interpreter.DocumentInfo;
import com.syveno.lombok.business.interpreter.HangingPokerException;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.lombok.business.settings.SettingValue;
import com.syveno.publisher.client.data.composition.DocumentAttributes;
import com.syveno.publisher.client.data.composition.DocumentSource;
import com.syveno.publisher.client.data.composition.DocumentTicket;
import com.syveno.publisher.client.data.composition.PageAttributes;
import com.syveno.publisher.client.data.composition.PageAttributesHelper;
import com.syveno.publisher.client.data.composition.PdfFileHandler;
import com.syveno.publisher.client.data.preferences.UserEmulationPreferences;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;
import com.syveno.publisher.client.data.settings.Emulation;
import com.syveno.publisher.client.data.settings.InputOrientation;
import com.syveno.publisher.client.data.specification.EmulationSpecification;
import com.syveno.publisher.client.data.template.EmulationsProfile;
import com.syveno.publisher.client.data.template.InputOrientationProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.logic.api.ImageManager;
import com.syveno.publisher.client.logic.api.image.ImageAnalysisMonitor;
import com.syveno.publisher.client.logic.api.image.ImageProcessingMonitor;
import com.syveno.publisher.client.logic.api.image.LegendDetectionMonitor;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.util.Log;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is executed in a separated thread. This class waits for the
 * interpretation of the document.
 */
class DocumentInterpretationWaiter implements Runnable {

  /**
   * Constructor
   * 
   * @param documentSource The source of the document.
   * @param printProfile The print profile, may be null
   * @param userEmulationPreferences The emulation settings that the user prefers for the new documents.
   * @param printerId Current printer ID.
   */
  public DocumentInterpretationWaiter(
    DocumentSource documentSource,
    PrintProfile printProfile,
    UserEmulationPreferences userEmulationPreferences,
    String printerId)
  {
    // Only the source and the preferences are required. printProfile and printerId may be null.
    if (documentSource == null ||
      userEmulationPreferences == null)
    {
      throw new NullPointerException();
    }

    this.documentSource = documentSource;
    this.printProfile = printProfile;
    this.userEmulationPreferences = userEmulationPreferences;

    this.imageManager =
      PublisherContextManager.getInstance(printerId).getImageManager();

    this.configuration =
      PublisherContextManager.getInstance(printerId).getServerConfiguration();

    // The daemon flag keeps the timer thread from holding the JVM open.
    this.timer = new Timer("LegendDetectionCanceller", true);

    this.analysisResult = null;
    this.documentAttributes = null;
    this.cancelRequested = false;
    this.stopProcessing = false;

    this.printerId = printerId;
  }

  /**
   * Get the document attributes
   * 
   * @return The document attributes or null if the thread is still running or
   *         if the thread was canceled
   */
  @SuppressWarnings("unused")
  public DocumentAttributes getDocumentAttributes() {
    // Stays null when cancel() is called before the document info step, because no later step sets
    // it.
    return this.documentAttributes;
  }

  /**
   * Request the cancel all the operation that allows the interpretation to occur
   * 
   */
  @SuppressWarnings("unused")
  public void cancel() {
    // Both flags are set. stopProcessing ends any polling wait. cancelRequested skips the
    // remaining steps in run and makes computeDocumentAttributes return the cancelled state.
    this.cancelRequested = true;
    this.stopProcessing = true;
    log.info("Cancel interpretation is requested " + documentSource.getName());
  }

  /**
   * The minimal time in milliseconds that this thread takes. The minimal time
   * can be different from 0 if the thread contains code waiting on a machine
   * resource.
   */
  public int getMinimalTimeOut() {
    // Equals the polling interval used by the wait loops.
    return TICK;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void run() {
    log.fine("Run DocumentInterpretationWaiter "+documentSource.getName());

    boolean isPDF = PdfFileHandler.isPdf(this.documentSource);    
    // Try to read the document attributes from the raster file header
    if (isPDF == false) {
       extractDocumentAttributesFromRasterFile();
    }
    // Attributes are still null for a PDF, for a source that is not a FileSource, or when the
    // raster analyzer threw. All of these go through the full analysis.
    if (this.documentAttributes == null) {
      PdfFileHandler.isPdf(this.documentSource);
      // Read the ticket content
      SettingPool ticketSettings = new SettingPool();
      // analyzeDocument sets analysisResult. getDocumentInfo asserts that analysisResult is set,
      // so this step must run before it on the non-PDF path.
      if (this.cancelRequested != true && isPDF == false) {
        analyzeDocument(ticketSettings);
      }

      // Get the document info
      if (this.cancelRequested != true) {
        if (isPDF == true) {
          getPdfDocumentInfo(ticketSettings);
        }
        else if (this.analysisResult == null) {
          log.info("The document analysis returned no result, the document info are not available");
          this.documentAttributes =
            DocumentAttributes.interpretationFailed(this.documentSource);
        }
        else {
          getDocumentInfo(ticketSettings);
        }
      }
    } else {
      // The attributes were extracted from the TIFF header alone,
      // check that the TIFF emulation is supported
      if (!isSupportedEmulation(TIFF_EMULATION_ID)) {
        // The attributes built from the TIFF header are replaced when the configuration does not
        // list the TIFF emulation. This check runs after any legend detection has already been
        // done.
        this.documentAttributes = initiateEmulationNotSupportedAttributes(TIFF_EMULATION_ID);
      }
    }

    log.fine("End of DocumentInterpretationWaiter "+documentSource.getName());
  }

  /**
   * When it is a TIFF file, the size information is included in the header of
   * the file. Therefore, it is possible to extract the document attributes from
   * the header alone.
   */
  private final void extractDocumentAttributesFromRasterFile() {
    DataSource dataSource = this.documentSource.getDataSource();
    
    // Only file sources are read from the header. Other sources leave documentAttributes null, so
    // run continues with the Burster path.
    if (dataSource instanceof FileSource) {
      FileSource fileSource = (FileSource) dataSource;
      File file = fileSource.getCanonicalFile();
  
      try {
        RasterFileMetaData metaData = RasterFileAnalyzer.analyze (file);
        
        boolean containsColor = false;
        int imageCount = metaData.getImageCount ();

        List<PageAttributes> list = new ArrayList<PageAttributes> ();
        
        // With an image count of 0, the document gets an empty page array.
        for (int imageIndex = 0; imageIndex < imageCount; imageIndex++) {
          RasterImageInfo imageInfo = metaData.getImageInfo (imageIndex);
          
          Dimension imageSize = getImageSizeInUnits (imageInfo);
          RasterImageType imageType = imageInfo.getImageType ();
          
          // The document counts as colour if any single page is colour.
          containsColor = containsColor || imageType.isColor ();

          PageAttributes pageAttributes = new PageAttributes (
            Math.round (imageSize.getWidth ()),
            Math.round (imageSize.getHeight ()),
            PageAttributes.PageType.Page2D);
          list.add (pageAttributes); 
        }
        PageAttributes[] pageAttributesArray = list.toArray(new PageAttributes[list.size()]);
        
        SettingPool emulationSettings = new SettingPool ();
        // Legend detection for TIFF receives a pool holding only the emulation setting.
        emulationSettings.putDiscreteValue ("ID_Emulation", "ID_Emulation_TIFF");

        LegendDetectionMonitor detectionMonitor = handleLegendDetectionRequest(
            dataSource, DataLayout.emptyLayout (), emulationSettings);
        
        // Get the legend position
        DocumentAttributes.LegendPosition legendPosition;
        if (detectionMonitor != null) {
          legendPosition =
            LegendPositionHelper.convertLegendPosition(detectionMonitor);
        } else {
          legendPosition = DocumentAttributes.LegendPosition.Unspecified;
        }

        this.documentAttributes = DocumentAttributes.detectedAttributes (
          this.documentSource, DataLayout.emptyLayout (),
          Emulation.TIFF.getSettingValue(), containsColor, pageAttributesArray,
          legendPosition);
      } catch (IOException ex) {
        String msg =
          "IO error while analyzing the file: " + file.getPath () + " - " +
               ex.getMessage ();
        log.info(msg);
      } catch (RasterFileAnalyzerException ex) {
        String msg =
          "Not a TIFF file, or unsupported TIFF file: " + file.getPath ();
        log.info(msg);
      }
    }
  }

  /**
   * Converts a page from pixels and resolution into the units that PageAttributes expects.
   */
  private final Dimension getImageSizeInUnits (RasterImageInfo imageInfo) {
    int widthInPixels = imageInfo.getWidth ();
    int heightInPixels = imageInfo.getHeight ();
    float widthResolution = imageInfo.getWidthResolution ();
    float heightResolution = imageInfo.getHeightResolution ();
    
    // The size is 72000 × pixels / resolution, computed in float. For example, 7200 pixels at a
    // resolution of 300 gives 72000 × 7200 / 300 = 1,728,000. A resolution of 0 makes the quotient
    // infinite, and Math.round then clamps it to Integer.MAX_VALUE.
    int widthInUnits =
      Math.round (72000.0F * widthInPixels / widthResolution);
    int heightInUnits =
      Math.round (72000.0F * heightInPixels / heightResolution);
    
    return new Dimension (widthInUnits, heightInUnits);
  }
  
  /**
   * Analyze the document with the Burster and Job module and fill the ticket
   * settings with the settings found in the document.
   * 
   * See getDocumentInfo
   * 
   * @param ticketSettings An output parameter where the overriden settings will
   *        be saved
   */
  private void analyzeDocument(SettingPool ticketSettings) {
    assert ticketSettings != null;

    log.finest ("Analyze the document with the Burster and Job module");

    DataSource dataSource = this.documentSource.getDataSource();
    if (PdfFileHandler.isPdf(this.documentSource) == false) {
    
      this.analysisResult = imageManager.analyseDocumentSource(dataSource);
  
      if (this.analysisResult != null) {
        log.finest ("Fill the ticket settings pool");
        fillTicketSettings (ticketSettings);
      }
    }
  }
  
  /**
   * Obtains all settings from the analysis result and translates them in usable keys
   * 
   * @param ticketSettings Output set where all settings will be placed
   */
  private void fillTicketSettings (SettingPool ticketSettings) {
    assert this.analysisResult != null;
    assert ticketSettings != null;

    Map<String, Object> decodedSettingMap;
    
    // Get the ticket overrided settings
    BursterPokerLanguage language = analysisResult.getRecognizedLanguage();
    // An unknown language leaves the ticket settings pool empty.
    if (language != BursterPokerLanguage.LA_UNK) {
      decodedSettingMap = analysisResult.getDocumentSettingSet(); 
      Map<String, Object> languageSettings = analysisResult.getLanguageSettings();
      if (languageSettings.size () > 0) {
        if (decodedSettingMap == null) {
          // Hashtable rejects null keys and values, so this copy throws if languageSettings holds
          // any.
          decodedSettingMap = new Hashtable<String, Object>(languageSettings);
        }
        else {
          // putAll writes into the map returned by getDocumentSettingSet. On a duplicate key, the
          // language setting replaces the document setting.
          decodedSettingMap.putAll(languageSettings);
        }
      }
    }
    else {
      decodedSettingMap = null;
    }

    if (decodedSettingMap != null) {
      SettingConverter.doConvert(decodedSettingMap, ticketSettings);
      logTicketContent (decodedSettingMap, ticketSettings);
    }
  }

  /**
   * Analyze the document with the JAI module and the Interpretor module
   * 
   * @param ticketSettings The ticket settings
   * see analyzeDocument for a description of the overriden settings.
   */
  private void getDocumentInfo(SettingPool ticketSettings) {
    assert this.analysisResult != null;

    BursterPokerLanguage language = this.analysisResult.getRecognizedLanguage();
    if (language != BursterPokerLanguage.LA_UNK) {
      assert ticketSettings != null;
      
      // Extract the data source and the data layout to analyze
      DataSource imageSource = this.documentSource.getDataSource();
      DataLayout dataLayout = this.analysisResult.getDataLayout();

      // Get the emulation settings that the user prefers for the new
      // documents
      log.finest("Get the emulation settings that the user prefers for the new documents");
      EmulationSpecification emulationSpecification;
      if (printProfile != null) {
        EmulationsProfile emulationsProfile = printProfile.getEmulationsProfile();
        emulationSpecification =
          userEmulationPreferences.getEmulationSpecification(emulationsProfile);
      }
      else {
        emulationSpecification =
          userEmulationPreferences.getEmulationSpecification();
      }
      emulationSpecification = emulationSpecification.clone();
      SettingPool emulationSettings = new SettingPool();
      emulationSpecification.saveSettings(emulationSettings);

      // Override the settings with those found in the JobTicket
      log.finest("Override the emulation settings that the user prefers with those found in the ticket");
      // The override order matters, and each later put wins: user preferences, then ticket
      // settings, then the recognized emulation, then the print area from the profile. Moving a
      // step changes which source decides a setting.
      emulationSettings.putSettings (ticketSettings);
      
      // Override emulation
      log.finest("Set the recognized emulation " + language);
      emulationSettings.putDiscreteValue(
        "ID_Emulation",
        language.getEmulation());

      // Override the PrintArea setting with the default template setting
      log.finest("Override the print area setting by the default template setting");
      overridePrintAreaFromDefault (printProfile, emulationSettings);

      // Schedule the image analysis
      log.finest("Schedule Image Analysis");
      ImageAnalysisMonitor monitor =
            imageManager.scheduleImageAnalysis(
              imageSource,
              dataLayout,
              emulationSettings);

      // Wait for the image analysis to end
      WaitForProcessingCompeleted(monitor);

      // Legend detection is scheduled only after the image analysis wait has returned.
      LegendDetectionMonitor detectionMonitor =
            handleLegendDetectionRequest (
                imageSource, dataLayout, emulationSettings);

      // Compute the document attributes
      this.documentAttributes = computeDocumentAttributes(
              monitor,
              detectionMonitor,
              ticketSettings);
    }
    else {
      // The language is not supported
      log.info("The document emulation was not recognized by the Burster, the document info are not available");
      this.documentAttributes =
        DocumentAttributes.emulationNotSupported(
          this.documentSource,
          language.getEmulation());
    }
  }

  /**
   * Get the document info for PDF document.
   * 
   * @param ticketSettings The ticket settings
   * see analyzeDocument for a description of the overriden settings.
   */
  private void getPdfDocumentInfo(SettingPool ticketSettings) {

    BursterPokerLanguage language = BursterPokerLanguage.LA_PDF;
    if (language != BursterPokerLanguage.LA_UNK) {
      
      // Extract the data source and the data layout to analyze
      DataSource imageSource = this.documentSource.getDataSource();
      // PDFs get no data layout from the Burster. computeDocumentAttributes falls back to an empty
      // layout because analysisResult stays null.
      DataLayout dataLayout = null;

      // Get the emulation settings that the user prefers for the new
      // documents
      log.finest("Get the emulation settings that the user prefers for the new documents");
      EmulationSpecification emulationSpecification;
      if (printProfile != null) {
        EmulationsProfile emulationsProfile = printProfile.getEmulationsProfile();
        emulationSpecification =
          userEmulationPreferences.getEmulationSpecification(emulationsProfile);
      }
      else {
        emulationSpecification =
          userEmulationPreferences.getEmulationSpecification();
      }
      emulationSpecification = emulationSpecification.clone();
      // No ticket settings are merged here. On the PDF path analyzeDocument is skipped, so the
      // pool passed in is empty.
      SettingPool emulationSettings = new SettingPool();
      emulationSpecification.saveSettings(emulationSettings);

      // Override emulation
      log.finest("Set the recognized emulation " + language);
      emulationSettings.putDiscreteValue(
        "ID_Emulation",
        language.getEmulation());

      // Override the PrintArea setting with the default template setting
      log.finest("Override the print area setting by the default template setting");
      overridePrintAreaFromDefault (printProfile, emulationSettings);

      // Schedule the image analysis
      log.fine("Schedule Image Analysis");
      ImageAnalysisMonitor monitor =
            imageManager.scheduleImageAnalysis(
              imageSource,
              dataLayout,
              emulationSettings);

      // Wait for the image analysis to end
      WaitForProcessingCompeleted(monitor);

      LegendDetectionMonitor detectionMonitor =
            handleLegendDetectionRequest (
                imageSource, dataLayout, emulationSettings);

      // Compute the document attributes
      this.documentAttributes = computeDocumentAttributes(
              monitor,
              detectionMonitor,
              ticketSettings);
    }
    else {
      // The language is not supported
      log.info("The document emulation was not recognized by the Burster, the document info are not available");
      this.documentAttributes =
        DocumentAttributes.emulationNotSupported(
          this.documentSource,
          language.getEmulation());
    }
  }

  /**
   * Triggers the legend detection if it is automatic
   * 
   * @param imageSource Image source
   * @param dataLayout Data layout
   * @param emulationSettings Emulation settings
   * 
   * @return The monitor if the detection was requested, null else
   */
  private LegendDetectionMonitor handleLegendDetectionRequest (
      DataSource imageSource,
      DataLayout dataLayout,
      SettingPool emulationSettings) {
    // Without a print profile there is no input orientation to check
    if (printProfile == null) {
      // Without a print profile no legend detection is run, and the callers fall back to an
      // unspecified or converted position.
      return null;
    }
    InputOrientationProfile inputOrientationProfile =
      printProfile.getInputOrientationProfile();
    InputOrientation inputOrientation = inputOrientationProfile.getInputOrientation();
    
    LegendDetectionMonitor detectionMonitor;
    
    // Detection is scheduled only in Automatic mode. Any other mode returns null without waiting.
    if (inputOrientation.getLegendPositionMode().getValue() == LegendPositionMode.Value.Automatic) {

      detectionMonitor =
        imageManager.scheduleLegendDetection(
          imageSource,
          dataLayout,
          emulationSettings,
          printerId);

      //If it is enabled use a timer task to cancel 
      boolean isLegendDetectionEnabled =
        PublisherContextManager.getInstance().getPersistenceManager().getAdvancedSettingsPreferences()
        .isAutomaticDetectionTimeOutVisibility();

      // This preference decides whether the wait is bounded by a timeout. Without it, the wait
      // lasts until detection completes or cancel is called.
      if (isLegendDetectionEnabled) {
        LegendDetectionCanceller canceller =
          new LegendDetectionCanceller();
      
        long timeoutInMs = PublisherContextManager.getInstance().getPersistenceManager().
          getAdvancedSettingsPreferences().getAutomaticDetectionTimeOut();
        // Timer.schedule throws IllegalArgumentException for a negative delay, so the stored
        // timeout must be zero or more.
        timer.schedule(canceller, timeoutInMs);
      
        // Wait for the image analysis to end
        WaitForProcessingCompeleted(detectionMonitor);
        // Cancelling the timer task keeps a late timeout from setting stopProcessing after
        // detection has already finished.
        canceller.cancel();
      }
      else {
        // Wait for the image analysis to end
        WaitForProcessingCompeleted(detectionMonitor);
      }
    }
    else {
      detectionMonitor = null;
    }
    return detectionMonitor;
  }
  
  /**
   * Waits for the processing completed event on the monitor
   * 
   * @param processingMonitor The Monitor
   */
  private void WaitForProcessingCompeleted(
    ImageProcessingMonitor processingMonitor)
  {
    // Polls every TICK milliseconds. It returns as soon as stopProcessing is set, even if the
    // monitor has not completed, so callers must not assume the processing is over.
    while (this.stopProcessing == false &&
      processingMonitor.isProcessingCompleted() == false)
    {
      try {
        Thread.sleep(TICK);
      }
      catch (InterruptedException e) {
        log.severe("Interruption of the DocumentInterpretationWaiter: " + e.getMessage());
        processingMonitor.cancel();
      }
    }
  }
  
  /**
   * Overrides the print area setting by the default print area setting
   * 
   * @param printProfile The emulation profile given to the DocumentInterpretationWaiter
   * @param emulationSettings The emulation setting pool that will be used to interpret the file
   */
  private void overridePrintAreaFromDefault (PrintProfile printProfile, SettingPool emulationSettings) {
    if (printProfile != null) {
      EmulationsProfile emulationsProfile = printProfile.getEmulationsProfile();
      EmulationsProfile.Hpgl2ParameterProfile hpgl2ParameterProfile =
        emulationsProfile.getHpgl2ParameterProfile();
  
      // A value of 1 selects the page size. Every other value selects the inked area.
      int printArea = hpgl2ParameterProfile.getDefaultPrintArea();
      String printAreaValue =
        (printArea == 1) ?
          "ID_PrintArea_UsePageSize" :
          "ID_PrintArea_InkedArea";
      emulationSettings.putDiscreteValue(
        "ID_PrintArea",
        printAreaValue);
    }
  }

  /**
   * 
   * @return True if the path is not accepted
   */
  private boolean isFilePathNotAccepted () {
    // Do test with the file system
    File testFile = new File (this.documentSource.getCanonicalPath());
    // Returns true whenever the canonical path does not resolve to an existing file. Any such file
    // is then reported as a path-too-long failure.
    return testFile.exists() == false;
  }
  
  /**
   * Compute the information related to the document.
   * 
   * @param imageAnalysisMonitor The monitor to use to compute information. Not
   *          null, processing is over and this monitor is not in the scheduling
   *          queue
   * @param ticketSettings The ticket settings
   * @return The document attributes
   */
  private DocumentAttributes computeDocumentAttributes(
    ImageAnalysisMonitor imageAnalysisMonitor,
    LegendDetectionMonitor legendDetectionMonitor,
    SettingPool ticketSettings)
  {
    assert imageAnalysisMonitor != null;
    assert ticketSettings != null;

    DocumentAttributes attributes;

    log.finest("Compute Document Attributes");

    // Cancellation is checked first, so a cancel request overrides even a successful analysis. The
    // file check comes next, before any analysis result is read.
    if (this.cancelRequested) {
      // The interpretation was canceled
      log.finest("The interpretation was canceled");
      imageAnalysisMonitor.cancel();
      attributes = DocumentAttributes.interpretationCancelled(this.documentSource);
    }
    else if (isFilePathNotAccepted()) {
      attributes = DocumentAttributes.interpretationFailedCausePathToLong(this.documentSource);
    }
    else if (imageAnalysisMonitor.isProcessingSuccessfull()) {
      // Return the information related to this document
      log.finest("ProcessingSuccess is full");
      DocumentInfo documentInfo = imageAnalysisMonitor.getAnalysisResult();
      assert documentInfo != null;

      String emulation = documentInfo.getDataFormat();
      // An "Unknown" data format is reported as a failed interpretation, not as an unsupported
      // emulation.
      if (emulation.equals("Unknown") == true) {
        // The language is not supported
        log.finest("Unknown emulation");
        attributes = DocumentAttributes.interpretationFailed(this.documentSource);
      }
      else {
        // The emulation was detected, check that it is supported
        if (isSupportedEmulation(emulation) == false) {
          // The language is not supported
          attributes = initiateEmulationNotSupportedAttributes(emulation);
        }
        else {
          // The emulation is supported
          // Create the DocumentAttributes
          boolean containsColor = documentInfo.getContainsColor();
          PageAttributes[] pageAttributesArray =
            PageAttributesHelper.createPageAttributesArray(documentInfo);
          DocumentTicket ticket = DocumentTicket.createTicket(ticketSettings);

          // Get the legend position
          DocumentAttributes.LegendPosition legendPosition =
            LegendPositionHelper.convertLegendPosition(legendDetectionMonitor);

          // Get the data layout
          DataLayout dataLayout = this.analysisResult == null ?
                  DataLayout.emptyLayout() :
                  this.analysisResult.getDataLayout();

          // Create the document attributes
          attributes =
            DocumentAttributes.detectedAttributes(
              this.documentSource,
              dataLayout,
              emulation,
              containsColor,
              pageAttributesArray,
              ticket,
              legendPosition);
        }
      }
    }
    else if (imageAnalysisMonitor.getFailureReason() instanceof HangingPokerException) {
      // The interpretor is hanging
      log.finest("Interpretor is hanging");
      attributes = DocumentAttributes.interpretationHanging(this.documentSource);
    }
    else {
      // The processing has failed
      log.finest("Processing has failed");
      attributes = DocumentAttributes.interpretationFailed(this.documentSource);
    }

    return attributes;
  }

  /**
   * Initiate the document attributes to an emulation not supported state
   * @param emulation The emulation that is not supported
   */
  private DocumentAttributes initiateEmulationNotSupportedAttributes(
    String emulation) {
    // The language is not supported
    log.finest(emulation+": Emulation is not supported");
    return DocumentAttributes.emulationNotSupported(this.documentSource, emulation);
  }

  /**
   * Check if an emulation is supported
   * @param emulation The emulation to check
   * @return True if the emulation is supported by this configuration false
   *         otherwise
   */
  private boolean isSupportedEmulation(String emulation) {
    assert emulation != null;
    boolean result = false;
    Emulation[] supportedEmulations = configuration.getSupportedEmulations();
    // Stops at the first match. An empty list of supported emulations yields false.
    for (int i=0; result == false && i < supportedEmulations.length; i++) {
      result = emulation.equals(supportedEmulations[i].getSettingValue());
    }
    return result;
  }

  /**
   * Log the ticket content
   * @param originalSettings The ticket original settings list
   * @param translatedSettings The translated settings
   */
  private void logTicketContent (
      Map<String, Object> originalSettings, SettingPool translatedSettings) {
    // The whole listing is built only when FINEST is enabled, so no string work is done otherwise.
    if (log.isLoggable(Level.FINEST) == true) {
      StringBuilder buffer;

      // Print out found settings
      buffer = new StringBuilder();
      buffer.append("List of settings found in the ticket: - ");
      Iterator<Map.Entry<String, Object>> iterator = originalSettings.entrySet().iterator();
      while (iterator.hasNext()) {

        Map.Entry<String, Object> entry = iterator.next();
        Object key = entry.getKey();
        String keyString = key.toString();

        // Keys can span several lines: put them on a single line
        keyString = keyString.replaceAll("\n", "."); 
        
        Object value = entry.getValue();
        String valueString = value.toString();
        buffer.append("(key = ").append(keyString).append(", value = ").append(
          valueString);
        buffer.append(") - ");
      }
      log.finest(buffer.toString());

      // Print out translated settings
      buffer = new StringBuilder();
      buffer.append("List of settings found in the ticket, once translated: - ");
      Iterator<?> iterator1 = translatedSettings.keySet ().iterator ();
      while (iterator1.hasNext()) {
        // Assumes every key in the translated pool is a String; any other key type throws
        // ClassCastException.
        String key = (String) iterator1.next ();
        SettingValue value = translatedSettings.getSettingValue (key);
        buffer.append("(key = ").append(key).append(", value = ").append(
          value);
        buffer.append(") - ");
      }
      log.finest(buffer.toString());
    }
  }

  /**
   * Cancel the automatic legend detection in the DocumentInterpretationWaiter
   * when the timeout is elapsed.
   */
  private class LegendDetectionCanceller extends TimerTask {
    @Override
    public void run() {
      log.info("The legend detection timeout has expired, the request is cancelled");
      // This sets only stopProcessing and not cancelRequested. The wait loop ends, but the
      // document is not marked as cancelled. It runs on the timer thread, which is why the flag is
      // volatile.
      stopProcessing = true;
    }
  }

  private final String TIFF_EMULATION_ID = "ID_Emulation_TIFF";
  
  /** The source of the document **/
  private final DocumentSource documentSource;

  /** The configuration */
  private final ServerConfiguration configuration;

  /** The print profile, may be null */
  private final PrintProfile printProfile;

  /**
   * The emulation settings that the user prefers for the new documents.
   */
  private final UserEmulationPreferences userEmulationPreferences;

  /**
   * The current printer id
   */
  private String printerId;
  
  /** The computed document attributes **/
  private DocumentAttributes documentAttributes;

  /** The result of the document analysis **/
  private DataAnalysisResult analysisResult;

  /**
   * The object to use to access the JAI module and the Interpretor
   */
  private final ImageManager imageManager;

  /**
   * The value is true if this thread was requested to cancel
   */
  private volatile boolean cancelRequested;

  /**
   * The value is true if the document interpretation should stop
   */
  private volatile boolean stopProcessing;
  
  /**
   * The timer that supervises the automatic legend detection request
   */
  private final Timer timer;
  
  // Logger
  private static final Logger log = Log.Trace;

  /** A tick to pause the thread */
  private static final int TICK = 100;
}
