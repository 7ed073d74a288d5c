/*
 * Holder for the client address and browser information that DispatcherServlet builds per request
 * and hands to the chosen CommandDispatcher; the values are not changed after construction.
 */
package com.syveno.net.servlets.common;

import com.syveno.util.pages.BrowserInfo;

/**
 * This is a context object created by the server and passed as a parameter to the
 * commands dispatchers when a request is asked by a client.
 */

public class ClientContext {

  private String mAddress = null;
  private BrowserInfo mBrowserInfo = null;
  

  /**
   * DispatcherServlet passes request.getRemoteAddr() as the address; values are stored as given.
   */
  public ClientContext(String address, BrowserInfo browserInfo) {
    mAddress = address;
    mBrowserInfo = browserInfo;
  }
  
  
  /**
   * Return the client host address 
   */
  
  public String getRemoteAddress() {
    return mAddress;
  }
  
  
  /**
   * Return an object containing the client browser configuration 
   */
  
  public BrowserInfo getBrowserInfo() {
    return mBrowserInfo;
  }

}
