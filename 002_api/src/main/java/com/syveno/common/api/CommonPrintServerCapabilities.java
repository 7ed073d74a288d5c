package com.syveno.common.api;

import com.syveno.common.api.license.CommonLicensingInformation;
import com.syveno.common.api.resources.CommonColorResources;
import com.syveno.common.api.resources.CommonEmulator;
import com.syveno.common.api.resources.CommonEmulatorResources;
import com.syveno.common.api.resources.CommonMediaResources;
import com.syveno.common.api.resources.CommonPrintServerResources;
import com.syveno.common.api.resources.CommonQueue;

/**
 *  The service in the Open Common Services to retrieve
 *  server's printer defaults and its printing capabilities.
 */
public interface CommonPrintServerCapabilities extends CommonPrintServerResources,
                                                        CommonMediaResources,
                                                        CommonColorResources,
                                                        CommonEmulatorResources,
                                                        CommonCapabilities,
                                                        CommonLicensingInformation,
                                                        CommonPrintTargetDependencies
{
    /**
     * Retrieves one of default Print Queues
     * that should agree with default Printer.
     *
     * @return the default Print Queue
     */
    // ---------------------------------------------------------------------
    public CommonQueue getDefaultQueue();

    /**
     * Retrieves capabilities for one Print Queue.
     *
     * @param queue     the queue for which to retrieve capabilities
     * @return          the capabilities
     */
    // ---------------------------------------------------------------------
    public CommonQueueCapabilities getQueueCapabilities(CommonQueue queue);

    /**
     * Retrieves capabilities for one Colorimetric Emulator.
     *
     * @param emulator  the colorimetric emulator for which to retrieve capabilities
     * @return          the capabilities
     */
    // ---------------------------------------------------------------------
    public CommonEmulatorCapabilities getEmulatorCapabilities(CommonEmulator emulator);
}
