/*
 * Turns calls on a Java dynamic proxy into serialized requests to a remote servlet. getProxy
 * builds the proxy around a handler that remembers the servlet URL and a key derived from the
 * interface. Every interface call then goes to invoke, which has remoteCall send the key and
 * method name as query parameters and the parameter types and arguments as a serialized Vector
 * through ServletUtilities.writeObjectToServlet. The object the servlet sends back is returned as
 * the call's result, or, when it is an InvocationServletResult marker, turned into null or an
 * exception.
 */
package com.syveno.net.servlets.client;

import com.syveno.net.servlets.common.InvocationServletCommand;
import com.syveno.net.servlets.common.InvocationServletResult;
import com.syveno.net.servlets.common.RemoteInvocationException;
import com.syveno.util.ClassUtilities;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Properties;
import java.util.Vector;

/**
 * A generic <code>InvocationHandler</code> that requests method
 * computation to the servlet layer specified.
 */

public class ServletInvocationHandler implements InvocationHandler {

  private URL mServletURL = null;
  /**
   * Sent as the class query parameter; it must equal the identifier under which the server
   * registered the implementation in InvocationServlet, or every call is answered with
   * IMPLEMENTATION_NOT_FOUND_EXCEPTION.
   */
  private String mProxyKey = null;


  /**
   * Creates a new proxy instance of the given interface.
   * The remote class is identified by the name of proxyClass.
   * @param proxyClass the interface class to proxy
   * @param servletURL the servlet acting as the interface implementor at the server side
   * @return an instance of the proxy class
   */

  public static final Object getProxy(Class<?> proxyClass, URL servletURL) {
    ServletInvocationHandler invocationHandler = new ServletInvocationHandler(proxyClass, servletURL);
    // Besides the interface methods, the proxy also routes hashCode, equals and toString to
    // invoke, so those become remote calls too.
    return Proxy.newProxyInstance(proxyClass.getClassLoader(), new Class[] {proxyClass}, invocationHandler);
  }


  /** Enforced constructor */

  public ServletInvocationHandler(Class<?> proxyClass, URL servletURL) {
    mServletURL = servletURL;
    mProxyKey = ClassUtilities.getClassName(proxyClass);
  }


  /** invoke an interface methode according to the InvocationHandler contract */

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
    Object result = null;
    try {
      // An IOException from the transport leaves result null, so the finally block below does
      // nothing and the wrapped exception reaches the caller.
      result = remoteCall(mProxyKey, method, args);
    } catch (IOException e) {
      throw new RemoteInvocationException(e);
    } finally {
      // A result that is not a marker, such as a String returned by the remote method, passes
      // through unchanged.
      if (result instanceof InvocationServletResult) {
        InvocationServletResult invocationResult = (InvocationServletResult)result;
        switch (invocationResult.getType()) {
          case InvocationServletResult.NULL:
          case InvocationServletResult.VOID:
            result = null;
            break;
          case InvocationServletResult.IMPLEMENTATION_NOT_FOUND_EXCEPTION:
            throw new RemoteInvocationException(new IOException("Implementation not found"));
          case InvocationServletResult.METHOD_ACCESS_EXCEPTION:
            Throwable throwable = invocationResult.getThrowable();
            // The server-side throwable is rethrown as is; if it is a checked exception the
            // interface method does not declare, the proxy delivers it wrapped in an
            // UndeclaredThrowableException.
            throw throwable;
          case InvocationServletResult.SERVLET_EXCEPTION:
            throw new RemoteInvocationException(new IOException("Servlet exception"));
          default:
            // do nothing
        }
      }
    }
    return result;
  }


  private Object remoteCall(String proxyKey, Method method, Object[] params) throws IOException {
    Object result = null;
    Properties requestParams = new Properties();
    requestParams.put(InvocationServletCommand.CLASS_NAME, proxyKey);
    requestParams.put(InvocationServletCommand.CLASS_METHOD, method.getName());
    // Element 0 holds the parameter types so the server can look the method up by exact signature,
    // and element 1 the arguments; the proxy passes null for a call with no arguments, and that
    // null is sent as is.
    Vector<Object[]> parameters = new Vector<Object[]>();
    Class<?>[] paramClasses = method.getParameterTypes();
    parameters.addElement(paramClasses);
    parameters.addElement(params);
    result = ServletUtilities.writeObjectToServlet(parameters, mServletURL, requestParams);
    return result;
  }

}
