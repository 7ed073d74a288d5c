/*
 * Holds the settings an OCI codec is initialized with, gathered from one OCI session: system
 * information, job defaults and language data. Values are fixed at construction and the getters
 * return them as stored. The server model name is not stored separately; it is read through the
 * held system information.
 */
package com.syveno.obis.oci.client.backend;

import com.syveno.obis.oci.codec.OciCodecConfiguration;
import com.syveno.obis.oci.codec.OciSystemInformation;
import com.syveno.obis.oci.data.OciJobDestination;
import com.syveno.obis.oci.data.OciLanguage;
import com.syveno.obis.oci.data.OciTonerSavingMode;

import java.util.List;

/**
 * Default implementation of an {@link OciCodecConfiguration}. The constructor takes the separate values read from an
 * OCI session.
 */

public class DefaultOciCodecConfiguration implements OciCodecConfiguration {
    private final OciSystemInformation systemInformation;
    private final OciJobDestination jobDestination;
    private final OciTonerSavingMode tonerSavingMode;
    private final OciLanguage[] ociLanguages;
    private final Integer dwf3DPageSize;

    /**
     * Package-private, so only code in this package can build one. The language list must be
     * non-null. It is copied into a new array here, so later changes to the list do not show
     * through getSupportedLanguages.
     */
    DefaultOciCodecConfiguration(final OciSystemInformation systemInformation,
                                 final OciJobDestination jobDestination,
                                 final OciTonerSavingMode tonerSavingMode,
                                 final List<OciLanguage> ociLanguages,
                                 final Integer dwf3DPageSize) {
        this.systemInformation = systemInformation;
        this.jobDestination = jobDestination;
        this.tonerSavingMode = tonerSavingMode;
        this.ociLanguages = ociLanguages.toArray(new OciLanguage[ociLanguages.size()]);
        this.dwf3DPageSize = dwf3DPageSize;
    }

    @Override
    public String getServerModelName() {
        // Throws NullPointerException if the configuration was built with null system information.
        return systemInformation.getServerModelName();
    }

    @Override
    public OciLanguage[] getSupportedLanguages() {
        return ociLanguages;
    }

    @Override
    public OciJobDestination getJobDestination() {
        return jobDestination;
    }

    @Override
    public OciSystemInformation getSystemInformation() {
        return systemInformation;
    }

    @Override
    public OciTonerSavingMode getTonerSavingMode() {
        return tonerSavingMode;
    }

    @Override
    public Integer getDwf3DPageSize() {
        // Boxed, so this is null whenever the constructor was given null.
        return dwf3DPageSize;
    }
}
