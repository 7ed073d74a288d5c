package com.syveno.publisher.client.data.resources;

import com.syveno.publisher.client.data.properties.PublisherProperty;
import com.syveno.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Provides lists of registered (names of) resource bundle read from a config file.
 */
public class ResourceBundleRegistryImpl implements ResourceBundleRegistry {

	/**
	 * The regular expression used to parse the configuration file.
	 */
	private static final String REGEX = "\\s*([\\p{Alnum}\\.]*)\\s*(#?.*)";
	
	/**
	 * The pattern used to parse each line of the configuration file.
	 */
	private static final Pattern PATTERN = Pattern.compile(REGEX);
	
	/**
	 * The default configuration filename in case the property is not defined.
	 */
	private static final String CONFIG_DEFAULT_FILENAME =
		"com/syveno/publisher/client/data/resources/files/core/resources.conf";
	
	/**
	 * Returns the list of registered resource bundles.
	 * 
	 * @return the list of registered resource bundles
	 * @see com.syveno.publisher.client.data.resources.ResourceBundleRegistry#getResourceBundleList()
	 */
	@Override
	public String[] getResourceBundleList() {
    	// The file is read again on every call. Read errors give an empty or partial list, never
    	// an exception.
    	List<String> list = readConfigurationFile();
    	return list.toArray(new String[list.size()]);
    }
    
    /*
     * Parse the configuration file and gather all resource bundle names.
     */
    private List<String> readConfigurationFile() {
    	
    	List<String> list = new ArrayList<String>();
    	
    	try {
    		Reader file = getConfigurationFileReader();
			BufferedReader buffer = new BufferedReader(file);
			
			String line = buffer.readLine();
			
			while (line != null) {
				
				String resourceName = parseLine(line.trim());
				// Blank and comment-only lines parse to an empty name and are skipped.
				if (resourceName != null && resourceName.length() != 0) {
					list.add(resourceName);
				}
				line = buffer.readLine();
			}

			buffer.close();
			file.close();
			
		} catch (FileNotFoundException fne) {
			// Errors are only logged, and the names read before the failure are still returned.
			Log.logError(ResourceBundleRegistryImpl.class, "Can not find the configuration file", fne);
		} catch (IOException ioe) {
			Log.logError(ResourceBundleRegistryImpl.class, "Can not read the configuration file", ioe);
		}
    	
    	return list;
    }
    
    private Reader getConfigurationFileReader() throws FileNotFoundException {
			
		Reader reader = null;
    	InputStream is = null;
    	// The file name comes from the ResourcesConfigurationFile property, with
    	// CONFIG_DEFAULT_FILENAME passed as the fallback.
    	String ConfigFilename = PublisherProperty.ResourcesConfigurationFile.
    			getValue(CONFIG_DEFAULT_FILENAME);
    	// The name is resolved through the class loader, so it is a classpath path, not a file
    	// system path.
    	ClassLoader classLoader = getClass().getClassLoader();
    	is = classLoader.getResourceAsStream(ConfigFilename);
    	if (is == null) {
    		throw new FileNotFoundException(ConfigFilename);
    	}
		// The reader uses the platform default charset.
		reader = new InputStreamReader(is);
		
    	return reader;
    	
    }

    private String parseLine(String line) {

    	// Both groups may be empty and the second accepts any text, so every line matches.
    	Matcher matcher = PATTERN.matcher(line.trim());

		String resourceName = null;
    	
    	if (matcher.matches()) {
    		// Group 1 is the leading run of letters, digits and dots, and the rest of the line is
    		// ignored. For example, "a.b.Texts # main" gives "a.b.Texts", "# note" gives "", and
    		// "foo-bar" gives "foo".
    		resourceName = matcher.group(1);
    	}
   
    	return resourceName;
	}

}
