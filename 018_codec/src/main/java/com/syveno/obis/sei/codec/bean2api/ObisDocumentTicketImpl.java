/*
 * Pairs an already decoded CommonDocument with the print settings of the OBIS DocumentTicket that
 * refers to it. The document is supplied by the caller rather than decoded here, so
 * ObisJobTicketImpl can share one document instance between the job's document list and the
 * ticket. Print settings are decoded eagerly through ObisPrintSettingsImpl.
 */
package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.submission.CommonDocument;
import com.syveno.common.api.submission.CommonDocumentTicket;
import com.syveno.common.api.submission.CommonPrintSettings;
import com.syveno.obis.sei.api.data.submission.DocumentTicket;
import com.syveno.obis.sei.api.data.submission.PrintSetting;

import java.util.List;

public class ObisDocumentTicketImpl implements CommonDocumentTicket {	
	private final CommonDocument obisDocument;
	private final CommonPrintSettings obisPrintSettings;
	
	/**
	 * obisDocument may be null when the ticket's document id matched no decoded document; it is
	 * stored as given.
	 */
	private ObisDocumentTicketImpl(DocumentTicket documentTicket, CommonDocument obisDocument) {
		this.obisDocument 		= obisDocument;
		this.obisPrintSettings 	= decodePrintSettings(documentTicket);
	}
	
	@Override
	public CommonDocument getDocument() {
		return obisDocument;
	}

	@Override
	public CommonPrintSettings getPrintSettings() {
		return obisPrintSettings;
	}
	
	public static final CommonDocumentTicket decodeDocumentTicket(DocumentTicket documentTicket, CommonDocument obisDocument) {
		return new ObisDocumentTicketImpl(documentTicket, obisDocument);
	}
	
	private static final CommonPrintSettings decodePrintSettings(DocumentTicket documentTicket) {
		List<PrintSetting> printSettingList = documentTicket.getDocumentSetting();
		return ObisPrintSettingsImpl.decodePrintSettings(printSettingList);
	}
}
