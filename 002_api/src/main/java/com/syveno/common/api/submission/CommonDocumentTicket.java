package com.syveno.common.api.submission;

import com.syveno.common.api.CommonData;

/**
 * This interface represents a configuration ticket that is
 * still awaiting approval. This class represents the same
 * information as a common document, but is also accompanied
 * by its print settings.
 */
public interface CommonDocumentTicket extends CommonData {

    /**
     * Return the document associated with this ticket.
     *
     * @return document associated with this ticket
     */
    public CommonDocument getDocument();

    /**
     * Return the presentation for this document ticket.
     * The returned collection is defined by all of the
     * print settings associated with this document.
     *
     * @return document ticket presentation
     */
    public CommonPrintSettings getPrintSettings();

}
