/*
 * Holds the default settings that seed each PublisherSettingGroup and the constraints applied on
 * every setSetting. Both arrays are stored and returned without copying, so every group built from
 * these traits sees the same arrays.
 */
package com.syveno.publisher.client.data.setting;

public class PublisherSettingGroupTraits {
  private final PublisherSetting<?, ?, ?>[] defaultSettings;

  private final PublisherSettingConstraint[] constraints;

  public PublisherSettingGroupTraits(PublisherSetting<?, ?, ?>[] defaultSettings,
      PublisherSettingConstraint[] constraints) {
    this.defaultSettings = defaultSettings;
    this.constraints = constraints;
  }

  public PublisherSetting<?, ?, ?>[] getDefaultSetting() {
    return defaultSettings;
  }

  public PublisherSettingConstraint[] getConstraints() {
    return constraints;
  }
}
