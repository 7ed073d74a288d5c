/*
 * Builds the job ticket handed to the common submission API from a print request, then serves it
 * through getters. The constructor is private, so encodePrintRequest is the only way to create
 * one. It creates the JobImpl, wraps the request's accounting ticket, and replaces the empty print
 * and accounting settings the constructor set with ones derived from the job specification and
 * request. It ends by walking the job's documents to build one ticket per document, so the ticket
 * list follows the job's document order.
 */
package com.syveno.publisher.client.backend.common;

import com.syveno.common.api.CommonAccountingTicket;
import com.syveno.common.api.CommonUnit;
import com.syveno.common.api.settings.CommonSetting;
import com.syveno.common.api.submission.CommonAccountingSetting;
import com.syveno.common.api.submission.CommonDocument;
import com.syveno.common.api.submission.CommonDocumentTicket;
import com.syveno.common.api.submission.CommonJob;
import com.syveno.common.api.submission.CommonJobTicket;
import com.syveno.common.api.submission.CommonPrintSetting;
import com.syveno.common.api.submission.CommonPrintSettings;
import com.syveno.common.settings.job.CommonAccountId;
import com.syveno.common.settings.job.CommonIPFTXAccountId;
import com.syveno.common.settings.job.CommonIPFTXAccountingMode;
import com.syveno.common.settings.job.CommonIPFTXDepartment;
import com.syveno.common.settings.job.CommonIPFTXProjectNumber;
import com.syveno.common.settings.job.CommonJobCollate;
import com.syveno.common.settings.job.CommonJobCopies;
import com.syveno.common.settings.job.CommonJobPassword;
import com.syveno.common.settings.job.CommonJobWorkflow;
import com.syveno.common.settings.job.CommonUserId;
import com.syveno.lombok.business.settings.Setting;
import com.syveno.publisher.client.backend.common.banner.BannerDocumentImpl;
import com.syveno.publisher.client.backend.common.banner.BannerTicketImpl;
import com.syveno.publisher.client.data.composition.PrintRequest;
import com.syveno.publisher.client.data.setting.definition.DocBox;
import com.syveno.publisher.client.data.specification.JobSpecification;
import com.syveno.publisher.client.logic.context.PublisherContextManager;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class JobTicketImpl implements CommonJobTicket {
	
	// data members

	private JobImpl job;
	/**
	 * Starts empty from the constructor and is replaced in encodePrintRequest by the result of
	 * createPrintSettings.
	 */
	private PrintSettingsImpl printSettings;
	/**
	 * Insertion-ordered, so getAccountingSettingList returns settings in the order the request
	 * listed them, and settings that are equal collapse to one entry.
	 */
	private Set<CommonAccountingSetting> accountingSettings;
	/**
	 * Filled only by encodePrintRequest; getDocumentTickets hands out this same list, so a caller
	 * that changes the returned list changes the ticket.
	 */
	private List<CommonDocumentTicket> documentTickets;
	
	private final CommonAccountingTicket accountingTicket;
	
	//=================================================================================================================
    // METHODS
	
	private JobTicketImpl(JobImpl job, CommonAccountingTicket accountingTicket) {
		
		super();
		
		this.job = job;
		this.printSettings = PrintSettingsImpl.createEmpty();
		this.accountingSettings = new LinkedHashSet<>();
		this.documentTickets = new LinkedList<>();
		
		this.accountingTicket = accountingTicket;
		
	}

	@Override
	public CommonJob getJob() {
		return job;
	}

	@Override
	public CommonUnit getUnit() {
		return CommonUnit.SI;
	}

	@Override
	public CommonPrintSettings getPrintSettings() {
		return printSettings;
	}

	/**
	 * Copies the set into a new array of matching size, in insertion order; an empty set yields an
	 * empty array.
	 */
	@Override
	public CommonAccountingSetting[] getAccountingSettingList() {
		return accountingSettings.toArray(new CommonAccountingSetting[accountingSettings.size()]);
	}

	@Override
	public CommonAccountingTicket getAccountingTicket() {
		return accountingTicket;
	}
	
	/**
	 * Prefers the job's inbox name as the storage name and falls back to the owner name when the
	 * inbox name is null, empty or only whitespace; an inbox of "  " gives the owner name, which
	 * may itself be null.
	 */
	@Override
	public String getStorageName() {
		
		String inboxName = job.getInboxName();
		String storageName = job.getOwnerName();
		
		if (inboxName != null) {
			if (inboxName.trim().length() != 0) {
				storageName = inboxName;
			}
		}
		
		return storageName;
		
	}

	@Override
	public List<CommonDocumentTicket> getDocumentTickets() {
		return documentTickets;
	}
	
	long getDataLength() {
		
		return job.getDataLength();
		
	}

	
	/**
	 * The job itself is the iterable, so iteration follows JobImpl's own iterator over its
	 * documents.
	 */
	Iterable<CommonDocument> getDocuments() {
		return job;
	}


	/**
	 * Create CommonJobTicket based on the information from print request. 
	 */
	static final JobTicketImpl encodePrintRequest(PrintRequest printRequest, String queueId, BannerDocumentImpl bannerDoc) {
		
		JobSpecification jobSpecification = printRequest.getJobSpecification(); 

		JobImpl job = null;
		
		// With banners on, the job is built with the banner document as well; the same flag
		// decides again below whether that document gets a ticket.
		if (jobSpecification.getBannerSettings().isBannerEnabled()) {
			job = JobImpl.createJob(printRequest, queueId, bannerDoc);
		} else {
			job = JobImpl.createJob(printRequest, queueId);
		}
		
		CommonAccountingTicket accountingTicket = new AccountingTicketImpl(printRequest.getAccountingTicket());
		JobTicketImpl jobTicket = new JobTicketImpl(job, accountingTicket);
		
		// These replace the empty print and accounting settings the constructor created, so they
		// must run before the ticket is returned.
		jobTicket.printSettings = createPrintSettings(jobSpecification);
		jobTicket.accountingSettings = createAccountingSettings(printRequest);
		
		List<CommonDocument> documents = job.getDocuments();
		
		for (CommonDocument document : documents) {
			
			// A banner document gets a ticket built from the bannerDoc argument, not from the
			// loop's document, and only while banners are enabled; with banners off it is left
			// without a ticket. Every other document gets the ticket the job already holds for it.
			if (document instanceof BannerDocumentImpl) {
				if (jobSpecification.getBannerSettings().isBannerEnabled()) {
					BannerTicketImpl bannerTicket = new BannerTicketImpl(bannerDoc, printRequest);
					jobTicket.documentTickets.add(bannerTicket);					
				}				
			} else {
				CommonDocumentTicket documentTicket = job.lookupDocumentTicket(document);
				jobTicket.documentTickets.add(documentTicket);
			}
		}
		
		return jobTicket;
		
	}
	
	private static final PrintSettingsImpl createPrintSettings(JobSpecification jobSpecification) {
		
		// Insertion-ordered, so settings reach the map in the order added below: password, copies,
		// collation, workflow, then basic and IPFTX accounting.
		Set<CommonPrintSetting> printSettingCollection = new LinkedHashSet<>();
		
		int copyCount = jobSpecification.getCopyCount();
		CommonJobCopies jobCopies = CommonJobCopies.numberOfCopies(copyCount);
		
		boolean collateCopies = jobSpecification.getCollate();
		// Collation on sorts copies per set; off sorts them per document.
		CommonJobCollate jobCollate = (collateCopies ? CommonJobCollate.SortBySet : CommonJobCollate.SortByDoc);
		
		DocBox docBox = jobSpecification.getDocBox();
		CommonJobWorkflow jobWorkflow;
		
		// PrintAndStore and Store map to their matching workflows; any other box value yields
		// Print.
		if (docBox.equals(DocBox.Value.PrintAndStore)) {
			jobWorkflow = CommonJobWorkflow.PrintAndStore;
		} else if (docBox.equals(DocBox.Value.Store)) {
			jobWorkflow = CommonJobWorkflow.Store;
		} else {
			jobWorkflow =CommonJobWorkflow.Print;
		}
		
		String jobPasswordCapability = jobSpecification.getJobPasswordCapability();
		CommonJobPassword jobPasswordSetting = null;
		
		// A password setting is added only when the password is enabled and the job password
		// capability is a non-null, non-empty string; otherwise no password setting is sent at
		// all.
		if ((true == jobSpecification.isEnableJobPassword()) && (null != jobPasswordCapability) && (false == jobPasswordCapability.isEmpty())) {
			jobPasswordSetting = CommonJobPassword.create(jobSpecification.getJobPassword());
			printSettingCollection.add(PrintSettingImpl.createPrintSetting(jobPasswordSetting));
		}
		
		printSettingCollection.add(PrintSettingImpl.createPrintSetting(jobCopies));
		printSettingCollection.add(PrintSettingImpl.createPrintSetting(jobCollate));
		printSettingCollection.add(PrintSettingImpl.createPrintSetting(jobWorkflow));
		
		// Basic accounting must be both present and enabled; within it, account id and user id are
		// each added only when non-null and not empty.
		if (jobSpecification.isBasicAccountingPresent() && jobSpecification.isBasicAccountingEnabled()) {

			if ((jobSpecification.getAccountId() != null) && !(jobSpecification.getAccountId().equals(""))) {
				CommonAccountId accountId = CommonAccountId.create(jobSpecification.getAccountId());
				printSettingCollection.add(PrintSettingImpl.createPrintSetting(accountId));
			}

			if ((jobSpecification.getUserId() != null) && !(jobSpecification.getUserId().equals(""))) {
				CommonUserId userId = CommonUserId.create(jobSpecification.getUserId());
				printSettingCollection.add(PrintSettingImpl.createPrintSetting(userId));
			}

		}
		
		// With the IPFTX option absent nothing is added; present but disabled adds only the
		// Disabled mode; enabled adds the Enabled mode plus each of account id, department and
		// project number that is non-null and non-empty.
		if (jobSpecification.isIPFTXAccountingOptionPresent()) {
			if (jobSpecification.isIPFTXAccountingEnabled()) {
				CommonIPFTXAccountingMode accountingEnabled = CommonIPFTXAccountingMode.Enabled;
				printSettingCollection.add(PrintSettingImpl.createPrintSetting(accountingEnabled));
				
				String accountId = jobSpecification.getIPFTXAccountId();
				if (accountId != null && !accountId.isEmpty()) {
					CommonIPFTXAccountId accountIdSetting = CommonIPFTXAccountId.create(accountId);
					printSettingCollection.add(PrintSettingImpl.createPrintSetting(accountIdSetting));
				}
				
				String department = jobSpecification.getIPFTXDepartment();
				if (department != null && !department.isEmpty()) {
					CommonIPFTXDepartment deprtmentSetting = CommonIPFTXDepartment.create(department);
					printSettingCollection.add(PrintSettingImpl.createPrintSetting(deprtmentSetting));
				}
				
				String projectNumber = jobSpecification.getIPFTXProjectNumber();
				if (projectNumber != null && !projectNumber.isEmpty()) {
					CommonIPFTXProjectNumber projectNumberSetting = CommonIPFTXProjectNumber.create(projectNumber);
					printSettingCollection.add(PrintSettingImpl.createPrintSetting(projectNumberSetting));
				}
			} else {
				CommonIPFTXAccountingMode accountingDisabled = CommonIPFTXAccountingMode.Disabled;
				printSettingCollection.add(PrintSettingImpl.createPrintSetting(accountingDisabled));
			}
		}
		
		// Converts the set into a map keyed by setting name, where a later setting with the same
		// name replaces an earlier one.
		return PrintSettingsImpl.copyPrintSettings(printSettingCollection);
		
	}
	
	private static final Set<CommonAccountingSetting> createAccountingSettings(PrintRequest printRequest) {
		
		// Checks whether the request's printer is connected to an IPF printer, looked up through
		// the context for that printer name; the flag is passed to every accounting setting
		// conversion below.
		boolean isPlc = PublisherContextManager.getInstance(printRequest.getJob().getPrinterName()).isConnectedToIPFPrinter();
		
		Set<CommonAccountingSetting> accountingSettings = new LinkedHashSet<>();
		
		Setting[] jobAccountingSettings = printRequest.getAccountingSettings();
		
		// Each request setting becomes one common accounting setting, in request order; an empty
		// array gives an empty set.
		for (Setting jobAccountingSetting : jobAccountingSettings) {
		
			CommonAccountingSetting commonAccountingSetting = CommonAccountingSettingImpl.createCommonAccountingSetting(jobAccountingSetting, isPlc);
			
			accountingSettings.add(commonAccountingSetting);
			
		}
		
		return accountingSettings;
		
	}

}
