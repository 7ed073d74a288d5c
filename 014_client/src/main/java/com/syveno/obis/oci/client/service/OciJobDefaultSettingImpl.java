/*
 * Supplies a session's default job destination and toner saving mode, fetching both together from
 * the OCI library on demand and caching what it gets.
 */
package com.syveno.obis.oci.client.service;

import com.syveno.library.oci.OciInteger;
import com.syveno.library.oci.OciLibrary;
import com.syveno.obis.oci.client.service.api.OciJobDefaultSettings;
import com.syveno.obis.oci.data.OciJobDestination;
import com.syveno.obis.oci.data.OciTonerSavingMode;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OciJobDefaultSettingImpl implements OciJobDefaultSettings
{
  private OciJobDestination jobDestination;
	private OciTonerSavingMode tonerSavingMode;
	private final OciInteger			sessId;
	private final OciLibrary			ociLibrary;
	
	OciJobDefaultSettingImpl(OciLibrary ociLibrary, OciInteger sessId)
	{
		this.sessId = sessId;
		this.ociLibrary = ociLibrary;

		this.jobDestination = null;
		// Starting at NotSupported instead of null means getTonerSavingMode returns this value
		// without a query until a retrieval started by getJobDestination replaces it.
		this.tonerSavingMode = OciTonerSavingMode.NotSupported;
	}
	
	/**
	 * Get the default job destination.
	 * 
	 * @return OciJobDestination
	 */
	@Override
	public OciJobDestination getJobDestination()
	{
		// While the destination is still null, for example after a failed attribute read, each
		// call queries the library again.
		if (jobDestination == null) retrieveDefaults();
		return jobDestination;
	}
	
	/**
	 * Get the default toner saving mode.
	 * 
	 * @return OciTonerSavingMode
	 */
	@Override
	public OciTonerSavingMode getTonerSavingMode()
	{
		if (tonerSavingMode == null) retrieveDefaults();
		return tonerSavingMode;
	}
  
	private void retrieveDefaults()
	{
    // OCI_DESTINATION and OCI_TONERSAVING_TICKET attribute ids
    int[] attrid = {12075, 11019};
    Object[] attr_value = new Object[attrid.length];
    int[] attr_res = new int[attrid.length];
    // attr_value and attr_res are filled in parallel with attrid, so index 0 belongs to the
    // destination and index 1 to toner saving.
    final int ociCode = ociLibrary.getJobDefInfo(sessId.getIntValue(), 2005, attrid, attr_value, attr_res);
    // A non-zero overall code is only logged; each attribute is still judged by its own result
    // code below.
    if (ociCode != 0) log.warn("One or several attribute requests are in error");
    if (attr_res[0] == 0)
    {
      // A result code of 0 marks a readable value, which is taken as an Integer.
      jobDestination = OciJobDestination.convertFromOciValue((Integer)attr_value[0]);
      if (log.isDebugEnabled()) log.debug("The default job destination is " + jobDestination);
    }
    else
    {
      log.warn("Can not retrieve the OCI_DESTINATION attribute value");
    }
    if (attr_res[1] == 0)
    {
      tonerSavingMode = OciTonerSavingMode.convertFromOciValue((Integer)attr_value[1]);
      if (log.isDebugEnabled()) log.debug("The default toner saving mode is " + tonerSavingMode);
    }
    else
    {
      log.warn("Can not retrieve the OCI_TONERSAVING_TICKET attribute value");
    }
	}
	
	private static final Logger log = LogManager.getLogger(OciJobDefaultSettingImpl.class);
}
