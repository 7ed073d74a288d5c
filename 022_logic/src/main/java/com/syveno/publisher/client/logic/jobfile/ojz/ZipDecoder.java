/*
 * Imports a plain zip archive as documents of the user's composed job. decode extracts the archive
 * into a fresh temporary directory and checks that every entry's target path stays inside it. It
 * then queues one composition ticket per extracted file and polls until the job reports all
 * documents processed. Finally it records the old and new job through updateComposedJob. Results
 * are read afterwards through the getters. The broken-link and error maps are always new and
 * empty, and hasNoSettings always returns true.
 */
package com.syveno.publisher.client.logic.jobfile.ojz;

import com.syveno.lombok.access.PlotFromJobFileSource;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.composition.CompositionQueue;
import com.syveno.publisher.client.data.composition.CompositionTicket;
import com.syveno.publisher.client.data.composition.DocumentSource;
import com.syveno.publisher.client.data.composition.PdfFileHandler;
import com.syveno.publisher.client.data.composition.PrintIntent;
import com.syveno.publisher.client.data.composition.QueueAssignation;
import com.syveno.publisher.client.data.composition.SpecifiedQueueAssignation;
import com.syveno.publisher.client.data.properties.PublisherProperty;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.api.JobComposition;
import com.syveno.publisher.client.logic.api.ojz.OjzDecoderContext;
import com.syveno.publisher.client.logic.composition.JobComposer;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.util.DirectoryUtil;
import com.syveno.util.Log;
import com.syveno.util.zip.ZipExtractor;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipDecoder implements OjzDecoderContext {

	private final File zipFile;
	/**
	 * Null until decode completes; getJob returns this.
	 */
	private ComposedJob composedJob;
	/**
	 * Maps each created document's UUID to its name, filled by decode in archive order.
	 */
	private final Map<UUID, String> documentNames = new HashMap<UUID, String>(); 
	private String printerName;
	private String userName;
	/**
	 * Set only by the four-argument constructor; null after the two-argument one.
	 */
	private UUID fileUuid;
	
	public ZipDecoder(File zipFile, String printerName) {
		this.zipFile = zipFile;
		this.printerName = printerName;
	}
	
	public ZipDecoder(File zipFile, String printerName, String userName, UUID fileUuid) {
		this(zipFile, printerName);
		this.userName = userName;
		this.fileUuid = fileUuid;
	}
	
	public void decode() throws Exception {
		
		Log.logMessage(this, "Starting ZIP decoding of file: " + zipFile.toString());

		String defaultTmpDirname = System.getProperty("java.io.tmpdir");
		// The application temp path property falls back to the system temp directory.
		String tmpDirname = PublisherProperty.ApplicationTmpPath.getValue(defaultTmpDirname);
		final File tmpDir = new File(tmpDirname, "ZipCache");
		DirectoryUtil.createDir(tmpDir);
		// A new directory per decode keeps files from different archives apart inside ZipCache.
		final File extractionDir = DirectoryUtil.createTmpDir("zip", tmpDir);
		
        Log.logMessage(this, "Used temp dir for ZIP: " +  extractionDir);

		// Entry names are decoded with the CP866 charset when the archive is opened.
		final Charset CP866 =  Charset.forName("CP866");
		final ZipFile unzipFile = new ZipFile(zipFile, CP866);

		// Built from entry names joined to the extraction directory; it serves both as the
		// containment check and as the list of documents to add.
		List<File> unzippedFiles = getZipFileListing(extractionDir, unzipFile);
	
		try {
			// The trailing separator stops a sibling such as zip1x from passing a prefix test
			// against zip1. For example, entry "../a.pdf" resolves to ZipCache/a.pdf and is
			// rejected before anything is extracted.
			final String extractionPath = extractionDir.getAbsoluteFile().getCanonicalPath() + File.separator;
			for (File unzippedFile : unzippedFiles) {
				if (!unzippedFile.getCanonicalPath().startsWith(extractionPath)) {
					throw new IOException("Zip entry outside of extraction directory: " + unzippedFile.getName());
				}
			}
			ZipExtractor.extractAll(unzipFile, extractionDir);

		} finally {
			unzipFile.close();
			// Deletion is deferred to JVM exit, so the extracted files remain available while
			// composition runs.
			DirectoryUtil.deleteOnExit(extractionDir);
		}
		
		ContextManager context = PublisherContextManager.getInstance(printerName);

		JobComposition jobComposition = context.getJobCompositionManager().getJobComposition(userName);
	
		ComposedJob cJob = jobComposition.getJob();
		if (cJob == null) {
			cJob = jobComposition.newJob();
		}
		// Snapshot taken before any document is added, passed later with the updated job.
		ComposedJob oldJob = ComposedJob.createCopy(cJob);
		
		// creation de l'intent 
		CompositionQueue cq = cJob.getCompositionQueue();
		String queueName = cJob.getSubmissionQueue(cq).getName();
		// Colour is preferred as for documents added to the job.
		boolean colorPrintingPreferred = JobComposer.isColorPrintingPreferred(queueName, context.getPublisherContext().getPrinterName());
		QueueAssignation queueAssignation = new SpecifiedQueueAssignation(queueName, colorPrintingPreferred, context.getPublisherContext().getPrinterName());
		PrintProfile printProfile = context.getProfileManager().getSelectedPrintProfile();
		PrintIntent printIntent = PrintIntent.createIntent(queueAssignation, printProfile);
		
		boolean forceMultipagePdfToOneFile = PublisherContextManager.getUserPreferences().getMultipagePdfPreferences().isMultipagePdfForcedToOneFile();
		double maxPrintableWidth = context.getServerConfiguration().getDefaultSubmissionQueue().getHardwareConstraints().getMaxPrintableWidthInInches();
		boolean isIPF = context.isConnectedToIPFPrinter();
		boolean isTemplateInvalid = context.getTemplateManager().isTempTemplateSettingInvalid(printProfile);
		
		// The same absolute path is given for every path argument of the source.
		for(File unzippedFile : unzippedFiles) {

			DocumentSource source = new DocumentSource(new PlotFromJobFileSource(unzippedFile.getName(), unzippedFile.getAbsolutePath(), unzippedFile.getAbsolutePath(), unzippedFile.getAbsolutePath()));
			ComposedDocument document = ComposedDocument.createDocument(source, printIntent, null);
			
			String jobName = cJob.getJobName();
			// An empty job name is taken from the first document added.
			if((jobName == null) || (jobName.length() == 0)){
				cJob.setJobName(document.getName());
			}
			//template name
			document.setDocumentTemplateName(PublisherContextManager.getInstance(printerName).getTemplateManager().getCurrentTemplate().getName());


			CompositionTicket compositionTicket = new CompositionTicket(document, cq, maxPrintableWidth, forceMultipagePdfToOneFile, isIPF, isTemplateInvalid);
			context.getJobCompositionManager().getJobComposition(userName).addTicket(compositionTicket);
			documentNames.put(document.getDocumentUUID(), document.getName());
		}
		
		// wait until all files are processed
		while (cJob.getDocNumber() != cJob.getPendingNumber()) {
			Thread.sleep(2000);
			cJob = context.getJobCompositionManager().getJobComposition(userName).getJob();
		}
		jobComposition.updateComposedJob(oldJob, cJob);
		composedJob = cJob;
	}

	/**
	 * Sets the file UUID on a multipage PDF document that is not forced to one file
	 */
	private void handlePotentialSplittedPdfFiles(File unzippedFile, ComposedDocument document, boolean forceMultipagePdfToOneFile) {

		if (unzippedFile.getName().endsWith(".pdf")){
			int numberOfPages = PdfFileHandler.getNumberOfPages(document);
			// Only PDFs with more than one page qualify, and only when multipage PDFs are not
			// forced into one file.
			if (numberOfPages > 1 && ! forceMultipagePdfToOneFile) {
				document.setDocumentUUID(fileUuid);
			}
		}
	}
	
	/**
	 * Directory entries are skipped, so only files become documents; nested entry names keep their
	 * subpaths.
	 */
	private List<File> getZipFileListing(File extractionDir, ZipFile unzipFile) {

		List<File> out = new LinkedList<File>();

		Enumeration<? extends ZipEntry> entries = unzipFile.entries();
		while (entries.hasMoreElements()) {
			ZipEntry entry = entries.nextElement();
			if (! entry.isDirectory()) {
				out.add(new File(extractionDir.getAbsoluteFile(), entry.getName()));
			}
		}

		return out;	
	}
	
	public ComposedJob getJob() {
		return composedJob;
	}

	/**
	 * Always a new empty map, so no broken links are reported for zip imports.
	 */
	public Map<UUID, String> getBrokenLinkMap() {
		return new HashMap<UUID, String>();
	}

	public Map<UUID, List<List<String>>> getDocumentErrorMap() {
		return new HashMap<UUID, List<List<String>>>();
	}

	@Override
	public Map<UUID, String> getDocumentNameMap() {
		return documentNames;
	}

	public boolean hasNoSettings() {
		return true;
	}

	@Override
	public boolean originalSettingsDiscarded() {
		return false;
	}

}
