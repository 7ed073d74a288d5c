/*
 * Reads a session's default job settings: where jobs are sent and the toner saving mode.
 */
package com.syveno.obis.oci.client.service.api;

import com.syveno.obis.oci.data.OciJobDestination;
import com.syveno.obis.oci.data.OciTonerSavingMode;

public interface OciJobDefaultSettings {

    public OciJobDestination getJobDestination();

    public OciTonerSavingMode getTonerSavingMode();

}
