/*
 * Pairs one value with the traits that define its legal values, default and display names.
 * Instances never change; a new value is made through the subclass's createNewValue, and the
 * self-type S lets clone and createNewValue return the concrete subclass. A null value marks the
 * setting as undefined.
 */
package com.syveno.publisher.client.data.setting;

public abstract class PublisherSetting<V, T extends PublisherSettingTraits<V>, S extends PublisherSetting<V, T, S>>
    implements Cloneable {
  private final T settingTraits;
  private final V value;

  protected PublisherSetting(V value, T settingTraits) {
    assert settingTraits != null;
    
    this.value = value;
    this.settingTraits = settingTraits;
  }

  public final T getSettingTraits() {
    assert settingTraits != null;
	  
    return settingTraits;
  }

  public final V getValue() {
    return value;
  }

  public final V getDefaultValue() {
    return settingTraits.getDefaultValue();
  }

  public boolean isSettingSupported() {
    return settingTraits.isSettingSupported();
  }

  public boolean isValueSupported() {
    return isValueSupported(value);
  }

  @SuppressWarnings("unchecked")
  public boolean isValueSupported(Object value) {
    // An unsupported setting rejects every value, whatever the traits would say.
    if ((value == null) || !isSettingSupported()) {
      return false;
    } else {
      // The value's runtime class must exactly match the default value's class, so an Integer is
      // rejected before the traits are asked when the default is a Double.
      if (value.getClass().equals(settingTraits.getDefaultValue().getClass())) {
        return settingTraits.isValueSupported((V) value);
      } else {
        return false;
      }
    }
  }

  public final String getName() {
    assert settingTraits != null;
	  
    return settingTraits.getName();
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object obj) {
    // Equality looks at the value only and ignores the traits. A null argument equals a setting
    // whose value is undefined.
    if (this == obj) {
      return true;
    } else if (obj == null) {
      return (value == null);
    } else if (getClass().isInstance(obj)) {
      if (value == null) {
        return getClass().cast(obj).getValue() == null;
      } else {
        return value.equals(((S) getClass().cast(obj)).getValue());
      }
    } else if (obj.getClass().isInstance(value)) {
      return obj.equals(value);
    } else {
      return false;
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public S clone() {
    // Builds the copy through createNewValue with the same value, so the subclass decides which
    // traits it carries; any exception is wrapped in an IllegalArgumentException.
    try {
      return createNewValue(value);
    } catch (Exception e) {
      throw new IllegalArgumentException(e);
    }
  }

  public String getValueName() {
    assert settingTraits != null;
	  
    return settingTraits.getValueName(value);
  }

  @Override
  public String toString() {
    return getValueName();
  }

  public boolean isUndefinedValue() {
    return value == null;
  }

  public S createUndefinedValue() {
    return createNewValue(null);
  }

  /**
   * Subclasses return an instance holding the given value. PublisherSettingGroup calls this on a
   * constraint's setting to move a current value over to new traits.
   */
  public abstract S createNewValue(V value);
}
