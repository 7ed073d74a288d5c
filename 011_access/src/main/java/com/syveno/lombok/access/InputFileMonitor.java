package com.syveno.lombok.access;

import java.util.Timer;
import java.util.TimerTask;

/**
 * This class is used to monitor the buffering of an input file
 * and to call the transfer handler once buffering has ended.
 */
public class InputFileMonitor {

	/**
	 * Starts monitoring the buffering of the given input file.
	 */
	public final static InputFileMonitor startMonitor
	(InputFile inputFile, InputFileTransferHandler transferHandler) {
		InputFileMonitor monitor = new InputFileMonitor(inputFile);
		int monitorPeriod = DEFAULT_MONITOR_PERIOD;
		Timer timer = new Timer();
		MonitorTask monitorTask = new MonitorTask(monitor, transferHandler, timer);
		// Each monitor has its own Timer, which polls every 100 ms starting after 100 ms.
		timer.schedule(monitorTask, monitorPeriod, monitorPeriod);
		return monitor;
	}

	/**
	 * Private constructor.
	 */
	private InputFileMonitor(InputFile inputFile) {
		this.inputFile = inputFile;
		this.shallStop = false;
	}

	public InputFile getInputFile() {
		return inputFile;
	}

	public void stopMonitor() {
		this.shallStop = true;
	}

	public boolean shallStopMonitor() {
		return this.shallStop;
	}

	//--------------

	/**
	 * The unique input file that is monitored.
	 */
	private InputFile inputFile;

	/**
	 * Tells whether the monitor task is desactivated.
	 */
	private volatile boolean shallStop;

	/**
	 * The task executed as soon as the monitor timer expires.
	 */
	private final static class MonitorTask extends TimerTask {
		MonitorTask(InputFileMonitor monitor, InputFileTransferHandler handler, Timer timer) {
			this.monitor = monitor;
			transferHandler = handler;
			this.timer = timer;
		}
		@Override
		public void run() {
			boolean shallStop = this.monitor.shallStopMonitor();
			if (shallStop) {
				// A stopped monitor cancels silently; the handler is not notified.
				this.cancel();
				this.timer.cancel();
			} else {
				InputFile inputFile = this.monitor.getInputFile();
				// A wrapped file never reports buffering, so done() is called on the first tick.
				if (inputFile.isBuffering() == false) {
					// Cancelling first ensures the handler gets exactly one done() or error()
					// call.
					this.cancel();
					this.timer.cancel();
					if (inputFile.isBufferingSuccessful()) {
						transferHandler.done();
					} else {
						transferHandler.error(inputFile.getTransferException());
					}
				}
			}
		}
		private final InputFileMonitor monitor;
		private final InputFileTransferHandler transferHandler;
		private final Timer timer;
	}

	/**
	 * The time period in milliseconds between two executions of the run method.
	 */
	private static final int DEFAULT_MONITOR_PERIOD = 100;

}
