package com.syveno.common.client.api;

/**
 * Private client context. Defines an interface to store data on the backend
 * client side for a client session, keyed by class.
 *
 *
 */
public interface CommonClientContext {

   /**
    * Stores {@code data} with the private context of the current client
    * session.
    */
   public <T> void setPrivateData(Class<T> keyClass, T data);


   /**
    * Get the data that has been stored with the private context of the current
    * client session by {@link #setPrivateData(Class, Object)} method.
    */
   public <T> T getPrivateData(Class<T> keyClass);
}
