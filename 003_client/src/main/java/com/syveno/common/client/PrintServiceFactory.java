package com.syveno.common.client;

import com.syveno.common.api.CommonJobControlApi;
import com.syveno.common.api.CommonJobSubmissionApi;
import com.syveno.common.api.CommonJobTrackingApi;
import com.syveno.common.api.CommonLoginApi;
import com.syveno.common.api.CommonPrintCapabilitiesApi;
import com.syveno.common.api.CommonStatusMonitoringApi;

import java.net.URL;

/**
 * <p>
 * Serves to instantiate concrete {@link PrintServiceFactory} objects.
 * </p>
 * 
 * <p>
 * The factory objects are system dependent.
 * </p>
 * 
 * <p>
 * Specifying which factory implementation to use for a particular JVM.
 * </p>
 * 
 * <p>
 * The "default" implementation is that which implements the Axis Stub objects.
 * If you wish to change this, specify " -Dcom.oce.common.client.
 * PrintServiceFactory=com.syveno.common.client.stub.StubPrintServiceFactory" 
 * when invoking "java" to run your client.
 * </p>
 * 
 * 
 */
public abstract class PrintServiceFactory {

   /**
    * The basic constructor.
    * 
    * Since this class is itself abstract, this is only called by the instances
    * of the derived classes.
    * 
    */
   protected PrintServiceFactory() {}


   /**
    * Creates an stub for connecting to a remote server which understands the
    * protocol defined by the {@code CommonLoginApi} interface.
    * 
    * 
    * @param printServiceUrl URL of the server
    * @return a login object
    * @throws PrintServiceException a problem occurred connecting to the server
    */
   public abstract CommonLoginApi
         createLoginProxy(URL printServiceUrl) throws PrintServiceException;


   /**
    * Creates an stub for connecting to
    * {@link com.syveno.common.api.CommonPrintCapabilitiesApi} services.
    * 
    * 
    * @param printServiceUrl URL of the server
    * @return a print capabilities object
    * @throws PrintServiceException a problem occurred connecting to the server
    */
   public abstract CommonPrintCapabilitiesApi
         createPrintCapabilitiesProxy(URL printServiceUrl) throws PrintServiceException;


   /**
    * Creates an stub for connecting to
    * {@link com.syveno.common.api.CommonJobSubmissionApi} services.
    * 
    * 
    * @param printServiceUrl URL of the server
    * @return a job submission object
    * @throws PrintServiceException a problem occurred connecting to the server
    */
   public abstract CommonJobSubmissionApi
         createJobSubmissionProxy(URL printServiceUrl) throws PrintServiceException;


   /**
    * Creates an stub for connecting to
    * {@link com.syveno.common.api.CommonJobTrackingApi} services.
    * 
    * 
    * @param printServiceUrl URL of the server
    * @return a job tracker object
    * @throws PrintServiceException a problem occurred connecting to the server
    */
   public abstract CommonJobTrackingApi
         createJobTrackingProxy(URL printServiceUrl) throws PrintServiceException;


   /**
    * Creates an stub for connecting to {@link CommonJobControlApi} services.
    * 
    * 
    * @param printServiceUrl URL of the server
    * @return a job control object
    * @throws PrintServiceException a problem occurred connecting to the server
    */
   public abstract CommonJobControlApi
         createJobControlProxy(URL printServiceUrl) throws PrintServiceException;


   /**
    * Creates an stub for connecting to
    * {@link com.syveno.common.api.CommonStatusMonitoringApi} services.
    * 
    * 
    * @param printServiceUrl URL of the server
    * @return a status monitoring object
    * @throws PrintServiceException a problem occurred connecting to the server
    */
   public abstract CommonStatusMonitoringApi
         createStatusMonitoringProxy(URL printServiceUrl) throws PrintServiceException;


   /**
    * Returns the singleton factory, creating it on first use from the class
    * named by the {@link #PRINT_SERVICE_FACTORY} system property, or
    * {@link #DEFAULT_FACTORY} if the property is not set.
    * 
    * @return the factory object
    */
   public static final PrintServiceFactory getInstance() {
      // The unsynchronized check skips the lock once the factory exists. The second check inside
      // the lock stops two threads that both saw null from each creating a factory.
      if (factory == null) {
         synchronized (PrintServiceFactory.class)
         {
            if (factory == null) {
               // The property key is this class's own name, which equals PRINT_SERVICE_FACTORY. If
               // the property is unset, the Axis factory named by DEFAULT_FACTORY is used.
               String factoryClassName =
                     System.getProperty(PrintServiceFactory.class.getName(),
                           DEFAULT_FACTORY);
               Class<?> factoryClass;
               try {
                  factoryClass = Class.forName(factoryClassName);
                  // The named class must extend this class and have an accessible no-argument
                  // constructor. A class of another type fails the cast with a ClassCastException,
                  // which is not caught here. The field is assigned only after construction
                  // succeeds.
                  factory = (PrintServiceFactory) factoryClass.newInstance();
               } catch (ClassNotFoundException classNotFound) {
                  // Load failures are rethrown as Error because getInstance declares no checked
                  // exception. The factory stays null, so the next call tries to load the class
                  // again.
                  String message = classNotFound.getMessage();
                  throw new Error(message, classNotFound);
               } catch (InstantiationException instantiation) {
                  String message = instantiation.getMessage();
                  throw new Error(message, instantiation);
               } catch (IllegalAccessException illegalAccess) {
                  String message = illegalAccess.getMessage();
                  throw new Error(message, illegalAccess);
               }
            }
         }
      }
      return factory;
   }

   /** The unique factory object. */
   private static PrintServiceFactory factory = null;

   /** The name of the singleton factory property. */
   public static final String PRINT_SERVICE_FACTORY =
         "com.syveno.common.client.PrintServiceFactory";

   /** The name of the Axis factory. */
   public static final String AXIS_FACTORY =
         "com.syveno.common.axis.proxy.AxisPrintServiceFactory";

   /** The name of the Stub factory which throws Unsupported Ops. */
   public static final String STUB_FACTORY =
         "com.syveno.common.client.stub.StubPrintServiceFactory";

   /** The name of the "real" factory that implements the features. */
   public static final String DEFAULT_FACTORY = AXIS_FACTORY;
}
