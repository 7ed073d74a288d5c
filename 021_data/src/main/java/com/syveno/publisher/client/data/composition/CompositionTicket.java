package com.syveno.publisher.client.data.composition;

/**
 * One unit of work for CompositionThread: the document, the queue that receives the result, and
 * the handling options.
 */
public class CompositionTicket{

    private ComposedDocument     document;
    private CompositionQueue     compositionQueue;
    private double               maxPrintableWidth;
    /**
     * When true, a PDF is kept whole instead of split and counts as one pending page.
     */
    private boolean              forceMultipagePdfToOneFile;
    private boolean              isIPF;
    /**
     * When true, the thread skips conversion and sets the document status to
     * MediaTypeNotCompatibleWithAnyDelivery.
     */
    private boolean              isTemplateInvalid;

    public CompositionTicket(ComposedDocument document, CompositionQueue compositionQueue, double maxPrintableWidth,
                             boolean forceMultipagePdfToOneFile, boolean isIPF, boolean isTemplateInvalid) {
        super();
        this.document = document;
        setCompositionQueue(compositionQueue);
        this.maxPrintableWidth = maxPrintableWidth;
        this.forceMultipagePdfToOneFile = forceMultipagePdfToOneFile;
        this.isIPF = isIPF;
        this.isTemplateInvalid = isTemplateInvalid;
    }

    /**
     * Gets the value of document
     *
     * @return the value of document
     */
    public final ComposedDocument getDocument() {
        return this.document;
    }

    /**
     * Sets the value of document
     *
     * @param document Value to assign to document
     */
    public final void setDocument(final ComposedDocument document) {
        this.document = document;
    }

    /**
     * Gets the value of maxPrintableWidth
     *
     * @return the value of maxPrintableWidth
     */
    public final double getMaxPrintableWidth() {
        return this.maxPrintableWidth;
    }

    /**
     * Sets the value of maxPrintableWidth
     *
     * @param maxPrintableWidth Value to assign to maxPrintableWidth
     */
    public final void setMaxPrintableWidth(final double maxPrintableWidth) {
        this.maxPrintableWidth = maxPrintableWidth;
    }

    /**
     * Gets the value of forceMultipagePdfToOneFile
     *
     * @return the value of forceMultipagePdfToOneFile
     */
    public final boolean isForceMultipagePdfToOneFile() {
        return this.forceMultipagePdfToOneFile;
    }

    /**
     * Sets the value of forceMultipagePdfToOneFile
     *
     * @param forceMultipagePdfToOneFile Value to assign to forceMultipagePdfToOneFile
     */
    public final void setForceMultipagePdfToOneFile(final boolean forceMultipagePdfToOneFile) {
        this.forceMultipagePdfToOneFile = forceMultipagePdfToOneFile;
    }

    /**
     * Gets the value of isIPF
     *
     * @return the value of isIPF
     */
    public final boolean isIPF() {
        return this.isIPF;
    }

    /**
     * Sets the value of isIPF
     *
     * @param isIPF Value to assign to isIPF
     */
    public final void setIPF(final boolean isIPF) {
        this.isIPF = isIPF;
    }

    /**
     * Gets the value of compositionQueue
     *
     * @return the value of compositionQueue
     */
    public CompositionQueue getCompositionQueue() {
        return compositionQueue;
    }

    /**
     * Sets the value of compositionQueue
     *
     * @param compositionQueue Value to assign to compositionQueue
     */
    public void setCompositionQueue(CompositionQueue compositionQueue) {
        this.compositionQueue = compositionQueue;
    }

    /**
     * Gets the value of isTemplateInvalid
     *
     * @return the value of isTemplateInvalid
     */
    public boolean isTemplateInvalid() {
        return isTemplateInvalid;
    }

    /**
     * Sets the value of isTemplateInvalid
     *
     * @param isTemplateInvalid Value to assign to isTemplateInvalid
     */
    public void setTemplateInvalid(boolean isTemplateInvalid) {
        this.isTemplateInvalid = isTemplateInvalid;
    }
}
