package com.syveno.common.api;

import java.util.Locale;

/**
 * Represents a job state note.
 */
public interface CommonJobStateNote extends CommonData
{
    /**
     * Enumerates the list of possible keys for a job state note.
     */
    public enum Key
    {
        /**
         * The reason for a job being on hold.
         * Legal values are defined in the {@link OnHoldReason} type.
         */
        OnHoldReason(OnHoldReason.class),

        /**
         * The reason for a job being aborted.
         * Legal values are defined in the {@link AbortedReason} type.
         */
        AbortedReason(AbortedReason.class),

        /**
         * The name of the media currently loaded in the loader or
         * required for the job to continue.
         */
        MediaName(String.class),

        /**
         * The identifier of the media currently loaded in the loader or
         * required for the job to continue.
         */
        MediaId(String.class),

        /**
         * The current processing step of a job.
         */
        ProcessingStep(ProcessingStep.class),

        /**
         * The current percentage done for processing the job.
         */
        PercentageDone(Integer.class);

        /**
         * Holds the Java type that a value stored under this key must have. The reason and step
         * keys take their own enum types, MediaName and MediaId take String, and PercentageDone
         * takes Integer. A note's value can therefore be checked against, or converted to, the
         * class its key names.
         */
        private final Class<?> valueClass;

        /**
         * Enum constructors are implicitly private, so the key-to-type mapping is fixed by the
         * constant list above. To add a key, add a constant with its value class. For example,
         * PercentageDone with a value of 42 carries an Integer, expected in the range 0 to 100.
         */
        private Key(Class<?> valueClass)
        {
            // Set once per constant and final, so a key's value type never changes at run time.
            this.valueClass = valueClass;
        }
    };

    /**
     * Enumerates the list of possible states for a paused job.
     * 
     * @see CommonJobStateReason
     */
    public enum OnHoldReason
    {
        /**
         * The client cannot communicate with the printer.
         */
        PrinterNotResponding,

        /**
         * The client wrote data to the printer, but it was interrupted
         * before the data being written could be rendered.
         */
        TransferToPrinterInterrupted,

        /**
         * The printer consumable required for the job to continue is not
         * loaded or soon to be loaded, and no media loading request is available.
         */
        MediaRequested,

        /**
         * The printer ink required for the job to continue is not loaded,
         * and no ink loading request is available.
         */
        InkRequested,

        /**
         * The printer accounting data required for the job to continue is not
         * loaded, and no accounting data is available.
         */
        AccountingDataRequested,

        /**
         * The printer needs attention from the operator to clear an error.
         */
        PrinterNeedsAttention,

        /**
         * Client's service caught an error in processing the job.
         */
        ProcessingError
    };

    /**
     * Enumerates the list of possible states for an aborted job
     * 
     * @see CommonJobStateReason
     */
    public enum AbortedReason
    {
        /**
         * Client's service caught an error in processing the job.
         */
        ProcessingError,

        /**
         * Too many pages to handle in processing the job.
         */
        TooManyPages,

        /**
         * Banner generation failed for processing the job.
         */
        BannerGenerationFailed,

        /**
         * The server license is not valid for processing the job.
         */
        ServerLicenseInvalid,

        /**
         * The printer does not have a valid license, for continuing 
         * processing the job (or the license is not installed in the server). 
         */
        PrinterLicenseInvalid,

        /**
         * The Adobe server license is not valid for processing the job.
         */
        AdobeLicenseInvalid,

        /**
         * The job has been aborted by printer.
         */
        AbortedByPrinter,

        /**
         * The system configuration has changed.
         */
        SystemConfigurationChanged,

        /**
         * The data format of the job could not be recognized so it cannot be handled.
         */
        DataFormatRecognitionFailed,

        /**
         * The data format of the job has been well identified but the document is corrupted
         * so it cannot be handled.
         */
        AnalysisFailed,

        /**
         * Rasterization failed during the handling of the document.
         */
        RasterizationFailed,

        /**
         * Internal error during handling of the job.
         */
        InternalError
    };

    /**
     * Enumerates the list of possible steps for a processed job.
     */
    public enum ProcessingStep
    {
        /**
         * "Accepting" the job to be sent to the printer, which may include spooling and rasterization of the document.
         *  If using rasterization, this step stops when all the pages have been rasterized but the job may still not be
         *  complete on the printer.
         */
        Accepting,

        /**
         * The job has been submitted to the printer but the completion of the job may take some time after the time the job
         *  is reported as done by the accepting step.
         */
        Accepted,

        /**
         *  Analyzing steps
         */
        Analyzing,

        /**
         * The job has been analyzed. The document is identified and can well be handled for rasterization.
         */
        Analyzed,

        /**
         * Rasterization steps
         */
        Rasterizing,

        /**
         * The job has been rasterized.
         */
        Rasterized
    };

    /**
     * Retrieves the key.
     *
     * @return  the key.
     */
    public Key getKey();

    /**
     * Retrieves the value associated with the key as a string.
     * <p>
     * Use {@link #getKey()} to retrieve the key.
     * The value returned in this method is represented as a string
     * with the specified locale and measurement unit:
     * <ul>
     *  <li> If the key is {@link Key#OnHoldReason} or {@link Key#AbortedReason},
     *       the value is the corresponding reason.
     *  </li>
     *  <li> If the key is {@link Key#MediaName} or {@link Key#MediaId},
     *       the value is the current name or identifier of the medium in use.
     *  </li>
     *  <li> If the key is {@link Key#ProcessingStep},
     *       the value is the corresponding processing step.
     *  </li>
     *  <li> If the key is {@link Key#PercentageDone},
     *       the value is an integer in the range from 0 to 100.
     *  </li>
     * </ul>
     *
     * @param locale        the locale
     * @param targetUnit    the measurement unit,
     *                      or the current measurement unit if targetUnit is null
     * @return  the value associated with the key as a string
     *
     * @throws UnsupportedOperationException if the key is a constant,
     *                                       or if the value can not be represented in the given measurement unit
     */
    public String getValueAsString(Locale locale, CommonUnit targetUnit) throws UnsupportedOperationException;

    /**
     * Retrieves the value associated with the key as a string.
     *
     * @return  the value associated with the key as a string
     */
    public String getValueAsString();
}
