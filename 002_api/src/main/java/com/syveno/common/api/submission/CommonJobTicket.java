package com.syveno.common.api.submission;

import com.syveno.common.api.CommonAccountingTicket;
import com.syveno.common.api.CommonData;
import com.syveno.common.api.CommonUnit;

import java.util.List;

/**
 * This interface represents a configuration ticket that is
 * still awaiting approval. It includes the original job
 * description and the individual tickets for all of the
 * individual documents in the job.
 */
public interface CommonJobTicket extends CommonData {

    /**
     * Return the job description associated with this ticket.
     *
     * @return job description associated with this ticket
     */
    public CommonJob getJob();

    /**
     * Return the unit associated with this print job ticket.
     * The returned unit is selected by an algorithm that
     * identifies the best match (1) with the speed and
     * accounting requirements of the job or (2) after the
     * client prefered unit.
     *
     * @return supported unit
     */
    public CommonUnit getUnit();

    /**
     * Return the presentation for this job ticket.
     * The returned collection is defined by all of the
     * print settings associated with this job.
     *
     * @return job ticket presentation
     */
    public CommonPrintSettings getPrintSettings();

    /**
     * Return the accounting settings that were used to
     * produce the actual accounting ticket.  The returned
     * array maintains the same position of the accounting
     * selections specified by the caller.  Selections
     * that were not supported by the current system may
     * not be represented in this array.
     *
     * @return accounting selections
     */
    public CommonAccountingSetting[] getAccountingSettingList();

    /**
     * Return the accounting ticket that may be
     * associated with this job or null if no
     * accounting was required or otherwise
     * establised.
     *
     * @return accounting ticket or null
     */
    public CommonAccountingTicket getAccountingTicket();

    /**
     * Return the name of the print queue where this job will be
     * submitted. The storage name is determined by a combination
     * of the settings provided in the job ticket, the current job
     * load of the system, and any accounting arrangements or
     * requirements. This level of detail is hidden from
     * CommonSubmission clients; however, there may be situations where
     * a logical grouping that is only exposed by the storage name may
     * be superimposed on otherwise simple lists of jobs. For example,
     * in a system that provides both direct print and saved jobs, stored
     * jobs are not normally restored to the system as individual printer
     * units. Instead they are aggregated into a single job holding file
     * cabinet.
     *
     * @return job storage name
     */
    public String getStorageName();

    /**
     * Return the document ticket list for this job ticket.
     * The returned collection is defined as the ticket
     * list matched to each of the individual documents in
     * the original job.
     *
     * @return document ticket list
     */
    public List<CommonDocumentTicket> getDocumentTickets();
}
