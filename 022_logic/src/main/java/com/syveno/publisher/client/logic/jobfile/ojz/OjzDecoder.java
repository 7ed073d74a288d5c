/*
 * Turns an OJZ package, a zip whose job ticket sits at JobTicket/JobTicket.xml, into a ComposedJob
 * held by the printer's job composition manager. unMarshalOjz extracts the zip into a new
 * temporary directory, upgrades the ticket when the version check asks for it, unmarshals it with
 * JAXB and passes the JobTicket to extractJob. extractJob fills the job information and job
 * specification, then lets extractCompositionQueue decode each document and submit a composition
 * ticket for every file it can reach. Per-document names, error items and broken links are kept in
 * maps keyed by a UUID given to each document. The conversion methods share mutable fields
 * (queueName, atLeastOPS3, xmlPrintResources, p2d, currentDocumentUUID), so their results depend
 * on the call order that extractJob and extractCompositionQueue follow.
 */
package com.syveno.publisher.client.logic.jobfile.ojz;

import com.syveno.lombok.access.PlotFromJobFileSource;
import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.MediaSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.Roll;
import com.syveno.lombok.business.resources.RollCutSheet;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.composition.CompositionQueue;
import com.syveno.publisher.client.data.composition.CompositionTicket;
import com.syveno.publisher.client.data.composition.DocumentAttributes;
import com.syveno.publisher.client.data.composition.DocumentSource;
import com.syveno.publisher.client.data.composition.JobInformation;
import com.syveno.publisher.client.data.composition.PageAttributes;
import com.syveno.publisher.client.data.composition.PrintIntent;
import com.syveno.publisher.client.data.composition.QueueAssignation;
import com.syveno.publisher.client.data.composition.SpecifiedQueueAssignation;
import com.syveno.publisher.client.data.preferences.AccountingForTXPreferences;
import com.syveno.publisher.client.data.preferences.BasicAccountingPreferences;
import com.syveno.publisher.client.data.preferences.UserPrinterPreferences;
import com.syveno.publisher.client.data.properties.PublisherProperty;
import com.syveno.publisher.client.data.resources.FoldProgram;
import com.syveno.publisher.client.data.resources.FoldProgramCatalogue;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.resources.TrayCutSheet;
import com.syveno.publisher.client.data.server.FolderFamily;
import com.syveno.publisher.client.data.server.HardwareConstraints;
import com.syveno.publisher.client.data.server.PublisherContext;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.PublisherSettingException;
import com.syveno.publisher.client.data.setting.PublisherSettingTraits;
import com.syveno.publisher.client.data.setting.definition.BindingStrip;
import com.syveno.publisher.client.data.setting.definition.BindingStripOption;
import com.syveno.publisher.client.data.setting.definition.CadOrientationMode;
import com.syveno.publisher.client.data.setting.definition.CorrectionMode;
import com.syveno.publisher.client.data.setting.definition.DeviceEmulationMode;
import com.syveno.publisher.client.data.setting.definition.FoldDelivery;
import com.syveno.publisher.client.data.setting.definition.FoldLegendPosition;
import com.syveno.publisher.client.data.setting.definition.FoldMethod;
import com.syveno.publisher.client.data.setting.definition.FoldOrientation;
import com.syveno.publisher.client.data.setting.definition.FoldPacketLength;
import com.syveno.publisher.client.data.setting.definition.FoldPacketLengthOption;
import com.syveno.publisher.client.data.setting.definition.FoldPacketWidth;
import com.syveno.publisher.client.data.setting.definition.FoldPacketWidthOption;
import com.syveno.publisher.client.data.setting.definition.FoldProgramName;
import com.syveno.publisher.client.data.setting.definition.FoldType;
import com.syveno.publisher.client.data.setting.definition.FolderSettingGroup;
import com.syveno.publisher.client.data.setting.definition.ImageAlignmentSetting;
import com.syveno.publisher.client.data.setting.definition.ImageOrientation;
import com.syveno.publisher.client.data.setting.definition.LegendPosition;
import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;
import com.syveno.publisher.client.data.setting.definition.MirrorMode;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.setting.definition.PrintContent;
import com.syveno.publisher.client.data.setting.definition.Quality;
import com.syveno.publisher.client.data.setting.definition.RenderingMode;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;
import com.syveno.publisher.client.data.setting.definition.StampFont;
import com.syveno.publisher.client.data.setting.definition.StampFontColorComponent;
import com.syveno.publisher.client.data.setting.definition.StampFontSize;
import com.syveno.publisher.client.data.setting.definition.StampFontStyle;
import com.syveno.publisher.client.data.setting.definition.StampHorizontalShift;
import com.syveno.publisher.client.data.setting.definition.StampKeyword;
import com.syveno.publisher.client.data.setting.definition.StampPosition;
import com.syveno.publisher.client.data.setting.definition.StampRotationAngle;
import com.syveno.publisher.client.data.setting.definition.StampVerticalShift;
import com.syveno.publisher.client.data.setting.definition.TonerSaving;
import com.syveno.publisher.client.data.settings.BannerSettings;
import com.syveno.publisher.client.data.settings.CalcompParameters;
import com.syveno.publisher.client.data.settings.ColorManagement;
import com.syveno.publisher.client.data.settings.Hpgl2Parameters;
import com.syveno.publisher.client.data.settings.InputOrientation;
import com.syveno.publisher.client.data.settings.PdfParameters;
import com.syveno.publisher.client.data.settings.ShiftSettings;
import com.syveno.publisher.client.data.specification.JobSpecification;
import com.syveno.publisher.client.data.specification.PrintSpecification;
import com.syveno.publisher.client.data.template.EmulationsProfile;
import com.syveno.publisher.client.data.template.FinishingProfile;
import com.syveno.publisher.client.data.template.ImageOrientationPolicy;
import com.syveno.publisher.client.data.template.InputOrientationProfile;
import com.syveno.publisher.client.data.template.LayoutProfile;
import com.syveno.publisher.client.data.template.MediaSizeCutPolicy;
import com.syveno.publisher.client.data.template.MediaSizeMatchingPolicy;
import com.syveno.publisher.client.data.template.MediaSizeSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSourceSelectionProfile;
import com.syveno.publisher.client.data.template.MediaTypeSelectionProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.RenderingProfile;
import com.syveno.publisher.client.data.template.StampingProfile;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.api.ProfileManager;
import com.syveno.publisher.client.logic.api.SettingManager;
import com.syveno.publisher.client.logic.api.ojz.OjzDecoderContext;
import com.syveno.publisher.client.logic.composition.JobComposer;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.logic.jobfile.JobFileDecoder;
import com.syveno.publisher.client.logic.jobfile.ojz.upgrade.JobTicketUpgrader;
import com.syveno.publisher.client.logic.jobfile.ojz.upgrade.UpgraderException;
import com.syveno.publisher.client.logic.jobfile.ojz.upgrade.VersionChecker;
import com.syveno.publisher.client.logic.persistency.PersistencyToData;
import com.syveno.publisher.client.logic.persistency.PublisherPersistencyHelper;
import com.syveno.publisher.persistency.data.emulation.Emulation;
import com.syveno.publisher.persistency.data.emulation.EmulationType;
import com.syveno.publisher.persistency.data.emulation.Pdf;
import com.syveno.publisher.persistency.data.file.FileLocation;
import com.syveno.publisher.persistency.data.file.Page;
import com.syveno.publisher.persistency.data.file.PageModelType;
import com.syveno.publisher.persistency.data.finishing.Finishing;
import com.syveno.publisher.persistency.data.finishing.Fold;
import com.syveno.publisher.persistency.data.finishing.FoldOption;
import com.syveno.publisher.persistency.data.finishing.FoldPortrait;
import com.syveno.publisher.persistency.data.image.Image;
import com.syveno.publisher.persistency.data.job.BannerAlignment;
import com.syveno.publisher.persistency.data.job.BannerMode;
import com.syveno.publisher.persistency.data.job.BannerOrientation;
import com.syveno.publisher.persistency.data.job.DocBox;
import com.syveno.publisher.persistency.data.job.DocBoxValue;
import com.syveno.publisher.persistency.data.job.JobCollate;
import com.syveno.publisher.persistency.data.job.JobSettings;
import com.syveno.publisher.persistency.data.job.ReverseOrder;
import com.syveno.publisher.persistency.data.layout.ImageAlignment;
import com.syveno.publisher.persistency.data.layout.Layout;
import com.syveno.publisher.persistency.data.layout.Margins;
import com.syveno.publisher.persistency.data.layout.Shift;
import com.syveno.publisher.persistency.data.media.MediaCutMethod;
import com.syveno.publisher.persistency.data.media.MediaSelectionPolicy;
import com.syveno.publisher.persistency.data.media.MediaSizePolicy;
import com.syveno.publisher.persistency.data.media.MediaSourcePolicy;
import com.syveno.publisher.persistency.data.media.MediaTypePolicy;
import com.syveno.publisher.persistency.data.media.MediaTypePolicyType;
import com.syveno.publisher.persistency.data.rendering.Rendering;
import com.syveno.publisher.persistency.data.resources.PrintResources;
import com.syveno.publisher.persistency.data.stamping.Stamping;
import com.syveno.publisher.persistency.ojz.Document;
import com.syveno.publisher.persistency.ojz.JobTicket;
import com.syveno.publisher.persistency.ojz.Part;
import com.syveno.util.DirectoryUtil;
import com.syveno.util.Log;
import com.syveno.util.zip.ZipExtractor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Decode OJZ directly without conversion
 */
public class OjzDecoder implements OjzDecoderContext {

    /**
     * Compared with the first character of the ticket's generator version in extractJob: a version
     * starting with '3', or with any character that sorts after it, sets atLeastOPS3. For example
     * "3.1" and "4.0" set it, while "2.5" leaves it false.
     */
    private static final char OJZ_GENERATOR_3_0 = '3';
    private final ProfileManager profileManager;
	private final ServerConfiguration configuration;
    /**
     * JAXB context bound to JobTicket. It is built once in the constructor and reused by
     * unMarshalOjz to create an unmarshaller for each load. A failure to build it is only logged,
     * and the constructor carries on.
     */
    private JAXBContext JBC;
    /**
     * Name of the last submission queue of the composed job. It stays null when the job has no
     * queue. It is read when print specifications are created, when the colour preference is
     * looked up and when each document's queue assignation is built.
     */
    private String queueName;  
    /**
     * Model read from the package by OjzInfoDecoder. originalSettingsDiscarded tests whether the
     * default queue's friendly annotation contains it.
     */
    private String printerModel;
    /**
     * Set by extractJob from the generator version before any document is decoded. It stays false
     * when the ticket carries no generator version, and that makes originalSettingsDiscarded
     * return true.
     */
    private boolean atLeastOPS3;
    private final File ojzFile;
	private final PublisherContext publisherContext;
    /**
     * Insertion-ordered maps keyed by the UUID given to each document, so iterating them follows
     * the order of documents in the ticket. A name is recorded for found and broken documents
     * alike.
     */
    private final Map<UUID, String> documentNameMap = new LinkedHashMap<UUID, String>();
    /**
     * Each value is a list of error items, and each item is a list of strings. A defaulted field
     * gives [item name, "<>", default]. A broken link gives ["*BROKENLINK*", href, "*IGNORE*"].
     * The messages the document's PersistencyToData collected are appended after these.
     */
    private final Map<UUID, List<List<String>>> documentErrorMap = new LinkedHashMap<UUID, List<List<String>>>();
    /**
     * Href of each document whose file could not be reached or resolved outside the extraction
     * directory, keyed by that document's UUID.
     */
    private final Map<UUID, String> brokenLinksMap = new LinkedHashMap<UUID, String>();

    /**
     * UUID of the document being decoded. While it is null, handleNull logs defaults but records
     * no error item. On a first load it is still null during the job-level defaults in extractJob
     * and extractJobSpecification, so those defaults appear in no document's list.
     */
    private UUID currentDocumentUUID;
    /**
     * Replaced for each document in extractCompositionQueue. createSetting reports defaulted and
     * unsupported values to it while the document's print profile is built, and
     * extractCompositionQueue then copies those messages into that document's error list.
     */
    private PersistencyToData p2d;
    /**
     * Absolute path of the extraction directory set by unMarshalOjz. extractDocument prefixes
     * embedded document hrefs with it and rejects hrefs that resolve outside it.
     */
    private String tempExtractionDir;
	/**
	 * Print resources of the current ticket. They are used only to give names to media type and
	 * media size ids that the server catalogue does not know.
	 */
	private PrintResources xmlPrintResources;
    private ComposedJob job;
	private String printerName;
    
    /** Default value for image scale mode. It represents 100%, 1:1 ratio. */
    private static final int DEFAULT_SCALE_VALUE = 100000;
    /** Default value for the custom width. */
    private static final int DEFAULT_CUSTOM_WIDTH = 0;

    /**
     * loadPrinterModel runs last because it reads ojzFile. At that moment printerModel is still
     * null, so the OjzInfoDecoder read always happens during construction.
     */
    public OjzDecoder(File ojzFile, String printerName) {
        try {
            this.JBC = JAXBContext.newInstance(JobTicket.class);
        } catch (JAXBException e) {
            Log.logError(this, "A fatal error occured during trying to create a JAXB instance for OJZ", e);
        }
        this.printerName = printerName;
        this.ojzFile = ojzFile;
        // Only the publisher context, profile manager and server configuration are captured here;
        // most other methods look the context manager up again by printerName on every call.
        this.publisherContext = PublisherContextManager.getInstance(printerName).getPublisherContext();
        this.profileManager = PublisherContextManager.getInstance(printerName).getProfileManager();
        this.configuration = PublisherContextManager.getInstance(printerName).getServerConfiguration();
        loadPrinterModel();
    }

	@Override
	public Map<UUID, String> getDocumentNameMap() {
		return documentNameMap;
	}

	public Map<UUID, List<List<String>>> getDocumentErrorMap() {
		return documentErrorMap;
	}

	public Map<UUID, String> getBrokenLinkMap() {
		return brokenLinksMap;
	}

	/**
	 * Holds the job of the last successful unMarshalOjz. It is null before any load, and a
	 * cancelled load leaves the previous value in place.
	 */
	public ComposedJob getJob() {
		return job;
	}

	/**
	 * Returns the composed job, or null when the thread is interrupted while extractJob waits for
	 * composition. Every other failure is logged and turned into OjzException, including upgrade,
	 * JAXB, parser and I/O errors and a ticket whose root does not unmarshal to a JobTicket.
	 */
	public ComposedJob unMarshalOjz() throws OjzException {
		ZipFile zipFile = null;
		try {
			// The application temp path property falls back to java.io.tmpdir. Extraction goes to
			// a new directory created under OjzCache inside it for this call, and its absolute
			// path is kept for extractDocument.
			String defaultTmpDirname = System.getProperty("java.io.tmpdir");
			String tmpDirname = PublisherProperty.ApplicationTmpPath
					.getValue(defaultTmpDirname);
			File tmpDir = new File(tmpDirname, "OjzCache");
			DirectoryUtil.createDir(tmpDir);
			File extractionDir = DirectoryUtil.createTmpDir("ojz", tmpDir);
			Log.logMessage(this, "Used temp dir for OJZ: " + extractionDir);
			this.tempExtractionDir = extractionDir.getAbsolutePath();
			zipFile = new ZipFile(ojzFile);
			try {
				ZipExtractor.extractAll(zipFile, extractionDir);
			} finally {
				// The zip is closed as soon as extraction ends, even when extraction fails. The
				// extracted tree is only scheduled for deletion at JVM exit, because the document
				// sources built later point at files inside it, so it must outlive this method.
				zipFile.close();
				DirectoryUtil.deleteOnExit(extractionDir);
			}

			// Decides from the extracted package whether the ticket must be upgraded. When it
			// must, the upgrader returns the upgraded ticket file and that file is parsed instead
			// of the extracted one.
			boolean mustBeUpgraded = VersionChecker
					.checkPackageForUpgrade(extractionDir);

			File jobTicketFile;
			if (mustBeUpgraded) {
				Log.logDebug(this, "The OJZ job ticket must be upgraded");
				File currentJobTicketFile = new File(extractionDir,
						"/JobTicket/JobTicket.xml");
				JobTicketUpgrader upgrader = new JobTicketUpgrader(
						currentJobTicketFile);
				jobTicketFile = upgrader.upgrade();
			} else {
				jobTicketFile = new File(extractionDir,
						"/JobTicket/JobTicket.xml");
			}
			Unmarshaller unMarshaller = this.JBC.createUnmarshaller();
			// parse the job ticket without resolving external entities or DTDs
			SAXParserFactory parserFactory = SAXParserFactory.newInstance();
			parserFactory.setNamespaceAware(true);
			parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// The unmarshaller reads through this SAXSource, so the XMLReader from the factory
			// configured above does the parsing. The ticket is opened through a URI built from its
			// file.
			SAXSource jobTicketSource = new SAXSource(parserFactory.newSAXParser().getXMLReader(),
					new InputSource(jobTicketFile.toURI().toString()));
			Object o = unMarshaller.unmarshal(jobTicketSource);
			// A ticket whose root maps to another type fails the load in the same way as a parse
			// error.
			if (!(o instanceof JobTicket)) {
				throw new OjzException();
			}
			JobTicket jobTicket = (JobTicket) o;
			this.job = extractJob(jobTicket);// main step transform the OJZ
		} catch (UpgraderException | IllegalArgumentException ue) {
			Log.logError(this,
					"A fatal error occured while trying to upgrade the OJZ file", ue);
			throw new OjzException();
		} catch (JAXBException jaxbe) {
			Log.logError(this,
					"A fatal error occured while trying to create a marshaller instance for OJZ", jaxbe);
			throw new OjzException();
		} catch (ParserConfigurationException | SAXException pe) {
			Log.logError(this,
					"A fatal error occured while trying to parse the OJZ job ticket", pe);
			throw new OjzException();
		} catch (IOException ioe) {
			Log.logError(this,
					"A fatal error occured while trying to unzip the requested OJZ", ioe);
			throw new OjzException();
		} catch (InterruptedException ie) {
			Log.logMessage(this, "OJZ loading was canceled");
			return null;
		}
		return job;
	}

	/**
	 * Sums the uncompressed sizes of all file entries and skips directory entries; e.g. two files
	 * of 10 and 20 bytes plus one directory give 30. Any zip or I/O failure makes it report 0.
	 */
	public long getTotalSize() {
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(ojzFile);
			long count = 0;
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				if (!entry.isDirectory()) {
					count += entry.getSize();
				}
			}
			zipFile.close();
			return count;
		} catch (ZipException e) {
			return 0;
		} catch (IOException e) {
			return 0;
		}
	}
    
    /**
     * Load printer model
     */
	public void loadPrinterModel() {
		boolean gotInfo = false;
    	try {
    		JobFileDecoder.extractJobShortDescription(ojzFile);
    		gotInfo = true;
    	} catch (Exception ex){
    		gotInfo = false;
    	}
    	// printerModel is read through OjzInfoDecoder when extractJobShortDescription throws or
    	// when no printer model is known yet. Otherwise printerModel keeps the value it had before.
    	if (!gotInfo || this.printerModel == null){
    		OjzInfoDecoder jobInfo = new OjzInfoDecoder(ojzFile);
    		this.printerModel = jobInfo.getJobPrinterModel();
    	}
    }

	public String getPrinterModel() {
    	return printerModel;
    	
    }

    /**
     * Reuses the composition manager's current job when there is one, so a package load fills the
     * existing job rather than replacing it. Otherwise a new job is created through the job
     * composition. The ticket is also modified in place wherever handleNull fills a missing value.
     */
    private ComposedJob extractJob(JobTicket jobTicket) throws OjzException, InterruptedException {

        ComposedJob cJob = PublisherContextManager.getInstance(printerName).getJobCompositionManager().getComposedJob();
        if (cJob == null) {
        	cJob = PublisherContextManager.getInstance(printerName).getJobCompositionManager().getPublisherJobComposition().newJob();
        }
        // The copy is taken before any value from the ticket is applied, so updateComposedJob
        // receives the state from before and after this load.
        ComposedJob oldJob = ComposedJob.createCopy(cJob);

        logInfo("---------------[ OJZ 2.0 LOADER - "+ojzFile.getAbsolutePath()+" ] ---------------");
        if (jobTicket.getMetaData().getGenerator() != null) {
            logInfo("Generator: " + jobTicket.getMetaData().getGenerator());
        }
        if (jobTicket.getMetaData().getGeneratorVersion() != null) {
            atLeastOPS3 = false; // Default; might be overwritten in next line
            // Only the first character is compared; e.g. "3.0" and "4.2" set the flag, and "2.9"
            // leaves it false.
            char firstDigit = jobTicket.getMetaData().getGeneratorVersion().charAt(0);
            if (firstDigit >= OJZ_GENERATOR_3_0) {
                atLeastOPS3 = true;
            }
            logInfo("Generator version: " + jobTicket.getMetaData().getGeneratorVersion());

        }
        
        // Stored before any document is decoded, because getMediaTypeName and getMediaSizeName
        // look names up in it during each document's conversion.
        this.xmlPrintResources = jobTicket.getPrintResources();
        
       
        JobInformation jobInfo = new JobInformation();
        // Missing job settings, doc box, doc box name, job name and job notes are written back
        // into the ticket with empty defaults. Later reads of the same fields, such as the inbox
        // name set again after the job specification, therefore find values. Each replacement is
        // logged by handleNull.
        jobTicket.setJobSettings(handleNull(jobTicket.getJobSettings(), new JobSettings(), JobSettings.class.toString()));
        jobTicket.getJobSettings().setDocBox(handleNull(jobTicket.getJobSettings().getDocBox(), new DocBox(), DocBox.class.toString()));
        jobTicket.getJobSettings().getDocBox().setName(handleNull(jobTicket.getJobSettings().getDocBox().getName(), "", "DocBoxName"));
        jobTicket.getJobSettings().setJobName(handleNull(jobTicket.getJobSettings().getJobName(), "", "JobName"));
        jobTicket.getJobSettings().setJobNotes(handleNull(jobTicket.getJobSettings().getJobNotes(), "", "JobNotes"));
        jobInfo.setInboxName(jobTicket.getJobSettings().getDocBox().getName());
        jobInfo.setJobName(jobTicket.getJobSettings().getJobName());
        jobInfo.setJobNotes(jobTicket.getJobSettings().getJobNotes());
        
        cJob.setInboxName(jobInfo.getInboxName());
        cJob.setJobInformation(jobInfo);
        cJob.setJobName(jobInfo.getJobName());
        cJob.setJobNotes(jobInfo.getJobNotes());

        /* Proceed with the last submission queue of the job. */
        SubmissionQueue submissionQueue = null;
        compositionQueueFinder : {
            // The loop keeps only the last element. An empty array leaves submissionQueue null,
            // which also skips the composition queue step below, so no document is decoded or
            // submitted.
            final SubmissionQueue [] SQs = cJob.getSubmissionQueues();
            for (final SubmissionQueue sq : SQs) {
                submissionQueue = sq;
            }
            if (submissionQueue != null) {
                // queueName must be assigned before extractJobSpecification and
                // extractCompositionQueue run, because they, extractDocument, extractPrintSpec and
                // the queue preference lookup all read it.
                queueName = submissionQueue.getName();
            }
            break compositionQueueFinder;
        }

        // A ticket without a job specification aborts here, after the job name, notes and inbox
        // name have already been written into the job.
        if (jobTicket.getJobSpecification() == null) {
            throw new OjzException();
        }

        // extractJobSpecification builds a print specification for queueName, so it relies on the
        // queue lookup above.
        cJob.setJobSpecification(extractJobSpecification(jobTicket.getJobSettings()));  
        cJob.setInboxName(jobTicket.getJobSettings().getDocBox().getName());       
        // User accounting preferences are applied after the ticket's values, so they override what
        // the job specification holds.
        applyJobUserPreferences(cJob);
        // The view hears of the decoded settings before the documents come in, because it writes
        // the settings it shows back into the job whenever a document gives the job its name.
        PublisherContextManager.getInstance(printerName).getJobCompositionManager().getPublisherJobComposition().updateComposedJob(oldJob, ComposedJob.createCopy(cJob));
        if (submissionQueue != null) {
            // Documents are decoded and queued for composition inside extractCompositionQueue. It
            // returns the same composition queue it was given, now with the composition tickets
            // submitted against it.
            cJob.setCompositionQueue(submissionQueue.getName(),
                    extractCompositionQueue(cJob.getCompositionQueue(), jobTicket.getJobSpecification()),
                    submissionQueue);
        }
        // wait until all documents are composed, as the zip decoder does, so that the view shows
        // the job's number of sets, which it takes from a job that has documents
        while (cJob.getDocNumber() != cJob.getPendingNumber()) {
            Thread.sleep(250);
        }
        // This second update compares against the state from before the load, not against the copy
        // passed in the first update; runABRequest is issued only after it.
        PublisherContextManager.getInstance(printerName).getJobCompositionManager().getPublisherJobComposition().updateComposedJob(oldJob, ComposedJob.createCopy(cJob));
        PublisherContextManager.getInstance(printerName).getJobCompositionManager().getPublisherJobComposition().runABRequest();

        return cJob;
    }
    
    /**
     * Basic accounting fields are copied whenever those preferences exist. TX account, department
     * and project are copied only when TX accounting is enabled. When it is disabled, only the
     * enabled flag changes and the other TX values stay as the job specification had them.
     */
    private void applyJobUserPreferences(ComposedJob job) { 
    	UserPrinterPreferences printerPreferences = PublisherContextManager.getInstance(printerName).getUserPrinterPreferences();
    	
    	// BasicAccouting
        BasicAccountingPreferences accountingPreferences = printerPreferences.getBasicAccountingPreferences();
        if (accountingPreferences != null) {
            JobSpecification jobSpecification = job.getJobSpecification();
            jobSpecification.setEnableBasicAccounting(accountingPreferences.isEnabled());
            jobSpecification.setAccountId(accountingPreferences.getAccountId());
            jobSpecification.setUserId(accountingPreferences.getUserId());
        }
        
        // IPF TX Accouting
        AccountingForTXPreferences accountingTXPreferences = printerPreferences.getTXAccountingPreferences();
        if (accountingTXPreferences != null) {
        	JobSpecification jobSpecification = job.getJobSpecification();
        	jobSpecification.setIPFTXAccountingEnabled(accountingTXPreferences.isEnabled());
        	if (accountingTXPreferences.isEnabled()) {
            	jobSpecification.setIPFTXAccountId(accountingTXPreferences.getAccountId());
            	jobSpecification.setIPFTXDepartment(accountingTXPreferences.getDepartamentId());
            	jobSpecification.setIPFTXProjectNumber(accountingTXPreferences.getProjectId());
        	}
        }
    }

    
	
    /**
     * Extraction of the job specification
     * 
     * @return new instance of a job specification
     */
    private JobSpecification extractJobSpecification(
            JobSettings jobSettings) {
        // Starts from the context's default specification and overwrites banner printing, banner
        // settings, collate, copy count, doc box mode and reverse order from the ticket. Missing
        // enum values are filled in the ticket through handleNull before the switches read them.
        JobSpecification JS = JobSpecification.createSpecification(publisherContext);

        jobSettings.setBannerMode(handleNull(jobSettings.getBannerMode(), BannerMode.NONE, BannerMode.class.toString()));
        // BY_JOB and BY_SET both only turn banner printing on; the specification keeps no
        // distinction between them.
        switch (jobSettings.getBannerMode()) {
            case BY_JOB:
                JS.setBannerPrinted(true);
                break;
            case BY_SET:
                JS.setBannerPrinted(true);
                break;
            case NONE:
                JS.setBannerPrinted(false);
                break;
            default:
                logInfo("Invalid value for banner mode, default (off) used.");
                JS.setBannerPrinted(false);
        }

		// A print specification for the current queue is built here only to reach its media
		// catalogue for the banner media type.
		ServerConfiguration serverConfiguration = publisherContext.getServerConfiguration();
		PrintSpecification printSpec = PublisherContextManager.getInstance(printerName)
				.getSpecificationManager().createSpecification(serverConfiguration, queueName);

		MediaCatalogue mCat = printSpec.getMediaSpecification()
		.getMediaCatalogue();
		BannerSettings bs = new BannerSettings();
		// Without banner settings in the ticket, the freshly constructed BannerSettings is set as
		// is.
		if (jobSettings.getBannerSettings() != null) {
			bs.setBannerEnabled(jobSettings.getBannerSettings().isEnabled());

			// A missing alignment falls back to RIGHT and a missing orientation to PORTRAIT, each
			// through handleNull.
			BannerAlignment ba = handleNull(jobSettings.getBannerSettings()
					.getAlignment(), BannerAlignment.RIGHT,
					BannerAlignment.class.toString());
			switch (ba) {
			case CENTER:
				bs.setAlignment(BannerSettings.Alignment.Center);
				break;
			case LEFT:
				bs.setAlignment(BannerSettings.Alignment.Left);
				break;
			case RIGHT:
				bs.setAlignment(BannerSettings.Alignment.Right);
			}

			BannerOrientation bo = handleNull(jobSettings.getBannerSettings()
					.getOrientation(), BannerOrientation.PORTRAIT,
					BannerOrientation.class.toString());
			switch (bo) {
			case LANDSCAPE:
				bs.setOrientation(BannerSettings.Orientation.Landscape);
				break;
			case PORTRAIT:
				bs.setOrientation(BannerSettings.Orientation.Portrait);
			}

			bs.setNotes(handleNull(jobSettings.getBannerSettings().getNotes(),
					"", "BannerNotes"));
			// An absent media type id and an id the catalogue cannot resolve both end with the
			// catalogue's default media type.
			String bannerMediaTypeId = jobSettings.getBannerSettings()
					.getMediaType();
			MediaType mType = null;
			if (bannerMediaTypeId != null) {
				mType = mCat.lookupMediaType(bannerMediaTypeId);
			}
			if (mType == null) {
				bs.setMediaType(mCat.getDefaultMediaType());
			} else {
				bs.setMediaType(mType);
			}
		}
		JS.setBannerSettings(bs);

        // Fill the job settings
        jobSettings.setJobCollate(handleNull(jobSettings.getJobCollate(), JobCollate.BY_DOC, JobCollate.class.toString()));
        switch (jobSettings.getJobCollate()) {
            case BY_DOC:
                JS.setCollate(false);
                break;
            case BY_SET:
                JS.setCollate(true);
                break;
            default:
                logInfo("Invalid value for collate, default (off/by doc) used.");
                JS.setCollate(false);
        }

        // The copy count is taken as stored in the ticket, without defaulting or range checks.
        JS.setCopyCount(jobSettings.getCopies());

        // The doc box setting is rebuilt from the specification's current one with the ticket's
        // mode. A missing mode defaults to PRINT.
        jobSettings.getDocBox().setMode(handleNull(jobSettings.getDocBox().getMode(), DocBoxValue.PRINT, DocBoxValue.class.toString()));
        com.syveno.publisher.client.data.setting.definition.DocBox docBox = JS.getDocBox();
        switch (jobSettings.getDocBox().getMode()) {
            case PRINT:
                docBox = docBox.createNewValue(com.syveno.publisher.client.data.setting.definition.DocBox.Value.Print);
                break;
            case PRINT_AND_STORE:
                docBox = docBox.createNewValue(com.syveno.publisher.client.data.setting.definition.DocBox.Value.PrintAndStore);
                break;
            case STORE:
                docBox = docBox.createNewValue(com.syveno.publisher.client.data.setting.definition.DocBox.Value.Store);
                break;
            default:
                logInfo("Invalid value for doc box mode, default (print) used.");
                docBox = docBox.createNewValue(com.syveno.publisher.client.data.setting.definition.DocBox.Value.Print);
        }
        JS.setDocBox(docBox);

        jobSettings.setReverseOrder(handleNull(jobSettings.getReverseOrder(), ReverseOrder.NONE, ReverseOrder.class.toString()));
        com.syveno.publisher.client.data.setting.definition.ReverseOrder reverseOrder = JS.getReverseOrder();
        // Only REVERSE gives Reverse. NONE, and a missing value defaulted to NONE, give None.
        if (jobSettings.getReverseOrder().equals(ReverseOrder.REVERSE)) {
            JS.setReverseOrder(reverseOrder.createNewValue(com.syveno.publisher.client.data.setting.definition.ReverseOrder.Value.Reverse));
        } else {
            JS.setReverseOrder(reverseOrder.createNewValue(com.syveno.publisher.client.data.setting.definition.ReverseOrder.Value.None));
        }

        return JS;
    }

    /**
     * Walks every document of every part in ticket order. A document with no file element, or
     * whose file lacks href, location or original name, throws OjzException and ends the whole
     * load. Documents before it have already had their tickets added by then.
     */
    private CompositionQueue extractCompositionQueue(CompositionQueue CQ,
            com.syveno.publisher.persistency.ojz.JobSpecification jobSpec) throws OjzException {
        ContextManager contextManager = PublisherContextManager.getInstance(printerName);
        for (Part part: jobSpec.getPart()) {
            if (part.getDestination() != null) {
                // A destination that differs from queueName is only logged; the document still
                // goes to the current queue.
                if (!part.getDestination().equals(queueName)) {
                    logInfo("Job was created with other printer configuration ("
                            + part.getDestination() + " versus " + queueName + ")");
                }
            }
            for (Document doc: part.getDocument()) {
                if ((doc.getFile() == null)) {
                    throw new OjzException();
                }
                if ((doc.getFile().getHref() != null)
                		&& doc.getFile().getLocation() != null
                                && doc.getFile().getOriginalFileName() != null) {
                    logInfo("Document: " + doc.getFile().getOriginalFileName());
                    logInfo(">> Location: " + doc.getFile().getLocation()
                            .toString());
                    logInfo(">> Href: " + doc.getFile().getHref().toString());
                    
             
                    // A new PersistencyToData per document keeps each document's conversion
                    // messages apart, because createSetting writes to this field while the
                    // document's print profile is built.
                    p2d = null;
                    p2d = new PersistencyToData(printerName);
                    this.currentDocumentUUID = UUID.randomUUID();
                    // The error list must exist before extractDocument runs, because handleNull
                    // adds its items to the list found under currentDocumentUUID.
                    this.documentErrorMap.put(this.currentDocumentUUID, new LinkedList<List<String>>());
                    ComposedDocument CD = extractDocument(doc,
                    		this.currentDocumentUUID);
                    if (null != CD) {
                    	// The width limit comes from the default submission queue of the server
                    	// configuration, not from the queue named by queueName.
                    	double maxPrintableWidth = contextManager.getServerConfiguration()
                            .getDefaultSubmissionQueue()
                            .getHardwareConstraints()
                            .getMaxPrintableWidthInInches();
                    	boolean isIPF = contextManager.isConnectedToIPFPrinter();
                    	boolean isTemplateInvalid = contextManager.getTemplateManager().isTempTemplateSettingInvalid(CD.getPrintIntent().getPrintProfile());
                        // The ticket takes the decoded document, the composition queue, the width
                        // limit, a constant true flag and the IPF and template-validity checks,
                        // and is then added to the job composition.
                        CompositionTicket compositionTicket = new CompositionTicket(CD, CQ, maxPrintableWidth, true,
                        		isIPF, isTemplateInvalid);
                        contextManager.getJobCompositionManager().getPublisherJobComposition()
                        		.addTicket(compositionTicket);
                    }else{
                    	// A document whose file is missing, or whose path resolves outside the
                    	// extraction directory, yields no composition ticket. Its href is recorded
                    	// as a broken link and as an error item, and its name is still recorded
                    	// below.
                    	this.brokenLinksMap.put(this.currentDocumentUUID,  doc.getFile().getHref());
                    	List<List<String>> errorList = this.documentErrorMap.get(this.currentDocumentUUID);
                    	LinkedList<String> errorItem = new LinkedList<String>();
                    	errorItem.add("*BROKENLINK*");
                    	errorItem.add(doc.getFile().getHref());
                    	errorItem.add("*IGNORE*");
                    	errorList.add(errorItem);
                    }
                    this.documentNameMap.put(this.currentDocumentUUID, doc.getFile().getOriginalFileName());
                    List<List<String>> documentErrors = this.documentErrorMap.get(this.currentDocumentUUID);
                    // Copied after extraction, so the PersistencyToData messages follow any
                    // handleNull items already in the list.
                    for(List<String> err : p2d.getErrorMessages() ){
                    	documentErrors.add(err);
                    }
                } else {
                    throw new OjzException();
                }
            }
        }
        return CQ;
    }


    /**
     * Returns null when the document file cannot be reached. Otherwise it builds document
     * attributes, a print intent for queueName and, depending on originalSettingsDiscarded, either
     * the current template's profile or one decoded from the ticket.
     */
    private ComposedDocument extractDocument(Document doc, UUID docUUID) throws OjzException {

        DocumentSource source;

        // External documents are referenced by an href that is used directly as a filesystem path,
        // and that path must exist when the package is loaded.
        if (doc.getFile().getLocation() == FileLocation.EXTERNAL) {       	
        	File testFile = new File(doc.getFile().getHref());
        	if (! testFile.exists()){
        		logInfo(">> OJZ Loader broken link for file: " + doc.getFile().getHref());
        		return null;
        	}
        	source = new DocumentSource(new File(doc.getFile().getHref()));
        } else {
        	// Embedded hrefs are appended to the extraction path as plain strings, so the href
        	// itself supplies the separator. The result must resolve inside the extraction
        	// directory; an href that climbs out with .. segments is treated as a broken link.
        	String documentPath =  this.tempExtractionDir + doc.getFile().getHref();
        	if (!isInsideDirectory(new File(this.tempExtractionDir), new File(documentPath))) {
        		logInfo(">> OJZ Loader broken link for file: " + doc.getFile().getHref());
        		return null;
        	}
            // The second argument joins the package path and the original file name with a
            // backslash. The extracted file path is passed as its own argument.
            source = new DocumentSource(new PlotFromJobFileSource(
                    doc.getFile().getOriginalFileName(), this.ojzFile.getAbsolutePath() + "\\" + doc.getFile().getOriginalFileName(), documentPath, doc.getFile().getOriginalFileName()));
        }

        // Document Attributes
        String emulation;

        // A missing emulation or emulation type is filled into the ticket as ASCII. Since
        // currentDocumentUUID is set by now, each replacement also becomes an error item for this
        // document.
        doc.setEmulation(handleNull(doc.getEmulation(), new Emulation(), Emulation.class.toString()));
        doc.getEmulation().setType(handleNull(doc.getEmulation().getType(), EmulationType.ASCII, EmulationType.class.toString()));

        // Each emulation type maps to an identifier string. A type outside the listed ones is
        // logged and named Unknown.
        switch (doc.getEmulation().getType()) {
            case ASCII:
                emulation = "ID_Emulation_ASCII";
                break;
            case C_4:
                emulation = "ID_Emulation_C4";
                break;
            case CALCOMP:
                emulation = "ID_Emulation_Calcomp";
                break;
            case CALS:
                emulation = "ID_Emulation_CALS";
                break;
            case DWF:
                emulation = "ID_Emulation_DWF";
                break;
            case HPGL:
                emulation = "ID_Emulation_HPGL";
                break;
            case HPGL_2:
                emulation = "ID_Emulation_HPGL2";
                break;
            case JPEG:
                emulation = "ID_Emulation_JPEG";
                break;
            case NIRS:
                emulation = "ID_Emulation_NIRS";
                break;
            case PDF:
                emulation = "ID_Emulation_PDF";
                break;
            case PS:
                emulation = "ID_Emulation_PS";
                break;
            case TIFF:
                emulation = "ID_Emulation_TIFF";
                break;
            default:
                logInfo("Unknown emulation detected");
                emulation = "Unknown";
        }
        
        // Page sizes and the colour flag of the file feed the decoded attributes together with the
        // source and emulation identifier.
        PageAttributes[] pageAttributesArray = extractPages(doc.getFile());
        DocumentAttributes DA = DocumentAttributes.decodedAttributes(source, emulation,
                doc.getFile().isContainsColor(), pageAttributesArray);

        // Colour is preferred as for documents added to the job.
        boolean colorPrintingPreferred = JobComposer.isColorPrintingPreferred(queueName, printerName);
        // The queue assignation names queueName explicitly, together with the colour preference
        // and the context's printer name.
        QueueAssignation queueAssignation = new SpecifiedQueueAssignation(queueName, colorPrintingPreferred, publisherContext.getPrinterName());
		// Starts from a clone of the profile currently selected in the profile manager. It is
		// replaced below in every case except one: when settings are kept and the document has no
		// print intent.
		PrintProfile printProfile = PublisherContextManager
				.getInstance(printerName).getProfileManager()
				.getSelectedPrintProfile().clone();  
        PrintIntent PI = PrintIntent.createIntent(queueAssignation, printProfile);
        ComposedDocument CD = ComposedDocument.createDocument(DA, PI, docUUID, null);
        //put the name of the current if no ojz doctemplate is applied
        CD.setDocumentTemplateName(PublisherContextManager.getInstance(printerName).getTemplateManager().getCurrentTemplate().getName());
        
        // When the original settings are discarded, a copy of the current template's print profile
        // is used and no decoded print specification is attached. Otherwise the decoded specification is
        // attached, and the ticket's print profile replaces the selected one only when the
        // document has a print intent.
        if (originalSettingsDiscarded()) {
        	CD.getPrintIntent().setPrintProfile(PublisherContextManager.getInstance(printerName).getTemplateManager().getCurrentTemplate().getPrintProfile().clone());
        	CD.setDecodedPrintSpecification(null);
        }else{
        	CD.setDecodedPrintSpecification(extractPrintSpec(doc));
        	if (doc.getPrintIntent() != null) {
        		CD.getPrintIntent().setPrintProfile(extractPrintProfile(doc));
        	}
        	if ((doc.getTemplateName() != null)){
        		CD.setDocumentTemplateName(doc.getTemplateName());
        	}
        }

        // The cropping flag is copied from the ticket in both branches.
        CD.setCroppedDocument(doc.isCroppedDocument(), null);
        return CD;
    }

	/**
	 * Canonical paths resolve .. segments and symbolic links before the prefix test. The separator
	 * is appended so that a sibling sharing the prefix does not match: base /tmp/ojz1 and file
	 * /tmp/ojz12/a.pdf compare against /tmp/ojz1/ and fail. The base directory itself also fails,
	 * and any I/O error while resolving counts as outside.
	 */
	private static boolean isInsideDirectory(File baseDir, File file) {
		try {
			String basePath = baseDir.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Makes one PageAttributes per page in ticket order, with width and height as stored.
	 * MODEL_2_D gives Page2D and every other model type gives Page3D. The assertion checks for a
	 * non-empty page list only when assertions are enabled.
	 */
	private PageAttributes[] extractPages(com.syveno.publisher.persistency.data.file.File file) {
		List<PageAttributes> list = new ArrayList<PageAttributes>();
		List<Page> pages = file.getPages().getPage();
		assert pages.size() > 0;
		for (Page page : pages) {
			PageAttributes.PageType type = (page.getModelType() == PageModelType.MODEL_2_D) ? PageAttributes.PageType.Page2D : PageAttributes.PageType.Page3D;
			PageAttributes pageAttributes = new PageAttributes(page.getWidth(), page.getHeight(), type);
			list.add(pageAttributes);
		}
		return list.toArray(new PageAttributes[list.size()]);
	}

    /**
     * Each call asks the specification manager for a specification for queueName and sets only the
     * document's copy count on it.
     */
    private PrintSpecification extractPrintSpec(Document doc) throws OjzException {
		ServerConfiguration serverConfiguration = publisherContext.getServerConfiguration();
		PrintSpecification printSpec = PublisherContextManager.getInstance(printerName)
				.getSpecificationManager().createSpecification(serverConfiguration, queueName);
        printSpec.setCopyCount(doc.getCopyCount());       
        return printSpec;
    }

    /**
     * Translate a OPS2 Ojz Print intent to a OPS3 PrintProfile structure
     * @param doc Document from the Ojz Job Ticket
     * @return Print Profile with all the decoded attributes
     */
    private PrintProfile extractPrintProfile(Document doc) {

		PublisherContextManager.getInstance(printerName).getProfileManager();
		
    	// The media and orientation inputs are converted first, because the profile manager needs
    	// them to build the media selection and transformation parts.
    	ImageOrientationPolicy imageOrientationPolicy = convertToImageOrientationPolicy(doc);
    	MediaTypeSelectionProfile mediaTypeSelectionProfile = convertToMediaTypeSelectionProfile(doc); 
    	MediaSizeSelectionProfile mediaSizeSelectionProfile = convertToMediaSizeSelectionProfile(doc); 
    	MediaSourceSelectionProfile mediaSouceSelectionProfile = convertToMediaSourceSelectionProfile(doc);
    	int orientationPreference = convertToOrientationPreference(doc);
    	
    	// productiveCapable is false for every profile builder call below.
    	boolean productiveCapable = false; //dummy

    	PrintProfile printProfile = null;
    	// Automatic size selection prints at original size and a requested sheet size scales to
    	// fit a folio. A requested roll size scales to fit the roll unless it cuts to standard
    	// size with a sheet size set.
    	switch (mediaSizeSelectionProfile.getMediaSizeSelectionPolicy()) {
    	case Automatic:
    		printProfile = this.profileManager.printAtOriginalSize(
    				configuration, mediaTypeSelectionProfile, mediaSizeSelectionProfile, 
    				mediaSouceSelectionProfile, imageOrientationPolicy, 
    				orientationPreference, productiveCapable);
    		break;
    	case RequestedSheetSize: 
    		printProfile = this.profileManager.scaleToFitFolio(
    				configuration, mediaTypeSelectionProfile, mediaSizeSelectionProfile, 
    				mediaSouceSelectionProfile, imageOrientationPolicy, 
    				orientationPreference, productiveCapable);
    		break;
    	case RequestedRollSize:
    		if (mediaSizeSelectionProfile.getMediaSizeCutPolicy() == MediaSizeCutPolicy.CutToStandardSize	
    			&& mediaSizeSelectionProfile.getSheetSize() != null) { // a requested sheet size is printed as folio
    			printProfile = this.profileManager.scaleToFitFolio(
        				configuration, mediaTypeSelectionProfile, mediaSizeSelectionProfile, 
        				mediaSouceSelectionProfile, imageOrientationPolicy, 
        				orientationPreference, productiveCapable);
    		} else {
	    		printProfile = this.profileManager.scaleToFitRollSize(
	    				configuration, mediaTypeSelectionProfile, mediaSizeSelectionProfile, 
	    				mediaSouceSelectionProfile, imageOrientationPolicy, 
	    				orientationPreference, productiveCapable);
    		}
    		break;
    	}
        
        InputOrientationProfile inputOrientationProfile = convertToInputOrientationProfile(doc);
        EmulationsProfile emulationsProfile = convertToEmulationsProfile(doc);
        LayoutProfile layoutProfile = convertToLayoutProfile(doc);
        RenderingProfile renderingProfile = convertToRenderingProfile(doc);
        FinishingProfile finishingProfile = convertToFinishingProfile(doc);
        StampingProfile stampingProfile = convertToStampingProfile(doc);
        
        // Only the media selection and transformation parts of the built profile are kept. The
        // other six parts come from converting the ticket's print intent.
        printProfile = new PrintProfile(printProfile.getMediaSelectionProfile(), 
        		printProfile.getTransformationProfile(), 
        		inputOrientationProfile, emulationsProfile, layoutProfile, 
        		renderingProfile, finishingProfile, stampingProfile);

        return printProfile;
    }



	/**
	 * If the setting is supported, a null value becomes the trait default through p2d.handleNull.
	 * A value the setting does not support is logged through p2d.logError and replaced by the
	 * setting's default value. p2d must already be set for the current document, so this only runs
	 * inside a document's extraction.
	 */
	private <V, T extends PublisherSettingTraits<V>, S extends PublisherSetting<V, T, S>> S createSetting(S setting, V value) {
		assert(setting != null);
		S newSetting;
		if (setting.isSettingSupported()) {
			V newValue = 
				p2d.handleNull(value, 
						setting.getSettingTraits().getDefaultValue(),
						setting.getSettingTraits().getName()
						);
			
			if (setting.isValueSupported(newValue)) {
				newSetting = setting.createNewValue(newValue);
			} else {
				// The rejected value and the default that replaces it are logged by name, under
				// the setting's name.
				p2d.logError(setting.getSettingTraits().getName(),
						setting.getSettingTraits().getValueName(value),
						setting.getSettingTraits().getValueName(setting.getDefaultValue()));
				newSetting = setting.createNewValue(setting.getDefaultValue());
			}
		} else {
			// An unsupported setting ignores the ticket value and comes back as a clone of the
			// setting passed in.
			newSetting = setting.clone();
		}
		return newSetting;
	}

    /**
     * Info-level messages go to the shared Log.Trace logger.
     */
    private void logInfo(String info) {
        final Logger logger = Log.Trace;
        logger.log(Level.INFO, info);
    }
    
    
    /**
     * Returns the value unchanged when it is present. A null is replaced by the default and logged
     * through PublisherPersistencyHelper. While a document is being decoded, it is also recorded
     * as [item name, "<>", default text] in that document's error list. The default's toString is
     * called, so the default must not be null.
     */
    private <T> T handleNull(T persistencyObject, T defaultValue, String itemName) {
    	if (persistencyObject == null) {
    		persistencyObject= defaultValue;
    		PublisherPersistencyHelper.logError(itemName, defaultValue.toString());
    		  if (this.currentDocumentUUID != null){
                  List<List<String>> errorList = this.documentErrorMap.get(this.currentDocumentUUID);    		  
                  LinkedList<String> errorItem = new LinkedList<String>();
                  errorItem.add(itemName);
                  errorItem.add("<>");
                  errorItem.add(defaultValue.toString());
                  errorList.add(errorItem);
    		  }
    	}
		return persistencyObject;
    	
    }

	/**
	 * Returns false in every case.
	 */
	public boolean hasNoSettings() {
		return false;
	}
	
	/**
	 * Maps the layout's output orientation one to one: AUTOMATIC to DontCare, the edge-first
	 * values to the matching print-edge policy, and each ROTATE value to the same rotation.
	 */
	private ImageOrientationPolicy convertToImageOrientationPolicy(Document document) {
		assert document != null;
		
		ImageOrientationPolicy imageOrientationPolicy = null;

		Layout layout = document.getPrintIntent().getLayout();
		switch (layout.getOutputOrientation()) {
		case AUTOMATIC:
			imageOrientationPolicy = ImageOrientationPolicy.DontCare;
			break;
		case SHORT_EDGE_FIRST:
			imageOrientationPolicy = ImageOrientationPolicy
					.PrintShortEdgeFirst;
			break;
		case LONG_EDGE_FIRST:
			imageOrientationPolicy = ImageOrientationPolicy
					.PrintLongEdgeFirst;
			break;
		case ROTATE_0:
			imageOrientationPolicy = ImageOrientationPolicy.Rotate0;
			break;
		case ROTATE_90:
			imageOrientationPolicy = ImageOrientationPolicy.Rotate90;
			break;
		case ROTATE_180:
			imageOrientationPolicy = ImageOrientationPolicy.Rotate180;
			break;
		case ROTATE_270:
			imageOrientationPolicy = ImageOrientationPolicy.Rotate270;
			break;
		}
		return imageOrientationPolicy;
	}

	/**
	 * ANY needs no lookup. PREFER and REQUEST look the id up in the server catalogue. A found type
	 * is passed on with its compliance flag. An unknown id gives an invalid profile carrying the
	 * id and the name from the ticket's own resources.
	 */
	private MediaTypeSelectionProfile convertToMediaTypeSelectionProfile(Document document) {
		MediaSelectionPolicy mediaSelectionPolicy = document.getPrintIntent().getMedia();
		MediaCatalogue mediaCatalogue = this.configuration.getServerMediaCatalogue();

		MediaTypePolicy mediaTypePolicy = mediaSelectionPolicy.getType();
		MediaTypeSelectionProfile mediaTypeSelectionProfile = null;
		switch (mediaTypePolicy.getType()) {
		case ANY:
			mediaTypeSelectionProfile = MediaTypeSelectionProfile.anyMediaType();
			break;
		case PREFER:
			MediaType preferredMediaType = mediaCatalogue.lookupMediaType(mediaTypePolicy.getMediaType());
			if (preferredMediaType != null) {
				mediaTypeSelectionProfile = MediaTypeSelectionProfile.preferredMediaType(
						preferredMediaType, 
						this.isMediaTypeCompliantWithTdt(preferredMediaType.getUniqueId()));
			} else {
				String id = mediaTypePolicy.getMediaType();
				String name = this.getMediaTypeName(id);
				mediaTypeSelectionProfile = MediaTypeSelectionProfile.preferredInvalidMediaType(id, name);
			}
			break;
		case REQUEST:
			MediaType requiredMediaType = mediaCatalogue.lookupMediaType(mediaTypePolicy.getMediaType());
			if (requiredMediaType != null) {
				mediaTypeSelectionProfile = MediaTypeSelectionProfile.requiredMediaType(
						requiredMediaType,
						this.isMediaTypeCompliantWithTdt(requiredMediaType.getUniqueId()));
			} else {
				String id = mediaTypePolicy.getMediaType();
				String name = this.getMediaTypeName(id);
				mediaTypeSelectionProfile = MediaTypeSelectionProfile.requiredInvalidMediaType(id, name);
			}
			break;
		}
		return mediaTypeSelectionProfile;
	}
	
	
	/**
	 * A media type is compliant unless its id appears in the UnTDTAble list of the first queue's
	 * constraints. With no queues there are no constraints, and every id counts as compliant.
	 */
	private boolean isMediaTypeCompliantWithTdt(String mediaTypeId){
		boolean isNotTdtable = false;
		HardwareConstraints hardwareConstraints =
			getDefaultHardwareConstraints(this.configuration);
		
		if( hardwareConstraints != null ) {
			for( MediaType mediaType : hardwareConstraints.getUnTDTAbleMediaTypeList() ) {
				if( mediaType.getUniqueId().equals(mediaTypeId) ) {
					isNotTdtable = true;
					break;
				}
			}
		}
		return !isNotTdtable;

	}
	
	/**
	 * Takes the hardware constraints of the first submission queue. It returns null for a null or
	 * empty queue array.
	 */
	public static HardwareConstraints getDefaultHardwareConstraints(ServerConfiguration serverConfiguration) {
		HardwareConstraints hardwareConstraints = null;
		SubmissionQueue [] queues = serverConfiguration.getSubmissionQueues();
		if( queues != null && queues.length != 0 ) {
			hardwareConstraints = queues[0].getHardwareConstraints();
		}
		return hardwareConstraints;
	}


	private MediaSizeSelectionProfile convertToMediaSizeSelectionProfile(Document document) {
		MediaSelectionPolicy mediaSelectionPolicy = document.getPrintIntent().getMedia();
		MediaCatalogue mediaCatalogue = this.configuration.getServerMediaCatalogue();
		MediaSizePolicy mediaSizePolicy = mediaSelectionPolicy.getSize();
		MediaSourcePolicy sourcePolicy = mediaSelectionPolicy.getSource();
		
		MediaSizeCutPolicy cutPolicy;
		// CUT_STANDARD_SIZE gives CutToStandardSize. CUT_IMAGE_SIZE, any other value and a missing
		// one all give CutToImageSize.
		if (MediaCutMethod.CUT_STANDARD_SIZE == mediaSizePolicy.getCutMethod()) {
			cutPolicy = MediaSizeCutPolicy.CutToStandardSize;
		}
		else if (MediaCutMethod.CUT_IMAGE_SIZE == mediaSizePolicy.getCutMethod()) {
			cutPolicy = MediaSizeCutPolicy.CutToImageSize;
		}
		else {
			cutPolicy = MediaSizeCutPolicy.CutToImageSize;
		}

		
		MediaSizeSelectionProfile mediaSizeSelectionProfile = null;
		// AUTOMATIC picks the next larger size with the cut policy. MANUAL resolves the size id in
		// the server catalogue and branches on whether it is a cut sheet, a roll size or unknown.
		switch (mediaSizePolicy.getMode()) {
		case AUTOMATIC:
			mediaSizeSelectionProfile = MediaSizeSelectionProfile.automaticMediaSizeSelection(
					MediaSizeMatchingPolicy.NextLarger, cutPolicy);
			break;
		case MANUAL:
			MediaSize mediaSize = mediaCatalogue.lookupMediaSize(mediaSizePolicy.getMediaSize() );
			
			if( mediaSize instanceof	CutSheetSize ) {
				CutSheetSize cutSheetSize = (CutSheetSize) mediaSize;
				String mediaType = null;
				
				// The media type used for the roll lookups is the catalogue default when the
				// ticket allows any type, and otherwise the id the ticket names.
				if (mediaSelectionPolicy.getType().getType() == MediaTypePolicyType.ANY) {
					mediaType = mediaCatalogue.getDefaultMediaType().getUniqueId();
				} else {
					mediaType = mediaSelectionPolicy.getType().getMediaType();
				}
			
				// For manual feed and explicit trays the sheet is requested directly. Any other
				// source looks for a roll that can cut the sheet.
				switch (sourcePolicy) {
				case MANUAL_FEED:
				case EXPLICIT_TRAY:
					
                    CutSheetSize sheetSize = mediaCatalogue.lookupCutSheetSize(mediaSizePolicy.getMediaSize());
                    if (sheetSize != null) {
                        mediaSizeSelectionProfile = MediaSizeSelectionProfile
                                .requestedSheetSize(cutSheetSize);
                    } else {
                        String id = mediaSizePolicy.getMediaSize();
                        String name = this.getMediaSizeName(id);
                        /*
                         * Eventhough sheet size is not found in Server media
                         * catalogue, media selection service should be called
                         * with sheet size
                         */
						mediaSizeSelectionProfile = MediaSizeSelectionProfile
								.requestedInvalidSheetSize(id, name);
                    }
                    break;
                default:
					// This lookup uses the document's own media size, not the id from the size
					// policy.
					String mediaSizeId = document.getMedia().getSize();
					Roll roll = mediaCatalogue.lookupRoll(mediaType,
							mediaSizeId);
					if (roll != null) {
						// A roll cut sheet is first sought with the flag set to true, then with
						// false. If neither lookup finds one, the sheet size is marked invalid
						// under the policy's id.
						RollCutSheet rollCutSheet = mediaCatalogue.lookupRollCutSheet(
								mediaType, cutSheetSize.getUniqueId(), roll
										.getUniqueId(), true);
						
						if( rollCutSheet == null ) {
							rollCutSheet = 
								mediaCatalogue.lookupRollCutSheet(mediaType, 
										cutSheetSize.getUniqueId(), 
										roll.getUniqueId(), 
										false);			
						}
						
						if (rollCutSheet == null) {
                            String id = mediaSizePolicy.getMediaSize();
                            String name = this.getMediaSizeName(id);
							mediaSizeSelectionProfile = MediaSizeSelectionProfile
									.requestedInvalidSheetSize(id,name);
						} else {
							mediaSizeSelectionProfile = MediaSizeSelectionProfile
									.requestedSheetSize(rollCutSheet
											.getRollSize(), rollCutSheet
											.getCutSheetSize(),
											MediaSizeMatchingPolicy.NextLargerThenNextSmaller);
						}
						
					} else {
						// With no roll of that type and size, the cut sheet is requested by
						// itself.
						mediaSizeSelectionProfile = MediaSizeSelectionProfile
								.requestedSheetSize(cutSheetSize);
					}
				}
			}
			// A roll size is requested with next-larger-then-next-smaller matching and the cut
			// policy from the ticket.
			if (mediaSize instanceof RollSize) {
				MediaSizeMatchingPolicy matchingPolicy = MediaSizeMatchingPolicy.NextLargerThenNextSmaller;
				RollSize rollSize = (RollSize) mediaSize;
				mediaSizeSelectionProfile = MediaSizeSelectionProfile.requestedRollSize(
						rollSize, matchingPolicy, cutPolicy);
			}
			// An id unknown to the server gives an invalid sheet size when cutting to standard
			// size and an invalid roll size otherwise. For example, an unknown id with
			// CUT_IMAGE_SIZE becomes an invalid roll size matched next larger, then next smaller.
			if (mediaSize == null) {
				if( cutPolicy == MediaSizeCutPolicy.CutToStandardSize) {
                    String id = mediaSizePolicy.getMediaSize();
                    String name = this.getMediaSizeName(id);
					mediaSizeSelectionProfile = MediaSizeSelectionProfile.requestedInvalidSheetSize(id,name);
				} else {
					MediaSizeMatchingPolicy matchingPolicy = MediaSizeMatchingPolicy.NextLargerThenNextSmaller;
                    String id = mediaSizePolicy.getMediaSize();
                    String name = this.getMediaSizeName(id);
					mediaSizeSelectionProfile = MediaSizeSelectionProfile.requestedInvalidRollSize(id, name, matchingPolicy);
				}

			}
			break;
		}
		return mediaSizeSelectionProfile;
	}

	private MediaSourceSelectionProfile convertToMediaSourceSelectionProfile(Document document) {
		MediaSelectionPolicy mediaSelectionPolicy = document.getPrintIntent().getMedia();
		MediaSourcePolicy mediaSourcePolicy = mediaSelectionPolicy.getSource();
		// Unlike the size and type conversions, this catalogue is fetched through the context
		// manager instead of the captured configuration.
		MediaCatalogue mediaCatalogue = PublisherContextManager.getInstance(printerName).getServerConfiguration().getServerMediaCatalogue();
		// Starts as all available media, and the switch replaces it for each listed source policy.
		MediaSourceSelectionProfile mediaSourceSelectionProfile =
			MediaSourceSelectionProfile.allAvailableMedia();
		
		// A missing source index is passed on as -1 to the tray and roll profiles.
		int sourceIndex = (mediaSelectionPolicy.getSourceIndex() == null)
		                  ? -1
		                  : mediaSelectionPolicy.getSourceIndex().intValue();
		
		switch (mediaSourcePolicy) {
		case MANUAL_FEED:
			mediaSourceSelectionProfile = MediaSourceSelectionProfile
					.manualFeed();
			break;
		case EXPLICIT_TRAY:
			// The tray cut sheet is looked up with true first and false second. If both return
			// null, that null is still passed to explicitTray.
			TrayCutSheet trayCutSheet = mediaCatalogue.lookupTrayCutSheet(
					mediaSelectionPolicy.getType().getMediaType(),
					mediaSelectionPolicy.getSize().getMediaSize(), true);
			if (trayCutSheet == null) {
				trayCutSheet = mediaCatalogue.lookupTrayCutSheet(
						mediaSelectionPolicy.getType().getMediaType(),
						mediaSelectionPolicy.getSize().getMediaSize(), false);
			}
			mediaSourceSelectionProfile = MediaSourceSelectionProfile
					.explicitTray(trayCutSheet, sourceIndex);
			break;
		case EXPLICIT_ROLL:
			// The roll is looked up by the ticket's media type and size ids, and the result is
			// passed on as found.
			Roll roll =	mediaCatalogue.lookupRoll(mediaSelectionPolicy.getType().getMediaType(),
					mediaSelectionPolicy.getSize().getMediaSize());
			mediaSourceSelectionProfile = MediaSourceSelectionProfile.explicitRoll(roll, sourceIndex);
			break;
		case LOADED_MEDIA_ONLY:
			mediaSourceSelectionProfile = MediaSourceSelectionProfile
					.loadedMediaOnly();
			break;
		case ANY_MEDIA:
			mediaSourceSelectionProfile = MediaSourceSelectionProfile
					.allAvailableMedia();
			break;
		}
		return mediaSourceSelectionProfile;
	}

	

	/**
	 * Orientation preference: 95 is media saving, 96 is productive.
	 */
	private int convertToOrientationPreference(Document document) {
		assert document != null; // Assess here just for unit testing
		// A missing preference, or any value other than the two listed, keeps 95.
		int orientationPreference = 95;
		Layout layout = document.getPrintIntent().getLayout();
		if(layout.getOrientationPreference() != null) {
			switch (layout.getOrientationPreference()) {
			case PRODUCTIVE:
				orientationPreference = 96;
				break;
			case MEDIA_SAVING:
				orientationPreference = 95;
				break;
			}
		}
		return orientationPreference;
	}

	/**
	 * Builds a default profile from fresh settings. It is replaced by one converted from the
	 * ticket only when image and layout exist and image orientation, legend position and mirror
	 * are all set; one missing field discards the other two as well.
	 */
	private InputOrientationProfile convertToInputOrientationProfile(Document document) {
		assert document != null; // Assess here just for unit testing
		
		SettingManager settingManager =	PublisherContextManager.getInstance(printerName).getSettingManager();
		
		ImageOrientation imageOrientation = settingManager.createSetting(ImageOrientation.class);
		CadOrientationMode cadOrientationMode = settingManager.createSetting(CadOrientationMode.class);
		CorrectionMode correctionMode = settingManager.createSetting(CorrectionMode.class);
		MirrorMode mirrorMode = settingManager.createSetting(MirrorMode.class);
		LegendPositionMode legendPositionMode = settingManager.createSetting(LegendPositionMode.class);
		LegendPosition legendPosition = settingManager.createSetting(LegendPosition.class);
		InputOrientation inputOrientation = new InputOrientation(imageOrientation, cadOrientationMode,
				correctionMode, mirrorMode, legendPosition, legendPositionMode, false, false);
		
		InputOrientationProfile inputOrientationProfile = new InputOrientationProfile(inputOrientation);
		
		PersistencyToData persistencyToData = new PersistencyToData(printerName);
		
		Image image = document.getPrintIntent().getImage(); 
		Layout layout = document.getPrintIntent().getLayout(); 
		
		InputOrientationProfile newInputOrientationProfile;
		if (image != null && layout != null) {
			if (image.getImageOrientation() != null &&
					image.getLegendPosition() != null && layout.getMirror() != null) {
				InputOrientation newInputOrientation = persistencyToData.convert(settingManager, image.getImageOrientation(), 
					image.getLegendPosition(), layout.getMirror());
				newInputOrientationProfile = new InputOrientationProfile(newInputOrientation);
			} else {
				newInputOrientationProfile = inputOrientationProfile;
			}
		} else {
			newInputOrientationProfile = inputOrientationProfile;
		}
		
		return newInputOrientationProfile;
	}

	private EmulationsProfile convertToEmulationsProfile(Document document) {
		assert document != null; // Assess here just for unit testing
		
		EmulationsProfile emulationsProfile = new EmulationsProfile();
		
		PersistencyToData persistencyToData = new PersistencyToData(printerName);
		
		Emulation emulation = document.getPrintIntent().getEmulation(); 
		
		EmulationsProfile.Hpgl2ParameterProfile hpgl2Profile = new EmulationsProfile.Hpgl2ParameterProfile();
		// HPGL2 parameters are converted from whatever the ticket holds and are set on the profile
		// in every case. CalComp parameters are added only when present.
		Hpgl2Parameters hpgl2Parameters = persistencyToData.convert(emulation.getHPGL2());
		hpgl2Profile.setDefaultMergeColor(hpgl2Parameters.getColorMode());
		hpgl2Profile.setDefaultPen0Mode(hpgl2Parameters.getPen0Mode());
		hpgl2Profile.setDefaultPrintArea(hpgl2Parameters.getPrintArea());
		hpgl2Profile.setDefaultPrinterEmulation(hpgl2Parameters.getPrinterEmulation());
		
		emulationsProfile.setHpgl2ParameterProfile(hpgl2Profile);

		if (emulation.getCalcomp() != null) {
			EmulationsProfile.CalCompParameterProfile calcompProfile = new EmulationsProfile.CalCompParameterProfile();
			CalcompParameters calcomp2Parameters = persistencyToData.convert(emulation.getCalcomp());
			calcompProfile.setDefaultMergeColor(calcomp2Parameters.getColorMode());
			calcompProfile.setDefaultStepSize(calcomp2Parameters.getStepSize());
			
			emulationsProfile.setCalCompParameterProfile(calcompProfile);
		}
		
		EmulationsProfile.PDFParameterProfile pdfProfile = new EmulationsProfile.PDFParameterProfile();
		Pdf pdf = emulation.getPdf();
		if (pdf != null) {
			// For PDF only overprint is taken from the converted parameters, and the print area is
			// set to the MediaBox ordinal. Without PDF parameters, the PDF profile keeps its
			// defaults and is still set.
			PdfParameters pdfParameters = persistencyToData.convert(pdf);
			pdfProfile.setDefaultPrintArea(PdfParameters.PageSize.MediaBox.ordinal());
			pdfProfile.setOverprint(pdfParameters.getOverprint());
		}
		emulationsProfile.setPDFParameterProfile(pdfProfile);
		
		return emulationsProfile;
	}

	/**
	 * Builds the alignment, margins and scale parts from the ticket's layout, with the setting
	 * manager's image alignment as the base for the profile and its alignment part.
	 */
	private com.syveno.publisher.client.data.template.LayoutProfile convertToLayoutProfile(Document document) {
		assert document != null; // Assess here just for unit testing
		
		SettingManager settingManager =	PublisherContextManager.getInstance(printerName).getSettingManager();
		ImageAlignmentSetting defaultImageAlignment = 
			settingManager.createSetting(ImageAlignmentSetting.class);
		LayoutProfile layoutProfile = new LayoutProfile(defaultImageAlignment);
		
		PersistencyToData persistencyToData = new PersistencyToData(printerName);
		
		Layout layout = document.getPrintIntent().getLayout(); 
		
		ImageAlignment alignment = layout.getImageAlignment();

		LayoutProfile.AlignmentProfile alignmentProfile = 
			new LayoutProfile.AlignmentProfile(defaultImageAlignment);

		// The shift is applied only when the layout carries one; otherwise the alignment part
		// keeps its default shift.
		Shift shift = layout.getShift();
		if (null != shift) {
			ShiftSettings shifts = persistencyToData.convert(shift);
			alignmentProfile.setShift(shifts.getShiftEnabled(), 
					shifts.getHorizontalShift(), shifts.getVerticalShift());
		}
		
		com.syveno.publisher.client.data.settings.ImageAlignment imageAlignment = 
			persistencyToData.convert(alignment);
		
		// The default alignment replaces an unsupported value only when Off is supported.
		// Otherwise the unsupported value is kept.
		if (!defaultImageAlignment.isValueSupported(imageAlignment)
				&& defaultImageAlignment.isValueSupported(com.syveno.publisher
						.client.data.settings.ImageAlignment.Off)) {
			// fall back to the default alignment
			imageAlignment = defaultImageAlignment
					.getDefaultValue();
		}
		
		alignmentProfile.setDefaultAlignmentValue(imageAlignment);
		
		layoutProfile.setAlignmentProfile(alignmentProfile);
		
		LayoutProfile.MarginsProfile marginsProfile = new LayoutProfile.MarginsProfile();
		
		Margins margins = layout.getMargins();
		
		// Only YES turns margins on; NO or a missing value leaves them off.
		marginsProfile.setDefaultMarginsPresent(margins == Margins.YES);
		
		layoutProfile.setMarginsProfile(marginsProfile);
		
		LayoutProfile.ScaleProfile scaleProfile = new LayoutProfile.ScaleProfile();
		
		scaleProfile.setDefaultScaleMode(layout.getScaleMode());
		
		// A stored scale of 0 becomes DEFAULT_SCALE_VALUE, 100000, which is 100%; any other value
		// is kept. For the custom width the replacement is itself 0, so the stored value passes
		// through in every case.
		scaleProfile.setDefaultScaleValue((layout.getScaleValue() == 0) ? 
		        DEFAULT_SCALE_VALUE : layout.getScaleValue());
		scaleProfile.setCustomWidthValue((layout.getCustomWidthValue() == 0) ? 
		        DEFAULT_CUSTOM_WIDTH : layout.getCustomWidthValue());
		
		// The standard size edges and id are copied as stored, without checks.
		scaleProfile.setStandardSizeLongEdge(layout.getStandardSizeLongEdge());
		scaleProfile.setStandardSizeShortEdge(layout.getStandardSizeShortEdge());
		scaleProfile.setStandardSizeID(layout.getStandardSizeID());
		
		layoutProfile.setScaleProfile(scaleProfile);

		return layoutProfile;
	}

	/**
	 * Starts from setting-manager defaults. It then replaces quality, print content, toner saving,
	 * device emulation, rendering mode, print target and colour management with values converted
	 * from the ticket's rendering element.
	 */
	private com.syveno.publisher.client.data.template.RenderingProfile convertToRenderingProfile(Document document) {
		assert document != null; // Assess here just for unit testing
		
		SettingManager settingManager =	PublisherContextManager.getInstance(printerName).getSettingManager();
		
		RenderingMode renderingMode = 
			settingManager.createSetting(RenderingMode.class);
		RenderingPrintTarget renderingPrintTarget = 
			settingManager.createSetting(RenderingPrintTarget.class);
		
	    Quality defaultQuality = 
	    	settingManager.createSetting(Quality.class);
	    PrintContent printContent = 
	    	settingManager.createSetting(PrintContent.class);
	    TonerSaving tonerSaving = 
	    	settingManager.createSetting(TonerSaving.class);
	    DeviceEmulationMode deviceEmulation = 
	    	settingManager.createSetting(DeviceEmulationMode.class);
	    
	    RenderingProfile renderingProfile = 
	    	new RenderingProfile(defaultQuality, printContent, tonerSaving, 
			renderingMode, renderingPrintTarget, deviceEmulation);
	    
		PersistencyToData persistencyToData = new PersistencyToData(printerName);
		
		Rendering rendering = document.getPrintIntent().getRendering(); 

		// Quality is converted with the default quality as a base, so it does not pass through
		// createSetting.
		Quality qualityFromData = persistencyToData.convert(rendering, defaultQuality);

		PrintContent.Value printContentValue = persistencyToData.convert(
				printContent.getSettingTraits().getName(),
				rendering.getPrintContent());

		// Print content is checked for support before createSetting, so createSetting receives the
		// default instead of an unsupported value.
		if (!printContent.isValueSupported(printContentValue)) {
			printContentValue = printContent.getDefaultValue();
		}
		PrintContent printContentFromData = 
			createSetting(printContent, printContentValue);

		TonerSaving.Value tonerSavingValue = persistencyToData.convert(
				tonerSaving.getSettingTraits().getName(),
				rendering.getTonerSaving());
		TonerSaving tonerSavingFromData = createSetting(tonerSaving, tonerSavingValue);

		DeviceEmulationMode.Value deviceEmulationValue = persistencyToData.convert(
				deviceEmulation.getSettingTraits().getName(), 
				rendering.getDeviceEmulation());
		DeviceEmulationMode deviceEmulationFromData = 
			createSetting(deviceEmulation, deviceEmulationValue);

		RenderingProfile.PrintModeProfile printModeProfile = new RenderingProfile.PrintModeProfile(qualityFromData, printContentFromData, tonerSavingFromData, deviceEmulationFromData);
		
		renderingProfile.setPrintModeProfile(printModeProfile);

		RenderingProfile.ColorModeProfile colorModeProfile = 
			new RenderingProfile.ColorModeProfile(renderingMode, renderingPrintTarget);
		
		RenderingMode.Value renderingModeValue = persistencyToData.convert(
				renderingMode.getSettingTraits().getName(),
				rendering.getColorMode());
		RenderingMode renderingModeFromData = createSetting(renderingMode, renderingModeValue);
		colorModeProfile.setRenderingMode(renderingModeFromData);

		// the rendering print target is only taken over when it is supported
		if (renderingPrintTarget.isSettingSupported()) {
			RenderingPrintTarget.Value renderingPrintTargetValue = 
				persistencyToData.convert(renderingPrintTarget.getSettingTraits().getName(), 
						rendering.getPrintTarget());
			RenderingPrintTarget renderingPrintTargetFromData = 
				createSetting(renderingPrintTarget, renderingPrintTargetValue);

			colorModeProfile.setRenderingPrintTarget(renderingPrintTargetFromData);
		}		

		// Colour management is converted from the same rendering element and set after the
		// rendering mode and target.
		ColorManagement colorManagement = 
			persistencyToData.convert(rendering, ColorManagement.class);
		colorModeProfile.setColorManagement(colorManagement);

		renderingProfile.setColorModeProfile(colorModeProfile);
		return renderingProfile;
	}

    /**
     * Builds delivery, additional edges and folder options from the ticket's finishing and layout.
     * It then marks the folder options as erroneous by several printer-dependent checks. The
     * defaults from the setting manager stay wherever the ticket gives no value.
     */
    private FinishingProfile convertToFinishingProfile(Document document) {
        assert document != null; // Assess here just for unit testing

		SettingManager settingManager =	PublisherContextManager.getInstance(printerName).getSettingManager();
		
        final OutputDelivery defaultOD = 
        	settingManager.createSetting(OutputDelivery.class);
        final FolderSettingGroup folderSettingGroup = 
        	settingManager.createSettingGroup(FolderSettingGroup.class);

        final FinishingProfile finishingProfile = new FinishingProfile(defaultOD, folderSettingGroup);

        try {

            Finishing finishing = document.getPrintIntent().getFinishing();

            // Additional edges
            FinishingProfile.AdditionalEdgesProfile edgesProfile = new FinishingProfile.AdditionalEdgesProfile();
            // Leading and trailing edges come from the layout, not from the finishing element.
            Layout layout = document.getPrintIntent().getLayout();
            edgesProfile.setLeadingEdge(layout.getLeadingEdge());
            edgesProfile.setTrailingEdge(layout.getTrailingEdge());
            finishingProfile.setAdditionalEdgesProfile(edgesProfile);

            final FinishingProfile.DeliveryDestinationProfile deliveryDestinationProfile =
                new FinishingProfile.DeliveryDestinationProfile(defaultOD);

            final com.syveno.publisher.persistency.data.finishing.OutputDelivery outputDelivery =
                finishing.getOutputDelivery();
            
            // dataOD starts as a fresh default, and a ticket value it does not support leaves a
            // clone of that default. With no output delivery in the ticket, the delivery profile
            // keeps defaultOD and dataOD stays the default, which the fold checks below compare
            // against.
            OutputDelivery dataOD = 
            	settingManager.createSetting(OutputDelivery.class);
            
            if (outputDelivery != null) {
                OutputDelivery.Value outputDeliveryValue = null;
                switch(outputDelivery) {
                case AUTOMATIC:
                	outputDeliveryValue = OutputDelivery.Value.Automatic;
                    break;
                case INTEGRATED_RECEIVING_TRAY:
                	outputDeliveryValue = OutputDelivery.Value.IntegratedReceivingTray;
                    break;
                case EXTERNAL_OUTPUT:
                	outputDeliveryValue = OutputDelivery.Value.External;
                    break;
                case COPY_DELIVERY_TRAY:
                	outputDeliveryValue = OutputDelivery.Value.CopyDeliveryTray;
                    break;
                case HIGH_VOLUME_STACKER:
                	outputDeliveryValue = OutputDelivery.Value.HighVolumeStacker;
                    break;
                case FOLDED_DELIVERY:
                    outputDeliveryValue = OutputDelivery.Value.FoldedDelivery;
                    break;
                case FRONT_DELIVERY_TRAY:
                	outputDeliveryValue = OutputDelivery.Value.Front;
                	break;
                }
                if (dataOD.isValueSupported(outputDeliveryValue)) {
                	dataOD = dataOD.createNewValue(outputDeliveryValue);
                } else {
                	dataOD = dataOD.clone();
                }
                deliveryDestinationProfile.setOutputDelivery(dataOD);
            }
            finishingProfile
                .setDeliveryDestinationProfile(deliveryDestinationProfile);

            // Checked in order: FULL_FOLD with REINFORCE gives FoldAndReinforce, with
            // PUNCHED_BINDING_EDGE gives FoldAndPunch, and with any other option gives FullFold.
            // Fold values not listed leave the group's fold type as it was.
            FoldType foldType = folderSettingGroup.getSetting(FoldType.class);
            if (finishing.getFold() == Fold.AUTOMATIC) {
                foldType = foldType.createNewValue(FoldType.Value.Automatic);
            } else if (finishing.getFold() == Fold.FULL_FOLD && finishing.getFoldOption() == FoldOption.REINFORCE) {
                foldType = foldType.createNewValue(FoldType.Value.FoldAndReinforce);
            } else if (finishing.getFold() == Fold.FULL_FOLD && finishing.getFoldOption() == FoldOption.PUNCHED_BINDING_EDGE) {
                foldType = foldType.createNewValue(FoldType.Value.FoldAndPunch);
            } else if (finishing.getFold() == Fold.FULL_FOLD) {
                foldType = foldType.createNewValue(FoldType.Value.FullFold);
            } else if (finishing.getFold() == Fold.FIRST_FOLD) {
                foldType = foldType.createNewValue(FoldType.Value.FirstFold);
            }
            folderSettingGroup.setSetting(foldType);

            // The fold value wins over the delivery field. AUTOMATIC and FIRST_FOLD folds set a
            // matching delivery; otherwise the belt values map across, and anything else,
            // including a missing delivery, gives Stacker.
            FoldDelivery foldDelivery = folderSettingGroup.getSetting(FoldDelivery.class);
            if (finishing.getFold() == Fold.AUTOMATIC) {
                foldDelivery = foldDelivery.createNewValue(FoldDelivery.Value.Automatic);
            } else if (finishing.getFold() == Fold.FIRST_FOLD) {
                foldDelivery = foldDelivery.createNewValue(FoldDelivery.Value.FirstFold);
            } else if (finishing.getFoldDelivery() == com.syveno.publisher.persistency.data.finishing.FoldDelivery.BELT) {
                foldDelivery = foldDelivery.createNewValue(FoldDelivery.Value.Belt);
            } else if (finishing.getFoldDelivery() == com.syveno.publisher.persistency.data.finishing.FoldDelivery.ANY_BELT) {
                foldDelivery = foldDelivery.createNewValue(FoldDelivery.Value.AnyBelt);
            } else if (finishing.getFoldDelivery() == com.syveno.publisher.persistency.data.finishing.FoldDelivery.LOWER_BELT) {
                foldDelivery = foldDelivery.createNewValue(FoldDelivery.Value.LowerBelt);
            } else if (finishing.getFoldDelivery() == com.syveno.publisher.persistency.data.finishing.FoldDelivery.UPPER_BELT) {
                foldDelivery = foldDelivery.createNewValue(FoldDelivery.Value.UpperBelt);
            } else {
                foldDelivery = foldDelivery.createNewValue(FoldDelivery.Value.Stacker);
            }
            folderSettingGroup.setSetting(foldDelivery);

            FoldOrientation foldOrientation = folderSettingGroup.getSetting(FoldOrientation.class);
            // Only FORCE_PORTRAIT gives Portrait; every other value, including a missing one,
            // gives Automatic.
            if (finishing.getFoldPortrait() == FoldPortrait.FORCE_PORTRAIT) {
                foldOrientation = foldOrientation.createNewValue(FoldOrientation.Value.Portrait);
            } else {
                foldOrientation = foldOrientation.createNewValue(FoldOrientation.Value.Automatic);
            }
            folderSettingGroup.setSetting(foldOrientation);

            FoldMethod foldMethod = folderSettingGroup.getSetting(FoldMethod.class);
            // BACK_PANEL_COVERED becomes WithBindingStrip when the binding edge option is on.
            // Methods not listed leave the group's value.
            if (finishing.getFoldMethod() == com.syveno.publisher.persistency.data.finishing.FoldMethod.AFNOR) {
                foldMethod = foldMethod.createNewValue(FoldMethod.Value.AFNOR);
            } else if (finishing.getFoldMethod() == com.syveno.publisher.persistency.data.finishing.FoldMethod.ERICSSON) {
                foldMethod = foldMethod.createNewValue(FoldMethod.Value.Ericsson);
            } else if (finishing.getFoldMethod() == com.syveno.publisher.persistency.data.finishing.FoldMethod.DIN) {
                foldMethod = foldMethod.createNewValue(FoldMethod.Value.DIN);
            } else if (finishing.getFoldMethod() == com.syveno.publisher.persistency.data.finishing.FoldMethod.COMPACT) {
                foldMethod = foldMethod.createNewValue(FoldMethod.Value.Compact);
            } else if (finishing.getFoldMethod() == com.syveno.publisher.persistency.data.finishing.FoldMethod.BACK_PANEL_COVERED) {
                if (finishing.isBindingEdgeOption()) {
                    foldMethod = foldMethod.createNewValue(FoldMethod.Value.WithBindingStrip);
                } else {
                    foldMethod = foldMethod.createNewValue(FoldMethod.Value.BackPanelCovered);
                }
            }
            folderSettingGroup.setSetting(foldMethod);

            FoldPacketWidthOption foldPacketWidthOption = folderSettingGroup.getSetting(FoldPacketWidthOption.class);
            FoldPacketWidth foldPacketWidth = folderSettingGroup.getSetting(FoldPacketWidth.class);
            // Packet width is set from the ticket even when the option is None. The same holds for
            // packet length and binding strip width below.
            if (finishing.isFoldWidthOption()) {
                foldPacketWidthOption = foldPacketWidthOption.createNewValue(FoldPacketWidthOption.Value.Present);
            } else {
                foldPacketWidthOption = foldPacketWidthOption.createNewValue(FoldPacketWidthOption.Value.None);
            }
            foldPacketWidth = foldPacketWidth.createNewValue(Integer.valueOf(finishing.getFoldWidth()));
            folderSettingGroup.setSetting(foldPacketWidthOption);
            folderSettingGroup.setSetting(foldPacketWidth);

            FoldPacketLengthOption foldPacketLengthOption = folderSettingGroup.getSetting(FoldPacketLengthOption.class);
            FoldPacketLength foldPacketLength = folderSettingGroup.getSetting(FoldPacketLength.class);
            if (finishing.isFoldLengthOption()) {
                foldPacketLengthOption = foldPacketLengthOption.createNewValue(FoldPacketLengthOption.Value.Present);
            } else {
                foldPacketLengthOption = foldPacketLengthOption.createNewValue(FoldPacketLengthOption.Value.None);
            }
            foldPacketLength = foldPacketLength.createNewValue(Integer.valueOf(finishing.getFoldLength()));
            folderSettingGroup.setSetting(foldPacketLengthOption);
            folderSettingGroup.setSetting(foldPacketLength);

            BindingStrip bindingStrip = folderSettingGroup.getSetting(BindingStrip.class);
            BindingStripOption bindingStripOption = folderSettingGroup.getSetting(BindingStripOption.class);
            if (finishing.isBindingEdgeOption()) {
                bindingStripOption = bindingStripOption.createNewValue(BindingStripOption.Value.Present);
            } else {
                bindingStripOption = bindingStripOption.createNewValue(BindingStripOption.Value.None);
            }
            bindingStrip = bindingStrip.createNewValue(Integer.valueOf(finishing.getBindingEdgeWidth()));
            folderSettingGroup.setSetting(bindingStripOption);
            folderSettingGroup.setSetting(bindingStrip);

            FoldLegendPosition legendPosition = folderSettingGroup.getSetting(FoldLegendPosition.class);
            // Legend position is only handled when the group offers the setting. Positions not
            // listed keep its current value.
            if (null != legendPosition) {
                if (finishing.getFoldLegendPosition() == com.syveno.publisher.persistency.data.finishing.FoldLegendPosition.TOP_RIGHT) {
                    legendPosition = legendPosition.createNewValue(FoldLegendPosition.Value.TopRight);
                } else if (finishing.getFoldLegendPosition() == com.syveno.publisher.persistency.data.finishing.FoldLegendPosition.TOP_LEFT) {
                    legendPosition = legendPosition.createNewValue(FoldLegendPosition.Value.TopLeft);
                } else if (finishing.getFoldLegendPosition() == com.syveno.publisher.persistency.data.finishing.FoldLegendPosition.BOTTOM_RIGHT) {
                    legendPosition = legendPosition.createNewValue(FoldLegendPosition.Value.BottomRight);
                } else if (finishing.getFoldLegendPosition() == com.syveno.publisher.persistency.data.finishing.FoldLegendPosition.BOTTOM_LEFT) {
                    legendPosition = legendPosition.createNewValue(FoldLegendPosition.Value.BottomLeft);
                }
                folderSettingGroup.setSetting(legendPosition);
            }

            FoldProgramName foldProgramName = folderSettingGroup.getSetting(FoldProgramName.class);
            // The fold program name is changed only when the ticket names one.
            if (null != finishing.getFoldProgramName()) {
                foldProgramName = foldProgramName.createNewValue(finishing.getFoldProgramName());
                folderSettingGroup.setSetting(foldProgramName);
            }

            final FinishingProfile.FinishingOptionsProfile finishingOptionsProfile = new FinishingProfile.FinishingOptionsProfile(folderSettingGroup);

            boolean isInError = false;

			// These checks apply only when the fold type is supported and the delivery is folded.
			// An unsupported fold type is an error. FoldAndReinforce is also an error when DIN or
			// BackPanelCovered is supported but not chosen, or when a binding strip is present off
			// a PLC printer. FoldAndPunch is an error with the Ericsson method or Stacker
			// delivery.
			if (foldType.isSettingSupported()
					&& dataOD.equals(OutputDelivery.Value.FoldedDelivery)) {
				isInError = !foldType.isValueSupported(foldType.getValue());

				if (!isInError
						&& foldType.getValue().equals(
								FoldType.Value.FoldAndReinforce)) {
					isInError = (foldMethod.isValueSupported(FoldMethod.Value.DIN) && !foldMethod.equals(FoldMethod.Value.DIN))
							|| (foldMethod.isValueSupported(FoldMethod.Value.BackPanelCovered) && !foldMethod
									.equals(FoldMethod.Value.BackPanelCovered))
							|| (!PublisherContextManager.getInstance(printerName).isConnectedToPlcPrinter() && bindingStripOption
									.equals(BindingStripOption.Value.Present));
				} else if (!isInError
						&& foldType.getValue().equals(
								FoldType.Value.FoldAndPunch)) {
					isInError = foldMethod.equals(FoldMethod.Value.Ericsson)
							|| foldDelivery.equals(FoldDelivery.Value.Stacker);
				}
			}

			// On a PLC printer whose default queue has the folder family named here, with folded
			// delivery, this result replaces the one above. Any folder setting whose current value
			// is unsupported marks the options as erroneous.
			if (PublisherContextManager.getInstance(printerName).isConnectedToPlcPrinter()) {
				if ((PublisherContextManager.getInstance(printerName).getServerConfiguration()
						.getDefaultSubmissionQueue().getHardwareConstraints()
						.getSupportedFolderFamily() == FolderFamily.OceFolder)
						&& (dataOD
								.equals(OutputDelivery.Value.FoldedDelivery))) {

					isInError = !foldType.isValueSupported(foldType.getValue())
							|| !foldDelivery.isValueSupported(foldDelivery
									.getValue())
							|| !foldOrientation.isValueSupported(foldOrientation
									.getValue())
							|| !foldMethod.isValueSupported(foldMethod
									.getValue())
							|| !foldPacketWidthOption
									.isValueSupported(foldPacketWidthOption
											.getValue())
							|| !foldPacketWidth.isValueSupported(foldPacketWidth
									.getValue())
							|| !bindingStripOption
									.isValueSupported(bindingStripOption
											.getValue())
							|| !bindingStrip.isValueSupported(bindingStrip
									.getValue());
				}
			}

            // Off a PLC printer, folded delivery is an error when the fold program catalogue of
            // the first queue offers no program for the group's settings.
            if (!PublisherContextManager.getInstance(printerName).isConnectedToPlcPrinter() 
                    && finishingProfile
                    .getDeliveryDestinationProfile().getOutputDelivery()
                    .getValue() == OutputDelivery.Value.FoldedDelivery) {
                FoldProgramCatalogue catalogue = getFoldCatalogFromCapabilities();
                FoldProgram[] programs = catalogue
                .getPrograms(folderSettingGroup);
                if (programs == null || programs.length == 0) {
                    isInError = true;
                }
            }
        
            finishingOptionsProfile.setErroneous(isInError);

            finishingProfile.setFinishingOptionsProfile(finishingOptionsProfile);

        } catch (PublisherSettingException e) {
            // missing settings
        }

        return finishingProfile;
    }

    /**
     * Starts from setting-manager defaults with no text and both diagonals off. A stamping element
     * in the print intent replaces all of them except the keyword, which stays the default.
     */
    private StampingProfile convertToStampingProfile(Document document) {
        String text = null;//default value
    	
		SettingManager settingManager =	PublisherContextManager.getInstance(printerName).getSettingManager();
		
		StampFont font = settingManager.createSetting(StampFont.class);
		StampFontSize fontSize = settingManager.createSetting(StampFontSize.class);
		StampFontStyle fontStyle = settingManager.createSetting(StampFontStyle.class);
		StampFontColorComponent fontColorRedComponent = settingManager.createSetting(StampFontColorComponent.class);
		StampFontColorComponent fontColorGreenComponent = settingManager.createSetting(StampFontColorComponent.class);
		StampFontColorComponent fontColorBlueComponent = settingManager.createSetting(StampFontColorComponent.class);
		StampPosition position = settingManager.createSetting(StampPosition.class);
		StampRotationAngle rotationAngle = settingManager.createSetting(StampRotationAngle.class);
	    
	    boolean firstDiagonal = false;
	    boolean secondDiagonal = false;
	
	    StampHorizontalShift horizontalShift = settingManager.createSetting(StampHorizontalShift.class);
	    StampVerticalShift verticalShift = settingManager.createSetting(StampVerticalShift.class);
	    
		StampKeyword keyword = 
			settingManager.createSetting(StampKeyword.class);

        // This local converter only converts font, style and position. createSetting still reports
        // to the p2d field of the current document.
        PersistencyToData p2d = new PersistencyToData(printerName);
        
        Stamping stamping = document.getPrintIntent().getStamping(); 
        if (stamping != null) {
        	text = stamping.getText();
        	
    		StampFont.Value stampFontValue = 
    			p2d.convert(
    					font.getSettingTraits().getName(),
    					stamping.getFont());
    		font = 
    			createSetting(font, stampFontValue);
    	    
    		StampFontStyle.Value stampFontStyleValue = p2d.convert(
    				fontStyle.getSettingTraits().getName(),
    				stamping.getFontStyle());
    		fontStyle = 
    			createSetting(fontStyle, stampFontStyleValue);
    	    
    	    fontSize = 
    	    	createSetting(fontSize, stamping.getFontSize());

    	    
    	    // The three colour components each come from the same setting type, with their own
    	    // value from the ticket's font colour.
    	    fontColorRedComponent = 
    	    	createSetting(fontColorRedComponent, stamping.getFontColor().getRed());
    	    fontColorGreenComponent = 
    	    	createSetting(fontColorGreenComponent, stamping.getFontColor().getGreen());
    	    fontColorBlueComponent = 
    	    	createSetting(fontColorBlueComponent, stamping.getFontColor().getBlue());
    	    
    		StampPosition.Value positionValue = 
    			p2d.convert(
    					position.getSettingTraits().getName(), 
    					stamping.getPosition());
    		position = 
    			createSetting(position, positionValue);

    		rotationAngle = 
    			createSetting(rotationAngle, stamping.getAngle());
    	    
    	    firstDiagonal = stamping.isFirstDiagonal();
    	    secondDiagonal = stamping.isSecondDiagonal();
    	
    	    horizontalShift = 
    	    	createSetting(horizontalShift, stamping.getShift().getHorizontal());
    	    verticalShift = 
    	    	createSetting(verticalShift, stamping.getShift().getVertical());

        }
        // The enabled flag is read from the document's own stamping element, not from the print
        // intent's stamping used above.
        return new StampingProfile(
        		text, 
        		font, 
        		fontSize, 
        		fontStyle, 
        		fontColorRedComponent, 
        		fontColorGreenComponent, 
        		fontColorBlueComponent, 
        		position, 
        		rotationAngle, 
        		firstDiagonal, 
        		secondDiagonal, 
        		horizontalShift, 
        		verticalShift, 
        		keyword, 
        		document.getStamping().isEnabled());		
	}

	/**
     * get name of a media type, which is registered under the given mediaTypeId
     *
     * @param mediaTypeId the id which identifies the matching media type to a name
     * @return the name of a media type
     */
    private String getMediaTypeName(String mediaTypeId) {
        assert (mediaTypeId != null);
        // Searches the ticket's print resources in order. The first matching id wins, and an
        // unmatched id returns "unknown media type".
        final List<com.syveno.publisher.persistency.data.resources.MediaType> list = this.xmlPrintResources.getMediaType();
        String name = "unknown media type";
        for (final com.syveno.publisher.persistency.data.resources.MediaType mediaType : list) {
            if (mediaTypeId.equals(mediaType.getId())) {
                name = mediaType.getName().getValue();
                break;
            }
        }
        return name;
    }


    /**
     * get name of a media size, which is registered under the given mediaSizeId
     *
     * @param mediaSizeId the id which identifies the matching media size to a name
     * @return the name of a media size
     */
    private String getMediaSizeName(String mediaSizeId) {
        assert (mediaSizeId != null);
        // Searches the ticket's print resources in order. The first matching id wins, and an
        // unmatched id returns "unknown media size".
        final List<com.syveno.publisher.persistency.data.resources.MediaSize> list = this.xmlPrintResources.getMediaSize();
        String name = "unknown media size";
        for (final com.syveno.publisher.persistency.data.resources.MediaSize mediaSize : list) {
            if (mediaSizeId.equals(mediaSize.getId())) {
               name = mediaSize.getName();
               break;
            }
        }
        return name;
    }

    private FoldProgramCatalogue getFoldCatalogFromCapabilities() {
    	QueueCapabilities capabilities = null;
    	// Fold programs come from the capabilities of the first submission queue in the
    	// configuration.
    	SubmissionQueue [] queues = configuration.getSubmissionQueues();
    	if( queues != null && queues.length != 0 ) {
    		capabilities = queues[0].getQueueCapabilities();
    	}
        return capabilities.getFoldProgramCatalogue();
    }

	/**
	 * Reflects the generator version of the last ticket passed to extractJob, and is false before
	 * any load.
	 */
	public boolean isAtleastOPS3() {
		return this.atLeastOPS3;
	}
	
	@Override
	public boolean originalSettingsDiscarded() {
		// True when the generator version is below 3 or missing, or when the default queue's
		// friendly annotation does not contain printerModel. For example, a version 3 ticket with
		// model "M1" on a queue annotated "M1 production" keeps the ticket's settings.
		String printerModelName = PublisherContextManager.getInstance(printerName).getServerConfiguration()
				.getDefaultSubmissionQueue().getDescription().getQueueFriendlyAnnotation();
		return !this.atLeastOPS3 || !printerModelName.contains(this.printerModel);
	}
    
}
