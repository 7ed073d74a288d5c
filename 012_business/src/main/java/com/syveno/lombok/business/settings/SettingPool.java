package com.syveno.lombok.business.settings;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This class stores setting values by setting name.
 */
public class SettingPool implements Serializable {
  /**
   * Maps each setting name to at most one value, and putting an existing name replaces its value.
   * Serializing the pool also serializes every stored SettingValue. HashMap iteration order is
   * unspecified, so getSettings() and toString() list entries in no fixed order.
   */
  private Map<String, SettingValue> pool;

  /**
   * Creates a new empty SettingPool object.
   */
  public SettingPool() {
    pool = new HashMap<String, SettingValue>(10);
  }

  /**
   * Creates a new filled SettingPool object with the given values.
   * 
   * @param settings
   *          the given values.
   */
  public SettingPool(final Setting[] settings) {
    // A null array throws NullPointerException here. The map is sized to the array length, which
    // is only a capacity hint.
    pool = new HashMap<String, SettingValue>(settings.length);

    loadPool(settings);
  }

  /**
   * Creates a new filled SettingPool object... by copying a given pool.
   * 
   * @param settingPool
   *          the setting pool to copy.
   */
  public SettingPool(final SettingPool settingPool) {
    // This builds a new map, but the SettingValue objects are the same instances as in the source
    // pool. Later puts or removes on either pool do not affect the other.
    pool = new HashMap<String, SettingValue>(settingPool.pool.size());

    loadPool(settingPool);
  }

  public void setSettings(final Setting[] settings) {
    // Clearing first makes this a replace, not a merge, so names absent from the array are
    // dropped.
    pool.clear();
    loadPool(settings);
  }

  /**
   * Retrieves the settings values of this setting pool.
   * 
   * @return an array containing the shared setting values.
   */
  public Setting[] getSettings() {
    // Each Setting is new but wraps the same SettingValue instance the pool holds. The array has
    // exactly one element per stored name.
    Setting[] settings = new Setting[this.pool.size()];

    Set<?> entrySet = this.pool.entrySet();
    int index = 0;
    for (Iterator<?> iterator = entrySet.iterator(); iterator.hasNext();) {
      Map.Entry entry = (Map.Entry) iterator.next();
      String settingName = (String) entry.getKey();
      SettingValue settingValue = (SettingValue) entry.getValue();

      Setting setting = new Setting(settingName, settingValue);
      settings[index] = setting;
      index = index + 1;
    }

    return settings;
  }

  /**
   * Retrieves a part of this settings values.
   * 
   * @param settingNames
   *          the list of settings to retrieve.
   * @return the retrieved values.
   */
  public SettingPool getSettings(final String[] settingNames) {
    // Names that are missing, or mapped to a null value, are left out, and repeated names give one
    // entry. The result shares value objects with this pool. For example, names {"A", "B"} on a
    // pool holding only A return a pool holding only A.
    SettingPool settings = new SettingPool();

    for (String settingName : settingNames) {
      SettingValue settingValue = this.pool.get(settingName);

      // Checks if the setting is not unavailable, the null return means also
      // that the setting is unavailable
      if (settingValue != null) {
        settings.pool.put(settingName, settingValue);
      }
    }

    return settings;
  }

  /**
   * Clears this setting pool values. The pool will be empty after a call to this
   * method.
   */
  public void clear() {
    this.pool.clear();
  }

  /**
   * Sets the given setting value to the pool. if the setting exists in the pool,
   * the old setting value is replaced.
   * 
   * @param settingName
   *          the setting name.
   * @param settingValue
   *          the setting value.
   */
  public void putSettingValue(final String settingName, final SettingValue settingValue) {
    // Passing null removes the name, so a value put through this method is never null.
    if (settingValue != null) {
      this.pool.put(settingName, settingValue);
    } else {
      this.pool.remove(settingName);
    }
  }

  /**
   * Retrieves a setting value from the pool.
   * 
   * @param settingName
   *          the setting name.
   * @return the setting value if the setting is known else a UnavailableValue
   */
  public SettingValue getSettingValue(final String settingName) {
    SettingValue settingValue = this.pool.get(settingName);

    if (settingValue == null) {
      // This never returns null: a missing name yields the shared UnavailableValue instance.
      settingValue = UnavailableValue.getInstance();
    }

    return settingValue;
  }

  /**
   * Retrieves a setting value from the pool.
   * 
   * @param settingName
   *          the setting name.
   * @param defaultValue
   *          the returned value if the setting is unknown.
   * @return the setting value if the setting is known else the given default
   *         value.
   */
  public SettingValue getSettingValue(final String settingName, final SettingValue defaultValue) {
    // Unlike the one-argument form, this returns the default as given, including null.
    SettingValue settingValue = this.pool.get(settingName);
    if (settingValue == null) {
      settingValue = defaultValue;
    }

    return settingValue;
  }

  /**
   * Removes a setting value from the pool.
   * 
   * @param settingName
   *          the setting name to remove.
   */
  public void removeSetting(final String settingName) {
    this.pool.remove(settingName);
  }

  /**
   * Puts the values of the given pool, into this pool.
   * 
   * @param settings
   *          the values to add.
   */
  public void putSettings(final SettingPool settings) {
    loadPool(settings);
  }

  /**
   * Puts the given settings values to this pool.
   * 
   * @param settings
   *          the values to add.
   */
  public void putSettings(final Setting[] settings) {
    loadPool(settings);
  }

  /**
   * This is a read-only view of the live key set. It reflects later puts and removes, and writes
   * through it throw UnsupportedOperationException.
   */
  public Set<String> keySet() {
    Set<String> keySet = this.pool.keySet();

    keySet = Collections.<String>unmodifiableSet(keySet);
    return keySet;
  }

  /**
   * Puts a numeric setting value to this pool.
   * 
   * @param settingName
   *          the setting name to add.
   * @param settingValue
   *          the setting value to add.
   */
  public void putNumericValue(final String settingName, final NumericValue settingValue) {
    this.putSettingValue(settingName, settingValue);
  }

  /**
   * Puts a numeric setting value to this pool.
   * 
   * @param settingName
   *          the setting name to add.
   * @param settingValue
   *          the integer value to add.
   */
  public void putNumericValue(final String settingName, final int settingValue) {
    this.putSettingValue(settingName, new NumericValue(settingValue));
  }

  /**
   * Returns the numeric setting value.
   * 
   * @param settingName
   *          the setting key.
   * @param defaultValue
   *          the value to return if the setting is unknown.
   * @return the value of the setting or the default value.
   */
  public NumericValue getNumericValue(final String settingName, final NumericValue defaultValue) {
    NumericValue integerValue;

    SettingValue settingValue = this.pool.get(settingName);
    // A value of another type is treated like a missing name, so the default is returned instead
    // of a ClassCastException. The same rule holds for every typed getter below.
    if (settingValue instanceof NumericValue) {
      integerValue = (NumericValue) settingValue;
    } else {
      integerValue = defaultValue;
    }

    return integerValue;
  }

  /**
   * Returns the numeric setting value of a setting key.
   * 
   * @param settingName
   *          the setting key.
   * @param defaultValue
   *          the value to return if the setting is unknown.
   * @return the value of the setting or the default value.
   */
  public int getNumericValue(final String settingName, final int defaultValue) {
    int integerValue;

    SettingValue settingValue = this.pool.get(settingName);
    if (settingValue instanceof NumericValue) {
      NumericValue value = (NumericValue) settingValue;
      integerValue = value.getValue();
    } else {
      integerValue = defaultValue;
    }

    return integerValue;
  }

  /**
   * Puts a discrete setting value to this pool.
   * 
   * @param settingName
   *          the setting name to add.
   * @param settingValue
   *          the setting value to add.
   */
  public void putDiscreteValue(final String settingName, final DiscreteValue settingValue) {
    this.putSettingValue(settingName, settingValue);
  }

  /**
   * Puts a discrete setting value to this pool.
   * 
   * @param settingName
   *          the setting name to add.
   * @param settingValue
   *          the String value to add.
   */
  public void putDiscreteValue(final String settingName, final String settingValue) {
    this.putSettingValue(settingName, new DiscreteValue(settingValue));
  }

  /**
   * Returns the discrete setting value.
   * 
   * @param settingName
   *          the setting key.
   * @param defaultValue
   *          the value to return if the setting is unknown.
   * @return the value of the setting or the default value.
   */
  public DiscreteValue getDiscreteValue(final String settingName, final DiscreteValue defaultValue) {
    DiscreteValue discreteValue;

    SettingValue settingValue = this.pool.get(settingName);
    if (settingValue instanceof DiscreteValue) {
      discreteValue = (DiscreteValue) settingValue;
    } else {
      discreteValue = defaultValue;
    }

    return discreteValue;
  }

  /**
   * Returns the discrete setting value of a setting key.
   * 
   * @param settingName
   *          the setting key.
   * @param defaultValue
   *          the value to return if the setting is unknown.
   * @return the value of the setting or the default value.
   */
  public String getDiscreteValue(final String settingName, final String defaultValue) {
    String discreteValue;

    SettingValue settingValue = this.pool.get(settingName);
    if (settingValue instanceof DiscreteValue) {
      DiscreteValue value = (DiscreteValue) settingValue;
      discreteValue = value.getValue();
    } else {
      discreteValue = defaultValue;
    }

    return discreteValue;
  }

  /**
   * Puts a numeric array setting value to this pool.
   * 
   * @param settingName
   *          the setting name to add.
   * @param settingValue
   *          the setting value to add.
   */
  public void putNumericArrayValue(final String settingName, final NumericArrayValue settingValue) {
    this.putSettingValue(settingName, settingValue);
  }

  /**
   * Puts a numeric array setting value to this pool.
   * 
   * @param settingName
   *          the setting name to add.
   * @param settingValue
   *          the integer array to add.
   */
  public void putNumericArrayValue(final String settingName, final int[] settingValue) {
    this.putSettingValue(settingName, new NumericArrayValue(settingValue));
  }

  /**
   * Returns the numeric array setting value.
   * 
   * @param settingName
   *          the setting key.
   * @param defaultValue
   *          the value to return if the setting is unknown.
   * @return the value of the setting or the default value.
   */
  public NumericArrayValue getNumericArrayValue(final String settingName, final NumericArrayValue defaultValue) {
    NumericArrayValue numericArrayValue;

    SettingValue settingValue = this.pool.get(settingName);
    if (settingValue instanceof NumericArrayValue) {
      numericArrayValue = (NumericArrayValue) settingValue;
    } else {
      numericArrayValue = defaultValue;
    }

    return numericArrayValue;
  }

  /**
   * Returns the numeric array setting value of a setting key.
   * 
   * @param settingName
   *          the setting key.
   * @param defaultValue
   *          the value to return if the setting is unknown.
   * @return the value of the setting or a copy of the default value.
   */
  public int[] getNumericArrayValue(final String settingName, final int[] defaultValue) {
    int[] integerArrayValue;

    SettingValue settingValue = this.pool.get(settingName);
    if (settingValue instanceof NumericArrayValue) {
      NumericArrayValue numericArrayValue = (NumericArrayValue) settingValue;
      integerArrayValue = numericArrayValue.getValue();
    } else {
      // The default is cloned so the caller's own array is not handed back. A null default throws
      // NullPointerException whenever this fallback is taken.
      integerArrayValue = defaultValue.clone();
    }

    return integerArrayValue;
  }

  /**
   * Puts a discrete array setting value to this pool.
   * 
   * @param settingName
   *          the setting name to add.
   * @param settingValue
   *          the setting value to add.
   */
  public void putDiscreteArrayValue(final String settingName, final DiscreteArrayValue settingValue) {
    this.putSettingValue(settingName, settingValue);
  }

  /**
   * Puts a discrete array setting value to this pool.
   * 
   * @param settingName
   *          the setting name to add.
   * @param settingValue
   *          the String array to add.
   */
  public void putDiscreteArrayValue(final String settingName, final String[] settingValue) {
    this.putSettingValue(settingName, new DiscreteArrayValue(settingValue));
  }

  /**
   * Returns the discrete array setting value.
   * 
   * @param settingName
   *          the setting key.
   * @param defaultValue
   *          the value to return if the setting is unknown.
   * @return the value of the setting or the default value.
   */
  public DiscreteArrayValue getDiscreteArrayValue(final String settingName, final DiscreteArrayValue defaultValue) {
    DiscreteArrayValue discreteArrayValue;

    SettingValue settingValue = this.pool.get(settingName);
    if (settingValue instanceof DiscreteArrayValue) {
      discreteArrayValue = (DiscreteArrayValue) settingValue;
    } else {
      discreteArrayValue = defaultValue;
    }

    return discreteArrayValue;
  }

  /**
   * Returns the discrete array setting value of a setting key.
   * 
   * @param settingName
   *          the setting key.
   * @param defaultValue
   *          the value to return if the setting is unknown.
   * @return the value of the setting or a copy of the default value.
   */
  public String[] getDiscreteArrayValue(final String settingName, final String[] defaultValue) {
    String[] stringArrayValue;

    SettingValue settingValue = this.pool.get(settingName);
    if (settingValue instanceof DiscreteArrayValue) {
      DiscreteArrayValue discreteArrayValue = (DiscreteArrayValue) settingValue;
      stringArrayValue = discreteArrayValue.getValue();
    } else {
      // As with the numeric array getter, the default is cloned, and a null default throws
      // NullPointerException on the fallback path.
      stringArrayValue = defaultValue.clone();
    }

    return stringArrayValue;
  }

  /**
   * Tests if the pool contains all the settings defined by the given settings
   * names.
   * 
   * @param settingNames
   *          the settings names to test.
   * @return true if all the settings exist into the pool or false otherwise.
   */
  public boolean containsAllSettingNames(final String[] settingNames) {
    Set<String> settingNameSet = this.pool.keySet();
    // An empty array gives true. A name stored with a null value, which loadPool allows, still
    // counts as present.
    return settingNameSet.containsAll(Arrays.asList(settingNames));
  }

  @Override
  public String toString() {
    // Example output for one entry: " - {key = ID_DocCopies, value = <value text>} - ". An empty
    // pool gives " - ".
    StringBuffer buffer = new StringBuffer();

    buffer.append(" - ");
    for (Iterator<?> iterator = this.pool.entrySet().iterator(); iterator.hasNext();) {
      Map.Entry entry = (Map.Entry) iterator.next();
      String settingKey = (String) entry.getKey();
      SettingValue settingValue = (SettingValue) entry.getValue();

      buffer.append("{key = ");
      buffer.append(settingKey);
      buffer.append(", value = ");
      buffer.append(settingValue);
      buffer.append("} - ");
    }

    return buffer.toString();
  }

  /**
   * Null elements are skipped, but a null value inside a Setting is stored as is, since this path
   * does not go through putSettingValue. When the array repeats a name, the last occurrence wins.
   */
  private final void loadPool(final Setting[] source) {
    for (int i = 0; i < source.length; i++) {
      Setting setting = source[i];

      if (setting != null) {
        String settingName = setting.getName();
        SettingValue settingValue = setting.getValue();

        this.pool.put(settingName, settingValue);
      }
    }
  }

  /**
   * Entries from the source overwrite same-named entries here, and names only in this pool are
   * kept. Values are shared, not copied.
   */
  private final void loadPool(final SettingPool source) {
    Set<?> entrySet = source.pool.entrySet();
    for (Iterator<?> iterator = entrySet.iterator(); iterator.hasNext();) {
      Map.Entry entry = (Map.Entry) iterator.next();
      String settingName = (String) entry.getKey();
      SettingValue settingValue = (SettingValue) entry.getValue();

      this.pool.put(settingName, settingValue);
    }
  }

}
