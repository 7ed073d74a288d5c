package com.syveno.publisher.client.ui.application.printpreview;

/**
 * Controller for the thumbnails.
 * 
 */
public interface ThumbnailController
{

  /**
   * Updates the thumbnails.
   */
  public void refreshThumbnail();

  /**
   * Provides the model of this controller.
   * <p>
   * By calling {@link #refreshThumbnail()} the model will update if possible.
   * 
   * @return The model of this controller.
   */
  public ThumbnailModel getThumbnailModel();

}
