package com.syveno.common.api.settings;

/**
 * Base class for all string settings, i.e. settings whose value is a <code>String</code>.
 *
 */
public abstract class CommonStringSetting<S extends CommonStringSetting<S>>
                                                                             implements
                                                                             CommonSetting<S, String> {

  /**
   * The <code>String</code> value of this setting.
   */
  protected String settingValue;

  /**
   * Constructs a new <code>CommonStringSetting</code> with the specified
   * <code>String</code> value.
   * @param settingValue the <code>String</code> value
   */
  protected CommonStringSetting(String settingValue) {
    // The value is stored as given, without trimming or a null check; a null value makes equals
    // and hashCode throw NullPointerException.
    this.settingValue = settingValue;
  }

  /** {@inheritDoc} */
  @Override
  public abstract String getName();

  /** {@inheritDoc} */
  @Override
  public String getValue() {
    return settingValue;
  }

  /** {@inheritDoc} */
  @Override
  public String getValueAsString() {
    return settingValue;
  }

  /**
   * This is left abstract so that subclasses decide which strings are valid, and they may throw
   * IllegalArgumentException.
   */
  @Override
  public abstract S getSetting(String settingValue) throws IllegalArgumentException;

  /** {@inheritDoc} */
  @Override
  public boolean equals(Object obj) {
    boolean equals;

    if (obj == this) {
      equals = true;
    }

    else if (getClass().isInstance(obj)) {
      CommonStringSetting<S> setting = ((CommonStringSetting<S>) obj);
      // Requiring the exact same class means different string settings holding equal text are not
      // equal.
      equals = setting.settingValue.equals(this.settingValue) &&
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
    return settingValue.hashCode();
  }

  /** {@inheritDoc} */
  @Override
  public String toString() {
    return settingValue;
  }

}
