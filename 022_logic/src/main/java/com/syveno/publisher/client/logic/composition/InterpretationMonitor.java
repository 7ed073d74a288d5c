/*
 * Watchdog thread that sleeps for a given number of milliseconds and, if nothing interrupts it
 * first, marks itself timed out and cancels an interpretation. Cancelling runs the supplied
 * command, or, when none was given, raises the abort flag of the imaging library obtained from the
 * library provider. Callers start the thread, call endMonitor once interpretation finishes, and
 * may then query hasTimedOut.
 */
package com.syveno.publisher.client.logic.composition;

import com.syveno.generic.library.api.LibraryProvider;
import com.syveno.generic.library.api.LibraryProviderException;
import com.syveno.lombok.business.interpreter.ImagingLibrary;
import com.syveno.util.Log;

public class InterpretationMonitor extends Thread {

	private boolean timeIsOut = false;

	private int timeout;
	private Runnable cancelInterpretationCommand;

	public InterpretationMonitor(Runnable aCancelInterpretationCommand, int aTimeout) {
		this.timeout = aTimeout;
		this.cancelInterpretationCommand = aCancelInterpretationCommand;
	}

	public synchronized void endMonitor() {
		interrupt();
	}

	public boolean hasTimedOut() {
		return timeIsOut;
	}
	
	@Override
	public void run() {
		if (isDebugMode) {
			Log.logDebug(this, "Monitoring the intepretation...");
		}
		try {
			// An interrupt from endMonitor ends this sleep with InterruptedException, which skips
			// the cancel and leaves timeIsOut false.
			Thread.sleep(timeout);
			// time is out, jump on cancel command
			timeIsOut = true;
			if (cancelInterpretationCommand != null)
				cancelInterpretationCommand.run();
			else {
				ImagingLibrary imagingLibrary;
				try {
					imagingLibrary = LibraryProvider.getProvider().getLibraryInstance(ImagingLibrary.class);
				} catch (LibraryProviderException e) {
					Log.logError(InterpretationMonitor.class, "FATAL ERROR loading ImagingServices library", e);
					// timeIsOut is already true when this exception ends the thread.
					throw new RuntimeException(e);
				}
				// interpretation is done using the imaging services
				// so cancel is done by raising the abort interpretation flag
				imagingLibrary.raiseAbortInterpretationFlag();
			}
		} catch (InterruptedException e) {
			// stop is called
		}
		if (isDebugMode) {
			Log.logDebug(this, "...Done monitoring the interpretation. Time is out: " + timeIsOut);
		}
	}

	private static final boolean isDebugMode = Log.isDebugMode(InterpreterQueue.class);

}
