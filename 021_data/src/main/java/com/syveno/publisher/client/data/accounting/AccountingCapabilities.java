/*
 * Wraps an existing accounting configuration and answers the listed accounting queries by
 * forwarding each one to it, so this object can be passed wherever an AccountingConfiguration is
 * expected. Members that are not overridden, such as isEnabled, getAccountingTicket, the setters,
 * addAttribute and equals, still act on the inherited fields of this object, which start empty and
 * are never filled here.
 */
package com.syveno.publisher.client.data.accounting;

import com.syveno.lombok.business.settings.SettingPool;

/**
 * Contains the capabilities of a static/dynamic submission queue
 * which are linked with the accounting,
 *
 */
public class AccountingCapabilities extends AccountingConfiguration {

	/**
	 * Source of every overridden getter; it is set once, and a null value makes each of them throw
	 * NullPointerException.
	 */
	private final AccountingConfiguration accountingConfiguration;

	public AccountingCapabilities(AccountingConfiguration accountingConfiguration) {
		// The inherited fields keep their defaults: no attributes, an empty version and a job name
		// limit of 63.
		super();
		this.accountingConfiguration = accountingConfiguration;
	}
	
	public AccountingConfiguration getAccountingConfiguration() {
		return accountingConfiguration;
	}
	
	@Override
	public AccountingAttribute[] getAttributesForStamps() {
		return accountingConfiguration.getAttributesForStamps();
	}
	
	@Override
	public String getVersion() {
		return accountingConfiguration.getVersion();
	}
	
	@Override
	public int getJobNameMaxLength() {
		return accountingConfiguration.getJobNameMaxLength();
	}
	
	@Override
	public String[] getDependentAttributes(String key) {
		return accountingConfiguration.getDependentAttributes(key);
	}

	@Override
	public AccountingAttribute getAccountingAttribute(String key) {
		return accountingConfiguration.getAccountingAttribute(key);
	}
	
	@Override
	public boolean isUserIdAttributeDefined() {
		return accountingConfiguration.isUserIdAttributeDefined();
	}
	
	@Override
	public boolean isUserAttributeDefined() {
		return accountingConfiguration.isUserAttributeDefined();
	}
	
	@Override
	public String getUserId() {
		return accountingConfiguration.getUserId();
	}
	
	@Override
	public SettingPool getDefaultAccountingAttributes() {
		return accountingConfiguration.getDefaultAccountingAttributes();
	}
	
	@Override
	public String[] getAttributesIds() {
		return accountingConfiguration.getAttributesIds();
	}

	@Override
	public String[] getAttributeCaptionsRequiredOnDevice() {
		return accountingConfiguration.getAttributeCaptionsRequiredOnDevice();
	}
	
	@Override
	public String[] getKeptOnSubmittorAccountingIds() {
		return accountingConfiguration.getKeptOnSubmittorAccountingIds();
	}

}
