/*
 * Gathers one client session's state: the user, server configuration, user and printer
 * preferences, and printer name. It also holds values the constructor derives from server admin
 * settings combined with user preferences: split rules, emulation preferences and default
 * preferences for each server queue. The derived values are computed once, and the setters replace
 * only the printer preferences and the printer name. Role lookups read an internal table that
 * starts empty.
 */
package com.syveno.publisher.client.data.server;

import com.syveno.lombok.business.types.User;
import com.syveno.lombok.business.types.UserRole;
import com.syveno.publisher.client.data.preferences.UserEmulationPreferences;
import com.syveno.publisher.client.data.preferences.UserPreferences;
import com.syveno.publisher.client.data.preferences.UserPrinterPreferences;
import com.syveno.publisher.client.data.preferences.UserQueuePreferences;
import com.syveno.publisher.client.data.resources.EmulationParameters;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class PublisherContext 
{
	
	public PublisherContext(User user, UserPreferences userPreferences, UserPrinterPreferences printerPreferences, ServerConfiguration serverConfig, String printerName)
	{
		clientUser = user;
		mServerConfiguration = serverConfig;
		mUserPreferences = userPreferences;
        this.printerPreferences = printerPreferences;
        setPrinterName(printerName);
		// Computed once from the admin rules and userPreferences; nothing in this class recomputes
		// it later.
		mUserSplitRules = UserSplitRules.createRules(serverConfig.getAdminSplitRules(), userPreferences);
		
		EmulationParameters emulationAdmin = serverConfig.getAdminEmulationParameters();
		mUserEmulationPreferences = UserEmulationPreferences.createEmulationPreferences(emulationAdmin, userPreferences);
		
		// The map must exist and mServerConfiguration must be set before buildUserQueuePreferences
		// runs, because it reads both.
		mUserQueuePreferences = new HashMap<String,UserQueuePreferences>();
		buildUserQueuePreferences();
	}
	
// Accessors
	
	public User getClientUser()
	{
		return clientUser;
	}

	public ServerConfiguration getServerConfiguration()
	{
		return mServerConfiguration;
	}

	public UserSplitRules getUserSplitRules()
	{
		return mUserSplitRules;
	}

	public UserEmulationPreferences getUserEmulationPreferences()
	{
		return mUserEmulationPreferences;
	}
	
	public UserPreferences getUserPreferences()
	{
		return mUserPreferences;
	}

    public UserPrinterPreferences getPrinterPreferences()
    {
        return printerPreferences;
    }
    
    public void setPrinterPreferences( UserPrinterPreferences printerPreferences )
    {
        this.printerPreferences = printerPreferences;
    }
	
	public UserQueuePreferences getUserQueuePreferences(String queueName)
	{
		// Returns null for a queue name the server configuration didn't list.
		return mUserQueuePreferences.get(queueName);
	}

	public UserRole[] getCurrentUserRoles()
	{
		// Starts as null, so callers must handle a null array.
		return mCurrentUserRoles;
	}
	
	public String[] getRoleOperations(UserRole role)
	{
		// Hashtable.get throws NullPointerException for a null role.
		Object returnedValue = mRoleOperations.get(role);
		String result[] = new String[0];
		// A missing role, or a value that isn't a String[], gives an empty array. A stored array
		// is returned as is, not copied.
		if (returnedValue instanceof String[]) result = (String[])returnedValue;
		return result;
	}

	private void buildUserQueuePreferences()
	{
		Map<String,UserQueuePreferences> table = mUserQueuePreferences;
		String queueNames[] = mServerConfiguration.getQueueNames();
		// If the server lists a queue name twice, the later put replaces the first entry.
		for (String queueName : queueNames)
		{
			UserQueuePreferences queuePrefs = UserQueuePreferences.createDefaultPreferences(mServerConfiguration, queueName);
			table.put(queueName, queuePrefs);
		}
	}
	
	/**
	 * Get the global printer name
	 * @return printer name 
	 */
	public String getPrinterName() {
		return printerName;
	}

	/**
	 * Set the global printer name 
	 * @param printerName printer name to set
	 */
	public void setPrinterName(String printerName) {
		this.printerName = printerName;
	}

	private User clientUser;
	private ServerConfiguration mServerConfiguration;
	private UserSplitRules mUserSplitRules;
	private UserEmulationPreferences mUserEmulationPreferences;
    private Map<String, UserQueuePreferences> mUserQueuePreferences;
	private UserRole[] mCurrentUserRoles = null;
	private Hashtable<UserRole, Object> mRoleOperations = new Hashtable<UserRole, Object>();
	private UserPreferences mUserPreferences = null;
    private UserPrinterPreferences printerPreferences = null;
	private String printerName;
}
