/*
 * Pairs a name with a SettingValue and keeps both non-null. Each constructor and setter rejects
 * null, so equals, hashCode and toString use the fields without null checks. Two settings are
 * equal when their names match and their values are equal by the value's own equals. Hashing uses
 * the name alone.
 */
package com.syveno.lombok.business.settings;

import java.io.Serializable;

//*******************************************************************************************************************************************************************
//									    		Classe Setting
public class Setting implements Serializable
{
	// ========================================================================================================================
	private String name;
	private SettingValue value;

	// ========================================================================================================================
	public Setting()
	{ this("", UnavailableValue.getInstance()); }

	// ========================================================================================================================
	public Setting(String name, SettingValue value)
	{
		// Rejects null for either argument; the no-arg constructor passes its defaults through
		// here, so they face the same check.
		if (name == null || value == null)
			throw(new IllegalArgumentException("The setting name or setting value is null"));
		this.name = name;
		this.value = value;
	}

	// ========================================================================================================================
	public void setName(String name)
	{
		// Checks null here, as in the constructor, so renaming cannot break the non-null rule.
		if (name == null)
			throw(new IllegalArgumentException("The setting name is null"));
		this.name = name;
	}

	// ========================================================================================================================
	public String getName()
	{ return(name); }

	// ========================================================================================================================
	public void setValue(SettingValue value)
	{
		// Guards the value in the same way, since equals and toString call methods on it.
		if (value == null)
			throw(new IllegalArgumentException("Setting value is null"));
		this.value = value;
	}

	// ========================================================================================================================
	public SettingValue getValue()
	{ return(value); }

	// ========================================================================================================================
	public boolean equals(Object obj)
	{
		boolean equals;
		
		if (obj == this)
			equals = true;
		else
			if (obj instanceof Setting)
			{
				Setting setting;
				
				setting = (Setting) obj;
				// Checks the name first, then delegates to the value's equals, so NumericValue 3
				// and DiscreteValue "3" under one name make different settings.
				equals = setting.name.equals(name) && setting.value.equals(value);
			}
			else
				equals = false;
		return(equals);
	}
	
	// ========================================================================================================================
	public int hashCode()
	{
		int hashCode;
		
		// Hashing only the name is consistent with equals, since equal settings share a name.
		// setName changes the hash, so a setting should not be renamed while it is a key in a
		// hash-based collection.
		hashCode = name.hashCode();
		return(hashCode);
	}
	
	// ========================================================================================================================
	public String toString()
	{
		String stringValue;
		StringBuffer buffer;

		buffer = new StringBuffer();
		buffer.append("Setting name = ");
		buffer.append(name);
		buffer.append(", value = ");
		// Appends the value's own toString, so a setting named size holding NumericValue 3 prints
		// as "Setting name = size, value = 3".
		buffer.append(value);
		stringValue = buffer.toString();
		return(stringValue);
	}
}
