package com.syveno.common.api;

/**
 * The functionality offered by the Open Common Services or a specific
 * Queue on the XCPN.
 */
public interface CommonCapabilities extends CommonData
{
    /**
     *  Retrieves the list of capabilities for the Open Common Services.
     *
     *  @return  the list of capabilities for the Open Common Services.    */
    //  --------------------------------------------------------------------
    public  CommonPrintCapabilities getPrintCapabilities();

    /**
     *  Retrieves the list of defaults for the Open Common Services.
     *
     *  @return  the list of print defaults for the Open Common Services.  */
    //  --------------------------------------------------------------------
    public  CommonPrintDefaults getPrintDefaults();

    /**
     *  Retrieves the list of hardware constraints for the Open Common Services.
     *
     *  @return  the list of hardware constraints for the Open Common Services. */
    //  --------------------------------------------------------------------
    public  CommonHardwareConstraints getHardwareConstraints();
}
