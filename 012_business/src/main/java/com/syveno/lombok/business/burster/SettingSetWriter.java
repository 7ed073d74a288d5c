package com.syveno.lombok.business.burster;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Utility class to fill a SettingSet.
 */
public class SettingSetWriter {
		
	/**
	 * Key under which every pen definition is collected as a Vector of BursterPenSet.
	 */
	public static final String PEN_SET = "PenSet"; 

	/**
	 * enforce a parameter to a setting set.
	 * @param settings container setting set.
	 * @param settingKey the key of the setting.
	 * @param settingValue a string value.
	 */
	public static final void setValue(Hashtable<Object,Object> settings, String settingKey, String settingValue) {
		// An existing value for the key is replaced. Hashtable throws NullPointerException for a
		// null value.
		settings.put(settingKey, settingValue);
	}
	
	/**
	 * @param settings container setting set.
	 * @param settingKey the key of the setting.
	 * @param settingValue the value of the setting.
	 */
	public static final void setValue(Hashtable<Object,Object> settings, String settingKey, int settingValue) {
		// Each overload stores its own wrapper type, so readers must cast to the matching Integer,
		// Long, Float or Double.
		settings.put(settingKey, new Integer(settingValue));
	}
	
	/**
	 * @param settings container setting set.
	 * @param settingKey the key of the setting.
	 * @param settingValue the value of the setting.
	 */
	public static final void setValue(Hashtable<Object,Object> settings, String settingKey, long settingValue) {
		settings.put(settingKey, new Long(settingValue));
	}

	/**
	 * @param settings container setting set.
	 * @param settingKey the key of the setting.
	 * @param settingValue the value of the setting.
	 */
	public static final void setValue(Hashtable<Object,Object> settings, String settingKey, float settingValue) {
		settings.put(settingKey, new Float(settingValue));		
	}
	
	/**
	 * @param settings container setting set.
	 * @param settingKey the key of the setting.
	 * @param settingValue the value of the setting.
	 */
	public static final void setValue(Hashtable<Object,Object> settings, String settingKey, double settingValue) {
		settings.put(settingKey, new Double(settingValue));		
	}
	
	/**
	 * Does nothing.
	 * @param settings container setting set.
	 */
	@Deprecated
	public static final void deletePens(Hashtable<Object,Object> settings) {
	}

	/**
	 * @param settings container setting set.
	 * @param rangeMin the range of the pen, RBG min value
	 * @param rangeMax the range of the pen, RBG max value
	 * @param pattern the pen pattern number
	 * @param width the width pen
	 */
	public static final void setPenSet(Hashtable<Object,Object> settings, 
			int rangeMin, int rangeMax, int pattern, float width) {
		// Whatever is stored under PEN_SET must be a Vector, otherwise this cast throws
		// ClassCastException.
		Vector<Object> set = (Vector<Object>) settings.get(PEN_SET); 
		if (set == null) {
			set = new Vector<Object>();	
		}

		BursterPenSet penSet = new BursterPenSet(rangeMin, rangeMax, pattern, width);
		set.addElement(penSet);
		// Stores the new vector on the first call. Pens keep insertion order and duplicates are
		// appended, never merged.
		settings.put(PEN_SET, set); 
	}

	/**
	 * @param settings container setting set.
	 * @param rangeMin the range of the pen, RBG min value
	 * @param rangeMax the range of the pen, RBG max value
	 * @param pattern the pen pattern number
	 * @param width the width pen
	 * @param status ON or OFF 
	 */
	public static final void setMonochromePenSet(Hashtable<Object,Object> settings, 
			int rangeMin, int rangeMax, int pattern, float width, String status) {
		// Same accumulation as setPenSet, with an ON or OFF status added to the pen.
		Vector<Object> set = (Vector<Object>) settings.get(PEN_SET);
		if (set == null) {
			set = new Vector<Object>();	
		}

		BursterPenSet penSet = new BursterPenSet(rangeMin, rangeMax, pattern, width, status);  
		set.addElement(penSet);
		settings.put(PEN_SET, set); 
	}
	
	/**
	 * @param settings container setting set.
	 * @param rangeMin the range of the pen, RBG min value
	 * @param rangeMax the range of the pen, RBG max value
	 * @param width the width pen
	 * @param colorMode color mode setting
	 * @param red red color
	 * @param green green  color
	 * @param blue blue color
	 */
	public static final void setColorPenSet(Hashtable<Object,Object> settings, 
			int rangeMin, int rangeMax, float width, 
			String colorMode, int red, int green, int blue) {
		// Same accumulation as setPenSet. The pen carries an RGB colour and colour mode instead of
		// a pattern.
		Vector<Object> set = (Vector<Object>) settings.get(PEN_SET);
		if (set == null) {
			set = new Vector<Object>();	
		}

		BursterPenSet penSet = new BursterPenSet(rangeMin, rangeMax, width, colorMode, red, green, blue);  
		set.addElement(penSet);
		settings.put(PEN_SET, set); 
	}}
