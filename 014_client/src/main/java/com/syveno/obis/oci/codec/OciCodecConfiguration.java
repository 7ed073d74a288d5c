/*
 * Carries the login values that a codec's initialize reads. OciPlcCodec uses only the model name,
 * the languages and the folder part of the system information.
 */
package com.syveno.obis.oci.codec;

import com.syveno.obis.oci.data.OciJobDestination;
import com.syveno.obis.oci.data.OciLanguage;
import com.syveno.obis.oci.data.OciTonerSavingMode;

/**
 * The values read from the controller at login that a codec is initialized with.
 */
public interface OciCodecConfiguration {

	public String getServerModelName();

	public OciLanguage[] getSupportedLanguages();

	public OciJobDestination getJobDestination();

	public OciSystemInformation getSystemInformation();

	public OciTonerSavingMode getTonerSavingMode();

	public Integer getDwf3DPageSize();
}
