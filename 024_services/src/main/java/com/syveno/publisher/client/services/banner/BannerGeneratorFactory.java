package com.syveno.publisher.client.services.banner;

import java.awt.image.BufferedImage;

public class BannerGeneratorFactory {

    public static BufferedImage DEFAULT_COMPANY_LOGO = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);

    public static String DEFAULT_COMPANY_NAME = "";

    public enum BannerPageType {

        Default,
    }

    /**
     * Every type yields a DefaultBannerGenerator, and the specification, even a null one, is set
     * before it is returned. A null type throws NullPointerException at the switch.
     */
    public static BannerGenerator createBannerPage(BannerPageType type, BannerSpecification bannerSpecification) {
        BannerGenerator bp;
        switch (type) {

            case Default:
            default:
                bp = new DefaultBannerGenerator();
                bp.setBannerSpecification(bannerSpecification);
                break;
        }
        return bp;
    }
}
