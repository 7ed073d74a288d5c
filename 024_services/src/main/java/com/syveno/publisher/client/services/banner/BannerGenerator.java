package com.syveno.publisher.client.services.banner;

import java.awt.Dimension;
import java.awt.image.RenderedImage;
import java.io.File;

/**
 * BannerGeneratorFactory hands out implementations with the specification already set.
 */
public interface BannerGenerator {

    /**
     * Returns the dimension of the generated banner.
     *
     * @return the dimension of the banner page.
     */
    public Dimension getBannerDimension();

    public BannerSpecification getBannerSpecification();

    public void setBannerSpecification(BannerSpecification spec);

    public boolean generatePage(File targetFile);

    public RenderedImage generateThumbnail();
}
