/*
 * Server end of the proxy invocation scheme. Implementations are registered in a static table
 * keyed by identifier. doGet, also used for POST, reads the class and method query parameters and
 * finds the implementation. It then deserializes the parameter types and arguments from the body
 * and calls the matching public method by reflection. Whatever happens, exactly one object is
 * written back: the method's return value, or an InvocationServletResult marker for null, a
 * missing implementation, a method failure or any other error.
 */
package com.syveno.net.servlets.server;

import com.syveno.net.servlets.common.InvocationServletCommand;
import com.syveno.net.servlets.common.InvocationServletResult;
import com.syveno.util.Log;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This is a servlet system implementation of a remote invocation of elements
 * defining a basic generic interface. This servlet is called when a client sends
 * an Object to it. The implementation identifier and the method to be called are
 * given as query parameters; the object sent is a Vector containing, in this order:
 * <ul>
 * <li> an array of classes defining the method signature inputs</li>
 * <li> an array of objects related to the classes</li> 
 * </ul>
 * <p>Any result is serialized and sent back into the servlet output stream.</p>
 */

public class InvocationServlet extends HttpServlet {

  /**
   * Shared by all servlet instances and written by the static registration methods; Hashtable
   * synchronizes each access.
   */
  private static Hashtable<String, Object> sHandlerTable = new Hashtable<String, Object>();
  

  public InvocationServlet() {
    if (Log.isDebugMode(this)) {
      Log.logMessage(this, "InvocationServlet is inited");
    }  
  }
  
  
  /** 
   * Set the proxy implementation associated with its proxy interface. 
   */
  
  public static void putProxyImplementation(Class<?> proxyInterface, Object proxyImpl) {
    if (proxyImpl != null) {
      // Only the simple name is kept: "com.a.Foo" is registered as "Foo", and a nested
      // "com.a.Outer$Inner" as "Outer$Inner".
      String proxyInterfaceName = proxyInterface.getName();
      int index = proxyInterfaceName.lastIndexOf(".");
      if (index > -1) proxyInterfaceName = proxyInterfaceName.substring(index + 1);
      putProxyImplementation(proxyInterfaceName, proxyImpl);
    }
  }


  /** 
   * Set the proxy implementation associated with the given identifier. 
   */

  public static void putProxyImplementation(String proxyImplIdentifier, Object proxyImpl) {
    // A null implementation is ignored; a repeated identifier replaces the earlier implementation.
    if (proxyImpl != null) {
      sHandlerTable.put(proxyImplIdentifier, proxyImpl);
    }  
  }


  /**
   * Remove the proxy implementation from the servlet related handlers.
   */
  
  public static void removeProxyImplementation(Object proxyImplementation) {
    // the table is keyed by identifier, so remove every entry holding this implementation
    if (proxyImplementation != null) sHandlerTable.values().removeAll(Collections.singleton(proxyImplementation));
  }


  private Object execute(Object handler, String methodName, Class<?>[] paramClasses, Object[] paramObjects) {
    Object methodResult = null;
    Method method = null;
    try {
      // getMethod finds only public methods, inherited ones included, and needs the exact
      // parameter types the client sent, so a method declared with a supertype of a sent class
      // does not match.
      method = handler.getClass().getMethod(methodName, paramClasses);
      try {
        methodResult = method.invoke(handler, paramObjects);
        // A void method also yields null here, so it is reported as NULL as well; the client turns
        // both into null.
        if (methodResult == null) {
          methodResult = new InvocationServletResult(InvocationServletResult.NULL);
        }
      } catch (InvocationTargetException invocationException) {
        // The method's own exception is unwrapped, so the client proxy rethrows the original
        // throwable.
        Throwable targetException = invocationException.getTargetException();
        methodResult = new InvocationServletResult(InvocationServletResult.METHOD_ACCESS_EXCEPTION, targetException);
      } catch (IllegalArgumentException argumentException) {
        methodResult = new InvocationServletResult(InvocationServletResult.METHOD_ACCESS_EXCEPTION, argumentException);
      } catch (IllegalAccessException accessException) {
        methodResult = new InvocationServletResult(InvocationServletResult.METHOD_ACCESS_EXCEPTION, accessException);
      }
    } catch (SecurityException ex) {
      methodResult = new InvocationServletResult(InvocationServletResult.METHOD_ACCESS_EXCEPTION, ex);
    } catch (NoSuchMethodException ex) {
      methodResult = new InvocationServletResult(InvocationServletResult.METHOD_ACCESS_EXCEPTION, ex);
    }
    return methodResult;
  }
  
  
  @Override
  public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException {
    Object methodResult = null;
    try {
      String proxyKey = ServletUtilities.getClientQueryParam(request, InvocationServletCommand.CLASS_NAME);
      String methodName = ServletUtilities.getClientQueryParam(request, InvocationServletCommand.CLASS_METHOD);
      
      // When no implementation is registered, the request body is left unread.
      Object handler = sHandlerTable.get(proxyKey);
      if (handler != null) {
        // A body that is not a Vector holding a Class array and an Object array fails with an
        // exception caught below and is answered with SERVLET_EXCEPTION.
        Vector<?> params = (Vector<?>)ServletUtilities.readObjectFromClient(request);
        Class<?>[] paramClasses = (Class[])params.elementAt(0);
        Object[] paramObjects = (Object[])params.elementAt(1);
        methodResult = execute(handler, methodName, paramClasses, paramObjects);
      } else {
        methodResult = new InvocationServletResult(InvocationServletResult.IMPLEMENTATION_NOT_FOUND_EXCEPTION);
      }
    } catch (Exception e) {
      Log.logError(this, "exception while handling http request:", e);
      // The client receives no detail; the exception is only logged here.
      methodResult = new InvocationServletResult(InvocationServletResult.SERVLET_EXCEPTION);
    } finally {
      try {
        // Runs on every path, so each request gets exactly one serialized reply.
        ServletUtilities.sendObjectToClient(response, methodResult);
      } catch (IOException ex)  {
        Log.logError(this, "exception while returning the result:", ex);
        // Thrown from the finally block, this replaces no other exception, since the catch above
        // handles them all.
        throw new ServletException("exception while returning the result to the client:" + ex.toString());
      }
    }  
  }
  
  
  @Override
  public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException {
    doGet(request, response);
  }
}
