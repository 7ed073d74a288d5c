package com.syveno.publisher.client.logic.jobfile.otz;

import com.syveno.publisher.client.data.properties.PublisherProperty;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.api.ProfileManager;
import com.syveno.publisher.client.logic.api.SettingManager;
import com.syveno.publisher.client.logic.api.TemplateManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.logic.template.TemplateCodec;
import com.syveno.publisher.persistency.template.PersistentTemplate;
import com.syveno.publisher.persistency.template.PersistentTemplateCatalog;
import com.syveno.util.DirectoryUtil;
import com.syveno.util.Log;
import com.syveno.util.zip.ZipExtractor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stream.StreamSource;

/**
 * This class is responsible for decompressing and decoding template catalog files
 * in OTZ format. It performs a checksum check for the template catalog file and checks 
 * if the printer model of the OTZ catalog matches the model of the current printer.
 * Finally it imports the valid templates into the {@link TemplateManager}.
 *
 */
public class OtzDecoder {

	private static final String TEMP_DIR_PROPERTY = "java.io.tmpdir";
	private static final String OTZ_CACHE_DIR = "OtzCache";
	/**
	 * A MessageFormat pattern whose {0} is replaced by a counter. For example, a clash on "Poster"
	 * gives "Poster - (1)".
	 */
	private static final String DUPLICATE_TEMPLATE_SUFFIX = " - ({0})"; 
	private JAXBContext templateCatalogueJaxbContext;
	private File otzFile;
	private String printerName;

	/**
	 * Default Constructor called to decompress and import a template catalogue in 
	 * OTZ format.
	 * @param printerName the printer name local to server, indicates template target printer
	 * @param otzFile the OTZ template file to be imported.
	 */
	public OtzDecoder(File otzFile, String printerName) {

		this.printerName = printerName;
		// Create a JAXB Context to read the catalogue XML using template catalogue files
		try {
			// A failure is only logged, and the context then stays null.
			templateCatalogueJaxbContext = JAXBContext.newInstance(PersistentTemplateCatalog.class);
		} catch (JAXBException e) {
			Log.logError(this, "A fatal error occured during trying to create a JAXB instance for OTZ", e);
		}

		this.otzFile = otzFile;
	}

	/**
	 * Decompresses, decodes and imports OTZ files.
	 * The call to this method performs the decompression of otz file, checks the 
	 * printer model and the checksum, and adds the decoded templates
	 * into the current template manager, renaming those whose name is already in use.
	 * @return the list of imported {@link Template} objects.
	 * @throws OtzException is thrown in order to notify failures during
	 * OTZ file import and decode operations.
	 */
	public List<Template> decodeAndImportTemplates() throws OtzException {

		List<Template> templates = new ArrayList<Template>();
		List<String> newTemplateNames = null;

		try {

			File tmpDir = createTemporaryDir();
			// Each import extracts into a fresh subdirectory of the OtzCache folder.
			File extractionDir = DirectoryUtil.createTmpDir("otz", tmpDir);
			Log.logMessage(this, "Used temp dir for OTZ: " + extractionDir);

			unzipOtzFile(extractionDir);

			File templatesPropertiesFile = new File(extractionDir, OtzEncoder.TEMPLATE_CATALOGUE_PROPERTIES);
			File templateCatalogueFile = new File(extractionDir, OtzEncoder.TEMPLATE_CATALOGUE_XML);

			Properties properties = new Properties();
			properties.load(new FileInputStream(templatesPropertiesFile));

			// The printer model is checked before the checksum, and both are checked before any
			// template is decoded. The checksum covers only the catalogue XML, not this properties
			// file.
			checkPrinterModel(properties);
			checkChecksum(extractionDir, properties, templateCatalogueFile);

			TemplateCodec templateCodec = createTemplateCodec();

			decodeTemplateCatalogue(templates, templateCatalogueFile,
					templateCodec);

		} catch (JAXBException jaxbe) {
			// Catalogue parse errors map to CorruptedFile, while I/O and zip errors map to
			// FileNotSupported.
			Log.logError(this, "A fatal error occured while trying to create a marshaller instance for OTZ", jaxbe);
			throw new OtzException(OtzException.Reason.CorruptedFile);
		} catch (IOException ioe) {
			Log.logError(this, "A fatal error occured while trying to unzip the requested OTZ", ioe);
			throw new OtzException(OtzException.Reason.FileNotSupported);
		} catch (InterruptedException ie) {
			// Cancellation raises no exception to the caller; the templates collected so far,
			// possibly none, are still added below.
			Log.logMessage(this, "OTZ loading was canceled");
		} catch (NoSuchAlgorithmException e) {
			throw new OtzException(OtzException.Reason.CorruptedFile);
		}
		
		// Called outside the try block, so the OtzException thrown by the template limit check
		// propagates unchanged.
		newTemplateNames = addNewTemplates(templates);
		
		return getImportedTemplatesFromTemplateManager(newTemplateNames);
	}

	/**
	 * This method returns the imported template list by using
	 * imported template names. 
	 * @param templateNames the names of the imported templates
	 * 
	 * @return the templates held by the template manager under these names
	 */
	private List<Template> getImportedTemplatesFromTemplateManager(List<String> templateNames) {
		
		List<Template> templates = new ArrayList<Template>();
		
		// Templates are looked up under their final names after renaming, so the returned list
		// keeps the import order.
		TemplateManager templateManager = PublisherContextManager.getInstance(printerName).getTemplateManager();
		
		for (String templateName : templateNames) {
			templates.add(templateManager.getUserTemplate(templateName));
		}
		
		return templates;
	}

	/**
	 * This method decodes a template catalog file and extracts PersistentTemplates list
	 * contained within it.
	 * 
	 * @param templates the imported template list
	 * @param templateCatalogueFile XML template catalog file
	 * @param templateCodec codec which is used to convert PersistentTemplate to Template objects.
	 * 
	 * @throws JAXBException is thrown to indicate corrupted OTZ files read attempt
	 * @throws OtzException if the catalog file does not contain a template catalog
	 */
	private void decodeTemplateCatalogue(List<Template> templates,
			File templateCatalogueFile, TemplateCodec templateCodec)
			throws JAXBException, OtzException {

		if (templateCatalogueFile != null) {
			Unmarshaller templateCatalogueUnMarshaller = templateCatalogueJaxbContext
					.createUnmarshaller();
			XMLInputFactory inputFactory = XMLInputFactory.newInstance();
			// DTDs are disabled so that external entities of imported files are not resolved
			inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
			Object obj;
			try {
				// Unmarshalling through this stream reader is what makes the SUPPORT_DTD setting
				// above take effect.
				XMLStreamReader catalogueReader = inputFactory
						.createXMLStreamReader(new StreamSource(templateCatalogueFile));
				obj = templateCatalogueUnMarshaller
						.unmarshal(catalogueReader);
			} catch (XMLStreamException e) {
				// Stream errors are wrapped as JAXBException so that the caller reports them as
				// CorruptedFile.
				throw new JAXBException(e);
			}
			// A root element that maps to any other type is treated as a corrupted file.
			if (!(obj instanceof PersistentTemplateCatalog)) {
				throw new OtzException(OtzException.Reason.CorruptedFile);
			}
			PersistentTemplateCatalog tc = (PersistentTemplateCatalog) obj;

			for (PersistentTemplate persistentTemplate : tc.getTemplateList()) {
				Template template = templateCodec.decode(persistentTemplate);
				templates.add(template);
			}
		}
	}

	/**
	 * This method decompresses an OTZ file which extract all of the members of OTZ
	 * compound file on extractionDir
	 * @param extractionDir the temporary location for compressed otz files
	 * @throws ZipException if the OTZ file is not a valid zip file
	 * @throws IOException
	 * @throws InterruptedException
	 */
	private void unzipOtzFile(File extractionDir) throws ZipException,
	IOException, InterruptedException {

		// Extracts every entry of the archive into extractionDir.
		ZipFile zipFile = new ZipFile(otzFile);
		try {
			ZipExtractor.extractAll(zipFile, extractionDir);
		} finally  {
			zipFile.close();
			// Registered in the finally block, so the extraction directory is scheduled for
			// removal at JVM exit even when extraction fails.
			DirectoryUtil.deleteOnExit(extractionDir);
		}
	}

	/**
	 * Creates a temporary directory for the OTZ file operations
	 * @return the temporary location handle
	 */
	private File createTemporaryDir() {

		String defaultTmpDirname = System.getProperty(TEMP_DIR_PROPERTY);
		// The ApplicationTmpPath property, when set, takes precedence over java.io.tmpdir.
		String tmpDirname = PublisherProperty.ApplicationTmpPath.getValue(defaultTmpDirname);
		File tmpDir = new File(tmpDirname, OTZ_CACHE_DIR);
		DirectoryUtil.createDir(tmpDir);
		return tmpDir;
	}

	/**
	 * Creates a TemplateCodec object 
	 * @return the TemplateCodec handle
	 */
	private TemplateCodec createTemplateCodec() {

		ContextManager contextManager = PublisherContextManager.getInstance(printerName);
		SettingManager settingManager = contextManager.getSettingManager();
		ProfileManager profileManager = contextManager.getProfileManager();
		ServerConfiguration serverConfiguration = contextManager.getServerConfiguration();

		return new TemplateCodec(settingManager,
				profileManager, serverConfiguration);
	}

	/**
	 * This method compares the name of the printer model defined in the OTZ catalog
	 * file with the name of the default submission queue of the current printer
	 * @param properties the property object for OTZ compound file that catalog and other meta info
	 * @throws OtzException thrown to indicate an incompatible printer model which does not match with current printer
	 */
	private void checkPrinterModel(Properties properties) throws OtzException {
		
		// The match is a case-sensitive substring test. The encoder may strip a leading word from
		// the annotation before storing it, so the stored model is usually a tail of the current
		// annotation.
		String persistedPrinterModel = properties.getProperty(OtzEncoder.OTZ_PRINTER_MODEL);
		String currentPrinterModel = PublisherContextManager.getInstance(printerName).getServerConfiguration().getDefaultSubmissionQueue().getDescription().getQueueFriendlyAnnotation();
		
		if (!currentPrinterModel.contains(persistedPrinterModel)) {
			throw new OtzException(OtzException.Reason.PrinterModelMismatch);
		}
	}

	/**
	 * This method compares the checksum value of the extracted template catalogue file,
	 * which was declared in the properties file at export, against a new checksum value
	 * calculated from the extracted file.
	 * @param extractionDir the location for extracted file of compounded OTZ file
	 * @param properties the property object created from TemplateCatalogue.properties file
	 * @param templateCatalogueFile the extracted TemplateCatalogue.xml file
	 * @throws NoSuchAlgorithmException thrown if the hash algorithm object cannot be found.
	 * @throws IOException thrown if reading the file to be checked fails
	 * @throws FileNotFoundException thrown if the template catalogue file cannot be found
	 * @throws OtzException if the checksums do not match
	 */
	private void checkChecksum(File extractionDir, Properties properties,
			File templateCatalogueFile) throws NoSuchAlgorithmException,
			IOException, FileNotFoundException, OtzException {

		String declaredChecksum = properties.getProperty(OtzEncoder.OTZ_CHECKSUM);
		String computedChecksum = OtzEncoder.createChecksum(new FileInputStream(templateCatalogueFile));
		
		// Comparison ignores case because the encoder writes lowercase hex. A missing checksum
		// property gives null, which never matches, so the file counts as corrupted.
		if (!computedChecksum.equalsIgnoreCase(declaredChecksum)) {
			throw new OtzException(OtzException.Reason.CorruptedFile);
		}
	}

	/**
	 * {@link TemplateManager} handle which holds template objects on memory
	 * is updated by OTZ decoder. 
	 * @param templates the templates exported from the OTZ catalog file.
	 * @return the names under which the templates were imported
	 * @throws OtzException thrown when the number of user templates would exceed 100 for current {@link TemplateManager} handle.
	 */
	private List<String> addNewTemplates(List<Template> templates) throws OtzException {

		TemplateManager templateManager = PublisherContextManager.getInstance(printerName).getTemplateManager();

		List<String> templateNames = new ArrayList<String>();
		// Existing user templates plus all incoming ones are counted before anything is created.
		// For example, 95 existing plus 6 incoming is 101 and is rejected, while 5 incoming is
		// accepted.
		if (templateManager.getUserTemplateList().length + templates.size() > TemplateManager.MAX_TEMPLATES_ALLOWED) {
			throw new OtzException(OtzException.Reason.MaxTemplatesReached);
		}

		for (Template template : templates) {

			String newName = template.getName();
			int counter = 1;
			// The counter restarts at 1 for each template, and the suffix is always appended to
			// the original name, giving "Name - (1)", then "Name - (2)", never "Name - (1) - (2)".
			while (templateManager.isInvalidName(newName)) {
				newName = template.getName() + MessageFormat.format(DUPLICATE_TEMPLATE_SUFFIX, counter++);
			}

			template.setName(newName);

			templateManager.createNewTemplate(newName, template.getPrintProfile(), false);
			templateNames.add(newName);
		}

		// store templates into the default repository
		templateManager.store();

		return templateNames;
	}
}
