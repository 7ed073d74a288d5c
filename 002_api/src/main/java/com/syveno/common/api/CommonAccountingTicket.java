package com.syveno.common.api;

/**
 * An object that specifies how the accounting should work and when
 * accounting data should be returned.
 */
public interface CommonAccountingTicket extends CommonData
{
    /**
     *  Retrieves the object that specifies how accounting data should be encoded.
     *
     *  @return  the attribute specifying how accounting should be encoded.      */
    //  --------------------------------------------------------------------
    public CommonAccountingDataEncoding getCommonAccountingDataEncoding();

    /**
     *  Retrieves the object that specifies when accounting data should be
     *  returned to client.
     *
     *  @return  the attribute specifying when accounting data should be written. */
    //  --------------------------------------------------------------------
    public CommonAccountingSubmissionMethod getCommonAccountingSubmissionMethod();

    /**
     *  Checks whether the accounting data has to be written in the same
     *  file as the document data.
     *
     *  @return     <code>true</code> if the accounting data has to be written in the
     *              same file as the document data, <code>false</code> if a separate
     *              accounting file is required.                       */
    //  --------------------------------------------------------------------
    public boolean isInSameFile();

    /**
     *  Checks whether the accounting data has to be written in a separate
     *  file as the document data, or at the end of the job processing.
     *
     *  @return     <code>true</code> if an APM request has to be issued right at the
     *              end of the job processing, <code>false</code> if accounting data
     *              does not have to be written at the end of the Job but right after the
     *              document data.                                   */
    //  --------------------------------------------------------------------
    public boolean isInSeparateFile();
}
