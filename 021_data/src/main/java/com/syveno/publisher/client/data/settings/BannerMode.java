/*
 * Represents a banner-page mode as one of three shared instances, each holding an int code from
 * the BANNER_ constants. Callers get an instance from never, alwaysByJob or alwaysBySet and read
 * its code with getBannerMode.
 */
package com.syveno.publisher.client.data.settings;

public class BannerMode {

    public static final int BANNER_NEVER = 0;
    public static final int BANNER_ALWAYS_BY_JOB = 1;
    public static final int BANNER_ALWAYS_BY_SET = 2;

    public static final BannerMode never() {
        return NEVER;
    }

    public static final BannerMode alwaysByJob() {
        return ALWAYS_BY_JOB;
    }

    public static final BannerMode alwaysBySet() {
        return ALWAYS_BY_SET;
    }

    /**
     * The constructor is private and these three fields are its only callers, so every BannerMode
     * is one of them and two modes can be compared by identity.
     */
    private static BannerMode NEVER = new BannerMode(BANNER_NEVER);
    private static BannerMode ALWAYS_BY_SET = new BannerMode(BANNER_ALWAYS_BY_SET);
    private static BannerMode ALWAYS_BY_JOB = new BannerMode(BANNER_ALWAYS_BY_JOB);

    protected int bannerMode;

    private BannerMode(int aMode) {
        this.bannerMode = aMode;
    }

    public int getBannerMode() {
        return bannerMode;
    }

}
