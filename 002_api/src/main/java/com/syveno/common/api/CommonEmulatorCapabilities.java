package com.syveno.common.api;

import com.syveno.common.api.resources.CommonColorResources;
import com.syveno.common.api.resources.CommonEmulator;

/**
 * The capabilities of any colorimetric emulator on the XCPN.
 */
public interface CommonEmulatorCapabilities extends CommonCapabilities, CommonColorResources
{
    /**
     *  Retrieves the colorimetric emulator.
     *
     *  @return     the colorimetric emulator.                                  */
    //  --------------------------------------------------------------------
    public CommonEmulator getEmulator();
}
