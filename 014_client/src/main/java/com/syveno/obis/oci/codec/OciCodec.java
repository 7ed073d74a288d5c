/*
 * Lets the client handle one controller model through one object: its capabilities for the common
 * API, its converter for OCI feeder attributes, and its job ticket media and version.
 */
package com.syveno.obis.oci.codec;

import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.obis.ojt.codec.OjtVersion;
import com.syveno.obis.ojt.media.OjtMediaResources;

/**
 * What a printer model's controller offers, in the common API and in job ticket terms. The
 * getters are valid once initialize has run.
 */
public interface OciCodec {

	public void initialize(OciCodecConfiguration configuration);

	public CommonPrintServerCapabilities getServerCapabilities();

	public OciConverter getOciConverter();

	public OjtMediaResources getOjtMediaResources();

	public OjtVersion getOjtVersion();
}
