/*
 * Contract for one item inside a combined setting: a command name plus a single argument string.
 */
package com.syveno.obis.ojt.settings;

public interface OjtSubSetting {


  public abstract String getCommand();

  public abstract String getArgument();

}
