package com.syveno.publisher.client.data.preferences;

import com.syveno.beans.BeanCodec;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.lombok.business.types.User;
import com.syveno.publisher.client.data.preferences.hotfolder.HotFolderGeneralPreferences;
import com.syveno.publisher.client.data.properties.PublisherProperty;
import com.syveno.util.Log;

import java.awt.Dimension;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 This class contains the preferences
 */
public class UserPreferences {

    /**
     Constants
     */
    public static final String USER_NODE_NAME = UserPreferences.class.getName();
    public static String DEFAULT_INTERPRETATION_USES_TIMEOUT = "false";
    public static String DEFAULT_INTERPRETATION_TIMEOUT = "10";
    public static String DEFAULT_CALCOMP_STEP_SIZE = "ID_StepSize_2032";
    public static String DEFAULT_CALCOMP_MERGE_MODE = "ID_MergeMode_Calcomp_True";
    public static String DEFAULT_HPGL_SP0 = "ID_SP0_Hpgl_EndOfPlot";
    public static String DEFAULT_HPGL_MERGE_CONTROL = "ID_MergeMode_Hpgl_True";
    public static String DEFAULT_HPGL2_SP0 = "ID_SP0_Hpgl2_EndOfPlot";
    public static String DEFAULT_HPGL2_FUSION = "ID_Fusion_True";
    public static String DEFAULT_HPGL2_PRINTER_EMULATION = "ID_PrinterEmulation_HPDJ750C";
    public static String DEFAULT_HPGL2_PRINT_AREA =  "ID_PrintArea_UsePageSize";

    /**
     Preferences
     */
    private java.util.prefs.Preferences preferences;
    private UserPrintPreferences userPrintPreferences;
    private UserUiPreferences userUiPreferences;
    private UserLoginPreferences userLoginPreferences;
    private UserQuitPreferences userQuitPreferences;
    private HotFolderGeneralPreferences hotFolderPreferences;
    private MultipagePdfPreferences multipagePdfPreferences;
    private ClearHotFolderPreferences cleaningPreferencesHF;
    private String metricsUnit;
    private String jobOwner;

    private static final String EMULATION_PREFERENCES = "EmulationPreferences";
    private static final String FILE_FILTERS_NODE = "FileFiltersNode";
    private static final String PROFILE_PREFERENCES = "ProfilePreferences";
    private static final String PRINT_PREFERENCES = "PrintPreferences";
    private static final String UI_PREFERENCES = "UIPreferences";
    private static final String LOGIN_PREFERENCES = "LoginPreferences";
    private static final String QUIT_PREFERENCES = "QuitPreferences";
    private static final String CLEAR_HF_PREFERENCES = "ClearHotFolderPreferences";
    private static final String HOT_FOLDER_PREFERENCES = "HotFolderPreferences";
    private static final String MULTIPAGE_PDF_PREFERENCES = "MultipagePdfPreferences";

    /**
     Constructor
     */
    public UserPreferences() {
        // Node path: user root, then the product node, then this class's full name.
        String productNodeName = PublisherProperty.ProductPreferenceNodeName.getValue("/");
        preferences = java.util.prefs.Preferences.userRoot().node(productNodeName).node(USER_NODE_NAME);
        // Preferences.node creates a missing child, so each loader gets a node even on first run.
        // Missing keys fall back to each loader's defaults.
        userPrintPreferences = loadPrintPreferences();
        userUiPreferences = loadUiPreferences();
        userLoginPreferences = loadLoginPreferences();
        userQuitPreferences = loadQuitPreferences();
        hotFolderPreferences = loadHotFolderPreferences();
        multipagePdfPreferences = loadMultipagePdfPreferences();
        cleaningPreferencesHF=loadClearPreferencesHF();
    }

    /**
     Gets the value associated to a key.
     */
    public String get(String key, String def) {
        return preferences.get(key, def);
    }

    /**
     Sets the value associated to a key.
     */
    public void set(String key, String value) {
        preferences.put(key, value);
    }

    /**
     Gets the constant value associated to a key.
     */
    public String getConstant(String key, String def) {
        // Unlike get, a null def throws NullPointerException here.
        String defaultValue = def.toString();
        return get(key, defaultValue);
    }

    /**
     Sets the constant value associated to a key.
     */
    public void setConstant(String key, String value) {
        set(key, value);
    }

    /**
     Gets the dimension value associated to a key.
     */
    public Dimension getDimension(String key, Dimension def) {
        // Stored as "WxH", e.g. "800x600" gives width 800 and height 600. Text without "x" returns
        // def unchanged. Only the first "x" splits, so "800x600x2" fails on "600x2". Non-numeric
        // parts throw NumberFormatException. def must not be null.
        Dimension result = def;
        String defaultValue = def.width + "x" + def.height;
        String value = get(key, defaultValue);
        int index = value.indexOf("x");
        if (index > -1) {
            int width = Integer.parseInt(value.substring(0, index));
            int height = Integer.parseInt(value.substring(index + 1));
            result = new Dimension(width, height);
        }
        return result;
    }

    /**
     Sets the Dimension value associated to a key.
     */
    public void setDimension(String key, Dimension dim) {
        String value = dim.width + "x" + dim.height;
        set(key, value);
    }

    /**
     Gets the chained emulation properties.
     */
    public SettingPool getEmulationProperties() {
        // The value is decoded from the key that setEmulationProperties writes, so the two names
        // must stay equal. The cast expects a SettingPool back.
        return (SettingPool) BeanCodec.decode(preferences, EMULATION_PREFERENCES, new SettingPool());
    }

    /**
     Gets the chained profile properties.
     */
    public SettingPool getProfileProperties() {
        return (SettingPool) BeanCodec.decode(preferences, PROFILE_PREFERENCES, new SettingPool());
    }

    /**
     Sets the chained emulation properties (emulation settings).
     */
    public void setEmulationProperties(SettingPool emulationProperties) {
        BeanCodec.encode(emulationProperties, preferences, EMULATION_PREFERENCES);
    }

    /**
     Sets the chained profile properties.
     */
    public void setProfileProperties(SettingPool profileProperties) {
        BeanCodec.encode(profileProperties, preferences, PROFILE_PREFERENCES);
    }

    /**
     Gets the preferences
     */
    public java.util.prefs.Preferences getPreferences() {
        return preferences;
    }

    /**
     Sets the preferences
     */
    public void setPreferences(java.util.prefs.Preferences prefs) {
        // Reloads the sub-preferences from the new node. The UI preferences are reloaded here
        // as well.
        preferences = prefs;
        userPrintPreferences = loadPrintPreferences();
        userUiPreferences = loadUiPreferences();
        userLoginPreferences = loadLoginPreferences();
        userQuitPreferences = loadQuitPreferences();
        hotFolderPreferences = loadHotFolderPreferences();
        cleaningPreferencesHF = loadClearPreferencesHF();
        multipagePdfPreferences = loadMultipagePdfPreferences();
    }

    /**
     Puts default preferences for a specified user.
     */
    public void putDefaultPreferences(User user) {
    }

    /**
     * Get a Preferences object of this user for the FileFilters set for this user.
     * @return the Preferences object, creating it if it does not exist.
     */
    public java.util.prefs.Preferences getFileFiltersPreferences() {
        return loadFileFiltersPreferences();
    }

    /**
     * Method to remove the FileFilters preferences node for this user.
     * @throws BackingStoreException
     */
    public void cleanFileFiltersPreferences() throws BackingStoreException {
        // Fetching the node creates it if absent, so this works whether or not filters were
        // stored. A later getFileFiltersPreferences creates a fresh empty node.
        java.util.prefs.Preferences fileFilters = getFileFiltersPreferences();
        fileFilters.removeNode();
    }

    /**
     * Method to test the existence of the FileFilters node for this user.
     * @return true if the FileFilters preferences exist, false otherwise.
     */
    public boolean isFileFiltersPreferencesExist(){
        // A store that cannot be read is reported as "no node", not as an error.
        try {
            return preferences.nodeExists(FILE_FILTERS_NODE);
        } catch (BackingStoreException ex) {
            return false;
        }
    }

    private java.util.prefs.Preferences loadFileFiltersPreferences(){
        return preferences.node(FILE_FILTERS_NODE);
    }

    /**
     Returns the user print preferences.
     */
    public UserPrintPreferences getPrintPreferences() {
        return userPrintPreferences;
    }

    /**
     Returns the user UI preferences.
     */
    public UserUiPreferences getUiPreferences() {
        return userUiPreferences;
    }

    /* Returns the user Login preferences.
     */
    public UserLoginPreferences getLoginPreferences() {
        return userLoginPreferences;
    }

    /**
     Returns the user Quit preferences.
     */
    public UserQuitPreferences getQuitPreferences() { return userQuitPreferences; }

    /**
     Returns the user Clean HF preferences.
     */
    public ClearHotFolderPreferences getClearPreferencesHF(){ return cleaningPreferencesHF; }

    /**
     Returns the user HotFolder preferences.
     */
    public HotFolderGeneralPreferences getHotFolderPreferences(){ return hotFolderPreferences; }

    /**
     * Returns the user Multipage Pdf Preference, if set.
     * @return user multipage Pdf preference
     */
    public MultipagePdfPreferences getMultipagePdfPreferences(){ return multipagePdfPreferences; }

    /**
     Loads the local workstation user print preferences.
     */
    private UserPrintPreferences loadPrintPreferences() {
        java.util.prefs.Preferences preferences = this.preferences.node(PRINT_PREFERENCES);
        return UserPrintPreferences.createPrintPreferences(preferences);
    }

    /**
     Saves the local workstation user print preferences.
     */
    public void savePrintPreferences() {
        // The node is looked up again on each save, so it writes under the node currently set,
        // including one replaced by setPreferences.
        java.util.prefs.Preferences preferences = this.preferences.node(PRINT_PREFERENCES);
        userPrintPreferences.savePreferences(preferences);
    }

    /**
     Loads the local user UI preferences.
     */
    private UserUiPreferences loadUiPreferences() {
        java.util.prefs.Preferences preferences = this.preferences.node(UI_PREFERENCES);
        return UserUiPreferences.createUiPreferences(preferences);
    }

    /**
     Saves the local user UI preferences.
     */
    public void saveUiPreferences() {
        java.util.prefs.Preferences preferences = this.preferences.node(UI_PREFERENCES);
        userUiPreferences.savePreferences(preferences);
    }

    /**
     Loads the local user Login preferences.
     */
    private UserLoginPreferences loadLoginPreferences() {
        java.util.prefs.Preferences preferences = this.preferences.node(LOGIN_PREFERENCES);
        return UserLoginPreferences.createLoginPreferences(preferences);
    }

    /**
     Loads the local user Quit preferences.
     */
    private UserQuitPreferences loadQuitPreferences() {
        java.util.prefs.Preferences preferences = this.preferences.node(QUIT_PREFERENCES);
        return UserQuitPreferences.createQuitPreferences(preferences);
    }

    /**
     Loads the local user Clean HF preferences.
     */
    private ClearHotFolderPreferences loadClearPreferencesHF() {
        java.util.prefs.Preferences preferences = this.preferences.node(CLEAR_HF_PREFERENCES);
        return ClearHotFolderPreferences.createClearHFPreferences(preferences);
    }

    /**
     Saves the local user Login preferences.
     */
    public void saveLoginPreferences() {
        java.util.prefs.Preferences preferences = this.preferences.node(LOGIN_PREFERENCES);
        userLoginPreferences.savePreferences(preferences);
    }

    /**
     Saves the local user Quit preferences.
     */
    public void saveQuitPreferences() {
        Preferences preferences = this.preferences.node(QUIT_PREFERENCES);
        userQuitPreferences.savePreferences(preferences);
    }

    /**
     Saves the local user Clear HF preferences.
     */
    public void saveClearHFPreferences() {
        Preferences preferences = this.preferences.node(CLEAR_HF_PREFERENCES);
        cleaningPreferencesHF.savePreferences(preferences);
    }

    /**
     * Loads the local user Hot Folder preferences.
     */
    private HotFolderGeneralPreferences loadHotFolderPreferences() {
        java.util.prefs.Preferences preferences = this.preferences.node(HOT_FOLDER_PREFERENCES);
        return HotFolderGeneralPreferences.createHotFolderPreference(preferences);
    }

    /**
     * Loads the local user Multipage Pdf Preference.
     */
    private MultipagePdfPreferences loadMultipagePdfPreferences() {
        java.util.prefs.Preferences preferences = this.preferences.node(MULTIPAGE_PDF_PREFERENCES);
        return MultipagePdfPreferences.createPdfMultipagePreference(preferences);
    }
    /**
     * Saves the local user Hot Folder configuration.
     */
    public void saveHotFolderPreferences() {
        Preferences pref = preferences.node(HOT_FOLDER_PREFERENCES);
        hotFolderPreferences.savePreferences(pref);
    }

    /**
     * Saves the local user Multipage Pdf Preference.
     */
    public void saveMultipagePdfPreferences() {
        Preferences pref = preferences.node(MULTIPAGE_PDF_PREFERENCES);
        multipagePdfPreferences.savePreferences(pref);
    }

    /**
     Reset all user preferences
     */
    public void reset() {
        // clear removes only the keys of this node. The child nodes (print, UI, login, quit, hot
        // folder, PDF, filters, etc.) and the already loaded objects are left as they are. A store
        // failure is only logged, so callers cannot tell whether the reset happened.
        try {
            preferences.clear();
            preferences.flush();
        } catch (BackingStoreException ex) {
            Log.logWarning(UserPreferences.class, ex.getMessage());
        }
    }

    /**
     * Get a unique key for the Metrics Unit user preferences as a function of the current locale.
     * @return the preference key
     */
    public String getMetricsUnitPrefKey(String language) {
        // Gives one key per language, e.g. "fr_FR" gives "MetricsUnit_fr_FR".
        return PreferenceKey.METRICS_UNIT + "_" + language;
    }

    public String getMetricsUnitPrefKey() {
        // With no stored Language, the key is built from the JVM locale. If the JVM properties are
        // also unset, it becomes "en_GB", giving "MetricsUnit_en_GB".
        String defaultLanguage = System.getProperty ("user.language", "en") + "_"  + System.getProperty ("user.country", "GB");
        String language = get(PreferenceKey.LANGUAGE, defaultLanguage);
        return PreferenceKey.METRICS_UNIT + "_" + language;
    }

    /**
     * Kept in memory only; this class never persists it, and it is null until set.
     */
    public String getMetricsUnit() {
        return metricsUnit;
    }

    public void setMetricsUnit(String defaultMetricsUnit) {
        this.metricsUnit = defaultMetricsUnit;
    }

    /**
     * In memory only, never written to the store, and null until set.
     */
    public String getJobOwner() {
        return jobOwner;
    }

    public void setJobOwner(String jobOwner) {
        this.jobOwner = jobOwner;
    }
}
