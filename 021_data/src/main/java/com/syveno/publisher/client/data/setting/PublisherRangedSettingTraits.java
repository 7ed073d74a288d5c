/*
 * Describes a numeric setting whose legal values form a closed interval, stored as a two-element
 * array holding the minimum at index 0 and the maximum at index 1. Values are checked by comparing
 * them as doubles against both bounds.
 */
package com.syveno.publisher.client.data.setting;

public abstract class PublisherRangedSettingTraits<V extends Number, T extends PublisherRangedSettingTraits<V, T>> implements PublisherSettingTraits<V> {
  private final V defaultValue;

  private final String settingName;

  private final V[] valueRange;

  protected PublisherRangedSettingTraits(V defaultValue, V[] valueRange, String settingName) {
    this.defaultValue = defaultValue;
    this.valueRange = valueRange;
    this.settingName = settingName;
  }

  public V getMaximumValue() {
    // Needs at least two entries in valueRange.
    return valueRange[1];
  }

  public V getMinimumValue() {
    return valueRange[0];
  }

  public boolean isSettingSupported() {
    return (valueRange.length > 0);
  }

  public boolean isValueSupported(V value) {
    if (value != null) {
      // Both bounds are inclusive and compared as doubles: with a range {1, 10}, the values 1 and
      // 10 pass and 10.5 fails.
      return (value.doubleValue() <= getMaximumValue().doubleValue())
          && (value.doubleValue() >= getMinimumValue().doubleValue());
    } else {
      return false;
    }
  }

  public boolean isDiscrete() {
    return false;
  }

  public V[] getSupportedValues() {
    // Returns only the two bounds, not every value in between.
    return valueRange;
  }

  public V getDefaultValue() {
    return defaultValue;
  }

  public String getName() {
    return settingName;
  }

  public String getValueName(V value) {
    // The display name is the number's own toString, so 5 shows as "5".
    return value.toString();
  }
}
