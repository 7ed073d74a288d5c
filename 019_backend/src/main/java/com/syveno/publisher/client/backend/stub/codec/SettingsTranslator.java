package com.syveno.publisher.client.backend.stub.codec;

import com.syveno.publisher.client.backend.stub.codec.stubAllPrinterModels.StubPrinterModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Translates setting values into the values expected by the output layer.
 * <p>
 * The translator works by looking-up into a default properties file, overridden by the printer specific one.
 *
 */
public class SettingsTranslator {

	private static final String DEFAULT_SETTINGS = "com/syveno/publisher/client/backend/stub/codec/default-settings.properties";

	private static final String FILENAME = "printer-settings.properties";

	private Properties properties = new Properties();

	/**
	 * Contruct a SettingsTranslator by reading in the default settings first, and then the settings found in the resource path
	 * of <code>printerModel</code>.
	 *
	 */
	public SettingsTranslator(StubPrinterModel printerModel) {
		// Load order matters: the printer file is read second, so any key it defines replaces the
		// default value. Either file may be absent; a missing resource is skipped and leaves the
		// existing keys in place.
		loadProperties(DEFAULT_SETTINGS);
		// getResourcePath() is prefixed directly to the file name, so it must end with a '/'
		// separator.
		loadProperties(printerModel.getResourcePath() + FILENAME);
	}

	private void loadProperties(String path) {
		InputStream in = getClass().getClassLoader().getResourceAsStream(path);
		if (in != null) {
			try {
				properties.load(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the translation for the setting <code>key</code>
	 *
	 */
	public String getTranslation(String key) {
		// Returns null when the key is in neither the default nor the printer file.
		return properties.getProperty(key);
	}
}
