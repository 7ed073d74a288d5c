package com.syveno.ipf.client.common;

import com.syveno.common.api.CommonPrintServerCapabilities;

/**
 * An object that provides access to print server capabilities.
 * @deprecated Client API's that provide access to a {@link CommonPrintServerCapabilities} do so via 
 *     a <code>com.syveno.common.api.CommonPrintServerCapabilities</code> accessor method.
 */
@Deprecated 
public interface CommonPrintServerCapabilitiesProvider {

    /**
     * Returns the print server capabilities.
     * @return the print server capabilities
     */
    CommonPrintServerCapabilities getServerCapabilities();

}
