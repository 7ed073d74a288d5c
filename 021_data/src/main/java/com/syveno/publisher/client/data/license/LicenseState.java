package com.syveno.publisher.client.data.license;

/**
 * License states
 */
public enum LicenseState {

    VALID,
    EXPIRED,
    NOT_ACTIVATED;

    /**
     * is the current license state valid?
     *
     * @return {@code true} or {@code false}
     */
    public boolean isValid() {
        // Only VALID counts as valid; EXPIRED and NOT_ACTIVATED both return false.
        return this == VALID;
    }
}
