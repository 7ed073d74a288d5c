/*
 * Describes a setting whose legal values form a fixed list, with a display name for each value
 * taken from a map. Support checks scan the supplied array with equals, and an empty array marks
 * the whole setting as unsupported.
 */
package com.syveno.publisher.client.data.setting;

import java.util.Map;

public abstract class PublisherDiscreteSettingTraits<V, T extends PublisherDiscreteSettingTraits<V, T>>
	implements PublisherSettingTraits<V> {
  private final V defaultValue;

  private final Map<V, String> settingValueNames;

  private final String settingName;

  private final V[] supportedValues;

  protected PublisherDiscreteSettingTraits(V defaultValue,
      Map<V, String> settingValueNames, V[] supportedValues, String settingName) {
    // These checks run only when assertions are enabled with -ea; otherwise null arguments are
    // stored and fail later on first use.
    assert (supportedValues != null);
    assert (settingName != null) && (settingValueNames != null);
    
    this.defaultValue = defaultValue;
    this.settingValueNames = settingValueNames;
    this.supportedValues = supportedValues;
    this.settingName = settingName;
  }

  public boolean isSettingSupported() {
    // An empty supported-values array makes PublisherSetting.isValueSupported reject every value
    // for this setting.
    return (supportedValues.length > 0);
  }

  /**
   * Linear scan with equals, so a null value or an empty array both give false.
   */
  public boolean isValueSupported(V value) {
    if (value != null) {
      for (V v : getSupportedValues()) {
        if (value.equals(v)) {
          return true;
        }
      }
    }

    return false;
  }

  public boolean isDiscrete() {
    return true;
  }

  public V[] getSupportedValues() {
    return supportedValues;
  }

  public V getDefaultValue() {
    return defaultValue;
  }

  public String getName() {
    return settingName;
  }

  public String getValueName(V value) {
    // Returns null when the map holds no name for the value, including for any value outside the
    // supported list.
    return settingValueNames.get(value);
  }
}
