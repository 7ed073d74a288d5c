/*
 * Answers accounting questions for a named printer, using the accounting manager from that
 * printer's context. isAdvancedAccountingEnabled refreshes the capabilities before reading the
 * enabled flag. The other two methods read the capabilities without refreshing them.
 * showAccountingDialog opens the accounting window only when the capabilities list at least one
 * attribute id; otherwise it lets the request through.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.data.accounting.AccountingConfiguration;
import com.syveno.publisher.client.data.composition.PrintRequest;
import com.syveno.publisher.client.logic.api.AccountingManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.floatingWindow.AccountingWindow;

public class AccountingHelper {

	/**
	 * Static flag shared by every caller. showAccountingDialog sets it from the window result and
	 * then resets it to false before returning.
	 */
	private static boolean accountingConfirmed;

	
	/**
	 * Is accounting enabled.
	 * 
	 * @return true, if advanced accounting is enabled
	 */
	public static boolean isAdvancedAccountingEnabled(String selectedPrinterName) {
		AccountingManager accountingManager = PublisherContextManager.getInstance(selectedPrinterName).getAccountingManager();
		boolean accountingEnabled = false;

		// The refresh comes first so that the enabled check reads newly fetched capabilities.
		accountingManager.refreshAccountingCapabilities();
		accountingEnabled = accountingManager.isAccountingEnabled();

		return accountingEnabled;
	}

	public static boolean hasAccountingAttributes(String selectedPrinterName) {
		AccountingManager accountingManager = PublisherContextManager.getInstance(selectedPrinterName).getAccountingManager();
		int attributeCount = 0;

		AccountingConfiguration accountingConfiguration = accountingManager.getAccountingCapabilities();
		// A null configuration counts as zero attributes, so the method returns false.
		if (accountingConfiguration != null) {
			attributeCount = accountingConfiguration.getAttributesIds().length;
		}

		return attributeCount > 0 ? true : false;
	}

	/**
	 * Shows the accounting dialog.
	 * 
	 * @param printRequest the print request to be accounted
	 * @param selectedPrinterName the name of the printer
	 * @return true, if accounting is confirmed
	 */
	public static boolean showAccountingDialog(PrintRequest printRequest, String selectedPrinterName) {
		boolean printRequestConfirmed = false;

		AccountingManager accountingManager = PublisherContextManager.getInstance(selectedPrinterName).getAccountingManager();
		int attributeCount = 0;
		AccountingConfiguration accountingConfiguration = accountingManager.getAccountingCapabilities();
		if (accountingConfiguration != null) {
			attributeCount = accountingConfiguration.getAttributesIds().length;
		}

		// Example: with three attribute ids the window is shown; with zero ids or a null
		// configuration it is skipped and the method returns true.
		if (attributeCount > 0) {
			AccountingWindow accountingWindow = new AccountingWindow(printRequest);
			accountingConfirmed = accountingWindow.canPrint();

			if (accountingConfirmed) {
				printRequestConfirmed = true;
			}

			accountingConfirmed = false;
		} else {
			// No accounting attributes, so the request is confirmed implicitly
			printRequestConfirmed = true;
		}

		return printRequestConfirmed;
	}
}
