package com.syveno.common.api;

import com.syveno.common.api.license.CommonLicensingInformation;
import com.syveno.common.api.resources.CommonColorResources;
import com.syveno.common.api.resources.CommonEmulator;
import com.syveno.common.api.resources.CommonEmulatorResources;
import com.syveno.common.api.resources.CommonMediaResources;
import com.syveno.common.api.resources.CommonQueueResources;

/**
 * The printing capabilities for one Print Queue.
 */
public interface CommonQueueCapabilities extends CommonQueueResources,
                                                 CommonMediaResources,
                                                 CommonColorResources,
                                                 CommonEmulatorResources,
                                                 CommonCapabilities,
                                                 CommonLicensingInformation
{
    /**
     * Retrieves the capabilities for a Colorimetric Emulator or
     * for a Colorimetric Emulator assigned to a media configuration.
     *
     * @param emulator  the colorimetric emulator for which to retrieve capabilities
     * @return          the capabilities
     */
    // ---------------------------------------------------------------------
    public CommonEmulatorCapabilities getEmulatorCapabilities(CommonEmulator emulator);
}
