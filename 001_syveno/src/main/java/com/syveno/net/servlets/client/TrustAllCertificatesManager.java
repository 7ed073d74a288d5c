/*
 * X509TrustManager whose checks never throw, so any client or server certificate chain is
 * accepted; disableHostnameVerifier installs it in the default SSL context, and it only logs in
 * debug mode.
 */
package com.syveno.net.servlets.client;

import com.syveno.util.Log;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * This class extends the <code>X509TrustManager</code> by providing an
 * implementation that trusts all certificates without any check. 
 */ 

public class TrustAllCertificatesManager implements X509TrustManager {

  @Override
  public X509Certificate[] getAcceptedIssuers() {
    // Returns null rather than an empty array of issuers.
    return null;
  }


  @Override
  public void checkClientTrusted(X509Certificate[] certs, String authType) {
    if (Log.isDebugMode(this)) Log.logMessage(ServletUtilities.class, "client trusted without checking..");
    return;
  }


  @Override
  public void checkServerTrusted(X509Certificate[] certs, String authType) {
    if (Log.isDebugMode(this)) Log.logMessage(ServletUtilities.class, "server trusted without checking..");
    return;
  }

}
