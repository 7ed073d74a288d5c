/*
 * Loads and saves per-printer settings in a Preferences node named by the printer's address, below
 * the product node named by PublisherProperty. Each setting group lives in its own child node. The
 * address constructor and setPreferences load every group into a field through that group's static
 * factory. The getters hand out those objects for editing, and each save method writes one group
 * back to the same child node it came from. Accounting settings and file filters are not cached;
 * each call reads them from, or creates them in, the store. The no-argument constructor leaves the
 * node null, so setPreferences must run before any load, save or node access.
 */
package com.syveno.publisher.client.data.preferences;

import com.syveno.beans.BeanCodec;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.data.preferences.hotfolder.HotFoldersConfiguration;
import com.syveno.publisher.client.data.properties.PublisherProperty;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javafx.beans.property.SimpleBooleanProperty;

public class UserPrinterPreferences {
  
  public String USER_NODE_NAME = UserPrinterPreferences.class.getName();
  private static final String  BANNER_PREFERENCES         = "BannerPreferences";
  private static final String  AUTOMATIC_ORIENTATION_PREFERENCES       = "AutomaticOrientationPreferences";
  private static final String  BASIC_ACCOUNTING_PREFERENCES    = "BasicAccounting";
  private static final String  TX_ACCOUNTING_PREFERENCES    = "TX_Accounting";
  private static final String FILE_FILTERS_NODE                        = "FileFiltersNode";
  private static final String ACCOUNTING_NODE = "AccountingNode";
  private static final String PREFERENCES_ACCOUNTING_SETTINGS = "AccountingSettingsPreferences";
  private static final String PREFERENCES_HOT_FOLDER_SETTINGS = "HotFolderSettingsPreferences";
  private static final String  PAGE_ORDER_PREFERENCES              = "BackToFront";
  
  private String printerName;
  private Preferences preferences;
  private AutomaticOrientationPerferences automaticOrientationPreferences;
  private BannerPreferences bannerPreferences;
  private BasicAccountingPreferences accountingPreferences;
  private AccountingForTXPreferences accountingTXPreferences;
  private PageOrderPreferences backToFront;
  /**
   * The property object is final and setters change only its value, so listeners attached through
   * getEmptyHFProperty stay attached.
   */
  private final SimpleBooleanProperty emptyHFProperty = new SimpleBooleanProperty();
  private HotFoldersConfiguration hotFolderPreferences;
  
  public UserPrinterPreferences(String ipAddr, String hostName) {
    
    this.printerName = ipAddr;
    String productNodeName = PublisherProperty.ProductPreferenceNodeName.getValue("/");
    // node() creates the product node and the per-address node if they do not exist yet, so a new
    // address gets fresh empty nodes rather than an error.
    preferences = Preferences.userRoot().node(productNodeName).node(ipAddr);
    automaticOrientationPreferences = loadAutomaticOrientationPerferences();
    bannerPreferences               = loadBannerPreferences();
    hotFolderPreferences            = loadHotFolderPreferences();
    accountingPreferences           = loadBasicAccountingPreferences();
    backToFront                     = loadBackToFrontOption();
    accountingTXPreferences         = loadTXAccountingPreferences();
  }

  /**
   * Every field except emptyHFProperty stays null. setPreferences must be called to attach a node
   * and load the groups.
   */
  public UserPrinterPreferences() {
  }

  /**
   * Builds from already loaded objects without touching the store. preferences and
   * accountingPreferences stay null, so the save methods throw and getBasicAccountingPreferences
   * returns null until setPreferences runs. That call then reloads every group and replaces the
   * objects passed here.
   */
  public UserPrinterPreferences(String printerName, AutomaticOrientationPerferences automaticOrientationPreferences, BannerPreferences bannerPreferences
      ,AccountingForTXPreferences accountingTXPreferences ,PageOrderPreferences backToFront, boolean emptyHFProperty
      ,HotFoldersConfiguration hotFolderPreferences) {
    this.printerName = printerName;
    this.automaticOrientationPreferences = automaticOrientationPreferences;
    this.bannerPreferences = bannerPreferences;
    this.accountingTXPreferences = accountingTXPreferences;
    this.backToFront = backToFront;
    this.emptyHFProperty.set(emptyHFProperty);
    this.hotFolderPreferences = hotFolderPreferences;
    
  }
  
  public void setPrinterName(String printerName){
    this.printerName = printerName;
  }

  public void setAutomaticOrientationPreferences(AutomaticOrientationPerferences automaticOrientationPreferences) {
    this.automaticOrientationPreferences = automaticOrientationPreferences;
  }

  public void setBannerPreferences(BannerPreferences bannerPreferences) {
    this.bannerPreferences = bannerPreferences;
  }

  public void setAccountingTXPreferences(AccountingForTXPreferences accountingTXPreferences) {
    this.accountingTXPreferences = accountingTXPreferences;
  }

  public void setBackToFront(PageOrderPreferences backToFront) {
    this.backToFront = backToFront;
  }
  
  public void setEmptyHFProperty(boolean emptyHFProperty) {
    this.emptyHFProperty.set(emptyHFProperty);
  }

  public void setHotFolderPreferences(HotFoldersConfiguration hotFolderPreferences) {
    this.hotFolderPreferences = hotFolderPreferences;
  }
  
  /**
   * Each load method opens its child node, creating it if absent, and passes it to the group's
   * static factory. The save methods use the same child names, so a name changed on one side only
   * would save to a node that is never loaded.
   */
  private AutomaticOrientationPerferences loadAutomaticOrientationPerferences() {
    Preferences preferences = this.preferences.node(AUTOMATIC_ORIENTATION_PREFERENCES);
    return AutomaticOrientationPerferences.createAutomaticOrientationPreference(preferences);
  }
  
  private PageOrderPreferences loadBackToFrontOption() {
    Preferences preferences = this.preferences.node(PAGE_ORDER_PREFERENCES);
    return PageOrderPreferences.createPageOrderPreferences(preferences);
  }
  
  private BannerPreferences loadBannerPreferences() {
    Preferences preferences = this.preferences.node(BANNER_PREFERENCES);
    return BannerPreferences.createBannerPreferences(preferences);
  }

  private BasicAccountingPreferences loadBasicAccountingPreferences() {
    Preferences pref = this.preferences.node(BASIC_ACCOUNTING_PREFERENCES); 
    return BasicAccountingPreferences.loadPreferences(pref);
  }
  
  private AccountingForTXPreferences loadTXAccountingPreferences() {
    Preferences pref = this.preferences.node(TX_ACCOUNTING_PREFERENCES); 
    return AccountingForTXPreferences.loadPreferences(pref);
  }

  private HotFoldersConfiguration loadHotFolderPreferences() {
    Preferences pref = this.preferences.node(PREFERENCES_HOT_FOLDER_SETTINGS); 
    return HotFoldersConfiguration.createHotFoldersPreferences(pref);
  }

  /**
   * Returns the raw node rather than a parsed object. Calling it creates the node, so
   * isFileFiltersPreferencesExist reports true afterwards.
   */
  private Preferences loadFileFiltersPreferences() {
    return preferences.node(FILE_FILTERS_NODE);
  }
  
  /**
   * Read from the store on every call rather than cached. The SettingPool is decoded from key
   * AccountingSettingsPreferences in the AccountingNode child, the same place
   * saveAccountingSettings encodes to.
   */
  public SettingPool loadAccountingSettings() {
    Preferences accountingPreferences = preferences.node(ACCOUNTING_NODE);
    return (SettingPool) BeanCodec.decode(accountingPreferences, PREFERENCES_ACCOUNTING_SETTINGS, new SettingPool());
  }
  
  /**
   * Each save writes the object currently held in the field, so edits made through the matching
   * getter are what gets stored. The field and the node must both be non-null.
   */
  public void saveAutomaticOrientationPerferences() {
    Preferences pref = this.preferences.node(AUTOMATIC_ORIENTATION_PREFERENCES);
    this.automaticOrientationPreferences.savePreferences(pref);
  }

  public void saveBannerPreferences() {
    Preferences pref = preferences.node(BANNER_PREFERENCES);
    bannerPreferences.savePreferences(pref);
  }
  
  public void saveBasicAccountingPreferences() {
    Preferences pref = preferences.node(BASIC_ACCOUNTING_PREFERENCES);
    accountingPreferences.savePreferences(pref);
    
  }
  
  public void saveTXAccountingPreferences() {
    Preferences pref = preferences.node(TX_ACCOUNTING_PREFERENCES);
    accountingTXPreferences.savePreferences(pref);
    
  }
  
  public void saveBackToFrontOption() {
    Preferences pref = preferences.node(PAGE_ORDER_PREFERENCES);
    backToFront.savePreferences(pref);
  }
  
  public void saveAccountingSettings(SettingPool accountingSettings) {
    Preferences accountingPreferences = preferences.node(ACCOUNTING_NODE);
    BeanCodec.encode(accountingSettings, accountingPreferences, PREFERENCES_ACCOUNTING_SETTINGS);
  }
  
  public void saveHotFolderPrinterSpecificPreferences() {
    Preferences pref = preferences.node(PREFERENCES_HOT_FOLDER_SETTINGS);
    // clear removes every key of this node but keeps its child nodes, so keys the new
    // configuration no longer writes are not left behind. If clearing fails, the trace is printed
    // and the save still goes ahead on top of the old keys.
    try {
      pref.clear();
    } catch (BackingStoreException e) {
      e.printStackTrace();
    }
    hotFolderPreferences.savePreferences(pref);
  }
      
  public AutomaticOrientationPerferences getAutomaticOrientationPerferences(){
    return automaticOrientationPreferences;
  }
      
  public PageOrderPreferences getBackToFrontOption(){
    return backToFront;
  }
    
  public BannerPreferences getBannerPreferences(){
    return bannerPreferences;
  }
      
  public BasicAccountingPreferences getBasicAccountingPreferences(){
    return accountingPreferences;
  }

  public AccountingForTXPreferences getTXAccountingPreferences(){
    return accountingTXPreferences;
  }
  
  public Preferences getFileFiltersPreferences() {
    return loadFileFiltersPreferences();
  }
  
  public HotFoldersConfiguration getHotFolderPreferences(){
    return hotFolderPreferences;
  }
  
  public SimpleBooleanProperty getEmptyHFProperty() {
    return emptyHFProperty;
  }
 
  /**
   * Works whether or not the node existed, because getFileFiltersPreferences creates it before
   * removeNode deletes it with its keys and children. A store failure is thrown to the caller.
   */
  public void cleanFileFiltersPreferences() throws BackingStoreException {
    Preferences filtersNode = getFileFiltersPreferences();
    filtersNode.removeNode();
  }
  
  /**
   * nodeExists does not create the node. It returns false both when the node is absent and when
   * the store cannot be read, so callers cannot tell the two cases apart.
   */
  public boolean isFileFiltersPreferencesExist() {
    try {
      return preferences.nodeExists(FILE_FILTERS_NODE);
    } catch (BackingStoreException e) {
      return false;
    }
  }

 
  /**
   * Swaps the node and reloads all six cached groups from it, so unsaved edits to the previous
   * objects are discarded. printerName and emptyHFProperty are left as they were.
   */
  public void setPreferences(Preferences preferences) {
    this.preferences = preferences;
    
    automaticOrientationPreferences = loadAutomaticOrientationPerferences();
    bannerPreferences               = loadBannerPreferences();
    accountingPreferences           = loadBasicAccountingPreferences();
    hotFolderPreferences            = loadHotFolderPreferences();
    backToFront                     = loadBackToFrontOption();
    accountingTXPreferences         = loadTXAccountingPreferences();
  }
  
  public Preferences getPreferences() {
    return preferences;
  }
  
  public String getPrinterName(){
    return this.printerName;
  }
}
