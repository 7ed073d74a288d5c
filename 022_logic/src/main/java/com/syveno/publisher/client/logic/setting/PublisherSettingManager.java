/*
 * Supplies settings, setting groups and setting traits for a printer by delegating to the
 * capabilities of the first submission queue in a server configuration. The constructor picks the
 * capabilities once, and they never change. When the configuration has no queues, the capabilities
 * stay null and every lookup then returns null instead of throwing. The printer name is stored as
 * given and only handed back.
 */
package com.syveno.publisher.client.logic.setting;

import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.PublisherSettingGroup;
import com.syveno.publisher.client.data.setting.PublisherSettingTraits;
import com.syveno.publisher.client.logic.api.SettingManager;
import com.syveno.util.Log;

import java.util.logging.Logger;

/**
 * This is the entry point to retrieve the {@link PublisherSetting}s for the QueueCapabilities.
 * 
 */
class PublisherSettingManager implements SettingManager {

	private static final Logger log = Log.Trace;

	private String printerName;

	/**
	 * This is null only when the configuration held no submission queues, and each lookup method
	 * checks it first.
	 */
	private final QueueCapabilities capabilities;

	/**
	 * @param serverConfiguration
	 * 
	 *            The constructor is visible only in the package to create the Setting Manager mut be used the
	 *            {@link SettingManagerFactory}.
	 */
	PublisherSettingManager(ServerConfiguration serverConfiguration, String printerName) {
		this.printerName = printerName;
		SubmissionQueue[] queues = serverConfiguration.getSubmissionQueues();
		// Only queue 0 is used and any further queues are ignored; an empty array is logged as
		// severe but does not stop construction.
		if (queues.length > 0) {
			capabilities = queues[0].getQueueCapabilities();
		} else {
			log.severe("The server configuration has not a submission queue!!");
			capabilities = null;
		}

	}

	/**
	 * @see SettingManager#createSetting(Class)
	 */
	@Override
	public <V, T extends PublisherSettingTraits<V>, S extends PublisherSetting<V, T, S>> S createSetting(
		Class<S> settingClass) {
		S newSetting;
		if (capabilities != null) {
			newSetting = capabilities.createSetting(settingClass);
		} else {
			newSetting = null;
		}
		// A null result can mean either that there was no queue or that the capabilities returned
		// null, and callers cannot tell which.
		return newSetting;
	}

	/**
	 * @see SettingManager#createSettingGroup(Class)
	 */
	@Override
	public <G extends PublisherSettingGroup<G>> G createSettingGroup(Class<G> groupClass) {
		G group;
		if (capabilities != null) {
			group = capabilities.createSettingGroup(groupClass);
		} else {
			group = null;
		}
		return group;
	}

	/**
	 * @see SettingManager#getSettingTraits(Class)
	 */
	@Override
	public <V, T extends PublisherSettingTraits<V>, S extends PublisherSetting<V, T, S>> T getSettingTraits(
		Class<S> settingClass) {
		T traits;
		if (capabilities != null) {
			traits = capabilities.getSettingTraits(settingClass);
		} else {
			traits = null;
		}
		return traits;
	}

	/**
	 * @see SettingManager#getPrinterName()
	 */
	@Override
	public String getPrinterName() {
		return printerName;
	}
}
