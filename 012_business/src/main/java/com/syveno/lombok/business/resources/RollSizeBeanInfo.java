/*
 * Passes RollSize and four property names, matching its constructor arguments and its getters, to
 * the ImmutablePropertiesBeanInfo base constructor.
 */
package com.syveno.lombok.business.resources;

import com.syveno.beans.ImmutablePropertiesBeanInfo;

public class RollSizeBeanInfo
  extends ImmutablePropertiesBeanInfo
{
  public RollSizeBeanInfo()
  { super(RollSize.class, PROPERTIES); }

  private static final String[] PROPERTIES =
  {
    "uniqueId",
    "description",
    "rollSizeAttributes",
    "versionNumber",
  };
}
