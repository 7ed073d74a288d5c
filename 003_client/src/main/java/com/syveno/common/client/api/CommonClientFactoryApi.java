package com.syveno.common.client.api;

import java.net.InetAddress;

/**
 * Factory API to create an backend client object.
 *
 *
 */
public interface CommonClientFactoryApi {

   /**
    * Get the client name.
    * 
    * @return the client name.
    */
   public String getClientName();

   /**
    * Get the client version.
    * 
    * @return the client version.
    */
   public String getClientVersion();


   /**
    * Create a backend client.
    * 
    * @param serverAddress the server address
    * @param driverName the driver name
    * @return The {@link CommonClientApi} created object
    * @throws CommonVersionMismatchException
    * @throws CommonClientCreationException
    * @throws CommonNoDriverInstanceFound
    */
   public CommonClientApi createCommonClient(InetAddress serverAddress, String driverName)
      throws CommonVersionMismatchException, CommonClientCreationException, CommonNoDriverInstanceFound;
}
