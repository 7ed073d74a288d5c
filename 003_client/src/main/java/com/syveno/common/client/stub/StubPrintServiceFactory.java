package com.syveno.common.client.stub;

import com.syveno.common.api.CommonJobControlApi;
import com.syveno.common.api.CommonJobSubmissionApi;
import com.syveno.common.api.CommonJobTrackingApi;
import com.syveno.common.api.CommonLoginApi;
import com.syveno.common.api.CommonPrintCapabilitiesApi;
import com.syveno.common.api.CommonStatusMonitoringApi;
import com.syveno.common.client.PrintServiceException;
import com.syveno.common.client.PrintServiceFactory;

import java.net.URL;

/**
 * Implements the methods of the {@link PrintServiceFactory} class so that
 * every one of them fails at runtime with an UnsupportedOperationException.
 * 
 * 
 */
public class StubPrintServiceFactory extends PrintServiceFactory {

   /**
    * {@inheritDoc}.
    * 
    * This throws an UnsupportedOperationException at runtime.
    * 
    * @throws UnsupportedOperationException Always
    */
   @Override
   public CommonLoginApi createLoginProxy(URL serviceUrl) {

      // Chosen by setting the com.syveno.common.client.PrintServiceFactory system property to this
      // class name. getInstance relies on the implicit public no-argument constructor. The
      // override drops the throws clause. UnsupportedOperationException is unchecked, so callers
      // that catch only PrintServiceException will not catch it.
      throw new UnsupportedOperationException("Operation createLoginProxy()"
            + " not implemented yet");

   }


   /**
    * {@inheritDoc}.
    * 
    * This throws an UnsupportedOperationException at runtime.
    * 
    * @throws UnsupportedOperationException Always
    */
   @Override
   public CommonJobSubmissionApi createJobSubmissionProxy(URL serviceUrl) {

      throw new UnsupportedOperationException("Operation createJobSubmissionProxy()"
            + " not implemented yet");

   }


   /**
    * {@inheritDoc}.
    * 
    * This throws an UnsupportedOperationException at runtime.
    * 
    * @throws UnsupportedOperationException Always
    */
   @Override
   public CommonJobTrackingApi createJobTrackingProxy(URL serviceUrl) {

      throw new UnsupportedOperationException("Operation createJobTrackingProxy()"
            + " not implemented yet");

   }


   /**
    * {@inheritDoc}.
    * 
    * This throws an UnsupportedOperationException at runtime.
    * 
    * @throws UnsupportedOperationException Always
    */
   @Override
   public CommonJobControlApi createJobControlProxy(URL serviceUrl) {

      throw new UnsupportedOperationException("Operation createJobControlProxy()"
            + " not implemented yet");

   }


   /**
    * {@inheritDoc}.
    * 
    * This throws an UnsupportedOperationException at runtime.
    * 
    * @throws UnsupportedOperationException Always
    */
   @Override
   public CommonPrintCapabilitiesApi
         createPrintCapabilitiesProxy(URL serviceUrl) {

      throw new UnsupportedOperationException("Operation "
            + "createPrintCapabilitiesProxy() not implemented yet");
   }


   /**
    * {@inheritDoc}.
    * 
    * This throws an UnsupportedOperationException at runtime.
    * 
    * @throws UnsupportedOperationException Always
    */
   @Override
   public CommonStatusMonitoringApi
         createStatusMonitoringProxy(URL serviceUrl) throws PrintServiceException {

      // Unlike the other overrides, this one keeps the throws clause, but it still only ever
      // throws UnsupportedOperationException.
      throw new UnsupportedOperationException("Operation "
            + "createStatusMonitoringProxy() not implemented yet");
   }


}
