/*
 * Ink resource reporting its ink type, its colorant and an RGB color.
 */
package com.syveno.common.api.resources;

public interface CommonInk extends CommonResource {
  public CommonInkType getType(); 
  public CommonColorant getColorant();
  public CommonRgbColor getColor();
}
