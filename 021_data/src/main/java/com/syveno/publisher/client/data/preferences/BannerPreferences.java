/*
 * Holds the banner page settings, page size, company name, logo path and an enabled flag, and
 * loads them from or saves them to a preferences node. A null name or logo is stored as an empty
 * string and turned back into null on load, so callers test for null rather than emptiness. Only
 * the enabled flag is an observable property; the other fields are plain values. clone makes an
 * independent copy, while copySettings overwrites this instance in place.
 */
package com.syveno.publisher.client.data.preferences;

import java.util.prefs.Preferences;

import javafx.beans.property.SimpleBooleanProperty;

public class BannerPreferences {

    /**
     * Saved by its constant name through toString and parsed back by comparing the stored text to
     * "A4".
     */
    public enum PageSize {
        A4,
        Letter
    }

    private PageSize bannerPageSize;
    private String companyName;
    // companyLogoPath: path to the logo file
    private String companyLogoPath;
    // enabled: true when the banner page is enabled
    private final SimpleBooleanProperty enabled = new SimpleBooleanProperty();

    public static BannerPreferences createBannerPreferences(Preferences preferences) {
        return new BannerPreferences(preferences);
    }

    public void savePreferences(Preferences preferences) {

        // bannerPageSize must be non-null here, since toString is called on it.
        preferences.put("BannerPageSize", this.bannerPageSize.toString());
        preferences.put("BannerCompanyName", this.companyName == null ? "" : this.companyName);
        preferences.put("BannerCompanyLogo",
                this.companyLogoPath == null ? "" :
                        this.companyLogoPath);
        preferences.put("BannerPageEnabled", String.valueOf(this.enabled.get()));
    }

    private BannerPreferences(final Preferences preferences) {
        final String pageSize = preferences.get("BannerPageSize",
                "A4");
        // Any stored value other than exactly "A4", including "Letter" or unknown text, becomes
        // Letter; for example a stored "a4" in lower case reads as Letter.
        if (pageSize.equals("A4")) {
            this.bannerPageSize = PageSize.A4;
        } else {
            this.bannerPageSize = PageSize.Letter;
        }

        this.companyLogoPath = preferences.get("BannerCompanyLogo", "");
        this.companyName = preferences.get("BannerCompanyName", "");

        // convert the empty strings to null
        if (this.companyLogoPath.isEmpty())
            this.companyLogoPath = null;
        if (this.companyName.isEmpty())
            this.companyName = null;


        // getBoolean falls back to false when the key is missing or the stored text is not a
        // boolean.
        this.enabled.set(preferences.getBoolean("BannerPageEnabled",
                Boolean.FALSE));

    }

    /**
     * Used only by clone, which sets every field right after.
     */
    private BannerPreferences() {

    }

    public BannerPreferences(PageSize bannerPageSize, String companyName, String companyLogoFilename, boolean enabled) {
        this.bannerPageSize = bannerPageSize;
        this.companyName = companyName;
        this.companyLogoPath = companyLogoFilename;
        this.enabled.set(enabled);
    }


    public PageSize getBannerPageSize() {
        return bannerPageSize;
    }


    public void setBannerPageSize(final PageSize bannerPageSize) {
        this.bannerPageSize = bannerPageSize;
    }


    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(final String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyLogoFilename() {
        return companyLogoPath;
    }


    public void setCompanyLogo(final String companyLogoFilename) {
        this.companyLogoPath = companyLogoFilename;
    }

    public Boolean isEnabled() {
        return enabled.get();
    }

    public SimpleBooleanProperty getEnabledProperty() {
        return this.enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled.set(enabled);
    }

    @Override
    public BannerPreferences clone() {
        BannerPreferences banner = new BannerPreferences();
        banner.setBannerPageSize(this.getBannerPageSize());
        banner.setCompanyLogo(this.getCompanyLogoFilename());
        banner.setCompanyName(this.getCompanyName());
        banner.setEnabled(this.isEnabled());
        return banner;
    }

    /**
     * Keeps this instance's enabled property object and only changes its value, so bound listeners
     * are notified.
     */
    public void copySettings(final BannerPreferences newPreferences) {
        this.setBannerPageSize(newPreferences.getBannerPageSize());
        this.setCompanyLogo(newPreferences.getCompanyLogoFilename());
        this.setCompanyName(newPreferences.getCompanyName());
        this.setEnabled(newPreferences.isEnabled());
    }

}
