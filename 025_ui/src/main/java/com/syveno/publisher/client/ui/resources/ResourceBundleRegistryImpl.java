package com.syveno.publisher.client.ui.resources;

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

public class ResourceBundleRegistryImpl implements ResourceBundleRegistry {
    /**
     * Group 1 takes letters, digits and dots, and the rest of the line falls into group 2.
     * Example: "  com.x.Texts  # note" gives "com.x.Texts". A name stops at the first other
     * character, so "com.x_y" gives "com.x".
     */
    private static final String REGEX = "\\s*([\\p{Alnum}\\.]*)\\s*(#?.*)";

    /**
     * {@inheritDoc}
     */
    @Override
    public String[] getResourceBundleList() {
        // Empty array when the configuration file is missing or unreadable.
        List<String> list = readConfigurationFile();
        return list.toArray(new String[list.size()]);
    }

    /**
     * Reads the configuration file.
     * 
     * @return A list of resource bundles.
     */
    private List<String> readConfigurationFile() {
        List<String> list = new ArrayList<String>();

        try {
            Reader file = getConfigurationFileReader();
            BufferedReader buffer = new BufferedReader(file);

            String line = buffer.readLine();
            String resourceName;

            while (line != null) {
                resourceName = parseLine(line.trim());
                // Comment-only and blank lines yield an empty name and are skipped. Duplicates are
                // kept.
                if (resourceName != null && resourceName.length() != 0) {
                    list.add(resourceName);
                }

                line = buffer.readLine();
            }

            buffer.close();
            file.close();
        } catch (FileNotFoundException e) {
            // No configurable bundles are then loaded; only the defaults remain.
            Log.logError(ResourceBundleRegistryImpl.class, "Can not find the configuration file", e);
        } catch (IOException e) {
            Log.logError(ResourceBundleRegistryImpl.class, "Can not read the configuration file", e);
        }

        return list;
    }

    /**
     * Gets the configuration file reader.
     * 
     * @return The file reader.
     * @throws FileNotFoundException if the configuration file is not on the class path
     */
    private Reader getConfigurationFileReader() throws FileNotFoundException {
        Reader reader = null;

        // The path comes from PublisherProperty when set, otherwise the default. It is resolved on
        // the classpath, not the file system.
        String ConfigFilename = PublisherProperty.ResourcesConfigurationFile.getValue(CONFIG_DEFAULT_FILENAME);

        ClassLoader classLoader = this.getClass().getClassLoader();
        InputStream is = classLoader.getResourceAsStream(ConfigFilename);
        if (is == null) {
            // getResourceAsStream signals absence with null, converted here so the caller's catch
            // logs it.
            throw new FileNotFoundException(ConfigFilename);
        }
        // No charset is given, so the platform default encoding applies.
        reader = new InputStreamReader(is);

        return reader;
    }

    /**
     * Parses the given line.
     * 
     * @param line
     *            The line to parse.
     * @return The parsed resource bundle.
     */
    private String parseLine(String line) {
        final Matcher matcher = PATTERN.matcher(line.trim());

        String resourceName = null;

        // The pattern accepts every line, since each part may be empty, so this branch is always
        // taken.
        if (matcher.matches()) {
            resourceName = matcher.group(1);
        }
        return resourceName;
    }

    private static final Pattern PATTERN = Pattern.compile(REGEX);

    /**
     * Default name of the configuration file for resource bundle registration. Would be loaded from the CLASSPATH.
     */
    private static final String CONFIG_DEFAULT_FILENAME = "com/syveno/publisher/client/ui/resources/files/core/resources.conf";
}
