package com.syveno.publisher.client.data.feedback;

/**
 * These are plain string constants. QUEUE_STATE is the property key, whose value is "QUEUE_STATUS"
 * rather than the field name. The ID_Status_ strings below are its possible values.
 */
public class QueueStatuses {
	  /**
     * Describes the current state of the printer that is used by this queue
     *
     * TYPE String
     * REQUIRED: No
     */
    public static final String
            QUEUE_STATE = "QUEUE_STATUS";
    
    
    /**
     * Server, configuration and held queue states
     */
    public static final String
            QUEUE_STATE_SERVER_ERROR = "ID_Status_ServerError",
            QUEUE_STATE_PRINTER_CONFIGURATION_ERROR =  "ID_Status_PrinterConfigurationError",
            QUEUE_STATE_HELD = "ID_Status_QueueHeld";
    
    
    /**
     * Printer states
     */
    public static final String
            QUEUE_STATE_PRINTER_ERROR = "ID_Status_PrinterError",
            QUEUE_STATE_PRINTER_OFFLINE = "ID_Status_PrinterOffline",
            QUEUE_STATE_PRINTER_MEDIA_MISMATCH = "ID_Status_PrinterMediaMismatch",
            QUEUE_STATE_PRINTER_WAITING_ON_MEDIA = "ID_Status_PrinterWaitingOnMedia",
            QUEUE_STATE_READY = "ID_Status_QueueReady";
}
