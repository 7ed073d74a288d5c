package com.syveno.common.api;

/**
 * An object of this type specifies how to encode the values of certain
 * placeholders (like the Job Name) in the accounting data path name.
 */
public interface CommonAccountingDataEncoding extends CommonData
{
    /**
     *  Retrieves the name of the field.
     *
     *  @return     The name of the field.                              */
    //  --------------------------------------------------------------------
    public String getFieldName();

    /**
     *  Retrieves the prefered maximum length for the contents of the field.
     *
     *  @return     The prefered maximum length for the contents of
     *              the field.                                          */
    //  --------------------------------------------------------------------
    public int getMaxDatalength();

    /**
     *  Retrieves the XPath to use to encode the field contents, without path.
     *  <p>
     *  The only time this XPath is used is when the setting says the data to
     *  use should come from a job ticket. The XPath then is used to retrieve
     *  the contents of the field in the job ticket.
     *
     *  @return     The XPath for accessing the field contents in the job ticket.   */
    //  --------------------------------------------------------------------
    public String getXPath();
}
