package com.syveno.publisher.client.logic.accounting;

import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.lombok.business.types.User;
import com.syveno.publisher.client.backend.api.AccountingInterface;
import com.syveno.publisher.client.backend.api.ServerInterface;
import com.syveno.publisher.client.data.accounting.AccountingCapabilities;
import com.syveno.publisher.client.data.accounting.AccountingConfiguration;
import com.syveno.publisher.client.data.accounting.AccountingContext;
import com.syveno.publisher.client.logic.api.AccountingManager;
import com.syveno.publisher.client.logic.api.accounting.AccountingDataChecker;
import com.syveno.publisher.client.logic.backend.BackendManager;

/**
 * Accounting operations.
 *
 */
class PublisherAccountingManager implements AccountingManager {

	/** backend manager */
	private final BackendManager backendManager;

	/** current accounting context */
	private AccountingContext accountingContext;

	/**
	 * Constructor.
	 * 
	 * @param backendManager
	 *            the backend manager.
	 */
	PublisherAccountingManager(BackendManager backendManager) {
		this.backendManager = backendManager;
		// The default context stays in place until a refresh finds changed capabilities.
		this.accountingContext = AccountingContext.buildDefaultAccountingContext();
	}

	/**
	 * Indicates if there is an active accounting management
	 * 
	 * @return true if there is an active accounting management; otherwise false
	 */
	@Override
	public boolean isAccountingEnabled() {
		boolean result;
		// A null server interface means no server login, and this method reports it as accounting
		// disabled instead of throwing.
		ServerInterface serverInterface = this.backendManager.getServerInterface();

		// Accounting is only used if we are logged to a server
		if (serverInterface != null) {
			// gets the accounting configuration
			AccountingInterface accountingInterface = serverInterface.getAccountingConfiguration();

			// indicates if there is an active accounting for this user
			result = accountingInterface.isAccountingEnabled();
		}
		else {
			// the accounting management is not available
			result = false;
		}
		return result;
	}

	/**
	 * Returns the accounting capabilities.
	 * 
	 * @return the accounting capabilities.
	 * @throws IllegalStateException
	 *             if invoked when not logged to a backend.
	 * @throws UnsupportedOperationException
	 *             when not enabled or not supported.
	 */
	@Override
	public AccountingCapabilities getAccountingCapabilities() throws IllegalStateException,
	UnsupportedOperationException {
		ServerInterface serverInterface = this.backendManager.getServerInterface();

		// Not being logged in throws IllegalStateException. Being logged in with accounting
		// disabled throws UnsupportedOperationException.
		if (serverInterface != null) {
			// gets the accounting configuration
			AccountingInterface accountingInterface = serverInterface.getAccountingConfiguration();

			// indicates if there is an active accounting for this user
			boolean accountingAvailable = accountingInterface.isAccountingEnabled();
			if (accountingAvailable) {
				return accountingInterface
						.getAccountingCapabilities();
			}
			else {
				// the accounting management is not available
				throw new UnsupportedOperationException("accounting not available");
			}
		}
		else {
			// the accounting management is not available
			throw new IllegalStateException("not logged-in");
		}
	}

	/**
	 * Refresh the accounting capabilities.
	 * 
	 */
	@Override
	public void refreshAccountingCapabilities() {
		ServerInterface serverInterface = this.backendManager.getServerInterface();

		// When not logged in, or when nothing has changed, the current context is kept as it is.
		if (serverInterface != null) {
			// gets the accounting configuration
			AccountingInterface accountingInterface = serverInterface.getAccountingConfiguration();

			// checks if the accounting configuration has changed
			boolean capabilitiesChanged = accountingInterface.getCapabilitiesChanged();
			if (capabilitiesChanged) {
				// The changes are acknowledged before the context is rebuilt.
				accountingInterface.acceptChanges();
				if (accountingInterface.isAccountingEnabled()) {
					// rebuilds the accounting context
					User user = this.backendManager.getUser();
					AccountingCapabilities accountingCapabilities = accountingInterface
							.getAccountingCapabilities();

					// updates the accounting context
					AccountingConfiguration accountingConfiguration = accountingCapabilities
							.getAccountingConfiguration();
					// Settings from the previous context are passed into the new one, so they
					// carry over when capabilities change.
					SettingPool previousAccountingSettings = this.accountingContext
							.getAccountingSettings();
					this.accountingContext = AccountingContext.buildAccountingContext(user,
							accountingConfiguration, previousAccountingSettings);
				}
				else {
					// assigns the default accounting context
					this.accountingContext = AccountingContext.buildDefaultAccountingContext();
				}
			}
		}
	}

	public AccountingDataChecker getAccountingDataChecker() {
		// A new checker is built on every call. This throws the same exceptions as
		// getAccountingCapabilities when not logged in or when accounting is disabled.
		return new PublisherAccountingDataChecker(getAccountingCapabilities());
	}
}
