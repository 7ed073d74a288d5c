package com.syveno.publisher.client.data.license;

/**
 * Publisher client license types
 */
public enum LicenseType {

    /**
     * Holds only the kind of license; validity is held separately by LicenseState.
     */
    DEMO,
    NOT_FOR_RESALE,
    RESALE;

}
