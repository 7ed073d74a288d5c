/*
 * Roll size resource with a width, a media series, and the portrait and landscape sheet sizes tied
 * to it.
 */
package com.syveno.common.api.resources;

import com.syveno.common.api.CommonUnit;

import java.util.Set;

public interface CommonRollSize extends CommonResource {
  public int getRollWidth();
  public CommonMediaSeries getMediaSeries();
  public Set<CommonSheetSize> getPortraitSheetSizes();
  public Set<CommonSheetSize> getLandscapeSheetSizes();
  /**
   * The unit variant may throw UnsupportedOperationException.
   */
  public int getRollWidth(CommonUnit unit) throws UnsupportedOperationException;
}
