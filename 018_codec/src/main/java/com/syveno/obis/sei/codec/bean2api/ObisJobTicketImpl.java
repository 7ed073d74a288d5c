/*
 * Decodes a whole OBIS JobSpecification into a CommonJobTicket in a single constructor pass.
 * Documents are decoded first into a map keyed by id, so the job and each document ticket share
 * the same CommonDocument instances. Job-level print settings, accounting settings and a storage
 * name are decoded from the JobTicket. The CommonUnit is passed through unchanged, and
 * getAccountingTicket always returns null.
 */
package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.CommonAccountingTicket;
import com.syveno.common.api.CommonUnit;
import com.syveno.common.api.submission.CommonAccountingSetting;
import com.syveno.common.api.submission.CommonDocument;
import com.syveno.common.api.submission.CommonDocumentTicket;
import com.syveno.common.api.submission.CommonJob;
import com.syveno.common.api.submission.CommonJobTicket;
import com.syveno.common.api.submission.CommonPrintSettings;
import com.syveno.obis.sei.api.data.submission.AccountingSetting;
import com.syveno.obis.sei.api.data.submission.Document;
import com.syveno.obis.sei.api.data.submission.DocumentTicket;
import com.syveno.obis.sei.api.data.submission.Job;
import com.syveno.obis.sei.api.data.submission.JobSpecification;
import com.syveno.obis.sei.api.data.submission.JobTicket;
import com.syveno.obis.sei.api.data.submission.PrintSetting;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ObisJobTicketImpl implements CommonJobTicket {
	private final CommonJob obisJob;
	private final CommonUnit obisUnit;
	private final CommonPrintSettings obisPrintSettings;
	private final List<CommonAccountingSetting> obisAccountingSettingList;
	private final String storageName;
	private final List<CommonDocumentTicket> obisDocumentTickets;
		
	public static final CommonJobTicket decodeJobTicket(JobSpecification jobSpecification, CommonUnit obisUnit) {
		return new ObisJobTicketImpl(jobSpecification, obisUnit);
	}
	private ObisJobTicketImpl(JobSpecification jobSpecification, CommonUnit obisUnit) {
		// This map must be built before decodeJob and the document-ticket loop, because both read
		// from it.
		Map<String, CommonDocument> obisDocuments 							= decodeDocuments(jobSpecification);
		JobTicket jobTicket 												= jobSpecification.getJobTicket();
		
		this.obisJob 														= decodeJob(jobSpecification, obisDocuments);
		this.obisUnit 														= obisUnit;
		this.obisPrintSettings 												= decodePrintSettings(jobSpecification);
		// Left mutable and unwrapped because the loop below fills it after assignment;
		// getAccountingSettingList exposes it only as a fresh array.
		this.obisAccountingSettingList 										= new LinkedList<CommonAccountingSetting>();
		this.storageName													= decodeStorageName(jobSpecification);
		List<CommonDocumentTicket> obisDocumentTicketList 					= new LinkedList<CommonDocumentTicket>();
		List<AccountingSetting> accountingSettingList 						= jobTicket.getAccountingSetting();
		List<DocumentTicket> documentTicketList								= jobSpecification.getDocumentTicket();
		
		for (AccountingSetting accountingSetting: accountingSettingList) {
			CommonAccountingSetting obisAccountingSetting = ObisAccountingSettingImpl.decodeAccountingSetting(accountingSetting);
			obisAccountingSettingList.add(obisAccountingSetting);
		}
		
		// Each document ticket looks up its document by id, and a ticket is created for every
		// entry, duplicates included. An id with no matching document gives the ticket a null
		// document instead of raising an error.
		for (DocumentTicket documentTicket: documentTicketList) {
			String documentId = documentTicket.getDocumentId();			
			CommonDocument obisDocument = obisDocuments.get(documentId);
			CommonDocumentTicket obisDocumentTicket = ObisDocumentTicketImpl.decodeDocumentTicket(documentTicket, obisDocument);
			obisDocumentTicketList.add(obisDocumentTicket);
		}
		
		this.obisDocumentTickets 											= Collections.unmodifiableList(obisDocumentTicketList);
		
		// The map can be cleared here because ObisJobImpl copied its values into its own list and
		// each document ticket holds its document directly; nothing reads the map after this
		// point.
		obisDocuments.clear();
	}	
	
	@Override	
	public CommonJob getJob() {
		return obisJob;
	}
	
	public CommonUnit getUnit() {
		return obisUnit;
	}
	
	@Override
	public CommonPrintSettings getPrintSettings() {
		return obisPrintSettings;
	}
	
	@Override
	public CommonAccountingSetting[] getAccountingSettingList() {
	    // Returns a new array on each call, so callers can change it without affecting this
	    // ticket.
	    return obisAccountingSettingList.toArray(new CommonAccountingSetting[0]);
	}
	
	public CommonAccountingTicket getAccountingTicket() {
		// No accounting ticket is provided
		return null;
	}
	
	@Override
	public String getStorageName() {
		return storageName;
	}
	
	@Override
	public List<CommonDocumentTicket> getDocumentTickets() {
		return obisDocumentTickets;
	}
	
	private static final Map<String, CommonDocument> decodeDocuments(JobSpecification jobSpecification) {
		List<Document> documentList = jobSpecification.getDocument();
		Map<String, CommonDocument> obisDocuments = new LinkedHashMap<String, CommonDocument>();
		
		for (Document document: documentList) {
			CommonDocument obisDocument = ObisDocumentImpl.decodeDocument(document);
			String documentId = document.getDocumentId();
			// A later document with the same id replaces the earlier one, while the LinkedHashMap
			// keeps the position where that id was first inserted.
			obisDocuments.put(documentId, obisDocument);
		}
		
		return obisDocuments;
	}
	
	private static final CommonJob decodeJob(JobSpecification jobSpecification, Map<String, CommonDocument> obisDocuments) {
		Job job = jobSpecification.getJob();
		return ObisJobImpl.decodeJob(job, obisDocuments);
	}

	private static final CommonPrintSettings decodePrintSettings(JobSpecification jobSpecification) {
		JobTicket jobTicket = jobSpecification.getJobTicket();
		List<PrintSetting> printSettingList = jobTicket.getJobSetting();
		return ObisPrintSettingsImpl.decodePrintSettings(printSettingList);
	}
	
	/**
	 * A blank or whitespace-only storage name counts as absent, and the job's owner name is used
	 * instead. For example, "  " trims to empty, becomes null and falls back to getOwnerName(). A
	 * name that is present is returned trimmed, so " a " gives "a".
	 */
	private static final String decodeStorageName(JobSpecification jobSpecification) {
		JobTicket jobTicket 	= jobSpecification.getJobTicket();
		String storageName 		= jobTicket.getStorageName();
		
		if (storageName != null) {
			storageName = storageName.trim();
			
			if (storageName.isEmpty()) {
				storageName = null;
				
			}
		}
		
		if (storageName == null) {
			Job job = jobSpecification.getJob();
			storageName = job.getOwnerName();
		}
		
		return storageName;
	}
}
