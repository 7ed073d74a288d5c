package com.syveno.net.servlets.server;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This is an utility class providing general tools useful for servlets development.
 */

public class ServletUtilities {

	/**
   * Size of buffered input/output stream.
   */
	
	private static final int BUFFER_SIZE = 4096;


	/** The class constructor is not public */
	
  private ServletUtilities() {
  	/* do nothing */
  }
  
  
  /**
   * Write a serializable object to a servlet response output stream
   */

  public static void sendObjectToClient(HttpServletResponse response, Object object) throws IOException {
  	OutputStream out = response.getOutputStream();
  	out = new BufferedOutputStream(out, BUFFER_SIZE);
  	try {
  		ObjectOutputStream objectOut = new ObjectOutputStream(out);
  		out = objectOut;
  		objectOut.writeObject(object);
  	} finally {
  		out.close();
  	}
  }


  /**
   * Retrieve from a servlet request input stream a serializable object;
   * only classes of the JDK and of this product are read
   */

  public static Object readObjectFromClient(HttpServletRequest request) throws IOException {
  	InputStream in = request.getInputStream();
    in = new BufferedInputStream(in);
    Object obj = null;
    try {
      ObjectInputStream objectIn = new ObjectInputStream(in);
      in = objectIn;
      objectIn.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.**;com.syveno.**;!*"));
      obj = objectIn.readObject();
    } catch (ClassNotFoundException cnfe) {
      throw new IOException(cnfe.getMessage());
    } finally {
      in.close();
    }
    return obj;
  }


  /**
   * Get an input parameter from a servlet request query string
   */
  
  public static String getClientQueryParam(HttpServletRequest request, String paramName) throws IOException {
    String result = "";
    String query = request.getQueryString();
    int index = query.lastIndexOf(paramName);
    if (index >= 0) {
      String params =  query.substring(index + 1);
      index = params.indexOf("=");
      result = params.substring(index + 1);
      index = result.indexOf("&");
      if (index > 0) result = result.substring(0, index);
    } else {
      throw new IOException("parameter <"+ paramName + "> not found in the http request");
    }
    return result;
  }
  
}
