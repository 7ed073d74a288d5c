/*
 * Base for settings that hold one integer size, which can be read back as an Integer or as a
 * decimal string. Every new instance comes from the subclass factory, including values converted
 * between SI and US figures by the 25.4 factor.
 */
package com.syveno.common.api.settings;

/**
 * Superclass of settings that represent a size, e.g. width and height.
 *
 * @param <S> the subclass of <code>CommonSizeSetting</code>
 */
public abstract class CommonSizeSetting<S extends CommonSizeSetting<S>> implements CommonSetting<S,Integer> {

  protected int sizeValue;

  protected CommonSizeSetting(int sizeValue) {
    this.sizeValue = sizeValue;
  }

  @Override
  public abstract String getName();
  
  @Override
  public Integer getValue() {
    return sizeValue;
  }

  @Override
  public String getValueAsString() {
    return Integer.toString(sizeValue);
  }

  @Override
  public S getSetting(Integer newValue) throws IllegalArgumentException {
    return getSettingForSizeValue(newValue);
  }


@Override
  public S getSetting(String newValueAsString) throws IllegalArgumentException {
    try {
     // Text that is not a whole number, such as "12.5" or an empty string, surfaces as
     // IllegalArgumentException rather than NumberFormatException.
     int value = Integer.parseInt(newValueAsString);
     return getSettingForSizeValue(value);
   }
   catch (NumberFormatException numberFormat) {
     throw new IllegalArgumentException(numberFormat);
   }
  }

protected abstract S getSettingForSizeValue(int sizeValue);

  public S convertSiToUs() {
    // Divides by 25.4 and rounds, so 297 gives 11.69 and is stored as 12.
    int usValue = Math.round(sizeValue / 25.4F);
    return getSettingForSizeValue(usValue);
  }
  
  public S convertUsToSi() {
    // Multiplies by 25.4 and rounds, so 12 gives 304.8 and is stored as 305; a round trip
    // therefore need not return the starting value.
    int siValue = Math.round(sizeValue * 25.4F);
    return getSettingForSizeValue(siValue);
  }

}
