/*
 * Returns a new PublisherImageManager, typed as ImageManager, on every create call.
 */
package com.syveno.publisher.client.logic.image;

import com.syveno.publisher.client.logic.api.ImageManager;

public class ImageManagerFactory
{
    public ImageManager create()
    {
        return new PublisherImageManager();
    }
}
