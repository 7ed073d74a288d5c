/*
 * run wraps the subclass's mainAction so the final state and progression are always settled,
 * whatever mainAction does.
 */
package com.syveno.util.task;

import com.syveno.util.Log;

/**
 * A task that runs mainAction on its own thread and reports its progression and state.
 * The state is RUNNING until the task ends, then DONE unless mainAction set FAILED or CANCELED.
 * The progression is 100 once the task has ended.
 */
public abstract class LongTask extends InterruptableThread implements IProgressionListener {

	public static final int RUNNING = 0;
	public static final int DONE = 1;
	public static final int FAILED = 2;
	public static final int CANCELED = 3;

	private static final long COMPLETED = 100;

	private volatile int taskState = RUNNING;
	private volatile long progression = 0;
	private volatile String failureMessage = null;

	protected abstract void mainAction();

	@Override
	public final void run() {
		try {
			mainAction();
		} catch (RuntimeException e) {
			Log.logError(this, "task failed", e);
			// The exception message may be null, which leaves getFailureMessage null as well.
			failed(e.getMessage());
		} finally {
			// Only RUNNING becomes DONE, so FAILED or CANCELED set during mainAction survive. An
			// Error is not caught but still reaches this finally block.
			if (taskState == RUNNING) {
				taskState = DONE;
			}
			// Forced to 100 even after a failure or cancel, so anything polling progression sees
			// the end.
			progression = COMPLETED;
		}
	}

	/**
	 * Ends the task as failed, with the key of the message that tells why.
	 */
	protected void failed(String message) {
		failureMessage = message;
		taskState = FAILED;
	}

	public String getFailureMessage() {
		return failureMessage;
	}

	public void setTaskState(int state) {
		taskState = state;
	}

	public int getTaskState() {
		return taskState;
	}

	@Override
	public void setProgression(long progression) {
		this.progression = progression;
	}

	public long getProgression() {
		return progression;
	}
}
