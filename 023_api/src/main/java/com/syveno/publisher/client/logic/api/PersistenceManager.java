package com.syveno.publisher.client.logic.api;

import com.syveno.publisher.client.data.preferences.UserPreferences;
import com.syveno.publisher.client.data.preferences.UserPrinterPreferences;
import com.syveno.publisher.client.logic.api.persistence.PersistenceManagerException;
import com.syveno.publisher.persistency.template.PersistentTemplateCatalog;

import java.util.Properties;

/**
 * The PersistenceManager is responsible for making different user settings persistent on disk
 * without the need for the user to explicitly save these. A typical example of these are the
 * accept/reject settings in the Handle Mismatches dialog. Another example are the location and size
 * of the main window and other frames.
 * 
 * The persistence manager provides appropriate methods to retrieve and save the user preferences.
 */
public interface PersistenceManager {

    /**
     * Load user preferences.
     *
     * @return Loaded user preferences.
     */
    UserPreferences loadLocalUserPreferences();

    /**
     * Returns user preferences as a separate call from loadLocalUserPreferences above; the two are
     * not interchangeable, so callers choose by the set they need.
     */
    UserPreferences loadUserPreferences();

    /**
     * Save user preferences.
     *
     * @param preferences User preferences to be saved.
     * @throws PersistenceManagerException Cannot save user preferences.
     */
    void saveUserPreferences(UserPreferences preferences) throws PersistenceManagerException;

    /**
     * Load printer specific user preferences.
     *
     * @param printerId Printer the preferences are loaded for.
     * @param printerDisplayName Display name of the printer.
     * @return Loaded printer specific user preferences.
     */
    UserPrinterPreferences loadUserPrinterPreferences(String printerId, String printerDisplayName);

    /**
     * Save printer specific user preferences.
     *
     * @param preferences Printer specific user preferences to be saved.
     * @throws PersistenceManagerException Cannot save user preferences.
     */
    void saveUserPrinterPreferences(UserPrinterPreferences preferences) throws PersistenceManagerException;

    /**
     * Load the user template catalog.
     *
     * @return user template catalog.
     * @throws PersistenceManagerException problem loading user template catalog.
     */
    PersistentTemplateCatalog loadUserTemplateCatalog() throws PersistenceManagerException;

    /**
     * Store the user template catalog.
     *
     * @param persistentCatalog user template catalog to store.
     * @throws PersistenceManagerException problem storing user template catalog.
     */
    void storeUserTemplateCatalog(PersistentTemplateCatalog persistentCatalog) throws PersistenceManagerException;

    /**
     * Load the built-in template catalog.
     *
     * @return built-in template catalog.
     * @throws PersistenceManagerException problem loading builtin template catalog.
     */
    PersistentTemplateCatalog loadBuiltInTemplateCatalog() throws PersistenceManagerException;

    /**
     * Store the user hostname properties.
     *
     * @param hostnameProperties user hostname properties to store.
     * @throws PersistenceManagerException problem storing user hostname properties.
     */
    void storeTargetHostnameProperties(Properties hostnameProperties) throws PersistenceManagerException;

    /**
     * Load the user hostname properties.
     *
     * @return user hostname properties.
     * @throws PersistenceManagerException problem loading user hostname properties.
     */
    Properties loadTargetHostnameProperties() throws PersistenceManagerException;

    /**
     * Gets the User preferences.
     *
     * @return User preferences
     */
    UserPreferences getUserPreferences();

    /**
     * Sets the User preferences.
     *
     * @param userPreferences User preferences to be set.
     */
    void setUserPreferences(UserPreferences userPreferences);

    /**
     * Takes each advanced setting as a separate positional value and returns an
     * AdvancedSettingsPreferences; the overload below takes a ready-made object instead. printHPGL
     * and automaticDetectionPrinters are adjacent booleans, and several int and boolean values sit
     * next to each other, so swapped arguments still compile.
     */
    AdvancedSettingsPreferences setAdvancedSettingsPreferences(final boolean printHPGL,
                                                               final boolean automaticDetectionPrinters,
                                                               final int hotFoldersFrequency,
                                                               final boolean displayDomainName,
                                                               final double toleranceMargin,
                                                               final int printerInformationFrequency,
                                                               final boolean automaticDetectionTimeOutVisibility,
                                                               final int automaticDetectionTimeOut,
                                                               final String logLevel,
                                                               final int logFileSize,
                                                               final String lprTraces);

    /**
     * Read side of the advanced settings;
     * setAdvancedSettingsPreferences(AdvancedSettingsPreferences) is the matching write.
     */
    AdvancedSettingsPreferences getAdvancedSettingsPreferences();

    void setAdvancedSettingsPreferences(AdvancedSettingsPreferences preferences);

    /**
     * Unlike the other setters in this interface, this one declares PersistenceManagerException,
     * so callers must handle a failed update; on success it returns the resulting UserPreferences.
     */
    UserPreferences setLocalUserPreferences(boolean isMultiPagePdfPreferences, boolean isCleaningPreferencesHF, String metricsUnit) throws PersistenceManagerException;
}
