/*
 * Callback receiving the hosts, host names and printer properties after a successful connection.
 */
package com.syveno.publisher.client.ui.login.listeners;

import java.util.List;
import java.util.Map;

public interface LoginSucceddedListener {
	void connectSuccedded(List<String> hosts,String[] hostNames, Map<String,String> printersProperties);
}
