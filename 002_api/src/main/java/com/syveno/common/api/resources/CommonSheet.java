/*
 * Media item whose size is a sheet size, with a short edge and a long edge.
 */
package com.syveno.common.api.resources;

public interface CommonSheet extends CommonMedia {
  public CommonSheetSize getMediaSize();
}
