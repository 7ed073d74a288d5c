/*
 * Bootstraps the JVM system properties the application relies on, using them as its only shared
 * state. load merges up to four property files from the installation directory into the system
 * properties, then fills defaults for the lib, data, user, tmp and current paths, and finally for
 * the log, input-file and thumbnail directories, which are derived from ApplicationTmpPath and so
 * must come last. loadAdvancedSettings runs separately: it prepares the per-user folder, migrating
 * the old folder's content and copying the JRE certificate store, and points the SSL trust store
 * properties at that copy. It then merges the persisted settings file. storeAdvancedSettings
 * writes a fixed list of keys back to that file.
 */
package com.syveno.publisher.client.ui.launch;

import com.syveno.publisher.client.data.properties.PublisherProperty;
import com.syveno.publisher.client.data.properties.PublisherPropertyException;
import com.syveno.publisher.client.data.properties.UserLocalPersistence;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.model.AdvancedSettings;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.model.LogLevelValue;
import com.syveno.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Properties;
import java.util.stream.Stream;

public final class ApplicationProperties {

    /**
     * Written to javax.net.ssl.trustStorePassword together with the trust store path set in
     * setCertificatePathInProperties.
     */
    private static final String KEYSTORE_PASSWORD = "changeit";
    /**
     * Per-user folder name, resolved against the user path; it holds the copied certificate store.
     */
    private static final String DEFAULT_NEW_RELATIVE_PATH = ".PublisherSelect3";
    /**
     * Only read as a migration source, when the new folder does not exist yet.
     */
    private static final String DEFAULT_OLD_RELATIVE_PATH = ".OcePublisherSelect3";
    /**
     * File name inside the local persistence directory; loadAdvancedSettings reads it and
     * storeAdvancedSettings rewrites it.
     */
    private static final String PUBLISHER_SELECT_CUSTOM_PROPERTIES = "advanced-settings.properties";
    private static final String JAVA_HOME = "java.home";
    /**
     * Combined with java.home and KEYSTORE_NAME this gives, with '/' as separator,
     * <java.home>/lib/security/cacerts.
     */
    private static final String PATH_TO_CACERTS = File.separator + "lib" + File.separator + "security";
    private static final String KEYSTORE_NAME = "cacerts";

    /**
     * The suffix to add to the default temporary directory to form the default application's one.
     *
     * The goal of appending this suffix is to keep the temporary directory selected by this application clearly separated from other applications' ones.
     */
    private static final String SUFFIX_TMP_PATH = ".oce3";

    /**
     * The name of the property that defines the path used to define the directory in which to store the files uploaded by the users.
     */
    private static final String OCE_PROXIMA_INPUT_FILE_PATH = "oce.proxima.inputfile.path";

    /**
     * The default directory used to store the files uploaded by the users. This path is a relative path that is concatenated to the application's temporary
     * directory defined by the <code>PublisherProperty.ApplicationTmpPath</code> property.
     */
    private static final String DEFAULT_INPUTFILE_DIRECTORY = "InputFileCache";

    /**
     * The name of the property that defines the path used to define the directory in which to store the logs.
     */
    private static final String OCE_PROXIMA_LOG_PATH = "oce.proxima.log.path";

    /**
     * The default directory used to store the application's logs. This path is a relative path that is concatenated to the application's temporary directory
     * defined by the <code>PublisherProperty.ApplicationTmpPath</code> property.
     */
    private static final String DEFAULT_TRACE_DIRECTORY = "logs";

    /**
     * The default directory used to store the thumbnails. This path is a relative path that is concatenated to the application's temporary directory defined
     * by the <code>PublisherProperty.ApplicationTmpPath</code> property.
     */
    private static final String DEFAULT_THUMBNAIL_FILE_DIRECTORY = "ThumbnailFileCache";

    /**
     * The name of the property that defines the path used to define the directory in which to store the thumbnails saved by Publisher Select.
     */
    private static final String OCE_PUBLISHER_THUMBNAIL_PATH = "oce.publisher.thumbnail.path";

    /**
     * Constructor of the class.
     */
    private ApplicationProperties() {
    }

    /**
     * Load the application properties from the properties files located in the installation directory and save them to the java system properties.
     *
     * Then, the different Publisher Select properties use to start the application are initialized to a default value if they are not previously defined.
     *
     * @param propertiesFilePrefix
     *            The prefix of the name of the files that contain the properties. All the files matching this prefix to which are appended the following
     *            suffixes: <code>properties</code>, <code>customer.properties</code>, <code>integrator.properties</code>, <code>developer.properties</code>
     *            are loaded if they exist.
     * @param appTmpSuffix
     *            The suffix to concatenate to the temporary path where temporary files are written. A new directory located under the default temporary
     *            directory is used as the default directory of Publisher Select. The parameters of this method defines the path to write to the
     *            <code>ApplicationTmpPath</code> system property.
     * @throws PublisherPropertyException
     *             An exception that occurs when using the properties of the system.
     */
    public static void load(String propertiesFilePrefix, String appTmpSuffix) throws PublisherPropertyException {

        // The files are loaded in this array order into one Properties, and Properties.load
        // replaces existing keys, so a later file wins: with prefix "app", a key in both
        // app.properties and app.developer.properties takes the developer value.
        String propertiesFile = propertiesFilePrefix + ".properties";
        String propertiesFileCustomer = propertiesFilePrefix + ".customer.properties";
        String propertiesFileIntegrator = propertiesFilePrefix + ".integrator.properties";
        String propertiesFileDeveloper = propertiesFilePrefix + ".developer.properties";
        String[] propertiesFiles = new String[] { propertiesFile, propertiesFileCustomer, propertiesFileIntegrator, propertiesFileDeveloper };

        // When the installation path is unset, user.dir is used, so the property files are looked
        // up in the working directory.
        if (null == PublisherProperty.InstallationPathname.getValue(null)) {
            // The property is not defined, we initialized it with the current working directory
            System.setProperty(PublisherProperty.InstallationPathname.getKey(), System.getProperty("user.dir"));
            System.err.println("The installation pathname is not defined, the default value is used");
        }

        // Gets the installation path from the properties
        String workingDir = PublisherProperty.InstallationPathname.getStringValue();

        Properties loadedProperties = new Properties();
        for (String file : propertiesFiles) {
            // Files that do not exist are skipped without any message.
            File propertyFile = new File(workingDir + File.separator + file);
            if (propertyFile.exists()) {
                FileInputStream propertiesInputStream = null;
                try {
                    propertiesInputStream = new FileInputStream(propertyFile);
                    try {
                        loadedProperties.load(propertiesInputStream);
                    } finally {
                        propertiesInputStream.close();
                    }
                } catch (Exception e) {
                    // A file that cannot be read is reported on stderr and the remaining files are
                    // still loaded; keys read before the failure stay in loadedProperties.
                    System.err.println(e.getMessage());
                }
            }
        }

        // All loaded properties are saved to the system ones
        for (Object objKey : loadedProperties.keySet()) {
            // Every loaded value replaces a system property with the same key, including one given
            // on the command line, whereas the defaults set afterwards only fill keys that are
            // still absent.
            String key = (String) objKey;
            System.setProperty(key, loadedProperties.getProperty(key));
        }

        // Ensures some required properties are defined
        initializeApplicationContextProperties(appTmpSuffix);

        // These three run after initializeApplicationContextProperties because they read
        // ApplicationTmpPath; each fills its key only when it is absent, so a directory given in
        // the property files is kept.
        defineTraceDirectoryProperty();

        defineInputFileCacheProperty();

        defineThumbnailFileCacheDirectoryProperty();

    }

    /**
     * Ensures the context properties needed to start Publisher Select: LibPath, DataPath, UserPath, TmpPath and CurrentPath are defined. If a key is not
     * defined yet, its value is initialized to the default value.
     *
     * @param appTmpSuffix
     *            The suffix to add to the default temporary directory to form the application's one.
     * @throws PublisherPropertyException
     *             An exception that occurs when reading the installation path property.
     */
    private static void initializeApplicationContextProperties(String appTmpSuffix) throws PublisherPropertyException {
        // The only caller, load, has set the installation path just before, so the asserts hold
        // there; they are checked only when assertions are enabled.
        String defaultInstallationPath = PublisherProperty.InstallationPathname.getStringValue();
        assert null != defaultInstallationPath;
        assert !defaultInstallationPath.isEmpty();
        // Lib and data paths both default to the installation directory.
        if (null == PublisherProperty.ApplicationLibPath.getValue(null)) {
            // The property is not defined, we initialized it
            System.setProperty(PublisherProperty.ApplicationLibPath.getKey(), defaultInstallationPath);
        }

        if (null == PublisherProperty.ApplicationDataPath.getValue(null)) {
            // The property is not defined, we initialized it
            System.setProperty(PublisherProperty.ApplicationDataPath.getKey(), defaultInstallationPath);
        }

        // The user path defaults to user.home; checkForFolderFromPreviousVersion later builds the
        // per-user folder under it.
        if (null == PublisherProperty.ApplicationUserPath.getValue(null)) {
            // The property is not defined, we initialized it
            System.setProperty(PublisherProperty.ApplicationUserPath.getKey(), System.getProperty("user.home"));
        }

        if (null == PublisherProperty.ApplicationTmpPath.getValue(null)) {
            // The property is not defined, we initialized it
            String defaultTmpPathname = System.getProperty("java.io.tmpdir") + File.separator + SUFFIX_TMP_PATH + File.separator + appTmpSuffix;
            System.setProperty(PublisherProperty.ApplicationTmpPath.getKey(), defaultTmpPathname);
        }

        if (null == PublisherProperty.ApplicationCurrentPath.getValue(null)) {
            // The property is not defined, we initialize it
            String defaultCurrentPathname = System.getProperty("java.io.tmpdir") + File.separator + SUFFIX_TMP_PATH;
            System.setProperty(PublisherProperty.ApplicationCurrentPath.getKey(), defaultCurrentPathname);
        }

    }

    /**
     * Load the advanced settings properties from local persistence.
     *
     * @throws IOException
     *             Thrown if it is impossible to get access to the local persistence method.
     */
    public static void loadAdvancedSettings() throws IOException {
        // Runs first so that the per-user folder exists and the trust store properties are set
        // before the settings file is read.
        checkForFolderFromPreviousVersion();
        // The file lives in the directory returned by the local persistence object.
        String propertiesFile = UserLocalPersistence.getLocalPersistence().getDirectory() + File.separator + PUBLISHER_SELECT_CUSTOM_PROPERTIES;
        Log.logPhase(ApplicationProperties.class, "try to load settings", propertiesFile);
        Properties loadedProperties = new Properties();
        File propertyFile = new File(propertiesFile);
        if (propertyFile.exists()) {
            FileInputStream propertiesInputStream = null;
            try {
                propertiesInputStream = new FileInputStream(propertyFile);
                try {
                    loadedProperties.load(propertiesInputStream);
                } finally {
                    propertiesInputStream.close();
                }
            } catch (Exception e) {
                // The failure is only logged; keys read before it are still applied by the loop
                // below, and a missing file simply leaves the system properties unchanged.
                Log.logPhase(ApplicationProperties.class, "Failed to load advanced settings ", e.getMessage());
            }
        }

        // All loaded properties are saved to the system ones
        for (Object objKey : loadedProperties.keySet()) {
            // Persisted settings replace any value for the same key set earlier, including those
            // merged by load.
            String key = (String) objKey;
            System.setProperty(key, loadedProperties.getProperty(key));
        }
    }

    /**
     * Creates the user folder if it does not exist yet and, in that case, transfers the settings of the previous version's folder into it. Then ensures the
     * certificates store is available and referenced by the system properties.
     */
    private static void checkForFolderFromPreviousVersion() {
        String defaultUserHome = System.getProperty("user.home");
        // The user path property decides where both folders are looked for, with user.home when it
        // is unset.
        String userHome = PublisherProperty.ApplicationUserPath.getValue(defaultUserHome);
        File oldDir = new File(userHome + File.separator + DEFAULT_OLD_RELATIVE_PATH);
        File newDir = new File(userHome + File.separator + DEFAULT_NEW_RELATIVE_PATH);
        // Migration happens only while the new folder is absent, so it runs at most once; later
        // calls leave both folders untouched.
        if (!newDir.exists()) {
            try {
                Files.createDirectory(newDir.toPath());
            } catch (IOException e) {
                // The message is logged and the copy below is still attempted; each entry it then
                // fails to write is logged as well.
                Log.logPhase(ApplicationProperties.class, "checkForFolderFromPreviousVersion",
                        "Error while creating " + DEFAULT_NEW_RELATIVE_PATH + " folder" + e.getMessage());
            }
            // If there was a .OcePublisherSelect3 folder, copy its content, else stay with the .PublisherSelect3 brand new folder
            if (oldDir.exists()) {
                copyPropertiesFromPreviousVersion(oldDir.toPath(), newDir.toPath());
            }

        }
        // Unlike the migration, these two steps run on every call, whether or not the folder was
        // just created.
        copyCertificateStoreIfMissing(newDir);
        setCertificatePathInProperties(newDir);
    }

    /**
     * Adds the path to access the certificates store to the system properties.
     *
     * @param dir
     *            The directory in which the certificates (cacerts) are located
     */
    private static void setCertificatePathInProperties(File dir) {
        // Absolute path of the store in the given folder; the properties are set whether or not
        // the copy succeeded.
        String cacertsLocation = dir.getAbsolutePath() + File.separator + KEYSTORE_NAME;
        // These standard JSSE properties select the default trust store, so HTTPS connections that
        // use the default SSL context rely on the copy in the user folder.
        System.setProperty("javax.net.ssl.trustStore", cacertsLocation);
        System.setProperty("javax.net.ssl.trustStorePassword", KEYSTORE_PASSWORD);
    }

    /**
     * Ensures that the certificates necessary for https connection are located in the appropriate directory. If not, copies them from the jre to the new
     * user folder
     *
     * @param newDir
     *            The new default user folder.
     */
    private static void copyCertificateStoreIfMissing(File newDir) {
        String jreLocation = System.getProperty(JAVA_HOME);
        // The source is the certificate store of the running JRE, found from java.home.
        File cacerts = new File(jreLocation + PATH_TO_CACERTS, KEYSTORE_NAME);
        File destination = new File(newDir.getAbsolutePath() + File.separator + KEYSTORE_NAME);
        // An existing copy is never replaced, so a store edited in the user folder survives later
        // launches.
        if (!destination.exists()) {
            try {
                Files.copy(cacerts.toPath(), destination.toPath());
            } catch (IOException e) {
                // Any copy failure, such as a missing source store, is only logged.
                Log.logPhase(ApplicationProperties.class, "copyCertificatesStore", "Error while trying to copy the certificates store \n" + e.getMessage());
            }
        }
    }

    /**
     * Copies the files and folders of the previous .OcePublisherSelect3 folder into the new .PublisherSelect3 folder. Never delete, always overwrite.
     * 
     * @param oldPath
     *            The folder of the previous version e.g. .OcePublisherSelect3
     * @param newPath
     *            The .PublisherSelect3 folder in which the files and folders will be copied
     */
    private static void copyPropertiesFromPreviousVersion(Path oldPath, Path newPath) {
        Stream<Path> stream = null;
        try {
            // Files.walk visits a directory before its contents, and forEachOrdered keeps that
            // order, so each folder is created before files are copied into it.
            stream = Files.walk(oldPath);
            stream.forEachOrdered(sourcePath -> {
                // Example: old root /h/.OcePublisherSelect3 and source
                // /h/.OcePublisherSelect3/a/b.txt give "a/b.txt", copied to <newPath>/a/b.txt.
                String relativeToOldPath = oldPath.relativize(sourcePath).toString();
                String destination = newPath.toString() + File.separator + relativeToOldPath;
                // The root itself relativizes to an empty string and is skipped, since the new
                // folder already exists.
                if (!relativeToOldPath.isEmpty()) {
                    try {
                        File destFile = new File(destination);
                        if (Files.isDirectory(sourcePath)) {
                            // createDirectory fails when the folder already exists; that error is
                            // logged and the walk goes on.
                            Files.createDirectory(destFile.toPath());
                        } else {
                            // REPLACE_EXISTING makes files overwrite same-named files in the new
                            // folder.
                            Files.copy(sourcePath, destFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        }
                    } catch (IOException e1) {
                        // The IOException has to be caught inside the lambda because
                        // forEachOrdered cannot pass checked exceptions; one failing entry does
                        // not stop the others.
                        Log.logPhase(ApplicationProperties.class, "copyPropertiesFromPreviousVersion", "Error while trying to copy/create " + destination);
                    }
                }
            });
            stream.close();
        } catch (IOException e) {
            // Reached when the walk cannot be opened, e.g. the old root cannot be read.
            Log.logPhase(ApplicationProperties.class, "copyPropertiesFromPreviousVersion", "Error occured while copying properties from previous version.");
        } finally {
            if (stream != null) {
                // Closing the stream releases the directory handles opened by Files.walk.
                stream.close();
            }
        }
    }

    /**
     * Stores the system properties covered by the advanced settings page to the local persistence.
     *
     * @throws PublisherPropertyException
     *             Thrown if it is impossible to get access to the local persistence method.
     */
    public static void storeAdvancedSettings() throws PublisherPropertyException {
        Log.logPhase(ApplicationProperties.class, "try to store settings", "save properties");
        // Same file that loadAdvancedSettings reads.
        String propertiesFile = UserLocalPersistence.getLocalPersistence().getDirectory() + File.separator + PUBLISHER_SELECT_CUSTOM_PROPERTIES;
        Properties loadedProperties = new Properties();
        // Each key is written with its current system value or, when unset, the default given
        // here, e.g. "true" for this one; only the keys listed below are persisted.
        loadedProperties.setProperty("com.syveno.publisher.client.EnableLongUserAuthentication",
                System.getProperty("com.syveno.publisher.client.EnableLongUserAuthentication", Boolean.TRUE.toString()));
        loadedProperties.setProperty("com.syveno.obis.oci.ojt.encodeSize", System.getProperty("com.syveno.obis.oci.ojt.encodeSize", Boolean.TRUE.toString()));
        loadedProperties.setProperty("com.syveno.publisher.client.AutomaticJobHistoryToggle",
                System.getProperty("com.syveno.publisher.client.AutomaticJobHistoryToggle", Boolean.FALSE.toString()));
        loadedProperties.setProperty("com.syveno.publisher.client.EnablePrinterDiscovery",
                System.getProperty("com.syveno.publisher.client.EnablePrinterDiscovery", Boolean.TRUE.toString()));
        loadedProperties.setProperty("com.syveno.publisher.client.hotfolder.refresh.interval",
                System.getProperty("com.syveno.publisher.client.hotfolder.refresh.interval", String.valueOf(AdvancedSettings.DEFAULT_HOT_FOLDER_REFRESH_INTERVAL)));
        loadedProperties.setProperty("com.syveno.publisher.client.MediaThreshold",
                System.getProperty("com.syveno.publisher.client.MediaThreshold", String.valueOf(AdvancedSettings.DEFAULT_MEDIA_THRESHOLD)));
        loadedProperties.setProperty("com.syveno.obis.oci.client.backend.OciBackend.StatusDelayInSeconds",
                System.getProperty("com.syveno.obis.oci.client.backend.OciBackend.StatusDelayInSeconds", String.valueOf(AdvancedSettings.DEFAULT_FREQUENCY_INTERVAL)));
        loadedProperties.setProperty("com.syveno.publisher.client.LegendDetectionTimeOutEnable",
                System.getProperty("com.syveno.publisher.client.LegendDetectionTimeOutEnable", Boolean.FALSE.toString()));
        loadedProperties.setProperty("com.syveno.publisher.client.LegendDetectionTimeOutValue",
                System.getProperty("com.syveno.publisher.client.LegendDetectionTimeOutValue", String.valueOf(AdvancedSettings.DEFAULT_LEGEND_DETECTION_TIMEOUT)));
        loadedProperties.setProperty("com.syveno.publisher.client.LogLevelValue",
                System.getProperty("com.syveno.publisher.client.LogLevelValue", LogLevelValue.Normal.getValue()));
        loadedProperties.setProperty("com.syveno.publisher.client.LogSizeValue",
                System.getProperty("com.syveno.publisher.client.LogSizeValue", String.valueOf(AdvancedSettings.DEFAULT_LOG_SIZE_VALUE)));
        loadedProperties.setProperty("oce.proxima.util.TraceLogger.pattern",
                System.getProperty("oce.proxima.util.TraceLogger.pattern", "tracePublisherClient-%g.log"));
        loadedProperties.setProperty("oce.proxima.util.TraceLogger.count",
                System.getProperty("oce.proxima.util.TraceLogger.count", String.valueOf(AdvancedSettings.DEFAULT_FILES_COUNT)));
        loadedProperties.setProperty("com.syveno.obis.oci.client.PrintToFileMode",
                System.getProperty("com.syveno.obis.oci.client.PrintToFileMode", String.valueOf(AdvancedSettings.NONE)));
        loadedProperties.setProperty("com.syveno.publisher.client.export.path",
                System.getProperty("com.syveno.publisher.client.export.path", AdvancedSettings.DEFAULT_EXPORT_PATH));

        OutputStream out = null;
        try {
            // Creates missing parent directories so that the first save on a new machine succeeds.
            Files.createDirectories(new File(propertiesFile).toPath().getParent());
            // FileOutputStream truncates an existing file, so afterwards it holds exactly the keys
            // listed above and any other key previously in it is dropped.
            out = new FileOutputStream(propertiesFile);
            try {
                // Properties.store writes the given comment line and a timestamp line before the
                // key/value pairs.
                loadedProperties.store(out, "Save config file");
            } finally {
                if (out != null) {
                    out.close();
                }
            }
        } catch (IOException e) {
            // A write failure is only logged and the method returns normally.
            Log.logPhase(ApplicationProperties.class, "Failed to save configuration file", e.getMessage());

        }
    }

    /**
     * This method ensures that the system properties used to define the path in which to store the application's logs is correctly set.
     *
     * If the path to the directory is not defined, the default path is obtained using the temporary directory defined by the <code>ApplicationTmpPath</code>
     * property.
     *
     * If the <code>ApplicationTmpPath</code> property is not defined yet, an exception is thrown.
     *
     * @throws PublisherPropertyException
     *             thrown if the <code>ApplicationTmpPath</code> property is not defined yet.
     */
    private static void defineTraceDirectoryProperty() throws PublisherPropertyException {
        // A value from the command line or the property files is kept as is.
        String traceDir = System.getProperty(OCE_PROXIMA_LOG_PATH);
        if (null == traceDir) {
            String tmpDir = PublisherProperty.ApplicationTmpPath.getStringValue();
            // Example: with ApplicationTmpPath "/tmp/.oce3/client" this gives
            // "/tmp/.oce3/client/logs/", with a trailing separator.
            traceDir = tmpDir + File.separator + DEFAULT_TRACE_DIRECTORY + File.separator;
            System.setProperty(OCE_PROXIMA_LOG_PATH, traceDir);
        }
    }

    /**
     * Ensures the system property <code>oce.proxima.inputfile.path</code> is set with the path where to store the files uploaded by the users.
     *
     * If the property is null, it is set to a new path inside the Publisher temporary path.
     *
     * @throws PublisherPropertyException
     *             thrown if the <code>ApplicationTmpPath</code> property is not defined yet.
     */
    private static void defineInputFileCacheProperty() throws PublisherPropertyException {
        String cacheDir = System.getProperty(OCE_PROXIMA_INPUT_FILE_PATH);
        if (null == cacheDir) {
            String tmpDir = PublisherProperty.ApplicationTmpPath.getStringValue();
            // Example: "/tmp/.oce3/client" becomes "/tmp/.oce3/client/InputFileCache/".
            cacheDir = tmpDir + File.separator + DEFAULT_INPUTFILE_DIRECTORY + File.separator;
            System.setProperty(OCE_PROXIMA_INPUT_FILE_PATH, cacheDir);
        }
    }

    /**
     * Ensures the system property <code>oce.publisher.thumbnail.path</code> is set with the path where to save the thumbnails generated by Publisher
     * select.
     *
     * If the property is null, it is set to a new path inside the Publisher temporary path.
     *
     * @throws PublisherPropertyException
     *             thrown if the <code>ApplicationTmpPath</code> property is not defined yet.
     */
    private static void defineThumbnailFileCacheDirectoryProperty() throws PublisherPropertyException {
        String traceDir = System.getProperty(OCE_PUBLISHER_THUMBNAIL_PATH);
        if (null == traceDir) {
            String tmpDir = PublisherProperty.ApplicationTmpPath.getStringValue();
            // Example: "/tmp/.oce3/client" becomes "/tmp/.oce3/client/ThumbnailFileCache/".
            traceDir = tmpDir + File.separator + DEFAULT_THUMBNAIL_FILE_DIRECTORY + File.separator;
            System.setProperty(OCE_PUBLISHER_THUMBNAIL_PATH, traceDir);
        }
    }

}
