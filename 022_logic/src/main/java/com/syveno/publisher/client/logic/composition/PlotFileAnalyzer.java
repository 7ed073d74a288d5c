package com.syveno.publisher.client.logic.composition;

import com.syveno.generic.library.api.LibraryProvider;
import com.syveno.generic.library.api.LibraryProviderException;
import com.syveno.lombok.access.DataLayout;
import com.syveno.lombok.access.DataSource;
import com.syveno.lombok.business.burster.BursterPokerLanguage;
import com.syveno.lombok.business.burster.DataAnalyserException;
import com.syveno.lombok.business.burster.DataAnalyserManager;
import com.syveno.lombok.business.burster.DataAnalysisResult;
import com.syveno.lombok.business.burster.SettingConverter;
import com.syveno.lombok.business.interpreter.CannotProcessDocumentException;
import com.syveno.lombok.business.interpreter.DocumentInfo;
import com.syveno.lombok.business.interpreter.HangingPokerException;
import com.syveno.lombok.business.interpreter.ImagingLibrary;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.lombok.business.settings.SettingValue;
import com.syveno.publisher.client.data.composition.DocumentAttributes;
import com.syveno.publisher.client.data.composition.DocumentSource;
import com.syveno.publisher.client.data.composition.DocumentTicket;
import com.syveno.publisher.client.data.composition.PageAttributes;
import com.syveno.publisher.client.data.composition.PageAttributesHelper;
import com.syveno.publisher.client.data.preferences.UserEmulationPreferences;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.settings.Emulation;
import com.syveno.publisher.client.data.specification.EmulationSpecification;
import com.syveno.publisher.client.data.template.EmulationsProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.logic.api.ProfileManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.util.Log;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/***********************************************************************************************************************
 * This class allows to extract client settings and print-related information from plot files. It has methods which allows
 * to obtain a DataLayout ({@link #readDataLayout(DocumentSource)}), a DocumentTicket ({@link #readDocumentTicket(DocumentSource)})
 * or DocumentAttributes by interpreting the content of the document
 * ({@link #readDocumentAttributes(DocumentSource, UserEmulationPreferences, String)}).
 */

public class PlotFileAnalyzer
{
   /********************************************************************************************************************
    * This method allows to obtain the DataLayout value specified in a client job.
    */

   public static final DataLayout readDataLayout (DocumentSource documentSource)
   {
      // The settings pool is only scratch space here. Only the detected layout is returned, and it
      // is the empty layout when the language is not recognized.
      SettingPool ticketSettings = new SettingPool();
      TicketMarkers ticketMarkers = readTicketSettings(documentSource, ticketSettings);
      return ticketMarkers.dataLayout;
   }


   /********************************************************************************************************************
    * This method allows to obtain a DocumentTicket value specified in a client job.
    */

   public static final DocumentTicket readDocumentTicket (DocumentSource documentSource)
      throws IOException
   {
      SettingPool ticketSettings = new SettingPool();
      // The returned markers are not needed; the ticket is built only from the settings converted
      // into the pool.
      readTicketSettings(documentSource, ticketSettings);
      return DocumentTicket.createTicket(ticketSettings);
   }


   /********************************************************************************************************************
    * This method allows to obtain attributes (DocumentAttributes) associated to a client document. Obtaining document
    * attributes is achieved by interpreting the source document.
    */

   public static final DocumentAttributes readDocumentAttributes (DocumentSource documentSource,
                                               UserEmulationPreferences userEmulationPreferences, String printerName)
   {
      DocumentAttributes documentAttributes;
      try
      {
         SettingPool ticketSettings = new SettingPool();
         TicketMarkers ticketMarkers = readTicketSettings(documentSource, ticketSettings);
         // The same ticket settings are used twice later: as overrides for interpretation and as
         // the source of the returned ticket.
         documentAttributes = readAttributes(documentSource, ticketMarkers.dataLayout, ticketSettings, userEmulationPreferences, printerName);
      }
      catch (IOException ioe)
      {
         Log.logError(InterpreterQueue.class, "IO error while interpreting document <" + documentSource.getName() + "> - ", ioe);
         documentAttributes = DocumentAttributes.interpretationFailed(documentSource);      // interpretation has failed
      }
      catch (CannotProcessDocumentException cpde)
      {
         Log.logError(InterpreterQueue.class, "Interpreter error while interpreting document <" + documentSource.getName() + "> - ", cpde);      // interpretation has failed
         documentAttributes = DocumentAttributes.interpretationFailed(documentSource);      // interpretation has failed
      }
      catch (HangingPokerException cpde)
      {
         // A hang is reported through interpretationHanging rather than interpretationFailed, so
         // callers can tell the two outcomes apart.
         Log.logError(InterpreterQueue.class, "Interpreter error while interpreting document <" + documentSource.getName() + "> - ", cpde);      // interpretation has failed
         documentAttributes = DocumentAttributes.interpretationHanging(documentSource);      // interpretation has hung
      }
      catch (RuntimeException re)
      {
         // This also covers the RuntimeException thrown when the imaging library cannot be loaded,
         // so that case ends as a failed interpretation too.
         Log.logError(InterpreterQueue.class, "Runtime exception while interpreting document <" + documentSource.getName() + "> - ", re);                 // interpretation has failed
         documentAttributes = DocumentAttributes.interpretationFailed(documentSource);               // interpretation has failed
      }
      return documentAttributes;
   }


   /*-------------------------------------------------------------------------------------------------------------------
    * This method allows to read the client settings which appear in the first few bytes of the document (e.g. PDF comments,
    * 'plot file filter' PJL sequences). This internal method is a service method which is requested by readDataLayout(),
    * readDocumentTicket() and readDocumentAttributes().
    */

   private static final TicketMarkers readTicketSettings (DocumentSource documentSource, SettingPool target)
   {
      // Factoring out the file extension, passing it to the data analyser

      String extension = "";
      String name = documentSource.getName();
      // The extension is taken after the last dot, so "plot.v2.hpgl" gives "hpgl". A name without
      // a dot, or ending in a dot, gives an empty extension.
      int index = name.lastIndexOf(".");
      if (index > -1)
         extension = name.substring(index+1);

      DataSource dataSource = documentSource.getDataSource();
      Map<String, Object> decodedSettingMap = new Hashtable<String, Object>();

      // Detecting the DataLayout used in the client job

      DataAnalysisResult analysis = null;

      try
      {
         DataAnalyserManager analyser = DataAnalyserManager.getInstance();
         // The extension is handed to the analyser together with the data source.
         analysis = analyser.analyse(dataSource, extension);
      }
      catch (DataAnalyserException ex)
      {
         Log.logError(PlotFileAnalyzer.class, "Data analysis error while reading document <" + name + "> - ", ex);
         return new TicketMarkers();
      }

      // Saving the results

      BursterPokerLanguage language = analysis.getRecognizedLanguage();
      TicketMarkers ticketMarkers;
      // When the language is unrecognized, nothing is converted into the target and the markers
      // carry an empty layout.
      if (language != BursterPokerLanguage.LA_UNK)
      {
         // Document settings are taken first and language settings are merged in after them, so a
         // language setting replaces a document setting with the same key.
         decodedSettingMap = analysis.getDocumentSettingSet();
         Map<String, Object> languageSettings = analysis.getLanguageSettings();
         // Language settings are only merged when there are some. If the document set is null and
         // there are no language settings, the map stays null and nothing is converted.
         if (languageSettings.size() > 0)
            if (decodedSettingMap == null)
               decodedSettingMap = new Hashtable<String, Object>(languageSettings);
            else
               decodedSettingMap.putAll(languageSettings);

         ticketMarkers = new TicketMarkers(languageSettings, analysis.getDataLayout());
      }
      else
      {
         // A null map skips conversion, leaving the caller's pool as it was.
         decodedSettingMap = null;
         ticketMarkers = new TicketMarkers();
      }

      // isDebugMode is read once, when the class is loaded.
      if (isDebugMode)
      {
         String msg = "Decoded setting map" + decodedSettingMap;
         Log.Trace.fine(msg);
      }

      // Factoring out the ticket settings (if they have been identified)

      if (decodedSettingMap != null)
      {
         // The converted settings go into the pool supplied by the caller. This is how both public
         // readers receive the ticket settings.
         SettingConverter.doConvert(decodedSettingMap, target);
         maybeLog(decodedSettingMap, target);
      }

      return ticketMarkers;
   }


   /*-------------------------------------------------------------------------------------------------------------------
    * This method allows to read the print-related attributes of a document, like the emulation type of the document.
    * Attributes are detected upon interpretation of the source document.
    */

   private static final DocumentAttributes readAttributes (DocumentSource documentSource, DataLayout dataLayout,
                                                           SettingPool ticketSettings,
                                                           UserEmulationPreferences userEmulationPreferences, String printerName)
      throws IOException, CannotProcessDocumentException, HangingPokerException, IllegalStateException
   {
      // Obtaining the settings to use for interpreting the document

      ProfileManager profileManager = PublisherContextManager.getInstance(printerName).getProfileManager();
      // When no print profile is selected, the user's default emulation specification is used
      // instead of the profile-specific one.
      PrintProfile printProfile = profileManager.getSelectedPrintProfile();

      EmulationSpecification emulationSpecification;
      if (printProfile == null)
      {
         emulationSpecification = userEmulationPreferences.getEmulationSpecification();

      }
      else
      {
         EmulationsProfile emulationsProfile = printProfile.getEmulationsProfile();
         emulationSpecification = userEmulationPreferences.getEmulationSpecification(emulationsProfile);
      }
      emulationSpecification = emulationSpecification.clone();
      // The order below matters. Specification settings come first, then ticket settings override
      // them, and ID_Emulation is forced last so that neither can fix the emulation before
      // detection.
      SettingPool emulationSettings = new SettingPool();
      emulationSpecification.saveSettings(emulationSettings);   // copies the emulation specification settings into the pool

      // Adding the client settings to the map of emulation settings (some of these settings may override the
      // EmulationSpecification settings).

      emulationSettings.putSettings(ticketSettings);

      // Overwriting the original emulation type to force the emulation type to be UNKNOWN, so that it is detected
      // from the document content.

      emulationSettings.putDiscreteValue("ID_Emulation", "Unknown");

      // Creating the object which allows to interpret the source document

      DataSource dataSource = documentSource.getDataSource();
      ImagingLibrary imagingLibrary;
      try
      {
         // A lookup failure is turned into a RuntimeException. readDocumentAttributes maps it to a
         // failed interpretation.
         imagingLibrary = LibraryProvider.getProvider().getLibraryInstance(ImagingLibrary.class);
      }
      catch (LibraryProviderException cnfe)
      {
         Log.logError(PlotFileAnalyzer.class, "FATAL ERROR loading ImagingServices library", cnfe);
         throw new RuntimeException(cnfe);
      }

      // Interpreting the document

      DocumentInfo documentInfo = imagingLibrary.getDocumentInfo(dataSource, dataLayout, emulationSettings);
      String emulation = documentInfo.getDataFormat();
      DocumentAttributes documentAttributes;

      // "Unknown" is the value forced above. Getting it back means the content did not reveal an
      // emulation.
      if (emulation.equals("Unknown") )                                                   // if it is an unrecognized emulation
      {
         documentAttributes = DocumentAttributes.interpretationFailed(documentSource);           // interpretation has failed
      }
      else if ((emulation.equals(Emulation.PS.getSettingValue()) || emulation.equals(Emulation.PDF.getSettingValue())) && !isSupportedEmulation(emulation, printerName))
      {
         // PS and PDF that the server does not list are reported as not licensed. This branch must
         // come before the general check, which would otherwise report them as unsupported.
         documentAttributes = DocumentAttributes.postscriptNotLicensed(documentSource, emulation);   // this type of emulation is not licensed yet
      }
      else if (!isSupportedEmulation(emulation, printerName))
      {
         documentAttributes = DocumentAttributes.emulationNotSupported(documentSource, emulation);   // this type of emulation is not supported at all
      }
      else
      {
         boolean containsColor = documentInfo.getContainsColor();
         PageAttributes[] pageAttributesArray = PageAttributesHelper.createPageAttributesArray(documentInfo);
         // The ticket is built from the client settings alone, not from the merged emulation
         // settings.
         DocumentTicket ticket = DocumentTicket.createTicket(ticketSettings);
         documentAttributes = DocumentAttributes.detectedAttributes(documentSource, dataLayout, emulation, containsColor, pageAttributesArray, ticket, DocumentAttributes.LegendPosition.Unspecified);
      }
      return documentAttributes;
   }


   /**
    * The emulation is compared against the setting values of the server's supported emulations. An
    * empty list rejects every emulation. The server configuration is looked up on every call.
    */
   private static boolean isSupportedEmulation(String emulation, String printerName)
   {
      assert emulation != null;
      boolean result = false;

      ServerConfiguration configuration = PublisherContextManager.getInstance(printerName).getServerConfiguration();
      Emulation[] supportedEmulations = configuration.getSupportedEmulations();
      // The loop stops at the first match.
      for (int i=0; !result && i<supportedEmulations.length; i++)
         result = emulation.equals(supportedEmulations[i].getSettingValue());

      return result;
   }


   /********************************************************************************************************************
    * This method logs (in debug mode) the list of settings found in the ticket, and then logs the list of translations
    * produced by the setting converter.
    */

   private static final void maybeLog (Map<String, Object> originalSettings, SettingPool translatedSettings)
   {
      // This debug check is made on every call, using InterpreterQueue as the logging class.
      if (Log.isDebugMode(InterpreterQueue.class))
      {
         StringBuffer buffer = new StringBuffer();
         buffer.append("List of settings found in the ticket: - ");
         Iterator<Map.Entry<String, Object>> iterator = originalSettings.entrySet().iterator();
         while (iterator.hasNext())
         {
            Map.Entry<String, Object> entry = iterator.next();
            Object key = entry.getKey();
            String keyString = key.toString();
            // Newlines in keys become dots so each entry stays on one line, e.g. "a\nb" is logged
            // as "a.b".
            keyString = keyString.replaceAll("\n", ".");
            Object value = entry.getValue();
            String valueString = value.toString();
            buffer.append("(key = "); buffer.append(keyString); buffer.append(", value = "); buffer.append(valueString); buffer.append(") - ");
         }
         Log.Trace.finest(buffer.toString());

         buffer = new StringBuffer();
         buffer.append("List of settings found in the ticket, once translated: - ");
         Iterator<?> keyIterator = translatedSettings.keySet().iterator();
         while (keyIterator.hasNext())
         {
            // Keys of the translated pool are cast to String.
            String key = (String)keyIterator.next();
            SettingValue value = translatedSettings.getSettingValue(key);
            buffer.append("(key = "); buffer.append(key); buffer.append(", value = "); buffer.append(value); buffer.append(") - ");
         }
         Log.Trace.finest(buffer.toString());
      }
   }


   /**
    * Holds the data layout detected while reading the ticket settings. The no-argument form stands
    * for an unrecognized language and carries an empty layout.
    */
   private final static class TicketMarkers
   {
      public final DataLayout dataLayout;

      private TicketMarkers ()
      {
         this.dataLayout = DataLayout.emptyLayout();
      }
      private TicketMarkers (Map<String, Object> languageSettings, DataLayout dataLayout)
      {
         this.dataLayout = dataLayout;
      }
   }


   private static final boolean isDebugMode = Log.isDebugMode(PlotFileAnalyzer.class);
}
