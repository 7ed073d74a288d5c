/*
 * Media item whose size is a roll size rather than a sheet size.
 */
package com.syveno.common.api.resources;

public interface CommonRoll extends CommonMedia {
  public CommonRollSize getMediaSize();
}
