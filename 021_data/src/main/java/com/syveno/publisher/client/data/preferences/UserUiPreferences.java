/*
 * Keeps free-form UI settings in four maps, one per value type, each keyed by
 * elementName.parameterName. createUiPreferences fills the maps from four child nodes of a given
 * Preferences node. The getters and setParamater overloads work only on the maps. savePreferences
 * writes every map entry back to the matching child node, and nothing reaches the store before
 * that call.
 */
package com.syveno.publisher.client.data.preferences;

import java.util.HashMap;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Defines UI preferences class
 **/
public class UserUiPreferences {
   public static final String USER_WINDOW_SIZE_HEIGHT = "userWindowSizeHeight";
   public static final String USER_WINDOW_SIZE_WIDTH = "userWindowSizeWidth";
   public static final String USER_SCREEN_WIDTH = "userScreenWidth";
   public static final String USER_SCREEN_HEIGHT = "userScreenHeight";
   public static final String USER_MAXIMIZED_WINDOW = "userMaximizedWindow";
   public static final String USER_WINDOW_X = "userWindowX";
   public static final String USER_WINDOW_Y = "userWindowY";
   public static final String IS_NOT_FIRST_RUN_PREF_KEY = "isNotFirstRun"; 
   public static final String SMALL_PANEL_PREF_KEY = "smallPanel";
   
	/**
	 * The four maps are independent, so one key can hold a string, an integer, a double and a
	 * boolean at the same time, each saved in its own child node.
	 */
	private HashMap<String, String> uiStringPrefsMap;
	private HashMap<String, Integer> uiIntegerPrefsMap;
	private HashMap<String, Double> uiDoublePrefsMap;
	private HashMap<String, Boolean> uiBooleanPrefsMap;

	
	/**
	 * Private constructor, use createUiPreferences instead
	 */
	private UserUiPreferences(HashMap<String, String> uiStringPrefsMap, HashMap<String, Integer> uiIntegerPrefsMap, HashMap<String, Double> uiDoublePrefsMap, HashMap<String, Boolean> uiBooleanPrefsMap) {	  
		// The maps are kept as passed, not copied.
		this.uiStringPrefsMap = uiStringPrefsMap;
		this.uiIntegerPrefsMap = uiIntegerPrefsMap;
		this.uiDoublePrefsMap = uiDoublePrefsMap;
		this.uiBooleanPrefsMap = uiBooleanPrefsMap;
	}
	
	/**
	 * Creates new UiPreferences retrieving data in the given preferences
	 * @param preferences in which preferences are retrieved
	 */
	public static UserUiPreferences createUiPreferences(Preferences preferences) {		
		  
      // Stays null if the store throws, so a null return means the preferences could not be read.
      // The exception is only printed.
      UserUiPreferences userUiPref = null;
      try {
         //retrieves String params
         HashMap<String, String> uiStringPrefsMap = new HashMap<String, String>();
         // nodeExists is checked before node() because node() would create an empty child. A
         // missing child simply leaves that map empty.
         if (preferences.nodeExists(STRING_NODE)) {
            Preferences stringPreferences = preferences.node(STRING_NODE);
            for (String key : stringPreferences.keys()) {
               uiStringPrefsMap.put(key, stringPreferences.get(key, ""));
            }
         }

         //retrieves integer params
         HashMap<String, Integer> uiIntegerPrefsMap = new HashMap<String, Integer>();
         if (preferences.nodeExists(INTEGER_NODE)) {
            Preferences integerPreferences = preferences.node(INTEGER_NODE);
            for (String key : integerPreferences.keys()) {
               // getInt returns the default 0 when a stored value does not parse as an int.
               // getDouble and getBoolean below fall back to 0.0 and false in the same way.
               uiIntegerPrefsMap.put(key, integerPreferences.getInt(key, 0));
            }
         }
         
         //retrieves double params
         HashMap<String, Double> uiDoublePrefsMap = new HashMap<String, Double>();
         if (preferences.nodeExists(DOUBLE_NODE)) {
            Preferences doublePreferences = preferences.node(DOUBLE_NODE);
            for (String key : doublePreferences.keys()) {
               uiDoublePrefsMap.put(key, doublePreferences.getDouble(key, 0.0));
            }
         }
         
         //retrieves Boolean params
         HashMap<String, Boolean> uiBooleanPrefsMap = new HashMap<String, Boolean>();
         if (preferences.nodeExists(BOOLEAN_NODE)) {
            Preferences booleanPreferences = preferences.node(BOOLEAN_NODE);
            for (String key : booleanPreferences.keys()) {
               uiBooleanPrefsMap.put(key, booleanPreferences.getBoolean(key, false));
            }
         }
         userUiPref = new UserUiPreferences(uiStringPrefsMap, uiIntegerPrefsMap, uiDoublePrefsMap, uiBooleanPrefsMap);        
      } catch (BackingStoreException ex) {
         ex.printStackTrace();
      }
      return userUiPref;
   }

   /**
    * Joins with a dot, so ("mainWindow", "width") gives "mainWindow.width". Names that themselves
    * contain dots can join to the same key: ("a.b", "c") and ("a", "b.c") both give "a.b.c".
    */
   private static String getKey(String elementName, String parameterName) {
      return elementName + "." + parameterName;
   }

   public String getStringParamater(String elementName, String parameterName) {
		// A missing key returns null here, unlike the other getters, which fall back to 0, 0.0 or
		// false.
		return uiStringPrefsMap.get(getKey(elementName, parameterName));
	}
	
   public Integer getIntegerParamater(String elementName, String parameterName) {
      final Integer value = uiIntegerPrefsMap.get(getKey(elementName, parameterName));
      return value != null ? value : 0;
   }
   
   public Double getDoubleParamater(String elementName, String parameterName) {
      final Double value = uiDoublePrefsMap.get(getKey(elementName, parameterName));
      return value != null ? value : 0.0;
   }
   
   public Boolean getBooleanParamater(String elementName, String parameterName) {
      final Boolean value = uiBooleanPrefsMap.get(getKey(elementName, parameterName));
      return value != null ? value : false;
   }
   
	/**
	 * Setters change only the in-memory map, so a later savePreferences call is needed to persist
	 * the value.
	 */
	public void setParamater(String elementName, String parameterName, String value) {
		uiStringPrefsMap.put(getKey(elementName, parameterName), value);
	}

	public void setParamater(String elementName, String parameterName, Integer value) {
		uiIntegerPrefsMap.put(getKey(elementName, parameterName), value);
	}
	
	public void setParamater(String elementName, String parameterName, Double value) {
		uiDoublePrefsMap.put(getKey(elementName, parameterName), value);
	}
	
	public void setParamater(String elementName, String parameterName, Boolean value) {
		uiBooleanPrefsMap.put(getKey(elementName, parameterName), value);
	}
	
	/**
	 * Child node names shared by load and save. Renaming one leaves values already stored under
	 * the old name unread.
	 */
	private static final String STRING_NODE = "StringNode";
	private static final String INTEGER_NODE = "IntegerNode";
	private static final String DOUBLE_NODE = "DoubleNode";
	private static final String BOOLEAN_NODE = "BooleanNode";
	
	/**
	 * Saves different preferences in their node
	 * @param preferences to save in
	 */
	public void savePreferences(Preferences preferences) {
		// Writes every map entry but removes no stored key, and node() creates each child even
		// when its map is empty. Values must be non-null: put rejects a null string, and a null
		// Integer, Double or Boolean fails when unboxed for putInt, putDouble or putBoolean.
		Preferences stringPreferences = preferences.node(STRING_NODE);
		for (String key : uiStringPrefsMap.keySet()) {
			stringPreferences.put(key, uiStringPrefsMap.get(key));
		}
		Preferences integerPreferences = preferences.node(INTEGER_NODE);
		for (String key : uiIntegerPrefsMap.keySet()) {
			integerPreferences.putInt(key, uiIntegerPrefsMap.get(key));
		}
		Preferences doublePreferences = preferences.node(DOUBLE_NODE);
         for (String key : uiDoublePrefsMap.keySet()) {
            doublePreferences.putDouble(key, uiDoublePrefsMap.get(key));
         }
         Preferences booleanPreferences = preferences.node(BOOLEAN_NODE);
         for (String key : uiBooleanPrefsMap.keySet()) {
            booleanPreferences.putBoolean(key, uiBooleanPrefsMap.get(key));
         }
	}
	
	
}
