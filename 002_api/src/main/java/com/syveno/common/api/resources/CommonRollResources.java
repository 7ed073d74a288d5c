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

public interface CommonRollResources extends CommonData {
  /**
   * Extended rolls come from a separate getter, apart from getRolls; sheet sizes are exposed in
   * this group as well.
   */
  public Set<CommonRoll> getRolls();
  public Set<CommonRoll> getExtendedRolls();
  public Set<CommonMediaType> getMediaTypes();
  public Set<CommonRollSize> getRollSizes();
  public Set<CommonSheetSize> getSheetSizes();
}
