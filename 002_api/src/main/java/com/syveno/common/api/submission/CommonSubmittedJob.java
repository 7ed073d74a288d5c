package com.syveno.common.api.submission;

/**
 * This class is used to represent a succssfully submitted
 * job. If no exception is thrown by the <code>addJob()</code>
 * method this object is returned. The client may associate this
 * object with the original print job ticket to manipulate the
 * job through a <code>JobManagement</code> interface or
 * establish further accounting handshake with an external
 * Accounting system.
 */
public interface CommonSubmittedJob {

    /**
     * If queued printing was used to process this job,
     * this method will return an ID that expresses
     * the queued or live print job. This ID can be
     * used to manipulate the queued job through a
     * <code>QueueManagement</code> interface or
     * establish further accounting handshake with an
     * external Accounting system.  If jobs are not
     * queued, this method will return null.
     *
     * @return queued job ID or null
     */
    public String getQueuedJobId();

    /**
     * Return the job ID. The job ID may be use to
     * remove the job from records associated with
     * the job storage location.  If jobs are not
     * maintained beyond immediate print processing,
     * this method will return null.
     *
     * @return stored job ID or null
     */
    public String getStoredJobId();

    /**
     * Return the storage name.  The storage name provides an indirect
     * mechanism to remove jobs from storage for one or more cloud
     * devices. If jobs are not maintained beyond the immediate print
     * processing, this method will return null.
     *
     * @return storage nname or null
     */
    public String getStorageName();

}
