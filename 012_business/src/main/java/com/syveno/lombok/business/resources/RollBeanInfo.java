/*
 * Passes Roll and four property names, in the order of its constructor arguments, to the
 * ImmutablePropertiesBeanInfo base constructor.
 */
package com.syveno.lombok.business.resources;

import com.syveno.beans.ImmutablePropertiesBeanInfo;

public class RollBeanInfo
  extends ImmutablePropertiesBeanInfo
{
  public RollBeanInfo()
  { super(Roll.class, PROPERTIES); }

  private static final String[] PROPERTIES =
  {
    "uniqueId",
    "description",
    "mediaAttributes",
    "versionNumber",
  };
}
