package com.syveno.publisher.client.ui.launch;

import com.syveno.publisher.client.data.properties.PublisherProperty;
import com.syveno.publisher.client.logic.api.PersistenceManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.logic.util.HostNameResolveUtilities;
import com.syveno.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Reads and writes the target host name properties: the host and driver names of the first and
 * second devices from the last launch, and a space-separated list of recently used hosts capped by
 * MaxDeviceHostnameInList.
 */
public class TargetHostNameUtilities {
  
  private static final String LAST_UPDATE_PROPERTY_KEY = "last-update";

  
  private static final String DEFAULT_DEVICE_HOST_NAME_PROPERTY_KEY = "target-host-name";
  
  private static final String DEFAULT_DRIVER_NAME_PROPERTY_KEY = "target-driver-name";
  
  private static final String SECOND_DEVICE_HOST_NAME_PROPERTY_KEY = "second-target-host-name";
  
  private static final String SECOND_DRIVER_NAME_PROPERTY_KEY = "second-driver-name";
  
  private static final String DEVICE_HOST_NAME_LIST_PROPERTY_KEY = "target-host-name-list";
  
  /**
   * The fallback host name is the same text as the first-device key.
   */
  private static final String DEFAULT_DEVICE_HOST_NAME = DEFAULT_DEVICE_HOST_NAME_PROPERTY_KEY;
  
  private static final int DEFAULT_MAX_DEVICE_HOSTNAME_IN_LIST = 30;
  
  private static final Logger logger = Log.Trace;
  
  private static final String LOCALHOST = "localhost";
  
  /**
   * Enumerates the possible states of the property file recording the host
   * name.
   */
  private enum RecordState {
    Missing,
    OK,
  }
  
  private TargetHostNameUtilities() {
    // No visible constructor for utility class
  }
  
  
  /**
   * Load the default device host names that will be displayed on the launch panel
   * 
   * @return
   * default device host names
   * @throws IOException
   */
  public static final List<String> loadDefaultDisplayedDevicesHostNames() throws IOException {
    List<String> displayedDeviceHostName = new ArrayList<>();    
    String firstLoadedDeviceHostName;
    String secondLoadedDeviceHostName = "";
    
    Log.logPhase(TargetHostNameUtilities.class
               , "loadDefaultDisplayedDeviceHostName"
               , "Try to load target host name from target-host-name.properties");
    try {
      PersistenceManager persistenceManager = PublisherContextManager.getInstance().getPersistenceManager();
      Properties deviceHostNameProperties = persistenceManager.loadTargetHostnameProperties();
      RecordState recordState = getRecordState(deviceHostNameProperties);
      if (recordState == RecordState.OK) {
        // Load the host names of the first and second devices.
        firstLoadedDeviceHostName = deviceHostNameProperties.getProperty(DEFAULT_DEVICE_HOST_NAME_PROPERTY_KEY, "");
        firstLoadedDeviceHostName = firstLoadedDeviceHostName.trim();
        
        secondLoadedDeviceHostName = deviceHostNameProperties.getProperty(SECOND_DEVICE_HOST_NAME_PROPERTY_KEY, "");
        secondLoadedDeviceHostName = secondLoadedDeviceHostName.trim();        
      }
      else if (recordState == RecordState.Missing) {
        // If the host name properties are empty, load the host name from the installation property file.
        firstLoadedDeviceHostName = PublisherProperty.InstallationTargetHostName.getValue(DEFAULT_DEVICE_HOST_NAME);
        firstLoadedDeviceHostName = firstLoadedDeviceHostName.trim();
      } 
      else
        firstLoadedDeviceHostName = DEFAULT_DEVICE_HOST_NAME;
    }
    catch (Exception e) {
      Log.logPhase(TargetHostNameUtilities.class
                 , "loadDefaultDisplayedDeviceHostName"
                 , "Load host failed -" + e.getMessage());
      
      // If the host name properties could not be loaded, load the host name from the installation property file.
      firstLoadedDeviceHostName = PublisherProperty.InstallationTargetHostName.getValue(DEFAULT_DEVICE_HOST_NAME);
      firstLoadedDeviceHostName = firstLoadedDeviceHostName.trim();
    }

    String firstDisplayedDeviceHostName = getDisplayedDeviceHostName(0, firstLoadedDeviceHostName);
    displayedDeviceHostName.add(0, firstDisplayedDeviceHostName);
    
    // The second device is shown only when a non-blank name was stored. The installation fallback
    // never provides one, so the result has one or two entries.
    if (!secondLoadedDeviceHostName.isEmpty()) {
      String secondDisplayedDeviceHostName = getDisplayedDeviceHostName(1, secondLoadedDeviceHostName);
      displayedDeviceHostName.add(1, secondDisplayedDeviceHostName);
    }    
    
    return displayedDeviceHostName;
  }
  
  /**
   * Turns a stored host name into the name shown for the device at the given index, 0 being the
   * first device.
   */
  private static String getDisplayedDeviceHostName(int index, String loadedDeviceHostName) {
    String displayedDeviceHostName;
    
    // localhost is returned as is, without a name lookup.
    if (LOCALHOST.equals(loadedDeviceHostName))
      return loadedDeviceHostName;
    
    // Resolve the host name of the device
    try {
      Log.logPhase(TargetHostNameUtilities.class
          , "loadDefaultDisplayedDeviceHostName"
          , "Start get hostname name for device " + loadedDeviceHostName);
      // InetAddress treats an empty name as the loopback address rather than failing.
      InetAddress deviceAddress = InetAddress.getByName(loadedDeviceHostName);
      displayedDeviceHostName = HostNameResolveUtilities.getDisplayedDeviceHostName(deviceAddress);
      Log.logPhase(TargetHostNameUtilities.class
          , "loadDefaultDisplayedDeviceHostName"
          , "Finished getting hostname name for device " + loadedDeviceHostName);
    }
    catch (UnknownHostException ex) {
      String msg = "Could not resolve the IP address of the device " + loadedDeviceHostName;
      Log.logPhase(TargetHostNameUtilities.class
          , "loadDefaultDisplayedDeviceHostName"
          , msg);
      // If resolution fails, the raw stored name is displayed unchanged.
      displayedDeviceHostName = loadedDeviceHostName;
    }
    
      
    // Only the first device gets the fallback name; an empty second name stays empty.
    if (displayedDeviceHostName.length() == 0 && index == 0) {
      String msg = "The host name of the default device is unspecified - using " + DEFAULT_DEVICE_HOST_NAME;
      logger.warning("The host name of the default device is unspecified - using " + DEFAULT_DEVICE_HOST_NAME);
      displayedDeviceHostName = DEFAULT_DEVICE_HOST_NAME;
    }
        
    return displayedDeviceHostName;    
  }
  
  /**
   * Loads the default device drivers used on the last launch
   * @return List of default drivers names
   * @throws IOException
   */
  public static final List<String> loadDefaultDriversNames() throws IOException {
    String firstDriverName = null;
    String secondDriverName = null;
    
    Log.logPhase(TargetHostNameUtilities.class
              , "loadDefaultDriverName"
              , "Try to load driver name from target-host-name.properties");
    try {
      PersistenceManager persistenceManager = PublisherContextManager.getInstance().getPersistenceManager();
      Properties deviceHostNameProperties = persistenceManager.loadTargetHostnameProperties();
      RecordState recordState = getRecordState(deviceHostNameProperties);

      if (recordState == RecordState.OK) {
        // store the driver name from the properties
        firstDriverName = deviceHostNameProperties.getProperty(DEFAULT_DRIVER_NAME_PROPERTY_KEY, "");
        firstDriverName = firstDriverName.trim();
        
        secondDriverName = deviceHostNameProperties.getProperty(SECOND_DRIVER_NAME_PROPERTY_KEY, "");
        secondDriverName = secondDriverName.trim();
        if (secondDriverName.isEmpty())
          secondDriverName = null;
      }
    }
    catch (Exception e) {
      Log.logPhase(TargetHostNameUtilities.class
                 , "loadDefaultDriverName"
                 , "Load driver name failed -" + e.getMessage());
    }
    
    List<String> defaultDrivers = new ArrayList<>();
    // Always two entries. Either may be null: both are null when the file is empty or cannot be
    // read, and the second is null when its stored value is blank.
    defaultDrivers.add(0, firstDriverName);
    defaultDrivers.add(1, secondDriverName);
    return defaultDrivers;
  }

  /**
   * Load the device host names that will be displayed on the launch panel
   * 
   * @return
   * The device host names.
   * @throws IOException
   */
  public static Set<String> loadDisplayedDeviceHostNames() throws IOException {
    // Names that resolve to the same displayed name appear once, in stored list order.
    Set<String> displayedDeviceHostNames = new LinkedHashSet<String>();
    List<String> loadedDeviceHostNames = new LinkedList<String>();

    try {
      PersistenceManager persistenceManager = PublisherContextManager.getInstance().getPersistenceManager();
      Properties deviceHostNameProperties = persistenceManager.loadTargetHostnameProperties();
      RecordState recordState = getRecordState(deviceHostNameProperties);
      if (recordState == RecordState.OK) {
        // load the last list of used host names from the properties    
        String deviceHostNameProperty = deviceHostNameProperties.getProperty(DEVICE_HOST_NAME_LIST_PROPERTY_KEY, "");
        loadedDeviceHostNames = getDeviceHostnameListFromPropertyValue(deviceHostNameProperty);
      }
    }
    catch (Exception e) {
      String msg = "Exception " + e.getMessage();
      Log.logPhase(TargetHostNameUtilities.class
          , "loadDisplayedDeviceHostNames"
          , msg);
      // If the host name properties could not be loaded, load the host name from the installation property file.
      String deviceHostName = PublisherProperty.InstallationTargetHostName.getValue(DEFAULT_DEVICE_HOST_NAME);
      // Only the installation value is shown after a load failure, and unlike the other loaders it
      // is not trimmed.
      loadedDeviceHostNames.add(0, deviceHostName);
    }
    
    for (String loadedDeviceHostName : loadedDeviceHostNames) {
      try {
        Log.logPhase(TargetHostNameUtilities.class
            , "loadDisplayedDeviceHostNames"
            , "Start get hostname name for device " + loadedDeviceHostName );
        // An unresolvable name is dropped from the displayed set. getDisplayedDeviceHostName
        // instead keeps the raw name.
        InetAddress deviceAddress = InetAddress.getByName(loadedDeviceHostName);
        String displayedDeviceHostName = HostNameResolveUtilities.getDisplayedDeviceHostName(deviceAddress);
        Log.logPhase(TargetHostNameUtilities.class
            , "loadDisplayedDeviceHostNames"
            , "Finished getting hostname name for device " + loadedDeviceHostName);
        displayedDeviceHostNames.add(displayedDeviceHostName);
      }
      catch (UnknownHostException ex) {
        String msg = "Can't get the inet address of the device " + loadedDeviceHostName + " - " + ex.getMessage();
        Log.logPhase(TargetHostNameUtilities.class
                  , "loadDisplayedDeviceHostNames"
                  , msg);
      }

    }
    return displayedDeviceHostNames;
  }
  
  
  /**
   * Save the local address of the last deployed devices in the configuration file.
   * If the number of saved devices is greater than the maximum, the oldest deployed device is removed
   * @param newDevicesAddresses
   * The address of the new deployed devices.  
   * @param driversName
   * The names of the deployed drivers
   * 
   * @throws IOException
   */
  public static final void saveDeviceAddress(List<InetAddress> newDevicesAddresses, List<String> driversName) throws IOException {
    // Insertion order is oldest first: the stored list is read in saved order and the new devices
    // are appended after it. Re-adding an address already in the set keeps its earlier position,
    // so a redeployed device is not moved to the end and can still be the one evicted as oldest.
    LinkedHashSet<InetAddress> deviceAddresses = new LinkedHashSet<InetAddress>();
    Properties deviceHostNameProperties;
    
    try {
      PersistenceManager persistenceManager = PublisherContextManager.getInstance().getPersistenceManager();
      deviceHostNameProperties = persistenceManager.loadTargetHostnameProperties();
    }
    catch (Exception e) {
      logger.throwing(TargetHostNameUtilities.class.getName(), "saveDeviceAddress", e);
      // A load failure starts from empty properties, so the store below overwrites the file with
      // only the current devices.
      deviceHostNameProperties = new Properties();
    }
    
    // load the last list of used host names from the properties
    String deviceHostNameProperty = deviceHostNameProperties.getProperty(DEVICE_HOST_NAME_LIST_PROPERTY_KEY, "");
    List<String> deviceHostNames = getDeviceHostnameListFromPropertyValue(deviceHostNameProperty);
    for (String deviceHostName : deviceHostNames) {
      try {
        Log.logPhase(TargetHostNameUtilities.class, "saveDeviceAddress"
               , "Start resolve hostname for " + deviceHostName);
        InetAddress deviceAddress = InetAddress.getByName(deviceHostName);
        Log.logPhase(TargetHostNameUtilities.class, "saveDeviceAddress"
               , "Finish resolve hostname for " + deviceHostName);
        deviceAddresses.add(deviceAddress);
      }
      catch (UnknownHostException ex) {
        String msg = "Can't get the inet address of the device " + deviceHostName + " - " + ex.getMessage();
        logger.warning(msg);
      }
    }
    
    // set the first hostname and driver
    setHostnameAndDriver(0, newDevicesAddresses, driversName, deviceAddresses, deviceHostNameProperties);

    // set the second hostname and driver, or clear them
    if (newDevicesAddresses.size() > 1)
      setHostnameAndDriver(1, newDevicesAddresses, driversName, deviceAddresses, deviceHostNameProperties);
    else {
      // With a single device, the second keys are blanked so an earlier second device is not shown
      // at the next launch.
      deviceHostNameProperties.put(SECOND_DEVICE_HOST_NAME_PROPERTY_KEY, "");
      deviceHostNameProperties.put(SECOND_DRIVER_NAME_PROPERTY_KEY, "");
    }
    
    // update the device hostname list with the addresses of the saved devices
    deviceHostNames.clear();
    for (InetAddress deviceAddress : deviceAddresses) {
      Log.logPhase(TargetHostNameUtilities.class
              , "saveDeviceAddress"
              , "Start get display name for address the new adresses");
      String deviceHostName = HostNameResolveUtilities.getDisplayedDeviceHostName(deviceAddress);
      Log.logPhase(TargetHostNameUtilities.class
              , "saveDeviceAddress"
              , "Finished getting display name for the new addresses");
      deviceHostNames.add(deviceHostName);
    }
    
    int maxDeviceHostnames = PublisherProperty.MaxDeviceHostnameInList.getValue(DEFAULT_MAX_DEVICE_HOSTNAME_IN_LIST);
    // Only one entry is dropped per save. With max 30 and 31 entries, one goes and 30 remain. If
    // the maximum is lowered, say to 10 while 30 are stored, the list shrinks by one entry per
    // save, not at once.
    if (deviceHostNames.size() > maxDeviceHostnames) {
      // Index 0 is the oldest entry because the list follows the set's insertion order.
      deviceHostNames.remove(0);
    }
    
    // Each name is followed by a space, including the last. The parser skips empty items, so this
    // round-trips.
    deviceHostNameProperty = getPropertyValueFromDeviceHostnameList(deviceHostNames);
    deviceHostNameProperties.put(DEVICE_HOST_NAME_LIST_PROPERTY_KEY, deviceHostNameProperty);
    
    // save the devices addresses in the configuration file
    try {
      PersistenceManager persistenceManager = PublisherContextManager.getInstance().getPersistenceManager();
      // Epoch milliseconds. Writing this key also keeps the file non-empty, so the next load sees
      // RecordState.OK even if every other value is empty.
      String lastUpdate = Long.toString(System.currentTimeMillis());
      deviceHostNameProperties.put(LAST_UPDATE_PROPERTY_KEY, lastUpdate);
      
      // A store failure is only logged. The caller is not told the list was not saved.
      persistenceManager.storeTargetHostnameProperties(deviceHostNameProperties);
    }
    catch (Exception e) {
      Log.logPhase(TargetHostNameUtilities.class
                , "saveDeviceAddress"
                , "Save server URL to to target-host-name.properties faild with exception -" + e.getMessage());
    }
  }  
  
  /**
   * Records one new device: its address joins the recent set, and its displayed name and driver
   * are put under the keys for index.
   */
  private static void setHostnameAndDriver(int index, List<InetAddress> newDevicesAddresses, 
      List<String> driversName, LinkedHashSet<InetAddress> deviceAddresses, Properties deviceHostNameProperties) {
    // Precondition: newDevicesAddresses must hold an element at index, or get throws.
    // saveDeviceAddress therefore needs at least one address.
    InetAddress newDeviceAddress = newDevicesAddresses.get(index);
    String newDeviceHostName = "";
    String driverName = null;
    
    // A null address still writes both keys, as empty strings, and the driver name for that index
    // is ignored.
    if (newDeviceAddress != null) {
      // store the driver name used at this index
      if (index < driversName.size())
        driverName = driversName.get(index);
      deviceAddresses.add(newDeviceAddress);
      // store the host name of the target device
      Log.logPhase(TargetHostNameUtilities.class, "saveDeviceAddress"
          , "Start get hostname name for device " + newDeviceAddress);
      newDeviceHostName = HostNameResolveUtilities.getDisplayedDeviceHostName(newDeviceAddress);
      Log.logPhase(TargetHostNameUtilities.class, "saveDeviceAddress"
          , "Finished getting hostname name for device " + newDeviceAddress);
    }
    deviceHostNameProperties.put(getHostNamePropertyKey(index), newDeviceHostName);
    deviceHostNameProperties.put(getDriverNamePropertyKey(index), driverName == null ? "" : driverName);
  }
  
  private static String getHostNamePropertyKey(int index) {
    switch(index) {
      case 0: return  DEFAULT_DEVICE_HOST_NAME_PROPERTY_KEY;  
      case 1: return  SECOND_DEVICE_HOST_NAME_PROPERTY_KEY;    
      // Only indexes 0 and 1 are passed in; any other index would write under this literal key.
      default: return "UNKNOWN_KEY";
    }        
  }
  
  private static String getDriverNamePropertyKey(int index) {
    switch(index) {
      case 0: return  DEFAULT_DRIVER_NAME_PROPERTY_KEY;  
      case 1: return  SECOND_DRIVER_NAME_PROPERTY_KEY;    
      default: return "UNKNOWN_KEY";
    }        
  }
  
  /**
   * Gets the list of the deployed devices from the property value.
   * The property value cannot be null.
   * An address is trimmed, spaces are removed from the start and end of the string.
   * @param propertyValue
   * The source property value
   * @return
   * The list of addresses.
   * @throws IOException
   */
  private static final List<String> getDeviceHostnameListFromPropertyValue(String propertyValue)
      throws IOException {
    List<String> targetHostnameList = new ArrayList<String>();
    
    // the separator between addresses is a space.
    String propertyValueItems[] = propertyValue.split(" ");
    
    for (String item : propertyValueItems) {
      // remove spaces if any
      String targetHostname = item.trim();
      // multiple consecutive spaces produce empty items, skip them.
      if (targetHostname.length() == 0)
        continue;
      targetHostnameList.add(targetHostname);
    }
    return targetHostnameList;
  }
  
  /**
   * Gets the property value from the list of the deployed devices.  Addresses are separated by a space character.
   * @param targetHostnameList
   * The source list of addresses. Cannot be null,
   * @return
   * the property value of deployed devices.
   */
  private static final String getPropertyValueFromDeviceHostnameList(List<String> targetHostnameList) {
    StringBuilder propertyValue = new StringBuilder();
    for (String targetHostname : targetHostnameList) {
      propertyValue.append(targetHostname);
      propertyValue.append(" ");
    }
    return propertyValue.toString();
  }
  
  /**
   * Gets the record state for the specified properties.
   * @param propertiesToCheck
   * The properties to check.  Cannot be null.
   * @return
   * The record state.
   */
  private static final RecordState getRecordState(Properties propertiesToCheck) {
    // The assertion runs only with assertions enabled; otherwise a null argument fails on isEmpty.
    assert propertiesToCheck != null;
    
    RecordState result;
    // Any key at all counts as OK, even if the host name keys are absent. In that case the loaders
    // fall back to empty strings rather than the installation value.
    if (! propertiesToCheck.isEmpty())
      result = RecordState.OK;
    else
      result = RecordState.Missing;
    
    return result;
  }

}
