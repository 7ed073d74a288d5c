package com.syveno.obis.sei.codec.api2bean;

import com.syveno.common.api.CommonUnit;
import com.syveno.common.api.CommonVersion;

import java.util.Locale;

/**
 * Root class for all encoders converting from the API to the Bean representation.
 */
public class Encoder {
   /** The locale used for the encoding. */
   protected final Locale locale;
   /** The OBIS unit to which the object to encode refers. */
   protected final CommonUnit obisUnit;
   /** Client version for the current request/response. */
   protected final CommonVersion clientVersion;
   /** Server version for the current request/response. */
   protected final CommonVersion serverVersion;
   /** Collector for print resources used by the encoders. */
   protected final PrintResourcesBuilder printResourcesCollector;
   
   /**
    * Locale, unit and both versions are read once here. Later changes in the collector do not
    * reach an existing encoder. A null collector fails at once with a NullPointerException. Every
    * subclass adds the resources it meets to this same shared collector.
    */
   public Encoder( PrintResourcesBuilder printResourcesCollector ) {
      locale = printResourcesCollector.getLocale();
      obisUnit = printResourcesCollector.getCommonUnit();
      clientVersion = printResourcesCollector.getClientVersion();
      serverVersion = printResourcesCollector.getServerVersion();
      this.printResourcesCollector = printResourcesCollector;
   }

   /** @return Client version for the current request/response. */
   public CommonVersion getClientVersion() { return clientVersion; }

   /** @return Server version for the current request/response. */
   public CommonVersion getServerVersion() { return serverVersion; }

   /** @return The locale used for the encoding. */
   public Locale getLocale() { return locale; }

   /** @return The OBIS unit to which the object to encode refers. */
   public CommonUnit getCommonUnit() { return obisUnit; }

}
