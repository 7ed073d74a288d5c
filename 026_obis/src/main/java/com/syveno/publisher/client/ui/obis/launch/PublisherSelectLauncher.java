/*
 * JavaFX application that parses the command line and then shows the command-line help, hands the
 * arguments to an already running instance, or starts a new PublisherLauncher with device host
 * names and driver names. main starts the JavaFX runtime with PublisherSelectPreloader, and start
 * runs a fixed sequence: parse arguments, load properties, set the versioned persistence path,
 * load advanced settings and start logging, remove the JNA library, extend the native library
 * path, upgrade user data, set feature flags, pick the run mode, check for another instance, and
 * launch. Most configuration is published as JVM system properties, all set before
 * PublisherLauncher.launch is called. Any Error or RuntimeException reaching start goes to
 * handleUnexpectedException, which shows a dialog and exits with status 1.
 */
package com.syveno.publisher.client.ui.obis.launch;

import com.syveno.publisher.client.data.properties.PublisherProperty;
import com.syveno.publisher.client.data.properties.PublisherPropertyException;
import com.syveno.publisher.client.logic.cli.CliParsingResult;
import com.syveno.publisher.client.logic.cli.CommandLineParser;
import com.syveno.publisher.client.logic.features.PrintQualitySetType;
import com.syveno.publisher.client.ui.application.cli.swing.CliHelpWindow;
import com.syveno.publisher.client.ui.launch.ApplicationEnvironment;
import com.syveno.publisher.client.ui.launch.ApplicationLogging;
import com.syveno.publisher.client.ui.launch.ApplicationProperties;
import com.syveno.publisher.client.ui.launch.PublisherInstanceManager;
import com.syveno.publisher.client.ui.launch.PublisherLauncher;
import com.syveno.publisher.client.ui.launch.PublisherSelectPreloader;
import com.syveno.publisher.client.ui.launch.TargetHostNameUtilities;
import com.syveno.publisher.client.ui.obis.upgrade.UpgradeApplication;
import com.syveno.publisher.client.ui.obis.upgrade.UserDataVersionEnum;
import com.syveno.publisher.client.ui.resources.ApplicationPersonalization;
import com.syveno.publisher.client.ui.resources.ApplicationUISettings;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.swing.ocean.OceanMessageDialog;
import com.syveno.util.Log;
import com.sun.javafx.application.LauncherImpl;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.stage.Stage;

/**
 * The main Publisher Select application.
 *
 * This class configure and launch a PublisherLauncher.
 */
public final class PublisherSelectLauncher extends Application {

    private static final String NEW_INSTANCE_LAUNCH = "Trigger new instance launch";
    private static final String DEMO_SIM_LOGGER_INFO =
            "The run mode is demonstrator or simulator, the device hostname is forced to localhost";
    private static final String LONGGING_INITIALIZED = "Longging Initialized";
    private static final String START = "start";
    private static final String MAIN_METHOD_ERROR = "Main method error";
    private static final String CONTINUING_IN_RELEASE_MODE = ". Continuing in release mode.";
    private static final String BAD_RUN_MODE_VALUE = "Bad run mode value: ";
    private static final String TRUE = "true";
    private static final String FALSE = "false";
    private static final String JNIDISPATCH_DLL = "jnidispatch.dll";
    private static final String SYS_PATHS = "sys_paths";
    /**
     * A relative file name, so cleanJNAdependencies resolves it against the working directory.
     */
    private static final String JNA_LIB_NAME = JNIDISPATCH_DLL;
    /*
     * Error dialog settings.
     */
    private static final String ERROR_MESSAGE = "main.errorMessage.message";
    private static final String ERROR_MESSAGE_TITLE = "main.errorMessage.title";
    private static final String PROPERTIES_FILE_PREFIX_SELECT = "PublisherSelect";
    /**
     * The temp path suffix reuses the properties prefix; both are passed to
     * ApplicationProperties.load.
     */
    private static final String APP_TMP_PATHNAME_SUFFIX = PROPERTIES_FILE_PREFIX_SELECT;
    private static final String MAX_DOC_COUNT_PROPERTY = "oce.proxima.client.job.document.count.max";
    private static final String MAX_DOC_COUNT = "1000";
    /* Publisher Select settings. */
    private static final String FRAME_TITLE_PREFIX = "frame.title";
    private static final String PUBLISHER_NAME = "com.syveno.publisher.client.Name";
    private static final String PUBLISHER_VERSION = "com.syveno.publisher.client.Version";
    private static final String RUN_MODE = "com.syveno.publisher.client.RunMode";
    private static final String MULTI_INSTANCE = "com.syveno.publisher.client.EnableMultiInstance";
    /* System properties of other application components. */
    public static final String BACKEND_FACTORY = "com.syveno.publisher.client.BackendFactory";
    public static final String BACKEND_FACTORY_STUB = "com.syveno.publisher.client.backend.stub.StubBackendFactory";
    public static final String BACKEND_FACTORY_COMMON = "com.syveno.publisher.client.backend.common.CommonBackendFactory";
    private static final String PUBLISHER_UI_FACTORY = "com.syveno.publisher.UIFactory";
    private static final String PUBLISHER_UI_FACTORY_SELECT =
            "com.syveno.publisher.client.ui.obis.factory.PublisherSelectUIFactory";
    /**
     * Key whose value configureRunMode sets to either the stub or the Axis print service factory.
     */
    public static final String PRINT_SERVICE_FACTORY = "com.syveno.common.client.PrintServiceFactory";
    public static final String PRINT_SERVICE_FACTORY_STUB = "com.syveno.common.client.stub.StubPrintServiceFactory";
    public static final String PRINT_SERVICE_FACTORY_AXIS = "com.syveno.common.axis.proxy.AxisPrintServiceFactory";
    /* Dll library path */
    private static final String JAVA_LIBRARY_PATH_LEY = "java.library.path";
    private static final String APPLICATION_DATA_PATH = "com.syveno.publisher.ApplicationDataPath";
    private static final String APDFL_DIR = "apdfl";
    /**
     * Root folder name for user data; start appends the version folder name to it to build the
     * persistence path.
     */
    private static final String PUBLISHER_USER_DATA_RELATIVE_ROOT_PATH = ".PublisherSelect3";
    private static final Logger logger = Log.Trace;

    /**
     * Implicit exit is turned off so the JavaFX runtime keeps running after its last window
     * closes; a fresh PublisherHandler receives the login, logout and exit callbacks for this
     * launch.
     */
    private final void launch(List<String> devicesHostNames, List<String> driversName,
            String[] args) {
        PublisherHandler publisherHandler = new PublisherHandler();
        /* make sure to keep the application alive ! */
        Platform.setImplicitExit(false);
        PublisherLauncher.launch(devicesHostNames, driversName, args, publisherHandler);
    }

    /**
     * Launch the application.
     *
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        // Starts the JavaFX runtime, shows the preloader, then creates this class and calls start
        // on the JavaFX application thread.
        LauncherImpl.launchApplication(PublisherSelectLauncher.class,
        		PublisherSelectPreloader.class, args);
    }

    private static void addDatalogicsLibraryToClasspath() {
        // Prepends the apdfl folder under the application data path to java.library.path; with
        // data path D and library path L the new value is D, apdfl, then L, each joined by the
        // platform separators and with a trailing path separator.
        System.setProperty(JAVA_LIBRARY_PATH_LEY, System.getProperty(APPLICATION_DATA_PATH)
                + File.separator + APDFL_DIR + File.pathSeparator + System.getProperty(
                JAVA_LIBRARY_PATH_LEY) + File.pathSeparator);
        /*
         * Make sure that the JVM does not "cache" the library path,
         * forcing a re-initialisation.
         */
        try {
            // ClassLoader caches the parsed library path in its private sys_paths field; clearing
            // it makes the next native library load parse java.library.path again. If reflection
            // fails, the stack trace is printed and startup goes on with the cached path.
            Field fieldSysPath = ClassLoader.class.getDeclaredField(SYS_PATHS);
            fieldSysPath.setAccessible(true);
            fieldSysPath.set(null, null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the JNA native library from the working directory if present.
     */
    private static void cleanJNAdependencies() {
        File libFile = new File(JNA_LIB_NAME);
        if (libFile.exists()) {
            // The result of delete is ignored, so a file that cannot be removed stays in place
            // without notice.
            libFile.delete();
        }
    }

    /**
     * Properties are loaded before the feature flags are set; a PublisherPropertyException becomes
     * an IllegalStateException, which start catches as a RuntimeException and passes to
     * handleUnexpectedException.
     */
    private static void configureSelect() throws IllegalStateException {

        try {
            ApplicationProperties.load(PROPERTIES_FILE_PREFIX_SELECT, APP_TMP_PATHNAME_SUFFIX);
            System.setProperty(MAX_DOC_COUNT_PROPERTY, MAX_DOC_COUNT);
            System.setProperty("oce.publisher.features.privateTemplateSupported", FALSE);
            System.setProperty("oce.publisher.features.thumbnailsSupported", TRUE);
            System.setProperty("oce.publisher.features.viewerSupported", FALSE);

            /* Adding Loaded Media Keys: */
            System.setProperty("oce.publisher.features.loadedMediaSupported", TRUE);

            // Missing name or version properties default to empty strings.
            String applicationName = System.getProperty(PUBLISHER_NAME, "");
            String version = System.getProperty(PUBLISHER_VERSION, "");
            String titleImageKey = FRAME_TITLE_PREFIX;
            ApplicationPersonalization.initInstance(applicationName, version, titleImageKey,
                    new ApplicationUISettings());
        } catch (PublisherPropertyException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the run mode from RUN_MODE, defaulting to Release, and sets the backend and print
     * service factory keys from it. Demonstrator gives stub backend and stub print service,
     * Simulator gives the common backend with the stub print service, and Release gives the common
     * backend with the Axis print service. Only Release also sets the UI factory property.
     */
    private static final RunMode configureRunMode() {
        RunMode runMode = RunMode.Release;
        String backendFactory = BACKEND_FACTORY_COMMON;
        String printServiceFactory = PRINT_SERVICE_FACTORY_AXIS;
        String runModeValue = System.getProperty(RUN_MODE, runMode.toString());
        try {
            // valueOf is case-sensitive: "Simulator" matches but "simulator" throws, the message
            // is printed to standard output, and runMode stays Release.
            runMode = RunMode.valueOf(runModeValue);
        } catch (RuntimeException runtimeException) {
            System.out.print(BAD_RUN_MODE_VALUE);
            System.out.print(runModeValue);
            System.out.println(CONTINUING_IN_RELEASE_MODE);
        }
        switch (runMode) {
            case Demonstrator:
                backendFactory = BACKEND_FACTORY_STUB;
                printServiceFactory = PRINT_SERVICE_FACTORY_STUB;
                break;
            case Simulator:
                backendFactory = BACKEND_FACTORY_COMMON;
                printServiceFactory = PRINT_SERVICE_FACTORY_STUB;
                break;
                // Only Release reaches this branch, since the other two constants have their own
                // cases.
                default:
            /* Release */
                backendFactory = BACKEND_FACTORY_COMMON;
                printServiceFactory = PRINT_SERVICE_FACTORY_AXIS;
                System.setProperty(PUBLISHER_UI_FACTORY, PUBLISHER_UI_FACTORY_SELECT);
                break;
        }
        System.setProperty(BACKEND_FACTORY, backendFactory);
        System.setProperty(PRINT_SERVICE_FACTORY, printServiceFactory);
        return runMode;
    }

    /**
     * Logs the error, prints the stack trace to both standard output and standard error, shows a
     * translated error dialog whose message receives the application name as its one argument,
     * then ends the JVM with status 1.
     */
    private static final void handleUnexpectedException(Throwable exception) {
        /* Output details to programmatic consumers. */
        Log.logError(PublisherSelectLauncher.class, MAIN_METHOD_ERROR, exception);
        /* Output details to user and services. */
        exception.printStackTrace(System.out);
        exception.printStackTrace(System.err);
        /* Give user and administrator the option of feedback. */
        String message = TranslationUtilities.getString(ERROR_MESSAGE, new Object[]{System.getProperty(
        		PUBLISHER_NAME, "")});
        String title = TranslationUtilities.getString(ERROR_MESSAGE_TITLE);
        OceanMessageDialog.createOceanMessageDialog(null, TranslationUtilities.getInstance(),
                title, message, 1, 4,
                1, 1);
        System.exit(1);
    }

	@Override
	public void start(Stage primaryStage) throws Exception {
		// The raw parameters are the command-line arguments in their original order.
		String[] args=getParameters().getRaw().toArray(new String[0]);
		
        try {
            /* Handle command line options. */
            CommandLineParser commandLineChecker = new CommandLineParser();
            // With no arguments the parser is skipped and Ok is assumed, so the application starts
            // normally.
            CliParsingResult parsingResult = CliParsingResult.Ok;
            if (args.length > 0) {
                parsingResult = commandLineChecker.check(args);
            }
            // Help branch: the preloader is closed, the help window is shown, and closing it ends
            // the JVM with status 0.
            if (parsingResult.shallDisplayCommandLineUsage()) {
                PublisherSelectPreloader.closePreloaderWindow();
                CliHelpWindow helpWindow = new CliHelpWindow();
                helpWindow.setVisible(true);
                helpWindow.addWindowListener(new WindowAdapter() {
                    /* Exit when help window closed by user. */
                    @Override
                    public void windowClosed(WindowEvent e) {
                        System.exit(0);
                    }
                });
            } else {
                /* Start Publisher. */
                configureSelect();
                // The same version value builds the persistence folder and drives the user data
                // upgrade below.
                UserDataVersionEnum currentVersion = UserDataVersionEnum.VERSION_X_Y_Z;
                // compute local persistence data folder path
                String currentLocalPersistenceRelativePath = PUBLISHER_USER_DATA_RELATIVE_ROOT_PATH
                        + File.separator + currentVersion.getPathName();
                System.setProperty(PublisherProperty.LocalPersistenceRelativePath.getKey(),
                        currentLocalPersistenceRelativePath);
                // Logging is started on both paths; on failure it is started before the message so
                // that the failure can be logged.
                try {
                    ApplicationProperties.loadAdvancedSettings();
                    initializeLogging();
                } catch (IOException e) {
                    initializeLogging();
                    Log.logPhase(ApplicationProperties.class, "Failed to load advanced settings ", e.getMessage());
                }
                // Order here: the stale JNA library is removed and the native path extended before
                // the user data upgrade runs.
                cleanJNAdependencies();
                addDatalogicsLibraryToClasspath();
                UpgradeApplication.upgradeUserData(currentVersion);
                
                // Resolve all settings prior to print.
                System.setProperty("com.syveno.publisher.client.ResolveAbleSettingsPriorToPrinting", TRUE);
                System.setProperty("oce.publisher.features.mirrorSupported", TRUE);
                System.setProperty("oce.publisher.features.printQualitySetType",
                        PrintQualitySetType.EconomyProductionPresentation.name());
                System.setProperty("oce.publisher.features.extendedTemplatesSupported", FALSE);
                System.setProperty("oce.publisher.features.fullEditableAcccountingFields", TRUE);
                // Set after the feature flags; the returned mode also decides below where the
                // device host names come from.
                RunMode runMode = configureRunMode();
                // set the persistence node name for Publisher Select
                System.setProperty("com.syveno.publisher.client.data.preferences.nodeName", "OcePublisherSelect");
                // check if another instance of option enabled
                boolean instanceExists = false;
                // Only a value equal to "false", ignoring case (the default), runs the
                // single-instance check; any other value, such as "true" or "yes", always starts a
                // new instance.
                String multiInstance = System.getProperty(MULTI_INSTANCE, Boolean.FALSE.toString());
                if (multiInstance.equalsIgnoreCase(Boolean.FALSE.toString())) {
                    instanceExists = PublisherInstanceManager.maybeSwitchToExistingPublisherInstance();
                }
                if (instanceExists) {
                    // The arguments are handed to the running instance, then this stage is closed
                    // and the JVM ends with status 0.
                    PublisherInstanceManager.sendCmdMessageToOtherInstance(args);
                    primaryStage.close();
                    System.exit(0);
                } else {
                    try {
                        ApplicationEnvironment.clean();
                        List<String> displayedDevicesHostNames;
                        List<String> driversNames;
                        // Release reads stored host names and drivers; the other modes use this
                        // machine's host name and an empty driver list. getLocalHost can throw
                        // UnknownHostException, an IOException, which the catch below handles.
                        if (runMode.equals(RunMode.Release)) {
                            /* Get the host names and drivers from the stored defaults. */
                            displayedDevicesHostNames = TargetHostNameUtilities.loadDefaultDisplayedDevicesHostNames();
                            driversNames = TargetHostNameUtilities.loadDefaultDriversNames();
                        } else {
                            /* Get the host name of this machine. */
                            logger.info(DEMO_SIM_LOGGER_INFO);
                            displayedDevicesHostNames = new ArrayList<String>();
                            displayedDevicesHostNames.add(InetAddress.getLocalHost().getHostName());
                            driversNames = new ArrayList<String>();
                        }
                        Log.logPhase(this, START, NEW_INSTANCE_LAUNCH);
                        // The launch runs on a new instance of this class rather than on the one
                        // JavaFX created.
                        PublisherSelectLauncher launcher = new PublisherSelectLauncher();
                        launcher.launch(displayedDevicesHostNames, driversNames, args);
                    } catch (IOException io) {
                        handleUnexpectedException(io);
                    }
                }
            }
        } catch (Error error) {
            handleUnexpectedException(error);
        } catch (RuntimeException runtime) {
            handleUnexpectedException(runtime);
        }
	}

    /**
     * ApplicationLogging.init runs first so that the phase message that follows goes through the
     * configured logging.
     */
    private void initializeLogging() {
        ApplicationLogging.init();
        Log.logPhase(this, START, LONGGING_INITIALIZED);
    }

    /**
     * The constant names are matched exactly against the RUN_MODE property value by valueOf.
     */
    private enum RunMode {
        Release, Demonstrator, Simulator
    }    // end enum RunMode
}	// end class PublisherSelectLauncher
