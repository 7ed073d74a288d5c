package com.syveno.publisher.client.logic.jobfile.otz;

import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.api.ProfileManager;
import com.syveno.publisher.client.logic.api.SettingManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.logic.template.TemplateCodec;
import com.syveno.publisher.persistency.template.PersistentTemplate;
import com.syveno.publisher.persistency.template.PersistentTemplateCatalog;
import com.syveno.util.task.IProgressionListener;
import com.syveno.util.zip.ZipCreator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

/**
 * This class is responsible for preparing compressed template catalog file which includes one or more templates.
 * Each of these catalog files have catalog and properties file which contain template catalog XML and 
 * checksum value for verifying the integrity of the resulting file.
 *
 */
public class OtzEncoder {

	/**
	 * MD5 serves only as an integrity checksum; OtzDecoder recomputes it with createChecksum and
	 * compares.
	 */
	private static final String MD5 = "MD5";
	public static final String OTZ_APPLICATION_VERSION = "otz.application.version";
	public static final String OTZ_PRINTER_MODEL = "otz.printer.model";
	public static final String OTZ_CHECKSUM = "otz.checksum";
	public static final String TEMPLATE_CATALOGUE_XML = "TemplateCatalogue.xml";
	public static final String TEMPLATE_CATALOGUE_PROPERTIES = "TemplateCatalogue.properties";	
	
	private static final String NEW_LINE = "\n";
	/**
	 * Properties.load trims the spaces around '=', so the decoder reads these values without the
	 * padding.
	 */
	private static final String EQUAL_SIGN = " = ";
	/**
	 * The application version is read from a system property and is written as empty when that
	 * property is unset.
	 */
	private static final String PUBLISHER_VERSION = "com.syveno.publisher.client.Version";
	private static final Logger LOG = Logger.getLogger(OtzEncoder.class.getName());
	
	private final TemplateCodec templateCodec;
	private Marshaller marshaller;
	private final String printerName;
	
	/**
	 * Instantiates an OTZ encoder for communicating with a selected printer.
	 * @param printerName name of the printer for which OTZ catalog files will be exported
	 */
	public OtzEncoder(String printerName) {
		
		this.printerName = printerName;
		ContextManager contextManager = PublisherContextManager.getInstance(printerName);
		SettingManager settingManager = contextManager.getSettingManager();
		ProfileManager profileManager = contextManager.getProfileManager();
		ServerConfiguration serverConfiguration = contextManager.getServerConfiguration();
		
		this.templateCodec = new TemplateCodec(settingManager, profileManager, serverConfiguration);
		
		try {
			JAXBContext context = JAXBContext.newInstance(PersistentTemplateCatalog.class);
			// On failure the marshaller stays null, and encode then returns without writing
			// anything.
			this.marshaller = context.createMarshaller();	
		} catch (JAXBException e) {
			LOG.log(Level.SEVERE, "Failed to create JAXBContext in order to export template", e);
		}
	}
	
	/**
	 * Required encoding information including the template details 
	 * is extracted from exportedTemplates array and packed into an OTZ catalog file.
	 * @param exportFile the file which exported template is stored.
	 * @param exportedTemplates templates which are to be exported
	 * @param progressionListener the working progress listener for current thread.
	 */
	public void encode(File exportFile,
			Template[] exportedTemplates, IProgressionListener progressionListener) {
		
		// Nothing is written and the caller is not notified.
		if (marshaller == null) {
			LOG.log(Level.SEVERE, "Failed to create marshaller");
			return;
		}
		
		final PersistentTemplateCatalog catalog = getTemplateCatalogue(exportedTemplates);
		
		try {
            final ByteArrayOutputStream xmlDataWriter = new ByteArrayOutputStream();
			// The catalogue is marshalled to memory first so its checksum can be computed before
			// the zip is written.
			marshaller.marshal(catalog, xmlDataWriter);
			final OutputStream zipOutputStream = new FileOutputStream(exportFile);
			final ByteArrayInputStream templatesContent = new ByteArrayInputStream(xmlDataWriter.toByteArray());
			final String checkSumHex = createChecksum(templatesContent);
			
			// createChecksum reads the stream to its end. Resetting rewinds this
			// ByteArrayInputStream to its start, so the same bytes are zipped; without it, the XML
			// entry would be empty.
			templatesContent.reset();
			final byte[] propertiesContent = getPropertiesFile(checkSumHex).getBytes();
			// The progress total is the byte count of both entries. For example, 4000 bytes of XML
			// plus 150 bytes of properties gives 4150.
			final long totalValue = xmlDataWriter.toByteArray().length + propertiesContent.length;
			
			final ZipCreator zipCreator = new ZipCreator(zipOutputStream, 1, progressionListener, totalValue);
			try {
				zipCreator.addEntry(TEMPLATE_CATALOGUE_XML, templatesContent);
				zipCreator.addEntry(TEMPLATE_CATALOGUE_PROPERTIES, new ByteArrayInputStream(propertiesContent));
			} finally {
				xmlDataWriter.close();
				zipCreator.close();
			}

		} catch (Exception e) {
			// Every export failure is only logged; the caller gets no exception.
			LOG.log(Level.SEVERE, "Failed to export template", e);
		}
	}
	
	/**
	 * This method creates a catalog of exported templates by using their {@link PersistentTemplate} objects
	 * @param exportedTemplates the templates to which catalog should be prepared
	 * @return the catalog of templates
	 */
	private PersistentTemplateCatalog getTemplateCatalogue(Template[] exportedTemplates) {
		
		final PersistentTemplateCatalog catalog = new PersistentTemplateCatalog();
		final List<PersistentTemplate> list = catalog.getTemplateList();
		for (Template template : exportedTemplates) {
			list.add(templateCodec.encode(template));
		}
		return catalog;
	}
	
	/**
	 * This method creates the property text for TemplateCatalogue.properties
	 * file. 
	 * @param checkSum the checksum value for template catalogue file in catalog
	 * @return the property text which contains metainformation about OTZ catalog.
	 */
	private String getPropertiesFile(String checkSum) {
		
		StringBuilder out = new StringBuilder("# Version descriptor for OTZ format").append(NEW_LINE);
		out.append("# Oce Publisher Select Template Catalogue").append(NEW_LINE);
		out.append("# ---------------------------------").append(NEW_LINE);
		out.append(OTZ_APPLICATION_VERSION).append(EQUAL_SIGN).append(System.getProperty(PUBLISHER_VERSION, "")).append(NEW_LINE);
		String printerModelName = PublisherContextManager.getInstance(printerName).getServerConfiguration().getDefaultSubmissionQueue().getDescription().getQueueFriendlyAnnotation();
		// A first word starting with "oc", in any case, is dropped. For example, "OC Model7" is
		// stored as "Model7". With no space, indexOf gives -1, the substring starts at 0, and the
		// name is kept whole.
		if (printerModelName.toLowerCase().startsWith("oc")) {
			printerModelName = printerModelName.substring(printerModelName.indexOf(" ") + 1);
		}
		
		out.append(OTZ_PRINTER_MODEL).append(EQUAL_SIGN).append(printerModelName).append(NEW_LINE);
		// This checksum covers only the catalogue XML, not this properties text.
		out.append(OTZ_CHECKSUM).append(EQUAL_SIGN).append(checkSum).append(NEW_LINE);
		return out.toString();
	}
	
	/**
	 * Creates an MD5 checksum value for verification of template catalogue file in OTZ compound
	 * @param fileContentStream Input stream which holds file data. The stream which has been already created, is used for checksum calculation.
	 * @return the checksum value of file content in hexadecimal
	 * @throws NoSuchAlgorithmException thrown if the hash algorithm object cannot be found. This is a very rare case.
	 * @throws IOException thrown if read operation of fileContentStream fails
	 */
	public static String createChecksum(InputStream fileContentStream)
			throws NoSuchAlgorithmException, IOException {
		
		// Reads the stream to its end in 1024-byte chunks; the stream is not closed here.
		byte[] dataBytes = new byte[1024];
		MessageDigest messageDigest = MessageDigest.getInstance(MD5);
		int nread = 0;
		while ((nread = fileContentStream.read(dataBytes)) != -1) {
			messageDigest.update(dataBytes, 0, nread);
		}
		byte[] computedCheckSum = messageDigest.digest();
		
		return getMD5Checksum(computedCheckSum);
	}
	
	/**
	 * This method prepares a readable checksum value in hex.
	 * @param computedCheckSum the checksum value in byte array
	 * @return the equivalent value in String 
	 */
	private static String getMD5Checksum(byte[] computedCheckSum) {
		String checkSumInHex = "";
		for (int i=0;i < computedCheckSum.length;i++) {
			// Adding 0x100 forces three hex digits, and dropping the first keeps a two-digit,
			// zero-padded lowercase byte. For example, 0x0a becomes 0x10a, then "10a", then "0a".
			// The 16 MD5 bytes give 32 characters.
			checkSumInHex += Integer.toString( ( computedCheckSum[i] & 0xff ) + 0x100, 16).substring( 1 );
		} 
		return checkSumInHex;
	}
}
