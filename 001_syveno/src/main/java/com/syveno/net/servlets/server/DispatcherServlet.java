/*
 * Routes each request to a CommandDispatcher chosen by its cmd query parameter. Dispatchers live
 * in a static table shared by every instance, so putCommandDispatcher must run before matching
 * requests arrive. doGet, also used for POST, looks up the dispatcher and builds a ClientContext
 * from the request. It then passes the dispatcher the command text, starting at the command's
 * value.
 */
package com.syveno.net.servlets.server;

import com.syveno.net.servlets.common.ClientContext;
import com.syveno.util.Log;
import com.syveno.util.pages.BrowserInfo;

import java.io.IOException;
import java.util.Collections;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This is the servlet layer managing the commands invocations from the clients.
 * <p>This servlet will according to the commands, dispatch to registered command receivers.</p>
 */

public class DispatcherServlet extends HttpServlet {
  
  public static final String COMMAND = "cmd";
  
  private static Hashtable<String, CommandDispatcher> 
                sDispatcherTable = new Hashtable<String, CommandDispatcher>();
  
  
  /**
   * Add the given command dispatcher to this servlet.
   */
  
  public static void putCommandDispatcher(String command, CommandDispatcher commandDispatcher) {
    // A second registration for the same command replaces the first; a null command or dispatcher
    // makes Hashtable throw.
    sDispatcherTable.put(command, commandDispatcher);
  }


  /**
   * Remove the given command dispatcher from this servlet.
   */
  
  public static void removeCommandDispatcher(CommandDispatcher commandDispatcher) {
    // the table is keyed by command, so remove every entry holding this dispatcher
    sDispatcherTable.values().removeAll(Collections.singleton(commandDispatcher));
  }
  
  
  @Override
  public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException {
    try {
      // Throws IOException when the query lacks cmd, which ends in the "no command"
      // ServletException below.
      String command = ServletUtilities.getClientQueryParam(request, COMMAND);
      CommandDispatcher commandDispatcher = sDispatcherTable.get(command);
      if (commandDispatcher != null) {
        String queryString = request.getQueryString();
        // Example: for "cmd=login&user=x" and command "login", index is 4 and fullCommand becomes
        // "login&user=x", so dispatchers receive the remaining parameters too.
        int index = queryString.indexOf(command);
        String fullCommand = "";
        if (queryString.length() > index) {
          fullCommand = queryString.substring(index);
        }
        try {
          String address = request.getRemoteAddr();
          BrowserInfo browserInfo = new BrowserInfo(request);
          ClientContext context = new ClientContext(address, browserInfo);
          // Any exception the dispatcher throws is logged and reported as a ServletException that
          // carries only its text.
          commandDispatcher.executeCommand(context, fullCommand, request, response);
        } catch (Exception e) {
          Log.logError(this, "error while dispatching command:", e);
          throw new ServletException("DispatcherServlet: dispatcher has thrown an exception for command <" + command + ">" + e.toString());
        }
      } else {
        throw new ServletException("DispatcherServlet: no dispatcher found for command <" + command + ">");
      }
    } catch (IOException ioe) {
      throw new ServletException("DispatcherServlet: no command");
    }
  }

  
  @Override
  public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException {
    doGet(request, response);
  }
  
}
