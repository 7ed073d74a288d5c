package com.syveno.publisher.client.services.banner;

/**
 * A document as listed on the banner page: its name and copy count.
 */
public class BannerDocumentInfo {

    private final String name;
    private final int copies;

    public BannerDocumentInfo(String name, int copies) {
        this.name = name;
        this.copies = copies;
    }

    public String getName() {
        return name;
    }

    public int getCopies() {
        return copies;
    }
}
