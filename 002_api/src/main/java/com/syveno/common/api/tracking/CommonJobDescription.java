package com.syveno.common.api.tracking;

import com.syveno.common.api.CommonData;

import java.util.Date;

/**
 * This interface represents a common presentation of a
 * stored job that is common to all of its derivative forms.
 * Irrespective of whether the job is still waiting in queue,
 * has failed, or has been printed and restored, it may be
 * expressed by an immutable job description.
 */
public interface CommonJobDescription extends CommonData {

    /**
     * Return the ID associated with the job. This read-
     * only attribute is furnished by the <code>CommonRenderer</code>
     * when the job is successfully submitted and may not be
     * further modified.
     *
     * @return job ID
     */
    public String getJobId();

    /**
     * Return the name associated with this job. When a print
     * job is created, the job name is often derived from details
     * specified by the print settings or best understood by
     * the deriving class. If no details are specified, this
     * value will either be null or possibly the original
     * document name to which the job relates.  However, it
     * is expected that inbound formatters will be capable to
     * providing additional information or job names that are
     * more relevant to the print originator.
     *
     * @return job name
     */
    public String getJobName();

    /**
     * Return the name of the owner associated with this print job.
     * This value may be an empty string or an ambiguous value if
     * authorization is disabled.
     *
     * @return job owner name
     */
    public String getOwnerName();

    /**
     * Return the creation datestamp of this job. The creation
     * timestamp is created and established by the
     * <code>CommonProducer</code> that created the original
     * print job.
     *
     * @return job creation datestamp
     */
    public Date getCreatedTime();

}
