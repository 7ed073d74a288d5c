/*
 * Logs one printer out on a thread named after that printer. If the context manager lists the
 * printer as logged in, the thread calls logout on that printer's LoginManager if it still reports
 * logged in, then removes the printer's context instance.
 */
package com.syveno.publisher.client.ui.login.threads;

import com.syveno.publisher.client.logic.api.LoginManager;
import com.syveno.publisher.client.logic.api.login.LoginRequest;
import com.syveno.publisher.client.logic.context.PublisherContextManager;

@Deprecated
public class LogoutThread extends Thread {
	private String printerName;

	public LogoutThread(String printerName, LoginRequest loginThread) {
		setName("Logout_" + printerName);
		this.printerName = printerName;

	}

	@Override
	public void run() {

		if (PublisherContextManager.getLoggedInPrinterNames().contains(printerName)) {

			LoginManager loginManager = PublisherContextManager.getInstance(printerName).getLoginManager();

			if (loginManager.isLoggedIn() ) {
				loginManager.logout();
			}
			PublisherContextManager.removeInstance(printerName);
		}

	}

}
