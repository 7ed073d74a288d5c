/*
 * Passes ResourceDescription and its two property names, each backed by a getter there, to the
 * ImmutablePropertiesBeanInfo base constructor.
 */
package com.syveno.lombok.business.resources;

import com.syveno.beans.ImmutablePropertiesBeanInfo;

public class ResourceDescriptionBeanInfo
  extends ImmutablePropertiesBeanInfo
{
  public ResourceDescriptionBeanInfo()
  { super(ResourceDescription.class, PROPERTIES); }

  private static final String[] PROPERTIES =
  {
    "friendlyName",
    "friendlyAnnotation",
  };
}
