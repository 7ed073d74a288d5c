/*
 * Lists the jobs currently running on the connected system.
 */
package com.syveno.obis.oci.client.service.api;

import com.syveno.obis.oci.data.OciJob;

import java.util.List;

public interface OciJobInformation {

    public List<OciJob> getRunningJobs();

}
