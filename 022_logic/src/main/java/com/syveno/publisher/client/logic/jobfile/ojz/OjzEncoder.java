/*
 * Builds an OJZ archive from a composed job in two calls. marshallOjz turns the job into JobTicket
 * XML and a template catalogue XML, both held in memory. saveOJZ then zips those buffers, a
 * version.properties text and, when documents are incorporated, each input file. For each queued
 * document, the marshal* helpers build a Document from its current print specification, and the
 * convertTo* helpers build a PrintIntent from its print profile. When documents are incorporated,
 * marshalFile gives each distinct path an index kept in documentIndicesMap, and saveOJZ reads that
 * map to name the artwork entries, so saveOJZ depends on state left by a successful marshallOjz.
 */
package com.syveno.publisher.client.logic.jobfile.ojz;

import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.composition.CompositionQueue;
import com.syveno.publisher.client.data.composition.DocumentAttributes;
import com.syveno.publisher.client.data.composition.PageAttributes;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.setting.definition.BindingStripOption;
import com.syveno.publisher.client.data.setting.definition.FoldLegendPosition;
import com.syveno.publisher.client.data.setting.definition.FoldPacketLengthOption;
import com.syveno.publisher.client.data.setting.definition.FoldPacketWidthOption;
import com.syveno.publisher.client.data.setting.definition.MirrorMode;
import com.syveno.publisher.client.data.settings.BannerSettings;
import com.syveno.publisher.client.data.settings.CalcompParameters;
import com.syveno.publisher.client.data.settings.Hpgl2Parameters;
import com.syveno.publisher.client.data.settings.InputOrientation;
import com.syveno.publisher.client.data.settings.Margins;
import com.syveno.publisher.client.data.settings.MirrorSettings;
import com.syveno.publisher.client.data.settings.PdfParameters;
import com.syveno.publisher.client.data.settings.PenPolicy;
import com.syveno.publisher.client.data.settings.ShiftSettings;
import com.syveno.publisher.client.data.specification.EmulationSpecification;
import com.syveno.publisher.client.data.specification.FinishingSpecification;
import com.syveno.publisher.client.data.specification.ImageSpecification;
import com.syveno.publisher.client.data.specification.LayoutSpecification;
import com.syveno.publisher.client.data.specification.PrintSpecification;
import com.syveno.publisher.client.data.specification.RenderingSpecification;
import com.syveno.publisher.client.data.specification.StampingSpecification;
import com.syveno.publisher.client.data.template.EmulationsProfile;
import com.syveno.publisher.client.data.template.FinishingProfile;
import com.syveno.publisher.client.data.template.ImageOrientationPolicy;
import com.syveno.publisher.client.data.template.InputOrientationProfile;
import com.syveno.publisher.client.data.template.LayoutProfile;
import com.syveno.publisher.client.data.template.MediaSizeCutPolicy;
import com.syveno.publisher.client.data.template.MediaSizeSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSourceSelectionProfile;
import com.syveno.publisher.client.data.template.MediaTypeSelectionProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.RenderingProfile;
import com.syveno.publisher.client.data.template.StampingProfile;
import com.syveno.publisher.client.data.template.TransformationProfile;
import com.syveno.publisher.client.logic.api.ProfileManager;
import com.syveno.publisher.client.logic.api.SettingManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.logic.persistency.DataToPersistency;
import com.syveno.publisher.client.logic.template.TemplateCodec;
import com.syveno.publisher.persistency.data.emulation.CALCOMP;
import com.syveno.publisher.persistency.data.emulation.Emulation;
import com.syveno.publisher.persistency.data.emulation.HPGL2;
import com.syveno.publisher.persistency.data.emulation.Pdf;
import com.syveno.publisher.persistency.data.file.FileLocation;
import com.syveno.publisher.persistency.data.file.Page;
import com.syveno.publisher.persistency.data.file.PageList;
import com.syveno.publisher.persistency.data.file.PageModelType;
import com.syveno.publisher.persistency.data.finishing.Finishing;
import com.syveno.publisher.persistency.data.finishing.Fold;
import com.syveno.publisher.persistency.data.finishing.FoldDelivery;
import com.syveno.publisher.persistency.data.finishing.FoldMethod;
import com.syveno.publisher.persistency.data.finishing.FoldOption;
import com.syveno.publisher.persistency.data.finishing.FoldPortrait;
import com.syveno.publisher.persistency.data.finishing.OutputDelivery;
import com.syveno.publisher.persistency.data.image.Image;
import com.syveno.publisher.persistency.data.image.ImageOrientation;
import com.syveno.publisher.persistency.data.image.LegendPosition;
import com.syveno.publisher.persistency.data.job.BannerAlignment;
import com.syveno.publisher.persistency.data.job.BannerMode;
import com.syveno.publisher.persistency.data.job.BannerOrientation;
import com.syveno.publisher.persistency.data.job.JobCollate;
import com.syveno.publisher.persistency.data.job.JobSettings;
import com.syveno.publisher.persistency.data.layout.AutomaticOrientationPreference;
import com.syveno.publisher.persistency.data.layout.ImageAlignment;
import com.syveno.publisher.persistency.data.layout.Layout;
import com.syveno.publisher.persistency.data.layout.Mirror;
import com.syveno.publisher.persistency.data.layout.MirrorEnabled;
import com.syveno.publisher.persistency.data.layout.OutputOrientation;
import com.syveno.publisher.persistency.data.layout.ProductiveCapability;
import com.syveno.publisher.persistency.data.layout.Shift;
import com.syveno.publisher.persistency.data.media.MediaCutMethod;
import com.syveno.publisher.persistency.data.media.MediaSelection;
import com.syveno.publisher.persistency.data.media.MediaSelectionPolicy;
import com.syveno.publisher.persistency.data.media.MediaSizePolicy;
import com.syveno.publisher.persistency.data.media.MediaSizePolicyMode;
import com.syveno.publisher.persistency.data.media.MediaSourcePolicy;
import com.syveno.publisher.persistency.data.media.MediaTypePolicy;
import com.syveno.publisher.persistency.data.media.MediaTypePolicyType;
import com.syveno.publisher.persistency.data.metadata.MetaData;
import com.syveno.publisher.persistency.data.rendering.Rendering;
import com.syveno.publisher.persistency.data.resources.MediaSize;
import com.syveno.publisher.persistency.data.resources.MediaTypeAttributes;
import com.syveno.publisher.persistency.data.resources.PrintResources;
import com.syveno.publisher.persistency.data.stamping.Stamping;
import com.syveno.publisher.persistency.ojz.Document;
import com.syveno.publisher.persistency.ojz.JobSpecification;
import com.syveno.publisher.persistency.ojz.JobTicket;
import com.syveno.publisher.persistency.ojz.Part;
import com.syveno.publisher.persistency.ojz.PrintIntent;
import com.syveno.publisher.persistency.template.PersistentTemplate;
import com.syveno.publisher.persistency.template.PersistentTemplateCatalog;
import com.syveno.util.Log;
import com.syveno.util.task.IProgressionListener;
import com.syveno.util.zip.ZipCreator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.Deflater;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

/**
 * This class creates an OJZ file out of a given ComposedJob.
 */
public class OjzEncoder
{
	/**
	 * JAXB context bound to JobTicket, created in the constructor; it stays null when creation
	 * fails, because the constructor only logs the exception and carries on.
	 */
	private JAXBContext                   JBC;
	private final File                    ojzFile;
	/**
	 * Converts the job's temporary template to its persistent form; built from the setting
	 * manager, profile manager and server configuration of the printer context named at
	 * construction.
	 */
	private TemplateCodec                 templateCodec;
	/**
	 * When true, input files are copied into the archive under Artworks and referenced by index;
	 * when false, each Document points at the file's own path and nothing is copied.
	 */
	private final boolean                 incorporateDocuments;
	/**
	 * Created anew by each saveOJZ call over the output file stream.
	 */
	private ZipCreator                    zipCreator;
	/**
	 * JobTicket XML, filled by marshallOjz and read by saveOJZ and determineTotalFileSize.
	 */
	private ByteArrayOutputStream         ticketBuffer;
	/**
	 * Template catalogue XML, filled by marshalTemplate and read by saveOJZ and
	 * determineTotalFileSize.
	 */
	private ByteArrayOutputStream         templateBuffer;
	/**
	 * Next index to hand out to a document path not seen before; starts at 0 and only grows.
	 */
	private int                           currentDocumentIndexNumber = 0;
	/**
	 * Maps each artwork index to a two-element list: the document's file path at position 0 and
	 * its name at position 1. Filled by getDocumentIndexNumber and read when sizing and writing
	 * the archive.
	 */
	private final Map<Integer,List<String>> documentIndicesMap         = new HashMap<Integer, List<String>>();
	/**
	 * Key for the PublisherContextManager lookups in the constructor and in getPrinterModel.
	 */
	private String printerName;

	/**
	 * The version comes from a newly built JobTicket, so it is whatever default that class
	 * assigns; it is written as ojz.version in version.properties.
	 */
	public static String getSchemaVersion()
	{
		JobTicket jobTicket = new JobTicket();
		return jobTicket.getSchemaVersion();
	}

    /**
     * The printer model written to version.properties: the default queue's annotation, less an
     * "oc" prefix word.
     */
    public String getPrinterModel()
    {
        // The description of the server's default submission queue supplies the name, and the
        // context is looked up again on every call.
        String printerModelName = PublisherContextManager.getInstance(printerName).getServerConfiguration().getDefaultSubmissionQueue().getDescription().getQueueFriendlyAnnotation();
        // The test is made on the lower-cased text, and the cut keeps everything after the first
        // space. Example: "OC Model X" has its first space at 2, so substring(3) returns "Model
        // X". With no space, indexOf gives -1, the start becomes 0 and the name comes back whole.
        if (printerModelName.toLowerCase().startsWith("oc")) {
            printerModelName = printerModelName.substring((printerModelName.indexOf(" ") + 1));
        }
        return printerModelName;
    }

	/**
	 * Constructor
	 * @param ojzFile OJZ file
	 */
	public OjzEncoder(File        ojzFile,
			          boolean     incorporateDocuments,
			          String      printerName)
	{

        try
        {
        	// Only JobTicket is bound here; the template catalogue gets its own context in
        	// marshalTemplate.
        	JBC = JAXBContext.newInstance(JobTicket.class);
        }
        catch (JAXBException e)
        {
        	// Construction continues after this failure, leaving JBC null for marshallOjz.
        	Log.logError(this, "A fatal error occured during trying to create a JAXB instance for OJZ", e);
        }

		// printerName must be set before the context lookups below and before any later
		// getPrinterModel call.
		this.printerName = printerName;
		this.ojzFile = ojzFile;
		this.incorporateDocuments = incorporateDocuments;

		// The same printer context is fetched three times, once for each of the collaborators that
		// TemplateCodec needs.
		SettingManager settingManager =
				PublisherContextManager.getInstance(printerName).getSettingManager();

		ProfileManager profileManager =
				PublisherContextManager.getInstance(printerName).getProfileManager();

		ServerConfiguration serverConfiguration =
				PublisherContextManager.getInstance(printerName).getServerConfiguration();

        templateCodec = new TemplateCodec(
        		settingManager,
        		profileManager,
        		serverConfiguration);

	}
	
	/**
	 * This method marshal a ComposedJob into an OJZ style xml.
	 * @param cJob composed job
	 * @return true for success, false otherwise
	 */
	public boolean marshallOjz(ComposedJob cJob)
	{	
		try
		{
			// A new marshaller is created on each call from the shared JBC; formatted output
			// indents the ticket XML.
			Marshaller marshaller = JBC.createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,  new Boolean(true));
	
			// Metadata and job settings come from the job as a whole; the per-document entries are
			// added in the loop below.
			JobTicket jobTicket             = new JobTicket();
			MetaData metaData               = marshalMetaData();
			JobSettings jobSettings         = marshalJobSettings(cJob);
			JobSpecification jobSpecification = new JobSpecification();
			// Stays null when the queue has no documents, and marshalPrintResources then returns
			// empty PrintResources.
			MediaCatalogue mediaCatalogue = null;
	
	        CompositionQueue cq = cJob.getCompositionQueue();
	
	        // All documents go into a single Part that is addressed to the composition queue's
	        // name.
	        Part part = new Part();
	        part.setDestination(cq.getQueueName());
	        
	        // Documents are visited in queue order. This is also the order of the Documents in the
	        // Part and the order in which artwork indices are first handed out.
	        for (int i = 0; i < cq.getDocumentCount(); i ++)
		    {
	            ComposedDocument cd = cq.getDocument(i);
	            
		        // marshalDocument must run for every document, because with incorporateDocuments
		        // set its marshalFile step registers the file in documentIndicesMap; saveOJZ
		        // copies only files registered there.
		        Document document  = marshalDocument(cd);
		        // The print intent is built from the document's print profile, separately from the
		        // specification values that marshalDocument writes.
		        PrintIntent printIntent = marshalPrintIntent(cd);
		        document.setPrintIntent(printIntent);
		        
		        part.getDocument().add(document);
		        // Overwritten on each pass, so the catalogue of the last document in the queue is
		        // the one written into the print resources.
		        mediaCatalogue = cd.getPrintSpecification().getMediaSpecification().getMediaCatalogue();
		    }
	        
	        jobSpecification.getPart().add(part);
	
			PrintResources printResources   = marshalPrintResources(mediaCatalogue);
	
			jobTicket.setMetaData(metaData);
			jobTicket.setJobSettings(jobSettings);
			jobTicket.setJobSpecification(jobSpecification);
			jobTicket.setPrintResources(printResources);
	
	        // marshal and write the XML
	        ticketBuffer = new ByteArrayOutputStream();
	        // Replaces any ticket from an earlier call; the buffer is kept in the field for
	        // saveOJZ.
	        marshaller.marshal(jobTicket, ticketBuffer);
	        
	        // The overall result is that of template marshalling, which also fills templateBuffer.
	        // A false here means saveOJZ has no fresh template XML to write.
	        return marshalTemplate(cJob);
		}
		
        catch (JAXBException e)
        {
        	// A JAXB failure returns false, and the ticket buffer may then be left from an earlier
        	// call or only partly written.
        	Log.logError(this, "A fatal error occured while trying to create a marshaller instance for OJZ", e);
        	return false;
        }
	    
	}

	/**
	 * This method creates the actual OJZ file, using all marshalled data and the included input documents.
	 * @param progressListener progress listener
	 * @return true in case of success, false otherwise
	 * @throws InterruptedException when writing the archive is interrupted
	 */
	public boolean saveOJZ(IProgressionListener progressListener) throws InterruptedException
	{
		boolean result;

        try
        {
	    // Needs a successful marshallOjz first, since the archive is built from the ticketBuffer,
	    // templateBuffer and documentIndicesMap that it fills. Opening the stream creates or
	    // truncates the file, and a FileNotFoundException here goes to the first catch below.
	    OutputStream os = new FileOutputStream(this.ojzFile);
	    // BEST_SPEED favours speed over compression; the size estimate from determineTotalFileSize
	    // is handed to ZipCreator together with the progress listener.
	    this.zipCreator = new ZipCreator(os, Deflater.BEST_SPEED, progressListener, determineTotalFileSize());
	
	    try
	    {
	    	InputStream ticketStream = new ByteArrayInputStream(ticketBuffer.toByteArray());
			// Entries are added in a fixed order: ticket, template, version descriptor, then
			// artworks. Entry names here use backslash separators.
			this.zipCreator.addEntry("JobTicket\\JobTicket.xml",ticketStream);
			
			InputStream templateStream = new ByteArrayInputStream(templateBuffer.toByteArray());
			this.zipCreator.addEntry("JobTemplate\\JobTemplate.xml",templateStream);
			
			// The version text is rebuilt here, which repeats the printer model lookup made for
			// the size estimate. getBytes uses the platform default charset, the same one used by
			// the estimate.
			InputStream versionStream = new ByteArrayInputStream(getVersionAndModelProperties().getBytes());
			this.zipCreator.addEntry("version.properties",versionStream);
            
	    	// if flag set: add input files
			if(this.incorporateDocuments)
	    	{
	    		// Iterates the HashMap keys, so artworks are written in hash order rather than
	    		// strictly by index. Each index still gets its own folder, so two documents with
	    		// the same name do not collide.
	    		for(Integer i : this.documentIndicesMap.keySet())
	    		{
	    			int        documentIndexNumber = i;
	    			List<String> documentInfo        = this.documentIndicesMap.get(i);
	    			// Position 0 of the list is the source path; position 1 is the name used
	    			// inside the archive.
	    			File       documentFile        = new File(documentInfo.get(0));
	    			String     originalName        = documentInfo.get(1);
	    			// A missing source file throws FileNotFoundException. This stops the remaining
	    			// entries, and the method returns false after the finally block closes the
	    			// zip.
	    			InputStream documentStream     = new FileInputStream(documentFile);

	    			// Example: a second distinct document named plan.pdf gets index 1 and is
	    			// stored as Artworks\1\plan.pdf; marshalFile wrote the href
	    			// "/Artworks/1/plan.pdf" for it.
	    			this.zipCreator.addEntry("Artworks\\" + documentIndexNumber + "\\" + originalName, documentStream);
                }
	    	}
	    }
	    
	    finally
	    {
	    	// Runs even when an entry fails, so the zip creator is closed before the exception
	    	// reaches the catch blocks.
	    	this.zipCreator.close();
	    }
	
	    // Reached only when every entry was added and the close succeeded.
	    result = true;
        }
        catch (FileNotFoundException fnfe)
        {
        	Log.logError(this, "A fatal error occured while trying to create a ZIP archive for OJZ", fnfe);
        	result = false;
        }
        catch (IOException ioe)
        {
        	// Other IO failures, including those from close, also yield false. An
        	// InterruptedException from the zip creator is not caught and reaches the caller.
        	Log.logError(this, "IO exception while creating an OJZ", ioe);
        	result = false;
        }
        return result;
	}
	
	/**
	 * This method calculates an estimated size of the OJZ file
	 * @return estimated size (in bytes)
	 */
	private long determineTotalFileSize()
	{
		// Sums the exact sizes of the three in-memory entries and the uncompressed lengths of the
		// artwork files. Example: a 4000-byte ticket, a 2000-byte template, a 100-byte version
		// text and one 50000-byte file give 56100.
		long totalValue = 
				  this.ticketBuffer.toByteArray().length
				+ this.templateBuffer.toByteArray().length
			    + getVersionAndModelProperties().getBytes().length;
		if(this.incorporateDocuments)
    	{
    		for(Integer i : this.documentIndicesMap.keySet())
    		{
                List<String> documentInfo = this.documentIndicesMap.get(i);
                File       documentFile = new File(documentInfo.get(0));
                // File.length returns 0 for a file that does not exist, so a missing artwork
                // lowers the estimate instead of failing here; the failure comes later, when
                // saveOJZ opens the file.
                totalValue += documentFile.length();
        	}
    	}
		return totalValue;
	}

	private String getVersionAndModelProperties()
	{
		// Builds properties-style text: comment header lines, then ojz.version and, after a blank
		// line, printer.model, with each line ending in a newline.
		StringBuilder out = new StringBuilder("# Version descriptor for OJZ format\n");
		out.append("# Oce Publisher Select\n");
		out.append("# ---------------------------------\n");
		out.append("ojz.version = ");
		out.append(OjzEncoder.getSchemaVersion());
		out.append("\n");

		out.append("\n");
		out.append("printer.model = ");
		// Calls into the printer context each time, so the text can differ between calls if the
		// default queue's description changes.
		out.append(getPrinterModel());
		out.append("\n");

		return out.toString();
	}

	private MetaData marshalMetaData()
	{
		MetaData metaData = new MetaData();
		// The generator name and version come from system properties, with built-in fallbacks when
		// those properties are not set.
		metaData.setGenerator(System.getProperty("com.syveno.publisher.client.Name", "Oc\u00e9 Publisher Select"));
        metaData.setGeneratorVersion(System.getProperty("com.syveno.publisher.client.Version", "3.x"));
        return metaData;
	}
	
    private JobSettings marshalJobSettings(ComposedJob cJob)
    {
    	JobSettings jobSettings = new JobSettings();
    	jobSettings.setJobName(cJob.getJobName());
    	jobSettings.setJobNotes(cJob.getJobNotes());
    	
        // A true collate flag maps to BY_SET and false to BY_DOC.
        if (cJob.getJobSpecification().getCollate())
        {
        	jobSettings.setJobCollate(JobCollate.BY_SET);
        }
        else
        {
        	jobSettings.setJobCollate(JobCollate.BY_DOC);
        }

        // marshal banner settings
        BannerSettings bs = cJob.getJobSpecification().getBannerSettings();
        com.syveno.publisher.persistency.data.job.BannerSettings bannerSettings = new com.syveno.publisher.persistency.data.job.BannerSettings();
        // The enabled flag is always copied; the rest of the banner is filled in from the settings
        // only when the banner is enabled.
        bannerSettings.setEnabled(bs.isBannerEnabled());

        if (bs.isBannerEnabled())
        {
        	// An alignment or orientation value outside the listed cases leaves that field unset.
        	switch (bs.getAlignment())
        	{
        	case Center:
                bannerSettings.setAlignment(BannerAlignment.CENTER);
                break;
        	case Left:
                bannerSettings.setAlignment(BannerAlignment.LEFT);
                break;
        	case Right:
                bannerSettings.setAlignment(BannerAlignment.RIGHT);
                break;
        	}
            // The banner media type is stored by its unique id.
            bannerSettings.setMediaType(bs.getMediaType().getUniqueId());
            bannerSettings.setNotes(bs.getNotes());
            switch (bs.getOrientation())
            {
            case Landscape:
                bannerSettings.setOrientation(BannerOrientation.LANDSCAPE);
                break;
            case Portrait:
                bannerSettings.setOrientation(BannerOrientation.PORTRAIT);
                break;
            }
        }
        else
        {
            // With the banner off, fixed values are written instead and no media type is set.
            bannerSettings.setAlignment(BannerAlignment.RIGHT);       // defaults
            bannerSettings.setOrientation(BannerOrientation.PORTRAIT);
            bannerSettings.setNotes("");
        }
        jobSettings.setBannerSettings(bannerSettings);

        // some more job settings...
        jobSettings.setCopies(cJob.getJobSpecification().getCopyCount());
        // The banner mode is written as NONE whatever the banner settings say.
        jobSettings.setBannerMode(BannerMode.NONE);
        // The doc box conversion also receives the job's inbox name.
        jobSettings.setDocBox(DataToPersistency.convert(cJob.getJobSpecification().getDocBox(), cJob.getInboxName()));
        jobSettings.setReverseOrder(DataToPersistency.convert(cJob.getJobSpecification().getReverseOrder()));
        
        return jobSettings;
    }
	
    private Document marshalDocument(ComposedDocument composedDocument)
    {
    	Document document = new Document();

		// Each section of the print specification goes through its own helper. The image
		// specification is read twice: once for the image itself and once for the margins and
		// mirroring in the layout.
		PrintSpecification printSpec = composedDocument.getPrintSpecification();
	    Emulation emulation = marshalEmulation(printSpec.getEmulationSpecification());
	    Image     image     = marshalImage(printSpec.getImageSpecification());
	    MediaSelection media = marshalMedia(printSpec.getMediaSpecification().getMediaSelection());
	    Layout    layout    = marshalLayout(printSpec.getLayoutSpecification(), printSpec.getImageSpecification().getUserMargins(), printSpec.getImageSpecification());
	    Rendering rendering = marshalRendering(printSpec.getRenderingSpecification());
	    Finishing finishing = marshalFinishing(printSpec.getFinishingSpecification());
	    Stamping stamping = marshalStamping(printSpec.getStampingSpecification());

	    document.setEmulation(emulation);
	    document.setImage(image);
	    document.setMedia(media);
	    document.setLayout(layout);
	    document.setRendering(rendering);
	    document.setFinishing(finishing);
	    document.setStamping(stamping);

	    document.setCopyCount(composedDocument.getPrintSpecification().getCopyCount());
		// With incorporateDocuments set, marshalFile also assigns the artwork index for this
		// document.
		document.setFile(marshalFile(composedDocument));
		document.setTemplateName(composedDocument.getTemplateName());
		document.setCroppedDocument(composedDocument.isCroppedDocument());
		
		return document;
    }
    
    private boolean marshalTemplate(ComposedJob cJob)
    {
    	try
        {
        	// Uses a separate context bound to PersistentTemplateCatalog; unlike the ticket
        	// marshaller, no formatted-output property is set.
        	JAXBContext context = JAXBContext.newInstance(PersistentTemplateCatalog.class);
        	Marshaller marshaller = context.createMarshaller();
            
        	PersistentTemplate temporaryTemplate = null;

		// Only the job's temporary template is encoded, so the catalogue written to the archive
		// holds exactly this one entry.
		temporaryTemplate = templateCodec.encode(cJob.getTemporaryTemplate());

		PersistentTemplateCatalog catalog = new PersistentTemplateCatalog();
		List<PersistentTemplate> list = catalog.getTemplateList();
		list.add(temporaryTemplate);
		
		// Assigned just before writing. A JAXB failure before this line leaves templateBuffer as
		// an earlier call left it, which is null on the first call.
		this.templateBuffer = new ByteArrayOutputStream();
		marshaller.marshal(catalog,templateBuffer);
        return true;
        }
        catch (JAXBException e)
        {
    	// The failure is logged, and the method falls through to return false.
    	Log.logError(this, "A fatal error occured during trying to create a JAXB instance for PersistentTemplateCatalog", e);
        }
    	
    	return false;
    }
    
    private PrintIntent marshalPrintIntent(ComposedDocument composedDocument)
    {
    	PrintIntent persistentPrintIntent = new PrintIntent();
    	
    	// Every section of the intent comes from the document's print profile rather than from its
    	// current specification; each convertTo* helper reads the parts it needs.
    	PrintProfile printProfile = composedDocument.getPrintIntent().getPrintProfile();

    	// convert Emulations
    	Emulation emulation = convertToEmulation(printProfile);
    	persistentPrintIntent.setEmulation(emulation);

    	// convert Image
    	Image image = convertToImage(printProfile);
    	persistentPrintIntent.setImage(image);

    	// convert Media Selection Policy
    	MediaSelectionPolicy mediaSelectionPolicy = convertToMediaSelectionPolicy(printProfile);
    	persistentPrintIntent.setMedia(mediaSelectionPolicy);

    	// convert Layout
    	Layout layout = convertToLayout(printProfile);
    	persistentPrintIntent.setLayout(layout);

    	// convert Finishing
    	Finishing finishing = convertToFinishing(printProfile);
    	persistentPrintIntent.setFinishing(finishing);

    	// convert Rendering
    	Rendering rendering = convertToRendering(printProfile);
    	persistentPrintIntent.setRendering(rendering);

    	//convert Stamping
    	Stamping stamping = convertToStamping(printProfile);
    	persistentPrintIntent.setStamping(stamping);

    	return persistentPrintIntent;
    }
    
    private Emulation marshalEmulation(EmulationSpecification emulationSpec)
    {
    	Emulation emulation = new Emulation();

    	// The converted type decides which single parameter block is copied. The other blocks stay
    	// unset, and a type outside the five cases gets no parameters.
    	emulation.setType(DataToPersistency.convert(emulationSpec.getEmulation()));
    	
		switch (emulation.getType())
		{
		case HPGL:
			emulation.setHPGL(DataToPersistency.convert(emulationSpec.getHpglParameters()));
			break;
		case HPGL_2:
			emulation.setHPGL2(DataToPersistency.convert(emulationSpec.getHpgl2Parameters()));
			break;
		case CALCOMP:
			emulation.setCalcomp(DataToPersistency.convert(emulationSpec.getCalcompParameters()));
			break;
		case TIFF:
			emulation.setTiff(DataToPersistency.convert(emulationSpec.getTiffParameters()));
			break;
		case PDF:
			emulation.setPdf(DataToPersistency.convert(emulationSpec.getPdfParameters()));
			break;
			default:
		}
		return emulation;
    }
	
    private Image marshalImage(ImageSpecification imageSpec)
    {
    	Image image = new Image();
    	
        // Orientation and legend position are both derived from the same input orientation value.
        image.setImageOrientation(DataToPersistency.convertImageOrientation(imageSpec.getInputOrientation()));
        image.setLegendPosition(DataToPersistency.convertLegendPosition(imageSpec.getInputOrientation()));
		return image;
    }
    
    private MediaSelection marshalMedia(com.syveno.publisher.client.data.settings.MediaSelection mediaSelection)
    {
		return DataToPersistency.convert(mediaSelection);
    }
    
    private Layout marshalLayout(LayoutSpecification layoutSpec, Margins margins, ImageSpecification imageSpec)
    {
    	Layout layout = new Layout();
    	
    	MirrorSettings mirrorSettings = new MirrorSettings();
    	// Mirroring counts as enabled for any mode other than None.
    	if(imageSpec.getInputOrientation().getMirrorMode().getValue()==MirrorMode.Value.None)
    	{
    		mirrorSettings.setMirrorEnabled(false);
    	}
    	else
    	{
    		mirrorSettings.setMirrorEnabled(true);
    	}
    	layout.setImageAlignment(DataToPersistency.convert(layoutSpec.getImageAlignment()));
    	layout.setLeadingEdge(layoutSpec.getLeadingEdge());
    	// Margins are written only as a yes/no flag: NO when the user margins equal Margins.none()
    	// and YES for any other value. The margin sizes are not copied here.
    	if (margins.equals(Margins.none()))
    	{
    		layout.setMargins(com.syveno.publisher.persistency.data.layout.Margins.NO);
    	}
    	else
    	{
    		layout.setMargins(com.syveno.publisher.persistency.data.layout.Margins.YES);
    	}
    	layout.setOutputOrientation(DataToPersistency.convert(layoutSpec.getOutputOrientation()));
    	layout.setShift(DataToPersistency.convert(layoutSpec.getShiftSettings()));
    	// The mirror settings object built above carries only the enabled flag into the
    	// conversion.
    	layout.setMirror(DataToPersistency.convert(mirrorSettings));
    	layout.setTrailingEdge(layoutSpec.getTrailingEdge());
    	layout.setTransformation(DataToPersistency.convert(layoutSpec.getTransformation()));
    	layout.setOrientationPreference(DataToPersistency.convert(layoutSpec.getOrientationPreference()));
		return layout;
    }

    private Rendering marshalRendering(RenderingSpecification renderingSpec)
    {
    	// All eight rendering values go to a single converter, in an argument order that
    	// convertToRendering follows as well.
    	return DataToPersistency.convert(
    			renderingSpec.getRenderingMode(),
    			renderingSpec.getRenderingPrintTarget(),
    			renderingSpec.getPrintContent(),
    			renderingSpec.getQuality(),
    			renderingSpec.getTonerSaving(),
    			renderingSpec.getColorManagement(),
    			renderingSpec.getPenPolicy(),
    			renderingSpec.getDeviceEmulationMode()
    			);
    }

    private Stamping marshalStamping(StampingSpecification specification)
    {
        // Checked only when assertions are enabled; otherwise a null specification fails at the
        // first getter.
        assert (specification != null);

        Stamping stamping = new Stamping();

        stamping.setText(specification.getText());
        stamping.setFont(DataToPersistency.convert(specification.getFont()));
        stamping.setFontStyle(DataToPersistency.convert(specification.getFontStyle()));
        // Size, colour, angle and shift are read as Integer setting values, and another type
        // throws ClassCastException.
        stamping.setFontSize(specification.getFontSize().getValue());
        // The colour is split into red, green and blue components, each taken from its own
        // setting.
        com.syveno.publisher.persistency.data.stamping.FontColorType fontColor = new com.syveno.publisher.persistency.data.stamping.FontColorType();
        fontColor.setRed(specification.getFontColorRedComponent().getValue());
        fontColor.setGreen(specification.getFontColorGreenComponent().getValue());
        fontColor.setBlue(specification.getFontColorBlueComponent().getValue());
        stamping.setFontColor(fontColor);
        stamping.setPosition(DataToPersistency.convert(specification.getPosition()));
        stamping.setAngle(specification.getRotationAngle().getValue());
        com.syveno.publisher.persistency.data.stamping.StampShiftType stampShift = new com.syveno.publisher.persistency.data.stamping.StampShiftType();
        stampShift.setHorizontal(specification.getHorizontalShift().getValue());
        stampShift.setVertical(specification.getVerticalShift().getValue());
        stamping.setShift(stampShift);
        // The enabled flag is written here but the diagonals are not; convertToStamping writes the
        // diagonals but no enabled flag.
        stamping.setEnabled(specification.isStampEnabled());

        return stamping;
    }

    private Finishing marshalFinishing(FinishingSpecification finishingSpec)
    {
    	Finishing finishing = new Finishing();
    	
    	// Output delivery and top folded packet are always written; every fold field below depends
    	// on the fold type being supported.
    	finishing.setOutputDelivery(DataToPersistency.convert(finishingSpec.getOutputDelivery()));
    	finishing.setTopFoldedPacket(DataToPersistency.convert(finishingSpec.getTopFoldedPacket()));
    	
    	// When the fold type is unsupported, the Finishing carries no fold, fold delivery, option,
    	// method, portrait, legend or program values.
    	if (finishingSpec.getFoldType().isSettingSupported())
    	{
            
        	finishing.setFold(DataToPersistency.convert(finishingSpec.getFoldType()));
        	// The width is written only when both the option and the width are supported;
        	// otherwise the option flag is forced to false and the width is left unset. The length
        	// block below follows the same rule.
        	if (finishingSpec.getFoldPacketWidthOption().isSettingSupported() && 
        		finishingSpec.getFoldPacketWidth().isSettingSupported())
        	{
        		finishing.setFoldWidthOption(finishingSpec.getFoldPacketWidthOption().equals(FoldPacketWidthOption.Value.Present));
        		finishing.setFoldWidth(DataToPersistency.convert(finishingSpec.getFoldPacketWidth()));
        	}
        	else
        	{
        		finishing.setFoldWidthOption(false);
        	}
        	if (finishingSpec.getFoldPacketLengthOption().isSettingSupported() && 
        		finishingSpec.getFoldPacketLength().isSettingSupported())
        	{
        		finishing.setFoldLengthOption(finishingSpec.getFoldPacketLengthOption().equals(FoldPacketLengthOption.Value.Present));
        		finishing.setFoldLength(DataToPersistency.convert(finishingSpec.getFoldPacketLength()));
        	}
        	else
        	{
        		finishing.setFoldLengthOption(false);
        	}
        	// Same rule for the binding strip. The width is read as an Integer, so the setting must
        	// hold an Integer value.
        	if (finishingSpec.getBindingStripOption().isSettingSupported() && 
        		finishingSpec.getBindingStrip().isSettingSupported())
        	{
        		finishing.setBindingEdgeOption(finishingSpec.getBindingStripOption().equals(BindingStripOption.Value.Present));
        		finishing.setBindingEdgeWidth(finishingSpec.getBindingStrip().getValue());
        	}
        	else
        	{
        		finishing.setBindingEdgeOption(false);
        	}
    		
    		// The combined fold types add an option: FoldAndReinforce gives REINFORCE,
    		// FoldAndPunch gives PUNCHED_BINDING_EDGE, and every other fold type gives NONE.
    		if (finishingSpec.getFoldType().equals(com.syveno.publisher.client.data.setting.definition.FoldType.Value.FoldAndReinforce))
    		{
    			finishing.setFoldOption(FoldOption.REINFORCE);
    		}
    		else if (finishingSpec.getFoldType().equals(com.syveno.publisher.client.data.setting.definition.FoldType.Value.FoldAndPunch))
    		{
    			finishing.setFoldOption(FoldOption.PUNCHED_BINDING_EDGE);
    		}
    		else
    		{
    			finishing.setFoldOption(FoldOption.NONE);
    		}
    		
        	// A FirstFold fold type overrides the delivery setting. Otherwise each belt value maps
        	// to its own constant, and any other delivery falls back to STACKER. Example: fold
        	// type FullFold with delivery UpperBelt gives UPPER_BELT.
        	if (finishingSpec.getFoldType().equals(com.syveno.publisher.client.data.setting.definition.FoldType.Value.FirstFold))
        	{
        		finishing.setFoldDelivery(FoldDelivery.FIRST_FOLD);
        	}
        	else if (finishingSpec.getFoldDelivery().equals(com.syveno.publisher.client.data.setting.definition.FoldDelivery.Value.Belt))
        	{
        		finishing.setFoldDelivery(FoldDelivery.BELT);
        	}
        	else if (finishingSpec.getFoldDelivery().equals(com.syveno.publisher.client.data.setting.definition.FoldDelivery.Value.AnyBelt))
        	{
        		finishing.setFoldDelivery(FoldDelivery.ANY_BELT);
        	}
        	else if (finishingSpec.getFoldDelivery().equals(com.syveno.publisher.client.data.setting.definition.FoldDelivery.Value.UpperBelt))
        	{
        		finishing.setFoldDelivery(FoldDelivery.UPPER_BELT);
        	}
        	else if (finishingSpec.getFoldDelivery().equals(com.syveno.publisher.client.data.setting.definition.FoldDelivery.Value.LowerBelt))
        	{
        		finishing.setFoldDelivery(FoldDelivery.LOWER_BELT);
        	}
        	else
        	{
        		finishing.setFoldDelivery(FoldDelivery.STACKER);
        	}
        	
        	// Unsupported method or portrait settings get the defaults DIN and AUTOMATIC, so these
        	// two fields are always set inside the fold block.
        	if (finishingSpec.getFoldMethod().isSettingSupported())
        	{
        		finishing.setFoldMethod(DataToPersistency.convert(finishingSpec.getFoldMethod()));
        	}
        	else
        	{
        		finishing.setFoldMethod(FoldMethod.DIN);
        	}
        	if (finishingSpec.getFoldPortrait().isSettingSupported())
        	{
        		finishing.setFoldPortrait(DataToPersistency.convert(finishingSpec.getFoldPortrait()));
        	}
        	else
        	{
        		finishing.setFoldPortrait(FoldPortrait.AUTOMATIC);
        	}
        	
			// Uses the same helper as convertToFinishing, so both paths fall back to TOP_RIGHT in
			// the same way.
			setFoldLegendPosition(finishingSpec.getFoldLegendPosition(), finishing);
    		
        	finishing.setFoldProgramName(DataToPersistency.convert(finishingSpec.getFoldProgramName()));
    	}
    	
    	return finishing;
    }
    
    private void setFoldLegendPosition(FoldLegendPosition legendPosition, Finishing finishing)
    {
		
		// A null position and any value other than the four corners both produce TOP_RIGHT, so a
		// legend position is always set.
		if(null != legendPosition)
		{
			if (legendPosition.equals(FoldLegendPosition.Value.TopLeft))
			{
				
        		finishing.setFoldLegendPosition(com.syveno.publisher.persistency.data.finishing.FoldLegendPosition.TOP_LEFT);
        	}
        	else if (legendPosition.equals(FoldLegendPosition.Value.TopRight))
        	{
        		finishing.setFoldLegendPosition(com.syveno.publisher.persistency.data.finishing.FoldLegendPosition.TOP_RIGHT);
        	}
        	else if (legendPosition.equals(FoldLegendPosition.Value.BottomLeft))
        	{
        		finishing.setFoldLegendPosition(com.syveno.publisher.persistency.data.finishing.FoldLegendPosition.BOTTOM_LEFT);
        	}
        	else if (legendPosition.equals(FoldLegendPosition.Value.BottomRight))
        	{
        		finishing.setFoldLegendPosition(com.syveno.publisher.persistency.data.finishing.FoldLegendPosition.BOTTOM_RIGHT);
        	}
			else
        	{
        		finishing.setFoldLegendPosition(com.syveno.publisher.persistency.data.finishing.FoldLegendPosition.TOP_RIGHT);
        	}
		}
		else
    	{
    		finishing.setFoldLegendPosition(com.syveno.publisher.persistency.data.finishing.FoldLegendPosition.TOP_RIGHT);
    	}
    	
		
    }

	/*** Specialized marshallers/converters ******************************************/

    private com.syveno.publisher.persistency.data.file.File marshalFile(ComposedDocument composedDocument)
    {
    	// The status is stored as the enum's ordinal, so the stored number depends on the
    	// declaration order of the status enum.
    	int status = composedDocument.getDocumentStatus().ordinal();
    	
    	com.syveno.publisher.persistency.data.file.File file = new com.syveno.publisher.persistency.data.file.File();
		if(this.incorporateDocuments)
		{
			// The same path always maps to the same index, so a document queued twice is stored
			// once under Artworks and both Documents point at that one entry.
			int indexNumber = this.getDocumentIndexNumber(composedDocument);
            file.setLocation(FileLocation.INTERNAL);
            // The href uses forward slashes and the document's name, which is also the entry name
            // that saveOJZ uses.
            file.setHref("/Artworks/" + indexNumber + "/" + composedDocument.getName());
            file.setIndex(indexNumber);
		}
		else
		{
			file.setLocation(FileLocation.EXTERNAL);
            // External references keep the source path, and no index is assigned.
            file.setHref(composedDocument.getPath());
		}
		file.setStatus(status);
	    DocumentAttributes documentAttribs = composedDocument.getDocumentAttributes();
	    file.setContainsColor(documentAttribs.getContainsColor());
	    file.setOriginalFileName(composedDocument.getName());
	    
	    // Page sizes and the 2D/3D model type are added after the colour flag and the original
	    // name.
	    marshallPageAttributes(documentAttribs, file);
		return file;
    }

	private void marshallPageAttributes(DocumentAttributes documentAttributes,
										com.syveno.publisher.persistency.data.file.File file)
	{
		PageList pageList = new PageList();
	    List<Page> pages = pageList.getPage();
        PageAttributes[] pageAttributesArray = documentAttributes.getPageAttributesArray();
        // Adds one Page per page attribute entry, in array order; an empty array yields an empty
        // page list rather than no list.
        for (PageAttributes pageAttributes : pageAttributesArray)
        {
        	Page page = new Page();
            page.setWidth(pageAttributes.getWidth());
            page.setHeight(pageAttributes.getHeight());
            page.setModelType(pageAttributes.isPage3DModel() ? PageModelType.MODEL_3_D : PageModelType.MODEL_2_D);
            pages.add(page);
        }

        file.setPages(pageList);
	}

    private PrintResources marshalPrintResources(MediaCatalogue mediaCatalogue)
    {
    	PrintResources printResources = new PrintResources();

    	// With no catalogue, empty PrintResources are returned.
    	if (mediaCatalogue != null)
		{
			MediaType[] mediaTypes = mediaCatalogue.getMediaTypes();
			for (MediaType mType : mediaTypes)
			{
				com.syveno.publisher.persistency.data.resources.MediaType xmlMType = new com.syveno.publisher.persistency.data.resources.MediaType();
				MediaTypeAttributes xmlMTypeAttribs = new MediaTypeAttributes();
				xmlMTypeAttribs.setValue(mType.getFriendlyName());
				// Media type names are labelled with the JVM's default locale in its string form,
				// such as en_US.
				xmlMTypeAttribs.setLocale(Locale.getDefault().toString());
				xmlMType.setName(xmlMTypeAttribs);
				xmlMType.setId(mType.getUniqueId());

				printResources.getMediaType().add(xmlMType);
			}

			// Cut sheet sizes and roll sizes share one media size list, sheets first, each
			// identified by its unique id and friendly name.
			CutSheetSize[] cutSheetSizes = mediaCatalogue.getCutSheetSizes();
			for (CutSheetSize sSize : cutSheetSizes)
			{
				MediaSize mediaSize = new MediaSize();
				mediaSize.setId(sSize.getUniqueId());
				mediaSize.setName(sSize.getFriendlyName());
				printResources.getMediaSize().add(mediaSize);
			}
			
			RollSize[] rollSizes = mediaCatalogue.getRollSizes();
			for (RollSize rSize : rollSizes)
			{
				MediaSize mediaSize = new MediaSize();
				mediaSize.setId(rSize.getUniqueId());
				mediaSize.setName(rSize.getFriendlyName());
				printResources.getMediaSize().add(mediaSize);
			}
		}
    	
    	return printResources;
    }
	
    /**
     * This method returns the index number for the given ComposedDocument. This number will start at 0
     * and increment for each new document. When a document which was already handled is passed again, 
     * the same index number will be returned.
     * @param composedDocument the document to look up
     * @return the index number of the document
     */
    private int getDocumentIndexNumber(ComposedDocument composedDocument)
    {
    	// -1 marks not found, since real indices start at 0.
    	int index = -1;
    	// check if ComposedDocument was already processed
    	for(Integer i : this.documentIndicesMap.keySet())
    	{
    		List<String> docInfo = this.documentIndicesMap.get(i);
    		if(docInfo.get(0).equals(composedDocument.getPath()))
    		{
    			index = i.intValue();
    		}
    	}
    	
    	// Example: documents with paths a, b, a get indices 0, 1, 0, and the counter ends at 2
    	// with two map entries.
    	if(index==-1)
    	{
    		// this is a new document
    		index = currentDocumentIndexNumber;
    		currentDocumentIndexNumber++;
    		List<String> documentInfo = new LinkedList<String>();
    		documentInfo.add(composedDocument.getPath());
    		// Path first, then name: saveOJZ and determineTotalFileSize rely on this order.
    		documentInfo.add(composedDocument.getName());
    		this.documentIndicesMap.put(new Integer(index), documentInfo);
    	}
    	
    	return index;
    }

    /***********************************************************************************/

	/**
	 * Converts a Print Profile to an Emulations
	 *
	 * @return the converted Emulations.
	 */
	private Emulation convertToEmulation(PrintProfile printProfile)
	{
		assert (printProfile != null);

		// A missing emulations profile is replaced by a newly constructed one, so the getters
		// below have something to read.
		EmulationsProfile emulationsProfile = printProfile.getEmulationsProfile() != null ? 
				 				  printProfile.getEmulationsProfile() : 
				 				  new EmulationsProfile();
				
		// -----------------------------------------------------------------------
		// HPGL2
		EmulationsProfile.Hpgl2ParameterProfile hpgl2ParameterProfile = emulationsProfile.getHpgl2ParameterProfile();
		
		// The defaults supply resolution, PS clip, line ending and Kanji version; merge colour,
		// pen 0 mode, printer emulation and print area come from the profile.
		Hpgl2Parameters hpgl2Parameters = Hpgl2Parameters.defaults();
		hpgl2Parameters = Hpgl2Parameters.create(
				hpgl2ParameterProfile.getDefaultMergeColor(),
				hpgl2ParameterProfile.getDefaultPen0Mode(),
				hpgl2ParameterProfile.getDefaultPrinterEmulation(),
				hpgl2Parameters.getResolution(),
				hpgl2ParameterProfile.getDefaultPrintArea(),
				hpgl2Parameters.getPsClip(),
				hpgl2Parameters.getLineEnding(),
				hpgl2Parameters.getKanjiVersion());

		HPGL2 hpgl2 = DataToPersistency.convert(hpgl2Parameters);

		Emulation emulation = new Emulation();
		// Unlike marshalEmulation, no type is set and several blocks are filled: HPGL2 and PDF
		// always, CalComp only when its profile exists.
		emulation.setHPGL2(hpgl2);
		// -----------------------------------------------------------------------
		// CalComp
		EmulationsProfile.CalCompParameterProfile calcompParametersProfile = emulationsProfile.getCalCompParameterProfile();
		// Without a CalComp profile the block stays unset. Step size and merge colour come from
		// the profile; the remaining CalComp values come from the defaults.
		if(calcompParametersProfile != null)
		{
			CalcompParameters calcompParameters = CalcompParameters.defaults();
			calcompParameters = CalcompParameters.create(
					calcompParametersProfile.getDefaultMergeColor(),
					calcompParametersProfile.getDefaultStepSize(),
					calcompParameters.getThirdFont(),
					calcompParameters.getKanjiVersion(),
					calcompParameters.getChecksum());

			CALCOMP calcomp = DataToPersistency.convert(calcompParameters);
			emulation.setCalcomp(calcomp);
		}
		// -----------------------------------------------------------------------
		// PDF
		EmulationsProfile.PDFParameterProfile pdfParameterProfile = emulationsProfile.getPDFParameterProfile();
		PdfParameters.PageSize pageSize;
		// The print area is stored as an int and compared with CropBox's ordinal. Any other
		// number, not only MediaBox's ordinal, maps to MediaBox.
		if(pdfParameterProfile.getDefaultPrintArea() == PdfParameters.PageSize.CropBox.ordinal())
		{
			pageSize = PdfParameters.PageSize.CropBox;
		}
		else
		{
			pageSize = PdfParameters.PageSize.MediaBox;
		}
		boolean overprint  = pdfParameterProfile.getOverPrint();
		
		PdfParameters pdfParameters = PdfParameters.create(pageSize, overprint);
		Pdf pdf = DataToPersistency.convert(pdfParameters);
		emulation.setPdf(pdf);
		
		return emulation;
	}

	/**
	 * Converts an Image Profile to an Image
	 *
	 * @param printProfile Print Profile.
	 *
	 * @return the converted Image.
	 */
	private Image convertToImage(PrintProfile printProfile)
	{
		assert (printProfile != null);

		// converts the input orientation to ImageOrientation and LegendPosition
		InputOrientationProfile inputOrientationProfile = printProfile.getInputOrientationProfile();

		// Both values derive from the profile's input orientation, the same pair that marshalImage
		// takes from the specification.
		ImageOrientation imageOrientation = DataToPersistency.convertImageOrientation(inputOrientationProfile.getInputOrientation());
		LegendPosition legendPosition = DataToPersistency.convertLegendPosition(inputOrientationProfile.getInputOrientation());
		
		Image image = new Image();
		image.setImageOrientation(imageOrientation);
		image.setLegendPosition(legendPosition);
		
		return image;
	}

	/**
	 * Converts a media selection profile to the MediaSelectionPolicy
	 *
	 * @param printProfile Print Profile.
	 *
	 * @return the converted MediaSelectionPolicy
	 */
	private MediaSelectionPolicy convertToMediaSelectionPolicy(PrintProfile printProfile)
	{
		assert (printProfile != null);

		MediaSelectionPolicy mediaSelectionPolicy = new MediaSelectionPolicy();

		// Type
		MediaTypeSelectionProfile mediaTypeSelectionProfile = printProfile.getMediaTypeSelectionProfile();
		// Type, size and source each go through their own converter. The type and size profiles
		// come straight from the print profile, while the source profile sits under the media
		// selection profile.
		mediaSelectionPolicy.setType(this.convertToMediaTypePolicy(mediaTypeSelectionProfile));
		
		// Size
		MediaSizeSelectionProfile mediaSizeSelectionProfile = printProfile.getMediaSizeSelectionProfile();
		mediaSelectionPolicy.setSize(this.convertToMediaSizePolicy(mediaSizeSelectionProfile));
		
		// Source
		MediaSourceSelectionProfile mediaSourceSelectionProfile = printProfile.getMediaSelectionProfile().getMediaSourceSelectionProfile();
		mediaSelectionPolicy.setSource(this.convertToMediaSourcePolicy(mediaSourceSelectionProfile));
		// The source index is wrapped as a BigInteger for the persistent policy.
		mediaSelectionPolicy.setSourceIndex(BigInteger.valueOf(printProfile.getMediaSelectionProfile().getMediaSourceSelectionProfile().getSourceIndex()));
		
		return mediaSelectionPolicy;
	}

	/**
	 * Converts the MediaSourceSelectionProfile to the MediaSourcePolicy
	 *
	 * @param mediaSourceSelectionProfile Media Source Selection Profile.
	 *
	 * @return the converted MediaSourcePolicy.
	 */
	private MediaSourcePolicy convertToMediaSourcePolicy(MediaSourceSelectionProfile mediaSourceSelectionProfile)
	{
		// ANY_MEDIA is also the result for any policy value that the switch does not list.
		MediaSourcePolicy mediaSourcePolicy = MediaSourcePolicy.ANY_MEDIA;

		switch (mediaSourceSelectionProfile.getPolicy())
		{
		case AllAvailableMedia:
			mediaSourcePolicy = MediaSourcePolicy.ANY_MEDIA;
			break;
		case LoadedMediaOnly:
			mediaSourcePolicy = MediaSourcePolicy.LOADED_MEDIA_ONLY;
			break;
		case ExplicitRoll:
			mediaSourcePolicy = MediaSourcePolicy.EXPLICIT_ROLL;
			break;
		case ExplicitTray:
			mediaSourcePolicy = MediaSourcePolicy.EXPLICIT_TRAY;
			break;
		case ManualFeed:
			mediaSourcePolicy = MediaSourcePolicy.MANUAL_FEED;
			break;
		}
		
		return mediaSourcePolicy;
	}

	/**
	 * Converts a media size selection profile to the MediaSizePolicy
	 *
	 * @param mediaSizeSelectionProfile Media Size Selection Profile.
	 *
	 * @return the converted MediaSizePolicy.
	 */
	private MediaSizePolicy convertToMediaSizePolicy(MediaSizeSelectionProfile mediaSizeSelectionProfile)
	{
		assert (mediaSizeSelectionProfile != null);

		MediaSizePolicy mediaSizePolicy = new MediaSizePolicy();
		String mediaSizeId;

		// Automatic mode writes no media size; the two requested modes set MANUAL and record a
		// size id.
		switch (mediaSizeSelectionProfile.getMediaSizeSelectionPolicy())
		{
		case Automatic:
			mediaSizePolicy.setMode(MediaSizePolicyMode.AUTOMATIC);
			switch (mediaSizeSelectionProfile.getMediaSizeCutPolicy())
			{
			case CutToImageSize:
				mediaSizePolicy.setCutMethod(MediaCutMethod.CUT_IMAGE_SIZE);
				break;
			case CutToStandardSize:
				mediaSizePolicy.setCutMethod(MediaCutMethod.CUT_STANDARD_SIZE);
				break;
			}
			break;
		case RequestedRollSize:
			mediaSizePolicy.setMode(MediaSizePolicyMode.MANUAL);
			
			// An erroneous profile writes its stored invalid id, so an unknown size is kept
			// through the round trip instead of being dropped.
			if (mediaSizeSelectionProfile.isErroneous())
			{
				mediaSizeId = mediaSizeSelectionProfile.getInvalidMediaSizeId();
			}
			else if (mediaSizeSelectionProfile.getSheetSize() != null)
			{
				// For a requested roll size, a sheet size takes precedence over the roll size
				// whenever one is present.
				mediaSizeId = mediaSizeSelectionProfile.getSheetSize().getUniqueId();
			}
			else
			{
				mediaSizeId = mediaSizeSelectionProfile.getRollSize().getUniqueId();
			}
			mediaSizePolicy.setMediaSize(mediaSizeId);
			break;

		case RequestedSheetSize:
			mediaSizePolicy.setMode(MediaSizePolicyMode.MANUAL);

			if (mediaSizeSelectionProfile.isErroneous())
			{
				mediaSizeId = mediaSizeSelectionProfile.getInvalidMediaSizeId();
			}
			else
			{
				mediaSizeId = mediaSizeSelectionProfile.getSheetSize().getUniqueId();
			}
			mediaSizePolicy.setMediaSize(mediaSizeId);
			break;
		}

		// Runs for every mode and sets the cut method last, so it decides the result:
		// CutToImageSize gives CUT_IMAGE_SIZE, and any other value gives CUT_STANDARD_SIZE,
		// including in the manual modes.
		if (mediaSizeSelectionProfile.getMediaSizeCutPolicy() == MediaSizeCutPolicy.CutToImageSize)
		{
			mediaSizePolicy.setCutMethod(MediaCutMethod.CUT_IMAGE_SIZE);
		}
		else
		{
			mediaSizePolicy.setCutMethod(MediaCutMethod.CUT_STANDARD_SIZE);
		}
		
		return mediaSizePolicy;
	}

	/**
	 * Converts a media type selection profile to the MediaTypePolicy
	 *
	 * @param mediaTypeSelectionProfile Media Type Selection Profile.
	 *
	 * @return the converted MediaTypePolicy.
	 */
	private MediaTypePolicy convertToMediaTypePolicy(MediaTypeSelectionProfile mediaTypeSelectionProfile)
	{
		assert (mediaTypeSelectionProfile != null);

		MediaTypePolicy mediaTypePolicy = new MediaTypePolicy();
		String mediaTypeId;

		// AnyMediaType writes only the type ANY, with no media type id; the prefer and require
		// modes also record an id.
		switch (mediaTypeSelectionProfile.getSelectionPolicy())
		{
		case AnyMediaType:
			mediaTypePolicy.setType(MediaTypePolicyType.ANY);
			break;
		case PreferredMediaType:
			mediaTypePolicy.setType(MediaTypePolicyType.PREFER);

			// As with media sizes, an erroneous selection keeps its invalid id.
			if (mediaTypeSelectionProfile.isErroneous())
			{
				mediaTypeId = mediaTypeSelectionProfile.getInvalidMediaTypeId();
			}
			else
			{
				mediaTypeId = mediaTypeSelectionProfile.getMediaType().getUniqueId();
			}
			mediaTypePolicy.setMediaType(mediaTypeId);
			break;
		case RequiredMediaType:
			mediaTypePolicy.setType(MediaTypePolicyType.REQUEST);

			if (mediaTypeSelectionProfile.isErroneous())
			{
				mediaTypeId = mediaTypeSelectionProfile.getInvalidMediaTypeId();
			}
			else
			{
				mediaTypeId = mediaTypeSelectionProfile.getMediaType().getUniqueId();
			}
			mediaTypePolicy.setMediaType(mediaTypeId);
			break;
		}

		return mediaTypePolicy;
	}

	/**
	 * Converts a Print Profile to a Layout
	 *
	 * @param printProfile Print Profile.
	 *
	 * @return the converted Layout.
	 */
	private Layout convertToLayout(PrintProfile printProfile)
	{
		assert (printProfile != null);

		LayoutProfile layoutProfile = printProfile.getLayoutProfile();
    	LayoutProfile.AlignmentProfile alignmentProfile = layoutProfile.getAlignmentProfile();
		/* Shift settings */
    	ShiftSettings shiftSettings = new ShiftSettings(alignmentProfile.getShiftEnabled().booleanValue(),
                alignmentProfile.getVerticalShiftValue().intValue(),
                alignmentProfile.getHorizontalShiftValue().intValue(),
                alignmentProfile.getVerticalShiftEnabled().booleanValue());
		Shift shifts = DataToPersistency.convert(shiftSettings);

		/* Image Alignment */
		ImageAlignment alignment = DataToPersistency.convert(alignmentProfile.getDefaultAlignmentValue());

		/* Margins */
		LayoutProfile.MarginsProfile marginsProfile = layoutProfile.getMarginsProfile();

		Layout layout = new Layout();
		layout.setImageAlignment(alignment);
		// Only a yes/no margins flag is taken from the profile, based on whether default margins
		// are present.
		layout.setMargins(marginsProfile.areDefaultMarginsPresent() ? com.syveno.publisher.persistency.data.layout.Margins.YES
                				: com.syveno.publisher.persistency.data.layout.Margins.NO);
		layout.setShift(shifts);

		/* Leading/trailing edge */
		FinishingProfile finishingProfile = printProfile.getFinishingProfile();
		FinishingProfile.AdditionalEdgesProfile additionalEdgesProfile = finishingProfile.getAddtionalEdgesProfile();
		additionalEdgesProfile.getLeadingEdge();
		// Leading and trailing edges come from the finishing profile's additional edges, not from
		// the layout profile.
		layout.setLeadingEdge(additionalEdgesProfile.getLeadingEdge());
		layout.setTrailingEdge(additionalEdgesProfile.getTrailingEdge());

		/* Transformation settings */
		TransformationProfile transformationProfile = printProfile.getTransformationProfile();
		layout.setOutputOrientation(convertToOutputOrientation(transformationProfile.getImageOrientationPolicy()));
		layout.setOrientationPreference(convertToAutomaticOrientationPreference(transformationProfile.getOrientationPreference()));
		// Productive capability is set in this conversion only; marshalLayout writes no such
		// value.
		layout.setProductiveCapability(transformationProfile.isProductiveCapable() ? ProductiveCapability.YES
                : ProductiveCapability.NO);

		// mirror
		InputOrientationProfile inputOrientationProfile = printProfile.getInputOrientationProfile();
		InputOrientation inputOrientation = inputOrientationProfile.getInputOrientation();
		Mirror mirror = new Mirror();
		// Mirroring is YES only for Horizontal mode, whereas marshalLayout treats any mode other
		// than None as enabled.
		mirror.setEnabled(inputOrientation.getMirrorMode().getValue() == MirrorMode.Value.Horizontal ? MirrorEnabled.YES
				: MirrorEnabled.NO);
		layout.setMirror(mirror);

		// Scaling
		LayoutProfile.ScaleProfile scaleProfile = printProfile.getLayoutProfile().getScaleProfile();
		// Scale mode, value, custom width and standard size are copied unchanged from the scale
		// profile.
		layout.setScaleMode(scaleProfile.getDefaultScaleMode());
		layout.setScaleValue(scaleProfile.getDefaultScaleValue());
		layout.setCustomWidthValue(scaleProfile.getCustomWidthValue());
		layout.setStandardSizeLongEdge(scaleProfile.getStandardSizeLongEdge());
		layout.setStandardSizeShortEdge(scaleProfile.getStandardSizeShortEdge());
		layout.setStandardSizeID(scaleProfile.getStandardSizeID());
		
		return layout;
	}

	/**
	 * Converts an Image Orientation Policy to an OutputOrientation
	 *
	 * @param imageOrientationPolicy the imageOrientationPolicy
	 *
	 * @return the converted OutputOrientation
	 */
	private OutputOrientation convertToOutputOrientation(ImageOrientationPolicy imageOrientationPolicy)
	{
		OutputOrientation orientation = null;
		// Each policy maps one to one, and the default branch gives AUTOMATIC for any unlisted
		// value. A null policy throws NullPointerException at the switch.
		switch (imageOrientationPolicy)
		{
		case DontCare:
			orientation = OutputOrientation.AUTOMATIC;
			break;
		case PrintLongEdgeFirst:
			orientation = OutputOrientation.LONG_EDGE_FIRST;
			break;
		case PrintShortEdgeFirst:
			orientation = OutputOrientation.SHORT_EDGE_FIRST;
			break;
		case Rotate0:
			orientation = OutputOrientation.ROTATE_0;
			break;
		case Rotate90:
			orientation = OutputOrientation.ROTATE_90;
			break;
		case Rotate180:
			orientation = OutputOrientation.ROTATE_180;
			break;
		case Rotate270:
			orientation = OutputOrientation.ROTATE_270;
			break;
		default:
			orientation = OutputOrientation.AUTOMATIC;
		}
		
		return orientation;
	}

	/**
	 * Convert the automatic orientation preference.
	 * @param orientationPreference numeric orientation preference of the transformation profile
	 * @return the converted AutomaticOrientationPreference, media saving by default
	 */
	private AutomaticOrientationPreference convertToAutomaticOrientationPreference(int orientationPreference)
	{
		// Only 0x60 yields PRODUCTIVE; 0x5F and every other number yield MEDIA_SAVING.
		AutomaticOrientationPreference preference = AutomaticOrientationPreference.MEDIA_SAVING;
		if(orientationPreference == 0x5F)
		{
			preference = AutomaticOrientationPreference.MEDIA_SAVING;
		}
		else  if 	(orientationPreference ==  0x60)
		{
			preference = AutomaticOrientationPreference.PRODUCTIVE;
		}
		return preference;
	}


	/**
	 * Converts a Print Profile to a Finishing
	 *
	 * @param printProfile Print Profile.
	 *
	 * @return the converted Finishing.
	 */
	private Finishing convertToFinishing(PrintProfile printProfile)
	{
		assert (printProfile != null);

		FinishingProfile finishingProfile = printProfile.getFinishingProfile();
		FinishingProfile.FinishingOptionsProfile finishingOptionsProfile = finishingProfile.getFinishingOptionsProfile();

		Finishing finishing = new Finishing();
		
		FinishingProfile.DeliveryDestinationProfile deliveryDestinationProfile 
			= finishingProfile.getDeliveryDestinationProfile();
		OutputDelivery outputDelivery = null;
		// A null delivery value maps to AUTOMATIC; a value that the switch does not list leaves
		// outputDelivery null.
		if(deliveryDestinationProfile.getOutputDelivery().getValue() == null)
		{
			outputDelivery = OutputDelivery.AUTOMATIC;
		}
		else
		{
			switch(deliveryDestinationProfile.getOutputDelivery().getValue())
			{
			case Automatic:
				outputDelivery = OutputDelivery.AUTOMATIC;
				break;
			case IntegratedReceivingTray:
				outputDelivery = OutputDelivery.INTEGRATED_RECEIVING_TRAY;
				break;
			case External: 
				outputDelivery = OutputDelivery.EXTERNAL_OUTPUT;
				break;
			case CopyDeliveryTray: 
				outputDelivery = OutputDelivery.COPY_DELIVERY_TRAY;
				break;
			case HighVolumeStacker: 
				outputDelivery = OutputDelivery.HIGH_VOLUME_STACKER;
				break;
			case FoldedDelivery:
				outputDelivery = OutputDelivery.FOLDED_DELIVERY;
				break;
			case Front:
		         outputDelivery = OutputDelivery.FRONT_DELIVERY_TRAY;
                 break;
			}
		}
		// outputDelivery can still be null here, as described above, and is written as it is.
		finishing.setOutputDelivery(outputDelivery);

		Fold fold;
		// The fold type sets the fold and, for some values, a preliminary fold delivery or fold
		// option. Automatic and FirstFold set their own delivery, the combined types become
		// FULL_FOLD with an option, and anything else is a plain FULL_FOLD.
		if(finishingOptionsProfile.getFoldType().equals(com.syveno.publisher.client.data.setting.definition.FoldType.Value.Automatic))
		{
			fold = Fold.AUTOMATIC;
			finishing.setFoldDelivery(FoldDelivery.AUTOMATIC);
		}
		else if(finishingOptionsProfile.getFoldType().equals(com.syveno.publisher.client.data.setting.definition.FoldType.Value.FirstFold))
		{
			fold = Fold.FIRST_FOLD;
			finishing.setFoldDelivery(FoldDelivery.FIRST_FOLD);
		}
		else if(finishingOptionsProfile.getFoldType().equals(com.syveno.publisher.client.data.setting.definition.FoldType.Value.FullFold))
		{
			fold = Fold.FULL_FOLD;
		}
		else if(finishingOptionsProfile.getFoldType().equals(com.syveno.publisher.client.data.setting.definition.FoldType.Value.FoldAndReinforce))
		{
			fold = Fold.FULL_FOLD;
			finishing.setFoldOption(FoldOption.REINFORCE);
		}
		else if(finishingOptionsProfile.getFoldType().equals(com.syveno.publisher.client.data.setting.definition.FoldType.Value.FoldAndPunch))
		{
			fold = Fold.FULL_FOLD;
			finishing.setFoldOption(FoldOption.PUNCHED_BINDING_EDGE);
		}
		else
		{
			fold = Fold.FULL_FOLD;
		}
		finishing.setFold(fold);
		
		// fold width & length option > true or false
		finishing.setFoldWidthOption(finishingOptionsProfile.getFoldPacketWidthOption().equals(FoldPacketWidthOption.Value.Present));
		// These assume the settings hold Integer values, and another type throws
		// ClassCastException.
		finishing.setFoldWidth(finishingOptionsProfile.getFoldPacketWidth().getValue());
		finishing.setFoldLengthOption(finishingOptionsProfile.getFoldPacketLengthOption().equals(FoldPacketLengthOption.Value.Present));
		finishing.setFoldLength(finishingOptionsProfile.getFoldPacketLength().getValue());

		// binding edge option > true or false
		finishing.setBindingEdgeOption(finishingOptionsProfile.getBindingStripOption().equals(BindingStripOption.Value.Present));
		finishing.setBindingEdgeWidth(finishingOptionsProfile.getBindingStrip().getValue());

		// fold delivery
		if(finishingOptionsProfile.getFoldDelivery().equals(com.syveno.publisher.client.data.setting.definition.FoldDelivery.Value.Belt))
		{
			finishing.setFoldDelivery(FoldDelivery.BELT);
		}
		else if(finishingOptionsProfile.getFoldDelivery().equals(com.syveno.publisher.client.data.setting.definition.FoldDelivery.Value.AnyBelt))
		{
			finishing.setFoldDelivery(FoldDelivery.ANY_BELT);
		}
		else if(finishingOptionsProfile.getFoldDelivery().equals(com.syveno.publisher.client.data.setting.definition.FoldDelivery.Value.LowerBelt))
		{
			finishing.setFoldDelivery(FoldDelivery.LOWER_BELT);
		}
		else if(finishingOptionsProfile.getFoldDelivery().equals(com.syveno.publisher.client.data.setting.definition.FoldDelivery.Value.UpperBelt))
		{
			finishing.setFoldDelivery(FoldDelivery.UPPER_BELT);
		}
		else if(finishingOptionsProfile.getFoldDelivery().equals(com.syveno.publisher.client.data.setting.definition.FoldDelivery.Value.Stacker))
		{
			finishing.setFoldDelivery(FoldDelivery.STACKER);
		}
		else if(finishingOptionsProfile.getFoldDelivery().equals(com.syveno.publisher.client.data.setting.definition.FoldDelivery.Value.FirstFold))
		{
			finishing.setFoldDelivery(FoldDelivery.FIRST_FOLD);
		}

		// fold portrait
		if(finishingOptionsProfile.getFoldOrientation().equals(com.syveno.publisher.client.data.setting.definition.FoldOrientation.Value.Portrait))
		{
			// Only Portrait forces portrait; every other orientation is written as AUTOMATIC.
			finishing.setFoldPortrait(FoldPortrait.FORCE_PORTRAIT);
		}
		else
		{
			finishing.setFoldPortrait(FoldPortrait.AUTOMATIC);
		}

		//fold method
		if(finishingOptionsProfile.getFoldMethod().equals(com.syveno.publisher.client.data.setting.definition.FoldMethod.Value.AFNOR))
		{
			finishing.setFoldMethod(FoldMethod.AFNOR);
		}
		else if(finishingOptionsProfile.getFoldMethod().equals(com.syveno.publisher.client.data.setting.definition.FoldMethod.Value.Ericsson))
		{
			finishing.setFoldMethod(FoldMethod.ERICSSON);
		}
		else if(finishingOptionsProfile.getFoldMethod().equals(com.syveno.publisher.client.data.setting.definition.FoldMethod.Value.Compact))
		{
			finishing.setFoldMethod(FoldMethod.COMPACT);
		}
		else if(finishingOptionsProfile.getFoldMethod().equals(com.syveno.publisher.client.data.setting.definition.FoldMethod.Value.BackPanelCovered))
		{
			finishing.setFoldMethod(FoldMethod.BACK_PANEL_COVERED);
		}
		else if (finishingOptionsProfile.getFoldMethod().equals(com.syveno.publisher.client.data.setting.definition.FoldMethod.Value.WithBindingStrip))
		{
			finishing.setFoldMethod(FoldMethod.BACK_PANEL_COVERED);
		}
		else
		{
			finishing.setFoldMethod(FoldMethod.DIN);
		}

		//legend position
		setFoldLegendPosition(finishingOptionsProfile.getFoldLegendPosition(), finishing);
    	
	// program
    	if(null!=finishingOptionsProfile.getFoldProgramName())
    	{
    	    // The program name is cast to String, so the setting must hold a String value; a null
    	    // setting leaves the name unset.
    	    finishing.setFoldProgramName(
		        (String) finishingOptionsProfile.getFoldProgramName().getValue());

    	}
		
		return finishing;
	}
	
	/**
	 * Converts a Print Profile to a Rendering
	 *
	 * @param printProfile Print Profile.
	 *
	 * @return the converted Rendering.
	 */
	private Rendering convertToRendering(PrintProfile printProfile)
	{
		assert (printProfile != null);

    	// convert Render Mode & Print Mode, Color management & TonerSaving

    	// PenPolicy (separately)
		PenPolicy penPolicy = PenPolicy.queueDefaultPenTable();

        RenderingProfile renderingProfile = printProfile.getRenderingProfile();
        RenderingProfile.ColorModeProfile colorModeProfile = renderingProfile.getColorModeProfile();
        RenderingProfile.PrintModeProfile printModeProfile = renderingProfile.getPrintModeProfile();
        
		return DataToPersistency.convert(
    			colorModeProfile.getRenderingMode(),
    			colorModeProfile.getRenderingPrintTarget(),
    			printModeProfile.getPrintContent(),
    			printModeProfile.getPrintQuality(),
    			printModeProfile.getTonerSaving(),
    			colorModeProfile.getColorManagement(),
    			penPolicy,
    			printModeProfile.getDeviceEmulationMode()
    			);
	}

    /**
     * Converts a Print Profile to a Stamping.
     *
     * @param printProfile Print Profile.
     *
     * @return the converted Stamping.
     */
    private Stamping convertToStamping(PrintProfile printProfile)
    {
        assert (printProfile != null);

        // Convert stamping
        StampingProfile stampingProfile = printProfile.getStampingProfile();
        // Both asserts take effect only when assertions are enabled.
        assert (stampingProfile != null);

        Stamping stamping = new Stamping();

        stamping.setText(stampingProfile.getText());
        stamping.setFont(DataToPersistency.convert(stampingProfile.getFont()));
        stamping.setFontStyle(DataToPersistency.convert(stampingProfile.getFontStyle()));
        // Size, colour components, angle and shifts are read with getValue, as in marshalStamping,
        // so these settings must hold Integer values.
        stamping.setFontSize(stampingProfile.getFontSize().getValue());
        com.syveno.publisher.persistency.data.stamping.FontColorType fontColor = new com.syveno.publisher.persistency.data.stamping.FontColorType();
        fontColor.setRed(stampingProfile.getFontColorRedComponent().getValue());
        fontColor.setGreen(stampingProfile.getFontColorGreenComponent().getValue());
        fontColor.setBlue(stampingProfile.getFontColorBlueComponent().getValue());
        stamping.setFontColor(fontColor);
        stamping.setPosition(DataToPersistency.convert(stampingProfile.getPosition()));
        stamping.setAngle(stampingProfile.getRotationAngle().getValue());
        // The diagonal flags are written here, and no enabled flag is set.
        stamping.setFirstDiagonal(stampingProfile.isFirstDiagonalSelected());
        stamping.setSecondDiagonal(stampingProfile.isSecondDiagonalSelected());
        com.syveno.publisher.persistency.data.stamping.StampShiftType stampShift = new com.syveno.publisher.persistency.data.stamping.StampShiftType();
        stampShift.setHorizontal(stampingProfile.getHorizontalShift().getValue());
        stampShift.setVertical(stampingProfile.getVerticalShift().getValue());
        stamping.setShift(stampShift);

        return stamping;
    }

}
