/*
 * Contract for a setting's default value, names, legal values and support; implemented in this
 * package by discrete-list, numeric-range and free-text traits.
 */
package com.syveno.publisher.client.data.setting;

public interface PublisherSettingTraits<V> {
  V getDefaultValue();

  String getName();

  String getValueName(V value);

  boolean isSettingSupported();

  boolean isValueSupported(V value);

  boolean isDiscrete();

  V[] getSupportedValues();
}
