package com.syveno.publisher.client.logic.service.model;

import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.logic.api.ContextManager;

/**
 * Provides access to a model containing the available parameter values for a
 * Setting.
 */
public abstract class SettingModelCapabilities {

	protected QueueCapabilities queueCapabilities;
	protected String printerName;

	/**
	 * The subclass's createSettingModel runs inside this constructor, before the subclass's field
	 * initialisers and constructor body, so it may rely only on printerName and queueCapabilities.
	 */
	public SettingModelCapabilities(String printerName, ContextManager context) {
		this.printerName = printerName;
		this.queueCapabilities = context.getServerConfiguration()
				.getDefaultSubmissionQueue().getQueueCapabilities();
		createSettingModel();
	}

	/**
	 * Constructs the Setting Model encapsulating the capabilities of the
	 * settings in field.
	 * 
	 */
	protected abstract void createSettingModel();
}
