package com.syveno.publisher.client.data.license;

/**
 * Information related to the product license
 */
public class ProductLicenseInformation {

    /**
     * Fields are set only through the private constructor, so every instance comes from one of the
     * four factories below.
     */
    private LicenseType licenseType;
    private LicenseState licenseState;
    /**
     * -1 means permanent and 0 is used for expired and not-activated licenses; any other value is
     * whatever temporaryLicense received.
     */
    private int daysLeft;


    /**
     * Creates a {@code ProductLicenseInformation} instance for an expired license version
     *
     * @param licenseType license type
     * @return a new instance of {@code ProductLicenseInformation}
     */
    public static final ProductLicenseInformation licenseExpired(LicenseType licenseType) {
        return new ProductLicenseInformation(licenseType, LicenseState.EXPIRED, 0);
    }

    /**
     * Creates a {@code ProductLicenseInformation} instance for an not yet activated license
     *
     * @param licenseType license type
     * @return a new instance of {@code ProductLicenseInformation}
     */
    public static final ProductLicenseInformation licenseNotActivated(LicenseType licenseType) {
        return new ProductLicenseInformation(licenseType, LicenseState.NOT_ACTIVATED, 0);
    }

    /**
     * Creates a {@code ProductLicenseInformation} instance for a permanent license version
     *
     * @param licenseType license type
     * @return a new instance of {@code ProductLicenseInformation}
     */
    public static final ProductLicenseInformation permanentLicense(LicenseType licenseType) {
        // -1 marks a license with no end, and getLicenseDaysLeft reports it as is.
        return new ProductLicenseInformation(licenseType, LicenseState.VALID, -1);
    }


    /**
     * Creates a {@code ProductLicenseInformation} instance for a temporary license version
     *
     * @param licenseType    licenseType
     * @param remainingTime number of remaining days of the license
     * @return a new instance of {@code ProductLicenseInformation}
     */
    public static final ProductLicenseInformation temporaryLicense(LicenseType licenseType, int remainingTime) {
        // remainingTime is stored unchecked, so temporaryLicense(type, 0) is still VALID with 0
        // days left, and a negative value is accepted.
        return new ProductLicenseInformation(licenseType, LicenseState.VALID, remainingTime);
    }


    /**
     * Private constructor
     *
     * @param licenseType   license type
     * @param licenseState  license state
     * @param remainingTime number of remaining days of the license
     */
    private ProductLicenseInformation(LicenseType licenseType, LicenseState licenseState, int remainingTime) {
        this.licenseType = licenseType;
        this.licenseState = licenseState;
        this.daysLeft = remainingTime;
    }


    public LicenseType getLicenseType() {
        return this.licenseType;
    }

    /**
     * Returns the license state.
     *
     * @return {@code LicenseState}
     */
    public LicenseState getLicenseState() {
        return this.licenseState;
    }

    /**
     * Is license valid?
     *
     * @return {@code true} or {@code false}
     */
    public boolean isLicenseValid() {
        // Validity comes from the state alone, not from daysLeft. licenseState is never null,
        // since every factory passes a constant.
        return this.licenseState.isValid();
    }


    /**
     * Number of remaining days for the current license
     *
     * @return {@code int} representing the number of days left {@code -1} for a permanent license
     */
    public int getLicenseDaysLeft() {
        return this.daysLeft;
    }

}
