/*
 * Event listener with a single no-argument callback, fileCompleted.
 */
package com.syveno.util.stream;

import java.util.EventListener;

public interface FileCompletedListener extends EventListener {
	public void fileCompleted();
}
