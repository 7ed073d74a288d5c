/*
 * Request state codes, and the mapping from imaging-library result codes to them; library codes
 * and request states are separate number spaces.
 */
package com.syveno.publisher.client.logic.image;

public class ImageProcessingRequestStates
{
    public static final int STATE_INITIALIZED            = 0;
    public static final int STATE_REQUEST_READY          = 1;
    public static final int STATE_REQUEST_PROCESSING     = 2;
    public static final int STATE_REQUEST_COMPLETED      = 3;
    /**
     * The same integer means different things in the two spaces: library code 4 becomes
     * STATE_REQUEST_CANCELLED (7), while request state 4 is this constant.
     */
    public static final int STATE_REQUEST_IO_ERROR       = 4;
    public static final int STATE_REQUEST_CONVERTER_ERROR= 5;
    public static final int STATE_REQUEST_CANCELLING     = 6;
    public static final int STATE_REQUEST_CANCELLED      = 7;
    public static final int STATE_LIB_HANGING            = 8;

    /**
     * Translates between ImagingServices library states and request states.
     */
    public static int translateStatus(int imagingServicesStatus)
    {
        int conversionStatus;
        
        // Only 0, 4 and 6 have their own branches; any other code, for example 2 or 3, becomes
        // STATE_REQUEST_CONVERTER_ERROR (5).
        switch (imagingServicesStatus)
        {
            case 0:
            	conversionStatus = STATE_REQUEST_COMPLETED;
            	break;
            	
            case 4:
            	conversionStatus = STATE_REQUEST_CANCELLED;
            	break;
            	
            case 6:
            	conversionStatus = STATE_LIB_HANGING;
            	break;
            	
            default:
            	conversionStatus = STATE_REQUEST_CONVERTER_ERROR;
            	break;
        }
        
        return conversionStatus;
    }
}
