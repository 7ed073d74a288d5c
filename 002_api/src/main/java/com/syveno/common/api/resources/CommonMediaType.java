package com.syveno.common.api.resources;

public interface CommonMediaType extends CommonResource {
  public String getMaterial();
  /**
   * No unit or marker for unknown is given for the weight, unlike getThickness, which returns -1
   * when unknown.
   */
  public int getWeight();
  
  /**
   * Gets the nominal value for the thickness in microns.
   * @return the thickness in microns, or -1 if unknown
   */
  public int getThickness();
  
  /**
   * The color of the medium as a free string.
   * @return the color, or an empty string if not applicable
   */
  public String getColor();
  
  /**
   * Gets whether the media type is typically selectable by the user.
   * @return <code>true</code> if it is typically selectable by the user, <code>false</code> otherwise
   */
  public boolean isSelectable();
}
