/*
 * Device resource for a print server, adding an admin contact that can also be requested per
 * locale.
 */
package com.syveno.common.api.resources;

import java.util.Locale;

public interface CommonPrintServer extends CommonDeviceResource {
  public String getAdminContact();
  public String getAdminContact(Locale language);
}
