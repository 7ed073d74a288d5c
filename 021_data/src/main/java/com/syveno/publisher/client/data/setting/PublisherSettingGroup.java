/*
 * Holds one setting per concrete setting class, seeded from the group traits' default settings.
 * setSetting replaces an existing entry and then applies each constraint whose trigger class and
 * value match, swapping the constrained setting for one with new traits and notifying listeners.
 * The listener list is synchronized but the settings map is a plain HashMap.
 */
package com.syveno.publisher.client.data.setting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class PublisherSettingGroup<G extends PublisherSettingGroup<G>> {
  private final PublisherSettingGroupTraits settingGroupTraits;

  // Keyed by runtime class, so each class appears at most once; setSetting never adds keys, so the
  // key set is fixed when the group is built.
  private final Map<Class<? extends PublisherSetting>, PublisherSetting> settings;

  private final List<PublisherSettingTraitsChangeListener> listeners;

  protected PublisherSettingGroup(PublisherSettingGroupTraits traits) {
    settingGroupTraits = traits;
    settings = new HashMap<Class<? extends PublisherSetting>, PublisherSetting>();
    // The synchronized list is copied to an array before firing, so a listener may add or remove
    // listeners during its callback.
    listeners = Collections.synchronizedList(new ArrayList<PublisherSettingTraitsChangeListener>());

    // If two defaults share a class, the later one overwrites the earlier.
    for (PublisherSetting setting : traits.getDefaultSetting()) {
      settings.put(setting.getClass(), setting);
    }
  }

  protected PublisherSettingGroup(PublisherSettingGroup group) {
    settingGroupTraits = group.settingGroupTraits;
    // Copies the map but shares the setting objects, whose fields are final; the new group starts
    // with no listeners.
    settings = new HashMap<Class<? extends PublisherSetting>, PublisherSetting>(group.settings);
    listeners = Collections.synchronizedList(new ArrayList<PublisherSettingTraitsChangeListener>());
  }

  public <V, T extends PublisherSettingTraits<V>, S extends PublisherSetting<V, T, S>> void setSetting(S setting)
      throws PublisherUnsupportedSettingException {
    assert setting != null;
    // Only classes seeded from the defaults are accepted; any other class throws and leaves the
    // map unchanged.
    if (settings.containsKey(setting.getClass())) {
      settings.put(setting.getClass(), setting);
      // Runs after the put, so the trigger value is already stored when constrained settings are
      // replaced.
      checkConstraints(setting);
    } else {
      throw new PublisherUnsupportedSettingException();
    }
  }

  @SuppressWarnings("unchecked")
  public <V, T extends PublisherSettingTraits<V>, S extends PublisherSetting<V, T, S>> S getSetting(
      Class<S> settingClass) {
    assert settingClass != null;
    // Exact-class lookup: a key for a subclass or superclass of a stored setting returns null.
    Object obj = settings.get(settingClass);
    S setting;
    if (obj != null) {
      setting = settingClass.cast(obj);
    } else {
      setting = null;
    }

    return setting;
  }

  // Results follow the order of the constraints array and may repeat a class when several
  // constraints on one trigger target it.
  public Class<? extends PublisherSetting<?, ?, ?>>[] getConstrainedSettingClasses(
      Class<? extends PublisherSetting<?, ?, ?>> settingClass) {
    List<Class<? extends PublisherSetting<?, ?, ?>>> list = new ArrayList<Class<? extends PublisherSetting<?, ?, ?>>>();

    for (PublisherSettingConstraint constraint : settingGroupTraits.getConstraints()) {
      if (constraint.getSettingClass().equals(settingClass)) {
        list.add(constraint.getContrainedSettingClass());
      }
    }

    return list.toArray(new Class[list.size()]);
  }

  public void addTraitsChangeListener(PublisherSettingTraitsChangeListener listener) {
    // The no-duplicate rule is checked only with -ea; without it the same listener can be added
    // twice and is then called twice.
    assert !listeners.contains(listener);
	  
    listeners.add(listener);
  }

  public void removeTraitsChangeListener(PublisherSettingTraitsChangeListener listener) {
    assert listeners.contains(listener);
	  
    listeners.remove(listener);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("PublisherSettingGroup [settings = ");

    for (PublisherSetting s : settings.values()) {
      builder.append(s.getName());
      builder.append("=");
      builder.append(s.getValueName());
      builder.append(" ");
    }

    builder.append("]");
    return builder.toString();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    PublisherSettingGroup other = (PublisherSettingGroup) obj;
    // settings is final and set in both constructors, so in practice this always goes on to
    // equalsTo.
    if (settings == null) {
      if (other.settings != null) {
        return false;
      }
    } else if (!equalsTo(other)) {
      return false;
    }

    return true;
  }

  private boolean equalsTo(PublisherSettingGroup other) {
    assert settings != null;
    assert other.settings != null;
    boolean result = true;
    // Walks only this group's settings. Supported settings must have equal values; for an
    // unsupported setting only the other group's support flag is checked.
    for (PublisherSetting s : settings.values()) {
      PublisherSetting ps = other.getSetting(s.getClass());

      if (s.isSettingSupported()) {
        result = result && s.equals(ps);
      } else {
        result = result && !ps.isSettingSupported();
      }
    }

    return result;

  }

  private void checkConstraints(PublisherSetting setting) {
    for (PublisherSettingConstraint constraint : settingGroupTraits.getConstraints()) {
      if (constraint.getSettingClass().equals(setting.getClass())
          && constraint.isSupportedValue(setting.getValue())) {
        // Expects the constrained class to be a key in the map.
        PublisherSetting<?, ?, ?> constrainedObject = settings.get(constraint.getContrainedSettingClass());

        // Traits are compared by reference, so the setting is replaced only when the constraint's
        // setting carries a different traits object from the current one.
        if (constrainedObject.getSettingTraits() != constraint.getConstrainedSettingTraits(setting.getValue())) {
          updateConstrainedSetting(constrainedObject, constraint.getConstrainedSetting(setting.getValue()));

          // constrainedObject still refers to the replaced setting, so its traits are the old ones
          // passed to listeners.
          fireTraitsChangeEvents(constraint.getContrainedSettingClass(), constrainedObject.getSettingTraits(),
              constraint.getConstrainedSettingTraits(setting.getValue()));
        }
      }
    }
  }

  private void updateConstrainedSetting(PublisherSetting currentSetting, PublisherSetting newSetting) {

    // Keep the current value under the new traits when it is undefined or still supported
    if (currentSetting.isUndefinedValue() || newSetting.isValueSupported(currentSetting.getValue())) {
      settings.put(newSetting.getClass(), newSetting.createNewValue(currentSetting.getValue()));
    } else {
      // Otherwise the constraint's prebuilt setting is stored with its own value; for example, 600
      // under new traits allowing {150, 300} gives way to that value.
      settings.put(newSetting.getClass(), newSetting);
    }
  }

  private void fireTraitsChangeEvents(Class<? extends PublisherSetting<?, ?, ?>> settingClass,
      PublisherSettingTraits<?> oldTraits, PublisherSettingTraits<?> newTraits) {

    if (oldTraits != newTraits) {
      PublisherSettingTraitsChangeEvent event = new PublisherSettingTraitsChangeEvent(this, settingClass, oldTraits,
          newTraits);

      PublisherSettingTraitsChangeListener[] arrayOfListeners = listeners
          .toArray(new PublisherSettingTraitsChangeListener[listeners.size()]);

      for (PublisherSettingTraitsChangeListener listener : arrayOfListeners) {
        // Listeners run synchronously on the thread that called setSetting.
        listener.traitsChange(event);
      }
    }

  }
}
