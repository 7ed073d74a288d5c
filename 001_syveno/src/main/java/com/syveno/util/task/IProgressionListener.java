/*
 * Callback for progress updates; LongTask implements it and treats 100 as finished.
 */
package com.syveno.util.task;

/**
 * Receives the progression of a long operation.
 */
public interface IProgressionListener {

	void setProgression(long progression);
}
