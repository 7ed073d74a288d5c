/*
 * Device resource for a printer, adding only its serial number.
 */
package com.syveno.common.api.resources;

public interface CommonPrinter extends CommonDeviceResource {
  public String getSerialNumber();
}
