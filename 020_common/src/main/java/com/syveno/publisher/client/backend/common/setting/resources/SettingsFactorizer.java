package com.syveno.publisher.client.backend.common.setting.resources;

import com.syveno.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Logger;

/**
 * This class detects keys that can be factorized, ie keys that are either
 * absent or have the same translation in each printer property file. Then,
 * according to user options this factorizer can store the default translation
 * in the default settings properties file and can remove the factorizable
 * entries of printer properties files.
 */
public class SettingsFactorizer {

	/**
	 * Defines how much actions are taken on the printers properties files
	 */
	public enum Mode {
		/**
		 * Identical strings in printer's setting files are not removed
		 */
		SIMULATE,
		/**
		 * Identical strings in printer's setting files are removed and added
		 * to default settings file.
		 */
		REMOVE_FROM_PRINTER,
		/**
		 * New entries are added to the defaults file but not removed from
		 * the printer's file.
		 */
		COPY_TO_DEFAULTS
	}	
	
	/**
	 * Defines which original properties files are kept intact (not modified).
	 */
	public enum OutputMode {
		/**
		 * Keeps the previous version intact and creates another one
		 */
		KEEP_PREVIOUS_VERSIONS,
		/**
		 * Creates a version for defaults and leaves the previous printers version intact
		 */
		KEEP_PREVIOUS_DEFAULT_FILES,
		/**
		 * Creates a version for printers and leaves the previous defaults version intact
		 */
		KEEP_PREVIOUS_PRINTER_FILES,	
		/**
		 * Overwrites existing files 
		 */
		REPLACE_ALL
	}
	
	private Summary summary = null;
	/**
	 * Runs one full pass and returns what was done or, under SIMULATE, what would be done. It
	 * resets all scheduling state first, so calling it twice on one instance starts from scratch.
	 */
	public Summary factorize(Mode mode, OutputMode outputMode) {
		this.summary = new Summary();
		this.mode = mode;
		this.outputMode = outputMode;
		// entries to remove from the properties files per Locales 
		this.entriesToRemove = new HashMap<PrinterPropertyFile, List<Entry>>();
		// entries to add to the defaults properties files per Locales
		this.defaultsToAdd = new HashMap<PropertyFile, List<DefaultsEntry>>();
		
		// Scheduling factorizations for each locale
		for (Locale locale : supportedLanguages) {
			Set<String> keySet = getKeys(locale);
			for (String key : keySet) {
				// look if the key's translations can be factorized in the default settings file
				StringBuffer defaultValueBuffer = new StringBuffer();
				// The buffer is filled only when this returns true for a usable value; a false
				// result leaves nothing to schedule for this key.
				if (canBeFactorized(key, locale, defaultValueBuffer)) {
					String defaultValue = defaultValueBuffer.toString();
					this.summary.logDefaultValueInLocale(key, locale, defaultValue.toString());
					// schedule the factoriztion
					scheduleFactorization(key, locale, defaultValue.toString());		
				}
			}			
		}
		// take all required action
		takeActions();
		// close the summary (make the map immutable)
		summary.closeSummary();
		// return the summary of what has been done or simulated
		return this.summary;		
	}

	/**
	 * Printer files are written before defaults. The two steps use separate schedules, and the
	 * files are written to the source tree, so neither step sees the other's output through
	 * ResourceBundle.
	 */
	private void takeActions() {
		if (mode == Mode.SIMULATE) {
			// do nothing
			return;
		}

		if (mode == Mode.REMOVE_FROM_PRINTER) {
			// remove keys from printers properties files
			for (Locale locale : supportedLanguages) {
				for (String printer : printerBaseNames.keySet()) {
					// create a printer's properties file for the given locale
					removeEntriesFromPrinter(printer, locale);
				}
			}
		}

		// REMOVE_FROM_PRINTER also reaches this block, so keys removed from printers are written
		// into defaults in the same run.
		if (mode == Mode.COPY_TO_DEFAULTS || mode == Mode.REMOVE_FROM_PRINTER) {
			// add keys to the defaults properties files
			for (Locale locale : supportedLanguages) {
				// create the updated default settings file
				addEntriesToDefaults(locale);
			}
		}
	}

	/**
	 * Describes all what we know about the impact of the operation per 
	 * locale.
	 */
	public class Summary {
		/**
		 * One LocaleSummary is created per supported locale up front, so the log methods work only
		 * for locales in supportedLanguages; any other locale leads to a NullPointerException.
		 */
		private Summary() {
			map = new HashMap<Locale, LocaleSummary>();
			for (Locale locale : supportedLanguages) {
				map.put(locale, new LocaleSummary(locale));
			}
		}
		private Map<Locale, LocaleSummary> map;
		
		public LocaleSummary getLocaleSummary(Locale l) {
			return map.get(l); 
		}
		/**
		 * Just call this method during the operation to add the a key's removal
		 * info 
		 * @param key
		 * @param printer
		 * @param locale
		 */
		public void logKeyRemovedFromPrinterInLocale(String key, String printer, Locale locale) {
			map.get(locale).logKeyRemovedFromPrinter(key, printer);
		}
		
		public void logDefaultValueInLocale(String key, Locale locale, String defaultValue) {
			map.get(locale).logDefaultValue(key, defaultValue);
		}
		
		public void closeSummary() {
			for (Locale locale : map.keySet()) {
				map.get(locale).closeSummary();
			}
		}
		
		/**
		 * 
		 * @return the set of keys that are impacted per user's choice
		 * ie. the key should be added to the defaults settings
		 */
		public Set<String> getSetOfImpactedKeys() {
			// Keys come from changeMap, so a key counts as impacted once any printer removal was
			// scheduled for it in any locale.
			Set<String> keySet = new HashSet<String>();
			for (Locale locale : map.keySet()) {
				Set<String> localeKeySet = map.get(locale).getChangeMap().keySet();
				for (String key : localeKeySet) {
					keySet.add(key);
				}
			}
			return keySet;
		}
		
		public String getDefaultValue(String key, Locale locale) {
			return map.get(locale).getDefaultValue(key);
		}
		
	}
	
	/**
	 * Describes what is/could have been changed per locale in the file
	 * system
	 */
	public class LocaleSummary {
		private LocaleSummary(Locale l) {
			this.locale = l;
			changeMap = new HashMap<String, List<String>>();
			defaultMap = new HashMap<String, String>();			
		}
		
		private Locale locale;
		// the value is the list of printer property files where the given key is going to be removed
		private Map<String, List<String>> changeMap;
		// set default value per key
		private Map<String, String> defaultMap;
		
		private void logKeyRemovedFromPrinter(String key, String printer) {
			List<String> list = changeMap.get(key);
			if (list == null) {
				list = new LinkedList<String>();
				changeMap.put(key, list);
			}
			list.add(printer);
		}
		
		private void logDefaultValue(String key, String defaultValue) {
			defaultMap.put(key, defaultValue);
		}

		
		public Locale getLocale() {
			return locale;
		}
		
		/**
		 * Only the outer map is wrapped; the per-key printer lists and defaultMap stay as they
		 * are.
		 */
		public void closeSummary() {
			changeMap = Collections.unmodifiableMap(changeMap);
		}
		
		public Map<String, List<String>> getChangeMap() {
			return changeMap;
		}
		
		public String getDefaultValue(String key) {
			return defaultMap.get(key);
		}
	}
	
	/**
	 * defines the file to remove or to add entries
	 */
	private class PropertyFile {
		public Locale locale;
		
		// create a constructor to avoid default visibility
		private PropertyFile(Locale l) { 
			this.locale = l; 
		}		
	}
	
	/**
	 * defines the file to remove entries
	 */
	private class PrinterPropertyFile extends PropertyFile {
		public String printer;
		
		private PrinterPropertyFile(Locale l, String printer) {
			super(l);
			this.printer = printer;
		}		
	}
	
	/**
	 * defines the key and a default value
	 */
	private class Entry {
		public String key;		
		// create a constructor to avoid default visibility
		private Entry(String key) {
			this.key = key;
		}
	}
	
	private class DefaultsEntry extends Entry {
		public String value;
		// create a constructor to avoid default visibility
		private DefaultsEntry(String key, String value) {
			super(key);
			this.value = value;
		}
		
		public String toString() {
			return "[" + this.key + "=" + this.value + "]";
		}
	}
	
	/**
	 * Operation mode
	 */
	private Mode mode;
	
	/**
	 * Operation output mode (what original files are kept)
	 */
	private OutputMode outputMode;
	
	/**
	 * entries to remove from the properties files per Locales 
	 */
	private Map<PrinterPropertyFile, List<Entry>> entriesToRemove;
		
	/**
	 * entries to add to the defaults properties files per Locales
	 */
	private Map<PropertyFile, List<DefaultsEntry>> defaultsToAdd;

	private static final String RESOURCES_PACKAGE = "com.syveno.publisher.client.backend.common.setting.resources";
	
	private static final String DEFAULT_SETTINGS_PREFIX = "default-settings";
	private static final String DEFAULT_SETTINGS_BASE_NAME = RESOURCES_PACKAGE + "." + DEFAULT_SETTINGS_PREFIX;	
	
	/**
	 * Returns a list where the key can be added
	 * @param printer
	 * @param locale
	 * @return
	 */
	private List<Entry> getEntryListToRemove(String printer, Locale locale) {
		// Locales are compared by identity, so callers must pass the Locale instances taken from
		// supportedLanguages. PrinterPropertyFile has no equals or hashCode, which is why keys are
		// found by this scan rather than by map lookup.
		List<Entry> p = null;
		for (PrinterPropertyFile pf : entriesToRemove.keySet()) {
			if (pf.locale == locale && pf.printer.equals(printer)) {
				p = entriesToRemove.get(pf);
				break;
			}
		}
		if (p == null) {
			p = new ArrayList<Entry>();
			entriesToRemove.put(new PrinterPropertyFile(locale, printer), p);
		}
		return p;
	}

	/**
	 * Returns the list of keys to add to defaults for the given locale
	 * @param locale
	 * @return
	 */
	private List<DefaultsEntry> getEntryListToAdd(Locale locale) {
		List<DefaultsEntry> p = null;
		// Same identity rule as getEntryListToRemove: there is one PropertyFile per Locale
		// instance.
		for (PropertyFile pf : defaultsToAdd.keySet()) {
			if (pf.locale == locale) {
				p = defaultsToAdd.get(pf);
				break;
			}
		}
		if (p == null) {
			p = new ArrayList<DefaultsEntry>();
			defaultsToAdd.put(new PropertyFile(locale), p);
		}
		return p;
	}
	
	/**
	 * Schedules a factorization for the given key and locale, ie. records
	 * the factorization. The appearance of the key will be removed from
	 * printers and if necessary added to the defaults.
	 * @param key
	 * @param locale
	 */
	private void scheduleFactorization(String key, Locale locale, String defaultValue) {
		// record key-to-remove
		for (String printer : printerBaseNames.keySet()) {
			// Removal is still recorded under SIMULATE so that the Summary reports what a real run
			// would remove. takeActions is what skips file writes.
			if (mode == Mode.SIMULATE) {
				log.info(key + " not removed from " + printer + " settings yet");
			}
			List<Entry> entries = getEntryListToRemove(printer, locale);
			entries.add(new Entry(key));
			summary.logKeyRemovedFromPrinterInLocale(key, printer, locale);
		}
		
		// record key-to-add to defaults
		String previousDefault = getDefaultTranslation(key, locale);
		// getString searches the locale's parent chain, so a key inherited from the base defaults
		// bundle counts as existing and is not added again.
		if (previousDefault == null) {
			List<DefaultsEntry> defaultEntries = getEntryListToAdd(locale);
			defaultEntries.add(new DefaultsEntry(key, defaultValue));
		}
	}
		
	/**
	 *  Creates the default settings properties file for the given Locale by adding pre-scheduled keys 
	 *  that do not exist in defaults properties file
	 * @param locale
	 */
	private void addEntriesToDefaults(Locale locale) {
		
		// load the old entries
		Properties properties = new Properties();
		ResourceBundle defaultsResource = ResourceBundle.getBundle(DEFAULT_SETTINGS_BASE_NAME, locale);	
		// keySet includes keys inherited from parent bundles, so the written file flattens the
		// whole chain into one locale file.
		for (String oldKey : defaultsResource.keySet()) {
			properties.put(oldKey, defaultsResource.getObject(oldKey));						
		}
		
		// add new keys to the properties structure
		System.out.println(":: " + DEFAULT_SETTINGS_PREFIX + "_" + locale);		
		List<DefaultsEntry> newEntries = getEntryListToAdd(locale);
		for (DefaultsEntry newEntry : newEntries) {
			System.out.println("\t>> " + newEntry);
			properties.put(newEntry.key, newEntry.value);
		}		
		System.out.println("\t>> " + newEntries.size() + " new entries");
		
		// Defaults keep their original file only under KEEP_PREVIOUS_DEFAULT_FILES and
		// KEEP_PREVIOUS_VERSIONS; the other two modes overwrite it.
		String filePrefix = null;
		
		// determine the output file name prefix
		switch (outputMode) {
		case KEEP_PREVIOUS_DEFAULT_FILES:
		case KEEP_PREVIOUS_VERSIONS:
			filePrefix = "updated-" + DEFAULT_SETTINGS_PREFIX + "_";
			break;		
		case KEEP_PREVIOUS_PRINTER_FILES:
		case REPLACE_ALL:
			filePrefix = DEFAULT_SETTINGS_PREFIX + "_";
			break;				
		}
		
		// determine path and store properties in ./src/main/resources/....
		String outputFileName = "com/syveno/publisher/client/backend/common/setting/resources/" + filePrefix + locale.toString() + ".properties";
		// The output is resolved against the working directory, so the tool must be started from
		// the directory that contains src/main/resources.
		String mavenPath = "src" + "/" +"main" + "/" +"resources"; // resources are under src/main/resources directory
		String currentPath = null;
		try {
			currentPath = new File(".").getCanonicalPath();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// resources are written to the source tree, not to the classes directory
		File ouputFile = new File(currentPath + "/" + mavenPath + "/" + outputFileName);
		storeProperties(properties, ouputFile);
	}
	
	/**
	 * Creates a printer-properties file in the given path by removing
	 * pre-scheduled keys that are already in the defaults properties file
	 * @param printer
	 * @param locale
	 */
	private void removeEntriesFromPrinter(String printer, Locale locale) {
		int nEntriesRemoved = 0;
		// load the old entries
		Properties properties = new Properties();
		ResourceBundle printerResource = getPrinterResource(printer, locale);	
		
		// remove keys from the properties structure
		System.out.println(":: " + printer  + "_" + locale);
		// keySet spans the parent chain, so kept entries inherited from the base bundle are copied
		// into the locale file.
		for (String oldKey : printerResource.keySet()) {			
			if (shouldBeRemoved(oldKey, printer, locale)) {
				nEntriesRemoved++;
				System.out.println("\t<< " + oldKey);
			}
			else {
				properties.put(oldKey, printerResource.getObject(oldKey));
			}
		}
		System.out.println("\t<< " + nEntriesRemoved + " entries removed");
		
		// if nothing has been removed, file version is unchanged
		if (nEntriesRemoved == 0) {
			// When nothing was removed, no file is written, not even an "updated-" copy.
			return;
		}
		
		// Printer files keep their original only under KEEP_PREVIOUS_VERSIONS and
		// KEEP_PREVIOUS_PRINTER_FILES.
		String filePrefix = null;
		
		// determine the output file name prefix
		switch (outputMode) {
		case KEEP_PREVIOUS_DEFAULT_FILES:
		case REPLACE_ALL:
			filePrefix = printer + "-" + "setting_";
			break;		
		case KEEP_PREVIOUS_VERSIONS:
		case KEEP_PREVIOUS_PRINTER_FILES:
			filePrefix = "updated-" + printer + "-" + "setting_";
			break;				
		}
		
		// determine path and store properties in ./src/main/resources/....
		String outputFileName = "com/syveno/publisher/client/backend/common/setting/resources/" + printer + "/"+ filePrefix + locale.toString() + ".properties";
		String mavenPath = "src" + "/" +"main" + "/" +"resources"; // resources are under src/main/resources directory
		String currentPath = null;
		try {
			currentPath = new File(".").getCanonicalPath();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// resources are written to the source tree, not to the classes directory
		File ouputFile = new File(currentPath + "/" + mavenPath + "/" + outputFileName);
		// For example, cobalt with zh_TW under KEEP_PREVIOUS_VERSIONS gives
		// <cwd>/src/main/resources/com/syveno/publisher/client/backend/common/setting/resources/cobalt/updated-cobalt-setting_zh_TW.properties.
		storeProperties(properties, ouputFile);
	}

	
	private void storeProperties(Properties properties, File ouputFile) {
		// create a file with local-specific and local-generic resources		
		boolean existFile = ouputFile.exists();
		if (existFile) {
			ouputFile.delete();
		}
		try {
			existFile = ouputFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (existFile) {
			OutputStream out = null;
			try {
				out = new FileOutputStream(ouputFile);
				properties.store(out, "Updated by SettingFactorizer");
				out.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * For a printer and locale that were never scheduled, getEntryListToRemove registers an empty
	 * list, so this returns false.
	 */
	private boolean shouldBeRemoved(String oldKey, String printer, Locale locale) {
		List<Entry> entries = getEntryListToRemove(printer, locale);
		for (Entry entry : entries) {
			if (entry.key.equals(oldKey)) {
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * Tests if a key can be factorized, ie. the default setting has the same
	 * value as the key in each printer setting. If defaultValue is not mapped
	 * to the key in the defaults file then the defaultValue buffer will be 
	 * updated to contain the value of the factorized couple [key, value].
	 * @param key
	 * @param locale
	 * @param defaultValue
	 * @return
	 */
	private boolean canBeFactorized(String key, Locale locale, StringBuffer defaultValue) {
		
		// Worked example with no defaults entry: cobalt="A", denver has no key, marbella="A". The
		// first non-null value "A" becomes the reference, every present value matches, so this
		// returns true and the buffer holds "A". If plt had "B", the loop would stop there and
		// this would return false.
		boolean sameTranslationAsDefault = true;
		String defaultTranslation = null;
		boolean nullForAllIncludingDefaults = true;
		boolean translationExistsInDefaults = false;
		boolean translationExistsForAtLeastOnePrinter = false;
		Map<String, Integer> translationOccurrences = new HashMap<String, Integer>();
        
		// load the defaut translation if it exists
        ResourceBundle defaultBundle = ResourceBundle.getBundle(DEFAULT_SETTINGS_BASE_NAME, locale);
        try {
        	defaultTranslation = defaultBundle.getString(key);
        	nullForAllIncludingDefaults = false;
        	translationExistsInDefaults = true;
        } catch (MissingResourceException e) {
        	defaultTranslation = null;
        }
        
        // printerBaseNames is a HashMap, so which printer supplies the "first" translation depends
        // on its iteration order.
        for (String printer : printerBaseNames.keySet()) {
        	ResourceBundle printerBundle = getPrinterResource(printer, locale);
       		String translation = null;
       		try {
       			translation = printerBundle.getString(key);
       			nullForAllIncludingDefaults = false;
       			translationExistsForAtLeastOnePrinter = true;
       			Integer nOccurrences = translationOccurrences.get(translation);
       			if (nOccurrences == null) {
       				nOccurrences = new Integer(1);
       				translationOccurrences.put(translation, nOccurrences);
       			}
       			else {
       				translationOccurrences.put(translation, nOccurrences + 1);
       			}
       		} catch (MissingResourceException e) {
       			translation = null;
       		}
       		
       		// Only applies when defaults lack the key; otherwise every printer is compared against
       		// the defaults value.
       		if (defaultTranslation == null && translation != null) {
       			// default translation is going to be initialized to be equal to the first occurring translation
       			defaultTranslation = translation;
       		}
       		
       		// a key with null translations is not interesting
       		if (translation == null) {
       			continue;
       		}
       		
       		// a) we will add the most frequent-translation string as default translation
       		// b) we won't remove any occurrence of the most frequent one 
	 		sameTranslationAsDefault = translation.equals(defaultTranslation);
       		// Stopping at the first mismatch means translationOccurrences only counts the printers
       		// visited up to that point, not all seven.
       		if (!sameTranslationAsDefault) {
       			break;
       		}
        }
        
        // a key that is null for all printer properties should not be added
        // in the defaults one
        if (nullForAllIncludingDefaults) {
        	return false;
        }

        // a non trivial key has been found, we leave it alone if exists in the defaults only
        if (translationExistsInDefaults && !translationExistsForAtLeastOnePrinter) {
        	// A key present in defaults but in no printer has nothing to remove.
        	return false;
        }       
       
        boolean defaultAsMaximumOccurrence = false;
        
        /*
         * We will add the default translation if no default translation
         * exists and a most-occurring translation is found that is
         * a default translation
         */
        if (! translationExistsInDefaults) {
        	String maximumOccurrenceTranslation = null;
            int maximumOccurrences = -1;
       		// The comparison is strictly greater, so on a tie the translation met first in HashMap
       		// order wins.
       		for (String translation : translationOccurrences.keySet()) {
       			int occurrences = translationOccurrences.get(translation);
       			if (occurrences > maximumOccurrences ) {
       				maximumOccurrences = occurrences;
       				maximumOccurrenceTranslation = translation;
       			}
       		}
       		if (maximumOccurrenceTranslation != null) {
       			defaultTranslation = maximumOccurrenceTranslation;
       			defaultAsMaximumOccurrence = true;
       		}
        }
              
        
        // a non trivial key can be safely removed from printers and added to defaults
        // either all its translations are identical or its defaultTranslation
        // is its most common translation
        if (sameTranslationAsDefault || defaultAsMaximumOccurrence) {
        	// The buffer can be filled here even when the method returns false, because
        	// defaultAsMaximumOccurrence alone is enough to write it.
        	defaultValue.delete(0, defaultValue.length());
        	defaultValue.append(defaultTranslation);
        }        
        return sameTranslationAsDefault;
	}
	
	
	/**
	 * Returns the set of all keys appearing in printers property files for
	 * the given locale
	 * @param locale
	 * @return
	 */
	private Set<String> getKeys(Locale locale) {
		Set<String> keys = new HashSet<String>();
		for (String printer : printerBaseNames.keySet()) {
			// getKeys also returns parent-bundle keys. Keys that exist only in defaults are never
			// examined.
			Enumeration<String> printerKeys = getPrinterResource(printer, locale).getKeys();
			while (printerKeys.hasMoreElements()) {
				keys.add(printerKeys.nextElement());
			}
		}
		return keys;
	}
	
	
	private static final Logger log = Log.Trace;

	// map (printer, printer-property base name)
	private static Map<String, String> printerBaseNames = new HashMap<String, String>();
	static {
		putPrinter("cobalt");
		putPrinter("denver");
		putPrinter("marbella");
		putPrinter("montevideo");
		putPrinter("plc");
		putPrinter("sittard");
		putPrinter("tds7xx");
	}
	
	/**
	 * HashSet gives no fixed locale order, so console output varies from run to run.
	 */
	private static Set<Locale> supportedLanguages = new HashSet<Locale>();

	static {
		// A minimum set of locales to test the presence of the keys
		supportedLanguages.add(new Locale("cs"));
		supportedLanguages.add(new Locale("da"));
		supportedLanguages.add(Locale.GERMAN);
		supportedLanguages.add(new Locale("en", "US"));
		supportedLanguages.add(new Locale("es"));
		supportedLanguages.add(new Locale("fi"));
		supportedLanguages.add(new Locale("fr"));
		supportedLanguages.add(new Locale("hu"));
		supportedLanguages.add(Locale.ITALIAN);
		supportedLanguages.add(Locale.JAPANESE);
		supportedLanguages.add(Locale.KOREAN);
		supportedLanguages.add(new Locale("nl"));
		supportedLanguages.add(new Locale("no"));
		supportedLanguages.add(new Locale("pl"));
		supportedLanguages.add(new Locale("pt"));
		supportedLanguages.add(new Locale("ru"));
		supportedLanguages.add(new Locale("sv"));
		supportedLanguages.add(Locale.SIMPLIFIED_CHINESE);
		supportedLanguages.add(Locale.TAIWAN);
	}
		
	public static void main(String[] args) {
		SettingsFactorizer settingsFactorizer = new SettingsFactorizer();

		// run a simulation
		Summary summary = settingsFactorizer.factorize(Mode.SIMULATE, OutputMode.REPLACE_ALL);			
		printSummaryOut(summary, true, true, true);
	}

	/**
	 * For example, "cobalt" becomes RESOURCES_PACKAGE + ".cobalt.cobalt-setting".
	 */
	private static void putPrinter(String printerName) {
		// keep the printer's resource bundle base name
		printerBaseNames.put(printerName, RESOURCES_PACKAGE
				+ "." + printerName
				+ "." + printerName 
				+ "-setting"
				);
	}
	
	private static ResourceBundle getPrinterResource(String printer, Locale locale) {
		String printerBaseName = printerBaseNames.get(printer);
		// getBundle throws MissingResourceException when no bundle exists for the base name. For a
		// locale without its own file it falls back to the default-locale or base bundle.
		return ResourceBundle.getBundle(printerBaseName, locale);
	}
	

	/**
	 * Just prints out a report
	 * @param summary
	 * @param displayDefaultValueByLocale
	 * @param displayValueInDefaults
	 * @param displayExistingValuesByPrinter
	 */
	private static void printSummaryOut(Summary summary, boolean displayDefaultValueByLocale, boolean displayValueInDefaults, boolean displayExistingValuesByPrinter) {
		System.out.println("impacted keys are:");
		Set<String> impactedKeys = summary.getSetOfImpactedKeys();
		for (String key : impactedKeys) {
			System.out.print("\t" + key + "\n");
			for (Locale locale : supportedLanguages) {
				String defaultValue = summary.getDefaultValue(key, locale);
				// A key can be impacted in one locale and not in another; locales without a
				// default value are skipped.
				if (defaultValue == null) {
					continue;
				}

				if (displayDefaultValueByLocale) {
					System.out.println("\t\t" + locale + " (should be \"" + defaultValue + "\")");
				}
				
				if (displayValueInDefaults){
				
					// display the currently defined value (in defaults)
					String defaultsValue = NOT_TRANSLATED_DISPLAY;
					ResourceBundle defaultsResources = ResourceBundle.getBundle(DEFAULT_SETTINGS_BASE_NAME, locale);
					try {
						defaultsValue = "\"" + defaultsResources.getString(key) + "\"";
					} catch (MissingResourceException e) {
					}
					System.out.println("\t\t\tcurrently in defaults: " + defaultsValue);
				}
				
				if (displayExistingValuesByPrinter) {	
					System.out.print("\t\t\t");
					for (String printer : printerBaseNames.keySet()) {
						String translation = getTranslation(key, printer, locale);
				   		if (translation == null) {
				   			translation = NOT_TRANSLATED_DISPLAY;
				   		}
				   		else {
				   			translation = "\"" + translation + "\"";
				   		}				
						System.out.print(printer + "=" + translation + " ");
					}					
					System.out.println();	
				}
			}
		}
		System.out.println("\ttotal: " + impactedKeys.size() + " keys");
		System.out.println("\t\t" + NOT_TRANSLATED_DISPLAY + " stands for \"not translated\"");
	}

		
	private static final String NOT_TRANSLATED_DISPLAY = "<NT>";
	private static String getTranslation(String key, String printer, Locale locale) {
		ResourceBundle printerResource = SettingsFactorizer.getPrinterResource(printer, locale);
		try {
			return printerResource.getString(key);
		} catch (MissingResourceException e) {
			return null;
		}
	}

	private static String getDefaultTranslation(String key, Locale locale) {
		ResourceBundle printerResource = ResourceBundle.getBundle(DEFAULT_SETTINGS_BASE_NAME, locale);
		try {
			return printerResource.getString(key);
		} catch (MissingResourceException e) {
			return null;
		}
	}
	
	public static void localeInfo(Locale lc) {
        System.out.println("Country          " + lc.getCountry());
        System.out.println("Disaplay Country " + lc.getDisplayCountry());
        System.out.println("DisplayLanguage  " + lc.getDisplayLanguage());
        System.out.println("DisplayName      " + lc.getDisplayName());
        System.out.println("Display Variant  " + lc.getDisplayVariant());
        System.out.println("ISO3 Country     " + lc.getISO3Country());
        System.out.println("ISO3 Language    " + lc.getISO3Language());
        System.out.println("Language         " + lc.getLanguage());
        System.out.println("Variant          " + lc.getVariant());
        System.out.println("name for properties: " + lc.toString());
        System.out.println("-----------------");
    }
}
