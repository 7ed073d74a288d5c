/*
 * Loads a saved job file into a ComposedJob as a long task: mainAction is the entry point, and
 * getLoadedJob is a lazy accessor around it. mainAction opens the archive only to measure its
 * extracted size for progress, builds a JobFileDecoder, takes the job description from the load
 * context or the decoder, and passes it to createJob. createJob rebuilds the job specification. It
 * then either adds every readable document with the default profile or, queue by queue, rebuilds
 * documents from their saved settings and routes them by whether their saved media is still
 * offered. Afterwards each document's attributes are refreshed from its ticket, then downgraded
 * for unsupported emulations or a missing PostScript license, and unreadable external sources are
 * collected in a list callers can read afterwards.
 */
package com.syveno.publisher.client.logic.jobfile;

import com.syveno.lombok.access.DataLayout;
import com.syveno.lombok.access.DataSource;
import com.syveno.lombok.access.PlotFromJobFileSource;
import com.syveno.lombok.access.api.generated.jobfile.ArtworkType;
import com.syveno.lombok.access.api.generated.jobfile.Description;
import com.syveno.lombok.access.api.generated.jobfile.DocumentType;
import com.syveno.lombok.access.api.generated.jobfile.Queue;
import com.syveno.lombok.access.api.generated.jobfile.Setting;
import com.syveno.lombok.access.api.generated.jobfile.SettingsFamily;
import com.syveno.lombok.access.api.generated.jobfile.SettingsType;
import com.syveno.lombok.business.jim.Artwork;
import com.syveno.lombok.business.jobfile.JobFileFormatException;
import com.syveno.lombok.business.jobfile.JobFileVersionException;
import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.Roll;
import com.syveno.lombok.business.settings.DiscreteValue;
import com.syveno.lombok.business.settings.NumericValue;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.lombok.business.settings.SettingValue;
import com.syveno.lombok.business.settings.UnavailableValue;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.composition.CompositionQueue;
import com.syveno.publisher.client.data.composition.CompositionTicket;
import com.syveno.publisher.client.data.composition.DocumentAttributes;
import com.syveno.publisher.client.data.composition.DocumentSource;
import com.syveno.publisher.client.data.composition.DocumentTicket;
import com.syveno.publisher.client.data.composition.PageAttributes;
import com.syveno.publisher.client.data.composition.PrintIntent;
import com.syveno.publisher.client.data.composition.QueueAssignation;
import com.syveno.publisher.client.data.composition.SpecifiedQueueAssignation;
import com.syveno.publisher.client.data.jobfile.LoadJobContext;
import com.syveno.publisher.client.data.preferences.UserQueuePreferences;
import com.syveno.publisher.client.data.resources.AdminPenTable;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.resources.PenTableCatalogue;
import com.syveno.publisher.client.data.server.PublisherContext;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.setting.definition.RenderingMode;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;
import com.syveno.publisher.client.data.settings.Emulation;
import com.syveno.publisher.client.data.settings.MediaSelection;
import com.syveno.publisher.client.data.settings.proxima.ImportException;
import com.syveno.publisher.client.data.settings.proxima.ProfileSettings;
import com.syveno.publisher.client.data.specification.JobSpecification;
import com.syveno.publisher.client.data.specification.PrintSpecification;
import com.syveno.publisher.client.data.specification.RenderingSpecification;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.api.JobCompositionManager;
import com.syveno.publisher.client.logic.api.LicenseManager;
import com.syveno.publisher.client.logic.composition.JobComposer;
import com.syveno.publisher.client.logic.composition.PlotFileAnalyzer;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.util.Log;
import com.syveno.util.task.LongTask;
import com.syveno.util.zip.ZipExtractor;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipFile;

/**
 * This class is used to read a job file into a composed job.<br>
 * This is a long running task.
 */
public class JobLoadTask extends LongTask
{
   // attributes
   
   /** private job file decoder */
   private JobFileDecoder  mDecoder;
   
   /**
    * Archive being loaded, taken from the load context at construction; it is opened here as a
    * ZipFile for sizing and passed separately to the decoder.
    */
   private final File      mJobFile;
   
   /**
    * Set in mainAction from the description's save-docs-by-reference flag; within this class it is
    * only logged there.
    */
   private boolean         mJobSavedWithData = false;
   
   /**
    * Canonical paths of external document sources that could not be read; filled by validReference
    * during createJob and handed out as this same list by getBrokenReferences.
    */
   private final List<String> mBrokenReferences = new LinkedList<String>();
   
   /**
    * Stays -1 until the archive has been opened, which makes adaptedProgression report 0 until
    * then.
    */
   private long            mTotalSize = -1;  // total size of the job file contents after extraction
   

   // resources

   private final LoadJobContext loadContext;
   /**
    * Null until createJob succeeds; mainAction uses it as the already-loaded marker, so after a
    * failed load it stays null and a later call tries again.
    */
   private ComposedJob mComposedJob;


   /**
    * Only stores the context and its job file; no file access happens until mainAction runs.
    */
   public JobLoadTask(LoadJobContext loadContext)
   {
      super();
      this.mJobFile = loadContext.jobFile;
      this.loadContext=loadContext;
   }

   
   /**
    * Loads the job if not done yet and returns it
    * @return the loaded job
    */
   public ComposedJob getLoadedJob()
   {
      // mainAction returns at once when a job already exists, so repeated calls reuse the first
      // result; when loading fails this returns null.
      mainAction();
      return mComposedJob;
   }
   
   
   // -- inherited methods

   protected void mainAction()
   {
      // Declared outside the try so the finally block can close it whichever path is taken.
      ZipFile zipFile = null;
      
      if (mComposedJob != null)
         // the job has already been loaded
         return;

      try
      {
         try
         {
            // The archive is opened here only to compute the extracted size for progress; an
            // unreadable or non-zip file is turned into a JobFileFormatException and follows the
            // format-error path below.
            zipFile = new ZipFile(mJobFile);
            mTotalSize = ZipExtractor.sizeAfterExtraction(zipFile);
         }
         catch (IOException e)
         {
            Log.logDebug(this, e);
            throw new JobFileFormatException(e.getMessage());
         }

         // read the xml file into mDecoder...
         mDecoder=new JobFileDecoder(mJobFile);
         
         Description description = null;
         // A description already supplied with the load context is preferred, so the job file's
         // own description is decoded only when the context carries none.
         if(loadContext.jobDescription!=null){description=loadContext.jobDescription.fullDescription;}
         if(description==null){description = mDecoder.getDescription();}
         
         mJobSavedWithData = description.isSaveDocsByRef();
         if (Log.isDebugMode(this))
         {
            Log.logDebug(getClass(), " JobSavedWithData=" + mJobSavedWithData);
         }  

         //Create ComposedJob
         mComposedJob = createJob(loadContext, description);
         
      }
      catch (JobFileVersionException e)
      {
         // A version mismatch is reported through failed with a message key, whereas the format
         // and I/O errors below only log and set a task state.
         failed("saveload.exception.version");
      }
      catch (JobFileFormatException e)
      {
         Log.logDebug(this, e);
         setTaskState(2);
      }
      catch (IOException e)
      {
         Log.logDebug(this, e);
         setTaskState(2);
      }
      catch (InterruptedException e)
      {
         setTaskState(3);
      }
      finally
      {
         // A close failure is logged rather than rethrown, so it cannot replace the outcome
         // already reached in the try block.
         if (zipFile != null)
         {
            try
            {
               zipFile.close();
            }
            catch (IOException ioexCloseZip)
            {
               Log.logError(this, "Cannot close zip file " + zipFile.getName(), ioexCloseZip);
            }
         }
      }
   }




   public long adaptedProgression()
   {
      // Scales the raw progression by the extracted archive size: with mTotalSize 4000 and a
      // progression of 1000 the result is 100*1000/4000 = 25; multiplying before dividing keeps
      // integer precision, and an unsized or empty archive gives 0 instead of a division by zero.
      if (mTotalSize > 0)
         return (100 * getProgression() / mTotalSize);
      else
         return 0;
   }
   
   /**
    * get the list of broken references detected
    */
   public List<String> getBrokenReferences()
   {
      return mBrokenReferences;
   }
   
   /**
    * Check reference; unreadable sources are recorded as broken references
    * @param source data source of a document
    * @return true if the source can be read or is stored in the job file
    */
   private boolean validReference(DataSource source)
   {
      boolean validRef = true;
      
      // Sources stored inside the job file are accepted without a check; any other source is valid
      // only if canRead succeeds, and each failing call adds its canonical path, so checking the
      // same source twice records it twice.
      if (!(source instanceof PlotFromJobFileSource))
      {
         String ref = source.getCanonicalPath();
         if (!source.canRead())
         {
            mBrokenReferences.add(ref); 
            validRef = false;
         } 
      }

      return validRef;
   }
   
   /**
    * Create job from the job file description
    * @param loadContext load context
    * @param description job file description
    * @return the created job
    * @throws JobFileFormatException 
    */
   private ComposedJob createJob(LoadJobContext loadContext, Description description)
         throws JobFileFormatException
   {
      //Context
      PublisherContext publisherContext = loadContext.context;      
      ServerConfiguration serverConfiguration = publisherContext.getServerConfiguration();

      boolean alwaysUseDefaults = loadContext.alwaysUseDefaults;      
      // The job is bound to the context's server configuration and printer name before any
      // document is added.
      ComposedJob job = ComposedJob.createJob(serverConfiguration, publisherContext.getPrinterName());
      job.setJobName(description.getJobName());
      job.setJobNotes(description.getJobNotes());
      
      // Every job setting with key ID_JobDocBoxName sets the inbox name, so with duplicates the
      // last one wins; all these settings, this one included, also go through fillJobSpecFromXML
      // below.
      List<Setting> settingList = description.getJobSpecification().getSettings().getSetting();
      for (Setting setting : settingList)
         if (setting.getKey().equals("ID_JobDocBoxName"))
            job.setInboxName(setting.getValue());

      fillJobSpecFromXML(job,description);

      // With alwaysUseDefaults every readable document from every queue is added with the default
      // profile and the context's queue assignation, ignoring saved queue names and per-document
      // settings.
      if(alwaysUseDefaults)
      {
         DocumentAttributes[] allDocs = getAllValidDocumentsFromXML(publisherContext,description);
         addDocumentsUsingDefaults(loadContext,job,allDocs);
      }
      else
      {
         List<Queue> savedQueuesList = description.getQueues().getQueue();
         // Each saved queue is resolved against the server configuration by name; documents of a
         // resolved queue are rebuilt from their saved settings, while those of an unresolved
         // queue fall back to defaults.
         for (int i=0; i<savedQueuesList.size(); i++)
         {
            Queue savedQueue = savedQueuesList.get(i);
            String queueName = savedQueue.getQueueName();
            SubmissionQueue subQueue = publisherContext.getServerConfiguration().getSubmissionQueue(queueName);
            // A saved WarpQueueId that this server does not know is remapped to QueueId; if that
            // is also unknown, subQueue stays null and the defaults branch is taken.
            if (queueName.equals("WarpQueueId") && subQueue == null)
            {
               // we must import it into the standard queue
               queueName = "QueueId";
               subQueue = publisherContext.getServerConfiguration().getSubmissionQueue(queueName);
            }
            List<DocumentType> savedDocs = savedQueue.getDocuments().getDocument();
            if (subQueue != null)
            {
               ArrayList<ComposedDocument> assignableDocs = new ArrayList<ComposedDocument>();
               ArrayList<ComposedDocument> notAssignableDocs = new ArrayList<ComposedDocument>();
               
               // Splitting throws JobFileFormatException when a profile import fails, which aborts
               // the whole load rather than only this queue.
               this.splitAssignableQueueDocuments(publisherContext,savedDocs,subQueue,assignableDocs,notAssignableDocs);
               
               // adjust the array sizes to the number of elements they effectively contain
               assignableDocs.trimToSize();
               notAssignableDocs.trimToSize();
                               
               // Assignable documents go through composition tickets with their rebuilt intent,
               // while the others keep only their attributes and receive the default profile under
               // the same queue name.
               addAssignableDocumentsToQueue(job,assignableDocs,queueName);
               addNotAssignableDocumentsToQueue(loadContext,job,notAssignableDocs,queueName);
            }
            else
            {
               // Apply default attributes to the documents
               DocumentAttributes[] validDocs = getAllValidQueueDocumentAttributes(publisherContext,savedDocs);
               addDocumentsUsingDefaults(loadContext,job,validDocs);
            }
         }
      }

      // These three passes replace document attributes in this order, so a later pass overrides an
      // earlier one for the same document; running the ticket refresh after the two checks would
      // overwrite their markings.
      updateJobAccordingToJobTicket(job,loadContext);      
      updateJobAccordingToSupportedEmulations(job,loadContext);
      updateJobAccordingToPostscriptLicense(job,loadContext);

      // Normalisation runs only once every document has been added and its attributes settled.
      JobComposer.normalizeDocBox(job);
      
      return job;
   }
   
   /**
    * Same ticket refresh as the public static overload, called from createJob during a load.
    */
   private void updateJobAccordingToJobTicket(ComposedJob job, LoadJobContext loadContext)
   {
       readDocumentTicket(job.getCompositionQueue());
   }
   
   /**
    * Lets code outside a load refresh the attributes of an existing job's documents from their
    * tickets.
    */
   public static void updateJobAccordingToJobTicket(ComposedJob job)
   {
       readDocumentTicket(job.getCompositionQueue());
   }

   private static void readDocumentTicket(CompositionQueue queue)
   {
       // For each queued document the data layout and ticket are re-read from its source and
       // combined with the emulation, color flag, page attributes and legend position it already
       // holds, giving a fresh attribute set.
       for(ComposedDocument document : queue.documentList())
       {
           try
           {
               DocumentAttributes docAttributes = document.getDocumentAttributes();
               DataLayout dataLayout = PlotFileAnalyzer.readDataLayout(document.getDocumentSource());
               DocumentTicket documentTicket = PlotFileAnalyzer.readDocumentTicket(document.getDocumentSource());
               DocumentAttributes documentAttributesWithTicket = DocumentAttributes.detectedAttributes(
                       document.getDocumentSource(), dataLayout, docAttributes.getEmulation(),
                       docAttributes.getContainsColor(),
                       docAttributes.getPageAttributesArray(), documentTicket, docAttributes.getLegendPosition());
               // A document whose print specification reports the Unknown emulation is marked as
               // not supported, keeping its source and that emulation; documents without a
               // specification always take the refreshed attributes.
               if(document.getPrintSpecification() != null) {
                   if(document.getPrintSpecification().getEmulationSpecification().getEmulation().equals("Unknown")) {
                       document.setAttributes(DocumentAttributes.emulationNotSupported(
                               document.getDocumentSource(),
                               document.getPrintSpecification().getEmulationSpecification().getEmulation()));
                   } else {
                       document.setAttributes(documentAttributesWithTicket);
                   }
               } else {
                   document.setAttributes(documentAttributesWithTicket);
               }
           }
           catch(IOException ex)
           {
               // A read failure is logged and leaves that document's attributes untouched; the
               // loop goes on with the next document.
               Log.logError(JobLoadTask.class, "Cannot read document ticket: "+document.getName(), ex);
           }
       }
   }

    private void updateJobAccordingToSupportedEmulations(ComposedJob job, LoadJobContext loadContext)
    {
        // The supported emulations come from the server configuration of the context used for this
        // load.
        Emulation[] supportedEmulations = loadContext.context.
                getServerConfiguration().getSupportedEmulations();
        invalidNotSupportedEmulations(job.getCompositionQueue(), supportedEmulations);
    }

    private void invalidNotSupportedEmulations(CompositionQueue queue, Emulation[] supportedEmulations)
    {
        // A document whose emulation matches none of the supported setting values gets attributes
        // built from its source alone; with an empty supported list every document is marked.
        for (ComposedDocument document : queue.documentList())
        {
            DocumentAttributes docAttr = document.getDocumentAttributes();
            String currentEmulation = docAttr.getEmulation();
            if (!isSupportedEmulation(currentEmulation, supportedEmulations))
            {
                document.setAttributes(DocumentAttributes.
                        emulationNotRecognized(docAttr.getDocumentSource()));
            }
        }
    }

    private boolean isSupportedEmulation(String currentEmulation, Emulation[] supportedEmulations)
    {
        boolean result = false;
        // The loop keeps scanning after a match; the result is true when any entry's setting value
        // equals the current emulation.
        for (Emulation supportedEmulation : supportedEmulations)
        {
            if (supportedEmulation.getSettingValue().equals(currentEmulation))
            {
                result = true;
            }
        }
        return result;
    }

    private void updateJobAccordingToPostscriptLicense(ComposedJob job, LoadJobContext loadContext)
    {
        String printerName = loadContext.context.getPrinterName();
        // The license manager is looked up through the context manager for the load context's
        // printer; only an invalid PostScript license triggers any change.
        LicenseManager licenseManager = PublisherContextManager.getInstance(printerName).getLicenseManager();
        if (!licenseManager.isPostscriptLicenseValid())
        {
            invalidPostscriptDocuments(job.getCompositionQueue());
        }
    }

    private void invalidPostscriptDocuments(CompositionQueue queue)
    {
        for(ComposedDocument document : queue.documentList())
        {
            DocumentAttributes oldDocumentAttributes = document.getDocumentAttributes();
            String currentEmulation = oldDocumentAttributes.getEmulation();
            // Only documents with the PS or PDF emulation ids are affected; they keep their source
            // and emulation but are marked as not licensed.
            if (isPSorPDF(currentEmulation))
            {
                document.setAttributes(DocumentAttributes.postscriptNotLicensed(
                    oldDocumentAttributes.getDocumentSource(),
                    oldDocumentAttributes.getEmulation()));
            }
        }
    }

    private boolean isPSorPDF(String currentEmulation)
    {
        // The constants are on the left of equals, so a null emulation simply returns false.
        return ("ID_Emulation_PS".equals(currentEmulation)
                || "ID_Emulation_PDF".equals(currentEmulation));
    }

        
    /**
     * Adds the not assignable documents to the given queue using the default print profile
     * @param loadContext load context
     * @param job current job
     * @param notAssignableDocs not assignable documents
     * @param queueName name of the submission queue
     */
    private void addNotAssignableDocumentsToQueue(LoadJobContext loadContext,ComposedJob job, ArrayList<ComposedDocument> notAssignableDocs, String queueName)
    {
        // Apply default attributes to not assignable documents
        // and add them in the corresponding submission queue.      
        PrintProfile defaultPrintProfile = loadContext.defaultPrintProfile;
        // Color printing follows the user's rendering preferences for this queue name, and the
        // assignation names the job's printer, unlike the one built while splitting, which passes
        // null for the printer.
        boolean colorPrinting = isColorPrintingPreferred(loadContext,queueName);
        QueueAssignation queueAssignation = new SpecifiedQueueAssignation(queueName,colorPrinting,job.getPrinterName());
        
        int notAssignableDocsCount = notAssignableDocs.size();
        for(int j=0;j<notAssignableDocsCount;j++)
        {
           ComposedDocument currentDoc = notAssignableDocs.get(j);
           // Only the saved attributes are kept. The document's imported profile and specification
           // are replaced by a copy of the default profile.
           DocumentAttributes docAttributes  = currentDoc.getDocumentAttributes();
           // JobComposer builds the job's document from these attributes; each document receives
           // its own clone of the default profile, so no two documents share one profile instance.
           JobComposer.addDocument(docAttributes, queueAssignation, defaultPrintProfile.clone(), job);
        }
    }
    
    private void addAssignableDocumentsToQueue (ComposedJob job, ArrayList<ComposedDocument> assignableDocs,String queueName)
    {
        CompositionQueue queueToAddDoc = job.getCompositionQueue();
        // Reads the loadContext field rather than a parameter, so this depends on the context
        // given to the constructor.
        final String printerName = loadContext.context.getPrinterName();
        
        int assignableDocsCount = assignableDocs.size();
        ComposedDocument currentDoc;
        ContextManager contextManager = PublisherContextManager.getInstance(printerName);
        
        // The multipage preference, the default submission queue's printable width, the IPF
        // connection flag and the composition manager are read once and shared by every ticket
        // built below.
        boolean multiPageTo1File = PublisherContextManager.getUserPreferences().getMultipagePdfPreferences().isMultipagePdfForcedToOneFile();
        
        final double maxPrintableWidth =  contextManager.getServerConfiguration().getDefaultSubmissionQueue().
            getHardwareConstraints().getMaxPrintableWidthInInches();
        final boolean isIPF = contextManager.isConnectedToIPFPrinter();
        final JobCompositionManager jobCompositionManager = contextManager.getJobCompositionManager();
        // Documents are not inserted here directly: each one gets a CompositionTicket targeting
        // the job's composition queue, which records whether its profile's temporary template
        // settings are invalid, and the ticket is handed to the publisher job composition.
        for(int j=0;j<assignableDocsCount;j++)
        {
            currentDoc = assignableDocs.get(j);
            final boolean isTemplateInvalid = contextManager.getTemplateManager().isTempTemplateSettingInvalid(currentDoc.getPrintIntent().getPrintProfile());
            CompositionTicket compositionTicket = new CompositionTicket(currentDoc, queueToAddDoc, maxPrintableWidth, multiPageTo1File, isIPF, isTemplateInvalid);
            jobCompositionManager.getPublisherJobComposition().addTicket(compositionTicket);
        }
    }
   
    private void addDocumentsUsingDefaults(LoadJobContext loadContext,ComposedJob job,DocumentAttributes[] documentAttributes)
    {
      // Use default parameters
      PrintProfile defaultPrintProfile = loadContext.defaultPrintProfile;
      // All documents share the single queue assignation from the load context, while each gets
      // its own clone of the default profile.
      QueueAssignation queueAssignation = loadContext.queueAssignation;
      
      for ( int i=0; i<documentAttributes.length; i++)
      {
         DocumentAttributes currentDocAttributes = documentAttributes[i];

         PrintProfile docProfile = defaultPrintProfile.clone();
         JobComposer.addDocument(currentDocAttributes, queueAssignation, docProfile, job);
         
      }
    }

    /**
     * @param context - Publisher context
     * @param savedDocs - Documents saved in the job file for the queue
     * @param queue - Queue associated to assignable documents
     * @param assignableDocs - Assignable documents but with potentially different PrintSpecifications
     * @param notAssignableDocs - Not assignable documents
     * 
     */
   private void splitAssignableQueueDocuments(
      PublisherContext context,
      List<DocumentType> savedDocs,
      SubmissionQueue queue,
      ArrayList<ComposedDocument> assignableDocs,
      ArrayList<ComposedDocument> notAssignableDocs) throws JobFileFormatException
    {
      ServerConfiguration serverConfiguration = context.getServerConfiguration();
        
      for (int j=0; j<savedDocs.size(); j++)
      {
         DocumentType savedDoc = savedDocs.get(j);

         ArtworkType saveAWType = savedDoc.getArtwork();
         // Artwork creation relies on the decoder set in mainAction, so the helpers called from
         // createJob work only after mainAction has built mDecoder.
         Artwork artworkToLoad = mDecoder.createArtwork(saveAWType);
         DocumentSource source = new DocumentSource(artworkToLoad.getSource());         

            
         // Documents whose external source cannot be read are skipped entirely and appear only in
         // the broken references list; sources stored inside the job file are never skipped.
         if (!validReference(source.getDataSource()))  
         {        
            continue;
         }
            
         try
         {
            //Read xml data
            SettingPool readProfileSettings = new SettingPool();
            SettingPool readPrintSettings = new SettingPool();
            SettingPool readOrientationSettings = new SettingPool();
            // Saved settings are sorted by family: the PrintIntent family feeds the profile import
            // and the PrintSpecification family feeds the specification.
            readDocSettingsFromXML(savedDoc,readProfileSettings,readPrintSettings,readOrientationSettings);

            String queueName = queue.getName();  
            UserQueuePreferences queuePreferences = context.getUserQueuePreferences(queueName);
            // The color preference is taken directly from the queue preferences object here, and
            // no printer name is given to the assignation.
            boolean colorPrinting = queuePreferences.getColorPrintingPreferred();
            QueueAssignation queueAssignation = new SpecifiedQueueAssignation(queueName,colorPrinting,null);           
            
            String printerName = context.getPrinterName();
            // The saved intent settings are turned into a print profile by the profile manager for
            // the context's printer; an ImportException from this call leaves through the catch
            // below.
            PrintProfile printProfile = PublisherContextManager.getInstance(printerName).
                                           getProfileManager().importPrintProfile(context,readProfileSettings);
            
            PrintIntent printIntent = PrintIntent.createIntent(queueAssignation,printProfile);
            
            ComposedDocument doc = ComposedDocument.createDocument(source, printIntent, null);
            
            String emulation = savedDoc.getAttributes().getEmulation();
            boolean isPageSizesDifferent = false;
            // The saved page-sizes-different flag may be absent as a null Boolean, in which case
            // pages are treated as equally sized.
            if(savedDoc.getAttributes().isPageSizesDifferent() != null)
            {
                isPageSizesDifferent = savedDoc.getAttributes().isPageSizesDifferent();
            }
            PageAttributes[] pageAttributesArray = createPageAttributesArray(savedDoc, isPageSizesDifferent);
            doc.setAttributes(emulation, savedDoc.getAttributes().isContainsColor(), pageAttributesArray);
            
            // A new specification for the target queue is created here and loaded from the saved
            // print settings further down; the debug block reports saved keys whose value reads
            // back differently.
            PrintSpecification specs = PublisherContextManager.getInstance(printerName).getSpecificationManager().createSpecification(serverConfiguration,queue.getName());
            doc.setPrintSpecification(specs);
            
            // Stamp settings are collapsed before the pen check and before loading, so the
            // specification only receives the collapsed form.
            JobFileUtilities.collapseDocumentStampSettings(readPrintSettings);

            //Handle the case of unexisting PenSet
            String penPolicy = readPrintSettings.getDiscreteValue("ID_PenPolicy", "");
            // When a specific pen set is requested but its id matches no admin pen table on the
            // server, both pen keys are removed so they are not applied to the specification.
            if ( penPolicy.equals("ID_PenPolicy_UseSpecifiedPenSet") )
            {
               String penUrl = readPrintSettings.getDiscreteValue("ID_PenSetURL", "");
               
               PenTableCatalogue penCatalogue = context.getServerConfiguration().getServerPenTableCatalogue();
               AdminPenTable penTable = null;
               AdminPenTable[] adminPens = penCatalogue.getAdminPenTables();
               // The scan does not stop at the first match; any match makes penTable non-null and
               // keeps the keys.
               for ( int i=0; i<adminPens.length; i++ )
               {
                  AdminPenTable testedPenTable = adminPens[i];
                  if ( testedPenTable.getId().equals(penUrl) )
                     penTable = testedPenTable;
               }
               
               if ( penTable == null )
               {
                  readPrintSettings.removeSetting("ID_PenPolicy");
                  readPrintSettings.removeSetting("ID_PenSetURL");
               }
            }
            
            PrintSpecification printSpec = doc.getPrintSpecification();
            doc.getPrintSpecification().loadSettings(readPrintSettings);

            // Only in debug mode are the settings written back out and compared with what was
            // read; changed keys are logged as warnings and the loaded document is not affected.
            if (isDebugMode)
            {
               SettingPool newPrintSettings = new SettingPool();
               doc.getPrintSpecification().saveSettings(newPrintSettings);
               Set<String> adaptedPrintSettings = getAdaptedSettings(newPrintSettings, readPrintSettings);
               if (!adaptedPrintSettings.isEmpty())
               {
                  Log.logWarning(this, "adapted keys for print settings: " + adaptedPrintSettings.toString());
               }

               SettingPool settings = new SettingPool();
               MediaCatalogue mediaCatalogue = PublisherContextManager.getInstance(printerName).
               getServerConfiguration().getServerMediaCatalogue();
               // The profile is exported with the server media catalogue so that its settings can
               // be compared key by key with the saved intent settings.
               ProfileSettings.exportPrintProfile( printProfile, settings, mediaCatalogue);
               Set<String> adaptedIntentSettings = getAdaptedSettings(settings, readProfileSettings);
               if (!adaptedIntentSettings.isEmpty())
               {
                  Log.logWarning(this, "adapted keys for intent settings: " + adaptedIntentSettings.toString());
               }
            }
            // verify that the saved media is still present in the queue
            MediaSelection mediaSelection = printSpec.getMediaSpecification().getMediaSelection();
            // Media availability decides the list: a saved ID_Roll of R1 stays assignable only if
            // the loaded selection is still roll cut to drawing size with roll R1; otherwise the
            // document goes to the not-assignable list and is later re-added with the default
            // profile.
            boolean isMediaAvailable = isMediaStillPresent(readPrintSettings, mediaSelection);
            
            //Split to add the document either to assignable or to not assignable
            if(isMediaAvailable)
            {
               assignableDocs.add(doc);
            }
            else
            {
               notAssignableDocs.add(doc);
            }
         }
         catch(ImportException ie)
         {
             // The ImportException's details are not carried over; the generic format error ends
             // the load as a format failure.
             throw new JobFileFormatException("Failed to import a document");
         }
      }
      
   }

   /**
    * check if the media still exist in the specified submissionQueue
    * @param printSettings current printsettings pool
    * @param mediaSelection media selection of the document's print specification
    * @return boolean if media exists in the specified queue
    */
   private boolean isMediaStillPresent(SettingPool printSettings, MediaSelection mediaSelection)
   {
       boolean mediaStillPresent = false;
       // a missing media selection setting is checked as a requested standard size
       String mediaSelectionValue = printSettings.getDiscreteValue("ID_MediaSelection",
       "ID_MediaSelection_RequestedStandardSize");

       if (mediaSelectionValue.equals("ID_MediaSelection_RequestedRoll"))
       {
           // For a roll request the media counts as present only if the loaded selection is still
           // roll cut to drawing size and its roll's unique id equals the saved ID_Roll.
           boolean isRollCutToDrawingSize = mediaSelection.isRollCutToDrawingSize();
           if(isRollCutToDrawingSize)
           {
               String rollId = printSettings.getDiscreteValue("ID_Roll","");
               Roll roll = mediaSelection.getRoll();
               String id = roll.getUniqueId();
               if(id.equals(rollId))
               {
                   mediaStillPresent = true;
               }
           }
       }
       else if (mediaSelectionValue.equals("ID_MediaSelection_RequestedStandardSize"))
       {
           // For a standard size request both the saved ID_MediaType and ID_StandardSize must
           // equal the unique ids of the loaded media type and sheet size.
           boolean isSheetCutToStandardSize = mediaSelection.isSheetCutToStandardSize();
           if(isSheetCutToStandardSize)
           {
               String mediaTypeId = printSettings.getDiscreteValue("ID_MediaType","");
               String mediaSizeId = printSettings.getDiscreteValue("ID_StandardSize","");
               MediaType mediaType = mediaSelection.getMediaType();
               CutSheetSize mediaSize = mediaSelection.getSheetSize();
               if (mediaTypeId.equals( mediaType.getUniqueId() ) &&
                   mediaSizeId.equals( mediaSize.getUniqueId() ))
               {
                   mediaStillPresent = true;
               }
           }
       }
       else
       {
           // Any other selection value is not checked against the queue and counts as present.
           mediaStillPresent = true;
       }
       return mediaStillPresent;
   }

    private DocumentAttributes[] getAllValidQueueDocumentAttributes(PublisherContext context, List<DocumentType> savedDocs)
    {
      
      // Builds detected attributes from saved data alone, without importing profiles or loading
      // print settings; broken references are skipped and the saved order is kept.
      List<DocumentAttributes> readDocs = new LinkedList<DocumentAttributes>();

      for (int i=0; i<savedDocs.size(); i++)
      {
         DocumentType savedDoc = savedDocs.get(i);

         // get the artwork
         ArtworkType saveAWType = savedDoc.getArtwork();
         Artwork artworkToLoad = mDecoder.createArtwork(saveAWType);
         DocumentSource source = new DocumentSource(artworkToLoad.getSource());
         
         if (!validReference(source.getDataSource()))
            continue;         
         
         String emulation = savedDoc.getAttributes().getEmulation();
         Dimension pageSize = new Dimension();
         pageSize.setSize( savedDoc.getAttributes().getPSizeW(), savedDoc.getAttributes().getPSizeH() );
            
         boolean pageSizesDifferent = false;
         if(savedDoc.getAttributes().isPageSizesDifferent() != null)
         {
             pageSizesDifferent = savedDoc.getAttributes().isPageSizesDifferent();
         }
         PageAttributes[] pageAttributesArray = createPageAttributesArray(savedDoc, pageSizesDifferent);
         
         DocumentAttributes documentAttributes = 
            DocumentAttributes.detectedAttributes(
               source, emulation, savedDoc.getAttributes().isContainsColor(), pageAttributesArray);

         // add it 
         readDocs.add(documentAttributes);
         
      }
      
      return readDocs.toArray(new DocumentAttributes[readDocs.size()]);  
   }
   
    private PageAttributes[] createPageAttributesArray(DocumentType savedDoc, boolean pageSizesDifferent)
    {
        List<PageAttributes> list = new ArrayList<PageAttributes>();

        // Saved page sizes are rounded to whole units, so 120.6 by 84.4 becomes 121 by 84.
        PageAttributes firstPageAttributes = new PageAttributes(Math.round(savedDoc.getAttributes().getPSizeW()),
                Math.round(savedDoc.getAttributes().getPSizeH()), PageAttributes.PageType.Page2D);
        list.add(firstPageAttributes);
        int count = savedDoc.getAttributes().getPageCount();
        // Extra pages share one entry: with 3 pages of equal size the array is [first, clone, same
        // clone], and with differing sizes both extra entries are the same 1 by 1 placeholder; a
        // page count of 0 or 1 still yields only the first entry.
        if (count > 1)
        {
            PageAttributes fakePageAttributes = (pageSizesDifferent) ? new PageAttributes(1, 1, PageAttributes.PageType.Page2D)
                    : firstPageAttributes.clone();
            for (int p = 1; p < count; p++)
            {
                list.add(fakePageAttributes);
            }
        }
        return list.toArray(new PageAttributes [list.size()]);
    }
   
   private DocumentAttributes[] getAllValidDocumentsFromXML(PublisherContext context, Description description)
   {
      // Flattens the valid documents of every saved queue in file order, ignoring queue names;
      // used only on the alwaysUseDefaults path.
      List<DocumentAttributes> readDocs = new LinkedList<DocumentAttributes>();

      // get all the queues contents
      List<Queue> savedQueuesList = description.getQueues().getQueue();
      for (int i=0; i<savedQueuesList.size(); i++)
      {
         Queue savedQueue = savedQueuesList.get(i);
         
         // get the queue documents
         List<DocumentType> savedDocs = savedQueue.getDocuments().getDocument();
         
         // collect the valid documents of the queue
         DocumentAttributes[] validDocs = getAllValidQueueDocumentAttributes(context,savedDocs);
         
         for ( int j=0; j<validDocs.length; j++ )
            readDocs.add(validDocs[j]);
      }

      return readDocs.toArray(new DocumentAttributes[readDocs.size()]);
   }

   
   private void fillJobSpecFromXML(ComposedJob job,Description xmlDesc)
   {
      // get all the job spec settings
      SettingsType savedJobSettings = xmlDesc.getJobSpecification().getSettings();
      // Rebuilds the job specification from the saved job-level settings: Integer values are
      // parsed as decimal ints, String values are kept as discrete values and any other type is
      // stored as unavailable.
      SettingPool settings = new SettingPool();
      for (int j=0; j<savedJobSettings.getSetting().size(); j++)
      {
         Setting savedSetting = savedJobSettings.getSetting().get(j);
         String key = savedSetting.getKey();
         String value = savedSetting.getValue();
         String type = savedSetting.getType();

         SettingValue settingValue;
         if ("Integer".equals(type))
         {
            settingValue = new NumericValue(Integer.parseInt(value));
         }
         else if ("String".equals(type))
         {
            settingValue = new DiscreteValue(value);
         }
         else
         {
            settingValue = UnavailableValue.getInstance();
         }
         settings.putSettingValue(key, settingValue);
         
         // Debug mode is checked for each setting here, unlike the static flag used while
         // splitting documents.
         if (Log.isDebugMode(this))
         {
            Log.logDebug(getClass(), "= Loaded job spec key : " + key);
            Log.logDebug(getClass(), "= Loaded job spec value  : " + value);
            Log.logDebug(getClass(), "= Loaded job spec type: " + type);
         }
      }
      
      // Stamp settings are collapsed before loading, so the job specification receives them in the
      // collapsed form.
      JobFileUtilities.collapseJobStampSettings(settings);
      
      
      JobSpecification jobSpecification = job.getJobSpecification();
      jobSpecification.loadSettings(settings);
   }
   
   /**
    * Reads the intent, print specification and orientation settings of a saved document
    * into the corresponding setting pools.
    * @param savedDoc saved document
    * @param intentSettings receives the print intent settings
    * @param printSettings receives the print specification settings
    * @param orientationSettings receives the orientation settings
    */
   private void readDocSettingsFromXML(DocumentType savedDoc,SettingPool intentSettings, SettingPool printSettings,
         SettingPool orientationSettings)
   {
      // Settings of families other than PrintSpecification, PrintIntent and Orientation are
      // ignored.
      List<SettingsFamily> savedSettingFamsList = savedDoc.getSettingsFamilies().getSettingsFamily();
      
      for(int i=0; i<savedSettingFamsList.size(); i++)
      {
         List<Setting> savedSettingsList = savedSettingFamsList.get(i).getSettings().getSetting();
         String famName = savedSettingFamsList.get(i).getFamilyName();
         
         for (int j=0; j<savedSettingsList.size(); j++)
         {
            Setting savedSetting = savedSettingsList.get(j);
            String key = savedSetting.getKey();

            SettingValue valObject = getSettingValueFromXML(savedSetting);
            
            if (famName.equals("PrintSpecification"))
            {
               printSettings.putSettingValue(key,valObject);
            }
            else if (famName.equals("PrintIntent"))
            {
               intentSettings.putSettingValue(key,valObject);
            }
            else if ("Orientation".equals(famName))
            {
               orientationSettings.putSettingValue(key, valObject);
            }
         }
      }
   }
  
   private static Set<String> getAdaptedSettings(SettingPool potentiallyAdaptedSettings, SettingPool originalSettings)
   {
      // Collects the keys of the original pool whose non-null value does not equal the value for
      // the same key in the other pool; keys present only in the other pool are not reported. For
      // example, original K=3 and read-back K=5 gives {K}.
      Set<String> adaptedOriginalKeys = new HashSet<String>();
      Iterator<?> keyIter = originalSettings.keySet().iterator();
      while (keyIter.hasNext())
      {
         String key = (String)keyIter.next();
         SettingValue originalValue = originalSettings.getSettingValue(key);
         SettingValue adaptedValue = potentiallyAdaptedSettings.getSettingValue(key);
         if (originalValue != null && !originalValue.equals(adaptedValue))
         {
            adaptedOriginalKeys.add(key);
         }
      }
      
      return adaptedOriginalKeys;
   }

   
   private SettingValue getSettingValueFromXML(Setting xmlSetting)
   {
      // Uses the same type mapping as fillJobSpecFromXML: Integer becomes a numeric value, String
      // a discrete value and anything else the unavailable value.
      SettingValue settingValue;
      String type = xmlSetting.getType();
      String value = xmlSetting.getValue();

      if ("Integer".equals(type))
      {
         settingValue = new NumericValue(Integer.parseInt(value));
      }
      else if ("String".equals(type))
      {
         settingValue = new DiscreteValue(value);
      }
      else
      {
         settingValue = UnavailableValue.getInstance();
      }
      return settingValue;
   }
   
   private final boolean isColorPrintingPreferred(LoadJobContext loadContext,String queueName)
   {
      // Color printing is preferred only when the user has preferences for the queue, the
      // rendering mode is Color and the print target is not CADMonochrome; with no preferences the
      // result is false.
      boolean result = false;
      PublisherContext publisherContext = loadContext.context;
      
      UserQueuePreferences uqp = publisherContext.getUserQueuePreferences(queueName);
      if (uqp != null)
      {
         RenderingSpecification rendering = uqp.getRenderingSpecification();
         RenderingMode renderingMode = rendering.getRenderingMode();
         RenderingPrintTarget target = rendering.getRenderingPrintTarget();
         result = renderingMode.equals(RenderingMode.Value.Color) && !target.equals(RenderingPrintTarget.Value.CADMonochrome);
      }
      return result;
   }
   
   /**
    * Evaluated once when the class loads, so switching debug mode on later does not enable the
    * adapted-settings warnings in splitAssignableQueueDocuments.
    */
   private static boolean isDebugMode = Log.isDebugMode(JobLoadTask.class);   
}
