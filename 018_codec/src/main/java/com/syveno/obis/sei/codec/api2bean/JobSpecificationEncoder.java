package com.syveno.obis.sei.codec.api2bean;

import com.syveno.common.api.submission.CommonAccountingSetting;
import com.syveno.common.api.submission.CommonDocument;
import com.syveno.common.api.submission.CommonDocumentTicket;
import com.syveno.common.api.submission.CommonJob;
import com.syveno.common.api.submission.CommonJobTicket;
import com.syveno.common.api.submission.CommonPrintSetting;
import com.syveno.obis.sei.api.data.resources.PrintResources;
import com.syveno.obis.sei.api.data.submission.AccountingSetting;
import com.syveno.obis.sei.api.data.submission.Document;
import com.syveno.obis.sei.api.data.submission.DocumentTicket;
import com.syveno.obis.sei.api.data.submission.Job;
import com.syveno.obis.sei.api.data.submission.JobSpecification;
import com.syveno.obis.sei.api.data.submission.JobTicket;
import com.syveno.obis.sei.api.data.submission.PrintSetting;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobSpecificationEncoder {

	private JobSpecificationEncoder() {		
	}
	
	/**
	 * Builds the job, then the job ticket, then the documents, then the document tickets. The
	 * documents must come before the tickets because the loop that encodes the documents fills
	 * documentMap, and the ticket loop reads it. Unlike the other encoders this one is static,
	 * takes no PrintResourcesBuilder and adds no resources.
	 */
	public static JobSpecification encodeJobSpecification( final CommonJobTicket obisJobTicket ) {
		final JobSpecification jobSpecification = new JobSpecification();
		
		final CommonJob obisJob = obisJobTicket.getJob();
		final Job job = encodeJob(obisJob);
		jobSpecification.setJob(job);
		
		final JobTicket jobTicket = encodeJobTicket(obisJobTicket);
		jobSpecification.setJobTicket(jobTicket);
		
		final List<CommonDocument> obisDocuments = obisJob.getDocuments(); // jobSpecification.document
		// Maps each source document to its id so that a document ticket, which holds a document
		// object rather than an id, can be linked to the encoded Document by id. Lookups rely on
		// CommonDocument's equals and hashCode. If two documents are equal, the later put replaces
		// the earlier id.
		final Map<CommonDocument,String> documentMap = new HashMap<CommonDocument, String>() ;
		for( final CommonDocument obisDocument : obisDocuments ) {
			final String docId = obisDocument.getId();
			final Document document = encodeDocument(docId, obisDocument);
			jobSpecification.getDocument().add(document);
			documentMap.put(obisDocument, docId);
		}
		
		final List<CommonDocumentTicket> obisDocumentTickets = obisJobTicket.getDocumentTickets(); // jobSpecification.documentTicket
		for( final CommonDocumentTicket obisDocumentTicket : obisDocumentTickets ) {
			// If the ticket's document was not among the job's documents, HashMap.get returns null
			// and the ticket is encoded with a null document id.
			final String docId = documentMap.get(obisDocumentTicket.getDocument());
			final DocumentTicket documentTicket = encodeDocumentTicket(docId, obisDocumentTicket);
			jobSpecification.getDocumentTicket().add(documentTicket);
		}
		
		// Empty print resources
		jobSpecification.setPrintResources(new PrintResources());
		
		return jobSpecification;
	}
	
	/**
	 * Copies only the owner name, job name and notes. The documents are encoded separately by
	 * encodeJobSpecification.
	 */
	private static Job encodeJob( final CommonJob obisJob ) {
		final Job job = new Job();
		job.setOwnerName(obisJob.getOwnerName());
		job.setJobName(obisJob.getName());
		job.setJobNotes(obisJob.getNotes());
		return job;
	}
	
	/**
	 * Each job-level print setting and accounting setting becomes its own bean, in source list
	 * order. The storage name is copied unchanged.
	 */
	private static JobTicket encodeJobTicket( final CommonJobTicket obisJobTicket ) {
		final JobTicket jobTicket = new JobTicket();
		
		for( final CommonPrintSetting obisPrintSetting : obisJobTicket.getPrintSettings() ) {
			final PrintSetting printSetting = encodePrintSetting(obisPrintSetting);
			jobTicket.getJobSetting().add(printSetting);
		}
		
		for( final CommonAccountingSetting obisAccountingSetting: obisJobTicket.getAccountingSettingList() ) {
			final AccountingSetting accountingSetting = encodeAccountingSetting(obisAccountingSetting);
			jobTicket.getAccountingSetting().add(accountingSetting);
		}
		
		final String storageName = obisJobTicket.getStorageName();
		jobTicket.setStorageName(storageName);
		
		return jobTicket;
	}
	
	/**
	 * Shared by job tickets and document tickets, so both carry settings as plain name and value
	 * pairs.
	 */
	private static PrintSetting encodePrintSetting( final CommonPrintSetting obisPrintSetting ) {
		final PrintSetting printSetting = new PrintSetting();
		printSetting.setSettingName(obisPrintSetting.getName());
		printSetting.setSettingValue(obisPrintSetting.getValue());
		return printSetting;
	}
	
	private static AccountingSetting encodeAccountingSetting( final CommonAccountingSetting obisAccountingSetting ) {
		final AccountingSetting accountingSetting = new AccountingSetting();
		accountingSetting.setSettingName(obisAccountingSetting.getName());
		accountingSetting.setSettingValue(obisAccountingSetting.getValue());
		return accountingSetting;
	}
	
	/**
	 * The ticket refers to its document only through the id passed in, not through a nested
	 * Document.
	 */
	private static DocumentTicket encodeDocumentTicket( final String docId, final CommonDocumentTicket obisDocumentTicket ) {
		
		final DocumentTicket documentTicket = new DocumentTicket();

		documentTicket.setDocumentId(docId);
		
		for( final CommonPrintSetting obisPrintSetting : obisDocumentTicket.getPrintSettings() ) {
			final PrintSetting printSetting = encodePrintSetting(obisPrintSetting);
			documentTicket.getDocumentSetting().add(printSetting);
		}
		
		return documentTicket;
	}
	
	private static Document encodeDocument( final String docId, final CommonDocument obisDocument ) {
		
		final Document document = new Document();

		document.setDocumentId(docId);
		document.setDocumentName(obisDocument.getName());
		document.setDocumentNotes(obisDocument.getNotes());
		// The URI is stored as its string form. A null URI throws NullPointerException here.
		document.setDocumentUri(obisDocument.getUri().toString());

		return document;
	}
}
