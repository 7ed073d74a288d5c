/*
 * Nine stamp anchor positions for the position command, each returning its stored keyword. The
 * corners map to upper and lower forms, so TopLeft gives upperleft and BottomRight gives
 * lowerright.
 */
package com.syveno.obis.ojt.settings;

public enum OjtStampPosition implements OjtSubSetting {
  TopLeft("upperleft"),
  Top("top"),
  TopRight("upperright"),
  Left("left"),
  Center("center"),
  Right("right"),
  BottomLeft("lowerleft"),
  Bottom("bottom"),
  BottomRight("lowerright");
  public static final String COMMAND = "position";

  private final String position;

  OjtStampPosition(String position) {
    this.position = position;
  }

  @Override
  public String getArgument() {
    return position;
  }

  @Override
  public String getCommand() {
    return COMMAND;
  }

}
