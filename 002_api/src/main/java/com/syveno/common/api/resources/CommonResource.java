/*
 * Base for every resource: an identifier plus short and long descriptions.
 */
package com.syveno.common.api.resources;

import com.syveno.common.api.CommonData;

import java.util.Locale;

public interface CommonResource extends CommonData {
  public String getId();
  public String getShortDescription();
  public String getLongDescription();
  /**
   * The Locale variants may throw UnsupportedOperationException, while the plain getters take no
   * locale.
   */
  public String getShortDescription(Locale language) throws UnsupportedOperationException;
  public String getLongDescription(Locale language) throws UnsupportedOperationException;
}
