package com.syveno.net.servlets.server;

import com.syveno.net.servlets.common.ClientContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A servlet command dispatcher is a callback servlet object called when
 * a DispatcherServlet gets a request from a client.
 */

public interface CommandDispatcher {


  /**
   * Callback method to execute the client command  
   */ 
           
  public void executeCommand(
                ClientContext context,
                String command, 
                HttpServletRequest request, 
                HttpServletResponse response)
                throws Exception;
}
