package com.syveno.publisher.client.data.resources;

import com.syveno.util.Log;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * This class loads a list of <code>ResourceBundle</code>s containing localized resources (texts, images and so on)
 * used by the Publisher application. A property found in a later resource bundle overrides the same property of an
 * earlier one.
 * The names of the resource bundles are stored in a resource configuration file. If this file cannot be found only the
 * default resources are loaded. These contain the icons of the application and a base set of texts.
 */
public class PublisherResources extends ResourceBundle {
	
	// ===========================================
	// Member variables
	// ===========================================

	/**
	 * Key prefix for icons.
	 */
	protected final static String ICON_PREFIX = "icon.";

	/**
	 * Key prefix for Ocean 2.0 icons.
	 */
	protected final static String ICON2_PREFIX = ICON_PREFIX + "ocean2.";

	/**
	 * Key prefix for Ocean 2.0 normal icons.
	 */
	protected final static String ICON2_NORMAL_PREFIX = ICON2_PREFIX + "Normal.";

	/**
	 * Key prefix for Ocean 2.0 hovered icons.
	 */
	protected final static String ICON2_HOVER_PREFIX = ICON2_PREFIX + "Hover.";

    // ===========================================
	// Constructors
	// ===========================================
    
	public PublisherResources() {
    	// Load embedded resources for icons and default texts
    	map = new Hashtable<String, String>();
    	// Only the locale-independent icons and default texts are loaded here. The configured
    	// bundles depend on getLocale(), so they wait for the first lookup.
    	loadDefaultResources();
	}
    
	// ===========================================
	// Public methods
	// ===========================================

    @Override
    public Enumeration<String> getKeys() {
		// Only keys from the internal map are listed. Before the first lookup these are just the
		// defaults.
		return map.keys();
	}

    @Override
    protected Object handleGetObject(String key) {
    	if (key == null) {
    		throw new NullPointerException(
			"Null ressource key was passed in");
    	}
    	
    	// The configured bundles are loaded once, on the first lookup. Later lookups reuse the
    	// map.
    	if (!configurableResourcesAreLoaded) {
    		loadResources();
    	}

    	Object object = null;
    	// The order of these checks matters. Each more specific prefix begins with the shorter
    	// ones, so testing "icon." first would catch every icon key. For example,
    	// "icon.ocean2.Hover.x" resolves to ICON_OCEAN2_HOVER_DIRECTORY + "/" + its value.
    	if (key.startsWith(ICON2_HOVER_PREFIX)) {
    		// An icon key with no value still yields a non-null path ending in "/null".
    		object = ICON_OCEAN2_HOVER_DIRECTORY + "/" + map.get(key);
    	} else if (key.startsWith(ICON2_NORMAL_PREFIX)) {
    		object = ICON_OCEAN2_NORMAL_DIRECTORY + "/" + map.get(key);
    	} else if (key.startsWith(ICON2_PREFIX)) {
    		object = ICON_OCEAN2_DIRECTORY + "/" + map.get(key);
    	} else if (key.startsWith(ICON_PREFIX)) {
    		object = ICON_OCEAN1_DIRECTORY + "/" + map.get(key);
    	} else {
    		// A missing key gives null, which lets ResourceBundle try the parent bundle and
    		// finally throw MissingResourceException.
    		object = map.get(key);
    	}
		return object;
	}

    /*
     * Loads the resource bundles from the list in the configuration file and stores them in a map internally.
     */
    private void loadResources() {

    	ResourceBundleRegistry registry = new ResourceBundleRegistryImpl();
    	String[] resourceBundles = registry.getResourceBundleList();

    	// Bundles are applied in list order. A key from a later bundle replaces the value from an
    	// earlier one and replaces the defaults.
    	for (String resource : resourceBundles) {
			try {
				Log.logDebug(PublisherResources.class,
						               "We load resource bundle[" + getLocale().getCountry()
									 + "][" + getLocale().getLanguage()
									 + "][" + this.toString()
									 + "]: " + resource);
				
				add(ResourceBundle.getBundle(resource, getLocale()));
			} catch (MissingResourceException exception) {
				Log.logError(PublisherResources.class, "Can not find the resource bundle " + resource, exception);
			}
		}
    	// The flag is set even when bundles failed, so a failed load is not retried.
    	configurableResourcesAreLoaded = true;
    } 
    
    private void loadDefaultResources() {

    	try {
			// Icons load before default texts, so a text with the same key overrides an icon
			// entry.
			InputStream is = getClass().getClassLoader().getResourceAsStream(ICONS);
			Properties resources = new Properties();
			resources.load(is);
			add(resources);

			is = getClass().getClassLoader().getResourceAsStream(DEFAULT_TEXTS);
			resources = new Properties();
			resources.load(is);
			add(resources);

    	} catch (Exception exception) {
			// Any failure, including a missing file that gives a null stream, ends as
			// MissingResourceException. The original cause is not attached.
			throw new MissingResourceException(
					"Could not found the properties definition file for the Publisher resources",
					getClass().getName(),
					"*");
		} 
    }
    
    private void add(ResourceBundle bundle) {
    	if (bundle != null) {
    		Enumeration<String> e = bundle.getKeys();
    		while (e.hasMoreElements()) {
    			String key = e.nextElement();
    			// getString throws ClassCastException if a bundle holds a value that is not a
    			// String.
    			map.put(key, bundle.getString(key));
    		}
    	}    	
    }
    
    private void add(Properties properties) {
    	if (properties != null) {
    		Enumeration<Object> e = properties.keys();
    		while (e.hasMoreElements()) {
    			// The casts rely on Properties.load producing only String keys and values.
    			String key = (String) e.nextElement();
    			String value = (String) properties.get(key);
    			map.put(key, value);
    		}
    	}    	
    }
    
    public static void changeDefaultLanguage(String locale) {
		// The argument is appended as is. To match the default it must carry the underscore and
		// extension, as in "_en_GB.properties". Only instances created afterwards see the change.
		DEFAULT_TEXTS = RESOURCE_PREFIX + locale;
    }
    
    // ===========================================
    // Instance Variables
    // ===========================================
	
    /**
     * Container of the resources.
     */
    private Hashtable<String,String> map = null;
    
    /**
     * Is true when the configuration file has already been parsed, false otherwise.
     */
    private boolean configurableResourcesAreLoaded = false;
    
    // ===========================================
    // Internationalisation Properties Definitions
    // ===========================================
    
    /**
     * Resource file that does not differ between languages
     */
    public static String ICONS =
    	"com/syveno/publisher/client/data/resources/files/core/PublisherIcons.properties";

	/**
     * Resource file containing all languages that are enabled in the Publisher application.
     */
    public static String LANGUAGES_ENABLED =
    	"com/syveno/publisher/client/data/resources/files/core/PublisherLanguagesEnabled.properties";
	/**
	 * Prefix for reading the language dependent texts. The resource used by default is defined in <code>DEFAULT_TEXTS</code>.
	 */
	public static String RESOURCE_PREFIX =
		"com/syveno/publisher/client/data/resources/files/core/PublisherText";
	
	/**
	 * Default resources which are loaded while the resource configuration file is not parsed.
	 */
	public static String DEFAULT_TEXTS =
		RESOURCE_PREFIX + "_en_GB.properties";
	
	/**
	 * Relative path without trailing slash to the directory of the icons for the Ocean 1.0 look and feel.
	 */
	public static final String ICON_OCEAN1_DIRECTORY =
		"com/syveno/publisher/client/data/resources/icons";
	
	/**
	 * Relative path without trailing slash to the directory of the icons for the Ocean 2.0 look and feel.
	 */
	public static final String ICON_OCEAN2_DIRECTORY =
		"com/syveno/publisher/client/data/resources/icons/ocean2";
	
	/**
	 * Relative path without trailing slash to the directory of the hovered icons for the Ocean 2.0 look and feel.
	 */
	public static final String ICON_OCEAN2_HOVER_DIRECTORY =
		"com/oce/publisher/client/data/resources/icons/ocean2/Hover";
	
	/**
	 * Relative path without trailing slash to the directory of the normal icons for the Ocean 2.0 look and feel.
	 */
	public static final String ICON_OCEAN2_NORMAL_DIRECTORY =
		"com/oce/publisher/client/data/resources/icons/ocean2/Normal";
}
