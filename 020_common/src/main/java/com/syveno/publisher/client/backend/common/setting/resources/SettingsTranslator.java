package com.syveno.publisher.client.backend.common.setting.resources;

import com.syveno.util.Log;

import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Logger;

/**
 * Helper to read resource files. First read the default (UK) messages, then overwrite with the translations for the locale.
 * 
 * Each setting (or menu item) in the resource file is built up as &lt;property id&gt;.<attribute>. An example is the
 * cut menu item which might be defined as: Menu.Cut.label = Cut Menu.Cut.text = Cut.... Menu.Cut.tooltip = Cuts
 * selection to clipboard
 */
public class SettingsTranslator {
	
	private static Logger log = Log.Trace;
	
	private final Properties properties = new Properties();
		
	private static final String DEFAULT_SETTINGS = "com.syveno.publisher.client.backend.common.setting.resources.default-settings";
	
	public SettingsTranslator(String basename, Locale locale) {
		// Later loads overwrite earlier ones, so a value from the printer's own locale bundle wins
		// over its UK bundle, which wins over both defaults bundles.
		loadBundle(DEFAULT_SETTINGS, Locale.UK);
		loadBundle(DEFAULT_SETTINGS, locale);
		loadBundle(basename, Locale.UK);
		loadBundle(basename, locale);
	}
	
	public String getTranslation(String key) {
		return properties.getProperty(key);
	}

	private void loadBundle(String basename, Locale locale) {
		try {
			ResourceBundle bundle = ResourceBundle.getBundle(basename, locale);
			for (String key : bundle.keySet()) {
				properties.put(key, bundle.getObject(key));
			}
		} catch (Exception e) {
			log.severe("Cannot find properties file for setting string translations: " + basename + ", locale: " + locale);
		}
	}	
}
