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

public interface CommonMediaResources extends CommonData {

  /**
   * Roll and sheet groupings are offered here alongside flat sets that cover the same kinds of
   * resources.
   */
  CommonRollResources getRollResources();

  CommonSheetResources getSheetResources();

  Set<CommonRoll> getRolls();

  Set<CommonRoll> getExtendedRolls();

  Set<CommonSheet> getPortraitSheets();

  Set<CommonSheet> getLandscapeSheets();

  Set<CommonSheet> getSheets();

  Set<CommonMediaType> getMediaTypes();

  Set<CommonRollSize> getRollSizes();

  Set<CommonSheetSize> getSheetSizes();
}
