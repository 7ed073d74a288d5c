/*
 * Callback that receives a SettingChangeEvent, one call per notification.
 */
package com.syveno.publisher.client.data.events;

import java.util.EventListener;

public interface SettingChangeListener extends EventListener {

	void settingChange(SettingChangeEvent event);
}
