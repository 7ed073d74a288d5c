/*
 * Media resource, the shared base of rolls and sheets, exposing its media type.
 */
package com.syveno.common.api.resources;

public interface CommonMedia extends CommonResource {
  public CommonMediaType getMediaType();
}
