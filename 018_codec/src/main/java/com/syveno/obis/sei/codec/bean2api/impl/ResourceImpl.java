/*
 * Base for the id-and-description resources in this package, storing an id, a short description
 * and a long description, either read from a Resource bean or given directly. The plain getters
 * return the stored strings, while both Locale overloads always throw
 * UnsupportedOperationException, so callers must use the no-argument forms.
 */
package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.resources.CommonResource;
import com.syveno.obis.sei.api.data.resources.Resource;

import java.util.Locale;

public class ResourceImpl implements CommonResource {

  private String resourceId;
  private String shortDescription;
  private String longDescription;

  /**
   * Reads the three values once, so later changes to the Resource are not reflected; a null
   * resource throws NullPointerException.
   */
  public ResourceImpl(Resource resource) {
    this.resourceId = resource.getResourceId();
    this.shortDescription = resource.getShortDescription();
    this.longDescription = resource.getLongDescription();
  }

  public ResourceImpl(String resourceId, String shortDescription, String longDescription) {
    this.resourceId = resourceId;
    this.shortDescription = shortDescription;
    this.longDescription = longDescription;
  }

  @Override
  public String getId() {
    return resourceId;
  }

  public String getLongDescription() {
    return longDescription;
  }

  @Override
  public String getLongDescription(Locale locale) throws UnsupportedOperationException {
    throw new UnsupportedOperationException();
  }

  public String getShortDescription() {
    return shortDescription;
  }

  @Override
  public String getShortDescription(Locale locale) throws UnsupportedOperationException {
    throw new UnsupportedOperationException();
  }

}
