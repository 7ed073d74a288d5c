package com.syveno.publisher.client.data.license;

/**
 * {@code ComponentLicenseAgreement} stores all the information about a license agreement.
 */
public class ComponentLicenseAgreement {

    /**
     * All four fields are final and set only by the constructor, so an instance never changes
     * after creation.
     */
    private final String title;
    private final String iconKey;
    private final String summary;
    private final String contentReference;

    /**
     * Arguments are stored as given without checks; a null argument comes back as null from its
     * getter.
     */
    public ComponentLicenseAgreement(final String title, final String iconKey, final String summary, final String contentReference) {
        this.title = title;
        this.iconKey = iconKey;
        this.summary = summary;
        this.contentReference = contentReference;
    }

    /**
     * Component title name
     *
     * @return {@code String}
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * Icon key for the component
     *
     * @return {@code String}
     */
    public String getIconKey() {
        return this.iconKey;
    }

    /**
     * License summary
     *
     * @return {@code String}
     */
    public String getSummary() {
        return this.summary;
    }

    /**
     * License content reference
     *
     * @return {@code String}
     */
    public String getContentReference() {
        return this.contentReference;
    }

}
