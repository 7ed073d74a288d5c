/*
 * Event naming the setting keys that changed on a source object. The key array is cloned on
 * construction and on every read, so neither the caller's array nor a returned one can alter the
 * event's keys.
 */
package com.syveno.publisher.client.data.events;

import java.util.EventObject;

public class SettingChangeEvent extends EventObject {

	private String[] settingKeys;
	
	public SettingChangeEvent(Object source, String[] settingKeys ) {
		
		super(source);
		
		// A null key array throws here when clone is called.
		this.settingKeys = settingKeys.clone();
	}
	
	public String[] getSettingKeys() {
		
		return settingKeys.clone();
	}

    @Override
    public String toString() {
		
		// For keys {"a","b"} this yields the source class name followed by " - SettingKey = a -
		// SettingKey = b".
		StringBuffer buffer = new StringBuffer();
		buffer.append("SettingChangeEvent - Source = ");
		buffer.append(this.getSource().getClass().getName());

		for (int i = 0; i < settingKeys.length; i++)
		{
			String key = settingKeys[i];
			buffer.append(" - SettingKey = ");
			buffer.append(key);
		}
		return buffer.toString();
	}
}
