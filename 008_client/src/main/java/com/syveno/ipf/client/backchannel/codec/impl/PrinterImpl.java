/*
 * Describes a printer resource: ResourceImpl's id and descriptions plus model, firmware version
 * and location, all stored as passed to the constructor.
 */
package com.syveno.ipf.client.backchannel.codec.impl;

import com.syveno.common.api.CommonVersion;
import com.syveno.common.api.resources.CommonPrinter;

import java.util.Locale;

public class PrinterImpl extends ResourceImpl implements CommonPrinter 
{

  public PrinterImpl(String printerId, String shortDescription, String longDescription, String model, CommonVersion firmware, String location) {
    super(printerId, shortDescription, longDescription);
    this.model = model;
    // Unlike FinisherImpl, the firmware arrives already parsed as a CommonVersion and is kept as
    // given.
    this.firmware = firmware;
    this.location = location;
  }

  public CommonVersion getFirmware() {
    return firmware;
  }

  public String getLocation() {
    return location;
  }
  
  public String getLocation( Locale locale ) throws UnsupportedOperationException {
	  throw new UnsupportedOperationException();
  }

  public String getModel() {
    return model;
  }

  public String getSerialNumber() {
    return "";
  }
  
  private final String model;

  private final CommonVersion firmware;

  private final String location;

}
