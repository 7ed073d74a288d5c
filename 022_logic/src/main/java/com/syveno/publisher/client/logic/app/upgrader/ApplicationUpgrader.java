/*
 * Runs the upgrade steps found through ServiceLoader against a user data directory, at most once
 * per client version, and records that version in a properties file inside the directory. upgrade
 * compares the client version from a system property with the version stored by the last complete
 * run. When they differ, or either is missing, each Upgrader runs in the order the loader yields
 * them, and the new version is written only after all of them return. An exception stops the
 * remaining steps and is logged, not rethrown, so the stored version stays unchanged and the whole
 * run repeats at the next call.
 */
package com.syveno.publisher.client.logic.app.upgrader;

import com.syveno.util.Log;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.Properties;
import java.util.ServiceLoader;
import java.util.logging.Logger;

public class ApplicationUpgrader {

    private static final Logger logger = Log.Trace;

    /**
     * Properties file kept in the data directory; its single key holds the client version of the
     * last complete run.
     */
    private static final String VERSION_FILENAME = "upgrader.version";
    
    private static final String APP_CLIENT_VERSION_KEY = "com.syveno.publisher.client.Version";
    private static final String UPGRADER_VERSION_KEY = "last.upgraded.version";
    
    public ApplicationUpgrader() {
        
    }
    
    public void upgrade(UpgraderContext context) {
        if(context == null) {
            throw new IllegalArgumentException("The application upgrader context must be defined");
        }
        
        // A missing data directory is only logged here; the run continues and the individual
        // upgraders decide whether to fail.
        if(!context.getDataDirectory().isDirectory()) {
            logger.severe("The current user data must be created before the upgrader call");
        }
        
        try {
            // Browse all plug-in Upgrader
            if(!isUpgraded(context)) {
                logger.info("The application upgrader is performed on the current data directory");
                ServiceLoader<Upgrader> loader = ServiceLoader.load(Upgrader.class);
                for(Iterator<Upgrader> iterator = loader.iterator() ; iterator.hasNext() ; ) {
                    // Perform upgrader
                    Upgrader upgrader = iterator.next();
                    upgrader.perform(context);
                }
                
                // Set the new upgrader version
                File versionFile = new File(context.getDataDirectory(), VERSION_FILENAME);
                String clientVersion = getApplicationClientVersion(context);
                storeUpgraderVersion(versionFile, clientVersion);
            }
        } catch(UpgraderException e) {
            // The upgrader has thrown an error          
            logger.severe("An upgrader has failed, the upgrade process is aborted");
            logger.throwing(ApplicationUpgrader.class.getSimpleName(), "upgrade", e);
        } catch(Exception e) {
            // Any other severe error
            logger.severe("A severe error has aborted the upgrade process (" + e.getMessage() + ")");
            logger.throwing(ApplicationUpgrader.class.getSimpleName(), "upgrade", e);
        }
    }

    private boolean isUpgraded(UpgraderContext context) throws IOException {
        String clientVersion =  getApplicationClientVersion(context);
        
        File versionFile = new File(context.getDataDirectory(), VERSION_FILENAME);
        
        String upgraderVersion = null;
        if(versionFile.isFile()) { 
            upgraderVersion = getUpgraderVersion(versionFile);
        }
        
        // True only when both versions exist and match exactly after trimming; for example, client
        // "1.3" against stored "1.3" skips the run, while a missing file, a missing key or an
        // unset system property forces it.
        return clientVersion != null && upgraderVersion != null && clientVersion.equals(upgraderVersion);
    }

    private String getUpgraderVersion(File versionFile) throws IOException {
        assert versionFile.isFile();
        
        String version = null;
        
        Properties props = new Properties();
        FileReader reader = new FileReader(versionFile);
        try {
            props.load(reader);
        } finally {
            reader.close();
        }
        
        version = props.getProperty(UPGRADER_VERSION_KEY);
        // Trimmed so that whitespace around the stored value does not defeat the equality check in
        // isUpgraded.
        return version != null ? version.trim() : version;
    }

    private void storeUpgraderVersion(File versionFile, String version) throws IOException {
        Properties props = new Properties();
        props.put(UPGRADER_VERSION_KEY, version);
        
        // Rewrites the whole file, so any earlier content is replaced by this single key.
        FileWriter writer = new FileWriter(versionFile);
        try {
            props.store(writer, "The last upgrader version");
        } finally {
            writer.close();
        }
    }

    private String getApplicationClientVersion(UpgraderContext context) {
        String version = System.getProperty(APP_CLIENT_VERSION_KEY);
        // Trimmed the same way as the stored value, so both sides of the comparison are normalised
        // alike.
        return version != null ? version.trim() : version;
    }

    
}
