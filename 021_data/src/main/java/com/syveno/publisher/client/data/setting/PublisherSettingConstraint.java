/*
 * Links a trigger setting class to a constrained setting class. When the trigger's value is
 * accepted by the subclass's isSupportedValue, the group replaces the constrained setting with the
 * prebuilt constrainedSetting and adopts its traits.
 */
package com.syveno.publisher.client.data.setting;

public abstract class PublisherSettingConstraint {
  private final Class<? extends PublisherSetting<?, ?, ?>> settingClass;

  private final Class<? extends PublisherSetting<?, ?, ?>> contrainedSettingClass;

  private final PublisherSetting<?, ?, ?> constrainedSetting;
  
  protected PublisherSettingConstraint(Class<? extends PublisherSetting<?, ?, ?>> settingClass, Class<? extends PublisherSetting<?, ?, ?>> contrainedSettingClass,
      PublisherSetting<?, ?, ?> constrainedSetting) {
    this.settingClass = settingClass;
    this.contrainedSettingClass = contrainedSettingClass;
    this.constrainedSetting = constrainedSetting;
  }

  @SuppressWarnings("unchecked")
  public PublisherSettingTraits<?> getConstrainedSettingTraits(Object value) {
    // Both getters return null for values the subclass rejects, so callers test isSupportedValue
    // first, as PublisherSettingGroup.checkConstraints does.
    if (isSupportedValue(value)) {
    	PublisherSetting<?, ?, ?> setting = getConstrainedSetting(value);
      return setting.getSettingTraits();
    } else {
      return null;
    }
  }

  public PublisherSetting<?, ?, ?> getConstrainedSetting(Object value) {
    if (isSupportedValue(value)) {
      // The same prebuilt setting is returned for every accepted value.
      return constrainedSetting;
    } else {
      return null;
    }
  }
  
  public Class<? extends PublisherSetting<?, ?, ?>> getSettingClass() {
    return settingClass;
  }
  
  
  public Class<? extends PublisherSetting<?, ?, ?>> getContrainedSettingClass() {
    return contrainedSettingClass;
  }
  
  /**
   * Decides which trigger values make this constraint apply.
   */
  public abstract boolean isSupportedValue(Object value);
}
