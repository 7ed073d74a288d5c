/*
 * Reports that a setting class in a group switched from one traits object to another. The group
 * fires it only when the two differ by reference, with itself as the source.
 */
package com.syveno.publisher.client.data.setting;

import java.util.EventObject;

public class PublisherSettingTraitsChangeEvent extends EventObject {

  /**
   * Class of the setting whose traits changed, usable as a key for
   * PublisherSettingGroup.getSetting.
   */
  private final Class<? extends PublisherSetting<?, ?, ?>> settingClass;

  private final PublisherSettingTraits<?> oldTraits;

  private final PublisherSettingTraits<?> newTraits;

  public PublisherSettingTraitsChangeEvent(Object source, Class<? extends PublisherSetting<?, ?, ?>> settingClass,
      PublisherSettingTraits<?> oldTraits, PublisherSettingTraits<?> newTraits) {

    super(source);
    this.settingClass = settingClass;
    this.oldTraits = oldTraits;
    this.newTraits = newTraits;
  }

  public Class<? extends PublisherSetting<?, ?, ?>> getSettingClass() {
    return settingClass;
  }

  public PublisherSettingTraits<?> getOldTraits() {
    return oldTraits;
  }

  public PublisherSettingTraits<?> getNewTraits() {
    return newTraits;
  }
}
