/*
 * Creates banner generators: every BannerPageType, and any value without its own case, yields a
 * DefaultBannerGenerator that gets the given specification before it is returned. The public
 * default logo (a 100x100 writable image) and default name are read by BannerSpecificationBuilder.
 */
package com.syveno.publisher.client.services.banner;

import javafx.scene.image.Image;
import javafx.scene.image.WritableImage;

public class BannerGeneratorFactory {

    public static Image DEFAULT_COMPANY_LOGO = new WritableImage(100, 100);

    public static String DEFAULT_COMPANY_NAME = "";

    public enum BannerPageType {

        Default,
    }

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
