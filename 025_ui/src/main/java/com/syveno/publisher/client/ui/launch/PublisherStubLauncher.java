/*
 * Starts the Publisher application for the local host only. main loads the properties, sets up
 * logging and asks PublisherInstanceManager whether another instance is running. If one accepted
 * the showMainFrame message, this JVM exits. Otherwise the manager has already installed this
 * instance's message server, and the screens start on the JavaFX thread with a one-entry host list
 * and a handler that ignores every event.
 */
package com.syveno.publisher.client.ui.launch;

import com.syveno.publisher.client.data.properties.PublisherPropertyException;
import com.syveno.publisher.client.logic.util.HostNameResolveUtilities;
import com.syveno.swing.ocean.OceanLookAndFeelManager;
import com.syveno.util.Log;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javafx.application.Platform;
import javafx.stage.Stage;

/**
 * Executable entry point that launches the Publisher application
 * for the local host.
 * 
 */
public class PublisherStubLauncher {
	
	static {
		// Runs once when the class loads, before main, so the look-and-feel defaults are in place
		// before any window is created.
		OceanLookAndFeelManager.installDefaults();
	}
	
	public static void main(String[] args) {
		
		// load the properties
		try {
			ApplicationProperties.load(PROPERTIES_FILE_PREFIX, PROPERTIES_FILE_PREFIX);
		} catch (PublisherPropertyException e) {
			// there was an error when  loading the properties
			System.err.println(e.getMessage());
			// Status 1 marks only this failure; every other exit in this class uses 0.
			System.exit(1);
		}
		
		ApplicationLogging.init();

		isDebugMode = Log.isDebugMode(PublisherLauncher.class);

		if (isDebugMode) {
			Log.logDebug(PublisherLauncher.class, "Starting...");
		}

		boolean switched = PublisherInstanceManager.maybeSwitchToExistingPublisherInstance();

		if (!switched) {	
			try {
				InetAddress localAddress = InetAddress.getLocalHost();
				String displayedLocalHostName = HostNameResolveUtilities.getDisplayedDeviceHostName(localAddress);
				
				List<String> hosts = new ArrayList<String>();
				hosts.add(displayedLocalHostName);
				
				// The screens are JavaFX: start the toolkit and launch on its thread, behind the splash screen
				// of the preloader, which the start-up closes and writes its messages on.
				Platform.startup(() -> {
					// Platform.startup returns once the toolkit is running and runs this block
					// later on the JavaFX thread, so failures here are caught by this inner catch;
					// the outer one covers only the host-name lookup and the startup call.
					try {
						new PublisherSelectPreloader().start(new Stage());
						// No driver statuses and no command-line arguments are passed on from this
						// launcher.
						PublisherLauncher.launch(hosts,null,new String[] {}, new PublisherHandler());
					} catch (Throwable t) {
						Log.Trace.severe(t.getMessage());
						System.exit(0);
					}
				});
			} 
			catch (Throwable t) {
				Log.Trace.severe(t.getMessage());
				System.exit(0);
			}
		} else {
			if (isDebugMode) {
				String msg = "An instance of JSA is already running, exiting...";

				Log.logDebug(PublisherLauncher.class, msg);
			}
			
			// The status is 0 here too, so a caller cannot tell a hand-over to a running instance
			// from a normal end.
			System.exit(0);
		}
	}

	/**
	 * Every callback is empty, so login, logout, exit and printer-list events have no effect in
	 * this launcher.
	 */
	private static class PublisherHandler implements PublisherListener{

		@Override
		public void publisherLoggedIn(List<String> printerList,Map<String, String> obisStatuses, String[] args) {			
		}
		
		@Override
		public void publisherLoggedOut() {
			
		}

		@Override
		public void publisherExiting() {
			
		}

		@Override
		public void recreatePrinterList(List<String> printerList) {
			
		}
	}
	
	/**
	 * The application properties file name prefix.
	 */
	private static final String PROPERTIES_FILE_PREFIX = "PublisherStub";
	/**
	 * If this is true then details are printed.
	 */
	private static boolean isDebugMode = false;
	
	private PublisherStubLauncher() {
		// constructor to avoid instantiation
	}
}
