/*
 * Query parameter names shared by the invocation client and InvocationServlet, which must agree on
 * these keys.
 */
package com.syveno.net.servlets.common;

/**
 * The commands used by a method invocation made through a servlet.
 */

public interface InvocationServletCommand {

  // The commands of ServletInvocation
  public static final String CLASS_NAME    = "class";
  public static final String CLASS_METHOD  = "method";
  public static final String NULL_VALUE    = "null value";
  
}
