/*
 * Static helpers that look up a printer's AccountingManager through PublisherContextManager and
 * answer whether accounting is on and whether the accounting configuration defines any attributes.
 */
package com.syveno.publisher.client.logic.hotfolder;

import com.syveno.publisher.client.data.accounting.AccountingConfiguration;
import com.syveno.publisher.client.logic.api.AccountingManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;

public class AccountingHelper {
	
	public static boolean isAdvancedAccountingEnabled(String printerName) {
		
		AccountingManager accountingManager = PublisherContextManager.getInstance(printerName).getAccountingManager();
		// Capabilities are refreshed before the flag is read, whereas hasAccountingAttributes does
		// no refresh and uses whatever getAccountingCapabilities returns.
		accountingManager.refreshAccountingCapabilities();
		return accountingManager.isAccountingEnabled();
	}
	
	public static boolean hasAccountingAttributes(String printerName) {
		AccountingManager accountingManager = PublisherContextManager.getInstance(printerName).getAccountingManager();
		int attributesCount = 0;
		AccountingConfiguration accountingConfiguration = accountingManager.getAccountingCapabilities();
		// A missing configuration counts as zero attributes, so the answer is false.
		if (accountingConfiguration != null) {
			attributesCount = accountingConfiguration.getAttributesIds().length;
		}
		return attributesCount > 0;
	}

}
