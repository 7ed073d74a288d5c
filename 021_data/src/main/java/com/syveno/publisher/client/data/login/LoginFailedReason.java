package com.syveno.publisher.client.data.login;

/**
 * Status description for the login phase.
 */
public enum LoginFailedReason {

    /**
     * Each constant is one shared instance for the whole program, so the values set below are seen
     * by every holder of that constant and the last setter wins.
     */
    UnknownHost,
    ServerNotReachable,
    ServerVersionTooOld,
    ServerVersionTooRecent,
    ConnectionRefused,
    PrinterModelNotSupported,
    PrinterModelVersionNotSupported,
    MultipleDriversFound,
    NoDriverFound,
    DriverModelMismatch,
    RestartForHttps,

    Other;

    /**
     * Stays Unknown until setDetailedReason is called; message and printerName start as null.
     */
    private PublisherLoginErrorReason detailedReason = PublisherLoginErrorReason.Unknown;

    private String message = null;

    private String printerName = null;

    /**
     * Sets a PublisherLoginErrorReason associated to this login result.
     * @param detailedReason
     */
    public void setDetailedReason(PublisherLoginErrorReason detailedReason) {
        this.detailedReason = detailedReason;
    }

    /**
     * Sets the target printer name associated to this login result.
     * @param printerName
     */
    public void setTargetName(String printerName){
        // The value set here is what getPrinterName returns.
        this.printerName = printerName;
    }

    /**
     * Sets a message associated to this login result.
     * @param message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Gets the detailed reason returned by the connection.
     * @return
     */
    public PublisherLoginErrorReason getDetailedReason() {
        return detailedReason;
    }

    /**
     * Gets the message associated to this result.
     * @return
     */
    public String getMessage() {
        return this.message;
    }

    /**
     * Gets the target printer name.
     * @return
     */
    public String getPrinterName() {
        return printerName;
    }
};
