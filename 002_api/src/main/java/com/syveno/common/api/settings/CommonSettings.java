package com.syveno.common.api.settings;

import com.syveno.common.api.CommonData;

/**
 * {@code CommonSettings} represents an immutable ordered collection of {@code CommonSetting} objects.
 *
 */
public interface CommonSettings extends CommonData, Iterable<CommonSetting<?,?>> {
  
  /**
   * Gets the number of elements in this collection.
   * @return the number of elements
   */
  public int getSize();
  
  /**
   * Gets whether or not this collection contains zero elements.
   * @return {@code true} if and only if this collection contains zero elements, {@code false} otherwise.
   */
  public boolean isEmpty();
    
  /**
   * Finds and returns the setting of this collection with the specified setting identifier
   * and generic type.
   * This method returns the specified default if no suitable setting can be found.
   * @param <S> the setting type
   * @param settingClass the class literal identifying the setting's class
   * @param defaultSetting the default setting if no such setting exists in this collection
   * @return the last setting in this collection with the specified setting identifier and generic type
   * @throws NullPointerException if the class is <code>null</code>
   */
  public <S extends CommonSetting<S, V>, V> S getSetting(Class<S> settingClass, S defaultSetting);

}
