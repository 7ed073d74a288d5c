/*
 * Callback that PublisherSettingGroup invokes synchronously for each traits change of a
 * constrained setting.
 */
package com.syveno.publisher.client.data.setting;

public interface PublisherSettingTraitsChangeListener {
  void traitsChange(PublisherSettingTraitsChangeEvent event);
}
