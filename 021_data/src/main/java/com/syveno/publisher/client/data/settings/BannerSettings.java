package com.syveno.publisher.client.data.settings;

import com.syveno.lombok.business.resources.MediaSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.publisher.client.data.banner.BannerLayoutResources;

/**
 * Settings for banner pages
 */
public class BannerSettings {

    /**
     * Possible banner orientations. These orientations are given relative to the original orientation of the banner
     * medium
     */
    public enum Orientation {
        Portrait, Landscape
    }

    /**
     * Possible output alignments of the banner
     */
    public enum Alignment {

        Left, Center, Right
    }

    /**
     * Possible banner page sizes. That is the size of the medium the banner is printed to
     */
    public enum PageSize {

        A4, Letter
    }

    // member variables
    private boolean bannerEnabled = false;
    /**
     * Defaults are banner disabled, portrait, right-aligned and A4. Media type, media size, layout
     * resources, company name and logo path start null, while notes, host name and printer model
     * start empty.
     */
    private Orientation orientation = Orientation.Portrait;
    private Alignment alignment = Alignment.Right;
    private MediaType mediaType = null;
    private String notes = "";
    private PageSize pageSize = PageSize.A4;

    private String companyName = null;
    private String companyLogoPath = null;

    private String hostName = "";
    private String printerModel = "";

    private MediaSize mediaSize = null;

    private BannerLayoutResources layoutResources = null;

    /**
     * Sets whether creation of a banner page is enabled or not
     *
     * @param isEnabled True to enable banner page creation, False to disable
     */
    public void setBannerEnabled(boolean isEnabled) {
        bannerEnabled = isEnabled;
    }

    /**
     * Returns a value indicating whether creation of a banner page is enabled
     */
    public boolean isBannerEnabled() {
        return bannerEnabled;
    }

    /**
     * Sets the desired orientation of the banner page
     *
     * @param orientation The banner page orientation
     */
    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    /**
     * Sets the desired banner alignment. This setting defines, on which side the banner is printed on the paper
     * medium.
     *
     * @param alignment Refer to description
     */
    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }

    /**
     * Sets the medium type that is used for printing the banner page
     */
    public void setMediaType(MediaType type) {
        this.mediaType = type;
    }

    /**
     * Sets the "notes" text that is printed on the banner pages
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Returns the desired orientation of the banner page
     */
    public Orientation getOrientation() {
        return orientation;
    }

    /**
     * Returns the desired alignment of the banner page
     */
    public Alignment getAlignment() {
        return alignment;
    }

    /**
     * Returns the desired medium type of the banner page
     */
    public MediaType getMediaType() {
        return mediaType;
    }

    /**
     * Returns the shared "notes" text which is printed on all banner pages
     */
    public String getNotes() {
        return notes;
    }

    /**
     * Returns the desired page size of the banner page
     */
    public PageSize getPageSize() {
        return pageSize;
    }

    /**
     * Sets the desired size of the banner page
     *
     * @param pageSize The page size
     */
    public void setPageSize(PageSize pageSize) {
        this.pageSize = pageSize;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyLogoPath() {
        return companyLogoPath;
    }

    public void setCompanyLogoPath(String companyLogoPath) {
        this.companyLogoPath = companyLogoPath;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getPrinterModel() {
        return printerModel;
    }

    public void setPrinterModel(String printerModel) {
        this.printerModel = printerModel;
    }

    public MediaSize getMediaSize() {
        return mediaSize;
    }

    public void setMediaSize(MediaSize mediaSize) {
        this.mediaSize = mediaSize;
    }

    public BannerLayoutResources getLayoutResources() {
        return layoutResources;
    }

    public void setLayoutResources(BannerLayoutResources layoutResources) { this.layoutResources = layoutResources; }

    /**
     * Strings are copied into new objects, but enum values and the MediaType, MediaSize and
     * BannerLayoutResources references are shared, so changes made through those objects show in
     * both copies.
     */
    @Override
    public BannerSettings clone() {
        BannerSettings clone = new BannerSettings();
        clone.alignment = alignment;
        clone.bannerEnabled = bannerEnabled;
        clone.mediaType = mediaType;
        // notes, hostName and printerModel may be null, because their setters accept null; a null
        // value stays null in the clone.
        clone.notes = notes != null ? new String(notes) : null;
        clone.orientation = orientation;
        clone.hostName = hostName != null ? new String(hostName) : null;
        clone.printerModel = printerModel != null ? new String(printerModel) : null;
        clone.pageSize = pageSize;
        clone.mediaSize = mediaSize;
        clone.layoutResources = layoutResources;
        // The company fields may be null, so they are copied only when set and otherwise stay null
        // in the clone.
        if (companyLogoPath != null) {
            clone.companyLogoPath = new String(companyLogoPath);
        }
        if (companyName != null) {
            clone.companyName = new String(companyName);
        }
        return clone;
    }
}
