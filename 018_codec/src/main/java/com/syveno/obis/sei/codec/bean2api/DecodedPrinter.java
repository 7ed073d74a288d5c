/*
 * Adapts a decoded printer resource record to the common printer interface. It copies the model
 * and location and parses the firmware string into a version, passing Version.DEFAULT as the
 * second argument.
 */
package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.CommonVersion;
import com.syveno.common.api.resources.CommonPrinter;
import com.syveno.common.api.util.version.Version;
import com.syveno.obis.sei.api.data.resources.Printer;

import java.util.Locale;

final class DecodedPrinter extends DecodedResource implements CommonPrinter {

   private final String model;
   private final CommonVersion firmware;
   private final String serialNumber;
   private final String location;

   static final DecodedPrinter decode(final Printer printer) {
      return new DecodedPrinter(printer);
   }

   private DecodedPrinter(final Printer printer) {
      super(printer);
      this.model = printer.getModel();
      this.firmware = Version.parseVersion(printer.getFirmware(), Version.DEFAULT);
      // The serial number is not taken from the record; it is always the empty string.
      this.serialNumber = "";
      this.location = printer.getLocation();
   }

   @Override
   public String getModel() {
      return this.model;
   }

   @Override
   public CommonVersion getFirmware() {
      return this.firmware;
   }

   public String getSerialNumber() {
      return this.serialNumber;
   }

   public String getLocation() {
      return this.location;
   }

   /**
    * A localized location is not supported, so callers must use the no-argument getLocation.
    */
   @Override
   public String getLocation(final Locale locale) throws UnsupportedOperationException {
      throw new UnsupportedOperationException();
   }

}
