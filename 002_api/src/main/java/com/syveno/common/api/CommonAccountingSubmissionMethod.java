package com.syveno.common.api;

/**
 * An object of this type specifies how to handle accounting file while
 * submitting a new job. Both, only one, or none of the two accounting
 * file types may be specified.
 */
public interface CommonAccountingSubmissionMethod extends CommonData
{
    /**
     *  Indicates whether an accounting file should be generated for the
     *  accounting data, too.
     *
     *  @return                 <code>true</code> if an accounting file should
     *                          be generated, <code>false</code> otherwise.  */
    //  --------------------------------------------------------------------
    public boolean inSameFile();

    /**
     *  Indicates whether an separate accounting file should be generated.
     *
     *  @return                 <code>true</code> if a separate accounting file should
     *                          be generated, <code>false</code> otherwise. */
    //  --------------------------------------------------------------------
    public boolean isSeparateFile();

    /**
     *  Retrieves the prefix for the Job Name.
     *
     *  @return     The new prefix for the Job.                     */
    //  --------------------------------------------------------------------
    public String getPrefixJobName();

    /**
     *  Retrieves the maximum length of the entire JobName.
     *  <p>
     *  The prefix to the Job Name is counted to the length, so if the
     *  prefix retrieved with <code>getPrefixJobName()</code> is <code>
     *  "SHP"</code>, and <code>getMaxJobNameLength()</code> returns <code>
     *  18</code>, then the time stamp and optionally the true job name (if
     *  the job name does not come from the job ticket) may fill up 15 characters.
     *
     *  @return     The maximum number of characters used for the
     *              concatenated Job Name.                          */
    //  --------------------------------------------------------------------
    public int getMaxJobNameLength();
}
