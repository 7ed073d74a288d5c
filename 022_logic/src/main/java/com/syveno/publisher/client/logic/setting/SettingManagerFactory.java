package com.syveno.publisher.client.logic.setting;

import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.logic.api.SettingManager;

/**
 * 
 *         This class is the factory to create the implementation of the {@link SettingManager} interface associate with
 *         the queue of a printer.
 */
public class SettingManagerFactory {
	private String printerName;

	public SettingManagerFactory(String printerName) {
		// Every manager created by this factory carries this same printer name.
		this.printerName = printerName;
	}

	/**
	 * This method creates the {@link SettingManager} implementation {@link PublisherSettingManager} associate to the
	 * queue represented by the {@link ServerConfiguration} parameter.
	 * 
	 * @param serverConfiguration
	 *            The server configuration of the queue to get the settings.
	 * @return The queue setting manager.
	 */
	public SettingManager create(ServerConfiguration serverConfiguration) {
		// Each call builds a new manager, which captures the first queue's capabilities when it is
		// constructed.
		return new PublisherSettingManager(serverConfiguration, printerName);
	}
}
