/*
 * Stopping depends on the work polling. Interrupting has no effect until ifInterruptedStop runs,
 * and that call consumes the flag, so one interrupt throws once.
 */
package com.syveno.util.task;

/**
 * A thread whose work can be stopped by interrupting it: the work calls ifInterruptedStop
 * between its steps.
 */
public class InterruptableThread extends Thread {

	/**
	 * Throws when the current thread has been interrupted, and clears its interrupted state.
	 */
	public static void ifInterruptedStop() throws InterruptedException {
		if (Thread.interrupted()) {
			throw new InterruptedException();
		}
	}
}
