/*
 * Serializable marker that InvocationServlet sends back instead of a plain value to report a null
 * result or a failure; ServletInvocationHandler switches on its type and turns it into null or an
 * exception.
 */
package com.syveno.net.servlets.common;

import java.io.Serializable;

/**
 * A result from an invocation request with a set of parameters.
 */

public class InvocationServletResult implements Serializable {
  
  /**
   * Set only for METHOD_ACCESS_EXCEPTION results in the server code, and travels with the marker
   * when it is serialized.
   */
  private Throwable throwable;
  private int type;
  
  /** The invoked method returned null */
  
  public static final int NULL = 1;
  
  /** No result */
  
  public static final int VOID = 2;
  
  /** No implementation found */
  
  public static final int IMPLEMENTATION_NOT_FOUND_EXCEPTION = 3;
  
  /** error on method access */
  
  public static final int METHOD_ACCESS_EXCEPTION = 4;
  
  /** an exception occurred in the servlet */ 
  
  public static final int SERVLET_EXCEPTION = 5;


  public InvocationServletResult(int type) {
    this.type = type;
  }

  
  public InvocationServletResult(int type, Throwable throwable) {
    this(type);
    this.throwable = throwable;
  }
  
  
  public Throwable getThrowable() {
    return throwable;
  }
  
  
  public int getType() {
    return type;
  }  

}
