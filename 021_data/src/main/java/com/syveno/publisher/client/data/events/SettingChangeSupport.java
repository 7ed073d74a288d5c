package com.syveno.publisher.client.data.events;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Listeners are stored per setting key. The null key, which HashMap permits, holds listeners for
 * any change.
 */
public class SettingChangeSupport {

	private Object mSource;
	private Map<String, List<SettingChangeListener>> mListeners;
	
	public SettingChangeSupport(Object source) {
		
		mSource = source;
		mListeners = new HashMap<String, List<SettingChangeListener>>(10);
	}
	
	public void addSettingChangeListener(SettingChangeListener listener)
	{
		addSettingChangeListener(null, listener);						
	}
	
	public void addSettingChangeListener(String settingKey, SettingChangeListener listener) {
		
		List<SettingChangeListener> listeners = mListeners.get(settingKey);
		
		if (listeners == null) {
			
			listeners = new LinkedList<SettingChangeListener>();
			mListeners.put(settingKey, listeners);
		}
		
		// A listener added twice is notified twice. Removal drops one occurrence.
		listeners.add(listener);
	}
	
	public void removeSettingChangeListener(SettingChangeListener listener)
	{
		removeSettingChangeListener(null, listener);
	}
	
	public void removeSettingChangeListener(String settingKey, SettingChangeListener listener) {

		List<SettingChangeListener> listeners = mListeners.get(settingKey);
		
		if (listeners != null) {
			
			listeners.remove(listener);
	
			// Empty lists are dropped, so a missing key means no listeners.
			if (listeners.isEmpty())
				
				mListeners.remove(settingKey);
		}
	}
	
	public void fireSettingChange(String[] settingKeys) {

		// A null array throws NullPointerException. An empty array returns before global listeners
		// are told anything.
		if (settingKeys.length == 0)			return; //nothing to do
		
		// notif for each specific property change
		
		for (int i = 0; i < settingKeys.length; i++)
		{
			// A key repeated in the array notifies its listeners once per occurrence.
			String settingKey = settingKeys[i];
			
			List<SettingChangeListener> listeners = mListeners.get(settingKey);

			if (listeners != null) {
				
				listeners = new LinkedList<SettingChangeListener>(listeners); // work on a copy to deal with any add/remove during dispatching
				
				// Create the event for this single setting key
				
				SettingChangeEvent event = new SettingChangeEvent(mSource, new String[] { settingKey });
	
				// Loop through the listeners and give them the event
	
				Iterator<SettingChangeListener> iterator = listeners.iterator();
	
				while (iterator.hasNext()) {
	
					SettingChangeListener listener = iterator.next();
					listener.settingChange(event);
				}
			}
		}
		
		// notif for global (any) property change
		
		List<SettingChangeListener> listeners = mListeners.get(null);
		
		// Global listeners run after all keyed ones, with one event carrying every key. A listener
		// registered both ways is notified both times.
		if (listeners != null) {
		
		listeners = new LinkedList<SettingChangeListener>(listeners); // work on a copy to deal with any add/remove during dispatching
		
		// Create the event carrying all changed setting keys
		SettingChangeEvent event = new SettingChangeEvent(mSource, settingKeys);
		
		// Loop through the listeners and give them the event
		Iterator<SettingChangeListener> iterator = listeners.iterator();
		
		while (iterator.hasNext()) {
			
			SettingChangeListener listener = iterator.next();
			
			listener.settingChange(event);
		}
	}	
	}
}
