/*
 * Models a print server as a resource carrying firmware, model, location and an admin contact. The
 * firmware string is parsed into a CommonVersion once, in the constructor, through
 * Version.parseVersion with Version.DEFAULT, so getFirmware returns that same object on every
 * call. The other three strings are kept as given.
 */
package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.CommonVersion;
import com.syveno.common.api.resources.CommonPrintServer;
import com.syveno.common.api.util.version.Version;

import java.util.Locale;

public class ServerImpl extends ResourceImpl
    implements
    CommonPrintServer {

  /********/
  /* Data */
  /********/

  private final CommonVersion firmware;
  private final String model;
  private final String location;
  private final String adminContact;

  /****************/
  /* Constructors */
  /****************/

  public ServerImpl(String serverId,
                    String shortDescription,
                    String longDescription,
                    String firmware,
                    String model,
                    String location,
                    String adminContact) {
    super(serverId,
          shortDescription,
          longDescription);

    // Parsing happens here, so whatever Version.parseVersion does with the given string takes
    // effect during construction rather than in getFirmware.
    this.firmware = Version.parseVersion(firmware,
                                         Version.DEFAULT);
    this.model = model;
    this.location = location;
    this.adminContact = adminContact;
  }

  /********************************/
  /* CommonPrintServer Impl */
  /********************************/

  public String getAdminContact() {
    return this.adminContact;
  }

  /**
   * The Locale forms of getAdminContact and getLocation always throw
   * UnsupportedOperationException; only the plain getters return the stored text.
   */
  @Override
  public String getAdminContact(Locale locale) {
    throw new UnsupportedOperationException();
  }

  @Override
  public CommonVersion getFirmware() {
    return this.firmware;
  }

  public String getLocation() {
    return this.location;
  }

  @Override
  public String getLocation(Locale locale) throws UnsupportedOperationException {
    throw new UnsupportedOperationException();
  }

  @Override
  public String getModel() {
    return this.model;
  }
}
