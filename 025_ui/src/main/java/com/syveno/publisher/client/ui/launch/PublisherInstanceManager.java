/*
 * Keeps one Publisher application running per user by publishing a local message server's port in
 * the user preferences node of PublisherLauncher's package. A new start calls
 * maybeSwitchToExistingPublisherInstance first. If the stored port and version match this build,
 * it sends showMainFrame to that instance and returns true so the caller exits. Otherwise it
 * starts its own JsaMessageServer, records the port and version, starts a JsaMessageProcessor on
 * the server and registers a shutdown hook that stops both and removes the keys.
 * sendCmdMessageToOtherInstance reuses the stored port to forward command-line arguments, and
 * every access to the two keys goes through getServerPortNode.
 */
package com.syveno.publisher.client.ui.launch;

import com.syveno.publisher.client.ui.resources.ApplicationPersonalization;
import com.syveno.util.Log;

import java.io.IOException;
import java.net.ConnectException;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Manages the running and termination of Publisher instances.
 */
public class PublisherInstanceManager {

	/**
	 * If a running Publisher application instance is found then send it a message to show the main frame.
	 * To check for this uses two keys one for the port that the message server is listening on and one to
	 * ensure that it is a Publisher application server of the same version that started it.
	 *
	 * @return <code>true</code> if the showMainFrame message was sent to an existing Publisher instance.
	 */
	public static final boolean maybeSwitchToExistingPublisherInstance() {
		Preferences preferences = getServerPortNode();
		int serverPort = preferences.getInt(SERVER_PORT, -1);
		// A port stored by a different version counts as no instance: the test below fails, so
		// this start installs its own server and overwrites both keys.
		String version = preferences.get(RUNNING_VERSION, null);

		if (isDebugMode) {
			if (serverPort != -1) {
				String msg = "An instance of the Publisher server message may exist on port " + serverPort;

				Log.logDebug(PublisherLauncher.class, msg);
			} else {
				String msg = "No Publisher server port is referenced, assuming no " +
					"Publisher application is running.";

				Log.logDebug(PublisherLauncher.class, msg);
			}
		}

		boolean switched = false;

		// is there a published Publisher port key?
		if ((serverPort != -1)

			// is it a Publisher port key of the same version?
			&& (version != null) && version.equals(ApplicationPersonalization.getVersion())) {

			JsaMessageClient client = new JsaMessageClient(serverPort);
			JsaMessage message = JsaMessage.showMainFrame();

			try {
				client.sendMessage(message);

				switched = true;

				if (isDebugMode) {
					String msg = "The showMainFrame message was sent to the Publisher application instance.";

					Log.logDebug(PublisherLauncher.class, msg);
				}
			} catch (ConnectException ce) {
				// something went wrong, assume that the port is dead
				if (isDebugMode) {
					// A refused connection means the keys outlived their instance, for example
					// after a hard kill that skipped the shutdown hook; switched stays false and
					// this start takes the keys over.
					String msg = "Could not connect to the Publisher application instance, assuming it was killed.";

					Log.logDebug(PublisherLauncher.class, msg);
				}
			} catch (IOException ioe) {
				// Any other I/O failure while sending ends this JVM with status 0 rather than
				// installing a second server.
				Log.logError(PublisherLauncher.class,
					"Failed to send a message to the running Publisher application instance.", ioe);
				Log.logMessage(PublisherLauncher.class, "Exiting...");

				System.exit(0);

				// stop further processing
				switched = false;
			}
		}

		// Reached when no port was stored, the version differed or the connection was refused;
		// installing the server may itself end the JVM.
		if (!switched) {
			installPublisherMessageServer();
		}
		return switched;
	}

	/**
	 * Sends args to whatever port is stored, without the version check used above; with no stored
	 * port nothing is sent, and connection or I/O failures are only logged in debug mode, so the
	 * caller cannot tell whether the message arrived.
	 */
	public static final void sendCmdMessageToOtherInstance(String[] args) {
		Preferences preferences = getServerPortNode();
		int serverPort = preferences.getInt(SERVER_PORT, -1);
		JsaMessageClient client = new JsaMessageClient(serverPort);
		JsaMessage message = JsaMessage.cliMessage("Transfer parameters", args);
			
		if (serverPort != -1) {
			try {
				client.sendMessage(message);
			} catch (ConnectException connEx) {
				// something went wrong, assume that the port is dead
				if (isDebugMode) {
					String msg = "Could not connect to the Publisher application instance, assuming it was killed.";

					Log.logDebug(PublisherLauncher.class, msg);
				}
			} catch (IOException IoEx) {
				if (isDebugMode) {
					String msg = "IOException";
						Log.logDebug(PublisherLauncher.class, msg);
				}
			}
		}
	}
	
	/**
	 * Install the Publisher message server and sets up a shutdown hook so that when
	 * JSA closes the preferences is clean.
	 */
	private static final void installPublisherMessageServer() {
		// The server is started before its port is read; the code below treats a port of -1 as a
		// failure to install it.
		JsaMessageServer server = new JsaMessageServer();

		server.start();

		int port = server.getPort();
		Preferences preferences = getServerPortNode();

		// if the Publisher message server was installed, store the version and port details
		// in the preferences so that subsequent instances will find it.
		if (port != -1) {

			// remember the port details so that subsequent instances will find it.
			preferences.putInt(SERVER_PORT, port);

			preferences.put(RUNNING_VERSION, ApplicationPersonalization.getVersion());
			flush(preferences);

			if (isDebugMode) {
				String msg = "JSA server installed on port " + port;

				Log.logDebug(PublisherLauncher.class, msg);
			}

			// setup a message processor, to initiate opening the user interface
			JsaMessageProcessor processor = new JsaMessageProcessor(server);

			processor.start();

			// register a shutdown hook to stop the server and processor and
			// remove the port and version references.
			ShutdownHook shutdownHook = new ShutdownHook(server, processor);
			// The hook runs only on an orderly JVM exit; after a hard kill the keys remain, which
			// is the case the ConnectException branch above handles.
			Runtime.getRuntime().addShutdownHook(shutdownHook);
		} else {
			// clean up any stale port and version references
			preferences.remove(SERVER_PORT);
			preferences.remove(RUNNING_VERSION);
			flush(preferences);

			if (isDebugMode) {
				String msg = "Failed to install the Publisher message server. Exiting...";

				Log.logDebug(PublisherLauncher.class, msg);
			}

			// The JVM exits with status 0 although no window was shown; the keys were removed
			// first so the next start does not try a dead port.
			System.exit(0);
		}
	}

	/**
	 * Gets the Publisher application port node.
	 *
	 * @return Preferences for the Publisher server port.
	 */
	private static final Preferences getServerPortNode() {
		return Preferences.userNodeForPackage(PublisherLauncher.class);
	}

	/**
	 * Writes the preferences out at once, so that a start right after this one finds the port (or
	 * no longer finds it): java.util.prefs may otherwise write them only much later (every 30 s on
	 * Linux).
	 */
	private static final void flush(Preferences preferences) {
		try {
			preferences.flush();
		} catch (BackingStoreException e) {
			Log.logError(PublisherLauncher.class, "Failed to write the Publisher server port.", e);
		}
	}

	/**
	 * If the virtual machine terminates then stop the message server and processor
	 * and clean up the preferences.
	 */
	private static class ShutdownHook extends Thread {
		private JsaMessageServer server;
		private JsaMessageProcessor processor;

		/**
		 * Keeps the server and processor created in installPublisherMessageServer so the hook
		 * stops exactly those.
		 */
		ShutdownHook(JsaMessageServer server, JsaMessageProcessor processor) {
			this.server = server;
			this.processor = processor;
		}

		@Override
		public void run() {
			if (isDebugMode) {
				Log.logDebug(PublisherLauncher.class, "Exiting...");
			}

			// stop the server
			server.stop();

			// stop the processor
			processor.stop();

			// remove port/version references from the preferences
			Preferences preferences = getServerPortNode();

			// Both keys are removed and flushed after the server stops, so the next start installs
			// a new server instead of sending to this closed port.
			preferences.remove(SERVER_PORT);
			preferences.remove(RUNNING_VERSION);
			flush(preferences);
		}
	}

	/**
	 * Gates the debug-only logging of this class.
	 */
	private static boolean isDebugMode = false;

	/**
	 * Key names shared by every instance through the preferences node; an instance using other
	 * names neither finds nor is found by this one.
	 */
	private static final String SERVER_PORT = "ServerPort3";
	private static final String RUNNING_VERSION = "RunningVersion3";
}
