/*
 * Base for settings whose value is a single resource identifier string. The constructor normalizes
 * the identifier once, and the getters, equals, hashCode and toString all work from that stored
 * value. New settings are produced through the subclass factory method.
 */
package com.syveno.common.api.settings;

/**
 * A # {@link CommonSetting} with values that are <code>String</code>s that represent the resource identifier to be used for a resource.
 *
 * @param <S> same as the class itself 
 */
public abstract class CommonResourceSetting<S extends CommonResourceSetting<S>> implements CommonSetting<S,String> {

  protected String resourceIdentifier;

  protected CommonResourceSetting(String resourceIdentifier) {
    // Trimming before the space check turns " A4 " into "A4", while "A 4" still has an inner space
    // and is rejected; a null identifier fails here with NullPointerException.
    resourceIdentifier = resourceIdentifier.trim();
    int index = resourceIdentifier.indexOf(" ");
    if (index != -1) {
      throw new IllegalArgumentException("Invalid resource identifier: " + resourceIdentifier);
    }

    // Interning makes equal identifiers share a single String instance.
    this.resourceIdentifier = resourceIdentifier.intern();
  }

  @Override
  public abstract String getName();

  @Override
  public  String getValue() {
    return resourceIdentifier;
  }

  @Override
  public String getValueAsString() {
    return resourceIdentifier;
  }

  

  /**
   * Because V is bound to String, this one method satisfies both getSetting overloads of
   * CommonSetting.
   */
  @Override
  public S getSetting(String newValue) {
    return getSettingForResourceIdentifier(newValue);
  }

  protected abstract S getSettingForResourceIdentifier(String resourceIdentifier);

  /** {@inheritDoc} */
  @Override
  public boolean equals(Object obj) {
    boolean equals;

    if (obj == this) {
      equals = true;
    }

    else if (getClass().isInstance(obj)) {
      CommonResourceSetting<S> setting = ((CommonResourceSetting<S>) obj);
      // Requires the exact same runtime class, so two subclasses holding the same identifier are
      // never equal; hashCode matches this by hashing only the identifier.
      equals = setting.resourceIdentifier.equals(this.resourceIdentifier) &&
               setting.getClass().equals(getClass());
    }

    else {
      equals = false;
    }

    return equals;
  }

  /** {@inheritDoc} */
  @Override
  public int hashCode() {
    return resourceIdentifier.hashCode();
  }

  /** {@inheritDoc} */
  @Override
  public String toString() {
    return resourceIdentifier;
  }

 

 
}
