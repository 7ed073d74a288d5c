package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.PublisherSettingTraits;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * A generic setting traits factory
 * @param <V> Type of basic value type of target setting
 * @param <T> Type of target setting traits
 * @param <S> Type of target setting definition
 */
public class GenericSettingTraitsFactory<V, T extends PublisherSettingTraits<V>, S extends PublisherSetting<V, T, S>> implements SettingTraitsFactory<T> {

	/**
	 * Discrete values in declared order; element 0 becomes the default and all of them become the
	 * allowed values.
	 */
	private final V[] values;
	private final Class<S> settingClass;
	private final Class<T> traitsClass;

	/**
	 * Creates a GenericSettingTraitsFactory
	 * 
	 * @param values discrete values of the setting, the first one being the default; null or empty if not discrete
	 * @param settingClass class of target setting definition class
	 * @param traitsClass class of target setting traits class
	 */
	public GenericSettingTraitsFactory(V[] values, Class<S> settingClass,
			Class<T> traitsClass) {
		this.values = values;
		this.settingClass = settingClass;
		this.traitsClass = traitsClass;
	}

	@Override
	public T createTraits(CommonPrintCapabilities printCapabilities, CommonPrintDefaults printDefaults, CommonHardwareConstraints	printConstraints, SettingsTranslator settingsTranslator, PrinterModel model) {
		T traits;
		try {
			// Known number of discrete values supported?
			if (values != null && values.length > 0)
				traits = createDiscreteTraits(values, traitsClass);
			else
				traits = traitsClass.newInstance();
		} catch (Exception e) {
			// Any reflection failure leaves traits null. The assertion below reports this only
			// when assertions are enabled; otherwise the caller receives null.
			traits = null;
		}
		assert (traits != null);
		return traits;		
	}

	@Override
	public Class<?> getSettingClass() {
		return this.settingClass;
	}

	/* Helper method to construct the traits of a setting with discrete values via the first public constructor */
	private T createDiscreteTraits(V[] values, Class<T> traitsClazz) throws IllegalArgumentException, 
		InstantiationException, IllegalAccessException, InvocationTargetException{

		// Each value's display name is its toString(), so the names are never translated.
		Map<V, String> names = new HashMap<V, String>();
		for (V v : values)
			names.put(v, v.toString());
		Constructor<?>[] constructors = traitsClazz.getConstructors();
		// The traits class's first public constructor must take (default, name map, all values,
		// simple class name). getConstructors() has no guaranteed order, so this is reliable only
		// with one public constructor.
		return (T) constructors[0].newInstance(values[0], names, values, traitsClazz.getSimpleName());
	}
}
