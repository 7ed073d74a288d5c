/*
 * Monitor for an image generation task that also exposes the URI of the generated image.
 */
package com.syveno.publisher.client.logic.api.image;

import java.net.URI;

public interface ImageGenerationMonitor extends ImageProcessingMonitor {
  
  public URI getImageURI();
  
}
