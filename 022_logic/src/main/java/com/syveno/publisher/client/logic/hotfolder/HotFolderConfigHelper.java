/*
 * Static queries about a printer's hot folder setup, read through PublisherContextManager, plus
 * the global refresh interval that HotFolderScheduler uses for its timer.
 */
package com.syveno.publisher.client.logic.hotfolder;

import com.syveno.publisher.client.logic.context.PublisherContextManager;

public class HotFolderConfigHelper {
	
	public static boolean isEnabled(String printer) {
		// Hot folders count as enabled exactly when the printer's context has a hot folder
		// manager.
		if (PublisherContextManager.getInstance(printer).getHotFolderManager() != null) {
			return true;
		} else {
			return false;
		}
    }

	public static boolean isAutoPrintEnabled(String printer) {
		return PublisherContextManager.getInstance(printer).getPublisherContext()
				.getPrinterPreferences().getHotFolderPreferences().isAutomaticPrint();
	}
	
	/**
	 * The value is in seconds. The advanced settings keep it in milliseconds in a system property.
	 */
	public static long getHotFolderRefreshInterval() {
		// Long.getLong falls back to 1000 when the property is unset or not a number; integer
		// division truncates, so 2500 ms becomes 2 s and anything under 1000 becomes 0.
		return Long.getLong("com.syveno.publisher.client.hotfolder.refresh.interval", 1000L) / 1000;
	}

	public static boolean isSuspended(String printer) {
		// Without a manager the folder is reported as not suspended.
		if (PublisherContextManager.getInstance(printer).getHotFolderManager() != null) {
			return PublisherContextManager.getInstance(printer).getHotFolderManager().isSuspended();
		} else {
			return false;
		}
	}
}
