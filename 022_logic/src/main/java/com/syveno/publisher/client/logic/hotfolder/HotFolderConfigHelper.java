package com.syveno.publisher.client.logic.hotfolder;

import com.syveno.publisher.client.logic.context.PublisherContextManager;

public class HotFolderConfigHelper {
	
	/**
	 * Returns true when a hot folder manager exists for the printer. It does not check whether any
	 * individual folder is enabled.
	 */
	public static boolean isEnabled(String printer) {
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
	 * The value is in seconds and comes from the default context, not a printer-specific one.
	 */
	public static long getHotFolderRefreshInterval() {
		return PublisherContextManager.getInstance().getPersistenceManager().getAdvancedSettingsPreferences().getHotFoldersFrequency();
	}

	/**
	 * A printer without a hot folder manager is reported as not suspended.
	 */
	public static boolean isSuspended(String printer) {
		if (PublisherContextManager.getInstance(printer).getHotFolderManager() != null) {
			return PublisherContextManager.getInstance(printer).getHotFolderManager().isSuspended();
		} else {
			return false;
		}
	}
}
