/*
 * Builds the CommonJob view of a PrintRequest. It copies the job metadata, turns each composed
 * document of the job's composition queue into a DocumentImpl paired with a DocumentTicketImpl,
 * and sums the documents' ticket-less data lengths. All of this happens once, in the private
 * constructor reached through the createJob factories. Afterwards the document list cannot be
 * modified and the ticket table is only read through lookupDocumentTicket. An optional banner
 * document goes first, or last when the job asks for reverse order, and it has no ticket entry.
 */
package com.syveno.publisher.client.backend.common;

import com.syveno.common.api.submission.CommonDocument;
import com.syveno.common.api.submission.CommonDocumentTicket;
import com.syveno.common.api.submission.CommonJob;
import com.syveno.publisher.client.backend.common.banner.BannerDocumentImpl;
import com.syveno.publisher.client.data.able.SamplePage;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.composition.CompositionQueue;
import com.syveno.publisher.client.data.composition.PageAttributes;
import com.syveno.publisher.client.data.composition.PrintRequest;
import com.syveno.publisher.client.data.layout.PrintLayout;
import com.syveno.publisher.client.data.setting.definition.ReverseOrder;
import com.syveno.publisher.client.data.specification.PrintSpecification;
import com.syveno.publisher.client.data.specification.StampingSpecification;
import com.syveno.publisher.client.data.template.MediaSizeSelectionPolicy;
import com.syveno.publisher.client.data.template.MediaTypeSelectionPolicy;
import com.syveno.publisher.client.data.template.PrintProfile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class JobImpl implements CommonJob, Iterable<CommonDocument> {
	public String getInboxName() {
		return inboxName;
	}

	public List<CommonDocument> getDocuments() {
		return documents;
	}

	@Override
	public String getName() {
		return jobName;
	}

	public String getNotes() {
		return jobNotes;
	}

	public String getOwnerName() {
		return ownerName;
	}

	@Override
	public Iterator<CommonDocument> iterator() {
		// The wrapper makes remove on the returned iterator throw UnsupportedOperationException.
		Collection<CommonDocument> readOnly = Collections.unmodifiableCollection(documents);
		return readOnly.iterator();
	}

	/**
	 * Sum of the composed documents' ticket-less lengths; the banner is not counted, and it is 0
	 * when the job had no composition queue.
	 */
	long getDataLength() {
		return dataLength;
	}

	/**
	 * Returns null for the banner and for any document not built by this job, because only
	 * composed documents get a ticket entry.
	 */
	CommonDocumentTicket lookupDocumentTicket(CommonDocument document) {
		return documentTicketTable.get(document);
	};

	private JobImpl(PrintRequest printRequest, String queueId, BannerDocumentImpl bannerDocument) {

		jobName = printRequest.getJobName();
		inboxName = printRequest.getInboxName();
		jobNotes = printRequest.getJobNotes();
		ownerName = printRequest.getJobOwnerName();
		// Insertion order is kept, so the table iterates in the same order as the composed
		// documents were added.
		documentTicketTable = new LinkedHashMap<CommonDocument, CommonDocumentTicket>();
		dataLength = 0;

		// Assembly the documents/tickets

		ComposedJob composedJob = printRequest.getJob();
		CompositionQueue queue = composedJob.getCompositionQueue();
		List<CommonDocument> documentTable = new LinkedList<CommonDocument>();
		List<ComposedDocument> documentsList;

		// Without a composition queue the job gets no documents at all, not even the banner.
		if (queue != null) {
			// This runs before the loop, so the documents and tickets built below are handed the
			// same specification objects with their stamp text already substituted. jobName and
			// ownerName are assigned above for this reason.
			updateStampKeyword(queue);

			final boolean reverseOrder = composedJob.getJobSpecification().getReverseOrder().equals(ReverseOrder.Value.Reverse);
			if (reverseOrder) {
				// Reverses a copy rather than the list returned by the queue. With documents A and
				// B plus a banner, normal order gives banner, A, B and reverse order gives B, A,
				// banner.
				documentsList = new ArrayList<ComposedDocument>(queue.documentList());
				Collections.reverse(documentsList);

			} else {
				documentsList = queue.documentList();
			}
			Iterator<ComposedDocument> it = documentsList.iterator();

			if (!reverseOrder && bannerDocument != null) {
				documentTable.add(bannerDocument);
			}

			for (; it.hasNext();) {
				ComposedDocument composedDocument = it.next();
				// Each document gets a fresh random UUID, so building a job twice from the same
				// request yields different identifiers.
				UUID uniqueId = UUID.randomUUID();
				DocumentImpl document = DocumentImpl.createDocument(composedDocument, uniqueId);
				documentTable.add(document);

				// Accumulate the output data length.
				long documentSize = document.getTicketLessDataLength();
				dataLength = dataLength + documentSize;

				PrintSpecification documentSpecification = composedDocument.getPrintSpecification();
				// The first page's attributes (index 0) stand in as the sample for the whole
				// document's ticket.
				PageAttributes sampleAttributes = composedDocument.getDocumentAttributes().getPageAttributes(0);
				PrintLayout printLayout = documentSpecification.getAbleData().getPrintLayout();
				SamplePage samplePage = documentSpecification.getAbleData().getSamplePage();
				// A document counts as heterogeneous when its sample page is not of uniform size.
				final boolean heterogeneous = !samplePage.isUniformSize();

				PrintProfile printProfile = composedDocument.getPrintIntent().getPrintProfile();
				// These flags are true only for the Automatic size policy and the AnyMediaType
				// type policy.
				final boolean automaticMediaSizeSelection = printProfile.getMediaSizeSelectionProfile().getMediaSizeSelectionPolicy() == MediaSizeSelectionPolicy.Automatic;
				final boolean automaticMediaTypeSelection = printProfile.getMediaSelectionProfile().getMediaTypeSelectionProfile()
						.getSelectionPolicy() == MediaTypeSelectionPolicy.AnyMediaType;

				DocumentTicketImpl ticket = DocumentTicketImpl.createDocumentTicket(document, documentSpecification, printLayout, heterogeneous, sampleAttributes,
						automaticMediaSizeSelection, automaticMediaTypeSelection, composedJob.getPrinterName());

				documentTicketTable.put(document, ticket);
			}

			if (reverseOrder && bannerDocument != null) {
				documentTable.add(bannerDocument);
			}
		}

		// The document list is frozen here, so getDocuments and iterator both expose a read-only
		// list.
		documents = Collections.unmodifiableList(documentTable);
	}

	/**
	 * Update the Stamp Text with keyword to be substituted.
	 * 
	 * @param queue
	 */
	private void updateStampKeyword(CompositionQueue queue) {
		// %User%, %Job% and %DocFile% are replaced by the owner, job and document names. %Date%
		// and %Time% are cut to %Date and %Time, leaving them in the text for later substitution.
		// For example, "by %User% on %Date%" with owner op1 becomes "by op1 on %Date". Null or
		// empty stamp text is left alone.
		List<ComposedDocument> queueList = queue.documentList();
		for (final ComposedDocument document : queueList) {
			PrintSpecification printSpec = document.getPrintSpecification();
			StampingSpecification ss = printSpec.getStampingSpecification();
			String value = ss.getText();
			if (value != null && !value.isEmpty()) {
				value = value.replace("%User%", ownerName);
				value = value.replace("%Job%", jobName);
				value = value.replace("%DocFile%", document.getName());
				value = value.replaceAll("%Date%", "%Date");
				value = value.replaceAll("%Time%", "%Time");
				ss.setText(value);
			}
		}
	}

	static final JobImpl createJob(PrintRequest printRequest, String queueId) {
		return new JobImpl(printRequest, queueId, null);
	}

	static final JobImpl createJob(PrintRequest printRequest, String queueId, BannerDocumentImpl bannerDocument) {
		return new JobImpl(printRequest, queueId, bannerDocument);
	}

	final private String jobName;
	final private String inboxName;
	final private String jobNotes;
	final private String ownerName;
	final private List<CommonDocument> documents;
	final private Map<CommonDocument, CommonDocumentTicket> documentTicketTable;
	/**
	 * Not final because the constructor accumulates it across the document loop.
	 */
	private long dataLength;
}
