package com.syveno.publisher.client.logic.api.image;

/**
 * A monitor to poll the state of a thumbnail generating process.
 */
public interface ThumbnailGenerationMonitor extends ImageProcessingMonitor {

  /**
   * @return the Thumbnail image file information as soon as it is generated
   */
  public ImageInfo getThumbnailInfo();

}
