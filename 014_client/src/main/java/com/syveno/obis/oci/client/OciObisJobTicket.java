/*
 * Wraps a job ticket and forwards every call to it unchanged, except that the job it carries
 * reports the name given here. Accounting, document, print, storage and unit data come straight
 * from the wrapped ticket, and only getJob adds a layer, by putting the stored name on the inner
 * ticket's job.
 */
package com.syveno.obis.oci.client;

import com.syveno.common.api.CommonAccountingTicket;
import com.syveno.common.api.CommonUnit;
import com.syveno.common.api.submission.CommonAccountingSetting;
import com.syveno.common.api.submission.CommonDocumentTicket;
import com.syveno.common.api.submission.CommonJob;
import com.syveno.common.api.submission.CommonJobTicket;
import com.syveno.common.api.submission.CommonPrintSettings;

import java.util.List;

public class OciObisJobTicket implements CommonJobTicket {

    private final String jobName;
    private final CommonJobTicket ticket;

    public OciObisJobTicket(CommonJobTicket ticket, String jobName) {
        this.ticket = ticket;
        this.jobName = jobName;
    }

    @Override
    public CommonAccountingSetting[] getAccountingSettingList() {
        return this.ticket.getAccountingSettingList();
    }

    @Override
    public CommonAccountingTicket getAccountingTicket() {
        return this.ticket.getAccountingTicket();
    }

    @Override
    public List<CommonDocumentTicket> getDocumentTickets() {
        return this.ticket.getDocumentTickets();
    }

    @Override
    public CommonJob getJob() {
        // Wraps the inner ticket's job on every call, so each call returns a new OciObisJob object
        // and callers comparing jobs by identity see different instances.
        return new OciObisJob(this.ticket.getJob(), this.jobName);
    }

    @Override
    public CommonPrintSettings getPrintSettings() {
        return this.ticket.getPrintSettings();
    }

    @Override
    public String getStorageName() {
        return this.ticket.getStorageName();
    }

    @Override
    public CommonUnit getUnit() {
        return this.ticket.getUnit();
    }

}
