/*
 * Reads an OJZ zip archive once, in the constructor, and keeps the job name, job notes, printer
 * model and original document file names for the getters. The constructor unmarshals the job
 * ticket entry with JAXB through a StAX reader and hands it to extractInfo. It then reads
 * printer.model from version.properties. Zip, I/O, JAXB and XML stream errors are only logged, so
 * the fields keep their empty defaults. Because the ticket is read first, a ticket parse error
 * also skips the properties file.
 */
package com.syveno.publisher.client.logic.jobfile.ojz;

import com.syveno.publisher.persistency.data.job.JobSettings;
import com.syveno.publisher.persistency.ojz.Document;
import com.syveno.publisher.persistency.ojz.JobSpecification;
import com.syveno.publisher.persistency.ojz.JobTicket;
import com.syveno.publisher.persistency.ojz.Part;
import com.syveno.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

public class OjzInfoDecoder {

	// Documents info
	private String jobNotes;
	private String jobPrinterModel;
	private String jobName;
	/**
	 * Original file names in ticket order, parts first and then the documents within each part;
	 * duplicates are kept.
	 */
	private final List<String> jobDocuments;
	
	public OjzInfoDecoder(final File ojzFile){
		
		// Empty defaults mean the string getters never return null, whether decoding fails or a
		// value is absent.
		jobNotes = "";
		jobPrinterModel = "";
		jobName = "";
		jobDocuments = new LinkedList<>();
		ZipFile zipFile;
		try { 
			
			zipFile = new ZipFile(ojzFile);
			try{
				
				// The entry name contains a literal backslash, so only archives whose entry is
				// stored under exactly that name are matched.
				final ZipEntry jobTicketFile = zipFile.getEntry("JobTicket\\JobTicket.xml");
				if(jobTicketFile != null){
					InputStream jobTicketFileInputStream = zipFile.getInputStream(jobTicketFile); 
					Object jobTicket;
					try{

						JAXBContext JBC = JAXBContext.newInstance(JobTicket.class);
						Unmarshaller unMarshaller = JBC.createUnmarshaller();
						// DTDs and external entities are not resolved
						XMLInputFactory inputFactory = XMLInputFactory.newFactory();
						inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
						inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
						jobTicket = unMarshaller.unmarshal(inputFactory.createXMLStreamReader(jobTicketFileInputStream));
						
					}finally{
						// The stream is closed before the result is checked; by then unmarshalling
						// has already built the whole object.
						jobTicketFileInputStream.close();
					}
					// unmarshal returns Object, so any other root type is only logged and leaves
					// the fields at their defaults.
					if(jobTicket instanceof JobTicket){
						extractInfo((JobTicket) jobTicket);
					}else{
						logger.info("OjzInfoDecoder: error occured while trying to open OJZ");
					}
				}else{
					logger.info("OjzInfoDecoder: error occured while trying to open OJZ");
				}
				
				// Read whether or not the job ticket was found, so the printer model can come from
				// this file alone.
				final ZipEntry ojzPropertiesZipFile = zipFile.getEntry("version.properties");
				if(ojzPropertiesZipFile != null){
					InputStream versionPropertiesFileInputStream = zipFile.getInputStream(ojzPropertiesZipFile); 
					try{
						
						Properties prop = new Properties();
						prop.load(versionPropertiesFileInputStream);
						final String currentValue = prop.getProperty("printer.model");
						if(currentValue != null) // printer.model may not be present
							jobPrinterModel = currentValue;
					}finally{
						versionPropertiesFileInputStream.close();
					}
				}else{
					logger.info("OjzInfoDecoder: error occured while trying to open version.properties");
				}
				
			}finally{
				// Runs on success and on every caught or uncaught exception, so the zip handle is
				// never left open.
				zipFile.close();
			}
		} catch (ZipException e) {
			
			// ZipException is a subclass of IOException, so it must be caught first to be reached
			// at all.
			logger.info("OjzInfoDecoder: error occured while trying to open OJZ");
		} catch (IOException e) {
			
			logger.info("OjzInfoDecoder: error occured while trying to open OJZ");
		}
		catch (JAXBException jbe){
			
			logger.info("OjzInfoDecoder: error occured while trying to open OJZ");
		}
		catch (XMLStreamException xse){
			
			logger.info("OjzInfoDecoder: error occured while trying to open OJZ");
		}
	}
	
	public String getJobName(){
		return jobName;
	}
	public String getJobNotes(){
		return jobNotes;
	}
	public String getJobPrinterModel(){
		return jobPrinterModel;
	}
	public List<String> getDocumentList(){
		// Returns the internal list itself, so callers see and share the decoder's own list.
		return jobDocuments;
	}
	
	/**
	 * Walks ticket, settings and specification with null checks at each level. It adds a
	 * document's original file name only when both the file and its name are present. For example,
	 * parts [a.pdf, b.pdf] and [c.pdf] yield [a.pdf, b.pdf, c.pdf].
	 */
	private void extractInfo(final JobTicket jobTicket){
		
		if(jobTicket != null){
		
			final JobSettings jobSettings = jobTicket.getJobSettings();
			if(jobSettings != null){
	
				final String jobNotes = jobSettings.getJobNotes();
				if(jobNotes != null)
					this.jobNotes = jobNotes;
				
				final String jobName = jobSettings.getJobName();
				if(jobName != null)
					this.jobName = jobName;
			}
	
			final JobSpecification jobSpec = jobTicket.getJobSpecification();
			if(jobSpec != null){
	
				final List<Part> partList = jobSpec.getPart();
				if(!partList.isEmpty()){
	
					for(Part part : partList){
	
						final List<Document> documentList = part.getDocument();
						if(!documentList.isEmpty()){
	
							for(Document doc : documentList){
	
								final com.syveno.publisher.persistency.data.file.File file = doc.getFile();
								if(file != null){
		
									final String fileName = file.getOriginalFileName();
									if(fileName != null){
										jobDocuments.add(fileName);
									}
		
								}
								
							}
						}
	
					}
				}
	
			}
		}
	}
	

	/**
	 * Instance field initializers run before the constructor body, so the logger is already set
	 * when the constructor logs.
	 */
	private final Logger logger = Log.Trace;
}
