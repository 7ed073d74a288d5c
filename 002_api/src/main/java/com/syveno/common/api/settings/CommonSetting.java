package com.syveno.common.api.settings;

import com.syveno.common.api.CommonData;

/**
 * Superclass of all settings that can be defined for # {@link CommonJob}.
 *  
 *
 * @param <S>
 *          the <code>CommonSetting</code> subclass
 * @param <V>
 *          the value type specific to the <code>CommonSetting</code> subclass
 */
public interface CommonSetting<S extends CommonSetting<S, V>, V> extends CommonData {

  /**
   * The name is the key under which CommonSettings stores and finds a setting.
   */
  public String getName();
  public V getValue();
  public String getValueAsString();
  /**
   * The shown base classes build the returned setting through a factory method and leave this
   * instance unchanged.
   */
  public S getSetting(V value) throws IllegalArgumentException;
  public S getSetting(String valueAsString) throws IllegalArgumentException;

}
