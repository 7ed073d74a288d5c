/*
 * Builds a single string table for the Publisher's UI text and icon paths and serves it as a
 * ResourceBundle. The constructor fills the table from two classpath properties files: the icon
 * names first, then the English texts. On the first lookup, every bundle that
 * ResourceBundleRegistryImpl lists is loaded for this bundle's locale and merged in, so a later
 * source overwrites an earlier entry with the same key. Keys starting with "icon." come back with
 * a directory prefix chosen from the key's subprefix.
 */
package com.syveno.publisher.client.ui.resources;

import com.syveno.util.Log;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Resource bundle of the Publisher, combining the icon and default text properties with the configurable resource
 * bundles
 */
public class PublisherResources extends ResourceBundle {
    /**
     * CTor.
     */
    public PublisherResources() {
        // The table must exist before loadDefaultResources runs, because both add methods write
        // into it.
        map = new Hashtable<String, String>();
        loadDefaultResources();
    }

    @Override
    public Enumeration<String> getKeys() {
        return map.keys();
    }

    @Override
    protected Object handleGetObject(String key) {
        if (key == null) {
            throw new NullPointerException("Null ressource key was passed in");
        }

        // lazy load of the resources
        if (!configurableResourcesAreLoaded) {
            // Loading is deferred to the first lookup, so the registry bundles are read with
            // getLocale() as it stands at that point rather than during construction.
            loadResources();
        }

        // If the key begins with "icon" then attach a prefix to it
        Object object = null;
        final String prefix = "icon.";
        // The order of these tests matters: the Hover and Normal prefixes must be tried before the
        // plain ocean2 prefix, and that one before plain "icon.". For example,
        // "icon.ocean2.Hover.x" maps to ICON_OCEAN2_HOVER_DIRECTORY + "/" + the stored value.
        if (key.startsWith(prefix + "ocean2.Hover.")) {
            object = ICON_OCEAN2_HOVER_DIRECTORY + "/" + map.get(key);
        } else if (key.startsWith(prefix + "ocean2.Normal.")) {
            object = ICON_OCEAN2_NORMAL_DIRECTORY + "/" + map.get(key);
        } else if (key.startsWith(prefix + "ocean2.")) {
            object = ICON_OCEAN2_DIRECTORY + "/" + map.get(key);
        } else if (key.startsWith(prefix)) {
            object = ICON_OCEAN1_DIRECTORY + "/" + map.get(key);
        } else {
            // A key outside the icon prefixes with no entry returns null, which lets
            // ResourceBundle fall back to a parent bundle or throw MissingResourceException.
            object = map.get(key);
        }
        return object;
    }

    /**
     * Load configurable resources
     */

    private void loadResources() {
        ResourceBundleRegistry registry = new ResourceBundleRegistryImpl();
        ResourceBundle resource;

        for (String bundle : registry.getResourceBundleList()) {
            try {
                Log.logDebug(PublisherResources.class,
                        "We load resource bundle["+getLocale().getCountry()+"]["+getLocale().getLanguage()+"]["+this.toString()+"]: " + bundle);

                // Each failing bundle is caught separately, so one missing bundle is logged and
                // the remaining ones still load.
                resource = ResourceBundle.getBundle(bundle, getLocale());
                add(resource);
            } catch (MissingResourceException missingResource) {
                Log.logError(PublisherResources.class, "Can not find the resource bundle " + bundle,
                        missingResource);
            }

        }
        // The flag is set even when some bundles failed, so failed bundles are not retried on
        // later lookups.
        configurableResourcesAreLoaded = true;
    }

    /**
     * Loading the default resource (icons resources, default text resources (EN))
     */

    private void loadDefaultResources() {

        InputStream is;
        Properties resources;
        try {
            // load icon
            is = getClass().getClassLoader().getResourceAsStream(ICONS);
            resources = new Properties();
            // A missing file gives a null stream, and load(null) throws NullPointerException; the
            // broad catch turns this into MissingResourceException.
            resources.load(is); // can throw exception if file is nonexisting
            add(resources);

            // load default texts (English)
            is = getClass().getClassLoader().getResourceAsStream(DEFAULT_TEXTS);
            resources = new Properties();
            resources.load(is); // can throw exception if file is nonexisting
            // The texts are added after the icons, so a text key that shares an icon key's name
            // replaces it.
            add(resources);
        } catch (Exception e) {
            throw new MissingResourceException(
                    "Could not found the properties definition file for the Publisher resources",
                    getClass().getName(), "*");
        }
    }

    /**
     * adds an entry to map
     */
    @SuppressWarnings("unchecked")
    private void add(ResourceBundle pResourceBundle) {
        if (pResourceBundle != null) {
            Enumeration e = pResourceBundle.getKeys();

            String key;
            while (e.hasMoreElements()) {
                key = (String) e.nextElement();
                // put replaces an existing value, so a bundle listed later in the configuration
                // file overrides earlier bundles and the defaults.
                map.put(key, pResourceBundle.getString(key));
            }
        }
    }

    /**
     * adds an entry to map
     */
    private void add(Properties pProperties) {
        if (pProperties != null) {
            Enumeration e = pProperties.keys();

            String key;
            String value;
            while (e.hasMoreElements()) {
                key = (String) e.nextElement();
                value = (String) pProperties.get(key);
                map.put(key, value);
            }
        }
    }

    /**
     * Holds the merged entries from the icons file, the default texts, and then the registry
     * bundles in file order; for a repeated key the last source wins.
     */
    private Hashtable<String, String> map = null;
    private boolean configurableResourcesAreLoaded = false;

    // Resource files
    public static String ICONS = "com/syveno/publisher/client/ui/resources/files/core/PublisherIcons.properties";
    public static String LANGUAGES_ENABLED = "com/syveno/publisher/client/ui/resources/files/core/PublisherLanguagesEnabled.properties";
    public static String RESOURCE_PREFIX = "com/syveno/publisher/client/ui/resources/files/core/PublisherText";
    /**
     * Builds ".../PublisherText_en_GB.properties" from RESOURCE_PREFIX, the English texts loaded
     * at construction.
     */
    public static String DEFAULT_TEXTS = RESOURCE_PREFIX + "_en_GB.properties";

    // Directory for the ocean1 icons
    public static final String ICON_OCEAN1_DIRECTORY = "com/syveno/publisher/client/ui/resources/icons";

    // Directory for the ocean2 icons
    public static final String ICON_OCEAN2_DIRECTORY = "com/syveno/publisher/client/ui/resources/icons/ocean2";
    public static final String ICON_OCEAN2_HOVER_DIRECTORY = ICON_OCEAN2_DIRECTORY + "/Hover";
    public static final String ICON_OCEAN2_NORMAL_DIRECTORY = ICON_OCEAN2_DIRECTORY + "/Normal";
}
