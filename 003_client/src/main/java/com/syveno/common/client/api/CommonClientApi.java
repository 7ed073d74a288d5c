package com.syveno.common.client.api;

import com.syveno.common.api.CommonServiceListApi;
import com.syveno.common.api.NoSuchClientSessionException;

import java.net.InetAddress;
import java.net.URL;
import java.util.UUID;

/**
 * Implemented by Javabackend clients.
 *
 *
 */
public interface CommonClientApi {

   /**
    * Returns the version of the backend client.
    *
    * @return the version of the backend client
    */
   public String getVersion();


   /**
    * Returns the server address to which the backend client is connected.
    *
    * @return the server address to which the backend client is connected
    */
   public InetAddress getServerAddress();


   /**
    * Returns the URL of the print system CMC home page.
    *
    * @return The URL of the print system CMC home page. Might be null if the
    * server is not reachable.
    */
   public URL getPrintSystemHomePageUrl();


   /**
    * Get the URL of the print system accounting configuration web page.
    *
    * @return the URL of the print system accounting configuration web page
    */
   public URL getAccountingConfigurationUrl();


   /**
    * Get the list of services API provided by the backend client.
    *
    * @return List of services provided by the backend client
    */
   public CommonServiceListApi getServiceList();


   /**
    * Get the backend client context associated to the specified client session
    * id.
    *
    * @param clientSessionId the client session id
    * @return the backend client context
    */
   public CommonClientContext getClientContext(UUID clientSessionId)
      throws NoSuchClientSessionException;


   /**
    * Get the driver name associated to this backend client
    *
    */
   public String getDriverName();


   /**
    * Get the value of connectedThroughHttps
    *
    */
   public boolean connectedThroughHttps();
}
