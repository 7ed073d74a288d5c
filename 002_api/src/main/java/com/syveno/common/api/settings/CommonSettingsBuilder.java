package com.syveno.common.api.settings;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Factory for <code>CommonSettings</code> collections.
 *
 */
public class CommonSettingsBuilder {

  /***
   * Gets an empty collection of settings.
   * @return an empty <code>CommonSettings</code>
   */
  public static CommonSettings settings() {
    return new Settings();
  }
  
  /**
   * Constructs and returns a new <code>CommonSettings</code> wrapping
   * the specified collection of settings.
   * @param settings the specified settings
   * @return a <code>CommonSettings</code> whose elements are the specified settings
   * @throws NullPointerException if the specified container is <code>null</code>
   */
  public static CommonSettings settings(Iterable<CommonSetting<?,?>> settings) {
    return new Settings(settings);
  }
  
  /**
   * Constructs and returns a new <code>CommonSettings</code> wrapping
   * the specified sequence of settings.
   * @param settings the specified settings
   * @return a <code>CommonSettings</code> whose elements are the specified settings
   * @throws NullPointerException if the specified container is <code>null</code>
   */
  public static CommonSettings settings(CommonSetting<?,?>... settings) {
    return new Settings(settings);
  }
  
  /**
   * Deny instantiation.
   */
  private CommonSettingsBuilder() {
    // Deny instantiation
  }

  /**
   * Private implementation of the <code>CommonSettings</code> interface.
   */
  private static final class Settings implements CommonSettings {
    
    /**
     * The map is keyed by setting name, so each name appears at most once, and iteration follows
     * insertion order.
     */
    private final Map<String,CommonSetting<?, ?>> settings;
    
    /**
     * Creates a new empty collection of settings.
     */
    public Settings() {
      // This is a shared immutable empty map, so nothing can be added to it later.
      this.settings = Collections.emptyMap();
    }
    
    /**
     * Creates a new collection of settings containing the specified sequence of elements.
     * @param settings the specified elements.
     * @throws NullPointerException if the specified sequence is <code>null</code>
     */
    public Settings(Iterable<CommonSetting<?,?>> settings) {
      // A later setting with the same name replaces the earlier value but keeps the earlier
      // position; for example A1, B, A2 iterates as A2, B.
      Map<String,CommonSetting<?, ?>> settingMap = new LinkedHashMap<String,CommonSetting<?, ?>>();
      for (CommonSetting<?,?> setting : settings) {
        // A null element throws NullPointerException here.
        String name = setting.getName();
        settingMap.put(name, setting);
      }
      
      // The map is wrapped read-only, so removal through the iterator throws
      // UnsupportedOperationException.
      this.settings = Collections.unmodifiableMap(settingMap);
    }
    
    /**
     * Creates a new collection of settings containing the specified sequence of elements.
     * @param settings the specified elements.
     * @throws NullPointerException if the specified sequence is <code>null</code>
     */
    public Settings(CommonSetting<?,?>... settings) {
      // Same rules as the Iterable constructor: the last setting per name wins and sits at that
      // name's first position.
      Map<String,CommonSetting<?, ?>> settingMap = new LinkedHashMap<String,CommonSetting<?, ?>>();
      for (CommonSetting<?,?> setting : settings) {
        String name = setting.getName();
        settingMap.put(name, setting);
      }
      
      this.settings = Collections.unmodifiableMap(settingMap);
    }
        
    /** {@inheritDoc} */
    @Override
    public int getSize() {
      return settings.size();
    }
    
    /** {@inheritDoc} */
    @Override
    public boolean isEmpty() {
      return settings.isEmpty();
    }

    /** {@inheritDoc} */
    @SuppressWarnings("unchecked")
    @Override
    public <S extends CommonSetting<S, V>, V> S getSetting(Class<S> settingClass, S defaultSetting) {        
      S setting = defaultSetting;
      
      // The lookup key is the default's name, so defaultSetting must not be null, even when a
      // matching setting exists.
      String name = defaultSetting.getName();
      CommonSetting<?, ?> untypedSetting = settings.get(name);
      if (untypedSetting != null) {
        // This throws ClassCastException if the stored setting of that name belongs to another
        // class.
        setting = settingClass.cast(untypedSetting);
      }
      
      return setting;
    }
    
    /** {@inheritDoc} */
    @Override
    public Iterator<CommonSetting<?, ?>> iterator() {
      return settings.values().iterator();
    }
  }

}
