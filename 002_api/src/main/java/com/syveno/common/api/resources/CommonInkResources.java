/*
 * Holder for a set of inks, declared without extending CommonData.
 */
package com.syveno.common.api.resources;

import java.util.Set;

public interface CommonInkResources {
  public Set<CommonInk> getInks();
}
