package com.syveno.common.api.settings;

/**
 * Superclass of all numeric settings, i.e. settings whose value is an <code>int</code>.
 *
 * @param <S>
 *          the subclass of <code>CommonNumericSetting</code>
 */
public abstract class CommonNumericSetting<S extends CommonNumericSetting<S>>
                                                                             implements
                                                                             CommonSetting<S, Integer> {

  /**
   * The numeric value of this setting.
   */
  protected int numericValue;

  /**
   * Constructs a new <code>CommonNumericSetting</code> object with
   * the specified numeric value.
   * @param numericValue the numeric value
   */
  protected CommonNumericSetting(int numericValue) {
    this.numericValue = numericValue;
  }

  @Override
  public abstract String getName();

  @Override
  public Integer getValue() {
    return numericValue;
  }

  @Override
  public String getValueAsString() {
    return Integer.toString(numericValue);
  }

  
  @Override
  public S getSetting(Integer newValue) {
    // A null value falls back to the current numeric value, giving a setting equal to this one
    // instead of failing.
    return getSettingForNumericValue(newValue != null ? newValue : numericValue);
  }

  @Override
  public S getSetting(String newValueAsString) throws IllegalArgumentException {
    try {
      // Non-numeric input, including null, surfaces as IllegalArgumentException with the
      // NumberFormatException as its cause; for example "12" parses but " 12" does not.
      int value = Integer.parseInt(newValueAsString);
      return getSettingForNumericValue(value);
    }
    catch (NumberFormatException numberFormat) {
      throw new IllegalArgumentException(numberFormat);
    }
  }

  /**
   * Factory method.
   * @param numericValue
   * @return the setting for the specified numeric value
   * @throws IllegalArgumentException if numeric value is invalid
   */
  protected abstract S getSettingForNumericValue(int numericValue);

  /** {@inheritDoc} */
  @Override
  public boolean equals(Object obj) {
    boolean equals;

    if (obj == this) {
      equals = true;
    }

    else if (getClass().isInstance(obj)) {
      CommonNumericSetting<S> setting = ((CommonNumericSetting<S>) obj);
      // The class comparison keeps equality symmetric, so a subclass instance never equals a base
      // instance holding the same number.
      equals = (this.numericValue == setting.numericValue) &&
               getClass().equals(setting.getClass());
    }

    else {
      equals = false;
    }

    return equals;
  }

  /** {@inheritDoc} */
  @Override
  public int hashCode() {
    // The number itself is the hash, which stays consistent with equals.
    return numericValue;
  }

  /** {@inheritDoc} */
  @Override
  public String toString() {
    return Integer.toString(numericValue);
  }

}
