/*
 * Resource that also reports an emulation name.
 */
package com.syveno.common.api.resources;

public interface CommonEmulator extends CommonResource {
  public String getEmulationName();
}
