package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.PublisherSettingException;
import com.syveno.publisher.client.data.setting.PublisherSettingGroup;
import com.syveno.publisher.client.data.setting.PublisherSettingGroupTraits;
import com.syveno.publisher.client.data.setting.PublisherSettingTraits;

import java.lang.reflect.Constructor;

/**
 * Creates Publisher settings entities: settings and settings groups.
 */
public class SettingFactory {
	
	/**
	 * Create new instance of a setting initialized with the default value of the given traits.
	 * @param settingClass type of the requested setting
	 * @param traits associated with created settings
	 * @return new instance of the requested setting
	 */
	public <V, T extends PublisherSettingTraits<V>, S extends PublisherSetting<V, T, S>> S createSetting(Class<S> settingClass, T traits)
			throws PublisherSettingException {
		// The setting starts at traits.getDefaultValue(). A null traits throws
		// NullPointerException here, and it is not wrapped in PublisherSettingException.
		return createSetting(settingClass, traits.getDefaultValue(), traits);
	}
	
	/**
	 * Create setting group using group traits
	 * @param groupClass type of the requested setting group
	 * @param traits used for creation of setting group
	 * @return new instance of setting group of requested type
	 */
	public <G extends PublisherSettingGroup<G>> G createSettingGroup(Class<G> groupClass, PublisherSettingGroupTraits traits)
			throws PublisherSettingException {
		try {
			// The group class needs a constructor whose single parameter type is exactly the
			// runtime class of traits. A constructor declared for a supertype does not match.
			Constructor<G> constructor = groupClass.getDeclaredConstructor(traits.getClass());
			return constructor.newInstance(traits);
		} catch (Exception e) {
			// Any reflection failure is wrapped with the group class name, including an exception
			// thrown by the constructor itself.
			throw new PublisherSettingException("Cannot initialize the requested setting group for " + groupClass.getCanonicalName(), e);
		}
	}
	
	/**
	 * Create setting using its default value and traits
	 * @param settingClass type of the requested setting
	 * @param defaultValue for setting
	 * @param traits used for creation of setting
	 * @return new instance of the requested setting
	 */
	private <V, T extends PublisherSettingTraits<V>, S extends PublisherSetting<V, T, S>> S createSetting(Class<S> settingClass, V defaultValue, T traits)
			throws PublisherSettingException {
		try {
			// Setting instance requires default values of the setting traits and proper traits instance.
			Constructor<?>[] allConstructors = settingClass.getDeclaredConstructors();
			// Takes the first declared constructor, so each setting class must declare exactly
			// one, taking (value, traits). getDeclaredConstructors returns constructors in no
			// particular order.
			@SuppressWarnings("unchecked")
			Constructor<S> constructor = (Constructor<S>) allConstructors[0];
			// A constructor that is not accessible from this package fails here and is reported as
			// PublisherSettingException.
			return constructor.newInstance(defaultValue, traits);
		} catch (Exception e) {
			throw new PublisherSettingException("Cannot initialize the requested setting for " + settingClass.getCanonicalName(), e);
		}
	}

}
