/*
 * Exposes three client settings read from META-INF/obis-client.properties on the class path. A
 * static initializer loads that file once, when the enum class is first initialized, into a table
 * shared by all constants. getValue then looks up the constant's key in that table and returns the
 * caller's default when the key is absent.
 */
package com.syveno.obis.sei.client;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public enum ClientProperty {
    MinimumInterfaceVersion("com.syveno.obis.client.minimumInterfaceVersion"),
    CurrentInterfaceVersion("com.syveno.obis.client.currentInterfaceVersion"),
    ImplementationVersion("com.syveno.obis.client.implementationVersion");

    ClientProperty(String key) {
        this.key = key;
    }
    /**
     * Returns defaultValue whenever the table lacks this key, which includes the cases where the
     * file was missing or could not be read.
     */
    public String getValue(String defaultValue) {
        return PROPERTIES.getProperty(key, defaultValue);
    }

    final private String key;
    static final private Properties PROPERTIES = new Properties();
    static final private String PROPERTIES_FILE = "META-INF/obis-client.properties";
    static final private Logger logger = LogManager.getLogger(ClientProperty.class);

    static {
        ClassLoader classLoader = ClientProperty.class.getClassLoader();
        URL clientPropertiesFileUrl = classLoader.getResource(PROPERTIES_FILE);
        // A missing resource is not an error: PROPERTIES stays empty, so every getValue call falls
        // back to its default.
        if (clientPropertiesFileUrl != null) {
            try {
                InputStream in = clientPropertiesFileUrl.openStream();
                try {
                    PROPERTIES.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException ex) {
                String msg = "Failed to load the " + PROPERTIES_FILE + " file - " + ex.getMessage();
                logger.warn(msg);
            }
        }
    }
}
