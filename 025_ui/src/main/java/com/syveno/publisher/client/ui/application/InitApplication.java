/*
 * Starts the client. Static launch first sets the default locale from preferences or the
 * installation locale, queues the Swing look-and-feel setup and shows a splash message. It then
 * builds an instance whose constructor registers services, starts printer discovery and checks the
 * native libraries, ending the process if they fail. A Swing timer polls until discovery has
 * finished and the constructor has completed, then shows the login stage on the JavaFX thread. A
 * successful connection applies the stored language and metrics unit and opens the main client.
 * The exit task chosen at construction either saves preferences, logs out every printer and exits,
 * or logs out, saves device addresses and preferences and calls launch again, with shared state
 * reached through PublisherContextManager and PublisherSelectMainStage.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.generic.connexion.printer_discovery.api.InstantPrinterDiscoveryService;
import com.syveno.generic.connexion.printer_discovery.api.InstantPrinterDiscoveryServiceFactory;
import com.syveno.generic.library.api.LibraryProvider;
import com.syveno.lombok.business.interpreter.ImagingLibrary;
import com.syveno.publisher.client.data.preferences.UserLoginPreferences;
import com.syveno.publisher.client.data.preferences.UserPreferences;
import com.syveno.publisher.client.data.preferences.UserPrinterPreferences;
import com.syveno.publisher.client.data.properties.PublisherProperty;
import com.syveno.publisher.client.data.properties.PublisherPropertyException;
import com.syveno.publisher.client.data.server.PublisherContext;
import com.syveno.publisher.client.logic.api.ConnectionManager;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.api.LoginManager;
import com.syveno.publisher.client.logic.api.PersistenceManager;
import com.syveno.publisher.client.logic.api.TemplateManager;
import com.syveno.publisher.client.logic.api.persistence.PersistenceManagerException;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.logic.persistence.PublisherPreferences;
import com.syveno.publisher.client.ui.application.floatingWindow.AccessDeniedWindow;
import com.syveno.publisher.client.ui.launch.ApplicationProperties;
import com.syveno.publisher.client.ui.launch.PublisherListener;
import com.syveno.publisher.client.ui.launch.PublisherSelectPreloader;
import com.syveno.publisher.client.ui.launch.SplashScreenHelper;
import com.syveno.publisher.client.ui.launch.TargetHostNameUtilities;
import com.syveno.publisher.client.ui.login.listeners.LoginSucceddedListener;
import com.syveno.publisher.client.ui.login.model.printersview.LoginModel;
import com.syveno.publisher.client.ui.resources.ApplicationPersonalization;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.swing.ocean.OceanLookAndFeelManager;
import com.syveno.util.Log;
import com.syveno.util.service.DatalogicsService;
import com.syveno.util.service.PokerService;
import com.syveno.util.service.ServiceManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javafx.application.Platform;

import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * Instances are created only by init. Each one stays reachable through its exit task, which is
 * registered with the main stage, and through the login listener it builds.
 */
public class InitApplication {

  /**
   * Translation keys for the title and body of the window shown when native libraries fail to
   * load; both are formatted with the application name.
   */
  private static final String START_ERROR_DEPENDENCIES = "start.error.dependencies";

  private static final String START_ERROR_TITLE = "start.error.title";

  private static final String ERROR_WHEN_LOADING_THE_NATIVE_LIBRARIES =
      "Error when loading the native libraries";

  /**
   * Translation key for the splash-screen text, formatted with APP_NAME.
   */
  private static final String SPLASH_SCREEN_MESSAGE_ID =
      "com.syveno.publisher.client.ui.application.InitApplication.SplashScreenMessage";

  /**
   * Language codes accepted from the installation locale. normalizeInstallerProperty only checks
   * whether a key is present, so the values are never read for anything else. Keys are a bare
   * language, or language_country for the two Chinese entries.
   */
  private static final Map<String, String> MAP_LANGUAGE = new HashMap<>();

  static {
    // supported language
    MAP_LANGUAGE.put("en", ""); // NOI18N
    MAP_LANGUAGE.put("fr", ""); // NOI18N
    MAP_LANGUAGE.put("de", ""); // NOI18N
    MAP_LANGUAGE.put("it", ""); // NOI18N
    MAP_LANGUAGE.put("nl", ""); // NOI18N
    MAP_LANGUAGE.put("ja", ""); // NOI18N
    MAP_LANGUAGE.put("es", ""); // NOI18N
    MAP_LANGUAGE.put("da", ""); // NOI18N
    MAP_LANGUAGE.put("fi", ""); // NOI18N
    MAP_LANGUAGE.put("hu", ""); // NOI18N
    MAP_LANGUAGE.put("no", ""); // NOI18N
    MAP_LANGUAGE.put("pt", ""); // NOI18N
    MAP_LANGUAGE.put("cs", ""); // NOI18N
    MAP_LANGUAGE.put("pl", ""); // NOI18N
    MAP_LANGUAGE.put("sv", ""); // NOI18N
    MAP_LANGUAGE.put("ko", ""); // NOI18N
    MAP_LANGUAGE.put("ru", ""); // NOI18N
    MAP_LANGUAGE.put("zh_CN", ""); // NOI18N
    MAP_LANGUAGE.put("zh_TW", ""); // NOI18N
  }

  /**
   * Fallback used when the installation locale is unsupported, or is English outside the US.
   */
  private static final String DEFAULT_LANGUAGE_COUNTRY = "en_GB"; // NOI18N
  /**
   * Read once when the class is initialized; used for the splash text and the ready-to-login log
   * line.
   */
  private static final String APP_NAME = ApplicationPersonalization.getApplicationName();
  private static final Logger logger = Log.Trace;
  /**
   * Host names of the devices offered at login; entry i pairs with entry i of driversNames.
   */
  private final List<String> devicesHostNames;
  /**
   * Driver names parallel to devicesHostNames; null when launch is called from RestartTask.
   */
  private final List<String> driversNames;
  private final PublisherListener publisherListener;
  /**
   * Chosen once in the constructor and also handed to the main stage and to PublisherClient.
   */
  private final ExitTask exitTask;
  /**
   * Command-line arguments forwarded to PublisherClient.showPublisherClient; a restart passes an
   * empty array.
   */
  private final String[] args;
  // Helper to handle race condition between login and preload / discovery steps.
  private boolean readyToLogin;

  /**
   * Runs start-up in a fixed order: services, then discovery (which only schedules the polling
   * timer), then the native-library check, which may end the process, and only then readyToLogin.
   * Because the timer waits for readyToLogin, the login stage cannot appear before the dependency
   * check has passed.
   */
  private InitApplication(
      List<String> devicesHostNames,
      List<String> driversName,
      String[] args,
      PublisherListener publisherListener) {
    this.devicesHostNames = devicesHostNames;
    this.driversNames = driversName;
    this.args = args;
    this.publisherListener = publisherListener;
    this.readyToLogin = false;

    // RestartTask relaunches the application in this process instead of exiting; the choice is
    // made only here, from the feature list.
    if (PublisherContextManager.getInstance().getFeatureListManager().isTc4Platorm()) {
      this.exitTask = new RestartTask();
    } else {
      this.exitTask = new TerminationTask();
    }

    // Registered before services start, so the main stage holds the exit task from this point on.
    PublisherSelectMainStage.getInstance().setExitTask(exitTask);
    // Launch services
    launchServices();
    launchPrinterDiscovery();
    checkDependencies();
    readyToLogin = true;
  }

  /**
   * Both services are registered by canonical class name; ServiceManager.stopServices in the exit
   * tasks is the counterpart.
   */
  private void launchServices() {
    // Launch Poker Service & Datalogics Service
    ServiceManager.getInstance().add(PokerService.class.getCanonicalName());
    ServiceManager.getInstance().add(DatalogicsService.class.getCanonicalName());
  }

  private void launchPrinterDiscovery() {
    // Discovery is on unless the system property is set to anything other than true, ignoring
    // case; for example FALSE or no both disable it.
    String discoveryEnabled =
        System.getProperty(
            "com.syveno.publisher.client.EnablePrinterDiscovery", Boolean.TRUE.toString());
    if (discoveryEnabled.equalsIgnoreCase(Boolean.TRUE.toString())) {
      Log.logPhase(this, "launchPrinterDiscovery", "Start printer discovery");
      InstantPrinterDiscoveryService discoveryService =
          InstantPrinterDiscoveryServiceFactory.createServiceInstance();
      // The monitor returned by discover() is the one the timer polls for completion.
      PublisherSelectMainStage.getInstance().setDiscoveryMonitor(discoveryService.discover());
    } else {
      // With discovery disabled the stage's monitor is reset; the timer treats a null monitor as
      // completed.
      PublisherSelectMainStage.getInstance().resetDiscoveryMonitor();
    }

    // The Swing timer is created from a JavaFX runnable and its ticks arrive on the Swing event
    // thread, so showLoginFrame is sent back to the JavaFX thread with another runLater.
    Platform.runLater(
        new Runnable() {
          @Override
          public void run() {
            // Polls every 250 ms until discovery is complete and the constructor has set
            // readyToLogin, then stops itself through the event source so the login frame is shown
            // once.
            Timer timer =
                new Timer(
                    250,
                    new ActionListener() {
                      @Override
                      public void actionPerformed(ActionEvent e) {
                        boolean discoveredCompleted =
                            PublisherSelectMainStage.getInstance().getDiscoveryMonitor() == null
                                || PublisherSelectMainStage.getInstance()
                                    .getDiscoveryMonitor()
                                    .isCompleted();
                        Log.logPhase(this, "launchPrinterDiscovery", "Discovery complete");
                        if (discoveredCompleted && readyToLogin) {
                          Timer timer = ((Timer) e.getSource());
                          timer.stop();
                          Platform.runLater(() -> showLoginFrame());
                        }
                      }
                    });
            timer.start();
          }
        });
  }

  /**
   * Closes the preloader, reads the login preferences from the local user preferences, builds the
   * LoginModel from the paired host and driver lists and hands it to the main stage.
   */
  private void showLoginFrame() {
    PublisherSelectPreloader.closePreloaderWindow();
    Log.logPhase(this, "showLoginFrame", "Trigger show login frame");

    UserPreferences userPreferences =
        PublisherContextManager.getInstance().getLocalUserPreferences();
    final UserLoginPreferences loginPreferences = userPreferences.getLoginPreferences();

    // we will enter the application directly except when option "select printer when logging" is
    // checked
    boolean autoConnect = !loginPreferences.getSelectPrinterWhenLogin();

    PublisherSelectMainStage mainStage = PublisherSelectMainStage.getInstance();
    // Demo mode is read once here for the model's initial state; later changes reach the model
    // through the listener added below.
    boolean demoMode = mainStage.getIsDemoModeActive().getValue();
    ConnectionManager connectionManager = PublisherContextManager.getConnectionManager();
    // Forwards a successful connection to connectSucceded on this instance, which needs its args,
    // exitTask and publisherListener.
    LoginSucceddedListener loginListener =
        new LoginSucceddedListener() {
          @Override
          public void connectSuccedded(
              List<String> connectedPrinters,
              String[] requestedHostnames,
              Map<String, String> driversMap) {
            connectSucceded(connectedPrinters, requestedHostnames, driversMap);
          }
        };
    // Pairs host and driver by index and stops at the shorter list: hosts [a, b] with drivers [d1]
    // give {a=d1}, and a null driver list, as a restart passes, leaves the map empty.
    Map<String, String> driversMap = new HashMap<>();
    // driver names are absent when relaunched after a restart
    for (int i = 0;
        driversNames != null && i < driversNames.size() && i < devicesHostNames.size();
        i++) {
      driversMap.put(devicesHostNames.get(i), driversNames.get(i));
    }
    final LoginModel loginModel =
        new LoginModel(connectionManager, loginListener, demoMode, autoConnect);
    loginModel.initPrinterModels(devicesHostNames, driversMap);
    PublisherSelectMainStage.getInstance()
        .getIsDemoModeActive()
        .addListener(loginModel.demoPropertyListener);

    mainStage.initMainStage(loginModel);
    final String clientAppName = APP_NAME;
    final String clientVersionNumber = ApplicationPersonalization.getVersion();
    Object[] params = {clientAppName, clientVersionNumber};
    logger.log(
        Level.INFO, "The application : {0}, version : {1} is initialized and ready to login", params);
  }

  /**
   * Reached through the login listener. The first connected printer's context decides whether
   * login succeeded, so connectedPrinters must hold at least one name, and nothing happens when
   * that context is not logged in. On success listeners are told first, then the stored language
   * and metrics unit become the process defaults.
   */
  public void connectSucceded(
      List<String> connectedPrinters,
      String[] requestedHostnames,
      Map<String, String> driversMap) {

    ContextManager contextManager = PublisherContextManager.getInstance(connectedPrinters.get(0));
    LoginManager loginManager = contextManager.getLoginManager();
    boolean isLoggedIn = loginManager.isLoggedIn();
    if (isLoggedIn) {
      publisherListener.publisherLoggedIn(connectedPrinters, driversMap, requestedHostnames);

      // Manage language preferences before launching main frame
      int metricsUnit = TranslationUtilities.getMetricsUnit();
      UserPreferences userPreferences = PublisherContextManager.getUserPreferences();
      String metricsUnitKey = userPreferences.getMetricsUnitPrefKey();
      // The stored metrics unit falls back to the current one as a decimal string; a non-numeric
      // stored value makes Integer.parseInt below throw after the locale has already been set.
      String sMetricsUnit = userPreferences.get(metricsUnitKey, "" + metricsUnit);
      String strLocale =
          userPreferences.get("Language", PublisherPreferences.DEFAULT_LANGUAGE);
      // Same split as toLocale: fr_CH gives language fr and country CH; a value with no
      // underscore, or with one before index 2, is used whole as the language.
      int index = strLocale.indexOf("_"); // NOI18N
      if (index > 1) {
        String language = strLocale.substring(0, index);
        String country = strLocale.substring(index + 1, strLocale.length());
        Locale.setDefault(new Locale(language, country));
      } else {
        Locale.setDefault(new Locale(strLocale));
      }
      metricsUnit = Integer.parseInt(sMetricsUnit);
      TranslationUtilities.setMetricsUnit(metricsUnit);
      Log.logPhase(this, "loginSucceded", "Trigger show main frame");
      PublisherClient.showPublisherClient(args, exitTask);
    }
  }

  /**
   * Acts only on a logged-in context. It stores templates and saves the printer preferences, and
   * when exit is true it also deletes their backing Preferences node; RestartTask passes false and
   * keeps the node. The logout still runs when saving fails, because the persistence error is
   * caught and only logged.
   */
  private void logout(boolean exit, ContextManager contextManager) {
    Log.logPhase(this, "logout", "Start logout");
    LoginManager loginManager = contextManager.getLoginManager();

    boolean isLoggedIn = loginManager.isLoggedIn();
    if (isLoggedIn) {
      PublisherContext publisherContext = contextManager.getPublisherContext();
      PersistenceManager persistenceManager = contextManager.getPersistenceManager();
      TemplateManager templateManager = contextManager.getTemplateManager();
      UserPrinterPreferences printerPrefs = publisherContext.getPrinterPreferences();

      templateManager.store();
      try {
        persistenceManager.saveUserPrinterPreferences(printerPrefs);
        if (exit) {
          try {
            Preferences prefs = printerPrefs.getPreferences();
            // Removal sits in the same try as the save, so it is skipped when the save throws.
            prefs.removeNode();
          } catch (BackingStoreException e) {
            Log.logWarning(
                PublisherClient.class, "No clean up of preferences after logout.\n" + e.toString());
          }
        }
      } catch (PersistenceManagerException ex) {
        Log.logError(PublisherClient.class, "Unable to save preferences", ex); // NOI18N
      }
      loginManager.logout();
    }
  }

  /**
   * Public entry point, also called by RestartTask to start again. In debug mode it reads
   * devicesHostNames.get(0), so the list must then be non-empty; a second host is logged only when
   * the list has exactly two entries.
   */
  public static void launch(
      List<String> devicesHostNames,
      List<String> driversName,
      String[] args,
      PublisherListener publisherListener) {
    if (Log.isDebugMode(InitApplication.class)) {
      Log.Trace.info("First device host name: " + devicesHostNames.get(0));
      if (devicesHostNames.size() == 2) {
        Log.Trace.info("Second device host name: " + devicesHostNames.get(1));
      }
    }
    init(devicesHostNames, driversName, args, publisherListener);
  }

  /**
   * The stored Language preference wins, else the normalized installation locale. Any exception is
   * only logged, and since Locale.setDefault is the last step, a failure leaves the default locale
   * as it was.
   */
  private static void initLocalization() {
    try {
      Locale defaultLocale = Locale.getDefault();
      String installationLocaleAsString = normalizeInstallerProperty(defaultLocale);
      UserPreferences userPreferences =
          PublisherContextManager.getInstance().getLocalUserPreferences();
      String localeAsString =
          userPreferences.get("Language", installationLocaleAsString);
      Locale locale = toLocale(localeAsString);
      Locale.setDefault(locale);
    } catch (Exception ex) {
      Log.logError(InitApplication.class, "Unable to manage language params", ex);
    }
  }

  /**
   * Splits at the first underscore when it sits at index 2 or later: en_GB gives Locale(en, GB),
   * zh_TW gives Locale(zh, TW), and ja gives Locale(ja).
   */
  private static Locale toLocale(String localeAsString) {
    assert localeAsString != null;
    Locale locale = new Locale(localeAsString);
    int index = localeAsString.indexOf("_");
    if (index > 1) {
      String language = localeAsString.substring(0, index);
      String country = localeAsString.substring(index + 1, localeAsString.length());
      locale = new Locale(language, country);
    }
    return locale;
  }

  /**
   * Reads the installation locale property with the JVM locale string as argument and maps it to
   * one code. A supported key is kept, except en, which becomes en_US when the JVM locale's
   * country is US and en_GB otherwise. Anything else gives en_GB: de stays de, en on a CA machine
   * gives en_GB, and fr_FR gives en_GB because only bare fr is a key.
   */
  private static String normalizeInstallerProperty(Locale locale) {
    String localeAsString = locale.toString();
    String installationLocale = PublisherProperty.InstallationLocale.getValue(localeAsString);
    assert installationLocale != null;
    String country = MAP_LANGUAGE.get(installationLocale);
    if (country != null) {
      // locale was for a supported language
      if (installationLocale.equalsIgnoreCase("en")) { // NOI18N
        country = locale.getCountry();
        if (country.equalsIgnoreCase("US")) { // NOI18N
          installationLocale = "en_US"; // NOI18N
        } else {
          installationLocale = DEFAULT_LANGUAGE_COUNTRY; // NOI18N
        }
      }
    } else {
      // locale was not supported, use DEFAULT_LANGUAGE_COUNTRY
      installationLocale = DEFAULT_LANGUAGE_COUNTRY; // NOI18N
    }
    return installationLocale;
  }

  /**
   * ableLoaded records whether the auto-behaviour manager loaded and picks which message is
   * logged. Every caught failure shows the access-denied window and ends the process with status
   * 0, so the constructor never sets readyToLogin and the login stage never appears.
   */
  private void checkDependencies() {
    // The native libraries need to be checked in case a library
    // was not pre-installed on a machine which would lead to a UnsatisfiedLinkError;
    // i.e. executing a native method without the native lib present
    boolean ableLoaded = false;
    final String clientAppName = ApplicationPersonalization.getApplicationName();
    // Stays empty in the logged messages when the local host name cannot be resolved.
    String clientHostName = "";
    try {
      Log.logPhase(this, "checkDependencies", "Get client host name");
      clientHostName = InetAddress.getLocalHost().getHostName();
    } catch (Exception ex) {
      // swallow this
    }
    // If the Publisher context could not be loaded then AutoBehaviour.dll is missing,
    // otherwise the failure comes from ImagingServices.dll.
    try {
      Log.logPhase(this, "checkDependencies", "Loading Publisher context");
      PublisherContextManager.getInstance().getAutoBehaviorManager();
      ableLoaded = true;
      Log.logPhase(this, "checkDependencies", "Loading ImageLibrary");
      LibraryProvider.getProvider().getLibraryInstance(ImagingLibrary.class);

    } catch (java.lang.UnsatisfiedLinkError ule) {
      // UnsatisfiedLinkError is caught before the general Throwable clause, so a missing library
      // gets the library-specific message while other errors take the branch below.
      showAccesDeniedWindow(clientAppName, ule);
      System.out.println(ule.getMessage());
      ule.printStackTrace();
      if (!ableLoaded) {
        final String ableDll = "AutoBehaviour.dll"; // NOI18N

        // Message parameters: application name, host name, library file name, then the application
        // name again.
        Object[] params = {clientAppName, clientHostName, ableDll, clientAppName};
        Log.Trace.log(Level.SEVERE, "logging.message.ERROR_CANNOT_LOAD_ABLE_DLL", params); // NOI18N
      } else {
        final String pokerDll = "ImagingServices.dll"; // NOI18N

        Object[] params = {clientAppName, clientHostName, pokerDll, clientAppName};
        Log.Trace.log(
            Level.SEVERE, "logging.message.ERROR_CANNOT_LOAD_POKER_DLL", params); // NOI18N
      }
      System.exit(0);

    } catch (Throwable err) {
      // For any other error a message is logged only when the first step had succeeded; an early
      // failure is recorded only by the SEVERE log in showAccesDeniedWindow.
      showAccesDeniedWindow(clientAppName, err);
      if (ableLoaded == true) {
        Object[] params = {clientAppName, clientHostName, clientAppName};
        Log.Trace.log(
            Level.SEVERE, "logging.message.ERROR_CANNOT_INITIALIZE_POKER", params); // NOI18N
      }
      System.exit(0);
    }
  }

  /**
   * Logs the cause at SEVERE, then builds the translated access-denied window, with title and
   * message both formatted with the application name.
   */
  private void showAccesDeniedWindow(final String clientAppName, Throwable ule) {
    Log.Trace.log(Level.SEVERE, ERROR_WHEN_LOADING_THE_NATIVE_LIBRARIES, ule);

    String messageTitle =
        TranslationUtilities.getString(START_ERROR_TITLE, new Object[] {clientAppName});
    String message =
        TranslationUtilities.getString(START_ERROR_DEPENDENCIES, new Object[] {clientAppName});
    new AccessDeniedWindow(messageTitle, message);
  }

  /**
   * The default locale is set first, before the splash message is translated. The look and feel is
   * only queued on the Swing thread, and the constructor then runs the rest of start-up.
   */
  private static void init(
      List<String> devicesHostNames,
      List<String> driversName,
      String[] args,
      PublisherListener publisherListener) {

    initLocalization();

    loadSwingLookAndFeel();

    setMessageInSplashScreen();

    new InitApplication(devicesHostNames, driversName, args, publisherListener);
  }

  /**
   * Exit path that ends the process: it saves preferences, logs out every printer and exits. The
   * work runs on a new thread while the ExitStage is shown, and the final close and System.exit go
   * back to the JavaFX thread.
   */
  private class TerminationTask implements ExitTask {
    @Override
    public void run() {
      Log.logPhase(this, "TerminationTask", "Show Exit frame");
      final ExitStage exitFrame = new ExitStage();

      // Running the following in a different thread allows the progress frame
      // to be updated correctly
      new Thread(
              () -> {
                Log.logPhase(this, "TerminationTask", "Start termination task");
                final List<String> connectedPrinters =
                    PublisherContextManager.getLoggedInPrinterNames();
                // With no printer logged in, the context the preferences were read through
                // provides the persistence manager.
                if (connectedPrinters.isEmpty()) {
                  Log.logPhase(this, "TerminationTask", "No printer connected");
                  ContextManager publisherContextManager =
                      PublisherContextManager.getUserPreferencesContext();
                  // Services are stopped here directly because this branch skips logOutAndExit,
                  // which stops them in its finally block.
                  saveUserPreferences(publisherContextManager);
                  stopServices();

                  Platform.runLater(
                      () -> {
                        // The finally block makes System.exit run even when closing the exit stage
                        // throws.
                        try {
                          exitFrame.close();
                        } finally {
                          System.exit(0);
                        }
                      });
                } else { // logged in to at least one printer
                  ContextManager publisherContextManager =
                      PublisherContextManager.getInstance(connectedPrinters.get(0));
                  // Preferences are saved only when the first printer's context holds a Publisher
                  // context, through the context that start-up reads them from; logout and exit
                  // follow either way.
                  if (publisherContextManager.getPublisherContext() != null) {
                    saveUserPreferences(PublisherContextManager.getUserPreferencesContext());
                    saveAdvancedPreferences();
                  }
                  logOutAndExit(exitFrame);
                }
              })
          .start();
    }

    private void stopServices() {
      ServiceManager.getInstance().stopServices();
    }

    /**
     * Saves the UI preferences, then persists the user preferences through the given context's
     * persistence manager and deletes their Preferences node. The node is removed only after a
     * successful save, and a removal failure is only a warning.
     */
    private void saveUserPreferences(ContextManager contextManager) {
      Log.logPhase(this, "TerminationTask", "Start save UI preferences");
      PublisherContextManager.getUserPreferences().saveUiPreferences();
      Log.logPhase(this, "TerminationTask", "Finished save UI preferences");
      // save user preferences on disk
      Log.logPhase(this, "TerminationTask", "Start save User Preferences");
      PersistenceManager persistenceManager = contextManager.getPersistenceManager();
      UserPreferences userPrefs = PublisherContextManager.getUserPreferences();
      try {
        persistenceManager.saveUserPreferences(userPrefs);
        Preferences prefs = userPrefs.getPreferences();
        try {
          prefs.removeNode();

        } catch (Exception e) {
          Log.logWarning(
              PublisherClient.class, "No clean up of preferences after logout.\n" + e.toString());
        }
      } catch (PersistenceManagerException ex) {
        Log.logError(PublisherClient.class, "Unable to save preferences", ex);
      }
      Log.logPhase(this, "TerminationTask", "Finished save User Preferences");
    }

    /**
     * A failure to store the advanced settings is logged and does not stop the exit.
     */
    private void saveAdvancedPreferences() {
      try {
        Log.logPhase(this, "TerminationTask", "Start save advanced properties");
        ApplicationProperties.storeAdvancedSettings();
        Log.logPhase(this, "TerminationTask", "Stop save advanced properties");
      } catch (PublisherPropertyException ex) {
        Log.logError(this, "TerminationTask - Failed to save advanced properties", ex);
      }
    }

    /**
     * Passes the current printer list to the listener, logs out each logged-in printer with exit
     * set to true so its preference node is removed, then reports exiting. Any Throwable goes to
     * Logger.throwing, which records at FINER level, and the finally block still stops services
     * and exits the process.
     */
    private void logOutAndExit(ExitStage shutdownDialog) {
      try {
        final List<String> connectedPrinters = PublisherContextManager.getLoggedInPrinterNames();
        publisherListener.recreatePrinterList(connectedPrinters);
        for (String printerName : connectedPrinters) {
          ContextManager publisherContextManager = PublisherContextManager.getInstance(printerName);
          LoginManager loginManager = publisherContextManager.getLoginManager();
          boolean isLoggedIn = loginManager.isLoggedIn();
          if (isLoggedIn) {
            logout(true, publisherContextManager);
            publisherListener.publisherLoggedOut();
          }
        }
        publisherListener.publisherExiting();
      } catch (Throwable unexpected) {
        logger.throwing(
            ExitTask.class.getName(), "run", unexpected); // NOI18N

      } finally {
        stopServices();
        Platform.runLater(
            () -> {
              try {
                shutdownDialog.close();
              } finally {
                System.exit(0);
              }
            });
      }
    }
  }

  /**
   * Exit path for the platform chosen in the constructor. It logs out every printer without
   * removing their preference nodes, saves the device addresses and the user and advanced
   * preferences, then starts the application again in the same process through launch.
   */
  private class RestartTask implements ExitTask {
    @Override
    public void run() {
      try {
        List<InetAddress> devicesAdresses = new ArrayList<>();

        List<String> connectedPrinters = PublisherContextManager.getLoggedInPrinterNames();
        for (String printerName : connectedPrinters) {
          LoginManager loginManager =
              PublisherContextManager.getInstance(printerName).getLoginManager();
          // The address is collected for every listed printer, logged in or not, before that
          // printer is logged out.
          devicesAdresses.add(loginManager.getDeviceAddress());
          boolean isLoggedIn = loginManager.isLoggedIn();
          if (isLoggedIn) {
            logout(false, PublisherContextManager.getInstance(printerName));
            publisherListener.publisherLoggedOut();
          }
        }
        ContextManager publisherContextManager = PublisherContextManager.getUserPreferencesContext();
        Log.logPhase(this, "RestartTask", "Start save printer addresses");
        // The collected addresses are saved together with an empty second list.
        TargetHostNameUtilities.saveDeviceAddress(devicesAdresses, new ArrayList<>());
        Log.logPhase(this, "RestartTask", "Finished save printer addresses");
        Log.logPhase(this, "RestartTask", "Start save UI preferences");
        PublisherContextManager.getUserPreferences().saveUiPreferences();
        Log.logPhase(this, "RestartTask", "Finished save UI preferences");
        // save user preferences on disk
        Log.logPhase(this, "RestartTask", "Start save User Preferences");
        PersistenceManager persistenceManager = publisherContextManager.getPersistenceManager();
        UserPreferences userPrefs = PublisherContextManager.getUserPreferences();
        try {
          persistenceManager.saveUserPreferences(userPrefs);
          Preferences prefs = userPrefs.getPreferences();
          try {
            prefs.removeNode();

          } catch (Exception e) {
            Log.logWarning(
                PublisherClient.class, "No clean up of preferences after logout.\n" + e.toString());
          }
        } catch (PersistenceManagerException ex) {
          Log.logError(PublisherClient.class, "Unable to save preferences", ex);
        }
        try {
          Log.logPhase(this, "RestartTask", "Start save advanced properties");
          ApplicationProperties.storeAdvancedSettings();
          Log.logPhase(this, "RestartTask", "Stop save advanced properties");
        } catch (PublisherPropertyException ex) {
          Log.logError(this, "RestartTask - Failed to save advanced properties", ex);
        }
      } catch (Throwable unexpected) {
        logger.throwing(
            ExitTask.class.getName(), "run", unexpected); // NOI18N

      } finally {
        // The relaunch runs whatever happened above. Host names come from the saved defaults and
        // fall back to this instance's list on IOException. Driver names are passed as null, which
        // showLoginFrame's null check covers, and launch builds a new instance, so dependencies
        // are checked and discovery runs again.
        List<String> hostName = devicesHostNames;
        try {
          hostName = TargetHostNameUtilities.loadDefaultDisplayedDevicesHostNames();
        } catch (IOException ex) {
          Log.logError(
              this, "Default target host name could not be retrieved, using former one (" + devicesHostNames + ")", ex); // NOI18N
        }
        launch(hostName, null, new String[] {}, publisherListener);
      }
    }
  }

  /**
   * Runs after initLocalization, so the text is translated in the locale chosen there.
   */
  private static void setMessageInSplashScreen() {
    final String message =
        TranslationUtilities.getString(SPLASH_SCREEN_MESSAGE_ID, new Object[] {APP_NAME});
    SplashScreenHelper.setMessageInSplashScreen(message);
  }

  /**
   * Queued with invokeLater, so it returns before the defaults are installed. Setting
   * FileChooser.readOnly to true stops Swing file choosers from creating new folders or renaming
   * files.
   */
  private static void loadSwingLookAndFeel() {
    SwingUtilities.invokeLater(
        new Runnable() {
          @Override
          public void run() {
            OceanLookAndFeelManager.installDefaults();
            UIManager.put("FileChooser.readOnly", Boolean.TRUE); // NOI18N
          }
        });
  }
}
