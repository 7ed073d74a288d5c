/*
 * Setting manager that builds settings and traits from a SettingFactoryOnlyForTesting instead of
 * from server queue capabilities. It does not support setting groups or a printer name, and
 * returns null for both.
 */
package com.syveno.publisher.client.logic.setting;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.PublisherSettingGroup;
import com.syveno.publisher.client.data.setting.PublisherSettingTraits;
import com.syveno.publisher.client.data.setting.definition.SettingFactoryOnlyForTesting;
import com.syveno.publisher.client.logic.api.SettingManager;

/**
 * {@link SettingManager} implementation for test only purpose.
 * 
 */
public class MockSettingManager implements SettingManager {
	private SettingFactoryOnlyForTesting settingsFactory;

	public
		MockSettingManager() {
		// One factory is created per manager and reused for every createSetting and
		// getSettingTraits call.
		this.settingsFactory = new SettingFactoryOnlyForTesting();
	}

	/**
	 * @see SettingManager#createSetting(Class)
	 */
	@Override
	public <V, T extends PublisherSettingTraits<V>, S extends PublisherSetting<V, T, S>> S createSetting(Class<S> settingClass) {
		return settingsFactory.createSetting(settingClass);
	}

	/**
	 * @see SettingManager#getSettingTraits(Class)
	 */
	@Override
	public <V, T extends PublisherSettingTraits<V>, S extends PublisherSetting<V, T, S>> T getSettingTraits(
		Class<S> setting) {

		return settingsFactory.getSettingTraits(setting);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public <G extends PublisherSettingGroup<G>> G createSettingGroup(Class<G> groupClass) {
		// This always returns null, so code that uses the group must handle null when it runs
		// against this manager.
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getPrinterName() {
		return null;
	}
}
