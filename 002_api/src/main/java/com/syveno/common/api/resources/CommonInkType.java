/*
 * The two ink types an ink resource can report through getType.
 */
package com.syveno.common.api.resources;

public enum CommonInkType {
  CrystalPoint,
  CanonInk;
  
  private static final long serialVersionUID = -6198346767098482525L;
}
