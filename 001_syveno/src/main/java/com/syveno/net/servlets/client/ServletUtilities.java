/*
 * Client side of an object-over-HTTP exchange. connectToServlet builds a connection with the
 * parameters appended as a query string. readObjectFromServlet only reads a serialized reply,
 * while writeObjectToServlet first writes one serialized object as the request body and then reads
 * the reply object. disableHostnameVerifier changes process-wide defaults used by every later
 * HttpsURLConnection, so it must run before the connections it should affect are opened.
 */
package com.syveno.net.servlets.client;

import com.syveno.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.Properties;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

/** 
 * This utility class provides several services:
 * <ul>
 * <li>to disable hostname verifier for SSL connections</li>
 * <li>to send/retrieve objects through servers frontend</li>
 * </ul>
 */

public class ServletUtilities {

	/**
   * Size of buffered input/output stream.
   */
	
	private static final int BUFFER_SIZE = 4096;
	

	/** The class constructor is not public */
	
  private ServletUtilities() {
		// do nothing	
  }
  
	
	/**
	 * Disable the hostname verifier so that it always returns true,
	 * and install a trust manager accepting every certificate.
	 * This allows SSL connections to servers with certificates that
	 * do not match their hostnames.
	 */
	
  public static void disableHostnameVerifier() {
    // Applies to every HttpsURLConnection created afterwards in this JVM, not only to the ones
    // opened here.
    HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
      @Override
      public boolean verify(String hostname, SSLSession session) {
        return true;
      }
    });

    TrustManager[] trustAllCerts = { new TrustAllCertificatesManager() };

    SSLContext sc = null;
    try {
      sc = SSLContext.getInstance("SSL");
      // A null key manager array means no client certificate is offered, while the given trust
      // manager accepts any server chain.
      sc.init(null, trustAllCerts, new SecureRandom());
      HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    } catch (Exception ex) {
      // A failure here is only logged, leaving the hostname verifier replaced but the default
      // socket factory unchanged.
      Log.logError(ServletUtilities.class, "cannot set certificate verifier", ex);
    }
    return;
  }


	/**
	 * Read an object from an intermediary server giving some informative parameters by url 
	 * and receive the response in a serialized object format.
	 * 
	 */

	public static Object readObjectFromServlet(URL servletURL, Properties params) throws IOException {
		URLConnection connection = connectToServlet(servletURL, params);
		InputStream in = connection.getInputStream();
		in = new BufferedInputStream(in, BUFFER_SIZE);
		Object obj = null;
		try {
			ObjectInputStream objectIn = new ObjectInputStream(in);
			in = objectIn;
			obj = objectIn.readObject();
		} catch (ClassNotFoundException cnfe) {
			// The cause is dropped; only its message survives in the IOException.
			throw new IOException(cnfe.getMessage());
		} finally {
			in.close();
		}
		return obj;
	}


	/**
   * Write an object to a servlet giving some informative parameters by url 
   * and receive an object response .
	 */
	
	public static Object writeObjectToServlet(Serializable object, URL servletURL, Properties params) throws IOException {
		URLConnection connection = connectToServlet(servletURL, params);
		OutputStream out = connection.getOutputStream();
		out = new BufferedOutputStream(out, BUFFER_SIZE);
		try {
			ObjectOutputStream objectOut = new ObjectOutputStream(out);
			// Reassigning out makes the finally close the outermost stream, so the object stream's
			// own buffer is flushed through the BufferedOutputStream; if the ObjectOutputStream
			// constructor fails, the buffered stream is closed instead.
			out = objectOut;
			objectOut.writeObject(object);
		} finally {
			// Closing the body before asking for the input stream completes the request, so the
			// reply can be read next.
			out.close();
		}

		// For an HTTP URL, this is where the response status is checked; an error status surfaces
		// as an IOException.
		InputStream in = connection.getInputStream();
		in = new BufferedInputStream(in, BUFFER_SIZE);
		Object objectResponse = null;
		try {
			ObjectInputStream objectIn = new ObjectInputStream(in);
			in = objectIn;
			objectResponse = objectIn.readObject();
		} catch (ClassNotFoundException cnfe) {
			throw new IOException(cnfe.getMessage());
		} finally {
			in.close();
		}

		return objectResponse;
	}
	
		
	/**
	 * Return an Http connection ready to send/receive data.
	 */
	
  public static URLConnection connectToServlet(URL servletURL, Properties params) throws IOException {
    String paramsString = "?";
    Enumeration<Object> enumeration = params.keys();
    while (enumeration.hasMoreElements()) {
      // Every key must be a String; a non-String key stored with put makes this cast fail.
      String key = (String)enumeration.nextElement();
      String value = params.getProperty(key);
      paramsString += key + "=" + value;
      // Keys come in Properties hash order, not insertion order; with no parameters the query is
      // just "?".
      if (enumeration.hasMoreElements()) paramsString += "&";
    }
    URL source = new URL(servletURL, paramsString);
    URLConnection connection = source.openConnection();
    connection.setDoInput(true);
    // doOutput lets writeObjectToServlet obtain a request body; for HTTP, writing a body sends the
    // request as POST.
    connection.setDoOutput(true);
    connection.setUseCaches(false);
    connection.setDefaultUseCaches(false);
    connection.setRequestProperty("Content-Type", "application/octet-stream");
    return connection;
  }

}
