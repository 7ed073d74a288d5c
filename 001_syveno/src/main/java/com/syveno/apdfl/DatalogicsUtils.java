/*
 * Reports the port of an external PDF service that a service manager holds, and restarts that
 * service when it says it should be restarted. The host defaults to the local machine.
 */
package com.syveno.apdfl;

import com.syveno.util.service.DatalogicsService;
import com.syveno.util.service.ExternalService;
import com.syveno.util.service.ServiceManager;

public class DatalogicsUtils
{

  public static String URL = "localhost"; //By default, the PdfLib service is launched on the localhost.

  /**
   * Looked up once when the class loads, so getPort and checkServiceStatus always act on the same
   * service instance.
   */
  private static ExternalService service = ServiceManager.getInstance().getService(DatalogicsService.class.getCanonicalName());

  public static int getPort()
  {
    return service.getPort();
  }

  public static void checkServiceStatus()
  {
    if (service.shouldRestart())
      service.restart();
  }
}
