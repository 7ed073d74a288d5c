/*
 * UserName setting for a free-text user name that OjtStringSetting escapes and quotes when it is
 * written; fromName is the factory.
 */
package com.syveno.obis.ojt.settings;

public class OjtUserName extends OjtStringSetting {

  public static final String COMMAND = "UserName";

  protected OjtUserName(String userName) {
    super(userName);
  }

  @Override
  public String getCommand() {
    return COMMAND;
  }

  public static final OjtUserName fromName(String userName) {
    return new OjtUserName(userName);
  }

}
