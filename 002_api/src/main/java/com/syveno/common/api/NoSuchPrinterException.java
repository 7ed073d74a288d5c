package com.syveno.common.api;

/**
 * An exception for a specified printer name
 * not matching any printer in this platform.
 */
public class NoSuchPrinterException extends Exception
{
    /**
     * Changing this value breaks reading serialized instances written with the current one.
     */
    static final long serialVersionUID = -123456789L;

    /**
     * Constructs a <code>NoSuchPrinterException</code> with no detail
     * message.
     */
    public NoSuchPrinterException()
    {
        super();
    }

    /**
     * Constructs a <code>NoSuchPrinterException</code> with the specified detail
     * message. A detail message is a <code>String</code> that describes this
     * particular exception.
     *
     * @param s  the detail message
     */
    public NoSuchPrinterException(String s)
    {
        super(s);
    }

    /**
     * Constructs a <code>NoSuchPrinterException</code> with the specified detail
     * message and cause. A detail message is a <code>String</code> that describes this
     * particular exception.
     *
     * @param s      the detail message
     * @param cause  the original exception that caused the failure
     */
    public NoSuchPrinterException(String s, Throwable cause)
    {
        // Keeping the cause preserves the underlying failure, which getCause() returns.
        super(s,cause);
    }
}
