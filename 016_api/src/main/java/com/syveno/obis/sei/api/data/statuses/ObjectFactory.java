package com.syveno.obis.sei.api.data.statuses;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.syveno.obis.sei.api.data.statuses package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.syveno.obis.sei.api.data.statuses
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link StateNote }
     *
     */
    public StateNote createStateNote() {
        // When a JAXBContext is built from this package name, it learns the bound classes through
        // these create methods, so a new type in the package needs one here.
        return new StateNote();
    }

    /**
     * Create an instance of {@link PrinterStatus }
     *
     */
    public PrinterStatus createPrinterStatus() {
        // Id and state start null, and the three lists stay null until their getters are called;
        // the required elements are left for the caller to set.
        return new PrinterStatus();
    }

    /**
     * Create an instance of {@link QueueStatus }
     *
     */
    public QueueStatus createQueueStatus() {
        // jobCountInQueue starts at 0, so a fresh QueueStatus reports an empty queue until it is
        // set.
        return new QueueStatus();
    }

    /**
     * Create an instance of {@link FinisherStatus }
     *
     */
    public FinisherStatus createFinisherStatus() {
        return new FinisherStatus();
    }

    /**
     * Create an instance of {@link LinkStatus }
     *
     */
    public LinkStatus createLinkStatus() {
        return new LinkStatus();
    }

    /**
     * Create an instance of {@link InkStatus }
     *
     */
    public InkStatus createInkStatus() {
        // inkLevel starts at 0 and is always written, even if never set.
        return new InkStatus();
    }

    /**
     * Create an instance of {@link FeederStatus }
     *
     */
    public FeederStatus createFeederStatus() {
        // mediaLevel and mediaLevelSupported start null, so their elements are left out unless
        // they are set.
        return new FeederStatus();
    }

    /**
     * Create an instance of {@link PrintServerStatus }
     *
     */
    public PrintServerStatus createPrintServerStatus() {
        return new PrintServerStatus();
    }

    /**
     * Create an instance of {@link MediaStatus }
     *
     */
    public MediaStatus createMediaStatus() {
        return new MediaStatus();
    }
}
