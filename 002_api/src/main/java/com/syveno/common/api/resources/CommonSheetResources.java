package com.syveno.common.api.resources;

import com.syveno.common.api.CommonData;

import java.util.Set;

/**
 * Defines all media resources for a particular # {@link CommonDevice}.
 * 
 * Depending on the CommonDevice on which the resource is retrieved the set will be limited to the resources supported by that particular it.
 * 
 * 
 */

public interface CommonSheetResources extends CommonData {
  /**
   * Portrait and landscape sheets come as separate sets, while getSheets does not split them by
   * orientation.
   */
  public Set<CommonSheet> getPortraitSheets();
  public Set<CommonSheet> getLandscapeSheets();
  public Set<CommonSheet> getSheets();
  public Set<CommonMediaType> getMediaTypes();
  public Set<CommonSheetSize> getSheetSizes();
}
