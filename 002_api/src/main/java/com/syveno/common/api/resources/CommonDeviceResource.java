/*
 * Resource for a device with a model, a firmware version and a location; the Locale variant may
 * throw UnsupportedOperationException.
 */
package com.syveno.common.api.resources;

import com.syveno.common.api.CommonVersion;

import java.util.Locale;

public interface CommonDeviceResource extends CommonResource {
  public String getModel();
  public CommonVersion getFirmware();
  public String getLocation();
  public String getLocation(Locale language) throws UnsupportedOperationException;
}
