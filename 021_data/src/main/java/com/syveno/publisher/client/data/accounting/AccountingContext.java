package com.syveno.publisher.client.data.accounting;

import com.syveno.lombok.business.settings.Setting;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.lombok.business.types.User;
import com.syveno.util.Log;

import java.util.Iterator;
import java.util.Set;

/**
 * AccountingContext is the container of all data related to accounting for a
 * job submission.
 * <p>
 * It holds the accounting configuration and the accounting settings. Settings
 * from a previous submission can be passed in so that they default the values
 * of the next one.
 */
public class AccountingContext {

	/**
	 * Replaced wholesale by setAccountingSettings, so getters may return a pool other than the one
	 * built here.
	 */
	private AccountingConfiguration mAccountingConfiguration;
	private SettingPool mAccountingSettings;

	/**
	 * Default (empty) builder: useful to build a default (reset) AccountingContext
	 *
	 * @return AccountingContext -- access to the build AccountingContext object
	 */
	public static AccountingContext buildDefaultAccountingContext() {
		// Empty configuration and empty settings; no user name is written, so _USR and _UID stay
		// unset.
		return new AccountingContext();
	}

	/**
	 * Public builder for the AccountingContext.
	 *
	 * @param clientUser
	 *                                   -- the end user issuing the submit or save
	 *                                   command
	 * @param accountingConfiguration
	 *                                   -- the accounting configuration data
	 *                                   (Ticket info)
	 * @param previousAccountingSettings
	 *                                   -- the previously accumulated setting by
	 *                                   end user
	 * @return the built AccountingContext
	 */
	public static AccountingContext buildAccountingContext(User clientUser,
			AccountingConfiguration accountingConfiguration, SettingPool previousAccountingSettings) {
		return new AccountingContext(clientUser, accountingConfiguration, previousAccountingSettings);
	}

	/**
	 * Private default constructor: empty configuration and empty settings.
	 */
	private AccountingContext() {
		mAccountingConfiguration = new AccountingConfiguration();
		mAccountingSettings = new SettingPool();
	}

	/**
	 * Private constructor without previous settings: only the default attributes
	 * and the user values (and if any the userid) are set.
	 * 
	 * @param clientUser
	 *                                -- the user issuing the submit
	 * @param accountingConfiguration
	 *                                -- the accounting configuration of the server
	 */
	private AccountingContext(User clientUser, AccountingConfiguration accountingConfiguration) {
		mAccountingConfiguration = accountingConfiguration;
		// No previous settings here, so the result is only the configured defaults plus the user
		// name.
		mAccountingSettings = accountingConfiguration.getDefaultAccountingAttributes();
		setUserName(clientUser.getName());
	}

	/**
	 * Setter for user and/or user id value (note: only input value is user name)
	 *
	 * @param pUserName
	 *                   -- the user name (string has to be passed)
	 */
	private void setUserName(String pUserName) {
		// The same user name goes into both attributes; no separate id is looked up.
		if (mAccountingConfiguration.isUserAttributeDefined()) {
			mAccountingSettings.putDiscreteValue("_USR", pUserName);
		}
		if (mAccountingConfiguration.isUserIdAttributeDefined()) {
			mAccountingSettings.putDiscreteValue("_UID", pUserName);
		}
	}

	/**
	 * Main constructor: this is the constructor that defaults values the
	 * AccountingSettings object. In case of dependent objects (dependdOn), the
	 * dependsOn is initalized BEFORE the dependent one. In this manner we can
	 * handle dependency too.
	 *
	 * @param clientUser
	 *                                   -- the user issuing the submit
	 * @param accountingConfiguration
	 *                                   -- the accounting configuration from
	 *                                   server
	 * @param previousAccountingSettings
	 *                                   -- the previously accumulated setting by
	 *                                   end user
	 */
	private AccountingContext(User clientUser, AccountingConfiguration accountingConfiguration,
			SettingPool previousAccountingSettings) {
		mAccountingConfiguration = accountingConfiguration;
		// Previous values below are written into the pool returned here, so the defaults stay for
		// anything skipped or rejected.
		mAccountingSettings = accountingConfiguration.getDefaultAccountingAttributes();
		// Non-dependent values must be settled first, because dependent ones are validated against
		// the value their parent already holds in the new pool.
		putNoDependentSettings(accountingConfiguration, mAccountingSettings, previousAccountingSettings);
		putDependentSettings(accountingConfiguration, mAccountingSettings, previousAccountingSettings);
		// Runs last so the current user always overrides any _USR or _UID carried over from the
		// previous settings.
		setUserName(clientUser.getName());
	}

	/**
	 * This method (static method) puts all No dependent attributes (auto and no
	 * auto) in the passed pool object.
	 *
	 * @param pAccountingConfiguration
	 *                                   -- the accounting configuration from
	 *                                   server
	 * @param pAccountingSettings
	 *                                   -- the resulting setting pool
	 * @param pPreviousAccountingSettings
	 *                                   -- the previouslyaccumulated setting by
	 *                                   end user
	 */
	private static void putNoDependentSettings(AccountingConfiguration pAccountingConfiguration,
			SettingPool pAccountingSettings, SettingPool pPreviousAccountingSettings) {
		AccountingAttribute accountingAttribute;
		String value;
		// A null previous pool throws here. Only keys known to the configuration are carried over;
		// attributes flagged to be cleared keep their default.
		for(Object setting : pPreviousAccountingSettings.keySet()) {
			// Keys must be strings; any other key throws ClassCastException outside the try.
			String settingId = (String) setting;
			accountingAttribute = pAccountingConfiguration.getAccountingAttribute(settingId);
			if (accountingAttribute != null) {
				if (!accountingAttribute.hasToBeCleared() && !accountingAttribute.isDependent()) {
					try {
						// A missing value is read as ""; any exception while reading or validating
						// is only logged at debug level, and the default remains.
						value = pPreviousAccountingSettings.getDiscreteValue(settingId, "");
						if (accountingAttribute.isValidValue(value)) {
							pAccountingSettings.putDiscreteValue(settingId, value);
						}
					} catch (Exception e) {
						Log.logDebug(null, e.toString());
					}
				}
			}
		}
	}

	/**
	 * This method (static method) puts the dependent attributes (auto and no
	 * auto) in the passed pool object.
	 *
	 * @param pAccountingConfiguration
	 *                                   -- the accounting configuration from
	 *                                   server
	 * @param pAccountingSettings
	 *                                   -- the resulting setting pool
	 * @param pPreviousAccountingSettings
	 *                                   -- the previouslyaccumulated setting by
	 *                                   end user
	 */
	private static void putDependentSettings(AccountingConfiguration pAccountingConfiguration,
			SettingPool pAccountingSettings, SettingPool pPreviousAccountingSettings) {
		AccountingAttribute accountingAttribute;
		String value;

		for(Object setting : pPreviousAccountingSettings.keySet()) {
			String settingId = (String) setting;
			accountingAttribute = pAccountingConfiguration.getAccountingAttribute(settingId);
			if (accountingAttribute != null) {
				if (!accountingAttribute.hasToBeCleared() && accountingAttribute.isDependent()) {
					String dependsAttributeId = accountingAttribute.getDependsAttributeId();
					// Read from the pool being built, not the previous one, so an invalid previous
					// parent value means validation is against the parent's default.
					String dependsAttributeIdValue = pAccountingSettings.getDiscreteValue(dependsAttributeId, "");
					try {
						value = pPreviousAccountingSettings.getDiscreteValue(settingId, "");
						if (accountingAttribute.isValidValue(value, dependsAttributeIdValue)) {
							pAccountingSettings.putDiscreteValue(settingId, value);
						}
					} catch (Exception e) {
						Log.logDebug(null, e.toString());
					}
				}
			}
		}
	}

	/**
	 * Retrieve the accounting configuration
	 *
	 * @return the accounting configuration
	 */
	public AccountingConfiguration getAccountingConfiguration() {
		return mAccountingConfiguration;
	}

	/**
	 * Retrieve the Setting pool
	 *
	 * @return the settings pool
	 */
	public SettingPool getAccountingSettings() {
		return mAccountingSettings;
	}

	/**
	 * Retrieve the settings as an array, in the key order of the setting pool.
	 *
	 * @return the settings array
	 */
	public Setting[] getOrderedAccountingSettings() {

		// Array order is the pool's key iteration order; an empty pool gives an empty array.
		Set<?> settingsSet = mAccountingSettings.keySet();
		Iterator<?> iter = settingsSet.iterator();
		Setting[] ordered = new Setting[settingsSet.size()];
		int index = 0;
		while(iter.hasNext()) {
			String setting = (String) iter.next();
			ordered[index] = new Setting(setting, mAccountingSettings.getSettingValue(setting));
			index++;
		}
		return ordered;

	}

	/**
	 * Store the setting pool.
	 *
	 * @param pAccountingSettings
	 *                             -- the pool to be stored
	 */
	public void setAccountingSettings(SettingPool pAccountingSettings) {
		mAccountingSettings = pAccountingSettings;
	}

}
