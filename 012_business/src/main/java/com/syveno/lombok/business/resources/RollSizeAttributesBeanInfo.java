/*
 * Passes RollSizeAttributes and its single property name, backed by getWidth, to the
 * ImmutablePropertiesBeanInfo base constructor.
 */
package com.syveno.lombok.business.resources;

import com.syveno.beans.ImmutablePropertiesBeanInfo;

public class RollSizeAttributesBeanInfo
  extends ImmutablePropertiesBeanInfo
{
  public RollSizeAttributesBeanInfo()
  { super(RollSizeAttributes.class, PROPERTIES); }

  private static final String[] PROPERTIES =
  {
    "width",
  };
}
